/*
 * Computes the moon's and sun's position, distance and related quantities for a saved observer
 * location, and formats angles and hours as text. All state lives in static fields:
 * _process_globals sets constants and allocates arrays, _loadlocation fills the observer latitude,
 * longitude and zone offset, and then _computemoon or _computesun fill the m_ or s_ result fields.
 * Each of those two derives a Julian day through the AstroPlus object and calls _siderealtime,
 * which also sets the obliquity _ep. It then converts ecliptic to equatorial coordinates in
 * _raz/_dez, converts those to horizontal ones in _az/_ho, and copies these shared scratch values
 * into its own fields. Angles are carried in radians and turned into degrees with _rad; the
 * formatting helpers take degrees or hours.
 */
package zentario.com_moon.watcher_paid;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.phone.Phone;

import java.util.Arrays;

import zentario.com_astroplus.AstroPlus;
import zentario.com_nz177jp.astro_galilean.library.language;

public class AstroCalculator {
private static AstroCalculator mostCurrent = new AstroCalculator();
/**
 * AstroPlus engine behind every Julian day, rise/set, distance and longitude lookup here; it is
 * null until _process_globals runs, so a compute call made before that fails.
 */
public static AstroPlus _ast = null;
public static Phone.PhoneSensors _sensors = null;
public static boolean _has_magnetic = false;
public static boolean _has_gyro = false;
public static boolean _has_orientation = false;
public static boolean _has_pressure = false;
public static boolean _has_temperature = false;
public static boolean _has_proximity = false;
public static boolean _has_light = false;
public static boolean _has_accelerometer = false;
public static Phone _phn = null;
/**
 * Moon results, written together by _computemoon; they stay in radians except _m_me, _m_le,
 * _m_pangle, _m_arise and _m_aset, which are converted to degrees.
 */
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
/**
 * Sun results, written by _computesun; _s_ln and _s_jd alone are also refreshed by
 * _computesunlongitude. _s_me and _s_le are in degrees, the angles beside them in radians.
 */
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
/**
 * Two-element rise/set text arrays allocated in _process_globals; the compute methods copy into
 * them element by element, so the arrays must exist first.
 */
public static String[] _moon_riseset = null;
public static String[] _sun_riseset = null;
/**
 * Observer position: _dlat/_dlon are in degrees as read from the file, _rlat/_rlon are the same
 * values in radians, and _zt is the zone offset in hours with _dst included.
 */
public static double _rlat = 0;
public static double _rlon = 0;
public static double _dlat = 0;
public static double _dlon = 0;
public static double _zt = 0;
public static double _dst = 0;
/**
 * Scratch outputs shared by the moon and sun paths: _ecliptic2equator writes _raz/_dez and
 * _azimuth writes _az/_ho, so each compute method copies them out before the other path can
 * overwrite them.
 */
public static double _az = 0;
public static double _ho = 0;
public static double _raz = 0;
public static double _dez = 0;
/**
 * _sl (local sidereal angle) and _ep (obliquity) are both written by _siderealtime in radians and
 * must be current before _ecliptic2equator, _azimuth or _zenithlongitude runs.
 */
public static double _sl = 0;
public static double _ep = 0;
public static double _m_per = 0;
public static double _pi = 0;
public static double _pi2 = 0;
/**
 * Degrees per radian (180/π): multiply by it to get degrees, divide by it to get radians. It stays
 * 0 until _process_globals runs.
 */
public static double _rad = 0;
public static double _apogee = 0;
public static double _perigee = 0;
public static double _moonmean = 0;
public static double _au = 0;
public static double _gg = 0;
public static double _mea = 0;
/**
 * Outputs of _subpoints, all in degrees; the sub-earth longitude lies in (-10, 350], the sub-solar
 * longitude in [-180, 180] and the position angle in [0, 360).
 */
public static double _moon_sub_s_lon = 0;
public static double _moon_sub_s_lat = 0;
public static double _moon_sub_e_lat = 0;
public static double _moon_sub_e_lon = 0;
public static double _moon_pos_ang = 0;
public static double _ang_size_earth = 0;
public static double _const_grav2 = 0;
public static double _const_mass_earth_kg = 0;
public static double _const_mass_moon_kg = 0;
public static double _const_mass_sun_kg = 0;
public static double _const_radius_earth = 0;
/**
 * Two holders created in _process_globals but not initialized there, so their flags stay false and
 * their arrays null until Initialize is called.
 */
public static _globject _obj1 = null;
public static _globject _obj2 = null;
/**
 * Always throws, so this module cannot be handed out as an object; callers use its static members
 * directly.
 */
public static Object getObject() {
throw new RuntimeException("Code module does not support this method.");
}
/**
 * Wraps degrees into [0, 360) by floor division, so negative values wrap upward: -30 gives 330 and
 * 725 gives 5.
 */
public static double _ang(BA ba,double _val) throws Exception{
return (_val-anywheresoftware.b4a.keywords.Common.Floor(_val/(double)360)*360);
}
/**
 * Arctangent of y/x moved into the correct quadrant: x<0 adds π, and x>0 with y<0 adds 2π. For
 * y=-1, x=-1 the raw π/4 becomes 5π/4; for y=-1, x=1 the raw -π/4 becomes 7π/4. When x is zero the
 * division gives an infinity, and ATan returns ±π/2 unadjusted.
 */
public static double _atnq(BA ba,double _y,double _x) throws Exception{
double _ret = 0;
_ret = anywheresoftware.b4a.keywords.Common.ATan(_y/(double)_x);
if (_x<0) { 
_ret = _ret+_pi;};
if (_x>0 && _y<0) { 
_ret = _ret+_pi2;};
return _ret;
}
/**
 * Converts equatorial coordinates (k right ascension, d declination, both radians) to horizontal
 * ones, using hour angle _sl-k and latitude _rlat, so _siderealtime must have run first. Azimuth
 * counts from north toward east through _atnq and goes to _az; altitude goes to _ho. The returned
 * string is always empty.
 */
public static String _azimuth(BA ba,double _k,double _d) throws Exception{
double _m = 0;
double _n = 0;
double _i = 0;
_m = -anywheresoftware.b4a.keywords.Common.Cos(_d)*anywheresoftware.b4a.keywords.Common.Sin(_sl-_k);
_n = anywheresoftware.b4a.keywords.Common.Sin(_d)*anywheresoftware.b4a.keywords.Common.Cos(_rlat)-anywheresoftware.b4a.keywords.Common.Cos(_d)*anywheresoftware.b4a.keywords.Common.Cos(_sl-_k)*anywheresoftware.b4a.keywords.Common.Sin(_rlat);
_i = anywheresoftware.b4a.keywords.Common.Sin(_d)*anywheresoftware.b4a.keywords.Common.Sin(_rlat)+anywheresoftware.b4a.keywords.Common.Cos(_d)*anywheresoftware.b4a.keywords.Common.Cos(_sl-_k)*anywheresoftware.b4a.keywords.Common.Cos(_rlat);
// Worked: on the meridian (k = _sl) with d below the latitude, m is 0 and n is negative, so _atnq
// returns π, which is due south.
_az = _atnq(ba,_m,_n);
// Altitude is the z component over the horizontal length, so it stays within ±π/2 and needs no
// quadrant fix.
_ho = anywheresoftware.b4a.keywords.Common.ATan(_i/(double)anywheresoftware.b4a.keywords.Common.Sqrt(_m*_m+_n*_n));
return "";
}
/**
 * Fills the moon result fields and _moon_riseset for the given instant; the returned string is
 * always empty.
 */
public static String _computemoon(BA ba,long _date) throws Exception{
String[] _rs = null;
double[] _md = null;
_rs = new String[(int) (2)];
Arrays.fill(_rs,"");
// The Julian day comes first because it feeds sidereal time, every AstroPlus lookup and
// _subpoints.
_m_jd = _ast.Julianday2(_date,0);
// This call also sets _ep, which _ecliptic2equator below depends on.
_sl = _siderealtime(ba,_m_jd);
_rs = _ast.Moon(DateTime.GetDayOfMonth(_date),DateTime.GetMonth(_date),DateTime.GetYear(_date),_dlat,_dlon,_zt);
_moon_riseset[(int) (0)] = _rs[(int) (0)];
_moon_riseset[(int) (1)] = _rs[(int) (1)];
_md = _ast.GetMoonData2(_m_jd);
// The distance must be stored before _subpoints, which reads _m_re for its distance ratio, and
// before the force, light-time and speed steps.
_m_re = _ast.GetMoonDistance2(_m_jd);
_ang_size_earth = anywheresoftware.b4a.keywords.Common.ATan(12756.2/(double)(_m_re-1738.14))*_rad;
_m_ln = _ast.GetMoonLong2(_m_jd);
_m_lt = _ast.GetMoonLat2(_m_jd);
_subpoints(ba,_m_ln,_m_lt,_m_jd);
_m_ph = _md[(int) (0)];
_m_ag = _md[(int) (1)];
_m_sd = _md[(int) (2)];
_m_el = _md[(int) (3)];
_m_mv = _md[(int) (4)];
// Both forces depend only on the distance just read.
_m_tf = _tidalforce(ba,_m_re);
_m_gf = _graviforce(ba,_m_re);
_m_pop = _ast.GetPopularMoon(_m_ag);
// Here _m_ln is passed in degrees, while the geometric steps below use it in radians.
_m_const = _ast.GetZodiacConstellation(_m_ln*_rad);
// Ecliptic to equatorial (needs _ep) into _raz/_dez, then to horizontal (needs _sl) into _az/_ho;
// the values are copied out at once because _computesun reuses the same fields.
_ecliptic2equator(ba,_m_ln,_m_lt);
_azimuth(ba,_raz,_dez);
_m_ra = _raz;
_m_de = _dez;
_m_az = _az;
_m_ho = _ho;
// Units are mixed: _m_az and _m_de are radians, while CosD takes _dlat in degrees. The result is
// converted to degrees.
_m_pangle = anywheresoftware.b4a.keywords.Common.ASin(anywheresoftware.b4a.keywords.Common.Sin(_m_az)*anywheresoftware.b4a.keywords.Common.CosD(_dlat)/(double)anywheresoftware.b4a.keywords.Common.Cos(_m_de))*_rad;
// The helpers return text, so the value is parsed back; a declination that never reaches the
// horizon yields "0", giving 0 here.
_m_arise = Double.parseDouble(_riseazimuth(ba,_m_de,_rlat));
_m_aset = Double.parseDouble(_setazimuth(ba,_m_de,_rlat));
_m_me = _maximumelevation(ba,_m_de);
_m_le = _zenithlongitude(ba,_m_ra);
// _sl and _m_ra normally both lie in [0, 2π), so their difference fits the single wrap in
// _correctha.
_m_ha = _correctha(ba,_sl-_m_ra);
// light travel time in seconds (speed of light in AU per day)
_m_lh = ((_m_re-1738)/(double)_au/173.14463348442*24*3600);
// Circular-orbit speed sqrt(G·M/r) built from _gg and _mea and scaled by 1/1000; _m_re = 384399
// gives about 1018.
_m_vel = anywheresoftware.b4a.keywords.Common.Sqrt(_gg*_mea/(double)_m_re)/(double)1000;
return "";
}
/**
 * Sun counterpart of _computemoon: the same sequence of Julian day, sidereal time, conversion and
 * copy-out, filling the _s_ fields and _sun_riseset.
 */
public static String _computesun(BA ba,long _date) throws Exception{
String[] _se = null;
double[] _sd = null;
_se = new String[(int) (2)];
Arrays.fill(_se,"");
_s_jd = _ast.Julianday2(_date,0);
_sl = _siderealtime(ba,_s_jd);
_se = _ast.Sun(DateTime.GetDayOfMonth(_date),DateTime.GetMonth(_date),DateTime.GetYear(_date),_dlat,_dlon,_zt);
_sun_riseset[(int) (0)] = _se[(int) (0)];
_sun_riseset[(int) (1)] = _se[(int) (1)];
_sd = _ast.GetSunData2(_s_jd);
_s_ln = _ast.GetSunLong2(_s_jd);
_s_re = _sd[(int) (0)];
_s_sd = _sd[(int) (1)];
_s_mv = _sd[(int) (2)];
_s_const = _ast.GetZodiacConstellation(_s_ln*_rad);
// Latitude 0: the sun is taken to lie on the ecliptic.
_ecliptic2equator(ba,_s_ln,0);
_azimuth(ba,_raz,_dez);
_s_ra = _raz;
_s_de = _dez;
_s_az = _az;
_s_ho = _ho;
_s_me = _maximumelevation(ba,_s_de);
_s_le = _zenithlongitude(ba,_s_ra);
_s_ha = _correctha(ba,_sl-_s_ra);
// light travel time in minutes (speed of light in AU per day)
_s_lh = (_s_re/173.14463348442*24*60);
return "";
}
/**
 * Lighter path that refreshes only _s_jd and _s_ln; it leaves _sl, _ep and the other sun fields as
 * they were.
 */
public static String _computesunlongitude(BA ba,long _date) throws Exception{
_s_jd = _ast.Julianday2(_date,0);
_s_ln = _ast.GetSunLong2(_s_jd);
return "";
}
/**
 * Brings an hour angle into [-π, π] with at most one 2π shift, so the input must lie within ±3π;
 * the difference of two [0, 2π) angles always does. Example: 5 rad becomes 5 - 6.283 = -1.283.
 */
public static double _correctha(BA ba,double _h) throws Exception{
if (_h<-_pi) { 
_h = _h+_pi2;
 };
if (_h>_pi) { 
_h = _h-_pi2;
 };
return _h;
}
/**
 * Hours the object stays above the horizon, for declination _dz in radians. The rise hour angle
 * from cos H0 = -tan(lat)·tan(dec) is doubled and divided by 15°/h. Below -1 the object never sets
 * (24); above 1 it never rises (0). Worked: latitude 45° with declination 23.44° gives cha ≈
 * -0.4335 and H0 ≈ 115.7°, so about 15.4 h; at the equator cha is 0 and the result is 12 h.
 */
public static double _dayduration(BA ba,double _dz) throws Exception{
double _cha = 0;
_cha = -anywheresoftware.b4a.keywords.Common.Tan(_rlat)*anywheresoftware.b4a.keywords.Common.Tan(_dz);
if (_cha<-1) { 
return 24;
 }else if(_cha>1) { 
return 0;
 }else {
return (anywheresoftware.b4a.keywords.Common.ACos(_cha)*2*_rad/(double)15);
 }
}
/**
 * Formats signed degrees as degrees, minutes and seconds, with two-digit fields and one decimal on
 * seconds, marked by the degree sign (0xB0) and a double quote (34). The sign is prefixed
 * separately and the parts are built from the absolute value, so -0.5 keeps its minus as
 * -00°30'00.0. Worked: 12.5 gives a=12, b=30, c=0, shown as +12°30'00.0 and a closing double
 * quote.
 */
public static String _degreede(BA ba,double _deg) throws Exception{
double _a = 0;
double _b = 0;
double _c = 0;
_a = anywheresoftware.b4a.keywords.Common.Floor(anywheresoftware.b4a.keywords.Common.Abs(_deg));
_b = (anywheresoftware.b4a.keywords.Common.Abs(_deg)-_a)*60;
_c = (_b-anywheresoftware.b4a.keywords.Common.Floor(_b))*60;
if (_deg>=0) { 
return "+"+anywheresoftware.b4a.keywords.Common.NumberFormat(_a,2,0)+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0x00b0)))+anywheresoftware.b4a.keywords.Common.NumberFormat(anywheresoftware.b4a.keywords.Common.Floor(_b),2,0)+"'"+anywheresoftware.b4a.keywords.Common.NumberFormat(_c,2,1)+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (34)));
 }else {
return "-"+anywheresoftware.b4a.keywords.Common.NumberFormat(anywheresoftware.b4a.keywords.Common.Abs(_a),2,0)+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0x00b0)))+anywheresoftware.b4a.keywords.Common.NumberFormat(anywheresoftware.b4a.keywords.Common.Floor(_b),2,0)+"'"+anywheresoftware.b4a.keywords.Common.NumberFormat(_c,2,1)+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (34)));
 }
}
/**
 * Short form with minutes rounded to whole numbers and no seconds: 12.25 gives +12°15'.
 */
