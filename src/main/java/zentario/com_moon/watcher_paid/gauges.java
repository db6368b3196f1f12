/*
 * Shows a full-screen Android screen of Moon gauges and a four-mode clock, built on the B4A
 * runtime. The Activity lifecycle methods pass events to a shared process BA, which reaches the
 * underscore-prefixed static handlers below by lowercase event names such as activity_create and
 * timergauges_tick. Creation waits for the first layout pass, then builds the activity BA and
 * raises globals, activity_create and activity_resume in that order. Each resume starts a 10 s
 * gauge timer and a 1 s clock timer. The gauge timer runs _measure, which has _astrocalculator
 * compute the Moon for now and redraws each panel with rotated needles; the clock timer picks a
 * time scale from _clock_mode and redraws the clock face. Static fields carry state across ticks
 * and instances: the current instance, the last distance sample for the radial rate, and the clock
 * and force modes, which panel taps toggle before redrawing at once.
 */
package zentario.com_moon.watcher_paid;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.Timer;

import java.lang.ref.WeakReference;

/**
 * Only one instance is treated as live at a time, mostCurrent, and the static handlers below read
 * every view and bitmap field through it.
 */
public class gauges extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume, and cleared in onPause unless dontPause is set; runnables and
	 * handlers check it so that work for a paused or replaced instance is dropped.
	 */
	public static gauges mostCurrent;
	/**
	 * Reset to false by each onCreate and set by WaitForLayout once the layout has a nonzero
	 * width; once set it stops further polling.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the first activity_create of the process has been raised, and passed to that
	 * event as its first-time flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing; a later onCreate finishes it if
     * it is still alive and is not the new instance.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but neither marks the process paused nor
     * clears mostCurrent.
     */
    public static boolean dontPause;
    /**
     * Lazily filled caches of whether the key subs exist; null means not yet checked.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// The first creation in a process builds the process-wide BA, loads the handler table for
		// this class and records the display density. Later creations instead finish the stale
		// instance kept by onPause.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "zentario.com_moon.watcher_paid", "zentario.com_moon.watcher_paid.gauges");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (gauges).");
				p.finish();
			}
		}
        // The process stays marked paused until afterFirstLayout or a ResumeMessage clears the
        // flag.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        if (fullScreen) {
        	// fullScreen is a constant true, so the window always gets the full-screen flag.
        	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			WindowManager.LayoutParams.FLAG_FULLSCREEN);   
        }
		
        // Cleared so no earlier instance's activity BA is reachable through the shared BA until
        // afterFirstLayout stores the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset so the WaitForLayout below polls again for this new layout.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout wait is posted from here, 5 ms later, only when startFromActivity returns
        // true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has been measured with a nonzero width, then pins the
	 * layout params to the measured size and runs afterFirstLayout once. It returns without action
	 * if the flag is already set or no instance is current.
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
	 * Runs the create-then-resume sequence. It builds the activity BA on the layout and publishes
	 * it weakly to the shared process BA, then runs the main class's process globals and this
	 * class's globals, and finally raises activity_create with isFirst and then activity_resume. A
	 * call for an instance that is no longer current returns early.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "zentario.com_moon.watcher_paid", "zentario.com_moon.watcher_paid.gauges");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids restart from 0 for each new layout.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the SHELL event is raised once per process, and CREATE hands over both
        // BAs, the wrapper and the density, after which the activity wrapper is reinitialized.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "zentario.com_moon.watcher_paid.gauges", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Globals must be set before activity_create, because _activity_create calls Initialize on
        // the bitmap wrappers that _globals creates.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (gauges) Create, isFirst = " + isFirst + " **");
        // Only the first create in the process sees isFirst as true, since it is cleared right
        // after.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Checked again after the create event; if another instance became current during it, the
		// resume steps are skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (gauges) Resume **");
        // This first resume event is raised directly; later resumes arrive through ResumeMessage.
        processBA.raiseEvent(null, "activity_resume");
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				// invalidateOptionsMenu is called by reflection on API 11 and later so
				// onCreateOptionsMenu runs again with the items added during create; failures are
				// only printed.
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
        }
	}
	/**
	 * Keeps items in the order they are added; the list is created on first use and read by
	 * onCreateOptionsMenu.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * Enables the action bar home button by reflection when an activity_actionbarhomeclick sub
	 * exists, then lets the oncreateoptionsmenu hook take over, and otherwise adds each collected
	 * item. Returning false when there are no items keeps the menu from showing.
	 */
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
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
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // The value 1 is the platform's show-if-room action flag.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
			// A click raises the item's event name, lowercased with BA.cul, plus _click, with the
			// item title as sender.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The action bar home button is routed to activity_actionbarhomeclick, and every other item
    // goes to the platform.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
