/*
 * Runs a report screen: the user picks a start and an end date on Persian date pickers, a combo
 * box chooses one of four SQL queries, the query is posted to a server, and the returned JSON rows
 * fill a list that can be exported to an .xls workbook or a PDF. The Android lifecycle callbacks
 * forward into the process-wide BA object processBA. That object raises the lowercase static event
 * subs further down, such as _activity_create, _activity_resume, the button clicks and the picker
 * callbacks. Those subs share state through static fields and the static mostCurrent instance, so
 * they only work once an instance is current and its layout has been measured. Loading, PDF and
 * Excel export run as resumable state machines: each resume call runs blocks until a Sleep or
 * WaitFor, then returns, and is called again later with the state field selecting the next block.
 */
package bat.rmac.ir;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.Window;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class report_act extends Activity implements B4AActivity{
	/**
	 * Instance that receives events. onCreate and onResume set it, and onPause clears it unless
	 * dontPause is set; every static sub below dereferences it, so they throw NullPointerException
	 * while it is null.
	 */
	public static report_act mostCurrent;
	/**
	 * Becomes true once WaitForLayout sees a non-zero layout width; each onCreate resets it to
	 * false so the new instance waits for its own layout.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed to activity_create as the first-time flag and cleared right after that event, so only
	 * the first creation in the process sees true.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created once, by the first onCreate in the process, and kept across later instances; later
	 * onCreate calls reuse it.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing; the next onCreate finishes that
     * instance if it is still alive and is not the new one.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves the activity marked active and
     * keeps mostCurrent set.
     */
    public static boolean dontPause;
    public static RuntimePermissions _rp;
    /**
     * Gregorian start date (_dtaz) and end date (_dtta) set by the picker callbacks; load_list
     * turns "/" into "-" and appends the day start or day end time before putting them in the
     * query.
     */
    public static String _dtaz = "";
    public static String _dtta = "";
    /**
     * Holds the content delivered by the PDF writer's conversiondone event, which is then written
     * to myNewPDF.pdf.
     */
    public static String _pdfcontent = "";

public anywheresoftware.b4a.keywords.Common __c = null;
public bat.rmac.ir.b4xdialog _dialog = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _base = null;
public bat.rmac.ir.b4xdatetemplate _datetemplate = null;
public bat.rmac.ir.swiftbutton _btn_ofdate = null;
public bat.rmac.ir.swiftbutton _btn_todate = null;
public b4a.example3.customlistview _clv1 = null;
public com.valvavel.pdfwriter.myPDFWriter _pdfwriter1 = null;
public com.valvavel.pdfwriter.PaperSize _papersize = null;
public com.valvavel.pdfwriter.StandardFonts _fonts = null;
public bat.rmac.ir.swiftbutton _export2pdf = null;
public bat.rmac.ir.swiftbutton _export2exel = null;
public bat.rmac.ir.b4xcombobox _b4xcombobox1 = null;
public b4a.example.dateutils _dateutils = null;
public bat.rmac.ir.main _main = null;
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

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// The first creation in the process builds processBA, loads the subs and sets the device
		// scale; a later creation instead finishes a stale instance left in previousOne.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "bat.rmac.ir", "bat.rmac.ir.report_act");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (report_act).");
				p.finish();
			}
		}
        // The activity counts as paused until afterFirstLayout clears the flag after
        // activity_create.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
		
        // Cleared here and set again in afterFirstLayout once this instance's activity BA exists.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // WaitForLayout is posted with a 5 ms delay only when startFromActivity returns true;
        // otherwise this method does not post it.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the layout has been measured, freezes its size into the layout
	 * params, then runs afterFirstLayout exactly once per creation.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
            if (mostCurrent == null)
                return;
            
			// A width of 0 means the layout has not been measured yet, so the runnable reschedules
			// itself and checks again.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Copies the measured height and width into the layout params so later size changes do
			// not resize the root layout.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the activity BA and wrapper, then raises events in a fixed order: globals, then
	 * activity_create with isFirst, then activity_resume. Globals must run first because
	 * _activity_create calls _initialize on _dialog and _datetemplate, which _globals creates.
	 */
	private void afterFirstLayout() {
        // A newer instance may have become current while this one waited for layout; in that case
        // nothing is created for this one.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "bat.rmac.ir", "bat.rmac.ir.report_act");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets the view id counter before the layout is loaded for this instance.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Shell mode raises SHELL on first creation and CREATE with the new objects, then
        // reinitializes the activity wrapper for the shell.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "bat.rmac.ir.report_act", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (report_act) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If another instance became current while activity_create ran, this one skips the resume
		// step.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (report_act) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Invoked through reflection so the options menu is rebuilt after activity_create has had
        // the chance to add items; devices below Honeycomb skip it.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
			e.printStackTrace();
		}
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lowercased with BA.cul, so a click raises "<name>_click" with the
			// item title as sender.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The action bar home button is consumed here and raised as activity_actionbarhomeclick; every
    // other item goes to the default handling.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true; 
}
 /**
  * Holds the lowercased event name for one menu item and raises its _click event from the UI
  * thread.
  */
 private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
    private final String eventName;
    public B4AMenuItemsClickListener(String eventName) {
    	this.eventName = eventName;
    }
	public boolean onMenuItemClick(MenuItem item) {
        processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
		return true;
	}
}
    @Override
	protected void onStart() {
		super.onStart();
        processBA.runHook("onstart", this, null);
	}
    @Override
	protected void onStop() {
        super.onStop();
        processBA.runHook("onstop", this, null);
    }
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }

	public static Class<?> getObject() {
		return report_act.class;
	}
	@Override
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // Raises one activity_permissionresult event per permission, with a granted flag read from
        // the grantResults entry at the same index.
        for (int i = 0;i < permissions.length;i++) {
			Object[] o = new Object[] {permissions[i], grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED};
			processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
            
        }
        
    }
    /**
     * Cached on first key event so subExists is looked up only once per instance; null means not
     * yet checked.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            // On API 18 and above, Back is consumed at once and the keypress handler runs from a
            // posted runnable, whose result then decides whether to finish.
            if (keyCode == KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
                HandleKeyDelayed hke = new HandleKeyDelayed();
                hke.kc = keyCode;
                BA.handler.post(hke);
                return true;
            }
            else {
			    // Other keys run the keypress sub synchronously; they fall through to the default
			    // handling only when it returns false.
			    boolean res = new HandleKeyDelayed().runDirectly(keyCode);
			    if (res)
				    return true;
            }
		}
		return super.onKeyDown(keyCode, event);
	}
    @Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			// A null result, like true, consumes the key.
			if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so later getIntent calls return it instead of the launching one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    /**
     * Returns early when activity_create has not run yet (_activity is null) or when this is not
     * the current instance.
     */
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (report_act) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (report_act) Pause event (activity is not paused). **");
        // activity_pause receives whether the activity is finishing, which is the user-closed flag
        // passed to _activity_pause.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // A paused instance that is not finishing is remembered, so the next onCreate can finish
        // it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Clears the stale-instance reference so a later onCreate has nothing to finish.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Raises activity_resume after a posted delay, but only if the instance it was created for is
     * still current; the weak reference does not keep that instance alive.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (report_act) Resume **");
		    if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// processBA handles the result for the request first, then the onactivityresult hook
		// receives only the codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
	/**
	 * Runs main's initializeProcessGlobals through reflection; any failure, including a missing
	 * class or method, is rethrown as a RuntimeException.
	 */
	public static void initializeProcessGlobals() {
         try {
             Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
         } catch (Exception e) {
            throw new RuntimeException(e);
        }
    
	}
    /**
     * Runs the activity_keypress sub for a key code, either directly or as a posted runnable using
     * kc.
     */
    private class HandleKeyDelayed implements Runnable {
    	int kc;
		public void run() {
			runDirectly(kc);
		}
		/**
		 * A null or true result consumes the key. A false result for Back finishes the activity
		 * and still reports it as handled, and false for any other key returns false so the caller
		 * passes the key on.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
    }
/**
 * Loads the Report_lyr layout, wraps the activity view as the dialog base, limits the date
 * template to years 2016 to 2030, sets up the PDF writer for A4 pages and fills the combo box.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("Report_lyr",mostCurrent.activityBA);
mostCurrent._base = (anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), mostCurrent._activity.getObject()));
mostCurrent._dialog._initialize(mostCurrent.activityBA,mostCurrent._base);
mostCurrent._dialog._title = "XUI Views";
mostCurrent._datetemplate._initialize(mostCurrent.activityBA);
mostCurrent._datetemplate._minyear = 2016;
mostCurrent._datetemplate._maxyear = 2030;
mostCurrent._pdfwriter1.Initialize(processBA,"PDFWriter1",com.valvavel.pdfwriter.PaperSize.A4_WIDTH,com.valvavel.pdfwriter.PaperSize.A4_HEIGHT);
// This date format is global; Save2Exel's file name later uses DateTime.Date, so the name carries
// the date as yyyy-MM-dd.
DateTime.setDateFormat("yyyy-MM-dd");
// Entry order matters: load_list maps selected index 0 to 3 onto the material, batch, operator and
// ungrouped queries in this order.
mostCurrent._b4xcombobox1._cmbbox.Add("GROUP BY Material");
mostCurrent._b4xcombobox1._cmbbox.Add("GROUP By BatchNumber");
mostCurrent._b4xcombobox1._cmbbox.Add("GROUP By Operator");
mostCurrent._b4xcombobox1._cmbbox.Add("All Material");
// Index 0 makes material grouping the default query.
mostCurrent._b4xcombobox1._setselectedindex(0);
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_permissionresult(String _permission,boolean _result) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("8851969",_permission,0);
return "";
}
public static String  _activity_resume() throws Exception{
// Asks for write access to external storage on every resume until it is granted; the answer
// arrives as activity_permissionresult, which only logs it.
if (_rp.Check(_rp.PERMISSION_WRITE_EXTERNAL_STORAGE)==anywheresoftware.b4a.keywords.Common.False) { 
_rp.CheckAndRequest(processBA,_rp.PERMISSION_WRITE_EXTERNAL_STORAGE);
 };
return "";
}
/**
 * Writes one record into sheet row irow + 1, because row 0 holds the headers; for example, list
 * index 0 lands on sheet row 1. Columns 0 to 7 match the header order set in Save2Exel.
 */
public static String  _add_celldata(int _irow,anywheresoftware.b4a.objects.WorkbookWrapper.WritableSheetWrapper _sheet1,mycode._report_ _data) throws Exception{
int _i = 0;
String _time = "";
String[] _datetime = null;
String[] _ymd = null;
String _persiandate = "";
_i = _irow+1;
_addcell(0,_i,_sheet1,_data.materialcode);
_addcell(1,_i,_sheet1,_data.materialName);
// DT is "yyyy-MM-dd HH:mm:ss": date part goes to Persian calendar, time part is kept as is
_datetime = anywheresoftware.b4a.keywords.Common.Regex.Split(" ",_data.DT);
// Each date part is parsed through Double.parseDouble and then cast, so "03" becomes 3. A
// non-numeric part throws NumberFormatException, and a DT with no space makes datetime[1] throw
// ArrayIndexOutOfBoundsException.
_ymd = anywheresoftware.b4a.keywords.Common.Regex.Split("-",_datetime[0]);
_persiandate = (new com.b4a.manamsoftware.PersianDate.ManamPersianDate()).GregorianToPersian((int)(Double.parseDouble(_ymd[0])),(int)(Double.parseDouble(_ymd[1])),(int)(Double.parseDouble(_ymd[2])));
_time = _datetime[1];
_addcell(2,_i,_sheet1,_persiandate);
_addcell(3,_i,_sheet1,_time);
_addcell(4,_i,_sheet1,BA.NumberToString(_data.cnt));
_addcell(5,_i,_sheet1,_data.shift);
_addcell(6,_i,_sheet1,BA.NumberToString(_data.NetWeight));
_addcell(7,_i,_sheet1,_data.BatchNumber);
return "";
}
/**
 * Adds one text cell at (icol, irow), each with its own newly built centre-aligned format rather
 * than a shared one.
 */
public static String  _addcell(int _icol,int _irow,anywheresoftware.b4a.objects.WorkbookWrapper.WritableSheetWrapper _sheet1,String _text) throws Exception{
anywheresoftware.b4a.objects.WorkbookWrapper.WritableCellFormatWrapper _cellformat = null;
anywheresoftware.b4a.objects.WorkbookWrapper.WritableCellWrapper _wc = null;
_cellformat = new anywheresoftware.b4a.objects.WorkbookWrapper.WritableCellFormatWrapper();
_cellformat.Initialize();
_cellformat.setHorizontalAlignment(_cellformat.HALIGN_CENTRE);
_wc = new anywheresoftware.b4a.objects.WorkbookWrapper.WritableCellWrapper();
_wc.InitializeText(_icol,_irow,_text);
_wc.SetCellFormat(_cellformat);
_sheet1.AddCell(_wc.getObject());
return "";
}
public static String  _btn_ofdate_click() throws Exception{
com.dortenex.datetimepicker.PersianMaterialDatePickerWrapper _p = null;
_p = new com.dortenex.datetimepicker.PersianMaterialDatePickerWrapper();
// The event prefix "p" sends the chosen date to _p_ondateset, which sets the start date. The
// picker opens on today's Persian date.
_p.Initialize(mostCurrent.activityBA,"p",_p.getPersianYear(),_p.getPersianMonth(),_p.getPersianDay());
_p.setAccentColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
_p.setOkText("\u062a\u0627\u06cc\u06cc\u062f");
_p.setCancelText("\u0644\u063a\u0648");
_p.setTitle("\u0627\u0632 \u062a\u0627\u0631\u06cc\u062e");
_p.setTypeface("kamran.ttf");
_p.Show("p");
return "";
}
public static String  _btn_todate_click() throws Exception{
com.dortenex.datetimepicker.PersianMaterialDatePickerWrapper _p = null;
_p = new com.dortenex.datetimepicker.PersianMaterialDatePickerWrapper();
// The event prefix "pd" sends the chosen date to _pd_ondateset, which sets the end date.
_p.Initialize(mostCurrent.activityBA,"pd",_p.getPersianYear(),_p.getPersianMonth(),_p.getPersianDay());
_p.setAccentColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
_p.setOkText("\u062a\u0627\u06cc\u06cc\u062f");
_p.setCancelText("\u0644\u063a\u0648");
_p.setTitle("\u062a\u0627 \u062a\u0627\u0631\u06cc\u062e");
_p.setTypeface("kamran.ttf");
_p.Show("pd");
return "";
}
/**
 * Has the same name as the "complete" event that load_list awaits with WaitFor.
 */
public static void  _complete(boolean _res) throws Exception{
}
public static void  _createpdf(String _text) throws Exception{
// The state machine runs synchronously up to its first Sleep, then continues after 100 ms on the
// handler.
ResumableSub_CreatePDF rsub = new ResumableSub_CreatePDF(null,_text);
rsub.resume(processBA, null);
}
/**
 * Deletes any existing myNewPDF.pdf in the external root, sleeps 100 ms, shows a progress dialog
 * and adds 20 text-and-line pairs before calling ConverseDocument. The finished content comes back
 * through _pdfwriter1_conversiondone, which hides the dialog and writes the file.
 */
public static class ResumableSub_CreatePDF extends BA.ResumableSub {
public ResumableSub_CreatePDF(report_act parent,String _text) {
this.parent = parent;
this._text = _text;
}
report_act parent;
String _text;
int _top = 0;
int _i = 0;
int limit8;
int step8;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 4;
// State 4 is reached whether or not the file exists; state 3 only inserts the delete step.
if (anywheresoftware.b4a.objects.streams.File.Exists(anywheresoftware.b4a.objects.streams.File.getDirRootExternal(),"myNewPDF.pdf")) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
anywheresoftware.b4a.objects.streams.File.Delete(anywheresoftware.b4a.objects.streams.File.getDirRootExternal(),"myNewPDF.pdf");
 if (true) break;

case 4:
this.state = 5;
// Sleep re-enters resume after 100 ms; the state is set to 9 afterwards so the next call continues
// with the drawing setup.
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,100);
this.state = 9;
return;
case 9:
this.state = 5;
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Generating Document."));
mostCurrent._pdfwriter1.setFont("Type1","Times-Roman");
_top = 25;
if (true) break;

case 5:
this.state = 8;
step8 = 1;
limit8 = 20;
_i = 1;
this.state = 10;
if (true) break;
case 10:
this.state = 8;
// The for-loop test: with step 1 and limit 20, the body (state 7) runs for i = 1 to 20, then state
// 8 finishes the document.
if ((step8 > 0 && _i <= limit8) || (step8 < 0 && _i >= limit8)) this.state = 7;
if (true) break;
case 11:
this.state = 10;
_i = ((int)(0 + _i + step8)) ;
if (true) break;

case 7:
this.state = 11;
mostCurrent._pdfwriter1.setFont("Type1","Courier-Bold");
// Worked positions: top starts at 25, so the first text is at y = 5 and its line at y = 40. Each
// pass adds 15, so the twentieth text is at 290 and the last line at 325.
mostCurrent._pdfwriter1.addText(15,_top-20,14,"Ported by: ValvaVel LLC.");
_top = _top+15;
mostCurrent._pdfwriter1.addLine(15,_top,440,_top);
 if (true) break;

case 8:
this.state = -1;
// Starts the conversion; the result arrives asynchronously as the PDFWriter1 conversiondone event.
mostCurrent._pdfwriter1.ConverseDocument();
if (true) break;

            }
        }
    }
}
public static String  _export2exel_click() throws Exception{
// Export only runs when the list has at least one row; otherwise a toast is shown and nothing is
// written.
if (mostCurrent._clv1._getsize()>0) { 
_save2exel();
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Report as empty."),anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
public static String  _export2pdf_click() throws Exception{
if (mostCurrent._clv1._getsize()>0) { 
_createpdf("test pdf");
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Report as empty."),anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Raised as "globals" before every activity_create, so each creation gets fresh views and helpers,
 * and any previously picked dates are reset to empty strings.
 */
public static String  _globals() throws Exception{
mostCurrent._dtaz = "";
mostCurrent._dtta = "";
mostCurrent._dialog = new bat.rmac.ir.b4xdialog();
mostCurrent._xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
mostCurrent._base = new anywheresoftware.b4a.objects.B4XViewWrapper();
mostCurrent._datetemplate = new bat.rmac.ir.b4xdatetemplate();
mostCurrent._btn_ofdate = new bat.rmac.ir.swiftbutton();
mostCurrent._btn_todate = new bat.rmac.ir.swiftbutton();
mostCurrent._clv1 = new b4a.example3.customlistview();
mostCurrent._pdfcontent = "";
mostCurrent._pdfwriter1 = new com.valvavel.pdfwriter.myPDFWriter();
mostCurrent._papersize = new com.valvavel.pdfwriter.PaperSize();
mostCurrent._fonts = new com.valvavel.pdfwriter.StandardFonts();
mostCurrent._export2pdf = new bat.rmac.ir.swiftbutton();
mostCurrent._export2exel = new bat.rmac.ir.swiftbutton();
mostCurrent._b4xcombobox1 = new bat.rmac.ir.b4xcombobox();
return "";
}
/**
 * Starts the list-loading state machine; the query text is built from the _dtaz and _dtta fields,
 * which the caller passes in as these arguments.
 */
public static void  _load_list(String _az,String _ta) throws Exception{
ResumableSub_load_list rsub = new ResumableSub_load_list(null,_az,_ta);
rsub.resume(processBA, null);
}
/**
 * Clears the list, builds one of four queries from the combo index and posts it with an apikey
 * entry to "/SqlQuery" through sendobject_cls. It then waits for the "complete" event, parses the
 * returned JSON array and adds one report_rec_cls row per element.
 */
public static class ResumableSub_load_list extends BA.ResumableSub {
public ResumableSub_load_list(report_act parent,String _az,String _ta) {
this.parent = parent;
this._az = _az;
this._ta = _ta;
}
report_act parent;
String _az;
String _ta;
anywheresoftware.b4a.objects.collections.Map _m = null;
String _s1 = "";
bat.rmac.ir.sendobject_cls _seo = null;
boolean _res = false;
anywheresoftware.b4a.objects.collections.JSONParser _js = null;
anywheresoftware.b4a.objects.collections.List _lst = null;
int _i = 0;
bat.rmac.ir.report_rec_cls _rec = null;

int limit31;
int step31;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
    try {
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent.mostCurrent._clv1._clear();
// "/" separators become "-" so the bounds use the same separator as the DT values they are
// compared with.
mostCurrent._dtaz = parent.mostCurrent._dtaz.replace("/","-");
mostCurrent._dtta = parent.mostCurrent._dtta.replace("/","-");
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
_m.Put("apikey","YOUR_API_KEY");
_s1 = "";
if (true) break;

case 1:
this.state = 10;
// Indexes 0 to 3 pick the query states 3, 5, 7 and 9. Any other index matches no case, so state 10
// runs with _s1 still empty and an empty query is sent.
switch (BA.switchObjectToInt(parent.mostCurrent._b4xcombobox1._getselectedindex(),0,1,2,3)) {
case 0: {
this.state = 3;
if (true) break;
}
case 1: {
this.state = 5;
if (true) break;
}
case 2: {
this.state = 7;
if (true) break;
}
case 3: {
this.state = 9;
if (true) break;
}
}
if (true) break;

case 3:
this.state = 10;
// The range is inclusive: from 00:00:00 on the start day to 23:59:59 on the end day, with SUM and
// COUNT per material code.
_s1 = "SELECT SUM(NetWeight) as NetWeight,COUNT(id) as cnt, DT,shift,operaor, materialname,materialcode,batchnumber FROM `report` WHERE `DT`>='"+parent.mostCurrent._dtaz+" 00:00:00' AND `DT`<='"+parent.mostCurrent._dtta+" 23:59:59' GROUP BY materialcode";
if (true) break;

case 5:
this.state = 10;
// Groups by batch number and material name together, so one batch holding two materials gives two
// rows.
_s1 = "SELECT SUM(NetWeight) as NetWeight,COUNT(id) as cnt, DT,shift,operaor, materialname,materialcode,batchnumber FROM `report` WHERE `DT`>='"+parent.mostCurrent._dtaz+" 00:00:00' AND `DT`<='"+parent.mostCurrent._dtta+" 23:59:59' GROUP BY batchnumber,materialname";
if (true) break;

case 7:
this.state = 10;
_s1 = "SELECT SUM(NetWeight) as NetWeight,COUNT(id) as cnt, DT,shift,operaor, materialname,materialcode,batchnumber FROM `report` WHERE `DT`>='"+parent.mostCurrent._dtaz+" 00:00:00' AND `DT`<='"+parent.mostCurrent._dtta+" 23:59:59' GROUP BY operaor";
 if (true) break;

case 9:
this.state = 10;
// Index 3 has no aggregates or grouping, so each matching row comes back on its own and no cnt
// column is selected.
_s1 = "SELECT NetWeight, DT,shift,operaor, materialname,materialcode,batchnumber FROM `report` WHERE `DT`>='"+parent.mostCurrent._dtaz+" 00:00:00' AND `DT`<='"+parent.mostCurrent._dtta+" 23:59:59' ";
 if (true) break;

case 10:
this.state = 11;
// The finished query passes through mycode._fa2en before it is logged and sent.
_s1 = parent.mostCurrent._mycode._fa2en(parent.mostCurrent.activityBA,_s1);
anywheresoftware.b4a.keywords.Common.LogImpl("81572887",_s1,0);
_m.Put("query",_s1);
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(parent.mostCurrent.activityBA,BA.ObjectToCharSequence("please wait..."));
_seo = new bat.rmac.ir.sendobject_cls();
_seo._initialize(processBA,report_act.getObject());
// WaitFor returns from resume; when the complete event fires, resume is called again in state 27
// with the success flag as result[0].
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, _seo._sendobject(_m.getObject(),"/SqlQuery"));
this.state = 27;
return;
case 27:
this.state = 11;
_res = (Boolean) result[0];
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (true) break;

case 11:
this.state = 26;
// A true flag parses the message as JSON; a false flag shows the message in a toast instead.
if (_res==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 13;
}else {
this.state = 25;
}if (true) break;

case 13:
this.state = 14;
 if (true) break;

case 14:
this.state = 23;
// catchState 22 makes any exception in states 16 to 19 jump to state 22 through the outer catch;
// states 22 and 23 reset it to 0 so later errors are rethrown.
this.catchState = 22;
this.state = 16;
if (true) break;

case 16:
this.state = 17;
this.catchState = 22;
_js = new anywheresoftware.b4a.objects.collections.JSONParser();
// The response message must be a JSON array; NextArray throws otherwise, which lands in state 22.
_js.Initialize(_seo._message);
_lst = _js.NextArray();
if (true) break;

case 17:
this.state = 20;
step31 = 1;
limit31 = _lst.getSize()-1;
_i = 0;
this.state = 28;
if (true) break;
case 28:
this.state = 20;
if ((step31 > 0 && _i <= limit31) || (step31 < 0 && _i >= limit31)) this.state = 19;
if (true) break;
case 29:
this.state = 28;
_i = ((int)(0 + _i + step31)) ;
if (true) break;

case 19:
this.state = 29;
// Each array element is a JSON object turned into a Map wrapper, which report_rec_cls uses to
// build its panel and data.
_m = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_lst.Get(_i)));
_rec = new bat.rmac.ir.report_rec_cls();
_rec._initialize(parent.mostCurrent.activityBA,_m);
parent.mostCurrent._clv1._add((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _rec._getpanel().getObject())),_rec);
// Index i matches the item just added because the list was cleared at the start of this load.
parent.mostCurrent._clv1._resizeitem(_i,_rec._getheight());
 if (true) break;

case 20:
this.state = 23;
 if (true) break;

case 22:
this.state = 23;
this.catchState = 0;
// Logs the exception recorded by the outer catch and shows its message in a long toast.
anywheresoftware.b4a.keywords.Common.LogImpl("81572907",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(parent.mostCurrent.activityBA)),0);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(parent.mostCurrent.activityBA).getMessage()),anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 23:
this.state = 26;
this.catchState = 0;
 if (true) break;

