/*
 * Drives a home-screen widget that shows a slideshow of lunar features. On each tick it picks a
 * random row of the moon table, loads that feature's photo from assets, marks its position on a
 * small moon map, and pushes the name and type to the widget's RemoteViews. The nested receiver
 * forwards widget broadcasts to the service. The service sets up the shared runtime once in
 * onCreate, then routes create, start and destroy to the _service_ handlers through processBA
 * events. All widget state sits in static fields; _service_create must run before any tick,
 * because the tick reads the cursor and row count it prepares.
 */
package zentario.com_moon.watcher_paid;

import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

public class slideshow_widget extends android.app.Service{
	/**
	 * Wraps each non-null broadcast in an extra on a new intent and starts the service with it, so
	 * widget clicks and updates reach _service_start through handleStart.
	 */
	public static class slideshow_widget_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			BA.LogInfo("** Receiver (slideshow_widget) OnReceive **");
			android.content.Intent in = new android.content.Intent(context, slideshow_widget.class);
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			ServiceHelper.StarterHelper.startServiceFromReceiver(context, in, false, BA.class);
		}

	}
    /**
     * Set in onCreate and cleared in onDestroy; _service_start reads its _service, so that handler
     * only works while an instance is alive.
     */
    static slideshow_widget mostCurrent;
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return slideshow_widget.class;
	}
	@Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // processBA is static, so this setup (process globals, the handler table from loadHtSubs,
        // ServiceHelper.init) runs only for the first instance in the process and later creations
        // reuse it.
        if (processBA == null) {
		    processBA = new BA(this, null, null, "zentario.com_moon.watcher_paid", "zentario.com_moon.watcher_paid.slideshow_widget");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
		    }
            try {
                // Invokes the static initializeProcessGlobals of the package's main class by
                // reflection; any failure is rethrown unchecked and aborts service creation.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
				throw new RuntimeException(e);
			}
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
            processBA.raiseEvent2(null, true, "CREATE", true, "zentario.com_moon.watcher_paid.slideshow_widget", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        // When this returns false, service_create is not raised here; onStartCommand then queues
        // it with addWaitForLayout, together with the start handling.
        if (!ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
			
		} else {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (slideshow_widget) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
        
    }
		@Override
	public void onStart(android.content.Intent intent, int startId) {
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	// If StarterHelper accepts the runnable, it runs the start handling itself; otherwise
    	// create and start are raised together once the layout wait ends.
    	if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }}))
			;
		else {
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (slideshow_widget) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
		}
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// START_NOT_STICKY: Android does not restart the service with a null intent after killing
		// it.
		return android.app.Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        
    }
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (slideshow_widget) Start **");
    	// htSubs maps handler names to the methods found by loadHtSubs; the intent is wrapped and
    	// passed only when the handler declares a parameter, as _service_start does.
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		if (startEvent.getParameterTypes().length > 0) {
    			anywheresoftware.b4a.objects.IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
    			processBA.raiseEvent(null, "service_start", iw);
    		}
    		else
    			processBA.raiseEvent(null, "service_start");
    	}
    }
    
	@Override
	public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (slideshow_widget) Destroy **");
		// Raised while processBA.service and mostCurrent are still set, so a destroy handler could
		// still reach them.
		processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}

@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		return null;
	}
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Fires tmrSlideshow_Tick every 10000 ms once _service_create enables it; the label clicks pause
 * and resume it.
 */
public static anywheresoftware.b4a.objects.Timer _tmrslideshow = null;
public static anywheresoftware.b4a.objects.RemoteViewsWrapper _rv = null;
public static anywheresoftware.b4a.sql.SQL _sql4 = null;
/**
 * Holds the full moon table for the service's lifetime; _row_count is its size and the upper bound
 * for the random pick.
 */
public static anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
public static int _row_count = 0;
/**
 * Counts retries made from the tick's catch block.
 */