public static String _degreedeshort(BA ba,double _deg) throws Exception{
double _a = 0;
double _b = 0;
_a = anywheresoftware.b4a.keywords.Common.Floor(anywheresoftware.b4a.keywords.Common.Abs(_deg));
_b = (anywheresoftware.b4a.keywords.Common.Abs(_deg)-_a)*60;
if (_deg>=0) { 
return "+"+anywheresoftware.b4a.keywords.Common.NumberFormat(_a,2,0)+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0x00b0)))+anywheresoftware.b4a.keywords.Common.NumberFormat(anywheresoftware.b4a.keywords.Common.Round(_b),2,0)+"'";
 }else {
return "-"+anywheresoftware.b4a.keywords.Common.NumberFormat(anywheresoftware.b4a.keywords.Common.Abs(_a),2,0)+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0x00b0)))+anywheresoftware.b4a.keywords.Common.NumberFormat(anywheresoftware.b4a.keywords.Common.Round(_b),2,0)+"'";
 }
}
/**
 * Formats degrees as hours, minutes and seconds by dividing by 15: 187.5 gives a=12.5, shown as
 * 12h30m00.0s. The input is expected in degrees, not radians.
 */
public static String _degreera(BA ba,double _deg) throws Exception{
double _a = 0;
double _b = 0;
double _c = 0;
_a = _deg/(double)15;
_b = anywheresoftware.b4a.keywords.Common.Floor(_a);
_c = (_a-_b)*60;
_c = (_c-anywheresoftware.b4a.keywords.Common.Floor(_c))*60;
return anywheresoftware.b4a.keywords.Common.NumberFormat(_b,2,0)+"h"+anywheresoftware.b4a.keywords.Common.NumberFormat(anywheresoftware.b4a.keywords.Common.Floor((_a-_b)*60),2,0)+"m"+anywheresoftware.b4a.keywords.Common.NumberFormat(_c,2,1)+"s";
}
/**
 * Same division by 15, but minutes keep one decimal and seconds are dropped: 187.5 gives 12h30.0m.
 */
