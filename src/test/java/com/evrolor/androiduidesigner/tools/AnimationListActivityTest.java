/*
 * Starts AnimationListActivity on a temporary folder through its intent extras. It checks the
 * files listed, the count in the status title, and the result returned when a row is tapped. Every
 * test gets the same four entries, including a folder whose name ends in .xml.
 */
package com.evrolor.androiduidesigner.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.evrolor.androiduidesigner.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class AnimationListActivityTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Before
	public void makeFiles() throws Exception {
		folder.newFile("c.txt");
		folder.newFile("B.XML");
		folder.newFile("a.xml");
		// sub.xml is a folder, so it is never listed although its extension matches.
		folder.newFolder("sub.xml");
	}

	private AnimationListActivity start(String path, String[] extensions) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AnimationListActivity.class);
		// CallerExtra is set so the test can check that the result carries the caller's extras
		// back.
		intent.putExtra("CallerExtra", 7);
		if (path != null) intent.putExtra(AnimationListActivity.EXTRA_LIST_PATH, path);
		if (extensions != null) intent.putExtra(AnimationListActivity.EXTRA_FILE_EXT_ARRAY, extensions);
		return Robolectric.buildActivity(AnimationListActivity.class, intent).setup().get();
	}

	private static String status(Activity activity) {
		return ((TextView) activity.findViewById(R.id.statusTitle)).getText().toString();
	}

	private static AnimationFileListView list(Activity activity) {
		return activity.findViewById(R.id.fileListView);
	}

	@Test
	public void listsMatchingFilesSortedAndCountsThem() {
		AnimationListActivity activity = start(folder.getRoot().getPath(), new String[] {"xml"});
		AnimationFileListView view = list(activity);
		// Matching ignores case, so B.XML counts, and sorting ignores case too, putting a.xml
		// first.
		assertEquals(2, view.getListCount());
		assertEquals("a.xml", view.getItemAtPosition(0));
		assertEquals("B.XML", view.getItemAtPosition(1));
		assertEquals("Total (2) Files", status(activity));

		// Null extensions list all three files, the title uses the singular for one file, and a
		// missing folder shows a not-found message instead of a count.
		assertEquals("Total (3) Files", status(start(folder.getRoot().getPath(), null)));
		assertEquals("Total (1) File", status(start(folder.getRoot().getPath(), new String[] {"TXT"})));
		assertEquals("File not Found", status(start(new File(folder.getRoot(), "none").getPath(), null)));
	}

	@Test
	public void tappedRowIsReturnedToTheCaller() {
		// The path already ends in a separator, which setPath does not double, so the returned
		// path has one slash before the name.
		AnimationListActivity activity = start(folder.getRoot().getPath() + "/", new String[] {"xml"});
		AnimationFileListView view = list(activity);
		// Position 1 is B.XML in sorted order.
		view.performItemClick(null, 1, 1);

		ShadowActivity shadow = Shadows.shadowOf(activity);
		assertEquals(Activity.RESULT_OK, shadow.getResultCode());
		Intent result = shadow.getResultIntent();
		assertEquals(folder.getRoot().getPath() + "/B.XML", result.getStringExtra(AnimationListActivity.EXTRA_SELECTED_FILE));
		assertEquals(7, result.getIntExtra("CallerExtra", 0));
		assertTrue(activity.isFinishing());
	}
}
