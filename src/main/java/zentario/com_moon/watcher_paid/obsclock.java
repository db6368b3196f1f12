/*
 * Runs a full-screen observing clock on the BA runtime. The lifecycle methods build a process-wide
 * BA and a per-instance BA, then raise named events that land in the underscore-prefixed subs
 * below. _activity_create loads the layout, settings, fonts and clock bitmaps, then starts a
 * one-second timer. Each tick of that timer, _timerobs_tick, refreshes the time labels, the
 * Julian-day line, the analog hands, the moon readouts and the transit text. Static fields such as
 * _mode, _jovian, _bright and _today carry state between ticks and clicks, while _readsettings and
 * _savesettings keep five values in obsclock.ini.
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
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class obsclock extends Activity implements B4AActivity{
	/**
	 * Points at the instance that is currently resumed. onPause clears it unless dontPause is set,
	 * and every static event sub reaches its views through it.
	 */
	public static obsclock mostCurrent;
	/**
	 * Set once WaitForLayout sees a non-zero layout width; onCreate clears it so each new instance
	 * waits for its own layout.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create event of the process has been raised, and passed to
	 * that event as the first-time flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Holds a paused instance that was not finishing, so a later onCreate can finish it; onDestroy
     * clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When set, onPause still raises activity_pause but leaves the BA paused flag and mostCurrent
     * untouched.
     */
    public static boolean dontPause;
    /**
     * Cached result of whether an activity_keypress sub exists; it stays null until the first key
     * press.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
public Common __c = null;
public anywheresoftware.b4a.phone.Phone.PhoneWakeState _awake = null;
public zentario.com_nz177jp.astro_galilean.library.galilean _gal = null;
public static boolean _keep_alive = false;
public static double _latitude = 0;
public static double _longitude = 0;
public static double _daylightsaving = 0;
public static double _obs_jd = 0;
/**
 * Local sidereal time in hours from the last tick; the pole star positions are also computed from
 * it.
 */
public static double _obs_sl = 0;
/**
 * Time-zone offset in hours, read once in _activity_create and subtracted from the current time to
 * show universal time.
 */
public static double _zt = 0;
public anywheresoftware.b4a.keywords.constants.TypefaceWrapper _digifont = null;
public anywheresoftware.b4a.keywords.constants.TypefaceWrapper _moonfont = null;
public static double _rad = 0;
public static boolean _jovian = false;
public static boolean _landscape = false;
/**
 * Brightness passed to SetScreenBrightness. Touches set it, it is persisted, and it defaults to
 * 0.25.
 */
public static float _bright = 0f;
public static int _tsize1 = 0;
public static int _tsize2 = 0;
/**
 * Day of month for which _twilight last ran; a tick that sees a different day runs it again.
 */
public static int _today = 0;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper _canvas = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _rect = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmpclock = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmphour = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmpminute = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmpsecond = null;
public static double _anglehour = 0;
public static double _anglemin = 0;
public static double _anglesec = 0;
public static anywheresoftware.b4a.objects.Timer _timerobs = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnjovian = null;
public anywheresoftware.b4a.objects.LabelWrapper _labdigitalclock = null;
public anywheresoftware.b4a.objects.LabelWrapper _labjulian = null;
public anywheresoftware.b4a.objects.LabelWrapper _labloc = null;
public anywheresoftware.b4a.objects.LabelWrapper _labmtc = null;
public anywheresoftware.b4a.objects.LabelWrapper _labsid = null;
public anywheresoftware.b4a.objects.LabelWrapper _labutc = null;
public anywheresoftware.b4a.objects.LabelWrapper _labhands = null;
public anywheresoftware.b4a.objects.PanelWrapper _pananalogclock = null;
public anywheresoftware.b4a.objects.PanelWrapper _panjovian = null;
public anywheresoftware.b4a.objects.PanelWrapper _panjulian = null;
public anywheresoftware.b4a.objects.LabelWrapper _labmode = null;
public anywheresoftware.b4a.objects.LabelWrapper _labtwibeg = null;
public anywheresoftware.b4a.objects.LabelWrapper _labtwiend = null;
public static int _grs = 0;
public anywheresoftware.b4a.objects.LabelWrapper _labmoonicon = null;
public anywheresoftware.b4a.objects.LabelWrapper _labnexttransit = null;
public anywheresoftware.b4a.objects.LabelWrapper _labmoonalt = null;
public anywheresoftware.b4a.objects.LabelWrapper _labnote = null;
/**
 * Selects what the large digital label shows: 0 local, 1 universal, 2 sidereal, 3 Martian. The
 * selection is ignored while _jovian is true.
 */
