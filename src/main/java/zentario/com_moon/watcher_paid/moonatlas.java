/*
 * Shows a textured 3D Moon globe in an OpenGL view next to a browser of lunar features read from
 * an SQLite database, and keeps the two in step. The lifecycle methods at the top build the BA
 * runtime objects and wait for the first layout pass. They then raise the create, resume, pause
 * and key events that the static event methods below handle. Those methods share static view
 * state: the tilt _rotx, the spin _roty and the distance _distz. The touch, zoom, spinner and
 * search handlers update that state and _glsv_draw reads it on each render. The sphere model is
 * parsed from an asset text file into a globe object held in AstroCalculator, its texture is
 * uploaded lazily during drawing, and features are read through one cursor per selected category
 * plus a second cursor for radius searches around the view centre.
 */
package zentario.com_moon.watcher_paid;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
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
import anywheresoftware.b4a.agraham.opengl.GLWrapper;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import zentario.com_nz177jp.astro_galilean.library.language;

/**
 * Only one instance is treated as live at a time, through mostCurrent. Deferred runnables and
 * lifecycle callbacks check it so that a replaced instance does nothing.
 */
public class moonatlas extends Activity implements B4AActivity{
	/**
	 * The instance that receives events. It is set in onCreate and onResume, and cleared in
	 * onPause unless dontPause is set.
	 */
	public static moonatlas mostCurrent;
	/**
	 * Becomes true once WaitForLayout has run afterFirstLayout for the current creation. Each
	 * onCreate resets it to false.
	 */
	static boolean afterFirstLayout;
	/**
	 * Stays true until the first activity_create event in this process has been raised. That event
	 * receives it as its first-time argument, and it is false for every later instance.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun;
	BALayout layout;
	/**
	 * Process-wide BA, created by the first onCreate and reused by later instances. The static
	 * event methods raise events and dialogs through it.
	 */
	public static BA processBA;
	/**
	 * Per-instance BA bound to this activity's layout. It exists only after the first layout pass,
	 * so it is null while creation is still waiting.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak link to an instance that paused without finishing, so that the next onCreate can finish
     * it. onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When set, onPause still raises the pause event but keeps the activity marked as running and
     * leaves mostCurrent in place.
     */
    public static boolean dontPause;

