/*
 * Static Android UI helpers built on B4A wrappers. They start system screens through explicit
 * component intents, draw bitmaps and view backgrounds (circular crops, letterboxed images,
 * rounded borders, checkbox and toggle state images), shrink label text to fit, and build
 * timestamped file names. Every method is static, takes the BA context first, works only on its
 * arguments and either returns an empty string or the bitmap it drew. The only global side effect
 * is that _getfilename changes the process-wide DateTime time format.
 */
package bat.rmac.ir;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;

public class myintent {
	private static myintent mostCurrent = new myintent();
    public Common __c = null;
    public dateutils _dateutils = null;
    public main _main = null;
    public report_act _report_act = null;
    public act_addmaterial _act_addmaterial = null;
    public act_editmaterial _act_editmaterial = null;
    public adminmenu_act _adminmenu_act = null;
    public changepw_act _changepw_act = null;
    public connection _connection = null;
    public listmaterial_act _listmaterial_act = null;
    public login_act _login_act = null;
    public mycode _mycode = null;
    public selectoperator_act _selectoperator_act = null;
    public setting_act _setting_act = null;
    public starter _starter = null;
    public httputils2service _httputils2service = null;
    public xuiviewsutils _xuiviewsutils = null;
    /**
     * Always throws, because a code module exposes only static subs and has no instance object to
     * hand out.
     */
    public static Object getObject() {
  throw new RuntimeException("Code module does not support this method.");}
/**
 * Opens the calendar app's launcher screen through an explicit component, MAIN action, with the
 * calendar package name as the intent's data string, and returns an empty string.
 */
public static String  _callandroid_calendar(BA _ba,boolean _local) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _in = null;
_in = new anywheresoftware.b4a.objects.IntentWrapper();
_in.Initialize(_in.ACTION_MAIN,"com.android.calendar");
_in.SetComponent("com.android.calendar/.LaunchActivity");
// When _ba belongs to an activity or other instance, processBA is set and the activity is started
// from the process-level context; otherwise _ba itself is used.
Common.StartActivity(_ba.processBA != null ? _ba.processBA : _ba,_in.getObject());
return "";
}
/**
 * Returns a new 200x200 dip bitmap with _bm stretched to the full square and clipped to an
 * inscribed circle of radius 100 dip centred at (100,100), so the circle touches all four edges.
 * On a density of 2 that is a 400x400 px bitmap with a circle of radius 200 centred at (200,200).
 * A non-square source is stretched, not cropped.
 */
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _circleimage(BA _ba,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bm) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _output = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _canvas = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _rect = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.PathWrapper _pathfigure = null;
JavaObject _path = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _destrect = null;
_output = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_output.InitializeMutable(Common.DipToCurrent(200),Common.DipToCurrent(200));
_canvas = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_canvas.Initialize2((android.graphics.Bitmap)(_output.getObject()));
_rect = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_rect.Initialize(0,0,_output.getWidth(),_output.getHeight());
_canvas.DrawRect((android.graphics.Rect)(_rect.getObject()),Colors.Transparent,Common.True,0f);
_pathfigure = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.PathWrapper();
_pathfigure.Initialize(0f,0f);
// add a circle to the native path so the canvas can be clipped to it
_path = (JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _pathfigure.getObject());
// The "CW" string is passed for the Path.Direction argument of addCircle; centre and radius both
// come from the same 100 dip value.
_path.RunMethod("addCircle",new Object[]{(float) (Common.DipToCurrent(100)),(float) (Common.DipToCurrent(100)),(float) (Common.DipToCurrent(100)),"CW"});
// The clip must be set before DrawBitmap, because only pixels drawn after it are limited to the
// circle.
_canvas.ClipPath((android.graphics.Path)(_pathfigure.getObject()));
_destrect = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_destrect.Initialize(0,0,_canvas.getBitmap().getWidth(),_canvas.getBitmap().getHeight());
// A null source rectangle takes the whole source bitmap, and the destination covers the whole
// output, which scales the image to 200x200 dip.
_canvas.DrawBitmap((android.graphics.Bitmap)(_bm.getObject()),(android.graphics.Rect)(Common.Null),(android.graphics.Rect)(_destrect.getObject()));
return _canvas.getBitmap();
}
/**
 * Loads the file and draws it on the ImageView's own canvas, scaled to keep its aspect ratio and
 * centred, leaving equal empty bands on two opposite sides. The view must already have its final
 * width and height, since those size the target rectangle.
 */
