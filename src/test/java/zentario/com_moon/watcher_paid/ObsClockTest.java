/*
 * Tests the Observatory Clock. It checks the four time labels and the big digital clock, the hand
 * angles, the Moon's altitude and phase glyph, the Julian date and pole-star dial positions, and
 * the twilight and moon rise and set lines. It also covers the Jupiter view with its next Great
 * Red Spot transit, a Galilean moon position case, touch brightness, volume-key text sizes and the
 * obsclock.ini round trip. Most tests open the clock through main's menu after App.reset. The ini
 * test builds the activity itself, so the file it writes is read at create. The tests read static
 * obsclock and AstroCalculator fields that the activity set.
 */
package zentario.com_moon.watcher_paid;

import static org.junit.Assert.*;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Calendar;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import zentario.com_astroplus.AstroPlus;
import zentario.com_nz177jp.astro_galilean.library.galilean;

@RunWith(RobolectricTestRunner.class)
public class ObsClockTest {
	/**
	 * The clock activity under test, set by open or by the ini test.
	 */
	private Activity a;

	@Before
	public void newProcess() throws Exception {
		App.reset();
	}

	private void open() throws Exception {
		a = App.tapMenu(App.launch(main.class), "Observatory Clock");
	}

	private String text(String id) {
		return App.<TextView>view(a, id).getText().toString();
	}

	private float size(String id) {
		return App.<TextView>view(a, id).getTextSize();
	}

	/**
	 * Returns onKeyDown's result: true when the activity handled the key.
	 */
	private boolean key(int code) {
		return a.onKeyDown(code, new KeyEvent(KeyEvent.ACTION_DOWN, code));
	}

	private static int secs(String hhmmss) {
		String[] p = hhmmss.trim().split(":");
		// Surrounding spaces are trimmed first; "01:02:03" gives 3723.
		return Integer.parseInt(p[0]) * 3600 + Integer.parseInt(p[1]) * 60 + Integer.parseInt(p[2]);
	}

	/** Each label reads the clock itself, so two times may be a second apart. */
	private static void near(int s1, int s2) {
		// floorMod keeps d between 0 and 86399, so a one-second gap either way passes, also across
		// midnight: 0 against 86399 gives 1.
		int d = Math.floorMod(s1 - s2, 86400);
		assertTrue(s1 + " vs " + s2, d <= 1 || d == 86399);
	}

	@Test
	public void theMenuOpensTheClockInTheModeTappedWithAllFourTimesBelow() throws Exception {
		open();
		int zone = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1000;
		// The zone offset, summer time included, is in seconds; local minus the offset is UTC, and
		// near() copes with a negative result.
		near(secs(text("labloc")) - zone, secs(text("labutc")));
		String[][] modes = {{"labutc", "UNIVERSAL TIME"}, {"labsid", "SIDEREAL TIME"}, {"labmtc", "MARTIAN TIME"}, {"labloc", "LOCAL TIME"}};
		for (String[] m : modes) {
			App.tap(a, m[0]);
			assertEquals(m[1], text("labmode"));
			near(secs(text("labdigitalclock")), secs(text(m[0])));
		}
		// Tapping the note hides it completely (GONE).
		App.tap(a, "labnote");
		assertEquals(View.GONE, App.view(a, "labnote").getVisibility());
	}

	@Test
	public void theHandsShowTheLocalTime() throws Exception {
		open();
		// The hour hand moves 30° per hour and 0.5° per minute, and the minute hand 6° per minute.
		// 10:24 gives 312°, h = 10 and m = 24.
		int h = (int) (obsclock._anglehour / 30);
		int m = (int) Math.round(obsclock._anglemin / 6);
		// The hour hand must carry no part of a minute, so it moves in whole 0.5° steps.
		assertEquals(h * 30 + m * 0.5, obsclock._anglehour, 1e-9);
		near(h * 3600 + m * 60 + (int) Math.round(obsclock._anglesec / 6), secs(text("labloc")));
	}