/**
 * The hook result is ignored and true is returned, so the menu is always shown.
 */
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
    /**
     * Raised only when the sub exists, passing the new focus state.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Holds the already-lowercased event name, and reports each click as handled.
	 */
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
    public static Class<?> getObject() {
		return gauges.class;
	}
    /**
     * Returns true when the key is consumed. A hook that handles the key wins, and without an
     * activity_keypress sub the key goes to the platform. With the sub, Back on API 18 and later
     * is consumed at once and its event is raised on a later handler message, while other keys
     * raise the event right away and use its result.
     */
    private Boolean onKeyDownHandler(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
                android.os.Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hke = new HandleKeyDelayed();
                hke.kc = keyCode;
                BA.handler.post(hke);
                return true;
            }
            else {
                return new HandleKeyDelayed().runDirectly(keyCode);
            }
		}
		else 
			return false;
	}

	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		if (onKeyDownHandler(keyCode, event))
            return true;
        else
            return super.onKeyDown(keyCode, event);
	}
    /**
     * kc carries the key code into the posted run; runDirectly is also called synchronously for
     * keys other than Back.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;
        public void run() {
           // The result is discarded here, because onKeyDownHandler has already reported Back as
           // consumed.
           runDirectly(kc);
        }
        
        public boolean runDirectly(int keyCode) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            // A null or true result means the sub consumed the key. A false result for Back
            // finishes the activity; for other keys false is returned, so onKeyDown falls through
            // to the platform.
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
	/**
	 * Key-up follows the same pattern: the hook first, then an activity_keyup sub whose null or
	 * true result consumes the key; anything else goes to the platform.
	 */
	@Override 
	 public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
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
		// Replacing the stored intent makes later getIntent calls return this new one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
	@Override 
	public void onPause() {
		super.onPause();
        // _activity is null until afterFirstLayout has run, so a pause during the layout wait does
        // nothing beyond the platform call.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before the pause event is raised.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (gauges) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (gauges) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            // Clearing mostCurrent makes pending WaitForLayout and ResumeMessage runs return
            // early.
            mostCurrent = null;
        }

        // An instance paused without finishing is remembered weakly so the next onCreate can
        // finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}
	@Override
	public void onDestroy() {
        super.onDestroy();
		// Any destroy clears the stale-instance reference, even one that pointed at another
		// instance.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// The resume event is posted to the handler, so it runs on a later message; the first
        	// resume comes from afterFirstLayout instead.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds its instance weakly and does nothing unless that instance is still mostCurrent when
     * the message runs, so a resume for a replaced or paused instance is dropped.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (gauges) Resume **");
		    if (mostCurrent != null)
		        processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
        // The data intent goes to processBA; the hook receives only the request and result codes.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals event, which reaches _globals and resets this instance's fields.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Raises one activity_permissionresult event per permission, with its name and whether its
     * grant result is 0, the platform's granted value.
     */
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }
    /**
     * Looks up the main class of the app's package by name and calls its static
     * initializeProcessGlobals by reflection. Any failure, including a missing class or method, is
     * rethrown as an unchecked RuntimeException.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.keywords.constants.TypefaceWrapper _digifont = null;
/**
 * Needle angles in degrees computed by _measure, kept in static fields between ticks.
 */
public static float _size_angle = 0f;
public static float _force_angle = 0f;
public static float _velocity_angle = 0f;
public static float _radial_angle = 0f;
/**
 * _last_dist in meters and _last_time in ticks are the previous _measure sample for the radial
 * rate; _globals resets them to 0 and to the current time.
 */
public static double _last_dist = 0;
public static long _last_time = 0L;
public static float _radial = 0f;
public static float _phase = 0f;
public static float _phase_angle = 0f;
public static float _illum = 0f;
public static float _illum_angle = 0f;
/**
 * Fires TimerGauges every 10 s while resumed; created in _process_globals and initialized again on
 * each resume.
 */
public static Timer _timergauges = null;
/**
 * A single rectangle reused for every panel and redefined before each draw.
 */
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _drect = null;
/**
 * Clock hand angles in degrees, written by _getangles or _getsiderealangles and read by
 * _drawclocks.
 */
public static double _anglehour = 0;
public static double _anglemin = 0;
public static double _anglesec = 0;
/**
 * Fires ClockTimer every second.
 */
public static Timer _clocktimer = null;
/**
 * When true, the distance label shows Earth radii instead of kilometers.
 */
public static boolean _earthradii = false;
/**
 * _clock_mode cycles 0 to 3 on clock taps (local, UTC, sidereal, MTC); _force_mode toggles between
 * 0 and 1 (tidal, gravitational).
 */