case 25:
this.state = 26;
// On failure, the sendobject message is shown in a long toast.
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_seo._message),anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 26:
this.state = -1;
if (true) break;

            }
        }
    }
    catch (Exception e) {
			// With catchState 0, the exception is not covered by a try block and propagates;
			// otherwise it is stored as the last exception and execution resumes in the catch
			// state.
			if (this.catchState == 0)
				throw e;
			this.state = this.catchState;
			processBA.setLastException(e);}
    }
}
}
public static String  _p_oncancel() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("81114113","cancel",0);
return "";
}
/**
 * Shows the picked Persian date on the start button without zero padding, so month 3 shows as "3",
 * and stores its Gregorian conversion in _dtaz.
 */
public static String  _p_ondateset(int _year,int _month,int _day) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("81048577",BA.NumberToString(_year)+"/"+BA.NumberToString(_month)+"/"+BA.NumberToString(_day),0);
mostCurrent._btn_ofdate._xlbl.setText(BA.ObjectToCharSequence(BA.NumberToString(_year)+"-"+BA.NumberToString(_month)+"-"+BA.NumberToString(_day)));
mostCurrent._dtaz = (new com.b4a.manamsoftware.PersianDate.ManamPersianDate()).PersianToGregorian(_year,_month,_day);
anywheresoftware.b4a.keywords.Common.LogImpl("81048581",mostCurrent._dtaz,0);
return "";
}
public static String  _p_ondismiss() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("81179649","dismiss",0);
return "";
}
public static String  _pd_oncancel() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("81376257","cancel",0);
return "";
}
/**
 * Same handling as _p_ondateset but for the end date: it fills the end button label and _dtta.
 */
