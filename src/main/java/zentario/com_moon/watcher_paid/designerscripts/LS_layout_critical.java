/*
 * Lays out a calculator screen of labels, input fields, an image and a seek bar. The methods scale
 * the views, stretch labresult and imageview1 across the screen and pin labimagescale to the right
 * edge and labformula to the bottom. Headings and fields go in equal columns. The portrait-named
 * method uses three columns, with label4 and editfocallength centred beneath. The landscape-named
 * one uses four. Each column's left is read from its neighbour, so the neighbour must be placed
 * first.
 */
package zentario.com_moon.watcher_paid.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_layout_critical {
public static void LS_320x480_1(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
views.get("labresult").vw.setLeft((int)((0d / 100 * width)));
views.get("labresult").vw.setWidth((int)((100d / 100 * width) - (0d / 100 * width)));
views.get("labimagescale").vw.setLeft((int)((100d / 100 * width) - (views.get("labimagescale").vw.getWidth())));
// Widths are truncated to whole pixels: with width 320 each third is 106, so the lefts come out 0,
// 106 and 212 and two pixels stay empty at the right.
views.get("label1").vw.setWidth((int)(width / 3.0));
views.get("label1").vw.setLeft((int)((0d / 100 * width)));
views.get("label2").vw.setWidth((int)(width / 3.0));
// label2 starts where label1 ends, read back from label1's left and width, so label1 has to be set
// before this line.
views.get("label2").vw.setLeft((int)((views.get("label1").vw.getLeft()) + (views.get("label1").vw.getWidth())));
views.get("label3").vw.setWidth((int)(width / 3.0));
views.get("label3").vw.setLeft((int)((views.get("label2").vw.getLeft()) + (views.get("label2").vw.getWidth())));
views.get("editlambda").vw.setLeft((int)((0d / 100 * width)));
views.get("editlambda").vw.setWidth((int)(width / 3.0));
views.get("editfocalratio").vw.setLeft((int)((views.get("editlambda").vw.getLeft()) + (views.get("editlambda").vw.getWidth())));
views.get("editfocalratio").vw.setWidth((int)(width / 3.0));
views.get("editseeing").vw.setLeft((int)((views.get("editfocalratio").vw.getLeft()) + (views.get("editfocalratio").vw.getWidth())));
views.get("editseeing").vw.setWidth((int)(width / 3.0));
// Centres label4 by subtracting half its current width from mid-screen; its width is not changed
// here.
views.get("label4").vw.setLeft((int)((50d / 100 * width) - (views.get("label4").vw.getWidth() / 2)));
views.get("editfocallength").vw.setWidth((int)(width / 3.0));
views.get("editfocallength").vw.setLeft((int)((50d / 100 * width) - (views.get("editfocallength").vw.getWidth() / 2)));
views.get("imageview1").vw.setLeft((int)((0d / 100 * width)));
views.get("imageview1").vw.setWidth((int)((100d / 100 * width) - (0d / 100 * width)));
// seekbar1 starts 10*scale left of the screen and is 20*scale wider, so it overhangs both edges.
// With scale 1.5, its left is -15 and its width is width plus 30.
views.get("seekbar1").vw.setLeft((int)(-10d * scale));
views.get("seekbar1").vw.setWidth((int)((100d / 100 * width) + (20d * scale)));
// Top is height minus the label's own height, so its bottom meets the screen's bottom.
views.get("labformula").vw.setTop((int)((100d / 100 * height) - (views.get("labformula").vw.getHeight())));
views.get("labformula").vw.setWidth((int)((100d / 100 * width)));
}
public static void LS_480x320_1(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
views.get("labresult").vw.setLeft((int)((0d / 100 * width)));
views.get("labresult").vw.setWidth((int)((100d / 100 * width) - (0d / 100 * width)));
views.get("labimagescale").vw.setLeft((int)((100d / 100 * width) - (views.get("labimagescale").vw.getWidth())));
// Four quarter-width columns here: with width 480, each is 120 wide and the lefts are 0, 120, 240
// and 360.
views.get("label1").vw.setWidth((int)((25d / 100 * width) - (0d / 100 * width)));
views.get("label1").vw.setLeft((int)((0d / 100 * width)));
views.get("label2").vw.setWidth((int)((25d / 100 * width) - (0d / 100 * width)));
views.get("label2").vw.setLeft((int)((views.get("label1").vw.getLeft()) + (views.get("label1").vw.getWidth())));
views.get("label3").vw.setWidth((int)((25d / 100 * width) - (0d / 100 * width)));
views.get("label3").vw.setLeft((int)((views.get("label2").vw.getLeft()) + (views.get("label2").vw.getWidth())));
views.get("label4").vw.setWidth((int)((25d / 100 * width) - (0d / 100 * width)));
views.get("label4").vw.setLeft((int)((views.get("label3").vw.getLeft()) + (views.get("label3").vw.getWidth())));
views.get("editlambda").vw.setLeft((int)((0d / 100 * width)));
views.get("editlambda").vw.setWidth((int)((25d / 100 * width) - (0d / 100 * width)));
views.get("editfocalratio").vw.setLeft((int)((views.get("editlambda").vw.getLeft()) + (views.get("editlambda").vw.getWidth())));
views.get("editfocalratio").vw.setWidth((int)((25d / 100 * width) - (0d / 100 * width)));
views.get("editseeing").vw.setLeft((int)((views.get("editfocalratio").vw.getLeft()) + (views.get("editfocalratio").vw.getWidth())));
views.get("editseeing").vw.setWidth((int)((25d / 100 * width) - (0d / 100 * width)));
views.get("editfocallength").vw.setWidth((int)((25d / 100 * width) - (0d / 100 * width)));
// editfocallength takes the fourth column after editseeing, so editseeing must be placed first.
views.get("editfocallength").vw.setLeft((int)((views.get("editseeing").vw.getLeft()) + (views.get("editseeing").vw.getWidth())));
views.get("imageview1").vw.setLeft((int)((0d / 100 * width)));
views.get("imageview1").vw.setWidth((int)((100d / 100 * width) - (0d / 100 * width)));
views.get("seekbar1").vw.setLeft((int)(-10d * scale));
views.get("seekbar1").vw.setWidth((int)((100d / 100 * width) + (20d * scale)));
views.get("labformula").vw.setTop((int)((100d / 100 * height) - (views.get("labformula").vw.getHeight())));
views.get("labformula").vw.setWidth((int)((100d / 100 * width)));
}
public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
}
}
