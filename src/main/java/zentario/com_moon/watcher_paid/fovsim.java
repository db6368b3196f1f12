/*
 * Simulates how a camera sensor behind a telescope of a chosen focal length frames the Moon or a
 * deep-sky picture. Sensor rows are read from an SQLite table, and field of view, pixel scale,
 * lunar resolution and magnification are computed from them. The current image is scaled inside a
 * sensor-shaped panel that the user can drag. The Android lifecycle methods build processBA once
 * per process, wait for the first layout, then raise named events (globals, activity_create,
 * activity_resume, activity_pause) whose handlers are the matching static underscore methods.
 * Those methods share state through static fields and mostCurrent, and the focal length and sensor
 * index persist in a two-line text file.
 */
package zentario.com_moon.watcher_paid;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.sql.SQL;

import java.lang.ref.WeakReference;

import zentario.com_astroplus.AstroPlus;
import zentario.com_nz177jp.astro_galilean.library.language;

/**
 * Most state is static so that it outlives a single instance; mostCurrent points at the instance
 * whose views the static handlers use.
 */
public class fovsim extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause unless dontPause is set; the static
	 * handlers dereference it, so they assume a live current instance.
	 */
	public static fovsim mostCurrent;
	/**
	 * Reset to false in every onCreate; WaitForLayout stops polling once it is true.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the first activity_create of the process has been raised, and passed to it
	 * as the firsttime argument.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    anywheresoftware.b4a.objects.ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = true;
    /**
     * Points at an instance that paused without finishing, so that the next onCreate can finish it
     * if it is still alive.
     */
    public static WeakReference<Activity> previousOne;
	/**
	 * When true, onPause still raises activity_pause but leaves processBA unpaused and keeps
	 * mostCurrent.
	 */
	public static boolean dontPause;

@Override
public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mostCurrent = this;
    // The first creation in the process builds processBA from the application context and records
    // the display density; later creations reuse it.
    if (processBA == null) {
        processBA = new BA(this.getApplicationContext(), null, null, "zentario.com_moon.watcher_paid", "zentario.com_moon.watcher_paid.fovsim");
        processBA.loadHtSubs(this.getClass());
        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
        BALayout.setDeviceScale(deviceScale);
    }
    else if (previousOne != null) {
        Activity previous = previousOne.get();
        // A new instance finishes an older one that is still alive, so at most these two are alive
        // at this point.
        if (previous != null && previous != this) {
            BA.LogInfo("Killing previous instance (fovsim).");
            previous.finish();
        }
    }
    // Stays marked paused until afterFirstLayout raises the resume event.
    processBA.setActivityPaused(true);
    processBA.runHook("oncreate", this, null);
    getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,
            android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
    // Dropped so that nothing reaches the previous instance's activityBA before afterFirstLayout
    // installs a new one.
    processBA.sharedProcessBA.activityBA = null;
    layout = new BALayout(this);
    setContentView(layout);
    afterFirstLayout = false;
    WaitForLayout wl = new WaitForLayout();
    // WaitForLayout is posted here only when startFromActivity returns true.
    if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
        BA.handler.postDelayed(wl, 5);
}

/**
 * A state machine for the data button. State 0 shows the dialog, registers for msgbox_result,
 * moves to state 5 and returns. The next resume stores the response in state 5 and continues at 1,
 * which goes to 3 on CANCEL and to 4 otherwise. Both paths end at -1.
 */
public static class ResumableSub_btnData_Click extends BA.ResumableSub {
public ResumableSub_btnData_Click(zentario.com_moon.watcher_paid.fovsim parent) {
this.parent = parent;
}
zentario.com_moon.watcher_paid.fovsim parent;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;
            case 0:
                //show the sensor details and wait for the dialog to close
                this.state = 1;
                // The title comes from the brand column of the cursor's current row, which is the
                // row last positioned by _spinnerbrand_itemclick; the icon is scaled to 64 x 36
                // dip.
                anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence(parent._sensor_data),BA.ObjectToCharSequence(parent.mostCurrent._cursor.GetString("brand")),"","Close","",anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"sensor.jpg",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (64)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (36)),anywheresoftware.b4a.keywords.Common.False),processBA,true);
                anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
                // Set after WaitFor so that the resume call carrying the dialog result starts at
                // state 5.
                this.state = 5;
                return;
            case 1:
                this.state = 4;
                if (_result == DialogResponse.CANCEL) {
                    this.state = 3;
                }
                if (true) break;

                case 3:
                this.state = 4;
                if (true) break;

                case 4:
                this.state = -1;
                if (true) break;

                case 5:
                this.state = 1;
                // result[0] holds the dialog response code that state 1 compares with CANCEL.
                _result = ((Number)result[0]).intValue();
                if (true) break;
            }
        }
    }
}
public AstroPlus _ast = null;
public static double _pixel_size = 0;
public static double _pixel_width = 0;
public static double _pixel_height = 0;
/**
 * _sensor_width and _sensor_height come straight from the csize columns and feed only the aspect
 * ratio and the info text, while the _calc values are derived from pixel size and count and drive
 * the field of view.
 */
