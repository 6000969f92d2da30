/*
 * Builds a contact-details screen. On every resume it fetches rows whose ckey matches a fixed
 * prefix from a remote read endpoint, collects them into a key-to-value map, and fills a custom
 * list with two rows: a six-row details panel and a row of social link buttons. The Android
 * lifecycle methods keep one live instance in the static mostCurrent and wait for the first layout
 * pass before building the per-activity BA. They then raise named events such as activity_create,
 * activity_resume and activity_keypress, which the underscore-prefixed static handlers answer.
 * Data flows from _populate_clv to _executeremotequery to _jobdone, which on failure retries once
 * through a cache before switching to an error screen. Navigation handlers store this class in the
 * target screen's _referrer, then finish this screen and start the target.
 */
package com.weldatia.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.samples.httputils2.httpjob;
import anywheresoftware.b4a.samples.httputils2.httputils2service;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class contact_info extends Activity implements B4AActivity{
	/**
	 * The instance between onResume and onPause; onPause sets it to null. Queued runnables and
	 * afterFirstLayout compare against it so that work meant for a stale instance is dropped.
	 * Every static handler below dereferences it to reach views and activityBA.
	 */
	public static contact_info mostCurrent;
	/**
	 * Reset to false by every onCreate and set true by WaitForLayout once the root has a size, so
	 * any extra queued WaitForLayout run returns at once.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised, so _activity_create
	 * receives firsttime true once per process and false on every later recreation.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide BA, built by the first onCreate while null and kept across instance
	 * recreations. It carries all event raising, sub lookups and hooks.
	 */
	public static BA processBA;
	/**
	 * Per-instance BA, null until afterFirstLayout creates it; onResume tests it to tell whether
	 * creation has finished.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Filled lazily by addMenuItem and read by onCreateOptionsMenu; while it is null no options
     * menu is shown.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that was paused without finishing; the next onCreate finishes
     * that instance so only one stays alive, and onDestroy clears the reference.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Tri-state cache: null until the first key-down, then whether activity_keypress exists, so
     * subExists runs at most once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The first creation in the process builds processBA from the application context and
        // records the display density; later creations take the else branch instead.
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "com.weldatia.app", "com.weldatia.app.contact_info");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
        }
        else if (previousOne != null) {
            Activity previous = previousOne.get();
            // The identity check keeps a new instance from finishing itself.
            if (previous != null && previous != this) {
                BA.LogInfo("Killing previous instance (contact_info).");
                previous.finish();
            }
        }
        processBA.runHook("oncreate", this, null);
        // Android requires requestFeature before setContentView and throws if it comes afterwards,
        // so this must stay ahead of the layout being set.
        getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        mostCurrent = this;
        // Clears the shared activity BA so nothing reaches the old instance's BA until
        // afterFirstLayout publishes the new one.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // wl is handed to startFromActivity; only when it returns true is the polling scheduled
        // here, 5 ms later.
        if (ServiceHelper.StarterHelper.startFromActivity(processBA, wl, false))
            BA.handler.postDelayed(wl, 5);
    }

    // Polls until the root layout has been measured, then finishes creating the activity.
    static class WaitForLayout implements Runnable {
        public void run() {
            if (afterFirstLayout)
                return;
            if (mostCurrent == null)
                return;
            // A width of 0 means the root has not been measured yet, so the runnable re-posts
            // itself every 5 ms until it has.
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
            // Fixes the root's layout params to the measured pixel size before any views are
            // added.
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
        }
    }

    /**
     * Finishes creation for the current instance only: builds activityBA and the activity wrapper,
     * runs the globals, raises activity_create and then the first activity_resume.
     */
    private void afterFirstLayout() {
        if (this != mostCurrent)
            return;
        activityBA = new BA(this, layout, processBA, "com.weldatia.app", "com.weldatia.app.contact_info");
        // Published as a weak reference, so the shared process BA does not keep this instance's BA
        // alive.
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst)
                processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "com.weldatia.app.contact_info", processBA, activityBA, _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Order matters: main's process globals come first, then this module's globals. Those
        // create _clv_contact and reset _check_cache, and _activity_create below dereferences
        // _clv_contact right after loading the layout.
        initializeProcessGlobals();
        initializeGlobals();

        BA.LogInfo("** Activity (contact_info) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        isFirst = false;
        // activity_create may have moved away, for example by finishing and starting another
        // screen. onPause then nulls mostCurrent, so the resume steps are skipped.
        if (this != mostCurrent)
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (contact_info) Resume **");
        // The first activity_resume of an instance is raised here, because onResume ran while
        // activityBA was still null and posted nothing.
        processBA.raiseEvent(null, "activity_resume");
        if (Build.VERSION.SDK_INT >= 11) {
            try {
                // invalidateOptionsMenu is called through reflection on API 11 and later, so menu
                // items added during creation appear; a failure is only logged.
                Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    
	/**
	 * Calls main.initializeProcessGlobals by reflection; any failure, such as a missing class or
	 * method, is rethrown unchecked and stops creation.
	 */
	public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    }
    
    /**
     * The class object that other screens store as their _referrer and pass to StartActivity to
     * come back here.
     */
    public static Class<?> getObject() {
		return contact_info.class;
	}
    @Override
	 public void addMenuItem(B4AMenuItem item) {
        // The list is created on the first added item, so a screen that adds none keeps it null.
        if (menuItems == null)
            menuItems = new ArrayList<B4AMenuItem>();
        menuItems.add(item);
    }
	@Override
	 public boolean onCreateOptionsMenu(Menu menu) {
	     super.onCreateOptionsMenu(menu);
	     try {
             // The action bar home button is enabled only when an activity_actionbarhomeclick sub
             // exists; a reflection failure is logged and the menu is still built.
             if (processBA.subExists("activity_actionbarhomeclick")) {
                 Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
    	    		 getClass().getMethod("getActionBar").invoke(this), true);
             }
         } catch (Exception e) {
         	e.printStackTrace();
         }
	     // A hook that returns true takes over menu creation entirely, and the stored items are
	     // skipped.
	     if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
             return true;
	     if (menuItems == null)
	    	 return false;
         for (B4AMenuItem bmi : menuItems) {
             MenuItem mi = menu.add(bmi.title);
             if (bmi.drawable != null)
            	 mi.setIcon(bmi.drawable);
             
             if (android.os.Build.VERSION.SDK_INT >= 11) {
            	 try {
	            	 if (bmi.addToBar) {
		                 // The value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, requested only for
		                 // items flagged addToBar.
		                 MenuItem.class.getMethod("setShowAsAction", int.class).invoke(
		                		 mi, 1);
	            	 }
            	 } catch (Exception e) {
                 	e.printStackTrace();
                 }
             }
             // The event name is lowercased with BA.cul, so the name "MenuItem" from _addmenuitem
             // raises menuitem_click, and the listener passes the item title as sender.
             mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
         }
         
	     return true;
	 }	 
	 @Override
	 public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the action bar home button; its event is raised and the selection
        // is consumed.
        if (item.getItemId() == android.R.id.home) {
        	processBA.raiseEvent(null, "activity_actionbarhomeclick");
        	return true;
        }
        else
        	return super.onOptionsItemSelected(item); 
	}
     @Override
     public boolean onPrepareOptionsMenu(Menu menu) {
         super.onPrepareOptionsMenu(menu);
         processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
         // Always returns true so the menu is shown, whatever the hook did.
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
       // The focus event is raised only when its sub exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
        @Override
		public boolean onMenuItemClick(MenuItem item) {
            // The menu item's title becomes the event sender, which _menuitem_click then uses as
            // its lookup key.
            processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
            return true;
        }
	}
     @Override
 	public boolean onKeyDown(int keyCode, KeyEvent event) {
    	 // The system default runs only when handleKeyDown did not consume the key.
    	 return handleKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
     }
    private boolean handleKeyDown(final int keyCode, final KeyEvent event) {
    	// A hook returning true consumes the key before any event is raised.
    	if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
   		 return true;
   	if (onKeySubExist == null)
   		 onKeySubExist = processBA.subExists("activity_keypress");
   	 if (onKeySubExist) {
   		 // On API 18 and later the Back key is reported handled at once, and the decision is
   		 // deferred to the next looper turn, where HandleKeyDelayed may still finish the activity.
   		 // Other keys are decided synchronously.
   		 if (keyCode == KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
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
   	return false;
   } 
	private class HandleKeyDelayed implements Runnable {
		int kc;
		@Override
		public void run() {
			runDirectly(kc);
		}
		/**
		 * Returns true when the key is consumed. A null result, meaning no value came back, counts
		 * as consumed, just like true. A false result for Back still finishes the activity. A
		 * false result for any other key leaves it to the system. With _activity_keypress below,
		 * Back and Menu return true and every other key returns false.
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
     @Override
 	public boolean onKeyUp(int keyCode, KeyEvent event) {
    	 // Mirrors key-down without deferral: a hook or an activity_keyup result of null or true
    	 // consumes the release, and otherwise the default runs.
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
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls return the newest one.
        this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
    }
    @Override 
	 public void onPause() {
		super.onPause();
        // A null _activity means afterFirstLayout never ran, so no create was raised and no pause
        // is raised either.
        if (_activity == null)
            return;
        Msgbox.dismiss(true);
        // isFinishing becomes the userclosed argument: it is true when finish was called, false
        // when the system is only pausing the screen.
        BA.LogInfo("** Activity (contact_info) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // Nulling mostCurrent makes any queued ResumeMessage or WaitForLayout for this instance do
        // nothing.
        mostCurrent = null;

        // Only an instance left alive is remembered, so the next onCreate can finish it.
        if (!activityBA.activity.isFinishing()) {
            previousOne = new WeakReference<Activity>(this);
        }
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
        // mostCurrent is set before the resume message is built, so the message captures this
        // instance.
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
            // The resume event is posted rather than raised here, so it runs after onResume
            // returns, and only if the instance is still current.
            ResumeMessage rm = new ResumeMessage(mostCurrent);
            BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			// Drops the resume when a pause has nulled mostCurrent or another instance has taken
			// over since it was posted.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (contact_info) Resume **");
            processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	 @Override
	protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
        // The result goes to processBA first; the hook receives only the two codes, not the data
        // intent.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	 }
     /**
      * Raises the globals event, which _globals answers, on every instance creation.
      */
     private static void initializeGlobals() {
		 processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    @Override
    public void onRequestPermissionsResult(int requestCode,
    		String permissions[], int[] grantResults) {
        // Each permission is raised as its own activity_permissionresult event. A grant result of
        // 0, PackageManager.PERMISSION_GRANTED, is reported as true and any other value as false.
        // The loop assumes both arrays are the same length.
        for (int i = 0;i < permissions.length;i++) {
        	Object[] o;
        	if (grantResults[i] == 0)
        		o = new Object[] {permissions[i], true};
        	else
        		o = new Object[] {permissions[i], false};
        	processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * The screen to start when Back is pressed here. Other screens set it to their own class before
 * starting this one, just as this file sets _context_menu._referrer and others to getObject().
 */
public static Object _referrer = null;
/**
 * When true, _executeremotequery first tries the stored response for the job; it is set by the
 * first failure and reset only by _globals.
 */
public static boolean _check_cache = false;
/**
 * Created anew by _globals on every instance creation, then positioned by _activity_create and
 * filled by _jobdone.
 */
public com.weldatia.app.customlistview _clv_contact = null;
/**
 * Module references reached through mostCurrent. This file reads urls, colors and sizes from
 * _settings, calls helpers on _functions, and writes the _referrer fields of main, context_menu,
 * activity_search, basket and iconnection_error.
 */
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
 * Builds the static part of the screen: layout, background, title, list bounds, a header panel at
 * the top and a footer panel near the bottom. Data arrives later, when activity_resume calls
 * _populate_clv.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.objects.collections.Map _headeroptions = null;
anywheresoftware.b4a.objects.PanelWrapper _pnlheader = null;
anywheresoftware.b4a.objects.PanelWrapper _pnlfooter = null;
mostCurrent._activity.LoadLayout("layout_contact_info",mostCurrent.activityBA);
// back.jpg from assets is loaded at the full screen size without keeping its aspect ratio, so it
// stretches to fill the activity.
mostCurrent._activity.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"back.jpg",anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.False).getObject()));
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("\u0627\u0637\u0644\u0627\u0639\u0627\u062a \u062a\u0645\u0627\u0633"));
// The list spans 10% to 90% of the height and 1% to 99% of the width; on a 1000 x 600 px screen
// that gives top 100, height 800, left 6 and width 588.
mostCurrent._clv_contact._asview().setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (80),mostCurrent.activityBA));
mostCurrent._clv_contact._asview().setWidth((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (98),mostCurrent.activityBA)));
mostCurrent._clv_contact._asview().setLeft((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (1),mostCurrent.activityBA)));
mostCurrent._clv_contact._asview().setTop((int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),mostCurrent.activityBA)));
// Alpha 100 of 255 over white makes the list background a translucent white.
mostCurrent._clv_contact._asview().setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (100),(int) (255),(int) (255),(int) (255)));
_headeroptions = new anywheresoftware.b4a.objects.collections.Map();
_headeroptions.Initialize();
// The header caption is settings' page pre-title followed by the same fixed string used for the
// activity title.
_headeroptions.Put((Object)("caption"),(Object)(mostCurrent._settings._application_pagepretitle+"\u0627\u0637\u0644\u0627\u0639\u0627\u062a \u062a\u0645\u0627\u0633"));
_pnlheader = mostCurrent._functions._createactionbar(mostCurrent.activityBA,_headeroptions);
mostCurrent._activity.AddView((android.view.View)(_pnlheader.getObject()),(int) (0),(int) (0),_pnlheader.getWidth(),_pnlheader.getHeight());
// The footer builder receives a Map wrapper around Null instead of an initialized map of options.
_pnlfooter = mostCurrent._functions._createfooter(mostCurrent.activityBA,(anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(),(anywheresoftware.b4a.objects.collections.Map.MyMap)(anywheresoftware.b4a.keywords.Common.Null)));
// The footer starts at 91% of the height, just below the list's bottom edge at 90%; it is 910 px
// on a 1000 px screen.
mostCurrent._activity.AddView((android.view.View)(_pnlfooter.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (91),mostCurrent.activityBA),_pnlfooter.getWidth(),_pnlfooter.getHeight());
return "";
}
/**
 * Back finishes and opens _referrer; Menu finishes and opens the context menu with this class as
 * its referrer. Both return true, and every other key returns false, which leaves that key to the
 * system.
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
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
// Every resume reloads the contact data from scratch, not only the first one.
_populate_clv();
return "";
}
/**
 * Registers an options menu item whose full item map is remembered under its caption in the
 * activity tag, so _menuitem_click can find it later from the caption alone.
 */
