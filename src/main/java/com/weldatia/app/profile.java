/*
 * Shows the member's profile form (name, email, province, city, address, postal code) and saves
 * it, inside an Android activity driven by the BA event runtime. The lifecycle methods create one
 * process-wide BA, wait for the first layout pass, and then raise subs such as _activity_create
 * and _activity_resume; key, menu and permission callbacks are passed on as events.
 * _activity_create lays out the form in screen percentages and starts a chain of remote queries
 * whose replies all arrive in _jobdone. The chain loads provinces, then all cities, then either
 * the member's province and its cities or, in "shoping" mode, only work-area provinces and their
 * allowed cities. Static mostCurrent, _mode and _referrer link this screen's instances and its
 * neighbouring screens; _btnapply_click validates and sends an update, and _profile_saved stores
 * the result locally and navigates on.
 */
package com.weldatia.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class profile extends android.app.Activity implements B4AActivity{
	/**
	 * The instance currently in the foreground. It is set in onCreate and onResume and cleared in
	 * onPause, and the static subs below reach every view and module through it, so they need a
	 * live, non-paused instance.
	 */
	public static profile mostCurrent;
	/**
	 * Becomes true once WaitForLayout has seen a non-zero width and handed control to
	 * afterFirstLayout. onCreate resets it, so every new instance waits again.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the first activity_create of the process has been raised. It is passed to
	 * the sub as its firstTime argument and then cleared.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * One BA per process, shared by every instance of this activity. It is built on the first
	 * onCreate only, so hooks and subs loaded there survive recreation.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * The last instance that paused without finishing. The next onCreate finishes it if it is
     * still alive and is not the new instance, so two copies never stay on the stack.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * These are tri-state caches: null means "not checked yet". After the first key event they
     * hold whether the keypress or keyup sub exists, which avoids a lookup on every key.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;

    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		// On the first creation in the process, the shared BA is built with the application
		// context, and the density is recorded for layout scaling. On later creations the stale
		// paused instance is cleared away instead.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.weldatia.app", "com.weldatia.app.profile");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (profile).");
				p.finish();
			}
		}
        processBA.runHook("oncreate", this, null);
		// requestFeature must run before setContentView, which comes a few lines below; after it
		// the framework rejects the call.
		getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
		mostCurrent = this;
        // The shared activity BA reference is dropped until afterFirstLayout builds a new one, so
        // nothing reaches the previous instance's BA in between.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // wl is also given to the starter helper. The 5 ms poll is scheduled here only when the
        // helper returns true.
        WaitForLayout wl = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
	}
	/**
	 * This poll repeats every 5 ms until the root layout has a real width. It then pins the layout
	 * params to the measured size, so that percentage-based placement in _activity_create sees
	 * fixed dimensions. It stops quietly if a layout already ran or no instance is current.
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
	private void afterFirstLayout() {
        // A newer instance may have replaced this one while the poll was waiting; in that case
        // only the newest instance runs the create sequence.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.weldatia.app", "com.weldatia.app.profile");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Resetting the view id counter before the wrapper is created lets the views loaded by the
        // create sub be numbered from zero again.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // In shell mode the SHELL event is raised once per process and CREATE on every creation,
        // and only then is the wrapper reinitialized.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.weldatia.app.profile", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // The order matters: process globals, then per-instance globals (the wrappers and maps
        // from _globals), then activity_create. _activity_create dereferences those wrappers and
        // would fail on nulls without it.
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (profile) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may have finished or paused the activity, which clears mostCurrent, so
		// resume is raised only if this instance is still current.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (profile) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is looked up by reflection on API 11 and up, so menu items added
        // during create are shown; a failure is only printed.
        if (Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * The list is created lazily; a null list later means "no menu at all", and
	 * onCreateOptionsMenu then returns false.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action-bar home button is enabled only when an activity_actionbarhomeclick sub
            // exists, so taps have somewhere to go. Reflection keeps older APIs from linking
            // ActionBar.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If a hook returns true it has built the menu itself, and the stored items are skipped.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            // When addToBar is set, setShowAsAction(1) is called by reflection on API 11 and up. A
            // reflection failure leaves the item in the overflow menu and only prints the error.
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Event names are lowercased with BA.cul, so the click is raised as "<name>_click"
			// whatever case the item was declared with.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // Only the home button is turned into an event; every other item falls through to the
    // framework, because normal items use their own click listeners.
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
    // The hook's result is ignored; the menu is always reported as ready to show.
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
       // The focus event is raised only when the sub is defined, so activities without it pay
       // nothing.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			// The item title is passed as the sender of the event, and the click is always
			// reported as consumed.
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Returns this class so other modules can pass it to StartActivity or store it as a referrer.
     */
    public static Class<?> getObject() {
		return profile.class;
	}
    @Override
	public boolean onKeyDown(final int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		// subExists runs once per instance, and the answer is cached in the Boolean field.
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and up, Back is answered true at once and the keypress sub runs on a later
			// handler turn. The system therefore never applies its default Back, and any finish
			// comes from runDirectly.
			if (keyCode == KeyEvent.KEYCODE_BACK
					&& android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				if (new HandleKeyDelayed().runDirectly(keyCode))
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * This runs the keypress sub either right away or from the handler, holding the key code in kc
	 * for the deferred case.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null or true result means the sub consumed the key. A false result for Back
			// finishes the activity itself; any other false lets onKeyDown fall back to super.
			// With _activity_keypress below, a volume key returns False and so reaches the default
			// handling.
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
    @Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
    	if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
			return true;
    	if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
    	// Unlike keydown there is no deferral here; a null or true result from activity_keyup
    	// consumes the key.
    	if (onKeyUpSubExist) {
    		Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
    		if (res == null || res == true)
    			return true;
    	}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// setIntent makes later getIntent calls return the new intent, not the one that first
		// created the activity.
		this.setIntent(intent);
       processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // A null _activity means afterFirstLayout never ran, so there is no BA to pause and no
        // pause event is raised.
        if (_activity == null)
            return;
        Msgbox.dismiss(true);
        BA.LogInfo("** Activity (profile) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        // The pause event's UserClosed argument is isFinishing(): true when the activity is
        // closing and false when it is only going to the background.
        if (mostCurrent != null)
		    processBA.raiseEvent2(_activity, true, "activity_pause", false, (activityBA.activity.isFinishing()));		
        processBA.setActivityPaused(true);
        mostCurrent = null;
        // Only a pause that is not finishing records this instance, so that the next onCreate can
        // finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
        // A destroyed instance must not be targeted by the stale-instance check in onCreate.
        previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }
    @Override
	public void onResume() {
		super.onResume();
		mostCurrent = this;
        Msgbox.isDismissing = false;
        // When activityBA is still null the resume event is left to afterFirstLayout, which raises
        // it after create; posting it here too would raise it twice.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
            ResumeMessage rm = new ResumeMessage(mostCurrent);
            BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * The activity is held weakly, and run() raises resume only if that same activity is still the
     * current one when the message runs, so a resume for a replaced or paused instance is dropped.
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
            BA.LogInfo("** Activity (profile) Resume **");
            processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);		
        }
    }
	@Override
    protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// The result goes to the BA so a waiting intent wrapper gets it; the hook receives only
		// the two codes, not the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals event; it matches _globals below, which creates the per-instance wrappers
	 * and maps.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    @Override
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            // A grant result of 0 is PERMISSION_GRANTED, so each permission is reported with true
            // or false, one event per entry in the array.
            if (grantResults[i] == 0)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
        
    }
    /**
     * Process globals are run through main's static method by reflection, and any failure, such as
     * a missing class or method, is rethrown unchecked.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edittext_name = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edittext_email = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edittext_postal_code = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edittext_address = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnapply = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _spinner_province = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _spinner_city = null;
/**
 * These maps link city and province ids to their captions and back. The city maps are filled by
 * _all_cities_received and the province maps by _province_received; the spinners show captions,
 * which these maps turn back into ids.
 */