public static String  _pd_ondateset(int _year,int _month,int _day) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("81310721",BA.NumberToString(_year)+"/"+BA.NumberToString(_month)+"/"+BA.NumberToString(_day),0);
mostCurrent._btn_todate._xlbl.setText(BA.ObjectToCharSequence(BA.NumberToString(_year)+"-"+BA.NumberToString(_month)+"-"+BA.NumberToString(_day)));
mostCurrent._dtta = (new com.b4a.manamsoftware.PersianDate.ManamPersianDate()).PersianToGregorian(_year,_month,_day);
anywheresoftware.b4a.keywords.Common.LogImpl("81310726",mostCurrent._dtta,0);
return "";
}
public static String  _pd_ondismiss() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("81441793","dismiss",0);
return "";
}
/**
 * Stores the converted content, hides the progress dialog and writes myNewPDF.pdf to the external
 * root using ISO-8859-1 encoding; a write failure is recorded and its message shown in a toast.
 */
public static String  _pdfwriter1_conversiondone(String _content) throws Exception{
mostCurrent._pdfcontent = _content;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Conversion has been done."),anywheresoftware.b4a.keywords.Common.False);
try {
mostCurrent._pdfwriter1.outputToFile(anywheresoftware.b4a.objects.streams.File.getDirRootExternal(),"myNewPDF.pdf",mostCurrent._pdfcontent,"ISO-8859-1");
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("PDF Saved in root external Memory."),anywheresoftware.b4a.keywords.Common.False);
 }catch (Exception e7) {
			processBA.setLastException(e7);anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage()),anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Creates the shared RuntimePermissions object that _activity_resume uses to check and request
 * storage access.
 */