public static String  _addmenuitem(anywheresoftware.b4a.objects.collections.Map _item,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _icon) throws Exception{
anywheresoftware.b4a.objects.collections.Map _menutags = null;
_menutags = new anywheresoftware.b4a.objects.collections.Map();
_menutags.Initialize();
// The tag is read back as a map; when nothing initialized is stored there yet, a fresh map is
// started.
_menutags.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(mostCurrent._activity.getTag()));
if (_menutags.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_menutags.Initialize();
 };
// The caption is the key, so a second item with the same caption replaces the first item's stored
// map.
_menutags.Put(_item.Get((Object)("caption")),(Object)(_item.getObject()));
mostCurrent._activity.setTag((Object)(_menutags.getObject()));
// Without an icon a plain item is added. With one, AddMenuItem3 attaches the bitmap and passes
// True to request action bar placement. Both use the event name MenuItem.
if (_icon== null) { 
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence(_item.Get((Object)("caption"))),"MenuItem");
 }else {
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence(_item.Get((Object)("caption"))),"MenuItem",(android.graphics.Bitmap)(_icon.getObject()),anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
public static String  _btnbrowse_click() throws Exception{
anywheresoftware.b4a.phone.Phone.PhoneIntents _p = null;
_p = new anywheresoftware.b4a.phone.Phone.PhoneIntents();
// Opens settings' _main_url through a browser intent without finishing this screen.
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_p.OpenBrowser(mostCurrent._settings._main_url)));
return "";
}
public static String  _btncontact_click() throws Exception{
return "";
}
public static String  _btnhome_click() throws Exception{
// Records this class as main's _referrer before finishing and starting main.
mostCurrent._main._referrer = getObject();
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._main.getObject()));
return "";
}
public static String  _btnlogin_click() throws Exception{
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
public static String  _clv_contact_itemclick(int _index,Object _value) throws Exception{
return "";
}
/**
 * Starts an HTTP job named jobname that posts qry to settings' _api_url plus page. The job name is
 * also the cache key and the selector that _jobdone switches on.
 */
public static String  _executeremotequery(String _qry,String _jobname,String _page) throws Exception{
httpjob _job1 = null;
String _cacheresult = "";
_job1 = new httpjob();
// This class is passed as the job's target, so the finished job comes back to this module's
// _jobdone.
_job1._initialize(processBA,_jobname,getObject());
if (_check_cache) { 
// The string "unset" returned by read_job is treated as meaning nothing is stored for this job
// name.
_cacheresult = mostCurrent._functions._read_job(mostCurrent.activityBA,_jobname);
// A cached response is handed straight to jobdone instead of hitting the network.
if ((_cacheresult).equals("unset") == false) { 
_job1._success = anywheresoftware.b4a.keywords.Common.True;
_job1._tag = (Object)(_cacheresult);
_jobdone(_job1);
return "";
 };
 };
// The tag "unset" marks a network job, which lets _jobdone tell a fresh response, which it saves,
// from a cached one, which is carried in the tag.
_job1._tag = (Object)("unset");
// The query travels as the POST body; _populate_clv passes page "read.php", so the url is _api_url
// + "read.php".
_job1._poststring(mostCurrent._settings._api_url+_page,_qry);
return "";
}
/**
 * Runs on each instance creation before activity_create: it gives the screen a fresh list object
 * and makes the first load go to the network.
 */
public static String  _globals() throws Exception{
mostCurrent._clv_contact = new com.weldatia.app.customlistview();
_check_cache = anywheresoftware.b4a.keywords.Common.False;
return "";
}
/**
 * Handles a finished job. On success it parses the JSON array into a ckey-to-cval map, builds the
 * details panel and the social button row, adds both to the list and shows it. On failure it
 * either retries once or moves to the connection error screen.
 */
public static String  _jobdone(httpjob _job1) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.List _mylist = null;
int _i = 0;
anywheresoftware.b4a.objects.collections.Map _themap = null;
anywheresoftware.b4a.objects.collections.Map _co_info = null;
String _val = "";
anywheresoftware.b4a.objects.LabelWrapper _phonekeylbl = null;
anywheresoftware.b4a.objects.LabelWrapper _phonevaluelbl = null;
anywheresoftware.b4a.objects.LabelWrapper _mobilekeylbl = null;
anywheresoftware.b4a.objects.LabelWrapper _mobilevaluelbl = null;
anywheresoftware.b4a.objects.LabelWrapper _titlekeylbl = null;
anywheresoftware.b4a.objects.LabelWrapper _titlevaluelbl = null;
anywheresoftware.b4a.objects.LabelWrapper _emailkeylbl = null;
anywheresoftware.b4a.objects.LabelWrapper _emailvaluelbl = null;
anywheresoftware.b4a.objects.LabelWrapper _addresskeylbl = null;
anywheresoftware.b4a.objects.LabelWrapper _addressvaluelbl = null;
anywheresoftware.b4a.objects.LabelWrapper _websitekeylbl = null;
anywheresoftware.b4a.objects.LabelWrapper _websitevaluelbl = null;
int _rowheight = 0;
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.PanelWrapper _pnl2 = null;
anywheresoftware.b4a.objects.ButtonWrapper _btntelegram = null;
anywheresoftware.b4a.objects.ButtonWrapper _btngplus = null;
anywheresoftware.b4a.objects.ButtonWrapper _btninstagram = null;
anywheresoftware.b4a.objects.ButtonWrapper _btntwitter = null;
anywheresoftware.b4a.objects.ButtonWrapper _btnyoutube = null;
String _response = "";
String _telegram = "";
String _gplus = "";
String _insta = "";
String _twitter = "";
String _youtube = "";
int _imgsize = 0;
int _imgtop = 0;
int _slot = 0;
int _twitterleft = 0;
if (_job1._success) { 
_response = "";
// A network response is stored under the job name with update_job, so a later retry through the
// cache can replay it.
if ((_job1._tag).equals((Object)("unset"))) { 
_response = _job1._getstring();
mostCurrent._functions._update_job(mostCurrent.activityBA,_job1._jobname,_response);
anywheresoftware.b4a.keywords.Common.Log("result from network : "+_response);
 }else {
_response = BA.ObjectToString(_job1._tag);
anywheresoftware.b4a.keywords.Common.Log("result from cache: "+_response);
 };
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(_response);
// switchObjectToInt returns 0 only for "contact_info"; any other job name matches no case and
// reaches only the release at the end.
switch (BA.switchObjectToInt(_job1._jobname,"contact_info")) {
case 0: {
_mylist = new anywheresoftware.b4a.objects.collections.List();
_mylist = _parser.NextArray();
_i = 0;
// Collects the ckey -> cval rows into one lookup map.
_themap = new anywheresoftware.b4a.objects.collections.Map();
_themap.Initialize();
{
final int step13 = 1;
// An empty array gives a limit of -1, so the loop never runs and every label lookup below reads
// from an empty map.
final int limit13 = (int) (_mylist.getSize()-1);
_i = (int) (0) ;
for (;(step13 > 0 && _i <= limit13) || (step13 < 0 && _i >= limit13) ;_i = ((int)(0 + _i + step13))  ) {
_co_info = new anywheresoftware.b4a.objects.collections.Map();
_co_info.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_mylist.Get(_i)));
_val = BA.ObjectToString(_co_info.Get((Object)("cval")));
// Every occurrence of the text null, even inside a longer value, becomes ---; for example, the
// value "null" is shown as "---".
_val = _val.replace("null","---");
_themap.Put(_co_info.Get((Object)("ckey")),(Object)(_val));
 }
};
_phonekeylbl = new anywheresoftware.b4a.objects.LabelWrapper();
_phonekeylbl.Initialize(mostCurrent.activityBA,"");
_phonekeylbl.setText(BA.ObjectToCharSequence("\u0634\u0645\u0627\u0631\u0647 \u062a\u0644\u0641\u0646 : "));
_phonekeylbl.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
// The colors are stored as numeric strings, parsed as double and cast to int; "-1" becomes -1. A
// non-numeric setting throws NumberFormatException and stops the build.
_phonekeylbl.setTextColor((int) (Double.parseDouble(mostCurrent._settings._detailkeycolor)));
_phonekeylbl.setColor(mostCurrent._settings._detailrowbackcolor);
_phonekeylbl.setTextSize(mostCurrent._settings._detailtextsize);
_phonekeylbl.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),mostCurrent.activityBA));
_phonekeylbl.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (35),mostCurrent.activityBA));
_phonevaluelbl = new anywheresoftware.b4a.objects.LabelWrapper();
// Only this value label gets an event name, so tapping the phone value is the only label tap that
// raises an event, lblphonevalue_click.
_phonevaluelbl.Initialize(mostCurrent.activityBA,"lblPhoneValue");
// Each value label shows the map entry under a fixed ckey that carries the queried prefix.
_phonevaluelbl.setText(BA.ObjectToCharSequence(_themap.Get((Object)("*(:)co(:)tel"))));
_phonevaluelbl.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_phonevaluelbl.setTextColor((int) (Double.parseDouble(mostCurrent._settings._detailvaluecolor)));
_phonevaluelbl.setTextSize(mostCurrent._settings._detailtextsize);
_phonevaluelbl.setColor(mostCurrent._settings._detailrowbackcolor);
_phonevaluelbl.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),mostCurrent.activityBA));
_phonevaluelbl.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (65),mostCurrent.activityBA));
_mobilekeylbl = new anywheresoftware.b4a.objects.LabelWrapper();
_mobilekeylbl.Initialize(mostCurrent.activityBA,"");
_mobilekeylbl.setText(BA.ObjectToCharSequence("\u0634\u0645\u0627\u0631\u0647 \u0647\u0645\u0631\u0627\u0647 : "));
_mobilekeylbl.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
_mobilekeylbl.setTextColor((int) (Double.parseDouble(mostCurrent._settings._detailkeycolor)));
_mobilekeylbl.setTextSize(mostCurrent._settings._detailtextsize);
// Background colors alternate in display order: title, phone and email rows use
// detailrowbackcolor; address, mobile and website rows use detailrow2backcolor.
_mobilekeylbl.setColor(mostCurrent._settings._detailrow2backcolor);
_mobilekeylbl.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),mostCurrent.activityBA));
_mobilekeylbl.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (35),mostCurrent.activityBA));
_mobilevaluelbl = new anywheresoftware.b4a.objects.LabelWrapper();
_mobilevaluelbl.Initialize(mostCurrent.activityBA,"");
_mobilevaluelbl.setText(BA.ObjectToCharSequence(_themap.Get((Object)("*(:)co(:)mobile"))));
_mobilevaluelbl.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_mobilevaluelbl.setTextColor((int) (Double.parseDouble(mostCurrent._settings._detailvaluecolor)));
_mobilevaluelbl.setTextSize(mostCurrent._settings._detailtextsize);
_mobilevaluelbl.setColor(mostCurrent._settings._detailrow2backcolor);
_mobilevaluelbl.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),mostCurrent.activityBA));
_mobilevaluelbl.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (65),mostCurrent.activityBA));
_titlekeylbl = new anywheresoftware.b4a.objects.LabelWrapper();
_titlekeylbl.Initialize(mostCurrent.activityBA,"");
_titlekeylbl.setText(BA.ObjectToCharSequence("\u0639\u0646\u0648\u0627\u0646 : "));
_titlekeylbl.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
_titlekeylbl.setTextColor((int) (Double.parseDouble(mostCurrent._settings._detailkeycolor)));
_titlekeylbl.setTextSize(mostCurrent._settings._detailtextsize);
_titlekeylbl.setColor(mostCurrent._settings._detailrowbackcolor);
_titlekeylbl.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),mostCurrent.activityBA));
_titlekeylbl.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (35),mostCurrent.activityBA));
_titlevaluelbl = new anywheresoftware.b4a.objects.LabelWrapper();
_titlevaluelbl.Initialize(mostCurrent.activityBA,"");
_titlevaluelbl.setText(BA.ObjectToCharSequence(_themap.Get((Object)("*(:)co(:)name"))));
_titlevaluelbl.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_titlevaluelbl.setTextColor((int) (Double.parseDouble(mostCurrent._settings._detailvaluecolor)));
_titlevaluelbl.setTextSize(mostCurrent._settings._detailtextsize);
_titlevaluelbl.setColor(mostCurrent._settings._detailrowbackcolor);
_titlevaluelbl.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),mostCurrent.activityBA));
_titlevaluelbl.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (65),mostCurrent.activityBA));
_emailkeylbl = new anywheresoftware.b4a.objects.LabelWrapper();
_emailkeylbl.Initialize(mostCurrent.activityBA,"");
_emailkeylbl.setText(BA.ObjectToCharSequence("\u0627\u06cc\u0645\u06cc\u0644 : "));
_emailkeylbl.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
_emailkeylbl.setTextColor((int) (Double.parseDouble(mostCurrent._settings._detailkeycolor)));
_emailkeylbl.setTextSize(mostCurrent._settings._detailtextsize);
_emailkeylbl.setColor(mostCurrent._settings._detailrowbackcolor);
_emailkeylbl.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),mostCurrent.activityBA));
_emailkeylbl.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (35),mostCurrent.activityBA));
_emailvaluelbl = new anywheresoftware.b4a.objects.LabelWrapper();
_emailvaluelbl.Initialize(mostCurrent.activityBA,"");
_emailvaluelbl.setText(BA.ObjectToCharSequence(_themap.Get((Object)("*(:)co(:)email"))));
_emailvaluelbl.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_emailvaluelbl.setTextColor((int) (Double.parseDouble(mostCurrent._settings._detailvaluecolor)));
_emailvaluelbl.setTextSize(mostCurrent._settings._detailtextsize);
_emailvaluelbl.setColor(mostCurrent._settings._detailrowbackcolor);
_emailvaluelbl.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),mostCurrent.activityBA));
_emailvaluelbl.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (65),mostCurrent.activityBA));
_addresskeylbl = new anywheresoftware.b4a.objects.LabelWrapper();
_addresskeylbl.Initialize(mostCurrent.activityBA,"");
_addresskeylbl.setText(BA.ObjectToCharSequence("\u0622\u062f\u0631\u0633 : "));
_addresskeylbl.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
_addresskeylbl.setTextColor((int) (Double.parseDouble(mostCurrent._settings._detailkeycolor)));
_addresskeylbl.setTextSize(mostCurrent._settings._detailtextsize);
_addresskeylbl.setColor(mostCurrent._settings._detailrow2backcolor);
_addresskeylbl.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),mostCurrent.activityBA));
_addresskeylbl.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (35),mostCurrent.activityBA));
_addressvaluelbl = new anywheresoftware.b4a.objects.LabelWrapper();
_addressvaluelbl.Initialize(mostCurrent.activityBA,"");
_addressvaluelbl.setText(BA.ObjectToCharSequence(_themap.Get((Object)("*(:)co(:)address"))));
_addressvaluelbl.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_addressvaluelbl.setTextColor((int) (Double.parseDouble(mostCurrent._settings._detailvaluecolor)));
_addressvaluelbl.setTextSize(mostCurrent._settings._detailtextsize);
_addressvaluelbl.setColor(mostCurrent._settings._detailrow2backcolor);
_addressvaluelbl.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),mostCurrent.activityBA));
_addressvaluelbl.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (65),mostCurrent.activityBA));
_websitekeylbl = new anywheresoftware.b4a.objects.LabelWrapper();
_websitekeylbl.Initialize(mostCurrent.activityBA,"");
_websitekeylbl.setText(BA.ObjectToCharSequence("\u0648\u0628\u0633\u0627\u06cc\u062a : "));
_websitekeylbl.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
_websitekeylbl.setTextColor((int) (Double.parseDouble(mostCurrent._settings._detailkeycolor)));
_websitekeylbl.setTextSize(mostCurrent._settings._detailtextsize);
_websitekeylbl.setColor(mostCurrent._settings._detailrow2backcolor);
_websitekeylbl.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),mostCurrent.activityBA));
_websitekeylbl.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (35),mostCurrent.activityBA));
_websitevaluelbl = new anywheresoftware.b4a.objects.LabelWrapper();
_websitevaluelbl.Initialize(mostCurrent.activityBA,"");
_websitevaluelbl.setText(BA.ObjectToCharSequence(_themap.Get((Object)("*(:)co(:)website"))));
_websitevaluelbl.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_websitevaluelbl.setTextColor((int) (Double.parseDouble(mostCurrent._settings._detailvaluecolor)));
_websitevaluelbl.setTextSize(mostCurrent._settings._detailtextsize);
_websitevaluelbl.setColor(mostCurrent._settings._detailrow2backcolor);
_websitevaluelbl.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),mostCurrent.activityBA));
_websitevaluelbl.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (65),mostCurrent.activityBA));
// The row height equals each label's height, 10% of the screen: 100 px on a 1000 px screen, which
// makes the details panel 600 px tall.
_rowheight = anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),mostCurrent.activityBA);
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl.Initialize(mostCurrent.activityBA,"pnl1");
// Alpha 0 makes the details panel fully transparent, so only the label colors show.
_pnl.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (0),(int) (255),(int) (255),(int) (255)));
_pnl.setHeight((int) (_rowheight*6));
// Each row: value on the left 65%, caption on the right 35%.
_pnl.AddView((android.view.View)(_titlevaluelbl.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (65),mostCurrent.activityBA),_titlevaluelbl.getHeight());
_pnl.AddView((android.view.View)(_titlekeylbl.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (65),mostCurrent.activityBA),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (35),mostCurrent.activityBA),_titlekeylbl.getHeight());
_pnl.AddView((android.view.View)(_addressvaluelbl.getObject()),(int) (0),(int) (_rowheight),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (65),mostCurrent.activityBA),_addressvaluelbl.getHeight());
_pnl.AddView((android.view.View)(_addresskeylbl.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (65),mostCurrent.activityBA),(int) (_rowheight),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (35),mostCurrent.activityBA),_addresskeylbl.getHeight());
_pnl.AddView((android.view.View)(_phonevaluelbl.getObject()),(int) (0),(int) (_rowheight*2),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (65),mostCurrent.activityBA),_phonevaluelbl.getHeight());
_pnl.AddView((android.view.View)(_phonekeylbl.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (65),mostCurrent.activityBA),(int) (_rowheight*2),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (35),mostCurrent.activityBA),_phonekeylbl.getHeight());
_pnl.AddView((android.view.View)(_mobilevaluelbl.getObject()),(int) (0),(int) (_rowheight*3),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (65),mostCurrent.activityBA),_mobilevaluelbl.getHeight());
_pnl.AddView((android.view.View)(_mobilekeylbl.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (65),mostCurrent.activityBA),(int) (_rowheight*3),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (35),mostCurrent.activityBA),_mobilekeylbl.getHeight());
_pnl.AddView((android.view.View)(_emailvaluelbl.getObject()),(int) (0),(int) (_rowheight*4),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (65),mostCurrent.activityBA),_emailvaluelbl.getHeight());
_pnl.AddView((android.view.View)(_emailkeylbl.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (65),mostCurrent.activityBA),(int) (_rowheight*4),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (35),mostCurrent.activityBA),_emailkeylbl.getHeight());
_pnl.AddView((android.view.View)(_websitevaluelbl.getObject()),(int) (0),(int) (_rowheight*5),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (65),mostCurrent.activityBA),_websitevaluelbl.getHeight());
_pnl.AddView((android.view.View)(_websitekeylbl.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (65),mostCurrent.activityBA),(int) (_rowheight*5),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (35),mostCurrent.activityBA),_websitekeylbl.getHeight());
// Icons are 6% of the height with a 1% margin, and the row is icon plus two margins: 60 + 2 x 10 =
// 80 px on a 1000 px screen.
_imgsize = anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (6),mostCurrent.activityBA);
_imgtop = anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),mostCurrent.activityBA);
_pnl2 = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl2.Initialize(mostCurrent.activityBA,"pnl2");
_pnl2.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (60),(int) (255),(int) (255),(int) (255)));
_pnl2.setHeight((int) (_imgsize+_imgtop*2));
// Social links shorter than 6 characters are treated as empty and get no button.
_telegram = BA.ObjectToString(_themap.Get((Object)("*(:)co(:)telegram")));
if (_telegram.length()>5) { 
_btntelegram = new anywheresoftware.b4a.objects.ButtonWrapper();
// Every social button shares the event name social_image; the single handler tells them apart by
// the link stored in each tag.
_btntelegram.Initialize(mostCurrent.activityBA,"social_image");
_btntelegram.setHeight(_imgsize);
_btntelegram.setTag((Object)(_telegram));
_btntelegram.setWidth(_imgsize);
_btntelegram.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"telegram.png",_imgsize,_imgsize).getObject()));
_pnl2.AddView((android.view.View)(_btntelegram.getObject()),(int) (_imgsize*2),_imgtop,_imgsize,_imgsize);
// slot counts icon widths and advances by 2 per shown button, leaving one icon-width gap between
// buttons. With all five links present, with a 60 px icon, the lefts are 120, 240, 360, 480 and
// 600. When the first link is missing, slot starts at 0, so the next shown button still lands at
// 120.
_slot = (int) (2);
 }else {
_slot = (int) (0);
 };
