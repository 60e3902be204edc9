/*
 * Describes one HTTP request and keeps its result. The caller passes a name and a target module to
 * _initialize, then calls _download or _postbytes, and both hand the job to httputils2service.
 * When the request ends, the service calls _complete on the main thread. _complete stores the
 * outcome and queues JobDone(job) on the target. The response helpers are for use only after that.
 */
package bat.rmac.ir;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/** One HTTP request: httputils2service runs it off the main thread, then JobDone(job) is raised on the target. */
public class httpjob extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "bat.rmac.ir.httpjob");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        ba.raiseEvent2(null, true, "class_globals", false);
    }
public anywheresoftware.b4a.keywords.Common __c = null;
public String _jobname = "";
public boolean _success = false;
public String _errormessage = "";
public Object _target = null;
public String _link = "";
/**
 * When _postdata is null the service sends no body; _download sets it to null, so a reused job
 * does not repost old data.
 */
public byte[] _postdata = null;
/**
 * The service always passes an array, empty if there was no body, so after _complete this field is
 * not null.
 */
public byte[] _response = null;
public String  _class_globals() throws Exception{
_jobname = "";
_success = false;
_errormessage = "";
_link = "";
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba,String _name,Object _targetmodule) throws Exception{
innerInitialize(_ba);
_jobname = _name;
_target = _targetmodule;
return "";
}
public String  _download(String _link) throws Exception{
this._link = _link;
_postdata = null;
httputils2service._submitjob(this);
return "";
}
public String  _postbytes(String _link,byte[] _data) throws Exception{
this._link = _link;
_postdata = _data;
httputils2service._submitjob(this);
return "";
}
public String  _getstring() throws Exception{
// Decodes the body as UTF-8; use _getstring2 for other encodings.
return _getstring2("UTF8");
}
public String  _getstring2(String _encoding) throws Exception{
// Call this only after JobDone; _response is null until _complete runs.
return __c.BytesToString(_response,0,_response.length,_encoding);
}
public String  _complete(boolean _ok,String _error,byte[] _data) throws Exception{
_success = _ok;
_errormessage = _error;
_response = _data;
// CallSubDelayed2 queues the call, so JobDone runs after _complete returns.
__c.CallSubDelayed2(ba,_target,"JobDone",this);
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
