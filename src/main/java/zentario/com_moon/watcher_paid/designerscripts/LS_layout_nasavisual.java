/*
 * Positions the views of one screen in two variants: portrait 320x480 and landscape 480x320. Each
 * method first applies the library's scaling at rate 0.3 to every view, then sets positions and
 * sizes one after another. Later lines read values set by earlier ones, mostly those of "imvmoon",
 * so the order of the statements matters. Each view is looked up by its lowercase key, and a
 * missing key makes get return null, so the call on it fails.
 */
package zentario.com_moon.watcher_paid.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_layout_nasavisual {

/**
 * Portrait: "imvmoon" is a full-width square below a 20*scale gap, the two "butthour" buttons sit
 * on its bottom-left and bottom-right corners, and the two list views split the width in half
 * directly under it.
 */
public static void LS_320x480_1 (LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
		views.get("labnasadate").vw.setTop((int)(0));
		views.get("labnasadate").vw.setLeft((int)(0));
		views.get("labnasadate").vw.setWidth((int)((width)*1));
		views.get("imvmoon").vw.setLeft((int)(0));
		views.get("imvmoon").vw.setTop((int)(20d*scale));
		views.get("imvmoon").vw.setWidth((int)((width)*1));
		// Height copies the width just set, giving a square; a width of 320 gives 320x320.
		views.get("imvmoon").vw.setHeight((int)((views.get("imvmoon").vw.getWidth())));
		views.get("butthourback").vw.setLeft((int)(0));
		// Bottom-aligns the button with the image: top = imageTop + imageHeight - buttonHeight,
		// using the button height left by scaleAll.
		views.get("butthourback").vw.setTop((int)((views.get("imvmoon").vw.getTop()+views.get("imvmoon").vw.getHeight())-views.get("butthourback").vw.getHeight()));
		views.get("butthourforward").vw.setLeft((int)((views.get("imvmoon").vw.getLeft()+views.get("imvmoon").vw.getWidth())-views.get("butthourforward").vw.getWidth()));
		views.get("butthourforward").vw.setTop((int)((views.get("imvmoon").vw.getTop()+views.get("imvmoon").vw.getHeight())-views.get("butthourforward").vw.getHeight()));
		views.get("lvnasadataleft").vw.setTop((int)(views.get("imvmoon").vw.getTop()+views.get("imvmoon").vw.getHeight()));
		views.get("lvnasadataleft").vw.setWidth((int)((width)*0.5));
		views.get("lvnasadataright").vw.setTop((int)(views.get("imvmoon").vw.getTop()+views.get("imvmoon").vw.getHeight()));
		// The right list starts where the left one ends; with width 321 each gets (int)160.5 =
		// 160, so together they span 320.
		views.get("lvnasadataright").vw.setLeft((int)(views.get("lvnasadataleft").vw.getLeft()+views.get("lvnasadataleft").vw.getWidth()));
		views.get("lvnasadataright").vw.setWidth((int)((width)*0.5));
}

/**
 * Landscape: "imvmoon" becomes a full-height square at the left, and the label and both lists fill
 * the strip to its right, with the lists halving it from 50*scale down to the bottom.
 */
public static void LS_480x320_1 (LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
		views.get("imvmoon").vw.setTop((int)(0));
		views.get("imvmoon").vw.setHeight((int)((height)*1.0-0));
		views.get("imvmoon").vw.setLeft((int)(0));
		views.get("imvmoon").vw.setWidth((int)((views.get("imvmoon").vw.getHeight())));
		// Recentres vertically, but since the height equals the screen height, height*0.5 minus
		// the integer half of it is 0 or 0.5, so the cast gives 0.
		views.get("imvmoon").vw.setTop((int)((height)*0.5-(views.get("imvmoon").vw.getHeight())/2));
		views.get("butthourback").vw.setLeft((int)(0));
		views.get("butthourback").vw.setTop((int)((views.get("imvmoon").vw.getTop()+views.get("imvmoon").vw.getHeight())-views.get("butthourback").vw.getHeight()));
		views.get("butthourforward").vw.setLeft((int)((views.get("imvmoon").vw.getLeft()+views.get("imvmoon").vw.getWidth())-views.get("butthourforward").vw.getWidth()));
		views.get("butthourforward").vw.setTop((int)((views.get("imvmoon").vw.getTop()+views.get("imvmoon").vw.getHeight())-views.get("butthourforward").vw.getHeight()));
		views.get("labnasadate").vw.setLeft((int)(views.get("imvmoon").vw.getWidth()));
		views.get("labnasadate").vw.setTop((int)(0));
		// Label width is what the image leaves: on 480x320 the image is 320 wide and the label
		// gets 160.
		views.get("labnasadate").vw.setWidth((int)((width)*1-views.get("imvmoon").vw.getWidth()));
		views.get("lvnasadataleft").vw.setLeft((int)(views.get("imvmoon").vw.getLeft()+views.get("imvmoon").vw.getWidth()));
		views.get("lvnasadataleft").vw.setTop((int)(50d*scale));
		// Stretches the list from its top to the bottom of the screen.
		views.get("lvnasadataleft").vw.setHeight((int)((height)*1-views.get("lvnasadataleft").vw.getTop()));
		// Each list takes half of the remaining strip: (480-320)*0.5 = 80.
		views.get("lvnasadataleft").vw.setWidth((int)(((width)*1-views.get("imvmoon").vw.getWidth())*0.5));
		views.get("lvnasadataright").vw.setTop((int)(views.get("lvnasadataleft").vw.getTop()));
		views.get("lvnasadataright").vw.setLeft((int)(views.get("lvnasadataleft").vw.getLeft()+views.get("lvnasadataleft").vw.getWidth()));
		views.get("lvnasadataright").vw.setWidth((int)(((width)*1-views.get("imvmoon").vw.getWidth())*0.5));
		views.get("lvnasadataright").vw.setHeight((int)((height)*1-views.get("lvnasadataright").vw.getTop()));
}
}
