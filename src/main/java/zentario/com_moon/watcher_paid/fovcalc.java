/*
 * Runs a screen that computes a camera sensor's size, diagonal, field of view and pixel scale from
 * pixel size, pixel counts and focal length. The Activity lifecycle methods raise named events
 * through the process-wide processBA, which runs the matching static underscore handlers such as
 * _activity_create and _btncalculate_click. onCreate sets up the root layout and polls until it
 * has a size; afterFirstLayout then builds the per-instance BA, runs the globals, raises
 * activity_create and then resume. The calculation runs once from _activity_create and again on
 * the btncalculate click event, and reads its fields through the static mostCurrent.
 */
package zentario.com_moon.watcher_paid;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class fovcalc extends Activity implements B4AActivity{
	/**
	 * The instance the static handlers act on. It is set in onCreate and onResume and cleared in
	 * onPause unless dontPause is set, so handlers need it non-null while they run.
	 */
	public static fovcalc mostCurrent;
	/**
	 * Shared with WaitForLayout: reset by each onCreate and set once a measured layout is seen, so
	 * later posted runs return at once.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the first activity_create in this process; it is passed as FirstTime and
	 * then cleared.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	/**
	 * Root content view whose width WaitForLayout polls.
	 */
	BALayout layout;
	/**
	 * Static, so it outlives single instances and is built only by the first onCreate in the
	 * process.
	 */
	public static BA processBA;
	/**
	 * Per-instance BA; null until afterFirstLayout, which lets onResume tell the first resume from
	 * later ones.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Created lazily by addMenuItem; null means onCreateOptionsMenu returns false.
     */
    ArrayList<B4AMenuItem> menuItems;
	/**
	 * Compile-time settings; with includeTitle they decide which window features onCreate
	 * requests.
	 */
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak, so the held paused instance can still be collected; a later onCreate finishes it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause raises activity_pause but keeps this instance current and events
     * unpaused.
     */
    public static boolean dontPause;
    /**
     * Cached subExists result for activity_keypress; null means not looked up yet.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
public Common __c = null;
public anywheresoftware.b4a.objects.EditTextWrapper _editpixelsize = null;
public anywheresoftware.b4a.objects.EditTextWrapper _editpixelwidth = null;
public anywheresoftware.b4a.objects.EditTextWrapper _editpixelheight = null;
public anywheresoftware.b4a.objects.EditTextWrapper _editfocallength = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btncalculate = null;
public anywheresoftware.b4a.objects.LabelWrapper _labsensorsize = null;
public anywheresoftware.b4a.objects.LabelWrapper _labdiagonal = null;
public anywheresoftware.b4a.objects.LabelWrapper _labfov = null;
public anywheresoftware.b4a.objects.LabelWrapper _labpixelscale = null;
public zentario.com_moon.watcher_paid.AstroCalculator _astrocalculator = null;

    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first so WaitForLayout and the handlers find this instance.
        mostCurrent = this;
		// processBA is created once per process. Later creations instead finish an older instance
		// still referenced by previousOne.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "zentario.com_moon.watcher_paid", "zentario.com_moon.watcher_paid.fovcalc");
			processBA.loadHtSubs(this.getClass());
	        // The display density is recorded once per process, only where processBA is created.
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (fovcalc).");
				p.finish();
			}
		}
        // Events stay paused until afterFirstLayout has run activity_create.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// requestFeature must come before setContentView, or the window throws.
		if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        			WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // Drops the previous activity BA reference until afterFirstLayout publishes the new one.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        // Must be false before the new WaitForLayout runs, or afterFirstLayout would never be
        // called.
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout wait is posted here only when startFromActivity returns true.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
	}

	/**
	 * Reads only static state and reaches the instance through mostCurrent, so only the newest
	 * instance gets configured.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			// mostCurrent is null when onPause ran before the first layout; polling stops here.
			if (mostCurrent == null)
				return;
			// Width is 0 until the first layout pass, so this polls every 5 ms.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// The layout params are pinned to the measured size before activity_create adds views.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}

	/**
	 * Builds the per-instance BA and wrapper, runs process and activity globals, raises
	 * activity_create with isFirst and, if still current, unpauses events and raises
	 * activity_resume.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "zentario.com_moon.watcher_paid", "zentario.com_moon.watcher_paid.fovcalc");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // In shell mode SHELL is raised only on the first creation, CREATE on every creation, and
        // _activity is then rebound.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "zentario.com_moon.watcher_paid.fovcalc", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals must be set before activity globals, and both before activity_create.
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (fovcalc) Create, isFirst = " + isFirst + " **");
        // This runs _activity_create, which loads the layout and calculates once.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may have replaced or paused this instance; if so, resume is skipped.
		if (this != mostCurrent)
			return;
        // Events, paused since onCreate, flow again only after create has finished.
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (fovcalc) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu exists only from API 11, so it is called by reflection.
        if (Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Items keep call order and duplicates are not checked; each call adds another entry.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}

	/**
	 * The home button is enabled by reflection only when activity_actionbarhomeclick has a
	 * handler; a hook returning true skips the default menu building.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		// Each collected item becomes a menu entry with its title and optional icon.
		for (B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // 1 is SHOW_AS_ACTION_IF_ROOM.
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Event names are lowercased with BA.cul to match the lowercase handler names.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		// Returning true makes the menu visible.
		return true;
	}

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button raises activity_actionbarhomeclick; other items go to the platform
        // default.
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        else
            return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Always returns true, whatever the hook does.
        processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
        return true;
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

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // Raised only when a handler exists, passing the new focus state.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }

	/**
	 * Carries the lowercased event name; a click raises name_click with the item title as sender
	 * and reports the click handled.
	 */
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}

    public static Class<?> getObject() {
		return fovcalc.class;
	}

    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A hook that returns true consumes the key before any handler is looked up.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		// Whether the handler exists is looked up once and cached for the life of this instance.
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and later, Back is handled on a later message. The key is reported
			// consumed now, and runDirectly finishes the activity if the handler returns False.
			if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// Other keys, or Back below API 18, get the handler result at once; false falls
				// through to the default.
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Runs activity_keypress either on a posted message, through run, or inline, through
	 * runDirectly.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null result counts as consumed.
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
				// A False result for Back closes the activity here, because the key has already
				// been reported consumed.
				finish();
				return true;
			}
            // Other keys with a False result are left to the platform default.
            return false;
		}
	}

    @Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		// Cached like onKeySubExist, for activity_keyup.
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			// A null or True result consumes the key.
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so later getIntent calls return it.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}

    @Override
	public void onPause() {
		super.onPause();
        // _activity is null until afterFirstLayout has run, so there is nothing to pause yet.
        if (_activity == null)
            return;
        // A pause of an instance that is no longer current raises no events.
        if (this != mostCurrent)
			return;
		Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (fovcalc) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (fovcalc) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        if (!dontPause) {
            processBA.setActivityPaused(true);
            // With mostCurrent cleared, WaitForLayout and ResumeMessage return without acting.
            mostCurrent = null;
        }
        // previousOne is kept only when not finishing, so a new instance can finish this one.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Cleared so a later onCreate has no destroyed instance to finish.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}

    @Override
	public void onResume() {
		super.onResume();
        // Makes this instance current again before the resume message is posted.
        mostCurrent = this;
        Msgbox.isDismissing = false;
        // On the first creation activityBA is still null, and afterFirstLayout raises resume
        // itself.
        if (activityBA != null) {
            ResumeMessage rm = new ResumeMessage(mostCurrent);
            BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}

    /**
     * Holds the activity weakly so a queued message does not keep a finished activity alive.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            fovcalc mc = mostCurrent;
			// The resume is dropped if another instance became current after this message was
			// posted.
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (fovcalc) Resume **");
            if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      Intent data) {
		// The result goes to processBA first; the hook then gets only the codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}

	/**
	 * Raising globals runs _globals, which creates fresh view wrappers.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

    @Override
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // One activity_permissionresult event is raised per permission, paired by index with its
        // grant result.
        for (int i = 0;i < permissions.length;i++) {
            // A grant result of 0 is PERMISSION_GRANTED.
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
    }

/**
 * Looks up the class named by the package name plus .main and calls its static
 * initializeProcessGlobals by reflection.
 */
public static void initializeProcessGlobals() {
    try {
        // Any failure to reach main's initializeProcessGlobals is rethrown unchecked and stops
        // creation.
        Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}

/**
 * Loads layout_fovcalc and runs the calculation once so the labels show results for the values the
 * fields start with.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("layout_fovcalc",mostCurrent.activityBA);
_btncalculate_click();
return "";
}
/**
 * The pause and resume handlers do nothing on this screen.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Needs all four fields to be numbers; it then fills the four result labels. The focal length here
 * is a local, unlike the static one in criticalsampling.
 */
public static String  _btncalculate_click() throws Exception{
double _pixel_size = 0;
double _pixel_width = 0;
double _pixel_height = 0;
double _focal_length = 0;
double _sensor_width = 0;
double _sensor_height = 0;
double _sensor_diagonal = 0;
double _fovw = 0;
double _fovh = 0;
double _pxsc = 0;
 //an empty or non-numeric field leaves the results as they were
if (anywheresoftware.b4a.keywords.Common.IsNumber(mostCurrent._editpixelsize.getText())==anywheresoftware.b4a.keywords.Common.False || anywheresoftware.b4a.keywords.Common.IsNumber(mostCurrent._editpixelwidth.getText())==anywheresoftware.b4a.keywords.Common.False || anywheresoftware.b4a.keywords.Common.IsNumber(mostCurrent._editpixelheight.getText())==anywheresoftware.b4a.keywords.Common.False || anywheresoftware.b4a.keywords.Common.IsNumber(mostCurrent._editfocallength.getText())==anywheresoftware.b4a.keywords.Common.False) { 
if (true) return "";
 };
// Parsing happens only after every IsNumber check passes.
_pixel_size = Double.parseDouble(mostCurrent._editpixelsize.getText());
_pixel_width = Double.parseDouble(mostCurrent._editpixelwidth.getText());
_pixel_height = Double.parseDouble(mostCurrent._editpixelheight.getText());
_focal_length = Double.parseDouble(mostCurrent._editfocallength.getText());
 //as fovsim for a catalogue sensor: size in mm from pixel size (in micrometres) and pixel count
_sensor_width = _pixel_size*_pixel_width/(double)1000;
_sensor_height = _pixel_size*_pixel_height/(double)1000;
// Example: the 20 × 15 mm sensor has a diagonal of √(400 + 225) = 25 mm.
_sensor_diagonal = anywheresoftware.b4a.keywords.Common.Sqrt(_sensor_width*_sensor_width+_sensor_height*_sensor_height);
 //field of view in degrees
_fovw = 2*anywheresoftware.b4a.keywords.Common.ATan(_sensor_width/(double)(2*_focal_length))*mostCurrent._astrocalculator._rad;
_fovh = 2*anywheresoftware.b4a.keywords.Common.ATan(_sensor_height/(double)(2*_focal_length))*mostCurrent._astrocalculator._rad;
 //pixel scale in arc seconds per pixel
_pxsc = (206.265*_pixel_size)/(double)_focal_length;
mostCurrent._labsensorsize.setText(BA.ObjectToCharSequence("Sensor size: "+anywheresoftware.b4a.keywords.Common.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_sensor_width,(int) (2)))+" x "+anywheresoftware.b4a.keywords.Common.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_sensor_height,(int) (2)))+" mm"));
// The diagonal is rounded to one decimal.
mostCurrent._labdiagonal.setText(BA.ObjectToCharSequence("Diagonal: "+anywheresoftware.b4a.keywords.Common.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_sensor_diagonal,(int) (1)))+" mm"));
// Chr(176) is the degree sign appended to both field-of-view values.
mostCurrent._labfov.setText(BA.ObjectToCharSequence("Field of view: "+anywheresoftware.b4a.keywords.Common.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_fovw,(int) (2)))+" x "+anywheresoftware.b4a.keywords.Common.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_fovh,(int) (2)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(176))));
// Three decimals, followed by Chr(34), the double-quote sign for arc seconds.
mostCurrent._labpixelscale.setText(BA.ObjectToCharSequence("Pixel scale: "+anywheresoftware.b4a.keywords.Common.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_pxsc,(int) (3)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(34))+"/px"));
return "";
}
/**
 * Creates empty wrappers for the layout's views before activity_create loads the layout.
 */
public static String  _globals() throws Exception{
mostCurrent._editpixelsize = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._editpixelwidth = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._editpixelheight = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._editfocallength = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._btncalculate = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._labsensorsize = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._labdiagonal = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._labfov = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._labpixelscale = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
/**
 * No process globals are declared for this screen.
 */
public static String  _process_globals() throws Exception{
return "";
}
}
