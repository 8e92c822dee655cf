/*
 * Checks ApiUtility's helpers against a Robolectric display: pixel scaling, text placement and
 * paints, nine-patch bounds, bitmap resizing, date formatting, the shared StatusTracker and debug
 * log lines. setUp builds a fresh editor activity and ApiUtility before each test and clears the
 * captured log, so log assertions see only that test's output. logs() then keeps the messages of
 * one priority under the Sanki tag.
 */
package com.evrolor.androiduidesigner.imediabankutility;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.util.Log;

import com.evrolor.androiduidesigner.R;
import com.evrolor.androiduidesigner.SPen_Example_AnimationEditor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** 1080x1920 at 480 dpi unless a test says otherwise. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class ApiUtilityTest {

	private SPen_Example_AnimationEditor activity;
	private ApiUtility api;

	@Before
	public void setUp() {
		activity = Robolectric.setupActivity(SPen_Example_AnimationEditor.class);
		api = new ApiUtility(activity);
		ShadowLog.clear();
	}

	private static List<String> logs(int type) {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Sanki")) {
			if (item.type == type) messages.add(item.msg);
		}
		return messages;
	}

	@Test
	public void scalesToTheDisplay() {
		DisplayMetrics dm = api.getMetrics();
		assertEquals(1080, dm.widthPixels);
		// On this display 20 maps to 40 for ScreenScale and 30 for ScreenScaleDPI. The axis name
		// is accepted in either case, and 239.05 gives exactly the axis dpi, so 478.1 gives twice
		// it.
		assertEquals(40f, api.ScreenScale(20), 0.001);
		assertEquals(30f, api.ScreenScaleDPI(20), 0.001);
		assertEquals(dm.xdpi, api.ScreenXYScale("X", 239.05), 0.01);
		assertEquals(dm.ydpi * 2, api.ScreenXYScale("y", 478.1), 0.01);
		// Wider than 480: scaled up by the display over the reference size.
		assertEquals(225f, api.getLocalPos(100, true), 0.001);
		// Height uses 800 as its reference: 100 times the height over 800 is an eighth of it.
		assertEquals(dm.heightPixels / 8f, api.getLocalPos(100, false), 0.001);
	}

	@Test
	@Config(qualifiers = "w320dp-h480dp-mdpi")
	public void getLocalPosOnANarrowDisplayScalesDown() {
		DisplayMetrics dm = api.getMetrics();
		assertEquals(320, dm.widthPixels);
		// The same formulas hold below 480: 100 times 320 over 480 is about 66.7.
		assertEquals(100f * 320 / 480, api.getLocalPos(100, true), 0.001);
		assertEquals(100f * dm.heightPixels / 800, api.getLocalPos(100, false), 0.001);
	}

	@Test
	public void cDrawTextPlacesEachLine() {
		// With 999 as the first and third number arguments, each line is centred across the width.
		// "abcde" lands at 10 + (1080 - 270 - 5) / 2 = 412 after integer division, "xy" at 414,
		// and the first line sits a third of the way down.
		Object[][] centred = api.cDrawText(new String[] {"abcde", "xy"}, 999, 10, 999, 0, 30);
		int top = api.getMetrics().heightPixels / 3;
		assertArrayEquals(new Object[] {"abcde", 10 + (1080 - 270 - 5) / 2, top}, centred[0]);
		// Lines are 60 apart in both modes, twice the last argument of 30.
		assertArrayEquals(new Object[] {"xy", 10 + (1080 - 270 - 2) / 2, top + 60}, centred[1]);

		// With given positions, x is 5 plus 10, and y starts at 120 from 100 and 10.
		Object[][] given = api.cDrawText(new String[] {"a", "b"}, 5, 10, 100, 10, 30);
		assertArrayEquals(new Object[] {"a", 15, 120}, given[0]);
		assertArrayEquals(new Object[] {"b", 15, 180}, given[1]);
	}

	@Test
	public void textPaintsOutlineOrFillBold() {
		// Colours of 0 leave the outline paint with its own stroke and shadow colours; a size of
		// 20 becomes 40, matching ScreenScale(20).
		Paint outline = api.setFormatTextPaint(20, 0, 0);
		assertEquals(Paint.Style.STROKE, outline.getStyle());
		assertEquals(0xFF0000B8, outline.getColor());
		assertEquals(0xFFFFFF00, Shadows.shadowOf(outline).getShadowColor());
		assertEquals(40f, outline.getTextSize(), 0.001);
		assertEquals(Typeface.SANS_SERIF, outline.getTypeface());

		Paint bold = api.setFormatTextPaint2(20, Color.RED, Color.GREEN);
		assertEquals(Paint.Style.FILL, bold.getStyle());
		assertEquals(Color.RED, bold.getColor());
		assertEquals(Color.GREEN, Shadows.shadowOf(bold).getShadowColor());
		assertEquals(Typeface.BOLD, Shadows.shadowOf(bold.getTypeface()).getFontDescription().getStyle());
	}

	@Test
	public void draw9patchDrawsAtTheGivenBounds() {
		Bitmap bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		// draw9patch is an inner class, so it is created through an ApiUtility instance. The plain
		// drawCanvas uses the constructor's rectangle, and the four-number overload moves the
		// drawable to new bounds.
		ApiUtility.draw9patch patch = api.new draw9patch(activity, android.R.drawable.editbox_background_normal, 10, 20, 110, 70);
		patch.drawCanvas(canvas);
		assertEquals(new Rect(10, 20, 110, 70), patch.getNinePatchDrawable().getBounds());

		patch.drawCanvas(canvas, 0, 0, 50, 40);
		assertEquals(new Rect(0, 0, 50, 40), patch.getNinePatchDrawable().getBounds());
	}

	@Test
	public void statusTrackerKeepsLatestStatusAndShowDebugStatusLogsLater() {
		ApiUtility.StatusTracker tracker = ApiUtility.StatusTracker.getInstance();
		// StatusTracker is a shared singleton, so it is cleared before and after use to keep state
		// from leaking between tests.
		tracker.clear();
		tracker.setStatus("A", "onCreate");
		tracker.setStatus("B", "onPause");
		// Lifecycle names map to status words, and a later call replaces a class's status.
		assertEquals("Created", tracker.getStatus("A"));
		tracker.setStatus("A", "onStop");
		assertEquals("Stopped", tracker.getStatus("A"));
		assertEquals("Paused", tracker.getStatus("B"));
		assertEquals(Arrays.asList("A.onCreate()", "B.onPause()", "A.onStop()"), tracker.getMethodList());
		// Every call stays in order in the method list, while keys run by last update: setting A
		// again moves it after B.
		assertEquals(Arrays.asList("B", "A"), new ArrayList<String>(tracker.keySet()));

		api.showDebugStatus();
		// The dump is posted with a 750 ms delay: nothing is logged at 749 ms, and both INFO lines
		// appear one millisecond later. Methods print newest first, each followed by " -- " and a
		// carriage return, and statuses follow key order.
		ShadowLooper.idleMainLooper(749, TimeUnit.MILLISECONDS);
		assertTrue(logs(Log.INFO).isEmpty());
		ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
		assertEquals(Arrays.asList("Method : A.onStop() -- \rB.onPause() -- \rA.onCreate() -- \r",
				"Activity Class : A: Stopped -- B: Paused -- "), logs(Log.INFO));

		tracker.clear();
		assertTrue(tracker.getMethodList().isEmpty());
		assertTrue(tracker.keySet().isEmpty());
	}

	@Test
	public void showProgressDialogShowsOnTheActivity() {
		ProgressDialog dialog = api.showProgressDialog(activity, "title", "message");
		assertTrue(dialog.isShowing());
		assertSame(dialog, ShadowDialog.getLatestDialog());
	}

	private static String size(Bitmap bitmap) {
		return bitmap.getWidth() + "x" + bitmap.getHeight();
	}

	@Test
	@Config(qualifiers = "w320dp-h480dp-mdpi")
	public void resizedBitmapScalesByRateAndRotates() {
		// helpimage0 is 64x48.
		assertEquals("32x24", size(api.resizedBitmap(activity, R.drawable.helpimage0, 0, 0, 50, 0)));
		// Under this 320x480 mdpi config, a rate of 50 halves the image, while all zeros stretch
		// it to the display size.
		assertEquals("320x480", size(api.resizedBitmap(activity, R.drawable.helpimage0, 0, 0, 0, 0)));
		// A rate of 1 keeps the 64x48 source and ignores the 10 and 20. A rate of 2 yields exactly
		// 10x20, and a 90 turn swaps width and height.
		Bitmap same = api.resizedBitmap(activity, R.drawable.helpimage0, 10, 20, 1, 0);
		assertFalse(same.isRecycled());
		assertEquals("64x48", size(same));
		assertEquals("10x20", size(api.resizedBitmap(activity, R.drawable.helpimage0, 10, 20, 2, 0)));
		assertEquals("48x64", size(api.resizedBitmap(activity, R.drawable.helpimage0, 0, 0, 1, 90)));
	}

	@Test
	public void dtformatUsesShortcutsOrTheGivenPattern() {
		Calendar cal = new GregorianCalendar(2020, Calendar.MARCH, 4, 17, 6, 7);
		// A null pattern gives the time-then-date phrase. D, T and FN are shortcuts, and any other
		// string is used as a SimpleDateFormat pattern; a null calendar formats the current time.
		assertEquals(" at 17:06:07 on 2020.03.04", api.dtformat(cal, null));
		assertEquals("04.03.20", api.dtformat(cal, "D"));
		assertEquals("17:06:07", api.dtformat(cal, "T"));
		assertEquals("200304-170607", api.dtformat(cal, "FN"));
		assertEquals("2020-03-04 17:06", api.dtformat(cal, "yyyy-MM-dd HH:mm"));
		assertEquals(new SimpleDateFormat("yyyy").format(new Date()), api.dtformat(null, "yyyy"));
	}

	@Test
	public void showDebugStepsLogsTheShortClassName() {
		// With the flag false nothing is logged; with it true one ERROR line names only the part
		// of the class name after the last dot.
		api.showDebugSteps(false, "a.b.Foo", "bar");
		assertTrue(logs(Log.ERROR).isEmpty());
		api.showDebugSteps(true, "a.b.Foo", "bar");
		assertEquals(Arrays.asList("Process : Foo --> bar"), logs(Log.ERROR));
	}
}
