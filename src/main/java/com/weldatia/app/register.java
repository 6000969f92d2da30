/*
 * Implements a sign-up screen as an Android activity whose lifecycle, key and menu callbacks are
 * forwarded as named events through a BA runtime to the static underscore subs in the lower half
 * of the class. Creation runs onCreate, then WaitForLayout, then afterFirstLayout, which raises
 * globals, activity_create and activity_resume in that order. All event subs reach views and
 * sibling modules through the static mostCurrent, so they assume an instance is current. A sign-up
 * runs _btnregister_click, then the check_number_count job and _check_count_done, then the
 * register job and _register_done. Each HTTP reply comes back through _jobdone and is routed by
 * its job name.
 */
package com.weldatia.app;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class register extends Activity implements B4AActivity{
	/**
	 * The live instance, set in onCreate and onResume and cleared in onPause. Every event sub
	 * dereferences it for views and modules. WaitForLayout and ResumeMessage do nothing while it
	 * is null or points at another instance.
	 */
	public static register mostCurrent;
	/**
	 * Reset to false by every onCreate and set once WaitForLayout sees a measured width, so the
	 * create sequence runs at most once per instance even if several polls are queued.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised. It is passed as that
	 * event's first-time flag and gates the one-off SHELL event.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * A runtime shared by the whole process. Only the first onCreate builds it, and later
	 * instances reuse it, so loaded subs and hooks carry over when the activity is recreated.
	 */
	public static BA processBA;
	/**
	 * A per-instance runtime that stays null until afterFirstLayout runs. onResume relies on that
	 * null to skip the resume message while creation is still waiting for layout.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * A weak reference to an instance that paused without finishing. The next onCreate finishes
     * that instance so only one copy stays alive, and onDestroy clears the reference.
     */
    public static WeakReference<Activity> previousOne;

    /**
     * The class object serves as this screen's identity: other modules store it as their referrer,
     * and HTTP jobs are created with it as target so replies reach this class's _jobdone.
     */
    public static Class<?> getObject() {
		return register.class;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		// First creation in the process: the runtime is built on the application context, the
		// event subs are loaded reflectively, and the screen density is recorded once so later
		// pixel scaling uses it.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.weldatia.app", "com.weldatia.app.register");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (register).");
				p.finish();
			}
		}
        processBA.runHook("oncreate", this, null);
		// includeTitle is a constant false, so the title feature is always requested away. Android
		// only accepts requestFeature before setContentView, which is why this comes first.
		if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
		
        mostCurrent = this;
		// The shared activity reference is dropped until afterFirstLayout publishes the new one,
		// so process code never sees the BA of the replaced instance.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// The root layout has no size until Android measures it, so the create events are deferred
		// to the WaitForLayout poll rather than raised here.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The first poll is posted 5 ms later only when startFromActivity returns true. The same
        // runnable is also handed to that helper.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	// Polls until the layout has a size, then runs the create events once.
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout || mostCurrent == null)
				return;
            // A zero width means no layout pass has happened yet, so the poll reposts itself every
            // 5 ms until a size appears.
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
			// The measured pixel size is copied into the layout params, fixing the root at its
			// first measured size before any views are added.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // A newer instance may have become current while the poll waited, and an outdated instance
        // must not raise create events.
        if (this != mostCurrent)
			return;
		// The activity runtime is bound to this instance's layout and has processBA as its parent.
		activityBA = new BA(this, layout, processBA, "com.weldatia.app", "com.weldatia.app.register");
        
        // A weak reference is published so process-level code can reach the activity runtime
        // without keeping the activity alive.
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // The static view id counter is reset to 0 before this screen's views are created.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode, SHELL is raised once per process and CREATE on every creation, and then
        // the activity wrapper is reinitialised for the shell.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.weldatia.app.register",  processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // The order matters. Process globals come from the package's main class, and then _globals
        // gives every view field a fresh wrapper. Both must finish before activity_create, which
        // calls setters on those fields and would fail on nulls.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (register) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared after the first create, so a recreated instance in the same process gets false
		// as its first-time flag.
		isFirst = false;
		// activity_create can finish this instance or start another one, which may pause it and
		// null mostCurrent, so resume is raised only if this instance is still current.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (register) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later, invalidateOptionsMenu is called reflectively so the menu is rebuilt
        // with any items added during create. Any exception is only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void addMenuItem(B4AMenuItem item) {
		// The list is created lazily. While it stays null, onCreateOptionsMenu returns false and
		// no menu is shown.
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action-bar home button is enabled only when an activity_actionbarhomeclick sub
            // exists. It is reached by reflection, and any failure is printed and ignored.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over the menu completely, and no items are added here.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		// Each stored item becomes one menu entry with its title and optional icon. Items flagged
		// addToBar are also passed to setShowAsAction on API 11 and later.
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
			// The listener raises the item's lowercased event name plus "_click". For example, an
			// eventName of "Mnu" raises "mnu_click".
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The home/up item raises activity_actionbarhomeclick and is consumed, and all other items
    // fall through to the default handling.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    } else {
        return super.onOptionsItemSelected(item); 
    }
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    // It always returns true, so the menu is shown after the hook has had a chance to change it.
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 /**
  * onStart and onStop only call super and forward to the matching hook.
  */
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
       // Focus changes are raised only when the sub exists, which avoids an event call for every
       // focus change.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    } 
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			// The item title is passed as the event sender, and returning true marks the click as
			// handled.
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    @Override
	 public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // Hooks run first, and a hook that returns true consumes the key before any keypress
        // event.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		// The sub lookup is cached in a Boolean where null means not yet checked, so subExists
		// runs only on the first key press.
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and later, Back is consumed at once and the keypress event is posted to
			// run after onKeyDown returns. Other keys raise the event synchronously and go to
			// super only if the event does not consume them.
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
	// Raises the keypress event; a back press that the event does not consume closes the activity.
	private class HandleKeyDelayed implements Runnable {
		/**
		 * The key code is kept for the posted run.
		 */
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			// With this class's _activity_keypress, Back and Menu start another screen and return
			// True, so runDirectly returns true without calling finish itself. Any other key
			// returns False, so runDirectly returns false.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null result counts as consumed, the same as true.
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
		// Key-up follows the same pattern as key-down: hooks first, then a cached sub check, and a
		// null or true result consumes the key.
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
		// setIntent replaces the stored intent, so later getIntent calls return the newest one
		// rather than the one that created the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is still null when the activity pauses before afterFirstLayout ran, and then
        // nothing is raised.
        if (_activity == null)
            return;
		// Open message boxes are dismissed before the pause event.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (register) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        // isFinishing is passed as the userClosed argument, so it is true when the activity is
        // being closed and false when it is only going to the background.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // Clearing mostCurrent makes queued WaitForLayout and ResumeMessage runnables do nothing
        // while no instance is in front.
        mostCurrent = null;
        // Only an instance that is not finishing is remembered, so a later onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// previousOne is dropped here, so a destroyed instance is never finished again.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Resume is posted rather than raised directly, so the event runs after onResume
        	// returns. The message carries a weak reference to the instance, so a stale message
        	// does not keep the activity alive.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
     @Override
 	protected void onActivityResult(int requestCode, int resultCode,
 	    android.content.Intent data) {
         // The full result goes to the runtime, while the hook receives only the request and
         // result codes.
         processBA.onActivityResult(requestCode, resultCode, data);
         processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
         
 	}
	/**
	 * Raising "globals" runs _globals, which resets the view wrappers and _time_stamp.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
private static class ResumeMessage implements Runnable {
		private final WeakReference<Activity> activity;
		public ResumeMessage(Activity activity) {
			this.activity = new WeakReference<Activity>(activity);
		}
		public void run() {
			// A message is dropped when the activity has paused, which leaves mostCurrent null, or
			// when another instance has become current since it was posted.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (register) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
	}
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions,
			int[] grantResults) {
		// One event is raised per requested permission, with a name and a granted flag, and a
		// grant result of 0 maps to true. For example, two permissions with results {0, -1} raise
		// two events carrying true and false.
		for (int i = 0;i < permissions.length;i++) {
			Object[] o;
			if (grantResults[i] == 0)
				o = new Object[] {permissions[i], true};
			else
				o = new Object[] {permissions[i], false};
			processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
		}
		
	}

	public static void initializeProcessGlobals() {
        try {
            // Process globals are initialised through the package's main class, found by
            // reflection. Any failure is rethrown unchecked, so a missing or failing initialiser
            // stops creation.
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

	/**
	 * These fields are null until the first key-down or key-up checks whether its sub exists, and
	 * then they cache the answer.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * The view wrappers are recreated by _globals on every creation, positioned in _activity_create
 * and read by the click handlers.
 */
public anywheresoftware.b4a.objects.ButtonWrapper _btnregister = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edittext_name = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edittext_password = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edittext_password_confirm = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edittext_mobile = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _spinner_sec_question = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edittext_answer = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_name = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_mobile = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_password = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_password_confirm = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_sec_ques = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_sec_answ = null;
/**
 * This holds the screen that Back returns to. _process_globals sets it to a plain Object, _jobdone
 * copies it to iconnection_error, and _register_done compares it with the login class.
 */
public static Object _referrer = null;
/**
 * These are references to sibling modules. The event subs reach shared settings, helper functions
 * and other screens' referrer fields through mostCurrent.
 */
public anywheresoftware.b4a.samples.httputils2.httputils2service _httputils2service = null;
public com.weldatia.app.main _main = null;
public com.weldatia.app.functions _functions = null;
/**
 * The server time string, filled when the get_time_stamp job succeeds. Until then it holds the
 * empty string set by _globals, and it is inserted as create_time.
 */
public static String _time_stamp = "";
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
public com.weldatia.app.profile _profile = null;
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
 * Builds the form in this order: layout, background, header, footer, field geometry, the time
 * request, the spinner, and then the icon labels. Sizes are percentages of the activity. On a 1080
 * px wide screen, 80% gives fields 864 px wide, starting at 7%, which is about 75 px.
 */
public static String _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _header_panel = null;
anywheresoftware.b4a.objects.collections.Map _map1 = null;
anywheresoftware.b4a.objects.PanelWrapper _footer_panel = null;
anywheresoftware.b4a.objects.IME _ime = null;
mostCurrent._activity.LoadLayout("layout_register",mostCurrent.activityBA);
// The background asset is scaled to 100% by 100% of the activity, so it fills the screen.
mostCurrent._activity.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"back.jpg",anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.False).getObject()));
_header_panel = new anywheresoftware.b4a.objects.PanelWrapper();
_map1 = new anywheresoftware.b4a.objects.collections.Map();
_map1.Initialize();
// The header caption is the settings page prefix followed by this screen's title text.
_map1.Put((Object)("caption"),(Object)(mostCurrent._settings._application_pagepretitle+"ثبت نام"));
_header_panel = mostCurrent._functions._createactionbar(mostCurrent.activityBA,_map1);
// The header is placed at the top-left corner using the width and height the panel was built with.
mostCurrent._activity.AddView((android.view.View)(_header_panel.getObject()),(int) (0),(int) (0),_header_panel.getWidth(),_header_panel.getHeight());
_footer_panel = new anywheresoftware.b4a.objects.PanelWrapper();
// the footer is created with an uninitialized map
_footer_panel = mostCurrent._functions._createfooter(mostCurrent.activityBA,(anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(anywheresoftware.b4a.keywords.Common.Null)));
// The footer starts at 91% of the height, leaving the lower 9% for it.
mostCurrent._activity.AddView((android.view.View)(_footer_panel.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (91),mostCurrent.activityBA),_footer_panel.getWidth(),_footer_panel.getHeight());
mostCurrent._edittext_name.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),mostCurrent.activityBA));
mostCurrent._edittext_name.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (7),mostCurrent.activityBA));
mostCurrent._edittext_name.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (8),mostCurrent.activityBA));
mostCurrent._edittext_name.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (12),mostCurrent.activityBA));
// Bit.Or combines the gravity flags, so text is vertically centred and right-aligned.
mostCurrent._edittext_name.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.RIGHT));
mostCurrent._edittext_name.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._edittext_name.setColor(mostCurrent._settings._backcolor_info);
mostCurrent._edittext_name.setHint("نام خود را وارد نمایید");
mostCurrent._edittext_mobile.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),mostCurrent.activityBA));
mostCurrent._edittext_mobile.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (7),mostCurrent.activityBA));
mostCurrent._edittext_mobile.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (8),mostCurrent.activityBA));
mostCurrent._edittext_mobile.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (23),mostCurrent.activityBA));
mostCurrent._edittext_mobile.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.RIGHT));
mostCurrent._edittext_mobile.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._edittext_mobile.setColor(mostCurrent._settings._backcolor_success);
mostCurrent._edittext_mobile.setHint("شماره موبایل خود را وارد نمایید");
// the mobile field accepts digits only
_ime = new anywheresoftware.b4a.objects.IME();
_ime.Initialize("ime");
// SetCustomFilter limits the field's input to the listed characters.
_ime.SetCustomFilter((android.widget.EditText)(mostCurrent._edittext_mobile.getObject()),_ime.INPUT_TYPE_NUMBERS,"0123456789");
mostCurrent._edittext_password.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),mostCurrent.activityBA));
mostCurrent._edittext_password.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (7),mostCurrent.activityBA));
mostCurrent._edittext_password.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (8),mostCurrent.activityBA));
mostCurrent._edittext_password.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (34),mostCurrent.activityBA));
mostCurrent._edittext_password.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.RIGHT));
mostCurrent._edittext_password.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._edittext_password.setColor(mostCurrent._settings._backcolor_danger);
mostCurrent._edittext_password.setHint("رمز عبور");
mostCurrent._edittext_password_confirm.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),mostCurrent.activityBA));
mostCurrent._edittext_password_confirm.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (7),mostCurrent.activityBA));
mostCurrent._edittext_password_confirm.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (8),mostCurrent.activityBA));
mostCurrent._edittext_password_confirm.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (45),mostCurrent.activityBA));
mostCurrent._edittext_password_confirm.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.RIGHT));
mostCurrent._edittext_password_confirm.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._edittext_password_confirm.setColor(mostCurrent._settings._backcolor_primary);
mostCurrent._edittext_password_confirm.setHint("تکرار رمز عبور");
// The fields are stacked 11% of the height apart, at 12, 23, 34, 45, 57 and 68 percent, and each
// is 8% tall. The button follows at 79%.
mostCurrent._spinner_sec_question.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (57),mostCurrent.activityBA));
mostCurrent._spinner_sec_question.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (7),mostCurrent.activityBA));
mostCurrent._spinner_sec_question.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),mostCurrent.activityBA));
mostCurrent._spinner_sec_question.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (8),mostCurrent.activityBA));
mostCurrent._spinner_sec_question.setColor(mostCurrent._settings._backcolor_info);
mostCurrent._spinner_sec_question.setTextColor(mostCurrent._settings._globalspinner_textcolor);
mostCurrent._spinner_sec_question.setDropdownBackgroundColor(mostCurrent._settings._globalspinner_popupbackcolor);
mostCurrent._spinner_sec_question.setDropdownTextColor(mostCurrent._settings._globalspinner_popuptextcolor);
mostCurrent._edittext_answer.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),mostCurrent.activityBA));
mostCurrent._edittext_answer.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (7),mostCurrent.activityBA));
mostCurrent._edittext_answer.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (8),mostCurrent.activityBA));
mostCurrent._edittext_answer.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (68),mostCurrent.activityBA));
mostCurrent._edittext_answer.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.RIGHT));
mostCurrent._edittext_answer.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._edittext_answer.setColor(mostCurrent._settings._backcolor_success);
mostCurrent._edittext_answer.setHint("پاسخ سوال فوق را وارد نمایید");
mostCurrent._btnregister.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),mostCurrent.activityBA));
mostCurrent._btnregister.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (60),mostCurrent.activityBA));
mostCurrent._btnregister.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (79),mostCurrent.activityBA));
mostCurrent._btnregister.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (8),mostCurrent.activityBA));
mostCurrent._btnregister.setText(BA.ObjectToCharSequence("ثبت نام"));
mostCurrent._btnregister.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
// The button background is scaled to the button's current width and height, so it must come after
// the size setters above.
mostCurrent._btnregister.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),mostCurrent._settings._button_bg_src1,mostCurrent._btnregister.getWidth(),mostCurrent._btnregister.getHeight(),anywheresoftware.b4a.keywords.Common.False).getObject()));
// This requests the server time. The reply is routed to _jobdone as get_time_stamp and stored in
// _time_stamp for the insert query.
mostCurrent._functions._executeremotequery(mostCurrent.activityBA,"Please give me the time","get_time_stamp","time.php",register.getObject());
_populate_spinner();
// Each icon label shows a short text in the font loaded from assets. It takes its field's top, and
// all of them sit in one column to the right of the fields.
mostCurrent._lbl_name.setText(BA.ObjectToCharSequence("face"));
mostCurrent._lbl_name.setTop(mostCurrent._edittext_name.getTop());
mostCurrent._lbl_name.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("materialicons.ttf"));
mostCurrent._lbl_name.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (7),mostCurrent.activityBA));
mostCurrent._lbl_name.setHeight(mostCurrent._edittext_name.getHeight());
// The icon column starts at the field's left plus its width plus 1%, which is 7% + 80% + 1% = 88%
// of the width. With a 7% width, each icon ends at 95%.
mostCurrent._lbl_name.setLeft(mostCurrent._edittext_name.getLeft()+mostCurrent._edittext_name.getWidth()+anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (1),mostCurrent.activityBA));
mostCurrent._lbl_name.setTextColor(mostCurrent._settings._icon_textcolor);
mostCurrent._lbl_name.setTextSize((float) (mostCurrent._settings._icon_textsize));
mostCurrent._lbl_name.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
mostCurrent._lbl_mobile.setText(BA.ObjectToCharSequence("call"));
mostCurrent._lbl_mobile.setTop(mostCurrent._edittext_mobile.getTop());
mostCurrent._lbl_mobile.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("materialicons.ttf"));
mostCurrent._lbl_mobile.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (7),mostCurrent.activityBA));
mostCurrent._lbl_mobile.setHeight(mostCurrent._edittext_mobile.getHeight());
// Every label uses edittext_name for its left edge, and the mobile label matches its field's
// height. The other labels take their height from edittext_name. This lines up because every field
// shares the same left, width and 8% height.
mostCurrent._lbl_mobile.setLeft(mostCurrent._edittext_name.getLeft()+mostCurrent._edittext_name.getWidth()+anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (1),mostCurrent.activityBA));
mostCurrent._lbl_mobile.setTextColor(mostCurrent._settings._icon_textcolor);
mostCurrent._lbl_mobile.setTextSize((float) (mostCurrent._settings._icon_textsize));
mostCurrent._lbl_mobile.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
mostCurrent._lbl_password.setText(BA.ObjectToCharSequence("lock"));
mostCurrent._lbl_password.setTop(mostCurrent._edittext_password.getTop());
mostCurrent._lbl_password.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("materialicons.ttf"));
mostCurrent._lbl_password.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (7),mostCurrent.activityBA));
mostCurrent._lbl_password.setHeight(mostCurrent._edittext_name.getHeight());
mostCurrent._lbl_password.setLeft(mostCurrent._edittext_name.getLeft()+mostCurrent._edittext_name.getWidth()+anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (1),mostCurrent.activityBA));
mostCurrent._lbl_password.setTextColor(mostCurrent._settings._icon_textcolor);
mostCurrent._lbl_password.setTextSize((float) (mostCurrent._settings._icon_textsize));
mostCurrent._lbl_password.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
mostCurrent._lbl_password_confirm.setText(BA.ObjectToCharSequence("lock"));
mostCurrent._lbl_password_confirm.setTop(mostCurrent._edittext_password_confirm.getTop());
mostCurrent._lbl_password_confirm.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("materialicons.ttf"));
mostCurrent._lbl_password_confirm.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (7),mostCurrent.activityBA));
mostCurrent._lbl_password_confirm.setHeight(mostCurrent._edittext_name.getHeight());
mostCurrent._lbl_password_confirm.setLeft(mostCurrent._edittext_name.getLeft()+mostCurrent._edittext_name.getWidth()+anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (1),mostCurrent.activityBA));
mostCurrent._lbl_password_confirm.setTextColor(mostCurrent._settings._icon_textcolor);
mostCurrent._lbl_password_confirm.setTextSize((float) (mostCurrent._settings._icon_textsize));
mostCurrent._lbl_password_confirm.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
mostCurrent._lbl_sec_ques.setText(BA.ObjectToCharSequence("security"));
mostCurrent._lbl_sec_ques.setTop(mostCurrent._spinner_sec_question.getTop());
mostCurrent._lbl_sec_ques.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("materialicons.ttf"));
mostCurrent._lbl_sec_ques.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (7),mostCurrent.activityBA));
mostCurrent._lbl_sec_ques.setHeight(mostCurrent._edittext_name.getHeight());
mostCurrent._lbl_sec_ques.setLeft(mostCurrent._edittext_name.getLeft()+mostCurrent._edittext_name.getWidth()+anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (1),mostCurrent.activityBA));
mostCurrent._lbl_sec_ques.setTextColor(mostCurrent._settings._icon_textcolor);
mostCurrent._lbl_sec_ques.setTextSize((float) (mostCurrent._settings._icon_textsize));
mostCurrent._lbl_sec_ques.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
mostCurrent._lbl_sec_answ.setText(BA.ObjectToCharSequence("security"));
mostCurrent._lbl_sec_answ.setTop(mostCurrent._edittext_answer.getTop());
mostCurrent._lbl_sec_answ.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("materialicons.ttf"));
mostCurrent._lbl_sec_answ.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (7),mostCurrent.activityBA));
mostCurrent._lbl_sec_answ.setHeight(mostCurrent._edittext_name.getHeight());
mostCurrent._lbl_sec_answ.setLeft(mostCurrent._edittext_name.getLeft()+mostCurrent._edittext_name.getWidth()+anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (1),mostCurrent.activityBA));
mostCurrent._lbl_sec_answ.setTextColor(mostCurrent._settings._icon_textcolor);
mostCurrent._lbl_sec_answ.setTextSize((float) (mostCurrent._settings._icon_textsize));
mostCurrent._lbl_sec_answ.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
return "";
}
/**
 * Back finishes this screen and starts whatever _referrer holds. Menu finishes it and opens
 * context_menu with this class as its referrer. Both return True, and every other key returns
 * False, so onKeyDown passes it on to super.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,_referrer);
 }else 
{if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_MENU) { 
mostCurrent._activity.Finish();
mostCurrent._context_menu._referrer = register.getObject();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._context_menu.getObject()));
 }else {
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };};
if (true) return anywheresoftware.b4a.keywords.Common.True;
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _btnbrowse_click() throws Exception{
// Opens the main URL from settings through a browser intent, and this screen stays open.
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(new anywheresoftware.b4a.phone.Phone.PhoneIntents().OpenBrowser(mostCurrent._settings._main_url)));
return "";
}
public static String  _btncontact_click() throws Exception{
// The navigation handlers share one pattern: set the target's referrer to this class, finish, then
// start the target. As a result, Back on the target can return here.
mostCurrent._contact_info._referrer = register.getObject();
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._contact_info.getObject()));
return "";
}
public static String  _btnhome_click() throws Exception{
mostCurrent._main._referrer = register.getObject();
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._main.getObject()));
return "";
}
public static String  _btnlogin_click() throws Exception{
// A logged-in user goes to the dashboard, and anyone else goes to login.
if (mostCurrent._user._user_is_logged) { 
mostCurrent._dashboard._referrer = register.getObject();
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._dashboard.getObject()));
 }else {
mostCurrent._login._referrer = register.getObject();
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._login.getObject()));
 };
return "";
}
public static String  _btnmenu_click() throws Exception{
mostCurrent._activity.Finish();
mostCurrent._context_menu._referrer = register.getObject();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._context_menu.getObject()));
return "";
}
/**
 * Validates the form in this order: the name is not empty, the mobile is valid, both passwords are
 * present and equal, a question is chosen, and an answer is given. Each failure shows an error box
 * and stops. Success shows a progress dialog and asks the server whether the mobile is already
 * registered.
 */
