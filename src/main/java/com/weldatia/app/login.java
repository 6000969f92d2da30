/*
 * Runs the login screen on the B4A runtime. onCreate sets up a process-wide BA and polls with
 * WaitForLayout until the layout has a real size. afterFirstLayout then builds the per-instance BA
 * and raises globals, activity_create and activity_resume, which land in the static underscore
 * methods. activity_create does one of three things: it skips to the dashboard, logs in again
 * silently from the mobile number kept in the local member table, or builds the form. Login and
 * password recovery both post a query through _executeremotequery, and the reply comes back to
 * _jobdone, which picks _login_done or _sec_question_received by job name. All view state is
 * reached through the static mostCurrent, so the handlers depend on an instance being current.
 */
package com.weldatia.app;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class login extends Activity implements B4AActivity{
	/**
	 * The instance currently in front. onCreate and onResume set it and onPause clears it. The
	 * static handlers below dereference it without checks, so they depend on it being set while
	 * they run.
	 */
	public static login mostCurrent;
	/**
	 * False from each onCreate until WaitForLayout first sees a non-zero width. It keeps the setup
	 * in afterFirstLayout from running twice for one creation.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised. It is passed to that
	 * event as the first-time flag and cleared straight afterwards, so every later instance sees
	 * false.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created by the first onCreate of the process and reused by every later instance; every event
	 * and hook of this screen is raised through it.
	 */
	public static BA processBA;
    /**
     * Per-instance BA, null until afterFirstLayout runs. onResume uses that null to tell a fresh
     * creation, which raises resume itself, from a later resume.
     */
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that was paused without finishing. The next onCreate finishes
     * it so only one login screen stays alive, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Lazily cached result of the subExists lookups; null means the lookup has not been done yet.
     * Once set, the value is kept for the life of this instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    
/**
 * Class or object of the screen that opened this one, set by those screens before they start
 * login. The back key and a finished login start it again, and _process_globals resets it to a
 * plain Object.
 */
public static Object _referrer = null;
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * View wrappers that _globals replaces with empty ones on every creation. They stay uninitialized
 * unless layout_login is loaded, and _login_done relies on that to tell an automatic login from
 * one made through the form.
 */
public anywheresoftware.b4a.objects.ButtonWrapper _btnlogin = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edittext_mobile = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edittext_password = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_register = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_remind = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_mobile = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_password = null;
/**
 * Handles to the app's other modules. This screen only reads and writes their shared fields, such
 * as _referrer, and calls getObject to start them.
 */
public anywheresoftware.b4a.samples.httputils2.httputils2service _httputils2service = null;
public com.weldatia.app.main _main = null;
public com.weldatia.app.functions _functions = null;
public com.weldatia.app.settings _settings = null;
public com.weldatia.app.list_products _list_products = null;
public com.weldatia.app.html_doc _html_doc = null;
public com.weldatia.app.app_upgrade _app_upgrade = null;
public com.weldatia.app.product_category _product_category = null;
public com.weldatia.app.handle_list_products_job_done _handle_list_products_job_done = null;
public com.weldatia.app.forms _forms = null;
public com.weldatia.app.contact_info _contact_info = null;
public com.weldatia.app.dashboard _dashboard = null;
public com.weldatia.app.activity_search _activity_search = null;
public com.weldatia.app.starter _starter = null;
public com.weldatia.app.check_server _check_server = null;
public com.weldatia.app.inbox _inbox = null;
public com.weldatia.app.ierror _ierror = null;
public com.weldatia.app.pro_detail _pro_detail = null;
public com.weldatia.app.gallery _gallery = null;
public com.weldatia.app.iconnection_error _iconnection_error = null;
public com.weldatia.app.article_list _article_list = null;
public com.weldatia.app.backup_cache _backup_cache = null;
public com.weldatia.app.basket _basket = null;
public com.weldatia.app.browserx _browserx = null;
public com.weldatia.app.change_password _change_password = null;
public com.weldatia.app.context_menu _context_menu = null;
public com.weldatia.app.epayment _epayment = null;
public com.weldatia.app.form _form = null;
public com.weldatia.app.galleries _galleries = null;
public com.weldatia.app.list_orders _list_orders = null;
public com.weldatia.app.pay_invoice _pay_invoice = null;
public com.weldatia.app.profile _profile = null;
public com.weldatia.app.register _register = null;
public com.weldatia.app.reminder _reminder = null;
public com.weldatia.app.select_properties _select_properties = null;
public com.weldatia.app.submenu _submenu = null;
public com.weldatia.app.test _test = null;
public com.weldatia.app.transport _transport = null;
public com.weldatia.app.invoice _invoice = null;
public com.weldatia.app.news_list _news_list = null;
public com.weldatia.app.imagedownloader _imagedownloader = null;
public com.weldatia.app.user _user = null;
public com.weldatia.app.menuloader _menuloader = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the first instance of the process builds processBA and loads this class's event
        // subs; later instances reuse both.
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "com.weldatia.app", "com.weldatia.app.login");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
        }
        else if (previousOne != null) {
            Activity previous = previousOne.get();
            if (previous != null && previous != this) {
                BA.LogInfo("Killing previous instance (login).");
                previous.finish();
            }
        }
        processBA.runHook("oncreate", this, null);
        // Window features must be requested before setContentView adds content, which is why this
        // call comes ahead of the layout.
        getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        mostCurrent = this;
        // Drops the link to any earlier activity BA until afterFirstLayout installs the new one.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        // Reset so that the poll started below runs the setup for this instance, even if an
        // earlier instance already completed it.
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The first poll is posted, 5 ms later, only when startFromActivity returns true. wl is
        // passed to that helper as well.
        if (ServiceHelper.StarterHelper.startFromActivity(processBA, wl, false))
            BA.handler.postDelayed(wl, 5);
    }
 /**
  * Polls every 5 ms until the layout has a non-zero width, then runs afterFirstLayout exactly
  * once. It quits early if setup already ran or if no instance is current, which happens when a
  * pause clears mostCurrent between polls.
  */
 static class WaitForLayout implements Runnable {
     public void run() {
         if (afterFirstLayout)
             return;
         if (mostCurrent == null)
             return;
         
         if (mostCurrent.layout.getWidth() == 0) {
             BA.handler.postDelayed(this, 5);
         } else {
             // Copies the measured height and width into the layout params as fixed values before
             // any view is placed.
             mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
             mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
             afterFirstLayout = true;
             mostCurrent.afterFirstLayout();
         }
     }
 }
 /**
  * Returns if another instance became current while the layout was being measured. The order
  * matters: globals must run before activity_create, because create sets properties on the
  * wrappers that _globals makes.
  */
 private void afterFirstLayout() {
     if (this != mostCurrent)
		return;
	activityBA = new BA(this, layout, processBA, "com.weldatia.app", "com.weldatia.app.login");
	processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
	// Restarts view id numbering for the views this new activity will create.
	anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
	_activity = new ActivityWrapper(activityBA, "activity");
    Msgbox.isDismissing = false;
    if (BA.isShellModeRuntimeCheck(processBA)) {
		if (isFirst)
			processBA.raiseEvent2(null, true, "SHELL", false);
		processBA.raiseEvent2(null, true, "CREATE", true, "com.weldatia.app.login", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
		_activity.reinitializeForShell(activityBA, "activity");
	}
    // Runs main's process globals through reflection; any failure there is rethrown unchecked and
    // ends the creation.
    initializeProcessGlobals();		
    initializeGlobals();
    
    BA.LogInfo("** Activity (login) Create, isFirst = " + isFirst + " **");
    processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared only after the event, so activity_create still sees true on the very first
		// creation.
		isFirst = false;
		// activity_create may start another screen; if that made a different instance current, the
		// resume event is skipped for this one.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (login) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later the options menu is built up front, so it is invalidated here
        // through reflection to pick up any items added during create.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
    }
/**
 * Items are only collected here and become real menu entries in onCreateOptionsMenu.
 */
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
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
                if (bmi.addToBar) {
				android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                }
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
        // Lowercased with BA.cul so the raised name matches the lowercase sub names regardless of
        // device locale.
        mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
    }
    
	return true;
 }   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // This id is routed to the activity_actionbarhomeclick event; every other id goes to the
    // default handling.
    if (item.getItemId() == 16908332) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    // Always returns true so the menu is shown; the hook can only modify it, not suppress it.
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
}
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The focus change is raised only when an activity_windowfocuschanged sub exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
   }
