/*
 * Static helper module that keeps app settings as Base64 text in a key/value file in the internal
 * folder, turns server rows into report records, converts Persian digits and Gregorian dates to
 * the Jalali calendar, hides the keyboard and shares files through a content URI. Process-wide
 * state (_user, _serverip, _link, _b64) sits in static fields that _process_globals creates. The
 * setting helpers use _b64, so _process_globals must run before any of them. The nested record
 * types only hold fields and print them through BA.TypeToString.
 */
package bat.rmac.ir;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import b4a.example.dateutils;

public class mycode {
private static mycode mostCurrent = new mycode();
public static Object getObject() {
    // A code module has no instance to hand out, so any call here fails at once.
    throw new RuntimeException("Code module does not support this method.");
}
/**
 * One report row. Initialize sets every string to empty and every number to zero, so no field is
 * left null.
 */
public static class _report_ {
public boolean IsInitialized;
public String materialName;
public String materialcode;
public String operaor;
public String shift;
public String DT;
public String BatchNumber;
public int active;
public int id;
public int idm;
public int cnt;
public double EmptyWeight;
public double FullWeight;
public double NetWeight;
public void Initialize() {
IsInitialized = true;
materialName = "";
materialcode = "";
operaor = "";
shift = "";
DT = "";
BatchNumber = "";
active = 0;
id = 0;
idm = 0;
cnt = 0;
EmptyWeight = 0;
FullWeight = 0;
NetWeight = 0;
}
@Override
 public String toString() {
return BA.TypeToString(this, false);
}}
public static class _material_ {
public boolean IsInitialized;
public String name;
public String code;
public int active;
public int id;
public void Initialize() {
IsInitialized = true;
name = "";
code = "";
active = 0;
id = 0;
}
@Override
 public String toString() {
return BA.TypeToString(this, false);
}}
/**
 * User record held process-wide in _user. PW is stored as plain text in this object.
 */
public static class _usertype {
public boolean IsInitialized;
public int id;
public String Name;
public String family;
public String mobile;
public String PW;
public String email;
public void Initialize() {
IsInitialized = true;
id = 0;
Name = "";
family = "";
mobile = "";
PW = "";
email = "";
}
@Override
 public String toString() {
return BA.TypeToString(this, false);
}}
public Common __c = null;
/**
 * Replaced with a fresh, uninitialized object each time _process_globals runs.
 */
public static mycode._usertype _user = null;
public static String _serverip = "";
public static String _link = "";
public static anywheresoftware.b4a.objects.StringUtils _b64 = null;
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
public myintent _myintent = null;
public selectoperator_act _selectoperator_act = null;
public setting_act _setting_act = null;
public starter _starter = null;
public httputils2service _httputils2service = null;
public xuiviewsutils _xuiviewsutils = null;
public static Object  _createfileprovideruri(BA _ba,String _path,String _filename) throws Exception{
anywheresoftware.b4j.object.JavaObject _cp = null;
anywheresoftware.b4j.object.JavaObject _cntx = null;
anywheresoftware.b4j.object.JavaObject _file = null;
_cp = new anywheresoftware.b4j.object.JavaObject();
_cntx = new anywheresoftware.b4j.object.JavaObject();
// The process-level BA is preferred when present, so the context is the same whether the call
// comes from an activity or a service.
_cntx.InitializeContext(_ba.processBA!=null?_ba.processBA:_ba);
_cp.InitializeStatic("androidx.core.content.FileProvider");
_file = new anywheresoftware.b4j.object.JavaObject();
_file.InitializeNewInstance("java.io.File",new Object[]{_path,_filename});
// The authority is the package name plus ".provider". FileProvider only resolves it if a provider
// with that authority is declared in the manifest, otherwise getUriForFile throws.
return _cp.RunMethod("getUriForFile",new Object[]{_cntx.getObject(),anywheresoftware.b4a.keywords.Common.Application.getPackageName()+".provider",_file.getObject()});
}
public static String  _datefarsi_tik(BA _ba,long _tik) throws Exception{
anywheresoftware.b4a.student.PersianDate _pd = null;
_pd = new anywheresoftware.b4a.student.PersianDate();
// Year, month and day are read from the tick in the device time zone and passed to PersianDate
// with "/" as the separator. The round trip through a string only turns each number into an int.
return _pd.getDate((int) (Double.parseDouble(BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(_tik)))),(int) (Double.parseDouble(BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_tik)))),(int) (Double.parseDouble(BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(_tik)))),"/");
}
public static String  _fa2en(BA _ba,String _t) throws Exception{
int _i = 0;
// Replace each Persian digit with its ASCII counterpart
for (_i = 0; _i <= 9; _i++) {
_t = _t.replace("۰۱۲۳۴۵۶۷۸۹".substring(_i,_i+1),BA.NumberToString(_i));
 }
return _t;
}
public static _report_  _getreportdata(BA _ba,anywheresoftware.b4a.objects.collections.Map _dt) throws Exception{
mycode._report_ _r = null;
_r = new mycode._report_();
// Initialize is not called, so IsInitialized stays false, and fields not read from the map (id,
// idm, active, EmptyWeight, FullWeight) keep Java defaults.
_r.materialName = _isnull(_ba,BA.ObjectToString(_dt.Get("materialname")));
_r.materialcode = _isnull(_ba,BA.ObjectToString(_dt.Get("materialcode")));
// cnt is parsed as a double and then truncated, so "3.9" becomes 3. Missing or unparsable values
// become 0 through _isint.
_r.cnt = (int) (_isint(_ba,BA.ObjectToString(_dt.Get("cnt"))));
_r.NetWeight = _isint(_ba,BA.ObjectToString(_dt.Get("netweight")));
_r.BatchNumber = _isnull(_ba,BA.ObjectToString(_dt.Get("batchnumber")));
_r.operaor = _isnull(_ba,BA.ObjectToString(_dt.Get("operaor")));
_r.shift = _isnull(_ba,BA.ObjectToString(_dt.Get("shift")));
_r.DT = _isnull(_ba,BA.ObjectToString(_dt.Get("dt")));
return _r;
}
public static String  _getsetting(BA _ba,String _filename,String _key,String _default) throws Exception{
anywheresoftware.b4a.objects.collections.Map _kv = null;
_kv = new anywheresoftware.b4a.objects.collections.Map();
_kv.Initialize();
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_filename)) { 
_kv = anywheresoftware.b4a.keywords.Common.File.ReadMap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_filename);
if (_kv.ContainsKey(_key)) { 
// Values are stored Base64-encoded
return anywheresoftware.b4a.keywords.Common.BytesToString(_b64.DecodeBase64(BA.ObjectToString(_kv.Get(_key))),0,_b64.DecodeBase64(BA.ObjectToString(_kv.Get(_key))).length,"UTF-8");
 }else {
// The file exists but has no such key, so an empty string comes back, not the default.
return "";
 }
 }else {
// The default is used only when the whole settings file is missing.
return _default;
 }
}
public static String  _gregorian_to_jalali(BA _ba,String _gregorian_date) throws Exception{
String[] _gregorian = null;
String _year = "";
String _month = "";
String _day = "";
int[] _g_d_m = null;
int[] _j_d_m = null;
int[] _g_ymd = null;
int[] _j_ymd = null;
int[] _days = null;
// Converts a "year/month/day" Gregorian date to the Jalali calendar
_gregorian = anywheresoftware.b4a.keywords.Common.Regex.Split("/",_gregorian_date);
_year = _gregorian[0];
_month = _gregorian[1];
_day = _gregorian[2];
_g_d_m = new int[]{31,28,31,30,31,30,31,31,30,31,30,31};
_j_d_m = new int[]{31,31,31,31,31,31,30,30,30,30,30,29};
// Each part is shifted to zero-based values counted from year 1600. Example "2024/3/20" gives
// {424, 2, 19}.
_g_ymd = new int[]{(int) (Double.parseDouble(_year)-1600),(int) (Double.parseDouble(_month)-1),(int) (Double.parseDouble(_day)-1)};
_j_ymd = new int[]{0,0,0};
// Days elapsed since 1600-01-01
_days = new int[]{365*_g_ymd[0]+((_g_ymd[0]+3)/4)-((_g_ymd[0]+99)/100)+((_g_ymd[0]+399)/400)};
for (int i = 0; i < _g_ymd[1]; i++) {
_days[0] = _days[0]+_g_d_m[i];
 }
// Adds February 29 only when the date is past February in a Gregorian leap year. For 2024 the
// total becomes 154923 after the months are added.
if (_g_ymd[1]>1 && ((_g_ymd[0]%4==0 && _g_ymd[0]%100!=0) || _g_ymd[0]%400==0)) { 
_days[0] = _days[0]+1;
 };
// Subtracting 79 aligns day zero with the Jalali new year. Example: 154923 + 19 - 79 = 154863.
_days[0] = _days[0]+_g_ymd[2]-79;
// 12053 days = one 33-year Jalali cycle
_j_ymd[0] = 979+33*(_days[0]/12053);
_days[0] = _days[0]%12053;
// 1461 days = four years
_j_ymd[0] = _j_ymd[0]+4*(_days[0]/1461);
_days[0] = _days[0]%1461;
// Only the first year of a four-year block has 366 days. Beyond it, the remaining whole years are
// counted in 365-day steps. Example: 1461 gives 1399 + 4 = 1403, with 0 days left.
if (_days[0]>=366) { 
_j_ymd[0] = _j_ymd[0]+(_days[0]-1)/365;
_days[0] = (_days[0]-1)%365;
 };
// Takes away month lengths for the first eleven months only. With 0 days left, month 1 is chosen
// at once, so 2024/3/20 becomes "1403/1/1".
for (int i = 0; i <= 10; i++) {
if (_days[0]>=_j_d_m[i]) { 
_days[0] = _days[0]-_j_d_m[i];
 }else {
_j_ymd[1] = i+1;
break;
 };
 }
// No break means the day falls in the twelfth month.
if (_j_ymd[1]==0) { 
_j_ymd[1] = 12;};
_j_ymd[2] = _days[0]+1;
// Parts are not zero-padded, so month and day can be one or two digits.
return BA.NumberToString(_j_ymd[0])+"/"+BA.NumberToString(_j_ymd[1])+"/"+BA.NumberToString(_j_ymd[2]);
}
public static String  _hidekeyboard(BA _ba) throws Exception{
anywheresoftware.b4a.objects.IME _ime = null;
_ime = new anywheresoftware.b4a.objects.IME();
_ime.Initialize("");
_ime.HideKeyboard(_ba);
return "";
}
public static double  _isint(BA _ba,String _n) throws Exception{
try {
// The literal text "null", as sent by the server, counts as zero. Despite the name, the result is
// a double and decimals are kept.
if ((_n).equals("null")) { 
return 0;};
return Double.parseDouble(_n);
 } 
       catch (Exception e6) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e6);