public static String  _process_globals() throws Exception{
_rp = new anywheresoftware.b4a.objects.RuntimePermissions();
return "";
}
public static void  _save2exel() throws Exception{
// Runs synchronously up to its Sleep, then continues on the handler after 100 ms.
ResumableSub_Save2Exel rsub = new ResumableSub_Save2Exel(null);
rsub.resume(processBA, null);
}
/**
 * Builds a file name from the current date and time, deletes a file of that name in the Download
 * folder, sleeps 100 ms and creates the workbook with a styled header row. It then writes one row
 * per list item and finally calls Write and Close.
 */
public static class ResumableSub_Save2Exel extends BA.ResumableSub {
public ResumableSub_Save2Exel(report_act parent) {
this.parent = parent;
}
report_act parent;
String _filename = "";
anywheresoftware.b4a.objects.WorkbookWrapper.WritableWorkbookWrapper _newworkbook = null;
anywheresoftware.b4a.objects.WorkbookWrapper.WritableSheetWrapper _sheet1 = null;
anywheresoftware.b4a.objects.WorkbookWrapper.WritableCellFormatWrapper _cellformat = null;
int _i = 0;
bat.rmac.ir.report_rec_cls _rec = null;
mycode._report_ _data = null;
int limit29;
int step29;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_filename = "Report"+"-"+DateTime.Date(DateTime.getNow())+"-"+DateTime.Time(DateTime.getNow())+".xls";
// Colons from the time part are removed from the file name.
_filename = _filename.replace(":","");
anywheresoftware.b4a.keywords.Common.LogImpl("81900547",_filename,0);
if (true) break;

case 1:
this.state = 4;
// The Download folder is resolved under the external root with File.Combine, both here and when
// the workbook is created.
if (anywheresoftware.b4a.objects.streams.File.Exists(anywheresoftware.b4a.objects.streams.File.Combine(anywheresoftware.b4a.objects.streams.File.getDirRootExternal(),"Download"),_filename)) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
anywheresoftware.b4a.objects.streams.File.Delete(anywheresoftware.b4a.objects.streams.File.Combine(anywheresoftware.b4a.objects.streams.File.getDirRootExternal(),"Download"),_filename);
 if (true) break;

case 4:
this.state = 5;
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,100);
this.state = 9;
return;
case 9:
this.state = 5;
_newworkbook = new anywheresoftware.b4a.objects.WorkbookWrapper.WritableWorkbookWrapper();
_newworkbook.Initialize(anywheresoftware.b4a.objects.streams.File.Combine(anywheresoftware.b4a.objects.streams.File.getDirRootExternal(),"Download"),_filename);
_sheet1 = _newworkbook.AddSheet("Movies",0);
_cellformat = new anywheresoftware.b4a.objects.WorkbookWrapper.WritableCellFormatWrapper();
// Header format: bold 12 pt Arial in green on 25 percent grey, centred both ways, with a medium
// black border all round and a thick blue bottom border.
_cellformat.Initialize2(_cellformat.FONT_ARIAL,12,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False,_cellformat.COLOR_GREEN);
_cellformat.setHorizontalAlignment(_cellformat.HALIGN_CENTRE);
_cellformat.SetBorder(_cellformat.BORDER_ALL,_cellformat.BORDER_STYLE_MEDIUM,_cellformat.COLOR_BLACK);
_cellformat.SetBorder(_cellformat.BORDER_BOTTOM,_cellformat.BORDER_STYLE_THICK,_cellformat.COLOR_BLUE);
_cellformat.setVertivalAlignment(_cellformat.VALIGN_CENTRE);
_cellformat.setBackgroundColor(_cellformat.COLOR_GREY_25_PERCENT);
_setheader(_sheet1,0,"Code",_cellformat);
_setheader(_sheet1,1,"Name",_cellformat);
_setheader(_sheet1,2,"Date",_cellformat);
_setheader(_sheet1,3,"Time",_cellformat);
_setheader(_sheet1,4,"Count",_cellformat);
_setheader(_sheet1,5,"Shift",_cellformat);
_setheader(_sheet1,6,"Net Weight",_cellformat);
_setheader(_sheet1,7,"Batch Number",_cellformat);
// Must follow the setheader calls, because each of them sets its column width to 15 and would
// otherwise overwrite the 40 for the name column.
_sheet1.SetColumnWidth(1,40);
_sheet1.SetRowHeight(0,15f);
if (true) break;

