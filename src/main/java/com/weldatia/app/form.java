/*
 * Shows a form screen whose fields come from a server, and sends the user's answers back. Once the
 * first layout pass is done, the lifecycle code creates the activity BA, runs the globals, and
 * raises activity_create and then activity_resume. _activity_create builds the title, the list,
 * the action bar and the footer, then posts a create_form query for _fid. _jobdone turns the
 * returned field array into list panels plus a submit button. _btnregister_click gathers the first
 * EditText of each panel into JSON and posts a register_form job, whose reply either opens
 * epayment or is shown in a message box.
 */
package com.weldatia.app;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.samples.httputils2.httpjob;
import anywheresoftware.b4a.samples.httputils2.httputils2service;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * The Android activity that hosts the form. Its static _-prefixed methods are the event handlers,
 * and they reach the live instance only through mostCurrent.
 */
@SuppressWarnings("all")
public class form extends Activity implements B4AActivity {
	/**
	 * Instance now on screen. It is set in onCreate and onResume and cleared in onPause, and every
	 * static handler reads views through it, so handlers assume a live instance.
	 */
	public static form mostCurrent;
	/**
	 * Becomes true once WaitForLayout has seen a non-zero width. onCreate resets it, so each new
	 * instance waits for its own layout.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create in this process has been raised. afterFirstLayout
	 * passes it as the firsttime flag and then clears it.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide BA, created by the first onCreate in the process and reused by every later
	 * instance of this activity.
	 */
	public static BA processBA;
	BA activityBA;
	ActivityWrapper _activity;
	/**
	 * Created on the first addMenuItem call and read by onCreateOptionsMenu. While it is null, no
	 * menu is shown.
	 */
	ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that was paused without finishing. The next onCreate finishes
     * it, so only one instance of this activity stays alive.
     */
    public static WeakReference<Activity> previousOne;

@Override
	public void onCreate(Bundle savedInstanceState) {
		
super.onCreate(savedInstanceState);
// The first creation in the process builds processBA and records the display density. Any later
// creation instead finishes a leftover earlier instance, unless that instance is this one.
if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.weldatia.app", "com.weldatia.app.form");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (form).");
				p.finish();
			}
		}
		processBA.runHook("oncreate", this, null);
		// The title feature must be requested before setContentView, so this step has to stay
		// ahead of the layout being attached.
		if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
		
        mostCurrent = this;
		// Drops the old activity BA reference until afterFirstLayout puts a fresh one in place.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		

		setContentView(layout);
		// The layout wait is posted, with a 5 ms delay, only when startFromActivity returns true.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a measured width. It then pins the layout params
	 * to the measured height and width and runs afterFirstLayout exactly once. It does nothing if
	 * the activity was paused or the wait has already finished.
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
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Runs after the first layout pass. Percent-based sizes need a measured screen, so the user's
	 * create code is only run from here.
	 */
	private void afterFirstLayout() {
        // A newer instance may have taken over while the layout wait was pending. In that case
        // this stale instance does nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.weldatia.app", "com.weldatia.app.form");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts the view id counter for views created by this activity.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst) 
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.weldatia.app.form", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals run first and instance globals second, both before activity_create.
        // _globals creates _lbltitle and _clv_form, which LoadLayout and _activity_create rely on.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (form) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// The create handler may already have finished this activity and started another one. When
		// mostCurrent no longer points here, the resume step is skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (form) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called through reflection, and only on API 11 and later, so
        // menu items added during create get picked up.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		

	}
	/**
	 * Queues a menu item. The items are turned into real menu entries the next time the options
	 * menu is created.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * A hook that returns true takes over the menu completely. Otherwise each queued item becomes
	 * a menu entry, and the method returns false when there are no items, which shows no menu at
	 * all.
	 */
	@Override
	 public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action-bar home button is enabled through reflection, and only when a handler
            // for activity_actionbarhomeclick exists.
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
                    // setShowAsAction is invoked through reflection with 1, and only for items
                    // flagged addToBar.
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lowercased with BA.cul. A click raises "<name>_click" with the
			// item title as sender, so an item named MenuItem ends up in _menuitem_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // Only this item id raises activity_actionbarhomeclick and consumes the selection. Every other
    // id goes to the default handling.
    if (item.getItemId() == 16908332) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    // The hook's result is ignored, and the method always returns true, so the menu is always
    // allowed to show.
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
       // The focus event is raised only when a handler exists, so no event goes out when nothing
       // listens for it.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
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
    public static Class<?> getObject() {
		return form.class;
	}
    /**
     * Cached results of subExists. Null means the lookup has not run yet, so it happens once per
     * instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and later, Back is consumed at once and the keypress event is posted to
			// run later. The default Back handling therefore never runs here, and HandleKeyDelayed
			// finishes the activity itself when the handler returns false.
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// Other keys are handled immediately. When the handler does not consume the key,
				// the default key handling runs.
				if (new HandleKeyDelayed().runDirectly(keyCode))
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
         * Raises activity_keypress. A null or true result consumes the key. A false result for
         * Back finishes the activity, and for any other key it returns false so the default
         * handling runs.
         */
        public boolean runDirectly(int keyCode) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            if (res == null || res == true)
                return true;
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
			// As with keypress, a null or true result from activity_keyup consumes the key.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Replaces the stored intent so that getIntent returns the newest one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is still null when the pause comes before afterFirstLayout has run. Nothing
        // has been created yet, so nothing is raised.
        if (_activity == null)
            return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        // isFinishing is reported as UserClosed. For example, it is true after Finish and false
        // when another app comes to the front.
        BA.LogInfo("** Activity (form) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
		    processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // From here until the next onResume, the static handlers have no instance to work with.
        mostCurrent = null;
        // An instance that is only paused is remembered so the next onCreate can finish it.
        if (!activityBA.activity.isFinishing())
            previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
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
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Resume is posted rather than raised directly, so it fires after the rest of this
        	// onResume and can be skipped if the activity is paused before then.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Raises activity_resume only if the activity it was created for is still the current one when
     * the message runs. A pause in between clears mostCurrent, and the message then does nothing.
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
            BA.LogInfo("** Activity (form) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// Results are passed to processBA first. The hook only receives the request and result
		// codes, not the data.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Raises one activity_permissionresult per permission. A grant result of zero is reported as
     * true and any other value as false.
     */
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            if (grantResults[i] == 0)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }
    /**
     * Runs initializeProcessGlobals on the package's main class through reflection. Any failure,
     * such as a missing class, is rethrown as a RuntimeException and aborts creation.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Id of the form whose fields are fetched and submitted. It is reset to 0 by _process_globals and
 * never assigned anywhere else in this class.
 */
public static int _fid = 0;
/**
 * Shown in the title label, appended to the application title in the action bar caption, and used
 * as the window title.
 */
public static String _title = "";
public static String _message = "";
/**
 * Text of the white panel that is always the first item in the list.
 */
public static String _content = "";
public static String _ts = "";
/**
 * Target of the Back key, and handed on as old_referrer when a connection error occurs.
 * _process_globals resets it to a plain new Object.
 */
public static Object _referrer = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltitle = null;
/**
 * The scrolling list. It holds the content panel, one panel per form field, and then the submit
 * panel.
 */
public com.weldatia.app.customlistview _clv_form = null;
public httputils2service _httputils2service = null;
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
public com.weldatia.app.article_list _article_list = null;
public com.weldatia.app.backup_cache _backup_cache = null;
public com.weldatia.app.basket _basket = null;
public com.weldatia.app.browserx _browserx = null;
public com.weldatia.app.change_password _change_password = null;
public com.weldatia.app.context_menu _context_menu = null;
public com.weldatia.app.epayment _epayment = null;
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
/**
 * Set when an epayment field is built. It changes the button text, makes submit hand the payment
 * data to epayment, and sends the register_form reply to epayment instead of a message box.
 * _globals clears it on every activity creation.
 */
public static boolean _has_epayment = false;
/**
 * Id of the epayment field, compared against EditText tags on submit. If there are several
 * epayment fields, the last one built wins.
 */
public static String _pay_tag = "";
/**
 * Lays out the screen in percentages of its size. The title sits at 10% from the top with 10%
 * height, the list at 22% with 68% height, and the footer at 91%. For example, on a 1000 px tall
 * screen the title spans 100 to 200, the list 220 to 900, and the footer starts at 910. The fields
 * are added later by _jobdone.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
PanelWrapper _pnlactionbar = null;
Map _mapactionbar = null;
PanelWrapper _pnl_content = null;
LabelWrapper _lblcontent = null;
PanelWrapper _pnlfooter = null;
form.mostCurrent._activity.LoadLayout("layout_form",mostCurrent.activityBA);
form.mostCurrent._activity.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"back.jpg",anywheresoftware.b4a.keywords.Common.PerXToCurrent(100f,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent(100f,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.False).getObject()));
form.mostCurrent._lbltitle.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent(100f,mostCurrent.activityBA));
form.mostCurrent._lbltitle.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
form.mostCurrent._lbltitle.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent(10f,mostCurrent.activityBA));
form.mostCurrent._lbltitle.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent(10f,mostCurrent.activityBA));
form.mostCurrent._lbltitle.setColor(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
form.mostCurrent._lbltitle.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
form.mostCurrent._lbltitle.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
form.mostCurrent._lbltitle.setText(BA.ObjectToCharSequence(_title));
form.mostCurrent._clv_form._asview /*anywheresoftware.b4a.objects.ViewWrapper*/ ().setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent(100f,mostCurrent.activityBA));
form.mostCurrent._clv_form._asview /*anywheresoftware.b4a.objects.ViewWrapper*/ ().setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
form.mostCurrent._clv_form._asview /*anywheresoftware.b4a.objects.ViewWrapper*/ ().setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent(22f,mostCurrent.activityBA));
form.mostCurrent._clv_form._asview /*anywheresoftware.b4a.objects.ViewWrapper*/ ().setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent(68f,mostCurrent.activityBA));
form.mostCurrent._clv_form._asview /*anywheresoftware.b4a.objects.ViewWrapper*/ ().setColor(mostCurrent._settings._formbackcolor /*int*/ );
// The menu loader is given this activity's class.
form.mostCurrent._functions._loadmenuitem /*String*/ (mostCurrent.activityBA,form.getObject());
_pnlactionbar = new PanelWrapper();
_mapactionbar = new Map();
_mapactionbar.Initialize();
// The action bar caption is the application title, then " - ", then _title.
_mapactionbar.Put((Object)("caption"),(Object)(mostCurrent._settings._applicationtitle /*String*/ +" - "+_title));
_pnlactionbar = mostCurrent._functions._createactionbar /*anywheresoftware.b4a.objects.PanelWrapper*/ (mostCurrent.activityBA,_mapactionbar);
mostCurrent._activity.AddView((android.view.View)(_pnlactionbar.getObject()),(int) (0),(int) (0),_pnlactionbar.getWidth(),_pnlactionbar.getHeight());
mostCurrent._activity.setTitle(BA.ObjectToCharSequence(_title));
_pnl_content = new PanelWrapper();
_pnl_content.Initialize(mostCurrent.activityBA,"pnl_content");
_pnl_content.setColor(Common.Colors.White);
_pnl_content.setHeight(Common.PerYToCurrent(12f,mostCurrent.activityBA));
_lblcontent = new LabelWrapper();
_lblcontent.Initialize(mostCurrent.activityBA,"");
_lblcontent.setGravity(Bit.Or(Common.Gravity.CENTER_HORIZONTAL,Common.Gravity.CENTER_VERTICAL));
_lblcontent.setTextColor(mostCurrent._settings._formlabel_textcolor /*int*/ );
_lblcontent.setWidth(Common.PerXToCurrent(100f,mostCurrent.activityBA));
_lblcontent.setLeft(Common.DipToCurrent((int) (0)));
_lblcontent.setHeight(Common.PerYToCurrent(12f,mostCurrent.activityBA));
_lblcontent.setText(BA.ObjectToCharSequence(_content));
_pnl_content.AddView((android.view.View)(_lblcontent.getObject()),(int) (0),(int) (0),Common.PerXToCurrent(100f,mostCurrent.activityBA),Common.PerYToCurrent(12f,mostCurrent.activityBA));
// The content panel becomes the first list item, with an empty string as its value.
form.mostCurrent._clv_form._add /*String*/ (_pnl_content,_pnl_content.getHeight(),(Object)(""));
// The create_form job name routes the response to the field-building branch of _jobdone. The form
// id is embedded as a quoted string.
_executeremotequery("select * from form_field where form_id='"+BA.NumberToString(_fid)+"'","create_form","read.php");
_pnlfooter = new PanelWrapper();
// The footer is built from a map that wraps Null, so no options are passed in.
_pnlfooter = mostCurrent._functions._createfooter /*anywheresoftware.b4a.objects.PanelWrapper*/ (mostCurrent.activityBA,(Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap)(Common.Null)));
mostCurrent._activity.AddView((android.view.View)(_pnlfooter.getObject()),(int) (0),Common.PerYToCurrent(91f,mostCurrent.activityBA),_pnlfooter.getWidth(),_pnlfooter.getHeight());
return "";
}
/**
 * Back finishes the screen and starts _referrer. Menu finishes it and opens context_menu with this
 * form as its referrer. Both return True, so the key is consumed. Any other key returns False,
 * which lets runDirectly fall back to the default handling.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,_referrer);
 }else if(_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_MENU) { 
mostCurrent._activity.Finish();
mostCurrent._context_menu._referrer /*Object*/  = form.getObject();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._context_menu.getObject()));
 }else {
return anywheresoftware.b4a.keywords.Common.False;
 }
