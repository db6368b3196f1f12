/*
 * Positions and sizes the views of one layout for two screen-size variants. Each variant first
 * sets the scale rate and scales every view, then replaces the left, the width and a few tops with
 * values computed from fractions of the given width. Intermediate lengths are held as strings from
 * BA.NumberToString and parsed back to double before each use, then truncated to int. Each heading
 * label copies its left and width from the view it belongs to, so it must be set after that view;
 * panmove and labcurmoonsize likewise depend on views placed before them. LS_general only applies
 * the scale rate and the scaling.
 */
package zentario.com_moon.watcher_paid.designerscripts;

import anywheresoftware.b4a.BA;

import java.util.LinkedHashMap;

public class LS_layout_fovsim_backup
{

/**
 * Lays the controls out in one column from 5% to 95% of the width. With width 320, posX1 is 16,
 * posX2 is 288 (304 minus 16), parLabw3 is 144, parLabw1 is 96 and parLabw2 is 216.
 */
public static void LS_320x480_1(LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views,int width, int height, float scale)
{
    anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3); 
// Scaling runs before any explicit assignment, so the lefts, widths and tops set below replace the
// scaled values, while heights and any tops not set here keep their scaled values.
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);

// colWidth is not read in this method; only the 480x320 variant uses it, for labcurmoonsize.
String colWidth=BA.NumberToString(0.5*width);
//get column each 50%

String posX1=BA.NumberToString(0.05*width);


//spinnerbrand
//fit between 5% and 95% of the width
String posX2=BA.NumberToString(Double.parseDouble(BA.NumberToString(0.95*width))
-Double.parseDouble(posX1));
// posX2 is the column width (90% of the width here), not an x position; half of it becomes
// parLabw3.
String parLabw3=BA.NumberToString(Double.parseDouble(posX2)/2);
views.get("spinnerbrand").vw.setLeft(Double.valueOf(Double.parseDouble(posX1)).intValue());
views.get("spinnerbrand").vw.setWidth(Double.valueOf(Double.parseDouble(posX2)).intValue());

//labpixelsize
views.get("labpixelsize").vw.setLeft(Double.valueOf(Double.parseDouble(posX1)).intValue());
// One third of the column width, used as a width here and as a left edge for labeffpixels.
String parLabw1=BA.NumberToString(Double.parseDouble(posX2)/3);
views.get("labpixelsize").vw.setWidth(Double.valueOf(Double.parseDouble(parLabw1)).intValue());

//labhead1
views.get("labhead1").vw.setLeft(views.get("labpixelsize").vw.getLeft());
views.get("labhead1").vw.setWidth(views.get("labpixelsize").vw.getWidth());

//labeffpixels
views.get("labeffpixels").vw.setLeft(Double.valueOf(Double.parseDouble(parLabw1)).intValue());
// labeffpixels starts at parLabw1, which is 96 at width 320. Its width is parLabw3 times 1.5, i.e.
// three quarters of the column, which is 216.
String parLabw2=BA.NumberToString(Double.parseDouble(parLabw3)*1.5);
views.get("labeffpixels").vw.setWidth(Double.valueOf(Double.parseDouble(parLabw2)).intValue());

//labhead2
views.get("labhead2").vw.setLeft(views.get("labeffpixels").vw.getLeft());
views.get("labhead2").vw.setWidth(views.get("labeffpixels").vw.getWidth());

//labsensorsize
views.get("labsensorsize").vw.setLeft(Double.valueOf(Double.parseDouble(posX1)).intValue());
views.get("labsensorsize").vw.setWidth(Double.valueOf(Double.parseDouble(posX2)).intValue());

//labhead3
views.get("labhead3").vw.setLeft(views.get("labsensorsize").vw.getLeft());
views.get("labhead3").vw.setWidth(views.get("labsensorsize").vw.getWidth());

 //editfocallength
views.get("editfocallength").vw.setLeft(Double.valueOf(Double.parseDouble(posX1)).intValue());
views.get("editfocallength").vw.setWidth(Double.valueOf(Double.parseDouble(posX2)).intValue());

