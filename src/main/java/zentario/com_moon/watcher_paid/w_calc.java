/*
 * Computes Moon and Sun position, rise/set, distance and force figures for one observer, and
 * formats angles and hours as text. All state lives in public static fields: _process_globals must
 * run first, because it sets the constants (_pi, _rad, _au, masses) and creates the rise/set
 * arrays that the compute methods write into. _computemoon and _computesun each get a Julian day
 * and sidereal angle, pull raw data from the AstroPlus instance _ast, then convert ecliptic to
 * equatorial to horizontal coordinates, storing results in the _m_* or _s_* fields. The conversion
 * helpers return their results through shared scratch fields (_raz, _dez, _az, _ho, _sl, _ep), so
 * each result is copied out right after the call that produced it.
 */
package zentario.com_moon.watcher_paid;

import anywheresoftware.b4a.BA;

import java.util.Arrays;

import zentario.com_astroplus.AstroPlus;

public class w_calc {
private static w_calc mostCurrent = new w_calc();
public static AstroPlus _ast = null;
public static double _m_re = 0;
public static double _m_sd = 0;
public static double _m_ln = 0;
public static double _m_lt = 0;
public static double _m_ag = 0;
public static double _m_ph = 0;
public static double _m_tf = 0;
public static double _m_gf = 0;
public static double _m_el = 0;
public static double _m_mv = 0;
public static double _m_ra = 0;
public static double _m_de = 0;
public static double _m_az = 0;
public static double _m_ho = 0;
public static double _m_me = 0;
public static double _m_le = 0;
public static double _m_lh = 0;
public static double _m_ha = 0;
public static double _m_vel = 0;
public static double _m_jd = 0;
public static double _m_pangle = 0;
public static double _m_arise = 0;
public static double _m_aset = 0;
public static double _s_re = 0;
public static double _s_sd = 0;
public static double _s_ln = 0;
public static double _s_mv = 0;
public static double _s_ra = 0;
public static double _s_de = 0;
public static double _s_az = 0;
public static double _s_ho = 0;
public static double _s_me = 0;
public static double _s_le = 0;
public static double _s_lh = 0;
public static double _s_ha = 0;
public static double _s_jd = 0;
public static double[] _m_major = null;
public static String _m_const = "";
public static String _s_const = "";
public static String _m_pop = "";
public static String[] _moon_riseset = null;
public static String[] _sun_riseset = null;
public static double _rlat = 0;
public static double _rlon = 0;
public static double _dlat = 0;
public static double _dlon = 0;
/**
 * _zt is passed unchanged to AstroPlus Moon and Sun; _dst is read only by _moontransit.
 */
public static double _zt = 0;
public static double _dst = 0;
/**
 * Each _azimuth call overwrites _az and _ho, and each _ecliptic2equator call overwrites _raz and
 * _dez, all in radians; callers copy them before the next conversion.
 */
public static double _az = 0;
public static double _ho = 0;
public static double _raz = 0;
public static double _dez = 0;
/**
 * Sidereal angle in radians in [0, 2π), stored by the compute methods from _siderealtime and read
 * by _azimuth, _objectlongitude and the hour-angle steps.
 */
public static double _sl = 0;
/**
 * Obliquity in radians, written only as a side effect of _siderealtime, so _ecliptic2equator gives
 * wrong results if called before any sidereal-time call.
 */
public static double _ep = 0;
public static double _m_per = 0;
public static double _pi = 0;
public static double _pi2 = 0;
public static double _rad = 0;
public static double _apogee = 0;
public static double _perigee = 0;
public static double _moonmean = 0;
public static double _au = 0;
public static double _gg = 0;
public static double _mea = 0;
public static double _moon_sub_s_lon = 0;
public static double _moon_sub_s_lat = 0;
public static double _moon_sub_e_lat = 0;
public static double _moon_sub_e_lon = 0;
public static double _moon_pos_ang = 0;
public static double _ang_size_earth = 0;
public static double _const_grav2 = 0;
public static double _const_mass_earth_kg = 0;
public static double _const_mass_moon_kg = 0;
public anywheresoftware.b4a.keywords.Common __c = null;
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
public zentario.com_moon.watcher_paid.slideshow_widget _slideshow_widget = null;
/**
 * The module is used only through its static members, so asking for an instance object always
 * throws.
 */
public static Object getObject() {
throw new RuntimeException("Code module does not support this method.");
}
/**
 * Reduces degrees into [0, 360) using floor, so negative input wraps upward, for example -30 gives
 * -30 - (-1)*360 = 330.
 */
public static double  _ang(anywheresoftware.b4a.BA _ba,double _d) throws Exception{
return _d-anywheresoftware.b4a.keywords.Common.Floor(_d/360)*360;}
/**
 * Quadrant-aware arctangent of y/x in radians, giving [0, 2π) when x is nonzero: x<0 adds π, and
 * x>0 with y<0 adds 2π. For example, y=-1 and x=1 gives -π/4 + 2π = 7π/4. When x is zero, atan of
 * the infinite ratio gives ±π/2 with no further adjustment, and NaN when y is also zero.
 */
public static double  _atnq(anywheresoftware.b4a.BA _ba,double _y,double _x) throws Exception{
double _at;
_at = anywheresoftware.b4a.keywords.Common.ATan(_y/_x);
if (_x<0) _at = _at+_pi;
if (_x>0 && _y<0) _at = _at+_pi2;
return _at;}
/**
 * Converts right ascension and declination (radians) into horizon coordinates. It uses the hour
 * angle _sl-_ra and the latitude _rlat, and stores the azimuth in _az and the altitude in _ho
 * instead of returning them. The altitude is the arctangent of the vertical component over the
 * horizontal length, so it stays within ±π/2.
 */
public static String  _azimuth(anywheresoftware.b4a.BA _ba,double _ra,double _de) throws Exception{
double _x = 0;
double _y = 0;
double _z = 0;
_x = -anywheresoftware.b4a.keywords.Common.Cos(_de)*anywheresoftware.b4a.keywords.Common.Sin(_sl-_ra);
_y = anywheresoftware.b4a.keywords.Common.Sin(_de)*anywheresoftware.b4a.keywords.Common.Cos(_rlat)-anywheresoftware.b4a.keywords.Common.Cos(_de)*anywheresoftware.b4a.keywords.Common.Cos(_sl-_ra)*anywheresoftware.b4a.keywords.Common.Sin(_rlat);
_z = anywheresoftware.b4a.keywords.Common.Sin(_de)*anywheresoftware.b4a.keywords.Common.Sin(_rlat)+anywheresoftware.b4a.keywords.Common.Cos(_de)*anywheresoftware.b4a.keywords.Common.Cos(_sl-_ra)*anywheresoftware.b4a.keywords.Common.Cos(_rlat);
_az = _atnq(_ba,_x,_y);
_ho = anywheresoftware.b4a.keywords.Common.ATan(_z/anywheresoftware.b4a.keywords.Common.Sqrt(_x*_x+_y*_y));
return "";}
/**
 * Fills every _m_* field for the instant _d (B4A DateTime ticks). The order matters: _siderealtime
 * sets _sl and _ep before _ecliptic2equator and _azimuth read them, and _m_re is set before
 * _subpoints, which divides by it.
 */
public static String  _computemoon(anywheresoftware.b4a.BA _ba,long _d) throws Exception{
String[] _mtf = null;
double[] _moondata = null;
Arrays.fill(new String[(int) (2)],"");
_m_jd = _ast.Julianday2(_d,0);
_sl = _siderealtime(_ba,_m_jd);
// AstroPlus takes the calendar date with degree latitude/longitude and _zt, and its first two
// returned strings are copied into the rise/set array.
_mtf = _ast.Moon(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(_d),anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_d),anywheresoftware.b4a.keywords.Common.DateTime.GetYear(_d),_dlat,_dlon,_zt);
_moon_riseset[(int) (0)] = _mtf[(int) (0)];
_moon_riseset[(int) (1)] = _mtf[(int) (1)];
_moondata = _ast.GetMoonData2(_m_jd);
_m_re = _ast.GetMoonDistance2(_m_jd);
// apparent size of the Earth seen from the Moon, in degrees
_ang_size_earth = anywheresoftware.b4a.keywords.Common.ATan(12756.2/(_m_re-1738.14))*_rad;
// Longitude and latitude are treated as radians: they feed sine and cosine directly, and they are
// multiplied by _rad for the zodiac lookup.
_m_ln = _ast.GetMoonLong2(_m_jd);
_m_lt = _ast.GetMoonLat2(_m_jd);
_subpoints(_ba,_m_ln,_m_lt,_m_jd);
_m_ph = _moondata[(int) (0)];
_m_ag = _moondata[(int) (1)];
_m_sd = _moondata[(int) (2)];
_m_el = _moondata[(int) (3)];
_m_mv = _moondata[(int) (4)];
// Both force values depend only on the centre distance _m_re in km.
_m_tf = _tidalforce(_ba,_m_re);
_m_gf = _graviforce(_ba,_m_re);
_m_pop = _ast.GetPopularMoon(_m_ag);
_m_const = _ast.GetZodiacConstellation(_m_ln*_rad);
// Results arrive through _raz/_dez and then _az/_ho, and are copied at once because the Sun
// computation reuses those fields.
_ecliptic2equator(_ba,_m_ln,_m_lt);
_m_ra = _raz;
_m_de = _dez;
_azimuth(_ba,_m_ra,_m_de);
_m_az = _az;
_m_ho = _ho;
// The formula mixes units: the Moon azimuth and declination are in radians, while _dlat is in
// degrees and goes through CosD. The result is converted to degrees.
_m_pangle = anywheresoftware.b4a.keywords.Common.ASin(anywheresoftware.b4a.keywords.Common.Sin(_m_az)*anywheresoftware.b4a.keywords.Common.CosD(_dlat)/anywheresoftware.b4a.keywords.Common.Cos(_m_de))*_rad;
// The rise/set azimuth helpers return numeric text that is parsed back here; "0" comes back when
// the declination never lets the body cross the horizon.
_m_arise = Double.parseDouble(_riseazimuth(_ba,_m_de,_rlat));
_m_aset = Double.parseDouble(_setazimuth(_ba,_m_de,_rlat));
_m_me = _maximumelevation(_ba,_m_de);
_m_le = _objectlongitude(_ba,_m_ra);
// The hour angle _sl-_m_ra lies within (-2π, 2π), so the single wrap in _correctha brings it into
// [-π, π].
_m_ha = _correctha(_ba,_sl-_m_ra);
// 173.14463348442 is the speed of light in AU per day
_m_lh = (_m_re-1738)/_au/173.14463348442*24*3600;
// Circular-orbit speed sqrt(G·M/r) with r in km, then divided by 1000. For r = 384400 the result
// is about 1018.
_m_vel = anywheresoftware.b4a.keywords.Common.Sqrt(_gg*_mea/_m_re)/1000;
return "";
}
/**
 * Same pipeline as _computemoon for the Sun, but with no subpoints, forces or rise/set azimuths.
 * The Sun data array supplies distance, then _s_sd, then _s_mv.
 */
