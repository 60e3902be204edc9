/*
 * Wraps a native Spinner as a designer view and forwards each item click to a callback module.
 * Call _initialize first: it stores the callback and the event name and creates the spinner. Then
 * _designercreateview places the spinner inside the designer's base panel. When the user picks an
 * item, the spinner's "cmbbox" event reaches _cmbbox_itemclick, which calls
 * <EventName>_SelectedIndexChanged on the callback with the position.
 */
package bat.rmac.ir;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/** A drop-down list made in the designer; a choice raises <EventName>_SelectedIndexChanged(Index). */
public class b4xcombobox extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * The sub table is static, so it is loaded by reflection only for the first instance and then
     * shared by every later one.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "bat.rmac.ir.b4xcombobox");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        // class_globals runs on every call, so the fields are reset each time the object is
        // initialised.
        ba.raiseEvent2(null, true, "class_globals", false);
    }
public anywheresoftware.b4a.keywords.Common __c = null;
public String _meventname = "";
public Object _mcallback = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _cmbbox = null;
public String  _class_globals() throws Exception{
_meventname = "";
_cmbbox = new anywheresoftware.b4a.objects.SpinnerWrapper();
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _callback,String _eventname) throws Exception{
innerInitialize(_ba);
_meventname = _eventname;
_mcallback = _callback;
// The "cmbbox" prefix is what routes the spinner's ItemClick event to _cmbbox_itemclick below.
_cmbbox.Initialize(ba,"cmbbox");
return "";
}
public String  _designercreateview(Object _base,anywheresoftware.b4a.objects.LabelWrapper _lbl,anywheresoftware.b4a.objects.collections.Map _props) throws Exception{
_cmbbox.getObject().setLayoutParams(new anywheresoftware.b4a.BALayout.LayoutParams(0,0,-1,-1));
((android.view.ViewGroup) _base).addView(_cmbbox.getObject());
return "";
}
public String  _cmbbox_itemclick(int _position,Object _value) throws Exception{
// The sub name is built from the stored event name; for example, with "cmbDevices" the callback's
// cmbdevices_selectedindexchanged receives the position.
__c.CallSubNew2(ba,_mcallback,_meventname+"_SelectedIndexChanged",_position);
return "";
}
public int  _getselectedindex() throws Exception{
return _cmbbox.getSelectedIndex();
}
public String  _setselectedindex(int _index) throws Exception{
_cmbbox.setSelectedIndex(_index);
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
