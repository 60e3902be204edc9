/*
 * Builds an Android AlertDialog around the panel that a template object supplies. A caller sets
 * _title and calls _initialize with a parent view, then waits on _showtemplate. The template must
 * provide getpanel(dialog) and dialogclosed(result). Every button and the back key raise the same
 * dialog_result event. The resumable sub waits on that event, passes the result to the template,
 * and then completes with it.
 */
package bat.rmac.ir;

import android.app.AlertDialog;
import android.content.DialogInterface;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/** Shows a template's panel in a dialog with up to three buttons; Wait For complete gives the button's response. */
public class b4xdialog extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "bat.rmac.ir.b4xdialog");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        ba.raiseEvent2(null, true, "class_globals", false);
    }
public anywheresoftware.b4a.keywords.Common __c = null;
public String _title = "";
/**
 * Its context is used only when ba.findActivity returns null.
 */
public anywheresoftware.b4a.objects.B4XViewWrapper _mparent = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public String  _class_globals() throws Exception{
_title = "";
_mparent = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.B4XViewWrapper _parent) throws Exception{
innerInitialize(_ba);
_mparent = _parent;
return "";
}
/**
 * resume runs state 0 at once: it shows the dialog and stops at WaitFor. The returned wrapper is
 * what the caller's Wait For complete listens on.
 */
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _showtemplate(Object _template,Object _yes,Object _no,Object _cancel) throws Exception{
ResumableSub_ShowTemplate rsub = new ResumableSub_ShowTemplate(this,_template,_yes,_no,_cancel);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
// Shows the dialog, waits for a button (or back: the cancel response), tells the template, then returns the response.
public static class ResumableSub_ShowTemplate extends BA.ResumableSub {
public ResumableSub_ShowTemplate(bat.rmac.ir.b4xdialog parent,Object _template,Object _yes,Object _no,Object _cancel) {
this.parent = parent;
this._template = _template;
this._yes = _yes;
this._no = _no;
this._cancel = _cancel;
}
bat.rmac.ir.b4xdialog parent;
Object _template;
Object _yes;
Object _no;
Object _cancel;
AlertDialog _dlg = null;
int _result = 0;

@Override
public void resume(final BA ba, Object[] result) throws Exception{
switch (state) {
case 0:
this.state = 1;
android.app.Activity _act = ba.findActivity();
// The builder needs a context, so it falls back to the parent view's context when no activity is
// found.
AlertDialog.Builder _b = new AlertDialog.Builder(_act != null ? _act : ((android.view.View) parent._mparent.getObject()).getContext());
_b.setTitle(parent._title);
// The template is asked for its panel with this dialog passed in; b4xinputtemplate removes the
// panel from any old parent there.
_b.setView((android.view.View) ((anywheresoftware.b4a.objects.B4XViewWrapper) parent.__c.CallSubNew2(ba,_template,"getpanel",parent)).getObject());
DialogInterface.OnClickListener _press = new DialogInterface.OnClickListener() {
public void onClick(DialogInterface d, int which) {
// which is Android's button constant for the pressed button, and the dialog is the event sender.
ba.raiseEvent(d, "dialog_result", which);
}
};
// A response whose text is empty gets no button; passing "" for no and cancel, for example, leaves
// only the positive button.
if (BA.ObjectToString(_yes).length() > 0) _b.setPositiveButton(BA.ObjectToString(_yes), _press);
if (BA.ObjectToString(_no).length() > 0) _b.setNegativeButton(BA.ObjectToString(_no), _press);
if (BA.ObjectToString(_cancel).length() > 0) _b.setNeutralButton(BA.ObjectToString(_cancel), _press);
_b.setOnCancelListener(new DialogInterface.OnCancelListener() {
public void onCancel(DialogInterface d) {
// The back key or a touch outside the dialog raises the same event, with the XUI cancel response
// as its value.
ba.raiseEvent(d, "dialog_result", parent._xui.DialogResponse_Cancel);
}
});
_dlg = _b.show();
// The wait is keyed to _dlg as sender, so only this dialog's dialog_result resumes this sub, in
// state 1.
parent.__c.WaitFor("dialog_result", ba, this, _dlg);
return;
case 1:
this.state = -1;
_result = (Integer) result[0];
// The template hears the result before the caller does, so it can save its input before the caller
// reads it.
parent.__c.CallSubNew2(ba,_template,"dialogclosed",_result);
parent.__c.ReturnFromResumableSub(this,_result);
return;
}
}
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