public static String  _computesun(anywheresoftware.b4a.BA _ba,long _d) throws Exception{
String[] _mtf = null;
double[] _sundata = null;
Arrays.fill(new String[(int) (2)],"");
_s_jd = _ast.Julianday2(_d,0);
_sl = _siderealtime(_ba,_s_jd);
_mtf = _ast.Sun(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(_d),anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_d),anywheresoftware.b4a.keywords.Common.DateTime.GetYear(_d),_dlat,_dlon,_zt);
_sun_riseset[(int) (0)] = _mtf[(int) (0)];
_sun_riseset[(int) (1)] = _mtf[(int) (1)];
_sundata = _ast.GetSunData2(_s_jd);
_s_ln = _ast.GetSunLong2(_s_jd);
_s_re = _sundata[(int) (0)];
_s_sd = _sundata[(int) (1)];
_s_mv = _sundata[(int) (2)];
_s_const = _ast.GetZodiacConstellation(_s_ln*_rad);
// The Sun's ecliptic latitude is taken as zero.
_ecliptic2equator(_ba,_s_ln,0);
_s_ra = _raz;
_s_de = _dez;
_azimuth(_ba,_s_ra,_s_de);
_s_az = _az;
_s_ho = _ho;
_s_me = _maximumelevation(_ba,_s_de);
_s_le = _objectlongitude(_ba,_s_ra);
_s_ha = _correctha(_ba,_sl-_s_ra);
// _s_re is in AU here, so dividing by AU per day and multiplying by 1440 gives minutes. For
// example, 1.0 AU gives about 8.32 minutes.
_s_lh = (_s_re)/173.14463348442*24*60;
return "";
}
/**
 * Updates only _s_jd and _s_ln and leaves every other Sun field and _sl untouched.
 */
