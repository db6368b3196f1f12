package zentario.com_moon.watcher_paid;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import zentario.com_astroplus.AstroPlus;
import zentario.com_moonphases.MoonPhases;
import zentario.com_nz177jp.astro_galilean.library.language;

/** The library calls, with values from the almanac. */
@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
	private static final long MINUTE = 60000;

	private static int minutes(String hhmm) {
		return Integer.parseInt(hhmm.substring(0, 2)) * 60 + Integer.parseInt(hhmm.substring(3, 5));
	}

	@Test
	public void astroPlusSunAndMoonRiseAndSet() {
		AstroPlus ast = new AstroPlus();
		// Greenwich at the June solstice 2020, BST: sunrise 04:43, sunset 21:21
		String[] sun = ast.Sun(21, 6, 2020, 51.48, 0, 1).clone();
		assertEquals(4 * 60 + 43, minutes(sun[0]), 2);
		assertEquals(21 * 60 + 21, minutes(sun[1]), 2);
		// full Moon of 5 July 2020: the Moon rises near sunset and sets near sunrise
		String[] sunJuly = ast.Sun(5, 7, 2020, 51.48, 0, 1).clone();
		String[] moon = ast.Moon(5, 7, 2020, 51.48, 0, 1).clone();
		assertEquals(minutes(sunJuly[1]), minutes(moon[0]), 60);
		assertEquals(minutes(sunJuly[0]), minutes(moon[1]), 60);
		// Moon and Sun hand back one array, so a caller keeps its copy before the next call
		assertTrue(ast.Moon(5, 7, 2020, 51.48, 0, 1) == ast.Sun(5, 7, 2020, 51.48, 0, 1));
	}

	@Test
	public void astroPlusJulianDayMoonDataAndSiderealTime() {
		AstroPlus ast = new AstroPlus();
		assertEquals(2440587.5, ast.Julianday2(0, 0), 1e-9);
		assertEquals(2440587.5 - 1 / 24.0, ast.Julianday2(0, 1), 1e-9);
		// 2000-01-01 12:00 UT: Greenwich mean sidereal time 18.697 h, 6 h more at 90° E
		long j2000 = 946728000000L;
		assertEquals(18.697, ast.SiderealTime(j2000, 0), 0.01);
		assertEquals(0.697, ast.SiderealTime(j2000, 90), 0.01);
		// new Moon of 2000-01-06 18:14 UT and full Moon of 2000-01-21 04:40 UT (ages in days)
		double age = ast.GetMoonData2(ast.Julianday2(947182440000L, 0))[1];
		assertTrue(age < 0.3 || age > 29.2);
		double[] full = ast.GetMoonData2(ast.Julianday2(948429600000L, 0));
		assertEquals(14.77, full[1], 0.3);
		assertEquals(Math.PI, full[0], 0.1);
	}

	@Test
	public void moonPhasesOfALunation() {
		MoonPhases mp = new MoonPhases();
		mp.setTimeZoneOffset(0);
		// lunation 0 begins with the new Moon of 2000-01-06 18:14 UT; its full Moon is 2000-01-21 04:40 UT
		assertEquals(947182440000L, mp.MoonPhaseByLunation(0, 0), 10 * MINUTE);
		assertEquals(948429600000L, mp.MoonPhaseByLunation(0, 2), 10 * MINUTE);
		// new Moon of 2020-07-20 17:33 UT is lunation 254; a day before it is still 253
		assertEquals(1595266380000L, mp.MoonPhaseByLunation(254, 0), 10 * MINUTE);
		assertEquals(254, mp.LunationNumber(1595266380000L + 3600000));
		assertEquals(253, mp.LunationNumber(1595266380000L - 86400000));
		mp.setTimeZoneOffset(2);
		assertEquals(947182440000L + 7200000, mp.MoonPhaseByLunation(0, 0), 10 * MINUTE);
	}

	@Test
	public void languageTranslatesPerCode() throws Exception {
		assertEquals("Sprache \u00e4ndern", language._trans(null, "Change language", 1));
		assertEquals("Changer de langue", language._trans(null, "Change language", 3));
		assertEquals("Toggle labels", language._trans(null, "Toggle labels", 0));
		assertEquals("Toggle labels", language._trans(null, "Toggle labels", 9));
	}

	@Test
	public void computeMoonForAGivenTime() throws Exception {
		AstroCalculator._process_globals();
		w_calc._process_globals();
		AstroCalculator._dlat = 51.48;
		AstroCalculator._rlat = AstroCalculator._dlat / AstroCalculator._rad;
		// perigee of 2016-11-14 11:22 UT: 356,509 km, 33.5' across, nearly full
		AstroCalculator._computemoon(null, 1479122520000L);
		assertEquals(356509, AstroCalculator._m_re, 500);
		assertEquals(14.5, AstroCalculator._m_ag, 1);
		assertTrue(AstroCalculator._m_tf > 1);
		assertArrayEquals(new boolean[] {true, true}, new boolean[] {AstroCalculator._moon_riseset[0].contains(":"), AstroCalculator._moon_riseset[1].contains(":")});
		// first quarter of 2016-11-07 19:51 UT: the sub-solar point lies 90° from the sub-Earth point
		AstroCalculator._computemoon(null, 1478548260000L);
		w_calc._computemoon(null, 1478548260000L);
		assertEquals(90, Math.abs(AstroCalculator._moon_sub_s_lon - AstroCalculator._moon_sub_e_lon), 1);
		assertEquals(AstroCalculator._moon_sub_s_lon, w_calc._moon_sub_s_lon, 0.01);
	}
}
