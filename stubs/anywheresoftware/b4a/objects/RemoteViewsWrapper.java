// Stand-in for the B4A runtime's RemoteViews (home-screen widgets), through Android's RemoteViews and
// AppWidgetManager. Views are named as in the layout (ids lower-cased); each update sends the widget
// the latest text, picture and visibility of each view, and a tap on a view whose <view>_click sub
// exists starts the service with the view's name, which HandleWidgetEvents raises as that event.
package anywheresoftware.b4a.objects;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.RemoteViews;

import java.util.LinkedHashMap;
import java.util.function.Consumer;

import anywheresoftware.b4a.BA;

public class RemoteViewsWrapper {
	/** The extra of a tap's intent that names the view tapped. */
	public static final String CLICKED_VIEW = "b4a_widget_view";
	private int layoutId;
	private String eventName;
	/** The latest setting of each view, by view and kind. */
	private final LinkedHashMap<String, Consumer<RemoteViews>> settings = new LinkedHashMap<String, Consumer<RemoteViews>>();

	public static RemoteViewsWrapper createRemoteViews(BA ba, int layoutId, String layoutName, String eventName) {
		RemoteViewsWrapper rv = new RemoteViewsWrapper();
		rv.layoutId = layoutId;
		rv.eventName = eventName.toLowerCase(BA.cul);
		return rv;
	}

	private static int id(String viewName) {
		Context c = BA.applicationContext;
		int id = c.getResources().getIdentifier(viewName.toLowerCase(BA.cul), "id", c.getPackageName());
		if (id == 0)
			throw new RuntimeException("View not found: " + viewName);
		return id;
	}

	public void SetText(BA ba, String viewName, CharSequence text) {
		final int id = id(viewName);
		settings.put(id + ":text", v -> v.setTextViewText(id, text));
	}

	public void SetImage(BA ba, String viewName, Bitmap bitmap) {
		final int id = id(viewName);
		settings.put(id + ":image", v -> v.setImageViewBitmap(id, bitmap));
	}

	public void SetVisible(BA ba, String viewName, boolean visible) {
		final int id = id(viewName);
		settings.put(id + ":visible", v -> v.setViewVisibility(id, visible ? View.VISIBLE : View.GONE));
	}

	/** Sends the views to every widget of the module's receiver (module$module_BR). */
	public void UpdateWidget(BA ba) throws ClassNotFoundException {
		Context c = BA.applicationContext;
		RemoteViews views = new RemoteViews(c.getPackageName(), layoutId);
		for (Consumer<RemoteViews> s : settings.values())
			s.accept(views);
		Class<?> service = Class.forName(ba.className);
		for (String sub : ba.htSubs.keySet()) {
			if (!sub.endsWith("_click"))
				continue;
			String view = sub.substring(0, sub.length() - "_click".length());
			int id = c.getResources().getIdentifier(view, "id", c.getPackageName());
			if (id == 0)
				continue;
			Intent i = new Intent(c, service).putExtra(CLICKED_VIEW, view);
			views.setOnClickPendingIntent(id, PendingIntent.getService(c, id, i, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
		}
		AppWidgetManager m = AppWidgetManager.getInstance(c);
		ComponentName receiver = new ComponentName(c, ba.className + "$" + service.getSimpleName() + "_BR");
		m.updateAppWidget(m.getAppWidgetIds(receiver), views);
	}

	/** Raises a tap as <view>_click, the widget's update as <event>_requestupdate and its removal as <event>_disabled; false for any other intent. */
	public boolean HandleWidgetEvents(BA ba, Intent intent) {
		if (intent == null)
			return false;
		String view = intent.getStringExtra(CLICKED_VIEW);
		if (view != null)
			ba.raiseEvent(null, view + "_click");
		else if (AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(intent.getAction()))
			ba.raiseEvent(null, eventName + "_requestupdate");
		else if (AppWidgetManager.ACTION_APPWIDGET_DISABLED.equals(intent.getAction()))
			ba.raiseEvent(null, eventName + "_disabled");
		else
			return false;
		return true;
	}
}
