/*
 * Runs a home-screen widget as an Android service that draws lunar data for a stored location and
 * a chosen day offset. A broadcast receiver forwards each widget broadcast to the service. The
 * lifecycle methods hand control to the B4A runtime, which raises service_create, service_start,
 * the rv_* events and the click events by name. Each redraw reads the location file, computes moon
 * times, phase, distance, libration and altitude through AstroPlus and w_calc, writes them into
 * one shared RemoteViews and pushes it, and service_start then schedules the next start at the
 * coming whole minute. Calculation state lives in static fields, so helpers pass results through
 * _raz, _dez, _ho and _sl, and their call order matters.
 */
package zentario.com_moon.watcher_paid;

import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ServiceHelper;

import zentario.com_astroplus.AstroPlus;
import zentario.com_nz177jp.astro_galilean.library.language;

public class widget extends  android.app.Service{
	/**
	 * Turns each widget broadcast into a start of the widget service, putting the received intent
	 * in the extra "b4a_internal_intent"; a null intent still starts the service, just without
	 * that extra.
	 */
	public static class widget_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(android.content.Context context, android.content.Intent intent) {
			BA.LogInfo("** Receiver (widget) OnReceive **");
			android.content.Intent in = new android.content.Intent(context, widget.class);
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startServiceFromReceiver
					(context, in, false, BA.class);
		}

	}
    /**
     * Set to the instance that last ran onCreate and cleared in onDestroy; static helpers reach
     * _w_calc and _service through it, so they only work while the service is alive.
     */
    static widget mostCurrent;
	/**
	 * Process-wide runtime shared by every start of this service; it is created once and kept
	 * after destroy, so the static state survives restarts within the same process.
	 */
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return widget.class;
	}
	@Override
	public void onCreate() {
		super.onCreate();
        mostCurrent = this;
		// Setup runs only for the first creation in a process; later creations reuse processBA,
		// its cached event methods and the static fields.
		if (processBA == null) {
			processBA = new BA(this, null, null, "zentario.com_moon.watcher_paid", "zentario.com_moon.watcher_paid.widget");
			if (BA.isShellModeRuntimeCheck(processBA)) {
				processBA.raiseEvent2(null, true, "SHELL", false);
			}
            try {
                // Calls main's static initializeProcessGlobals through reflection; any failure
                // aborts creation with a RuntimeException.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
				throw new RuntimeException(e);
			}
			// Caches this class's methods by name; raiseEvent and handleStart look up handlers
			// such as service_create and service_start in this table.
			processBA.loadHtSubs(this.getClass());
			ServiceHelper.init();
		}
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
            processBA.raiseEvent2(null, true, "CREATE", true, "zentario.com_moon.watcher_paid.widget", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        // If the starter is ready, service_create runs now; otherwise it waits for the runnable
        // queued in onStartCommand, which runs it just before the first start.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (widget) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
    }
		@Override
	public void onStart(android.content.Intent intent, int startId) {
		// Legacy entry point that delegates so both paths share one start routine, passing zero
		// for the flags and the start id.
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	// When the helper cannot run the start now it returns false, and the queued runnable
    	// raises service_create before handleStart, because service_create builds the _rv that
    	// service_start uses.
    	if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }}))
			ServiceHelper.StarterHelper.addWaitForLayout(new Runnable() {
				public void run() {
					processBA.setActivityPaused(false);
					BA.LogInfo("** Service (widget) Create **");
					processBA.raiseEvent(null, "service_create");
					handleStart(intent);
					ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// Not sticky, so if the process is killed the system does not restart the service;
		// refreshes continue only through the alarm set in _service_start.
		return android.app.Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
    	super.onTaskRemoved(rootIntent);
    }
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (widget) Start **");
        // Uses the table filled by loadHtSubs; with no service_start nothing is raised, and a
        // handler that takes a parameter gets the intent wrapped by handleStartIntent, as
        // _service_start does.
        java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
        if (startEvent != null) {
            if (startEvent.getParameterTypes().length > 0)
                processBA.raiseEvent(null, "service_start", ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA));
            else
                processBA.raiseEvent(null, "service_start");
        }
    }
	
	@Override
	public void onDestroy() {
		super.onDestroy();
        BA.LogInfo("** Service (widget) Destroy **");
		// Raises service_destroy before detaching, so the handler can still use mostCurrent;
		// static helpers that reach mostCurrent fail after this.
		processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}