public static String  _btnregister_click() throws Exception{
int _selectedquestion = 0;
int _z = 0;
// The mobile text is normalised before any check: _en_digits converts its digits and _strip_chars
// removes other characters, and the result is written back to the field.
mostCurrent._edittext_mobile.setText(BA.ObjectToCharSequence(mostCurrent._functions._en_digits(mostCurrent.activityBA,mostCurrent._edittext_mobile.getText())));
mostCurrent._edittext_mobile.setText(BA.ObjectToCharSequence(mostCurrent._functions._strip_chars(mostCurrent.activityBA,mostCurrent._edittext_mobile.getText())));
if (mostCurrent._edittext_name.getText().length()==0) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("لطفا نام خود را وارد نمایید "),BA.ObjectToCharSequence("Error"),mostCurrent.activityBA);
 }else {
// A valid mobile starts with "09" and is exactly 11 characters long. "09123456789" passes, while
// "9123456789" fails because it has only 10 characters.
if (mostCurrent._edittext_mobile.getText().startsWith("09") && mostCurrent._edittext_mobile.getText().length()==11) { 
if (mostCurrent._edittext_password.getText().length()==0) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("لطفا رمز عبور خود را وارد نمایید "),BA.ObjectToCharSequence("Error"),mostCurrent.activityBA);
 }else if(mostCurrent._edittext_password_confirm.getText().length()==0) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("لطفا تکرار رمز عبور را وارد نمایید "),BA.ObjectToCharSequence("Error"),mostCurrent.activityBA);
 }else {
// Both passwords get the same digit conversion before comparing, so a typed pair that differs only
// in its digit forms compares equal after conversion.
mostCurrent._edittext_password.setText(BA.ObjectToCharSequence(mostCurrent._functions._en_digits(mostCurrent.activityBA,mostCurrent._edittext_password.getText())));
mostCurrent._edittext_password_confirm.setText(BA.ObjectToCharSequence(mostCurrent._functions._en_digits(mostCurrent.activityBA,mostCurrent._edittext_password_confirm.getText())));
if ((mostCurrent._edittext_password.getText()).equals(mostCurrent._edittext_password_confirm.getText())) { 
// The selected spinner text is compared with every question value, and the numeric key of a match
// becomes the question id. If several values match, the last one wins.
mostCurrent._settings._populate_sec_questions(mostCurrent.activityBA);
_selectedquestion = 0;
{
final int step35 = 1;
final int limit35 = (int) (mostCurrent._settings._security_questions.getSize()-1);
 // The loop runs z from 0 to size − 1. An empty map gives a limit of −1 and no iterations, which
 // leaves the id at 0.
 for (_z = 0 ; (step35 > 0 && _z <= limit35) || (step35 < 0 && _z >= limit35); _z = ((int)(0 + _z + step35)) ) {
if ((mostCurrent._spinner_sec_question.getSelectedItem()).equals(BA.ObjectToString(mostCurrent._settings._security_questions.GetValueAt((int) (_z))))) { 
_selectedquestion = (int) (BA.ObjectToNumber(mostCurrent._settings._security_questions.GetKeyAt((int) (_z))));
 };
 }
};
// The prompt at spinner index 0 equals no question value, so leaving it selected keeps the id at 0
// and shows this error.
if (_selectedquestion==0) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("برای امنیت بیش تر لطفا یک سوال امنیتی انتخاب نمایید"),BA.ObjectToCharSequence("Error"),mostCurrent.activityBA);
if (true) return "";
 };