public static double _sensor_width = 0;
public static double _sensor_width_calc = 0;
public static double _sensor_height = 0;
public static double _sensor_height_calc = 0;
public static double _sensor_diagonal = 0;
public static double _sensor_aspect = 0;
public static double _pixel_diagonal = 0;
/**
 * Field of view in degrees, recomputed by _computevalues from the _calc sensor sizes and
 * _focal_length.
 */
public static double _fovw = 0;
public static double _fovh = 0;
public static double _pxsc = 0;
public static double _lin_res = 0;
/**
 * Angular width covered by the displayed image: the current lunar size in degrees for the Moon
 * picture, or 9.565 for every deep-sky picture.
 */
public static float _ang_size = 0f;
public SQL.CursorWrapper _cursor = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _spinnerbrand = null;
public anywheresoftware.b4a.objects.LabelWrapper _labpixelsize = null;
public anywheresoftware.b4a.objects.LabelWrapper _labeffpixels = null;
public anywheresoftware.b4a.objects.LabelWrapper _labsensorsize = null;
public static int _focal_length = 0;
public anywheresoftware.b4a.objects.EditTextWrapper _editfocallength = null;
public anywheresoftware.b4a.objects.LabelWrapper _labfov = null;
public anywheresoftware.b4a.objects.LabelWrapper _labpixelscale = null;
public anywheresoftware.b4a.objects.LabelWrapper _lablinres = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imvfov = null;
public anywheresoftware.b4a.objects.PanelWrapper _panmove = null;
public anywheresoftware.b4a.objects.LabelWrapper _labcurmoonsize = null;
/**
 * Last touch position on the panel; a move shifts the image by the difference from these values.
 */
public static float _lastl = 0f;
public static float _lasth = 0f;
public anywheresoftware.b4a.objects.ButtonWrapper _btndata = null;
/**
 * Height divided by width of the current image; 1 until _toggleimage_click measures a bitmap.
 */
public static float _fov_aspect = 0f;
public static String _fov_img = "";
/**
 * Pixel width of the current image; it cancels out of the width formula in _computevalues.
 */
public static int _fov_image_size = 0;
public static String _sensor_data = "";
public anywheresoftware.b4a.objects.LabelWrapper _labmagnification = null;
/**
 * Spinner row to select on load, read from the settings file and defaulting to 0.
 */
public static int _last_index = 0;
/**
 * Decided once in _activity_create from the activity's width and height.
 */
public static boolean _is_landscape = false;
/**
 * Created in _process_globals and opened only when it is not yet initialized, so one connection
 * serves every instance in the process.
 */
public static anywheresoftware.b4a.sql.SQL _sql2 = null;
public language _language = null;
public zentario.com_moon.watcher_paid.main _main = null;
public zentario.com_moon.watcher_paid.AstroCalculator _astrocalculator = null;
public zentario.com_moon.watcher_paid.settings _settings = null;
public zentario.com_moon.watcher_paid.moonatlas _moonatlas = null;
public zentario.com_moon.watcher_paid.widget _widget = null;
public zentario.com_moon.watcher_paid.criticalsampling _criticalsampling = null;
public zentario.com_moon.watcher_paid.fovcalc _fovcalc = null;
public zentario.com_moon.watcher_paid.fovscope _fovscope = null;
public zentario.com_moon.watcher_paid.gauges _gauges = null;
public zentario.com_moon.watcher_paid.obsclock _obsclock = null;
public zentario.com_moon.watcher_paid.slideshow_widget _slideshow_widget = null;
public zentario.com_moon.watcher_paid.w_calc _w_calc = null;