return anywheresoftware.b4a.keywords.Common.True;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Keeps a map in the activity tag from caption to item map, which _menuitem_click reads back by
 * caption. A duplicate caption replaces the earlier entry. Every item uses the MenuItem event, and
 * items with a bitmap are added through AddMenuItem3 with True.
 */
public static String  _addmenuitem(anywheresoftware.b4a.objects.collections.Map _v,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _b) throws Exception{
anywheresoftware.b4a.objects.collections.Map _map1 = null;
_map1 = new anywheresoftware.b4a.objects.collections.Map();
_map1.Initialize();
_map1.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(mostCurrent._activity.getTag()));
// The tag holds no map on the first call, so a fresh, empty map is started.
if (anywheresoftware.b4a.keywords.Common.Not(_map1.IsInitialized())) { 
_map1.Initialize();};
_map1.Put(_v.Get((Object)("caption")),(Object)(_v.getObject()));
mostCurrent._activity.setTag(_map1.getObject());
if (_b== null) { 
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence(_v.Get((Object)("caption"))),"MenuItem");
 }else {
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence(_v.Get((Object)("caption"))),"MenuItem",(android.graphics.Bitmap)(_b.getObject()),anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Opens the site's main URL in a browser and leaves this screen open.
 */
public static String  _btnbrowse_click() throws Exception{
anywheresoftware.b4a.phone.Phone.PhoneIntents _i = new anywheresoftware.b4a.phone.Phone.PhoneIntents();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_i.OpenBrowser(mostCurrent._settings._main_url /*String*/ )));
return "";
}
/**
 * Records this form as the contact screen's referrer so it can come back here, then closes this
 * screen and opens the contact screen.
 */