private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
	private final String eventName;
	public B4AMenuItemsClickListener(String eventName) {
		this.eventName = eventName;
	}
	public boolean onMenuItemClick(android.view.MenuItem item) {
		// The clicked item's title is passed as the sender, and _menuitem_click uses that title as
		// its lookup key.
		processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
		return true;
	}
}
    public static Class<?> getObject() {
		return login.class;
	}
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		/**
		 * A null or true result from the event means the key was consumed. A false result for the
		 * back key finishes the activity; any other key returns false. With _activity_keypress,
		 * back and menu return true, and for example a volume key returns false.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
		}
		
	}
    @Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Storing the new intent makes later getIntent calls return it instead of the one that
		// started the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
        Msgbox.dismiss(true);
        BA.LogInfo("** Activity (login) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}
	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the instance weakly and raises activity_resume only if that same instance is still
     * current when the message runs, so a pause in between cancels it.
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
            BA.LogInfo("** Activity (login) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// The result goes to processBA first; the hook then receives the request and result codes
		// but not the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		// Raising globals reaches _globals, which creates fresh view wrappers for this instance.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
public void onRequestPermissionsResult(int requestCode,
	String permissions[], int[] grantResults) {
	// Raises one event per permission, paired by index with grantResults. Each result becomes a
	// boolean that is true only for 0, the platform's granted value.
	for (int i = 0;i < permissions.length;i++) {
		Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
		processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
	}
		
}
	public static void initializeProcessGlobals() {
		try {
			// Looks up the main module by package name at run time and calls its
			// initializeProcessGlobals with no arguments.
			Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
/**
 * The first check reads the in-memory login flag and sends the user straight to the dashboard. The
 * second reads the local member table and starts a silent login. Only when neither applies is the
 * form laid out. Positions are percentages of the screen, read through PerXToCurrent and
 * PerYToCurrent.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
String _logged_in = "";
String _mobile = "";
anywheresoftware.b4a.objects.collections.Map _map = null;
anywheresoftware.b4a.objects.IME _ime = null;
PanelWrapper _pnlheader = null;
PanelWrapper _pnlfooter = null;
// Setting the dashboard's referrer to this class lets its back handling return here.
if (mostCurrent._user._user_is_logged) { 
mostCurrent._dashboard._referrer = login.getObject();
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._dashboard.getObject()));
 }else {
// The stored value goes through Double.parseDouble, so "1" and "1.0" both pass. A value that is
// not a number throws, and the exception leaves this method.
_logged_in = mostCurrent._starter._sql.ExecQuerySingleResult("select `logged_in` from `member`");
if ((int)(Double.parseDouble(_logged_in))==1) { 
_mobile = mostCurrent._starter._sql.ExecQuerySingleResult("select `mobile` from `member`");
 //a stored login with a full mobile number logs in again without showing the form
if (_mobile.length()==11) { 
// Returns without loading the layout, so the view wrappers stay uninitialized. _login_done uses
// that to recognise this path if the server rejects the stored number.
_auto_login(_mobile);
if (true) return "";
 };
 };
mostCurrent._activity.LoadLayout("layout_login",mostCurrent.activityBA);
// Loads the background from assets, resized to 100% of the screen in both directions.
mostCurrent._activity.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"back.jpg",anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.False).getObject()));
_pnlheader = new PanelWrapper();
_map = new anywheresoftware.b4a.objects.collections.Map();
_map.Initialize();
_map.Put((Object)("caption"),(Object)(mostCurrent._settings._application_pagepretitle+"ورود"));
_pnlheader = mostCurrent._functions._createactionbar(mostCurrent.activityBA,_map);
// The header panel built by _createactionbar is placed at the top-left corner at its own size.
mostCurrent._activity.AddView((android.view.View)(_pnlheader.getObject()),(int) (0),(int) (0),_pnlheader.getWidth(),_pnlheader.getHeight());
// The mobile field spans 7% to 87% of the width and starts 15% down. On a 1080 px wide screen that
// is a left edge of about 76 px and a width of about 864 px.
mostCurrent._edittext_mobile.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (7),mostCurrent.activityBA));
mostCurrent._edittext_mobile.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),mostCurrent.activityBA));
mostCurrent._edittext_mobile.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (15),mostCurrent.activityBA));
mostCurrent._edittext_mobile.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),mostCurrent.activityBA));
mostCurrent._edittext_mobile.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.LEFT));
mostCurrent._edittext_mobile.setHint("شماره همراه خود را وارد نمایید");
mostCurrent._edittext_mobile.setColor(mostCurrent._settings._backcolor_danger);
mostCurrent._edittext_mobile.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_ime = new anywheresoftware.b4a.objects.IME();
_ime.Initialize("ime");
 //the mobile field accepts digits only
_ime.SetCustomFilter((android.widget.EditText)(mostCurrent._edittext_mobile.getObject()),_ime.INPUT_TYPE_NUMBERS,"0123456789");
mostCurrent._edittext_password.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (7),mostCurrent.activityBA));
mostCurrent._edittext_password.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),mostCurrent.activityBA));
mostCurrent._edittext_password.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (30),mostCurrent.activityBA));
mostCurrent._edittext_password.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),mostCurrent.activityBA));
mostCurrent._edittext_password.setPasswordMode(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._edittext_password.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.LEFT));
mostCurrent._edittext_password.setHint("رمز عبور خود را وارد نمایید");
mostCurrent._edittext_password.setColor(mostCurrent._settings._backcolor_danger);
mostCurrent._edittext_password.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
 //icon labels use ligature names of the material icons font
mostCurrent._lbl_mobile.setText(BA.ObjectToCharSequence("call"));
// Icon labels sit to the right of the fields: left = 7% + 80% + 1% = 88% of the width, with a
// width of 7%, so they end at 95%.
mostCurrent._lbl_mobile.setTop(mostCurrent._edittext_mobile.getTop());
mostCurrent._lbl_mobile.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("materialicons.ttf"));
mostCurrent._lbl_mobile.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (7),mostCurrent.activityBA));
mostCurrent._lbl_mobile.setHeight(mostCurrent._edittext_mobile.getHeight());
mostCurrent._lbl_mobile.setLeft((int) (mostCurrent._edittext_mobile.getLeft()+mostCurrent._edittext_mobile.getWidth()+anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (1),mostCurrent.activityBA)));
mostCurrent._lbl_mobile.setTextColor(mostCurrent._settings._icon_textcolor);
mostCurrent._lbl_mobile.setTextSize((float) (mostCurrent._settings._icon_textsize));
mostCurrent._lbl_mobile.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
mostCurrent._lbl_password.setText(BA.ObjectToCharSequence("lock"));
mostCurrent._lbl_password.setTop(mostCurrent._edittext_password.getTop());
mostCurrent._lbl_password.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("materialicons.ttf"));
mostCurrent._lbl_password.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (7),mostCurrent.activityBA));
// Takes the mobile field's height and left edge, which equal the password field's because both are
// set to 10% high and 7% + 80% wide.
mostCurrent._lbl_password.setHeight(mostCurrent._edittext_mobile.getHeight());
mostCurrent._lbl_password.setLeft((int) (mostCurrent._edittext_mobile.getLeft()+mostCurrent._edittext_mobile.getWidth()+anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (1),mostCurrent.activityBA)));
mostCurrent._lbl_password.setTextColor(mostCurrent._settings._icon_textcolor);
mostCurrent._lbl_password.setTextSize((float) (mostCurrent._settings._icon_textsize));
mostCurrent._lbl_password.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
mostCurrent._btnlogin.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),mostCurrent.activityBA));
mostCurrent._btnlogin.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (60),mostCurrent.activityBA));
mostCurrent._btnlogin.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (50),mostCurrent.activityBA));
mostCurrent._btnlogin.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),mostCurrent.activityBA));
mostCurrent._btnlogin.setText(BA.ObjectToCharSequence("ورود به سایت"));
mostCurrent._btnlogin.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
// The button image is resized to the button's current size, so the size must be set on the lines
// above before this call.
mostCurrent._btnlogin.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),mostCurrent._settings._button_bg_src1,mostCurrent._btnlogin.getWidth(),mostCurrent._btnlogin.getHeight(),anywheresoftware.b4a.keywords.Common.False).getObject()));
mostCurrent._lbl_register.setText(BA.ObjectToCharSequence("ثبت نام"));
// Register spans 2% to 49% and remind spans 51% to 98% of the width, both at 70% down, leaving a
// 2% gap between them.
mostCurrent._lbl_register.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA));
mostCurrent._lbl_register.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (47),mostCurrent.activityBA));
mostCurrent._lbl_register.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (70),mostCurrent.activityBA));
mostCurrent._lbl_register.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),mostCurrent.activityBA));
mostCurrent._lbl_register.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._lbl_register.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
mostCurrent._lbl_remind.setText(BA.ObjectToCharSequence("کلمه عبور را فراموش کرده ام"));
mostCurrent._lbl_remind.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (51),mostCurrent.activityBA));
mostCurrent._lbl_remind.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (47),mostCurrent.activityBA));
mostCurrent._lbl_remind.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (70),mostCurrent.activityBA));
mostCurrent._lbl_remind.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),mostCurrent.activityBA));
mostCurrent._lbl_remind.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._lbl_remind.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_pnlfooter = new PanelWrapper();
_pnlfooter = mostCurrent._functions._createfooter(mostCurrent.activityBA,(anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), anywheresoftware.b4a.keywords.Common.Null)));
// The footer is placed at 91% of the screen height, below all the form elements.
mostCurrent._activity.AddView((android.view.View)(_pnlfooter.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (91),mostCurrent.activityBA),_pnlfooter.getWidth(),_pnlfooter.getHeight());
 };
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
// Back finishes this screen and reopens the referrer. Menu opens the context menu with this screen
// as its referrer. Any other key returns false, so runDirectly hands it to the default handling.
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,_referrer);
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else if(_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_MENU) { 
mostCurrent._activity.Finish();
mostCurrent._context_menu._referrer = login.getObject();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._context_menu.getObject()));
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
if (true) return anywheresoftware.b4a.keywords.Common.False;
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// Kept empty so the pause and resume events always have a sub to reach.
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Stores the item's map in the activity tag under its caption. Every item raises the same MenuItem
 * event, so _menuitem_click can find the map by the clicked title. A repeated caption replaces the
 * earlier map. An icon selects AddMenuItem3 over the plain AddMenuItem.
 */