public anywheresoftware.b4a.keywords.Common __c = null;
public language _language = null;
public main _main = null;
public AstroCalculator _astrocalculator = null;
public settings _settings = null;
public moonatlas _moonatlas = null;
public fovsim _fovsim = null;
public criticalsampling _criticalsampling = null;
public fovcalc _fovcalc = null;
public fovscope _fovscope = null;
public gauges _gauges = null;
public obsclock _obsclock = null;
public slideshow_widget _slideshow_widget = null;
/**
 * _w_calc supplies _rad, _ep, sidereal time, _ang and the sub-Earth and sub-solar fields read by
 * _setwidget.
 */
public w_calc _w_calc = null;

/**
 * Latitude and longitude from the location file; _lat goes to SinD and CosD, so it is in degrees,
 * and its sign picks the branch in _maximumelevation.
 */
public static double _lat = 0;
public static double _lon = 0;
/**
 * The third file value, added to the time-zone offset in hours to give _wzt, which AstroPlus.Moon
 * receives for rise and set times.
 */
public static double _sv = 0;
public static double _wzt = 0;
/**
 * Set to 2π by _process_globals; _atnq adds it to move fourth-quadrant angles into the 0 to 2π
 * range.
 */
public static double _pi2 = 0;
/**
 * Day offset from today; the prev and next labels step it and the now label zeroes it, and because
 * it is static the minute refresh keeps the chosen day.
 */
public static int _inc = 0;
/**
 * Scratch results: _ecliptic2equator writes _raz and _dez, _azimuth writes _ho, and _setwidget
 * writes _sl before _azimuth reads it.
 */
public static double _raz = 0;
public static double _dez = 0;
public static double _ho = 0;
public static double _sl = 0;
public static double _moon_ra = 0;
public static double _moon_de = 0;
public static double _moon_ho = 0;

/**
 * Reads latitude, longitude and the extra offset from moonwatcher.ini in internal storage, one per
 * line, then recomputes _wzt for the day _inc days from now. Values parsed before a failure stay
 * updated and the rest keep their old values. A failure is logged and shows a long toast asking
 * for a location, and the method returns an empty string either way.
 */
public static String  _getlastlocation() throws Exception{
anywheresoftware.b4a.objects.streams.File.TextReaderWrapper inp = new anywheresoftware.b4a.objects.streams.File.TextReaderWrapper();
try {
		inp.Initialize((java.io.InputStream)(anywheresoftware.b4a.keywords.Common.File.OpenInput(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"moonwatcher.ini").getObject()));
		_lat = Double.parseDouble(inp.ReadLine());
		_lon = Double.parseDouble(inp.ReadLine());
		_sv = Double.parseDouble(inp.ReadLine());
		inp.Close();
		//get local time offset on the day shown
		_wzt = anywheresoftware.b4a.keywords.Common.DateTime.GetTimeZoneOffsetAt(anywheresoftware.b4a.keywords.Common.DateTime.getNow()+anywheresoftware.b4a.keywords.Common.DateTime.TicksPerDay*_inc)+_sv;
	} 
       catch (Exception e1) {
			processBA.setLastException(e1);Common.LogImpl("414090250",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
		// If OpenInput fails the reader was never opened and Close is skipped; after a parse
		// failure it is still open and gets closed here.
		if (inp.IsInitialized()) { 
		inp.Close();};
           anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Widget message: Please launch Lunar Imaging App Settings to enter your location."), true);
		};
	return "";
}


public static anywheresoftware.b4a.objects.RemoteViewsWrapper _rv = null;
/**
 * Tapping the moon image opens the main activity.
 */
public static String  _imgmoon_click() throws Exception{
 anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(main.getObject()));
 return "";
}


/**
 * These label handlers are raised by name through the rv event prefix; apart from the header,
 * prev, next and now labels, each only shows a short toast describing its field and does not
 * redraw.
 */
public static String  _labage_click() throws Exception{
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Moon age in days."),false);
return "";}
public static String  _labalt_click() throws Exception{
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Current elevation in degrees above horizon."),false);
return "";}
public static String  _labdist_click() throws Exception{
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Center distance in kilometers."),false);
return "";}
/**
 * Flips between sub-solar and libration figures and redraws for the current offset, so the header
 * and the values change together.
 */
