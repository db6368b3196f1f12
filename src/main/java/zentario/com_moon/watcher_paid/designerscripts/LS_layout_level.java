/*
 * Positions the views of one designer layout for two screen variants, a portrait 320x480 one and a
 * landscape 480x320 one. Each method gets a map from view name to view wrapper, plus the available
 * width, height and scale. Both methods first set the scale rate to 0.3 and scale every view, then
 * overwrite bounds one view at a time. Later statements read the left, top, width or height that
 * earlier ones have just set, so reordering lines changes the result. Every lookup expects its key
 * to be present in the map, because the result of get is used directly.
 */
package zentario.com_moon.watcher_paid.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_layout_level {
/**
 * Portrait variant: three panels are sized from the width alone, with a 0.05*width gap between
 * them, and the values panel spans the full width at the bottom. Height is used only for that
 * bottom alignment.
 */
public static void LS_320x480_1(java.util.LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
 // the formatted scale is computed but not used
 BA.NumberToString(scale * 100.0 / 100.0);
// With width 320 this panel gets left 24, top 16, width 64 and height 192. The two labels after it
// are placed at 0,0 and copy its width and height.
views.get("panbgvert").vw.setLeft((int) (0.075*width));
views.get("panbgvert").vw.setTop((int) (0.05*width));
views.get("panbgvert").vw.setWidth((int) (0.2*width));
views.get("panbgvert").vw.setHeight((int) (0.6*width));
views.get("labdropvert").vw.setLeft((int) (0d));
views.get("labdropvert").vw.setTop((int) (0d));
views.get("labdropvert").vw.setWidth((int) (views.get("panbgvert").vw.getWidth()));
views.get("labdropvert").vw.setHeight((int) (views.get("panbgvert").vw.getHeight()));
views.get("lablinesvert").vw.setLeft((int) (0d));
views.get("lablinesvert").vw.setTop((int) (0d));
views.get("lablinesvert").vw.setWidth((int) (views.get("panbgvert").vw.getWidth()));
views.get("lablinesvert").vw.setHeight((int) (views.get("panbgvert").vw.getHeight()));
// Placed a 0.05*width gap to the right of panbgvert. At width 320 its left is 24+64+16 = 104, and
// its 192 width ends at 296, leaving the same 24 margin on the right as on the left.
views.get("panbubble").vw.setLeft((int) (views.get("panbgvert").vw.getLeft()+views.get("panbgvert").vw.getWidth()+(0.05*width)));
views.get("panbubble").vw.setTop((int) (0.05*width));
views.get("panbubble").vw.setWidth((int) (0.6*width));
views.get("panbubble").vw.setHeight((int) (0.6*width));
views.get("labbubbledrop").vw.setLeft((int) (0d));
views.get("labbubbledrop").vw.setTop((int) (0d));
views.get("labbubbledrop").vw.setWidth((int) (views.get("panbubble").vw.getWidth()));
views.get("labbubbledrop").vw.setHeight((int) (views.get("panbubble").vw.getHeight()));
views.get("labbubbleline").vw.setLeft((int) (0d));
views.get("labbubbleline").vw.setTop((int) (0d));
views.get("labbubbleline").vw.setWidth((int) (views.get("panbubble").vw.getWidth()));
views.get("labbubbleline").vw.setHeight((int) (views.get("panbubble").vw.getHeight()));
views.get("panbghor").vw.setLeft((int) (views.get("panbubble").vw.getLeft()));
// Sits under panbubble with the same left and width. At width 320 its top is 16+192+16 = 224 and
// its height is 64.
views.get("panbghor").vw.setTop((int) (views.get("panbubble").vw.getTop()+views.get("panbubble").vw.getHeight()+0.05*width));
views.get("panbghor").vw.setWidth((int) (views.get("panbubble").vw.getWidth()));
views.get("panbghor").vw.setHeight((int) (0.2*width));
views.get("labdrophor").vw.setLeft((int) (0d));
views.get("labdrophor").vw.setTop((int) (0d));
views.get("labdrophor").vw.setWidth((int) (views.get("panbghor").vw.getWidth()));
views.get("labdrophor").vw.setHeight((int) (views.get("panbghor").vw.getHeight()));
views.get("lablineshor").vw.setLeft((int) (0d));
views.get("lablineshor").vw.setTop((int) (0d));
views.get("lablineshor").vw.setWidth((int) (views.get("panbghor").vw.getWidth()));
views.get("lablineshor").vw.setHeight((int) (views.get("panbghor").vw.getHeight()));
views.get("panvalues").vw.setWidth((int) (1.0*width));
// Only width and top are set here, so the height is the scaled designer value. Subtracting it from
// the full height puts the panel's bottom on the screen's bottom edge.
views.get("panvalues").vw.setTop((int) (1.0*height-views.get("panvalues").vw.getHeight()));
views.get("label2").vw.setLeft((int) (0d));
views.get("label2").vw.setWidth((int) (1.0* width -0));
views.get("label2").vw.setTop((int) (0d));
// label2, labazm, label1 and labval are stacked top to bottom. Each top is the previous view's top
// plus its height, so each view must be positioned before the next one reads it.
views.get("labazm").vw.setTop((int) (views.get("label2").vw.getTop()+views.get("label2").vw.getHeight()));
views.get("labazm").vw.setLeft((int) (0d));
views.get("labazm").vw.setWidth((int) (1.0* width -0));
((LayoutBuilder.DesignerTextSizeMethod) views.get("labazm").vw).setTextSize((float) (views.get("labval").vw.getHeight()/4.0));
views.get("label1").vw.setLeft((int) (0d));
views.get("label1").vw.setWidth((int) (1.0* width -0));
views.get("label1").vw.setTop((int) (views.get("labazm").vw.getTop()+views.get("labazm").vw.getHeight()));
views.get("labval").vw.setTop((int) (views.get("label1").vw.getTop()+views.get("label1").vw.getHeight()));
views.get("labval").vw.setLeft((int) (0d));
views.get("labval").vw.setWidth((int) (1.0* width -0));
((LayoutBuilder.DesignerTextSizeMethod) views.get("labval").vw).setTextSize((float) (views.get("labval").vw.getHeight()/4.0));
}
/**
 * Landscape variant: only the values panel and its labels are placed, with the panel on the right
 * half and a 20*scale margin above and below.
 */
public static void LS_480x320_1(java.util.LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
// With width 480, height 320 and scale 1, the panel ends up at top 20, width 240, left 480-240 =
// 240 and height 320-40 = 280, so its right edge meets the screen edge.
views.get("panvalues").vw.setTop((int) (20.0*scale));
views.get("panvalues").vw.setLeft((int) (0.5*width));
views.get("panvalues").vw.setWidth((int) (0.5*width));
views.get("panvalues").vw.setLeft((int) (0.5*height-views.get("panvalues").vw.getWidth()/2));
views.get("panvalues").vw.setLeft((int) (1.0* width-views.get("panvalues").vw.getWidth()));
views.get("panvalues").vw.setHeight((int) (1.0* height - 40.0*scale));
views.get("label2").vw.setTop((int) (0d));
views.get("label2").vw.setWidth((int) (views.get("panvalues").vw.getWidth() -0));
views.get("labazm").vw.setTop((int) (views.get("label2").vw.getTop()+views.get("label2").vw.getHeight()));
views.get("labazm").vw.setWidth((int) (views.get("panvalues").vw.getWidth() -0));
views.get("labazm").vw.setLeft((int) (0d));
views.get("labazm").vw.setWidth((int) (views.get("panvalues").vw.getWidth() -0));
((LayoutBuilder.DesignerTextSizeMethod) views.get("labazm").vw).setTextSize((float) (views.get("labval").vw.getHeight()/4.0));
views.get("label1").vw.setTop((int) (views.get("labazm").vw.getTop()+views.get("labazm").vw.getHeight()));
views.get("label1").vw.setWidth((int) (views.get("panvalues").vw.getWidth()));
views.get("labval").vw.setTop((int) (views.get("label1").vw.getTop()+views.get("label1").vw.getHeight()));
views.get("labval").vw.setWidth((int) (views.get("panvalues").vw.getWidth()));
views.get("labval").vw.setLeft((int) (0d));
views.get("labval").vw.setWidth((int) (views.get("panvalues").vw.getWidth() -0));
((LayoutBuilder.DesignerTextSizeMethod) views.get("labval").vw).setTextSize((float) (views.get("labval").vw.getHeight()/4.0));
}
}
