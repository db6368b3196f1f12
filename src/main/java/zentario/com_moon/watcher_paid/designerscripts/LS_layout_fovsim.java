/*
 * Positions the views of a field-of-view screen for the B4A layout builder, with one method for
 * each layout variant (named 320x480 and 480x320) and a general method. Each method first scales
 * every view, then derives a left margin, a content width and half that width as fractions of the
 * layout width. Some views then copy the left or width of a view already placed, so the order of
 * the calls matters. Every named key must be in the views map, because a missing key makes get
 * return null and the call on it throws.
 */
package zentario.com_moon.watcher_paid.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_layout_fovsim {

public static void  LS_320x480_1(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
    // Scaling runs before any explicit positioning, so the setLeft, setWidth and setTop calls
    // below replace the scaled values.
    LayoutBuilder.setScaleRate(0.3d);
    LayoutBuilder.scaleAll(views);
    double d = (double) width;
    // The margin is 5% of the width, so a width of 320 gives 16. Values are held as strings
    // through BA.NumberToString and parsed back with Double.parseDouble at each use.
    String left = BA.NumberToString(0.05d * d);
    // The content runs from 5% to 95% of the width, so for a width of 320 it is 304 − 16 = 288,
    // and halfWidth below is 144.
    String contentWidth = BA.NumberToString(Double.parseDouble(BA.NumberToString(0.95d * d)) - Double.parseDouble(left));
    double centerX = d * 0.5d;
    BA.NumberToString(centerX);
    String halfWidth = BA.NumberToString(Double.parseDouble(contentWidth) / 2.0d);
    BA.NumberToString(Double.parseDouble(halfWidth) * 1.5d);
    BA.NumberToString(Double.parseDouble(contentWidth) / 3.0d);
    views.get("spinnerbrand").vw.setLeft((int) Double.parseDouble(left));
    views.get("spinnerbrand").vw.setWidth((int) Double.parseDouble(contentWidth));
    views.get("editfocallength").vw.setLeft((int) Double.parseDouble(left));
    views.get("editfocallength").vw.setWidth((int) Double.parseDouble(contentWidth));
    // labhead4 copies the left and width of editfocallength, so editfocallength must be placed
    // first.
    views.get("labhead4").vw.setLeft(views.get("editfocallength").vw.getLeft());
    views.get("labhead4").vw.setWidth(views.get("editfocallength").vw.getWidth());
    views.get("labfov").vw.setLeft((int) Double.parseDouble(left));
    views.get("labfov").vw.setWidth((int) Double.parseDouble(halfWidth));
    views.get("labhead5").vw.setLeft(views.get("labfov").vw.getLeft());
    views.get("labhead5").vw.setWidth(views.get("labfov").vw.getWidth());
    // labpixelscale starts at x = halfWidth (144 for a width of 320), measured from the parent's
    // edge rather than from the margin.
    views.get("labpixelscale").vw.setLeft((int) Double.parseDouble(halfWidth));
    views.get("labpixelscale").vw.setWidth((int) Double.parseDouble(halfWidth));
    views.get("labhead6").vw.setLeft(views.get("labpixelscale").vw.getLeft());
    views.get("labhead6").vw.setWidth(views.get("labpixelscale").vw.getWidth());
    views.get("lablinres").vw.setLeft((int) Double.parseDouble(left));
    views.get("lablinres").vw.setWidth((int) Double.parseDouble(halfWidth));
    views.get("labhead7").vw.setLeft((int) Double.parseDouble(left));
    views.get("labhead7").vw.setWidth((int) Double.parseDouble(halfWidth));
    views.get("labmagnification").vw.setLeft((int) Double.parseDouble(halfWidth));
    views.get("labmagnification").vw.setWidth((int) Double.parseDouble(halfWidth));
    views.get("labhead8").vw.setLeft(views.get("labmagnification").vw.getLeft());
    views.get("labhead8").vw.setWidth(views.get("labmagnification").vw.getWidth());
    // panmove sits 20 × scale below the bottom of lablinres. The top and height of lablinres come
    // from scaleAll, because only its left and width are set here.
    views.get("panmove").vw.setTop((int) (((double) (views.get("lablinres").vw.getTop() + views.get("lablinres").vw.getHeight())) + (20.0d * ((double) scale))));
    views.get("panmove").vw.setLeft(views.get("spinnerbrand").vw.getLeft());
    views.get("panmove").vw.setWidth(views.get("spinnerbrand").vw.getWidth());
    views.get("labcurmoonsize").vw.setLeft((int) Double.parseDouble(left));
    // The label is aligned to the bottom: its top is the layout height minus its own height. The
    // 1.0 factor leaves the height unchanged.
    views.get("labcurmoonsize").vw.setTop((int) ((((double) height) * 1.0d) - ((double) views.get("labcurmoonsize").vw.getHeight())));
    views.get("labcurmoonsize").vw.setWidth((int) Double.parseDouble(contentWidth));
    // This centres btndata on centerX. The integer division drops half a pixel for odd widths: a
    // width of 320 with a button 101 wide gives 160 − 50 = 110.
    views.get("btndata").vw.setLeft((int) (centerX - ((double) (views.get("btndata").vw.getWidth() / 2))));
    // btndata sits directly above labcurmoonsize, so it needs that label's top from the line
    // above.
    views.get("btndata").vw.setTop(views.get("labcurmoonsize").vw.getTop() - views.get("btndata").vw.getHeight());
}

public static void  LS_480x320_1(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
    LayoutBuilder.setScaleRate(0.3d);
    LayoutBuilder.scaleAll(views);
    double d = (double) width;
    // In this variant the margin is 2% and the right edge is at 43%. For a width of 480 this gives
    // left 9.6, contentWidth 206.4 − 9.6 = 196.8 and halfWidth 98.4. The int casts then truncate
    // left to 9.
    String left = BA.NumberToString(0.02d * d);
    String contentWidth = BA.NumberToString(Double.parseDouble(BA.NumberToString(0.43d * d)) - Double.parseDouble(left));
    double centerX = d * 0.5d;
    BA.NumberToString(centerX);
    String halfWidth = BA.NumberToString(Double.parseDouble(contentWidth) / 2.0d);
    BA.NumberToString(Double.parseDouble(halfWidth) * 1.5d);
    BA.NumberToString(Double.parseDouble(contentWidth) / 3.0d);
    views.get("spinnerbrand").vw.setLeft((int) Double.parseDouble(left));
    views.get("spinnerbrand").vw.setWidth((int) Double.parseDouble(contentWidth));
    views.get("editfocallength").vw.setLeft((int) Double.parseDouble(left));
    views.get("editfocallength").vw.setWidth((int) Double.parseDouble(contentWidth));
    views.get("labhead4").vw.setLeft(views.get("editfocallength").vw.getLeft());
    views.get("labhead4").vw.setWidth(views.get("editfocallength").vw.getWidth());
    views.get("labfov").vw.setLeft((int) Double.parseDouble(left));
    views.get("labfov").vw.setWidth((int) Double.parseDouble(halfWidth));
    views.get("labhead5").vw.setLeft(views.get("labfov").vw.getLeft());
    views.get("labhead5").vw.setWidth(views.get("labfov").vw.getWidth());
    views.get("labpixelscale").vw.setLeft((int) Double.parseDouble(halfWidth));
    views.get("labpixelscale").vw.setWidth((int) Double.parseDouble(halfWidth));
    views.get("labhead6").vw.setLeft(views.get("labpixelscale").vw.getLeft());
    views.get("labhead6").vw.setWidth(views.get("labpixelscale").vw.getWidth());
    views.get("lablinres").vw.setLeft((int) Double.parseDouble(left));
    views.get("lablinres").vw.setWidth((int) Double.parseDouble(halfWidth));
    views.get("labhead7").vw.setLeft((int) Double.parseDouble(left));
    views.get("labhead7").vw.setWidth((int) Double.parseDouble(halfWidth));
    views.get("labmagnification").vw.setLeft((int) Double.parseDouble(halfWidth));
    views.get("labmagnification").vw.setWidth((int) Double.parseDouble(halfWidth));
    views.get("labhead8").vw.setLeft(views.get("labmagnification").vw.getLeft());
    views.get("labhead8").vw.setWidth(views.get("labmagnification").vw.getWidth());
    // panmove goes to the right of spinnerbrand with a gap of 15 × scale. With left 9, width 196
    // and scale 1 this gives 9 + 196 + 15 = 220.
    views.get("panmove").vw.setLeft((int) (((double) (views.get("spinnerbrand").vw.getLeft() + views.get("spinnerbrand").vw.getWidth())) + (15.0d * ((double) scale))));
    views.get("panmove").vw.setTop((int) (10.0d * ((double) scale)));
    views.get("labcurmoonsize").vw.setLeft(views.get("panmove").vw.getLeft());
    views.get("labcurmoonsize").vw.setTop((int) ((((double) height) * 1.0d) - ((double) views.get("labcurmoonsize").vw.getHeight())));
    // The label starts at panmove's left and is half the layout width wide.
    views.get("labcurmoonsize").vw.setWidth((int) centerX);
    views.get("btndata").vw.setTop((int) ((((double) height) * 1.0d) - ((double) views.get("btndata").vw.getHeight())));
    // btndata's width equals panmove's left, so with its left unchanged it fills the space up to
    // panmove when it starts at zero.
    views.get("btndata").vw.setWidth(views.get("panmove").vw.getLeft());
}

public static void  LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
    // The general variant only scales the views and sets no positions.
    LayoutBuilder.setScaleRate(0.3d);
    LayoutBuilder.scaleAll(views);
}
}