public static String  _btncontact_click() throws Exception{
mostCurrent._contact_info._referrer /*Object*/  = form.getObject();
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._contact_info.getObject()));
return "";
}
public static String  _btnhome_click() throws Exception{
mostCurrent._main._referrer /*Object*/  = form.getObject();
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._main.getObject()));
return "";
}
public static String  _btnlogin_click() throws Exception{
return "";
}
public static String  _btnmenu_click() throws Exception{
mostCurrent._activity.Finish();
mostCurrent._context_menu._referrer /*Object*/  = form.getObject();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._context_menu.getObject()));
return "";
}
/**
 * Builds one JSON object per field panel, keyed by the EditText tag, which is the field id. It
 * posts them together with a random nine-digit resid as a register_form job.
 */
public static String  _btnregister_click() throws Exception{
int _cnt = 0;
int _resid = 0;
List _l = null;
int _i = 0;
PanelWrapper _pnl2 = null;
Map _lm = null;
int _k = 0;
ConcreteViewWrapper _v = null;
EditTextWrapper _et = null;
JSONParser.JSONGenerator _j = null;
String _jsonfields = "";
_cnt = mostCurrent._clv_form._getsize /*int*/ ();
_resid = Common.Rnd((int) (100000000),(int) (999999999));
_l = new List();
_l.Initialize();
// Walks every list item, including the content panel and the button panel. Those two have no
// EditText, so they add nothing.
final int limit4 = (int) (_cnt-1);
for (_i = 0; _i <= limit4; _i++) {
_pnl2 = new PanelWrapper();
_pnl2 = mostCurrent._clv_form._getpanel /*anywheresoftware.b4a.objects.PanelWrapper*/ (_i);
_lm = new Map();
_lm.Initialize();
final int limit8 = (int) (_pnl2.getNumberOfViews()-1);
for (_k = 0; _k <= limit8; _k++) {
_v = new ConcreteViewWrapper();
_v = _pnl2.GetView(_k);
// In field panels the caption label comes first, so index 0 is skipped and the EditText at index 1
// is the one read.
if (!(_v.getObjectOrNull() instanceof EditText)) {
continue;
}
// only the first edit text of each panel is read
_et = new EditTextWrapper();
_et.setObject((EditText)(_v.getObject()));
// For the payment field, the amount, resid, form id and a target URL are handed to epayment, and
// an empty value is sent for the field itself. For example, fid 7, resid 123456789 and amount 50
// give main_url plus "lib/mobile/epayment.php/form:7/resid:123456789/amount:50".
if (_has_epayment && _et.getTag().equals((Object)(_pay_tag))) { 
mostCurrent._epayment._amount /*String*/  = _et.getText();
mostCurrent._epayment._resid /*String*/  = BA.NumberToString(_resid);
mostCurrent._epayment._pay_mode /*String*/  = "form";
mostCurrent._epayment._frmid /*String*/  = BA.NumberToString(_fid);
mostCurrent._epayment._target /*String*/  = mostCurrent._settings._main_url /*String*/ +"lib/mobile/epayment.php/form:"+BA.NumberToString(_fid)+"/resid:"+BA.NumberToString(_resid)+"/amount:"+mostCurrent._epayment._amount /*String*/ ;
mostCurrent._epayment._field /*String*/  = _pay_tag;
_lm.Put(_et.getTag(),(Object)(""));
break;
 }
_lm.Put(_et.getTag(),(Object)(_et.getText()));
break;
}
// Only panels that produced exactly one entry are added, so label-only fields and the fixed panels
// are left out.
if (_lm.getSize()==1) { 
_l.Add(_lm.getObject());}
}
// Produces a list of one-key objects such as [{"12":"Ann"},{"13":""}].
_j = new JSONParser.JSONGenerator();
_j.Initialize2(_l);
_jsonfields = _j.ToString();
// The JSON is URL-encoded as UTF-8 because it travels as a form parameter inside the posted body.
_executeremotequery("do=register_form&fid="+BA.NumberToString(_fid)+"&resid="+BA.NumberToString(_resid)+"&fields="+java.net.URLEncoder.encode(_jsonfields,"UTF-8"),"register_form","action.php");
return "";
}
public static String  _btnsearch_click() throws Exception{
mostCurrent._activity.Finish();
mostCurrent._activity_search._referrer /*Object*/  = form.getObject();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._activity_search.getObject()));
return "";
}
public static String  _btnshop_click() throws Exception{
mostCurrent._activity.Finish();
mostCurrent._basket._referrer /*Object*/  = form.getObject();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._basket.getObject()));
return "";
}
/**
 * Posts the query string as the request body to api_url plus the given file. The job is tied to
 * this form, so its completion arrives in _jobdone, which tells the replies apart by job name.
 */
