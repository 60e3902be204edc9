/*
 * Runs the starter service, the first B4A component in the process. onCreate builds the process BA
 * if needed and runs the shared process globals through main by reflection. It then raises
 * service_create, which creates the internal "shared" folder and stores its path in _shared.
 * Finally it releases the activities that were waiting on layout, so they start only after _shared
 * is set.
 */
package bat.rmac.ir;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

/** The service that runs first: its create sets the shared folder, then the modules that waited for it go on. */
public class starter extends  android.app.Service{
    static starter mostCurrent;
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return starter.class;
	}
	@Override
	public void onCreate() {
		super.onCreate();
        mostCurrent = this;
        if (processBA == null) {
		    processBA = new BA(this, null, null, "bat.rmac.ir", "bat.rmac.ir.starter");
            try {
                // The reflective call reaches main's guarded initializeProcessGlobals, so the
                // globals run once however the process started.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            processBA.loadHtSubs(this.getClass());
        }
        _service = new ServiceHelper(this);
        // The BA is linked to the service object, which the runtime uses for service calls.
        processBA.service = this;
        processBA.setActivityPaused(false);
        BA.LogInfo("*** Service (starter) Create ***");
        processBA.raiseEvent(null, "service_create");
        // The activities deferred in onCreate continue from here.
        ServiceHelper.StarterHelper.runWaitForLayouts();
	}
    @Override
    public int onStartCommand(android.content.Intent intent, int flags, int startId) {
		// START_NOT_STICKY means Android does not restart the service after killing it.
		return android.app.Service.START_NOT_STICKY;
    }
@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		// Returning null means the service cannot be bound.
		return null;
	}
public anywheresoftware.b4a.keywords.Common __c = null;
public static String _shared = "";
public static String  _process_globals() throws Exception{
_shared = "";
return "";
}
public static String  _service_create() throws Exception{
// The folder that mycode._sharepdf shares from; the FileProvider paths cover it.
_shared = anywheresoftware.b4a.keywords.Common.File.Combine(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"shared");
// The folder is created on each create; _shared holds its full path.
anywheresoftware.b4a.keywords.Common.File.MakeDir(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"shared");
return "";
}
}