public static String _degreerashort(BA ba,double _deg) throws Exception{
double _a = 0;
double _b = 0;
_a = _deg/(double)15;
_b = anywheresoftware.b4a.keywords.Common.Floor(_a);
return anywheresoftware.b4a.keywords.Common.NumberFormat(_b,2,0)+"h"+anywheresoftware.b4a.keywords.Common.NumberFormat((_a-_b)*60,2,1)+"m";
}
/**
 * Rotates ecliptic coordinates (radians) about the x axis by the obliquity _ep, writing right
 * ascension to _raz through _atnq and declination to _dez. Only _siderealtime sets _ep, so it must
 * run first. Worked: longitude π/2 on the ecliptic gives x≈0, y=cos ep and z=sin ep, hence right
 * ascension π/2 and a declination equal to ep.
 */
public static String _ecliptic2equator(BA ba,double _ln,double _lt) throws Exception{
double _x = 0;
double _y = 0;
double _z = 0;
_x = anywheresoftware.b4a.keywords.Common.Cos(_lt)*anywheresoftware.b4a.keywords.Common.Cos(_ln);
_y = anywheresoftware.b4a.keywords.Common.Cos(_lt)*anywheresoftware.b4a.keywords.Common.Sin(_ln)*anywheresoftware.b4a.keywords.Common.Cos(_ep)-anywheresoftware.b4a.keywords.Common.Sin(_lt)*anywheresoftware.b4a.keywords.Common.Sin(_ep);
_z = anywheresoftware.b4a.keywords.Common.Cos(_lt)*anywheresoftware.b4a.keywords.Common.Sin(_ln)*anywheresoftware.b4a.keywords.Common.Sin(_ep)+anywheresoftware.b4a.keywords.Common.Sin(_lt)*anywheresoftware.b4a.keywords.Common.Cos(_ep);
_raz = _atnq(ba,_y,_x);
_dez = anywheresoftware.b4a.keywords.Common.ATan(_z/(double)anywheresoftware.b4a.keywords.Common.Sqrt(_x*_x+_y*_y));
return "";
}
/**
 * Newton attraction G·Me·Mm/r², with r taken from _re, divided by 1000² and by a fixed constant;
 * it scales as 1/r², so halving _re quadruples the result.
 */