public static String  _computesunlongitude(anywheresoftware.b4a.BA _ba,long _d) throws Exception{
_s_jd = _ast.Julianday2(_d,0);
_s_ln = _ast.GetSunLong2(_s_jd);
return "";
}
/**
 * Applies at most one 2π correction in each direction, so inputs beyond ±3π would stay outside
 * [-π, π].
 */
public static double  _correctha(anywheresoftware.b4a.BA _ba,double _hangl) throws Exception{
if (_hangl<-_pi) { 
_hangl = _hangl+_pi2;};
if (_hangl>_pi) { 
_hangl = _hangl-_pi2;};
return _hangl;
}
/**
 * Formats decimal degrees as a signed degree, minute and second string, with minutes truncated and
 * seconds to one decimal. For example, 12.5125 gives degrees 12, minutes 30.75 shown as 30, and
 * seconds 45.0. Zero takes the "+" branch.
 */
public static String  _degreede(anywheresoftware.b4a.BA _ba,double _eqdec) throws Exception{
double _deg = 0;
double _min = 0;
double _sec = 0;
_deg = anywheresoftware.b4a.keywords.Common.Floor(anywheresoftware.b4a.keywords.Common.Abs(_eqdec));
_min = ((anywheresoftware.b4a.keywords.Common.Abs(_eqdec))-_deg)*60;
_sec = (_min-anywheresoftware.b4a.keywords.Common.Floor(_min))*60;
if (_eqdec>=0) { 
return "+"+anywheresoftware.b4a.keywords.Common.NumberFormat(_deg,(int) (2),(int) (0))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xb0)))+anywheresoftware.b4a.keywords.Common.NumberFormat(anywheresoftware.b4a.keywords.Common.Floor(_min),(int) (2),(int) (0))+"'"+anywheresoftware.b4a.keywords.Common.NumberFormat(_sec,(int) (2),(int) (1))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0x22)));
 }
