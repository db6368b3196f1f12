/*
 * Positions the views of one screen for a portrait 320x480 variant, while LS_general only scales.
 * After scaling at rate 0.3, the portrait method stacks a square image covered by a same-sized
 * "labscale", then three text labels, a row of three equal buttons with matching labels, and a
 * "panlabels" panel at the bottom. Later lines read sizes and positions set earlier, so reordering
 * them changes the result.
 */
package zentario.com_moon.watcher_paid.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_layout_polarfinder {

public static void LS_320x480_1 (LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
		views.get("imageview1").vw.setTop((int)(20d*scale));
		views.get("imageview1").vw.setLeft((int)(0));
		views.get("imageview1").vw.setWidth((int)((width)*1));
		// Height copies the full width, so the image is a square.
		views.get("imageview1").vw.setHeight((int)((views.get("imageview1").vw.getWidth())));
		views.get("labscale").vw.setTop((int)(views.get("imageview1").vw.getTop()));
		views.get("labscale").vw.setLeft((int)(views.get("imageview1").vw.getLeft()));
		views.get("labscale").vw.setWidth((int)(views.get("imageview1").vw.getWidth()));
		// "labscale" copies the image's top, left and width and takes its own width as its height,
		// so it covers the square exactly.
		views.get("labscale").vw.setHeight((int)((views.get("labscale").vw.getWidth())));
		views.get("labprecessed").vw.setLeft((int)(0));
		views.get("labprecessed").vw.setTop((int)(views.get("imageview1").vw.getTop()+views.get("imageview1").vw.getHeight()+40d*scale));
		views.get("labprecessed").vw.setWidth((int)((width)*1));
		views.get("labpolarisposition").vw.setLeft((int)(0));
		views.get("labpolarisposition").vw.setTop((int)(views.get("labprecessed").vw.getTop()+views.get("labprecessed").vw.getHeight()));
		views.get("labpolarisposition").vw.setWidth((int)((width)*1));
		views.get("labsigoct").vw.setLeft((int)(0));
		views.get("labsigoct").vw.setWidth((int)((width)*1));
		// The top is the label above's bottom minus 20*scale, so the two overlap by that amount.
		views.get("labsigoct").vw.setTop((int)(views.get("labpolarisposition").vw.getTop()+views.get("labpolarisposition").vw.getHeight()-20d*scale));
		views.get("btn_sid").vw.setLeft((int)(0));
		// Each button gets a third of the width: 320/3 = 106.67, truncated to 106, so the row ends
		// at 318.
		views.get("btn_sid").vw.setWidth((int)((width)*1.0/3));
		views.get("btn_hra").vw.setWidth((int)((width)*1.0/3));
		views.get("btn_hra").vw.setLeft((int)(views.get("btn_sid").vw.getLeft()+views.get("btn_sid").vw.getWidth()));
		views.get("btn_utc").vw.setWidth((int)((width)*1.0/3));
		views.get("btn_utc").vw.setLeft((int)(views.get("btn_hra").vw.getLeft()+views.get("btn_hra").vw.getWidth()));
		views.get("labsid").vw.setWidth((int)(views.get("btn_sid").vw.getWidth()));
		views.get("labhra").vw.setWidth((int)(views.get("btn_hra").vw.getWidth()));
		views.get("labclockpos").vw.setWidth((int)(views.get("btn_utc").vw.getWidth()));
		// These labels are only placed horizontally, under their buttons; their tops keep what
		// scaleAll gave them.
		views.get("labsid").vw.setLeft((int)(0));
		views.get("labhra").vw.setLeft((int)(views.get("btn_hra").vw.getLeft()));
		views.get("labclockpos").vw.setLeft((int)(views.get("btn_utc").vw.getLeft()));
		views.get("panlabels").vw.setLeft((int)(0));
		views.get("panlabels").vw.setWidth((int)((width)*1));
		views.get("panlabels").vw.setTop((int)((height)*1-views.get("panlabels").vw.getHeight()));
		// Centres the panel horizontally; because its width equals the screen width, this yields
		// the same left of 0 as the line above.
		views.get("panlabels").vw.setLeft((int)((width)*0.5-(views.get("panlabels").vw.getWidth())/2));
		views.get("lablongdiff").vw.setLeft((int)(0));
		views.get("lablongdiff").vw.setWidth((int)((width)*1));
}

/**
 * Applies only the library scaling, with no explicit positions.
 */
public static void LS_general (LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
}
}