public static int _tries = 0;
public static String _img = "";
public static String _name = "";
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
/**
 * A mutable 120 dip square bitmap: the widgetmap.png background is scaled into it (_drect covers
 * its full bounds) and the feature marker is drawn on top.
 */
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _moonmap = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmpbg = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _drect = null;
public zentario.com_nz177jp.astro_galilean.library.language _language = null;
public zentario.com_moon.watcher_paid.main _main = null;
public zentario.com_moon.watcher_paid.AstroCalculator _astrocalculator = null;
public zentario.com_moon.watcher_paid.settings _settings = null;
public zentario.com_moon.watcher_paid.moonatlas _moonatlas = null;
public zentario.com_moon.watcher_paid.fovsim _fovsim = null;
public zentario.com_moon.watcher_paid.widget _widget = null;
public zentario.com_moon.watcher_paid.criticalsampling _criticalsampling = null;
public zentario.com_moon.watcher_paid.fovcalc _fovcalc = null;
public zentario.com_moon.watcher_paid.fovscope _fovscope = null;
public zentario.com_moon.watcher_paid.gauges _gauges = null;
public zentario.com_moon.watcher_paid.obsclock _obsclock = null;
public zentario.com_moon.watcher_paid.w_calc _w_calc = null;
/**
 * Resumes the slideshow: re-enables the timer, shows a new feature at once, then hides the paused
 * indicator and sends that change to the widget.
 */
public static String  _labled_click() throws Exception{
_tmrslideshow.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_tmrslideshow_tick();
_rv.SetVisible(processBA,"labLED",anywheresoftware.b4a.keywords.Common.False);
_rv_requestupdate();
return "";
}
public static String  _labname_click() throws Exception{
// Pause the slideshow and show the indicator
_tmrslideshow.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_rv.SetVisible(processBA,"labLED",anywheresoftware.b4a.keywords.Common.True);
_rv_requestupdate();
return "";
}
public static String  _labnext_click() throws Exception{
_tmrslideshow_tick();
return "";
}
/**
 * Tapping the type label pauses the slideshow, just as tapping the name does.
 */
public static String  _labtype_click() throws Exception{
_labname_click();
return "";
}
/**
 * Resets every static field to zero, an empty string or a new empty wrapper; the SQL and cursor
 * objects made here stay uninitialized until _service_create, which is why it checks
 * IsInitialized.
 */
