/*
 * Shows a telescope's optical figures and a scaled preview of what one eyepiece sees, on an
 * Android activity driven by the BA event runtime. Lifecycle callbacks relay to processBA, which
 * raises the underscore-named event subs. onCreate waits for the first layout, then
 * afterFirstLayout runs _globals and _activity_create. _activity_create loads the saved telescope
 * through _getlastsettings, which chains _computeoptical, _computefov and _filllistview; list
 * edits repeat that chain, and _activity_pause writes the values back. All subs reach the views
 * and the shared _scope record through the static mostCurrent, so they assume an instance has
 * finished its first layout.
 */
package zentario.com_moon.watcher_paid;

import android.app.Activity;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import zentario.com_astroplus.AstroPlus;
import zentario.com_nz177jp.astro_galilean.library.language;

public class fovscope extends Activity implements B4AActivity{
	/**
	 * Instance that currently owns the screen. It is set in onCreate and onResume and cleared in
	 * onPause unless dontPause is set. Every static event sub reads views and _scope through it.
	 */
	public static fovscope mostCurrent;
	/**
	 * Becomes true once WaitForLayout has seen a nonzero layout width. Each onCreate resets it to
	 * false, so polling starts again for the new instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the first activity_create of the process completes; it is passed to
	 * activity_create as its firstTime flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide BA, created by the first onCreate and reused by later instances. It raises the
	 * events and runs the hooks.
	 */
	public static BA processBA;
    /**
     * Per-instance BA bound to layout. It stays null until afterFirstLayout, and onResume uses
     * that to tell when a create is still in progress.
     */
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = true;
    /**
     * Weak link to an instance that was paused without finishing, so the next onCreate can finish
     * it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When set, onPause still raises activity_pause but neither marks the process paused nor
     * clears mostCurrent.
     */
    public static boolean dontPause;
public anywheresoftware.b4a.keywords.Common __c = null;
    public AstroPlus _ast = null;
/**
 * Last touch x and y seen by _panmove_touch. Each MOVE shifts the image by the difference from
 * these, then updates them.
 */
public static float _lastl = 0f;
public static float _lasth = 0f;
/**
 * False shows the Moon image and true shows the star field; _toggleimage_click flips it.
 */
public static boolean _deepsky = false;
/**
 * Pixel size that _computefov assigns per image. It cancels out of the width formula there, so it
 * does not change the drawn scale.
 */
public static int _fov_image_size = 0;
/**
 * Set in _activity_create when the activity is wider than it is tall. It picks the axis on which
 * _computefov centers _panmove.
 */
public static boolean _is_landscape = false;
public anywheresoftware.b4a.objects.PanelWrapper _panfov = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imvfov = null;
public anywheresoftware.b4a.objects.PanelWrapper _panmove = null;
public anywheresoftware.b4a.objects.LabelWrapper _laboverlay = null;
public anywheresoftware.b4a.objects.LabelWrapper _labcurmoonsize = null;
public anywheresoftware.b4a.objects.ListViewWrapper _lvparam = null;
/**
 * Single record of inputs and derived optics shared by every sub. Its inputs come from the
 * settings file or from list edits.
 */
public zentario.com_moon.watcher_paid.fovscope._type_tl _scope = null;
public anywheresoftware.b4a.objects.LabelWrapper _labtruefov = null;
public anywheresoftware.b4a.objects.ButtonWrapper _buttdata = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imvplot = null;
public language _language = null;
public zentario.com_moon.watcher_paid.main _main = null;
public zentario.com_moon.watcher_paid.AstroCalculator _astrocalculator = null;
public zentario.com_moon.watcher_paid.settings _settings = null;
public zentario.com_moon.watcher_paid.moonatlas _moonatlas = null;
public zentario.com_moon.watcher_paid.fovsim _fovsim = null;
public zentario.com_moon.watcher_paid.widget _widget = null;
public zentario.com_moon.watcher_paid.criticalsampling _criticalsampling = null;
public zentario.com_moon.watcher_paid.fovcalc _fovcalc = null;
public zentario.com_moon.watcher_paid.gauges _gauges = null;
public zentario.com_moon.watcher_paid.obsclock _obsclock = null;
public zentario.com_moon.watcher_paid.slideshow_widget _slideshow_widget = null;
public zentario.com_moon.watcher_paid.w_calc _w_calc = null;


