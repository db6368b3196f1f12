package zentario.com_nz177jp.astro_galilean.library;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * Jupiter and its four Galilean moons drawn into a panel for the current time, plus the time left
 * until the Great Red Spot next crosses the central meridian. Positions use the low-accuracy method
 * of Meeus, "Astronomical Algorithms" (2nd ed.), ch. 44. The central meridian (System II) uses the
 * low-accuracy formula of ch. 43.
 */
public class galilean {
public anywheresoftware.b4a.keywords.Common __c = null;
public Object _module = null;
public ViewGroup _panel = null;
public String _title = "";
public String[] _names = new String[] {"Io", "Europa", "Ganymede", "Callisto"};
public double _latitude = 0;
public double _longitude = 0;
public double _zt = 0;
public double _daylightsaving = 0;
public double _offsethours = 0;
public int _grs = 0;
public boolean _showgrs = false;
public boolean _hidelabels = false;
public boolean _disableswipe = false;
public GradientDrawable _gradient = null;
public Bitmap _bmp = null;
// Filled by _compute: X and Y in Jupiter equatorial radii (X positive to the west, Y positive to
// the north), whether each moon is hidden behind the disc, and the System II central meridian.
public double[] _x = new double[4];
public double[] _y = new double[4];
public boolean[] _behind = new boolean[4];
public double _cm2 = 0;
private float _downx = 0;
private double _downoffset = 0;
// The System II rotation period, 9h 55m 40.632s, in hours.
public static final double _period2 = 9 + 55 / 60.0 + 40.632 / 3600.0;
// Scale: half the panel width spans this many Jupiter radii. Callisto reaches about 26.4.
public static final double _halfspan = 29;

/**
 * _module: the calling module (obsclock.getObject()). It is stored only, because this class
 * raises no events.
 * _panel: the panel to draw into. Its background is replaced.
 * _title: a caption drawn at the top left; "" shows none.
 * _latitude, _longitude (degrees), _zt (time zone, hours) and _daylightsaving (hours): the
 * observer's place and zone. They are stored only, because the positions are geocentric and are
 * computed in UT from the system clock.
 * _offsethours: hours added to the current time for the view. Swiping changes it.
 * _grs: the Great Red Spot's System II longitude in degrees.
 * _names: the four moon names as a comma-separated list; "" keeps "Io,Europa,Ganymede,Callisto".
 * _showgrs: marks the Great Red Spot on the disc while it is on the visible hemisphere.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba, Object _module, anywheresoftware.b4a.objects.PanelWrapper _panel, String _title, double _latitude, double _longitude, double _zt, double _daylightsaving, float _offsethours, int _grs, String _names, boolean _showgrs) throws Exception{
this._module = _module;
this._panel = (ViewGroup) _panel.getObject();
this._title = _title == null ? "" : _title;
this._latitude = _latitude;
this._longitude = _longitude;
this._zt = _zt;
this._daylightsaving = _daylightsaving;
this._offsethours = _offsethours;
this._grs = _grs;
this._showgrs = _showgrs;
String[] _n = (_names == null ? "" : _names).split(",");
if (_n.length == 4) {
this._names = _n;
}
_gradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] {Color.BLACK, Color.BLACK});
// The panel may not be laid out yet, so it is drawn again whenever its size changes.
this._panel.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
public void onLayoutChange(View _v, int _l, int _t, int _r, int _b, int _ol, int _ot, int _or, int _ob) {
if (_r - _l != _or - _ol || _b - _t != _ob - _ot) {
_redraw();
}
}
});
// A horizontal drag moves the view in time: one panel width is 12 hours.
this._panel.setOnTouchListener(new View.OnTouchListener() {
public boolean onTouch(View _v, MotionEvent _e) {
if (_disableswipe || _v.getWidth() == 0) {
return false;
}
if (_e.getAction() == MotionEvent.ACTION_DOWN) {
_downx = _e.getX();
_downoffset = galilean.this._offsethours;
} else if (_e.getAction() == MotionEvent.ACTION_MOVE) {
galilean.this._offsethours = _downoffset + (_e.getX() - _downx) / _v.getWidth() * 12;
_redraw();
}
return true;
}
});
_redraw();
return "";
}
public String  _sethidelabels(boolean _hide) throws Exception{
_hidelabels = _hide;
_redraw();
return "";
}
public String  _setdisableswipe(boolean _disable) throws Exception{
_disableswipe = _disable;
return "";
}
/** _orientation is a GradientDrawable.Orientation name, such as "TOP_BOTTOM" or "LEFT_RIGHT". */
public String  _backgroundgradient(int _color1, int _color2, String _orientation) throws Exception{
_gradient = new GradientDrawable(GradientDrawable.Orientation.valueOf(_orientation.trim().toUpperCase()), new int[] {_color1, _color2});
// Dropping the bitmap makes _redraw rebuild the panel background with the new gradient.
_bmp = null;
_redraw();
return "";
}
/** Redraws the view for the current time and returns the time to the next GRS transit, e.g. "2h 15m". */
public String  _nextgrstransit() throws Exception{
_redraw();
double _hours = _mod(_grs - _cm2, 360) / 360 * _period2;
int _minutes = (int) Math.floor(_hours * 60);
return (_minutes / 60) + "h " + (_minutes % 60) + "m";
}
/** Julian Ephemeris Day of the view: the system clock (UT) plus the offset, plus about 69 s for TT - UT. */
public double _jde() {
return System.currentTimeMillis() / 86400000.0 + 2440587.5 + _offsethours / 24 + 69.0 / 86400;
}
public static double _mod(double _a, double _b) {
return ((_a % _b) + _b) % _b;
}
/** Meeus ch. 44, low-accuracy method. Angles are in degrees. */
public void _compute(double _jde) {
double _d = _jde - 2451545.0;
double _v = 172.74 + 0.00111588 * _d;
double _m = 357.529 + 0.9856003 * _d;
double _n = 20.020 + 0.0830853 * _d + 0.329 * _sin(_v);
double _j = 66.115 + 0.9025179 * _d - 0.329 * _sin(_v);
double _a = 1.915 * _sin(_m) + 0.020 * _sin(2 * _m);
double _b = 5.555 * _sin(_n) + 0.168 * _sin(2 * _n);
double _k = _j + _a - _b;
double _r = 1.00014 - 0.01671 * _cos(_m) - 0.00014 * _cos(2 * _m);
double _rj = 5.20872 - 0.25208 * _cos(_n) - 0.00611 * _cos(2 * _n);
double _delta = Math.sqrt(_rj * _rj + _r * _r - 2 * _rj * _r * _cos(_k));
double _psi = Math.toDegrees(Math.asin(_r / _delta * _sin(_k)));
// Time corrected for light travel from Jupiter.
double _t = _d - _delta / 173;
_cm2 = _mod(187.23 + 870.1869088 * _t + _psi - _b, 360);
double _u1 = 163.8069 + 203.4058646 * _t + _psi - _b;
double _u2 = 358.4140 + 101.2916335 * _t + _psi - _b;
double _u3 = 5.7176 + 50.2345180 * _t + _psi - _b;
double _u4 = 224.8092 + 21.4879800 * _t + _psi - _b;
double _g = 331.18 + 50.310482 * _t;
double _h = 87.45 + 21.569231 * _t;
double[] _u = new double[] {_u1 + 0.473 * _sin(2 * (_u1 - _u2)), _u2 + 1.065 * _sin(2 * (_u2 - _u3)), _u3 + 0.165 * _sin(_g), _u4 + 0.843 * _sin(_h)};
double[] _rs = new double[] {5.9057 - 0.0244 * _cos(2 * (_u1 - _u2)), 9.3966 - 0.0882 * _cos(2 * (_u2 - _u3)), 14.9883 - 0.0216 * _cos(_g), 26.3627 - 0.1939 * _cos(_h)};
double _lambda = 34.35 + 0.083091 * _d + 0.329 * _sin(_v) + _b;
double _ds = 3.12 * _sin(_lambda + 42.8);
double _de = _ds - 2.22 * _sin(_psi) * _cos(_lambda + 22) - 1.30 * (_rj - _delta) / _delta * _sin(_lambda - 100.5);
for (int _i = 0; _i < 4; _i++) {
_x[_i] = _rs[_i] * _sin(_u[_i]);
_y[_i] = -_rs[_i] * _cos(_u[_i]) * _sin(_de);
// u = 0 is inferior conjunction, so the far side of the orbit has cos u < 0.
_behind[_i] = _cos(_u[_i]) < 0 && _x[_i] * _x[_i] + _y[_i] * _y[_i] < 1;
}
}
private static double _sin(double _deg) {
return Math.sin(Math.toRadians(_deg));
}
private static double _cos(double _deg) {
return Math.cos(Math.toRadians(_deg));
}
/** Computes the positions for the view time and draws them, once the panel has a size. */
public void _redraw() {
_compute(_jde());
if (_panel == null || _gradient == null) {
return;
}
int _w = _panel.getWidth();
int _hh = _panel.getHeight();
if (_w == 0 || _hh == 0) {
return;
}
if (_bmp == null || _bmp.getWidth() != _w || _bmp.getHeight() != _hh) {
_bmp = Bitmap.createBitmap(_w, _hh, Bitmap.Config.ARGB_8888);
_panel.setBackground(new LayerDrawable(new Drawable[] {_gradient, new BitmapDrawable(_panel.getResources(), _bmp)}));
}
_bmp.eraseColor(Color.TRANSPARENT);
Canvas _cv = new Canvas(_bmp);
float _dp = _panel.getResources().getDisplayMetrics().density;
float _cx = _w / 2f;
float _cy = _hh / 2f;
float _scale = (float) (_cx / _halfspan);
Paint _p = new Paint(Paint.ANTI_ALIAS_FLAG);
// Jupiter, with the polar flattening of about 1/15.
_p.setColor(Color.rgb(235, 205, 160));
_cv.drawOval(new RectF(_cx - _scale, _cy - _scale * 0.935f, _cx + _scale, _cy + _scale * 0.935f), _p);
if (_showgrs) {
// The spot (latitude about 22 S) is drawn while within 90 degrees of the central meridian.
// Features past the meridian (longitude below CM II) lie to the west, which is +X.
double _dl = _grs - _cm2;
if (_cos(_dl) > 0) {
_p.setColor(Color.rgb(200, 60, 40));
float _gx = (float) (_cx - _sin(_dl) * _cos(22) * _scale);
float _gy = (float) (_cy + _sin(22) * 0.935 * _scale);
float _gr = Math.max(1.5f * _dp, _scale * 0.12f);
_cv.drawOval(new RectF(_gx - _gr * 1.6f, _gy - _gr, _gx + _gr * 1.6f, _gy + _gr), _p);
}
}
_p.setTextSize(12 * _dp);
_p.setTextAlign(Paint.Align.CENTER);
for (int _i = 0; _i < 4; _i++) {
if (_behind[_i]) {
continue;
}
float _mx = (float) (_cx + _x[_i] * _scale);
float _my = (float) (_cy - _y[_i] * _scale);
_p.setColor(Color.WHITE);
_cv.drawCircle(_mx, _my, 2.5f * _dp, _p);
if (!_hidelabels) {
// Labels alternate above and below the dots so that close neighbours stay readable.
_p.setColor(Color.LTGRAY);
_cv.drawText(_names[_i].trim(), _mx, _i % 2 == 0 ? _my - 6 * _dp : _my + 16 * _dp, _p);
}
}
if (_title.length() > 0) {
_p.setColor(Color.LTGRAY);
_p.setTextAlign(Paint.Align.LEFT);
_cv.drawText(_title, 6 * _dp, 16 * _dp, _p);
}
_panel.invalidate();
}
}
