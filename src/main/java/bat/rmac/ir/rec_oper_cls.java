/*
 * Shows one operator record from a map as a row panel with a popup menu of three actions: Active,
 * Edit and Add. Each action runs as a resumable sub. It shows a dialog or sends SQL through
 * sendobject_cls to the "/SqlNonQuery" endpoint, then waits for the "complete" result. After a
 * write succeeds, the sub asks the owner object passed to _initialize to run "load_list".
 * _initialize must run before any other member, because it creates the BA context and fills _id,
 * the field that every UPDATE targets.
 */
package bat.rmac.ir;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class rec_oper_cls extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so it is shared by every instance of this class; the first instance to initialize
     * fills it, and later instances reuse it.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates this instance's BA only once, then runs _class_globals. In shell mode it is called
     * through reflection, otherwise it is raised as an event, so the fields are reset before
     * _initialize assigns them.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "bat.rmac.ir.rec_oper_cls");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", bat.rmac.ir.rec_oper_cls.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }
 public anywheresoftware.b4a.keywords.Common __c = null;
public bat.rmac.ir.b4xdialog _dialog = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public bat.rmac.ir.b4xinputtemplate _inputtemplate = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_bk = null;
/**
 * Popup menu anchored to the clicked row; its event prefix "AC" routes item clicks to _ac_click.
 */
public de.amberhome.quickaction.QuickAction3D _ac2 = null;
/**
 * Database id of this operator row, read from the map in _initialize and used in the WHERE clause
 * of the Active and Edit updates.
 */
public int _id = 0;
public int _active = 0;
public String _opratorname = "";
/**
 * Owner object that receives the "load_list" call after a successful write, so it can reload its
 * rows.
 */
public Object _ret_mdl = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_id = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_name = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_active = null;
public b4a.example.dateutils _dateutils = null;
public bat.rmac.ir.main _main = null;
public bat.rmac.ir.report_act _report_act = null;
public bat.rmac.ir.act_addmaterial _act_addmaterial = null;
public bat.rmac.ir.act_editmaterial _act_editmaterial = null;
public bat.rmac.ir.adminmenu_act _adminmenu_act = null;
public bat.rmac.ir.changepw_act _changepw_act = null;
public bat.rmac.ir.connection _connection = null;
public bat.rmac.ir.listmaterial_act _listmaterial_act = null;
public bat.rmac.ir.login_act _login_act = null;
public bat.rmac.ir.mycode _mycode = null;
public bat.rmac.ir.myintent _myintent = null;
public bat.rmac.ir.selectoperator_act _selectoperator_act = null;
public bat.rmac.ir.setting_act _setting_act = null;
public bat.rmac.ir.starter _starter = null;
public bat.rmac.ir.httputils2service _httputils2service = null;
public bat.rmac.ir.xuiviewsutils _xuiviewsutils = null;
public String  _class_globals() throws Exception{
_dialog = new bat.rmac.ir.b4xdialog();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_inputtemplate = new bat.rmac.ir.b4xinputtemplate();
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl_bk = new anywheresoftware.b4a.objects.PanelWrapper();
_ac2 = new de.amberhome.quickaction.QuickAction3D();
_id = 0;
_active = 0;
_opratorname = "";
_ret_mdl = new Object();
_lbl_id = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_name = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_active = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
// Escapes a value for use inside a single-quoted SQL literal.
private static String sqlEscape(String value) {
// A null value returns null. Otherwise backslashes are doubled and single quotes are doubled, so
// O'Brien becomes O''Brien.
if (value == null) return null;
return value.replace("\\", "\\\\").replace("'", "''");
}
/**
 * Starts the resumable sub at state 0 and returns when it first waits, so the click handler does
 * not block while a dialog is open.
 */
public void  _ac_click(int _position,int _actionitemid) throws Exception{
ResumableSub_AC_Click rsub = new ResumableSub_AC_Click(this,_position,_actionitemid);
rsub.resume(ba, null);
}
// Each case is one step of the resumable sub; a return hands control back until the awaited event arrives.
public static class ResumableSub_AC_Click extends BA.ResumableSub {
public ResumableSub_AC_Click(bat.rmac.ir.rec_oper_cls parent,int _position,int _actionitemid) {
this.parent = parent;
this._position = _position;
this._actionitemid = _actionitemid;
}
bat.rmac.ir.rec_oper_cls parent;
int _position;
int _actionitemid;
de.amberhome.quickaction.ActionItem _action = null;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
return;

case 0:
this.state = 1;
// The position is the index of the item in _ac2; the item's title, not its id, picks the branch
// below.
_action = parent._ac2.GetActionItem(_position);
if (true) break;

case 1:
this.state = 22;
// "Active" goes to state 3, "Edit" to 5 and "Add" to 11. Any other title makes switchObjectToInt
// return -1, so no case matches and the state stays 22, which ends the sub.
switch (BA.switchObjectToInt(_action.getTitle(),"Active","Edit","Add")) {
case 0: {
this.state = 3;
if (true) break;
}
case 1: {
this.state = 5;
if (true) break;
}
case 2: {
this.state = 11;
if (true) break;
}
}
if (true) break;

case 3:
this.state = 22;
parent._active_operator();
 if (true) break;

case 5:
this.state = 6;
parent._dialog._title = "Edit";
parent._inputtemplate._lbltitle.setText(BA.ObjectToCharSequence("Operator name :"));
// Shows the input template with OK and CANCEL and suspends until the dialog raises "complete". Its
// Integer response arrives in result[0] at state 23.
parent.__c.WaitFor("complete", ba, this, parent._dialog._showtemplate(parent._inputtemplate,"OK","","CANCEL"));
this.state = 23;
return;
case 23:
this.state = 6;
_result = (Integer) result[0];
 if (true) break;

case 6:
this.state = 9;
// Only the positive (OK) response leads to the rename; CANCEL or any other response skips to state
// 9 and ends.
if (_result==parent._xui.DialogResponse_Positive) { 
this.state = 8;
}if (true) break;

case 8:
this.state = 9;
parent._edit_operatorname(parent._inputtemplate._text);
 if (true) break;

case 9:
this.state = 22;
 if (true) break;

case 11:
this.state = 12;
 if (true) break;

case 12:
this.state = 21;
// Adding is allowed only when the current user's name is exactly "admin" (case-sensitive). The
// Edit and Active branches have no such check.
if (parent._mycode._user.Name.equals("admin")) { 
this.state = 14;
}else {
this.state = 20;
}if (true) break;

case 14:
this.state = 15;
parent._dialog._title = "New";
parent._inputtemplate._lbltitle.setText(BA.ObjectToCharSequence("Operator name :"));
parent.__c.WaitFor("complete", ba, this, parent._dialog._showtemplate(parent._inputtemplate,"OK","","CANCEL"));
this.state = 24;
return;
case 24:
this.state = 15;
_result = (Integer) result[0];
 if (true) break;

case 15:
this.state = 18;
if (_result==parent._xui.DialogResponse_Positive) { 
this.state = 17;
}if (true) break;

case 17:
this.state = 18;
parent._add_operatorname(parent._inputtemplate._text);
 if (true) break;

case 18:
this.state = 21;
 if (true) break;

case 20:
this.state = 21;
parent.__c.ToastMessageShow(BA.ObjectToCharSequence("Access Denide."),parent.__c.True);
 if (true) break;

case 21:
this.state = 22;
 if (true) break;

case 22:
this.state = -1;
if (true) break;
}
}
}
}
public String  _ac_dismiss() throws Exception{
return "";
}
/**
 * Runs two updates in order: first it clears Active on every operator row, then it sets Active=1
 * on this row. At most one row is left active.
 */