/**
 * Looks up the package's main class by name and calls its initializeProcessGlobals by reflection;
 * any failure is rethrown unchecked, which stops the create sequence in afterFirstLayout.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    
       }
/**
 * Order matters: the layout must exist before views are touched, the database and cursor before
 * rows are read, _ang_size and the saved values before the spinner triggers _computevalues.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("layout_fovsim",mostCurrent.activityBA);
// Equal width and height count as portrait.
if (mostCurrent._activity.getWidth()>mostCurrent._activity.getHeight()) { 
_is_landscape = anywheresoftware.b4a.keywords.Common.True;
 }else {
_is_landscape = anywheresoftware.b4a.keywords.Common.False;
 };
// Each event name becomes lowercase plus "_click" in onCreateOptionsMenu, so "Sensor" is handled
// by _sensor_click.
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("\uD83D\uDCF1 Sensor Calculator"),"Sensor");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("\uD83D\uDCF1 Critical Sampling"),"Critical");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("\uD83D\uDD2D Telescope Simulator"),"Telescope");
 //the deep-sky images are only offered when they have been downloaded
if (anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._main._runtime_img_dir,"/fov_orion.jpg")) { 
// All image entries share the ToggleImage event; _toggleimage_click tells them apart by title, so
// these titles must match its switch exactly.
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("\uD83C\uDF17 Moon"),"ToggleImage");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("\uD83C\uDF0C Andromeda"),"ToggleImage");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("\uD83C\uDF0C California"),"ToggleImage");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("\uD83C\uDF0C Lagoon"),"ToggleImage");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("\uD83C\uDF0C North America"),"ToggleImage");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("\uD83C\uDF0C Orion"),"ToggleImage");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("\uD83C\uDF0C Pacman"),"ToggleImage");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("\uD83C\uDF0C Pleiades"),"ToggleImage");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("\uD83C\uDF0C Rosette"),"ToggleImage");
 };
mostCurrent._editfocallength.SetVisibleAnimated((int) (3000),anywheresoftware.b4a.keywords.Common.True);
if (_sql2.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_sql2.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"moon_monitor/lunardata.db",anywheresoftware.b4a.keywords.Common.False);};
// Rows are ordered by brand, so spinner index i is cursor row i, and the saved index only means
// the same sensor while that order holds.
mostCurrent._cursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), _sql2.ExecQuery("SELECT * FROM sensors_new ORDER BY brand"));
// Must be set before _loadsensorspinner, because _computevalues divides by it.
_ang_size = (float) (_getlunarangularsize());
// Must run before _loadsensorspinner, which selects _last_index; it also fills _focal_length for
// the next line.
_getlastvalues();
mostCurrent._editfocallength.setText(BA.ObjectToCharSequence(_focal_length));
// Selecting a row calls _computevalues, which parses the edit text, so the text has to be set
// first.
_loadsensorspinner();
return "";
}
/**
 * Values are saved on every pause; the cursor is closed only when the user leaves, and a later
 * activity_create opens a new one.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
_savelastvalues();
if (_userclosed) { 
mostCurrent._cursor.Close();
 };
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * The sub gets a null parent; it reads only static fields and mostCurrent through the class, so no
 * instance is needed.
 */
public static void  _btndata_click() throws Exception{
ResumableSub_btnData_Click rsub = new ResumableSub_btnData_Click(null);
rsub.resume(processBA, null);
}
/**
 * Left empty; it is the event that ResumableSub_btnData_Click waits for.
 */
public static void  _msgbox_result(int _result) throws Exception{
}
/**
 * Reads the focal length from the edit text, so any text that Double.parseDouble rejects ends with
 * an exception here.
 */
public static String  _computevalues() throws Exception{
mostCurrent._labcurmoonsize.setText(BA.ObjectToCharSequence("Current lunar angular size is "+anywheresoftware.b4a.keywords.Common.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_ang_size*60,(int) (2)))+"' ("+anywheresoftware.b4a.keywords.Common.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_ang_size,(int) (3)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(176))+")."));
// The fraction is dropped: "2030.7" gives 2030.
_focal_length = (int) (Double.parseDouble(mostCurrent._editfocallength.getText()));
 //field of view in degrees
_fovw = 2*anywheresoftware.b4a.keywords.Common.ATan(_sensor_width_calc/(double)(2*_focal_length))*mostCurrent._astrocalculator._rad;
_fovh = 2*anywheresoftware.b4a.keywords.Common.ATan(_sensor_height_calc/(double)(2*_focal_length))*mostCurrent._astrocalculator._rad;
// The Moon image ships in the assets; deep-sky images come from the runtime image directory.
if (_fov_img.equals("fov-moon.jpg")) { 
mostCurrent._imvfov.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_fov_img).getObject()));
 }else {
mostCurrent._imvfov.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(mostCurrent._main._runtime_img_dir,_fov_img).getObject()));
 };
 //pixel scale in arc seconds per pixel
_pxsc = (206.265*_pixel_size)/(double)_focal_length;
 //kilometres on the lunar surface per pixel
_lin_res = (_pxsc/(double)(3600*_ang_size))*3474.2;
mostCurrent._labfov.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_fovw,(int) (2)))+" x "+anywheresoftware.b4a.keywords.Common.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_fovh,(int) (2)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(176))));
mostCurrent._labpixelscale.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_pxsc,(int) (3)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(34))+"/px"));
mostCurrent._lablinres.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_lin_res,(int) (3)))+" km/px"));
// Example: a 23.49 x 15.67 mm sensor has a 28.24 mm diagonal, and 2030 / 28.24 rounds to 72x.
mostCurrent._labmagnification.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberToString(anywheresoftware.b4a.keywords.Common.Round(_focal_length/(double)_sensor_diagonal))+"x"));
 //scale the image so that the panel shows the computed field of view
mostCurrent._imvfov.setWidth((int) (_fov_image_size/(double)_fovw*(mostCurrent._panmove.getWidth()/(double)(_fov_image_size/(double)_ang_size))));
mostCurrent._imvfov.setHeight((int) (mostCurrent._imvfov.getWidth()*_fov_aspect));
mostCurrent._imvfov.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
// Landscape pins the panel 10 dip from the top; portrait centres it horizontally at 50% of the
// width.
if (_is_landscape) { 
mostCurrent._panmove.setTop(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
 }else {
mostCurrent._panmove.setLeft((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA)-(mostCurrent._panmove.getWidth()/(double)2)));
 };