public static double _graviforce(BA ba,double _re) throws Exception{
return (_const_grav2*(_const_mass_earth_kg*_const_mass_moon_kg)/anywheresoftware.b4a.keywords.Common.Power(_re,(double)2)/(double)(1000*1000)/1.9824272134381443E20);
}
/**
 * Hours as hh:mm with minutes truncated: 1.75 gives 01:45, 1.999 gives 01:59, and -1.75 gives
 * -01:45.
 */
public static String _hours2hhmm_colon(BA ba,double _hrs) throws Exception{
double _a = 0;
double _b = 0;
_a = anywheresoftware.b4a.keywords.Common.Floor(anywheresoftware.b4a.keywords.Common.Abs(_hrs));
_b = (anywheresoftware.b4a.keywords.Common.Abs(_hrs)-_a)*60;
if (_hrs>=0) { 
return anywheresoftware.b4a.keywords.Common.NumberFormat(_a,2,0)+":"+anywheresoftware.b4a.keywords.Common.NumberFormat(anywheresoftware.b4a.keywords.Common.Floor(_b),2,0);
 }else {
return "-"+anywheresoftware.b4a.keywords.Common.NumberFormat(_a,2,0)+":"+anywheresoftware.b4a.keywords.Common.NumberFormat(anywheresoftware.b4a.keywords.Common.Floor(_b),2,0);
 }
}
/**
 * Same split as _hours2hhmm_colon, with h and m suffixes: 1.75 gives 01h45m.
 */
