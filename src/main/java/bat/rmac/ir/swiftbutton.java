/*
 * Builds a flat button from a designer base panel. _initialize stores the callback and the event
 * name. _designercreateview then sets a state background on the base and adds a centred white
 * TextView that shows the designer label's text. A click anywhere on the base calls
 * <EventName>_click on the callback.
 */
package bat.rmac.ir;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/** A flat button made in the designer: a coloured base with a centred label; a click raises <EventName>_Click. */
public class swiftbutton extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "bat.rmac.ir.swiftbutton");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        ba.raiseEvent2(null, true, "class_globals", false);
    }
public anywheresoftware.b4a.keywords.Common __c = null;
public String _meventname = "";
public Object _mcallback = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _mbase = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _xlbl = null;
public String  _class_globals() throws Exception{
_meventname = "";
_mbase = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xlbl = new anywheresoftware.b4a.objects.B4XViewWrapper();
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _callback,String _eventname) throws Exception{
innerInitialize(_ba);
_meventname = _eventname;
_mcallback = _callback;
return "";
}
public String  _designercreateview(Object _base,anywheresoftware.b4a.objects.LabelWrapper _lbl,anywheresoftware.b4a.objects.collections.Map _props) throws Exception{
// _mbase keeps the designer's base panel, which also serves as the button's clickable area.
_mbase.setObject(_base);
android.view.ViewGroup _v = (android.view.ViewGroup) _base;
// The background comes from xuiviewsutils with three fixed colours.
_v.setBackground(xuiviewsutils._createstatebackground(0xFF1565C0,0xFF0D47A1,0xFF9E9E9E));
TextView _t = new TextView(_v.getContext());
// Only the label's text is copied; the label itself is never added to the view tree.
_t.setText(_lbl.getText());
_t.setTextColor(0xFFFFFFFF);
_t.setGravity(Gravity.CENTER);
// The text view fills the whole base, so the gravity centres the text on the full button.
_t.setLayoutParams(new anywheresoftware.b4a.BALayout.LayoutParams(0,0,-1,-1));
_v.addView(_t);
_xlbl.setObject(_t);
// The listener sits on the base, so a touch anywhere inside the button counts as a click.
_v.setOnClickListener(new View.OnClickListener() {
public void onClick(View view) {
// The event name is built as <EventName>_click and called directly on the callback, with no
// arguments.
__c.CallSubNew(ba,_mcallback,_meventname+"_click");
}
});
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
