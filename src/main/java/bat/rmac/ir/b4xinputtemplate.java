/*
 * Builds a small input panel for b4xdialog and moves text between the panel and the _text field.
 * _initialize builds the views once. Each _getpanel copies _text into the field and detaches the
 * panel so it can be shown again. _dialogclosed copies the typed text back into _text only for a
 * positive response, so other answers leave _text as it was.
 */
package bat.rmac.ir;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/** A dialog template: a title label over a text field; a positive answer keeps what was typed in _text. */
public class b4xinputtemplate extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "bat.rmac.ir.b4xinputtemplate");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        ba.raiseEvent2(null, true, "class_globals", false);
    }
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _mbase = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _lbltitle = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _textfield1 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
/**
 * _text is both the text shown when the dialog opens and the result after a positive close;
 * callers set it before showing the dialog and read it afterwards.
 */
public String _text = "";
public String  _class_globals() throws Exception{
_mbase = new anywheresoftware.b4a.objects.B4XViewWrapper();
_lbltitle = new anywheresoftware.b4a.objects.B4XViewWrapper();
_textfield1 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_text = "";
return "";
}
// The panel is a vertical LinearLayout: child 0 the title label, child 1 the EditText.
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
LinearLayout _pnl = new LinearLayout(ba.context);
_pnl.setOrientation(LinearLayout.VERTICAL);
// The padding is 16 dip left and right, 8 dip on top and none below, converted to pixels for the
// current screen.
_pnl.setPadding(__c.DipToCurrent(16),__c.DipToCurrent(8),__c.DipToCurrent(16),0);
_lbltitle.setObject(new TextView(ba.context));
EditText _et = new EditText(ba.context);
// Single-line mode stops Enter from adding new lines.
_et.setSingleLine();
_textfield1.setObject(_et);
_pnl.addView((TextView) _lbltitle.getObject());
_pnl.addView(_et);
_mbase.setObject(_pnl);
return "";
}
public anywheresoftware.b4a.objects.B4XViewWrapper  _getpanel(bat.rmac.ir.b4xdialog _dialog) throws Exception{
// The field is reset from _text on each show, so anything typed before a cancel does not carry
// over.
_textfield1.setText(BA.ObjectToCharSequence(_text));
android.view.View _v = (android.view.View) _mbase.getObject();
// A view can have only one parent, so the panel is removed from the last dialog before the builder
// adds it again.
if (_v.getParent() instanceof android.view.ViewGroup) ((android.view.ViewGroup) _v.getParent()).removeView(_v);
return _mbase;
}
public String  _dialogclosed(int _result) throws Exception{
if (_result==_xui.DialogResponse_Positive) {
_text = _textfield1.getText();
}
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
