/*
 * Builds one report row panel from a map. _initialize converts the map through
 * mycode._getreportdata into a _report_ record, writes the record's code, name, batch, count and
 * weight into labels, and keeps the record for _getdata. _getpanel detaches the row panel so the
 * caller can place it elsewhere. _initialize must run first, because it creates the BA context and
 * loads the layout that supplies the panel and labels.
 */
package bat.rmac.ir;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class report_rec_cls extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "bat.rmac.ir.report_rec_cls");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", bat.rmac.ir.report_rec_cls.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }
 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_bk = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblcode = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblmaterial = null;
/**
 * Record built from the map in _initialize; _getdata returns this same object to callers.
 */
public bat.rmac.ir.mycode._report_ _rep = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_batch = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_sum = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_count = null;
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
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl_bk = new anywheresoftware.b4a.objects.PanelWrapper();
_lblcode = new anywheresoftware.b4a.objects.LabelWrapper();
_lblmaterial = new anywheresoftware.b4a.objects.LabelWrapper();
_rep = new bat.rmac.ir.mycode._report_();
_lbl_batch = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_sum = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_count = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
public String  _pnl_bk_click() throws Exception{
return "";
}
public mycode._report_  _getdata() throws Exception{
return _rep;
}
public int  _getheight() throws Exception{
return _pnl_bk.getHeight();
}
public anywheresoftware.b4a.objects.PanelWrapper  _getpanel() throws Exception{
// Detaches the row from the layout panel it was loaded into, so the returned panel can be added to
// another parent.
_pnl_bk.RemoveView();
return _pnl_bk;
}
/**
 * innerInitialize runs first so that ba exists before the layout is loaded. The labels written
 * below come from the "report_rec_lyr" layout, so they must be set only after LoadLayout.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.collections.Map _map) throws Exception{
innerInitialize(_ba);
_pnl.Initialize(ba,"");
_pnl.SetLayout(0,0,__c.PerXToCurrent(100f,ba),__c.PerYToCurrent(100f,ba));
_pnl.LoadLayout("report_rec_lyr",ba);
_rep = mycode._getreportdata(ba,_map);
_lbl_count.setText(BA.ObjectToCharSequence(_rep.cnt));
_lblmaterial.setText(BA.ObjectToCharSequence("MatName: "+_rep.materialName));
_lblcode.setText(BA.ObjectToCharSequence("MatCode: "+_rep.materialcode));
_lbl_batch.setText(BA.ObjectToCharSequence("BatchNumber: "+_rep.BatchNumber));
_lbl_count.setText(BA.ObjectToCharSequence(_rep.cnt));
// NumberFormat2 uses at least 1 integer digit, 1 to 2 decimals and digit grouping. A weight of
// 1234.567 shows " Weight: 1,234.57Kg", and 12 shows " Weight: 12.0Kg".
_lbl_sum.setText(BA.ObjectToCharSequence(" Weight: "+__c.NumberFormat2(_rep.NetWeight,1,2,1,__c.True)+"Kg"));
return "";
}
@Override
public Object callSub(String method, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
// Only GETPANEL can be called by name from outside; any other name returns SubNotFound.
if (BA.fastSubCompare(method, "GETPANEL"))
	return _getpanel();
return BA.SubDelegator.SubNotFound;
}
}