public static String  _fitcenterbitmap(BA _ba,anywheresoftware.b4a.objects.ImageViewWrapper _iv,String _dir,String _filename) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _source = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _canv = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _r = null;
int _diff = 0;
_source = Common.LoadBitmap(_dir,_filename);
_canv = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_canv.Initialize((android.view.View)(_iv.getObject()));
_r = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
// Source wider than the view: fill the full width and leave equal top and bottom bands. Example:
// view 300x300 and source 600x300 (ratio 2 > 1) give diff = (300 - 300/600*300)/2 = 75, so the
// rectangle is (0,75,300,225).
if (_source.getWidth()/(double)_source.getHeight()>_iv.getWidth()/(double)_iv.getHeight()) { 
_diff = (int) (((_iv.getHeight()-_source.getHeight()/(double)_source.getWidth()*_iv.getWidth())/(double)2));
_r.Initialize(0,_diff,_iv.getWidth(),_iv.getHeight()-_diff);
 }else {
// Source narrower or equal in ratio: fill the full height and leave equal side bands. Example:
// view 300x300 and source 150x300 give diff = (300 - 0.5*300)/2 = 75, so the rectangle is
// (75,0,225,300). Equal ratios land here with diff 0.
_diff = (int) (((_iv.getWidth()-_source.getWidth()/(double)_source.getHeight()*_iv.getHeight())/(double)2));
_r.Initialize(_diff,0,_iv.getWidth()-_diff,_iv.getHeight());
 };
_canv.DrawBitmap((android.graphics.Bitmap)(_source.getObject()),(android.graphics.Rect)(Common.Null),(android.graphics.Rect)(_r.getObject()));
// Invalidate makes the view redraw so the bitmap drawn on its canvas appears.
_iv.Invalidate();
return "";
}
/**
 * Sets the text and searches for a text size whose measured multiline height fits the label's
 * height, starting at 72 with steps that halve each pass. It then shrinks the result to 80%.
 */
public static String  _fitlabeltextsize(BA _ba,anywheresoftware.b4a.objects.LabelWrapper _lbl,String _text) throws Exception{
anywheresoftware.b4a.objects.StringUtils _su = null;
float _step = 0f;
int _height = 0;
_su = new anywheresoftware.b4a.objects.StringUtils();
_lbl.setText(BA.ObjectToCharSequence(_text));
_lbl.setTextSize(72f);
_step = _lbl.getTextSize();
_height = _su.MeasureMultilineTextHeight((android.widget.TextView)(_lbl.getObject()),BA.ObjectToCharSequence(_text));
// The loop runs until the step is at most 0.5 and the last measured height fits. Example, where
// the text fits up to about 40: size 72 is too tall, so it becomes 36; 36 fits, so it becomes 54;
// 54 is too tall, so it becomes 45; 45 is too tall, so it becomes 40.5; and so on, converging near
// 40.
while (_step>0.5 || _height>_lbl.getHeight()) {
_step = (float) (_step/(double)2);
// The height is measured at the size set on the previous pass, before this pass's change, so each
// decision reacts to the last tried size.
_height = _su.MeasureMultilineTextHeight((android.widget.TextView)(_lbl.getObject()),BA.ObjectToCharSequence(_text));
if (_height>_lbl.getHeight()) { 
_lbl.setTextSize(_lbl.getTextSize()-_step);
 }else {
_lbl.setTextSize(_lbl.getTextSize()+_step);
 };
 }
;
// The 0.8 factor leaves a margin below the found size, for example 40 becomes 32.
_lbl.setTextSize((float) (_lbl.getTextSize()*0.8));
return "";
}
/**
 * Returns "JPEG_" followed by a 15-character yyyyMMdd_HHmmss stamp and "_.jpg". Two calls in the
 * same second return the same name.
 */