public static String  _executeremotequery(String _query,String _jobname,String _apifile) throws Exception{
httpjob _j = null;
_j = new httpjob();
_j._initialize(processBA,_jobname,form.getObject());
_j._poststring(mostCurrent._settings._api_url /*String*/ +_apifile,_query);
return "";
}
/**
 * Runs on every activity creation, before activity_create. It creates the view wrappers that
 * LoadLayout fills in and clears the payment state.
 */
public static String  _globals() throws Exception{
mostCurrent._lbltitle = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._clv_form = new com.weldatia.app.customlistview();
_has_epayment = false;
mostCurrent._pay_tag = "";
return "";
}
/**
 * Handles both jobs. It always hides the progress dialog and always releases the job at the end. A
 * failed request sends the user to the connection error screen.
 */
public static String  _jobdone(httpjob _j) throws Exception{
String _res = "";
JSONParser _parser = null;
List _fields = null;
Map _f = null;
int _i = 0;
PanelWrapper _pnl = null;
LabelWrapper _lbl = null;
EditTextWrapper _et = null;
PanelWrapper _pnlforbutton = null;
ButtonWrapper _btnregister = null;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (_j._success /*boolean*/ ) { 
_res = _j._getstring /*String*/ ();
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(_res);
// Expects a JSON array of maps that each carry id, type and caption. Each map becomes one panel of
// 15% screen height.
if ((_j._jobname /*String*/ ).equals("create_form")) { 
_fields = new anywheresoftware.b4a.objects.collections.List();
_fields = _parser.NextArray();
final int limit6 = (int) (_fields.getSize()-1);
for (_i = 0; _i <= limit6; _i++) {
_f = new Map();
_f.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_fields.Get(_i)));
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl.Initialize(mostCurrent.activityBA,"pnl_"+BA.ObjectToString(_f.Get((Object)("id"))));
_pnl.setColor(mostCurrent._settings._formfieldpanel_backcolor /*int*/ );
_pnl.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent(15f,mostCurrent.activityBA));
// The types label, text, textarea and epayment map to cases 0 to 3. Any other type falls to
// default, and an empty panel is still added.
switch (BA.switchObjectToInt(_f.Get((Object)("type")),"label","text","textarea","epayment")) {
case 0: {
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(mostCurrent.activityBA,"");
_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lbl.setTextColor(mostCurrent._settings._formlabel_textcolor /*int*/ );
_lbl.setColor(mostCurrent._settings._formlabel_backcolor /*int*/ );
_lbl.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent(100f,mostCurrent.activityBA));
_lbl.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
_lbl.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent(7f,mostCurrent.activityBA));
_lbl.setText(BA.ObjectToCharSequence(_f.Get((Object)("caption"))));
_pnl.AddView((android.view.View)(_lbl.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent(100f,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent(7f,mostCurrent.activityBA));
 break; }
case 1: {
_et = new anywheresoftware.b4a.objects.EditTextWrapper();
_et.Initialize(mostCurrent.activityBA,"");
_et.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_et.setTextColor(mostCurrent._settings._formtextbox_textcolor /*int*/ );
_et.setColor(mostCurrent._settings._formtextbox_backcolor /*int*/ );
_et.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent(70f,mostCurrent.activityBA));
// The field id is stored as the EditText tag. _btnregister_click uses it as the JSON key.
_et.setTag(_f.Get((Object)("id")));
_et.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent(15f,mostCurrent.activityBA));
_et.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent(7f,mostCurrent.activityBA));
_et.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(mostCurrent.activityBA,"");
_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lbl.setTextColor(mostCurrent._settings._formfiledcaption_textcolor /*int*/ );
_lbl.setColor(mostCurrent._settings._formfieldcaption_backcolor /*int*/ );
_lbl.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent(100f,mostCurrent.activityBA));
_lbl.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
_lbl.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent(7f,mostCurrent.activityBA));
_lbl.setTag((Object)("text"));
_lbl.setText(BA.ObjectToCharSequence(_f.Get((Object)("caption"))));
_pnl.AddView((android.view.View)(_lbl.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent(100f,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent(7f,mostCurrent.activityBA));
// The caption fills the top 7%. The input sits under it, 15% from the left and 70% wide, which
// leaves it centred.
_pnl.AddView((android.view.View)(_et.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent(15f,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent(7f,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent(70f,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent(7f,mostCurrent.activityBA));
 break; }
case 2: {
_et = new anywheresoftware.b4a.objects.EditTextWrapper();
_et.Initialize(mostCurrent.activityBA,"");
_et.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_et.setTextColor(mostCurrent._settings._formtextarea_textcolor /*int*/ );
_et.setColor(mostCurrent._settings._formtextarea_backcolor /*int*/ );
_et.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent(70f,mostCurrent.activityBA));
_et.setTag(_f.Get((Object)("id")));
_et.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent(15f,mostCurrent.activityBA));
_et.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent(12f,mostCurrent.activityBA));
_et.setSingleLine(anywheresoftware.b4a.keywords.Common.False);
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(mostCurrent.activityBA,"");
_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lbl.setTextColor(mostCurrent._settings._formfiledcaption_textcolor /*int*/ );
_lbl.setColor(mostCurrent._settings._formfieldcaption_backcolor /*int*/ );
_lbl.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent(100f,mostCurrent.activityBA));
_lbl.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
_lbl.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent(7f,mostCurrent.activityBA));
_lbl.setTag((Object)("text"));
_lbl.setText(BA.ObjectToCharSequence(_f.Get((Object)("caption"))));
// Text areas get a 20% panel so that the 7% caption plus the 12% multi-line input, 19% in total,
// fit inside it.
_pnl.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent(20f,mostCurrent.activityBA));
_pnl.AddView((android.view.View)(_lbl.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent(100f,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent(7f,mostCurrent.activityBA));
_pnl.AddView((android.view.View)(_et.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent(15f,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent(7f,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent(70f,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent(12f,mostCurrent.activityBA));
 break; }
case 3: {
_et = new anywheresoftware.b4a.objects.EditTextWrapper();
_et.Initialize(mostCurrent.activityBA,"");
_et.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_et.setTextColor(mostCurrent._settings._formtextbox_textcolor /*int*/ );
_et.setColor(mostCurrent._settings._formtextbox_backcolor /*int*/ );
_et.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent(70f,mostCurrent.activityBA));
_et.setTag(_f.Get((Object)("id")));
_et.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent(15f,mostCurrent.activityBA));
_et.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent(7f,mostCurrent.activityBA));
_et.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(mostCurrent.activityBA,"");
_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lbl.setTextColor(mostCurrent._settings._formfiledcaption_textcolor /*int*/ );
_lbl.setColor(mostCurrent._settings._formfieldcaption_backcolor /*int*/ );
_lbl.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent(100f,mostCurrent.activityBA));
_lbl.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
_lbl.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent(7f,mostCurrent.activityBA));
_lbl.setText(BA.ObjectToCharSequence(_f.Get((Object)("caption"))));
_pnl.AddView((android.view.View)(_lbl.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent(100f,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent(7f,mostCurrent.activityBA));
_pnl.AddView((android.view.View)(_et.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent(15f,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent(7f,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent(70f,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent(7f,mostCurrent.activityBA));
// Built like a text field, but it also marks the form as a payment form and remembers this field's
// id.
_has_epayment /*boolean*/  = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._pay_tag /*String*/  = BA.ObjectToString(_f.Get((Object)("id")));
 break; }
default:
 break;
}
// Each field panel is stored in the list with the field id as its value.
mostCurrent._clv_form._add /*String*/ (_pnl,_pnl.getHeight(),_f.Get((Object)("id")));
}
// The submit panel is 30% tall. Its button is 60% wide at 20% from the left, so it is centred, and
// it sits 20% from the top. The btnRegister event name sends clicks to _btnregister_click.
_pnlforbutton = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlforbutton.Initialize(mostCurrent.activityBA,"pnl_for_button");
_pnlforbutton.setColor(mostCurrent._settings._formfieldpanel_backcolor /*int*/ );
_pnlforbutton.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent(30f,mostCurrent.activityBA));
_btnregister = new anywheresoftware.b4a.objects.ButtonWrapper();
_btnregister.Initialize(mostCurrent.activityBA,"btnRegister");
_btnregister.setText(BA.ObjectToCharSequence("ثبت اطلاعات"));
_btnregister.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent(60f,mostCurrent.activityBA));
_btnregister.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent(20f,mostCurrent.activityBA));
_btnregister.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent(10f,mostCurrent.activityBA));
// Payment forms get different button text.
if (_has_epayment /*boolean*/ ) { 
_btnregister.setText(BA.ObjectToCharSequence("پرداخت"));
 }