public static int _mode = 0;
public zentario.com_astroplus.AstroPlus _ast = null;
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
public zentario.com_moon.watcher_paid.slideshow_widget _slideshow_widget = null;
public zentario.com_moon.watcher_paid.w_calc _w_calc = null;

    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		// Only the first instance in the process builds processBA and sets the device scale. Later
		// instances reuse it and finish the instance recorded in previousOne, unless that instance
		// is this one.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "zentario.com_moon.watcher_paid", "zentario.com_moon.watcher_paid.obsclock");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (obsclock).");
				p.finish();
			}
		}
        // The activity counts as paused until afterFirstLayout has raised the create and resume
        // events.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// Android requires window features to be requested before setContentView, which is why
		// this comes before the layout is set.
		if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        			WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // Clears the shared reference to the activity BA; afterFirstLayout installs the new one.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The first layout poll is posted here, 5 ms later, only when startFromActivity returns
        // true.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
	}

	/**
	 * Polls every 5 ms until the root layout has a width, then pins its measured size and runs
	 * afterFirstLayout once. It stops early if the flag is already set or no instance is current.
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
			// Copies the measured height and width into the layout params so the layout keeps this
			// size.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}

	/**
	 * The globals event must run before activity_create, because _globals creates the wrappers
	 * that LoadLayout then binds to views. The resume event follows create.
	 */
	private void afterFirstLayout() {
        // A newer instance may have become current while this one waited for its layout.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "zentario.com_moon.watcher_paid", "zentario.com_moon.watcher_paid.obsclock");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // In shell mode the SHELL and CREATE events are raised first, and the activity wrapper is
        // rebuilt for the shell.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "zentario.com_moon.watcher_paid.obsclock", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (obsclock) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If mostCurrent changed while the create event ran, resume is not raised from here.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (obsclock) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is looked up by reflection on API 11 and above, so the menu is
        // rebuilt after the create event has had a chance to add items. A failure is only printed.
        if (Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Collects the menu items registered by the subs; onCreateOptionsMenu turns them into real
	 * menu entries.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The home button is enabled, through reflection, only when an
            // activity_actionbarhomeclick sub exists; onOptionsItemSelected then raises that sub.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over menu creation completely.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// With no registered items, returning false shows no menu.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // Passing 1 to setShowAsAction is SHOW_AS_ACTION_IF_ROOM, so the item goes
				        // into the action bar when there is room.
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Event names are lower-cased with the runtime culture, and each click raises the sub
			// named <name>_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		return true;
	}

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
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
       // The focus event is raised only when a matching sub exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }

	/**
	 * Routes a menu click to <eventName>_click, passing the item title as the sender, and reports
	 * every click as handled.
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
		return obsclock.class;
	}

    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hook is asked first, then the keypress sub; if neither consumes the key, default
        // handling runs.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and above the back key is consumed at once, and the sub runs later from a
			// posted runnable after this callback returns.
			if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Raises activity_keypress. A null or true result consumes the key. A false result finishes
	 * the activity for the back key, and for any other key lets default handling proceed.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
	}

    @Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// Same rule as the keypress handler: a null or true result from activity_keyup
			// consumes the key.
			Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// setIntent makes getIntent return this newest intent.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}

    @Override
	public void onPause() {
		super.onPause();
        // Before the first layout, or for an instance that is no longer current, only the super
        // call runs.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before activity_pause is raised.
		Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (obsclock) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (obsclock) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }
        // Only an instance that is not finishing is remembered, so the next onCreate can finish
        // it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}

    @Override
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        // The first resume event is raised by afterFirstLayout, so a ResumeMessage is posted only
        // once activityBA exists.
        if (activityBA != null) {
            ResumeMessage rm = new ResumeMessage(mostCurrent);
            BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}

    /**
     * Raises activity_resume on a later loop pass. It does so only if its instance is still
     * current, checked both before and after clearing the paused flag.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            obsclock mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (obsclock) Resume **");
            if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      Intent data) {
		// The BA receives the full result including the data intent; the hook receives only the
		// two codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}

	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

    @Override
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // Raises one activity_permissionresult event per permission. A grant result of 0 is
        // PERMISSION_GRANTED, so the flag is true only for granted entries.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
    }

/**
 * Invokes initializeProcessGlobals on the package's main class by reflection. Any failure in the
 * lookup or the call is rethrown as a RuntimeException, which stops activity creation.
 */
public static void initializeProcessGlobals() {
    try {
        Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}

public static String  _activity_create(boolean _firsttime) throws Exception{
// Binds the layout views to the wrappers made in _globals; _readsettings and every later step use
// those views.
mostCurrent._activity.LoadLayout("layout_obsclock",mostCurrent.activityBA);
_readsettings();
_latitude = AstroCalculator._dlat;
_longitude = AstroCalculator._dlon;
_daylightsaving = AstroCalculator._dst;
// The offset is taken for the moment of creation; the timer never refreshes it.
_zt = anywheresoftware.b4a.keywords.Common.DateTime.GetTimeZoneOffsetAt(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
mostCurrent._digifont = (TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(), anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("digital-7.ttf"));
mostCurrent._moonfont = (TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(), anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("moon_phases.ttf"));
mostCurrent._labdigitalclock.setTypeface((android.graphics.Typeface)(mostCurrent._digifont.getObject()));
mostCurrent._labmoonicon.setTypeface((android.graphics.Typeface)(mostCurrent._moonfont.getObject()));
mostCurrent._labloc.setTypeface((android.graphics.Typeface)(mostCurrent._digifont.getObject()));
mostCurrent._labutc.setTypeface((android.graphics.Typeface)(mostCurrent._digifont.getObject()));
mostCurrent._labsid.setTypeface((android.graphics.Typeface)(mostCurrent._digifont.getObject()));
mostCurrent._labmtc.setTypeface((android.graphics.Typeface)(mostCurrent._digifont.getObject()));
// The dial and the three hand bitmaps are loaded from assets, sampled with a 400 dip target size.
mostCurrent._bmpclock.InitializeSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"clock-main-red.png",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (400)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (400)));
mostCurrent._bmphour.InitializeSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"hour-hand-red.png",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (400)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (400)));
mostCurrent._bmpminute.InitializeSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"minute-hand-red.png",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (400)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (400)));
mostCurrent._bmpsecond.InitializeSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"second-hand-red.png",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (400)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (400)));
mostCurrent._pananalogclock.SetBackgroundImageNew((android.graphics.Bitmap)(mostCurrent._bmpclock.getObject()));
mostCurrent._canvas.Initialize((android.view.View)(mostCurrent._activity.getObject()));
// Every hand is drawn into this rectangle, which takes the analog panel's size at this point.
mostCurrent._rect.Initialize((int) (0),(int) (0),mostCurrent._pananalogclock.getWidth(),mostCurrent._pananalogclock.getHeight());
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat("HH:mm:ss");
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-mm-dd");
// The satellite view is set up in _panjovian with the location, zone offset, daylight saving and
// _grs; its labels and swipe are then turned off.
mostCurrent._gal._initialize(mostCurrent.activityBA,obsclock.getObject(),mostCurrent._panjovian,"",_latitude,_longitude,_zt,_daylightsaving,(float) (0),_grs,"",anywheresoftware.b4a.keywords.Common.True);
mostCurrent._gal._sethidelabels(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._gal._setdisableswipe(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._gal._backgroundgradient(anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (0),(int) (0),(int) (100)),"TOP_BOTTOM");
// Ticks every 1000 ms; the direct call that follows fills the labels before the first tick
// arrives.
_timerobs.Initialize(processBA,"TimerObs",(long) (1000));
_timerobs.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_timerobs_tick();
mostCurrent._labnote.setVisible(anywheresoftware.b4a.keywords.Common.True);
// On the first creation in the process, the device is kept awake and a hint about the volume keys
// is shown.
if (_firsttime) { 
mostCurrent._awake.KeepAlive(processBA,anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Volume keys adjust clock font sizes."),anywheresoftware.b4a.keywords.Common.True);
 };
// _globals has already reset _landscape to false, so it ends up true only when the activity is
// wider than it is tall.
if (mostCurrent._activity.getWidth()>mostCurrent._activity.getHeight()) { 
_landscape = anywheresoftware.b4a.keywords.Common.True;
 };
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
// volume up / volume down change the clock font sizes
switch (_keycode) {
// Returning True consumes the key, so the system volume does not change.
case KeyEvent.KEYCODE_VOLUME_UP: {
// Each press changes all five clock labels by 2, so the gaps between their sizes stay the same.
mostCurrent._labdigitalclock.setTextSize((float) (mostCurrent._labdigitalclock.getTextSize()+2));
mostCurrent._labloc.setTextSize((float) (mostCurrent._labloc.getTextSize()+2));
mostCurrent._labutc.setTextSize((float) (mostCurrent._labutc.getTextSize()+2));
mostCurrent._labsid.setTextSize((float) (mostCurrent._labsid.getTextSize()+2));
mostCurrent._labmtc.setTextSize((float) (mostCurrent._labmtc.getTextSize()+2));
if (true) return anywheresoftware.b4a.keywords.Common.True;
break; }
case KeyEvent.KEYCODE_VOLUME_DOWN: {
mostCurrent._labdigitalclock.setTextSize((float) (mostCurrent._labdigitalclock.getTextSize()-2));
mostCurrent._labloc.setTextSize((float) (mostCurrent._labloc.getTextSize()-2));
mostCurrent._labutc.setTextSize((float) (mostCurrent._labutc.getTextSize()-2));
mostCurrent._labsid.setTextSize((float) (mostCurrent._labsid.getTextSize()-2));
mostCurrent._labmtc.setTextSize((float) (mostCurrent._labmtc.getTextSize()-2));
if (true) return anywheresoftware.b4a.keywords.Common.True;
break; }
default: {
// Other keys return false, so HandleKeyDelayed passes them on, or finishes the activity for the
// back key.
if (true) return anywheresoftware.b4a.keywords.Common.False;
break; }
}
;
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// Settings are saved on every pause. The keep-alive is released and the timer stopped only when
// the user closes the activity.
_savesettings();
if (_userclosed==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._awake.ReleaseKeepAlive();
_timerobs.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
public static String  _activity_resume() throws Exception{
// In landscape the satellite panel is made visible on every resume.
if (_landscape) { 
mostCurrent._panjovian.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
AstroCalculator._phn.SetScreenBrightness(processBA,_bright);
// Recording the day here means the tick reruns _twilight only after the date changes.
_today = anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
_twilight();
return "";
}
public static String  _activity_touch(int _action,float _x,float _y) throws Exception{
// the horizontal touch position sets the screen brightness
if (_y>anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (90),mostCurrent.activityBA)) { 
if (true) return "";
 };
double _width = 0;
// The modulo keeps x inside 0 to width; a touch already on screen is unchanged by it.
_x = (float) (_x%mostCurrent._activity.getWidth());
// A 10 dip margin at each edge is ignored, which also keeps the brightness away from exactly 0 and
// 1.
if (_x<anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)) || _x>mostCurrent._activity.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))) { 
if (true) return "";
 };