public static String  _lablibhead_click() throws Exception{
_subsolar = anywheresoftware.b4a.keywords.Common.Not(_subsolar);
 //refresh the widget
 _setwidget(_inc);
return "";}
public static String  _lablunation_click() throws Exception{
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Meeus lunation number."),false);
return "";}
public static String  _labmaxalt_click() throws Exception{
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Maximum elevation in degrees."),false);
return "";}
/**
 * The increment happens before the redraw, so the new offset is drawn and kept, e.g. _inc 2 draws
 * day +3.
 */
public static String  _labnext_click() throws Exception{
 // next
 _setwidget(++_inc);
return "";}
/**
 * Zeroes _inc before drawing, so _getlastlocation, which reads _inc, also takes today's time-zone
 * offset.
 */
public static String  _labnow_click() throws Exception{
 // reset increment
 _inc = 0;
 _setwidget(0);
 anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Reset to current time."),false);
return "";}
public static String  _labphase_click() throws Exception{
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Percent of illumination."),false);
return "";}
/**
 * Offsets may go negative, e.g. from 0 to -1, shown as "-1".
 */
public static String  _labprev_click() throws Exception{
 //prev
 _setwidget(--_inc);
return "";}
public static String  _labsize_click() throws Exception{
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Angular size in arc minutes."),false);
return "";}
/**
 * Gives the highest elevation for _dec, scaled by _w_calc._rad, at _latitude: 90 − lat + dec when
 * _lat is positive, otherwise 90 + lat − dec. Results above 90 fold back, e.g. lat 10 and a scaled
 * dec of 30 give 110, returned as 70. Both callers pass _lat, so the sign test on the static field
 * agrees with the parameter.
 */
public static double  _maximumelevation(double _dec,double _latitude) throws Exception{
double _maxelevation = 0;
if (_lat>0) {
_maxelevation = 90.0-_latitude+_dec*mostCurrent._w_calc._rad;
}
else {
_maxelevation = 90.0+_latitude-_dec*mostCurrent._w_calc._rad;
};
 if (_maxelevation>90) {
_maxelevation = 90.0-(_maxelevation-90.0);}
  //to prevent greater than 90 elevation
 return _maxelevation;
}
/**
 * Resets every static; _rv gets an empty wrapper until _service_create replaces it, _ast is the
 * one AstroPlus instance, and _riseset starts as two empty strings.
 */
public static String  _process_globals() throws Exception{
_lat = 0;
_lon = 0;
_sv = 0;
_wzt = 0;
_rv = new anywheresoftware.b4a.objects.RemoteViewsWrapper();
_pi2 = 0;
_pi2 = 2*anywheresoftware.b4a.keywords.Common.cPI;
_inc = 0;
_inc = (int) (0);
_raz = 0;
_dez = 0;
_ho = 0;
_sl = 0;
_moon_ra = 0;
_moon_de = 0;
_moon_ho = 0;
_ast = new zentario.com_astroplus.AstroPlus();
_riseset = new String[(int) (2)];
java.util.Arrays.fill(_riseset,"");
_datamoon = new double[(int) (5)];
_dd = 0;
_mm = 0;
_yy = 0;
_thisdate = 0L;
_subsolar = false;
return "";
}
/**
 * Raised when the widget is disabled; it calls StopService with an empty service name.
 */
public static String  _rv_disabled() throws Exception{
anywheresoftware.b4a.keywords.Common.StopService(processBA,"");
return "";
}
/**
 * Raised on an update request and also called directly; redraws for the current _inc.
 */
public static String  _rv_requestupdate() throws Exception{
_setwidget(_inc);
return "";
}
/**
 * Builds the RemoteViews from widget_layout under the layout name layout_widgetland, with "rv" as
 * the event prefix that the _rv_ handler names match, then draws once right away.
 */