public static String _hours2hhmm_hm(BA ba,double _hrs) throws Exception{
double _a = 0;
double _b = 0;
_a = anywheresoftware.b4a.keywords.Common.Floor(anywheresoftware.b4a.keywords.Common.Abs(_hrs));
_b = (anywheresoftware.b4a.keywords.Common.Abs(_hrs)-_a)*60;
if (_hrs>=0) { 
return anywheresoftware.b4a.keywords.Common.NumberFormat(_a,2,0)+"h"+anywheresoftware.b4a.keywords.Common.NumberFormat(anywheresoftware.b4a.keywords.Common.Floor(_b),2,0)+"m";
 }else {
return "-"+anywheresoftware.b4a.keywords.Common.NumberFormat(_a,2,0)+"h"+anywheresoftware.b4a.keywords.Common.NumberFormat(anywheresoftware.b4a.keywords.Common.Floor(_b),2,0)+"m";
 }
}
/**
 * Wraps hours into [0, 24): -2 gives 22 and 26.5 gives 2.5.
 */
public static double _hrs(BA ba,double _h) throws Exception{
return (_h-anywheresoftware.b4a.keywords.Common.Floor(_h/(double)24)*24);
}
/**
 * Highest altitude, in degrees, reached at transit for declination _m in radians, using _dlat in
 * degrees. The formula is mirrored for latitude zero and south. Values over 90 are folded back,
 * because the object then culminates on the other side of the zenith. Worked: latitude 50° with
 * declination 20° gives 60; latitude 10° with declination 30° gives 110, folded to 70.
 */
public static double _maximumelevation(BA ba,double _m) throws Exception{
double _b = 0;
if (_dlat>0) { 
_b = 90-_dlat+_m*_rad;
 }else {
_b = 90+_dlat-_m*_rad;
 };
if (_b>90) { 
_b = 90-(_b-90);};
return _b;
}
/**
 * Reads the location saved by settings in moonwatcher.ini (latitude, longitude and daylight-saving
 * hours, one number a line). A missing file leaves the values as they were; a missing or non-numeric
 * line throws.
 */
public static String _loadlocation(BA ba) throws Exception{
anywheresoftware.b4a.objects.streams.File.TextReaderWrapper _tr = null;
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"moonwatcher.ini")==anywheresoftware.b4a.keywords.Common.False) { 
if (true) return "";};
_tr = new anywheresoftware.b4a.objects.streams.File.TextReaderWrapper();
_tr.Initialize((java.io.InputStream)(anywheresoftware.b4a.keywords.Common.File.OpenInput(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"moonwatcher.ini").getObject()));
_dlat = Double.parseDouble(_tr.ReadLine());
_dlon = Double.parseDouble(_tr.ReadLine());
_dst = Double.parseDouble(_tr.ReadLine());
_tr.Close();
// The radian copies divide by _rad, so _process_globals must already have set it; with _rad still
// 0 these become infinite or NaN.
_rlat = _dlat/(double)_rad;
_rlon = _dlon/(double)_rad;
// The zone offset is taken for the current moment, not for the date computed later, and the saved
// daylight-saving hours are added to it.
_zt = DateTime.GetTimeZoneOffsetAt(DateTime.getNow())+_dst;
return "";
}
/**
 * Transit time as hh:mm text for right ascension _ra in radians. It is turned into hours by
 * _rad/15 and enlarged by 3.66667%, then 12 - r + _dst is wrapped into a day. A time comes back
 * only when |r| is below 12 - _dst; otherwise the result is "--:--". Worked with _dst 0: 6 h
 * becomes 6.22, leaving 5.78 h, shown as 05:46.
 */
public static String _moontransit(BA ba,double _ra) throws Exception{
double _r = 0;
_r = _ra*_rad/(double)15;
_r = _r+0.0366667*_r;
if (anywheresoftware.b4a.keywords.Common.Abs(_r)<12-_dst) { 
return _hours2hhmm_colon(ba,_hrs(ba,12-_r+_dst));
 }else {
return "--:--";
 }
}
/**
 * Complement of _dayduration: 24 minus the hours above the horizon, with the limit cases swapped
 * (never sets gives 0, never rises gives 24). At the equator it returns 12.
 */