public anywheresoftware.b4a.objects.collections.Map _map_city_id_to_province_id = null;
public anywheresoftware.b4a.objects.collections.Map _map_city_id_to_name = null;
public anywheresoftware.b4a.objects.collections.Map _map_city_name_to_province_id = null;
public anywheresoftware.b4a.objects.collections.Map _map_city_name_to_english = null;
public anywheresoftware.b4a.objects.collections.Map _map_province_id_to_name = null;
public anywheresoftware.b4a.objects.collections.Map _map_province_name_to_id = null;
public anywheresoftware.b4a.objects.collections.Map _map_city_name_to_id = null;
/**
 * The screen to return to on Back. Other modules set it before starting this activity.
 */
public static Object _referrer = null;
/**
 * "shoping" means checkout address entry, with a different title, button text, province set and
 * next screen; _process_globals sets "normal" as the default.
 */
public static String _mode = "";
/**
 * Keyed by province id; each value is the List of city ids allowed for that province in "shoping"
 * mode. It is filled by _work_area_province_received and read by _city_received.
 */
public anywheresoftware.b4a.objects.collections.Map _map_pid_to_work_area_cities = null;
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
public static String  _activity_create(boolean _firsttime) throws Exception{
String _ttl = "";
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.collections.Map _dt = null;
anywheresoftware.b4a.objects.PanelWrapper _pnlfooter = null;
anywheresoftware.b4a.objects.collections.Map _dtfooter = null;
anywheresoftware.b4a.objects.IME _ime = null;
// The layout must be loaded first, because it binds the wrapper fields that _globals created to
// real views; every later line here uses them.
mostCurrent._activity.LoadLayout("layout_profile",mostCurrent.activityBA);
mostCurrent._activity.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"back.jpg",anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.False).getObject()));
// The province maps are initialized here, because _province_received calls Put on them without an
// IsInitialized check.
mostCurrent._map_province_id_to_name.Initialize();
mostCurrent._map_province_name_to_id.Initialize();
_ttl = "";
// The title is the settings prefix plus one of two fixed texts, chosen by mode.
if ((_mode).equals("shoping")) { 
_ttl = mostCurrent._settings._application_pagepretitle+"\u0648\u0627\u0631\u062f \u06a9\u0631\u062f\u0646 \u0622\u062f\u0631\u0633";
 }else {
_ttl = mostCurrent._settings._application_pagepretitle+"\u067e\u0631\u0648\u0641\u0627\u06cc\u0644";
 };
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_dt = new anywheresoftware.b4a.objects.collections.Map();
_dt.Initialize();
_dt.Put((Object)("caption"),(Object)(_ttl));
_pnl = mostCurrent._functions._createactionbar(mostCurrent.activityBA,_dt);
mostCurrent._activity.AddView((android.view.View)(_pnl.getObject()),(int) (0),(int) (0),_pnl.getWidth(),_pnl.getHeight());
_pnlfooter = new anywheresoftware.b4a.objects.PanelWrapper();
_dtfooter = new anywheresoftware.b4a.objects.collections.Map();
_pnlfooter = mostCurrent._functions._createfooter(mostCurrent.activityBA,_dtfooter);
// The footer starts at 91% of the screen height, so the form below has to end above it.
mostCurrent._activity.AddView((android.view.View)(_pnlfooter.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (91),mostCurrent.activityBA),_pnlfooter.getWidth(),_pnlfooter.getHeight());
// Each field sits at 7% from the left and is 80% wide. The tops are 12, 23, 34, 44, 54 and 69
// percent, each 8% tall except the address; for example, the address spans 54 + 12 = 66%, leaving
// room before the postal code at 69%.
mostCurrent._edittext_name.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),mostCurrent.activityBA));
mostCurrent._edittext_name.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (7),mostCurrent.activityBA));
mostCurrent._edittext_name.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (8),mostCurrent.activityBA));
mostCurrent._edittext_name.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (12),mostCurrent.activityBA));
mostCurrent._edittext_name.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.RIGHT));
mostCurrent._edittext_name.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._edittext_name.setColor(mostCurrent._settings._backcolor_info);
mostCurrent._edittext_name.setHint("\u0646\u0627\u0645 \u062e\u0648\u062f \u0631\u0627 \u0648\u0627\u0631\u062f \u0646\u0645\u0627\u06cc\u06cc\u062f");
mostCurrent._edittext_email.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),mostCurrent.activityBA));
mostCurrent._edittext_email.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (7),mostCurrent.activityBA));
mostCurrent._edittext_email.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (8),mostCurrent.activityBA));
mostCurrent._edittext_email.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (23),mostCurrent.activityBA));
mostCurrent._edittext_email.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.RIGHT));
mostCurrent._edittext_email.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._edittext_email.setColor(mostCurrent._settings._backcolor_success);
mostCurrent._edittext_email.setHint("\u0627\u062f\u0631\u0633 \u0627\u06cc\u0645\u06cc\u0644 \u062e\u0648\u062f \u0631\u0627 \u0648\u0627\u0631\u062f \u0646\u0645\u0627\u06cc\u06cc\u062f ");
mostCurrent._spinner_province.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (34),mostCurrent.activityBA));
mostCurrent._spinner_province.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (8),mostCurrent.activityBA));
mostCurrent._spinner_province.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (7),mostCurrent.activityBA));
mostCurrent._spinner_province.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),mostCurrent.activityBA));
mostCurrent._spinner_province.setColor(mostCurrent._settings._globalspinner_backcolor);
mostCurrent._spinner_province.setDropdownBackgroundColor(mostCurrent._settings._globalspinner_popupbackcolor);
mostCurrent._spinner_province.setTextColor(mostCurrent._settings._globalspinner_textcolor);
mostCurrent._spinner_province.setDropdownTextColor(mostCurrent._settings._globalspinner_popuptextcolor);
mostCurrent._spinner_city.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (44),mostCurrent.activityBA));
mostCurrent._spinner_city.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (8),mostCurrent.activityBA));
mostCurrent._spinner_city.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (7),mostCurrent.activityBA));
mostCurrent._spinner_city.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),mostCurrent.activityBA));
mostCurrent._spinner_city.setColor(mostCurrent._settings._globalspinner_backcolor);
mostCurrent._spinner_city.setDropdownBackgroundColor(mostCurrent._settings._globalspinner_popupbackcolor);
mostCurrent._spinner_city.setTextColor(mostCurrent._settings._globalspinner_textcolor);
mostCurrent._spinner_city.setDropdownTextColor(mostCurrent._settings._globalspinner_popuptextcolor);
mostCurrent._edittext_address.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),mostCurrent.activityBA));
mostCurrent._edittext_address.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (7),mostCurrent.activityBA));
mostCurrent._edittext_address.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (12),mostCurrent.activityBA));
mostCurrent._edittext_address.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (54),mostCurrent.activityBA));
mostCurrent._edittext_address.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.TOP,anywheresoftware.b4a.keywords.Common.Gravity.RIGHT));
mostCurrent._edittext_address.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._edittext_address.setColor(mostCurrent._settings._backcolor_primary);
mostCurrent._edittext_address.setHint("\u0622\u062f\u0631\u0633 \u062e\u0648\u062f \u0631\u0627 \u0648\u0627\u0631\u062f \u0646\u0645\u0627\u06cc\u06cc\u062f");
// The address field is the only multi-line one; its gravity is TOP so the text starts at the upper
// edge.
mostCurrent._edittext_address.setSingleLine(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._edittext_postal_code.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),mostCurrent.activityBA));
mostCurrent._edittext_postal_code.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (7),mostCurrent.activityBA));
mostCurrent._edittext_postal_code.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (8),mostCurrent.activityBA));
mostCurrent._edittext_postal_code.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (69),mostCurrent.activityBA));
// The postal code is left-aligned, unlike the right-aligned text fields above it.
mostCurrent._edittext_postal_code.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.LEFT));
mostCurrent._edittext_postal_code.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._edittext_postal_code.setColor(mostCurrent._settings._backcolor_success);
mostCurrent._edittext_postal_code.setHint("\u06a9\u062f \u067e\u0633\u062a\u06cc \u062e\u0648\u062f \u0631\u0627 \u0648\u0627\u0631\u062f \u0646\u0645\u0627\u06cc\u06cc\u062f  ");
_ime = new anywheresoftware.b4a.objects.IME();
_ime.Initialize("ime");
// The postal code field accepts only the characters 0 to 9, with a numeric keyboard.
_ime.SetCustomFilter((android.widget.EditText)(mostCurrent._edittext_postal_code.getObject()),_ime.INPUT_TYPE_NUMBERS,"0123456789");
mostCurrent._btnapply.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),mostCurrent.activityBA));
mostCurrent._btnapply.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (60),mostCurrent.activityBA));
mostCurrent._btnapply.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (80),mostCurrent.activityBA));
mostCurrent._btnapply.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (8),mostCurrent.activityBA));
mostCurrent._btnapply.setText(BA.ObjectToCharSequence("\u062a\u0627\u06cc\u06cc\u062f"));
mostCurrent._btnapply.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
// The button image is scaled to the button's current size, so it must be loaded after the size is
// set two lines above.
mostCurrent._btnapply.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),mostCurrent._settings._button_bg_src1,mostCurrent._btnapply.getWidth(),mostCurrent._btnapply.getHeight(),anywheresoftware.b4a.keywords.Common.False).getObject()));
// Fields are prefilled from the stored user info only for a logged-in member; otherwise they start
// empty with their hints.
if (mostCurrent._user._user_is_logged==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._edittext_name.setText(BA.ObjectToCharSequence(mostCurrent._user._user_info.Get((Object)("name"))));
mostCurrent._edittext_email.setText(BA.ObjectToCharSequence(mostCurrent._user._user_info.Get((Object)("email"))));
mostCurrent._edittext_address.setText(BA.ObjectToCharSequence(mostCurrent._user._user_info.Get((Object)("address"))));
mostCurrent._edittext_postal_code.setText(BA.ObjectToCharSequence(mostCurrent._user._user_info.Get((Object)("postalcode"))));
 };
