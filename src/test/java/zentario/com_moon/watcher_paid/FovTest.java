/*
 * Drives main under Robolectric, opens the telescope and sensor simulators from its options menu
 * through the App helpers, and checks the texts, layout params, dialogs and saved file they
 * produce. Each test first calls App.reset, so static module state from an earlier test cannot
 * carry over. Number edits post their dialog handling to the main looper before tapping the row,
 * so that handling runs only when App.settle idles the looper after the dialog has been shown.
 */
package zentario.com_moon.watcher_paid;

import static android.content.DialogInterface.BUTTON_NEUTRAL;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.*;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TextView;

import anywheresoftware.b4a.BALayout;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** The telescope simulator (fovscope) and the sensor simulator (fovsim), opened from main's menu. */
@RunWith(RobolectricTestRunner.class)
public class FovTest {
	@Before
	public void newProcess() throws Exception {
		App.reset();
	}

	private static Activity open(String title) throws Exception {
		return App.tapMenu(App.launch(main.class), title);
	}

	/**
	 * Collects NumberPickers depth first, so the list follows view order and the i-th digit in
	 * edit lands on the i-th wheel.
	 */
	private static List<NumberPicker> wheels(View v, List<NumberPicker> out) {
		if (v instanceof NumberPicker)
			out.add((NumberPicker) v);
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
			wheels(((ViewGroup) v).getChildAt(i), out);
		return out;
	}

	/** Taps lvparam's row; the number dialog it shows gets the digits (null: as shown) and the button. */
	private static String edit(Activity a, int row, String digits, int button) {
		// The post runs only once settle idles the looper, after the row tap has shown the dialog,
		// so getLatestAlertDialog returns that dialog.
		new Handler(Looper.getMainLooper()).post(() -> {
			AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
			List<NumberPicker> w = wheels(d.getWindow().getDecorView(), new ArrayList<>());
			// Each character becomes a wheel value, so "115" sets the wheels to 1, 1 and 5; with
			// null the wheels keep what the dialog showed.
			for (int i = 0; digits != null && i < digits.length(); i++)
				w.get(i).setValue(digits.charAt(i) - '0');
			d.getButton(button).performClick();
		});
		((ListView) App.view(a, "lvparam")).performItemClick(null, row, row);
		App.settle();
		return row(a, row);
	}

	private static String row(Activity a, int i) {
		ListView lv = App.view(a, "lvparam");
		// The row's second child holds the shown value, trimmed of padding.
		return ((TextView) ((ViewGroup) lv.getAdapter().getView(i, null, lv)).getChildAt(1)).getText().toString().trim();
	}

	private static String text(Activity a, String id) {
		return ((TextView) App.view(a, id)).getText().toString();
	}

	private static BALayout.LayoutParams place(Activity a, String id) {
		return (BALayout.LayoutParams) App.view(a, id).getLayoutParams();
	}

	/**
	 * Returns "title|message" of the dialog the button opens, so one string can be checked with
	 * startsWith or contains.
	 */
	private static String dialog(Activity a, String button) {
		App.tap(a, button);
		ShadowAlertDialog d = Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		return d.getTitle() + "|" + d.getMessage();
	}

	@Test
	public void telescopeEditsWithinLimitsAndIsKeptAcrossScreens() throws Exception {
		Activity s = open("Telescope Simulator");
		String[] limits = {"1|020|40 mm", "2|0100|300 mm", "3|90|50%", "4|01|2 mm", "4|55|40 mm", "5|010|20°", "5|120|100°", "6|020|0.3x", "6|600|5x"};
		for (String limit : limits) {
			// For example, "1|020|40 mm" enters 20 on row 1 and expects 40 mm, so out-of-range
			// entries are clamped to the nearest limit.
			String[] l = limit.split("\\|"); // row, digits, the value kept
			assertEquals(l[2], edit(s, Integer.parseInt(l[0]), l[1], BUTTON_POSITIVE));
		}
		assertEquals("1.15x", edit(s, 6, "115", BUTTON_POSITIVE));
		assertEquals("1.15x", edit(s, 6, null, BUTTON_POSITIVE)); // was shown as 1.14 and kept so
		// The neutral button discards the 300, so the row keeps 40 mm.
		assertEquals("40 mm", edit(s, 1, "300", BUTTON_NEUTRAL));
		Activity f = App.tapMenu(s, "Sensor Simulator");
		// Pausing the first telescope screen is what stores its values; the second screen then
		// reads them back.
		new android.app.Instrumentation().callActivityOnPause(s);
		Activity s2 = App.tapMenu(f, "Telescope Simulator");
		String rows = "";
		for (int i = 1; i <= 6; i++)
			rows += row(s2, i) + "|";
		// These are the last kept values from above, clamped ones included.
		assertEquals("40 mm|300 mm|50%|40 mm|100°|1.15x|", rows);
	}

