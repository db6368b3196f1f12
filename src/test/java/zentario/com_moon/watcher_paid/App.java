package zentario.com_moon.watcher_paid;

import android.app.Activity;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowApplication;

/** Drives the app under Robolectric as a user would: launch, settle, tap menu items and views. */
public class App {
	private static final String[] MODULE_STATE = {"processBA", "mostCurrent", "previousOne"};

	/** The running services, by class. */
	private static final Map<Class<?>, ServiceController<?>> services = new HashMap<Class<?>, ServiceController<?>>();
	private static int widgetIds;

	/** A new process: every module's static state back to its start. */
	public static void reset() throws Exception {
		services.clear();
		for (String m : new String[] {"main", "settings", "obsclock", "gauges", "fovscope", "fovsim", "criticalsampling", "fovcalc", "moonatlas", "widget", "slideshow_widget"}) {
			Class<?> cls;
			try {
				cls = Class.forName("zentario.com_moon.watcher_paid." + m);
			} catch (ClassNotFoundException e) {
				continue;
			}
			for (Field f : cls.getDeclaredFields()) {
				if (!Modifier.isStatic(f.getModifiers()) || Modifier.isFinal(f.getModifiers()))
					continue;
				f.setAccessible(true);
				if (f.getName().equals("isFirst"))
					f.set(null, true);
				else if (f.getName().equals("afterFirstLayout") || f.getName().equals("processGlobalsRun"))
					f.set(null, false);
				else if (java.util.Arrays.asList(MODULE_STATE).contains(f.getName()))
					f.set(null, null);
			}
		}
	}

	public static void settle() {
		Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
	}

	public static <T extends Activity> T launch(Class<T> cls) {
		ActivityController<T> c = Robolectric.buildActivity(cls).setup();
		settle();
		return c.get();
	}

	public static List<String> menu(Activity a) {
		List<String> titles = new ArrayList<String>();
		Menu m = Shadows.shadowOf(a).getOptionsMenu();
		for (int i = 0; m != null && i < m.size(); i++)
			titles.add(m.getItem(i).getTitle().toString());
		return titles;
	}

	/** Taps the menu item with that title and returns the activity it starts, if any. */
	public static Activity tapMenu(Activity a, String title) throws Exception {
		Menu m = Shadows.shadowOf(a).getOptionsMenu();
		for (int i = 0; i < m.size(); i++) {
			MenuItem item = m.getItem(i);
			if (item.getTitle().toString().contains(title)) {
				((com.android.internal.view.menu.MenuItemImpl) item).invoke();
				settle();
				return next(a);
			}
		}
		throw new AssertionError("no menu item " + title + " in " + menu(a));
	}

	/** The activity that a started, launched as Android would. */
	@SuppressWarnings("unchecked")
	public static Activity next(Activity a) throws Exception {
		android.content.Intent i = Shadows.shadowOf(a).getNextStartedActivity();
		if (i == null)
			return null;
		Activity b = Robolectric.buildActivity((Class<Activity>) Class.forName(i.getComponent().getClassName()), i).setup().get();
		settle();
		return b;
	}

	public static <V extends View> V view(Activity a, String id) {
		return a.findViewById(a.getResources().getIdentifier(id, "id", a.getPackageName()));
	}

	public static void tap(Activity a, String id) {
		view(a, id).performClick();
		settle();
	}

	public static List<String> texts(View v) {
		List<String> out = new ArrayList<String>();
		if (v.getVisibility() != View.VISIBLE)
			return out;
		if (v instanceof TextView && ((TextView) v).getText().length() > 0)
			out.add(((TextView) v).getText().toString());
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				out.addAll(texts(((ViewGroup) v).getChildAt(i)));
		return out;
	}

	/** Runs the services started so far as Android would: created once, then each start on the running one. */
	@SuppressWarnings("unchecked")
	public static void runServices() throws Exception {
		settle();
		ShadowApplication app = Shadows.shadowOf(RuntimeEnvironment.getApplication());
		for (Intent i; (i = app.getNextStartedService()) != null;) {
			Class<? extends Service> cls = (Class<? extends Service>) Class.forName(i.getComponent().getClassName());
			ServiceController<?> s = services.get(cls);
			if (s == null)
				services.put(cls, s = Robolectric.buildService(cls, i).create());
			s.withIntent(i).startCommand(0, 1);
			settle();
		}
	}

	/** Places the widget of that service module as a home screen would (a widget id bound to its receiver, the update broadcast) and returns the widget's view. */
	public static View placeWidget(Class<? extends Service> module) throws Exception {
		ComponentName receiver = new ComponentName(RuntimeEnvironment.getApplication(), module.getName() + "$" + module.getSimpleName() + "_BR");
		ShadowAppWidgetManager m = Shadows.shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
		int id = ++widgetIds;
		m.bindAppWidgetId(id, receiver);
		widgetBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(receiver).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {id}));
		return m.getViewFor(id);
	}

	/** Delivers the home screen's broadcast (update, disabled) to the widget's receiver named in it, as Android would, and runs the service. */
	public static void widgetBroadcast(Intent broadcast) throws Exception {
		BroadcastReceiver r = (BroadcastReceiver) Class.forName(broadcast.getComponent().getClassName()).getDeclaredConstructor().newInstance();
		r.onReceive(RuntimeEnvironment.getApplication(), broadcast);
		runServices();
	}

	/** The view of a placed widget with that id. */
	public static <V extends View> V view(View widget, String id) {
		return widget.findViewById(widget.getResources().getIdentifier(id, "id", widget.getContext().getPackageName()));
	}

	/** The text of a view of a placed widget (App.texts skips it: a widget is not in a window). */
	public static String text(View widget, String id) {
		return App.<TextView>view(widget, id).getText().toString();
	}

	/** Taps a view of a placed widget as the home screen would and runs the service it starts. */
	public static void tapWidget(View widget, String id) throws Exception {
		view(widget, id).performClick();
		runServices();
	}

	public static String lastToast() {
		return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
	}
}
