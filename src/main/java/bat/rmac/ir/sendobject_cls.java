/*
 * Serializes an arbitrary object into a temporary cache file, reads the bytes back into an array
 * and posts them over HTTP to the mycode link plus a caller-supplied sub-path. The result is True
 * or False. Initialize must run first, because it creates the RandomAccessFile in class_globals
 * and then opens it. SendObject then drives a resumable state machine that shares _raf and
 * _message with the instance. The machine suspends while the HttpJob runs and resumes on its
 * JobDone event.
 */
package bat.rmac.ir;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class sendobject_cls extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so it is shared by every instance; only the first instance to initialize fills it
     * from its class's methods.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates the BA only once per instance, then runs class_globals either by reflection in shell
     * mode or through raiseEvent2.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "bat.rmac.ir.sendobject_cls");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", bat.rmac.ir.sendobject_cls.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.randomaccessfile.RandomAccessFile _raf = null;
/**
 * Holds the server's reply text from the latest SendObject, so callers can read it after the sub
 * resolves.
 */
public String _message = "";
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

/**
 * Keeps the sub's locals as fields so they survive the suspension at WaitFor; state -1 ends the
 * sub.
 */
public static class ResumableSub_SendObject extends BA.ResumableSub {
public ResumableSub_SendObject(bat.rmac.ir.sendobject_cls parent,Object _obj,String _sublink) {
this.parent = parent;
this._obj = _obj;
this._sublink = _sublink;
}
bat.rmac.ir.sendobject_cls parent;
Object _obj;
String _sublink;
int _size = 0;
byte[] _data = null;
bat.rmac.ir.httpjob _j = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
parent.__c.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
 //BA.debugLineNum = 22;BA.debugLine="raf.WriteObject(Obj,True,0)"[sendobject/General script]
parent._raf.WriteObject(_obj,parent.__c.True,0);
 //BA.debugLineNum = 23;BA.debugLine="size = raf.CurrentPosition"[sendobject/General script]
_size = (int) (parent._raf.CurrentPosition);
 //BA.debugLineNum = 24;BA.debugLine="Dim Data(size) As Byte"[sendobject/General script]
_data = new byte[_size];
;
 //BA.debugLineNum = 25;BA.debugLine="raf.CurrentPosition = 0"[sendobject/General script]
parent._raf.CurrentPosition = 0;
 //BA.debugLineNum = 26;BA.debugLine="Do While raf.CurrentPosition < size"[sendobject/General script]
if (true) break;

case 1:
//do while
this.state = 4;
// Each pass reads the remaining bytes at the current position, into the same offset in the array.
// The loop relies on ReadBytes advancing CurrentPosition. If a read returns 80 of 120 bytes, the
// next pass reads 40 at offset 80.
while (parent._raf.CurrentPosition<_size) {
this.state = 3;
if (true) break;
}
if (true) break;

case 3:
this.state = 1;
 //BA.debugLineNum = 27;BA.debugLine="raf.ReadBytes(Data,raf.CurrentPosition,size-raf.CurrentPosition,raf.CurrentPosition)"[sendobject/General script]
parent._raf.ReadBytes(_data,(int) (parent._raf.CurrentPosition),(int) (_size-parent._raf.CurrentPosition),parent._raf.CurrentPosition);
 if (true) break;

case 4:
this.state = 5;
;
// The bytes are read, so the cache file is closed before the post.
parent._raf.Close();
 //BA.debugLineNum = 29;BA.debugLine="Dim j As HttpJob"[sendobject/General script]
_j = new bat.rmac.ir.httpjob();
 //BA.debugLineNum = 30;BA.debugLine="j.Initialize(\"send object\", Me)"[sendobject/General script]
_j._initialize(ba,"send object",parent);
 //BA.debugLineNum = 31;BA.debugLine="j.PostBytes((mycode.link & SubLink),Data)"[sendobject/General script]
_j._postbytes(parent._mycode._link+_sublink,_data);
 //BA.debugLineNum = 32;BA.debugLine="Wait For (j) JobDone(j As HttpJob)"[sendobject/General script]
parent.__c.WaitFor("jobdone", ba, this, _j);
// WaitFor registers for this job's jobdone event and returns control. Resumption enters state 17,
// with the finished job in result[0].
this.state = 17;
return;
case 17:
this.state = 5;
_j = (bat.rmac.ir.httpjob) result[0];
;
 //BA.debugLineNum = 33;BA.debugLine="message = j.GetString2(\"UTF8\")"[sendobject/General script]
parent._message = _j._getstring2("UTF8");
 //BA.debugLineNum = 34;BA.debugLine="Log(message)"[sendobject/General script]
parent.__c.LogImpl("89764879",parent._message,0);
 if (true) break;

case 5:
//if
this.state = 16;
// An HTTP failure goes to state 15 and resolves False without checking the text.
if (_j._success) { 
this.state = 7;
}else {
this.state = 15;
}if (true) break;

case 7:
this.state = 8;
 if (true) break;

case 8:
//if
this.state = 13;
// A successful request still resolves False when the reply contains "rror", which matches both
// "Error" and "error".
if (parent._message.indexOf("rror")<0) { 
this.state = 10;
}else {
this.state = 12;
}if (true) break;

case 10:
this.state = 13;
// Completes the wrapper returned by _sendobject, so a caller waiting on it receives True.
parent.__c.ReturnFromResumableSub(this,parent.__c.True);return;

case 12:
this.state = 13;
parent.__c.ReturnFromResumableSub(this,parent.__c.False);return;

case 13:
this.state = 16;
;
 if (true) break;

case 15:
this.state = 16;
 //BA.debugLineNum = 41;BA.debugLine="Return False"[sendobject/General script]
parent.__c.ReturnFromResumableSub(this,parent.__c.False);return;

case 16:
this.state = -1;
;
 //BA.debugLineNum = 43;BA.debugLine="End Sub"[sendobject/General script]
if (true) break;

            }
        }
    }
}
public String  _class_globals() throws Exception{
 //BA.debugLineNum = 9;BA.debugLine="Sub Class_Globals"[sendobject/General script]
 //BA.debugLineNum = 10;BA.debugLine="Private raf As RandomAccessFile"[sendobject/General script]
_raf = new anywheresoftware.b4a.randomaccessfile.RandomAccessFile();
 //BA.debugLineNum = 11;BA.debugLine="Public message As String"[sendobject/General script]
_message = "";
 //BA.debugLineNum = 12;BA.debugLine="End Sub"[sendobject/General script]
return "";
}
/**
 * Calls innerInitialize first so that class_globals has created _raf. It then opens "temp" in the
 * internal cache with read-only set to False.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _logintbl_cls1) throws Exception{
innerInitialize(_ba);
 //BA.debugLineNum = 14;BA.debugLine="Public Sub Initialize (LoginTbl_cls1 As Object)"[sendobject/General script]
 //BA.debugLineNum = 15;BA.debugLine="raf.Initialize (File.DirInternalCache, \"temp\", False)"[sendobject/General script]
_raf.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternalCache(),"temp",anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLineNum = 16;BA.debugLine="End Sub"[sendobject/General script]
return "";
}
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _sendobject(Object _obj,String _sublink) throws Exception{
ResumableSub_SendObject rsub = new ResumableSub_SendObject(this,_obj,_sublink);
// The first resume runs synchronously up to WaitFor. The caller gets a wrapper it can wait on for
// the eventual Boolean.
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
/**
 * Has no body; the job result is handled by the WaitFor inside SendObject.
 */
public void  _jobdone(bat.rmac.ir.httpjob _j) throws Exception{
 //BA.debugLineNum = 18;BA.debugLine="Private Sub JobDone (j As HttpJob)"[sendobject/General script]
 //BA.debugLineNum = 19;BA.debugLine="End Sub"[sendobject/General script]
}
}
