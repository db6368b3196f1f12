/*
 * Positions the views of one screen by name. The general method scales the views, then gives
 * imgairyright the same top as imgairyleft. The other method only sets labdata's text size to 22,
 * without scaling.
 */
package zentario.com_moon.watcher_paid.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_layout_airy_disk {
public static void LS_480x320_1(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
((LayoutBuilder.DesignerTextSizeMethod)views.get("labdata").vw).setTextSize((float)(22));
}

public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
views.get("imgairyright").vw.setTop(views.get("imgairyleft").vw.getTop());
}
}