public static double _nightduration(BA ba,double _dz) throws Exception{
double _cha = 0;
_cha = -anywheresoftware.b4a.keywords.Common.Tan(_rlat)*anywheresoftware.b4a.keywords.Common.Tan(_dz);
if (_cha<-1) { 
return 0;
 }else if(_cha>1) { 
return 24;
 }else {
return 24-(anywheresoftware.b4a.keywords.Common.ACos(_cha)*2*_rad/(double)15);
 }
}
/**
 * Wraps radians into [0, 2π): -π/2 gives 3π/2.
 */
public static double _pai(BA ba,double _p) throws Exception{
return (_p-anywheresoftware.b4a.keywords.Common.Floor(_p/(double)_pi2)*_pi2);
}
/**
 * Must run once before any other member. It creates _ast and allocates _moon_riseset, _sun_riseset
 * and _m_major. It also sets _pi, _pi2, _rad and the physical constants that the compute and force
 * methods read.
 */
public static String _process_globals() throws Exception{
_ast = new AstroPlus();
_sensors = new anywheresoftware.b4a.phone.Phone.PhoneSensors();
_has_magnetic = false;
_has_gyro = false;
_has_orientation = false;
_has_pressure = false;
_has_temperature = false;
_has_proximity = false;
_has_light = false;
_has_accelerometer = false;
_phn = new anywheresoftware.b4a.phone.Phone();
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
_rlat = 0;
_rlon = 0;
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
_pi = anywheresoftware.b4a.keywords.Common.cPI;
_pi2 = anywheresoftware.b4a.keywords.Common.cPI*2.0;
_rad = 180/(double)_pi;
_apogee = 406700;
_perigee = 356300;
_moonmean = 384399;
// astronomical unit in km
_au = 149597870.691;
// _gg and _mea serve only the orbital speed in _computemoon; the force methods use the _const_
// values.
_gg = 6.6720*anywheresoftware.b4a.keywords.Common.Power(10,-8);
_mea = 5.9736*anywheresoftware.b4a.keywords.Common.Power(10,24);
_moon_sub_s_lon = 0;
_moon_sub_s_lat = 0;
_moon_sub_e_lat = 0;
_moon_sub_e_lon = 0;
_moon_pos_ang = 0;
_ang_size_earth = 0;
_const_grav2 = (6.67384*anywheresoftware.b4a.keywords.Common.Power(10,-11));
_const_mass_earth_kg = 5.9736E24;
_const_mass_moon_kg = 7.347673E22;
_const_mass_sun_kg = 1.98892E30;
_const_radius_earth = 6378.137;
_obj1 = new _globject();
_obj2 = new _globject();
return "";
}
/**
 * Rise azimuth in degrees, returned as text: acos(sin dec / cos lat). When that ratio leaves [-1,
 * 1] the object never crosses the horizon, and "0" is returned. The parameter _rlat hides the
 * field of the same name, so the caller supplies the latitude. Worked: declination 0 gives acos(0)
 * = 90.
 */
public static String _riseazimuth(BA ba,double _declination,double _rlat) throws Exception{
double _g = 0;
_g = anywheresoftware.b4a.keywords.Common.Sin(_declination)/(double)anywheresoftware.b4a.keywords.Common.Cos(_rlat);
if (anywheresoftware.b4a.keywords.Common.Abs(_g)>1) { 
return BA.NumberToString(0);};
return BA.NumberToString(anywheresoftware.b4a.keywords.Common.ACos(_g)*_rad);
}
/**
 * Mirror of _riseazimuth, 360 minus the rise value: declination 0 gives 270. The out-of-range case
 * also returns "0".
 */
public static String _setazimuth(BA ba,double _declination,double _rlat) throws Exception{
double _g = 0;
_g = anywheresoftware.b4a.keywords.Common.Sin(_declination)/(double)anywheresoftware.b4a.keywords.Common.Cos(_rlat);
if (anywheresoftware.b4a.keywords.Common.Abs(_g)>1) { 
return BA.NumberToString(0);};
return BA.NumberToString(360-anywheresoftware.b4a.keywords.Common.ACos(_g)*_rad);
}
/**
 * Shadow length per unit height, 1/tan of the altitude in degrees: 45 gives 1 and 30 gives about
 * 1.732; altitudes outside (0, 90) give 0.
 */
public static double _shadowratio(BA ba,double _alt) throws Exception{
if (_alt>0 && _alt<90) { 
return 1/(double)anywheresoftware.b4a.keywords.Common.TanD(_alt);
 }else {
return 0;
 }
}
/**
 * Returns the local sidereal angle in radians, wrapped by _pai into [0, 2π) and including _rlon,
 * so _loadlocation should have run first. It also refreshes _ep for the same day, which is why
 * callers run it before _ecliptic2equator.
 */
public static double _siderealtime(BA ba,double _jd) throws Exception{
double _d = 0;
double _t = 0;
// Days since Julian day 2451545.0; the same 0.00074074 offset used for t also appears in
// _subpoints.
_d = (_jd-2451545.0);
_t = (_d+0.00074074)/(double)36525;
// obliquity of the ecliptic
_ep = ((23.4392911-0.0130041*_t-0.000000163888*_t*_t+0.000000503611*_t*_t*_t)/(double)_rad);
return _pai(ba,280.46061837/(double)_rad+360.98564736629/(double)_rad*_d+0.000387933*_t*_t-_t*_t*_t/(double)38710000+_rlon);
}
/**
 * Sun-earth attraction, with distance _sm in AU turned into km by _au; it scales as 1/_sm², so _sm
 * = 0.5 gives four times the value at 1.
 */