public static String  _addmenuitem(anywheresoftware.b4a.objects.collections.Map _map,CanvasWrapper.BitmapWrapper _icon) throws Exception{
anywheresoftware.b4a.objects.collections.Map _amap = null;
_amap = new anywheresoftware.b4a.objects.collections.Map();
_amap.Initialize();
 //the activity tag maps each menu caption to its menu entry
_amap.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(mostCurrent._activity.getTag()));
if (_amap.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_amap.Initialize();};
_amap.Put(_map.Get((Object)("caption")),(Object)(_map.getObject()));
mostCurrent._activity.setTag((Object)(_amap.getObject()));
if (_icon== null) { 
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence(_map.Get((Object)("caption"))),"MenuItem");
 }else {
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence(_map.Get((Object)("caption"))),"MenuItem",(android.graphics.Bitmap)(_icon.getObject()),anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Sends only the stored mobile number under the job name "login". The reply therefore goes through
 * _login_done exactly like a login made through the form, with the progress dialog shown until
 * _jobdone hides it.
 */
public static String  _auto_login(String _mobile) throws Exception{
String _sql = "";
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("لطفا صبر نمایید"));
_sql = ("select * from `member` where `mobile`='@mobile'").replace("@mobile", _mobile);
anywheresoftware.b4a.keywords.Common.Log(_sql);
// This call goes through the functions module, passing this class as the target that receives the
// job result.
mostCurrent._functions._executeremotequery(mostCurrent.activityBA,_sql,"login","read.php",login.getObject());
return "";
}
/**
 * The navigation handlers below all follow one pattern: set the target's referrer to this class so
 * its back handling returns here, finish this screen, and start the target.
 */
