/*
 * Builds an interactive moon-phase calendar inside a caller-supplied panel and keeps its month
 * grid, phase list and ticker up to date. _initialize lays out a header, five navigation labels,
 * weekday names, a week panel, two bottom buttons, a status label, a scrolling ticker and a hidden
 * list. _createcalendar fills the week panel with one label per day. For each day, _computemoon
 * loads the shared _m_* fields, and _buildmsgstring turns them into the text stored in the label's
 * tag. Navigation handlers clear the week panel, move _timevalue and rebuild the grid. The timers
 * drive the ticker text and its scrolling.
 */
package zentario.com_mooncalendar.library;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ListViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;

import zentario.com.astro_assist.AstroAssist;
import zentario.com_base64.Base64EncDec;
import zentario.com_moonphases.MoonPhases;

/**
 * Event subs such as _timeshift_click and _panweeks_touch are found through the static htSubs map
 * that innerInitialize loads. Every public field is reset by _class_globals.
 */
public class mooncalendar extends B4AClass.ImplB4AClass implements BA.SubDelegator {
/**
 * Shared by all instances and filled once, by the first instance that initializes.
 */
private static HashMap<String, Method> htSubs;
public Common __c = null;
public double _pi = 0.0;
public double _pi2 = 0.0;
/**
 * Stored by _initialize and the setters. _ast only receives these values once, inside _initialize.
 */
public double _latitude = 0.0;
public double _longitude = 0.0;
public double _timezone = 0.0;
public double _daylightsaving = 0.0;
public MoonPhases _mp = null;
public AstroAssist _ast = null;
public Base64EncDec _b64 = null;
public Timer _timer1 = null;
public Timer _timer2 = null;
/**
 * True while the ticker timers run. _timeshift_click flips it for the button tagged "7".
 */
public boolean _ticker = false;
public boolean _def_bgimg = false;
/**
 * Filled by AstroAssist.MoonRiseSet. _buildmsgstring prints index 0 as rise, 1 as set and 2 as
 * transit.
 */
public String[] _riseset = null;
public String[] _day = null;
public String[] _month = null;
public String[] _buttontext = null;
/**
 * Ticker text built by _timer2_tick and rotated one character at a time by _timer1_tick.
 */
public String _current = "";
/**
 * Reference date whose month the grid shows. Navigation always derives it from _firstdayofmonth.
 */
public long _timevalue = 0L;
/**
 * Both set by _createcalendar. They stay 0 until the first grid has been built.
 */
public long _firstdayofmonth = 0L;
public long _lastdayofmonth = 0L;
public ListViewWrapper _listview1 = null;
public CanvasWrapper.BitmapWrapper _bmpfull = null;
public CanvasWrapper.BitmapWrapper _bmpnew = null;
public CanvasWrapper.BitmapWrapper _bmpfirst = null;
public CanvasWrapper.BitmapWrapper _bmplast = null;
public CanvasWrapper.BitmapWrapper _bmpsel = null;
public String _saveformat = "";
public boolean _major_phases = false;
public PanelWrapper _pancontainer = null;
public PanelWrapper _panweeks = null;
public PanelWrapper _panticker = null;
public CanvasWrapper.BitmapWrapper _bmpbg = null;
/**
 * Taken from the _endyear argument of _initialize. _panweeks_click applies it as the week panel
 * colour.
 */
public long _weekcol = 0L;
public LabelWrapper _labdate = null;
public LabelWrapper _labstatus = null;
public LabelWrapper _labcurrent = null;
public ButtonWrapper _buttticker = null;
/**
 * The five navigation labels, tagged "0" to "4" by their index.
 */
public LabelWrapper[] _labtime = null;
public float _offsetx = 0.0F;
public float _offsety = 0.0F;
public float _ydec = 0.0F;
public boolean _bgpic = false;
/**
 * Time-of-day offset in milliseconds added to each day's timestamp, equal to _offstep hours.
 */
public long _off = 0L;
/**
 * Rotation index into _current for the ticker, kept between 0 and _current.length().
 */
public long _cc = 0L;
public float _downx = 0.0F;
public int _width = 0;
/**
 * Hour offset cycling through 0, 3, 6, ... 21 via the midday button.
 */
public int _offstep = 0;
public int _fcol = 0;
public int _framecol = 0;
/**
 * Degrees per radian, assigned in _class_globals. Multiplying by it converts radians to degrees,
 * and dividing converts degrees to radians.
 */
public double _rad = 0.0;
public ButtonWrapper _buttmidday = null;
/**
 * Cursor date while the grid is built. It starts on the Sunday on or before the first of the
 * month.
 */
public long _bday = 0L;
/**
 * Results of the most recent _computemoon call, shared by the grid, the message text and the
 * ticker. Each call overwrites them.
 */
public double _m_re = 0.0;
public double _m_sd = 0.0;
public double _m_ln = 0.0;
public double _m_lt = 0.0;
public double _m_ag = 0.0;
public double _m_ph = 0.0;
public double _m_il = 0.0;
public double _m_mv = 0.0;
public double _m_ra = 0.0;
public double _m_de = 0.0;
public double _m_az = 0.0;
public double _m_ho = 0.0;
public double _m_ha = 0.0;
public double _m_lm = 0.0;
public double _moon_sub_e_lon = 0.0;
public double _moon_sub_e_lat = 0.0;
public double _moon_pos_ang = 0.0;
public base64 _base64 = null;

/**
 * Creates the BA object only once per instance and loads the sub map only once per class. Then
 * _class_globals runs, through reflection in shell mode or as an event otherwise, which resets
 * every field. For that reason, _initialize calls this before assigning anything.
 */
private void innerInitialize(BA _ba) throws Exception {
if (ba == null) {
ba = new BA(_ba, this, htSubs, "zentario.com_mooncalendar.library.mooncalendar");
if (htSubs == null) {
ba.loadHtSubs(this.getClass());
htSubs = ba.htSubs;
}
}
if (BA.isShellModeRuntimeCheck(ba)) {
this.getClass().getMethod("_class_globals", mooncalendar.class).invoke(this, new Object[] {null});
} else {
ba.raiseEvent2(null, true, "class_globals", false);
}
}
/**
 * Replaces the week panel background and clears _def_bgimg, so _isdefaultbgimg reports false
 * afterwards.
 */
public String  _backgroundimage(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _b) throws Exception{
_panweeks.SetBackgroundImageNew((android.graphics.Bitmap)(_b.getObject()));
_def_bgimg = __c.False;
return "";
}
/**
 * Reads only the fields set by the latest _computemoon, so that call must come first for the same
 * date. Angles arrive in radians and are converted with _rad.
 */
public String  _buildmsgstring() throws Exception{
String _s = "";
_s = _ast.MoonPhaseName(_m_ag)+" in "+_ast.Zodiac(_m_ln*_rad)+__c.CRLF;
_s = _s+__c.CRLF;
_s = _s+"Moon age: "+__c.NumberFormat(_m_ag,(int) (1),(int) (2))+" days"+__c.CRLF;
// _ydec is the decimal year from _computemoon, printed in brackets as the epoch of the
// coordinates.
_s = _s+"R.A.: ("+BA.NumberToString(__c.Round2(_ydec,(int) (2)))+"): "+_ast.Degree2RA(_m_ra*_rad,(int) (0))+__c.CRLF;
_s = _s+"Dec.: ("+BA.NumberToString(__c.Round2(_ydec,(int) (2)))+"): "+_ast.Degree2DE(_m_de*_rad,(int) (0))+__c.CRLF;
_s = _s+"Ecliptical longitude: "+__c.NumberFormat(_m_ln*_rad,(int) (1),(int) (2))+BA.ObjectToString(__c.Chr((int) (176)))+__c.CRLF;
_s = _s+"Ecliptical latitude: "+__c.NumberFormat(_m_lt*_rad,(int) (1),(int) (2))+BA.ObjectToString(__c.Chr((int) (176)))+__c.CRLF;
_s = _s+"Distance: "+__c.NumberFormat2(_m_re,(int) (6),(int) (0),(int) (0),__c.True)+" km"+__c.CRLF;
_s = _s+"Tidal force: "+BA.NumberToString(__c.Round2(_ast.TidalForceEarthMoon(_m_re),(int) (3)))+__c.CRLF;
_s = _s+"Gravitational force: "+BA.NumberToString(__c.Round2(_ast.GravForceEarthMoon(_m_re),(int) (3)))+__c.CRLF;
_s = _s+"Phase: "+__c.NumberFormat(_m_ph*_rad,(int) (1),(int) (2))+BA.ObjectToString(__c.Chr((int) (176)))+__c.CRLF;
_s = _s+"Illumination: "+BA.NumberToString(__c.Round2(_m_il,(int) (1)))+"%"+__c.CRLF;
// _m_sd is printed in minutes of arc, and multiplying by 60 gives seconds, e.g. 31.5 becomes 1890.
_s = _s+"Angular size: "+BA.NumberToString(__c.Round(_m_sd*60))+BA.ObjectToString(__c.Chr((int) (34)))+" ("+BA.NumberToString(__c.Round2(_m_sd,(int) (2)))+"')"+__c.CRLF;
_s = _s+"Light time: "+BA.NumberToString(__c.Round2(_m_lm*1.0,(int) (3)))+" sec"+__c.CRLF;
_s = _s+"Magnitude: "+BA.NumberToString(__c.Round2(_m_mv,(int) (2)))+"mv"+__c.CRLF;
_s = _s+__c.CRLF;
_s = _s+"Libration in latitude: "+BA.NumberToString(__c.Round2(_moon_sub_e_lat,(int) (2)))+BA.ObjectToString(__c.Chr((int) (176)))+__c.CRLF;
_s = _s+"Libration in longitude: "+BA.NumberToString(__c.Round2(_moon_sub_e_lon,(int) (2)))+BA.ObjectToString(__c.Chr((int) (176)))+__c.CRLF;
_s = _s+"Position angle: "+BA.NumberToString(__c.Round2(_moon_pos_ang,(int) (2)))+BA.ObjectToString(__c.Chr((int) (176)))+__c.CRLF;
_s = _s+__c.CRLF;
_s = _s+"Azimuth: "+__c.NumberFormat(_m_az*_rad,(int) (1),(int) (2))+BA.ObjectToString(__c.Chr((int) (176)))+__c.CRLF;
_s = _s+"Altitude: "+__c.NumberFormat(_m_ho*_rad,(int) (1),(int) (2))+BA.ObjectToString(__c.Chr((int) (176)))+__c.CRLF;
// The hour angle in degrees divided by 15 gives hours, e.g. 45 degrees becomes 3.0 and is shown as
// hours and minutes.
_s = _s+"Hour angle: "+_ast.Hours2HHMM(_m_ha*_rad/(double)15.0)+__c.CRLF;
_s = _s+__c.CRLF;
_s = _s+"Rise: "+_riseset[(int) (0)]+"  Set: "+_riseset[(int) (1)]+__c.CRLF;
_s = _s+"Transit: "+_riseset[(int) (2)];
return _s;
}
/**
 * Handles a tap on a day cell. The cell's background bitmap becomes the dialog icon, and the date
 * and time from the tag form the title.
 */
public String  _buttonpress_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _l = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _bd = null;
String _s = "";
_l = new anywheresoftware.b4a.objects.LabelWrapper();
_l = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(__c.Sender(ba)));
_bd = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_bd = (anywheresoftware.b4a.objects.drawable.BitmapDrawable) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.BitmapDrawable(), (android.graphics.drawable.BitmapDrawable)(_l.getBackground()));
// the tag holds a 13-digit timestamp followed by the detail text
_s = BA.ObjectToString(_l.getTag());
// Characters 0 to 12 are parsed as the timestamp for the title, and everything from character 13
// on is the message body.
__c.Msgbox2Async(BA.ObjectToCharSequence(_s.substring((int) (13))),BA.ObjectToCharSequence(__c.DateTime.Date((long)(Double.parseDouble(_s.substring((int) (0),(int) (13)))))+" "+__c.DateTime.Time((long)(Double.parseDouble(_s.substring((int) (0),(int) (13)))))+" LT"),BA.ObjectToString(""),"Close",BA.ObjectToString(""),(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), _bd.getBitmap()),ba,__c.False);
return "";
}
public String  _centerx() throws Exception{
// Left = (full width - panel width) / 2. For example, 1080 px screen and 900 px panel give 90.
_pancontainer.setLeft((int) (0+(__c.PerXToCurrent((float) (100),ba)-_pancontainer.getWidth())/(double)2));
return "";
}
public String  _centery() throws Exception{
_pancontainer.setTop((int) (0+(__c.PerYToCurrent((float) (100),ba)-_pancontainer.getHeight())/(double)2));
return "";
}
/**
 * Called through innerInitialize, so every field is reset whenever an instance initializes. Arrays
 * start empty and are replaced in _initialize.
 */
