// Stand-in for the B4A runtime's Common keywords, written from the app's calls: maths, number
// formats, toasts, screen units, bitmaps and starting activities.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.Toast;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Random;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

public class Common {
	public static final boolean True = true, False = false;
	public static final Object Null = null;
	public static final String CRLF = "\n";
	public static final double cPI = Math.PI, PI = Math.PI;
	/**
	 * Starts at 1, so DipToCurrent returns the dip value unchanged unless code assigns Density,
	 * whereas B4A sets it from the device's display density (2 on a 320 dpi screen, for instance).
	 */
	public static float Density = 1;
	public static File File = null;
	public static DateTime DateTime = null;
	public static Colors Colors = null;
	public static Gravity Gravity = null;
	public static KeyCodes KeyCodes = null;
	public static TypefaceWrapper Typeface = null;
	private static final Random random = new Random();

	public static double Sin(double r) { return Math.sin(r); }
	public static double Cos(double r) { return Math.cos(r); }
	public static double Tan(double r) { return Math.tan(r); }
	public static double ASin(double v) { return Math.asin(v); }
	public static double ACos(double v) { return Math.acos(v); }
	public static double ATan(double v) { return Math.atan(v); }
	public static double ATan2(double y, double x) { return Math.atan2(y, x); }
	public static double SinD(double d) { return Math.sin(d / 180 * Math.PI); }
	public static double CosD(double d) { return Math.cos(d / 180 * Math.PI); }
	public static double TanD(double d) { return Math.tan(d / 180 * Math.PI); }
	public static double Sqrt(double v) { return Math.sqrt(v); }
	public static double Power(double b, double e) { return Math.pow(b, e); }
	public static double Abs(double v) { return Math.abs(v); }
	public static int Abs(int v) { return Math.abs(v); }
	public static double Floor(double v) { return Math.floor(v); }
	public static double Ceil(double v) { return Math.ceil(v); }
	public static long Round(double v) { return Math.round(v); }
	public static double Logarithm(double v, double base) { return Math.log(v) / Math.log(base); }
	public static boolean Not(boolean b) { return !b; }

	public static boolean IsNumber(String text) {
		try {
			Double.parseDouble(text.trim());
			return text.trim().length() > 0;
		} catch (NumberFormatException e) {
			return false;
		}
	}
	public static char Chr(int code) { return (char) code; }

	public static double Round2(double v, int digits) {
		double m = Math.pow(10, digits);
		return Math.round(v * m) / m;
	}

	/** A random integer from min (inclusive) to max (exclusive). */
	public static int Rnd(int min, int max) {
		return min + random.nextInt(max - min);
	}

	public static String NumberToString(double v) { return BA.NumberToString(v); }
	public static String NumberToString(float v) { return BA.NumberToString(v); }
	public static String NumberToString(int v) { return BA.NumberToString(v); }
	public static String NumberToString(long v) { return BA.NumberToString(v); }

	public static String NumberFormat(double number, int minimumIntegers, int maximumFractions) {
		return NumberFormat2(number, minimumIntegers, maximumFractions, 0, true);
	}

	public static String NumberFormat2(double number, int minimumIntegers, int maximumFractions, int minimumFractions, boolean groupingUsed) {
		DecimalFormat f = new DecimalFormat("0", DecimalFormatSymbols.getInstance(BA.cul));
		f.setMinimumIntegerDigits(minimumIntegers);
		f.setMaximumFractionDigits(maximumFractions);
		f.setMinimumFractionDigits(minimumFractions);
		f.setGroupingUsed(groupingUsed);
		f.setGroupingSize(3);
		return f.format(number);
	}