return "-"+anywheresoftware.b4a.keywords.Common.NumberFormat(anywheresoftware.b4a.keywords.Common.Abs(_deg),(int) (2),(int) (0))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xb0)))+anywheresoftware.b4a.keywords.Common.NumberFormat(anywheresoftware.b4a.keywords.Common.Floor(_min),(int) (2),(int) (0))+"'"+anywheresoftware.b4a.keywords.Common.NumberFormat(_sec,(int) (2),(int) (1))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0x22)));
}
/**
 * Like _degreede, but rounds the minutes instead of flooring them and omits seconds. For example,
 * -7.76 gives "-07", then 45.6 rounded to 46.
 */
public static String  _degreedeshort(anywheresoftware.b4a.BA _ba,double _eqdec) throws Exception{
double _deg = 0;
double _min = 0;
_deg = anywheresoftware.b4a.keywords.Common.Floor(anywheresoftware.b4a.keywords.Common.Abs(_eqdec));
_min = ((anywheresoftware.b4a.keywords.Common.Abs(_eqdec))-_deg)*60;
if (_eqdec>=0) { 
return "+"+anywheresoftware.b4a.keywords.Common.NumberFormat(_deg,(int) (2),(int) (0))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xb0)))+anywheresoftware.b4a.keywords.Common.NumberFormat(anywheresoftware.b4a.keywords.Common.Round(_min),(int) (2),(int) (0))+"'";
 }
return "-"+anywheresoftware.b4a.keywords.Common.NumberFormat(anywheresoftware.b4a.keywords.Common.Abs(_deg),(int) (2),(int) (0))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xb0)))+anywheresoftware.b4a.keywords.Common.NumberFormat(anywheresoftware.b4a.keywords.Common.Round(_min),(int) (2),(int) (0))+"'";
}
/**
 * Divides degrees by 15 to get hours, then splits them into hours, minutes and seconds. For
 * example, 83.6 gives 5.5733 h, then 34.4 m, then 24.0 s, so "05h34m24.0s". Input is not wrapped,
 * so 360 or more gives 24 h or more.
 */
public static String  _degreera(anywheresoftware.b4a.BA _ba,double _dd) throws Exception{
double _h = 0;
double _m = 0;
double _s = 0;
_h = _dd/15.0;
_m = (_h-anywheresoftware.b4a.keywords.Common.Floor(_h))*60;
_s = (_m-anywheresoftware.b4a.keywords.Common.Floor(_m))*60;
_h = anywheresoftware.b4a.keywords.Common.Floor(_h);
return anywheresoftware.b4a.keywords.Common.NumberFormat(_h,(int) (2),(int) (0))+"h"+anywheresoftware.b4a.keywords.Common.NumberFormat(anywheresoftware.b4a.keywords.Common.Floor(_m),(int) (2),(int) (0))+"m"+anywheresoftware.b4a.keywords.Common.NumberFormat(_s,(int) (2),(int) (1))+"s";
}
/**
 * Like _degreera, but keeps fractional minutes to one decimal. For example, 83.6 gives "05h34.4m".
 */
public static String  _degreerashort(anywheresoftware.b4a.BA _ba,double _dd) throws Exception{
double _h = 0;
double _m = 0;
_h = _dd/15.0;
_m = (_h-anywheresoftware.b4a.keywords.Common.Floor(_h))*60;
_h = anywheresoftware.b4a.keywords.Common.Floor(_h);
return anywheresoftware.b4a.keywords.Common.NumberFormat(_h,(int) (2),(int) (0))+"h"+anywheresoftware.b4a.keywords.Common.NumberFormat(_m,(int) (2),(int) (1))+"m";
}
/**
 * Rotates ecliptic longitude/latitude (radians) about the x axis by the obliquity _ep into
 * equatorial coordinates. Results go to _raz, which is [0, 2π) through _atnq, and _dez; nothing is
 * returned.
 */
