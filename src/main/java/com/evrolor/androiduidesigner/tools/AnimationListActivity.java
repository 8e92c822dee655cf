/*
 * Lets the user pick a file from a list and returns the choice to the launching screen. Optional
 * intent extras give the start folder, which defaults to external storage, and the file extensions
 * to show. After filling the list it shows an entry count, and selecting an entry sets an OK
 * result and finishes.
 */
package com.evrolor.androiduidesigner.tools;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.Window;
import android.widget.TextView;

import com.evrolor.androiduidesigner.R;

import java.io.File;

public class AnimationListActivity extends Activity{
	
	public static final String EXTRA_FILE_EXT_ARRAY 	= "ExtraFileExts";
	public static final String EXTRA_LIST_PATH 			= "ExtraListPath";
	public static final String EXTRA_SELECTED_FILE 		= "ExtraSelectedPath";
	
	/**
	* Invoked when Activity created
	*/
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// To remove the title bar.
		requestWindowFeature(Window.FEATURE_NO_TITLE);  
		
		setContentView(R.layout.example_list);
		AnimationFileListView fListView = findViewById (R.id.fileListView );
		
		Intent intent 		 = getIntent();
		String startPath 	 = intent.getStringExtra(EXTRA_LIST_PATH);
		
		if (startPath==null) {
			File sdcard_path=Environment.getExternalStorageDirectory();
			startPath = sdcard_path.getPath();
		}
		
		// Null when no extension extra is set, and passed to setPath unchanged.
		String[] extensions = intent.getStringArrayExtra(EXTRA_FILE_EXT_ARRAY);

		fListView.setPath(startPath, extensions);
		fListView.setOnFileSelectedListener(mFileSelectedListener);

		TextView statusTextView = findViewById(R.id.statusTitle);
		String displayText;

		if (fListView.isEmpty()) {
			displayText="File not Found";
		} else {
			int fileCount = fListView.getListCount();

			// One entry gives the singular "Total (1) File", while three give "Total (3) Files".
			if (fileCount == 1) {
				displayText = "Total (1) File";
			} else {
				displayText = "Total (" + fListView.getListCount() + ") Files";
			}
		}

		statusTextView.setText(displayText);

		fListView.setFocusable(true);
		fListView.setFocusableInTouchMode(true);
	}
	
	private OnFileSelectedListener mFileSelectedListener = new OnFileSelectedListener() {
		
		/**
        * Returns the chosen file to the caller and closes this screen.
        */
		public void onSelected(String path, String fileName) {
			
			// The launching intent is reused as the result, so its extras go back along with the
			// selection.
			Intent intent = getIntent();
			// No separator is added, so "/sdcard/anim/" and "walk.xml" give
			// "/sdcard/anim/walk.xml".
			String strSelectFileName = path + fileName;
			
			intent.putExtra(AnimationListActivity.EXTRA_SELECTED_FILE, strSelectFileName);
			setResult(RESULT_OK, intent);
			finish();
		}
	};
}