//labhead4
views.get("labhead4").vw.setLeft(views.get("editfocallength").vw.getLeft());
views.get("labhead4").vw.setWidth(views.get("editfocallength").vw.getWidth());

//labfov
views.get("labfov").vw.setLeft(Double.valueOf(Double.parseDouble(posX1)).intValue());
// labfov takes the first half of the column, starting at posX1.
views.get("labfov").vw.setWidth(Double.valueOf(Double.parseDouble(parLabw3)).intValue());

//labhead5
views.get("labhead5").vw.setLeft(views.get("labfov").vw.getLeft());
views.get("labhead5").vw.setWidth(views.get("labfov").vw.getWidth());

//labpixelscale
views.get("labpixelscale").vw.setLeft(Double.valueOf(Double.parseDouble(parLabw3)).intValue());
// labpixelscale and lablinres both start at parLabw3, the half-column width used as a left edge,
// which is 144 at width 320.
views.get("labpixelscale").vw.setWidth(Double.valueOf(Double.parseDouble(parLabw3)).intValue());

//labhead6
views.get("labhead6").vw.setLeft(views.get("labpixelscale").vw.getLeft());
views.get("labhead6").vw.setWidth(views.get("labpixelscale").vw.getWidth());

//lablinres
views.get("lablinres").vw.setLeft(Double.valueOf(Double.parseDouble(parLabw3)).intValue());
views.get("lablinres").vw.setWidth(Double.valueOf(Double.parseDouble(parLabw3)).intValue());

//labhead7
views.get("labhead7").vw.setLeft(views.get("lablinres").vw.getLeft());
// Takes parLabw3 directly instead of reading lablinres's width; the two values are the same.
views.get("labhead7").vw.setWidth(Double.valueOf(Double.parseDouble(parLabw3)).intValue());

//panmove
views.get("panmove").vw.setTop((int)(views.get("lablinres").vw.getTop()+views.get("lablinres").vw.getHeight() +20.0*scale));
// panmove's top is 20*scale below the bottom of lablinres, whose top comes from the scaled layout.
// Its left and width are copied from spinnerbrand, so spinnerbrand must already be placed.
views.get("panmove").vw.setLeft(views.get("spinnerbrand").vw.getLeft());
views.get("panmove").vw.setWidth(views.get("spinnerbrand").vw.getWidth());

//labcurmoonsize
views.get("labcurmoonsize").vw.setLeft(Double.valueOf(Double.parseDouble(posX1)).intValue());
// Bottom-aligns the label: its top is height minus its own scaled height, so with height 480 and a
// 40-pixel label the top is 440.
views.get("labcurmoonsize").vw.setTop((int)(height*1.00-views.get("labcurmoonsize").vw.getHeight()));
views.get("labcurmoonsize").vw.setWidth(Double.valueOf(Double.parseDouble(posX2)).intValue());

    
}
/**
 * Puts the controls in a left column from 2% to 43% of the width. With width 480, posX1 is 9.6
 * (left 9 after truncation), posX2 is 196.8 (width 196), parLabw3 is 98.4, parLabw1 is 65.6,
 * parLabw2 is 147.6 and colWidth is 240.
 */
public static void LS_480x320_1(LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views,int width, int height, float scale)
{
    anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3); 
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);

String colWidth=BA.NumberToString(0.5*width);
//get column each 50%

String posX1=BA.NumberToString(0.02*width);


//spinnerbrand
//fit to the left column, ending at 43% of the width
String posX2=BA.NumberToString(Double.parseDouble(BA.NumberToString(0.43*width))
-Double.parseDouble(posX1));
String parLabw3=BA.NumberToString(Double.parseDouble(posX2)/2);
views.get("spinnerbrand").vw.setLeft(Double.valueOf(Double.parseDouble(posX1)).intValue());
views.get("spinnerbrand").vw.setWidth(Double.valueOf(Double.parseDouble(posX2)).intValue());

//labpixelsize
views.get("labpixelsize").vw.setLeft(Double.valueOf(Double.parseDouble(posX1)).intValue());
String parLabw1=BA.NumberToString(Double.parseDouble(posX2)/3);
views.get("labpixelsize").vw.setWidth(Double.valueOf(Double.parseDouble(parLabw1)).intValue());

