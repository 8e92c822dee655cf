package com.evrolor.androiduidesigner;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;

import com.evrolor.androiduidesigner.imediabankutility.HelpDialog;

import java.io.IOException;

/**
 * The animation editor that starts the app. Its screen is the canvas that patterns are put on.
 */
public class SPen_Example_AnimationEditor extends Activity {

	ImageView mCanvas;

	/**
	* Invoked when Activity created
	*/
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mCanvas = new ImageView(this);
		setContentView(mCanvas);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add("Help");
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		new HelpDialog(this).show();
		return true;
	}

	/**
	 * Shows the named pattern from the assets' pattern folder on the canvas.
	 */
	public void insertPattern(String name) {
		try {
			mCanvas.setImageBitmap(HelpDialog.getBitmapFromAsset(this, "pattern/" + name));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
