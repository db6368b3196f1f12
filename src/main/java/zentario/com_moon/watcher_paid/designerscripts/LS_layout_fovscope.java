/*
 * Lays out a field-of-view screen. A square panel, panfov, has imvfov, laboverlay and panmove
 * sized to match it. A data panel, pandata, holds lvparam, labcurmoonsize and buttdata, and
 * imvplot is centred on the screen. In the portrait-named method pandata sits below panfov; in the
 * landscape-named one it sits to its right. Most sizes are read back from views placed earlier, so
 * panfov must be set before its matching views and pandata before its contents.
 */
package zentario.com_moon.watcher_paid.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_layout_fovscope {
public static void LS_320x480_1(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
views.get("panfov").vw.setLeft((int)((0d / 100 * width)));
views.get("panfov").vw.setWidth((int)((100d / 100 * width) - (0d / 100 * width)));
views.get("panfov").vw.setTop((int)(10d * scale));
// Height is width minus 10*scale: with width 320 and scale 1, panfov is 320 wide and 310 high,
// starting at top 10 and ending at 320.
views.get("panfov").vw.setHeight((int)((views.get("panfov").vw.getWidth()) - (10d * scale)));
views.get("imvfov").vw.setTop((int)((0d / 100 * height)));
views.get("imvfov").vw.setHeight((int)((views.get("panfov").vw.getHeight()) - (0d / 100 * height)));
views.get("imvfov").vw.setLeft((int)((views.get("panfov").vw.getLeft())));
// Width is panfov's width less its left; since that left was set to 0 above, this equals panfov's
// width.
views.get("imvfov").vw.setWidth((int)((views.get("panfov").vw.getWidth()) - (views.get("panfov").vw.getLeft())));
views.get("laboverlay").vw.setTop((int)((0d / 100 * height)));
views.get("laboverlay").vw.setHeight((int)((views.get("panfov").vw.getHeight()) - (0d / 100 * height)));
views.get("laboverlay").vw.setLeft((int)((views.get("panfov").vw.getLeft())));
views.get("laboverlay").vw.setWidth((int)((views.get("panfov").vw.getWidth()) - (views.get("panfov").vw.getLeft())));
views.get("panmove").vw.setTop((int)((0d / 100 * height)));
views.get("panmove").vw.setHeight((int)((views.get("panfov").vw.getHeight()) - (0d / 100 * height)));
views.get("panmove").vw.setLeft((int)((views.get("panfov").vw.getLeft())));
views.get("panmove").vw.setWidth((int)((views.get("panfov").vw.getWidth()) - (views.get("panfov").vw.getLeft())));
// labtruefov is only moved to 0,0; its size stays as scaled.
views.get("labtruefov").vw.setTop((int)(0d));
views.get("labtruefov").vw.setLeft((int)(0d));
views.get("pandata").vw.setLeft((int)((0d / 100 * width)));
views.get("pandata").vw.setWidth((int)((100d / 100 * width) - (0d / 100 * width)));
// pandata starts at panfov's bottom edge and its height takes the rest of the screen: with height
// 480 and panfov ending at 320, pandata is 160 high.
views.get("pandata").vw.setTop((int)((views.get("panfov").vw.getTop()) + (views.get("panfov").vw.getHeight())));
views.get("pandata").vw.setHeight((int)((100d / 100 * height) - ((views.get("panfov").vw.getTop()) + (views.get("panfov").vw.getHeight()))));
views.get("lvparam").vw.setTop((int)(0d));
views.get("lvparam").vw.setHeight((int)((views.get("pandata").vw.getHeight()) - (0d)));
views.get("lvparam").vw.setLeft((int)(0d));
views.get("lvparam").vw.setWidth((int)((views.get("pandata").vw.getWidth()) - (0d)));
// Like lvparam's zero origin, this top is worked out from pandata's height rather than the
// screen's, putting the label's bottom at pandata's height.
views.get("labcurmoonsize").vw.setTop((int)((views.get("pandata").vw.getHeight()) - (views.get("labcurmoonsize").vw.getHeight())));
views.get("labcurmoonsize").vw.setLeft((int)(0d));
views.get("labcurmoonsize").vw.setWidth((int)((views.get("pandata").vw.getWidth()) - (0d)));
views.get("buttdata").vw.setLeft((int)(0d));
views.get("buttdata").vw.setWidth((int)((views.get("pandata").vw.getWidth())));
// buttdata's top is labcurmoonsize's top minus buttdata's own height, stacking it directly above
// that label.
views.get("buttdata").vw.setTop((int)((views.get("labcurmoonsize").vw.getTop()) - (views.get("buttdata").vw.getHeight())));
// This second left replaces the 0 set above; since buttdata's width was just made equal to
// pandata's width, it resolves to 0.
views.get("buttdata").vw.setLeft((int)((views.get("pandata").vw.getWidth()) - (views.get("buttdata").vw.getWidth())));
views.get("imvplot").vw.setLeft((int)(0d));
views.get("imvplot").vw.setWidth((int)((100d / 100 * width)));
// Height is 0.8334 of imvfov's width, and the top centres it vertically. With imvfov 320 wide and
// screen height 480, the height is 266 and the top is 240 minus 133, so 107.
views.get("imvplot").vw.setHeight((int)(views.get("imvfov").vw.getWidth() * 0.8334));
views.get("imvplot").vw.setTop((int)((50d / 100 * height) - (views.get("imvplot").vw.getHeight() / 2)));
}
public static void LS_480x320_1(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
views.get("panfov").vw.setLeft((int)((0d / 100 * width)));
// panfov's width comes from the screen height, making a square as tall as the screen; on a 480 by
// 320 screen it is 320 by 320.
views.get("panfov").vw.setWidth((int)((100d / 100 * height) - (0d / 100 * height)));
views.get("panfov").vw.setTop((int)((0d / 100 * height)));
views.get("panfov").vw.setHeight((int)((views.get("panfov").vw.getWidth()) - (0d / 100 * height)));
views.get("imvfov").vw.setTop((int)((0d / 100 * height)));
views.get("imvfov").vw.setHeight((int)((views.get("panfov").vw.getHeight()) - (0d / 100 * height)));
views.get("imvfov").vw.setLeft((int)((0d / 100 * width)));
views.get("imvfov").vw.setWidth((int)((views.get("panfov").vw.getWidth()) - (0d / 100 * width)));
views.get("laboverlay").vw.setTop((int)((0d / 100 * height)));
views.get("laboverlay").vw.setHeight((int)((views.get("panfov").vw.getHeight()) - (0d / 100 * height)));
views.get("laboverlay").vw.setLeft((int)((0d / 100 * width)));
views.get("laboverlay").vw.setWidth((int)((views.get("panfov").vw.getWidth()) - (0d / 100 * width)));
views.get("panmove").vw.setTop((int)((0d / 100 * height)));
views.get("panmove").vw.setHeight((int)((views.get("panfov").vw.getHeight()) - (0d / 100 * height)));
views.get("panmove").vw.setLeft((int)((0d / 100 * width)));
views.get("panmove").vw.setWidth((int)((views.get("panfov").vw.getWidth()) - (0d / 100 * width)));
views.get("labtruefov").vw.setTop((int)(0d));
views.get("labtruefov").vw.setLeft((int)(0d));
// pandata starts 20*scale right of panfov and takes the remaining width: with width 480, panfov
// 320 and scale 1, left is 340 and width 140.
views.get("pandata").vw.setLeft((int)((views.get("panfov").vw.getWidth()) + (20d * scale)));
views.get("pandata").vw.setWidth((int)((100d / 100 * width) - ((views.get("panfov").vw.getWidth()) + (20d * scale))));
views.get("pandata").vw.setTop((int)((0d / 100 * height)));
views.get("pandata").vw.setHeight((int)((100d / 100 * height) - (0d / 100 * height)));
views.get("lvparam").vw.setTop((int)(0d));
views.get("lvparam").vw.setHeight((int)((views.get("pandata").vw.getHeight()) - (0d)));
views.get("lvparam").vw.setLeft((int)(0d));
views.get("lvparam").vw.setWidth((int)((views.get("pandata").vw.getWidth()) - (0d)));
views.get("labcurmoonsize").vw.setTop((int)((views.get("pandata").vw.getHeight()) - (views.get("labcurmoonsize").vw.getHeight())));
views.get("labcurmoonsize").vw.setLeft((int)(0d));
views.get("labcurmoonsize").vw.setWidth((int)((views.get("pandata").vw.getWidth()) - (0d)));
views.get("buttdata").vw.setLeft((int)(0d));
views.get("buttdata").vw.setWidth((int)((views.get("pandata").vw.getWidth())));
views.get("buttdata").vw.setTop((int)((views.get("labcurmoonsize").vw.getTop()) - (views.get("buttdata").vw.getHeight())));
views.get("buttdata").vw.setLeft((int)((views.get("pandata").vw.getWidth()) - (views.get("buttdata").vw.getWidth())));
views.get("imvplot").vw.setTop((int)(0d));
views.get("imvplot").vw.setHeight((int)((100d / 100 * height)));
// Width is 6/5 of imvfov's height, and left centres it horizontally. With imvfov 320 high and
// width 480, the width is 384 and the left is 240 minus 192, so 48.
views.get("imvplot").vw.setWidth((int)((6d / 5) * views.get("imvfov").vw.getHeight()));
views.get("imvplot").vw.setLeft((int)((50d / 100 * width) - (views.get("imvplot").vw.getWidth() / 2)));
}
/**
 * Only sets scale rate 0.3 and scales the views.
 */
public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
}
}
