/*
 * Shows a scrollable list of articles fetched through a remote query, as an Android activity run
 * by the B4A runtime. onCreate builds a process-wide BA once, installs a BALayout and schedules
 * WaitForLayout, which polls until the layout has a width. afterFirstLayout then creates the
 * per-instance BA and raises the globals, activity_create and activity_resume events in that
 * order. _activity_create loads the layout, adds a header and a footer, and sends the query.
 * _jobdone turns the JSON reply into tappable panels in _clv_articles. Navigation buttons finish
 * this screen and start another, first storing this class in that screen's _referrer.
 */
package com.weldatia.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.samples.httputils2.httpjob;
import anywheresoftware.b4a.samples.httputils2.httputils2service;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class article_list extends Activity implements B4AActivity{
	/**
	 * The instance currently in front. It is set in onCreate and onResume and cleared in onPause.
	 * Every static event handler below reaches the views and the activity context through it.
	 */
	public static article_list mostCurrent;
	/**
	 * Shared by all instances. onCreate resets it to false, and WaitForLayout sets it once the
	 * layout has been measured, which ends the polling.
	 */
	static boolean afterFirstLayout;
	/**
	 * Stays true until the first activity_create in this process has been raised, and is passed to
	 * that event as its first-time flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that was paused without finishing. A later onCreate finishes
     * that instance so only one stays alive, and onDestroy clears the reference.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Process-wide runtime context that every event and hook goes through. It is created only by
     * the first onCreate, while the field is still null.
     */
    public static BA processBA;
    /**
     * Per-instance context bound to the layout. It stays null until afterFirstLayout runs, and
     * onResume relies on that null to skip the resume event during creation.
     */
    BA activityBA;
    ActivityWrapper _activity;
	ArrayList<B4AMenuItem> menuItems;
	
	/**
	 * Cached answers to whether activity_keypress and activity_keyup handlers exist. Null means
	 * the question has not been asked yet, so subExists runs at most once per instance.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	
	
@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only the first instance builds processBA and records the device density. Later instances
		// reuse processBA and instead finish a stale instance left in previousOne, unless that
		// instance is this one or has already been collected.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.weldatia.app", "com.weldatia.app.article_list");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (article_list).");
				p.finish();
			}
		}
        processBA.runHook("oncreate", this, null);
		if (!includeTitle) {
        	// This has to come before setContentView below, because Android only accepts window
        	// features that are requested before any content is added.
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
		mostCurrent = this;
		// Cleared so nothing uses the old instance's activity context until afterFirstLayout
		// stores the new one.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // When startFromActivity returns true, polling starts with a first check after 5 ms. The
        // runnable is also handed to the helper itself.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Re-posts itself every 5 ms while the current layout still has width 0. It stops silently if
	 * the work is already done or no instance is in front. Otherwise it runs afterFirstLayout
	 * exactly once.
	 */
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
			// Copies the measured pixel height and width into the layout params, so the layout
			// keeps that fixed size from here on.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the per-instance runtime and raises startup events in a fixed order: shell events if
	 * any, process globals, activity globals, activity_create, then activity_resume. It returns
	 * early at entry, and again after activity_create, if mostCurrent no longer points at this
	 * instance, so a replaced or paused instance never gets a resume.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.weldatia.app", "com.weldatia.app.article_list");
        
		processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Restarts the shared view id counter before this instance creates its views.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode, SHELL is raised only on the first create, then CREATE is raised with the
        // runtime objects, and the wrapper is re-bound before the normal events.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.weldatia.app.article_list", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals come first, through main's static method. Then the globals event creates
        // _clv_articles, which activity_create uses right after.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (article_list) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared only after the create event, so a handler sees true exactly once per process.
		isFirst = false;
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (article_list) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Calling through reflection avoids a direct link to invalidateOptionsMenu on API levels
        // below 11. Any failure is only printed and startup continues.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Collects menu items in call order for onCreateOptionsMenu. The list stays null until the
	 * first item is added.
	 */
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * If a hook returns true, the default menu building is skipped. With no collected items the
	 * method returns false and no menu is shown. Each event name is lowercased with BA.cul, so an
	 * eventName of "mnuShare" raises "mnushare_click".
	 */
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
		for (final B4AMenuItem bi : menuItems) {
			android.view.MenuItem mi = menu.add(bi.title);
			if (bi.drawable != null)
				mi.setIcon(bi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    // Only items flagged addToBar are asked to show in the action bar, and only on
                    // API 11 or later, again through reflection.
                    if (bi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // A tap on the action-bar home button is reported as activity_actionbarhomeclick. Every other
    // item goes to the default handling.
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
       // The focus event is raised only when a handler for it exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises the item's lowercased event name plus "_click" on the UI path, passing the item
	 * title, and always consumes the click.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Returns the class itself. This is the value stored in other screens' _referrer fields and
     * passed to StartActivity.
     */
    public static Class<?> getObject() {
		return article_list.class;
	}
    /**
     * A hook that returns true consumes the key. When activity_keypress exists, Back on API 18 or
     * later is posted to run later and consumed at once. Other keys run the handler synchronously
     * and fall through to the default handling only when it returns false.
     */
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
	@Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// A null result from the keyup handler counts as consumed, the same as true.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so that later getIntent calls see it rather than the intent that
		// first started the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Skipped entirely when afterFirstLayout never ran, because _activity and activityBA are
        // still null then.
        if (_activity == null)
            return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        // Dismisses any open message box, then raises activity_pause with whether the user is
        // closing the activity. After that it clears mostCurrent, and if the activity is only
        // pausing rather than finishing, it records this instance in previousOne.
        BA.LogInfo("** Activity (article_list) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
		    processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Clears previousOne whichever instance is being destroyed.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
		mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Posting ResumeMessage, rather than raising activity_resume here, lets it check at run
        // time that this instance is still the current one.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
     @Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
         // Hands the result to processBA first, then lets hooks see only the request and result
         // codes.
         processBA.onActivityResult(requestCode, resultCode, data);
         processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
private static void initializeGlobals() {
		// Raises the globals event, which creates this instance's view wrappers such as
		// _clv_articles.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
public void onRequestPermissionsResult(int requestCode,
    String permissions[], int[] grantResults) {
    // Raises activity_permissionresult once per permission, with its name and whether it was
    // granted; a grant result of 0 is PackageManager.PERMISSION_GRANTED. grantResults is indexed
    // in step with permissions.
    for (int i = 0;i < permissions.length;i++) {
        Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
    }
    
}
	public static void initializeProcessGlobals() {
		try {
			// Looks up the package's main class by name and calls its static
			// initializeProcessGlobals. Any failure is rethrown unchecked, which stops activity
			// creation.
			Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
/**
 * None of the module references below is assigned in this file; they keep their initial null.
 */
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Target that StartActivity opens when Back is pressed. _process_globals starts it as a plain new
 * Object.
 */
public static Object _referrer = null;
/**
 * Category filter for _jobdone: only rows whose cid equals this value are listed. _process_globals
 * sets it to 0.
 */
public static int _default_cid = 0;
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
public com.weldatia.app.login _login = null;
public com.weldatia.app.pro_detail _pro_detail = null;
public com.weldatia.app.gallery _gallery = null;
public com.weldatia.app.iconnection_error _iconnection_error = null;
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
public com.weldatia.app.customlistview _clv_articles = null;
/**
 * Runs once per process, through main's initializer. It resets _referrer and _default_cid.
 */
public static String  _process_globals() throws Exception{
_referrer = new Object();
_default_cid = 0;
return "";
}
public static String  _globals() throws Exception{
// Creates the list wrapper on the current instance. It must exist before _activity_create sizes
// it.
mostCurrent._clv_articles = new com.weldatia.app.customlistview();
return "";
}
/**
 * Loads the layout, makes the list full width at the left edge, and sets back.jpg from the assets,
 * resized to the full screen, as the background. The header caption is the application title
 * prefix plus a fixed suffix. The footer, built with no options, sits at 91% of the screen height.
 * Last, the query is sent under the job name list_articles.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.objects.collections.Map _headeroptions = null;
anywheresoftware.b4a.objects.PanelWrapper _pnlheader = null;
anywheresoftware.b4a.objects.PanelWrapper _pnlfooter = null;
mostCurrent._activity.LoadLayout("layout_article_list",mostCurrent.activityBA);
mostCurrent._clv_articles._asview().setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._clv_articles._asview().setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
mostCurrent._activity.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"back.jpg",anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.False).getObject()));
_headeroptions = new anywheresoftware.b4a.objects.collections.Map();
_headeroptions.Initialize();
_headeroptions.Put((Object)("caption"),(Object)(mostCurrent._settings._application_pagepretitle+"\u0645\u0642\u0627\u0644\u0627\u062a"));
_pnlheader = mostCurrent._functions._createactionbar(mostCurrent.activityBA,_headeroptions);
mostCurrent._activity.AddView((android.view.View)(_pnlheader.getObject()),(int) (0),(int) (0),_pnlheader.getWidth(),_pnlheader.getHeight());
_pnlfooter = mostCurrent._functions._createfooter(mostCurrent.activityBA,(anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(),(anywheresoftware.b4a.objects.collections.Map.MyMap)(anywheresoftware.b4a.keywords.Common.Null)));
mostCurrent._activity.AddView((android.view.View)(_pnlfooter.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (91),mostCurrent.activityBA),_pnlfooter.getWidth(),_pnlfooter.getHeight());
// The query text, the job name list_articles, the endpoint read.php and this class are all passed
// to functions._executeremotequery.
mostCurrent._functions._executeremotequery(mostCurrent.activityBA,"SELECT * FROM `article`","list_articles","read.php",getObject());
return "";
}
/**
 * Back finishes this screen and starts _referrer. Menu finishes it and opens context_menu with
 * this class as that screen's referrer. Any other key returns false so the default handling
 * continues. Returning true also stops HandleKeyDelayed from calling finish a second time.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,_referrer);
 }else 
{if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_MENU) { 
mostCurrent._activity.Finish();
mostCurrent._context_menu._referrer = getObject();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._context_menu.getObject()));
 }else {
return false;
 }};
return true;
}
public static String  _btnbrowse_click() throws Exception{
anywheresoftware.b4a.phone.Phone.PhoneIntents _p = null;
_p = new anywheresoftware.b4a.phone.Phone.PhoneIntents();
// Opens settings._main_url in a browser without finishing this screen.
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_p.OpenBrowser(mostCurrent._settings._main_url)));
return "";
}
/**
 * Each button handler from here on finishes this screen and starts its target, first storing this
 * class in the target's _referrer.
 */
public static String  _btncontact_click() throws Exception{
mostCurrent._contact_info._referrer = getObject();
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._contact_info.getObject()));
return "";
}
public static String  _btnhome_click() throws Exception{
mostCurrent._main._referrer = getObject();
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._main.getObject()));
return "";
}
public static String  _btnlogin_click() throws Exception{
// Logged-in users go to the dashboard; everyone else goes to the login screen.
if (mostCurrent._user._user_is_logged) { 
mostCurrent._dashboard._referrer = getObject();
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._dashboard.getObject()));
 }else {
mostCurrent._login._referrer = getObject();
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._login.getObject()));
 };
return "";
}
public static String  _btnmenu_click() throws Exception{
mostCurrent._activity.Finish();
mostCurrent._context_menu._referrer = getObject();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._context_menu.getObject()));
return "";
}
public static String  _btnsearch_click() throws Exception{
mostCurrent._activity.Finish();
mostCurrent._activity_search._referrer = getObject();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._activity_search.getObject()));
return "";
}
public static String  _btnshop_click() throws Exception{
mostCurrent._activity.Finish();
mostCurrent._basket._referrer = getObject();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._basket.getObject()));
return "";
}
public static String  _finish() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * On success, parses the body as a JSON array of row maps. For each row whose cid matches
 * _default_cid it adds an 11%-high panel, tagged with the row plus type "text" and keyed by the
 * row's id. On failure it logs the error, finishes, and opens iconnection_error with the message,
 * this class and the old _referrer. The job is released in both cases.
 */