_gplus = BA.ObjectToString(_themap.Get((Object)("*(:)co(:)gplus")));
if (_gplus.length()>5) { 
_btngplus = new anywheresoftware.b4a.objects.ButtonWrapper();
_btngplus.Initialize(mostCurrent.activityBA,"social_image");
_btngplus.setHeight(_imgsize);
_btngplus.setTag((Object)(_gplus));
_btngplus.setWidth(_imgsize);
_btngplus.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"gplus.png",_imgsize,_imgsize).getObject()));
_slot = (int) (_slot+2);
_pnl2.AddView((android.view.View)(_btngplus.getObject()),(int) (_imgsize*_slot),_imgtop,_imgsize,_imgsize);
 };
_insta = BA.ObjectToString(_themap.Get((Object)("*(:)co(:)instagram")));
if (_insta.length()>5) { 
_btninstagram = new anywheresoftware.b4a.objects.ButtonWrapper();
_btninstagram.Initialize(mostCurrent.activityBA,"social_image");
_btninstagram.setHeight(_imgsize);
_btninstagram.setTag((Object)(_insta));
_btninstagram.setWidth(_imgsize);
_btninstagram.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"instagram.png",_imgsize,_imgsize).getObject()));
_slot = (int) (_slot+2);
_pnl2.AddView((android.view.View)(_btninstagram.getObject()),(int) (_imgsize*_slot),_imgtop,_imgsize,_imgsize);
 };