public static String  _service_create() throws Exception{
_rv = anywheresoftware.b4a.objects.RemoteViewsWrapper.createRemoteViews(processBA,R.layout.widget_layout,"layout_widgetland","rv");
_rv_requestupdate();
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
/**
 * On every start this leaves automatic foreground mode and lets the wrapper dispatch any widget
 * event in the intent. It redraws if the intent carried none, such as the minute alarm, then arms
 * the next start at the coming whole minute without waking the device.
 */
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
mostCurrent._service.StopAutomaticForeground();
if (_rv.HandleWidgetEvents(processBA,_startingintent.getObject())==anywheresoftware.b4a.keywords.Common.False) { 
_rv_requestupdate();
 };
anywheresoftware.b4a.keywords.Common.StartServiceAt(processBA,widget.getObject(),_timetonextminute(),anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Does a full redraw for _dayoffset days from now and pushes it with UpdateWidget. Callers pass
 * _inc, and _getlastlocation reads _inc too, so both offsets match.
 */
public static String  _setwidget(int _dayoffset) throws Exception{
double _juldate = 0;
int _lunation = 0;
double _phase = 0;
double _moonlong = 0;
double _moonlat = 0;
_getlastlocation();
// DateTime formats are process-wide; the last line changes the date format again, which affects
// every later DateTime.Date call in the process.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("MMM dd, yyyy");
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat("HH:mm");
// An offset of -1 gives exactly 24 hours before now, the same clock time on the previous day.
_thisdate = (long) (anywheresoftware.b4a.keywords.Common.DateTime.getNow()+anywheresoftware.b4a.keywords.Common.DateTime.TicksPerDay*_dayoffset);
_juldate = _ast.Julianday2(_thisdate,0);
_dd = (int) (anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(_thisdate));
_mm = (int) (anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_thisdate));
_yy = (int) (anywheresoftware.b4a.keywords.Common.DateTime.GetYear(_thisdate));
// Index 0 of the result is shown as the rise time and index 1 as the set time.
_riseset = _ast.Moon(_dd,_mm,_yy,_lat,_lon,_wzt);
_rv.SetText(processBA,"labDate",BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.DateTime.Date(_thisdate)+" "+anywheresoftware.b4a.keywords.Common.DateTime.Time(_thisdate)));
_rv.SetText(processBA,"labRise",BA.ObjectToCharSequence("Rise"+anywheresoftware.b4a.keywords.Common.CRLF+_riseset[(int) (0)]));
_rv.SetText(processBA,"labSet",BA.ObjectToCharSequence("Set"+anywheresoftware.b4a.keywords.Common.CRLF+_riseset[(int) (1)]));
_lunation = (int) (0);
// The day difference is floored before dividing, and the int cast truncates toward zero, e.g.
// 2451610.0 gives Floor(59.740278) = 59, and 59 / 29.53058885 ≈ 1.998 shows as 1.
_lunation = (int) ((anywheresoftware.b4a.keywords.Common.Floor(_juldate-2451550.259722) / (double)29.53058885));
_rv.SetText(processBA,"labLunation",BA.ObjectToCharSequence(_lunation));
_datamoon = _ast.GetMoonData2(_juldate);
// _datamoon[1] is the age shown with one decimal; the same value picks the phase name and the
// image below.
_rv.SetText(processBA,"labAge",BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat(_datamoon[(int) (1)],(int) (1),(int) (1))+"d"));
_phase = 0;
// Angle 0 gives 0%, π/2 gives 50% and π gives 100%; under 10 one decimal is kept, so 3.46 shows
// "3.5%" while 47.6 shows "48%".
_phase = 100*0.5*(1-anywheresoftware.b4a.keywords.Common.Cos(_datamoon[(int) (0)]));
if (_phase<10) { 
_rv.SetText(processBA,"labPhase",BA.ObjectToCharSequence(BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_phase,(int) (1)))+"%"));
 }else {
_rv.SetText(processBA,"labPhase",BA.ObjectToCharSequence(BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_phase,(int) (0)))+"%"));
 };