//labhead1
views.get("labhead1").vw.setLeft(views.get("labpixelsize").vw.getLeft());
views.get("labhead1").vw.setWidth(views.get("labpixelsize").vw.getWidth());

//labeffpixels
views.get("labeffpixels").vw.setLeft(Double.valueOf(Double.parseDouble(parLabw1)).intValue());
String parLabw2=BA.NumberToString(Double.parseDouble(parLabw3)*1.5);
views.get("labeffpixels").vw.setWidth(Double.valueOf(Double.parseDouble(parLabw2)).intValue());

//labhead2
views.get("labhead2").vw.setLeft(views.get("labeffpixels").vw.getLeft());
views.get("labhead2").vw.setWidth(views.get("labeffpixels").vw.getWidth());

//labsensorsize
views.get("labsensorsize").vw.setLeft(Double.valueOf(Double.parseDouble(posX1)).intValue());
views.get("labsensorsize").vw.setWidth(Double.valueOf(Double.parseDouble(posX2)).intValue());

//labhead3
views.get("labhead3").vw.setLeft(views.get("labsensorsize").vw.getLeft());
views.get("labhead3").vw.setWidth(views.get("labsensorsize").vw.getWidth());

 //editfocallength
views.get("editfocallength").vw.setLeft(Double.valueOf(Double.parseDouble(posX1)).intValue());
views.get("editfocallength").vw.setWidth(Double.valueOf(Double.parseDouble(posX2)).intValue());

//labhead4
views.get("labhead4").vw.setLeft(views.get("editfocallength").vw.getLeft());
views.get("labhead4").vw.setWidth(views.get("editfocallength").vw.getWidth());

//labfov
views.get("labfov").vw.setLeft(Double.valueOf(Double.parseDouble(posX1)).intValue());
views.get("labfov").vw.setWidth(Double.valueOf(Double.parseDouble(parLabw3)).intValue());

//labhead5
views.get("labhead5").vw.setLeft(views.get("labfov").vw.getLeft());
views.get("labhead5").vw.setWidth(views.get("labfov").vw.getWidth());

//labpixelscale
views.get("labpixelscale").vw.setLeft(Double.valueOf(Double.parseDouble(parLabw3)).intValue());
views.get("labpixelscale").vw.setWidth(Double.valueOf(Double.parseDouble(parLabw3)).intValue());

//labhead6
views.get("labhead6").vw.setLeft(views.get("labpixelscale").vw.getLeft());
views.get("labhead6").vw.setWidth(views.get("labpixelscale").vw.getWidth());

//lablinres
views.get("lablinres").vw.setLeft(Double.valueOf(Double.parseDouble(parLabw3)).intValue());
views.get("lablinres").vw.setWidth(Double.valueOf(Double.parseDouble(parLabw3)).intValue());

//labhead7
views.get("labhead7").vw.setLeft(views.get("lablinres").vw.getLeft());
views.get("labhead7").vw.setWidth(Double.valueOf(Double.parseDouble(parLabw3)).intValue());

//panmove
views.get("panmove").vw.setLeft((int)(views.get("spinnerbrand").vw.getLeft()+views.get("spinnerbrand").vw.getWidth() +15.0*scale));
// Together with the left set just above, this places panmove 15*scale to the right of
// spinnerbrand's right edge, at a fixed top of 70*scale. Its width stays the scaled one.
views.get("panmove").vw.setTop((int)(70.0*scale));

//labcurmoonsize
views.get("labcurmoonsize").vw.setLeft(views.get("panmove").vw.getLeft());
// labcurmoonsize shares panmove's left and is bottom-aligned like in the other variant, but it is
// colWidth wide, half the width (240 at width 480).
views.get("labcurmoonsize").vw.setTop((int)(height*1.00-views.get("labcurmoonsize").vw.getHeight()));
views.get("labcurmoonsize").vw.setWidth(Double.valueOf(Double.parseDouble(colWidth)).intValue());

    
}
/**
 * Sets the scale rate and scales all views, with no further placement, so each view keeps its
 * scaled position and size.
 */
public static void LS_general(LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views,int width, int height, float scale)
{
    anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3); 
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);

    
}
}