public static int _clock_mode = 0;
public static int _force_mode = 0;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper _canvas = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper _clockcanvas = null;
/**
 * In the order loaded by _activity_create, 1 is the face, 2 the second hand, 3 the minute hand, 4
 * the hour hand and 5 the center cap.
 */
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmpclock1 = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmpclock2 = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmpclock3 = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmpclock4 = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmpclock5 = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmpphase_back = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmpphase_needle = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmpforce_back = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmpforce_needle = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmpvelocity_back = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmpvelocity_needle = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmpradial_back = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmpangsize_back = null;
public anywheresoftware.b4a.objects.PanelWrapper _pantidalforce = null;
public anywheresoftware.b4a.objects.LabelWrapper _labtidalforce = null;
public anywheresoftware.b4a.objects.PanelWrapper _panvelocity = null;
public anywheresoftware.b4a.objects.LabelWrapper _labvelocity = null;
public anywheresoftware.b4a.objects.PanelWrapper _panradial = null;
public anywheresoftware.b4a.objects.LabelWrapper _labradial = null;
public anywheresoftware.b4a.objects.ProgressBarWrapper _bardistance = null;
public anywheresoftware.b4a.objects.LabelWrapper _labdistance = null;
public anywheresoftware.b4a.objects.PanelWrapper _panclock = null;
public anywheresoftware.b4a.objects.LabelWrapper _labclock = null;
public anywheresoftware.b4a.objects.PanelWrapper _panphase = null;
public anywheresoftware.b4a.objects.LabelWrapper _labphase = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgmoonphase = null;
public anywheresoftware.b4a.objects.LabelWrapper _labillum = null;
public anywheresoftware.b4a.objects.LabelWrapper _labaltitude = null;
public anywheresoftware.b4a.objects.LabelWrapper _labtimemode = null;
public anywheresoftware.b4a.objects.LabelWrapper _labangsize = null;
public anywheresoftware.b4a.objects.PanelWrapper _panangsize = null;
public anywheresoftware.b4a.objects.LabelWrapper _labmoonage = null;
public anywheresoftware.b4a.objects.LabelWrapper _labmaxelevation = null;
public zentario.com_nz177jp.astro_galilean.library.language _language = null;
public zentario.com_moon.watcher_paid.main _main = null;
/**
 * Shared calculator whose fields _measure, the clock and _siderealtime read.
 */
public zentario.com_moon.watcher_paid.AstroCalculator _astrocalculator = null;
public zentario.com_moon.watcher_paid.settings _settings = null;
public zentario.com_moon.watcher_paid.moonatlas _moonatlas = null;
public zentario.com_moon.watcher_paid.fovsim _fovsim = null;
public zentario.com_moon.watcher_paid.widget _widget = null;
public zentario.com_moon.watcher_paid.criticalsampling _criticalsampling = null;
public zentario.com_moon.watcher_paid.fovcalc _fovcalc = null;
public zentario.com_moon.watcher_paid.fovscope _fovscope = null;
public zentario.com_moon.watcher_paid.obsclock _obsclock = null;
public zentario.com_moon.watcher_paid.slideshow_widget _slideshow_widget = null;
public zentario.com_moon.watcher_paid.w_calc _w_calc = null;

/**
 * Loads the layout, which fills the view fields, so the labels can take the digital font only
 * afterwards. Then every gauge bitmap is loaded from the assets into the wrappers that _globals
 * created.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("layout_gauges",mostCurrent.activityBA);
mostCurrent._digifont = (TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(), TypefaceWrapper.LoadFromAssets("digital-7.ttf"));
mostCurrent._labdistance.setTypeface((android.graphics.Typeface)(mostCurrent._digifont.getObject()));
mostCurrent._labclock.setTypeface((android.graphics.Typeface)(mostCurrent._digifont.getObject()));
mostCurrent._bmpforce_back.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"forceback.png");
mostCurrent._bmpforce_needle.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"forceneedle.png");
mostCurrent._bmpangsize_back.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"angsizeback.png");
mostCurrent._bmpvelocity_back.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"velocityback.png");
mostCurrent._bmpvelocity_needle.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"velocityneedle.png");
mostCurrent._bmpradial_back.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"radialback.png");
mostCurrent._bmpclock1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"clockback.png");
mostCurrent._bmpclock2.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"secondhand.png");
mostCurrent._bmpclock3.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"minutehand.png");
mostCurrent._bmpclock4.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"hourhand.png");
mostCurrent._bmpclock5.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"clockcenter.png");
mostCurrent._bmpphase_back.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"phaseback.png");
mostCurrent._bmpphase_needle.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"phaseneedle.png");
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// Stops the 10 s gauge timer; _activity_resume initializes it again.
_timergauges.setEnabled(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * The timers are re-initialized on every resume, 10 s for the gauges and 1 s for the clock. Each
 * is ticked once right away, so the screen does not stay blank until the first interval ends.
 */
