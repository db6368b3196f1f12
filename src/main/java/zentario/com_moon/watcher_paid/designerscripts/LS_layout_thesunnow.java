/*
 * Positions two images, an enlargement view, a credit label and a refresh button for portrait
 * 320x480 and landscape 480x320 variants. Each method scales all views at rate 0.3 first, then
 * sets sizes before centring, because centring subtracts half of the size just set. "labcredit" is
 * pinned to the bottom and "buttrefresh" is placed 10*scale above it, so the label has to be
 * placed first.
 */
package zentario.com_moon.watcher_paid.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_layout_thesunnow {

public static void LS_320x480_1 (LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
		views.get("imgaia0340").vw.setTop((int)(0));
		views.get("imgaia0340").vw.setWidth((int)((width)*0.7));
		// Centres horizontally: left = width/2 - viewWidth/2; for width 320 the view is (int)224.0
		// = 224 wide and left = 160 - 112 = 48.
		views.get("imgaia0340").vw.setLeft((int)((width)*0.5-(views.get("imgaia0340").vw.getWidth())/2));
		views.get("imgaia0340").vw.setHeight((int)((views.get("imgaia0340").vw.getWidth())));
		// Stacks the second image directly under the first, as a square at 80% of the width.
		views.get("imghmii").vw.setTop((int)(views.get("imgaia0340").vw.getTop()+views.get("imgaia0340").vw.getHeight()));
		views.get("imghmii").vw.setWidth((int)((width)*0.8));
		views.get("imghmii").vw.setHeight((int)((views.get("imghmii").vw.getWidth())));
		views.get("imghmii").vw.setLeft((int)((width)*0.5-(views.get("imghmii").vw.getWidth())/2));
		views.get("imgenlarge").vw.setWidth((int)((width)*1));
		views.get("imgenlarge").vw.setHeight((int)((views.get("imgenlarge").vw.getWidth())));
		views.get("imgenlarge").vw.setLeft((int)((width)*0.5-(views.get("imgenlarge").vw.getWidth())/2));
		// "imgenlarge" is a full-width square centred vertically; on 320x480, top = 240 - 160 =
		// 80.
		views.get("imgenlarge").vw.setTop((int)((height)*0.5-(views.get("imgenlarge").vw.getHeight())/2));
		views.get("labcredit").vw.setLeft((int)(0));
		views.get("labcredit").vw.setWidth((int)((width)*1.0-0));
		views.get("labcredit").vw.setHeight((int)((height)*0.05));
		// The credit strip is 5% of the height at the bottom: 480*0.05 = 24 tall, with its top at
		// 456.
		views.get("labcredit").vw.setTop((int)((height)*1-views.get("labcredit").vw.getHeight()));
		views.get("buttrefresh").vw.setLeft((int)((width)*0.5-(views.get("buttrefresh").vw.getWidth())/2));
		// The button's bottom sits 10*scale above the credit label's top.
		views.get("buttrefresh").vw.setTop((int)((views.get("labcredit").vw.getTop()-views.get("buttrefresh").vw.getHeight())-10d*scale));
}

/**
 * Landscape: "imghmii" is a square at 80% of the height centred on the quarter-width line, and
 * "imgaia0340" is at 70% on the three-quarter line, both centred on 40% of the height.
 */
public static void LS_480x320_1 (LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
		views.get("imghmii").vw.setTop((int)(0));
		views.get("imghmii").vw.setHeight((int)((height)*0.8));
		views.get("imghmii").vw.setWidth((int)((views.get("imghmii").vw.getHeight())));
		// For height 320 the square is 256, and top = 128 - 128 = 0.
		views.get("imghmii").vw.setTop((int)((height)*0.4-(views.get("imghmii").vw.getHeight())/2));
		views.get("imghmii").vw.setLeft((int)((width)*0.25-(views.get("imghmii").vw.getWidth())/2));
		views.get("imgaia0340").vw.setTop((int)(0));
		views.get("imgaia0340").vw.setHeight((int)((height)*0.7));
		views.get("imgaia0340").vw.setWidth((int)((views.get("imgaia0340").vw.getHeight())));
		views.get("imgaia0340").vw.setTop((int)((height)*0.4-(views.get("imgaia0340").vw.getHeight())/2));
		// The centre line is 480*0.75 = 360; the width is (int)224.0 = 224, so left = 360 - 112 =
		// 248.
		views.get("imgaia0340").vw.setLeft((int)((width)*0.75-(views.get("imgaia0340").vw.getWidth())/2));
		views.get("imgenlarge").vw.setHeight((int)((height)*1));
		views.get("imgenlarge").vw.setWidth((int)((views.get("imgenlarge").vw.getHeight())));
		// Centres "imgenlarge" horizontally on a point 10*scale right of the right edge of
		// "imghmii".
		views.get("imgenlarge").vw.setLeft((int)((views.get("imghmii").vw.getLeft()+views.get("imghmii").vw.getWidth()+10d*scale)-(views.get("imgenlarge").vw.getWidth())/2));
		views.get("imgenlarge").vw.setTop((int)((height)*0.5-(views.get("imgenlarge").vw.getHeight())/2));
		views.get("labcredit").vw.setLeft((int)(0));
		views.get("labcredit").vw.setWidth((int)((views.get("imgaia0340").vw.getLeft()+views.get("imgaia0340").vw.getWidth())-0));
		views.get("labcredit").vw.setHeight((int)((height)*0.05));
		// Replaces the width set two lines above, so the credit strip spans the whole screen.
		views.get("labcredit").vw.setWidth((int)((width)*1));
		views.get("labcredit").vw.setTop((int)((height)*1-views.get("labcredit").vw.getHeight()));
		views.get("buttrefresh").vw.setLeft((int)((width)*0.5-(views.get("buttrefresh").vw.getWidth())/2));
		views.get("buttrefresh").vw.setTop((int)((views.get("labcredit").vw.getTop()-views.get("buttrefresh").vw.getHeight())-10d*scale));
}
}