public static String  _ecliptic2equator(anywheresoftware.b4a.BA _ba,double _lon,double _lat) throws Exception{
double _x = 0;
double _y = 0;
double _z = 0;
_x = anywheresoftware.b4a.keywords.Common.Cos(_lat)*anywheresoftware.b4a.keywords.Common.Cos(_lon);
_y = anywheresoftware.b4a.keywords.Common.Cos(_lat)*anywheresoftware.b4a.keywords.Common.Sin(_lon)*anywheresoftware.b4a.keywords.Common.Cos(_ep)-anywheresoftware.b4a.keywords.Common.Sin(_lat)*anywheresoftware.b4a.keywords.Common.Sin(_ep);
_z = anywheresoftware.b4a.keywords.Common.Cos(_lat)*anywheresoftware.b4a.keywords.Common.Sin(_lon)*anywheresoftware.b4a.keywords.Common.Sin(_ep)+anywheresoftware.b4a.keywords.Common.Sin(_lat)*anywheresoftware.b4a.keywords.Common.Cos(_ep);
_raz = _atnq(_ba,_y,_x);
_dez = anywheresoftware.b4a.keywords.Common.ATan(_z/(anywheresoftware.b4a.keywords.Common.Sqrt(_x*_x+_y*_y)));
return "";
}
/**
 * Newton's attraction G·M·m/r² with r in km; dividing by 1e6 converts km² to m², and the result is
 * then scaled by a fixed divisor.
 */
public static double  _graviforce(anywheresoftware.b4a.BA _ba,double _re) throws Exception{
return (_const_grav2 *(_const_mass_earth_kg*_const_mass_moon_kg)/anywheresoftware.b4a.keywords.Common.Power(_re,2)/1000000/1.9824272134381443E+20);
}
/**
 * Formats signed hours as hh:mm with minutes truncated. For example, -1.75 gives "-01:45", and
 * 2.999 gives "02:59".
 */
public static String  _hours2hhmm_colon(anywheresoftware.b4a.BA _ba,double _hours) throws Exception{
double _h = 0;
double _m = 0;
_h = anywheresoftware.b4a.keywords.Common.Floor(anywheresoftware.b4a.keywords.Common.Abs(_hours));
_m = (anywheresoftware.b4a.keywords.Common.Abs(_hours)-_h)*60;
if (_hours>=0) { 
return anywheresoftware.b4a.keywords.Common.NumberFormat(_h,(int) (2),(int) (0))+":"+anywheresoftware.b4a.keywords.Common.NumberFormat(anywheresoftware.b4a.keywords.Common.Floor(_m),(int) (2),(int) (0));
 }
return "-"+anywheresoftware.b4a.keywords.Common.NumberFormat(_h,(int) (2),(int) (0))+":"+anywheresoftware.b4a.keywords.Common.NumberFormat(anywheresoftware.b4a.keywords.Common.Floor(_m),(int) (2),(int) (0));
}
/**
 * Same split as _hours2hhmm_colon, with "h" and "m" suffixes. For example, 1.5 gives "01h30m".
 */
public static String  _hours2hhmm_hm(anywheresoftware.b4a.BA _ba,double _hours) throws Exception{
double _h = 0;
double _m = 0;
_h = anywheresoftware.b4a.keywords.Common.Floor(anywheresoftware.b4a.keywords.Common.Abs(_hours));
_m = (anywheresoftware.b4a.keywords.Common.Abs(_hours)-_h)*60;
if (_hours>=0) { 
return anywheresoftware.b4a.keywords.Common.NumberFormat(_h,(int) (2),(int) (0))+"h"+anywheresoftware.b4a.keywords.Common.NumberFormat(anywheresoftware.b4a.keywords.Common.Floor(_m),(int) (2),(int) (0))+"m";
 }
return "-"+anywheresoftware.b4a.keywords.Common.NumberFormat(_h,(int) (2),(int) (0))+"h"+anywheresoftware.b4a.keywords.Common.NumberFormat(anywheresoftware.b4a.keywords.Common.Floor(_m),(int) (2),(int) (0))+"m";
}
/**
 * Wraps hours into [0, 24). For example, -2 gives 22, and 26.5 gives 2.5.
 */
public static double  _hrs(anywheresoftware.b4a.BA _ba,double _x) throws Exception{
return _x-24*anywheresoftware.b4a.keywords.Common.Floor(_x/24);
}
/**
 * Peak altitude in degrees at meridian transit, using _dlat in degrees and the declination in
 * radians. For example, latitude 35 and declination 20° give 75; latitude 10 and declination 20°
 * give 100, which folds back to 80. For southern latitudes, -35 and -20° give 75.
 */
public static double  _maximumelevation(anywheresoftware.b4a.BA _ba,double _objectde) throws Exception{
double _mh = 0;
if (_dlat>0) { 
_mh = 90-_dlat+_rad*_objectde;
 }else {
_mh = 90+_dlat-_rad*_objectde;
 };
if (_mh>90) { 
_mh = 90-(_mh-90);};
return _mh;
}
/**
 * Converts a radian longitude to hours, scales it by 1.0366667, and shows 12 - lt + _dst wrapped
 * to a day. For example, 0.5 rad gives 1.910 h, then 1.980, so "10:01" when _dst is 0. If |lt| is
 * not below 12 - _dst, it returns "--:--".
 */
