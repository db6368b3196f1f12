// Stand-in for the B4A runtime's BA, written from the app's calls: the module plumbing. Events are
// raised by reflection on the module's _name subs; the UI thread is Android's main looper.
package anywheresoftware.b4a;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Locale;

public class BA {
	public static Handler handler = new Handler(Looper.getMainLooper());
	public static Context applicationContext;
	public static final Locale cul = Locale.US;
	/** The sender of the event being raised, read by Common.Sender. */
	public static final ThreadLocal<Object> senderHolder = new ThreadLocal<Object>();
	public final Context context;
	public final Activity activity;
	public final BALayout vg;
	public final BA processBA;
	public final SharedProcessBA sharedProcessBA;
	public final String packageName;
	public final String className;
	public HashMap<String, Method> htSubs;
	/** Subs waiting (Wait For) on an event, by event name. */
	private final HashMap<String, ResumableSub> waitFor = new HashMap<String, ResumableSub>();
	public Service service;

	public static class SharedProcessBA {
		public WeakReference<BA> activityBA;
		boolean isActivityPaused = true;
		Exception lastException;
	}

	@Retention(RetentionPolicy.RUNTIME) public @interface Author { String value(); }
	@Retention(RetentionPolicy.RUNTIME) public @interface ShortName { String value(); }
	@Retention(RetentionPolicy.RUNTIME) public @interface Version { float value(); }

	/** A sub that waits (Wait For): resume is called again with the awaited event's parameters. */
	public abstract static class ResumableSub {
		public int state;
		public abstract void resume(BA ba, Object[] result) throws Exception;
	}

	public BA(Context context, BALayout vg, BA processBA, String packageName, String className) {
		this.context = context;
		this.activity = context instanceof Activity ? (Activity) context : null;
		this.vg = vg;
		this.processBA = processBA;
		this.sharedProcessBA = processBA == null ? new SharedProcessBA() : processBA.sharedProcessBA;
		this.packageName = packageName;
		this.className = className;
		applicationContext = context.getApplicationContext();
		anywheresoftware.b4a.keywords.Common.Density = context.getResources().getDisplayMetrics().density;
		if (handler.getLooper() != Looper.getMainLooper())
			handler = new Handler(Looper.getMainLooper());
	}

	public void waitFor(String event, ResumableSub sub) {
		process().waitFor.put(event.toLowerCase(cul), sub);
	}

	public void loadHtSubs(Class<?> cls) {
		htSubs = new HashMap<String, Method>();
		for (Method m : cls.getDeclaredMethods()) {
			if (m.getName().startsWith("_"))
				htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
		}
	}

	private BA process() {
		return processBA == null ? this : processBA;
	}

	public boolean subExists(String sub) {
		BA p = process();
		return p.htSubs != null && p.htSubs.containsKey(sub.toLowerCase(cul));
	}

	public void setActivityPaused(boolean paused) {
		sharedProcessBA.isActivityPaused = paused;
	}

	public boolean isActivityPaused() {
		return sharedProcessBA.isActivityPaused;
	}

	public void setLastException(Exception e) {
		sharedProcessBA.lastException = e;
	}

	public Exception getLastException() {
		return sharedProcessBA.lastException;
	}

	public Object raiseEvent(Object sender, String event, Object... params) {
		return raiseEvent2(sender, false, event, false, params);
	}

	/** Calls the sub named event; events while the activity is paused are dropped. */
	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub, Object... params) {
		BA p = process();
		ResumableSub waiting = p.waitFor.remove(event.toLowerCase(cul));
		if (waiting != null) {
			try {
				waiting.resume(p, params);
			} catch (Exception e) {
				throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
			}
			return null;
		}
		Method m = p.htSubs == null ? null : p.htSubs.get(event.toLowerCase(cul));
		if (m == null) {
			if (throwErrorIfMissingSub)
				throw new RuntimeException("Sub " + event + " was not found.");
			return null;
		}
		if (!allowDuringPause && isActivityPaused()) {
			LogInfo("ignoring event: " + event);
			return null;
		}
		Object old = senderHolder.get();
		senderHolder.set(sender);
		try {
			return m.invoke(null, params == null ? new Object[0] : params);
		} catch (InvocationTargetException e) {
			Throwable t = e.getCause();
			throw t instanceof RuntimeException ? (RuntimeException) t : new RuntimeException(t);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		} finally {
			senderHolder.set(old);
		}
	}

	public void raiseEventFromUI(final Object sender, final String event, final Object... params) {
		handler.post(new Runnable() {
			public void run() {
				raiseEvent(sender, event, params);
			}
		});
	}

	public void raiseEventFromDifferentThread(Object sender, Object container, int taskId, String event, boolean throwErrorIfMissingSub, Object[] params) {
		raiseEventFromUI(sender, event, params);
	}

	/** No module of this app declares hooks. */
	public boolean runHook(String hookName, Object target, Object[] args) {
		return false;
	}

	/**
	 * Empty in this stub, so any activity result reaching a BA is dropped. B4A's BA passes it to
	 * the object that started the activity for a result.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public static boolean isShellModeRuntimeCheck(BA ba) {
		return false;
	}

	public static void LogInfo(String s) {
		Log.i("B4A", s);
	}

	public static CharSequence ObjectToCharSequence(Object o) {
		return o instanceof CharSequence ? (CharSequence) o : ObjectToString(o);
	}

	/** Numbers as NumberToString writes them. */
	public static String ObjectToString(Object o) {
		return o instanceof Double || o instanceof Float ? NumberToString(((Number) o).doubleValue()) : String.valueOf(o);
	}

	public static String NumberToString(double value) {
		if (value == Math.floor(value) && !Double.isInfinite(value) && Math.abs(value) < 1e15)
			return String.valueOf((long) value);
		return String.valueOf(value);
	}

	public static String NumberToString(float value) {
		return NumberToString((double) value);
	}

	public static String NumberToString(long value) {
		return String.valueOf(value);
	}

	public static String NumberToString(int value) {
		return String.valueOf(value);
	}

	public static boolean parseBoolean(String s) {
		return Boolean.parseBoolean(s.trim());
	}

	public static boolean ObjectToBoolean(Object o) {
		return o instanceof Boolean ? (Boolean) o : parseBoolean(String.valueOf(o));
	}

	public static double ObjectToNumber(Object o) {
		return o instanceof Number ? ((Number) o).doubleValue() : Double.parseDouble(String.valueOf(o).trim());
	}

	public static long ObjectToLongNumber(Object o) {
		return o instanceof Number ? ((Number) o).longValue() : Long.parseLong(String.valueOf(o).trim());
	}

	/** The index of the first value equal to o (numbers by value), or -1. */
	public static int switchObjectToInt(Object o, Object... values) {
		for (int i = 0; i < values.length; i++) {
			Object v = values[i];
			if (o instanceof Number && v instanceof Number ? ((Number) o).doubleValue() == ((Number) v).doubleValue() : String.valueOf(v).equals(String.valueOf(o)))
				return i;
		}
		return -1;
	}

	public static String TypeToString(Object o, boolean clazz) {
		return "[" + o.getClass().getSimpleName() + "]";
	}
}
