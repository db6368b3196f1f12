/*
 * Positions and sizes the named views of one screen layout at run time, with one method for a
 * 320x480 portrait variant, one for a 480x320 landscape variant and one general method. Every
 * method first sets a scale rate of .3 and scales all views, then overwrites chosen left, top,
 * width and height values using the screen width, height and the scale factor. Many steps read
 * geometry written by earlier steps, so the statement order is part of the result. Views are
 * fetched by lowercase key, and a key absent from the map makes get return null, so the following
 * .vw access throws NullPointerException.
 */
package zentario.com_moon.watcher_paid.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

/**
 * Each method receives the live view map plus the available width and height in pixels and a scale
 * factor, and changes the views in place without returning anything.
 */
public class LS_layout_obsclock {
    /* Layout 320x480 (portrait) */
    public static void LS_320x480_1(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale)
    {
        // Scaling runs before any explicit setting, so it only decides the attributes this method
        // never writes, such as the top of panjovian, btnjovian and labmoonalt, and the width of
        // labmoonalt.
        LayoutBuilder.setScaleRate(.3);
        LayoutBuilder.scaleAll(views);
        // Shifting left by 2*scale and widening by 4*scale makes the label overhang both side
        // edges by 2 scaled units; at width 320 and scale 1 it spans -2 to 322 with height
        // 0.15*480 = 72.
        views.get("labdigitalclock").vw.setLeft((int)(0d-2d*scale));
        views.get("labdigitalclock").vw.setTop((int)(0d-2d*scale));
        views.get("labdigitalclock").vw.setWidth((int)(1d*width+4d*scale));
        views.get("labdigitalclock").vw.setHeight((int)(0.15d*height));

        views.get("panjovian").vw.setLeft((int)(0d));
        views.get("panjovian").vw.setWidth((int)(1d*width-0d));
        views.get("panjovian").vw.setHeight((int)(0.15d*height));

        views.get("labtwibeg").vw.setLeft(0);
        // Places the twilight pair 5*scale below the digital clock's bottom edge; with top -2 and
        // height 72 at scale 1 that is 75. labtwiend repeats this top and starts where labtwibeg
        // ends, so each takes one half, 160 at width 320.
        views.get("labtwibeg").vw.setTop((int)(views.get("labdigitalclock").vw.getTop()+views.get("labdigitalclock").vw.getHeight()+5d*scale));
        views.get("labtwibeg").vw.setWidth((int)(1d*width*0.5d));

        views.get("labtwiend").vw.setLeft((int)(views.get("labtwibeg").vw.getLeft()+views.get("labtwibeg").vw.getWidth()));
        views.get("labtwiend").vw.setTop((int)(views.get("labdigitalclock").vw.getTop()+views.get("labdigitalclock").vw.getHeight()+5d*scale));
        views.get("labtwiend").vw.setWidth((int)(1d*width*0.5d));

        // Right-aligns labmoonalt using its own width as left by the scaling pass, since this
        // method never sets that width.
        views.get("labmoonalt").vw.setLeft((int)(1d*width-views.get("labmoonalt").vw.getWidth()));

        views.get("labmode").vw.setLeft((int)(0d));
        views.get("labmode").vw.setTop((int)(0d));
        views.get("labmode").vw.setWidth((int)(1d*width));

        // Width is copied from panjovian, so this must come after panjovian's width is set above.
        views.get("labnexttransit").vw.setTop((int)(20d*scale));
        views.get("labnexttransit").vw.setLeft((int)(0d));
        views.get("labnexttransit").vw.setWidth((int)(views.get("panjovian").vw.getWidth()));

        // Places the analog clock 5*scale under panjovian, whose top here still comes from the
        // scaling pass. Height copies width to make a square, and left is computed last because it
        // needs the final width: at width 320 the side is 224 and left is 160 - 112 = 48.
        views.get("pananalogclock").vw.setTop((int)(views.get("panjovian").vw.getTop()+views.get("panjovian").vw.getHeight()+5d*scale));
        views.get("pananalogclock").vw.setWidth((int)(1d*width*0.7d));
        views.get("pananalogclock").vw.setHeight((int)(views.get("pananalogclock").vw.getWidth()));
        views.get("pananalogclock").vw.setLeft((int)((1d*width*0.5d-(int)(views.get("pananalogclock").vw.getWidth()/2))));

        views.get("labmoonicon").vw.setWidth((int)(70d*scale));
        views.get("labmoonicon").vw.setHeight((int)(70d*scale));
        // Uses the clock's size, not its position, so these coordinates are measured from the
        // clock's own origin. The inner cast truncates the height before dividing: 224 / 5 = 44.8
        // gives top 44, and left is (224 - 70) / 2 = 77 for a 70-unit icon at scale 1.
        views.get("labmoonicon").vw.setTop((int)((int)(views.get("pananalogclock").vw.getHeight())/5d));
        views.get("labmoonicon").vw.setLeft((int)((int)(views.get("pananalogclock").vw.getWidth() - views.get("labmoonicon").vw.getWidth())/2d));

        // Gives labhands the clock's full size at offset 0,0, so it matches the clock square
        // exactly.
        views.get("labhands").vw.setTop(0);
        views.get("labhands").vw.setLeft(0);
        views.get("labhands").vw.setWidth((int)views.get("pananalogclock").vw.getWidth());
        views.get("labhands").vw.setHeight((int)views.get("pananalogclock").vw.getHeight());

        // Starts a two-by-two grid directly under the analog clock: labloc and labutc form the
        // first row, labsid and labmtc the second, each half the width and 0.12*height tall, which
        // is 57 at height 480.
        views.get("labloc").vw.setLeft((int)(0d));
        views.get("labloc").vw.setTop((int)(views.get("pananalogclock").vw.getTop()+views.get("pananalogclock").vw.getHeight()));
        views.get("labloc").vw.setWidth((int)(1d*width*0.5d));
        views.get("labloc").vw.setHeight((int)(0.12d*height));


        views.get("labutc").vw.setLeft((int)(views.get("labloc").vw.getLeft()+views.get("labloc").vw.getWidth()));
        views.get("labutc").vw.setTop((int)(views.get("pananalogclock").vw.getTop()+views.get("pananalogclock").vw.getHeight()));
        views.get("labutc").vw.setWidth((int)(1d*width*0.5d));
        views.get("labutc").vw.setHeight((int)views.get("labloc").vw.getHeight());

        views.get("labsid").vw.setLeft((int)(0d));
        views.get("labsid").vw.setTop((int)(views.get("labloc").vw.getTop()+views.get("labloc").vw.getHeight()));
        views.get("labsid").vw.setWidth((int)(1d*width*0.5d));
        views.get("labsid").vw.setHeight((int)(views.get("labloc").vw.getHeight()));

        views.get("labmtc").vw.setLeft((int)(views.get("labsid").vw.getLeft()+views.get("labsid").vw.getWidth()));
        // labmtc's top is taken from labutc while labsid's comes from labloc; both rows line up
        // only because labutc copies labloc's height.
        views.get("labmtc").vw.setTop((int)(views.get("labutc").vw.getTop()+views.get("labutc").vw.getHeight()));
        views.get("labmtc").vw.setWidth((int)(1d*width*0.5d));
        views.get("labmtc").vw.setHeight((int)views.get("labloc").vw.getHeight());

        views.get("label1").vw.setLeft((int)(views.get("labloc").vw.getLeft()));
        views.get("label1").vw.setTop((int)(views.get("labloc").vw.getTop()));
        views.get("label1").vw.setWidth((int)(views.get("labloc").vw.getWidth()));
        // label1 to label4 overlay the top 20 percent of the four grid cells; label1 gets 0.2*57 =
        // 11.4, truncated to 11, and the other three copy that height, so label1 must be sized
        // first.
        views.get("label1").vw.setHeight((int)(0.2d*views.get("labloc").vw.getHeight()));

        views.get("label2").vw.setLeft((int)(views.get("labutc").vw.getLeft()));
        views.get("label2").vw.setTop((int)(views.get("labutc").vw.getTop()));
        views.get("label2").vw.setWidth((int)(views.get("labutc").vw.getWidth()));
        views.get("label2").vw.setHeight((int)(views.get("label1").vw.getHeight()));

        views.get("label3").vw.setLeft((int)(views.get("labsid").vw.getLeft()));
        views.get("label3").vw.setTop((int)(views.get("labsid").vw.getTop()));
        views.get("label3").vw.setWidth((int)(views.get("labsid").vw.getWidth()));
        views.get("label3").vw.setHeight((int)(views.get("label1").vw.getHeight()));

        views.get("label4").vw.setLeft((int)(views.get("labmtc").vw.getLeft()));
        views.get("label4").vw.setTop((int)(views.get("labmtc").vw.getTop()));
        views.get("label4").vw.setWidth((int)(views.get("labmtc").vw.getWidth()));
        views.get("label4").vw.setHeight((int)(views.get("label1").vw.getHeight()));

        views.get("panjulian").vw.setLeft((int)(0d-2d*scale));
        // Height is set before top because the top is derived from it: 0.13*480 = 62, so top is
        // 480 + 2 - 62 = 420 at scale 1, pinning the panel to the bottom with a 2*scale overhang
        // on the left, right and bottom.
        views.get("panjulian").vw.setHeight((int)(0.13d*height));
        views.get("panjulian").vw.setTop((int)(1d*height+2d*scale-views.get("panjulian").vw.getHeight()));
        views.get("panjulian").vw.setWidth((int)(1d*width+4d*scale));

        // A square of 80*scale inset 15*scale from the left; its top is left to the scaling pass.
        views.get("btnjovian").vw.setLeft((int)(15d*scale));
        views.get("btnjovian").vw.setWidth((int)(80d*scale));
        views.get("btnjovian").vw.setHeight((int)(80d*scale));

        views.get("labjulian").vw.setTop((int)(0));
        // labjulian starts 20*scale before btnjovian's right edge, so the two overlap: 15 + 80 -
        // 20 = 75 at scale 1.
        views.get("labjulian").vw.setLeft((int)(views.get("btnjovian").vw.getLeft()+views.get("btnjovian").vw.getWidth()-20d*scale));

        views.get("labnote").vw.setLeft((int)(0));
        views.get("labnote").vw.setWidth((int)(width));
        // labnote spans the full width with its top at the vertical middle of the analog clock.
        views.get("labnote").vw.setTop((int)(views.get("pananalogclock").vw.getTop()+(int)views.get("pananalogclock").vw.getHeight()/2));
    }
    /* Layout 480x320 (landscape) */
    public static void LS_480x320_1(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale)
    {
        LayoutBuilder.setScaleRate(.3);
        LayoutBuilder.scaleAll(views);
        // The button is hidden in landscape, and labjulian below is placed at left 0 instead of
        // beside it.
        views.get("btnjovian").vw.setVisible((boolean) BA.parseBoolean("false"));
        views.get("labdigitalclock").vw.setLeft((int)(0));
        views.get("labdigitalclock").vw.setTop((int)(0));
        // The left half of the screen becomes a column for the digital clock, the grid and the
        // Julian panel: at 480x320 and scale 1 this clock is 240 wide and 0.32*320 = 102 tall.
        views.get("labdigitalclock").vw.setWidth((int)(1d*width*0.5d));
        views.get("labdigitalclock").vw.setHeight((int)(0.32d*height));

        views.get("labmode").vw.setLeft((int)(0));
        views.get("labmode").vw.setTop((int)(10d*scale));
        views.get("labmode").vw.setWidth((int)(views.get("labdigitalclock").vw.getWidth()));
        // labmode gets a fifth of the digital clock's height, 20 in the example, 10*scale from the
        // top.
        views.get("labmode").vw.setHeight((int)(views.get("labdigitalclock").vw.getHeight()*0.2d));

        views.get("panjovian").vw.setTop((int)(0));
        views.get("panjovian").vw.setWidth((int)(1d*width*0.4d));
        views.get("panjovian").vw.setHeight((int)(0.22d*height));
        // Centers panjovian on the three-quarter mark, that is in the right half: width 0.4*480 =
        // 192, height 70, left 360 - 96 = 264.
        views.get("panjovian").vw.setLeft((int)(1d*width*0.75d-(int)(views.get("panjovian").vw.getWidth()/2d)));

        views.get("labnexttransit").vw.setTop((int)(5d*scale));
        views.get("labnexttransit").vw.setLeft((int)(0));
        views.get("labnexttransit").vw.setWidth((int)(views.get("panjovian").vw.getWidth()));

        // The analog clock sits directly under panjovian with no gap: side (int)(0.37*480) = 177,
        // and left 360 - 88 = 272 also centers it on the three-quarter mark.
        views.get("pananalogclock").vw.setTop((int)(views.get("panjovian").vw.getTop()+views.get("panjovian").vw.getHeight()));
        views.get("pananalogclock").vw.setWidth((int)(1d*width*0.37d));
        views.get("pananalogclock").vw.setHeight((int)views.get("pananalogclock").vw.getWidth());
        views.get("pananalogclock").vw.setLeft((int)(1d*width*0.75d-(int)(views.get("pananalogclock").vw.getWidth()/2d)));

        views.get("labhands").vw.setTop(0);
        views.get("labhands").vw.setLeft(0);
        views.get("labhands").vw.setWidth((int)views.get("pananalogclock").vw.getWidth());
        views.get("labhands").vw.setHeight((int)views.get("pananalogclock").vw.getHeight());

        views.get("labloc").vw.setLeft((int)(0));
        // The grid now fills the left column under the digital clock: labloc starts at 102, is
        // half the column (120) wide and 0.15*320 = 48 tall, and the other three cells copy that
        // size.
        views.get("labloc").vw.setTop((int)(views.get("labdigitalclock").vw.getTop()+views.get("labdigitalclock").vw.getHeight()));
        views.get("labloc").vw.setWidth((int)(0.5d*views.get("labdigitalclock").vw.getWidth()));
        views.get("labloc").vw.setHeight((int)(0.15d*height));


        views.get("labutc").vw.setLeft((int)(views.get("labloc").vw.getLeft()+views.get("labloc").vw.getWidth()));
        views.get("labutc").vw.setTop((int)(views.get("labloc").vw.getTop()));
        views.get("labutc").vw.setWidth((int)(views.get("labloc").vw.getWidth()));
        views.get("labutc").vw.setHeight((int)views.get("labloc").vw.getHeight());

        views.get("labsid").vw.setLeft((int)(0));
        views.get("labsid").vw.setTop((int)(views.get("labloc").vw.getTop()+views.get("labloc").vw.getHeight()));
        views.get("labsid").vw.setWidth((int)(views.get("labloc").vw.getWidth()));
        views.get("labsid").vw.setHeight((int)(views.get("labloc").vw.getHeight()));

        views.get("labmtc").vw.setLeft((int)(views.get("labsid").vw.getLeft()+views.get("labsid").vw.getWidth()));
        views.get("labmtc").vw.setTop((int)(views.get("labutc").vw.getTop()+views.get("labutc").vw.getHeight()));
        views.get("labmtc").vw.setWidth((int)(views.get("labloc").vw.getWidth()));
        views.get("labmtc").vw.setHeight((int)views.get("labloc").vw.getHeight());

        views.get("label1").vw.setLeft((int)(views.get("labloc").vw.getLeft()));
        // Each caption label is raised 3*scale above its cell's top, unlike portrait where they
        // share the cell's top.
        views.get("label1").vw.setTop((int)(views.get("labloc").vw.getTop()-3d*scale));
        views.get("label1").vw.setWidth((int)(views.get("labloc").vw.getWidth()));
        views.get("label1").vw.setHeight((int)(0.2d*views.get("labloc").vw.getHeight()));

        views.get("label2").vw.setLeft((int)(views.get("labutc").vw.getLeft()));
        views.get("label2").vw.setTop((int)(views.get("labutc").vw.getTop()-3d*scale));
        views.get("label2").vw.setWidth((int)(views.get("labutc").vw.getWidth()));
        views.get("label2").vw.setHeight((int)(views.get("label1").vw.getHeight()));

        views.get("label3").vw.setLeft((int)(views.get("labsid").vw.getLeft()));
        views.get("label3").vw.setTop((int)(views.get("labsid").vw.getTop()-3d*scale));
        views.get("label3").vw.setWidth((int)(views.get("labsid").vw.getWidth()));
        views.get("label3").vw.setHeight((int)(views.get("label1").vw.getHeight()));

        views.get("label4").vw.setLeft((int)(views.get("labmtc").vw.getLeft()));
        views.get("label4").vw.setTop((int)(views.get("labmtc").vw.getTop()-3d*scale));
        views.get("label4").vw.setWidth((int)(views.get("labmtc").vw.getWidth()));
        views.get("label4").vw.setHeight((int)(views.get("label1").vw.getHeight()));

        // Height is computed from labsid's bottom before top is set, so the panel fills the rest
        // of the column: labsid ends at 102 + 48 + 48 = 198, giving 320 - 198 = 122.
        views.get("panjulian").vw.setHeight((int)(1d*height-(views.get("labsid").vw.getTop()+views.get("labsid").vw.getHeight())));
        views.get("panjulian").vw.setLeft((int)(0));
        views.get("panjulian").vw.setTop((int)(views.get("labsid").vw.getTop()+views.get("labsid").vw.getHeight()));
        views.get("panjulian").vw.setWidth((int)(views.get("labdigitalclock").vw.getWidth()));

        // The twilight pair sits at the top of the Julian panel, each 25*scale tall: labtwibeg is
        // 10*scale in and 120 wide, labtwiend follows at 130 and is 20*scale narrower, ending at
        // 230 inside the 240 column. labtwiend's top comes from labmtc, which equals labsid's
        // bottom.
        views.get("labtwibeg").vw.setLeft((int)(10d*scale));
        views.get("labtwibeg").vw.setTop((int)(views.get("labsid").vw.getTop()+views.get("labsid").vw.getHeight()));
        views.get("labtwibeg").vw.setWidth((int)(views.get("panjulian").vw.getWidth()/2d));
        views.get("labtwibeg").vw.setHeight((int)(25d*scale));

        views.get("labtwiend").vw.setLeft((int)(views.get("labtwibeg").vw.getLeft()+views.get("labtwibeg").vw.getWidth()));
        views.get("labtwiend").vw.setTop((int)(views.get("labmtc").vw.getTop()+views.get("labmtc").vw.getHeight()));
        views.get("labtwiend").vw.setWidth((int)(views.get("panjulian").vw.getWidth()/2d-20d*scale));
        views.get("labtwiend").vw.setHeight((int)(25d*scale));

        ((LayoutBuilder.DesignerTextSizeMethod)views.get("labtwibeg").vw).setTextSize((float)20);
        ((LayoutBuilder.DesignerTextSizeMethod)views.get("labtwiend").vw).setTextSize((float)20);

        ((LayoutBuilder.DesignerTextSizeMethod)views.get("labjulian").vw).setTextSize((float)18);
        views.get("labjulian").vw.setLeft((int)(0));
        // A negative top lifts labjulian 25*scale above its origin.
        views.get("labjulian").vw.setTop((int)(0-25d*scale));
        views.get("labjulian").vw.setWidth((int)(views.get("panjulian").vw.getWidth()));

        // The scale is turned into a string and parsed back in each text-size line, where a view's
        // pixel height times a factor is divided by it. The digital clock gets 102*0.5/1 = 51 at
        // scale 1, and label2 to label4 copy label1's result, so label1 must be sized before them.
        String s = BA.NumberToString(100d*scale/100d);
        ((LayoutBuilder.DesignerTextSizeMethod) views.get("labdigitalclock").vw).setTextSize((float)((double)views.get("labdigitalclock").vw.getHeight()*0.5/Double.parseDouble(s)));
        ((LayoutBuilder.DesignerTextSizeMethod) views.get("labloc").vw).setTextSize((float)((double)views.get("labloc").vw.getHeight()*0.7/Double.parseDouble(s)));
        ((LayoutBuilder.DesignerTextSizeMethod) views.get("labutc").vw).setTextSize((float)((double)views.get("labutc").vw.getHeight()*0.7/Double.parseDouble(s)));
        ((LayoutBuilder.DesignerTextSizeMethod) views.get("labsid").vw).setTextSize((float)((double)views.get("labsid").vw.getHeight()*0.7/Double.parseDouble(s)));
        ((LayoutBuilder.DesignerTextSizeMethod) views.get("labmtc").vw).setTextSize((float)((double)views.get("labmtc").vw.getHeight()*0.7/Double.parseDouble(s)));
        ((LayoutBuilder.DesignerTextSizeMethod) views.get("labmode").vw).setTextSize((float)((double)views.get("labmode").vw.getHeight()*0.7/Double.parseDouble(s)));
        ((LayoutBuilder.DesignerTextSizeMethod) views.get("label1").vw).setTextSize((float)((double)views.get("label1").vw.getHeight()*0.8/Double.parseDouble(s)));
        ((LayoutBuilder.DesignerTextSizeMethod) views.get("label2").vw).setTextSize((float)((LayoutBuilder.DesignerTextSizeMethod) views.get("label1").vw).getTextSize());
        ((LayoutBuilder.DesignerTextSizeMethod) views.get("label3").vw).setTextSize((float)(((LayoutBuilder.DesignerTextSizeMethod) views.get("label1").vw).getTextSize()));
        ((LayoutBuilder.DesignerTextSizeMethod) views.get("label4").vw).setTextSize((float)(((LayoutBuilder.DesignerTextSizeMethod) views.get("label1").vw).getTextSize()));

        views.get("labmoonicon").vw.setLeft((int)((int)views.get("labdigitalclock").vw.getWidth()/2d-(int)views.get("labmoonicon").vw.getWidth()/2d));
        views.get("labmoonicon").vw.setTop((int)(views.get("labloc").vw.getTop()+views.get("labloc").vw.getHeight()-20d*scale));

        // labmoonalt spans the left column and is bottom-aligned using its own height from the
        // scaling pass.
        views.get("labmoonalt").vw.setWidth((int)views.get("labdigitalclock").vw.getWidth());
        views.get("labmoonalt").vw.setTop((int)(1d*height-views.get("labmoonalt").vw.getHeight()));

        ((LayoutBuilder.DesignerTextSizeMethod)views.get("labmoonicon").vw).setTextSize((float)(views.get("labmoonicon").vw.getHeight()/3d));

        // Measured from the analog clock's own origin: the icon's bottom sits 30*scale above the
        // clock's vertical middle and it is centered across the clock's width, using the icon size
        // left by the scaling pass.
        views.get("labmoonicon").vw.setTop((int)(views.get("pananalogclock").vw.getHeight()/2d-30d*scale-views.get("labmoonicon").vw.getHeight()));
        views.get("labmoonicon").vw.setLeft((int)((int)(views.get("pananalogclock").vw.getWidth() - views.get("labmoonicon").vw.getWidth())/2d));
        views.get("labnote").vw.setLeft((int)(0));
        views.get("labnote").vw.setWidth((int)(1d*width));
        // labnote spans the full width, starting at the vertical middle of the analog clock.
        views.get("labnote").vw.setTop((int)(views.get("pananalogclock").vw.getTop()+views.get("pananalogclock").vw.getHeight()/2));
    }

    /**
     * Applies only the shared scaling pass, with no explicit positions.
     */
    public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale)
    {
        LayoutBuilder.setScaleRate(.3);
        LayoutBuilder.scaleAll(views);
    }
}