public static String  _getfilename(BA _ba) throws Exception{
// setTimeFormat is global, so every later DateTime.Time call in the process also uses this format.
DateTime.setTimeFormat("yyyyMMdd_HHmmss");
return "JPEG_"+DateTime.Time(DateTime.getNow())+"_.jpg";
}
/**
 * Opens the text-to-speech settings screen through an explicit component in the settings package,
 * using the MAIN action with an empty data string.
 */
public static String  _open_voice_settings(BA _ba) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _in = null;
_in = new anywheresoftware.b4a.objects.IntentWrapper();
_in.Initialize(_in.ACTION_MAIN,"");
_in.SetComponent("com.android.settings/.TextToSpeechSettings");
Common.StartActivity(_ba.processBA != null ? _ba.processBA : _ba,_in.getObject());
return "";
}
public static String  _setbackgrondview(BA _ba,anywheresoftware.b4a.objects.ConcreteViewWrapper _view1,int _backcolor,int _borderwidth,float _radius,int _bordercolor) throws Exception{
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// The radius is truncated to int for the corner radius, so 7.9 becomes 7.
_cd.Initialize2(_backcolor,(int) (_radius),_borderwidth,_bordercolor);
_view1.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
return "";
}
/**
 * Draws a filled rounded rectangle with a stroked border into a bitmap the size of the view and
 * sets it as the view's background. The bitmap is sized from the view's current width and height,
 * so the view must already be laid out, and a later resize stretches the drawing.
 */
public static String  _setborderdrawable(BA _ba,anywheresoftware.b4a.objects.ConcreteViewWrapper _v,int _fillcolor,int _strokecolor,float _rx,float _ry,float _strokewidth,int _padding) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _b = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _bd = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _c = null;
JavaObject _rect = null;
JavaObject _fillpaint = null;
JavaObject _borderpaint = null;
JavaObject _style = null;
JavaObject _canvas = null;
JavaObject _nativecanvas = null;
JavaObject _textlbl = null;
_b = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bd = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_c = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_b.InitializeMutable(_v.getWidth(),_v.getHeight());
_c.Initialize2((android.graphics.Bitmap)(_b.getObject()));
_rect = new JavaObject();
_rect.InitializeNewInstance("android.graphics.RectF",new Object[]{0f,0f,(float) (_v.getWidth()),(float) (_v.getHeight())});
_style = new JavaObject();
// Static access to the Paint.Style enum so that its STROKE and FILL fields can be passed to
// setStyle.
_style.InitializeStatic("android.graphics.Paint.Style");
_borderpaint = new JavaObject();
_fillpaint = new JavaObject();
// Passing null arguments calls Paint's no-argument constructor.
_borderpaint.InitializeNewInstance("android.graphics.Paint",(Object[])(Common.Null));
_borderpaint.RunMethod("setStrokeWidth",new Object[]{_strokewidth});
_borderpaint.RunMethod("setColor",new Object[]{_strokecolor});
_borderpaint.RunMethod("setStyle",new Object[]{_style.GetField("STROKE")});
_borderpaint.RunMethod("setAntiAlias",new Object[]{Common.True});
_fillpaint.InitializeNewInstance("android.graphics.Paint",(Object[])(Common.Null));
_fillpaint.RunMethod("setColor",new Object[]{_fillcolor});
_fillpaint.RunMethod("setAntiAlias",new Object[]{Common.True});
_fillpaint.RunMethod("setStyle",new Object[]{_style.GetField("FILL")});
// the wrapper's "canvas" field holds the native android.graphics.Canvas
_canvas = (JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _c);
_nativecanvas = (JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _canvas.GetField("canvas"));
// The fill is drawn before the border so the stroke lies on top of it. The stroke is centred on
// the rectangle's edge, so about half of its width falls outside the bitmap: a width of 4 shows
// about 2 px at each edge.
_nativecanvas.RunMethod("drawRoundRect",new Object[]{_rect.getObject(),_rx,_ry,_fillpaint.getObject()});
_nativecanvas.RunMethod("drawRoundRect",new Object[]{_rect.getObject(),_rx,_ry,_borderpaint.getObject()});
_bd.Initialize((android.graphics.Bitmap)(_b.getObject()));
// A padding of -1 skips this step. GetType returns the exact class name, so only a plain TextView
// matches and subclasses do not.
if (_padding!=-1 && Common.GetType(_v.getObject()).equals("android.widget.TextView")) { 
_textlbl = (JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _v.getObject());
_textlbl.RunMethod("setPadding",new Object[]{_padding,_padding,_padding,_padding});
 };