_width = mostCurrent._activity.getWidth();
// Brightness is floor(x) divided by the width: with a width of 1080 and x of 540.7 this gives 540
// / 1080 = 0.5.
_bright = (float) (1/(double)_width*anywheresoftware.b4a.keywords.Common.Floor(_x));
AstroCalculator._phn.SetScreenBrightness(processBA,_bright);
return "";
}
public static String  _btnjovian_click() throws Exception{
_jovian = anywheresoftware.b4a.keywords.Common.Not(_jovian);
mostCurrent._labdigitalclock.setVisible(anywheresoftware.b4a.keywords.Common.Not(_jovian));
mostCurrent._panjovian.setVisible(_jovian);
_timerobs_tick();
return "";
}
/**
 * The hour hand turns 30 degrees per hour plus 0.5 per minute, and the other hands 6 degrees per
 * unit. At 3:30:15 this gives 105, 180 and 90. GetHour runs from 0 to 23, so 15:30 gives 465,
 * which is one full turn past 105.
 */
public static String  _getangles(long _dx) throws Exception{
double _dhora = 0;
double _dmin = 0;
double _dsec = 0;
_dhora = anywheresoftware.b4a.keywords.Common.DateTime.GetHour(_dx);
_dmin = anywheresoftware.b4a.keywords.Common.DateTime.GetMinute(_dx);
_dsec = anywheresoftware.b4a.keywords.Common.DateTime.GetSecond(_dx);
_anglehour = _dhora*30+(0.5*_dmin);
_anglemin = _dmin*6;
_anglesec = _dsec*6;
return "";
}
/**
 * Raised as the globals event from initializeGlobals on each creation, before activity_create. It
 * makes fresh view wrappers and resets static state, including _bright to 0.25. The settings file
 * must therefore be read after it.
 */