_twitter = BA.ObjectToString(_themap.Get((Object)("*(:)co(:)twitter")));
if (_twitter.length()>5) { 
_btntwitter = new anywheresoftware.b4a.objects.ButtonWrapper();
_btntwitter.Initialize(mostCurrent.activityBA,"social_image");
_btntwitter.setTag((Object)(_twitter));
_btntwitter.setHeight(_imgsize);
_btntwitter.setWidth(_imgsize);
_btntwitter.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"twitter.png",_imgsize,_imgsize).getObject()));
_slot = (int) (_slot+2);
_twitterleft = (int) (_imgsize*_slot);
_pnl2.AddView((android.view.View)(_btntwitter.getObject()),_twitterleft,_imgtop,_imgsize,_imgsize);
 };
_youtube = BA.ObjectToString(_themap.Get((Object)("*(:)co(:)youtube")));
if (_youtube.length()>5) { 
_btnyoutube = new anywheresoftware.b4a.objects.ButtonWrapper();
_btnyoutube.Initialize(mostCurrent.activityBA,"social_image");
_btnyoutube.setTag((Object)(_youtube));
_btnyoutube.setHeight(_imgsize);
_btnyoutube.setWidth(_imgsize);
_btnyoutube.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"youtube.png",_imgsize,_imgsize).getObject()));
// The last button is placed at slot plus 2 without storing the new slot, since no button follows
// it.
_pnl2.AddView((android.view.View)(_btnyoutube.getObject()),(int) (_imgsize*(_slot+2)),_imgtop,_imgsize,_imgsize);
 };