// Centres the image in the panel; offsets are negative when the image is larger than the panel.
mostCurrent._imvfov.setLeft((int) (mostCurrent._panmove.getWidth()/(double)2-mostCurrent._imvfov.getWidth()/(double)2));
mostCurrent._imvfov.setTop((int) ((mostCurrent._panmove.getHeight()-mostCurrent._imvfov.getHeight())/(double)2));
mostCurrent._imvfov.Invalidate();
return "";
}
/**
 * Finishing first raises activity_pause with userClosed true, which saves values and closes the
 * cursor before the other screen starts.
 */
public static String  _critical_click() throws Exception{
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._criticalsampling.getObject()));
return "";
}
/**
 * An empty field restores 2030 and returns without recomputing; otherwise the text is clamped to
 * 135 to 10000 and _computevalues reparses it.
 */
public static String  _editfocallength_enterpressed() throws Exception{
if ((mostCurrent._editfocallength.getText()).equals("")) { 
_focal_length = (int) (2030);
mostCurrent._editfocallength.setText(BA.ObjectToCharSequence(_focal_length));
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Focal length reset to default as no value provided."),anywheresoftware.b4a.keywords.Common.True);
return "";
 };
// Any input type other than numbers leaves without a recompute.
if (mostCurrent._editfocallength.getInputType()!=mostCurrent._editfocallength.TYPE_NUMBERS) { 
return "";
 };
if (Double.parseDouble(mostCurrent._editfocallength.getText())<135) { 
mostCurrent._editfocallength.setText(BA.ObjectToCharSequence(135));
 };
_focal_length = (int) (135);
if (Double.parseDouble(mostCurrent._editfocallength.getText())>10000) { 
mostCurrent._editfocallength.setText(BA.ObjectToCharSequence(10000));
 };
_focal_length = (int) (10000);
_computevalues();
return "";
}
/**
 * The file holds two lines, focal length then spinner index, as written by _savelastvalues. A
 * missing file or an unparsable line falls back to 2030 and 0.
 */
