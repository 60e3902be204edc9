/*
 * Shows the operators table in a customlistview. The activity lifecycle is the same as main's.
 * activity_create loads the layout and calls _load_list. _load_list clears the list and sends a
 * SELECT through sendobject_cls. After the complete event it builds one rec_oper_cls per returned
 * row and adds each row's panel with the object as its value.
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

/** Lists the operators as rec_oper_cls rows; a row calls load_list back after it changes the table. */
public class selectoperator_act extends Activity implements B4AActivity{
	public static selectoperator_act mostCurrent;
	static boolean afterFirstLayout;
	static boolean isFirst = true;
	BALayout layout;
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
	public static final boolean includeTitle = false;

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * A list view from b4a.example3, created in _globals and filled in by the loaded layout.
 */
public b4a.example3.customlistview _clv1 = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "bat.rmac.ir", "bat.rmac.ir.selectoperator_act");
			processBA.loadHtSubs(this.getClass());
	        BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
		}
		if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
	}
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
            if (mostCurrent == null)
                return;
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "bat.rmac.ir", "bat.rmac.ir.selectoperator_act");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        _activity = new ActivityWrapper(activityBA, "activity");
        // The shared process globals run through main's guarded method, so opening this screen
        // first still runs them only once.
        main.initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (selectoperator_act) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
        processBA.setActivityPaused(false);
	}
	@Override
	public void addMenuItem(B4AMenuItem item) {
	}
	public static Class<?> getObject() {
		return selectoperator_act.class;
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
public static String  _process_globals() throws Exception{
return "";
}
public static String  _globals() throws Exception{
mostCurrent._clv1 = new b4a.example3.customlistview();
return "";
}
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("selectoperator_lyr",mostCurrent.activityBA);
// The list is reloaded on each create, including after a rotation.
_load_list();
return "";
}
public static void  _load_list() throws Exception{
ResumableSub_load_list rsub = new ResumableSub_load_list();
rsub.resume(processBA, null);
}
// Sends the query, waits for the answer, then adds a rec_oper_cls row per operator; an SQL failure is toasted.
public static class ResumableSub_load_list extends BA.ResumableSub {
anywheresoftware.b4a.objects.collections.Map _m = null;
bat.rmac.ir.sendobject_cls _seo = null;
anywheresoftware.b4a.objects.collections.List _lst = null;
bat.rmac.ir.rec_oper_cls _rec = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{
switch (state) {
case 0:
this.state = 1;
// The list is cleared first, so a reload does not add rows to the old ones.
mostCurrent._clv1._clear();
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
_m.Put("apikey","YOUR_API_KEY");
_m.Put("query","SELECT * FROM `oprators`");
_seo = new bat.rmac.ir.sendobject_cls();
_seo._initialize(processBA,selectoperator_act.getObject());
// sendobject_cls raises complete when the request ends, and the sub resumes in state 1 with the
// success flag.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, _seo._sendobject(_m.getObject(),"/SqlQuery"));
return;
case 1:
this.state = -1;
// On failure, _seo._message holds the error text, so that text is what gets toasted.
if (!(Boolean) result[0]) {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_seo._message),anywheresoftware.b4a.keywords.Common.True);
return;
}
anywheresoftware.b4a.objects.collections.JSONParser _js = new anywheresoftware.b4a.objects.collections.JSONParser();
_js.Initialize(_seo._message);
_lst = _js.NextArray();
for (int _i = 0; _i < _lst.getSize(); _i++) {
// Each array element is a JSON object, which is wrapped as a Map for the row class.
_m = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_lst.Get(_i)));
_rec = new bat.rmac.ir.rec_oper_cls();
// Each row gets this activity's BA, this module as callback, its row map and the activity view as
// parent.
_rec._initialize(mostCurrent.activityBA,selectoperator_act.getObject(),_m,(anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), mostCurrent._activity.getObject())));
// The row object is stored as the item's value, so the list can hand it back later.
mostCurrent._clv1._add((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _rec._getpanel().getObject())),_rec);
// The list was cleared at the start, so the loop index _i is also the new item's position in it.
mostCurrent._clv1._resizeitem(_i,_rec._getheight());
}
}
}
}
}