if (mostCurrent._edittext_answer.getText().length()==0) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("لطفا یک پاسخ برای سوال امنیتی انتخاب شده وارد نمایید "),BA.ObjectToCharSequence("Error"),mostCurrent.activityBA);
if (true) return "";
 };
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("در حال بررسی شماره"));
// The mobile is spliced into the count query with replace, and only after it was stripped and
// checked as "09" plus 11 characters. The reply comes back as check_number_count and goes to
// _check_count_done.
_executeremotequery("select count(*) as `count` from `member` where mobile='@mobile'".replace("@mobile",mostCurrent._edittext_mobile.getText()),"check_number_count","read.php");
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("کلمه های عبور وارد شده یکسان نیستند"),BA.ObjectToCharSequence("Error"),mostCurrent.activityBA);
if (true) return "";
 };
 };
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("لطفا یک شماره موبایل معتبر وارد نمایید "),BA.ObjectToCharSequence("Error"),mostCurrent.activityBA);
if (true) return "";
 };
 };
return "";
}
public static String  _btnsearch_click() throws Exception{
mostCurrent._activity.Finish();
mostCurrent._activity_search._referrer = register.getObject();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._activity_search.getObject()));
return "";
}
public static String  _btnshop_click() throws Exception{
mostCurrent._activity.Finish();
mostCurrent._basket._referrer = register.getObject();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._basket.getObject()));
return "";
}
/**
 * Parses the reply as a JSON array and reads "count" from its first object. For example,
 * [{"count":"0"}] gives 0, which moves on to the insert, and a count of 1 or more shows the
 * duplicate-number error.
 */