public String  _class_globals() throws Exception{
_pi = 3.141592653589793;
_pi2 = _pi*2;
_latitude = 0.0;
_longitude = 0.0;
_timezone = 0.0;
_daylightsaving = 0.0;
_mp = new zentario.com_moonphases.MoonPhases();
_ast = new zentario.com.astro_assist.AstroAssist();
_b64 = new zentario.com_base64.Base64EncDec();
_timer1 = new anywheresoftware.b4a.objects.Timer();
_timer2 = new anywheresoftware.b4a.objects.Timer();
_ticker = __c.False;
_def_bgimg = __c.False;
_riseset = new String[(int) (0)];
Arrays.fill(_riseset,"");
_day = new String[(int) (0)];
Arrays.fill(_day,"");
_month = new String[(int) (0)];
Arrays.fill(_month,"");
_buttontext = new String[(int) (0)];
Arrays.fill(_buttontext,"");
_current = "";
_timevalue = 0L;
_firstdayofmonth = 0L;
_lastdayofmonth = 0L;
_listview1 = new anywheresoftware.b4a.objects.ListViewWrapper();
_bmpfull = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmpnew = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmpfirst = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmplast = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmpsel = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_saveformat = "";
_major_phases = false;
_pancontainer = new anywheresoftware.b4a.objects.PanelWrapper();
_panweeks = new anywheresoftware.b4a.objects.PanelWrapper();
_panticker = new anywheresoftware.b4a.objects.PanelWrapper();
_bmpbg = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_weekcol = 0L;
_labdate = new anywheresoftware.b4a.objects.LabelWrapper();
_labstatus = new anywheresoftware.b4a.objects.LabelWrapper();
_labcurrent = new anywheresoftware.b4a.objects.LabelWrapper();
_buttticker = new anywheresoftware.b4a.objects.ButtonWrapper();
// Five label wrappers are created here so that _initialize can call Initialize on each one without
// null checks.
_labtime = new anywheresoftware.b4a.objects.LabelWrapper[(int) (5)];
{
int length = _labtime.length;
for (int i = 0;i < length;i++) {
_labtime[i] = new anywheresoftware.b4a.objects.LabelWrapper();
}
}
_offsetx = 0f;
_offsety = 0f;
_ydec = 0f;
_bgpic = false;
_off = 0L;
_cc = 0L;
_downx = 0f;
_width = 0;
_offstep = 0;
_fcol = 0;
_framecol = 0;
_rad = 180/(double)_pi;
_buttmidday = new anywheresoftware.b4a.objects.ButtonWrapper();
_bday = 0L;
_m_re = 0.0;
_m_sd = 0.0;
_m_ln = 0.0;
_m_lt = 0.0;
_m_ag = 0.0;
_m_ph = 0.0;
_m_il = 0.0;
_m_mv = 0.0;
_m_ra = 0.0;
_m_de = 0.0;
_m_az = 0.0;
_m_ho = 0.0;
_m_ha = 0.0;
_m_lm = 0.0;
_moon_sub_e_lon = 0.0;
_moon_sub_e_lat = 0.0;
_moon_pos_ang = 0.0;
return "";
}
/**
 * Fills the shared _m_* fields, the libration fields and _riseset for timestamp _bd. The MoonData
 * indices are mapped to fields by position, so a reordering of that array would silently shift
 * every value.
 */