	public static void ToastMessageShow(CharSequence message, boolean longDuration) {
		Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	public static int DipToCurrent(int dip) {
		return (int) (dip * Density);
	}

	private static BA current(BA ba) {
		BA a = ba.sharedProcessBA.activityBA == null ? null : ba.sharedProcessBA.activityBA.get();
		return a != null ? a : ba;
	}

	public static int PerXToCurrent(float percent, BA ba) {
		return (int) (current(ba).vg.getWidth() * percent / 100);
	}

	public static int PerYToCurrent(float percent, BA ba) {
		return (int) (current(ba).vg.getHeight() * percent / 100);
	}

	/** The module given as its class or its name. */
	private static Class<?> module(Object module) throws ClassNotFoundException {
		return module instanceof Class ? (Class<?>) module : Class.forName(BA.applicationContext.getPackageName() + "." + String.valueOf(module).toLowerCase(BA.cul));
	}

	public static void StartActivity(BA ba, Object activity) throws ClassNotFoundException {
		Activity a = current(ba).activity;
		Intent i = new Intent(a != null ? a : BA.applicationContext, module(activity));
		if (a == null)
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		(a != null ? a : BA.applicationContext).startActivity(i);
	}

	/** Starts the service at the given time, through Android's alarm service. */
	public static void StartServiceAt(BA ba, Object service, long time, boolean duringSleep) throws ClassNotFoundException {
		Intent i = new Intent(BA.applicationContext, module(service));
		android.app.PendingIntent pi = android.app.PendingIntent.getService(BA.applicationContext, 1, i, android.app.PendingIntent.FLAG_UPDATE_CURRENT | android.app.PendingIntent.FLAG_IMMUTABLE);
		android.app.AlarmManager am = (android.app.AlarmManager) BA.applicationContext.getSystemService(android.content.Context.ALARM_SERVICE);
		am.set(duringSleep ? android.app.AlarmManager.RTC_WAKEUP : android.app.AlarmManager.RTC, time, pi);
	}

	/** Stops the service; an empty name is the calling service. */
	public static void StopService(BA ba, Object service) throws ClassNotFoundException {
		if ("".equals(service))
			ba.service.stopSelf();
		else
			BA.applicationContext.stopService(new Intent(BA.applicationContext, module(service)));
	}

	public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String fileName) throws java.io.IOException {
		CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
		b.Initialize(dir, fileName);
		return b;
	}

	public static CanvasWrapper.BitmapWrapper LoadBitmapResize(String dir, String fileName, int width, int height, boolean keepAspectRatio) throws java.io.IOException {
		CanvasWrapper.BitmapWrapper b = LoadBitmap(dir, fileName);
		Bitmap o = b.getObject();
		if (keepAspectRatio) {
			double s = Math.min(width / (double) o.getWidth(), height / (double) o.getHeight());
			width = (int) (o.getWidth() * s);
			height = (int) (o.getHeight() * s);
		}
		b.setObject(Bitmap.createScaledBitmap(o, Math.max(1, width), Math.max(1, height), true));
		return b;
	}

	/** The sub waits: it resumes when the event is raised. */
	public static void WaitFor(String event, BA ba, BA.ResumableSub sub, Object senderFilter) {
		// The sender filter is ignored here, so any raising of the event resumes the sub, whereas
		// B4A's Wait For with a sender filter resumes only on events from that sender.
		ba.waitFor(event, sub);
	}

	private static AlertDialog show(AlertDialog.Builder b, final BA ba, final String event, boolean cancelable) {
		b.setCancelable(cancelable);
		b.setOnCancelListener(new DialogInterface.OnCancelListener() {
			public void onCancel(DialogInterface d) {
				ba.raiseEventFromUI(d, event, DialogResponse.CANCEL);
			}
		});
		AlertDialog d = b.create();
		d.setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface d) {
				Msgbox.visible.remove(d);
			}
		});
		Msgbox.visible.add(d);
		d.show();
		return d;
	}

	/** Shows the message; the button tapped comes back as msgbox_result(DialogResponse). */
	public static Object Msgbox2Async(CharSequence message, CharSequence title, String positive, String cancel, String negative, CanvasWrapper.BitmapWrapper icon, final BA ba, boolean cancelable) {
		AlertDialog.Builder b = new AlertDialog.Builder(current(ba).activity).setMessage(message).setTitle(title);
		DialogInterface.OnClickListener l = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface d, int which) {
				ba.raiseEventFromUI(d, "msgbox_result", which == DialogInterface.BUTTON_NEUTRAL ? DialogResponse.CANCEL : which);
			}
		};
		return show(Msgbox.buttons(b, positive, cancel, negative, l, icon == null ? null : icon.getObject()), ba, "msgbox_result", cancelable);
	}

	/** Shows the list; the item chosen comes back as inputlist_result(index). */
	public static Object InputListAsync(List items, CharSequence title, int checkedItem, final BA ba, boolean cancelable) {
		CharSequence[] texts = new CharSequence[items.getSize()];
		for (int i = 0; i < texts.length; i++)
			texts[i] = String.valueOf(items.Get(i));
		DialogInterface.OnClickListener l = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface d, int which) {
				d.dismiss();
				ba.raiseEventFromUI(d, "inputlist_result", which);
			}
		};
		AlertDialog.Builder b = new AlertDialog.Builder(current(ba).activity).setTitle(title);
		if (checkedItem >= 0)
			b.setSingleChoiceItems(texts, checkedItem, l);
		else
			b.setItems(texts, l);
		return show(b, ba, "inputlist_result", cancelable);
	}

	public static Object Sender(BA ba) {
		return BA.senderHolder.get();
	}

	public static Exception LastException(BA ba) {
		return ba.getLastException();
	}

	public static void LogImpl(String id, String message, int color) {
		// The id and colour are dropped, so every message is logged the same way, whereas B4A's
		// LogColor shows the text in the given colour in the IDE's log.
		BA.LogInfo(message);
	}
}