if ((_mode).equals("shoping")) { 
mostCurrent._btnapply.setText(BA.ObjectToCharSequence("\u0627\u062f\u0627\u0645\u0647"));
 };
// This starts the remote chain province → all cities → cities or work-area provinces. The spinners
// are filled only as those replies come in through _jobdone.
_populate_province();
return "";
}
/**
 * Back finishes this screen and opens _referrer; Menu opens the context menu with this class as
 * its referrer. Both return True to consume the key, and any other key returns False so
 * HandleKeyDelayed leaves it to the default handling.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,_referrer);
 }else if(_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_MENU) { 
mostCurrent._activity.Finish();
mostCurrent._context_menu._referrer = getObject();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,mostCurrent._context_menu.getObject());
 }else {
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
if (true) return anywheresoftware.b4a.keywords.Common.True;
return false;
}
/**
 * No pause or resume work is needed here; the runtime still raises both events to these subs.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Expects a JSON array of city rows with id, province_id, caption and name. For a row {id "5",
 * province_id "2", caption C, name N}, it stores id→caption "5"→C, "5"→"2", C→N, C→"2" and C→"5".
 * If two rows share a caption, the later row wins in the caption-keyed maps.
 */
public static String  _all_cities_received(String _all_citites_json_data) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _jp = null;
anywheresoftware.b4a.objects.collections.List _ls = null;
int _i = 0;
anywheresoftware.b4a.objects.collections.Map _row = null;
String _city_id = "";
String _in_province_id = "";
String _city_caption = "";
String _city_name = "";
int _j = 0;
String _user_cid = "";
String _user_pid = "";
_jp = new anywheresoftware.b4a.objects.collections.JSONParser();
_jp.Initialize(_all_citites_json_data);
_ls = new anywheresoftware.b4a.objects.collections.List();
_ls = _jp.NextArray();
// These maps come from _globals uninitialized. Each is initialized only once, so a second reply
// adds to the existing entries without clearing them.
if (mostCurrent._map_city_id_to_name.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._map_city_id_to_name.Initialize();
 };