public static String  _check_count_done(String _jobresult) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _jsn = null;
anywheresoftware.b4a.objects.collections.List _lst_data = null;
anywheresoftware.b4a.objects.collections.Map _map_data = null;
int _count = 0;
String _query = "";
int _selectedquestion = 0;
int _z = 0;
// This hides the progress dialog that _btnregister_click showed before the count request.
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
_jsn = new anywheresoftware.b4a.objects.collections.JSONParser();
_jsn.Initialize(_jobresult);
_lst_data = new anywheresoftware.b4a.objects.collections.List();
_lst_data.Initialize();
_lst_data = _jsn.NextArray();
_map_data = new anywheresoftware.b4a.objects.collections.Map();
_map_data.Initialize();
_map_data.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_lst_data.Get((int) (0))));
_count = 0;
_count = (int) (BA.ObjectToNumber(_map_data.Get((Object)("count"))));
if (_count>0) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("کاربری با این شماره همراه موجود است"),BA.ObjectToCharSequence("Error"),mostCurrent.activityBA);
 }else {
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("در حال ذخیره اطلاعات"));
_query = "";
// Each @ placeholder is swapped by String.replace, which replaces every occurrence. @via_app sits
// unquoted in the template, so it becomes a numeric literal.
_query = "insert into member(`name`,`mobile`,`pswrd`,`sec_answ`,`sec_ques`,`create_time`,`status`,`via_app`) values('@name','@mobile','@pswrd','@sec_answ','@sec_ques','@create_time','@status',@via_app)";
// free text is escaped before it is placed inside the quoted SQL values
_query = _query.replace("@name",mostCurrent._edittext_name.getText().replace("\\","\\\\").replace("'","''"));
_query = _query.replace("@mobile",mostCurrent._edittext_mobile.getText());
// The stored password is the _tomd5 result in lower case, never the typed text.
_query = _query.replace("@pswrd",mostCurrent._functions._tomd5(mostCurrent.activityBA,mostCurrent._edittext_password.getText()).toLowerCase());
_query = _query.replace("@sec_answ",mostCurrent._edittext_answer.getText().replace("\\","\\\\").replace("'","''"));
// If the get_time_stamp job has not succeeded yet, this inserts the empty string set by _globals.
_query = _query.replace("@create_time",_time_stamp);
_query = _query.replace("@status",BA.NumberToString(1));
_query = _query.replace("@via_app",BA.NumberToString(1));
// The question id is looked up again the same way as in the click handler, because the click's
// local value is not kept between the two replies.
mostCurrent._settings._populate_sec_questions(mostCurrent.activityBA);
_selectedquestion = 0;
{
final int step39 = 1;
final int limit39 = (int) (mostCurrent._settings._security_questions.getSize()-1);
 for (_z = 0 ; (step39 > 0 && _z <= limit39) || (step39 < 0 && _z >= limit39); _z = ((int)(0 + _z + step39)) ) {
if ((mostCurrent._spinner_sec_question.getSelectedItem()).equals(BA.ObjectToString(mostCurrent._settings._security_questions.GetValueAt((int) (_z))))) { 
_selectedquestion = (int) (BA.ObjectToNumber(mostCurrent._settings._security_questions.GetKeyAt((int) (_z))));
 };
 }
};
_query = _query.replace("@sec_ques",BA.NumberToString(_selectedquestion));
// The insert goes to the same read.php endpoint under the job name "register", which routes the
// reply to _register_done.
_executeremotequery(_query,"register","read.php");
 };