public static String  _moontransit(anywheresoftware.b4a.BA _ba,double _longitude) throws Exception{
double _lt = 0;
_lt = _rad*_longitude/15;
_lt = _lt+0.0366667*_lt;
if (anywheresoftware.b4a.keywords.Common.Abs(_lt)<12-_dst) { 
return _hours2hhmm_colon(_ba,_hrs(_ba,12-_lt+_dst));
 }
return "--:--";
}
/**
 * Hours the body spends below the horizon, from the hour-angle cosine -tan(lat)·tan(dec). A body
 * that never sets gives 0, one that never rises gives 24, and declination 0 gives acos(0) = 90°,
 * so 24 - 12 = 12.
 */
public static double  _nightduration(anywheresoftware.b4a.BA _ba,double _de) throws Exception{
double _cha = 0;
_cha = -anywheresoftware.b4a.keywords.Common.Tan(_rlat)*anywheresoftware.b4a.keywords.Common.Tan(_de);
if (_cha<-1) { 
return 0;}
if (_cha>1) { 
return 24;}
return 24-anywheresoftware.b4a.keywords.Common.ACos(_cha)*2*_rad/15;
}
/**
 * Angular distance in degrees between the body's meridian and the observer's longitude. The angle
 * is wrapped to [0, 2π), then to [-π, π], then its absolute value is taken, so the result lies in
 * [0, 180].
 */
public static double  _objectlongitude(anywheresoftware.b4a.BA _ba,double _ra) throws Exception{
double _ol = 0;
_ol = _pai(_ba,_sl-_ra-_rlon);
if (_ol>_pi) { 
_ol = _ol-_pi2;};
if (_ol<-_pi) { 
_ol = _ol+_pi2;};
return anywheresoftware.b4a.keywords.Common.Abs(_ol*_rad);
}
/**
 * Radian counterpart of _ang: wraps into [0, 2π) using floor, so negative input wraps upward.
 */
public static double  _pai(anywheresoftware.b4a.BA _ba,double _p) throws Exception{
return _p-anywheresoftware.b4a.keywords.Common.Floor(_p/_pi2)*_pi2;
}
/**
 * Resets every output field to zero or empty, creates the two-element rise/set arrays, and sets
 * the constants the formulas depend on. It must run before any compute method, otherwise _pi, _rad
 * and _au are zero and the rise/set arrays are null.
 */
public static String  _process_globals() throws Exception{
_ast = new zentario.com_astroplus.AstroPlus();
_m_re = 0;
_m_sd = 0;
_m_ln = 0;
_m_lt = 0;
_m_ag = 0;
_m_ph = 0;
_m_tf = 0;
_m_gf = 0;
_m_el = 0;
_m_mv = 0;
_m_ra = 0;
_m_de = 0;
_m_az = 0;
_m_ho = 0;
_m_me = 0;
_m_le = 0;
_m_lh = 0;
_m_ha = 0;
_m_vel = 0;
_m_jd = 0;
_m_pangle = 0;
_m_arise = 0;
_m_aset = 0;
_s_re = 0;
_s_sd = 0;
_s_ln = 0;
_s_mv = 0;
_s_ra = 0;
_s_de = 0;
_s_az = 0;
_s_ho = 0;
_s_me = 0;
_s_le = 0;
_s_lh = 0;
_s_ha = 0;
_s_jd = 0;
_m_major = new double[(int) (4)];
_m_const = "";
_s_const = "";
_m_pop = "";
_moon_riseset = new String[(int) (2)];
Arrays.fill(_moon_riseset,"");
_sun_riseset = new String[(int) (2)];
Arrays.fill(_sun_riseset,"");
// observer latitude/longitude in radians
_rlat = 0;
_rlon = 0;
// observer latitude/longitude in degrees
_dlat = 0;
_dlon = 0;
_zt = 0;
_dst = 0;
_az = 0;
_ho = 0;
_raz = 0;
_dez = 0;
_sl = 0;
_ep = 0;
_m_per = 29.5305888531;
_pi = 3.141592653589793;
_pi2 = 2*_pi;
_rad = 180/_pi;
_apogee = 406700;
_perigee = 356300;
_moonmean = 384399;
_au = 0;
_au = 1.49597870691E08;
_gg = 0;
_gg = anywheresoftware.b4a.keywords.Common.Power(10,-8)*6.672;
_mea = 0;
_mea = anywheresoftware.b4a.keywords.Common.Power(10,24)*5.9736;
_moon_sub_s_lon = 0.0;
_moon_sub_s_lat = 0.0;
_moon_sub_e_lat = 0.0;
_moon_sub_e_lon = 0.0;
_moon_pos_ang = 0.0;
_ang_size_earth = 0.0;
_const_grav2 = anywheresoftware.b4a.keywords.Common.Power(10,-11)*(6.67384);
_const_mass_earth_kg = 5.9736E+24;
_const_mass_moon_kg = 7.347673E+22;
return "";
}
/**
 * Rise azimuth in degrees from the arccosine of sin(dec)/cos(lat); declination 0 gives 90. The
 * _rlat parameter shadows the static field of the same name, so the caller chooses which latitude
 * is used. When |ratio| > 1 the body never crosses the horizon and "0" is returned.
 */