public static String  _btnbrowse_click() throws Exception{
anywheresoftware.b4a.phone.Phone.PhoneIntents _in = null;
_in = new anywheresoftware.b4a.phone.Phone.PhoneIntents();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_in.OpenBrowser(mostCurrent._settings._main_url)));
return "";
}
public static String  _btncontact_click() throws Exception{
mostCurrent._contact_info._referrer = login.getObject();
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._contact_info.getObject()));
return "";
}
public static String  _btnhome_click() throws Exception{
mostCurrent._main._referrer = login.getObject();
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._main.getObject()));
return "";
}
/**
 * Both fields are rewritten in place with their cleaned values before validation, so the user sees
 * what is sent. The mobile must be exactly 11 characters and start with "09": "09123456789"
 * passes, while "9123456789" has 10 characters and fails.
 */
public static String  _btnlogin_click() throws Exception{
String _sql = "";
mostCurrent._edittext_password.setText(BA.ObjectToCharSequence(mostCurrent._functions._en_digits(mostCurrent.activityBA,mostCurrent._edittext_password.getText())));
mostCurrent._edittext_mobile.setText(BA.ObjectToCharSequence(mostCurrent._functions._en_digits(mostCurrent.activityBA,mostCurrent._edittext_mobile.getText())));
mostCurrent._edittext_mobile.setText(BA.ObjectToCharSequence(mostCurrent._functions._strip_chars(mostCurrent.activityBA,mostCurrent._edittext_mobile.getText())));
if (mostCurrent._edittext_mobile.getText().startsWith("09") && mostCurrent._edittext_mobile.getText().length()==11) { 
if (mostCurrent._edittext_password.getText().length()==0) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("لطفا رمز عبور خود را وارد نمایید "),BA.ObjectToCharSequence("Error"),mostCurrent.activityBA);
 }else {
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("لطفا صبر نمایید"));
// String.replace swaps every occurrence of each placeholder. The mobile is filled in first and the
// password hash second.
_sql = ("select * from `member` where `mobile`='@mobile' and `pswrd` = '@password' ").replace("@mobile", mostCurrent._edittext_mobile.getText());
 //the server compares the lowercase MD5 of the password