public void  _active_operator() throws Exception{
ResumableSub_ACTIVE_OPERATOR rsub = new ResumableSub_ACTIVE_OPERATOR(this);
rsub.resume(ba, null);
}
public static class ResumableSub_ACTIVE_OPERATOR extends BA.ResumableSub {
public ResumableSub_ACTIVE_OPERATOR(bat.rmac.ir.rec_oper_cls parent) {
this.parent = parent;
}
bat.rmac.ir.rec_oper_cls parent;
anywheresoftware.b4a.objects.collections.Map _m = null;
String _s = "";
bat.rmac.ir.sendobject_cls _seo = null;
boolean _res = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
return;

case 0:
this.state = 1;
// The progress dialog stays up across both network waits and is hidden at state 12, which every
// path reaches.
parent.__c.ProgressDialogShow(ba,BA.ObjectToCharSequence("Please Wait..."));
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
_m.Put("apikey","YOUR_API_KEY");
_s = "UPDATE `oprators` SET `Active`=0";
_m.Put("query",_s);
_seo = new bat.rmac.ir.sendobject_cls();
_seo._initialize(ba,parent);
parent.__c.WaitFor("complete", ba, this, _seo._sendobject(_m.getObject(),"/SqlNonQuery"));
this.state = 13;
return;
case 13:
this.state = 1;
_res = (Boolean) result[0];
if (true) break;

case 1:
this.state = 6;
// The second update is sent only when the first call reports true; otherwise state 5 logs the
// message and jumps to the end.
if (_res) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
 if (true) break;

case 5:
// Nothing was changed, so the second update is not sent.
this.state = 12;
parent.__c.LogImpl("88454158",_seo._message,0);
 if (true) break;

case 6:
this.state = 7;
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
_m.Put("apikey","YOUR_API_KEY");
// With _id 7 the query ends in "WHERE id=7".
_s = "UPDATE `oprators` SET `Active`=1 WHERE id="+BA.NumberToString(parent._id);
_m.Put("query",_s);
_seo = new bat.rmac.ir.sendobject_cls();
_seo._initialize(ba,parent);
parent.__c.WaitFor("complete", ba, this, _seo._sendobject(_m.getObject(),"/SqlNonQuery"));
this.state = 14;
return;
case 14:
this.state = 7;
_res = (Boolean) result[0];
if (true) break;

case 7:
this.state = 12;
if (_res) { 
this.state = 9;
}else {
this.state = 11;
}if (true) break;

case 9:
this.state = 12;
parent.__c.CallSubNew(ba,parent._ret_mdl,"load_list");
 if (true) break;

case 11:
this.state = 12;
parent.__c.LogImpl("88454172",_seo._message,0);
// The list is reloaded even when activating this row failed, because the first update has already
// cleared every row's Active flag.
parent.__c.CallSubNew(ba,parent._ret_mdl,"load_list");
 if (true) break;

case 12:
this.state = -1;
parent.__c.ProgressDialogHide();
if (true) break;
}
}
}
}
public void  _add_operatorname(String _name) throws Exception{
ResumableSub_Add_OPERATORName rsub = new ResumableSub_Add_OPERATORName(this,_name);
rsub.resume(ba, null);
}
public static class ResumableSub_Add_OPERATORName extends BA.ResumableSub {
public ResumableSub_Add_OPERATORName(bat.rmac.ir.rec_oper_cls parent,String _name) {
this.parent = parent;
this._name = _name;
}
bat.rmac.ir.rec_oper_cls parent;
String _name;
anywheresoftware.b4a.objects.collections.Map _m = null;
String _s = "";
bat.rmac.ir.sendobject_cls _seo = null;
boolean _res = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
return;

case 0:
this.state = 1;
// Names shorter than 3 characters show a toast and return before any request is sent. A null name
// throws NullPointerException here.
if (_name.length()<3) { 
parent.__c.ToastMessageShow(BA.ObjectToCharSequence("Please Enter Operator Name."),parent.__c.True);
return;
}
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
_m.Put("apikey","YOUR_API_KEY");
// The new operator is inserted with shift 'A' and Active 0, so it starts inactive. Adding "Ali"
// sends VALUES ('Ali','A',0).
_s = "INSERT INTO `oprators`(`opratorname`, `shift`, `Active`) VALUES ('"+sqlEscape(_name)+"','A',0)";
_m.Put("query",_s);
_seo = new bat.rmac.ir.sendobject_cls();
_seo._initialize(ba,parent);
parent.__c.WaitFor("complete", ba, this, _seo._sendobject(_m.getObject(),"/SqlNonQuery"));
this.state = 7;
return;
case 7:
this.state = 1;
_res = (Boolean) result[0];
if (true) break;

case 1:
this.state = 6;
if (_res) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
parent.__c.ToastMessageShow(BA.ObjectToCharSequence("Save New Item..."),parent.__c.False);
parent.__c.CallSubNew(ba,parent._ret_mdl,"load_list");
 if (true) break;

case 5:
this.state = 6;
parent.__c.LogImpl("88585230",_seo._message,0);
 if (true) break;

case 6:
this.state = -1;
if (true) break;
}
}
}
}
public void  _edit_operatorname(String _name) throws Exception{
ResumableSub_Edit_OPERATORName rsub = new ResumableSub_Edit_OPERATORName(this,_name);
rsub.resume(ba, null);
}
public static class ResumableSub_Edit_OPERATORName extends BA.ResumableSub {
public ResumableSub_Edit_OPERATORName(bat.rmac.ir.rec_oper_cls parent,String _name) {
this.parent = parent;
this._name = _name;
}
bat.rmac.ir.rec_oper_cls parent;
String _name;
anywheresoftware.b4a.objects.collections.Map _m = null;
String _s = "";
bat.rmac.ir.sendobject_cls _seo = null;
boolean _res = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 4;
// When the name is too short, state 3 shows a toast and returns before the progress dialog is
// shown, so nothing is left to hide.
if (_name.length()<3) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent.__c.ToastMessageShow(BA.ObjectToCharSequence("Please Enter Operator Name."),parent.__c.True);
return;

case 4:
this.state = 5;
parent.__c.ProgressDialogShow(ba,BA.ObjectToCharSequence("Please Wait..."));
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
_m.Put("apikey","YOUR_API_KEY");
// The name is escaped before it is placed inside the quoted literal. Renaming row 7 to "Sam" gives
// SET `opratorname`='Sam' WHERE id=7.
_s = "UPDATE `oprators` SET `opratorname`='"+sqlEscape(_name)+"' WHERE id="+BA.NumberToString(parent._id);
_m.Put("query",_s);
_seo = new bat.rmac.ir.sendobject_cls();
_seo._initialize(ba,parent);
parent.__c.WaitFor("complete", ba, this, _seo._sendobject(_m.getObject(),"/SqlNonQuery"));
this.state = 11;
return;
case 11:
this.state = 5;
_res = (Boolean) result[0];
if (true) break;

case 5:
this.state = 10;
if (_res) { 
this.state = 7;
}else {
this.state = 9;
}if (true) break;

case 7:
this.state = 10;
parent.__c.CallSubNew(ba,parent._ret_mdl,"load_list");
 if (true) break;

case 9:
this.state = 10;
parent.__c.LogImpl("88519697",_seo._message,0);
 if (true) break;

case 10:
this.state = -1;
parent.__c.ProgressDialogHide();
if (true) break;
}
}
}
}
/**
 * Height of the row panel, which the caller can use to size its list item.
 */