	@Test
	public void moonAltitudeAndPhaseGlyphComeFromTheMoonNow() throws Exception {
		open();
		// Recomputes the Moon for now, so the AstroCalculator fields match the label's moment.
		AstroCalculator._computemoon(obsclock.mostCurrent.activityBA, System.currentTimeMillis());
		assertEquals(Math.toDegrees(AstroCalculator._m_ho), Double.parseDouble(text("labmoonalt").replace("°", "")), 0.01);
		double age = new AstroPlus().GetMoonData2(System.currentTimeMillis() / 86400000.0 + 2440587.5)[1];
		// Ages above 28 give M and ages under 0.5 give N; otherwise the letter is a plus round(age
		// × 26 / 29), so an age of 14.5 gives n.
		char glyph = age > 28 ? 'M' : age < 0.5 ? 'N' : (char) (Math.round(age * 26 / 29) + 'a');
		assertEquals(String.valueOf(glyph), text("labmoonicon"));
	}

	@Test
	public void julianDateDayAndPoleStarPositions() throws Exception {
		open();
		Matcher m = Pattern.compile("JD: ([\\d.]+) Day: (\\d+)\nPolaris position: (\\S+)\nSig Oct position: (\\S+)").matcher(text("labjulian"));
		assertTrue(text("labjulian"), m.matches());
		// 3e-5 days is about 2.6 s of slack between the label and this reading.
		assertEquals(System.currentTimeMillis() / 86400000.0 + 2440587.5, Double.parseDouble(m.group(1)), 3e-5);
		assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_YEAR), Integer.parseInt(m.group(2)));
		// Polaris (RA 44.83 deg) and Sigma Octantis (RA 317.20 deg) on a 12-hour dial from the sidereal time.
		double polaris = ((180 - (obsclock._obs_sl * 15 - 44.831666666)) % 360 + 360) % 360 / 30;
		// Both angles are made positive below 360° and divided by 30° per dial hour; Sigma
		// Octantis is then mirrored as 12 minus. A sidereal time of 3 h gives Polaris (180 − 0.17)
		// / 30 = 5.994.
		double sigoct = 12 - ((180 - (obsclock._obs_sl * 15 - 317.195264875)) % 360 + 360) % 360 / 30;
		assertEquals(obsclock._hours2hhmmss(polaris), m.group(3));
		assertEquals(obsclock._hours2hhmmss(sigoct), m.group(4));
		assertEquals(obsclock._hours2hhmmss(obsclock._obs_sl), text("labsid"));
	}

	@Test
	public void twilightShowsTheSunsTimesAndTheMoonsRiseAndSet() throws Exception {
		open();
		Calendar now = Calendar.getInstance();
		AstroPlus ast = new AstroPlus();
		// A zenith of 108° is 18° below the horizon; it is set before both calls, so the Sun times
		// use it.
		ast.setZenith(108);
		double zone = AstroCalculator._dst + TimeZone.getDefault().getOffset(now.getTimeInMillis()) / 3600000.0;
		int d = now.get(Calendar.DAY_OF_MONTH), mo = now.get(Calendar.MONTH) + 1, y = now.get(Calendar.YEAR);
		// Moon and Sun hand back one shared array, so the Moon's times are cloned before Sun
		// overwrites them.
		String[] moon = ast.Moon(d, mo, y, AstroCalculator._dlat, AstroCalculator._dlon, zone).clone();
		String[] sun = ast.Sun(d, mo, y, AstroCalculator._dlat, AstroCalculator._dlon, zone);
		// Would fail if the clone above were dropped.
		assertFalse(Arrays.equals(moon, sun));
		assertEquals("  " + sun[0] + "\n  " + sun[1], text("labtwibeg"));
		assertEquals(moon[0] + "  \n" + moon[1] + "  ", text("labtwiend"));
	}

	@Test
	public void jupiterViewDrawsOverTheGradientAndTimesTheNextRedSpotTransit() throws Exception {
		open();
		App.tap(a, "btnjovian");
		assertEquals("GALILEAN SATELLITES", text("labmode"));
		assertFalse(App.view(a, "labdigitalclock").isShown());
		View pan = App.view(a, "panjovian");
		assertTrue(pan.isShown());
		GradientDrawable back = (GradientDrawable) ((LayerDrawable) pan.getBackground()).getDrawable(0);
		assertArrayEquals(new int[] {Color.BLACK, Color.rgb(0, 0, 100)}, back.getColors());
		Matcher m = Pattern.compile("Next GRS transit in (\\d+)h (\\d+)m").matcher(text("labnexttransit"));
		assertTrue(text("labnexttransit"), m.matches());
		// Adds half a minute, the middle of the shown minute.
		double hours = Integer.parseInt(m.group(1)) + (Integer.parseInt(m.group(2)) + 0.5) / 60;
		// The wait must be shorter than one rotation, _period2.
		assertTrue(hours < galilean._period2);
		// System II longitude 12 (obsclock's default) is on the central meridian then.
		galilean g = obsclock.mostCurrent._gal;
		// _jde() is in days, so hours / 24 moves the computation to the transit moment.
		g._compute(g._jde() + hours / 24);
		double off = Math.abs(g._cm2 - 12);
		// Measures distance around the circle, so a _cm2 of 359.5 counts as 0.5° from 0.
		assertTrue("CM II " + g._cm2, Math.min(off, 360 - off) < 1);
	}

	@Test
	public void moonPositionsMatchMeeusExample44a() {
		galilean g = new galilean();
		g._compute(2448972.50068);
		assertArrayEquals(new double[] {-3.44, 7.44, 1.24, 7.08}, g._x, 0.01);
		assertArrayEquals(new double[] {0.21, 0.25, 0.65, 1.10}, g._y, 0.01);
	}

	private void touch(float x, float y) {
		// Only a down event is sent, to the decor view, so it reaches the window even while the
		// Jupiter panel covers the clock.
		a.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		App.settle();
	}

	private float brightness() {
		return a.getWindow().getAttributes().screenBrightness;
	}

	@Test
	public void touchSetsTheBrightnessEvenOverTheJupiterView() throws Exception {
		open();
		// A newly opened clock starts at 0.25 brightness.
		assertEquals(0.25f, brightness(), 1e-6);
		App.tap(a, "btnjovian");
		int w = obsclock.mostCurrent._activity.getWidth(), h = obsclock.mostCurrent._activity.getHeight();
		// Brightness is the touch x over the width, floored to a whole pixel: a width of 481 gives
		// 240 / 481 = 0.499.
		touch(w / 2f, 55);
		float half = (float) (Math.floor(w / 2f) / w);
		assertEquals(half, brightness(), 1e-6);
		// The 10 dip side margins and the bottom tenth are left alone.
		touch(5, 55);
		// Neither touch changes the value: one falls in a side margin, the other in the bottom
		// tenth.
		touch(w * 0.6f, h * 0.95f);
		assertEquals(half, brightness(), 1e-6);
	}

	@Test
	public void volumeKeysResizeTheClocksTogether() throws Exception {
		open();
		String[] clocks = {"labdigitalclock", "labloc", "labutc", "labsid", "labmtc"};
		assertTrue(key(KeyEvent.KEYCODE_VOLUME_UP));
		for (String id : clocks)
			assertEquals(id, id.equals("labdigitalclock") ? 104 : 47, size(id), 1e-3);
		// One up and two downs end 4 px below the up sizes, so each key press moves every clock by
		// 2 px.
		for (int i = 0; i < 2; i++)
			key(KeyEvent.KEYCODE_VOLUME_DOWN);
		for (String id : clocks)
			assertEquals(id, id.equals("labdigitalclock") ? 100 : 43, size(id), 1e-3);
		// Other keys are not handled and return false.
		assertFalse(key(KeyEvent.KEYCODE_A));
	}

	@Test
	public void settingsAreReadOnCreateAndSavedOnPause() throws Exception {
		// The lines in order hold brightness, the digital clock size, the other clocks' size, a
		// flag and the GRS longitude.
		File ini = new File(RuntimeEnvironment.getApplication().getFilesDir(), "obsclock.ini");
		Files.write(ini.toPath(), "0.01\n30\n20\nfalse\n40\n".getBytes());
		// setup runs create, start and resume, so the ini is read before the asserts.
		ActivityController<obsclock> ctl = Robolectric.buildActivity(obsclock.class).setup();
		App.settle();
		a = ctl.get();
		assertEquals(30, size("labdigitalclock"), 1e-3);
		assertEquals(20, size("labmtc"), 1e-3);
		// A brightness under 0.05 falls back to 0.25.
		assertEquals(0.25f, brightness(), 1e-6);
		assertEquals(40, obsclock._grs);
		ctl.pause();
		// Pausing writes the ini, with the fallback 0.25 in place of the 0.01 read.
		assertEquals(Arrays.asList("0.25", "30", "20", "false", "40"), Files.readAllLines(ini.toPath()));
	}
}