_sql = _sql.replace("@password",mostCurrent._functions._tomd5(mostCurrent.activityBA,mostCurrent._edittext_password.getText()).toLowerCase());
_executeremotequery(_sql,"login","read.php");
 };
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("لطفا یک شماره موبایل معتبر وارد نمایید "),BA.ObjectToCharSequence("Error"),mostCurrent.activityBA);
 };
return "";
}
public static String  _btnmenu_click() throws Exception{
mostCurrent._activity.Finish();
mostCurrent._context_menu._referrer = login.getObject();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._context_menu.getObject()));
return "";
}
public static String  _btnsearch_click() throws Exception{
mostCurrent._activity.Finish();
mostCurrent._activity_search._referrer = login.getObject();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._activity_search.getObject()));
return "";
}
public static String  _btnshop_click() throws Exception{
mostCurrent._activity.Finish();
mostCurrent._basket._referrer = login.getObject();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._basket.getObject()));
return "";
}
/**
 * The job is created with this class as its target, so its result comes back to _jobdone here
 * under the given job name. The query text is posted as the body to the settings API address with
 * the page name appended, for example _api_url followed by "read.php".
 */
public static String  _executeremotequery(String _query,String _jobname,String _page) throws Exception{
anywheresoftware.b4a.samples.httputils2.httpjob _j = null;
_j = new anywheresoftware.b4a.samples.httputils2.httpjob();
_j._initialize(processBA,_jobname,login.getObject());
_j._poststring(mostCurrent._settings._api_url+_page,_query);
return "";
}
public static String  _globals() throws Exception{
// Runs on every creation through the globals event, replacing the wrappers so none carries over
// from an earlier instance.
mostCurrent._btnlogin = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._edittext_mobile = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edittext_password = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._lbl_register = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl_remind = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl_mobile = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl_password = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
public static String  _jobdone(anywheresoftware.b4a.samples.httputils2.httpjob _job) throws Exception{
// The progress dialog is hidden for both success and failure. A successful job is routed by name:
// "login" has index 0 and "get_sec_question" has index 1, and any other name is ignored. A failed
// job opens the connection-error screen, passing the error, this screen as referrer and the
// current referrer as old_referrer. The job is released in every case.
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (_job._success) { 
switch (BA.switchObjectToInt(_job._jobname,"login","get_sec_question")) {
case 0:
_login_done(_job._getstring());
 break;
case 1:
_sec_question_received(_job._getstring());
 break;
}
;
 }else {
anywheresoftware.b4a.keywords.Common.Log(_job._errormessage);
mostCurrent._iconnection_error._error = _job._errormessage;
mostCurrent._iconnection_error._referrer = login.getObject();
mostCurrent._iconnection_error._old_referrer = _referrer;
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._iconnection_error.getObject()));
 };