	public static Class<?> getObject() {
		return fovscope.class;
	}
	/**
	 * Cached answers to whether the key subs exist. Null means not yet checked, so each lookup
	 * happens once per instance.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		// A hook that returns true consumes the key before any event sub runs.
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and later, Back is posted to the handler and true is returned at
			// once, so activity_keypress runs after this callback ends.
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// Other keys, and Back before API 18, go through the event synchronously, so its
				// result decides whether the key is consumed.
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Raises activity_keypress for one key code, either when posted (run uses kc) or when called
	 * directly.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			// A null or true result means the sub handled the key. A false result on Back finishes
			// the activity, as the default Back would. A false result on any other key leaves it
			// to the system.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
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
		if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
			return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// Same rule as key down: a null or true result consumes the key.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Replacing the stored intent lets later getIntent calls see the newest launch data.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
    }
    @Override 
	public void onPause() {
		super.onPause();
        // A pause that arrives before afterFirstLayout ran, or for an instance that lost
        // mostCurrent to a newer one, raises no event.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		// Open message boxes are closed before the pause event, so none outlive this instance.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (fovscope) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (fovscope) Pause event (activity is not paused). **");
        // activity_pause receives isFinishing as UserClosed, and _activity_pause saves the
        // telescope settings on every pause.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Only a pause without finishing records this instance, so a later onCreate can finish it
        // if it lingers.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Once destroyed, this instance can no longer be finished by a later onCreate.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
		// mostCurrent is claimed before posting, so ResumeMessage can check that this instance is
		// still current when it runs.
		mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Deferred activity_resume that drops itself if another instance became current, or if this
     * one paused, before it ran.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            fovscope mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (fovscope) Resume **");
            if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// The result is routed to processBA, which delivers it to the requester; the hook sees
		// only the two codes, not the data.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    @Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// One activity_permissionresult is raised per permission. A grant result of 0, which is
		// PackageManager.PERMISSION_GRANTED, maps to true and anything else maps to false.
		for (int i = 0;i < permissions.length;i++) {
			Object[] o;
			if (grantResults[i] == 0)
				o = new Object[] {permissions[i], true};
			else
				o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
		}
			
	}

/**
 * Collects the items that _activity_create adds through the activity wrapper; onCreateOptionsMenu
 * turns them into real menu entries.
 */
public void addMenuItem(B4AMenuItem item) {
	if (menuItems == null)
		menuItems = new ArrayList<B4AMenuItem>();
	menuItems.add(item);
}
@Override
 public boolean onCreateOptionsMenu(android.view.Menu menu) {
	super.onCreateOptionsMenu(menu);
	try {
        // The home button is enabled by reflection only when a sub handles its click; any failure
        // is printed and ignored.
        if (processBA.subExists("activity_actionbarhomeclick")) {
            Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                getClass().getMethod("getActionBar").invoke(this), true);
        }
        } catch (Exception e) {
		e.printStackTrace();
		}
			if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
				return true;
		// Returning false when no items were collected keeps the options menu from showing.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // Reflection keeps this working on old API levels; the value 1 is
				        // MenuItem.SHOW_AS_ACTION_IF_ROOM.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Event names are lower-cased, so Camera raises camera_click, which _camera_click
			// handles; Critical, Sensor and ToggleImage work the same way.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // Home presses go to activity_actionbarhomeclick; other items use their own click listeners.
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
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static void initializeProcessGlobals() {
		 try {
                // Process globals live in the package's main class and are reached by reflection.
                // Any failure aborts with a RuntimeException.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    }
    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		// The first instance in the process builds processBA and sets the layout scale from screen
		// density. Later instances instead finish a lingering previous instance.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "zentario.com_moon.watcher_paid", "zentario.com_moon.watcher_paid.fovscope");
			processBA.loadHtSubs(this.getClass());
			float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (fovscope).");
				p.finish();
			}
		}
        // The process stays marked as paused until afterFirstLayout clears it after
        // activity_create.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        if (fullScreen) {
        	getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        
        // The old activity BA link is dropped until afterFirstLayout supplies the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Cleared so that WaitForLayout runs again for this instance.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // Polling starts after 5 ms only when startFromActivity returns true; otherwise this code
        // posts nothing, and wl stays with the helper that received it.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the layout has a nonzero width, then copies the measured size into
	 * the layout params and runs afterFirstLayout once.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the view-level BA and wrapper, runs the globals, raises activity_create and then
	 * resume. The order matters because _globals creates the view wrappers and _scope that
	 * _activity_create then uses.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "zentario.com_moon.watcher_paid", "zentario.com_moon.watcher_paid.fovscope");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids restart at zero for each new activity layout.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "zentario.com_moon.watcher_paid.fovscope", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        initializeProcessGlobals();
		initializeGlobals();
        
        BA.LogInfo("** Activity (fovscope) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If a newer instance took over during activity_create, resume is not raised here.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (fovscope) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Reflection asks the menu to rebuild now that _activity_create has added its items.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
             try {
                 android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
             } catch (Exception e) {
                 e.printStackTrace();
             } 
        }
    }
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("layout_fovscope",mostCurrent.activityBA);
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("\ud83d\udcf1 Sensor Simulator"),"Camera");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("\ud83d\udcf1 Critical Sampling"),"Critical");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("\ud83d\udcf1 Sensor Calculator"),"Sensor");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("\ud83c\udf0c Toggle Moon-Orion"),"ToggleImage");
// Orientation is judged once here from the activity's size; _globals reset it to false beforehand.
if (mostCurrent._activity.getWidth()>mostCurrent._activity.getHeight()) { 
_is_landscape = anywheresoftware.b4a.keywords.Common.True;};
// The list layout is styled before _getlastsettings fills the list.
_configurelistview();
_getlastsettings();
return "";
}
/**
 * The current telescope is written on every pause, so edits survive even if the process ends.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
_savesettings();
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _buttdata_click() throws Exception{
// Shows the report from _populatestring in an asynchronous message box with only a Close button
// and no icon.
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence(_populatestring()),BA.ObjectToCharSequence("Optical Performance"),"","Close","",(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null)),processBA,anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _camera_click() throws Exception{
// This screen finishes before the next one starts, so menu choices switch screens instead of
// stacking them.
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._fovsim.getObject()));
return "";
}
public static String  _computefov() throws Exception{
double _trueanglef = 0;
double _height_ratio = 0;
double _m_diameter = 0;
double _angle = 0;
// Deep-sky mode picks the wide star image when the true field exceeds 3 degrees and the narrow one
// otherwise. Each image gets its own span in trueanglef and a height ratio of 0.5625.
if (_deepsky) { 
if (mostCurrent._scope.TrueFOV>3) { 
mostCurrent._imvfov.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"fov_orion_wide.jpg").getObject());
_trueanglef = 25;
_fov_image_size = (int) (5536);
 }else {
mostCurrent._imvfov.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"fov_orion.jpg").getObject());
_trueanglef = 9.163;
_fov_image_size = (int) (5536);
 };
_height_ratio = 0.5625;
mostCurrent._labcurmoonsize.setText(BA.ObjectToCharSequence(""));
 }else {
mostCurrent._imvfov.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"fov-moon.jpg").getObject());
_fov_image_size = (int) (1750);
// apparent lunar diameter from the current Earth-Moon distance
_m_diameter = anywheresoftware.b4a.keywords.Common.ATan(3474.2/(double)mostCurrent._ast.GetMoonDistance2(mostCurrent._ast.Julianday2(anywheresoftware.b4a.keywords.Common.DateTime.getNow(),0)));
// _angle is the arctangent result scaled by _rad and serves as the span of the Moon image. The
// label shows 60 times _angle and _angle itself.
_angle = _m_diameter*mostCurrent._astrocalculator._rad;
_trueanglef = _angle;
_height_ratio = 1;
mostCurrent._labcurmoonsize.setText(BA.ObjectToCharSequence("Current lunar angular size is "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(60*_angle,2))+"' ("+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_angle,3))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (176)))+")."));
 };
// The width reduces to the panel width × trueanglef / TrueFOV, so the panel spans exactly the true
// field. For example, the narrow star image (9.163), a TrueFOV of 0.728 and a 1000 px panel give
// about 12587 px.
mostCurrent._imvfov.setWidth((int) (_fov_image_size/(double)mostCurrent._scope.TrueFOV*(mostCurrent._panmove.getWidth()/(_fov_image_size/_trueanglef))));
// The height is 0.5625 of the width for the star images and equal to the width for the Moon.
mostCurrent._imvfov.setHeight((int) (mostCurrent._imvfov.getWidth()*_height_ratio));
mostCurrent._imvfov.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
// In landscape the panel is centered vertically and pinned to the left edge; in portrait it is
// centered horizontally only.
if (_is_landscape) { 
mostCurrent._panmove.setTop((int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (50),mostCurrent.activityBA)-mostCurrent._panmove.getHeight()/(double)2));
mostCurrent._panmove.setLeft((int) (0));
 }else {
mostCurrent._panmove.setLeft((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA)-mostCurrent._panmove.getWidth()/(double)2));
 };
// The image is centered in the panel. When the image is larger than the panel, both offsets go
// negative and its middle shows.
mostCurrent._imvfov.setLeft((int) (mostCurrent._panmove.getWidth()/(double)2-mostCurrent._imvfov.getWidth()/(double)2));
mostCurrent._imvfov.setTop((int) ((mostCurrent._panmove.getHeight()-mostCurrent._imvfov.getHeight())/(double)2));
mostCurrent._imvfov.Invalidate();
mostCurrent._labtruefov.setText(BA.ObjectToCharSequence("FOV: "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(mostCurrent._scope.TrueFOV,2))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (176)))));
return "";
}
public static String  _computeoptical() throws Exception{
// Obstruction is a percent of the diameter, and the area loss is its square. With the defaults,
// 125 × (1 − 0.35²) = 109.69 mm, and every aperture-dependent figure below uses that value.
mostCurrent._scope.ApertureObstructed = mostCurrent._scope.Aperture*(float) (1-anywheresoftware.b4a.keywords.Common.Power(mostCurrent._scope.Obstruction*0.01,2));
// The Barlow factor multiplies the focal length for the ratio, the magnification and the prime
// focus figure. With the defaults, 1250/125 gives f/10 and 1250/14 gives about 89.3x.
mostCurrent._scope.FocalRatio = (float) ((mostCurrent._scope.FocalLength*mostCurrent._scope.Barlow)/(double)mostCurrent._scope.Aperture);
mostCurrent._scope.Magnification = (float) ((mostCurrent._scope.FocalLength*mostCurrent._scope.Barlow)/(double)mostCurrent._scope.FocalLengthEP);
if (mostCurrent._scope.Magnification<mostCurrent._scope.ApertureObstructed/(double)5) { 
mostCurrent._scope.Comment = "The magnification obtained by this eyepiece lies outside the meaningful magnification for the given telescope aperture.";
 }else if((mostCurrent._scope.Magnification>mostCurrent._scope.ApertureObstructed*1.8)) { 
mostCurrent._scope.Comment = "The magnification obtained by this eyepiece lies outside the meaningful magnification for the given telescope aperture.";
 };
// The true field is the apparent field divided by the magnification: 65/89.3 ≈ 0.728 degrees,
// which _computefov then draws. The exit pupil, 125/89.3 = 1.4 mm, uses the full aperture.
mostCurrent._scope.TrueFOV = (float) ((mostCurrent._scope.FieldOfViewEP)/(double)(mostCurrent._scope.Magnification));
mostCurrent._scope.ExitPupil = (float) (mostCurrent._scope.Aperture/(double)mostCurrent._scope.Magnification);
// Eyepiece focal length times apparent field, divided by _rad from AstroCalculator.
mostCurrent._scope.FieldStop = (float) ((mostCurrent._scope.FocalLengthEP*mostCurrent._scope.FieldOfViewEP)/(double)mostCurrent._astrocalculator._rad);
// The true field scaled by 240: 0.728 × 240 gives about 175 s.
mostCurrent._scope.StarTransitTime = (float) (mostCurrent._scope.FieldOfViewEP/(double)mostCurrent._scope.Magnification*240);
mostCurrent._scope.MagnificationMAX = (float) (1.8*mostCurrent._scope.ApertureObstructed);
mostCurrent._scope.MagnificationMIN = (float) (mostCurrent._scope.ApertureObstructed/(double)5);
// The defaults give 1250/43.267 ≈ 28.9x.
mostCurrent._scope.PrimeFocusMagnification = (float) ((mostCurrent._scope.FocalLength*mostCurrent._scope.Barlow)/(double)43.267);
// Area is in cm² from the obstructed diameter: π × 54.84² / 100 ≈ 94.5. The power on the next line
// is (109.69/7)² ≈ 245.5.
mostCurrent._scope.LightGatheringArea = (float) (anywheresoftware.b4a.keywords.Common.PI*(mostCurrent._scope.ApertureObstructed/(double)2)*(mostCurrent._scope.ApertureObstructed/(double)2)/(double)100);
mostCurrent._scope.LightGatheringPower = (float) ((mostCurrent._scope.ApertureObstructed/(double)7)*(mostCurrent._scope.ApertureObstructed/(double)7));
// With 109.69 mm, the resolution is 115.824/109.69 ≈ 1.06, the limiting magnitude is 7.5 +
// 5·log10(10.97) ≈ 12.7, and the smallest feature is 350/109.69 × 3476/1800 ≈ 6.2 km.
mostCurrent._scope.AngularResolution = (float) (115.824/(double)mostCurrent._scope.ApertureObstructed);
mostCurrent._scope.LimitingMagnitude = (float) ((7.5)+5*anywheresoftware.b4a.keywords.Common.Logarithm(mostCurrent._scope.ApertureObstructed/(double)10,10));
mostCurrent._scope.ResolvedFeature = (float) (350/(double)mostCurrent._scope.ApertureObstructed*3476/1800);
// The image is resized last, because its scale depends on the TrueFOV just computed.
_computefov();
return "";
}
public static String  _configurelistview() throws Exception{
// Rows and both labels are 30 dip high with text size 20, and the value label takes the right half
// of the list. The code reads the list's current width, so it runs after _activity_create has
// loaded the layout.
mostCurrent._lvparam.getTwoLinesLayout().setItemHeight((int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))*1f));
mostCurrent._lvparam.getTwoLinesLayout().Label.setHeight((int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))*1f));
mostCurrent._lvparam.getTwoLinesLayout().Label.setTop((int) (0));
mostCurrent._lvparam.getTwoLinesLayout().Label.setTextSize((float) (20));
mostCurrent._lvparam.getTwoLinesLayout().Label.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
mostCurrent._lvparam.getTwoLinesLayout().SecondLabel.setTextSize((float) (20));
mostCurrent._lvparam.getTwoLinesLayout().SecondLabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._lvparam.getTwoLinesLayout().SecondLabel.setWidth((int) (mostCurrent._lvparam.getWidth()/(double)2));
mostCurrent._lvparam.getTwoLinesLayout().SecondLabel.setLeft((int) (mostCurrent._lvparam.getWidth()/(double)2));
mostCurrent._lvparam.getTwoLinesLayout().SecondLabel.setGravity((int) (anywheresoftware.b4a.keywords.Common.Gravity.RIGHT|anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
mostCurrent._lvparam.getTwoLinesLayout().SecondLabel.setHeight((int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))*1f));
mostCurrent._lvparam.getTwoLinesLayout().SecondLabel.setTop((int) (0));
return "";
}
public static String  _critical_click() throws Exception{
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._criticalsampling.getObject()));
return "";
}
public static String  _filllistview() throws Exception{
// The list is rebuilt from scratch each time. Each row's tag equals its position: 0 is the header
// and 7 is the plot entry, matching the cases in _lvparam_itemclick.
mostCurrent._lvparam.Clear();
mostCurrent._lvparam.AddTwoLines2(BA.ObjectToCharSequence(" PARAMETERS"),BA.ObjectToCharSequence(""),(Object)(0));
mostCurrent._lvparam.AddTwoLines2(BA.ObjectToCharSequence(" Aperture"),BA.ObjectToCharSequence(BA.NumberToString(mostCurrent._scope.Aperture)+" mm  "),(Object)(1));
mostCurrent._lvparam.AddTwoLines2(BA.ObjectToCharSequence(" Focal length"),BA.ObjectToCharSequence(BA.NumberToString(mostCurrent._scope.FocalLength)+" mm  "),(Object)(2));
mostCurrent._lvparam.AddTwoLines2(BA.ObjectToCharSequence(" Obstruction"),BA.ObjectToCharSequence(BA.NumberToString(mostCurrent._scope.Obstruction)+"%  "),(Object)(3));
mostCurrent._lvparam.AddTwoLines2(BA.ObjectToCharSequence(" Eyepiece focal length"),BA.ObjectToCharSequence(BA.NumberToString(mostCurrent._scope.FocalLengthEP)+" mm  "),(Object)(4));
mostCurrent._lvparam.AddTwoLines2(BA.ObjectToCharSequence(" Eyepiece apparent FOV"),BA.ObjectToCharSequence(BA.NumberToString(mostCurrent._scope.FieldOfViewEP)+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (176)))+"  "),(Object)(5));
// The Barlow factor is formatted with up to two decimals, unlike the other values.
mostCurrent._lvparam.AddTwoLines2(BA.ObjectToCharSequence(" Barlow/Reducer"),BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat(mostCurrent._scope.Barlow,1,2)+"x  "),(Object)(6));
mostCurrent._lvparam.AddTwoLines2(BA.ObjectToCharSequence(" Performance Plot"),BA.ObjectToCharSequence(""),(Object)(7));
return "";
}
public static String  _getlastsettings() throws Exception{
anywheresoftware.b4a.objects.streams.File.TextReaderWrapper _reader = null;
try {
_reader = new anywheresoftware.b4a.objects.streams.File.TextReaderWrapper();
// The line order must match _savesettings: name, aperture, focal length, obstruction, eyepiece
// focal length, eyepiece field, Barlow.
_reader.Initialize((java.io.InputStream)(anywheresoftware.b4a.keywords.Common.File.OpenInput(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"moonwatcherscope.ini").getObject()));
mostCurrent._scope.Name = _reader.ReadLine();
mostCurrent._scope.Aperture = (float) (Double.parseDouble(_reader.ReadLine()));
mostCurrent._scope.FocalLength = (float) (Double.parseDouble(_reader.ReadLine()));
mostCurrent._scope.Obstruction = (float) (Double.parseDouble(_reader.ReadLine()));
mostCurrent._scope.FocalLengthEP = (float) (Double.parseDouble(_reader.ReadLine()));
mostCurrent._scope.FieldOfViewEP = (float) (Double.parseDouble(_reader.ReadLine()));
mostCurrent._scope.Barlow = (float) (Double.parseDouble(_reader.ReadLine()));
_reader.Close();
 } 
       catch (Exception e) {
			// Any failure lands here, such as a missing file, a short file or a bad number. Values
			// already read are all overwritten by the defaults below.
			processBA.setLastException(e);
if (_reader.IsInitialized()) { 
_reader.Close();};
// no saved settings yet: fall back to a default telescope
mostCurrent._scope.Name = "Celestron C5";
mostCurrent._scope.Aperture = (float) (125);
mostCurrent._scope.FocalLength = (float) (1250);
mostCurrent._scope.Obstruction = (float) (35);
mostCurrent._scope.FocalLengthEP = (float) (14);
mostCurrent._scope.FieldOfViewEP = (float) (65);
mostCurrent._scope.Barlow = (float) (1);
 };
// Both branches end by recomputing and listing, so the screen always starts from a complete
// _scope.
_computeoptical();
_filllistview();
return "";
}
public static String  _globals() throws Exception{
// Runs at each activity creation, before activity_create. It resets the drag, mode and orientation
// state and creates fresh view wrappers and an empty _scope, so a recreated activity starts on the
// Moon image.
_lastl = (float) (0);
_lasth = (float) (0);
mostCurrent._ast = new zentario.com_astroplus.AstroPlus();
_deepsky = anywheresoftware.b4a.keywords.Common.False;
_fov_image_size = (int) (1750);
_is_landscape = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._panfov = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._imvfov = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._panmove = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._laboverlay = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._labcurmoonsize = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lvparam = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._scope = new _type_tl();
mostCurrent._labtruefov = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._buttdata = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._imvplot = new anywheresoftware.b4a.objects.ImageViewWrapper();
return "";
}
public static String  _imvplot_click() throws Exception{
// The plot fades out over 1000 ms; list row 7 shows it.
mostCurrent._imvplot.SetVisibleAnimated((int) (1000),anywheresoftware.b4a.keywords.Common.False);
mostCurrent._imvplot.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
return "";
}
public static String  _labtruefov_click() throws Exception{
// Re-running the sizing also puts a dragged image back in the center.
_computefov();
return "";
}
public static String  _lvparam_itemclick(int _position,Object _value) throws Exception{
// Each edit opens a number dialog with the current value, then clamps the result: aperture at
// least 40, focal length at least 300, obstruction at most 50, eyepiece 2–40 mm, field 20–100,
// Barlow 0.3–5. Row 0, the header, changes nothing but still triggers a recompute.
switch (_position) {
case 1: {
mostCurrent._scope.Aperture = _setvalue((int) (3),mostCurrent._scope.Aperture,(int) (0),"Telescope Aperture in mm","dlg_scope.png");
if (mostCurrent._scope.Aperture<40) { 
mostCurrent._scope.Aperture = (float) (40);};
 break; }
case 2: {
mostCurrent._scope.FocalLength = _setvalue((int) (4),mostCurrent._scope.FocalLength,(int) (0),"Telescope Focal Length in mm","dlg_scope.png");
if (mostCurrent._scope.FocalLength<300) { 
mostCurrent._scope.FocalLength = (float) (300);};
 break; }
case 3: {
mostCurrent._scope.Obstruction = _setvalue((int) (2),mostCurrent._scope.Obstruction,(int) (0),"Obstruction in %","dlg_scope.png");
if (mostCurrent._scope.Obstruction>50) { 
mostCurrent._scope.Obstruction = (float) (50);};
 break; }
case 4: {
mostCurrent._scope.FocalLengthEP = _setvalue((int) (2),mostCurrent._scope.FocalLengthEP,(int) (0),"Eyepiece Focal Length","dlg_eyepiece.png");
if (mostCurrent._scope.FocalLengthEP<2) { 
mostCurrent._scope.FocalLengthEP = (float) (2);};
if (mostCurrent._scope.FocalLengthEP>40) { 
mostCurrent._scope.FocalLengthEP = (float) (40);};
 break; }
case 5: {
mostCurrent._scope.FieldOfViewEP = _setvalue((int) (3),mostCurrent._scope.FieldOfViewEP,(int) (0),"Eyepiece Field of View in degrees","dlg_eyepiece.png");
if (mostCurrent._scope.FieldOfViewEP<20) { 
mostCurrent._scope.FieldOfViewEP = (float) (20);};
if (mostCurrent._scope.FieldOfViewEP>100) { 
mostCurrent._scope.FieldOfViewEP = (float) (100);};
 break; }
case 6: {
// The Barlow factor gets two decimal places: 1.5 enters the dialog as 150 and comes back as
// 150/100.
mostCurrent._scope.Barlow = _setvalue((int) (3),anywheresoftware.b4a.keywords.Common.Round2(mostCurrent._scope.Barlow,2),(int) (2),"Barlow/Reducer","dlg_barlow.png");
if (mostCurrent._scope.Barlow<0.3) { 
mostCurrent._scope.Barlow = (float) (0.3);};
if (mostCurrent._scope.Barlow>5) { 
mostCurrent._scope.Barlow = (float) (5);};
 break; }
case 7: {
// The plot row only reveals the image and returns before recomputing.
mostCurrent._imvplot.SetVisibleAnimated((int) (1000),anywheresoftware.b4a.keywords.Common.True);
if (true) return "";
 break; }
}
;
_computeoptical();
_filllistview();
return "";
}
public static String  _panmove_touch(int _action,float _x,float _y) throws Exception{
// switchObjectToInt maps DOWN, MOVE and UP to 0, 1 and 2. UP has no case, so lifting the finger
// changes nothing.
switch (BA.switchObjectToInt(_action,mostCurrent._activity.TOUCH_ACTION_DOWN,mostCurrent._activity.TOUCH_ACTION_MOVE,mostCurrent._activity.TOUCH_ACTION_UP)) {
case 0: {
_lastl = _x;
_lasth = _y;
 break; }
case 1: {
// Each move shifts the image by the finger's travel since the last event. For example, x going
// from 100 to 130 moves the image 30 px right.
mostCurrent._imvfov.setLeft((int) (mostCurrent._imvfov.getLeft()+(_x-_lastl)));
_lastl = _x;
// Left and top are held at no less than minus the image size, so the image cannot pass fully off
// the left or top edge; right and bottom are not limited here.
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
public static String  _populatestring() throws Exception{
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb = null;
String _change = "";
String _optic = "";
_sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb.Initialize();
// The report lists the eyepiece figures first, then the aperture figures, with each row ending in
// CRLF.
_sb.Append("EYEPIECE-DEPENDENT").Append(anywheresoftware.b4a.keywords.Common.CRLF).Append(anywheresoftware.b4a.keywords.Common.CRLF);
_sb.Append("Magnification: "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(mostCurrent._scope.Magnification,0))+"x").Append(anywheresoftware.b4a.keywords.Common.CRLF);
_sb.Append("True FOV: "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(mostCurrent._scope.TrueFOV,2))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (176)))+" ("+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(60f*mostCurrent._scope.TrueFOV,1))+"')").Append(anywheresoftware.b4a.keywords.Common.CRLF);
_sb.Append("Exit pupil : "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(mostCurrent._scope.ExitPupil,1))+" mm "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (248)))).Append(anywheresoftware.b4a.keywords.Common.CRLF);
_sb.Append("Field stop: "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(mostCurrent._scope.FieldStop,1))+" mm "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (248)))).Append(anywheresoftware.b4a.keywords.Common.CRLF);
// Transit time is rounded to whole seconds.
_sb.Append("Star transit time: "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round(mostCurrent._scope.StarTransitTime))+" sec ("+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (948)))+"=0"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (176)))+")").Append(anywheresoftware.b4a.keywords.Common.CRLF).Append(anywheresoftware.b4a.keywords.Common.CRLF);
_sb.Append("APERTURE-DEPENDENT").Append(anywheresoftware.b4a.keywords.Common.CRLF).Append(anywheresoftware.b4a.keywords.Common.CRLF);
_sb.Append("Focal ratio: 1/"+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(mostCurrent._scope.FocalRatio,1))).Append(anywheresoftware.b4a.keywords.Common.CRLF);
_sb.Append("Max magnification: "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round(mostCurrent._scope.MagnificationMAX))+"x").Append(anywheresoftware.b4a.keywords.Common.CRLF);
_sb.Append("Min magnification: "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round(mostCurrent._scope.MagnificationMIN))+"x").Append(anywheresoftware.b4a.keywords.Common.CRLF);
_sb.Append("Prime focus magnification: "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round(mostCurrent._scope.PrimeFocusMagnification))+"x").Append(anywheresoftware.b4a.keywords.Common.CRLF);
_sb.Append("Light gathering area: "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(mostCurrent._scope.LightGatheringArea,1))+" cm"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (178)))).Append(anywheresoftware.b4a.keywords.Common.CRLF);
_sb.Append("Light gathering power: "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round(mostCurrent._scope.LightGatheringPower))+"x").Append(anywheresoftware.b4a.keywords.Common.CRLF);
_sb.Append("Angular resolution: "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(mostCurrent._scope.AngularResolution,2))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (34)))).Append(anywheresoftware.b4a.keywords.Common.CRLF);
_sb.Append("Limiting magnitude: "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(mostCurrent._scope.LimitingMagnitude,1))).Append(anywheresoftware.b4a.keywords.Common.CRLF);
_sb.Append("Smallest moon feature: "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(mostCurrent._scope.ResolvedFeature,1))+" km").Append(anywheresoftware.b4a.keywords.Common.CRLF);
// With no Barlow or reducer the report ends here, without a brightness line.
if (mostCurrent._scope.Barlow==1) { 
if (true) return _sb.ToString();};
if (mostCurrent._scope.Barlow<1) { 
_change = "increases";
_optic = "reducer";
 }else {
_change = "decreases";
_optic = "barlow";
 };
// The brightness factor is (1/Barlow)² to one decimal. A 2x Barlow gives 0.25, printed as 0.3 with
// "decreases"; a 0.5x reducer gives 4 with "increases".
_sb.Append("Due to the use of a "+_optic+" image brightness "+_change+" by "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(anywheresoftware.b4a.keywords.Common.Power(1.0/(double)mostCurrent._scope.Barlow,2),1))+".");
if (mostCurrent._scope.Barlow<1) { 
// Reducers also report the image circle scaled by their factor, for example 0.63.
_sb.Append(" The image circle decreases by "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(mostCurrent._scope.Barlow,2))+".");
 };
_sb.Append(anywheresoftware.b4a.keywords.Common.CRLF);
return _sb.ToString();
}
public static String  _process_globals() throws Exception{
;
return "";
}
public static String  _savesettings() throws Exception{
anywheresoftware.b4a.objects.streams.File.TextWriterWrapper _out = null;
_out = new anywheresoftware.b4a.objects.streams.File.TextWriterWrapper();
// Overwrites the file (append is false) with seven lines, in the order that _getlastsettings reads
// them.
_out.Initialize((java.io.OutputStream)(anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"moonwatcherscope.ini",anywheresoftware.b4a.keywords.Common.False).getObject()));
_out.WriteLine(mostCurrent._scope.Name);
_out.WriteLine(BA.NumberToString(mostCurrent._scope.Aperture));
_out.WriteLine(BA.NumberToString(mostCurrent._scope.FocalLength));
_out.WriteLine(BA.NumberToString(mostCurrent._scope.Obstruction));
_out.WriteLine(BA.NumberToString(mostCurrent._scope.FocalLengthEP));
_out.WriteLine(BA.NumberToString(mostCurrent._scope.FieldOfViewEP));
_out.WriteLine(BA.NumberToString(mostCurrent._scope.Barlow));
_out.Flush();
_out.Close();
return "";
}
public static String  _sensor_click() throws Exception{
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._fovcalc.getObject()));
return "";
}
/**
 * Opens a modal number dialog. The default is shown as an integer scaled by 10^decimal, with the
 * given digit count. Cancel returns the unscaled default; OK returns the entered integer divided
 * back by 10^decimal.
 */