return "";
}
/**
 * Posts the query text as the request body to the settings API URL plus the page name. For
 * example, "read.php" is sent to _api_url + "read.php". The job targets this class, so _jobdone
 * receives the reply under the given job name.
 */
public static String  _executeremotequery(String _query,String _jobname,String _page) throws Exception{
anywheresoftware.b4a.samples.httputils2.httpjob _j = null;
_j = new anywheresoftware.b4a.samples.httputils2.httpjob();
_j._initialize(processBA,_jobname,register.getObject());
_j._poststring(mostCurrent._settings._api_url+_page,_query);
return "";
}
/**
 * Runs on every creation before activity_create. It gives each view field a new wrapper and resets
 * _time_stamp, so each visit fetches the time again.
 */
public static String  _globals() throws Exception{
mostCurrent._btnregister = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._edittext_name = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edittext_password = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edittext_password_confirm = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edittext_mobile = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._spinner_sec_question = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._edittext_answer = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._lbl_name = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl_mobile = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl_password = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl_password_confirm = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl_sec_ques = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl_sec_answ = new anywheresoftware.b4a.objects.LabelWrapper();
_time_stamp = "";
return "";
}
/**
 * Hides any progress dialog, then sends a successful reply to the handler for its job name:
 * "register" is 0, "check_number_count" is 1 and "get_time_stamp" is 2. A name not in that list
 * matches no case.
 */