_job._release();
return "";
}
public static String  _lbl_register_click() throws Exception{
mostCurrent._register._referrer = login.getObject();
// Logs the referrer just set before leaving for the register screen.
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(mostCurrent._register._referrer));
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._register.getObject()));
return "";
}
/**
 * Cleans the mobile field the same way as _btnlogin_click. With a valid number it asks the server
 * for the member's question id under the job name get_sec_question. Otherwise it shows a message
 * and switches the form into recovery mode, so a second tap with a valid number fetches the
 * question.
 */
public static String  _lbl_remind_click() throws Exception{
mostCurrent._edittext_mobile.setText(BA.ObjectToCharSequence(mostCurrent._functions._en_digits(mostCurrent.activityBA,mostCurrent._edittext_mobile.getText())));
mostCurrent._edittext_mobile.setText(BA.ObjectToCharSequence(mostCurrent._functions._strip_chars(mostCurrent.activityBA,mostCurrent._edittext_mobile.getText())));
if (mostCurrent._edittext_mobile.getText().startsWith("09") && mostCurrent._edittext_mobile.getText().length()==11) { 
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("در حال بررسی"));
_executeremotequery(("select `sec_ques` from member where mobile='@mobile' ").replace("@mobile", mostCurrent._edittext_mobile.getText()),"get_sec_question","read.php");
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("برای بازیابی رمز عبور ابتدا یک شماره موبایل معتبر وارد نمایید "),BA.ObjectToCharSequence("Error"),mostCurrent.activityBA);
 //switch the form to the password recovery mode