public static float  _setvalue(int _digits,double _default,int _decimal,String _title,String _imagename) throws Exception{
anywheresoftware.b4a.agraham.dialogs.InputDialog.NumberDialog _in = null;
int _result = 0;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _b = null;
_in = new anywheresoftware.b4a.agraham.dialogs.InputDialog.NumberDialog();
_b = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_b.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_imagename);
_in.setDigits(_digits);
// the dialog works on integers, so the decimals are shifted in (rounded) and out
_in.setNumber((int) (anywheresoftware.b4a.keywords.Common.Round(_default*anywheresoftware.b4a.keywords.Common.Power(10,_decimal))));
_in.setDecimal(_decimal);
_in.setShowSign(anywheresoftware.b4a.keywords.Common.False);
// Show waits for the user's answer and returns a DialogResponse code.
_result = _in.Show(_title,"OK","Cancel","",mostCurrent.activityBA,(android.graphics.Bitmap)(_b.getObject()));
if (_result==anywheresoftware.b4a.keywords.constants.DialogResponse.CANCEL) { 
if (true) return (float) (_default);};
if (true) return (float) (_in.getNumber()/(double)anywheresoftware.b4a.keywords.Common.Power(10,_decimal));
return 0f;
}
public static String  _toggleimage_click() throws Exception{
// Flips between the Moon and star images and redraws them at the current field.
_deepsky = anywheresoftware.b4a.keywords.Common.Not(_deepsky);
_computefov();
return "";
}
/**
 * Record of the telescope inputs and the figures derived from them. _savesettings stores only Name
 * and the six inputs, and _computeoptical fills the derived fields from those inputs.
 */