_rv.SetText(processBA,"labDist",BA.ObjectToCharSequence(BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round(_ast.GetMoonDistance2(_juldate)))+" km"));
_rv.SetText(processBA,"labSize",BA.ObjectToCharSequence(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0x00f8)))+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_datamoon[(int) (2)],(int) (2)))+"'"));
_moonlong = _ast.GetMoonLong2(_juldate);
_moonlat = _ast.GetMoonLat2(_juldate);
_rv.SetText(processBA,"labPhaseName",BA.ObjectToCharSequence(_ast.GetPopularMoon(_datamoon[(int) (1)])+"\nin "+_ast.GetZodiacConstellation(mostCurrent._w_calc._rad*_moonlong)));
// Must run before the libration and colongitude labels, because it fills the _w_calc fields they
// read.
mostCurrent._w_calc._subpoints(processBA,_moonlong,_moonlat,_juldate);
// The image is chosen by whole days of age, e.g. 12.7 loads phases/12.png from the assets.
_rv.SetImage(processBA,"imgMoon",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"phases/"+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Floor(_datamoon[(int) (1)]))+".png").getObject()));
_rv.SetText(processBA,"lab_LibLat",BA.ObjectToCharSequence(BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(mostCurrent._w_calc._moon_sub_e_lat,(int) (2)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0x00b0)))));
_rv.SetText(processBA,"lab_LibLon",BA.ObjectToCharSequence(BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(mostCurrent._w_calc._moon_sub_e_lon,(int) (2)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0x00b0)))));
// Picks which pair of values fills the two labels; the sub-solar longitude keeps one decimal and
// the others two.
if (_subsolar) { 
_rv.SetText(processBA,"labLibHead",BA.ObjectToCharSequence("Subsolar"+anywheresoftware.b4a.keywords.Common.CRLF+"Latitude       Longitude"));
_rv.SetText(processBA,"lab_LibLat",BA.ObjectToCharSequence(BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(mostCurrent._w_calc._moon_sub_s_lat,(int) (2)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0x00b0)))));
_rv.SetText(processBA,"lab_LibLon",BA.ObjectToCharSequence(BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(mostCurrent._w_calc._moon_sub_s_lon,(int) (1)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0x00b0)))));
 }else {
_rv.SetText(processBA,"labLibHead",BA.ObjectToCharSequence("Libration in"+anywheresoftware.b4a.keywords.Common.CRLF+"Latitude       Longitude"));
_rv.SetText(processBA,"lab_LibLat",BA.ObjectToCharSequence(BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(mostCurrent._w_calc._moon_sub_e_lat,(int) (2)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0x00b0)))));
_rv.SetText(processBA,"lab_LibLon",BA.ObjectToCharSequence(BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(mostCurrent._w_calc._moon_sub_e_lon,(int) (2)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0x00b0)))));
 };
_rv.SetText(processBA,"labCoLong",BA.ObjectToCharSequence("Colongitude: "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(mostCurrent._w_calc._ang(processBA,90.0-mostCurrent._w_calc._moon_sub_s_lon),(int) (2)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0x00b0)))));
// Shows nothing for today, "+3" for three days ahead and "-2" for two days back, since a negative
// number carries its own sign.
if (_inc==0) { 
_rv.SetText(processBA,"labInc",BA.ObjectToCharSequence(""));
 }else if(_inc>0) { 
_rv.SetText(processBA,"labInc",BA.ObjectToCharSequence("+"+BA.NumberToString(_inc)));
 }else {
_rv.SetText(processBA,"labInc",BA.ObjectToCharSequence(_inc));
 };
// Must be set before _azimuth reads it; for display it is scaled by _rad and divided by 15 to give
// hours.
_sl = mostCurrent._w_calc._siderealtime(processBA,_juldate);
_rv.SetText(processBA,"labSID",BA.ObjectToCharSequence("Sidereal: "+mostCurrent._w_calc._hours2hhmm_colon(processBA,_sl*mostCurrent._w_calc._rad/15.0)));
// The results come back in _raz and _dez and are copied to the moon fields; _azimuth then leaves
// its result in _ho.
_ecliptic2equator(_moonlong,_moonlat);
_moon_ra = _raz;
_moon_de = _dez;
_azimuth(_moon_ra,_moon_de);
_rv.SetText(processBA,"labMaxAlt",BA.ObjectToCharSequence(BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_maximumelevation(_moon_de,_lat),(int) (0)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0x00b0)))));
_moon_ho = _ho;
_rv.SetText(processBA,"labAlt",BA.ObjectToCharSequence(BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_moon_ho*mostCurrent._w_calc._rad,(int) (1)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0x00b0)))));
// These two lines rewrite the labels set just above, so their text is what gets sent: the floored
// maximum (64.8 shows 64) and the altitude to one decimal.
_rv.SetText(processBA,"labMaxAlt",BA.ObjectToCharSequence(BA.NumberToString(anywheresoftware.b4a.keywords.Common.Floor(_maximumelevation(_dez,_lat)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0x00b0)))));
_rv.SetText(processBA,"labAlt",BA.ObjectToCharSequence(BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_ho*mostCurrent._w_calc._rad,(int) (1)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0x00b0)))));
// Nothing set above reaches the home screen before this call.
_rv.UpdateWidget(processBA);
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("EEE MMM dd, yyyy");
return "";
}
/**
 * Adds a minute and drops the remainder, so 12:34:56.789 gives 12:35:00.000 and exactly
 * 12:34:00.000 also gives 12:35:00.000.
 */