public static String  _riseazimuth(anywheresoftware.b4a.BA _ba,double _dec,double _rlat) throws Exception{
double _cha = 0;
_cha = anywheresoftware.b4a.keywords.Common.Sin(_dec)/anywheresoftware.b4a.keywords.Common.Cos(_rlat);
if (anywheresoftware.b4a.keywords.Common.Abs(_cha)>1) { 
return BA.NumberToString(0);}
return BA.NumberToString(anywheresoftware.b4a.keywords.Common.ACos(_cha)*_rad);
}
/**
 * Mirror of _riseazimuth: 360 minus the same angle, so declination 0 gives 270, with the same "0"
 * result when the ratio is out of range.
 */
public static String  _setazimuth(anywheresoftware.b4a.BA _ba,double _dec,double _rlat) throws Exception{
double _cha = 0;
_cha = anywheresoftware.b4a.keywords.Common.Sin(_dec)/anywheresoftware.b4a.keywords.Common.Cos(_rlat);
if (anywheresoftware.b4a.keywords.Common.Abs(_cha)>1) { 
return BA.NumberToString(0);};
return BA.NumberToString(360-anywheresoftware.b4a.keywords.Common.ACos(_cha)*_rad);
}
/**
 * Returns the sidereal angle in radians in [0, 2π), including the longitude field of the widget
 * module converted from degrees. It also sets _ep for the same instant, which is why each compute
 * method calls it before converting coordinates.
 */
public static double  _siderealtime(anywheresoftware.b4a.BA _ba,double _jd) throws Exception{
double _d = 0;
double _t = 0;
// days since 2000-01-01 12:00
_d = _jd-2451545.0;
_t = (0.00074074+_d)/36525.0;
// obliquity of the ecliptic
_ep = (23.4392911-0.0130041*_t-1.63888e-07*_t*_t+5.03611e-07*_t*_t*_t)/_rad;
return _pai(_ba,280.46061837/_rad+360.98564736629/_rad*_d+0.000387933*_t*_t-_t*_t*_t/3.871E07+zentario.com_moon.watcher_paid.widget._lon/_rad);
}
/**
 * Computes, for the given radian ecliptic longitude/latitude and Julian day, the lunar
 * latitude/longitude of the sub-Earth and sub-solar points plus a position angle, all in degrees,
 * and writes them into the _moon_sub_* and _moon_pos_ang fields. It reads _m_re, so _m_re must
 * already hold the current distance.
 */
