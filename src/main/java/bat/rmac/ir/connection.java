/*
 * Runs a background service that finds devices on the local Wi-Fi subnet by sending an HTTP ping
 * to every host address and keeping the serial numbers of those that answer with the expected
 * page. The nested receiver and the lifecycle methods start the service and raise its create,
 * start and destroy events. Those events reach the static subs below, and so do the phone events.
 * A scan starts from _service_start or from a connectivity change. Each scan fires 254
 * asynchronous jobs, and each finished job comes back through _jobdone. _jobdone stores the serial
 * and the host link in settings and asks the main activity to refresh its list.
 */
package bat.rmac.ir;

import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ServiceHelper;

public class connection extends  android.app.Service{
	/**
	 * Forwards any broadcast to the connection service, wrapping the original intent as an extra
	 * so the start handler can read it later.
	 */
	public static class connection_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			BA.LogInfo("** Receiver (connection) OnReceive **");
			android.content.Intent in = new android.content.Intent(context, connection.class);
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			ServiceHelper.StarterHelper.startServiceFromReceiver(context, in, false, BA.class);
		}

	}
    static connection mostCurrent;
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return connection.class;
	}
	@Override
	public void onCreate() {
		super.onCreate();
        mostCurrent = this;
        if (processBA == null) {
		    // processBA is static and is built only once per process, so a service that is
		    // destroyed and created again reuses the same BA and its loaded subs.
		    processBA = new BA(this, null, null, "bat.rmac.ir", "bat.rmac.ir.connection");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
                
            }
            try {
                // Process globals of every module are set up through reflection on the main class;
                // if that fails, service creation is aborted with a RuntimeException.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "bat.rmac.ir.connection", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        // When this returns false, the create event is not raised here; onStartCommand raises it
        // later, inside the deferred runnable, just before the start event.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (connection) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
	}
		@Override
	public void onStart(android.content.Intent intent, int startId) {
		// The legacy start callback is routed into onStartCommand with zero flags and id, so both
		// paths behave the same.
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }})) {
			ServiceHelper.StarterHelper.addWaitForLayout(new Runnable() {
				public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (connection) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
		}
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// START_NOT_STICKY means the system will not recreate the service after killing it, so
		// scanning resumes only on a new start or broadcast.
		return android.app.Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
       super.onTaskRemoved(rootIntent);
    }
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (connection) Start **");
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		// The start sub is looked up by name, and its declared parameter count decides whether
    		// the start intent is wrapped and passed in.
    		if (startEvent.getParameterTypes().length > 0) {
    			anywheresoftware.b4a.objects.IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
    			processBA.raiseEvent(null, "service_start", iw);
    		}
    		else {
    			processBA.raiseEvent(null, "service_start");
    		}
    	}
    }
    
	@Override
	public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (connection) Destroy **");
    	// The destroy event is raised before the service reference and mostCurrent are cleared, so
    	// handlers can still use them.
    	processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}

@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		return null;
	}
public anywheresoftware.b4a.keywords.Common __c = null;
public b4a.example.dateutils _dateutils = null;
/**
 * Shared list of discovered serial numbers, filled by _jobdone. It is static, so it outlives a
 * single scan.
 */
