// Stand-in for the B4A runtime's layout loader. The app's layouts are Android XML layouts named as
// the code names them; loading one inflates it into the parent, binds the module's view fields by
// name (_labclock <- id labclock), wires the events whose subs exist and runs the designer script
// LS_<layout> (general, then the variant for the screen's shape).
package anywheresoftware.b4a.keywords;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.LinkedHashMap;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ViewWrapper;

public class LayoutBuilder {
	private static double scaleRate;
	private static int width, height;
	private static float density;

	/** Views whose text size a designer script sets. */
	public interface DesignerTextSizeMethod {
		void setTextSize(float size);

		float getTextSize();
	}

	public static class ViewWrapperAndAnchor {
		public final ViewWrapper<?> vw;

		public ViewWrapperAndAnchor(ViewWrapper<?> vw) {
			this.vw = vw;
		}
	}

	public static void setScaleRate(double rate) {
		scaleRate = rate;
	}

	/** B4A's AutoScaleAll: sizes, places and text grow with the screen, at the scale rate. */
	public static void scaleAll(LinkedHashMap<String, ViewWrapperAndAnchor> views) {
		double scale = 1 + scaleRate * ((width + height) / density / (320 + 480) - 1);
		for (ViewWrapperAndAnchor v : views.values()) {
			ViewWrapper<?> w = v.vw;
			w.setLeft((int) (w.getLeft() * scale));
			w.setTop((int) (w.getTop() * scale));
			w.setWidth((int) (w.getWidth() * scale));
			w.setHeight((int) (w.getHeight() * scale));
			if (w.getObject() instanceof TextView) {
				TextView t = (TextView) w.getObject();
				t.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (t.getTextSize() * scale));
			}
		}
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	public static void loadLayout(String name, BA ba, ViewGroup parent) throws Exception {
		int id = ba.context.getResources().getIdentifier(name, "layout", BA.applicationContext.getPackageName());
		if (id == 0)
			throw new RuntimeException("Layout not found: " + name);
		BALayout holder = new BALayout(ba.context);
		ViewGroup root = (ViewGroup) LayoutInflater.from(ba.context).inflate(id, holder, false);
		width = parent.getWidth();
		height = parent.getHeight();
		density = ba.context.getResources().getDisplayMetrics().density;
		LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<String, ViewWrapperAndAnchor>();
		while (root.getChildCount() > 0) {
			View v = root.getChildAt(0);
			root.removeViewAt(0);
			ViewGroup.LayoutParams lp = v.getLayoutParams();
			if (lp.width == ViewGroup.LayoutParams.MATCH_PARENT)
				lp.width = width;
			if (lp.height == ViewGroup.LayoutParams.MATCH_PARENT)
				lp.height = height;
			parent.addView(v);
			bind(v, ba, views);
		}
		Class<?> script;
		try {
			script = Class.forName(ba.packageName + ".designerscripts.LS_" + name);
		} catch (ClassNotFoundException e) {
			return;
		}
		String variant = width < height ? "LS_320x480_1" : "LS_480x320_1";
		for (String sub : new String[] {"LS_general", variant}) {
			try {
				Method m = script.getMethod(sub, LinkedHashMap.class, int.class, int.class, float.class);
				m.invoke(null, views, width, height, density);
			} catch (NoSuchMethodException e) {
				// this layout has no such variant
			}
		}
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	private static void bind(View v, BA ba, LinkedHashMap<String, ViewWrapperAndAnchor> views) throws Exception {
		if (v.getId() != View.NO_ID) {
			String name = v.getResources().getResourceEntryName(v.getId()).toLowerCase(BA.cul);
			ViewWrapper w = null;
			Object module = ba.activity;
			Field f = null;
			try {
				f = module.getClass().getField("_" + name);
			} catch (NoSuchFieldException e) {
				// the module does not bind this view
			}
			if (f != null && ViewWrapper.class.isAssignableFrom(f.getType())) {
				w = (ViewWrapper) f.get(java.lang.reflect.Modifier.isStatic(f.getModifiers()) ? null : module);
				if (w == null) {
					w = (ViewWrapper) f.getType().newInstance();
					f.set(java.lang.reflect.Modifier.isStatic(f.getModifiers()) ? null : module, w);
				}
			}
			if (w == null)
				w = new ViewWrapper();
			w.setObject(v);
			w.innerInitialize(ba, name, true);
			views.put(name, new ViewWrapperAndAnchor(w));
		}
		if (v instanceof ViewGroup && !(v instanceof android.widget.AdapterView)) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++)
				bind(g.getChildAt(i), ba, views);
		}
	}
}