public static String  _jobdone(anywheresoftware.b4a.samples.httputils2.httpjob _job) throws Exception{
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (_job._success) { 
switch (BA.switchObjectToInt(_job._jobname,"register","check_number_count","get_time_stamp")) {
case 0:
_register_done(_job._getstring());
 break;
case 1:
_check_count_done(_job._getstring());
 break;
case 2:
_time_stamp = _job._getstring();
 break;
}
;
 }else {
// On failure the error text, this class and the previous referrer are handed to iconnection_error,
// and then this screen finishes and that one starts.
anywheresoftware.b4a.keywords.Common.Log(_job._errormessage);
mostCurrent._iconnection_error._error = _job._errormessage;
mostCurrent._iconnection_error._referrer = register.getObject();
mostCurrent._iconnection_error._old_referrer = _referrer;
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._iconnection_error.getObject()));
 };
// The job is released on every path, after its string has been read.
_job._release();
return "";
}
/**
 * Refills the spinner from the freshly loaded question map, with a prompt at index 0. Each
 * question therefore sits at its map index plus one: with three questions, the spinner holds four
 * entries.
 */
public static String  _populate_spinner() throws Exception{
anywheresoftware.b4a.objects.collections.Map _m = null;
int _z = 0;
mostCurrent._settings._populate_sec_questions(mostCurrent.activityBA);
_m = new anywheresoftware.b4a.objects.collections.Map();
_m = mostCurrent._settings._security_questions;
mostCurrent._spinner_sec_question.Clear();
mostCurrent._spinner_sec_question.Add("انتخاب سوال امنیتی جهت بازیابی رمز عبور");
{
final int step6 = 1;
final int limit6 = (int) (_m.getSize()-1);
 for (_z = 0 ; (step6 > 0 && _z <= limit6) || (step6 < 0 && _z >= limit6); _z = ((int)(0 + _z + step6)) ) {
mostCurrent._spinner_sec_question.Add(BA.ObjectToString(_m.GetValueAt((int) (_z))));
 }
};
return "";
}
/**
 * Runs once per process, so _referrer starts as a plain Object that matches no screen class until
 * another module assigns it.
 */