mostCurrent._edittext_password.SetVisibleAnimated((int) (1000),anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lbl_register.SetVisibleAnimated((int) (1000),anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btnlogin.SetVisibleAnimated((int) (1000),anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lbl_remind.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),mostCurrent.activityBA));
mostCurrent._lbl_remind.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),mostCurrent.activityBA));
mostCurrent._lbl_remind.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
mostCurrent._lbl_remind.setText(BA.ObjectToCharSequence("مشاهده سوال امنیتی"));
mostCurrent._lbl_remind.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Blue);
 };
return "";
}
/**
 * Reads the first element of the reply array as the member record and copies each column into the
 * user info, storing any value that reads "null" in any case as an empty string. It then marks the
 * user logged in, records the login in the local member table and shows a welcome box.
 */
public static String  _login_done(String _txt) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _p = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
anywheresoftware.b4a.objects.collections.List _lst = null;
String _value = "";
String _key = "";
int _i = 0;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.Log(_txt);
if (_user_is_valid(_txt)) { 
_p = new anywheresoftware.b4a.objects.collections.JSONParser();
_p.Initialize(_txt);
_m = new anywheresoftware.b4a.objects.collections.Map();
_lst = new anywheresoftware.b4a.objects.collections.List();
_lst.Initialize();
_lst = _p.NextArray();
_m.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_lst.Get((int) (0))));
 //copy every column of the member record into the user info
{
final int step41 = 1;
// The loop runs i from 0 to size − 1; for a record with 5 columns that is 0 to 4, and an empty
// record gives a limit of −1 and no iterations.
final int limit41 = (int) (_m.getSize()-1);
for (_i = (int) (0) ; (step41 > 0 && _i <= limit41) || (step41 < 0 && _i >= limit41); _i = ((int)(0 + _i + step41)) ) {
_value = BA.ObjectToString(_m.GetValueAt(_i));
_key = BA.ObjectToString(_m.GetKeyAt(_i));
if (_value.toLowerCase().equals("null")) { 
_value = "";};
mostCurrent._user._set_user_info(mostCurrent.activityBA,_key,_value);
 }
};
mostCurrent._user._user_is_logged = anywheresoftware.b4a.keywords.Common.True;
// This statement has no where clause, so it sets logged_in to 1 and stores the mobile from the
// user info on every row of the local member table.
mostCurrent._starter._sql.ExecQuerySingleResult2("update `member` set `logged_in`=? , `mobile`=?",new String[]{BA.NumberToString(1),BA.ObjectToString(mostCurrent._user._user_info.Get((Object)("mobile")))});
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(BA.ObjectToString(mostCurrent._user._user_info.Get((Object)("name")))+" عزیز خوش آمده اید "),BA.ObjectToCharSequence("ورود موفقیت آمیز"),mostCurrent.activityBA);
 //coming from a filled basket continues the purchase in the profile