public static String  _globals() throws Exception{
mostCurrent._ast = new zentario.com_astroplus.AstroPlus();
mostCurrent._awake = new anywheresoftware.b4a.phone.Phone.PhoneWakeState();
mostCurrent._gal = new zentario.com_nz177jp.astro_galilean.library.galilean();
_keep_alive = false;
_latitude = 0;
_longitude = 0;
_daylightsaving = 0;
_obs_jd = 0;
_obs_sl = 0;
_zt = 0;
mostCurrent._digifont = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
mostCurrent._moonfont = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
// degrees per radian
_rad = 57.29577951308232;
_jovian = false;
_landscape = false;
_bright = (float) (0.25);
_tsize1 = 0;
_tsize2 = 0;
_today = 0;
mostCurrent._canvas = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
mostCurrent._rect = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
mostCurrent._bmpclock = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._bmphour = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._bmpminute = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._bmpsecond = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_anglehour = 0;
_anglemin = 0;
_anglesec = 0;
mostCurrent._btnjovian = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._labdigitalclock = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._labjulian = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._labloc = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._labmtc = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._labsid = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._labutc = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._labhands = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._pananalogclock = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._panjovian = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._panjulian = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._labmode = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._labtwibeg = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._labtwiend = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._labmoonicon = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._labnexttransit = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._labmoonalt = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._labnote = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
/**
 * Splits the absolute value of decimal hours into whole hours, minutes and seconds, truncating
 * each. For example, 5.7583 gives 5 hours, 45.498 minutes and 29.88 seconds, shown as 05:45:29.
 * The sign is dropped, and 100 hours or more print with more than two digits.
 */
public static String  _hours2hhmmss(double _hours) throws Exception{
double _dhours = 0;
double _dmin = 0;
double _dsec = 0;
_dhours = anywheresoftware.b4a.keywords.Common.Floor(anywheresoftware.b4a.keywords.Common.Abs(_hours));
_dmin = (anywheresoftware.b4a.keywords.Common.Abs(_hours)-_dhours)*60;
_dsec = (_dmin-anywheresoftware.b4a.keywords.Common.Floor(_dmin))*60;
if (true) return anywheresoftware.b4a.keywords.Common.NumberFormat(_dhours,(int) (2),(int) (0))+":"+anywheresoftware.b4a.keywords.Common.NumberFormat(anywheresoftware.b4a.keywords.Common.Floor(_dmin),(int) (2),(int) (0))+":"+anywheresoftware.b4a.keywords.Common.NumberFormat(anywheresoftware.b4a.keywords.Common.Floor(_dsec),(int) (2),(int) (0));
return "";
}
public static String  _labloc_click() throws Exception{
// local time
_mode = (int) (0);
// Ticking at once shows the new mode without waiting up to a second for the timer.
_timerobs_tick();
return "";
}
public static String  _labmoonalt_click() throws Exception{
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Moon altitude."),anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _labmtc_click() throws Exception{
// Martian time
_mode = (int) (3);
_timerobs_tick();
return "";
}
public static String  _labnote_click() throws Exception{
// Hiding the note is permanent until the next creation, where _activity_create shows it again.
mostCurrent._labnote.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _labsid_click() throws Exception{
// local sidereal time
_mode = (int) (2);
_timerobs_tick();
return "";
}
public static String  _labtwibeg_click() throws Exception{
// The toast names the two values _twilight puts in this label, which are the sun times for zenith
// 108.
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Twilight begin"+anywheresoftware.b4a.keywords.Common.CRLF+"Twilight end"),anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _labtwiend_click() throws Exception{
// The toast names the two moon values _twilight writes into this label.
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Moon rise"+anywheresoftware.b4a.keywords.Common.CRLF+"Moon set"),anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _labutc_click() throws Exception{
// universal time
_mode = (int) (1);
_timerobs_tick();
return "";
}
public static String  _polarisclockposition(boolean _sigoct) throws Exception{
double _dhours = 0;
// clock-face position of Polaris, or of Sigma Octantis when _sigoct is set
_dhours = 0;
if (_sigoct==anywheresoftware.b4a.keywords.Common.False) { 
// Sidereal hours times 15 give degrees. The fixed offset is subtracted, the result is taken from
// 180 and passed through AstroCalculator._ang, and dividing by 30 turns degrees into clock-face
// hours.
_dhours = AstroCalculator._ang(mostCurrent.activityBA,180-(_obs_sl*15-44.831666666))/(double)30;
 }else {
// For the southern star the position is mirrored by subtracting it from 12.
_dhours = 12-(AstroCalculator._ang(mostCurrent.activityBA,180-(_obs_sl*15-317.195264875))/(double)30);
 };
if (true) return _hours2hhmmss(_dhours);
return "";
}
/**
 * Sets process-wide defaults: the timer object, _grs of 12, and local-time mode.
 */
public static String  _process_globals() throws Exception{
_timerobs = new anywheresoftware.b4a.objects.Timer();
_grs = (int) (12);
_mode = (int) (0);
return "";
}
/**
 * Reads five lines from obsclock.ini in the internal directory, in the order _savesettings writes
 * them: brightness, large text size, small text size, keep-alive flag and _grs. Any failure, such
 * as no file yet or a line that is not a number, falls back to 0.25, sizes 102 and 45, keep-alive
 * off and _grs 12.
 */
public static String  _readsettings() throws Exception{
anywheresoftware.b4a.objects.streams.File.TextReaderWrapper _tr = null;
try { _tr = new anywheresoftware.b4a.objects.streams.File.TextReaderWrapper();
_tr.Initialize((java.io.InputStream)(anywheresoftware.b4a.keywords.Common.File.OpenInput(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"obsclock.ini").getObject()));
_bright = (float) (Double.parseDouble(_tr.ReadLine()));
_tsize1 = (int) (Double.parseDouble(_tr.ReadLine()));
_tsize2 = (int) (Double.parseDouble(_tr.ReadLine()));
_keep_alive = BA.ObjectToBoolean(_tr.ReadLine());
_grs = (int) (Double.parseDouble(_tr.ReadLine()));
_tr.Close();
// A stored brightness below 0.05 is replaced by 0.25.
if (_bright<0.05) { 
_bright = (float) (0.25);};
mostCurrent._labdigitalclock.setTextSize((float) (_tsize1));
mostCurrent._labloc.setTextSize((float) (_tsize2));
mostCurrent._labutc.setTextSize((float) (_tsize2));
mostCurrent._labsid.setTextSize((float) (_tsize2));
mostCurrent._labmtc.setTextSize((float) (_tsize2));
 } 
       catch (Exception e) {
			processBA.setLastException(e);
if (_tr.IsInitialized()) { 
_tr.Close();};
_bright = (float) (0.25);
_keep_alive = anywheresoftware.b4a.keywords.Common.False;
_grs = (int) (12);
mostCurrent._labdigitalclock.setTextSize((float) (102));
mostCurrent._labloc.setTextSize((float) (45));
mostCurrent._labutc.setTextSize((float) (45));
mostCurrent._labsid.setTextSize((float) (45));
mostCurrent._labmtc.setTextSize((float) (45));
 };
return "";
}
public static String  _savesettings() throws Exception{
anywheresoftware.b4a.objects.streams.File.TextWriterWrapper _tw = null;
// Sizes are read back from the labels, so changes made with the volume keys persist.
_tsize1 = (int) (mostCurrent._labdigitalclock.getTextSize());
_tsize2 = (int) (mostCurrent._labloc.getTextSize());
_tw = new anywheresoftware.b4a.objects.streams.File.TextWriterWrapper();
// The append flag is False, so each save overwrites the file.
_tw.Initialize((java.io.OutputStream)(anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"obsclock.ini",anywheresoftware.b4a.keywords.Common.False).getObject()));
_tw.WriteLine(BA.NumberToString(_bright));
_tw.WriteLine(BA.NumberToString(_tsize1));
_tw.WriteLine(BA.NumberToString(_tsize2));
_tw.WriteLine(BA.ObjectToString(_keep_alive));
_tw.WriteLine(BA.NumberToString(_grs));
_tw.Flush();
_tw.Close();
return "";
}
public static String  _timerobs_tick() throws Exception{
// Updates AstroCalculator's moon values for now. _m_ho is then treated as radians, converted to
// degrees and shown with three decimals.
AstroCalculator._computemoon(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.DateTime.getNow());
if (_landscape) { 
mostCurrent._labmoonalt.setText(BA.ObjectToCharSequence("Moon altitude: "+anywheresoftware.b4a.keywords.Common.NumberFormat2(AstroCalculator._m_ho*_rad,(int) (1),(int) (3),(int) (3),anywheresoftware.b4a.keywords.Common.False)+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (176)))));
 }else {
mostCurrent._labmoonalt.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(AstroCalculator._m_ho*_rad,(int) (1),(int) (3),(int) (3),anywheresoftware.b4a.keywords.Common.False)+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (176)))));
 };