public static String  _activity_resume() throws Exception{
_timergauges.Initialize(processBA,"TimerGauges",(long) (10000));
_timergauges.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_timergauges_tick();
_clocktimer.Initialize(processBA,"ClockTimer",(long) (1000));
_clocktimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_clocktimer_tick();
return "";
}
/**
 * Chooses the time scale from _clock_mode, sets the mode label and digital time, fills the hand
 * angles and redraws. Local and UTC read the hour, minute and second of a tick value, while
 * sidereal and MTC pass fractional hours to _getsiderealangles. A _clock_mode outside 0 to 3
 * matches no case and redraws the previous angles.
 */
public static String  _clocktimer_tick() throws Exception{
double _gtlst = 0;
double _mtc_h = 0;
double _tt = 0;
switch (BA.switchObjectToInt(_clock_mode,(int) (0),(int) (1),(int) (2),(int) (3))) {
case 0: {
mostCurrent._labtimemode.setText(BA.ObjectToCharSequence("Local"));
mostCurrent._labclock.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())));
_getangles(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
 break; }
case 1: {
mostCurrent._labtimemode.setText(BA.ObjectToCharSequence("UTC"));
// shift local time back by the zone offset (hours) to get UTC
mostCurrent._labclock.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.DateTime.Time((long) (anywheresoftware.b4a.keywords.Common.DateTime.getNow()-mostCurrent._astrocalculator._zt*anywheresoftware.b4a.keywords.Common.DateTime.TicksPerHour))));
// Example: with _zt of 2 and a local time of 14:00, both the label and the hands show 12:00.
_getangles((long) (anywheresoftware.b4a.keywords.Common.DateTime.getNow()-mostCurrent._astrocalculator._zt*anywheresoftware.b4a.keywords.Common.DateTime.TicksPerHour));
 break; }
case 2: {
_gtlst = _siderealtime(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
mostCurrent._labtimemode.setText(BA.ObjectToCharSequence("Sidereal"));
// _hours2hhmm_colon formats the fractional hours for the label.
mostCurrent._labclock.setText(BA.ObjectToCharSequence(mostCurrent._astrocalculator._hours2hhmm_colon(mostCurrent.activityBA,_gtlst)));
_getsiderealangles(_gtlst);
 break; }
case 3: {
// Martian coordinated time in hours, derived from the Julian date
_tt = _juliandate(anywheresoftware.b4a.keywords.Common.DateTime.getNow())-2451549.5;
// Example: if the day count works out to 50000.25, multiplying by 24 gives 1200006 and the modulo
// leaves 6 hours.
_mtc_h = _tt/1.02749125104167+44795.9998;
_mtc_h = 24*_mtc_h;
_mtc_h = _mtc_h % 24;
mostCurrent._labtimemode.setText(BA.ObjectToCharSequence("MTC"));
mostCurrent._labclock.setText(BA.ObjectToCharSequence(mostCurrent._astrocalculator._hours2hhmm_colon(mostCurrent.activityBA,_mtc_h)));
_getsiderealangles(_mtc_h);
 break; }
}
;
_drawclocks();
return "";
}
/**
 * Rebinds the clock canvas to the clock panel and draws the face, minute hand, hour hand, second
 * hand and center cap, each scaled to the whole panel and the hands rotated about its center. This
 * order keeps the second hand above the other hands and the cap over all pivots; Invalidate makes
 * the panel repaint.
 */
public static String  _drawclocks() throws Exception{
mostCurrent._clockcanvas.Initialize((android.view.View)(mostCurrent._panclock.getObject()));
mostCurrent._drect.Initialize((int) (0),(int) (0),mostCurrent._panclock.getWidth(),mostCurrent._panclock.getHeight());
mostCurrent._clockcanvas.DrawColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._clockcanvas.DrawBitmap((android.graphics.Bitmap)(mostCurrent._bmpclock1.getObject()),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),(android.graphics.Rect)(mostCurrent._drect.getObject()));
mostCurrent._clockcanvas.DrawBitmapRotated((android.graphics.Bitmap)(mostCurrent._bmpclock3.getObject()),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),(android.graphics.Rect)(mostCurrent._drect.getObject()),(float) (_anglemin));
mostCurrent._clockcanvas.DrawBitmapRotated((android.graphics.Bitmap)(mostCurrent._bmpclock4.getObject()),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),(android.graphics.Rect)(mostCurrent._drect.getObject()),(float) (_anglehour));
mostCurrent._clockcanvas.DrawBitmapRotated((android.graphics.Bitmap)(mostCurrent._bmpclock2.getObject()),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),(android.graphics.Rect)(mostCurrent._drect.getObject()),(float) (_anglesec));
mostCurrent._clockcanvas.DrawBitmap((android.graphics.Bitmap)(mostCurrent._bmpclock5.getObject()),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),(android.graphics.Rect)(mostCurrent._drect.getObject()));
mostCurrent._panclock.Invalidate();
return "";
}
/**
 * Reads hour, minute and second from a tick value. Example: 15:30:20 gives an hour angle of 465,
 * the same direction as 105, a minute angle of 180 and a second angle of 120. The minute hand
 * moves in whole minutes and the second hand ignores milliseconds.
 */