if (_referrer.equals((Object)(mostCurrent._basket.getObject()))) { 
// The basket list must be initialized and non-empty; otherwise the flow falls through to reopening
// the referrer like any other screen.
if (mostCurrent._basket._lst_basket.IsInitialized() && mostCurrent._basket._lst_basket.getSize()>0) { 
mostCurrent._activity.Finish();
// Sets shopping mode on the profile screen, and gives it the basket as referrer so its back
// handling returns to the basket.
mostCurrent._profile._mode = "shoping";
mostCurrent._profile._referrer = (Object)(mostCurrent._basket.getObject());
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._profile.getObject()));
if (true) return "";
 };
 };
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,_referrer);
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("کاربری با این مشخصات یافت نشد"),BA.ObjectToCharSequence("Error"),mostCurrent.activityBA);
 //a stored login that the shop no longer knows is dropped and the form is shown
if (mostCurrent._edittext_mobile.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
// Resets only the flag, so the next creation reads logged_in 0. The direct _activity_create call
// then loads and builds the form.
mostCurrent._starter._sql.ExecNonQuery2("update `member` set `logged_in`=?",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{BA.NumberToString(0)}));
_activity_create(anywheresoftware.b4a.keywords.Common.False);
 };
 };
return "";
}
/**
 * The sender is the clicked item's title. It selects the map that _addmenuitem stored under that
 * caption, and the map is handed to _handlemenubytype together with this class.
 */
public static String  _menuitem_click() throws Exception{
anywheresoftware.b4a.objects.collections.Map _amap = null;
_amap = new anywheresoftware.b4a.objects.collections.Map();
_amap.Initialize();
_amap.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(mostCurrent._activity.getTag()));
mostCurrent._functions._handlemenubytype(mostCurrent.activityBA,(anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(_amap.Get(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)))))),login.getObject());
return "";
}
public static String  _process_globals() throws Exception{
// Until another screen assigns _referrer, it is a plain new Object, not a screen class.
_referrer = new Object();
return "";
}
/**
 * A reply that fails _user_is_valid means no member has that mobile. Otherwise the question id is
 * read from the first record. Any id other than 0 is turned into question text through the
 * security question map in settings, and the reminder screen is opened with that text and the
 * typed mobile.
 */
public static String  _sec_question_received(String _txt) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _p = null;
anywheresoftware.b4a.objects.collections.List _lst = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
String _sec_ques = "";
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if ((_user_is_valid(_txt))==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("کاربری با این شماره یافت نشد"),BA.ObjectToCharSequence("Error"),mostCurrent.activityBA);
 }else {
_p = new anywheresoftware.b4a.objects.collections.JSONParser();
_p.Initialize(_txt);
_lst = new anywheresoftware.b4a.objects.collections.List();
_lst.Initialize();
_lst = _p.NextArray();
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
_m.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_lst.Get((int) (0))));
_sec_ques = BA.ObjectToString(_m.Get((Object)("sec_ques")));
 //question id 0 means no security question was chosen at registration
if ((_sec_ques).equals(BA.NumberToString(0))) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("سوال امنیتی برای این کاربر هنگام ثبت نام وارد نشده است"+"لطفا با پشتیبانی سایت تماس بگیرید"),BA.ObjectToCharSequence("Error"),mostCurrent.activityBA);
 }else {
mostCurrent._settings._populate_sec_questions(mostCurrent.activityBA);
// The id is read as a string and used as the map key, which is why the questions are populated
// just before the lookup.
_sec_ques = BA.ObjectToString(mostCurrent._settings._security_questions.Get((Object)(_sec_ques)));
mostCurrent._reminder._sec_question = _sec_ques;
mostCurrent._reminder._mobile = mostCurrent._edittext_mobile.getText();
mostCurrent._reminder._referrer = login.getObject();
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._reminder.getObject()));
 };
 };
return "";
}
public static boolean  _user_is_valid(String _txt) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _p = null;
boolean _r = false;
 //valid when the reply is a JSON array with at least one element
try {
// Any failure counts as invalid and is logged. That includes a reply that is not JSON, a JSON
// value that is not an array, and an empty array, where Get(0) throws. "[]" therefore gives false,
// while "[{...}]" gives true.
_p = new anywheresoftware.b4a.objects.collections.JSONParser();
_p.Initialize(_txt);
_p.NextArray().Get((int) (0));
_r = anywheresoftware.b4a.keywords.Common.True;
 } 
       catch (Exception e8) {
			// Records the exception so LastException can return it for the log line that follows.
			processBA.setLastException(e8);
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)));
 };
if (true) return _r;
return false;
}
}