public static String  _getlastvalues() throws Exception{
anywheresoftware.b4a.objects.streams.File.TextReaderWrapper _txtread = null;
try { _txtread = new anywheresoftware.b4a.objects.streams.File.TextReaderWrapper();
_txtread.Initialize((java.io.InputStream)(anywheresoftware.b4a.keywords.Common.File.OpenInput(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"moonwatcherfov.ini").getObject()));
_focal_length = (int) (Double.parseDouble(_txtread.ReadLine()));
_last_index = (int) (Double.parseDouble(_txtread.ReadLine()));
_txtread.Close();
 } 
       catch (Exception e) {
			processBA.setLastException(e);
// The reader is closed only if it got as far as being initialized.
if (_txtread.IsInitialized()) { 
_txtread.Close();};
_focal_length = (int) (2030);
_last_index = (int) (0);
anywheresoftware.b4a.keywords.Common.LogImpl("411010058",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
/**
 * The arc tangent of 3474.2 over the Moon distance for the current Julian day, scaled by _rad; a
 * distance of 384400 gives 0.009038 and, in degrees, about 0.518.
 */
public static double  _getlunarangularsize() throws Exception{
return anywheresoftware.b4a.keywords.Common.ATan(3474.2/(double)mostCurrent._ast.GetMoonDistance2(mostCurrent._ast.Julianday2(anywheresoftware.b4a.keywords.Common.DateTime.getNow(),0)))*mostCurrent._astrocalculator._rad;
}
/**
 * Raised from afterFirstLayout before activity_create, so each new instance starts from these
 * defaults, including the Moon image, whatever picture was chosen before.
 */
public static String  _globals() throws Exception{
mostCurrent._ast = new AstroPlus();
_pixel_size = 0;
_pixel_width = 0;
_pixel_height = 0;
_sensor_width = 0;
_sensor_width_calc = 0;
_sensor_height = 0;
_sensor_height_calc = 0;
_sensor_diagonal = 0;
_sensor_aspect = 0;
_pixel_diagonal = 0;
_fovw = 0;
_fovh = 0;
_pxsc = 0;
_lin_res = 0;
_ang_size = 0f;
mostCurrent._cursor = new SQL.CursorWrapper();
mostCurrent._spinnerbrand = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._labpixelsize = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._labeffpixels = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._labsensorsize = new anywheresoftware.b4a.objects.LabelWrapper();
_focal_length = 0;
mostCurrent._editfocallength = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._labfov = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._labpixelscale = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lablinres = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._imvfov = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._panmove = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._labcurmoonsize = new anywheresoftware.b4a.objects.LabelWrapper();
_lastl = 0f;
_lasth = 0f;
mostCurrent._btndata = new anywheresoftware.b4a.objects.ButtonWrapper();
// Square until _toggleimage_click measures a real bitmap.
_fov_aspect = 1f;
 //full image filename
_fov_img = "fov-moon.jpg";
 //width of image
_fov_image_size = 1750;
_sensor_data = "";
mostCurrent._labmagnification = new anywheresoftware.b4a.objects.LabelWrapper();
_last_index = 0;
_is_landscape = false;
return "";
}
public static String  _labeffpixels_click() throws Exception{
// Example: 6248 x 4168 = 26,041,664 pixels, shown as 26.04 Megapixels.
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberToString(anywheresoftware.b4a.keywords.Common.Round2((_pixel_width*_pixel_height)/(double)1000000,(int) (2)))+" Megapixels"),anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _labfov_click() throws Exception{
// Degrees times 60; 0.663 x 60 gives 39.78 arc minutes.
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_fovw*60,(int) (2)))+" x "+anywheresoftware.b4a.keywords.Common.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_fovh*60,(int) (2)))+" arc minutes"),anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _lablinres_click() throws Exception{
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Theoretical value for excellent seeing condition. Refers to the lunar surface."),anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _labmagnification_click() throws Exception{
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Approximate, focal length / sensor diagonal."),anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _labpixelscale_click() throws Exception{
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Theoretical value for excellent seeing condition."),anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _labpixelsize_click() throws Exception{
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Square pixels."),anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _labsensorsize_click() throws Exception{
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Diagonal sensor size in parentheses."),anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Refills the spinner from every cursor row, then selects the saved row and runs its handler by
 * hand so the labels and image are filled.
 */
public static String  _loadsensorspinner() throws Exception{
int _i = 0;
mostCurrent._spinnerbrand.Clear();
{
final int step5 = 1;
// With no rows the limit is -1 and the loop body never runs.
final int limit5 = (int) (mostCurrent._cursor.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit5 ;_i = _i + step5 ) {
mostCurrent._cursor.setPosition(_i);
mostCurrent._spinnerbrand.Add(mostCurrent._cursor.GetString("brand"));
 }
};
mostCurrent._spinnerbrand.Invalidate();
mostCurrent._spinnerbrand.setSelectedIndex(_last_index);
// Called directly, since setting the index in code is not relied on to raise the click event.
_spinnerbrand_itemclick(_last_index,(Object)(""));
return "";
}
public static String  _panmove_touch(int _action,float _x,float _y) throws Exception{
// Index 0 is down, 1 is move, 2 is up; up has no case and changes nothing.
switch (BA.switchObjectToInt(_action,mostCurrent._activity.TOUCH_ACTION_DOWN,mostCurrent._activity.TOUCH_ACTION_MOVE,mostCurrent._activity.TOUCH_ACTION_UP)) {
case 0: {
_lastl = _x;
_lasth = _y;
 break; }
case 1: {
 //drag the image, but never completely out to the left or top
mostCurrent._imvfov.setLeft((int) (mostCurrent._imvfov.getLeft()+(_x-_lastl)));
_lastl = _x;
// The image can slide until its right or bottom edge reaches the panel's left or top edge, but no
// further; the right and bottom sides are not limited.
if (mostCurrent._imvfov.getLeft()<-mostCurrent._imvfov.getWidth()) { 
mostCurrent._imvfov.setLeft((int) (-mostCurrent._imvfov.getWidth()));};
mostCurrent._imvfov.setTop((int) (mostCurrent._imvfov.getTop()+(_y-_lasth)));
_lasth = _y;
if (mostCurrent._imvfov.getTop()<-mostCurrent._imvfov.getHeight()) { 
mostCurrent._imvfov.setTop((int) (-mostCurrent._imvfov.getHeight()));};
 break; }
}
;
return "";
}
public static String  _process_globals() throws Exception{
_sql2 = new anywheresoftware.b4a.sql.SQL();
return "";
}
/**
 * Overwrites the file (append is false) in the line order that _getlastvalues reads.
 */
public static String  _savelastvalues() throws Exception{
anywheresoftware.b4a.objects.streams.File.TextWriterWrapper _txtwrite = null;
_txtwrite = new anywheresoftware.b4a.objects.streams.File.TextWriterWrapper();
_txtwrite.Initialize((java.io.OutputStream)(anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"moonwatcherfov.ini",anywheresoftware.b4a.keywords.Common.False).getObject()));
_txtwrite.WriteLine(BA.NumberToString(_focal_length));
_txtwrite.WriteLine(BA.NumberToString(mostCurrent._spinnerbrand.getSelectedIndex()));
_txtwrite.Flush();
_txtwrite.Close();
return "";
}
public static String  _sensor_click() throws Exception{
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._fovcalc.getObject()));
return "";
}
/**
 * Loads one sensor row into the static fields, rebuilds the info text and the panel shape, then
 * recomputes.
 */
