/*
 * Scales the views, then lays out a compass screen. labdecl becomes a full-width strip at the top.
 * pnlrose and pnlneedle become equal squares as wide as the screen, centred on it.
 */
package zentario.com_moon.watcher_paid.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_layout_compass {
public static void LS_320x480_1(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
views.get("labdecl").vw.setLeft((int)(0d));
views.get("labdecl").vw.setWidth((int)((100d / 100 * width) - (0d / 100 * width)));
views.get("labdecl").vw.setTop((int)(0d));
views.get("labdecl").vw.setHeight((int)((40d * scale) - (0d / 100 * height)));
views.get("pnlrose").vw.setWidth((int)((100d / 100 * width)));
views.get("pnlrose").vw.setLeft((int)((50d / 100 * width) - (views.get("pnlrose").vw.getWidth() / 2)));
views.get("pnlrose").vw.setHeight((int)((views.get("pnlrose").vw.getWidth())));
// With width 320 and height 480, the rose is 320 square and its top is 240 minus 160, so 80.
// pnlneedle then copies the rose's height, so the rose must be placed first.
views.get("pnlrose").vw.setTop((int)((50d / 100 * height) - (views.get("pnlrose").vw.getHeight() / 2)));
views.get("pnlneedle").vw.setHeight((int)((views.get("pnlrose").vw.getHeight())));
views.get("pnlneedle").vw.setWidth((int)((views.get("pnlneedle").vw.getHeight())));
views.get("pnlneedle").vw.setLeft((int)((50d / 100 * width) - (views.get("pnlneedle").vw.getWidth() / 2)));
views.get("pnlneedle").vw.setTop((int)((50d / 100 * height) - (views.get("pnlneedle").vw.getHeight() / 2)));
}
}
