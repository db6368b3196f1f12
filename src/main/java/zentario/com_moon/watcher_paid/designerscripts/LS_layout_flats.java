/*
 * Pins two buttons to screen edges, using each button's current size. The portrait-named method
 * puts button1 at top right and button2 at bottom right. The landscape-named one puts button1 at
 * bottom left and button2 at bottom right. Only the general method calls scaleAll.
 */
package zentario.com_moon.watcher_paid.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_layout_flats {
public static void LS_320x480_1(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
views.get("button1").vw.setTop((int)((0d / 100 * height)));
// Left is width minus the button's own width, so its right edge meets the screen edge; width 320
// and a 60-wide button give left 260.
views.get("button1").vw.setLeft((int)((100d / 100 * width) - (views.get("button1").vw.getWidth())));
views.get("button2").vw.setLeft((int)((100d / 100 * width) - (views.get("button2").vw.getWidth())));
views.get("button2").vw.setTop((int)((100d / 100 * height) - (views.get("button2").vw.getHeight())));
}
public static void LS_480x320_1(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
views.get("button1").vw.setLeft((int)((0d / 100 * width)));
views.get("button1").vw.setTop((int)((100d / 100 * height) - (views.get("button1").vw.getHeight())));
views.get("button2").vw.setLeft((int)((100d / 100 * width) - (views.get("button2").vw.getWidth())));
views.get("button2").vw.setTop((int)((100d / 100 * height) - (views.get("button2").vw.getHeight())));
}
public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
}
}