public static class _type_tl{
public boolean IsInitialized;
public float Aperture;
public float ApertureObstructed;
public float FocalLength;
public float FocalLengthEP;
public float FieldOfViewEP;
public float Barlow;
public float Obstruction;
public float Magnification;
public float MagnificationMIN;
public float MagnificationMAX;
public float PrimeFocusMagnification;
public float FocalRatio;
public float TrueFOV;
public float ExitPupil;
public float FieldStop;
public float StarTransitTime;
public float LightGatheringArea;
public float LightGatheringPower;
public float AngularResolution;
public float LimitingMagnitude;
public float ResolvedFeature;
public String Comment;
public int language;
public String Name;
/**
 * Zeroes every field and marks the record initialized; _globals creates the record with new rather
 * than through this method.
 */
public void Initialize() {
IsInitialized = true;
Aperture = 0f;
ApertureObstructed = 0f;
FocalLength = 0f;
FocalLengthEP = 0f;
FieldOfViewEP = 0f;
Barlow = 0f;
Obstruction = 0f;
Magnification = 0f;
MagnificationMIN = 0f;
MagnificationMAX = 0f;
PrimeFocusMagnification = 0f;
FocalRatio = 0f;
TrueFOV = 0f;
ExitPupil = 0f;
FieldStop = 0f;
StarTransitTime = 0f;
LightGatheringArea = 0f;
LightGatheringPower = 0f;
AngularResolution = 0f;
LimitingMagnitude = 0f;
ResolvedFeature = 0f;
Comment = "";
language = 0;
Name = "";
}
@Override
 public String toString() {
  // Text form built from the fields by BA.TypeToString.
  return BA.TypeToString(this, false);
 }}
}