public String  _computemoon(long _bd) throws Exception{
double[] _md = null;
_md = _ast.MoonData(_bd);
// Year plus day-of-year / 365. For example, day 73 of 2024 gives about 2024.2.
_ydec = (float) (__c.DateTime.GetYear(_bd)+__c.DateTime.GetDayOfYear(_bd)/(double)365);
_m_re = _md[(int) (4)];
_m_ln = _md[(int) (2)];
_m_lt = _md[(int) (3)];
// Must follow the assignments to _m_ln and _m_lt, because _subearth reads them as arguments in
// radians.
_subearth(_m_ln,_m_lt,_ast.JulianDate(_bd));
_m_ph = _md[(int) (9)];
// Illumination percent from the phase angle in radians. A phase of pi gives (1 + 1) * 50 = 100%,
// and pi/2 gives 50%.
_m_il = (1-__c.Cos(_m_ph))*0.5*100.0;
_m_ag = _md[(int) (8)];
_m_sd = _md[(int) (5)];
_m_mv = _md[(int) (11)];
_m_ra = _md[(int) (0)];
_m_de = _md[(int) (1)];
_m_az = _md[(int) (13)];
_m_ho = _md[(int) (14)];
_m_ha = _md[(int) (12)];
_m_lm = _md[(int) (17)];
_riseset = _ast.MoonRiseSet(_bd);
return "";
}
/**
 * Rebuilds the week panel from scratch. The caller must empty it first with _removepanelviews,
 * otherwise the new labels stack on the old ones.
 */