// The Julian day and local sidereal time for now are kept for the mode display, the small labels
// and the pole positions.
_obs_jd = mostCurrent._ast.Julianday2(anywheresoftware.b4a.keywords.Common.DateTime.getNow(),(double) (0));
_obs_sl = mostCurrent._ast.SiderealTime(anywheresoftware.b4a.keywords.Common.DateTime.getNow(),_longitude);
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat("HH:mm:ss");
// In satellite mode only the caption changes; _btnjovian_click has already hidden the digital
// label.
if (_jovian==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._labmode.setText(BA.ObjectToCharSequence("GALILEAN SATELLITES"));
 }else {
switch (_mode) {
case 0: {
mostCurrent._labdigitalclock.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())));
mostCurrent._labmode.setText(BA.ObjectToCharSequence("LOCAL TIME"));
 break; }
case 1: {
// Universal time subtracts _zt hours in milliseconds; with _zt of 2 that is 7,200,000 ms.
mostCurrent._labdigitalclock.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.DateTime.Time((long) (anywheresoftware.b4a.keywords.Common.DateTime.getNow()-(_zt*60*60*1000)))));
mostCurrent._labmode.setText(BA.ObjectToCharSequence("UNIVERSAL TIME"));
 break; }
case 2: {
mostCurrent._labdigitalclock.setText(BA.ObjectToCharSequence(_hours2hhmmss(_obs_sl)));
mostCurrent._labmode.setText(BA.ObjectToCharSequence("SIDEREAL TIME"));
 break; }