	@Test
	public void eyepieceViewIsScaledToTheTrueFieldAndCentred() throws Exception {
		Activity s = open("Telescope Simulator");
		int pan = place(s, "panmove").width, w = place(s, "imvfov").width;
		assertEquals("FOV: 0.73°", text(s, "labtruefov"));
		// The field doubles from 0.73° to 1.46°, so the image width halves to within a pixel.
		edit(s, 4, "28", BUTTON_POSITIVE);
		assertEquals("FOV: 1.46°", text(s, "labtruefov"));
		assertEquals(w / 2.0, place(s, "imvfov").width, 1);
		// Centred means left equals half the panel width minus half the image width, truncated to
		// an int.
		assertEquals((int) (pan / 2.0 - place(s, "imvfov").width / 2.0), place(s, "imvfov").left);
	}

	@Test
	public void opticalReportNotesBarlowAndReducerAndThePlotShowsAndHides() throws Exception {
		Activity s = open("Telescope Simulator");
		String r = dialog(s, "buttdata");
		assertTrue(r, r.startsWith("Optical Performance|EYEPIECE-DEPENDENT\n\nMagnification: 89x\nTrue FOV: 0.73° (43.7')\n"));
		assertFalse(r.contains("Due to"));
		// Row 6 takes three digits with two decimals, so "200" is 2.00x and "050" is 0.50x.
		edit(s, 6, "200", BUTTON_POSITIVE);
		assertTrue(dialog(s, "buttdata").endsWith(" barlow image brightness decreases by 0.3.\n"));
		edit(s, 6, "050", BUTTON_POSITIVE);
		assertTrue(dialog(s, "buttdata").endsWith(" reducer image brightness increases by 4. The image circle decreases by 0.5.\n"));
		((ListView) App.view(s, "lvparam")).performItemClick(null, 7, 7);
		assertTrue(App.view(s, "imvplot").isShown());
		App.tap(s, "imvplot");
		ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
		assertFalse(App.view(s, "imvplot").isShown());
	}

	@Test
	public void toggleShowsOrionWideBeyondThreeDegrees() throws Exception {
		Activity s = open("Telescope Simulator");
		App.tapMenu(s, "Toggle Moon-Orion");
		int pan = place(s, "panmove").width;
		assertEquals("", text(s, "labcurmoonsize"));
		// The image keeps a 9:16 aspect ratio, so its height is its width times 0.5625.
		assertEquals((int) (place(s, "imvfov").width * 0.5625), place(s, "imvfov").height);
		// The tolerance is one percent of the panel width.
		assertEquals(pan * 9.163 / 0.728, place(s, "imvfov").width, pan * 0.01);
		edit(s, 4, "40", BUTTON_POSITIVE);
		edit(s, 5, "100", BUTTON_POSITIVE); // true field 3.2°
		assertEquals(pan * 25 / 3.2, place(s, "imvfov").width, 2);
		App.tapMenu(s, "Toggle Moon-Orion");
		assertTrue(text(s, "labcurmoonsize").startsWith("Current lunar angular size is "));
	}