public static String  _getangles(long _t) throws Exception{
double _th = 0;
double _tmmin = 0;
double _tsec = 0;
_th = anywheresoftware.b4a.keywords.Common.DateTime.GetHour(_t);
_tmmin = anywheresoftware.b4a.keywords.Common.DateTime.GetMinute(_t);
_tsec = anywheresoftware.b4a.keywords.Common.DateTime.GetSecond(_t);
// hand angles in degrees: 30 per hour, 6 per minute or second
_anglehour = _th*30+0.5*_tmmin;
_anglemin = _tmmin*6;
_anglesec = _tsec*6;
return "";
}
/**
 * Splits fractional hours into whole hours, minutes and seconds from the absolute value, so a
 * negative input draws like its positive counterpart. Example: 13.75 gives th 13 and tmmin 45, so
 * the hour angle is 412.5, the minute angle 270 and the second angle 0. Unlike _getangles, the
 * minutes keep their fraction here.
 */
public static String  _getsiderealangles(double _hours) throws Exception{
double _th = 0;
double _tmmin = 0;
double _tsec = 0;
_th = 0;
_tmmin = 0;
_tsec = 0;
_th = anywheresoftware.b4a.keywords.Common.Floor(anywheresoftware.b4a.keywords.Common.Abs(_hours));
_tmmin = (anywheresoftware.b4a.keywords.Common.Abs(_hours)-_th)*60;
_tsec = ((_tmmin-anywheresoftware.b4a.keywords.Common.Floor(_tmmin))*60);
_anglehour = _th*30+0.5*_tmmin;
_anglemin = _tmmin*6;
_anglesec = _tsec*6;
return "";
}
/**
 * Resets the instance state: new wrappers for the font, canvases, rectangle, bitmaps, panels and
 * labels, plus zeroed angles and modes. Each new instance therefore starts in local time, tidal
 * force and kilometers.
 */
