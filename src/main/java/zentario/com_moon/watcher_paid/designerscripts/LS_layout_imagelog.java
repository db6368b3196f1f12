/*
 * Arranges an image view across the top and a full-width, bottom-aligned panel holding a spinner,
 * two side-by-side lists and a label. The 320x480 variant sets the scale rate but never calls
 * scaleAll, which only LS_general does.
 */
package zentario.com_moon.watcher_paid.designerscripts;

import java.util.LinkedHashMap;

public class LS_layout_imagelog
{

public static void LS_320x480_1(LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views,int width, int height, float scale)
{
    anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3); 

//imvload
views.get("imvload").vw.setTop(0);
views.get("imvload").vw.setLeft(0);
views.get("imvload").vw.setWidth((int)(1.00*width-0));

//panimagedata
views.get("panimagedata").vw.setWidth((int)(1.00*width));
views.get("panimagedata").vw.setTop(views.get("imvload").vw.getTop()+views.get("imvload").vw.getHeight());
// The top is set twice; this second value, height minus the panel's height, is the one kept, so
// the panel ends at the bottom edge.
views.get("panimagedata").vw.setTop((int)(height*1.00-views.get("panimagedata").vw.getHeight()));
    //spinner1
views.get("spinner1").vw.setTop(0);
views.get("spinner1").vw.setLeft(0);
views.get("spinner1").vw.setWidth(views.get("panimagedata").vw.getWidth());
    //lvdataimage
views.get("lvdataimage").vw.setTop(views.get("spinner1").vw.getTop()+views.get("spinner1").vw.getHeight());
views.get("lvdataimage").vw.setLeft(0);
views.get("lvdataimage").vw.setWidth((int)(views.get("panimagedata").vw.getWidth()*0.5));
// Replaces the top set just above, so the list's bottom meets the panel's height; lvdatagear is
// aligned the same way.
views.get("lvdataimage").vw.setTop(views.get("panimagedata").vw.getHeight()-views.get("lvdataimage").vw.getHeight());
views.get("lvdatagear").vw.setLeft((int)(views.get("lvdataimage").vw.getLeft()+views.get("lvdataimage").vw.getWidth()-(20.0*scale)));
// lvdatagear overlaps lvdataimage by 20*scale. With width 320 and scale 1, lvdataimage is 160
// wide, and lvdatagear starts at 140, is 180 wide and ends at 320.
views.get("lvdatagear").vw.setWidth((int)(views.get("panimagedata").vw.getWidth()*0.5+(20.0*scale)));
views.get("lvdatagear").vw.setTop(views.get("panimagedata").vw.getHeight()-views.get("lvdatagear").vw.getHeight());
// The label starts 10*scale above lvdataimage's bottom, overlapping it slightly.
views.get("labscaledata").vw.setTop((int)(views.get("lvdataimage").vw.getTop()+views.get("lvdataimage").vw.getHeight()-10.0*scale));
views.get("labscaledata").vw.setLeft((int)(15.0*scale));
views.get("labscaledata").vw.setWidth(views.get("panimagedata").vw.getWidth());

    
}
public static void LS_general(LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views,int width, int height, float scale)
{
    anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3); 
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);

    
}
}
