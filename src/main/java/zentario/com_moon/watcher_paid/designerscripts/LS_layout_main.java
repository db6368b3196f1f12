/*
 * Sizes and places the named views of one screen for two layout variants; each method gets the
 * view map keyed by name, the available width and height in pixels and the device scale. Each
 * method first scales every view, then sets positions and sizes in a fixed order: top panel and
 * its labels, bottom panel with four equal buttons, a middle panel stacked on it, then "labdata".
 * Later steps read values set by earlier ones through getWidth, getTop and getTextSize, so
 * reordering lines changes the result. Every name looked up must be in the map, or get returns
 * null and the call throws NullPointerException.
 */
package zentario.com_moon.watcher_paid.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_layout_main {

/**
 * Stacks a full-width top panel 8% of the height tall, a full-width bottom panel also 8% tall, and
 * a 26% panel directly above it, then stretches "labdata" over the gap between top and middle
 * panels.
 */
public static void LS_320x480_1 (LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
// The rate is set before scaleAll; everything after this overrides the scaled geometry only for
// the properties it sets, and other properties keep the scaled values.
LayoutBuilder.setScaleRate(0.3);
 LayoutBuilder.scaleAll(views);
// text sizes are divided by the device scale
final String _scalerate = BA.NumberToString(100.0*scale/100.0);
// Holds the current parent panel's width as text and is parsed back with Double.parseDouble on
// each use; it is reassigned per panel.
String _x2 =""; 
views.get("panel1").vw.setLeft((int)((0)));
views.get("panel1").vw.setWidth((int)((width*1.0)-(0)));
views.get("panel1").vw.setTop((int)((0)));
// For example, a height of 480 gives 38.4, truncated to 38 px.
views.get("panel1").vw.setHeight((int)((height*0.08)-(0)));
_x2 = BA.NumberToString(views.get("panel1").vw.getWidth());
views.get("labrise").vw.setHeight((int)((views.get("panel1").vw.getHeight())));
views.get("labtransit").vw.setHeight((int)((views.get("panel1").vw.getHeight())));
views.get("labset").vw.setHeight((int)((views.get("panel1").vw.getHeight())));
// Each of the three labels is 26% of the panel width, for example 320 * 0.26 = 83.2, so 83 px;
// together they cover 78%, leaving gaps between them.
views.get("labrise").vw.setWidth((int)((Double.parseDouble(_x2)*0.26)));
views.get("labtransit").vw.setWidth((int)((Double.parseDouble(_x2)*0.26)));
views.get("labset").vw.setWidth((int)((Double.parseDouble(_x2)*0.26)));
views.get("labrise").vw.setTop((int)((0)));
views.get("labtransit").vw.setTop((int)((0)));
views.get("labset").vw.setTop((int)((0)));
views.get("labrise").vw.setLeft((int)((0)));
// Centres the label using integer division of its width: 320 / 2 - 83 / 2 = 160 - 41 = 119.
views.get("labtransit").vw.setLeft((int)((Double.parseDouble(_x2)/2-(views.get("labtransit").vw.getWidth()/2))));
views.get("labset").vw.setLeft((int)((Double.parseDouble(_x2)-views.get("labset").vw.getWidth())));
((LayoutBuilder.DesignerTextSizeMethod)views.get("labrise").vw).setTextSize((float)((views.get("labrise").vw.getHeight()*0.6/Double.parseDouble(_scalerate))));
((LayoutBuilder.DesignerTextSizeMethod)views.get("labtransit").vw).setTextSize((float)((views.get("labtransit").vw.getHeight()*0.6/Double.parseDouble(_scalerate))));
((LayoutBuilder.DesignerTextSizeMethod)views.get("labset").vw).setTextSize((float)((views.get("labset").vw.getHeight()*0.6/Double.parseDouble(_scalerate))));
((LayoutBuilder.DesignerTextSizeMethod)views.get("labhor").vw).setTextSize((float)((((LayoutBuilder.DesignerTextSizeMethod)views.get("labset").vw).getTextSize()*0.57)));
((LayoutBuilder.DesignerTextSizeMethod)views.get("labrazm").vw).setTextSize((float)((((LayoutBuilder.DesignerTextSizeMethod)views.get("labrise").vw).getTextSize()*0.4)));
((LayoutBuilder.DesignerTextSizeMethod)views.get("labtazm").vw).setTextSize((float)((((LayoutBuilder.DesignerTextSizeMethod)views.get("labtransit").vw).getTextSize()*0.4)));
((LayoutBuilder.DesignerTextSizeMethod)views.get("labsazm").vw).setTextSize((float)((((LayoutBuilder.DesignerTextSizeMethod)views.get("labset").vw).getTextSize()*0.4)));
// "labrazm" starts where "labrise" ends and spans the panel height; its width is not set here, so
// it keeps its scaled width.
views.get("labrazm").vw.setTop((int)((0)));
views.get("labrazm").vw.setHeight((int)((views.get("panel1").vw.getHeight())));
views.get("labrazm").vw.setLeft((int)((views.get("labrise").vw.getWidth())));
views.get("labsazm").vw.setTop((int)((0)));
views.get("labsazm").vw.setHeight((int)((views.get("panel1").vw.getHeight())));
// Places "labsazm" so its right edge touches the left edge of "labset", for example 237 minus its
// own width.
views.get("labsazm").vw.setLeft((int)((views.get("labset").vw.getLeft()-views.get("labsazm").vw.getWidth())));
views.get("panel3").vw.setWidth((int)((width)));
views.get("panel3").vw.setHeight((int)((height*0.08)));
// With the panel as wide as the screen this centring expression gives 0.
views.get("panel3").vw.setLeft((int)((width*0.5-(views.get("panel3").vw.getWidth()/2))));
// Pins the panel to the bottom: with height 480 and panel height 38 the top is 442.
views.get("panel3").vw.setTop((int)((height*1.0-views.get("panel3").vw.getHeight())));
// From here on the width held is the bottom panel's; the top panel's value is no longer used.
_x2 = BA.NumberToString(views.get("panel3").vw.getWidth());
// Four equal buttons, each a quarter of the panel width, for example 320 / 4 = 80.
views.get("btn_prev").vw.setWidth((int)((Double.parseDouble(_x2)/4)));
views.get("btn_now").vw.setWidth((int)((Double.parseDouble(_x2)/4)));
views.get("btn_date").vw.setWidth((int)((Double.parseDouble(_x2)/4)));
views.get("btn_next").vw.setWidth((int)((Double.parseDouble(_x2)/4)));
views.get("btn_prev").vw.setHeight((int)((views.get("panel3").vw.getHeight())));
views.get("btn_now").vw.setHeight((int)((views.get("panel3").vw.getHeight())));
views.get("btn_date").vw.setHeight((int)((views.get("panel3").vw.getHeight())));
views.get("btn_next").vw.setHeight((int)((views.get("panel3").vw.getHeight())));
views.get("btn_prev").vw.setLeft((int)((0)));
// Each button starts where the previous one ends, giving lefts of 0, 80, 160 and 240 for a
// 320-wide panel.
views.get("btn_now").vw.setLeft((int)((views.get("btn_prev").vw.getLeft()+views.get("btn_prev").vw.getWidth())));
views.get("btn_date").vw.setLeft((int)((views.get("btn_now").vw.getLeft()+views.get("btn_now").vw.getWidth())));
views.get("btn_next").vw.setLeft((int)((views.get("btn_date").vw.getLeft()+views.get("btn_date").vw.getWidth())));
views.get("panel2").vw.setWidth((int)((width)));
// For example 480 * 0.26 = 124.8, so 124 px.
views.get("panel2").vw.setHeight((int)((height*0.26)));
views.get("panel2").vw.setLeft((int)((width*0.5-(views.get("panel2").vw.getWidth()/2))));
// Stacks this panel directly on the bottom panel: 442 - 124 = 318.
views.get("panel2").vw.setTop((int)((views.get("panel3").vw.getTop()-views.get("panel2").vw.getHeight())));
_x2 = BA.NumberToString(views.get("panel2").vw.getWidth());
// Both offsets of "labhor" are taken from the screen width, not the height.
views.get("labhor").vw.setLeft((int)((width*0.03)));
views.get("labhor").vw.setTop((int)((width*0.02)));
views.get("btn_crosshair").vw.setWidth((int)((Double.parseDouble(_x2)*0.3)));
views.get("btn_diurnal").vw.setWidth((int)((Double.parseDouble(_x2)*0.3)));
// Right-aligns with a margin of 5 * scale; with scale 1.5 and width 320 the button is 96 wide and
// its left is 320 - 7.5 - 96 = 216.5, truncated to 216.
views.get("btn_crosshair").vw.setLeft((int)((Double.parseDouble(_x2)-5.0*scale-views.get("btn_crosshair").vw.getWidth())));
// Both buttons share width and left; their tops are not set here, so their vertical positions stay
// as scaled.
views.get("btn_diurnal").vw.setLeft((int)((Double.parseDouble(_x2)-5.0*scale-views.get("btn_diurnal").vw.getWidth())));
views.get("labsidhead").vw.setLeft((int)((views.get("btn_crosshair").vw.getLeft())));
views.get("labsidhead").vw.setWidth((int)((views.get("btn_crosshair").vw.getWidth())));
// Places the heading below "btn_crosshair" with a gap of 10 * scale, so it depends on that
// button's scaled top and height.
views.get("labsidhead").vw.setTop((int)((views.get("btn_crosshair").vw.getTop()+views.get("btn_crosshair").vw.getHeight()+10.0*scale)));
views.get("labsid").vw.setLeft((int)((views.get("btn_crosshair").vw.getLeft()+5.0*scale)));
// Inset by 5 * scale on each side of the button's column, hence the 10 * scale width reduction.
views.get("labsid").vw.setWidth((int)((views.get("btn_crosshair").vw.getWidth()-10.0*scale)));
views.get("labsid").vw.setTop((int)((views.get("labsidhead").vw.getTop()+views.get("labsidhead").vw.getHeight())));
views.get("labdata").vw.setTop((int)((views.get("panel1").vw.getHeight())));
views.get("labdata").vw.setLeft((int)((width*0.5-(views.get("labdata").vw.getWidth()/2))));
// Fills the space between panels: with the numbers above, 318 - (0 + 38) = 280 px tall, starting
// at top 38.
views.get("labdata").vw.setHeight((int)((views.get("panel2").vw.getTop()-(views.get("panel1").vw.getTop()+views.get("panel1").vw.getHeight()))));
return;
}
/**
 * Puts the data label over the left half of the screen at full height and stacks the other panels
 * in the right half: top panel 40%, bottom panel 12.5%, and a 45% panel directly above the bottom
 * one.
 */
public static void LS_480x320_1 (LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
 LayoutBuilder.scaleAll(views);
// text sizes are divided by the device scale
final String _scalerate = BA.NumberToString(100.0*scale/100.0);
String _x2 =""; 
String _x3 =""; 
views.get("panel1").vw.setLeft((int)((width*0.5)));
views.get("panel1").vw.setWidth((int)((width*1.0-width*0.5)));
views.get("panel1").vw.setTop((int)((0)));
// For example a height of 320 gives 128 px; its width is half the screen, for example 240 of 480.
views.get("panel1").vw.setHeight((int)((height*0.4-(0+0))));
_x2 = BA.NumberToString(views.get("panel1").vw.getWidth());
// Holds the top panel's height as text, used to split it into thirds.
_x3 = BA.NumberToString(views.get("panel1").vw.getHeight());
// Each label is a third of the panel height, for example 128 / 3 = 42.67, so 42 px.
views.get("labrise").vw.setHeight((int)((Double.parseDouble(_x3)/3)));
views.get("labtransit").vw.setHeight((int)((Double.parseDouble(_x3)/3)));
views.get("labset").vw.setHeight((int)((Double.parseDouble(_x3)/3)));
// The labels are 75% of the panel width and right-aligned, for example 180 px wide at left 60 in a
// 240-wide panel.
views.get("labrise").vw.setWidth((int)((Double.parseDouble(_x2)*0.75)));
views.get("labtransit").vw.setWidth((int)((Double.parseDouble(_x2)*0.75)));
views.get("labset").vw.setWidth((int)((Double.parseDouble(_x2)*0.75)));
views.get("labrise").vw.setTop((int)((0)));
// Stacks the labels with a 1 px gap: tops 0, 43 and 86, so the last one ends at 128, the panel's
// height.
views.get("labtransit").vw.setTop((int)((views.get("labrise").vw.getTop()+views.get("labrise").vw.getHeight()+1)));
views.get("labset").vw.setTop((int)((views.get("labtransit").vw.getTop()+views.get("labtransit").vw.getHeight()+1)));
views.get("labrise").vw.setLeft((int)((Double.parseDouble(_x2)-views.get("labrise").vw.getWidth())));
views.get("labtransit").vw.setLeft((int)((Double.parseDouble(_x2)-views.get("labtransit").vw.getWidth())));
views.get("labset").vw.setLeft((int)((Double.parseDouble(_x2)-views.get("labset").vw.getWidth())));
((LayoutBuilder.DesignerTextSizeMethod)views.get("labrise").vw).setTextSize((float)((views.get("labrise").vw.getHeight()*0.7/Double.parseDouble(_scalerate))));
((LayoutBuilder.DesignerTextSizeMethod)views.get("labtransit").vw).setTextSize((float)((views.get("labtransit").vw.getHeight()*0.7/Double.parseDouble(_scalerate))));
((LayoutBuilder.DesignerTextSizeMethod)views.get("labset").vw).setTextSize((float)((views.get("labset").vw.getHeight()*0.7/Double.parseDouble(_scalerate))));
((LayoutBuilder.DesignerTextSizeMethod)views.get("labhor").vw).setTextSize((float)((((LayoutBuilder.DesignerTextSizeMethod)views.get("labset").vw).getTextSize()*0.55)));
((LayoutBuilder.DesignerTextSizeMethod)views.get("labrazm").vw).setTextSize((float)((((LayoutBuilder.DesignerTextSizeMethod)views.get("labrise").vw).getTextSize()*0.4)));
((LayoutBuilder.DesignerTextSizeMethod)views.get("labtazm").vw).setTextSize((float)((((LayoutBuilder.DesignerTextSizeMethod)views.get("labtransit").vw).getTextSize()*0.4)));
((LayoutBuilder.DesignerTextSizeMethod)views.get("labsazm").vw).setTextSize((float)((((LayoutBuilder.DesignerTextSizeMethod)views.get("labset").vw).getTextSize()*0.4)));
// The three smaller labels fill the remaining left quarter, for example 240 - 180 = 60 px wide at
// left 0, matching the height of the label beside them.
views.get("labrazm").vw.setWidth((int)((Double.parseDouble(_x2)-views.get("labrise").vw.getWidth())));
views.get("labrazm").vw.setHeight((int)((views.get("labrise").vw.getHeight())));
views.get("labrazm").vw.setLeft((int)((0)));
views.get("labtazm").vw.setWidth((int)((Double.parseDouble(_x2)-views.get("labtransit").vw.getWidth())));
views.get("labtazm").vw.setHeight((int)((views.get("labtransit").vw.getHeight())));
views.get("labtazm").vw.setLeft((int)((0)));
views.get("labtazm").vw.setTop((int)((views.get("labtransit").vw.getTop())));
views.get("labsazm").vw.setHeight((int)((views.get("labset").vw.getHeight())));
views.get("labsazm").vw.setLeft((int)((0)));
views.get("labsazm").vw.setTop((int)((views.get("labset").vw.getTop())));
views.get("labsazm").vw.setWidth((int)((Double.parseDouble(_x2)-views.get("labset").vw.getWidth())));
views.get("panel3").vw.setWidth((int)((width*0.5)));
views.get("panel3").vw.setHeight((int)((height*0.125)));
views.get("panel3").vw.setLeft((int)((width*0.5)));
// With height 320 the panel is 40 px tall and its top is 280.
views.get("panel3").vw.setTop((int)((height*1.0-views.get("panel3").vw.getHeight())));
_x2 = BA.NumberToString(views.get("panel3").vw.getWidth());
// Four equal buttons of 240 / 4 = 60 px, placed edge to edge from left 0.
views.get("btn_prev").vw.setWidth((int)((Double.parseDouble(_x2)/4)));
views.get("btn_now").vw.setWidth((int)((Double.parseDouble(_x2)/4)));
views.get("btn_date").vw.setWidth((int)((Double.parseDouble(_x2)/4)));
views.get("btn_next").vw.setWidth((int)((Double.parseDouble(_x2)/4)));
views.get("btn_prev").vw.setHeight((int)((views.get("panel3").vw.getHeight())));
views.get("btn_now").vw.setHeight((int)((views.get("panel3").vw.getHeight())));
views.get("btn_date").vw.setHeight((int)((views.get("panel3").vw.getHeight())));
views.get("btn_next").vw.setHeight((int)((views.get("panel3").vw.getHeight())));
views.get("btn_prev").vw.setLeft((int)((0)));
views.get("btn_now").vw.setLeft((int)((views.get("btn_prev").vw.getLeft()+views.get("btn_prev").vw.getWidth())));
views.get("btn_date").vw.setLeft((int)((views.get("btn_now").vw.getLeft()+views.get("btn_now").vw.getWidth())));
views.get("btn_next").vw.setLeft((int)((views.get("btn_date").vw.getLeft()+views.get("btn_date").vw.getWidth())));
views.get("panel2").vw.setWidth((int)((width*0.5)));
views.get("panel2").vw.setLeft((int)((width*0.5)));
views.get("panel2").vw.setHeight((int)((height*0.45)));
// For example 0.45 * 320 = 144, so the top is 280 - 144 = 136, leaving an 8 px gap below the top
// panel, which ends at 128.
views.get("panel2").vw.setTop((int)((views.get("panel3").vw.getTop()-views.get("panel2").vw.getHeight())));
_x2 = BA.NumberToString(views.get("panel2").vw.getWidth());
// Here the offsets of "labhor" scale with the device scale instead of the screen width.
views.get("labhor").vw.setLeft((int)((10.0*scale)));
views.get("labhor").vw.setTop((int)((2.0*scale)));
views.get("btn_crosshair").vw.setWidth((int)((Double.parseDouble(_x2)*0.3)));
views.get("btn_diurnal").vw.setWidth((int)((Double.parseDouble(_x2)*0.3)));
views.get("btn_crosshair").vw.setLeft((int)((Double.parseDouble(_x2)-5.0*scale-views.get("btn_crosshair").vw.getWidth())));
views.get("btn_diurnal").vw.setLeft((int)((Double.parseDouble(_x2)-5.0*scale-views.get("btn_diurnal").vw.getWidth())));
views.get("labsidhead").vw.setLeft((int)((views.get("btn_crosshair").vw.getLeft())));
views.get("labsidhead").vw.setWidth((int)((views.get("btn_crosshair").vw.getWidth())));
// Unlike the other variant, the heading overlaps the bottom of "btn_crosshair" by 2 * scale
// instead of leaving a gap.
views.get("labsidhead").vw.setTop((int)((views.get("btn_crosshair").vw.getTop()+views.get("btn_crosshair").vw.getHeight()-2.0*scale)));
views.get("labsid").vw.setLeft((int)((views.get("btn_crosshair").vw.getLeft()+5.0*scale)));
views.get("labsid").vw.setWidth((int)((views.get("btn_crosshair").vw.getWidth()-10.0*scale)));
views.get("labsid").vw.setTop((int)((views.get("labsidhead").vw.getTop()+views.get("labsidhead").vw.getHeight())));
// "labdata" takes the whole left half at full height, independent of the panels.
views.get("labdata").vw.setTop((int)((0)));
views.get("labdata").vw.setLeft((int)((0)));
views.get("labdata").vw.setHeight((int)((height*1.0)));
views.get("labdata").vw.setWidth((int)((width*0.5)));
return;
}
}