_v.setBackground((android.graphics.drawable.Drawable)(_bd.getObject()));
// On every call this sets padding to 10 dip left and right and 1 dip top and bottom, after any
// padding set above.
_v.setPadding(new int[]{Common.DipToCurrent(10),Common.DipToCurrent(1),Common.DipToCurrent(10),Common.DipToCurrent(1)});
_v.setEnabled(Common.True);
return "";
}
/**
 * Builds three size x size bitmaps for a checkbox: unchecked (border only), checked (border plus
 * _style text, or a filled square when _style is "Fill") and disabled (filled with _falsecolor
 * plus border). It installs them as the box image through a StateListDrawable.
 */
public static String  _setcbdrawable(BA _ba,anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _cb,int _strokecolor,int _strokewidth,int _checkedcolor,String _style,int _falsecolor,int _size,int _padding) throws Exception{
anywheresoftware.b4a.objects.drawable.StateListDrawable _sld = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _backoff = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _backon = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _backfalse = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _canvasoff = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _canvason = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _canvasfalse = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _r = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _bdoff = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _bdon = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _bdfalse = null;
int _fontsize = 0;
JavaObject _nativecb = null;
_sld = new anywheresoftware.b4a.objects.drawable.StateListDrawable();
_sld.Initialize();
_backoff = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_backon = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_backfalse = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_backoff.InitializeMutable(_size,_size);
_backon.InitializeMutable(_size,_size);
_backfalse.InitializeMutable(_size,_size);
_canvasoff = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_canvasoff.Initialize2((android.graphics.Bitmap)(_backoff.getObject()));
_r = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
// The box is inset by _padding on every side. Example: size 40 and padding 4 give (4,4,36,36).
_r.Initialize(_padding,_padding,_size-_padding,_size-_padding);
_canvasoff.DrawRect((android.graphics.Rect)(_r.getObject()),_strokecolor,Common.False,_strokewidth);
_bdoff = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_bdon = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_bdfalse = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_bdoff.Initialize((android.graphics.Bitmap)(_backoff.getObject()));
_canvason = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_canvason.Initialize2((android.graphics.Bitmap)(_backon.getObject()));
// Any _style other than "Fill" is drawn as text in _checkedcolor, centred inside the border.
if ((_style).equals("Fill") == false) { 
_canvason.DrawRect((android.graphics.Rect)(_r.getObject()),_strokecolor,Common.False,_strokewidth);
// grow the font until the text no longer fits inside the border
_fontsize = 6;
// The loop stops at the first size whose height reaches the inner space, which may overshoot, so
// the text is drawn at _fontsize-1. Example: size 40, stroke 2 and padding 4 give an inner target
// of 40-4-8 = 28.
while (_canvasoff.MeasureStringHeight(_style,TypefaceWrapper.DEFAULT,_fontsize)<_size-2*_strokewidth-2*_padding) {
_fontsize = _fontsize+1;
 }
;
// With CENTER alignment x is the middle of the bitmap. The baseline y = (size + textHeight)/2
// centres the text vertically, so size 40 and height 26 give 33.
_canvason.DrawText(_ba,_style,(float) (_size/(double)2),(float) ((_size+_canvasoff.MeasureStringHeight(_style,TypefaceWrapper.DEFAULT,_fontsize-1))/(double)2),TypefaceWrapper.DEFAULT,_fontsize-1,_checkedcolor,BA.getEnumFromString(android.graphics.Paint.Align.class,"CENTER"));
 }else {
_canvason.DrawRect((android.graphics.Rect)(_r.getObject()),_checkedcolor,Common.True,_strokewidth);
_canvason.DrawRect((android.graphics.Rect)(_r.getObject()),_strokecolor,Common.False,_strokewidth);
 };
_bdon.Initialize((android.graphics.Bitmap)(_backon.getObject()));
_canvasfalse = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_canvasfalse.Initialize2((android.graphics.Bitmap)(_backfalse.getObject()));
_canvasfalse.DrawRect((android.graphics.Rect)(_r.getObject()),_falsecolor,Common.True,_strokewidth);
_canvasfalse.DrawRect((android.graphics.Rect)(_r.getObject()),_strokecolor,Common.False,_strokewidth);
_bdfalse.Initialize((android.graphics.Bitmap)(_backfalse.getObject()));
// A StateListDrawable uses the first state that matches, in the order added. A disabled box
// therefore shows the disabled image even when checked, and checked takes priority over the plain
// enabled image.
_sld.AddState(-android.R.attr.state_enabled,(android.graphics.drawable.Drawable)(_bdfalse.getObject()));
_sld.AddState(android.R.attr.state_checked,(android.graphics.drawable.Drawable)(_bdon.getObject()));
_sld.AddState(android.R.attr.state_enabled,(android.graphics.drawable.Drawable)(_bdoff.getObject()));
_sld.AddCatchAllState((android.graphics.drawable.Drawable)(_bdoff.getObject()));
_nativecb = (JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _cb.getObject());
// setButtonDrawable replaces the checkbox's box image, not the view background.
_nativecb.RunMethod("setButtonDrawable",new Object[]{_sld.getObject()});
return "";
}
/**
 * Wraps the two bitmaps in a StateListDrawable and sets it as the toggle button's whole
 * background: the on image when checked, the off image otherwise. Button text is still drawn on
 * top.
 */
public static String  _togglebuttonface(BA _ba,anywheresoftware.b4a.objects.CompoundButtonWrapper.ToggleButtonWrapper _tb,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _b_on,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _b_off) throws Exception{
anywheresoftware.b4a.objects.drawable.BitmapDrawable _bmpon = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _bmpoff = null;
anywheresoftware.b4a.objects.drawable.StateListDrawable _sldbutton = null;
_bmpon = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_bmpoff = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_bmpon.Initialize((android.graphics.Bitmap)(_b_on.getObject()));
_bmpoff.Initialize((android.graphics.Bitmap)(_b_off.getObject()));
_sldbutton = new anywheresoftware.b4a.objects.drawable.StateListDrawable();
_sldbutton.Initialize();
_sldbutton.AddState(android.R.attr.state_checked,(android.graphics.drawable.Drawable)(_bmpon.getObject()));
_sldbutton.AddState(-android.R.attr.state_checked,(android.graphics.drawable.Drawable)(_bmpoff.getObject()));
_tb.setBackground((android.graphics.drawable.Drawable)(_sldbutton.getObject()));
return "";
}
/**
 * Declares no process globals and returns an empty string.
 */
public static String  _process_globals() throws Exception{
return "";
}
}