public static String  _globals() throws Exception{
mostCurrent._digifont = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
_size_angle = (float) (0);
_force_angle = (float) (0);
_velocity_angle = (float) (0);
_radial_angle = (float) (0);
_last_dist = (float) (0);
_last_time = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
_radial = (float) (0);
_phase = (float) (0);
_phase_angle = (float) (0);
_illum = (float) (0);
_illum_angle = (float) (0);
mostCurrent._drect = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
mostCurrent._canvas = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
mostCurrent._clockcanvas = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
mostCurrent._drect = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_anglehour = 0;
_anglemin = 0;
_anglesec = 0;
mostCurrent._bmpclock1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._bmpclock2 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._bmpclock3 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._bmpclock4 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._bmpclock5 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_earthradii = false;
_clock_mode = 0;
_force_mode = 0;
mostCurrent._bmpphase_back = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._bmpphase_needle = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._bmpforce_back = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._bmpforce_needle = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._bmpvelocity_back = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._bmpvelocity_needle = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._bmpradial_back = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._bmpangsize_back = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._pantidalforce = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._labtidalforce = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._panvelocity = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._labvelocity = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._panradial = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._labradial = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._bardistance = new anywheresoftware.b4a.objects.ProgressBarWrapper();
mostCurrent._labdistance = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._panclock = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._labclock = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._panphase = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._labphase = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._imgmoonphase = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._labillum = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._labaltitude = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._labtimemode = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._labangsize = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._panangsize = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._labmoonage = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._labmaxelevation = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
/**
 * Example: 0 gives 2440587.5, and one day, 86400000 ms, gives 2440588.5.
 */
public static double  _juliandate(long _n) throws Exception{
// milliseconds since the Unix epoch to Julian date
return 2440587.5+(_n/(double)(24*60*60*1000));
}
/**
 * Flips the unit, announces it in a short toast and reruns the full _measure so the label updates
 * at once; this also takes a new radial sample over the short time since the previous one.
 */
public static String  _labdistance_click() throws Exception{
_earthradii = anywheresoftware.b4a.keywords.Common.Not(_earthradii);
if ((_earthradii)) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Distance in Earth radii."),anywheresoftware.b4a.keywords.Common.False);
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Distance in kilometers."),anywheresoftware.b4a.keywords.Common.False);
 };
_measure();
return "";
}
public static String  _labdistance_longclick() throws Exception{
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Center-to-center distance of the Moon to the Earth in kilometers. Tap to convert to Earth radii."),anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * computemoon must run first. Every _astrocalculator field read below comes from that call. The shared
 * rectangle is set again for each panel's size before that panel is drawn.
 */
public static String  _measure() throws Exception{
long _now = 0L;
_now = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
mostCurrent._astrocalculator._computemoon(mostCurrent.activityBA,_now);
// _force_mode 0 shows tidal force and 1 gravitational force; both are mapped onto the same dial.
switch (BA.switchObjectToInt(_force_mode,(int) (0),(int) (1))) {
case 0: {
// Example: a tidal force of 1.2 gives 0.2 * 187 / 0.4 = 93.5 degrees, and a value of 1.0 leaves
// the needle at 0.
_force_angle = (float) ((mostCurrent._astrocalculator._m_tf-1.0)*187.0/(double)0.4);
mostCurrent._labtidalforce.setText(BA.ObjectToCharSequence("Tidal Force"+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._astrocalculator._m_tf,(int) (1),(int) (0),(int) (3),anywheresoftware.b4a.keywords.Common.False)));
 break; }
case 1: {
_force_angle = (float) ((mostCurrent._astrocalculator._m_gf-1.0)*187.0/(double)0.4);
mostCurrent._labtidalforce.setText(BA.ObjectToCharSequence("Gravitational"+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._astrocalculator._m_gf,(int) (1),(int) (0),(int) (3),anywheresoftware.b4a.keywords.Common.False)));
 break; }
}
;
mostCurrent._drect.Initialize((int) (0),(int) (0),mostCurrent._pantidalforce.getWidth(),mostCurrent._pantidalforce.getHeight());
mostCurrent._canvas.Initialize((android.view.View)(mostCurrent._pantidalforce.getObject()));
mostCurrent._canvas.DrawColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._canvas.DrawBitmap((android.graphics.Bitmap)(mostCurrent._bmpforce_back.getObject()),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),(android.graphics.Rect)(mostCurrent._drect.getObject()));
mostCurrent._canvas.DrawBitmapRotated((android.graphics.Bitmap)(mostCurrent._bmpforce_needle.getObject()),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),(android.graphics.Rect)(mostCurrent._drect.getObject()),_force_angle);
// Example: 33 arc minutes gives 1 * 270 / 6 = 45 degrees; the needle bitmap of the force gauge is
// reused here.
_size_angle = (float) ((mostCurrent._astrocalculator._m_sd-32.0)*270.0/(double)6.0);
mostCurrent._drect.Initialize((int) (0),(int) (0),mostCurrent._panangsize.getWidth(),mostCurrent._panangsize.getHeight());
mostCurrent._canvas.Initialize((android.view.View)(mostCurrent._panangsize.getObject()));
mostCurrent._canvas.DrawColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._canvas.DrawBitmap((android.graphics.Bitmap)(mostCurrent._bmpangsize_back.getObject()),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),(android.graphics.Rect)(mostCurrent._drect.getObject()));
mostCurrent._canvas.DrawBitmapRotated((android.graphics.Bitmap)(mostCurrent._bmpforce_needle.getObject()),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),(android.graphics.Rect)(mostCurrent._drect.getObject()),_size_angle);
mostCurrent._labangsize.setText(BA.ObjectToCharSequence("Size"+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._astrocalculator._m_sd,(int) (0),(int) (0),(int) (2),anywheresoftware.b4a.keywords.Common.False)+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(39))));
// Example: 1060 gives 60 * 180 / 120 = 90 degrees; the label shows the same value divided by 1000
// with a km/s suffix.
_velocity_angle = (float) ((mostCurrent._astrocalculator._m_vel-1000.0)*180.0/(double)120.0);
mostCurrent._drect.Initialize((int) (0),(int) (0),mostCurrent._panvelocity.getWidth(),mostCurrent._panvelocity.getHeight());
mostCurrent._canvas.Initialize((android.view.View)(mostCurrent._panvelocity.getObject()));
mostCurrent._canvas.DrawColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._canvas.DrawBitmap((android.graphics.Bitmap)(mostCurrent._bmpvelocity_back.getObject()),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),(android.graphics.Rect)(mostCurrent._drect.getObject()));
// The needle is drawn into a square whose side is the panel width, after the background filled the
// whole panel, so it turns about a point half the width from the left and top, e.g. (100,100) on a
// panel 200 wide.
mostCurrent._drect.Initialize((int) (0),(int) (0),mostCurrent._panvelocity.getWidth(),mostCurrent._panvelocity.getWidth());
mostCurrent._canvas.DrawBitmapRotated((android.graphics.Bitmap)(mostCurrent._bmpvelocity_needle.getObject()),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),(android.graphics.Rect)(mostCurrent._drect.getObject()),_velocity_angle);
mostCurrent._labvelocity.setText(BA.ObjectToCharSequence("Orbit"+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._astrocalculator._m_vel/(double)1000,(int) (0),(int) (0),(int) (3),anywheresoftware.b4a.keywords.Common.False)+" km/s"));
// change of distance since the last measurement, in meters per second
_radial = (float) ((mostCurrent._astrocalculator._m_re*1000.0-_last_dist)/((_now-_last_time)/(double)1000));
// Stores this sample for the next call. Example: _m_re of 384000.0 and then 384000.3 ten seconds
// apart gives (384000300 - 384000000) / 10 = +30 m/s, so _radial is positive when _m_re grows.
_last_dist = (mostCurrent._astrocalculator._m_re*1000.0);
_last_time = _now;
// Anything outside ±75 m/s is shown as 0 and drawn at 0. This happens on the first tick after a
// create, when _last_dist is still 0.
// Inside the range, 30 m/s gives a needle at 36 degrees.
if ((_radial<75 && _radial>-75)) { 
_radial_angle = (float) ((_radial)*180/(double)(140.0+10.0));
 }else {
_radial_angle = (float) (0);
_radial = (float) (0);
 };
