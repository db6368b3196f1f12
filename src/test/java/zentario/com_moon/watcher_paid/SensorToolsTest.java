/*
 * Opens main, then the Telescope Simulator, then one of its menu tools, and checks the text each
 * tool shows. Critical Sampling recomputes when Done is pressed in a field. The Sensor Calculator
 * recomputes on btncalculate. In both, an empty or malformed field leaves the previous results
 * showing. type fills fields only, enter also presses Done on each, and results joins the four
 * calculator labels.
 */
package zentario.com_moon.watcher_paid;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Critical sampling and the sensor calculator, each opened from fovscope's menu. */
@RunWith(RobolectricTestRunner.class)
public class SensorToolsTest {
	@Before
	public void newProcess() throws Exception {
		App.reset();
	}

	/**
	 * The inner tapMenu opens the telescope screen, whose menu holds both tools.
	 */
	private static Activity fromTelescopeMenu(String title) throws Exception {
		return App.tapMenu(App.tapMenu(App.launch(main.class), "Telescope Simulator"), title);
	}

	private static String text(Activity a, String id) {
		return ((TextView) App.view(a, id)).getText().toString();
	}

	private static void type(Activity a, String... idsAndTexts) {
		// Arguments come as id and text pairs; an odd count runs past the end of the array.
		for (int i = 0; i < idsAndTexts.length; i += 2)
			((EditText) App.view(a, idsAndTexts[i])).setText(idsAndTexts[i + 1]);
	}

	private static String results(Activity a) {
		return text(a, "labsensorsize") + "; " + text(a, "labdiagonal") + "; " + text(a, "labfov") + "; " + text(a, "labpixelscale");
	}

	/** Types into each field and presses Done on it, as a user would. */
	private static void enter(Activity a, String... idsAndTexts) {
		for (int i = 0; i < idsAndTexts.length; i += 2) {
			// Each field is filled and confirmed before the next, so the result updates once per
			// field.
			type(a, idsAndTexts[i], idsAndTexts[i + 1]);
			((EditText) App.view(a, idsAndTexts[i])).onEditorAction(EditorInfo.IME_ACTION_DONE);
		}
		App.settle();
	}

	@Test
	public void criticalSamplingShowsNyquistPixelSizesAndTheChosenPixelsImageScale() throws Exception {
		Activity a = fromTelescopeMenu("Critical Sampling");
		enter(a, "editlambda", "500", "editfocalratio", "8", "editseeing", "3", "editfocallength", "1000");
		// 500 nm x 8 / 2 = 2 µm; 3" / 2 x 1000 mm / 206.265 = 7.27 µm
		assertEquals("Critical pixel size\nDiffraction: 2µm\nSeeing: 7.27µm", text(a, "labresult"));
		((SeekBar) App.view(a, "seekbar1")).setProgress(50);
		// A seek bar at 50 selects a 5 µm pixel: 206.265 × 5 / 1000 = 1.031"/px.
		assertEquals("5µm: 1.031\"/px", text(a, "labimagescale"));

		enter(a, "editlambda", "656", "editfocalratio", "5", "editseeing", "1.5", "editfocallength", "600");
		// 656 nm × 5 / 2 = 1.64 µm; 1.5" / 2 × 600 / 206.265 = 2.18 µm.
		assertEquals("Critical pixel size\nDiffraction: 1.64µm\nSeeing: 2.18µm", text(a, "labresult"));
		// 206.265 × 5 / 600 = 1.719"/px, for the same seek bar position.
		assertEquals("5µm: 1.719\"/px", text(a, "labimagescale"));

		// An emptied seeing field is skipped and the earlier result stays.
		enter(a, "editseeing", "");
		assertEquals("Critical pixel size\nDiffraction: 1.64µm\nSeeing: 2.18µm", text(a, "labresult"));
	}

	@Test
	public void sensorCalculatorShowsSizeDiagonalFieldAndPixelScale() throws Exception {
		Activity a = fromTelescopeMenu("Sensor Calculator");
		type(a, "editpixelsize", "5.86", "editpixelwidth", "1936", "editpixelheight", "1216", "editfocallength", "1200");
		App.tap(a, "btncalculate");
		// 5.86 µm x 1936 = 11.34 mm; 2 atan(11.34 / 2400) = 0.54°; 206.265 x 5.86 / 1200 = 1.007"
		assertEquals("Sensor size: 11.34 x 7.13 mm; Diagonal: 13.4 mm; Field of view: 0.54 x 0.34°; Pixel scale: 1.007\"/px", results(a));

		// 2.4 µm × 1920 = 4.61 mm and × 1080 = 2.59 mm; the diagonal √(4.61² + 2.59²) ≈ 5.3 mm;
		// 206.265 × 2.4 / 500 = 0.99"/px.
		type(a, "editpixelsize", "2.4", "editpixelwidth", "1920", "editpixelheight", "1080", "editfocallength", "500");
		App.tap(a, "btncalculate");
		String second = "Sensor size: 4.61 x 2.59 mm; Diagonal: 5.3 mm; Field of view: 0.53 x 0.3°; Pixel scale: 0.99\"/px";
		assertEquals(second, results(a));

		// "19x0" is not a number, so pressing calculate keeps the second set of results.
		type(a, "editpixelwidth", "19x0");
		App.tap(a, "btncalculate");
		assertEquals(second, results(a));
	}
}