public String  _createcalendar() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lb = null;
long _now = 0L;
long _stop = 0L;
int _i = 0;
_now = __c.DateTime.getNow();
// The pattern ddMMyyyy lets Date(...).substring(2) yield MMyyyy. Prefixing "01" then parses as the
// first of that month, e.g. 17032024 becomes 01032024.
__c.DateTime.setDateFormat("ddMMyyyy");
_firstdayofmonth = __c.DateTime.DateParse("01"+__c.DateTime.Date(_timevalue).substring((int) (2)));
// Takes the first of the following month and adds Round(_off - 1) days. With _off at zero this is
// -1 day, the last day of _timevalue's month.
_lastdayofmonth = __c.DateTime.Add(__c.DateTime.DateParse("01"+__c.DateTime.Date(__c.DateTime.Add(_timevalue,(int) (0),(int) (1),(int) (0))).substring((int) (2))),(int) (0),(int) (0),(int) (__c.Round(_off+-1L)));
_labdate.setText(BA.ObjectToCharSequence(_month[__c.DateTime.GetMonth(_timevalue)-1]+"  "+BA.NumberToString(__c.DateTime.GetYear(_timevalue))));
_offsetx = (float) (__c.DipToCurrent((int) (5)));
_offsety = (float) (__c.DipToCurrent((int) (3)));
// Steps back GetDayOfWeek - 1 days, where Sunday is 1, so the grid starts on a Sunday. For
// example, a month starting on Wednesday (4) begins 3 days earlier. _off then adds the chosen hour
// offset.
_bday = (long) (__c.DateTime.Add(_firstdayofmonth,(int) (0),(int) (0),(int) (0-(__c.DateTime.GetDayOfWeek(_firstdayofmonth)-1)))+_off);
// Extends the end to the Saturday of the last week: 7 minus the weekday of the last day.
_stop = (long) (__c.DateTime.Add(_lastdayofmonth,(int) (0),(int) (0),(int) (7-__c.DateTime.GetDayOfWeek(_lastdayofmonth))));
// Restores the device date format and sets a 24-hour time format before the cells are built,
// because the loop compares dates and the tap dialog formats them.
__c.DateTime.setDateFormat(__c.DateTime.getDeviceDefaultDateFormat());
__c.DateTime.setTimeFormat("HH:mm");
{
final int step90 = 1;
// At most 42 cells (6 weeks × 7 days). Once _bday passes _stop, the remaining iterations do
// nothing.
final int limit90 = (int) (6*7);
_i = (int) (1) ;
for (;(step90 > 0 && _i <= limit90) || (step90 < 0 && _i >= limit90);_i = ((int)(0 + _i + step90)) ) {
if (_bday<=_stop) { 
_lb = new anywheresoftware.b4a.objects.LabelWrapper();
_lb.Initialize(ba,"ButtonPress");
_lb.setText(BA.ObjectToCharSequence(__c.DateTime.GetDayOfMonth(_bday)));
if (__c.DateTime.GetMonth(_bday)!=__c.DateTime.GetMonth(_timevalue)) { 
// Days of neighbouring months are still added, but hidden, so the real days keep their weekday
// column.
_lb.setVisible(__c.False);
 }else {
_lb.setGravity(__c.Gravity.CENTER);
_lb.setTextColor(__c.Colors.White);
if (__c.PerXToCurrent((float) (100),ba)>__c.PerYToCurrent((float) (100),ba)) { 
_lb.setTextSize((float) (_panweeks.getHeight()*0.06/(double)__c.Density));
 }else {
_lb.setTextSize((float) (_panweeks.getHeight()*0.05/(double)__c.Density));
 };
// _computemoon must run before _buildmsgstring below, which reads the fields it sets.
_computemoon(_bday);
// The background is chosen by moon age rounded to whole days. For example, age 14.6 selects index
// 15.
_lb.SetBackgroundImageNew((android.graphics.Bitmap)(_b64.Decode(base64._im[(int) (__c.Round(_m_ag))])));
// 13-digit timestamp followed by the detail text, read back in ButtonPress_Click
_lb.setTag((Object)(__c.NumberFormat2(_bday,(int) (13),(int) (0),(int) (0),__c.False)+_buildmsgstring()));
 };
// The current day is highlighted by comparing formatted dates, so the time offset in _off does not
// affect the match.
if ((__c.DateTime.Date(_bday)).equals(__c.DateTime.Date(_now))) { 
_lb.setTextColor(__c.Colors.Red);
_lb.setTypeface(__c.Typeface.DEFAULT_BOLD);
 };
// Each cell is width/8 square, but columns step width/7, which leaves a gap between cells.
_panweeks.AddView((android.view.View)(_lb.getObject()),(int) (_offsetx),(int) (_offsety),(int) (_width/(double)8),(int) (_width/(double)8));
_offsetx = (float) (_offsetx+__c.Floor(_width/(double)7));
// Wraps to a new row once the next cell would start within width/40 of the panel's right edge.
// Rows step width/8.
if (_offsetx>_panweeks.getWidth()-_width/(double)40) { 
_offsetx = (float) (__c.DipToCurrent((int) (5)));
_offsety = (float) (_offsety+__c.Floor(_width/(double)8));
 };
_bday = (long) (__c.DateTime.Add(_bday,(int) (0),(int) (0),(int) (1)));
 };
 }
};
return "";
}
public String  _defaultbackground() throws Exception{
// Restores the built-in background and sets _def_bgimg, the reverse of _backgroundimage.
_panweeks.SetBackgroundImageNew((android.graphics.Bitmap)(_b64.Decode(base64._calbg)));
_def_bgimg = __c.True;
return "";
}
public int  _getcolorscheme() throws Exception{
return _fcol;
}
public double  _getdst() throws Exception{
return _daylightsaving;
}
public double  _getgeolatitude() throws Exception{
return _latitude;
}
public double  _getgeolongitude() throws Exception{
return _longitude;
}
public float  _getheight() throws Exception{
return (float) (_pancontainer.getHeight());
}
public float  _getleft() throws Exception{
return (float) (_pancontainer.getLeft());
}
public double  _getlocaltimezone() throws Exception{
return _timezone;
}
/**
 * Rebuilds the phase list for seven lunations, from one before the lunation of _timevalue to five
 * after it. Each lunation adds four rows, in the order new, first quarter, full, last quarter.
 * _listview1_itemclick relies on this order through position % 4.
 */