mostCurrent._drect.Initialize((int) (0),(int) (0),mostCurrent._panradial.getWidth(),mostCurrent._panradial.getHeight());
mostCurrent._canvas.Initialize((android.view.View)(mostCurrent._panradial.getObject()));
mostCurrent._canvas.DrawColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._canvas.DrawBitmap((android.graphics.Bitmap)(mostCurrent._bmpradial_back.getObject()),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),(android.graphics.Rect)(mostCurrent._drect.getObject()));
// The radial needle uses the same square rectangle and reuses the velocity needle bitmap.
mostCurrent._drect.Initialize((int) (0),(int) (0),mostCurrent._panradial.getWidth(),mostCurrent._panradial.getWidth());
mostCurrent._canvas.DrawBitmapRotated((android.graphics.Bitmap)(mostCurrent._bmpvelocity_needle.getObject()),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),(android.graphics.Rect)(mostCurrent._drect.getObject()),_radial_angle);
mostCurrent._labradial.setText(BA.ObjectToCharSequence("Radial"+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.NumberFormat2(_radial,(int) (0),(int) (0),(int) (1),anywheresoftware.b4a.keywords.Common.False)+" m/s"));
// Progress is the distance's position between perigee and apogee in percent; e.g. perigee 360000,
// apogee 400000 and distance 390000 give 75. The int cast truncates, and a distance outside that
// span yields a value below 0 or above 100.
mostCurrent._bardistance.setProgress((int) ((mostCurrent._astrocalculator._m_re-mostCurrent._astrocalculator._perigee)*100.0/(double)(mostCurrent._astrocalculator._apogee-mostCurrent._astrocalculator._perigee)));
if ((_earthradii)) { 
// Earth radii are _m_re divided by _const_radius_earth.
mostCurrent._labdistance.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2((mostCurrent._astrocalculator._m_re/mostCurrent._astrocalculator._const_radius_earth),(int) (0),(int) (0),(int) (5),anywheresoftware.b4a.keywords.Common.False)));
 }else {
mostCurrent._labdistance.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._astrocalculator._m_re,(int) (0),(int) (0),(int) (3),anywheresoftware.b4a.keywords.Common.False)));
 };