public static anywheresoftware.b4a.objects.collections.List _devicelistname = null;
public static anywheresoftware.b4a.phone.PhoneEvents _pe = null;
public bat.rmac.ir.main _main = null;
public bat.rmac.ir.report_act _report_act = null;
public bat.rmac.ir.act_addmaterial _act_addmaterial = null;
public bat.rmac.ir.act_editmaterial _act_editmaterial = null;
public bat.rmac.ir.adminmenu_act _adminmenu_act = null;
public bat.rmac.ir.changepw_act _changepw_act = null;
public bat.rmac.ir.listmaterial_act _listmaterial_act = null;
public bat.rmac.ir.login_act _login_act = null;
public bat.rmac.ir.mycode _mycode = null;
public bat.rmac.ir.myintent _myintent = null;
public bat.rmac.ir.selectoperator_act _selectoperator_act = null;
public bat.rmac.ir.setting_act _setting_act = null;
public bat.rmac.ir.starter _starter = null;
public bat.rmac.ir.httputils2service _httputils2service = null;
public b4a.example.xuiviewsutils _xuiviewsutils = null;
public static String  _process_globals() throws Exception{
// Only creates the objects; they are initialized in _service_create, so this must run first or the
// Initialize calls would fail.
_devicelistname = new anywheresoftware.b4a.objects.collections.List();
_pe = new anywheresoftware.b4a.phone.PhoneEvents();
return "";
}
// Replaces Persian digits with their ASCII counterparts
public static String  _fa2en(String s) throws Exception{
for (int i = 0; i <= 9; i++) {
s = s.replace("۰۱۲۳۴۵۶۷۸۹".substring(i,i+1),BA.NumberToString(i));
 }
return s;
}
public static String  _service_create() throws Exception{
_devicelistname.Initialize();
// The "pe" event prefix routes phone broadcasts to _pe_connectivitychanged and _pe_packageadded.
_pe.Initialize(processBA,"pe");
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper startingintent) throws Exception{
mostCurrent._service.StopAutomaticForeground();
_getdevicelist();
return "";
}
// Pings every host of the local /24 subnet; answers arrive in _jobdone
public static String  _getdevicelist() throws Exception{
anywheresoftware.b4a.objects.SocketWrapper.ServerSocketWrapper _wifiserver = null;
String _address = "";
try {
mostCurrent._mycode._serverip = mostCurrent._mycode._getsetting(processBA,"setting.dat","ServerIP","");
mostCurrent._mycode._link = mostCurrent._mycode._getsetting(processBA,"setting.dat","link","");
anywheresoftware.b4a.keywords.Common.LogImpl("85177348","1="+mostCurrent._mycode._link,0);
_wifiserver = new anywheresoftware.b4a.objects.SocketWrapper.ServerSocketWrapper();
// A server socket is opened only to read the device's Wi-Fi address; it is never listened on here,
// and it is closed at once so the next scan can open the port again.
_wifiserver.Initialize(processBA,24053,"");
_address = _fa2en(_wifiserver.GetMyWifiIP());
_wifiserver.Close();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Ip address: "+_address),anywheresoftware.b4a.keywords.Common.True);
if ((_address).equals("127.0.0.1")) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Device not connected to local network"),anywheresoftware.b4a.keywords.Common.True);
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("85177357","Device address: "+_address,0);
mostCurrent._mycode._serverip = _address;
// Keep the network prefix including the trailing dot
mostCurrent._mycode._serverip = mostCurrent._mycode._serverip.substring(0,mostCurrent._mycode._serverip.lastIndexOf("."))+".";
for (int i = 1; i <= 254; i++) {
try {
mostCurrent._mycode._link = "http://"+mostCurrent._mycode._serverip+BA.NumberToString(i)+":"+"51044";
bat.rmac.ir.httpjob _job = new bat.rmac.ir.httpjob();
// The link is given as the job's name and this service as its target, so each reply returns to
// _jobdone carrying the host it came from.
_job._initialize(processBA,mostCurrent._mycode._link,connection.getObject());
_job._download(mostCurrent._mycode._link+"/ping");
 } 
       catch (Exception e60) {
			// A failure for one host is recorded and logged, and the loop moves on to the next
			// address.
			processBA.setLastException(e60);Common.LogImpl("85177368","",0);
 };
 }
 };
 }catch (Exception e69) {
			// Any failure while reading settings or the Wi-Fi address ends the whole scan and logs
			// the last exception.
			processBA.setLastException(e69);Common.LogImpl("85177375",BA.ObjectToString(Common.LastException(processBA)),0);
 };
return "";
}
public static String  _jobdone(bat.rmac.ir.httpjob job) throws Exception{
String _strserial = "";
if (job._success) { 
String _strdata = job._getstring();
anywheresoftware.b4a.keywords.Common.LogImpl("85242883",_strdata,0);
// Only replies that contain the marker text after their first character are treated as devices;
// other answers are ignored.
if (_strdata.indexOf("Microsib")>0) { 
// Serial sits between "serial=" and the next "<br"
int _serialstart = _strdata.indexOf("serial");
int _serialend = _strdata.indexOf("<br");
// The offset of 7 skips "serial=". For example, "serial=AB12<br" starting at index 40 gives a
// start of 47 and takes the text up to the "<br". If "<br" comes before the serial, the check
// fails.
if (_serialstart>=0 && _serialstart+7<=_serialend) { 
_strserial = _strdata.substring(_serialstart+7,_serialend);
_devicelistname.Add(_strserial);
// Saves the answering host's link under the serial as key, so a device can later be reached by its
// serial.
mostCurrent._mycode._setsetting(processBA,"setting.dat",_strserial,job._jobname);
// Delayed call: the main activity runs Add2Cmbox when it is able to, even if it is paused now.
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,mostCurrent._main.getObject(),"Add2Cmbox");
 };
 };
 };
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _pe_connectivitychanged(String action,String chtype,anywheresoftware.b4a.objects.IntentWrapper intent) throws Exception{
// Every connectivity change, whether connect or disconnect, starts a fresh scan; when no Wi-Fi
// address is found, the scan only shows a toast.
_getdevicelist();
return "";
}
public static String  _pe_packageadded(String packagename,anywheresoftware.b4a.objects.IntentWrapper intent) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("85308417","PackageAdded: "+packagename,0);
return "";
}
}