public String  _getmajorphases() throws Exception{
int _lunation = 0;
int _i = 0;
long _newmoon = 0L;
long _firstquarter = 0L;
long _fullmoon = 0L;
long _lastquarter = 0L;
_lunation = (int) (__c.Floor(_mp.LunationNumber(_timevalue)));
// Saves the current date format before switching, and restores it at the end, so the grid's format
// is not disturbed.
_saveformat = __c.DateTime.getDateFormat();
__c.DateTime.setDateFormat("EEE, MMMM d, yyyy");
_listview1.Clear();
{
final int step7 = 1;
final int limit7 = (int) (5);
_i = (int) (-1) ;
for (;(step7 > 0 && _i <= limit7) || (step7 < 0 && _i >= limit7);_i = ((int)(0 + _i + step7)) ) {
_newmoon = (long) (_mp.MoonPhaseByLunation(_lunation+_i,(int) (0)));
_firstquarter = (long) (_mp.MoonPhaseByLunation(_lunation+_i,(int) (1)));
_fullmoon = (long) (_mp.MoonPhaseByLunation(_lunation+_i,(int) (2)));
_lastquarter = (long) (_mp.MoonPhaseByLunation(_lunation+_i,(int) (3)));
// The row value is the event's timestamp, which _listview1_itemclick reads back.
_listview1.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence(__c.DateTime.Date(_newmoon)),BA.ObjectToCharSequence(__c.DateTime.Time(_newmoon)+" LT"),(android.graphics.Bitmap)(_bmpnew.getObject()),(Object)(_newmoon));
_listview1.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence(__c.DateTime.Date(_firstquarter)),BA.ObjectToCharSequence(__c.DateTime.Time(_firstquarter)+" LT"),(android.graphics.Bitmap)(_bmpfirst.getObject()),(Object)(_firstquarter));
_listview1.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence(__c.DateTime.Date(_fullmoon)),BA.ObjectToCharSequence(__c.DateTime.Time(_fullmoon)+" LT"),(android.graphics.Bitmap)(_bmpfull.getObject()),(Object)(_fullmoon));
_listview1.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence(__c.DateTime.Date(_lastquarter)),BA.ObjectToCharSequence(__c.DateTime.Time(_lastquarter)+" LT"),(android.graphics.Bitmap)(_bmplast.getObject()),(Object)(_lastquarter));
 }
};
__c.DateTime.setDateFormat(_saveformat);
return "";
}
public boolean  _getshowmajorphases() throws Exception{
return _major_phases;
}
public float  _gettop() throws Exception{
return (float) (_pancontainer.getTop());
}
public float  _getwidth() throws Exception{
return (float) (_pancontainer.getWidth());
}
/**
 * Must run before any other member is used. It sets up every view, loads the encoded images,
 * starts no timers and does not build the grid. _beginyear is applied as the container colour, and
 * _endyear is kept in _weekcol.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _mcb,anywheresoftware.b4a.objects.PanelWrapper _panel,double _geolatitude,double _geolongitude,double _localtimezone,double _dst,long _beginyear,long _endyear) throws Exception{
// Runs first because it resets all fields through _class_globals, which would wipe the assignments
// below.
innerInitialize(_ba);
int _shift = 0;
int _i = 0;
anywheresoftware.b4a.objects.LabelWrapper _l = null;
float _p = 0f;
_latitude = _geolatitude;
_longitude = _geolongitude;
_timezone = _localtimezone;
_daylightsaving = _dst;
// Loads the encoded images before the _b64.Decode calls further down use them.
base64._loadbase64images(ba);
_weekcol = _endyear;
_day = new String[]{"Sun","Mon","Tue","Wed","Thu","Fri","Sat"};
_month = new String[]{"January","February","March","April","May","June","July","August","September","October","November","December"};
_buttontext = new String[]{BA.ObjectToString(__c.Chr((int) (9664)))+" Year",BA.ObjectToString(__c.Chr((int) (9664)))+" Month","This","Month "+BA.ObjectToString(__c.Chr((int) (9654))),"Year "+BA.ObjectToString(__c.Chr((int) (9654)))};
_timevalue = __c.DateTime.getNow();
_pancontainer = _panel;
_pancontainer.setColor((int) (_beginyear));
// Captured once. All horizontal positions below are fractions of this width.
_width = _pancontainer.getWidth();
_panweeks.Initialize(ba,"panWeeks");
_labdate.Initialize(ba,"labDate");
_labdate.setTextColor(__c.Colors.White);
_labdate.setTextSize((float) (_pancontainer.getHeight()*.045/(double)__c.Density));
_labdate.setGravity(65);
// Header height is 8% of the container width, and the navigation row is placed directly beneath
// it.
_pancontainer.AddView((android.view.View)(_labdate.getObject()),(int) (0),(int) (0),_width,(int) (0.08*_pancontainer.getWidth()));
{
final int step13 = 1;
final int limit13 = (int) (4);
_shift = (int) (0) ;
for (;(step13 > 0 && _shift <= limit13) || (step13 < 0 && _shift >= limit13);_shift = ((int)(0 + _shift + step13)) ) {
_labtime[_shift].Initialize(ba,"TimeShift");
_labtime[_shift].setText(BA.ObjectToCharSequence(_buttontext[_shift]));
_labtime[_shift].setGravity(__c.Gravity.CENTER);
_labtime[_shift].setTextSize((float) (_pancontainer.getHeight()*.035/(double)__c.Density));
_labtime[_shift].setColor(__c.Colors.RGB((int) (30),(int) (30),(int) (30)));
// Tags "0" to "4" tell _timeshift_click which navigation label was tapped.
_labtime[_shift].setTag((Object)(__c.NumberFormat(_shift,(int) (1),(int) (0))));
// Five equal columns of width/5, each one pixel narrower so that neighbours stay visually
// separate.
_pancontainer.AddView((android.view.View)(_labtime[_shift].getObject()),(int) (_shift*(_width/(double)5)),_labdate.getHeight(),(int) (_width/(double)5-1),(int) (0.08*_pancontainer.getHeight()));
 }
};
// Starts the grid at hour offset zero, matching the "00:00" status text set later.
_off = (long) (0);
{
final int step18 = 1;
final int limit18 = (int) (6);
_i = (int) (0) ;
for (;(step18 > 0 && _i <= limit18) || (step18 < 0 && _i >= limit18);_i = ((int)(0 + _i + step18)) ) {
_l = new anywheresoftware.b4a.objects.LabelWrapper();
_l.Initialize(ba,"");
_l.setTextColor(__c.Colors.White);
_l.setTextSize((float) (_pancontainer.getHeight()*.035/(double)__c.Density));
_l.setGravity(__c.Gravity.CENTER_HORIZONTAL);
_l.setText(BA.ObjectToCharSequence(_day[_i]));
_pancontainer.AddView((android.view.View)(_l.getObject()),(int) (_i*_width/(double)7),_labdate.getHeight()+_labtime[(int) (0)].getHeight(),(int) (_width/(double)7),(int) (0.06*_pancontainer.getWidth()));
 }
};
// After the loop, _l holds the last weekday label, and its height places the week panel below the
// weekday row.
_pancontainer.AddView((android.view.View)(_panweeks.getObject()),(int) (0),_labdate.getHeight()+_labtime[(int) (0)].getHeight()+_l.getHeight(),_pancontainer.getWidth(),(int) (_width*0.8));
_panweeks.SetBackgroundImageNew((android.graphics.Bitmap)(_b64.Decode(base64._calbg)));
_def_bgimg = __c.True;
// Side length of the two square bottom buttons: 6% of the container height.
_p = (float) (0.06*_pancontainer.getHeight());
_buttticker.Initialize(ba,"TimeShift");
// Tag "7" selects the ticker toggle in _timeshift_click, and tag "6" on the midday button selects
// the hour step.
_buttticker.setTag((Object)("7"));
_pancontainer.AddView((android.view.View)(_buttticker.getObject()),(int) (_pancontainer.getWidth()-_p),(int) (_pancontainer.getHeight()-_p),(int) (_p),(int) (_p));
_buttticker.SetBackgroundImageNew((android.graphics.Bitmap)(_b64.Decode(base64._play)));
_buttmidday.Initialize(ba,"TimeShift");
_buttmidday.setTag((Object)("6"));
_pancontainer.AddView((android.view.View)(_buttmidday.getObject()),(int) (0),(int) (_pancontainer.getHeight()-_p),(int) (_p),(int) (_p));
_buttmidday.SetBackgroundImageNew((android.graphics.Bitmap)(_b64.Decode(base64._midday)));
_labstatus.Initialize(ba,"labStatus");
_labstatus.setTextColor(__c.Colors.White);
_labstatus.setTextSize((float) (18));
_pancontainer.AddView((android.view.View)(_labstatus.getObject()),_buttmidday.getWidth(),(int) (_pancontainer.getHeight()-_p),(int) (_pancontainer.getWidth()/(double)2),(int) (_p));
_panticker.Initialize(ba,"");
// The ticker panel starts hidden and is shown only while _ticker is true.
_pancontainer.AddView((android.view.View)(_panticker.getObject()),(int) (0.25*_pancontainer.getWidth()),(int) (_pancontainer.getHeight()-_p),(int) (0.6*_pancontainer.getWidth()),(int) (_p));
_panticker.setVisible(__c.False);
_labcurrent.Initialize(ba,"labCurrent");
_labcurrent.setTextColor(__c.Colors.White);
_labcurrent.setTextSize((float) (_pancontainer.getHeight()*0.03/(double)__c.Density));
_panticker.AddView((android.view.View)(_labcurrent.getObject()),(int) (0),(int) (0),_pancontainer.getWidth()*5,_buttticker.getHeight());
_listview1.Initialize(ba,"ListView1");
// The phase list covers the whole container and starts hidden. _setuplistview then resizes it.
_pancontainer.AddView((android.view.View)(_listview1.getObject()),(int) (0),(int) (0),_pancontainer.getWidth(),_pancontainer.getHeight());
_centerx();
_listview1.setVisible(__c.False);
_setuplistview();
_ast.Initialize(_latitude,_longitude,_timezone,_daylightsaving);
_labstatus.setText(BA.ObjectToCharSequence("00:00"));
__c.DateTime.setDateFormat(__c.DateTime.getDeviceDefaultDateFormat());
// Timer2 refreshes the ticker text every minute, and Timer1 rotates it every 125 ms. Both stay
// disabled until the ticker button is pressed.
_timer2.Initialize(ba,"Timer2",(long) (60000));
_timer1.Initialize(ba,"Timer1",(long) (125));
_mp.Initialize();
// Both the MoonPhases offset and the setters below use the zone plus the daylight-saving value.
_mp.setTimeZoneOffset(_timezone+_daylightsaving);
return "";
}
public boolean  _isdefaultbgimg() throws Exception{
return _def_bgimg;
}
public String  _labdate_click() throws Exception{
// Cycles through seven frame colours. Because _framecol starts at 0, the first click selects case
// 1.
_framecol = (int) ((_framecol+1)%7);
switch (BA.switchObjectToInt(_framecol,(int) (0),(int) (1),(int) (2),(int) (3),(int) (4),(int) (5),(int) (6))) {
case 0: {
_fcol = __c.Colors.RGB((int) (40),(int) (40),(int) (40));
 break; }
case 1: {
_fcol = __c.Colors.RGB((int) (64),(int) (0),(int) (0));
 break; }
case 2: {
_fcol = __c.Colors.RGB((int) (0),(int) (0),(int) (64));
 break; }
case 3: {
_fcol = __c.Colors.RGB((int) (0),(int) (64),(int) (0));
 break; }
case 4: {
_fcol = __c.Colors.RGB((int) (64),(int) (64),(int) (0));
 break; }
case 5: {
_fcol = __c.Colors.RGB((int) (64),(int) (0),(int) (64));
 break; }
case 6: {
_fcol = __c.Colors.RGB((int) (0),(int) (64),(int) (64));
 break; }
}
;
_pancontainer.setColor(_fcol);
return "";
}
/**
 * Shows details for a tapped phase row. Position % 4 picks the phase name and icon because
 * _getmajorphases adds rows in groups of four.
 */