public static String  _spinnerbrand_itemclick(int _position,Object _value) throws Exception{
// Enabled first so that moving from a locked row to one without scopefl unlocks the field.
mostCurrent._editfocallength.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._cursor.setPosition(_position);
_pixel_size = mostCurrent._cursor.GetDouble("psize");
_pixel_width = mostCurrent._cursor.GetDouble("nump_w");
_pixel_height = mostCurrent._cursor.GetDouble("nump_h");
_sensor_width = mostCurrent._cursor.GetDouble("csize_w");
_sensor_height = mostCurrent._cursor.GetDouble("csize_h");
 //sensor size in mm from pixel size (in micrometres) and pixel count
_sensor_width_calc = _pixel_size*_pixel_width/(double)1000;
_sensor_height_calc = _pixel_size*_pixel_height/(double)1000;
// Example: 23.49 and 15.67 mm give sqrt(551.8 + 245.5) = 28.24 mm.
_sensor_diagonal = anywheresoftware.b4a.keywords.Common.Sqrt(_sensor_width_calc*_sensor_width_calc+_sensor_height_calc*_sensor_height_calc);
_pixel_diagonal = anywheresoftware.b4a.keywords.Common.Sqrt(_pixel_width*_pixel_width+_pixel_height*_pixel_height);
// Uses the csize columns, so a row with csize_w of 0 gives a non-finite aspect.
_sensor_aspect = _sensor_height/(double)_sensor_width;
_sensor_data = "Pixel size: "+anywheresoftware.b4a.keywords.Common.NumberToString(_pixel_size)+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(181))+"m"+"\n";
_sensor_data = _sensor_data+"Sensor size: "+anywheresoftware.b4a.keywords.Common.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_sensor_width,(int) (2)))+" x "+anywheresoftware.b4a.keywords.Common.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_sensor_height,(int) (2)))+" mm"+"\n";
_sensor_data = _sensor_data+"Diagonal: "+anywheresoftware.b4a.keywords.Common.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_sensor_diagonal,(int) (1)))+" mm"+"\n";
_sensor_data = _sensor_data+"Total pixels: "+anywheresoftware.b4a.keywords.Common.NumberToString(anywheresoftware.b4a.keywords.Common.Round2((_pixel_width*_pixel_height)/(double)1000000,(int) (2)))+" Mp"+"\n";
_sensor_data = _sensor_data+"Effective pixels: "+anywheresoftware.b4a.keywords.Common.NumberToString(_pixel_width)+" x "+anywheresoftware.b4a.keywords.Common.NumberToString(_pixel_height)+"\n";
_sensor_data = _sensor_data+"Diagonal: "+anywheresoftware.b4a.keywords.Common.NumberToString(anywheresoftware.b4a.keywords.Common.Round(_pixel_diagonal))+" pixels"+"\n";
_sensor_data = _sensor_data+"Aspect ratio (H/W): "+anywheresoftware.b4a.keywords.Common.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_sensor_aspect,(int) (3)))+"\n";
// Two pixels per line pair: 3.76 micrometres = 0.00752 mm per pair, so 1 / 0.00752 rounds to 133
// lp/mm.
_sensor_data = _sensor_data+"Line resolution: "+anywheresoftware.b4a.keywords.Common.NumberToString(anywheresoftware.b4a.keywords.Common.Round(1/(double)(2*_pixel_size/(double)1000)))+" lp/mm"+"\n";
// A value of 0 in qe, fw or adc leaves that line out.
if (mostCurrent._cursor.GetDouble("qe")!=0) { 
_sensor_data = _sensor_data+"\nQuantum efficiency: ~"+anywheresoftware.b4a.keywords.Common.NumberToString(anywheresoftware.b4a.keywords.Common.Round(mostCurrent._cursor.GetDouble("qe")))+"%";
 };
if (mostCurrent._cursor.GetDouble("fw")!=0) { 
_sensor_data = _sensor_data+"\nFull-well capacity: "+anywheresoftware.b4a.keywords.Common.NumberToString(mostCurrent._cursor.GetDouble("fw"))+"k e";
 };
if (mostCurrent._cursor.GetDouble("adc")!=0) { 
_sensor_data = _sensor_data+"\nA/D converter: "+anywheresoftware.b4a.keywords.Common.NumberToString(anywheresoftware.b4a.keywords.Common.Round(mostCurrent._cursor.GetDouble("adc")))+"-bit"+"\n";
 };
// A note or makers value of "-" means there is none to show.
if ((mostCurrent._cursor.GetString("note")).equals("-") == false) { 
_sensor_data = _sensor_data+"\nNOTE: "+"\n"+mostCurrent._cursor.GetString("note")+"\n";
 };
if ((mostCurrent._cursor.GetString("makers")).equals("-") == false) { 
_sensor_data = _sensor_data+"\nCAMERA MAKERS:"+"\n"+mostCurrent._cursor.GetString("makers");
 };
_sensor_data = _sensor_data+"\n";
// The panel keeps the sensor's shape: a 1000 px wide panel with aspect 0.667 becomes 667 px high.
mostCurrent._panmove.setHeight((int) (mostCurrent._panmove.getWidth()*_sensor_aspect));
 //entries with a fixed telescope focal length lock the input field
