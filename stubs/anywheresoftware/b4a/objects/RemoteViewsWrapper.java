// Stand-in for the B4A runtime's RemoteViews (home-screen widgets).
package anywheresoftware.b4a.objects;

import android.content.Intent;
import android.graphics.Bitmap;

import anywheresoftware.b4a.BA;

public class RemoteViewsWrapper {
	public static RemoteViewsWrapper createRemoteViews(BA ba, int layoutId, String layoutName, String eventName) {
		throw new UnsupportedOperationException("TODO");
	}

	public void SetText(BA ba, String viewName, CharSequence text) {}
	public void SetImage(BA ba, String viewName, Bitmap bitmap) {}
	public void SetVisible(BA ba, String viewName, boolean visible) {}
	public void UpdateWidget(BA ba) {}

	public boolean HandleWidgetEvents(BA ba, Intent intent) {
		return false;
	}
}
