/*
 * Lays out an image, an explanation label over it and a web view for portrait and landscape
 * screens. The image is kept square, the label takes the image's bounds, and the web view gets the
 * space left below or beside the image. LS_general only applies the 0.3 scale rate and scales all
 * views.
 */
package zentario.com_moon.watcher_paid.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_layout_libration {
public static void LS_320x480_1(java.util.LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
// The image width is the screen width and its height copies that width, so with width 320 the
// image is 320x320 at the origin.
views.get("imvlib").vw.setLeft((int) (0d));
views.get("imvlib").vw.setTop((int) (0d));
views.get("imvlib").vw.setWidth((int) (1.0*width));
views.get("imvlib").vw.setHeight((int) (views.get("imvlib").vw.getWidth()));
views.get("labexplain").vw.setTop((int) (0d));
views.get("labexplain").vw.setHeight((int) (views.get("imvlib").vw.getHeight()-0));
views.get("labexplain").vw.setLeft((int) (0d));
views.get("labexplain").vw.setWidth((int) (1.0*width -0));
((LayoutBuilder.DesignerTextSizeMethod) views.get("labexplain").vw).setTextSize(18.0F);
views.get("weblibration").vw.setLeft((int) (0d));
views.get("weblibration").vw.setWidth((int) (1.0*width -0));
// Starts at the image's bottom edge and runs to the screen bottom. At 320x480 that gives top 320
// and height 160.
views.get("weblibration").vw.setTop((int) (views.get("imvlib").vw.getTop()+views.get("imvlib").vw.getHeight()));
views.get("weblibration").vw.setHeight((int) (1.0*height -(views.get("imvlib").vw.getTop()+views.get("imvlib").vw.getHeight())));
}
public static void LS_480x320_1(java.util.LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
views.get("imvlib").vw.setLeft((int) (0d));
views.get("imvlib").vw.setTop((int) (0d));
// Landscape mirrors portrait: the square's side is the screen height, and the label covers the
// image with a smaller text size of 16.
views.get("imvlib").vw.setHeight((int) (1.0*height));
views.get("imvlib").vw.setWidth((int) (views.get("imvlib").vw.getHeight()));
views.get("labexplain").vw.setTop((int) (0d));
views.get("labexplain").vw.setHeight((int) (1.0*height -0));
views.get("labexplain").vw.setLeft((int) (0d));
views.get("labexplain").vw.setWidth((int) (views.get("imvlib").vw.getWidth()-0));
((LayoutBuilder.DesignerTextSizeMethod) views.get("labexplain").vw).setTextSize(16.0F);
// Begins at the image's right edge and fills the rest of the width. At 480x320 that gives left
// 320, width 160 and the full height.
views.get("weblibration").vw.setLeft((int) (views.get("imvlib").vw.getLeft()+views.get("imvlib").vw.getWidth()));
views.get("weblibration").vw.setWidth((int) (1.0*width -(views.get("imvlib").vw.getLeft()+views.get("imvlib").vw.getWidth())));
views.get("weblibration").vw.setTop((int) (0d));
views.get("weblibration").vw.setHeight((int) (1.0*height -0));
}
/**
 * Applies only the common scaling and sets no per-view bounds.
 */
public static void LS_general(java.util.LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
}
}