public String  _listview1_itemclick(int _position,Object _value) throws Exception{
String[] _ret = null;
String _sh = "";
String _str = "";
double[] _md = null;
Arrays.fill(new String[(int) (0)],"");
switch (BA.switchObjectToInt(_position%4,(int) (0),(int) (1),(int) (2),(int) (3))) {
case 0: {
_sh = "New Moon";
_bmpsel = _bmpnew;
 break; }
case 1: {
_sh = "First Quarter Moon";
_bmpsel = _bmpfirst;
 break; }
case 2: {
_sh = "Full Moon";
_bmpsel = _bmpfull;
 break; }
case 3: {
_sh = "Last Quarter Moon";
_bmpsel = _bmplast;
 break; }
}
;
_saveformat = __c.DateTime.getDateFormat();
_md = _ast.MoonData(BA.ObjectToLongNumber(_value));
// Distance comes from index 4 of MoonData, the same index _computemoon uses for _m_re.
_str = __c.DateTime.Date(BA.ObjectToLongNumber(_value))+__c.CRLF+"Local time: "+__c.DateTime.Time(BA.ObjectToLongNumber(_value))+__c.CRLF+__c.CRLF+"Lunation number "+BA.NumberToString(__c.Floor(_mp.LunationNumber(BA.ObjectToLongNumber(_value))))+__c.CRLF+"Distance: "+__c.NumberFormat2(_md[(int) (4)],(int) (6),(int) (0),(int) (0),__c.True)+" km"+__c.CRLF+__c.CRLF;
_ret = _ast.MoonRiseSet(BA.ObjectToLongNumber(_value));
_str = _str+"Rise: "+_ret[(int) (0)]+__c.CRLF;
_str = _str+"Transit: "+_ret[(int) (2)]+__c.CRLF;
_str = _str+"Set: "+_ret[(int) (1)]+__c.CRLF;
__c.Msgbox2Async(BA.ObjectToCharSequence(_str),BA.ObjectToCharSequence(_sh),BA.ObjectToString(""),"Close",BA.ObjectToString(""),_bmpsel,ba,__c.False);
__c.DateTime.setDateFormat(_saveformat);
return "";
}
public String  _listview1_itemlongclick(int _position,Object _value) throws Exception{
_listview1.setVisible(__c.False);
return "";
}
public String  _move(float _x,float _y) throws Exception{
_pancontainer.setLeft((int) (_x));
_pancontainer.setTop((int) (_y));
return "";
}
/**
 * Computes from _firstdayofmonth rather than _timevalue, so adding a month never overflows a long
 * month's last day. It depends on a grid having been built already.
 */
public String  _nextmonth() throws Exception{
_removepanelviews();
_timevalue = (long) (__c.DateTime.Add(_firstdayofmonth,(int) (0),(int) (1),(int) (0)));
_getmajorphases();
_createcalendar();
return "";
}
/**
 * Unlike the month moves, this does not rebuild the phase list.
 */