public static String  _jobdone(anywheresoftware.b4a.samples.httputils2.httpjob _job) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.List _rows = null;
anywheresoftware.b4a.objects.collections.Map _row = null;
int _i = 0;
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
if (_job._success) { 
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(_job._getstring());
_rows = new anywheresoftware.b4a.objects.collections.List();
_rows = _parser.NextArray();
{
final int step5 = 1;
// For an empty array the limit is -1 and the loop runs zero times; for 3 rows, i takes 0, 1 and 2.
final int limit5 = (int) (_rows.getSize()-1);
_i = (int) (0) ;
for (;(step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5) ;_i = ((int)(0 + _i + step5))  ) {
_row = new anywheresoftware.b4a.objects.collections.Map();
_row.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_rows.Get(_i)));
// Compared as doubles, so a cid of 0 or 0.0 both match a _default_cid of 0, while a row with cid 3
// is skipped.
if ((double)(BA.ObjectToNumber(_row.Get((Object)("cid"))))!=(double)(_default_cid)) { 
if (true) continue;};
_row.Put((Object)("type"),(Object)("text"));
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl.Initialize(mostCurrent.activityBA,"pnl_article");
// ARGB(200, 255, 255, 255) is white at 200/255, about 78% opacity.
_pnl.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (200),(int) (255),(int) (255),(int) (255)));
// The tag carries the whole row map so that _pnl_article_click can pass it on.
_pnl.setTag((Object)(_row.getObject()));
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(mostCurrent.activityBA,"");
_lbl.setText(BA.ObjectToCharSequence(_row.Get((Object)("caption"))));
_lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lbl.setTextSize((float) (17));
_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
// The label spans from 18% to 98% of the screen width and is 10% of the screen height tall, inside
// an 11%-high row.
_pnl.AddView((android.view.View)(_lbl.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (18),mostCurrent.activityBA),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),mostCurrent.activityBA));
mostCurrent._clv_articles._add(_pnl,anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (11),mostCurrent.activityBA),_row.Get((Object)("id")));
 }
};
 }else {
anywheresoftware.b4a.keywords.Common.Log(_job._errormessage);
mostCurrent._activity.Finish();
mostCurrent._iconnection_error._error = _job._errormessage;
mostCurrent._iconnection_error._referrer = getObject();
mostCurrent._iconnection_error._old_referrer = _referrer;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._iconnection_error.getObject()));
 };
_job._release();
return "";
}
/**
 * Sender is the tapped panel. Its tag map from _jobdone goes to functions._handlemenubytype along
 * with this class.
 */
public static String  _pnl_article_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.collections.Map _tag = null;
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl.setObject((android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_tag = new anywheresoftware.b4a.objects.collections.Map();
_tag.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_pnl.getTag()));
mostCurrent._functions._handlemenubytype(mostCurrent.activityBA,_tag,getObject());
return "";
}
/**
 * Raises activity_resume only if the instance it was created for is still mostCurrent. The weak
 * reference keeps it from holding a finished instance alive.
 */
private static class ResumeMessage implements Runnable {
	private final WeakReference<Activity> activity;
	public ResumeMessage(Activity activity) {
		this.activity = new WeakReference<Activity>(activity);
	}

	public void run() {
		if (mostCurrent == null || mostCurrent != this.activity.get())
			return;
		processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (article_list) Resume **");
		processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
	}
    
}
/**
 * Raises activity_keypress. A null or true result consumes the key. A false result for Back
 * finishes the activity here, and a false result for any other key lets onKeyDown pass it on.
 */
private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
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
}