if (mostCurrent._map_city_id_to_province_id.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._map_city_id_to_province_id.Initialize();
 };
if (mostCurrent._map_city_name_to_english.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._map_city_name_to_english.Initialize();
 };
if (mostCurrent._map_city_name_to_province_id.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._map_city_name_to_province_id.Initialize();
 };
if (mostCurrent._map_city_name_to_id.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._map_city_name_to_id.Initialize();
 };
{
final int step26 = 1;
final int limit26 = (int) (_ls.getSize()-1);
_i = (int) (0) ;
for (;(step26 > 0 && _i <= limit26) || (step26 < 0 && _i >= limit26) ;_i = ((int)(0 + _i + step26))  ) {
_row = new anywheresoftware.b4a.objects.collections.Map();
_row.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_ls.Get(_i)));
_city_id = BA.ObjectToString(_row.Get((Object)("id")));
_in_province_id = BA.ObjectToString(_row.Get((Object)("province_id")));
_city_caption = BA.ObjectToString(_row.Get((Object)("caption")));
_city_name = BA.ObjectToString(_row.Get((Object)("name")));
mostCurrent._map_city_id_to_name.Put((Object)(_city_id),(Object)(_city_caption));
mostCurrent._map_city_id_to_province_id.Put((Object)(_city_id),(Object)(_in_province_id));
mostCurrent._map_city_name_to_english.Put((Object)(_city_caption),(Object)(_city_name));
mostCurrent._map_city_name_to_province_id.Put((Object)(_city_caption),(Object)(_in_province_id));
mostCurrent._map_city_name_to_id.Put((Object)(_city_caption),(Object)(_city_id));
 }
};
// In normal mode the member's stored city id is mapped to its province id, and the spinner is
// scanned for the caption whose id matches. That province is selected and its cities are
// requested; if no caption matches, nothing is selected or requested.
if ((_mode).equals("shoping") == false) { 
_user_cid = BA.ObjectToString(mostCurrent._user._user_info.Get((Object)("city")));
_user_pid = BA.ObjectToString(mostCurrent._map_city_id_to_province_id.Get((Object)(_user_cid)));
{
final int step47 = 1;
final int limit47 = (int) (mostCurrent._spinner_province.getSize()-1);
_j = (int) (0) ;
for (;(step47 > 0 && _j <= limit47) || (step47 < 0 && _j >= limit47) ;_j = ((int)(0 + _j + step47)) ) {
if ((BA.ObjectToString(mostCurrent._map_province_name_to_id.Get((Object)(mostCurrent._spinner_province.GetItem(_j)))).equals(_user_pid))) { 
mostCurrent._spinner_province.setSelectedIndex(_j);
_populate_city(_user_pid);
if (true) break;
 };
 }
};
 }else {
// In shopping mode the province spinner is rebuilt from work-area settings, which needs the city
// maps filled above.
_get_work_area_provinces();
 };