	private static void touch(View v, int action, float x, float y) {
		// Uses a down time and event time of 0 with no meta state, so x and y are the only inputs
		// the drag code sees.
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	@Test
	public void dragMovesTheViewButNotAwayLeftOrUp() throws Exception {
		for (String title : new String[] {"Telescope Simulator", "Sensor Simulator"}) {
			// Each pass opens main again, so static state is reset per screen.
			App.reset();
			Activity a = open(title);
			View pan = App.view(a, "panmove");
			BALayout.LayoutParams p = place(a, "imvfov");
			int left = p.left, top = p.top;
			touch(pan, MotionEvent.ACTION_DOWN, 10, 10);
			touch(pan, MotionEvent.ACTION_MOVE, 40, 30);
			// A move from (10,10) to (40,30) shifts the image by 30 right and 20 down.
			assertEquals(left + 30 + " " + (top + 20), p.left + " " + p.top);
			touch(pan, MotionEvent.ACTION_MOVE, -9000, -9000);
			// A far move stops where left equals minus the width and top equals minus the height,
			// so the image's right and bottom edges rest at the panel's origin.
			assertEquals(-p.width + " " + -p.height, p.left + " " + p.top);
		}
	}

	private static String values(Activity f) {
		return ((Spinner) App.view(f, "spinnerbrand")).getSelectedItem() + ", " + text(f, "editfocallength") + ", " + text(f, "labfov")
			+ ", " + text(f, "labpixelscale") + ", " + text(f, "labmagnification");
	}

	private static void choose(Activity f, int sensor) {
		((Spinner) App.view(f, "spinnerbrand")).setSelection(sensor);
		App.settle();
	}

	@Test
	public void sensorFromTheDatabaseGivesFieldScaleAndMagnification() throws Exception {
		Activity f = open("Sensor Simulator");
		assertFalse(App.menu(f).toString().contains("Orion"));
		// Sensor 0 with a focal length of 2030 is the starting state.
		assertEquals("Sony ICX618, 2030, 0.1 x 0.08°, 0.569\"/px, 453x", values(f));
		// Index 8 is the entry whose own focal length of 250 replaces the typed one.
		choose(f, 8); // a fixed telescope: its focal length is locked in
		assertEquals("ZWO Seestar S50 (IMX462), 250, 1.28 x 0.72°, 2.393\"/px, 39x", values(f));
		assertFalse(App.view(f, "editfocallength").isEnabled());
		choose(f, 1);
		assertTrue(App.view(f, "editfocallength").isEnabled());
	}

	private static String enter(Activity f, String focalLength) {
		TextView e = App.view(f, "editfocallength");
		e.setText(focalLength);
		// The Done action is what applies the typed value, as a keyboard would.
		e.onEditorAction(EditorInfo.IME_ACTION_DONE);
		App.settle();
		return e.getText() + " " + text(f, "labpixelscale");
	}

	@Test
	public void focalLengthEmptyResetsAndValuesAreClamped() throws Exception {
		Activity f = open("Sensor Simulator");
		assertEquals("500 2.31\"/px", enter(f, "500"));
		// An empty entry restores 2030 and shows the toast, while the pixel scale label still
		// reads 2.31.
		assertEquals("2030 2.31\"/px", enter(f, ""));
		assertEquals("Focal length reset to default as no value provided.", App.lastToast());
		// 50 is raised to 135; the scale goes from 2.31 at 500 to 2.31 × 500 / 135 ≈ 8.556.
		assertEquals("135 8.556\"/px", enter(f, "50"));
		// 20000 is cut to 10000, giving 0.569 × 2030 / 10000 ≈ 0.116.
		assertEquals("10000 0.116\"/px", enter(f, "20000"));
	}

	@Test
	public void sensorDetailsDialogShowsTheKnownValuesAndCloses() throws Exception {
		Activity f = open("Sensor Simulator");
		String m = dialog(f, "btndata");
		assertTrue(m, m.startsWith("Sony ICX618|Pixel size: 5.6µm\n") && m.contains("Line resolution: 89 lp/mm\n\nNOTE: \nCCD"));
		assertFalse(m.contains("Quantum efficiency"));
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		// The neutral button closes the details dialog.
		d.getButton(BUTTON_NEUTRAL).performClick();
		App.settle();
		assertFalse(d.isShowing());
	}

	@Test
	public void targetImagesAreOfferedOnceDownloaded() throws Exception {
		Activity m = App.launch(main.class);
		try (InputStream in = m.getAssets().open("fov_orion.jpg")) {
			// The image is copied into main's runtime image folder before the sensor screen opens,
			// so its menu lists the target images.
			Files.copy(in, new File(main._runtime_img_dir, "fov_orion.jpg").toPath());
		}
		Activity f = App.tapMenu(m, "Sensor Simulator");
		assertTrue(App.menu(f).toString().contains("Andromeda"));
		App.tapMenu(f, "Orion");
		assertFalse(App.view(f, "lablinres").isShown());
		// The Orion view hides the line resolution label and sets height to width × 144 / 256.
		assertEquals((int) (place(f, "imvfov").width * 144 / 256f), place(f, "imvfov").height);
		App.tapMenu(f, "Moon");
		assertTrue(App.view(f, "lablinres").isShown());
	}

	@Test
	public void sensorAndFocalLengthAreSavedAndReadBack() throws Exception {
		Activity f = open("Sensor Simulator");
		choose(f, 1);
		enter(f, "500");
		Activity s = App.tapMenu(f, "Telescope Simulator");
		// Pausing saves the focal length and then the sensor index, one per line, to
		// moonwatcherfov.ini.
		new android.app.Instrumentation().callActivityOnPause(f);
		assertEquals("500\n1\n", new String(Files.readAllBytes(new File(f.getFilesDir(), "moonwatcherfov.ini").toPath())));
		// Reopening the sensor screen reads both back as Sony IMX224 at 500.
		assertEquals("Sony IMX224, 500, 0.56 x 0.42°, 1.547\"/px, 82x", values(App.tapMenu(s, "Sensor Simulator")));
	}
}