public String  _nextyear() throws Exception{
_removepanelviews();
_timevalue = (long) (__c.DateTime.Add(_firstdayofmonth,(int) (1),(int) (0),(int) (0)));
_createcalendar();
return "";
}
/**
 * Reduces degrees into [0, 360). For example, -30 becomes 330.
 */
public double  _ang(double _rrad) throws Exception{
return (_rrad-360.0*__c.Floor(_rrad/(360.0)));
}
/**
 * Reduces radians into [0, 2π).
 */
public double  _pai(double _rrad) throws Exception{
return (_rrad-_pi2*__c.Floor(_rrad/(_pi2)));
}
/**
 * Alternates between the _bmpbg image, used only when initialized, and the _weekcol colour.
 */
public String  _panweeks_click() throws Exception{
_bgpic = __c.Not(_bgpic);
if (_bgpic) { 
if (_bmpbg.IsInitialized()) { 
_panweeks.SetBackgroundImageNew((android.graphics.Bitmap)(_bmpbg.getObject()));};
 }else {
_panweeks.setColor((int) (_weekcol));
 };
return "";
}
/**
 * Action 0 (down) records the x position, and action 1 (up) compares against it. Moving left goes
 * to the previous month. Any other release, including one with no movement, goes to the next
 * month.
 */
public String  _panweeks_touch(int _action,float _x,float _y) throws Exception{
switch (BA.switchObjectToInt(_action,(int) (0),(int) (1))) {
case 0: {
_downx = _x;
 break; }
case 1: {
if (_x<_downx) { 
_previousmonth();
 }else {
_nextmonth();
 };
 break; }
}
;
return "";
}
public String  _previousmonth() throws Exception{
_removepanelviews();
_timevalue = (long) (__c.DateTime.Add(_firstdayofmonth,(int) (0),(int) (-1),(int) (0)));
_getmajorphases();
_createcalendar();
return "";
}
public String  _previousyear() throws Exception{
_removepanelviews();
_timevalue = (long) (__c.DateTime.Add(_firstdayofmonth,(int) (-1),(int) (0),(int) (0)));
_createcalendar();
return "";
}
/**
 * Removes children from the last index down, so each removal leaves the indices still to be
 * visited unchanged.
 */
public String  _removepanelviews() throws Exception{
int _i = 0;
{
final int step2 = -1;
final int limit2 = (int) (0);
_i = (int) (_panweeks.getNumberOfViews()-1) ;
for (;(step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2);_i = ((int)(0 + _i + step2)) ) {
_panweeks.RemoveViewAt(_i);
 }
};
return "";
}
public String  _setcolorscheme(int _value) throws Exception{
_fcol = _value;
_pancontainer.setColor(_fcol);
return "";
}
public String  _setdst(double _value) throws Exception{
_daylightsaving = _value;
_mp.setTimeZoneOffset(_timezone+_daylightsaving);
return "";
}
/**
 * Only stores the value. _ast keeps the coordinates it received in _initialize.
 */
public String  _setgeolatitude(double _value) throws Exception{
_latitude = _value;
return "";
}
public String  _setgeolongitude(double _value) throws Exception{
_longitude = _value;
return "";
}
public String  _setheight(float _value) throws Exception{
_pancontainer.setHeight((int) (_value));
return "";
}
public String  _setleft(float _value) throws Exception{
_pancontainer.setLeft((int) (_value));
return "";
}
public String  _setlocaltimezone(double _value) throws Exception{
_timezone = _value;
_mp.setTimeZoneOffset(_timezone+_daylightsaving);
return "";
}
/**
 * The list is rebuilt before it is shown, so it matches the current _timevalue.
 */
public String  _setshowmajorphases(boolean _value) throws Exception{
_major_phases = _value;
if (_major_phases) { 
_getmajorphases();};
_listview1.setVisible(_major_phases);
return "";
}
public String  _settop(float _value) throws Exception{
_pancontainer.setTop((int) (_value));
return "";
}
/**
 * The list is 30% of the screen width in landscape and 45% in portrait. The four phase icons are
 * decoded once here for reuse by the list rows and the detail dialog.
 */
public String  _setuplistview() throws Exception{
_listview1.getTwoLinesAndBitmap().setItemHeight(__c.DipToCurrent((int) (60)));
_listview1.getTwoLinesAndBitmap().Label.setTextSize((float) (18));
_listview1.getTwoLinesAndBitmap().SecondLabel.setTextSize((float) (16));
_listview1.getTwoLinesAndBitmap().SecondLabel.setTextColor(__c.Colors.LightGray);
_listview1.setScrollingBackgroundColor(__c.Colors.Transparent);
if (__c.PerXToCurrent((float) (100),ba)>__c.PerYToCurrent((float) (100),ba)) { 
_listview1.setWidth(__c.PerXToCurrent((float) (30),ba));
 }else {
_listview1.setWidth(__c.PerXToCurrent((float) (45),ba));
 };
_listview1.setHeight(__c.PerYToCurrent((float) (100),ba));
_listview1.setColor(__c.Colors.Black);
_bmpnew = (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), _b64.Decode(base64._newmoon));
// Indices 7, 14 and 21 come from the same array that _createcalendar indexes by rounded moon age.
_bmpfirst = (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), _b64.Decode(base64._im[(int) (7)]));
_bmpfull = (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), _b64.Decode(base64._im[(int) (14)]));
_bmplast = (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), _b64.Decode(base64._im[(int) (21)]));
return "";
}
public String  _setwidth(float _value) throws Exception{
_pancontainer.setWidth((int) (_value));
return "";
}
// Libration (sub-earth point) and position angle of the moon
public String  _subearth(double _mlon,double _mlat,double _jd) throws Exception{
double _T = 0;
double _I = 0;
double _omega = 0;
double _lg = 0;
double _beta = 0;
double _alpha = 0;
double _txe = 0;
double _tye = 0;
// T is Julian centuries since the J2000.0 epoch (JD 2451545.0).
_T = (_jd-2451545.0)/(double)36525;
_I = 1.543/(double)_rad;
// A linear function of T in degrees, reduced into [0, 360) and then converted to radians in the
// next line.
_omega = _ang((125.044522-1934.136261*_T));
_alpha = _omega/(double)_rad-_mlon;
_moon_sub_e_lat = __c.ASin(-__c.Cos(_I)*__c.Sin(_mlat)+__c.Sin(_I)*__c.Cos(_mlat)*__c.Sin(_alpha))*_rad;
_lg = -__c.Sin(_mlat)*__c.Sin(_I)-__c.Cos(_mlat)*__c.Cos(_I)*__c.Sin(_alpha);
_beta = (483202.01753*_T+93.2721-0.003403*_T*_T)/(double)_rad;
// Reduced into [0, 2π) and converted to degrees. The next step maps values above 350 to negative
// ones, e.g. 355 becomes -5.
_moon_sub_e_lon = _pai(__c.ATan2(_lg,__c.Cos(_mlat)*__c.Cos(_alpha))-_beta)*_rad;
if (_moon_sub_e_lon>350) { 
_moon_sub_e_lon = _moon_sub_e_lon-360;};
_tye = 23.4397/(double)_rad;
// 23.4397 degrees is converted to radians for this term. The term is then added inside the
// arctangent for the position angle.
_txe = __c.Sin(_tye)*__c.Cos(_mlon)/(double)(__c.Sin(_tye)*__c.Sin(_mlat)*__c.Sin(_mlon)-__c.Cos(_tye)*__c.Cos(_mlat));
_moon_pos_ang = __c.ATan(__c.Cos(_alpha)*__c.Sin(_I)/(double)(__c.Cos(_mlat)*__c.Cos(_I)+__c.Sin(_mlat)*__c.Sin(_I)*__c.Sin(_alpha))+_txe)*_rad;
// ATan returns values in (-90, 90) degrees, and a negative result is shifted up by 360, e.g. -20
// becomes 340.
if (_moon_pos_ang<0) { 
_moon_pos_ang = _moon_pos_ang+360;};
return "";
}
/**
 * Rotates the ticker text by one more character on each tick. For example, with "abcd" and _cc 1
 * the label shows "bcda". _cc is allowed to reach the full length, where the text appears
 * unrotated, before it wraps to 0. The check also catches a _current that got shorter.
 */