return "";
}
// Escapes a value for use inside a single-quoted SQL string literal.
static String escapeSqlValue(String _value) {
return _value.replace("\\","\\\\").replace("'","''");
}
public static String  _btnapply_click() throws Exception{
String _sql = "";
String _user_city = "";
String _email = "";
// The checks run in order, and the first one that fails shows its message and stops. Email may be
// empty, but if it is filled it must contain both "@" and ".". Index 0 in either spinner is the
// placeholder entry, so it counts as no choice.
if (mostCurrent._edittext_name.getText().length()==0) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("\u0644\u0637\u0641\u0627 \u0646\u0627\u0645 \u062e\u0648\u062f \u0631\u0627 \u0648\u0627\u0631\u062f \u0646\u0645\u0627\u06cc\u06cc\u062f"),BA.ObjectToCharSequence("Error"),mostCurrent.activityBA);
 }else if(mostCurrent._edittext_email.getText().length()>0 && (mostCurrent._edittext_email.getText().contains("@")==anywheresoftware.b4a.keywords.Common.False || mostCurrent._edittext_email.getText().contains(".")==anywheresoftware.b4a.keywords.Common.False)) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("\u0644\u0637\u0641\u0627 \u06cc\u06a9 \u0627\u06cc\u0645\u06cc\u0644 \u0645\u0639\u062a\u0628\u0631 \u0648\u0627\u0631\u062f \u0646\u0645\u0648\u062f\u0647 \u06cc\u0627 \u0622\u0646 \u0631\u0627 \u062e\u0627\u0644\u06cc \u0628\u06af\u0630\u0627\u0631\u06cc\u062f"),BA.ObjectToCharSequence("Error"),mostCurrent.activityBA);
 }else if(mostCurrent._spinner_province.getSelectedIndex()==0) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("\u0644\u0637\u0641\u0627 \u0627\u0633\u062a\u0627\u0646 \u0645\u062d\u0644 \u0633\u06a9\u0648\u0646\u062a \u062e\u0648\u062f \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u0646\u0645\u0627\u06cc\u06cc\u062f"),BA.ObjectToCharSequence("Error"),mostCurrent.activityBA);
 }else if(mostCurrent._spinner_city.getSelectedIndex()==0) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("\u0644\u0637\u0641\u0627 \u0634\u0647\u0631 \u0645\u062d\u0644 \u0633\u06a9\u0648\u0646\u062a \u062e\u0648\u062f \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u0646\u0645\u0627\u06cc\u06cc\u062f"),BA.ObjectToCharSequence("Error"),mostCurrent.activityBA);
 }else if(mostCurrent._edittext_address.getText().length()==0) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("\u0644\u0637\u0641\u0627 \u0622\u062f\u0631\u0633 \u0645\u062d\u0644 \u0633\u06a9\u0648\u0646\u062a \u062e\u0648\u062f \u0631\u0627 \u0648\u0627\u0631\u062f \u0646\u0645\u0627\u06cc\u06cc\u062f"),BA.ObjectToCharSequence("Error"),mostCurrent.activityBA);
 }else if(mostCurrent._edittext_postal_code.getText().length()==0) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("\u0644\u0637\u0641\u0627 \u06a9\u062f \u067e\u0633\u062a\u06cc \u0631\u0627 \u0648\u0627\u0631\u062f \u0646\u0645\u0627\u06cc\u06cc\u062f"),BA.ObjectToCharSequence("Error"),mostCurrent.activityBA);
 }else {
// The postal code text is passed through _en_digits and written back into the field before the
// checks, so the checks and the saved value both use that converted text.
mostCurrent._edittext_postal_code.setText(BA.ObjectToCharSequence(mostCurrent._functions._en_digits(mostCurrent.activityBA,mostCurrent._edittext_postal_code.getText())));
// The code is rejected if _strip_chars shortens it or if it is not exactly 10 characters long; for
// example, a 9-digit code fails the second test.
if (mostCurrent._functions._strip_chars(mostCurrent.activityBA,mostCurrent._edittext_postal_code.getText()).length()<mostCurrent._edittext_postal_code.getText().length()) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("\u0644\u0637\u0641\u0627 \u06cc\u06a9 \u06a9\u062f \u067e\u0633\u062a\u06cc \u0645\u0639\u062a\u0628\u0631 \u0648\u0627\u0631\u062f \u0646\u0645\u0627\u06cc\u06cc\u062f"),BA.ObjectToCharSequence("Error"),mostCurrent.activityBA);
 }else if(mostCurrent._edittext_postal_code.getText().length()!=10) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("\u0644\u0637\u0641\u0627 \u06cc\u06a9 \u06a9\u062f \u067e\u0633\u062a\u06cc \u0645\u0639\u062a\u0628\u0631 \u0648\u0627\u0631\u062f \u0646\u0645\u0627\u06cc\u06cc\u062f"),BA.ObjectToCharSequence("Error"),mostCurrent.activityBA);
 }else {
// The city id comes from the selected caption through map_city_name_to_id, which
// _all_cities_received fills.
_user_city = BA.ObjectToString(mostCurrent._map_city_name_to_id.Get((Object)(mostCurrent._spinner_city.getSelectedItem())));
// An empty email is written as the unquoted SQL NULL; a filled one is escaped and quoted.
if (mostCurrent._edittext_email.getText().equals("")==anywheresoftware.b4a.keywords.Common.True) { 
_email = "NULL";
 }else {
_email = "'"+escapeSqlValue(mostCurrent._edittext_email.getText())+"'";
 };
 // the values are joined in one pass, so no typed text is searched for placeholders
_sql = "update `member` set `email`="+_email+" ,  `name`='"+escapeSqlValue(mostCurrent._edittext_name.getText())+"' , `city`='"+_user_city+"'"+" , `address`='"+escapeSqlValue(mostCurrent._edittext_address.getText())+"' , `postalcode`='"+escapeSqlValue(mostCurrent._edittext_postal_code.getText())+"' where `id`='"+BA.ObjectToString(mostCurrent._user._user_info.Get((Object)("id")))+"'";
anywheresoftware.b4a.keywords.Common.Log(_sql);
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("\u062f\u0631 \u062d\u0627\u0644 \u0630\u062e\u06cc\u0631\u0647 \u0627\u0637\u0644\u0627\u0639\u0627\u062a"));
// Job "save_profile" is sent to read.php with this class as the target, so the reply comes back to
// _jobdone here, which calls _profile_saved to hide the dialog.
mostCurrent._functions._executeremotequery(mostCurrent.activityBA,_sql,"save_profile","read.php",getObject());
 };
 };
