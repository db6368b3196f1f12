/*
 * Robolectric tests of the widget home-screen widget, each starting from App.reset. The first test
 * saves a location through the Settings screen, fires the next AlarmManager alarm by hand and runs
 * pending services. It then checks rise and set against AstroPlus for the shown date and checks
 * every other label against a regular expression. The others tap labnext, labprev, labnow and
 * lablibhead, comparing the labdate day offset and the libration labels with w_calc's fields. They
 * also check that imgmoon starts main and that the disabled broadcast stops the service.
 */
package zentario.com_moon.watcher_paid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import zentario.com_astroplus.AstroPlus;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest {
	/**
	 * The labdate pattern is a month abbreviation, day, year and 24-hour time to the minute. The
	 * tests format with it and days parses with it, in the default locale and time zone.
	 */
	private static final SimpleDateFormat LABDATE = new SimpleDateFormat("MMM dd, yyyy HH:mm");

	@Before
	public void newProcess() throws Exception {
		App.reset();
	}

	@Test
	public void showsTheMoonAtTheSavedLocationAndRefreshesEachMinute() throws Exception {
		long placed = System.currentTimeMillis();
		View w = App.placeWidget(widget.class);
		// Right after placing, no location has been saved yet, so the widget's first toast asks
		// for Settings.
		assertEquals("Widget message: Please launch Lunar Imaging App Settings to enter your location.", App.lastToast());
		Activity s = App.tapMenu(App.launch(main.class), "Settings");
		((EditText) App.view(s, "editlat")).setText("52.5");
		((EditText) App.view(s, "editlon")).setText("13.4");
		((EditText) App.view(s, "editdst")).setText("1");
		App.tap(s, "btnsave");
		// the next refresh, at the start of the next minute, reads the saved location
		ShadowAlarmManager alarms = shadowOf((AlarmManager) s.getSystemService(Context.ALARM_SERVICE));
		ShadowAlarmManager.ScheduledAlarm next = alarms.getNextScheduledAlarm();
		long at = next.getTriggerAtMs();
		// The alarm must fall on a whole minute, after placing and within one minute of now. For
		// example, if the widget is placed at 90500 ms, the next minute starts at 120000, and
		// 120000 % 60000 is 0.
		assertTrue(at % 60000 == 0 && at > placed && at <= System.currentTimeMillis() + 60000);
		// Sending the alarm's PendingIntent by hand and then running services performs the refresh
		// without waiting for real time.
		next.operation.send();
		App.runServices();
		assertEquals("Location saved.", App.lastToast());
		long t = widget._thisdate;
		assertEquals(LABDATE.format(t), App.text(w, "labdate"));
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(t);
		// The expected rise and set come from AstroPlus for the calendar day of _thisdate.
		// Calendar's 0-based month is made 1-based, and the zone in hours gets 1 added for the
		// saved daylight saving, so an offset of 3600000 ms gives 2.0.
		String[] riseSet = new AstroPlus().Moon(c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.MONTH) + 1, c.get(Calendar.YEAR), 52.5, 13.4, TimeZone.getDefault().getOffset(t) / 3600000.0 + 1);
		assertEquals("Rise\n" + riseSet[0], App.text(w, "labrise"));
		assertEquals("Set\n" + riseSet[1], App.text(w, "labset"));
		// Each pair is a label id and the pattern its whole text must match. labinc must be empty
		// because no day step was taken.
		String[][] formats = {{"lablunation", "\\d+"}, {"labage", "\\d+(\\.\\d)?d"}, {"labphase", "\\d+(\\.\\d)?%"},
				{"labdist", "\\d{6} km"}, {"labsize", "ø\\d\\d(\\.\\d+)?'"}, {"labphasename", ".+\nin \\w+"},
				{"lablibhead", "Libration in\n.+"}, {"lab_liblat", "-?\\d+(\\.\\d+)?°"}, {"lab_liblon", "-?\\d+(\\.\\d+)?°"},
				{"labcolong", "Colongitude: \\d+(\\.\\d+)?°"}, {"labsid", "Sidereal: \\d\\d:\\d\\d"},
				{"labmaxalt", "\\d+°"}, {"labalt", "-?\\d+(\\.\\d)?°"}, {"labinc", ""}};
		for (String[] f : formats)
			assertTrue(f[0] + ": " + App.text(w, f[0]), App.text(w, f[0]).matches(f[1]));
		assertNotNull(App.<ImageView>view(w, "imgmoon").getDrawable());
	}

	private static long days(long from, View w) throws Exception {
		// Whole days between from and the shown date. Rounding absorbs the minutes that pass and a
		// daylight-saving hour: 82800000 ms (23 hours) and 90000000 ms both give 1.
		return Math.round((LABDATE.parse(App.text(w, "labdate")).getTime() - from) / 86400000.0);
	}

	@Test
	public void prevNextNowStepTheDayAndLibHeadSwitchesToTheSubSolarPoint() throws Exception {
		View w = App.placeWidget(widget.class);
		long today = LABDATE.parse(App.text(w, "labdate")).getTime();
		App.tapWidget(w, "labnext");
		assertEquals("+1", App.text(w, "labinc"));
		assertEquals(1, days(today, w));
		// Two taps of labprev from +1 land on -1, so labinc shows the net offset from today.
		App.tapWidget(w, "labprev");
		App.tapWidget(w, "labprev");
		assertEquals("-1", App.text(w, "labinc"));
		assertEquals(-1, days(today, w));
		App.tapWidget(w, "lablibhead");
		assertEquals("Subsolar\nLatitude       Longitude", App.text(w, "lablibhead"));
		// The expected text is w_calc's sub-solar latitude rounded to 2 places and written by
		// NumberToString, so a whole value shows without a decimal point.
		assertEquals(BA.NumberToString(Common.Round2(w_calc._moon_sub_s_lat, 2)) + "°", App.text(w, "lab_liblat"));
		App.tapWidget(w, "labnow");
		assertEquals("Reset to current time.", App.lastToast());
		assertEquals("", App.text(w, "labinc"));
		assertEquals(0, days(today, w));
		// labnow resets the day but keeps the Subsolar view. Only another lablibhead tap switches
		// back to libration, whose latitude comes from _moon_sub_e_lat.
		assertTrue(App.text(w, "lablibhead").startsWith("Subsolar"));
		App.tapWidget(w, "lablibhead");
		assertTrue(App.text(w, "lablibhead").startsWith("Libration in"));
		assertEquals(BA.NumberToString(Common.Round2(w_calc._moon_sub_e_lat, 2)) + "°", App.text(w, "lab_liblat"));
	}

	@Test
	public void imgMoonOpensTheAppLabelsExplainAndRemovalStopsTheService() throws Exception {
		View w = App.placeWidget(widget.class);
		App.tapWidget(w, "imgmoon");
		// imgmoon's click must start main. Robolectric records started activities rather than
		// showing them, so the intent is read back here.
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(main.class.getName(), started.getComponent().getClassName());
		App.tapWidget(w, "labdist");
		assertEquals("Center distance in kilometers.", App.lastToast());
		// Android sends ACTION_APPWIDGET_DISABLED when the last instance of a widget is removed.
		// Here it goes straight to widget_BR, and the service must then have stopped itself.
		App.widgetBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_DISABLED).setComponent(new ComponentName(RuntimeEnvironment.getApplication(), widget.widget_BR.class)));
		assertTrue(shadowOf(widget.mostCurrent).isStoppedBySelf());
	}
}