if (mostCurrent._cursor.GetDouble("scopefl")!=0) { 
// Formatted with no decimals and no grouping so _computevalues can parse it back.
mostCurrent._editfocallength.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._cursor.GetDouble("scopefl"),(int) (1),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.False)));
mostCurrent._editfocallength.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 };
_computevalues();
return "";
}
public static String  _telescope_click() throws Exception{
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._fovscope.getObject()));
return "";
}
/**
 * Chooses the picture named by the menu item, measures its bitmap and recomputes the simulation
 * for it.
 */
public static String  _toggleimage_click() throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
// The resolution and Moon size labels apply only to the Moon, so they are hidden here and shown
// again in case 0.
mostCurrent._lablinres.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._labcurmoonsize.setVisible(anywheresoftware.b4a.keywords.Common.False);
 //the sender is the title of the selected menu item
switch (BA.switchObjectToInt(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA),(Object)("\uD83C\uDF17 Moon"),(Object)("\uD83C\uDF0C Andromeda"),(Object)("\uD83C\uDF0C California"),(Object)("\uD83C\uDF0C Lagoon"),(Object)("\uD83C\uDF0C North America"),(Object)("\uD83C\uDF0C Orion"),(Object)("\uD83C\uDF0C Pacman"),(Object)("\uD83C\uDF0C Pleiades"),(Object)("\uD83C\uDF0C Rosette"))) {
case 0: {
_fov_img = "fov-moon.jpg";
// Recomputed from the current time, since a deep-sky choice replaced it with 9.565.
_ang_size = (float) (_getlunarangularsize());
mostCurrent._lablinres.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._labcurmoonsize.setVisible(anywheresoftware.b4a.keywords.Common.True);
 break; }
case 1: {
_fov_img = "/fov_andromeda.jpg";
_ang_size = 9.565f;
 break; }
case 2: {
_fov_img = "/fov_california.jpg";
_ang_size = 9.565f;
 break; }
case 3: {
_fov_img = "/fov_lagoon.jpg";
_ang_size = 9.565f;
 break; }
case 4: {
_fov_img = "/fov_northamerica.jpg";
_ang_size = 9.565f;
 break; }
case 5: {
_fov_img = "/fov_orion.jpg";
_ang_size = 9.565f;
 break; }
case 6: {
_fov_img = "/fov_pacman.jpg";
_ang_size = 9.565f;
 break; }
case 7: {
_fov_img = "/fov_pleiades.jpg";
_ang_size = 9.565f;
 break; }
case 8: {
_fov_img = "/fov_rosette.jpg";
_ang_size = 9.565f;
 break; }
}
;
if (_fov_img.equals("fov-moon.jpg")) { 
_bmp.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_fov_img);
 }else {
_bmp.Initialize(mostCurrent._main._runtime_img_dir,_fov_img);
 };
// These measured values replace the 1750 and 1 defaults in the width and height formulas.
_fov_image_size = _bmp.getWidth();
// Example: a 2000 x 1500 bitmap gives 0.75.
_fov_aspect = (float) (_bmp.getHeight()/(double)(_bmp.getWidth()*1f));
// Drops the reference once only the dimensions are needed.
_bmp = (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) (anywheresoftware.b4a.keywords.Common.Null);
_computevalues();
return "";
}

/**
 * Looked up once on first use, then cached.
 */
private Boolean onKeySubExist = null;
private Boolean onKeyUpSubExist = null;
@Override
public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {	
	if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
		return true;
	if (onKeySubExist == null)
		onKeySubExist = processBA.subExists("activity_keypress");
	if (onKeySubExist) {
		// Back on API 18 and up is handled in a later message and reported consumed at once.
		if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
				android.os.Build.VERSION.SDK_INT >= 18) {
			HandleKeyDelayed hke = new HandleKeyDelayed();
			hke.kc = keyCode;
			BA.handler.post(hke);
			return true;
		}
		else {
			// Other keys are raised synchronously and passed on only if the handler does not
			// consume them.
			boolean res = new HandleKeyDelayed().runDirectly(keyCode);
			if (res)
				return true;
		}
	}
	return super.onKeyDown(keyCode, event);
}
private class HandleKeyDelayed implements Runnable {
	int kc;
	public void run() {
		runDirectly(kc);
	}
	public boolean runDirectly(int keyCode) {
		Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
		// A null or true result consumes the key; false on Back finishes the activity.
		if (res == null || res == true) {
            return true;
        }
        else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
			finish();
			return true;
		}
		return false;
	}
	
}
@Override
public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {	
	// Up events are consumed only when an activity_keyup handler exists and does not return false.
	if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
		return true;
	if (onKeyUpSubExist == null)
		onKeyUpSubExist = processBA.subExists("activity_keyup");
	if (onKeyUpSubExist) {
		Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
		if (res == null || res == true)
			return true;
        }
    return super.onKeyUp(keyCode, event);
}
@Override
 public void onNewIntent(android.content.Intent intent) {
    super.onNewIntent(intent);
	// Stored so that getIntent returns the newest intent.
	this.setIntent(intent);
    processBA.runHook("onnewintent", this, new Object[] {intent});
 }