public int  _getheight() throws Exception{
return _pnl_bk.getHeight();
}
public anywheresoftware.b4a.objects.PanelWrapper  _getpanel() throws Exception{
// Detaches _pnl_bk from the layout panel it was loaded into so the caller can add it to another
// parent.
_pnl_bk.RemoveView();
return _pnl_bk;
}
/**
 * Expects a map with keys "id", "opratorname" and "active", the owner that receives load_list, and
 * the view the dialog is attached to. _pnl_bk and the labels are not created here; they are filled
 * by the loaded layout.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _ret_obj,anywheresoftware.b4a.objects.collections.Map _m,anywheresoftware.b4a.objects.B4XViewWrapper _parent) throws Exception{
innerInitialize(_ba);
_ret_mdl = _ret_obj;
_pnl.Initialize(ba,"");
_pnl.SetLayout(0,0,__c.PerXToCurrent(100f,ba),__c.PerYToCurrent(100f,ba));
_pnl.LoadLayout("rec_oper_lyr",ba);
// The event prefix "AC" links this menu's events to _ac_click and _ac_dismiss.
_ac2.Initialize(ba,"AC",1);
_dialog._initialize(ba,_parent);
_inputtemplate._initialize(ba);
// Builds three menu items whose ids are 0, 1 and 2. Their titles must match the strings compared
// in _ac_click. The default branch is never reached for i in 0..2.
for (int _i = 0; _i <= 2; _i++) {
de.amberhome.quickaction.ActionItem _action = new de.amberhome.quickaction.ActionItem();
anywheresoftware.b4a.objects.drawable.BitmapDrawable _bmp = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
String _fname = "";
String _ttl = "";
switch (_i) {
case 0: {
_ttl = "Active";
_fname = "menu_up_arrow.png";
 break; }
case 1: {
_ttl = "Edit";
_fname = "menu_eraser.png";
 break; }
case 2: {
_ttl = "Add";
_fname = "add-icon-3.png";
 break; }
default: {
_ttl = "";
_fname = "";
 break; }
}
_bmp.Initialize(__c.LoadBitmap(__c.File.getDirAssets(),_fname).getObject());
_action.Initialize(_i,_ttl,_bmp.getObject());
_action.setSelected(__c.True);
_ac2.AddActionItem(_action);
}
_id = (int) (mycode._isint(ba,BA.ObjectToString(_m.Get("id"))));
_opratorname = mycode._isnull(ba,BA.ObjectToString(_m.Get("opratorname")));
_active = (int) (mycode._isint(ba,BA.ObjectToString(_m.Get("active"))));
_lbl_id.setText(BA.ObjectToCharSequence(_id));
_lbl_name.setText(BA.ObjectToCharSequence(_opratorname));
// Only a value of exactly 1 counts as active and is shown in green; any other value shows "don't
// Active" on a transparent background.
if (_active==1) { 
_lbl_active.setText(BA.ObjectToCharSequence("Active"));
_lbl_active.setColor(__c.Colors.Green);
 }else {
_lbl_active.setText(BA.ObjectToCharSequence("don't Active"));
_lbl_active.setColor(__c.Colors.Transparent);
 };
return "";
}
public String  _pnl_bk_click() throws Exception{
// Anchors the popup menu to the view that raised the click, which is the row panel.
_ac2.Show((android.view.View)(__c.Sender(ba)));
return "";
}
public void  _complete(int _result) throws Exception{
}
/**
 * Only GETPANEL can be called by name from outside; any other name returns SubNotFound.
 */
@Override
public Object callSub(String method, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(method, "GETPANEL"))
	return _getpanel();
return BA.SubDelegator.SubNotFound;
}
}