return "";
}
public static String  _btnbrowse_click() throws Exception{
anywheresoftware.b4a.phone.Phone.PhoneIntents _pintent = null;
_pintent = new anywheresoftware.b4a.phone.Phone.PhoneIntents();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_pintent.OpenBrowser(mostCurrent._settings._main_url)));
return "";
}
public static String  _btncontact_click() throws Exception{
// Each navigation button records this class as the target's referrer, so the target can return
// here, then finishes this screen and starts the target.
mostCurrent._contact_info._referrer = getObject();
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,mostCurrent._contact_info.getObject());
return "";
}
public static String  _btnhome_click() throws Exception{
mostCurrent._main._referrer = getObject();
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,mostCurrent._main.getObject());
return "";
}
public static String  _btnmenu_click() throws Exception{
mostCurrent._activity.Finish();
mostCurrent._context_menu._referrer = getObject();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,mostCurrent._context_menu.getObject());
return "";
}
public static String  _btnsearch_click() throws Exception{
mostCurrent._activity.Finish();
mostCurrent._activity_search._referrer = getObject();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,mostCurrent._activity_search.getObject());
return "";
}
public static String  _btnshop_click() throws Exception{
mostCurrent._activity.Finish();
mostCurrent._basket._referrer = getObject();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,mostCurrent._basket.getObject());
return "";
}
/**
 * The city spinner is rebuilt from a JSON array of city rows, with the placeholder at index 0, so
 * the list index is the row position plus one for unfiltered data.
 */
public static String  _city_received(String _city_data) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _jp = null;
anywheresoftware.b4a.objects.collections.List _ls = null;
int _i = 0;
anywheresoftware.b4a.objects.collections.Map _row = null;
String _city_id = "";
String _pid = "";
anywheresoftware.b4a.objects.collections.List _list_allowed = null;
String _user_cid = "";
int _j = 0;
mostCurrent._spinner_city.Clear();
mostCurrent._spinner_city.Add("\u0627\u0646\u062a\u062e\u0627\u0628 \u0634\u0647\u0631");
_jp = new anywheresoftware.b4a.objects.collections.JSONParser();
_jp.Initialize(_city_data);
_ls = new anywheresoftware.b4a.objects.collections.List();
_ls = _jp.NextArray();
{
final int step5 = 1;
final int limit5 = (int) (_ls.getSize()-1);
_i = (int) (0) ;
for (;(step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5) ;_i = ((int)(0 + _i + step5))  ) {
_row = new anywheresoftware.b4a.objects.collections.Map();
_row.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_ls.Get(_i)));
_city_id = BA.ObjectToString(_row.Get((Object)("id")));
// In shopping mode a city is kept only if its id appears in the allowed list of the currently
// selected province; for example, with an allowed list of ["3","7"], a row with id "5" is skipped.
if ((_mode).equals("shoping")) { 
_pid = BA.ObjectToString(mostCurrent._map_province_name_to_id.Get((Object)(mostCurrent._spinner_province.getSelectedItem())));
_list_allowed = new anywheresoftware.b4a.objects.collections.List();
_list_allowed.Initialize();
_list_allowed.setObject((java.util.List)(mostCurrent._map_pid_to_work_area_cities.Get((Object)(_pid))));
anywheresoftware.b4a.keywords.Common.Log("list_allowed for "+_pid+" :"+BA.ObjectToString(_list_allowed));
if (_list_allowed.IndexOf((Object)(_city_id))==-1) { 
if (true) continue;
 };
 };
mostCurrent._spinner_city.Add(BA.ObjectToString(_row.Get((Object)("caption"))));
 }
};
// Preselection turns each caption back into an id through map_city_name_to_id, so it relies on
// _all_cities_received having run earlier in the chain.
_user_cid = BA.ObjectToString(mostCurrent._user._user_info.Get((Object)("city")));
{
final int step20 = 1;
final int limit20 = (int) (mostCurrent._spinner_city.getSize()-1);
_j = (int) (0) ;
for (;(step20 > 0 && _j <= limit20) || (step20 < 0 && _j >= limit20) ;_j = ((int)(0 + _j + step20)) ) {
if ((BA.ObjectToString(mostCurrent._map_city_name_to_id.Get((Object)(mostCurrent._spinner_city.GetItem(_j)))).equals(_user_cid))) { 
mostCurrent._spinner_city.setSelectedIndex(_j);
if (true) break;
 };
 }
};
// This reply ends the chain, so the progress dialog shown by _populate_city is closed here.
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
return "";
}
public static String  _get_all_city() throws Exception{
String _sql = "";
// Job "list_all_cities" is answered in _all_cities_received.
_sql = "select * from `city`";
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("\u0644\u0637\u0641\u0627 \u0635\u0628\u0631 \u0646\u0645\u0627\u06cc\u06cc\u062f "));
mostCurrent._functions._executeremotequery(mostCurrent.activityBA,_sql,"list_all_cities","read.php",getObject());
return "";
}
public static String  _get_work_area_provinces() throws Exception{
String _sql = "";
// The trailing % makes this a prefix match on ckey. After the replace, the pattern is the fixed
// prefix followed by %, so every province suffix matches.
_sql = "select * from `setting` where `ckey` like '@ckey%' ";
_sql = _sql.replace("@ckey","*(:)market(:)workarea(:)prov");
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("\u0644\u0637\u0641\u0627 \u0635\u0628\u0631 \u0646\u0645\u0627\u06cc\u06cc\u062f"));
mostCurrent._functions._executeremotequery(mostCurrent.activityBA,_sql,"list_work_area_province","read.php",getObject());
return "";
}
/**
 * This runs before _activity_create (see afterFirstLayout), so every instance starts with fresh
 * wrappers and new, uninitialized maps.
 */