case 5:
this.state = 8;
step29 = 1;
// Limit is size - 1, so an empty list runs no rows; the export button checks for at least one row
// before starting.
limit29 = parent.mostCurrent._clv1._getsize()-1;
_i = 0;
this.state = 10;
if (true) break;
case 10:
this.state = 8;
if ((step29 > 0 && _i <= limit29) || (step29 < 0 && _i >= limit29)) this.state = 7;
if (true) break;
case 11:
this.state = 10;
_i = ((int)(0 + _i + step29)) ;
if (true) break;

case 7:
this.state = 11;
// Each list value is the report_rec_cls stored by load_list, and its data supplies the cells of
// one row.
_rec = (bat.rmac.ir.report_rec_cls)(parent.mostCurrent._clv1._getvalue(_i));
_data = _rec._getdata();
_add_celldata(_i,_sheet1,_data);
 if (true) break;

case 8:
this.state = -1;
// The cells reach the file only when Write runs, and Close then finishes it.
_newworkbook.Write();
_newworkbook.Close();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_filename+".xls Saved in Download folder."),anywheresoftware.b4a.keywords.Common.True);
if (true) break;

            }
        }
    }
}
/**
 * Puts a header in row 0 of column icol using the shared format and sets that column's width to
 * 15.
 */
public static String  _setheader(anywheresoftware.b4a.objects.WorkbookWrapper.WritableSheetWrapper _sheet1,int _icol,String _text,anywheresoftware.b4a.objects.WorkbookWrapper.WritableCellFormatWrapper _f) throws Exception{
anywheresoftware.b4a.objects.WorkbookWrapper.WritableCellWrapper _wc = null;
_wc = new anywheresoftware.b4a.objects.WorkbookWrapper.WritableCellWrapper();
_wc.InitializeText(_icol,0,_text);
_wc.SetCellFormat(_f);
_sheet1.AddCell(_wc.getObject());
_sheet1.SetColumnWidth(_icol,15);
return "";
}
public static String  _swiftbutton1_click() throws Exception{
// Reloads the list with the currently stored dates; a date that was never picked is still "", so
// its bound in the query becomes just " 00:00:00" or " 23:59:59".
_load_list(mostCurrent._dtaz,mostCurrent._dtta);
return "";
}
}