public String  _timer1_tick() throws Exception{
_cc = (long) (_cc+1);
if (_cc>_current.length()) { 
_cc = (long) (0);};
_labcurrent.setText(BA.ObjectToCharSequence(_current.substring((int) (_cc))+_current.substring((int) (0),(int) (_cc))));
return "";
}
/**
 * Recomputes the moon for the present moment. This overwrites the shared _m_* fields and _riseset
 * that the grid cells last used.
 */
public String  _timer2_tick() throws Exception{
_computemoon(__c.DateTime.getNow());
_current = "Current moon: "+_ast.MoonPhaseName(_m_ag)+" in "+_ast.Zodiac(_m_ln*_rad)+", age: "+BA.NumberToString(__c.Round2(_m_ag,(int) (2)))+" days, illuminaton: "+BA.NumberToString(__c.Round2(_m_il,(int) (1)))+"%, size: "+BA.NumberToString(__c.Round2(_m_sd,(int) (2)))+"', magnitude: "+BA.NumberToString(__c.Round2(_m_mv,(int) (2)))+"mv, distance: "+BA.NumberToString(__c.Round(_m_re))+" km .........   ";
return "";
}
/**
 * Handles the navigation labels and both bottom buttons by tag. Every branch clears the week panel
 * first and rebuilds it at the end.
 */
public String  _timeshift_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _b = null;
_b = new anywheresoftware.b4a.objects.LabelWrapper();
_b = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(__c.Sender(ba)));
_removepanelviews();
switch (BA.switchObjectToInt(_b.getTag(),BA.ObjectToString("0"),BA.ObjectToString("1"),BA.ObjectToString("2"),BA.ObjectToString("3"),BA.ObjectToString("4"),BA.ObjectToString("5"),BA.ObjectToString("6"),BA.ObjectToString("7"))) {
case 0: {
_timevalue = (long) (__c.DateTime.Add(_firstdayofmonth,(int) (-1),(int) (0),(int) (0)));
_getmajorphases();
 break; }
case 1: {
_timevalue = (long) (__c.DateTime.Add(_firstdayofmonth,(int) (0),(int) (-1),(int) (0)));
_getmajorphases();
 break; }
case 2: {
_timevalue = __c.DateTime.getNow();
_getmajorphases();
 break; }
case 3: {
_timevalue = (long) (__c.DateTime.Add(_firstdayofmonth,(int) (0),(int) (1),(int) (0)));
_getmajorphases();
 break; }
case 4: {
_timevalue = (long) (__c.DateTime.Add(_firstdayofmonth,(int) (1),(int) (0),(int) (0)));
_getmajorphases();
 break; }
case 5: {
_timevalue = __c.DateTime.getNow();
_getmajorphases();
 break; }
case 6: {
// Steps the hour offset by 3 and wraps at 24. For example, 21 becomes 0, and 9 gives _off =
// 32,400,000 ms and the status text "09:00".
_offstep = (int) ((_offstep+3)%24);
_off = (long) (_offstep*3600000L);
_labstatus.setText(BA.ObjectToCharSequence(__c.NumberFormat(_offstep,(int) (2),(int) (0))+":00"));
 break; }
case 7: {
_ticker = __c.Not(_ticker);
_timer1.setEnabled(_ticker);
_timer2.setEnabled(_ticker);
_panticker.setVisible(_ticker);
if (_ticker) { 
_buttticker.SetBackgroundImageNew((android.graphics.Bitmap)(_b64.Decode(base64._pause)));
// Fills _current at once, so the ticker does not stay empty until the first 60-second tick.
_timer2_tick();
 }else {
_buttticker.SetBackgroundImageNew((android.graphics.Bitmap)(_b64.Decode(base64._play)));
 };
 break; }
}
;
_createcalendar();
return "";
}
/**
 * A long press resets the hour offset to zero and rebuilds the grid, but only for the sender
 * tagged "6". Other senders fall through without any change.
 */
public String  _timeshift_longclick() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _b = null;
_b = new anywheresoftware.b4a.objects.LabelWrapper();
// The sender can be one of the navigation labels too; it is cast to TextView, which Button extends.
_b = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(__c.Sender(ba)));
switch (BA.switchObjectToInt(_b.getTag(),BA.ObjectToString("6"))) {
case 0: {
_offstep = (int) (0);
_off = (long) (0);
_labstatus.setText(BA.ObjectToCharSequence(__c.NumberFormat(_offstep,(int) (2),(int) (0))+":00"));
_createcalendar();
 break; }
}
;
return "";
}
public String  _togglemajorphases() throws Exception{
_major_phases = __c.Not(_major_phases);
if (_major_phases) { 
_getmajorphases();};
_listview1.setVisible(_major_phases);
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