public static String  _globals() throws Exception{
mostCurrent._edittext_name = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edittext_email = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edittext_postal_code = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edittext_address = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._btnapply = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._spinner_province = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._spinner_city = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._map_city_id_to_province_id = new anywheresoftware.b4a.objects.collections.Map();
mostCurrent._map_city_id_to_name = new anywheresoftware.b4a.objects.collections.Map();
mostCurrent._map_city_name_to_province_id = new anywheresoftware.b4a.objects.collections.Map();
mostCurrent._map_city_name_to_english = new anywheresoftware.b4a.objects.collections.Map();
mostCurrent._map_province_id_to_name = new anywheresoftware.b4a.objects.collections.Map();
mostCurrent._map_province_name_to_id = new anywheresoftware.b4a.objects.collections.Map();
mostCurrent._map_city_name_to_id = new anywheresoftware.b4a.objects.collections.Map();
mostCurrent._map_pid_to_work_area_cities = new anywheresoftware.b4a.objects.collections.Map();
return "";
}
public static String  _jobdone(anywheresoftware.b4a.samples.httputils2.httpjob _job) throws Exception{
if (_job._success==anywheresoftware.b4a.keywords.Common.True) { 
// The switch index follows the order of the names: 0 save_profile, 1 list_province, 2 list_city, 3
// list_all_cities, 4 list_work_area_province. A name not in the list matches no case, and its job
// is only released.
switch (BA.switchObjectToInt(_job._jobname,"save_profile","list_province","list_city","list_all_cities","list_work_area_province")) {
case 0: {
_profile_saved(_job._getstring());
 break; }
case 1: {
_province_received(_job._getstring());
 break; }
case 2: {
_city_received(_job._getstring());
 break; }
case 3: {
_all_cities_received(_job._getstring());
 break; }
case 4: {
_work_area_province_received(_job._getstring());
 break; }
}
;
 }else {
// On failure, the error text, this class and the original referrer go to iconnection_error, and
// this screen is replaced by that one.
anywheresoftware.b4a.keywords.Common.Log(_job._errormessage);
mostCurrent._iconnection_error._error = _job._errormessage;
mostCurrent._iconnection_error._referrer = getObject();
mostCurrent._iconnection_error._old_referrer = _referrer;
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,mostCurrent._iconnection_error.getObject());
 };
// The job is released on both paths once its string has been read.
_job._release();
return "";
}
public static String  _populate_city(String _province_id) throws Exception{
String _sql = "";
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("\u0644\u0637\u0641\u0627 \u0635\u0628\u0631 \u0646\u0645\u0627\u06cc\u06cc\u062f "));
_sql = "select * from `city` where province_id='@province_id'";
// The id replaces the @province_id placeholder; for example, "2" gives select * from `city` where
// province_id='2'. The reply is job list_city.
_sql = _sql.replace("@province_id",_province_id);
mostCurrent._functions._executeremotequery(mostCurrent.activityBA,_sql,"list_city","read.php",getObject());
return "";
}
public static String  _populate_province() throws Exception{
String _sql = "";
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("\u0644\u0637\u0641\u0627 \u0635\u0628\u0631 \u0646\u0645\u0627\u06cc\u06cc\u062f"));
_sql = "select * from `province`";
// Job "list_province" is answered in _province_received, which starts the rest of the chain.
mostCurrent._functions._executeremotequery(mostCurrent.activityBA,_sql,"list_province","read.php",getObject());
return "";
}
public static String  _process_globals() throws Exception{
// The defaults are a bare Object as referrer and "normal" mode; callers overwrite both before
// starting this activity.
_referrer = new Object();
_mode = "normal";
return "";
}
public static String  _profile_saved(String _saved_res) throws Exception{
String _user_city = "";
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.Log(_saved_res);
// Both "1" and "0" count as saved. The local user info is then updated from the same on-screen
// values that were sent, with the city stored as its id, not its caption.
if ((_saved_res).equals("1") || (_saved_res).equals("0")) { 
mostCurrent._user._set_user_info(mostCurrent.activityBA,"name",mostCurrent._edittext_name.getText());
mostCurrent._user._set_user_info(mostCurrent.activityBA,"email",mostCurrent._edittext_email.getText());
_user_city = BA.ObjectToString(mostCurrent._map_city_name_to_id.Get((Object)(mostCurrent._spinner_city.getSelectedItem())));
mostCurrent._user._set_user_info(mostCurrent.activityBA,"city",_user_city);
mostCurrent._user._set_user_info(mostCurrent.activityBA,"address",mostCurrent._edittext_address.getText());
mostCurrent._user._set_user_info(mostCurrent.activityBA,"postalcode",mostCurrent._edittext_postal_code.getText());
// In shopping mode, checkout continues to transport with the chosen city and province ids.
// Otherwise a confirmation is shown and the dashboard opens.
if ((_mode).equals("shoping")) { 
mostCurrent._activity.Finish();
mostCurrent._transport._referrer = getObject();
mostCurrent._transport._city = BA.ObjectToString(mostCurrent._map_city_name_to_id.Get((Object)(mostCurrent._spinner_city.getSelectedItem())));
mostCurrent._transport._province = BA.ObjectToString(mostCurrent._map_province_name_to_id.Get((Object)(mostCurrent._spinner_province.getSelectedItem())));
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,mostCurrent._transport.getObject());
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("\u0627\u0637\u0644\u0627\u0639\u0627\u062a \u0628\u0627 \u0645\u0648\u0641\u0642\u06cc\u062a \u0630\u062e\u06cc\u0631\u0647 \u06af\u0631\u062f\u06cc\u062f"),BA.ObjectToCharSequence("Done!"),mostCurrent.activityBA);
mostCurrent._dashboard._referrer = getObject();
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,mostCurrent._dashboard.getObject());
 };
 }else {
// Any other reply text is shown to the member as the error message itself.
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(_saved_res),BA.ObjectToCharSequence("\u062e\u0637\u0627 \u062f\u0631 \u0639\u0645\u0644\u06cc\u0627\u062a"),mostCurrent.activityBA);
 };