public static double _solargravitationforce(BA ba,double _sm) throws Exception{
return (_const_grav2*(_const_mass_earth_kg*_const_mass_sun_kg)/anywheresoftware.b4a.keywords.Common.Power(_sm*_au,(double)2)/(double)(1000*1000)/3.543053163691727E22);
}
/**
 * Estimate from the altitude in degrees: the zenith angle z feeds a fixed expression that is used
 * as the exponent of 0.7, and the result is then scaled. Altitudes outside (0, 90) return 0.
 */
public static double _solarinsolation(BA ba,double _alt) throws Exception{
double _z = 0;
if (_alt>0) { 
if (_alt<90) { 
_z = (90-_alt)/(double)_rad;
 }else {
return 0;
 }}else {
return 0;
 };
return anywheresoftware.b4a.keywords.Common.Power(0.7,anywheresoftware.b4a.keywords.Common.Power((anywheresoftware.b4a.keywords.Common.Sqrt(anywheresoftware.b4a.keywords.Common.Power(anywheresoftware.b4a.keywords.Common.Cos(_z)*708,(double)2)+2*708+1)-anywheresoftware.b4a.keywords.Common.Cos(_z)*708),0.678))*1.4883000000000002*1000;
}
// Sub-earth and sub-solar points on the moon and the position angle of its axis.
public static String _subpoints(BA ba,double _vl,double _vb,double _vd) throws Exception{
double _vT = 0;
double _vK = 0;
double _vS = 0;
double _vMpR = 0;
double _vSL = 0;
double _veps = 0;
double _vsun = 0;
double _vratio = 0;
double _vLs = 0;
double _vBs = 0;
double _vSLs = 0;
// Julian centuries since J2000
_vT = (_vd-2451545.0+0.00074074)/(double)36525;
// inclination of the lunar equator
_vK = 1.5424/(double)_rad;
// longitude of the ascending node
_vS = _ang(ba,125.044522-1934.136261*_vT)/_rad;
// argument of latitude
_vMpR = (483202.01753*_vT+93.2721-0.003403*_vT*_vT)/_rad;
// All inputs are in radians: _vl and _vb are the moon's ecliptic longitude and latitude as passed
// by _computemoon, and _vd is the Julian day.
_vSL = _vS-_vl;
// Sub-earth latitude, converted to degrees.
_moon_sub_e_lat = anywheresoftware.b4a.keywords.Common.ASin(-anywheresoftware.b4a.keywords.Common.Cos(_vK)*anywheresoftware.b4a.keywords.Common.Sin(_vb)+anywheresoftware.b4a.keywords.Common.Sin(_vK)*anywheresoftware.b4a.keywords.Common.Cos(_vb)*anywheresoftware.b4a.keywords.Common.Sin(_vSL))*_rad;
_moon_sub_e_lon = _pai(ba,anywheresoftware.b4a.keywords.Common.ATan2(-anywheresoftware.b4a.keywords.Common.Sin(_vb)*anywheresoftware.b4a.keywords.Common.Sin(_vK)-anywheresoftware.b4a.keywords.Common.Cos(_vb)*anywheresoftware.b4a.keywords.Common.Cos(_vK)*anywheresoftware.b4a.keywords.Common.Sin(_vSL),anywheresoftware.b4a.keywords.Common.Cos(_vb)*anywheresoftware.b4a.keywords.Common.Cos(_vSL))-_vMpR)*_rad;
// Only values above 350 are shifted, so the sub-earth longitude lands in (-10, 350].
if (_moon_sub_e_lon>350) { 
_moon_sub_e_lon = _moon_sub_e_lon-360;};
// obliquity of the ecliptic
_veps = (23.4392911-0.0130041*_vT-0.000000163888*_vT*_vT+0.000000503611*_vT*_vT*_vT)/_rad;
// ATan gives (-90°, 90°); after negative values are shifted by 360 the angle falls in [0, 90) or
// (270, 360).
_moon_pos_ang = anywheresoftware.b4a.keywords.Common.ATan(anywheresoftware.b4a.keywords.Common.Cos(_vSL)*anywheresoftware.b4a.keywords.Common.Sin(_vK)/(anywheresoftware.b4a.keywords.Common.Cos(_vb)*anywheresoftware.b4a.keywords.Common.Cos(_vK)+anywheresoftware.b4a.keywords.Common.Sin(_vb)*anywheresoftware.b4a.keywords.Common.Sin(_vK)*anywheresoftware.b4a.keywords.Common.Sin(_vSL))+anywheresoftware.b4a.keywords.Common.Sin(_veps)*anywheresoftware.b4a.keywords.Common.Cos(_vl)/(anywheresoftware.b4a.keywords.Common.Sin(_veps)*anywheresoftware.b4a.keywords.Common.Sin(_vb)*anywheresoftware.b4a.keywords.Common.Sin(_vl)-anywheresoftware.b4a.keywords.Common.Cos(_veps)*anywheresoftware.b4a.keywords.Common.Cos(_vb)))*_rad;
if (_moon_pos_ang<0) { 
_moon_pos_ang = _moon_pos_ang+360;};
// The sun longitude for the same day is looked up here rather than read from _s_ln, so this method
// does not depend on _computesun having run.
_vsun = _ast.GetSunLong2(_vd);
// Reads _m_re, so _computemoon must store the distance before calling here, as it does.
_vratio = _m_re/1.467033755E08;
// heliocentric longitude and latitude of the moon
_vLs = anywheresoftware.b4a.keywords.Common.cPI+_vsun+_vratio*anywheresoftware.b4a.keywords.Common.Cos(_vb)*anywheresoftware.b4a.keywords.Common.Sin(_vsun-_vl);
_vBs = _vratio*_vb;
_vSLs = _vS-_vLs;
_moon_sub_s_lat = anywheresoftware.b4a.keywords.Common.ASin(-anywheresoftware.b4a.keywords.Common.Cos(_vK)*anywheresoftware.b4a.keywords.Common.Sin(_vBs)+anywheresoftware.b4a.keywords.Common.Sin(_vK)*anywheresoftware.b4a.keywords.Common.Cos(_vBs)*anywheresoftware.b4a.keywords.Common.Sin(_vSLs))*_rad;
_moon_sub_s_lon = _pai(ba,anywheresoftware.b4a.keywords.Common.ATan2(-anywheresoftware.b4a.keywords.Common.Sin(_vBs)*anywheresoftware.b4a.keywords.Common.Sin(_vK)-anywheresoftware.b4a.keywords.Common.Cos(_vBs)*anywheresoftware.b4a.keywords.Common.Cos(_vK)*anywheresoftware.b4a.keywords.Common.Sin(_vSLs),anywheresoftware.b4a.keywords.Common.Cos(_vBs)*anywheresoftware.b4a.keywords.Common.Cos(_vSLs))-_vMpR)*_rad;
// The two one-step shifts place the sub-solar longitude in [-180, 180].
if (_moon_sub_s_lon>180) { 
_moon_sub_s_lon = _moon_sub_s_lon-360;};
if (_moon_sub_s_lon<-180) { 
_moon_sub_s_lon = _moon_sub_s_lon+360;};
return "";
}
/**
 * Tidal term 2·G·Me·Mm·R/r³, with R = _const_radius_earth, divided by 1000² and by a fixed
 * constant; it scales as 1/r³, so 0.9 times the distance gives about 1.37 times the value.
 */