public static long  _timetonextminute() throws Exception{
long _next = anywheresoftware.b4a.keywords.Common.DateTime.getNow()+anywheresoftware.b4a.keywords.Common.DateTime.TicksPerMinute;
return _next-_next%anywheresoftware.b4a.keywords.Common.DateTime.TicksPerMinute;
}

public static AstroPlus _ast = null;
public static String[] _riseset = null;
/**
 * Filled by GetMoonData2; index 0 feeds the phase formula, 1 the age, name and image, and 2 the
 * size label.
 */
public static double[] _datamoon = null;
public static int _dd = 0;
public static int _mm = 0;
public static int _yy = 0;
public static long _thisdate = 0L;
public static boolean _subsolar = false;
/**
 * Sets only _ho, in radians, for a point at _ra and _de in radians, using _sl − _ra and the
 * latitude _lat in degrees: x and y are the horizontal parts and _ho is the arctangent of the
 * vertical part over their length; _sl must already be current.
 */
public static String  _azimuth(double _ra,double _de) throws Exception{
double _y = 0;
double _x = 0;
_y = 0;
_x = 0;
_x = -anywheresoftware.b4a.keywords.Common.Cos(_de)*anywheresoftware.b4a.keywords.Common.Sin(_sl-_ra);
_y = anywheresoftware.b4a.keywords.Common.Sin(_de)*anywheresoftware.b4a.keywords.Common.CosD(_lat)-anywheresoftware.b4a.keywords.Common.Cos(_de)*anywheresoftware.b4a.keywords.Common.Cos(_sl-_ra)*anywheresoftware.b4a.keywords.Common.SinD(_lat);
_ho = anywheresoftware.b4a.keywords.Common.ATan((anywheresoftware.b4a.keywords.Common.Sin(_de)*anywheresoftware.b4a.keywords.Common.SinD(_lat)+anywheresoftware.b4a.keywords.Common.Cos(_de)*anywheresoftware.b4a.keywords.Common.Cos(_sl-_ra)*anywheresoftware.b4a.keywords.Common.CosD(_lat))/anywheresoftware.b4a.keywords.Common.Sqrt(_x*_x+_y*_y));
return "";
}
/**
 * Stores the right ascension in _raz through _atnq and the declination in _dez, both derived from
 * the rotated x, y and z.
 */
public static String  _ecliptic2equator(double _eclon,double _eclat) throws Exception{
double _x = 0;
double _y = 0;
double _z = 0;
// rotate ecliptic coordinates by the obliquity of the ecliptic
_x = anywheresoftware.b4a.keywords.Common.Cos(_eclat)*anywheresoftware.b4a.keywords.Common.Cos(_eclon);
_y = anywheresoftware.b4a.keywords.Common.Cos(_eclat)*anywheresoftware.b4a.keywords.Common.Sin(_eclon)*anywheresoftware.b4a.keywords.Common.Cos(mostCurrent._w_calc._ep)-anywheresoftware.b4a.keywords.Common.Sin(_eclat)*anywheresoftware.b4a.keywords.Common.Sin(mostCurrent._w_calc._ep);
_z = anywheresoftware.b4a.keywords.Common.Cos(_eclat)*anywheresoftware.b4a.keywords.Common.Sin(_eclon)*anywheresoftware.b4a.keywords.Common.Sin(mostCurrent._w_calc._ep)+anywheresoftware.b4a.keywords.Common.Sin(_eclat)*anywheresoftware.b4a.keywords.Common.Cos(mostCurrent._w_calc._ep);
_raz = _atnq(_y,_x);
_dez = anywheresoftware.b4a.keywords.Common.ATan(_z/anywheresoftware.b4a.keywords.Common.Sqrt(_x*_x+_y*_y));
return "";
}
/**
 * Builds a full-circle arctangent from ATan(y/x): x < 0 adds π and x > 0 with y < 0 adds 2π, so y
 * = −1, x = 1 gives 7π/4. When x is 0 no adjustment applies and the result is ±π/2, or NaN if y is
 * also 0.
 */
public static double  _atnq(double _y,double _x) throws Exception{
double _angle = 0;
_angle = 0;
_angle = anywheresoftware.b4a.keywords.Common.ATan(_y/(double)_x);
if (_x<0) { 
_angle = _angle+anywheresoftware.b4a.keywords.Common.cPI;};
if (_x>0 && _y<0) { 
_angle = _angle+_pi2;};
return _angle;
}

	/**
	 * Binding returns null, so clients can only start the service.
	 */
	@Override
	public IBinder onBind(android.content.Intent intent) {
		return null;
	}
}
