// Stand-in for the B4A runtime's DateTime: ticks are milliseconds since 1970, read in the device's
// time zone.
package anywheresoftware.b4a.keywords;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateTime {
	public static final long TicksPerSecond = 1000, TicksPerMinute = 60 * TicksPerSecond, TicksPerHour = 60 * TicksPerMinute, TicksPerDay = 24 * TicksPerHour;
	private static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
	private static SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");

	public static long getNow() {
		return System.currentTimeMillis();
	}

	public static void setTimeFormat(String pattern) {
		timeFormat = new SimpleDateFormat(pattern);
	}

	public static void setDateFormat(String pattern) {
		dateFormat = new SimpleDateFormat(pattern);
	}

	public static String getDeviceDefaultDateFormat() {
		java.text.DateFormat f = java.text.DateFormat.getDateInstance(java.text.DateFormat.SHORT);
		return f instanceof SimpleDateFormat ? ((SimpleDateFormat) f).toPattern() : "MM/dd/yyyy";
	}

	/** The ticks of the date, read with the date format, at midnight in the device's zone. */
	public static long DateParse(String date) throws java.text.ParseException {
		dateFormat.setTimeZone(TimeZone.getDefault());
		return dateFormat.parse(date).getTime();
	}

	public static long Add(long ticks, int years, int months, int days) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(ticks);
		c.add(Calendar.YEAR, years);
		c.add(Calendar.MONTH, months);
		c.add(Calendar.DAY_OF_MONTH, days);
		return c.getTimeInMillis();
	}

	public static String Time(long ticks) {
		// The zone is reset to the device's on each call, as in Date and DateParse, so text is
		// always in the device's zone, whereas B4A formats in any zone set with
		// DateTime.SetTimeZone.
		timeFormat.setTimeZone(TimeZone.getDefault());
		return timeFormat.format(new Date(ticks));
	}

	public static String Date(long ticks) {
		dateFormat.setTimeZone(TimeZone.getDefault());
		return dateFormat.format(new Date(ticks));
	}

	private static int get(long ticks, int field) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(ticks);
		return c.get(field);
	}

	public static int GetYear(long ticks) { return get(ticks, Calendar.YEAR); }
	public static int GetMonth(long ticks) { return get(ticks, Calendar.MONTH) + 1; }
	public static int GetDayOfMonth(long ticks) { return get(ticks, Calendar.DAY_OF_MONTH); }
	public static int GetDayOfYear(long ticks) { return get(ticks, Calendar.DAY_OF_YEAR); }
	public static int GetHour(long ticks) { return get(ticks, Calendar.HOUR_OF_DAY); }
	public static int GetMinute(long ticks) { return get(ticks, Calendar.MINUTE); }
	public static int GetSecond(long ticks) { return get(ticks, Calendar.SECOND); }

	/** The device's offset from UTC at that moment, in hours. */
	public static double GetTimeZoneOffsetAt(long ticks) {
		return TimeZone.getDefault().getOffset(ticks) / (double) TicksPerHour;
	}
}
