package com.evrolor.androiduidesigner.tools;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lists, sorted by name, the files directly in one folder whose extension is one of those given,
 * and hands a tapped one to its OnFileSelectedListener as folder and name.
 */
public class AnimationFileListView extends ListView {

	private String mPath;
	private List<String> mFileList = new ArrayList<String>();
	private OnFileSelectedListener mFileSelectedListener;

	public AnimationFileListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (mFileSelectedListener != null) {
					mFileSelectedListener.onSelected(mPath, mFileList.get(position));
				}
			}
		});
	}

	/**
	 * With extensions null every file is listed; a missing or unreadable folder lists nothing.
	 */
	public void setPath(String path, String[] extensions) {
		// The folder keeps one trailing separator, because the listener's caller appends the name.
		mPath = path.endsWith(File.separator) ? path : path + File.separator;
		mFileList.clear();

		File[] files = new File(mPath).listFiles();
		if (files != null) {
			for (File file : files) {
				if (file.isFile() && hasExtension(file.getName(), extensions)) {
					mFileList.add(file.getName());
				}
			}
		}
		Collections.sort(mFileList, String.CASE_INSENSITIVE_ORDER);
		setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, mFileList));
	}

	private static boolean hasExtension(String fileName, String[] extensions) {
		if (extensions == null) {
			return true;
		}
		for (String extension : extensions) {
			if (fileName.toLowerCase().endsWith("." + extension.toLowerCase())) {
				return true;
			}
		}
		return false;
	}

	public int getListCount() {
		return mFileList.size();
	}

	public boolean isEmpty() {
		return mFileList.isEmpty();
	}

	public void setOnFileSelectedListener(OnFileSelectedListener listener) {
		mFileSelectedListener = listener;
	}
}
