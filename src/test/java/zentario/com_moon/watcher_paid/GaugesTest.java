/*
 * Checks the Moon Gauges screen, opened from main's menu after a reset and a location written to
 * moonwatcher.ini, against the static moon values in AstroCalculator. Each label is read back
 * through small parsers: num takes the last number in a label and hours turns a clock label into
 * hours. The tests cover the ten-second redraw, the radial speed worked out on a tap, the tap
 * toggles for force and distance units, the four-step clock cycle and the long-tap help toasts.
 * All tests share the AstroCalculator statics that the activity filled in when it drew.
 */
package zentario.com_moon.watcher_paid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class GaugesTest {
	/**
	 * The gauges activity opened in openGauges; every helper reads its views by id string through
	 * App.view.
	 */
	private Activity g;

	@Before
	public void openGauges() throws Exception {
		App.reset();
		// a location east of Greenwich, with an hour of daylight saving, that main reads at its start
		Files.write(new File(RuntimeEnvironment.getApplication().getFilesDir(), "moonwatcher.ini").toPath(), "-33.9\n151.2\n1\n".getBytes());
		// The ini has to exist before this launch, because main reads it as it starts. tapMenu
		// returns whatever activity the menu item opened.
		g = App.tapMenu(App.launch(main.class), "Moon Gauges");
	}

	private String text(String id) {
		return ((TextView) App.view(g, id)).getText().toString();
	}

	/** The last number in the label. */
	private double num(String id) {
		// The pattern takes an optional minus, optional digits, an optional point and then digits,
		// so it matches "12", "-0.5" and ".5". For "Tidal Force 1.0234" the last match is 1.0234.
		Matcher m = Pattern.compile("-?\\d*\\.?\\d+").matcher(text(id));
		String last = null;
		while (m.find())
			last = m.group();
		// If the label has no digit, last stays null and parseDouble throws, which fails the test.
		return Double.parseDouble(last);
	}

	/** Hours of an HH:mm or HH:mm:ss label. */
	private double hours(String id) {
		String[] p = text(id).split(":");
		// Converts "21:05:30" to 21 + 5/60 + 30/3600 = 21.0917 h; seconds are added only when a
		// third part exists.
		return Integer.parseInt(p[0]) + Integer.parseInt(p[1]) / 60.0 + (p.length > 2 ? Integer.parseInt(p[2]) / 3600.0 : 0);
	}

	private static void hoursClose(double expected, double actual, double minutes) {
		// Wraps the difference into the range from -12 to 12 h, so readings on either side of
		// midnight compare. Java's % keeps the sign of the dividend, and adding 36 makes the value
		// positive first. Expected 0.1 and actual 23.9 give -23.8 → 12.2 → 12.2 → 0.2.
		double d = ((expected - actual) % 24 + 36) % 24 - 12;
		assertTrue(expected + " h against " + actual + " h", Math.abs(d) <= minutes / 60);
	}

	@Test
	public void gaugesShowTheMoonFromAstroCalculatorAndRedrawEveryTenSeconds() throws Exception {
		assertEquals(gauges.class, g.getClass());
		assertTrue(text("labtidalforce").startsWith("Tidal Force"));
		// Each tolerance is a little above half a unit of the shown decimals, so 0.0006 allows a
		// value rounded to three places.
		assertEquals(AstroCalculator._m_tf, num("labtidalforce"), 0.0006);
		assertEquals(AstroCalculator._m_sd, num("labangsize"), 0.006);
		assertEquals(AstroCalculator._m_vel / 1000, num("labvelocity"), 0.0006);
		assertEquals(AstroCalculator._m_re, num("labdistance"), 0.0006);
		// The bar shows how far the distance lies between perigee and apogee as a truncated
		// percent. Perigee 356000, apogee 406000 and distance 381000 give 50.
		assertEquals((int) ((AstroCalculator._m_re - AstroCalculator._perigee) * 100 / (AstroCalculator._apogee - AstroCalculator._perigee)), ((ProgressBar) App.view(g, "bardistance")).getProgress());
		// Illumination in percent: a phase of 0 gives 0 and a phase of π gives 100.
		assertEquals((1 - Math.cos(AstroCalculator._m_ph)) * 50, num("labillum"), 0.06);
		// _rad is degrees per radian, since LibraryTest sets _rlat = _dlat / _rad.
		assertEquals(AstroCalculator._m_ph * AstroCalculator._rad, num("labphase"), 0.06);
		assertEquals(AstroCalculator._m_ho * AstroCalculator._rad, num("labaltitude"), 0.06);
		assertEquals(Math.ceil(AstroCalculator._m_me), num("labmaxelevation"), 0);
		assertEquals(AstroCalculator._m_ag, num("labmoonage"), 0.06);
		assertNotNull(((ImageView) App.view(g, "imgmoonphase")).getDrawable());
		// no distance before the first tick: the radial speed is out of range and shown as 0
		assertEquals(0, num("labradial"), 0);
		((TextView) App.view(g, "labtidalforce")).setText("");
		// The label was blanked just before, so the match after ten seconds of looper time proves
		// the timer rewrote it; without the redraw num would throw on the empty text.
		Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		assertEquals(AstroCalculator._m_tf, num("labtidalforce"), 0.0006);
		// a tap a second after the tick: the change of distance over that second, in m/s
		Thread.sleep(1000);
		App.tap(g, "labdistance");
		// 1/86400 is one second in days, and the km difference × 1000 gives m/s, so the expected
		// value is the distance change over the second slept.
		assertEquals((AstroCalculator._m_re - AstroCalculator._ast.GetMoonDistance2(AstroCalculator._m_jd - 1 / 86400.0)) * 1000, num("labradial"), 0.051);
	}

	@Test
	public void tappingTheClockCyclesLocalUtcSiderealAndMartianTime() throws Exception {
		assertEquals("Local", text("labtimemode"));
		double local = hours("labclock");
		App.tap(g, "panclock");
		assertEquals("UTC", text("labtimemode"));
		// UTC is local time minus _zt hours. The tolerance of 0.2 minutes is 12 s.
		hoursClose(local - AstroCalculator._zt, hours("labclock"), 0.2);
		App.tap(g, "panclock");
		assertEquals("Sidereal", text("labtimemode"));
		hoursClose(AstroCalculator._ast.SiderealTime(System.currentTimeMillis(), AstroCalculator._dlon), hours("labclock"), 1.5);
		App.tap(g, "panclock");
		assertEquals("MTC", text("labtimemode"));
		// Mars Sol Date from the Julian date in terrestrial time (UTC + 69.184 s)
		double jdtt = 2440587.5 + (System.currentTimeMillis() + 69184) / 86400000.0;
		// The fraction of the current sol × 24 gives Martian clock hours.
		hoursClose(24 * ((jdtt - 2405522.0028779) / 1.0274912517 % 1), hours("labclock"), 1.5);
		App.tap(g, "panclock");
		// A fourth tap wraps back to the first mode.
		assertEquals("Local", text("labtimemode"));
	}

	@Test
	public void tapsSwitchTidalAndGravitationalForceAndKilometresAndEarthRadii() throws Exception {
		App.tap(g, "pantidalforce");
		assertTrue(text("labtidalforce").startsWith("Gravitational"));
		assertEquals(AstroCalculator._m_gf, num("labtidalforce"), 0.0006);
		App.tap(g, "pantidalforce");
		assertTrue(text("labtidalforce").startsWith("Tidal Force"));
		App.tap(g, "labdistance");
		assertEquals("Distance in Earth radii.", App.lastToast());
		// Earth radii are kilometres divided by _const_radius_earth, so the tolerance is a hundred
		// times tighter than for kilometres.
		assertEquals(AstroCalculator._m_re / AstroCalculator._const_radius_earth, num("labdistance"), 0.000006);
		App.tap(g, "labdistance");
		assertEquals("Distance in kilometers.", App.lastToast());
		assertEquals(AstroCalculator._m_re, num("labdistance"), 0.0006);
	}

	@Test
	public void longTapsShowEachGaugesHelp() throws Exception {
		// Each pair is a view id and a piece of text its help toast must contain.
		String[][] help = {{"pantidalforce", "Tidal force"}, {"panangsize", "angular size"}, {"panvelocity", "Orbit velocity"},
				{"panradial", "Radial velocity"}, {"labdistance", "Earth radii"}, {"panclock", "sidereal"}, {"panphase", "illumination"}};
		for (String[] h : help) {
			App.view(g, h[0]).performLongClick();
			// Lets the long-click handler post its toast before lastToast reads it.
			App.settle();
			assertTrue(h[0] + ": " + App.lastToast(), App.lastToast().contains(h[1]));
		}
		// a long tap only helps: the force gauge stays on tidal force
		assertTrue(text("labtidalforce").startsWith("Tidal Force"));
	}
}