// The details panel goes in first and the social row second, each added with its own height.
mostCurrent._clv_contact._add(_pnl,_pnl.getHeight(),"");
mostCurrent._clv_contact._add(_pnl2,_pnl2.getHeight(),"");
// The progress dialog is hidden and the list faded in over 1000 ms only on this success path.
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
mostCurrent._clv_contact._asview().SetVisibleAnimated((int) (1000),anywheresoftware.b4a.keywords.Common.True);
 break; }
}
;
 }else {
// On the first failure retry once, from the cache when it holds this job; on a second failure show the connection error screen.
if (_check_cache==anywheresoftware.b4a.keywords.Common.False) { 
// The flag is set before retrying so a second failure takes the error branch. It stays true
// afterwards, so later resumes try the cache first until _globals resets it.
_check_cache = anywheresoftware.b4a.keywords.Common.True;
// The retry repeats the exact query of _populate_clv; the early return skips the release, since a
// new job is now running.
_executeremotequery("SELECT * FROM `setting` where `ckey` like '*(:)co(:)%' ","contact_info","read.php");
return "";
 }else {
// Both this class and this screen's own _referrer are passed on, so the error screen knows where
// it came from and what came before that.
mostCurrent._activity.Finish();
mostCurrent._iconnection_error._referrer = getObject();
mostCurrent._iconnection_error._old_referrer = _referrer;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._iconnection_error.getObject()));
 };
 };