return "";
}
public static String  _province_received(String _province_data) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _jp = null;
anywheresoftware.b4a.objects.collections.List _ls = null;
int _i = 0;
anywheresoftware.b4a.objects.collections.Map _row = null;
String _pname = "";
String _pid = "";
// The province spinner is rebuilt with a placeholder at index 0, so row i of the reply appears at
// index i + 1.
mostCurrent._spinner_province.Clear();
mostCurrent._spinner_province.Add("\u0627\u0646\u062a\u062e\u0627\u0628 \u0627\u0633\u062a\u0627\u0646");
_jp = new anywheresoftware.b4a.objects.collections.JSONParser();
_jp.Initialize(_province_data);
_ls = new anywheresoftware.b4a.objects.collections.List();
_ls = _jp.NextArray();
{
final int step4 = 1;
final int limit4 = (int) (_ls.getSize()-1);
_i = (int) (0) ;
for (;(step4 > 0 && _i <= limit4) || (step4 < 0 && _i >= limit4) ;_i = ((int)(0 + _i + step4))  ) {
_row = new anywheresoftware.b4a.objects.collections.Map();
_row.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_ls.Get(_i)));
_pname = BA.ObjectToString(_row.Get((Object)("caption")));
_pid = BA.ObjectToString(_row.Get((Object)("id")));
mostCurrent._spinner_province.Add(_pname);
mostCurrent._map_province_id_to_name.Put((Object)(_pid),(Object)(_pname));
mostCurrent._map_province_name_to_id.Put((Object)(_pname),(Object)(_pid));
 }
};
// All cities are requested only after the province maps are filled, because the later steps look
// provinces up by both id and caption.
_get_all_city();
return "";
}
public static String  _spinner_city_itemclick(int _position,Object _value) throws Exception{
return "";
}
public static String  _spinner_province_itemclick(int _position,Object _value) throws Exception{
// Position 0 is the placeholder, so it triggers no request. Any other position turns the caption
// back into an id and loads that province's cities.
if (_position>0) { 
_populate_city(BA.ObjectToString(mostCurrent._map_province_name_to_id.Get(_value)));
 };
return "";
}
public static String  _work_area_province_received(String _work_area_province_data) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _jp = null;
anywheresoftware.b4a.objects.collections.List _ls = null;
int _i = 0;
anywheresoftware.b4a.objects.collections.Map _row = null;
String _ckey = "";
String _cval = "";
anywheresoftware.b4a.objects.collections.List _worker_cities = null;
String _pid = "";
String _user_cid = "";
String _user_pid = "";
int _j = 0;
// In shopping mode the province spinner is rebuilt to hold only provinces that have a work-area
// entry. Their captions come from map_province_id_to_name, which _province_received filled
// earlier.
mostCurrent._spinner_province.Clear();
mostCurrent._spinner_province.Add("\u0627\u0646\u062a\u062e\u0627\u0628 \u0627\u0633\u062a\u0627\u0646");
_jp = new anywheresoftware.b4a.objects.collections.JSONParser();
_jp.Initialize(_work_area_province_data);
_ls = new anywheresoftware.b4a.objects.collections.List();
_ls = _jp.NextArray();
anywheresoftware.b4a.keywords.Common.Log("--"+BA.NumberToString(_ls.getSize()));
{
final int step8 = 1;
final int limit8 = (int) (_ls.getSize()-1);
_i = (int) (0) ;
for (;(step8 > 0 && _i <= limit8) || (step8 < 0 && _i >= limit8) ;_i = ((int)(0 + _i + step8))  ) {
_row = new anywheresoftware.b4a.objects.collections.Map();
_row.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_ls.Get(_i)));
_ckey = BA.ObjectToString(_row.Get((Object)("ckey")));
_cval = BA.ObjectToString(_row.Get((Object)("cval")));
 // note: ckey looks like:*(:)market(:)workarea(:)prov(province id)
_pid = _ckey.replace("*(:)market(:)workarea(:)prov","");
mostCurrent._spinner_province.Add(BA.ObjectToString(mostCurrent._map_province_id_to_name.Get((Object)(_pid))));
_worker_cities = new anywheresoftware.b4a.objects.collections.List();
// The List returned by _vvvvvv5 for cval and "," is stored as the allowed city ids for this
// province; _city_received then filters on it.
_worker_cities = mostCurrent._starter._str_func._vvvvvv5(_cval,",");
if (mostCurrent._map_pid_to_work_area_cities.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._map_pid_to_work_area_cities.Initialize();
 };
mostCurrent._map_pid_to_work_area_cities.Put((Object)(_pid),(Object)(_worker_cities.getObject()));
 }
};
// The member's province is found from their city, as in _all_cities_received. If it is among the
// work-area provinces it is selected and its cities are loaded.
_user_cid = BA.ObjectToString(mostCurrent._user._user_info.Get((Object)("city")));
_user_pid = BA.ObjectToString(mostCurrent._map_city_id_to_province_id.Get((Object)(_user_cid)));
{
final int step26 = 1;
final int limit26 = (int) (mostCurrent._spinner_province.getSize()-1);
_j = (int) (0) ;
for (;(step26 > 0 && _j <= limit26) || (step26 < 0 && _j >= limit26) ;_j = ((int)(0 + _j + step26)) ) {
if ((BA.ObjectToString(mostCurrent._map_province_name_to_id.Get((Object)(mostCurrent._spinner_province.GetItem(_j)))).equals(_user_pid))) { 
mostCurrent._spinner_province.setSelectedIndex(_j);
_populate_city(_user_pid);
if (true) break;
 };
 }
};
// The dialog from _get_work_area_provinces is closed here, whether or not a province was selected.
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
return "";
}
}