public static String  _process_globals() throws Exception{
_tmrslideshow = new anywheresoftware.b4a.objects.Timer();
_rv = new anywheresoftware.b4a.objects.RemoteViewsWrapper();
_sql4 = new anywheresoftware.b4a.sql.SQL();
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_row_count = 0;
_tries = 0;
_img = "";
_name = "";
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_moonmap = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmpbg = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_drect = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
return "";
}
public static String  _rv_disabled() throws Exception{
return "";
}
public static String  _rv_requestupdate() throws Exception{
_rv.UpdateWidget(processBA);
return "";
}
public static String  _service_create() throws Exception{
// Builds the views from slideshow_widget_layout with event prefix rv, which matches the _rv_
// handlers here.
_rv = anywheresoftware.b4a.objects.RemoteViewsWrapper.createRemoteViews(processBA,R.layout.slideshow_widget_layout,"layout_slideshowwidget","rv");
if (_sql4.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
// The third argument false means the database is not created if missing, so lunardata.db must
// already exist under moon_monitor in the internal directory.
_sql4.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"moon_monitor/lunardata.db",anywheresoftware.b4a.keywords.Common.False);};
// The cursor of an earlier create is closed before the new query replaces it.
if (_cursor.IsInitialized()) { 
_cursor.Close();};
_cursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _sql4.ExecQuery("SELECT * FROM moon"));
// Read once per create; later changes to the table are not seen until the service is created
// again.
_row_count = _cursor.getRowCount();
// 10000 ms gives ten seconds per slide; the immediate tick below fills the widget without waiting
// for the first timer event.
_tmrslideshow.Initialize(processBA,"tmrSlideshow",(long) (10000));
_tmrslideshow.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_tmrslideshow_tick();
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
// Leaves the automatic foreground state that ServiceHelper may have entered for this start.
mostCurrent._service.StopAutomaticForeground();
// HandleWidgetEvents returns true when the intent was a widget event it dispatched as an rv event;
// any other start just refreshes the widget.
if (_rv.HandleWidgetEvents(processBA,(android.content.Intent)(_startingintent.getObject()))==anywheresoftware.b4a.keywords.Common.False) { 
_rv_requestupdate();};
return "";
}
public static String  _tmrslideshow_tick() throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper _canvas = null;
float _x0 = 0f;
float _y0 = 0f;
// Pick a random lunar feature
int _r = 0;
// Rnd's upper bound is exclusive, so with 250 rows r lies in 0 to 249, a valid cursor position.
_r = anywheresoftware.b4a.keywords.Common.Rnd((int) (0),_row_count);
_cursor.setPosition(_r);
_name = _cursor.GetString("name");
// The asset file name is the name column in lower case, as moonatlas names the photos under
// moonatlas/features.
_img = "moonatlas/features/"+_cursor.GetString("name").toLowerCase()+".jpg";
try {
_canvas = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_bmpbg.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"widgetmap.png");
// DipToCurrent scales to pixels, so at density 2 the map is 240 by 240 px.
_moonmap.InitializeMutable(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (120)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (120)));
_canvas.Initialize2((android.graphics.Bitmap)(_moonmap.getObject()));
_drect.Initialize((int) (0),(int) (0),_moonmap.getWidth(),_moonmap.getHeight());
// A Null source rect draws the whole background, scaled into the full map bitmap.
_canvas.DrawBitmap((android.graphics.Bitmap)(_bmpbg.getObject()),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),(android.graphics.Rect)(_drect.getObject()));
// Project the feature's longitude/latitude (degrees) onto the moon map
_x0 = 0f;
_y0 = 0f;
// Orthographic projection with the map centre at lon 0 and lat 0, where x = w/2 +
// (w/2)·sin(lon)·cos(lat). On a 240 px map, lon 90 and lat 0 give x = 240 (right edge); lon 0
// gives the centre, 120.
_x0 = (float) ((_moonmap.getWidth()/(double)2)+(_moonmap.getWidth()/(double)2)*anywheresoftware.b4a.keywords.Common.SinD(_cursor.GetDouble("lon"))*anywheresoftware.b4a.keywords.Common.CosD(_cursor.GetDouble("lat")));
// The minus sign is needed because bitmap y grows downward: lat 90 gives y = 0 (top), and lat −90
// gives y = 240 on a 240 px map.
_y0 = (float) ((_moonmap.getHeight()/(double)2)-(_moonmap.getHeight()/(double)2)*anywheresoftware.b4a.keywords.Common.SinD(_cursor.GetDouble("lat")));
// A filled orange dot of radius 3 dip marks the feature.
_canvas.DrawCircle(_x0,_y0,(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3))),anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (255),(int) (165),(int) (0)),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
// The photo is loaded before any SetImage, so if this asset is missing the widget keeps showing
// the previous feature and the catch block tries another.
_bmp.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_img);
_rv.SetImage(processBA,"imvMap",(android.graphics.Bitmap)(_moonmap.getObject()));
_rv.SetImage(processBA,"imvSlide",(android.graphics.Bitmap)(_bmp.getObject()));
_rv.SetText(processBA,"labName",anywheresoftware.b4a.BA.ObjectToCharSequence(_name));
// The type label shows the Latin name followed by the type column in parentheses.
_rv.SetText(processBA,"labType",anywheresoftware.b4a.BA.ObjectToCharSequence(_cursor.GetString("latin")+" ("+_cursor.GetString("type")+")"));
_rv_requestupdate();
 } 
       catch (Exception e) {
			// Any failure, for example an image asset that does not exist, is recorded and another
			// random feature is tried at once, so one bad row does not leave the widget blank. One try
			// per row at most: a failure that no row avoids waits for the next tick.
			processBA.setLastException(e);
// Try another feature
if (_tries<_row_count) { 
// The counter only grows on the way into each nested retry, so the recursion depth stays at or
// below _row_count.
_tries = _tries+1;
_tmrslideshow_tick();};
_tries = 0;
 };
return "";
}
}