return 0;
 }
}
public static String  _isnull(BA _ba,String _n) throws Exception{
if ((_n).equals("null")) { 
// Only the exact text "null" is replaced. Empty or blank strings pass through unchanged.
return "";};
return _n;
}
public static String  _process_globals() throws Exception{
_user = new mycode._usertype();
_serverip = "";
_link = "";
_b64 = new anywheresoftware.b4a.objects.StringUtils();
return "";
}
public static String  _removesetting(BA _ba,String _filename,String _key) throws Exception{
anywheresoftware.b4a.objects.collections.Map _kv = null;
_kv = new anywheresoftware.b4a.objects.collections.Map();
_kv.Initialize();
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_filename)) { 
_kv = anywheresoftware.b4a.keywords.Common.File.ReadMap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_filename);
// The file is rewritten only when the key was present. A missing file or key leaves the disk
// untouched.
if (_kv.ContainsKey(_key)) { 
_kv.Remove(_key);
anywheresoftware.b4a.keywords.Common.File.WriteMap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_filename,_kv);
 };
 };
return "";
}
public static String  _setsetting(BA _ba,String _filename,String _key,String _content) throws Exception{
anywheresoftware.b4a.objects.collections.Map _kv = null;
_kv = new anywheresoftware.b4a.objects.collections.Map();
_kv.Initialize();
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_filename)) { 
_kv = anywheresoftware.b4a.keywords.Common.File.ReadMap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_filename);
 };
// An existing file is read first so other keys survive. The value is UTF-8 encoded and then Base64
// encoded, matching what _getsetting decodes.
_kv.Put(_key,_b64.EncodeBase64(_content.getBytes("UTF8")));
anywheresoftware.b4a.keywords.Common.File.WriteMap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_filename,_kv);
return "";
}
public static String  _sharepdf(BA _ba,String _filename) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _in = null;
if (anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._starter._shared,_filename)) { 
_in = new anywheresoftware.b4a.objects.IntentWrapper();
// The content URI, not a file path, is set as the intent data, so the receiving app can open the
// file without storage access.
_in.Initialize("android.intent.action.SEND",BA.ObjectToString(_createfileprovideruri(_ba,mostCurrent._starter._shared,_filename)));
// Grant read permission on the content URI
_in.setFlags(android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION);
anywheresoftware.b4a.keywords.Common.StartActivity(_ba.processBA!=null?_ba.processBA:_ba,_in.getObject());
 }else {
// A missing file only writes a log entry. No activity is started and the caller still gets an
// empty string.
anywheresoftware.b4a.keywords.Common.LogImpl("86946819","file not found",0);
 };
return "";
}
}