// Reached after a success or the second failure; the first-failure retry path returns before this
// release.
_job1._release();
return "";
}
/**
 * The sender is the tapped phone value label, and its displayed text is passed to
 * _functions._call.
 */
public static String  _lblphonevalue_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.setObject((android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
mostCurrent._functions._call(mostCurrent.activityBA,_lbl.getText());
return "";
}
/**
 * The sender is the tapped item's title, set by B4AMenuItemsClickListener. It keys into the
 * caption map that _addmenuitem stored in the activity tag, and the matching item map goes to
 * handlemenubytype along with this class.
 */
public static String  _menuitem_click() throws Exception{
anywheresoftware.b4a.objects.collections.Map _mnutags = null;
String _key = "";
_mnutags = new anywheresoftware.b4a.objects.collections.Map();
_mnutags.Initialize();
_mnutags.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(mostCurrent._activity.getTag()));
_key = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA));
mostCurrent._functions._handlemenubytype(mostCurrent.activityBA,(anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(),(anywheresoftware.b4a.objects.collections.Map.MyMap)(_mnutags.Get((Object)(_key)))),getObject());
return "";
}
/**
 * Hides the list, shows a progress dialog and empties the list through _clear before querying.
 * _jobdone hides the dialog and shows the list again only when the response parses and builds.
 */
public static String  _populate_clv() throws Exception{
mostCurrent._clv_contact._asview().setVisible(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("\u0644\u0637\u0641\u0627 \u0635\u0628\u0631 \u0646\u0645\u0627\u06cc\u06cc\u062f"));
mostCurrent._clv_contact._clear();
_executeremotequery("SELECT * FROM `setting` where `ckey` like '*(:)co(:)%' ","contact_info","read.php");
return "";
}
public static String  _process_globals() throws Exception{
// Gives _referrer a plain Object until another screen stores its class there.
_referrer = new Object();
return "";
}
/**
 * Each social button's tag holds the raw link text it was built from, and the tap opens it through
 * a browser intent.
 */
public static String  _social_image_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _btni = null;
anywheresoftware.b4a.phone.Phone.PhoneIntents _p = null;
_btni = new anywheresoftware.b4a.objects.ButtonWrapper();
_btni.setObject((android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_p = new anywheresoftware.b4a.phone.Phone.PhoneIntents();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_p.OpenBrowser(BA.ObjectToString(_btni.getTag()))));
return "";
}
}