public static String  _subpoints(anywheresoftware.b4a.BA _ba,double _l0,double _b0,double _jd0) throws Exception{
double _d = 0;
double _t = 0;
double _i = 0;
double _ll = 0;
double _ff = 0;
double _sinz = 0;
double _x = 0;
double _y = 0;
double _eps = 0;
double[] _sun = null;
double _s0 = 0;
double _distratio = 0;
double _s0s = 0;
double _b0s = 0;
// selenographic coordinates of the sub-Earth and sub-solar points
_d = _jd0-2451545.0;
_t = (_d+0.00074074)/36525;
_i = 1.5424/_rad;
// The node angle is reduced in degrees before conversion, while _ff is left unreduced, which only
// matters to the trigonometric functions, not to the results.
_ll = _ang(_ba,125.044522-1934.136261*_t)/_rad;
_ff = (483202.01753*_t+93.2721-0.003403*_t*_t)/_rad;
_sinz = -anywheresoftware.b4a.keywords.Common.Cos(_i)*anywheresoftware.b4a.keywords.Common.Sin(_b0)+anywheresoftware.b4a.keywords.Common.Sin(_i)*anywheresoftware.b4a.keywords.Common.Cos(_b0)*anywheresoftware.b4a.keywords.Common.Sin(_ll-_l0);
_moon_sub_e_lat = anywheresoftware.b4a.keywords.Common.ASin(_sinz)*_rad;
_x = -anywheresoftware.b4a.keywords.Common.Sin(_b0)*anywheresoftware.b4a.keywords.Common.Sin(_i)-anywheresoftware.b4a.keywords.Common.Cos(_b0)*anywheresoftware.b4a.keywords.Common.Cos(_i)*anywheresoftware.b4a.keywords.Common.Sin(_ll-_l0);
_y = anywheresoftware.b4a.keywords.Common.Cos(_b0)*anywheresoftware.b4a.keywords.Common.Cos(_ll-_l0);
// Shifts values above 350 down by 360, so the sub-Earth longitude lies in (-10, 350]; for example,
// 355 becomes -5.
_moon_sub_e_lon = _pai(_ba,anywheresoftware.b4a.keywords.Common.ATan2(_x,_y)-_ff)*_rad;
if (_moon_sub_e_lon>350) { 
_moon_sub_e_lon = _moon_sub_e_lon-360;};
// Recomputes the obliquity locally for _jd0, so this method does not depend on _ep from a prior
// _siderealtime call.
_eps = (23.4392911-0.0130041*_t-1.63888e-07*_t*_t+5.03611e-07*_t*_t*_t)/_rad;
_x = anywheresoftware.b4a.keywords.Common.Cos(_ll-_l0)*anywheresoftware.b4a.keywords.Common.Sin(_i)/(anywheresoftware.b4a.keywords.Common.Cos(_b0)*anywheresoftware.b4a.keywords.Common.Cos(_i)+anywheresoftware.b4a.keywords.Common.Sin(_b0)*anywheresoftware.b4a.keywords.Common.Sin(_i)*anywheresoftware.b4a.keywords.Common.Sin(_ll-_l0))+anywheresoftware.b4a.keywords.Common.Sin(_eps)*anywheresoftware.b4a.keywords.Common.Cos(_l0)/(anywheresoftware.b4a.keywords.Common.Sin(_eps)*anywheresoftware.b4a.keywords.Common.Sin(_b0)*anywheresoftware.b4a.keywords.Common.Sin(_l0)-anywheresoftware.b4a.keywords.Common.Cos(_eps)*anywheresoftware.b4a.keywords.Common.Cos(_b0));
_moon_pos_ang = anywheresoftware.b4a.keywords.Common.ATan(_x)*_rad;
if (_moon_pos_ang<0) { 
_moon_pos_ang = _moon_pos_ang+360;};
_sun = _ast.GetSunData2(_jd0);
_s0 = _ast.GetSunLong2(_jd0);
// Moon distance relative to Sun distance, both in km
_distratio = _m_re/(_sun[(int) (0)]*_au);
// The sub-solar direction is the Sun's longitude turned half a turn, with a small correction
// proportional to the Moon-to-Sun distance ratio; the latitude is scaled by the same ratio.
_s0s = _pi+_s0+_distratio*anywheresoftware.b4a.keywords.Common.Cos(_b0)*anywheresoftware.b4a.keywords.Common.Sin(_s0-_l0);
_b0s = _distratio*_b0;
_sinz = -anywheresoftware.b4a.keywords.Common.Cos(_i)*anywheresoftware.b4a.keywords.Common.Sin(_b0s)+anywheresoftware.b4a.keywords.Common.Sin(_i)*anywheresoftware.b4a.keywords.Common.Cos(_b0s)*anywheresoftware.b4a.keywords.Common.Sin(_ll-_s0s);
_moon_sub_s_lat = anywheresoftware.b4a.keywords.Common.ASin(_sinz)*_rad;
_x = -anywheresoftware.b4a.keywords.Common.Sin(_b0s)*anywheresoftware.b4a.keywords.Common.Sin(_i)-anywheresoftware.b4a.keywords.Common.Cos(_b0s)*anywheresoftware.b4a.keywords.Common.Cos(_i)*anywheresoftware.b4a.keywords.Common.Sin(_ll-_s0s);
_y = anywheresoftware.b4a.keywords.Common.Cos(_b0s)*anywheresoftware.b4a.keywords.Common.Cos(_ll-_s0s);
// _pai yields [0, 360) after conversion, so one subtraction above 180 brings the sub-solar
// longitude into (-180, 180].
_moon_sub_s_lon = _pai(_ba,anywheresoftware.b4a.keywords.Common.ATan2(_x,_y)-_ff)*_rad;
if (_moon_sub_s_lon>180) { 
_moon_sub_s_lon = _moon_sub_s_lon-360;};
if (_moon_sub_s_lon<-180) { 
_moon_sub_s_lon = _moon_sub_s_lon+360;};
return "";
}
/**
 * Differential pull 2·G·M·m/r³ with r in km, multiplied by 6378.137, divided by 1e6 for km-to-m
 * conversion, and then scaled by a fixed divisor.
 */
public static double  _tidalforce(anywheresoftware.b4a.BA _ba,double _height) throws Exception{
return (_const_grav2*2*_const_mass_earth_kg*_const_mass_moon_kg/anywheresoftware.b4a.keywords.Common.Power(_height,3)*6378.137/1000000/6.578681193154364E18);
}
}
