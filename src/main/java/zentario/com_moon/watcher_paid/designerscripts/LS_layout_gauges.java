/*
 * Sizes and places a fixed set of named views for two screen arrangements, fetching each view from
 * the map by key and setting its top, left, width and height in turn. Each method first applies
 * the library's uniform scaling to all views, then overwrites chosen dimensions with values
 * computed from the width argument, the scale factor, or the bounds already given to other views.
 * Because formulas read the current bounds of views set earlier, the statements form a dependency
 * chain, and reordering them changes the result. Both methods share the gauge, clock and phase
 * rules and differ mainly in how the two top-level panels and the distance bar and label are
 * placed. Every key used must be present: a missing key makes get return null, and the .vw access
 * then throws NullPointerException.
 */
package zentario.com_moon.watcher_paid.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.util.LinkedHashMap;

/**
 * Holds only static methods and no state; each call changes the views in the map it is given.
 */
public class LS_layout_gauges {

/**
 * Stacks pantopleft above panbottomright, each as wide as the width argument. With width 320, the
 * top panel is 320x256 and the bottom panel starts at 256 and is 320x320.
 */
public static void LS_320x480_1(java.util.LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
    // Scaling runs before any explicit setting, so the setters below replace the scaled values.
    // Any dimension never set below, such as the heights of several labels and of bardistance,
    // keeps what scaling gave it, and later formulas read those heights.
    LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
    

        // Both terms are 0 for any width, which pins the top panel to the top-left corner.
        views.get("pantopleft").vw.setTop((int)((0d / 100 * width)));views.get("pantopleft").vw.setLeft((int)((0d / 100 * width)));
        views.get("pantopleft").vw.setWidth((int)(width * 1d + 0));
        views.get("pantopleft").vw.setHeight((int)(views.get("pantopleft").vw.getWidth() * .8d + 0));

        // The top equals pantopleft's top plus its height, so the second panel starts where the
        // first ends. Its height equals its width, making it square.
        views.get("panbottomright").vw.setTop((int)((1d * views.get("pantopleft").vw.getTop() + 1d * views.get("pantopleft").vw.getHeight())));views.get("panbottomright").vw.setLeft((int)((0d / 100 * width)));
        views.get("panbottomright").vw.setWidth((int)(width * 1d + 0));
        views.get("panbottomright").vw.setHeight((int)(views.get("panbottomright").vw.getWidth() * 1d + 0));

        // This gauge sits 10 times scale from the top. Its width is half of pantopleft's width and
        // its height equals that width, so 320 gives a 160x160 gauge.
        views.get("pantidalforce").vw.setLeft((int)((0d / 100 * width)));views.get("pantidalforce").vw.setTop((int)((10d * scale)));
        views.get("pantidalforce").vw.setWidth((int)(views.get("pantopleft").vw.getWidth() / 2d + 0));
        views.get("pantidalforce").vw.setHeight((int)(views.get("pantidalforce").vw.getWidth() * 1d + 0));

        views.get("labtidalforce").vw.setWidth((int)(views.get("pantidalforce").vw.getWidth() * 1d + 0));
        // The label's top is half the gauge's height, computed from its size and not its top, so
        // the gauge's own offset does not affect it. Its height is not set here and keeps its
        // scaled value.
        views.get("labtidalforce").vw.setLeft((int)((0d / 100 * width)));views.get("labtidalforce").vw.setTop((int)((views.get("pantidalforce").vw.getHeight() / 2d + 0)));
        // Left is the right edge of pantidalforce and the top is the same, so the two square
        // gauges sit side by side and together span pantopleft: 0 + 160 = 160.
        views.get("panangsize").vw.setLeft((int)((1d * views.get("pantidalforce").vw.getLeft() + views.get("pantidalforce").vw.getWidth())));views.get("panangsize").vw.setTop((int)((1d * views.get("pantidalforce").vw.getTop() + 0)));
        views.get("panangsize").vw.setWidth((int)(views.get("pantopleft").vw.getWidth() / 2d + 0));
        views.get("panangsize").vw.setHeight((int)(views.get("panangsize").vw.getWidth() * 1d + 0));

        views.get("labangsize").vw.setLeft((int)((0d / 100 * width)));
        views.get("labangsize").vw.setWidth((int)(views.get("panangsize").vw.getWidth() * 1d + 0));
        // Centres the label on the line at 1/2.75 of the gauge height. getHeight()/2 is integer
        // division, so an odd height such as 45 gives 22. With a 160 gauge: 58.18 - 22 = 36.18,
        // cast to 36.
        views.get("labangsize").vw.setTop((int)((views.get("panangsize").vw.getHeight() / 2.75d - views.get("labangsize").vw.getHeight() / 2 + 0)));
        // The velocity panel starts directly below the tidal-force gauge, at 10 times scale plus
        // 160.
        views.get("panvelocity").vw.setTop((int)((1d * views.get("pantidalforce").vw.getTop() + 1d * views.get("pantidalforce").vw.getHeight())));views.get("panvelocity").vw.setLeft((int)((0d / 100 * width)));
        views.get("panvelocity").vw.setWidth((int)(views.get("pantopleft").vw.getWidth() / 2d + 0));
        // Height is 0.5334 of the width: 160 gives 85.344, truncated to 85 by the cast.
        views.get("panvelocity").vw.setHeight((int)(views.get("panvelocity").vw.getWidth() * .5334d + 0));

        views.get("labvelocity").vw.setLeft((int)((0d / 100 * width)));
        views.get("labvelocity").vw.setWidth((int)(views.get("panvelocity").vw.getWidth() * 1d + 0));
        // Placed below panangsize and to the right of panvelocity, so the two short panels mirror
        // the two square gauges above them.
        views.get("panradial").vw.setTop((int)((1d * views.get("panangsize").vw.getTop() + 1d * views.get("panangsize").vw.getHeight())));views.get("panradial").vw.setLeft((int)((1d * views.get("panvelocity").vw.getLeft() + 1d * views.get("panvelocity").vw.getWidth())));
        views.get("panradial").vw.setWidth((int)(views.get("pantopleft").vw.getWidth() / 2d + 0));
        views.get("panradial").vw.setHeight((int)(views.get("panradial").vw.getWidth() * .5334d + 0));

        views.get("labradial").vw.setLeft((int)((0d / 100 * width)));
        // Width comes from panvelocity; both panels are sized as half of pantopleft's width, so
        // the values match.
        views.get("labradial").vw.setWidth((int)(views.get("panvelocity").vw.getWidth() * 1d + 0));
        // The left set here is replaced two lines down once the bar's width is known.
        views.get("bardistance").vw.setLeft((int)((0d / 100 * width)));views.get("bardistance").vw.setTop((int)((0d / 100 * width)));
        views.get("bardistance").vw.setWidth((int)(views.get("panbottomright").vw.getWidth() * .9d + 0));
        // Centres the bar in panbottomright: the width is 320 × 0.9 = 288, and the left is 160 -
        // 144 = 16.
        views.get("bardistance").vw.setLeft((int)((views.get("panbottomright").vw.getWidth() / 2d - views.get("bardistance").vw.getWidth() / 2 + 0)));
        views.get("labdistance").vw.setLeft((int)((0d / 100 * width)));
        // The label's top is the bar's bottom minus 10 times scale, so it overlaps the bar by that
        // amount. The bar's height is the one left by scaling.
        views.get("labdistance").vw.setTop((int)((1d * views.get("bardistance").vw.getTop() + 1d * views.get("bardistance").vw.getHeight() - 10d * scale)));
        views.get("labdistance").vw.setWidth((int)(views.get("panbottomright").vw.getWidth() * 1d + 0));
        // The clock panel sits 20 times scale below the distance label. It is square and half of
        // panbottomright's width, 160x160 for width 320.
        views.get("panclock").vw.setTop((int)((1d * views.get("labdistance").vw.getTop() + 1d * views.get("labdistance").vw.getHeight() + 20d * scale)));
        views.get("panclock").vw.setWidth((int)(views.get("panbottomright").vw.getWidth() / 2d + 0));
        views.get("panclock").vw.setHeight((int)(views.get("panclock").vw.getWidth() * 1d + 0));
        views.get("panclock").vw.setLeft((int)((0d / 100 * width)));
        views.get("labclock").vw.setLeft((int)((0d / 100 * width)));
        // The clock label fills from the panel's middle downward: top 80 and height 160 / 2.5 =
        // 64.
        views.get("labclock").vw.setTop((int)((views.get("panclock").vw.getHeight() / 2d + 0)));
        views.get("labclock").vw.setWidth((int)(views.get("panclock").vw.getWidth() * 1d + 0));
        views.get("labclock").vw.setHeight((int)(views.get("panclock").vw.getHeight() / 2.5d + 0));
        views.get("labtimemode").vw.setLeft((int)((0d / 100 * width)));
        views.get("labtimemode").vw.setWidth((int)(views.get("panclock").vw.getWidth() * 1d + 0));
        // Centred on the quarter-height line: 160 / 4 = 40, minus half the label's own height.
        views.get("labtimemode").vw.setTop((int)((views.get("panclock").vw.getHeight() / 4d - views.get("labtimemode").vw.getHeight() / 2 + 0)));
        views.get("labaltitude").vw.setLeft((int)((0d / 100 * width)));
        // labaltitude takes the left half of the clock panel and labmaxelevation the right half
        // starting at width/2. Both are centred on the panel's middle line.
        views.get("labaltitude").vw.setWidth((int)(views.get("panclock").vw.getWidth() / 2d + 0));
        views.get("labaltitude").vw.setTop((int)((views.get("panclock").vw.getHeight() / 2d - views.get("labaltitude").vw.getHeight() / 2 + 0)));
        views.get("labmaxelevation").vw.setLeft((int)((views.get("panclock").vw.getWidth() / 2d + 0)));
        views.get("labmaxelevation").vw.setWidth((int)(views.get("panclock").vw.getWidth() / 2d + 0));
        views.get("labmaxelevation").vw.setTop((int)((views.get("panclock").vw.getHeight() / 2d - views.get("labmaxelevation").vw.getHeight() / 2 + 0)));
        // The phase panel shares the clock panel's top and starts at its right edge, so for width
        // 320 the clock and phase panels each take 160 and together fill panbottomright.
        views.get("panphase").vw.setTop((int)((1d * views.get("panclock").vw.getTop() + 0)));
        views.get("panphase").vw.setWidth((int)(views.get("panbottomright").vw.getWidth() / 2d + 0));
        views.get("panphase").vw.setHeight((int)(views.get("panphase").vw.getWidth() * 1d + 0));
        views.get("panphase").vw.setLeft((int)((1d * views.get("panclock").vw.getLeft() + 1d * views.get("panclock").vw.getWidth())));
        views.get("labphase").vw.setLeft((int)((0d / 100 * width)));
        // labphase starts 20 times scale above the middle of the panel, and labillum starts 20
        // times scale from the top. Each is half the panel's height, so their spans overlap.
        views.get("labphase").vw.setTop((int)((views.get("panphase").vw.getHeight() / 2d + 0 - 20d * scale)));
        views.get("labphase").vw.setWidth((int)(views.get("panphase").vw.getWidth() * 1d + 0));
        views.get("labphase").vw.setHeight((int)(views.get("panphase").vw.getHeight() / 2d + 0));
        views.get("labillum").vw.setLeft((int)((0d / 100 * width)));
        views.get("labillum").vw.setTop((int)((20d * scale)));
        views.get("labillum").vw.setWidth((int)(views.get("panphase").vw.getWidth() * 1d + 0));
        views.get("labillum").vw.setHeight((int)(views.get("panphase").vw.getHeight() / 2d + 0));
        // The image is a square 27.5% of panphase's width: 160 × 0.275 = 44.
        views.get("imgmoonphase").vw.setWidth((int)(views.get("panphase").vw.getWidth() * .275d + 0));
        views.get("imgmoonphase").vw.setHeight((int)(views.get("imgmoonphase").vw.getWidth() * 1d + 0));
        // Centres the image on 72.5% of labclock's width. That width equals panclock's, which
        // matches panphase's because both are half of panbottomright: 116 - 22 = 94.
        views.get("imgmoonphase").vw.setLeft((int)((views.get("labclock").vw.getWidth() * .725d - views.get("imgmoonphase").vw.getWidth() / 2 + 0)));
        // Centres vertically in panphase: 80 - 22 = 58.
        views.get("imgmoonphase").vw.setTop((int)((views.get("panphase").vw.getHeight() / 2d - views.get("imgmoonphase").vw.getHeight() / 2 + 0)));
        // labmoonage takes the image's exact bounds; left + width - left reduces to the width, and
        // likewise for height. It therefore overlays the image and must follow the image's
        // placement.
        views.get("labmoonage").vw.setLeft(views.get("imgmoonphase").vw.getLeft());
        views.get("labmoonage").vw.setWidth((views.get("imgmoonphase").vw.getLeft() + views.get("imgmoonphase").vw.getWidth() - views.get("imgmoonphase").vw.getLeft()));
        views.get("labmoonage").vw.setTop(views.get("imgmoonphase").vw.getTop());
        views.get("labmoonage").vw.setHeight((views.get("imgmoonphase").vw.getTop() + views.get("imgmoonphase").vw.getHeight() - views.get("imgmoonphase").vw.getTop()));

}
/**
 * Places pantopleft and panbottomright side by side, each square and half the width. With width
 * 480 both are 240x240, and the second starts at 240. The distance label is positioned from
 * pantopleft, and the bar is set after the phase views.
 */
public static void LS_480x320_1(java.util.LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
    LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
    

        views.get("pantopleft").vw.setTop((int)((0d / 100 * width)));views.get("pantopleft").vw.setLeft((int)((0d / 100 * width)));
        views.get("pantopleft").vw.setWidth((int)(width * .5d + 0));
        views.get("pantopleft").vw.setHeight((int)(views.get("pantopleft").vw.getWidth() * 1d + 0));

        // The left is pantopleft's width, so the second panel begins where the first ends on the
        // same row.
        views.get("panbottomright").vw.setTop((int)((0d / 100 * width)));views.get("panbottomright").vw.setLeft((int)((1d * views.get("pantopleft").vw.getWidth())));
        views.get("panbottomright").vw.setWidth((int)(width * .5d + 0));
        views.get("panbottomright").vw.setHeight((int)(views.get("panbottomright").vw.getWidth() * 1d + 0));

        // The same gauge rules as the other method, applied to a 240-wide panel, give 120x120
        // gauges.
        views.get("pantidalforce").vw.setLeft((int)((0d / 100 * width)));views.get("pantidalforce").vw.setTop((int)((10d * scale)));
        views.get("pantidalforce").vw.setWidth((int)(views.get("pantopleft").vw.getWidth() / 2d + 0));
        views.get("pantidalforce").vw.setHeight((int)(views.get("pantidalforce").vw.getWidth() * 1d + 0));

        views.get("labtidalforce").vw.setWidth((int)(views.get("pantidalforce").vw.getWidth() * 1d + 0));
        views.get("labtidalforce").vw.setLeft((int)((0d / 100 * width)));views.get("labtidalforce").vw.setTop((int)((views.get("pantidalforce").vw.getHeight() / 2d + 0)));
        views.get("panangsize").vw.setLeft((int)((1d * views.get("pantidalforce").vw.getLeft() + views.get("pantidalforce").vw.getWidth())));views.get("panangsize").vw.setTop((int)((1d * views.get("pantidalforce").vw.getTop() + 0)));
        views.get("panangsize").vw.setWidth((int)(views.get("pantopleft").vw.getWidth() / 2d + 0));
        views.get("panangsize").vw.setHeight((int)(views.get("panangsize").vw.getWidth() * 1d + 0));

        views.get("labangsize").vw.setLeft((int)((0d / 100 * width)));
        views.get("labangsize").vw.setWidth((int)(views.get("panangsize").vw.getWidth() * 1d + 0));
        views.get("labangsize").vw.setTop((int)((views.get("panangsize").vw.getHeight() / 2.75d - views.get("labangsize").vw.getHeight() / 2 + 0)));
        views.get("panvelocity").vw.setTop((int)((1d * views.get("pantidalforce").vw.getTop() + 1d * views.get("pantidalforce").vw.getHeight())));views.get("panvelocity").vw.setLeft((int)((0d / 100 * width)));
        views.get("panvelocity").vw.setWidth((int)(views.get("pantopleft").vw.getWidth() / 2d + 0));
        views.get("panvelocity").vw.setHeight((int)(views.get("panvelocity").vw.getWidth() * .5334d + 0));

        views.get("labvelocity").vw.setLeft((int)((0d / 100 * width)));
        views.get("labvelocity").vw.setWidth((int)(views.get("panvelocity").vw.getWidth() * 1d + 0));
        views.get("panradial").vw.setTop((int)((1d * views.get("panangsize").vw.getTop() + 1d * views.get("panangsize").vw.getHeight())));views.get("panradial").vw.setLeft((int)((1d * views.get("panvelocity").vw.getLeft() + 1d * views.get("panvelocity").vw.getWidth())));
        views.get("panradial").vw.setWidth((int)(views.get("pantopleft").vw.getWidth() / 2d + 0));
        views.get("panradial").vw.setHeight((int)(views.get("panradial").vw.getWidth() * .5334d + 0));

        views.get("labradial").vw.setLeft((int)((0d / 100 * width)));
        views.get("labradial").vw.setWidth((int)(views.get("panvelocity").vw.getWidth() * 1d + 0));
        views.get("labdistance").vw.setLeft((int)((0d / 100 * width)));
        // The top is a tenth of pantopleft's height, 240 / 10 = 24, independent of the bar, unlike
        // the stacked arrangement.
        views.get("labdistance").vw.setTop((int)((views.get("pantopleft").vw.getHeight() / 10d + 0)));
        views.get("labdistance").vw.setWidth((int)(views.get("panbottomright").vw.getWidth() * 1d + 0));
        // Positioned 65*scale below the distance label, so that label is placed first.
        views.get("panclock").vw.setTop((int)((1d * views.get("labdistance").vw.getTop() + 1d * views.get("labdistance").vw.getHeight() + 65d * scale)));
        views.get("panclock").vw.setWidth((int)(views.get("panbottomright").vw.getWidth() / 2d + 0));
        views.get("panclock").vw.setHeight((int)(views.get("panclock").vw.getWidth() * 1d + 0));
        views.get("panclock").vw.setLeft((int)((0d / 100 * width)));
        views.get("labclock").vw.setLeft((int)((0d / 100 * width)));
        views.get("labclock").vw.setTop((int)((views.get("panclock").vw.getHeight() / 2d + 0)));
        views.get("labclock").vw.setWidth((int)(views.get("panclock").vw.getWidth() * 1d + 0));
        views.get("labclock").vw.setHeight((int)(views.get("panclock").vw.getHeight() / 2.5d + 0));
        views.get("labtimemode").vw.setLeft((int)((0d / 100 * width)));
        views.get("labtimemode").vw.setWidth((int)(views.get("panclock").vw.getWidth() * 1d + 0));
        views.get("labtimemode").vw.setTop((int)((views.get("panclock").vw.getHeight() / 4d - views.get("labtimemode").vw.getHeight() / 2 + 0)));
        views.get("labaltitude").vw.setLeft((int)((0d / 100 * width)));
        views.get("labaltitude").vw.setWidth((int)(views.get("panclock").vw.getWidth() / 2d + 0));
        views.get("labaltitude").vw.setTop((int)((views.get("panclock").vw.getHeight() / 2d - views.get("labaltitude").vw.getHeight() / 2 + 0)));
        views.get("labmaxelevation").vw.setLeft((int)((views.get("panclock").vw.getWidth() / 2d + 0)));
        views.get("labmaxelevation").vw.setWidth((int)(views.get("panclock").vw.getWidth() / 2d + 0));
        views.get("labmaxelevation").vw.setTop((int)((views.get("panclock").vw.getHeight() / 2d - views.get("labmaxelevation").vw.getHeight() / 2 + 0)));
        views.get("panphase").vw.setTop((int)((1d * views.get("panclock").vw.getTop() + 0)));
        views.get("panphase").vw.setWidth((int)(views.get("panbottomright").vw.getWidth() / 2d + 0));
        views.get("panphase").vw.setHeight((int)(views.get("panphase").vw.getWidth() * 1d + 0));
        views.get("panphase").vw.setLeft((int)((1d * views.get("panclock").vw.getLeft() + 1d * views.get("panclock").vw.getWidth())));
        views.get("labphase").vw.setLeft((int)((0d / 100 * width)));
        views.get("labphase").vw.setTop((int)((views.get("panphase").vw.getHeight() / 2d + 0 - 20d * scale)));
        views.get("labphase").vw.setWidth((int)(views.get("panphase").vw.getWidth() * 1d + 0));
        views.get("labphase").vw.setHeight((int)(views.get("panphase").vw.getHeight() / 2d + 0));
        views.get("labillum").vw.setLeft((int)((0d / 100 * width)));
        views.get("labillum").vw.setTop((int)((20d * scale)));
        views.get("labillum").vw.setWidth((int)(views.get("panphase").vw.getWidth() * 1d + 0));
        views.get("labillum").vw.setHeight((int)(views.get("panphase").vw.getHeight() / 2d + 0));
        // The bar's left keeps its scaled value until it is recomputed two lines down.
        views.get("bardistance").vw.setTop((int)((0d / 100 * width)));
        // Width is 90% of pantopleft: 240 × 0.9 = 216. It is centred using panbottomright's width,
        // equal here since both panels are half the width: 120 - 108 = 12.
        views.get("bardistance").vw.setWidth((int)(views.get("pantopleft").vw.getWidth() * .9d + 0));
        views.get("bardistance").vw.setLeft((int)((views.get("panbottomright").vw.getWidth() / 2d - views.get("bardistance").vw.getWidth() / 2 + 0)));
        // The same moon-image rules as before: with a 120 panel the image is 33 wide. Its left is
        // 87 - 16 = 71 (33/2 truncates to 16), and its top is 60 - 16 = 44.
        views.get("imgmoonphase").vw.setWidth((int)(views.get("panphase").vw.getWidth() * .275d + 0));
        views.get("imgmoonphase").vw.setHeight((int)(views.get("imgmoonphase").vw.getWidth() * 1d + 0));
        views.get("imgmoonphase").vw.setLeft((int)((views.get("labclock").vw.getWidth() * .725d - views.get("imgmoonphase").vw.getWidth() / 2 + 0)));
        views.get("imgmoonphase").vw.setTop((int)((views.get("panphase").vw.getHeight() / 2d - views.get("imgmoonphase").vw.getHeight() / 2 + 0)));
        // As before, labmoonage takes the image's final bounds, so it must come after the image
        // lines.
        views.get("labmoonage").vw.setLeft(views.get("imgmoonphase").vw.getLeft());
        views.get("labmoonage").vw.setWidth((views.get("imgmoonphase").vw.getLeft() + views.get("imgmoonphase").vw.getWidth() - views.get("imgmoonphase").vw.getLeft()));
        views.get("labmoonage").vw.setTop(views.get("imgmoonphase").vw.getTop());
        views.get("labmoonage").vw.setHeight((views.get("imgmoonphase").vw.getTop() + views.get("imgmoonphase").vw.getHeight() - views.get("imgmoonphase").vw.getTop()));

}
}