public static String  _process_globals() throws Exception{
_referrer = new Object();
return "";
}
/**
 * Only the exact reply "1" counts as success, and any other reply is shown as the error text. On
 * success the local member row is marked logged in with this mobile. The statement has no WHERE
 * clause, so every row of that local table gets these values.
 */
public static String  _register_done(String _jobresult) throws Exception{
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if ((_jobresult).equals("1")) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("ثبت نام با موفقیت انجام شد"),BA.ObjectToCharSequence("Done!"),mostCurrent.activityBA);
mostCurrent._starter._sql.ExecQuerySingleResult2("update `member` set `logged_in`=? , `mobile`=?",new String[]{BA.NumberToString(1),mostCurrent._edittext_mobile.getText()});
// This decides where login goes next. If the user arrived via login and login via basket, and the
// basket list is initialised and not empty, the profile screen opens in "shoping" mode. Every
// other case leads to the dashboard.
if ((_referrer).equals(mostCurrent._login.getObject()) && (mostCurrent._login._referrer).equals(mostCurrent._basket.getObject())) { 
if (mostCurrent._basket._lst_basket.IsInitialized()) { 
if (mostCurrent._basket._lst_basket.getSize()>0) { 
mostCurrent._profile._mode = "shoping";
mostCurrent._login._referrer = (Object)(mostCurrent._profile.getObject());
 }else {
mostCurrent._login._referrer = (Object)(mostCurrent._dashboard.getObject());
 };
 }else {
mostCurrent._login._referrer = (Object)(mostCurrent._dashboard.getObject());
 };
 }else {
mostCurrent._login._referrer = (Object)(mostCurrent._dashboard.getObject());
 };
// This screen finishes, and login starts with the referrer chosen above.
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._login.getObject()));
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(_jobresult),BA.ObjectToCharSequence("Error"),mostCurrent.activityBA);
 };
return "";
}
/**
 * Selecting a question does nothing here. The choice is read only when the register button is
 * pressed.
 */
public static String  _spinner_sec_question_itemclick(int _position,Object _value) throws Exception{
return "";
}
}