case 3: {
// Martian coordinated time derived from the Julian day
mostCurrent._labdigitalclock.setText(BA.ObjectToCharSequence(_hours2hhmmss((((_obs_jd-2451549.5)/1.02749125104167)+44795.9998)*24%24)));
mostCurrent._labmode.setText(BA.ObjectToCharSequence("MARTIAN TIME"));
 break; }
}
;
 };
// The four small labels are refreshed in every mode, so they stay current while the large label
// shows another scale or is hidden.
mostCurrent._labloc.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())));
mostCurrent._labutc.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.DateTime.Time((long) (anywheresoftware.b4a.keywords.Common.DateTime.getNow()-(_zt*60*60*1000)))));
mostCurrent._labsid.setText(BA.ObjectToCharSequence(_hours2hhmmss(_obs_sl)));
mostCurrent._labmtc.setText(BA.ObjectToCharSequence(_hours2hhmmss((((_obs_jd-2451549.5)/1.02749125104167)+44795.9998)*24%24)));
mostCurrent._labjulian.setText(BA.ObjectToCharSequence("JD: "+anywheresoftware.b4a.keywords.Common.NumberFormat2(_obs_jd,(int) (1),(int) (5),(int) (5),anywheresoftware.b4a.keywords.Common.False)+" Day: "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow()))+anywheresoftware.b4a.keywords.Common.CRLF+"Polaris position: "+_polarisclockposition(anywheresoftware.b4a.keywords.Common.False)+anywheresoftware.b4a.keywords.Common.CRLF+"Sig Oct position: "+_polarisclockposition(anywheresoftware.b4a.keywords.Common.True)));
// The canvas is bound to _labhands on every tick. The three bitmaps are drawn rotated into _rect
// in hour, minute, second order, so the second hand is painted last, on top.
_getangles(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
mostCurrent._labhands.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._canvas.Initialize((android.view.View)(mostCurrent._labhands.getObject()));
mostCurrent._canvas.DrawBitmapRotated((android.graphics.Bitmap)(mostCurrent._bmphour.getObject()),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),(android.graphics.Rect)(mostCurrent._rect.getObject()),(float) (_anglehour));
mostCurrent._canvas.DrawBitmapRotated((android.graphics.Bitmap)(mostCurrent._bmpminute.getObject()),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),(android.graphics.Rect)(mostCurrent._rect.getObject()),(float) (_anglemin));
mostCurrent._canvas.DrawBitmapRotated((android.graphics.Bitmap)(mostCurrent._bmpsecond.getObject()),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),(android.graphics.Rect)(mostCurrent._rect.getObject()),(float) (_anglesec));
// Invalidate makes the label redraw with the new hands.
mostCurrent._labhands.Invalidate();
// The first tick on a new day of month reruns _twilight and records the new day.
if (anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow())!=_today) { 
_twilight();
_today = anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
 };