// Illumination is (1 - cos of the phase) / 2 in percent, and 86 degrees of needle covers 100
// percent. Example: a phase of pi/2 gives 50 percent and a needle at 43 degrees; a phase of 0
// gives 0 and a phase of pi gives 100.
_illum = (float) ((1-anywheresoftware.b4a.keywords.Common.Cos(mostCurrent._astrocalculator._m_ph))*0.5*100.0);
_illum_angle = (float) (_illum*86.0/(double)100.0);
// _phase is the phase times _rad, the number _labphase shows with a degree sign. The second needle
// turns the other way, so a _phase of 90 puts it at -43 degrees.
_phase = (float) (mostCurrent._astrocalculator._m_ph*mostCurrent._astrocalculator._rad);
_phase_angle = (float) ((0-_phase)*86.0/(double)(180.0));
mostCurrent._drect.Initialize((int) (0),(int) (0),mostCurrent._panphase.getWidth(),mostCurrent._panphase.getHeight());
mostCurrent._canvas.Initialize((android.view.View)(mostCurrent._panphase.getObject()));
mostCurrent._canvas.DrawColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._canvas.DrawBitmap((android.graphics.Bitmap)(mostCurrent._bmpphase_back.getObject()),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),(android.graphics.Rect)(mostCurrent._drect.getObject()));
// Both phase needles share one bitmap and rectangle: the illumination needle is drawn first, then
// the phase needle, then the clock center cap over their common pivot.
mostCurrent._canvas.DrawBitmapRotated((android.graphics.Bitmap)(mostCurrent._bmpphase_needle.getObject()),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),(android.graphics.Rect)(mostCurrent._drect.getObject()),_illum_angle);
mostCurrent._labillum.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(_illum,(int) (0),(int) (0),(int) (1),anywheresoftware.b4a.keywords.Common.False)+"%"));
mostCurrent._canvas.DrawBitmapRotated((android.graphics.Bitmap)(mostCurrent._bmpphase_needle.getObject()),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),(android.graphics.Rect)(mostCurrent._drect.getObject()),_phase_angle);
mostCurrent._labphase.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._astrocalculator._m_ph*mostCurrent._astrocalculator._rad,(int) (0),(int) (0),(int) (1),anywheresoftware.b4a.keywords.Common.False)+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(176))));
mostCurrent._canvas.DrawBitmap((android.graphics.Bitmap)(mostCurrent._bmpclock5.getObject()),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),(android.graphics.Rect)(mostCurrent._drect.getObject()));
// Altitude is _m_ho times _rad, and the maximum elevation is rounded up with Ceil before the
// degree sign is added.
mostCurrent._labaltitude.setText(BA.ObjectToCharSequence("Alt"+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._astrocalculator._m_ho*mostCurrent._astrocalculator._rad,(int) (0),(int) (0),(int) (1),anywheresoftware.b4a.keywords.Common.False)+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(176))));
mostCurrent._labmaxelevation.setText(BA.ObjectToCharSequence("Max"+anywheresoftware.b4a.keywords.Common.CRLF+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Ceil(mostCurrent._astrocalculator._m_me))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(176))));
return "";
}
public static String  _panangsize_longclick() throws Exception{
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Apparent angular size of the Moon in arc minutes."),anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Cycles 0, 1, 2, 3 and back to 0, then redraws at once rather than waiting up to a second.
 */
public static String  _panclock_click() throws Exception{
_clock_mode = (int) ((_clock_mode+1)%4);
_clocktimer_tick();
return "";
}
public static String  _panclock_longclick() throws Exception{
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Tap to toggle between local time, universal time (UTC), local sidereal time and Martian coordinated time (MTC). The current lunar altitude is at the center left."),anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _panphase_longclick() throws Exception{
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Top: illumination in percent, bottom: phase angle in degrees. Gauge scale is \u225110."),anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _panradial_longclick() throws Exception{
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Radial velocity, positive when approaching, negative when receding."),anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Toggles between 0 and 1 and reruns _measure so the dial switches at once.
 */
public static String  _pantidalforce_click() throws Exception{
_force_mode = (int) ((_force_mode+1)%2);
_measure();
return "";
}
public static String  _pantidalforce_longclick() throws Exception{
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Tidal force (unnitless), the stronger the closer the Moon. Tap to toggle to gravitational force."),anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _panvelocity_longclick() throws Exception{
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Orbit velocity, the closer the Moon, the faster and vice-versa."),anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Creates the two timer objects; _activity_resume initializes and starts them.
 */
public static String  _process_globals() throws Exception{
_timergauges = new anywheresoftware.b4a.objects.Timer();
_clocktimer = new anywheresoftware.b4a.objects.Timer();
return "";
}
/**
 * _tt grows by 1 per day's worth of ticks, and _t is _tt plus 0.00074074 expressed in units of
 * 36525 days.
 */
public static double  _siderealtime(long _n) throws Exception{
double _tt = 0;
double _t = 0;
double _tt2 = 0;
_tt = 0;
_t = 0;
_tt2 = 0;
// days since J2000.0
_tt = (_n/(double)(24*60*60*1000))+2440587.5-2451545.0;
_t = (0.00074074+_tt)/(double)36525.0;
// Greenwich sidereal angle, then shifted by the observer's longitude and converted to hours
_tt2 = 280.46061837/mostCurrent._astrocalculator._rad+360.98564736629/mostCurrent._astrocalculator._rad*_tt+0.000387933*_t*_t-_t*_t*_t/(double)38710000;
// Example: a value of 180 after the _rad factor returns 12 hours.
return (mostCurrent._astrocalculator._pai(mostCurrent.activityBA,_tt2+mostCurrent._astrocalculator._rlon)*mostCurrent._astrocalculator._rad/(double)15);
}
/**
 * Refreshes every gauge, then shows the phase picture and the age. _measure runs first so _m_ag is
 * current. The age is floored to pick the picture under phases/, so 14.7 picks the one for 14,
 * while the label shows the age with at most one decimal.
 */
public static String  _timergauges_tick() throws Exception{
_measure();
mostCurrent._imgmoonphase.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"phases/"+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Floor(mostCurrent._astrocalculator._m_ag))+".png")).getObject());
mostCurrent._labmoonage.setText(BA.ObjectToCharSequence("Age"+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.NumberFormat(mostCurrent._astrocalculator._m_ag,(int) (0),(int) (1))));
return "";
}
}
