/*
 * Runs the launcher activity in the usual B4A pattern. onCreate sets up the process-wide BA and
 * then waits for the first layout. Next come the process globals, the activity globals and
 * activity_create, in that order. activity_create loads the layout and, on the first run, starts
 * the connection service. That service fills the device list through _add2cmbox. Picking a device
 * saves its URL in mycode._link. Login sends a parameterised SQL query through sendobject_cls and
 * fills mycode._user on a match. The operators button requires that user to be set.
 */
package bat.rmac.ir;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

/** The launcher: runs the process globals, starts the device scan, chooses a device, logs in and opens the screens. */
public class main extends Activity implements B4AActivity{
	/**
	 * mostCurrent points to the newest instance, which the static event subs use to reach the
	 * views.
	 */
	public static main mostCurrent;
	static boolean afterFirstLayout;
	static boolean isFirst = true;
    /**
     * This guard makes the process globals run once per process, whether main or starter calls
     * first.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
	public static final boolean includeTitle = false;

public anywheresoftware.b4a.keywords.Common __c = null;
public bat.rmac.ir.b4xcombobox _cmbdevices = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _txtuser = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _txtpass = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// processBA lives as long as the process, so it is created only by the first activity
		// instance.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "bat.rmac.ir", "bat.rmac.ir.main");
			processBA.loadHtSubs(this.getClass());
	        BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
		}
		// requestFeature must come before setContentView, or Android throws.
		if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // A true result posts the layout check now; otherwise starter.onCreate later runs the
        // waiting layouts through runWaitForLayouts.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
	}
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
            if (mostCurrent == null)
                return;
			// The check repeats every 5 ms until the layout has a width, so the layout file loads
			// at full size.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // An older instance whose check fires late does nothing, so only the current activity
        // builds its BA.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "bat.rmac.ir", "bat.rmac.ir.main");
        // A weak reference lets process-level code reach the activity without keeping a destroyed
        // activity in memory.
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        _activity = new ActivityWrapper(activityBA, "activity");
        // The order matters: the process globals (including the HTTP pool) must exist before
        // globals and activity_create use them.
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (main) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
        processBA.setActivityPaused(false);
	}
	@Override
	public void addMenuItem(B4AMenuItem item) {
	}
	public static Class<?> getObject() {
		return main.class;
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
	public static void initializeProcessGlobals() {
        if (processGlobalsRun)
            return;
        processGlobalsRun = true;
        try {
            starter._process_globals();
            connection._process_globals();
            report_act._process_globals();
            selectoperator_act._process_globals();
            mycode._process_globals();
            myintent._process_globals();
            httputils2service._process_globals();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
	}
public static String  _globals() throws Exception{
// Only the combobox object is created here; the layout that activity_create loads fills it in.
mostCurrent._cmbdevices = new bat.rmac.ir.b4xcombobox();
return "";
}
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("main_lyr",mostCurrent.activityBA);
((android.widget.TextView) mostCurrent._txtpass.getObject()).setTransformationMethod(android.text.method.PasswordTransformationMethod.getInstance());
if (_firsttime) {
// The scan service starts only on the first create, not again after rotation.
anywheresoftware.b4a.keywords.Common.StartService(processBA,connection.getObject());
}
return "";
}
// connection calls this for each device it finds: the combobox lists every serial found so far.
public static String  _add2cmbox() throws Exception{
// The list is cleared and refilled from connection._devicelistname each time, so its order matches
// that list.
mostCurrent._cmbdevices._cmbbox.Clear();
for (int _i = 0; _i < connection._devicelistname.getSize(); _i++) {
mostCurrent._cmbdevices._cmbbox.Add(BA.ObjectToString(connection._devicelistname.Get(_i)));
}
return "";
}
// The chosen device's URL is the setting that connection saved under its serial.
public static String  _cmbdevices_selectedindexchanged(int _index) throws Exception{
String _serial = mostCurrent._cmbdevices._cmbbox.GetItem(_index);
// The device's serial is the setting key, and the default is ""; a serial with no saved URL sets
// the link to an empty string.
mycode._link = mycode._getsetting(processBA,"setting.dat",_serial,"");
// Stored under "link" as well, so the chosen URL is kept for later use.
mycode._setsetting(processBA,"setting.dat","link",mycode._link);
return "";
}
public static String  _btnreport_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,report_act.getObject());
return "";
}
public static String  _btnoperators_click() throws Exception{
// mycode._user is initialised only by a login that matched a row, so this blocks the screen until
// then.
if (mycode._user.IsInitialized==anywheresoftware.b4a.keywords.Common.False) {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Please log in first."),anywheresoftware.b4a.keywords.Common.True);
return "";
}
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,selectoperator_act.getObject());
return "";
}
public static void  _btnlogin_click() throws Exception{
ResumableSub_btnLogin_Click rsub = new ResumableSub_btnLogin_Click();
rsub.resume(processBA, null);
}
public static class ResumableSub_btnLogin_Click extends BA.ResumableSub {
anywheresoftware.b4a.objects.collections.Map _m = null;
anywheresoftware.b4a.objects.collections.List _args = null;
bat.rmac.ir.sendobject_cls _seo = null;
anywheresoftware.b4a.objects.collections.List _lst = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{
switch (state) {
case 0:
this.state = 1;
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
_m.Put("apikey","YOUR_API_KEY");
// The two ? placeholders are filled from args in order: the user name first, then the password.
_m.Put("query","SELECT * FROM `users` WHERE `Name`=? AND `PW`=?");
_args = new anywheresoftware.b4a.objects.collections.List();
_args.Initialize();
_args.Add(mostCurrent._txtuser.getText());
_args.Add(mostCurrent._txtpass.getText());
_m.Put("args",_args.getObject());
_seo = new bat.rmac.ir.sendobject_cls();
_seo._initialize(processBA,main.getObject());
// The sub waits here for sendobject_cls's complete event and resumes in state 1 with the success
// flag in result[0].
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, _seo._sendobject(_m.getObject(),"/SqlQuery"));
return;
case 1:
this.state = -1;
// This list is not initialised, so if the request fails, IsInitialized below is false and the
// failure toast is shown.
_lst = new anywheresoftware.b4a.objects.collections.List();
if ((Boolean) result[0]) {
anywheresoftware.b4a.objects.collections.JSONParser _js = new anywheresoftware.b4a.objects.collections.JSONParser();
_js.Initialize(_seo._message);
_lst = _js.NextArray();
}
if (_lst.IsInitialized() && _lst.getSize() > 0) {
// Only the first matching row is used; the column keys are read in lower case.
anywheresoftware.b4a.objects.collections.Map _row = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_lst.Get(0)));
mycode._user.Initialize();
mycode._user.id = (int) (mycode._isint(ba,BA.ObjectToString(_row.Get("id"))));
mycode._user.Name = mycode._isnull(ba,BA.ObjectToString(_row.Get("name")));
mycode._user.family = mycode._isnull(ba,BA.ObjectToString(_row.Get("family")));
mycode._user.mobile = mycode._isnull(ba,BA.ObjectToString(_row.Get("mobile")));
mycode._user.PW = mycode._isnull(ba,BA.ObjectToString(_row.Get("pw")));
mycode._user.email = mycode._isnull(ba,BA.ObjectToString(_row.Get("email")));
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Welcome "+mycode._user.Name),anywheresoftware.b4a.keywords.Common.False);
}else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Wrong user name or password."),anywheresoftware.b4a.keywords.Common.True);
}
}
}
}
}