double[] _moondata = mostCurrent._ast.GetMoonData2(_obs_jd);
// pick the moon phase glyph from the moon's age
if (_moondata[(int) (1)]>28) { 
mostCurrent._labmoonicon.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (77))));
 }else if(_moondata[(int) (1)]<0.5) { 
mostCurrent._labmoonicon.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (78))));
 }else {
mostCurrent._labmoonicon.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (anywheresoftware.b4a.keywords.Common.Round(_moondata[(int) (1)]*0.896551724137931)+97))));
 };
// The transit text comes from the satellite view's own calculation.
mostCurrent._labnexttransit.setText(BA.ObjectToCharSequence("Next GRS transit in "+mostCurrent._gal._nextgrstransit()));
return "";
}
/**
 * Computes today's sun and moon times at the stored location, using _zt plus daylight saving as
 * the offset. Each result is two strings, written to the two labels.
 */
public static String  _twilight() throws Exception{
String[] _sun = null;
String[] _moon = null;
int _d = 0;
int _m = 0;
int _y = 0;
long _data = 0L;
_sun = new String[(int) (2)];
java.util.Arrays.fill(_sun,"");
_moon = new String[(int) (2)];
java.util.Arrays.fill(_moon,"");
_d = 0;
_m = 0;
_y = 0;
_data = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
_d = anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(_data);
_m = anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_data);
_y = anywheresoftware.b4a.keywords.Common.DateTime.GetYear(_data);
// astronomical twilight
mostCurrent._ast.setZenith(108);
// The zenith set just above applies to both the Moon and Sun calls; the Moon result is cloned.
_moon = mostCurrent._ast.Moon(_d,_m,_y,_latitude,_longitude,_daylightsaving+_zt).clone();
_sun = mostCurrent._ast.Sun(_d,_m,_y,_latitude,_longitude,_daylightsaving+_zt);
// When the screen is narrower than tall, each label shows its two times on separate lines;
// otherwise they share one line, padded with two spaces.
if (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)<anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)) { 
mostCurrent._labtwibeg.setText(BA.ObjectToCharSequence("  "+_sun[(int) (0)]+anywheresoftware.b4a.keywords.Common.CRLF+"  "+_sun[(int) (1)]));
mostCurrent._labtwiend.setText(BA.ObjectToCharSequence(_moon[(int) (0)]+"  "+anywheresoftware.b4a.keywords.Common.CRLF+_moon[(int) (1)]+"  "));
 }else {
mostCurrent._labtwibeg.setText(BA.ObjectToCharSequence("  "+_sun[(int) (0)]+"  "+_sun[(int) (1)]));
mostCurrent._labtwiend.setText(BA.ObjectToCharSequence(_moon[(int) (0)]+"  "+_moon[(int) (1)]+"  "));
 };
return "";
}
}