_pnlforbutton.AddView((android.view.View)(_btnregister.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent(20f,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent(20f,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent(60f,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent(10f,mostCurrent.activityBA));
mostCurrent._clv_form._add /*String*/ (_pnlforbutton,_pnlforbutton.getHeight(),_f.Get((Object)("id")));
 }
if ((_j._jobname /*String*/ ).equals("register_form")) { 
// For a payment form the reply text is not shown. The screen closes and epayment opens, using the
// values stored during submit. Otherwise the raw reply is shown in a message box titled "res".
if (_has_epayment /*boolean*/ ) { 
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._epayment.getObject()));
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(_res),BA.ObjectToCharSequence("res"),mostCurrent.activityBA);
 }
 }
 }else {
// Passes the error text, this form as the referrer, and this form's own referrer on to the error
// screen, so it can lead back here or further back.
anywheresoftware.b4a.keywords.Common.Log(_j._errormessage /*String*/ );
mostCurrent._activity.Finish();
mostCurrent._iconnection_error._error /*String*/  = _j._errormessage /*String*/ ;
mostCurrent._iconnection_error._referrer /*Object*/  = form.getObject();
mostCurrent._iconnection_error._old_referrer /*Object*/  = _referrer /*Object*/ ;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._iconnection_error.getObject()));
 }
_j._release /*String*/ ();
return "";
}
/**
 * The sender is the clicked item's title, as passed by the click listener. It is looked up in the
 * caption map stored in the activity tag, and the matching item map goes to _handlemenubytype.
 */
public static String  _menuitem_click() throws Exception{
anywheresoftware.b4a.objects.collections.Map _v = null;
String _sender = "";
_v = new anywheresoftware.b4a.objects.collections.Map();
_v.Initialize();
_v.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(mostCurrent._activity.getTag()));
_sender = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA));
mostCurrent._functions._handlemenubytype /*String*/ (mostCurrent.activityBA,(anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(_v.Get((Object)(_sender))))),form.getObject());
return "";
}
/**
 * Runs once per process. It resets the static form settings that a caller fills in before showing
 * this activity.
 */
public static String  _process_globals() throws Exception{
_fid = 0;
_title = "";
_message = "";
_content = "";
_ts = "";
_referrer = new Object();
return "";
}
}