@Override 
public void onPause() {
	super.onPause();
    if (_activity == null)
        return;
	// A replaced instance pausing late must not pause processBA or clear mostCurrent.
	if (this != mostCurrent)
		return;
	anywheresoftware.b4a.Msgbox.dismiss(true);
    if (!dontPause)
        BA.LogInfo("** Activity (fovsim) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
    else
        BA.LogInfo("** Activity (fovsim) Pause event (activity is not paused). **");
    // isFinishing becomes the userClosed argument of _activity_pause.
    if (mostCurrent != null)
		processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
    if (!dontPause) {
        processBA.setActivityPaused(true);
        mostCurrent = null;
    }

    // Remembered only when not finishing, so the next onCreate can finish this instance.
    if (!activityBA.activity.isFinishing())
	    previousOne = new WeakReference<Activity>(this);
    anywheresoftware.b4a.Msgbox.isDismissing = false;
    processBA.runHook("onpause", this, null);
}

@Override
public void onDestroy() {
    super.onDestroy();
	// Cleared so a destroyed instance is not kept as the one to finish.
	previousOne = null;
    processBA.runHook("ondestroy", this, null);
}
@Override 
public void onResume() {
    super.onResume();
    mostCurrent = this;
    anywheresoftware.b4a.Msgbox.isDismissing = false;
    if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        ResumeMessage rm = new ResumeMessage(mostCurrent);
        BA.handler.post(rm);
    }
    processBA.runHook("onresume", this, null);
}
 @Override
 protected void onStart() {
     super.onStart();
     processBA.runHook("onstart", this, null);
 }

 @Override
 protected void onStop() {
     super.onStop();
     processBA.runHook("onstop", this, null);
 }

/**
 * Raises activity_resume after the current message, holding the activity weakly so that it can be
 * collected.
 */
private static class ResumeMessage implements Runnable {
	private final WeakReference<Activity> activity;
	public ResumeMessage(Activity activity) {
		this.activity = new WeakReference<Activity>(activity);
	}
	public void run() {
		fovsim mc = mostCurrent;
		if (mc == null || mc != activity.get())
			return;
		processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (fovsim) Resume **");
        // Checked again because the lines above can run while another instance takes over.
        if (mc != mostCurrent)
            return;
	    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
	}
}
    @Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
/**
 * Raises the globals event, whose handler _globals resets this screen's fields.
 */
private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

@Override
public void onRequestPermissionsResult(int requestCode,
    String permissions[], int[] grantResults) {
    for (int i = 0;i < permissions.length;i++) {
        Object[] o;
        // Android reports a grant as 0, so each permission is passed on with true or false.
        if (grantResults[i] == 0)
            o = new Object[] {permissions[i], true};
        else
            o = new Object[] {permissions[i], false};
        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
    }
        
}

public anywheresoftware.b4a.keywords.Common __c = null;

@Override
public void addMenuItem(B4AMenuItem item) {
	// Filled by the AddMenuItem calls in _activity_create and read when the options menu is built.
	if (menuItems == null)
		menuItems = new java.util.ArrayList<B4AMenuItem>();
	menuItems.add(item);
}
@Override
public boolean onCreateOptionsMenu(android.view.Menu menu) {
	super.onCreateOptionsMenu(menu);
        try {
            // The home button is enabled by reflection only if an activity_actionbarhomeclick
            // handler exists.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
        // Returning false shows no menu when no items were added.
        if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // The value 1 asks Android to show the item in the action bar if there is
				        // room.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lowercased and gets "_click" appended by the listener, so
			// "ToggleImage" reaches _toggleimage_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
	return true;
}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
	private final String eventName;
	public B4AMenuItemsClickListener(String eventName) {
		this.eventName = eventName;
	}
	public boolean onMenuItemClick(android.view.MenuItem item) {
		// The item title is passed as the sender, which is what _toggleimage_click switches on.
		processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
		return true;
	}
}
/**
 * Returns the class, the same way this file passes other screens to StartActivity.
 */
public static Class<?> getObject() {
		return fovsim.class;
	}

@Override
    public void onWindowFocusChanged(boolean hasFocus){
       super.onWindowFocusChanged(hasFocus);
       // The focus event is raised only when a handler exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	
	/**
	 * Polls every 5 ms until the layout has a width, then fixes its size and starts the create
	 * sequence once.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// A width of 0 means no layout pass has happened yet.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Pins the layout parameters to the measured size, so later changes do not resize the
			// root layout.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds activityBA and the activity wrapper, then raises globals, activity_create and
	 * activity_resume in that order; it does nothing if another instance is current.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "zentario.com_moon.watcher_paid", "zentario.com_moon.watcher_paid.fovsim");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts view id numbering for the layout that activity_create loads.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new anywheresoftware.b4a.objects.ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "zentario.com_moon.watcher_paid.fovsim", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (fovsim) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If another instance took over during activity_create, this one does not resume.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (fovsim) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Rebuilds the options menu so the items added in _activity_create appear.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }

}