    /**
     * Builds or reuses the process BA, configures the window, installs an empty BALayout and
     * schedules WaitForLayout. The create and resume events are raised only later, from
     * afterFirstLayout, once the layout has a real size.
     */
    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		// Runs once per process: the BA and the device scale are set up only when no earlier
		// instance created them.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "zentario.com_moon.watcher_paid", "zentario.com_moon.watcher_paid.moonatlas");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
        else if (previousOne != null) {
			Activity p = previousOne.get();
			// Only a different instance that is still reachable is finished; the weak reference
			// may already have been cleared.
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (moonatlas).");
				p.finish();
			}
		}
        // The activity counts as paused until afterFirstLayout raises the resume event.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// Window features are requested before setContentView, because Android only accepts
		// requestFeature before content is added.
		if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }   
		// Drops the previous instance's activity BA, so nothing resolves to it before
		// afterFirstLayout installs a new one.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // The runnable is posted with a 5 ms delay only when the starter helper returns true;
        // otherwise it is passed to that helper.
        WaitForLayout wl = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Runs once per creation after the layout has a size. It builds the activity BA and wrapper,
	 * resets the globals, then raises activity_create followed by activity_resume.
	 */
	private void afterFirstLayout() {
        // A newer instance may have become current while this one waited for its layout; only the
        // current instance continues.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "zentario.com_moon.watcher_paid", "zentario.com_moon.watcher_paid.moonatlas");
        
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // View ids restart from zero for each new activity.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // In shell mode, SHELL and CREATE events are raised first and the activity wrapper is
        // reinitialized for the shell.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "zentario.com_moon.watcher_paid.moonatlas", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals are prepared before the per-activity globals, and both before
        // activity_create reads them.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (moonatlas) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Checked again because activity_create runs event code; if another instance became
		// current meanwhile, resume is not raised from here.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (moonatlas) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later the menu is invalidated through reflection, so items added during
        // activity_create are built by onCreateOptionsMenu.
        if (Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}

	/**
	 * Items accumulate in call order and become menu entries in onCreateOptionsMenu; the list is
	 * created on first use.
	 */
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * Enables the action bar home button only when a home-click handler exists, and lets the hook
	 * take over when it returns true. Otherwise it adds one entry per collected item, and returns
	 * false when no items were collected.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", Boolean.TYPE)
                    .invoke(getClass().getMethod("getActionBar").invoke(this), true);
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= 11) {
				try {
                    // The value 1 passed to setShowAsAction is MenuItem.SHOW_AS_ACTION_IF_ROOM.
                    if (bmi.addToBar) {
				        MenuItem.class.getMethod("setShowAsAction", Integer.TYPE).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lower-cased with BA.cul, so an item named "Save" raises
			// "save_click".
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		
		return true;
	}   
 /**
  * The home button raises activity_actionbarhomeclick and consumes the selection; every other item
  * goes to the framework.
  */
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
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    /**
     * The focus event is raised only when a handler for it exists.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
    	   processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises "<eventName>_click" with the item title as the sender, and always reports the click
	 * as handled.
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
		return moonatlas.class;
	}

    /**
     * Whether the key handlers exist is looked up on the first key event and then cached for this
     * instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	/**
	 * Hooks get the first chance at each key. If activity_keypress exists, the back key on API 18
	 * and later is posted to the handler queue and consumed at once. Other keys are handled inline
	 * and reach the framework only when not consumed.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
                Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            }
            else {
				if (new HandleKeyDelayed().runDirectly(keyCode))
					return true;
            }
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Raises activity_keypress for one key code; kc carries the code when the call is posted
	 * rather than run inline.
	 */
	private class HandleKeyDelayed implements Runnable {
	    int kc;
		public void run() {
            runDirectly(kc);
		}
        public boolean runDirectly(int keyCode) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            // A null or true result consumes the key. A false result on the back key finishes the
            // activity and is still reported as handled. Any other key with a false result returns
            // false to the caller.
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
	 * Follows the onKeyDown pattern for activity_keyup, without deferral: a null or true result
	 * consumes the key.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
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
	/**
	 * The new intent replaces getIntent() before the hooks see it.
	 */
	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    /**
     * Does nothing until afterFirstLayout has created the wrapper, and nothing for an instance
     * that is no longer current.
     */
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (moonatlas) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (moonatlas) Pause event (activity is not paused). **");
        // The pause event receives isFinishing as its user-closed argument.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // With dontPause the event above still fires, but the activity stays marked as running and
        // remains current.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance that pauses without finishing is remembered, so that a later onCreate can
        // finish it.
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
    /**
     * The instance becomes current at once. The resume event is posted to the handler queue rather
     * than raised inline, then the hook runs.
     */
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Deferred resume that confirms the activity it was made for is still current, both before and
     * after marking the process as running.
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
            BA.LogInfo("** Activity (moonatlas) Resume **");
		    if (mostCurrent != activity.get())
		        return;
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	/**
	 * The result goes to processBA first; the hooks receive only the request and result codes, not
	 * the data intent.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals event for this activity, which afterFirstLayout does before
	 * activity_create.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Raises one activity_permissionresult event per requested permission, carrying its name and
     * whether it was granted. A grant result of 0 is PackageManager.PERMISSION_GRANTED. The loop
     * relies on both arrays having the same length.
     */
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

/**
 * Asset path of the globe texture; set in activity_create and copied into the globe object's
 * texname after the model loads.
 */
public static String _currentmap = "";
/**
 * Row count of the whole moon table, read once in activity_create.
 */
public static int _db_row_count = 0;
/**
 * Camera distance passed to glTranslatef. The zoom handlers keep it between _distz_min and
 * _distz_max, which are 4 and 19 after activity_create.
 */
public static double _distz = 0;
public static double _distz_max = 0;
public static double _distz_min = 0;
/**
 * Selects the English category list and the type column instead of the Latin list and the latin
 * column. Both globals methods leave it false.
 */
public static boolean _english = false;
public static String _feature_name = "";
/**
 * Vertical field of view in degrees used by gluPerspective; 5.0 after activity_create.
 */
public static double _initial_fov = 0;
/**
 * Set in activity_create from width greater than height. It selects the layout geometry and the
 * enlarge-panel geometry.
 */
public static boolean _landscape = false;
/**
 * Holds -lon and lat of the last feature shown; btn_reset returns the view to it.
 */
public static double _last_xo = 0;
public static double _last_yo = 0;
/**
 * Last touch position, used as the start point of each drag step.
 */
public static double _lastx = 0;
public static double _lasty = 0;
/**
 * Index of the next unread entry of _objfiledata while a model is parsed. _globject_load and
 * _globject_getfloatdata both advance it, so they must run in that nested order.
 */
public static int _lineindex = 0;
/**
 * True when the current feature has no image of its own, which blocks the enlarge panel.
 */
public static boolean _noimage = false;
/**
 * Tilt in degrees about the screen x axis. It equals feature latitude plus _rotx_offset, and
 * dragging clamps it to ±89.99.
 */
public static double _rotx = 0;
public static double _rotx_offset = 0;
/**
 * Spin in degrees about the globe's pole. A feature at longitude lon is centred when the spin
 * equals ang(_roty_offset - lon).
 */
public static double _roty = 0;
public static double _roty_offset = 0;
public static double _rotz = 0;
/**
 * Half-width in degrees of the square searched around the view centre; 5 after _globals.
 */
public static int _search_radius = 0;
/**
 * Database handle, opened once from the internal files directory and kept across activity
 * instances.
 */
public static SQL _sql1 = null;
/**
 * Unconsumed remainder of the model line being parsed; _globject_getnextvalue cuts values off its
 * front.
 */
public static String _vertdata = "";
/**
 * Holds -lon and lat of the feature chosen in the spinner or the search; _yo already includes
 * _rotx_offset.
 */
public static double _xo = 0;
public static double _yo = 0;
public Common __c = null;
/**
 * GL view created in code by activity_create. The view wrappers below are created afresh by
 * _globals before the layout is loaded.
 */
public GLWrapper.GLSurfaceViewWrapper _glsv = null;
/**
 * Entries of the model file that is currently being parsed.
 */
public List _objfiledata = null;
public SpinnerWrapper _spinnerfeature = null;
public SpinnerWrapper _spinnercategory = null;
public LabelWrapper _labcross = null;
/**
 * Image of the feature being shown, or its mission emblem after a click on the Apollo label.
 */
public CanvasWrapper.BitmapWrapper _imgfeature = null;
public LabelWrapper _labapollo = null;
/**
 * _cursor holds the rows of the selected category, in the same order as the feature spinner.
 * _seekcursor holds the whole table sorted by name during a search and is closed when the search
 * ends.
 */
public SQL.CursorWrapper _cursor = null;
public SQL.CursorWrapper _seekcursor = null;
public LabelWrapper _labminus = null;
public LabelWrapper _labplus = null;
public LabelWrapper _labcoords = null;
public LabelWrapper _labseek = null;
public PanelWrapper _panel1 = null;
public PanelWrapper _panel2 = null;
public ButtonWrapper _btn_reset = null;
public ImageViewWrapper _imvpic = null;
public LabelWrapper _labinfo = null;
public ButtonWrapper _btn_maxmag = null;
public PanelWrapper _pan_enlarge = null;
/**
 * Texture bitmap, reloaded from assets each time a texture is uploaded.
 */
public CanvasWrapper.BitmapWrapper _bmp = null;
/**
 * The 120-dip mini-map, drawn in _showfeature over the _bmpbg background into the _drect
 * rectangle.
 */
public CanvasWrapper.BitmapWrapper _moonmap = null;
public CanvasWrapper.BitmapWrapper _bmpbg = null;
public CanvasWrapper.RectWrapper _drect = null;
public ImageViewWrapper _imvmap = null;
public language _language = null;
public zentario.com_moon.watcher_paid.main _main = null;
public zentario.com_moon.watcher_paid.AstroCalculator _astrocalculator = null;
public zentario.com_moon.watcher_paid.settings _settings = null;
public zentario.com_moon.watcher_paid.fovsim _fovsim = null;
public zentario.com_moon.watcher_paid.widget _widget = null;
public zentario.com_moon.watcher_paid.criticalsampling _criticalsampling = null;
public zentario.com_moon.watcher_paid.fovcalc _fovcalc = null;
public zentario.com_moon.watcher_paid.fovscope _fovscope = null;
public zentario.com_moon.watcher_paid.gauges _gauges = null;
public zentario.com_moon.watcher_paid.obsclock _obsclock = null;
public zentario.com_moon.watcher_paid.slideshow_widget _slideshow_widget = null;
public zentario.com_moon.watcher_paid.w_calc _w_calc = null;

/**
 * Delegates by reflection to initializeProcessGlobals on the package's main class. Any failure is
 * rethrown unchecked, which stops activity creation.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        
       }
/**
 * Sets the starting camera (distance 19, spin 129.7, tilt 0), loads the sphere model from assets
 * and creates the GL view. It then loads the layout, places views for the current orientation and
 * opens the database. It runs for every new instance, not only the first.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
Common.ToastMessageShow(BA.ObjectToCharSequence("Loading Moon Hi-Res Globe"),Common.False);
_roty_offset = 129.7;
_rotx_offset = 0;
_distz_max = 19;
_distz_min = 4;
_distz = _distz_max;
_rotx = 0;
_roty = _roty_offset;
_rotz = 0;
_initial_fov = 5.0;
_currentmap = "moonatlas/moon8k.jpg";
// The globe object is shared process-wide through AstroCalculator, and is re-initialized and
// reloaded on each create.
AstroCalculator._obj2.Initialize();
AstroCalculator._obj2.filteredtexture = Common.False;
// texname is assigned after _globject_load, because loading overwrites it from the model file's
// first entry.
_globject_load(AstroCalculator._obj2,"sphere.model");
AstroCalculator._obj2.texname = _currentmap;
// The GL view gets the event prefix glsv, so its surface and draw callbacks are handled by the
// _glsv_ methods below.
mostCurrent._glsv.Initialize(mostCurrent.activityBA,(int) (0),"glsv");
mostCurrent._activity.LoadLayout("layout_moonatlas",mostCurrent.activityBA);
mostCurrent._labseek.setVisible(Common.False);
// In landscape the GL view is a square of half the screen width at the top left, and panel1 fills
// the right half. Panel2 sits at the bottom left with the GL view's width. On a 1920x1080 screen
// the view is 960x960 and the crosshair centre is at 480,480.
if (mostCurrent._activity.getWidth()>mostCurrent._activity.getHeight()) { 
_landscape = Common.True;
mostCurrent._activity.AddView(mostCurrent._glsv.getObject(),(int) (0),(int) (0),Common.PerXToCurrent((float) (50),mostCurrent.activityBA),Common.PerXToCurrent((float) (50),mostCurrent.activityBA));
mostCurrent._panel2.setLeft((int) (0));
mostCurrent._panel2.setWidth(mostCurrent._glsv.getWidth());
mostCurrent._panel2.BringToFront();
mostCurrent._labplus.setLeft((int) (mostCurrent._panel2.getWidth()-mostCurrent._labplus.getWidth()));
mostCurrent._labplus.setTop((int) (mostCurrent._panel2.getHeight()-mostCurrent._labplus.getHeight()));
mostCurrent._labminus.setLeft((int) (0));
mostCurrent._labminus.setTop((int) (mostCurrent._panel2.getHeight()-mostCurrent._labminus.getHeight()));
mostCurrent._panel1.setWidth(Common.PerXToCurrent((float) (50),mostCurrent.activityBA));
mostCurrent._panel1.setHeight(Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._panel1.setLeft(mostCurrent._glsv.getWidth());
mostCurrent._panel2.setTop((int) (Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._panel2.getHeight()));
// Button positions are fractions of panel2's width: 0.63 of 960 puts the magnify button at 604.
mostCurrent._btn_maxmag.setLeft((int) (mostCurrent._panel2.getWidth()*0.63));
mostCurrent._btn_reset.setLeft((int) (mostCurrent._panel2.getWidth()*0.15));
mostCurrent._labcross.setLeft((int) (mostCurrent._glsv.getWidth()/(double)2-mostCurrent._labcross.getWidth()/(double)2));
mostCurrent._labcross.setTop((int) (mostCurrent._glsv.getHeight()/(double)2-mostCurrent._labcross.getHeight()/(double)2));
mostCurrent._labcoords.setLeft(Common.PerXToCurrent((float) (1.25),mostCurrent.activityBA));
mostCurrent._imvpic.setLeft(mostCurrent._spinnercategory.getLeft());
// The feature image spans the left half, minus a margin on each side equal to the category
// spinner's left offset.
mostCurrent._imvpic.setWidth((int) (Common.PerXToCurrent((float) (50),mostCurrent.activityBA)-mostCurrent._spinnercategory.getLeft()*2));
 }else {
// In portrait the GL view takes the full width and the top half of the screen. Panel2 sits
// directly under it, and panel1 goes below panel2 with half the screen height.
_landscape = Common.False;
mostCurrent._activity.AddView(mostCurrent._glsv.getObject(),(int) (0),(int) (0),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),Common.PerYToCurrent((float) (50),mostCurrent.activityBA));
mostCurrent._panel2.setTop(mostCurrent._glsv.getHeight());
mostCurrent._panel2.setLeft((int) (0));
mostCurrent._panel2.setWidth(Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._btn_maxmag.setLeft((int) (mostCurrent._panel2.getWidth()*0.61));
mostCurrent._btn_reset.setLeft((int) (mostCurrent._panel2.getWidth()*0.15));
mostCurrent._labplus.setLeft((int) (mostCurrent._panel2.getWidth()-mostCurrent._labplus.getWidth()));
mostCurrent._labplus.setTop((int) (mostCurrent._panel2.getHeight()-mostCurrent._labplus.getHeight()));
mostCurrent._labminus.setLeft((int) (0));
mostCurrent._labminus.setTop((int) (mostCurrent._panel2.getHeight()-mostCurrent._labminus.getHeight()));
mostCurrent._panel1.setWidth(Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._panel1.setHeight(Common.PerYToCurrent((float) (50),mostCurrent.activityBA));
mostCurrent._panel1.setTop((int) (mostCurrent._panel2.getTop()+mostCurrent._panel2.getHeight()));
// The crosshair is centred on the GL view, which spans the full width here.
mostCurrent._labcross.setLeft((int) (Common.PerXToCurrent((float) (50),mostCurrent.activityBA)-mostCurrent._labcross.getWidth()/(double)2));
mostCurrent._labcross.setTop((int) (mostCurrent._glsv.getHeight()/(double)2-mostCurrent._labcross.getHeight()/(double)2));
mostCurrent._labcoords.setLeft(Common.PerXToCurrent((float) (2.5),mostCurrent.activityBA));
mostCurrent._imvpic.setLeft((int) (Common.PerXToCurrent((float) (50),mostCurrent.activityBA)));
mostCurrent._imvpic.setWidth((int) (Common.PerXToCurrent((float) (50),mostCurrent.activityBA)-Common.DipToCurrent((int) (10))));
 };
// The GL view goes behind the panels and labels that were placed over it.
mostCurrent._glsv.SendToBack();
// _sql1 is a process global, so the database opens only for the first instance. The last argument
// false means the file is not created if it is missing.
if (_sql1.IsInitialized()==Common.False) { 
_sql1.Initialize(File.getDirInternal(),"moon_monitor/lunardata.db",Common.False);
 };
// This cursor only supplies the row count and is closed right away; _spinnercategory_itemclick
// closes _cursor again before replacing it.
mostCurrent._cursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), _sql1.ExecQuery("SELECT name FROM moon"));
_db_row_count = mostCurrent._cursor.getRowCount();
mostCurrent._cursor.Close();
DateTime.setDateFormat(DateTime.getDeviceDefaultDateFormat());
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Rebuilds the category list, which selects Crater and fills the feature list, then jumps to entry
 * 19 of that list. It resumes GL rendering and forces the texture to be uploaded again on the next
 * draw. The Crater category must hold at least 20 rows.
 */
public static String  _activity_resume() throws Exception{
if (_english) { 
_loadcategoryspinner();
 }else {
_loadcategoryspinnerlatin();
 };
// The handler is called directly and the selection is set afterwards, so the globe turns to the
// feature whether or not setting the index raises an event.
_spinnerfeature_itemclick((int) (19),(Object)(0));
mostCurrent._spinnerfeature.setSelectedIndex((int) (19));
mostCurrent._glsv.Resume();
// Clearing ready makes _globject_draw recreate the texture on the next frame, after the GL surface
// has resumed.
AstroCalculator._obj2.ready = Common.False;
mostCurrent._glsv.RequestRender();
_coords();
mostCurrent._labcross.BringToFront();
return "";
}
/**
 * A touch-down records the start point, a move rotates by the drag distance, and lifting the
 * finger searches the database around the new view centre. Every action then re-renders and
 * refreshes the coordinates label.
 */
public static String  _activity_touch(int _action,float _x,float _y) throws Exception{
Object _selected = null;
// touches below the globe view are ignored
if (_y>mostCurrent._glsv.getHeight()) { 
if (true) return "";};
_selected = (Object)(_action);
switch (BA.switchObjectToInt(_selected,new Object[]{(Object)(mostCurrent._activity.ACTION_DOWN),(Object)(mostCurrent._activity.ACTION_MOVE),(Object)(mostCurrent._activity.ACTION_UP)})) {
case 0: {
_lastx = _x;
_lasty = _y;
 break; }
case 1: {
// dragging rotates the globe, slower when zoomed in
_roty = _roty+(_x-_lastx)/(double)(_distz_max+10-_distz);
_rotx = _rotx+(_y-_lasty)/(double)(_distz_max+10-_distz);
// The tilt stays just short of the poles: a step that would reach 92 is set to 89.99.
if (_rotx>90.0) { 
_rotx = 89.99;};
if (_rotx<-90.0) { 
_rotx = -89.99;};
_lastx = _x;
_lasty = _y;
 break; }
case 2: {
// Lifting the finger clears the previous feature details and the enlarged image before the search
// fills them again.
mostCurrent._labapollo.setVisible(Common.False);
mostCurrent._labinfo.setText(BA.ObjectToCharSequence(""));
mostCurrent._pan_enlarge.setVisible(Common.False);
mostCurrent._imvpic.setVisible(Common.True);
_seekdatabase();
 break; }
}
;
mostCurrent._glsv.RequestRender();
_coords();
return "";
}
// Normalizes an angle in degrees to the range [0, 360).
public static float  _ang(float _val) throws Exception{
// Example: -30 gives -30 - (-1)*360 = 330, and 400 gives 400 - 1*360 = 40.
double _d = _val;
return (float) (_d-Common.Floor(_d/360.0)*360.0);
}
/**
 * Returns the mission text that matches _feature_name exactly, or an empty string for any other
 * name.
 */
public static String  _apollosummary() throws Exception{
switch (BA.switchObjectToInt(_feature_name,"Apollo-11","Apollo-12","Apollo-14","Apollo-15","Apollo-16","Apollo-17")) {
case 0: {
if (true) return "The mission plan of Apollo 11 was to land two men on the lunar surface and return them safely to Earth. The launch took place at Kennedy Space Center Launch Complex 39A on July 16, 1969, at 08:32 a.m. EST. The spaccraft carried a crew of three: Mission Commander Neil Armstrong, Command Module Pilot Michael Collins, and Lunar Module Pilot Edwin E. Aldrin Jr. The mission evaluation concluded that all mission tasks were completed satisfactorily.The first manned spacecraft landing on the Moon was at 3:17 p.m. EST on July 20, 1969, when the Apollo 11 Lunar Module, the Eagle, landed in Mare Tranquillitatis. The Eagle landed approximately 50 kilometers from the closest highland material and approximately 400 meters west of a sharp-rimmed blocky crater about 180 meters in diameter.";
 break; }
case 1: {
if (true) return "Apollo 12 was launched at 11:22:00 a.m. EST on November 14, 1969. The mission plan called for a landing in the Oceanus Procellarum (Ocean of Storms) area. The launch took place from Launch Complex 39A at the Kennedy Space Center in Florida. The spacecraft was boosted into space atop a Saturn 5 rocket. After confirming that there was no damage from lightning strikes during the launch, the crew proceeded with the mission as planned. The post-flight evaluation of the mission was that all mission goals had been successfully completed.The Apollo 12 lunar module made a precision landing on the lunar surface on November 19, 1969, in Oceanus Procellarum. The touchdown point was on the northwest rim of Surveyor Crater only 600 feet from the target point, the Surveyor III spacecraft, which landed on April 20, 1967. This precision landing was of great significance to the future exploration program because landing points in rough terrain of great scientific interest could then be targeted.";
 break; }
case 2: {
if (true) return "The Apollo 14 mission, with a crew including Alan Shepard Jr., Stuart A. Roosa, and Edgar D. Mitchell, was launched from Kennedy Space Center, Florida, on January 31, 1971. It was the third mission to achieve lunar landing. The spacecraft landed in the Fra Mauro highlands, the same area that was to have been explored on Apollo 13. Although the primary mission objectives for Apollo 14 were the same as those of Apollo 13, provisions were made for returning a significantly greater quantity of lunar material and scientific data than had been possible previously. An innovation that allowed an increase in the range of lunar surface exploration and the amount of material collected was the provision of a collapsible, two-wheeled cart, the modular equipment transporter (MET), for carrying tools, cameras, a portable magnetometer, and lunar samples. Lunar liftoff occurred on February 6 with mission completion on February 9.";
 break; }
case 3: {
if (true) return "Apollo 15 was the first of the three 'J' missions designed to conduct exploration of the Moon over longer periods, over greater ranges, and with more instruments for scientific data acquisition than on previous Apollo missions. Major modifications and augmentations to the basic Apollo hardware were made. The most significant change was the installation of a scientific instrument module in one of the service module bays for scientific investigations from lunar orbit. Other hardware changes consisted of lunar module modifications to accommodate a greater payload and a longer stay on the lunar surface, and the provision of a lunar roving vehicle. The landing site chosen for the mission was an area near the foot of the Montes Apenniuns and adjacent to Hadley Rille.";
 break; }
case 4: {
if (true) return "The successful Apollo 16 manned lunar-landing mission was the second in a series of three J-type missions planned for the Apollo program. These missions were characterized by a larger scientific payload, increased hardware capabiblity, and the battery-powered lunar roving vehicle. These additions resulted in benefits to the Apollo 16 mission, such as a mission of 11.1 days, a stay on the lunar surface of 71 hours, a lunar surface traverse distance of approximately 27 kilometers, and a scientific instrument module containing equipment for orbital experiments and photographic tasks. The crew were on the lunar surface for 20.2 hours and collected approximately 96 kilograms of samples.";
 break; }
case 5: {
if (true) return "The splashdown and recovery of the Apollo 17 crew marked the end of the Apollo flight program. The mission plan was for the spacecraft to land in the Moon's Taurus-Littrow region near the rim of the Serenitatis Basin, which seemed to have all the elements geologists would want to explore in this final mission. Cinder cones and steep-walled valleys with large boulders at their base presented the possibility of sampling both young volcanic rock from depth and older mountainous wall material at the same location. Thus, the setting for the Apollo 17 landing was a unique place in which to carry out many investigations and to return lunar materials that could aid in answering many fundamental questions. In every aspect, Apollo 17 was indeed a fitting capstone to the Apollo missions. Its awesome and magnificent midnight launch, its flawless operation, its 72-hour lunar staytime, its deployment of scientific instrumentation, its return of the richest collection of lunar materials from any lunar site, its orbital science coverage, and its glorious splashdown in the Pacific Ocean surely marked Apollo 17, according to previous mission evaluations, as the mission most impressively exemplifying the Apollo program.";
 break; }
}
;
return "";
}
/**
 * Jumps straight to the nearest allowed distance, keeping the current rotation.
 */
public static String  _btn_maxmag_click() throws Exception{
_distz = _distz_min;
mostCurrent._glsv.RequestRender();
_coords();
return "";
}
/**
 * Returns to the farthest distance, centred on the last feature shown, using the values saved by
 * _showfeature or the spinner handlers.
 */
public static String  _btn_reset_click() throws Exception{
_distz = _distz_max;
_roty = _ang((float) (_roty_offset+_last_xo));
_rotx = _last_yo;
mostCurrent._glsv.RequestRender();
_coords();
return "";
}
/**
 * Builds the label text "latitude | longitude | Alt: n km" from the current tilt, spin and
 * distance.
 */
public static String  _coords() throws Exception{
double _t = 0;
String _label = "";
// approximate viewing altitude in km, rounded to tens
_t = Common.Round(_distz*355.0*1738/(double)6378/(double)10.0)*10;
// The altitude is printed with no decimals and with thousands grouping.
_label = _latitude((float) (_rotx))+" | "+_meridian((float) (_roty))+" | Alt: "+Common.NumberFormat2(_t,(int) (0),(int) (0),(int) (0),Common.True)+" km";
mostCurrent._labcoords.setText(BA.ObjectToCharSequence(_label));
return "";
}
/**
 * Resets every per-activity view wrapper and view-state value. afterFirstLayout raises it before
 * activity_create, which then sets the real camera values.
 */
public static String  _globals() throws Exception{
mostCurrent._glsv = new GLWrapper.GLSurfaceViewWrapper();
_currentmap = "";
_vertdata = "";
mostCurrent._objfiledata = new List();
_lineindex = 0;
mostCurrent._spinnerfeature = new SpinnerWrapper();
mostCurrent._spinnercategory = new SpinnerWrapper();
mostCurrent._labcross = new LabelWrapper();
mostCurrent._imgfeature = new CanvasWrapper.BitmapWrapper();
mostCurrent._labapollo = new LabelWrapper();
mostCurrent._cursor = new SQL.CursorWrapper();
mostCurrent._seekcursor = new SQL.CursorWrapper();
_xo = 0;
_yo = 0;
_last_xo = 0;
_last_yo = 0;
_rotx_offset = 0;
_roty_offset = 0;
_distz_max = 0;
_distz_min = 0;
_distz = 0;
_rotx = 0;
_roty = 0;
_rotz = 0;
_lastx = 0;
_lasty = 0;
_initial_fov = 0;
_search_radius = 5;
_landscape = false;
_noimage = false;
_feature_name = "";
mostCurrent._labminus = new LabelWrapper();
mostCurrent._labplus = new LabelWrapper();
mostCurrent._labcoords = new LabelWrapper();
mostCurrent._labseek = new LabelWrapper();
mostCurrent._panel1 = new PanelWrapper();
mostCurrent._panel2 = new PanelWrapper();
mostCurrent._btn_reset = new ButtonWrapper();
mostCurrent._imvpic = new ImageViewWrapper();
mostCurrent._labinfo = new LabelWrapper();
mostCurrent._btn_maxmag = new ButtonWrapper();
mostCurrent._pan_enlarge = new PanelWrapper();
_english = false;
mostCurrent._bmp = new CanvasWrapper.BitmapWrapper();
mostCurrent._moonmap = new CanvasWrapper.BitmapWrapper();
mostCurrent._bmpbg = new CanvasWrapper.BitmapWrapper();
mostCurrent._drect = new CanvasWrapper.RectWrapper();
mostCurrent._imvmap = new ImageViewWrapper();
return "";
}
/**
 * Draws the globe with client-side arrays, uploading the texture first when ready is false. Quads
 * are drawn as 4-vertex strips, followed by triangles as 3-vertex strips, from one running vertex
 * index.
 */
public static String  _globject_draw(AstroCalculator._globject _obj,GLWrapper _glw) throws Exception{
int _i = 0;
int _j = 0;
_glw.glEnableClientState(_glw.GL_VERTEX_ARRAY);
if (_obj.ready==Common.False) { 
_globject_inittexture(_obj,_glw);};
// With no vertices nothing is drawn, but the texture and normal arrays are still disabled below.
if (_obj.verts.length>0) { 
_glw.glVertexPointerf((int) (3),_obj.verts);
// Texturing and blending are switched on only when UVs exist.
if (_obj.uvs.length>0) { 
_glw.glTexCoordPointerf((int) (2),(int) (0),_obj.uvs);
_glw.glEnable(_glw.GL_TEXTURE_2D);
_glw.glEnable(_glw.GL_BLEND);
_glw.glEnableClientState(_glw.GL_TEXTURE_COORD_ARRAY);
_glw.glBindTexture(_glw.GL_TEXTURE_2D,_obj.texture[(int) (0)]);
 };
if (_obj.normals.length>0) { 
_glw.glNormalPointerf((int) (0),_obj.normals);
_glw.glEnableClientState(_glw.GL_NORMAL_ARRAY);
 };
_i = (int) (0);
{
final int step11 = 1;
final int limit11 = (int) (_obj.numQuads-1);
_j = (int) (0) ;
for (;_j <= limit11 ;_j = _j + step11 ) {
// A 4-vertex triangle strip covers one quad as two triangles. With 100 quads, the triangles start
// at vertex 400.
_glw.glDrawArrays(_glw.GL_TRIANGLE_STRIP,_i,(int) (4));
_i = (int) (_i+4);
 }
};
{
final int step14 = 1;
final int limit14 = (int) (_obj.numTris-1);
_j = (int) (0) ;
for (;_j <= limit14 ;_j = _j + step14 ) {
_glw.glDrawArrays(_glw.GL_TRIANGLE_STRIP,_i,(int) (3));
_i = (int) (_i+3);
 }
};
 };
// The vertex array stays enabled between frames; only the texture and normal arrays are turned
// off.
_glw.glDisableClientState(_glw.GL_TEXTURE_COORD_ARRAY);
_glw.glDisableClientState(_glw.GL_NORMAL_ARRAY);
return "";
}
// Reads numQuads lines of 4*cnt values and numTris lines of 3*cnt values from the model data.
public static float[]  _globject_getfloatdata(AstroCalculator._globject _obj,int _cnt) throws Exception{
// The output size for 100 quads, 10 triangles and 3 values per vertex is 100*4*3 + 10*3*3 = 1290
// floats. Reading starts at _lineindex, so the call must come right after a block header.
float[] _f = null;
int _i = 0;
int _j = 0;
int _k = 0;
_f = new float[(int) (_obj.numQuads*4*_cnt+_obj.numTris*3*_cnt)];
_i = (int) (0);
{
final int step4 = 1;
final int limit4 = (int) (_obj.numQuads-1);
_j = (int) (0) ;
for (;_j <= limit4 ;_j = _j + step4 ) {
// Each quad entry must hold 4*cnt values, and each triangle entry 3*cnt; the entry is consumed
// through _vertdata.
_vertdata = BA.ObjectToString(mostCurrent._objfiledata.Get(_lineindex));
_lineindex = (int) (_lineindex+1);
{
final int step7 = 1;
final int limit7 = (int) (4*_cnt-1);
for (_k = (int) (0) ;_k <= limit7 ;_k = _k + step7 ) {
_f[_i] = _globject_getnextvalue();
_i = (int) (_i+1);
 }
};
 }
};
{
final int step12 = 1;
final int limit12 = (int) (_obj.numTris-1);
_j = (int) (0) ;
for (;_j <= limit12 ;_j = _j + step12 ) {
_vertdata = BA.ObjectToString(mostCurrent._objfiledata.Get(_lineindex));
_lineindex = (int) (_lineindex+1);
{
final int step15 = 1;
final int limit15 = (int) (3*_cnt-1);
for (_k = (int) (0) ;_k <= limit15 ;_k = _k + step15 ) {
_f[_i] = _globject_getnextvalue();
_i = (int) (_i+1);
 }
};
 }
};
if (true) return _f;
return null;
}
// Takes the next comma-separated value off the current data line.
public static float  _globject_getnextvalue() throws Exception{
// For "1.5, 2, 3" the first call returns 1.5 and leaves " 2, 3". Once no comma remains, the whole
// remainder is parsed and returned without being shortened, so any further call returns that same
// last value. Text that is not a number makes Double.parseDouble throw.
int _i = 0;
float _f = 0f;
_f = 0f;
_i = _vertdata.indexOf(",");
if (_i==-1) { 
if (true) return (float)(Double.parseDouble(_vertdata.trim()));
 }else {
_f = (float)(Double.parseDouble(_vertdata.substring((int) (0),_i).trim()));
_vertdata = _vertdata.substring((int) (_i+1));
if (true) return _f;
 };
return 0f;
}
/**
 * Returns the text after the first "=", so "quads=120" gives "120". Text without "=" comes back
 * whole, because indexOf gives -1.
 */
public static String  _globject_getparam(String _val) throws Exception{
if (true) return _val.substring((int) (_val.indexOf("=")+1));
return "";
}
/**
 * Deletes any previous texture, then generates a new one if a texture name is set. It chooses
 * nearest or linear filtering from filteredtexture and uploads the asset bitmap as level 0. ready
 * becomes true even when no texture was made, and obj.texture must be an array with at least one
 * element.
 */
public static String  _globject_inittexture(AstroCalculator._globject _obj,GLWrapper _glw) throws Exception{
if (_obj.texture[(int) (0)]!=0) { 
_glw.glDeleteTextures((int) (1),_obj.texture,(int) (0));};
_obj.texture = new int[(int) (1)];
if (_obj.texname.length()>0) { 
_glw.glGenTextures((int) (1),_obj.texture,(int) (0));
_glw.glBindTexture(_glw.GL_TEXTURE_2D,_obj.texture[(int) (0)]);
if (_obj.filteredtexture==Common.True) { 
_glw.glTexParameteri(_glw.GL_TEXTURE_2D,_glw.GL_TEXTURE_MIN_FILTER,_glw.GL_LINEAR);
_glw.glTexParameteri(_glw.GL_TEXTURE_2D,_glw.GL_TEXTURE_MAG_FILTER,_glw.GL_LINEAR);
}else {
_glw.glTexParameteri(_glw.GL_TEXTURE_2D,_glw.GL_TEXTURE_MIN_FILTER,_glw.GL_NEAREST);
_glw.glTexParameteri(_glw.GL_TEXTURE_2D,_glw.GL_TEXTURE_MAG_FILTER,_glw.GL_NEAREST);
 };
_glw.glBindTexture(_glw.GL_TEXTURE_2D,_obj.texture[(int) (0)]);
// A fresh bitmap wrapper is used per upload, so the asset is read again each time the texture is
// rebuilt.
mostCurrent._bmp = new CanvasWrapper.BitmapWrapper();
mostCurrent._bmp.Initialize(File.getDirAssets(),_obj.texname);
_glw.glTexImage2D(_glw.GL_TEXTURE_2D,(int) (0),mostCurrent._bmp.getObject(),(int) (0));
 };
_obj.ready = Common.True;
return "";
}
// Loads a model file: texture name, quad count and triangle count, then VERTS/UVS/NORMALS blocks up to END.
public static String  _globject_load(AstroCalculator._globject _obj,String _filename) throws Exception{
// The first three entries of the file are key=value pairs read through _globject_getparam: texture
// name, quad count and triangle count. Block parsing starts at the fourth entry.
float[] _emptyarray = null;
// ready is cleared so the texture is rebuilt on the next draw.
_obj.ready = Common.False;
if (mostCurrent._objfiledata.IsInitialized()) { 
mostCurrent._objfiledata.Clear();};
mostCurrent._objfiledata = File.ReadList(File.getDirAssets(),_filename);
_obj.texname = _globject_getparam(BA.ObjectToString(mostCurrent._objfiledata.Get((int) (0))));
_obj.numQuads = (int)(Double.parseDouble(_globject_getparam(BA.ObjectToString(mostCurrent._objfiledata.Get((int) (1))))));
_obj.numTris = (int)(Double.parseDouble(_globject_getparam(BA.ObjectToString(mostCurrent._objfiledata.Get((int) (2))))));
_lineindex = (int) (3);
_vertdata = "";
// With no quads and no triangles the method returns before the arrays are reset, so the object
// keeps its previous verts, uvs and normals.
if (_obj.numQuads==0 && _obj.numTris==0) { 
if (true) return "";};
// "N/A" stands for no texture, which makes _globject_inittexture skip texture generation.
if ((_obj.texname).equals("N/A")) { 
_obj.texname = "";};
// All three arrays start empty, so a block absent from the file leaves its array empty and the
// draw skips it.
_emptyarray = new float[(int) (0)];
_obj.verts = _emptyarray;
_obj.uvs = _emptyarray;
_obj.normals = _emptyarray;
// The loop needs an END entry to stop. Each VERTS, UVS or NORMALS header is followed by its data
// entries, which _globject_getfloatdata consumes by advancing _lineindex past them.
while (!(_vertdata).equals("END")) {
_vertdata = BA.ObjectToString(mostCurrent._objfiledata.Get(_lineindex));
_lineindex = (int) (_lineindex+1);
if (_vertdata.startsWith("VERTS")) { 
_obj.verts = _globject_getfloatdata(_obj,(int) (3));}
else if(_vertdata.startsWith("UVS")) { 
_obj.uvs = _globject_getfloatdata(_obj,(int) (2));}
else if(_vertdata.startsWith("NORMALS")) { 
_obj.normals = _globject_getfloatdata(_obj,(int) (3));};
 }
;
return "";
}
/**
 * Stores a new texture name and clears ready, so the next draw deletes the old texture and uploads
 * the new one.
 */
public static String  _globject_settexture(AstroCalculator._globject _obj,String _texname) throws Exception{
_obj.texname = _texname;
_obj.ready = Common.False;
return "";
}
/**
 * Each frame clears to opaque black, resets the modelview matrix, applies scale, distance and
 * rotations, then draws the shared globe.
 */
public static String  _glsv_draw(GLWrapper _glw) throws Exception{
_glw.glClearColor((float) (0.0),(float) (0.0),(float) (0.0),(float) (1.0));
_glw.glClear(Bit.Or(_glw.GL_COLOR_BUFFER_BIT,_glw.GL_DEPTH_BUFFER_BIT));
_glw.glLoadIdentity();
// The scale is applied before the translation, so the distance is halved too. Distance 19 puts the
// globe 9.5 units away and distance 4 puts it 2 units away, both inside the 0.5 to 100 clipping
// range.
_glw.glScalef((float) (0.5),(float) (0.5),(float) (0.5));
_glw.glTranslatef((float) (0.0),(float) (0.0),(float) (-_distz));
// The fixed pipeline applies these to vertices in reverse order: the _rotz turn, then the spin
// about the pole, then the tilt. The tilt therefore always stays about the horizontal screen axis,
// whatever the spin.
_glw.glRotatef((float) (_rotx),(float) (1),(float) (0),(float) (0));
_glw.glRotatef((float) (_roty),(float) (0.0),(float) (1.0),(float) (0.0));
_glw.glRotatef((float) (_rotz),(float) (1),(float) (0),(float) (1));
_globject_draw(AstroCalculator._obj2,_glw);
return "";
}
/**
 * Sets the viewport to the whole surface and a perspective with a vertical view of _initial_fov
 * degrees. A 960x960 surface gives aspect 1.0, and the narrow 5-degree angle makes distance
 * changes act as zoom.
 */
public static String  _glsv_surfacechanged(GLWrapper _glw,int _width,int _height) throws Exception{
_glw.glViewport((int) (0),(int) (0),_width,_height);
_glw.glMatrixMode(_glw.GL_PROJECTION);
_glw.glLoadIdentity();
_glw.gluPerspective((float) (_initial_fov),(float) (_width/(double)_height),(float) (0.5),(float) (100));
_glw.glMatrixMode(_glw.GL_MODELVIEW);
return "";
}
/**
 * Enables depth testing with LEQUAL and culls back faces, with counter-clockwise winding as front;
 * model triangles wound the other way are not drawn.
 */
public static String  _glsv_surfacecreated(GLWrapper _glw) throws Exception{
_glw.glClearDepthf((float) (1));
_glw.glEnable(_glw.GL_DEPTH_TEST);
_glw.glDepthFunc(_glw.GL_LEQUAL);
_glw.glHint(_glw.GL_PERSPECTIVE_CORRECTION_HINT,_glw.GL_NICEST);
_glw.glFrontFace(_glw.GL_CCW);
_glw.glEnable(_glw.GL_CULL_FACE);
_glw.glCullFace(_glw.GL_BACK);
mostCurrent._glsv.RequestRender();
return "";
}
/**
 * Shows the feature image enlarged in pan_enlarge, keeping the image view's aspect ratio. It does
 * nothing when the placeholder image is shown.
 */
public static String  _imvpic_click() throws Exception{
if (_noimage==Common.True) { 
if (true) return "";};
if (_landscape==Common.True) { 
// Landscape uses the full height, centred on the screen's middle. A 400x300 image view on a
// 1920x1080 screen gives a width of 1440 and a left edge of 960 - 720 = 240.
mostCurrent._pan_enlarge.setHeight(Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._pan_enlarge.setTop((int) (0));
mostCurrent._pan_enlarge.setWidth((int) (mostCurrent._pan_enlarge.getHeight()*mostCurrent._imvpic.getWidth()/(double)mostCurrent._imvpic.getHeight()));
mostCurrent._pan_enlarge.setLeft((int) (Common.PerXToCurrent((float) (50),mostCurrent.activityBA)-mostCurrent._pan_enlarge.getWidth()/(double)2));
mostCurrent._panel2.setVisible(Common.False);
 }else {
// Portrait uses the full width below panel2, with the height scaled: 1080 wide with a 400x300 view
// gives 810 high.
mostCurrent._pan_enlarge.setWidth(Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._pan_enlarge.setLeft((int) (0));
mostCurrent._pan_enlarge.setTop((int) (mostCurrent._panel2.getTop()+mostCurrent._panel2.getHeight()));
mostCurrent._pan_enlarge.setHeight((int) (mostCurrent._pan_enlarge.getWidth()*mostCurrent._imvpic.getHeight()/(double)mostCurrent._imvpic.getWidth()));
 };
mostCurrent._imvpic.setVisible(Common.False);
mostCurrent._pan_enlarge.BringToFront();
mostCurrent._pan_enlarge.SetBackgroundImageNew(mostCurrent._imvpic.getBitmap());
mostCurrent._pan_enlarge.SetVisibleAnimated((int) (1000),Common.True);
return "";
}
public static void  _inputlist_result(int _index) throws Exception{
}
/**
 * Loads the emblem from features/<lower-cased name>-emblem.png and shows the mission text with
 * Return as the cancel button. The last argument false keeps the box from closing on an outside
 * tap.
 */
public static String  _labapollo_click() throws Exception{
mostCurrent._imgfeature.Initialize(File.getDirAssets(),"moonatlas/features/"+_feature_name.toLowerCase()+"-emblem.png");
Common.Msgbox2Async(BA.ObjectToCharSequence(_apollosummary()),BA.ObjectToCharSequence(_feature_name+" Mission"),"","Return","",mostCurrent._imgfeature,processBA,Common.False);
return "";
}
/**
 * Zooms out by half a unit, clamped at the far limit. The long click steps by 5, so from 16 it
 * stops at 19.
 */
public static String  _labminus_click() throws Exception{
_distz = _distz+0.50;
if (_distz>_distz_max) { 
_distz = _distz_max;};
mostCurrent._glsv.RequestRender();
_coords();
return "";
}
public static String  _labminus_longclick() throws Exception{
_distz = _distz+5.0;
if (_distz>_distz_max) { 
_distz = _distz_max;};
mostCurrent._glsv.RequestRender();
_coords();
return "";
}
/**
 * Zooms in by half a unit, clamped at the near limit. The long click steps by 5, so from 8 it
 * stops at 4.
 */
public static String  _labplus_click() throws Exception{
_distz = _distz-0.50;
if (_distz<_distz_min) { 
_distz = _distz_min;};
mostCurrent._glsv.RequestRender();
_coords();
return "";
}
public static String  _labplus_longclick() throws Exception{
_distz = _distz-5.0;
if (_distz<_distz_min) { 
_distz = _distz_min;};
mostCurrent._glsv.RequestRender();
_coords();
return "";
}
/**
 * Acts only while the label is visible: it re-enables both spinners, hides the label and searches
 * around the current centre.
 */
public static String  _labseek_click() throws Exception{
if (mostCurrent._labseek.getVisible()==Common.True) { 
mostCurrent._spinnerfeature.setEnabled(Common.True);
mostCurrent._spinnercategory.setEnabled(Common.True);
mostCurrent._labseek.setVisible(Common.False);
_seekdatabase();
 };
return "";
}
/**
 * Formats the tilt as a latitude rounded to one decimal with a degree sign (Chr 176). -12.34 gives
 * 12.3 with S, and positive values get N.
 */
public static String  _latitude(float _lat) throws Exception{
double _ang2 = 0;
String _dir = "";
_ang2 = _lat%90.0f;
if (_ang2<0.0) { 
_dir = "S";}
else {
_dir = "N";};
if (true) return BA.NumberToString(Common.Round2(Common.Abs(_ang2),(int) (1)))+BA.ObjectToString(Common.Chr((int) (176)))+_dir;
return "";
}
public static String  _loadcategoryspinner() throws Exception{
return "";
}
/**
 * Fills the Latin category list, then selects Crater by calling its click handler directly, which
 * runs the query and fills the feature list.
 */
public static String  _loadcategoryspinnerlatin() throws Exception{
mostCurrent._spinnercategory.Clear();
mostCurrent._spinnercategory.setPrompt(BA.ObjectToCharSequence("Select a Category"));
mostCurrent._spinnercategory.Add("Catena");
mostCurrent._spinnercategory.Add("Crater");
mostCurrent._spinnercategory.Add("Crater Reliquiae");
mostCurrent._spinnercategory.Add("Dorsa");
mostCurrent._spinnercategory.Add("Lacus");
mostCurrent._spinnercategory.Add("Landing Site");
mostCurrent._spinnercategory.Add("Mare");
mostCurrent._spinnercategory.Add("Montes");
mostCurrent._spinnercategory.Add("Mons");
mostCurrent._spinnercategory.Add("Oceanus");
mostCurrent._spinnercategory.Add("Palus");
mostCurrent._spinnercategory.Add("Planitia");
mostCurrent._spinnercategory.Add("Sinus");
mostCurrent._spinnercategory.Add("Rima");
mostCurrent._spinnercategory.Add("Rupes");
mostCurrent._spinnercategory.Add("Vallis");
_spinnercategory_itemclick((int) (1),(Object)("Crater"));
mostCurrent._spinnercategory.setSelectedIndex((int) (1));
mostCurrent._spinnercategory.Invalidate();
return "";
}
/**
 * Adds every name of _cursor in row order, so a spinner position always equals a cursor row; then
 * it selects and shows the first entry.
 */
public static String  _loadfeaturespinner() throws Exception{
int _i = 0;
mostCurrent._spinnerfeature.Clear();
mostCurrent._spinnerfeature.setPrompt(BA.ObjectToCharSequence("Select a Feature"));
{
final int step3 = 1;
final int limit3 = (int) (mostCurrent._cursor.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit3 ;_i = _i + step3 ) {
mostCurrent._cursor.setPosition(_i);
mostCurrent._spinnerfeature.Add(mostCurrent._cursor.GetString("name"));
 }
};
mostCurrent._spinnerfeature.Invalidate();
mostCurrent._spinnerfeature.setSelectedIndex((int) (0));
_spinnerfeature_itemclick((int) (0),(Object)(""));
return "";
}
/**
 * Turns a spin value back into a signed longitude. Spin 99.7 gives ang(30) = 30, shown as 30.0°E.
 * Spin 149.7 gives ang(-20) = 340, shifted to -20 and shown as 20.0°W.
 */
public static String  _meridian(float _lon) throws Exception{
double _ang2 = 0;
String _dir = "";
_ang2 = _ang((float) (_roty_offset-_lon));
if (_ang2>180) { 
_ang2 = _ang2-360;};
if (_ang2<0) { 
_dir = "W";}
else {
_dir = "E";};
if (true) return BA.NumberToString(Common.Round2(Common.Abs(_ang2),(int) (1)))+BA.ObjectToString(Common.Chr((int) (176)))+_dir;
return "";
}
/**
 * Hides the enlarged image with a one-second fade and brings back the small image and panel2.
 */
public static String  _pan_enlarge_click() throws Exception{
mostCurrent._imvpic.setVisible(Common.True);
mostCurrent._panel2.setVisible(Common.True);
mostCurrent._pan_enlarge.SetVisibleAnimated((int) (1000),Common.False);
return "";
}
/**
 * Process globals: the database handle, the row count and the language flag, kept across activity
 * instances.
 */
public static String  _process_globals() throws Exception{
_sql1 = new SQL();
_db_row_count = 0;
_english = false;
return "";
}
/**
 * Starts the search as a resumable sub. It runs inline until it waits for the choice dialog, then
 * continues when the dialog result arrives.
 */
public static void  _seekdatabase() throws Exception{
ResumableSub_SeekDatabase rsub = new ResumableSub_SeekDatabase(null);
rsub.resume(processBA, null);
}
// Collects the features within search_radius degrees of the current view centre and shows one of them.
public static class ResumableSub_SeekDatabase extends BA.ResumableSub {
public ResumableSub_SeekDatabase(moonatlas parent) {
this.parent = parent;
}
moonatlas parent;
/**
 * _sname holds the matching names and _spos their cursor rows, index-aligned so that a list choice
 * maps back to a row.
 */
List _sname = null;
List _spos = null;
int _i = 0;
double _m_lon = 0;
double _m_lat = 0;
int _index = 0;
int step8;
int limit8;

@Override
public void resume(BA ba, Object[] result) throws Exception{

while (true) {
// Each case sets the next state before doing its work. State 22 tests the loop bound; 3 and 4 read
// and test a row; 6 records a match; 23 advances. State 8 branches on the match count, 14 shows
// the list and returns, and 24 stores the choice when resumed. State 21 closes the cursor and
// ends.
switch (state) {
case -1: return;

case 0:
state = 1;
_sname = new List();
_spos = new List();
_i = 0;
_sname.Initialize();
_spos.Initialize();
// The spin is normalized first, so it lies in the same [0, 360) range as the mapped row
// longitudes.
moonatlas._roty = moonatlas._ang((float) (moonatlas._roty));
moonatlas.mostCurrent._seekcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), moonatlas._sql1.ExecQuery("SELECT * FROM moon ORDER BY name"));
_m_lon = 0;
_m_lat = 0;
break;

case 1:
state = 8;
step8 = 1;
limit8 = (int) (moonatlas.mostCurrent._seekcursor.getRowCount()-1);
_i = (int) (0) ;
state = 22;
break;

case 3:
state = 4;
moonatlas.mostCurrent._seekcursor.setPosition(_i);
// Each row is mapped into the view's spin frame: longitude 30 becomes ang(129.7 - 30) = 99.7.
_m_lon = moonatlas.mostCurrent._seekcursor.GetDouble("lon")*-1.0;
_m_lon = moonatlas._ang((float) (moonatlas._roty_offset+_m_lon));
_m_lat = moonatlas.mostCurrent._seekcursor.GetDouble("lat");
break;

case 4:
state = 7;
// A row matches when both tilt and spin lie strictly within _search_radius of it. With radius 5
// and a row at spin 99.7, spins between 94.7 and 104.7 exclusive match.
if (moonatlas._rotx<_m_lat+moonatlas._search_radius && moonatlas._rotx>_m_lat-moonatlas._search_radius && moonatlas._roty<_m_lon+moonatlas._search_radius && moonatlas._roty>_m_lon-moonatlas._search_radius) { 
state = 6;
}
break;

case 6:
state = 7;
_sname.Add((Object)(moonatlas.mostCurrent._seekcursor.GetString("name")));
_spos.Add((Object)(_i));
break;

case 7:
state = 23;
break;

case 8:
state = 21;
// No match shows a toast, one match is shown at once, and more than one opens a list of names.
switch (BA.switchObjectToInt(_sname.getSize(),new Object[]{(Object)(0),(Object)(1)})) {
case 0:
state = 10;
break;
case 1:
state = 12;
break;
default:
state = 14;
break;
}
break;

case 10:
state = 21;
Common.ToastMessageShow(BA.ObjectToCharSequence("Search without result."),Common.False);
break;

case 12:
state = 21;
moonatlas._showseekresult((int) (BA.ObjectToNumber(_spos.Get((int) (0)))));
break;

case 14:
state = 15;
// -1 preselects no item, and the last argument lets the user cancel the list.
Common.InputListAsync(_sname,BA.ObjectToCharSequence("Search Radius"),(int) (-1),moonatlas.processBA,Common.True);
// The sub returns here and is resumed by the inputlist_result event; state 24 then takes the
// chosen index from result[0].
Common.WaitFor("inputlist_result", moonatlas.processBA, this, null);
state = 24;
return;

case 15:
state = 20;
// A cancelled list returns DialogResponse.CANCEL, and nothing is shown.
if (_index!=DialogResponse.CANCEL) { 
state = 17;
}
break;

case 17:
state = 20;
moonatlas._showseekresult((int) (BA.ObjectToNumber(_spos.Get(_index))));
break;

case 20:
state = 21;
break;

case 21:
state = -1;
// The search cursor is closed on every path, after any result has been shown from it.
moonatlas.mostCurrent._seekcursor.Close();
break;

case 22:
state = 8;
if ((step8 > 0 && _i <= limit8) || (step8 < 0 && _i >= limit8)) state = 3;
break;

case 23:
state = 22;
_i = (int) (_i+step8);
break;

case 24:
state = 15;
_index = (Integer) result[0];
break;
}
}
}
}
/**
 * Fills the info label, feature image, saved return position, Apollo label and mini-map from the
 * cursor's current row.
 */
public static String  _showfeature(SQL.CursorWrapper _cur) throws Exception{
CanvasWrapper _c = null;
float _halfwidth = 0f;
float _halfheight = 0f;
String _info = "";
// A non-empty specialchar value is shown as the name; image file names still come from the name
// column.
if ((_cur.GetString("specialchar")).equals("") == false) { 
_feature_name = _cur.GetString("specialchar");}
else {
_feature_name = _cur.GetString("name");};
_info = "  "+_feature_name+"\n\n";
// A "/" in the type splits it into a second line introduced by "landed on :".
_info = _info+"  "+_cur.GetString("type").replace("/","\n  landed on : ")+"\n";
_info = _info+"  Latitude: "+BA.NumberToString(_cur.GetDouble("lat"))+BA.ObjectToString(Common.Chr((int) (176)))+"\n";
_info = _info+"  Longitude: "+BA.NumberToString(_cur.GetDouble("lon"))+BA.ObjectToString(Common.Chr((int) (176)))+"\n";
// The extent line appears only when diam is non-zero.
if (_cur.GetDouble("diam")!=0) { 
_info = _info+"  Extent: "+BA.NumberToString(_cur.GetDouble("diam"))+" km\n";};
// When the feature image cannot be loaded, nopic.jpg is shown instead and _noimage is set, which
// stops _imvpic_click from enlarging it.
try {
mostCurrent._imgfeature.Initialize(File.getDirAssets(),"moonatlas/features/"+_cur.GetString("name").toLowerCase()+".jpg");
_noimage = Common.False;
 } 
       catch (Exception e10) {
			processBA.setLastException(e10);
mostCurrent._imgfeature.Initialize(File.getDirAssets(),"moonatlas/features/nopic.jpg");
_noimage = Common.True;
Common.LogImpl("48192018",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
 };
// Keeps the image's aspect ratio: a 500-wide view with an 800x600 image becomes 375 high.
mostCurrent._imvpic.setHeight((int) (mostCurrent._imvpic.getWidth()*mostCurrent._imgfeature.getHeight()/(double)mostCurrent._imgfeature.getWidth()));
mostCurrent._imvpic.setBitmap(mostCurrent._imgfeature.getObject());
mostCurrent._labinfo.setText(BA.ObjectToCharSequence(_info));
// Saved as -lon and lat, the form that btn_reset adds to _roty_offset.
_last_xo = _cur.GetDouble("lon")*-1.0;
_last_yo = _cur.GetDouble("lat");
if (_cur.GetString("name").indexOf("Apollo-")>-1) { 
mostCurrent._labapollo.setVisible(Common.True);}
else {
mostCurrent._labapollo.setVisible(Common.False);};
// draws the feature position as a dot on a small map of the near side
_c = new CanvasWrapper();
mostCurrent._bmpbg.Initialize(File.getDirAssets(),"widgetmap_large.png");
mostCurrent._moonmap.InitializeMutable(Common.DipToCurrent((int) (120)),Common.DipToCurrent((int) (120)));
_c.Initialize2(mostCurrent._moonmap.getObject());
mostCurrent._drect.Initialize((int) (0),(int) (0),mostCurrent._moonmap.getWidth(),mostCurrent._moonmap.getHeight());
_c.DrawBitmap(mostCurrent._bmpbg.getObject(),(Rect) Common.Null,mostCurrent._drect.getObject());
_halfwidth = (float) (mostCurrent._moonmap.getWidth()/2.0);
_halfheight = (float) (mostCurrent._moonmap.getHeight()/2.0);
// Projects the feature onto the near-side disc: x = centre + sin(lon)*cos(lat)*half width, and y =
// centre - sin(lat)*half height. Longitude 90 at latitude 0 lands on the right edge; latitude 30
// at longitude 0 lands halfway between centre and top. The dot is orange, filled, with a 2-dip
// radius.
_c.DrawCircle((float) (_halfwidth+Common.SinD(_cur.GetDouble("lon"))*_halfwidth*Common.CosD(_cur.GetDouble("lat"))),(float) (_halfheight-Common.SinD(_cur.GetDouble("lat"))*_halfheight),Common.DipToCurrent((int) (2)),Colors.RGB((int) (255),(int) (165),(int) (0)),Common.True,Common.DipToCurrent((int) (1)));
mostCurrent._imvmap.SetBackgroundImageNew(mostCurrent._moonmap.getObject());
return "";
}
/**
 * Turns the globe to row idx of the search cursor and shows its details; it must run while
 * _seekcursor is still open.
 */
public static String  _showseekresult(int _idx) throws Exception{
mostCurrent._seekcursor.setPosition(_idx);
_xo = mostCurrent._seekcursor.GetDouble("lon")*-1.0;
_roty = _ang((float) (_roty_offset+_xo));
_rotx = mostCurrent._seekcursor.GetDouble("lat")+_rotx_offset;
mostCurrent._glsv.RequestRender();
_coords();
_showfeature(mostCurrent._seekcursor);
return "";
}
/**
 * Replaces _cursor with the rows whose type (English) or latin column contains the chosen text,
 * ordered by name; "Crater" matches any value containing that word. The first row becomes the
 * reset target, and the feature list is rebuilt from the new cursor.
 */
public static String  _spinnercategory_itemclick(int _position,Object _value) throws Exception{
// The previous category's cursor is closed before the new query replaces it.
mostCurrent._cursor.Close();
if (_english) { 
mostCurrent._cursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), _sql1.ExecQuery2("SELECT * FROM moon WHERE type LIKE ? ORDER BY name ASC",new String[]{"%"+BA.ObjectToString(_value)+"%"}));
 }else {
mostCurrent._cursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), _sql1.ExecQuery2("SELECT * FROM moon WHERE latin LIKE ? ORDER BY name ASC",new String[]{"%"+BA.ObjectToString(_value)+"%"}));
 };
// The first row is read at once, so the chosen category must contain at least one row.
mostCurrent._cursor.setPosition((int) (0));
_last_xo = -mostCurrent._cursor.GetDouble("lon");
_last_yo = mostCurrent._cursor.GetDouble("lat");
_loadfeaturespinner();
return "";
}
/**
 * Turns the globe to a row of _cursor. Latitude 20 and longitude 30 give tilt 20 and spin
 * ang(129.7 - 30) = 99.7, which _meridian shows back as 30.0°E.
 */
public static String  _spinnerfeature_itemclick(int _position,Object _value) throws Exception{
mostCurrent._cursor.setPosition(_position);
_xo = -mostCurrent._cursor.GetDouble("lon");
_roty = _ang((float) (_roty_offset+_xo));
_rotx = mostCurrent._cursor.GetDouble("lat")+_rotx_offset;
_yo = _rotx;
mostCurrent._glsv.RequestRender();
_coords();
// Here any name containing Apollo shows the mission label.
if (mostCurrent._cursor.GetString("name").indexOf("Apollo")>-1) { 
mostCurrent._labapollo.setVisible(Common.True);}
else {
mostCurrent._labapollo.setVisible(Common.False);};
_last_xo = _xo;
_last_yo = _yo;
_showfeature(mostCurrent._cursor);
return "";
}
    
    /**
     * Polls every 5 ms until the layout has a width, pins its layout params to the measured size,
     * and runs afterFirstLayout once. It stops if that already ran or no instance is current.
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
			// The measured pixel size is written into the layout params before activity_create
			// places views on the layout.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
        }
    }
}