public static double _tidalforce(BA ba,double _re) throws Exception{
return _const_grav2*2*_const_mass_earth_kg*_const_mass_moon_kg/anywheresoftware.b4a.keywords.Common.Power(_re,(double)3)*_const_radius_earth/(double)(1000*1000)/6.578681193154364E18;
}
/**
 * Same tidal form for the sun, with _sm in AU converted by _au; _sm = 0.5 gives eight times the
 * value at 1.
 */
public static double _tidalforceearthsun(BA ba,double _sm) throws Exception{
return _const_grav2*2*_const_mass_earth_kg*_const_mass_sun_kg/anywheresoftware.b4a.keywords.Common.Power(_sm*_au,(double)3)*_const_radius_earth/(double)(1000*1000)/3.021173876162684E18;
}
/**
 * _sl already includes _rlon, so subtracting it again leaves the hour angle counted from longitude
 * zero. That angle is wrapped to [-π, π] and returned in degrees; for example, 200° becomes -160°.
 */
public static double _zenithlongitude(BA ba,double _k) throws Exception{
double _l = 0;
_l = _pai(ba,_sl-_k-_rlon);
if (_l>_pi) { 
_l = _l-_pi2;};
if (_l<-_pi) { 
_l = _l+_pi2;};
return _l*_rad;
}
/**
 * Data holder with a texture slot, vertex, UV and normal arrays, and quad and triangle counts;
 * only Initialize gives it usable defaults.
 */
public static class _globject{
public boolean IsInitialized;
public boolean ready;
public String texname;
public boolean filteredtexture;
public int[] texture;
public int numQuads;
public int numTris;
public float[] verts;
public float[] uvs;
public float[] normals;
/**
 * Sets IsInitialized, clears ready and the filter flag, and allocates a one-slot texture array and
 * empty float arrays; calling it again replaces any earlier arrays.
 */
public void Initialize() {
IsInitialized = true;
ready = false;
texname = "";
filteredtexture = false;
texture = new int[(int) (1)];

numQuads = 0;
numTris = 0;
verts = new float[(int) (0)];

uvs = new float[(int) (0)];

normals = new float[(int) (0)];

}
/**
 * Text form comes from BA.TypeToString.
 */
@Override
 public String toString() {
  return BA.TypeToString(this, false);}
}
public Common __c = null;
public language _language = null;
public main _main = null;
public settings _settings = null;
public moonatlas _moonatlas = null;
public fovsim _fovsim = null;
public widget _widget = null;
public criticalsampling _criticalsampling = null;
public fovcalc _fovcalc = null;
public fovscope _fovscope = null;
public gauges _gauges = null;
public obsclock _obsclock = null;
public slideshow_widget _slideshow_widget = null;
public w_calc _w_calc = null;
}
