/*
 * Runs the launcher activity under Robolectric and checks two behaviours. The single Help menu
 * item opens a list dialog with one row per help image. HelpDialog.goBack puts a pattern asset on
 * the editor's canvas.
 */
package com.evrolor.androiduidesigner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evrolor.androiduidesigner.imediabankutility.HelpDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SPen_Example_AnimationEditorTest {

	private SPen_Example_AnimationEditor startLauncher() {
		// Resolves the package's launch intent first, so each test also proves the editor is the
		// activity the app starts with, then takes it through the full lifecycle with setup().
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.evrolor.androiduidesigner");
		assertEquals(SPen_Example_AnimationEditor.class.getName(), launch.getComponent().getClassName());
		return Robolectric.buildActivity(SPen_Example_AnimationEditor.class, launch).setup().get();
	}

	@Test
	public void helpItemShowsOneFramedRowPerHelpImage() {
		SPen_Example_AnimationEditor editor = startLauncher();
		RoboMenu menu = new RoboMenu(editor);
		editor.onCreateOptionsMenu(menu);
		assertEquals(1, menu.size());
		assertEquals("Help", menu.getItem(0).getTitle().toString());
		editor.onOptionsItemSelected(menu.getItem(0));

		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		ListView list = dialog.getListView();
		// Two help images are expected; each row is a ViewGroup whose second child is the TextView
		// with the image name, helpimage0 or helpimage1.
		assertEquals(2, list.getAdapter().getCount());
		for (int i = 0; i < 2; i++) {
			ViewGroup row = (ViewGroup) list.getAdapter().getView(i, null, list);
			assertEquals("helpimage" + i, ((TextView) row.getChildAt(1)).getText().toString());
		}
		// Tapping a row, here the second, dismisses the dialog.
		Shadows.shadowOf(list).performItemClick(1);
		assertFalse(dialog.isShowing());
	}

	@Test
	public void goBackPutsThePatternOnTheCanvas() throws Exception {
		SPen_Example_AnimationEditor editor = startLauncher();
		new HelpDialog(editor);
		HelpDialog.goBack(editor, 1);

		// Index 1 given to goBack is expected to pick the second name the asset manager lists
		// under pattern, decoded here for comparison.
		String name = editor.getAssets().list("pattern")[1];
		Bitmap expected = BitmapFactory.decodeStream(editor.getAssets().open("pattern/" + name));
		// The canvas is the only view passed to setContentView, so it is child 0 of the content
		// frame.
		ImageView canvas = (ImageView) ((ViewGroup) editor.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(expected.sameAs(((BitmapDrawable) canvas.getDrawable()).getBitmap()));
	}
}
