/*
 * Runs the shopping basket screen as an Android Activity that hosts the B4A runtime and forwards
 * lifecycle, menu, key and permission callbacks to the static underscore handlers as named events
 * such as "activity_create" and "activity_keypress". Creation has two stages. onCreate builds the
 * BALayout, WaitForLayout polls until it has a width, and afterFirstLayout then builds activityBA,
 * runs the globals and raises activity_create, which lays out the screen and draws every entry of
 * the static _lst_basket. That list, processBA and mostCurrent are static, so they outlive single
 * instances. The quantity and remove buttons edit the list's item maps in place, then redraw
 * through _load_basket and recompute the total label through _update_total_price.
 */
package com.weldatia.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class basket extends Activity implements B4AActivity{
	/**
	 * Instance that currently owns the screen. It is set in onCreate and onResume and cleared in
	 * onPause, and the static handlers reach every widget through it, so they depend on it being
	 * non-null.
	 */
	public static basket mostCurrent;
	/**
	 * False from each onCreate until WaitForLayout has seen a measured layout. It stops the
	 * polling runnable from running afterFirstLayout twice.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create has been raised in this process, then false. It is
	 * passed to the create handler as _firsttime.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide runtime object, built once by the first onCreate that finds it null and reused
	 * by every later instance.
	 */
	public static BA processBA;
	/**
	 * Per-instance runtime object tied to the layout. It stays null until afterFirstLayout runs,
	 * which is what onResume tests to tell the first resume from later ones.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Created on the first addMenuItem call, so null means no menu items were added.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing. The next onCreate finishes it
     * so that only one basket screen stays alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Caches whether an activity_keypress handler exists: null means not looked up yet.
     * onKeyUpSubExist plays the same role for activity_keyup.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the first creation in a process builds processBA, loads its handler subs and
        // records the screen density used for scaling.
        if (processBA == null) {
		    processBA = new BA(this.getApplicationContext(), null, null, "com.weldatia.app", "com.weldatia.app.basket");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			// A later creation finishes the earlier paused instance, unless it is gone or is this
			// same object.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (basket).");
				p.finish();
			}
		}
        processBA.runHook("oncreate", this, null);
        // Android requires requestFeature before setContentView, so the title-bar removal must
        // stay ahead of the content setup below.
        getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN, android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mostCurrent = this;
        // Drops the shared pointer to the old activity runtime until afterFirstLayout installs the
        // new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset so that the WaitForLayout started below does its work for this new instance.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // WaitForLayout is posted 5 ms later only when startFromActivity returns true; with false,
        // this method does not post it.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
	}
	/**
	 * Polls on the main handler every 5 ms until the layout has a width. It then pins the layout
	 * params to the measured size and hands over to afterFirstLayout once.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			// Stops when the work is already done or no instance is current, for example after
			// onPause cleared mostCurrent.
			if (afterFirstLayout || mostCurrent == null)
				return;
            // A width of 0 means the layout has not been measured yet, so the runnable posts
            // itself again instead of reading sizes.
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
			// Fixes the layout params to the measured pixel size so that the percentage-based
			// sizing in the handlers works from stable dimensions.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
    /**
     * Second stage of creation. It builds the activity runtime, runs the process and activity
     * globals, raises activity_create and then activity_resume, and finally refreshes the options
     * menu.
     */
    private void afterFirstLayout() {
        // A stale instance that is no longer current does nothing here.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.weldatia.app", "com.weldatia.app.basket");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets the runtime's view id counter before this instance creates its views.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Shell mode only: raises SHELL on the first run and CREATE with the runtime objects, then
        // reinitializes the activity wrapper for the shell.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.weldatia.app.basket", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals run before the per-activity globals, and both run before
        // activity_create, because _activity_create uses the wrappers that _globals creates.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (basket) Create, isFirst = " + isFirst + " **");
        // Dispatches to _activity_create with isFirst, which is cleared right after so later
        // instances get false.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Checked again because activity_create can lead to onPause, which sets mostCurrent to
		// null, and resume must then not be raised for this instance.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (basket) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later, invalidateOptionsMenu is called by reflection so that the menu is
        // rebuilt after creation; any reflection failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
                

    }
	/**
	 * Queues a menu item for onCreateOptionsMenu, creating the list on first use; duplicates are
	 * kept.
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
            // The action bar home button is enabled by reflection only when an
            // activity_actionbarhomeclick handler exists; errors are printed and ignored.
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
		// Each queued item becomes one menu entry with its title, optional icon and, on API 11 and
		// later, the action-bar flag when addToBar is set.
		for (final B4AMenuItem bmi : menuItems) {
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
			// The event name is lower-cased with the runtime's locale, so a click raises
			// "<name>_click" in lower case.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The action bar home button raises activity_actionbarhomeclick; every other item goes to the
    // default handling.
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
       // Raised only when a matching handler exists, passing the new focus state.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises "<eventName>_click" with the item title as sender and always reports the click as
	 * handled.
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
     * The class object stored as _referrer by other screens so they can start this screen again.
     */
    public static Class<?> getObject() {
		return basket.class;
	}
    /**
     * Boxed overload behind the Android onKeyDown. A hook runs first, then activity_keypress if
     * such a handler exists; true means the key is consumed.
     */
    private Boolean onKeyDown(Integer keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
            // On API 18 and later the back key is consumed at once and the handler runs later in a
            // posted runnable; other keys are handled synchronously.
            if (keyCode == KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            }
            else {
                // A key that is not consumed here falls through to the default Android handling in
                // onKeyDown.
                if (new HandleKeyDelayed().runDirectly(keyCode))
                    return true;
            }
        }
        return false;
    }
    /**
     * Raises activity_keypress either directly or as a posted runnable carrying the key code in
     * kc.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;
        public void run() {
            runDirectly(kc);
        }
        public boolean runDirectly(int keyCode) {
            // A null or true result consumes the key. A false result for back finishes the
            // activity, and a false result for any other key returns false. For example,
            // _activity_keypress returns true for back after starting _referrer, so this does not
            // finish a second time.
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
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (onKeyDown(Integer.valueOf(keyCode), event))
            return true;
        else
		    return super.onKeyDown(keyCode, event);
	}
    /**
     * Like onKeyDown but for key-up: a hook first, then activity_keyup if present, where a null or
     * true result consumes the key.
     */
    private Boolean onKeyUp(Integer keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
        if (onKeyUpSubExist == null)
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        if (onKeyUpSubExist) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (res == null || res == true)
                return true;
        }
        return false;
    }
    @Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (onKeyUp(Integer.valueOf(keyCode), event))
            return true;
        else
		    return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
        super.onPause();
        if (_activity == null)
            return;
		// Open message boxes are dismissed before the pause event is raised.
		anywheresoftware.b4a.Msgbox.dismiss(true);

            BA.LogInfo("** Activity (basket) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        // The pause handler receives isFinishing as UserClosed and is raised only while an
        // instance is current.
        if (mostCurrent != null)
		    processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // Clearing mostCurrent stops WaitForLayout and ResumeMessage from acting on this instance.
        mostCurrent = null;
        // An instance paused without finishing is remembered so that the next onCreate can finish
        // it.
        if (!activityBA.activity.isFinishing())
            previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// A destroyed instance no longer needs to be finished by a new one.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
        super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // With activityBA still null, afterFirstLayout raises resume itself. Posting here only on
        // later resumes keeps the event from being raised twice.
        if (activityBA != null) {
			ResumeMessage rm = new ResumeMessage(mostCurrent);
			BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Deferred activity_resume, keeping only a weak reference so that a queued message does not
     * keep a closed activity alive.
     */
    private static class ResumeMessage implements Runnable {
		private final WeakReference<Activity> activity;
		public ResumeMessage(Activity activity) {
			this.activity = new WeakReference<Activity>(activity);
		}
		public void run() {
            // Skips the event when the activity was paused or another instance became current
            // after posting.
            if (mostCurrent == null || mostCurrent != activity.get())
                return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (basket) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// The result is passed to the runtime first; hooks then receive only the request and
		// result codes, without the intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    private static void initializeGlobals() {
		// Dispatches the "globals" event to _globals, which creates fresh widget wrappers for this
		// instance.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    @Override
	public void onRequestPermissionsResult(int requestCode,
			String permissions[], int[] grantResults) {
		// Raises one activity_permissionresult per permission, with true when the grant value is
		// 0, the Android PackageManager.PERMISSION_GRANTED value.
		for (int i = 0;i < permissions.length;i++) {
			Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
			processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
		}
			
	}

public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _sv_basket = null;
/**
 * Maps each product ImageView to its image URL. _load_basket fills it and passes it to
 * imagedownloader's Download.
 */
public anywheresoftware.b4a.objects.collections.Map _img_links = null;
/**
 * Shared basket: a list of item maps that outlives single instances. The handlers here read the
 * keys unique_code, id, caption, price, extra_price, count, min_order, max_order, inventory,
 * old_price and any "prop-" keys.
 */
public static anywheresoftware.b4a.objects.collections.List _lst_basket = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnclearbasket = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_basket_info = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btncontinue = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnreturn = null;
/**
 * References to the app's other modules. This class uses some of them for settings and helpers and
 * others as start targets whose _referrer it sets.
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
public com.weldatia.app.login _login = null;
public com.weldatia.app.pro_detail _pro_detail = null;
public com.weldatia.app.gallery _gallery = null;
public com.weldatia.app.iconnection_error _iconnection_error = null;
public com.weldatia.app.article_list _article_list = null;
public com.weldatia.app.backup_cache _backup_cache = null;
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
 * Screen that the back key returns to, started by _activity_keypress.
 */
public static Object _referrer = null;

/**
 * Runs main's process globals by reflection, with the name built from the package name; any
 * failure is rethrown unchecked and so stops creation.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    
       
    }
/**
 * Loads layout_basket, adds the header, footer and the two bottom buttons, sizes every view as a
 * percentage of the screen, then shows the total and draws the basket.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl_header = null;
anywheresoftware.b4a.objects.collections.Map _data = null;
anywheresoftware.b4a.objects.PanelWrapper _pnl_footer = null;
mostCurrent._img_links.Initialize();
mostCurrent._activity.LoadLayout("layout_basket",mostCurrent.activityBA);
// The background asset is scaled to the full screen size, 100% by 100%.
mostCurrent._activity.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"back.jpg",anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.False).getObject()));
_pnl_header = new anywheresoftware.b4a.objects.PanelWrapper();
_data = new anywheresoftware.b4a.objects.collections.Map();
_data.Initialize();
// The header caption is the configured page pretitle followed by the page title.
_data.Put((Object)("caption"),(Object)(mostCurrent._settings._application_pagepretitle+"سبد خرید"));
_pnl_header.setObject((android.view.ViewGroup)(mostCurrent._functions._createactionbar(mostCurrent.activityBA,_data).getObject()));
mostCurrent._activity.AddView((android.view.View)(_pnl_header.getObject()),(int) (0),(int) (0),_pnl_header.getWidth(),_pnl_header.getHeight());
_pnl_footer = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl_footer.setObject((android.view.ViewGroup)(mostCurrent._functions._createfooter(mostCurrent.activityBA,(anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(anywheresoftware.b4a.keywords.Common.Null))).getObject()));
// The footer starts at 91% of the screen height, below the 82% to 90% button row.
mostCurrent._activity.AddView((android.view.View)(_pnl_footer.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (91),mostCurrent.activityBA),_pnl_footer.getWidth(),_pnl_footer.getHeight());
// The clear button is square, 6% of the screen height on each side, at 9% from the top and 2 dip
// from the left.
mostCurrent._btnclearbasket.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (9),mostCurrent.activityBA));
mostCurrent._btnclearbasket.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (6),mostCurrent.activityBA));
mostCurrent._btnclearbasket.setWidth(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (6),mostCurrent.activityBA));
mostCurrent._btnclearbasket.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
mostCurrent._btnclearbasket.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._btnclearbasket.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"delete.png",mostCurrent._btnclearbasket.getWidth(),mostCurrent._btnclearbasket.getHeight(),anywheresoftware.b4a.keywords.Common.False).getObject()));
mostCurrent._btnclearbasket.BringToFront();
mostCurrent._lbl_basket_info.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (9),mostCurrent.activityBA));
mostCurrent._lbl_basket_info.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (6),mostCurrent.activityBA));
// The total label starts 5% of the width to the right of the clear button and extends to 99% of
// the width. On a 1080 by 1920 screen, with the button about 115 px wide, the label starts roughly
// 170 px from the left.
mostCurrent._lbl_basket_info.setLeft((int) (mostCurrent._btnclearbasket.getLeft()+mostCurrent._btnclearbasket.getWidth()+anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (5),mostCurrent.activityBA)));
mostCurrent._lbl_basket_info.setWidth((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (99),mostCurrent.activityBA)-mostCurrent._lbl_basket_info.getLeft()));
mostCurrent._lbl_basket_info.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._lbl_basket_info.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._lbl_basket_info.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
mostCurrent._lbl_basket_info.setTypeface((android.graphics.Typeface)(mostCurrent._settings._public_fontface.getObject()));
// The total is filled in before the list is drawn, so it shows even for an empty basket.
_update_total_price();
mostCurrent._sv_basket.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._sv_basket.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
// The item list takes the band from 15% to 80% of the screen height.
mostCurrent._sv_basket.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (15),mostCurrent.activityBA));
mostCurrent._sv_basket.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (65),mostCurrent.activityBA));
mostCurrent._sv_basket.getPanel().setColor(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
// Initialize with "btnContinue" routes its clicks to _btncontinue_click.
mostCurrent._btncontinue.Initialize(mostCurrent.activityBA,"btnContinue");
mostCurrent._btncontinue.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (45),mostCurrent.activityBA));
mostCurrent._btncontinue.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (3),mostCurrent.activityBA));
mostCurrent._btncontinue.setText(BA.ObjectToCharSequence("پرداخت"));
mostCurrent._btncontinue.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (8),mostCurrent.activityBA));
mostCurrent._btncontinue.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._btncontinue.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (82),mostCurrent.activityBA));
mostCurrent._btncontinue.setTypeface((android.graphics.Typeface)(mostCurrent._settings._public_fontface.getObject()));
mostCurrent._btncontinue.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
// Background images are loaded after width and height are set, so the bitmap is resized to the
// final button size.
mostCurrent._btncontinue.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),mostCurrent._settings._button_bg_src2,mostCurrent._btncontinue.getWidth(),mostCurrent._btncontinue.getHeight(),anywheresoftware.b4a.keywords.Common.False).getObject()));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._btncontinue.getObject()),mostCurrent._btncontinue.getLeft(),mostCurrent._btncontinue.getTop(),mostCurrent._btncontinue.getWidth(),mostCurrent._btncontinue.getHeight());
// The return button sits next to the pay button: 52% to 97% against 3% to 48% of the width, with
// the same top of 82%.
mostCurrent._btnreturn.Initialize(mostCurrent.activityBA,"btnReturn");
mostCurrent._btnreturn.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (45),mostCurrent.activityBA));
mostCurrent._btnreturn.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (52),mostCurrent.activityBA));
mostCurrent._btnreturn.setText(BA.ObjectToCharSequence("ادامه"));
mostCurrent._btnreturn.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (8),mostCurrent.activityBA));
mostCurrent._btnreturn.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._btnreturn.setTop(mostCurrent._btncontinue.getTop());
mostCurrent._btnreturn.setTypeface((android.graphics.Typeface)(mostCurrent._settings._public_fontface.getObject()));
mostCurrent._btnreturn.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._btnreturn.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),mostCurrent._settings._button_bg_src1,mostCurrent._btnreturn.getWidth(),mostCurrent._btnreturn.getHeight(),anywheresoftware.b4a.keywords.Common.False).getObject()));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._btnreturn.getObject()),mostCurrent._btnreturn.getLeft(),mostCurrent._btnreturn.getTop(),mostCurrent._btnreturn.getWidth(),mostCurrent._btnreturn.getHeight());
// An uninitialized or empty list switches to the empty-basket look, but _load_basket still runs so
// the list panel and footer are rebuilt.
if (_lst_basket.IsInitialized()==anywheresoftware.b4a.keywords.Common.False || _lst_basket.getSize()==0) { 
_show_empty_basket();
 };
_load_basket();
return "";
}
/**
 * Back finishes this screen and starts _referrer; menu opens context_menu with this screen as its
 * referrer. Both return true so the key is consumed, and any other key returns false so it falls
 * through.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,_referrer);
 }else if(_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_MENU) { 
mostCurrent._activity.Finish();
mostCurrent._context_menu._referrer = basket.getObject();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._context_menu.getObject()));
 }else {
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
return true;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _btnbrowse_click() throws Exception{
anywheresoftware.b4a.phone.Phone.PhoneIntents _pi = null;
_pi = new anywheresoftware.b4a.phone.Phone.PhoneIntents();
// Opens the configured main URL through a browser intent.
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_pi.OpenBrowser(mostCurrent._settings._main_url)));
return "";
}
/**
 * Empties the shared basket, so the total becomes 0, then shows the empty state and redraws, which
 * removes every item panel.
 */
public static String  _btnclearbasket_click() throws Exception{
_lst_basket.Clear();
_update_total_price();
_show_empty_basket();
_load_basket();
return "";
}
public static String  _btncontact_click() throws Exception{
// The referrer is set before starting the target so that the contact screen can come back here.
mostCurrent._contact_info._referrer = basket.getObject();
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._contact_info.getObject()));
return "";
}
/**
 * Marks the profile screen for shopping mode with this screen as referrer. A logged-in user goes
 * to the profile screen; otherwise login opens with this screen as its referrer.
 */
public static String  _btncontinue_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _btn = null;
_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn.setObject((android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
mostCurrent._profile._referrer = basket.getObject();
mostCurrent._profile._mode = "shoping";
if (mostCurrent._user._user_is_logged==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._profile.getObject()));
 }else {
mostCurrent._activity.Finish();
mostCurrent._login._referrer = basket.getObject();
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(mostCurrent._login._referrer));
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._login.getObject()));
 };
return "";
}
/**
 * Lowers the item's count by one unless the result would drop below its min_order.
 */
public static String  _btndecrease_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _btn = null;
anywheresoftware.b4a.objects.EditTextWrapper _et = null;
anywheresoftware.b4a.objects.collections.Map _item = null;
_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn.setObject((android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_et = new anywheresoftware.b4a.objects.EditTextWrapper();
_et.setObject((android.widget.EditText)(_btn.getTag()));
// The text is stripped by the helper and an empty result becomes 0, so parsing below does not fail
// on an empty field.
_et.setText(BA.ObjectToCharSequence(mostCurrent._functions._strip_chars(mostCurrent.activityBA,_et.getText())));
if (_et.getText().length()==0) { 
_et.setText(BA.ObjectToCharSequence(0));
 };
// For example, a field showing "3" gives 2. With min_order 2 that is accepted; at "2" it would
// give 1, which is below 2, so a toast is shown instead.
int _new_count = (int) (Double.parseDouble(_et.getText())-1);
// the count field carries its basket item as tag
_item = new anywheresoftware.b4a.objects.collections.Map();
_item.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_et.getTag()));
if (_new_count<(int)(BA.ObjectToNumber(_item.Get((Object)("min_order"))))) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("تعداد درخواستی کمتر از حداقل تعداد قایل خرید است"),anywheresoftware.b4a.keywords.Common.False);
 }else {
// The map is the list entry itself, so the new count changes the basket directly before the redraw
// and total update.
_item.Put((Object)("count"),(Object)(_new_count));
_load_basket();
_update_total_price();
 };
return "";
}
public static String  _btnhome_click() throws Exception{
// Starts main with this screen as its referrer and closes the basket.
mostCurrent._main._referrer = basket.getObject();
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._main.getObject()));
return "";
}
/**
 * Raises the item's count by one within the upper limit, which is inventory unless max_order is
 * set.
 */
public static String  _btnincrease_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _btn = null;
anywheresoftware.b4a.objects.EditTextWrapper _et = null;
anywheresoftware.b4a.objects.collections.Map _item = null;
_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn.setObject((android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_et = new anywheresoftware.b4a.objects.EditTextWrapper();
_et.setObject((android.widget.EditText)(_btn.getTag()));
_et.setText(BA.ObjectToCharSequence(mostCurrent._functions._strip_chars(mostCurrent.activityBA,_et.getText())));
if (_et.getText().length()==0) { 
_et.setText(BA.ObjectToCharSequence(0));
 };
// The field text is parsed, increased by one and cut to a whole number, so "4" gives 5.
int _new_count = (int) (Double.parseDouble(_et.getText())+1);
_item = new anywheresoftware.b4a.objects.collections.Map();
_item.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_et.getTag()));
// The item's inventory is the default upper limit.
int _maxorder = (int) (BA.ObjectToNumber(_item.Get((Object)("inventory"))));
String _max_order = BA.ObjectToString(_item.Get((Object)("max_order")));
// a set max_order replaces the inventory as the upper limit
if (_max_order.equals("")==anywheresoftware.b4a.keywords.Common.False && _max_order.equals("0")==anywheresoftware.b4a.keywords.Common.False) { 
_maxorder = (int) (BA.ObjectToNumber(_item.Get((Object)("max_order"))));
 };
// For example, with inventory 10 and max_order "4", a new count of 5 hits the first toast. With
// max_order "" or "0" the limit is the inventory, so 11 also hits the first toast. The second
// branch applies only when max_order is above inventory, such as max_order 20, inventory 10 and a
// new count of 11.
if (_new_count>_maxorder) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("تعداد درخواستی بیش از حداکثر خرید است"),anywheresoftware.b4a.keywords.Common.False);
 }else if(_new_count>(int)(BA.ObjectToNumber(_item.Get((Object)("inventory"))))) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("تعداد درخواستی بیش از موجودی کالا می باشد"),anywheresoftware.b4a.keywords.Common.False);
 }else {
_item.Put((Object)("count"),(Object)(_new_count));
_load_basket();
_update_total_price();
 };
return "";
}
public static String  _btnlogin_click() throws Exception{
// A logged-in user goes to the dashboard, others to login, each with this screen as referrer.
if (mostCurrent._user._user_is_logged) { 
mostCurrent._dashboard._referrer = basket.getObject();
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._dashboard.getObject()));
 }else {
mostCurrent._login._referrer = basket.getObject();
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._login.getObject()));
 };
return "";
}
public static String  _btnmenu_click() throws Exception{
// Closes the basket and opens context_menu, set to return here.
mostCurrent._activity.Finish();
mostCurrent._context_menu._referrer = basket.getObject();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._context_menu.getObject()));
return "";
}
/**
 * Removes the basket entry whose unique_code equals the sender's tag, then redraws the list and
 * updates the total.
 */
public static String  _btnremove_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _btn = null;
String _id = "";
int _i = 0;
anywheresoftware.b4a.objects.collections.Map _item = null;
_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn.setObject((android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
// The remove button's tag is the item's unique_code set in _load_basket.
_id = BA.ObjectToString(_btn.getTag());
{
final int step9 = 1;
// An empty list gives a limit of -1, so the loop body never runs.
final int limit9 = (int) (_lst_basket.getSize()-1);
for (_i = (int) (0) ; (step9 > 0 && _i <= limit9) || (step9 < 0 && _i >= limit9); _i = ((int)(0 + _i + step9))  ) {
_item = new anywheresoftware.b4a.objects.collections.Map();
_item.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_lst_basket.Get(_i)));
// Compared with Object.equals against the unique_code's string form.
if ((_item.Get((Object)("unique_code"))).equals((Object)(_id))) { 
// Only the first match is removed, and the loop stops right away so that no shifted index is
// visited.
_lst_basket.RemoveAt(_i);
if (true) break;
 };
 }
};
// The redraw runs before the empty check, so the removed item's panel is already gone when the
// empty state appears.
_load_basket();
if (_lst_basket.IsInitialized()==anywheresoftware.b4a.keywords.Common.False || _lst_basket.getSize()==0) { 
_show_empty_basket();
 };
_update_total_price();
return "";
}
public static String  _btnreturn_click() throws Exception{
mostCurrent._activity.Finish();
// The product list is opened with main as its referrer, not this screen.
mostCurrent._list_products._referrer = (Object)(mostCurrent._main.getObject());
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._list_products.getObject()));
return "";
}
public static String  _btnsearch_click() throws Exception{
mostCurrent._activity.Finish();
// Search opens with this screen as its referrer after the basket closes.
mostCurrent._activity_search._referrer = basket.getObject();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._activity_search.getObject()));
return "";
}
public static String  _btnshop_click() throws Exception{
return "";
}
/**
 * Runs through the "globals" event before activity_create and gives each instance new widget
 * wrappers and a new image map.
 */
public static String  _globals() throws Exception{
mostCurrent._sv_basket = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._img_links = new anywheresoftware.b4a.objects.collections.Map();
mostCurrent._btnclearbasket = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lbl_basket_info = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btncontinue = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnreturn = new anywheresoftware.b4a.objects.ButtonWrapper();
return "";
}
public static String  _lbl_basket_info_click() throws Exception{
return "";
}
/**
 * Clears the scroll panel and rebuilds one panel per basket item: a remove button, product image,
 * caption, "prop-" rows, a price row and a quantity row. It then requests the images and puts a
 * fresh footer on top.
 */
public static String  _load_basket() throws Exception{
anywheresoftware.b4a.objects.collections.Map _item = null;
anywheresoftware.b4a.objects.PanelWrapper _pnl_item = null;
anywheresoftware.b4a.objects.ButtonWrapper _btnremove = null;
String _url = "";
anywheresoftware.b4a.objects.ImageViewWrapper _img1 = null;
String _key = "";
int _k = 0;
int _i = 0;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
anywheresoftware.b4a.objects.LabelWrapper _txt_caption1 = null;
anywheresoftware.b4a.objects.LabelWrapper _txt_caption2 = null;
anywheresoftware.b4a.objects.LabelWrapper _txt_oldprice = null;
anywheresoftware.b4a.objects.LabelWrapper _txt_count = null;
anywheresoftware.b4a.objects.EditTextWrapper _et = null;
anywheresoftware.b4a.objects.ButtonWrapper _btn_decrease = null;
anywheresoftware.b4a.objects.ButtonWrapper _btn_increase = null;
anywheresoftware.b4a.objects.PanelWrapper _pnl2 = null;
anywheresoftware.b4a.objects.PanelWrapper _pnl_count = null;
int _p = 0;
String _oldprice = "";
anywheresoftware.b4a.agraham.richstring.RichStringBuilder.RichString _m = null;
anywheresoftware.b4a.objects.ConcreteViewWrapper _v = null;
anywheresoftware.b4a.objects.PanelWrapper _pnl_footer = null;
// Removing the old views first keeps repeated calls from stacking duplicate panels.
mostCurrent._sv_basket.getPanel().RemoveAllViews();
// Only when the list is initialized does anything else run; otherwise this method only empties the
// panel, with no image request and no footer refresh.
if (_lst_basket.IsInitialized()==anywheresoftware.b4a.keywords.Common.True) { 
{
final int step4 = 1;
final int limit4 = (int) (_lst_basket.getSize()-1);
_k = (int) (0) ;
for (;_k <= limit4 ;_k = _k + step4 ) {
_item = new anywheresoftware.b4a.objects.collections.Map();
_item.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_lst_basket.Get(_k)));
_pnl_item = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl_item.Initialize(mostCurrent.activityBA,"pnl_item");
_pnl_item.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_pnl_item.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (96),mostCurrent.activityBA));
_pnl_item.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA));
// Each item panel starts 3% of the screen height below the bottom reported for the scroll panel's
// existing views, which stacks items vertically.
_pnl_item.setTop(mostCurrent._functions._get_last_view_bottom(mostCurrent.activityBA,mostCurrent._sv_basket.getPanel())+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (3),mostCurrent.activityBA));
_btnremove = new anywheresoftware.b4a.objects.ButtonWrapper();
_btnremove.Initialize(mostCurrent.activityBA,"btnRemove");
_btnremove.setText(BA.ObjectToCharSequence(""));
_btnremove.setWidth(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (5),mostCurrent.activityBA));
_btnremove.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (5),mostCurrent.activityBA));
_btnremove.setLeft(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),mostCurrent.activityBA));
_btnremove.setTop((int) (mostCurrent._functions._get_last_view_bottom(mostCurrent.activityBA,_pnl_item)+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),mostCurrent.activityBA)));
// The unique_code tag is what _btnremove_click matches against _lst_basket.
_btnremove.setTag(_item.Get((Object)("unique_code")));
_btnremove.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"delete.png",_btnremove.getWidth(),_btnremove.getHeight(),anywheresoftware.b4a.keywords.Common.False).getObject()));
_btnremove.BringToFront();
_pnl_item.AddView((android.view.View)(_btnremove.getObject()),_btnremove.getLeft(),_btnremove.getTop(),_btnremove.getWidth(),_btnremove.getHeight());
// The item panel height grows after each child is added, so the next child's top, taken from
// _get_last_view_bottom, lands below it.
_pnl_item.setHeight(mostCurrent._functions._get_last_view_bottom(mostCurrent.activityBA,_pnl_item)+_btnremove.getHeight());
_url = "";
// The image URL combines the configured main URL with the item id and asks for a 200 by 200 image.
_url = mostCurrent._settings._main_url+"img.php?file=lib/upload/products/pd"+BA.ObjectToString(_item.Get((Object)("id")))+"-gl1-ph1.pcms&w=200&h=200";
_img1 = new anywheresoftware.b4a.objects.ImageViewWrapper();
_img1.Initialize(mostCurrent.activityBA,"");
_img1.setWidth(_pnl_item.getWidth());
_img1.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
_img1.setTop(_btnremove.getTop());
_img1.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (30),mostCurrent.activityBA));
// the image is fetched later by imagedownloader
mostCurrent._img_links.Put((Object)(_img1.getObject()),(Object)(_url));
_pnl_item.AddView((android.view.View)(_img1.getObject()),_img1.getLeft(),_img1.getTop(),_img1.getWidth(),_img1.getHeight());
_pnl_item.setHeight(mostCurrent._functions._get_last_view_bottom(mostCurrent.activityBA,_pnl_item)+_img1.getHeight());
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(mostCurrent.activityBA,"");
_lbl.setText(BA.ObjectToCharSequence(_item.Get((Object)("caption"))));
_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER));
_lbl.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.CreateNew(mostCurrent._settings._public_fontface.getObject(),anywheresoftware.b4a.keywords.Common.Typeface.STYLE_BOLD));
// Color settings are stored as numeric strings and parsed through double to an int color.
_lbl.setTextColor((int)(Double.parseDouble(mostCurrent._settings._detailvaluecolor)));
_lbl.setTextSize((float) (mostCurrent._settings._detailtextsize));
_lbl.setColor(mostCurrent._settings._backcolor_success);
_lbl.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
_lbl.setTop((int) (mostCurrent._functions._get_last_view_bottom(mostCurrent.activityBA,_pnl_item)+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),mostCurrent.activityBA)));
_lbl.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
_lbl.setWidth(_pnl_item.getWidth());
_pnl_item.AddView((android.view.View)(_lbl.getObject()),_lbl.getLeft(),_lbl.getTop(),_lbl.getWidth(),_lbl.getHeight());
_pnl_item.setHeight(mostCurrent._functions._get_last_view_bottom(mostCurrent.activityBA,_pnl_item)+_lbl.getHeight());
_p = (int) (0);
// one row per "prop-" entry of the item
{
final int step63 = 1;
// Walks every key of the item map, adding a row only for keys that start with "prop-".
final int limit63 = (int) (_item.getSize()-1);
for (_i = (int) (0) ; (step63 > 0 && _i <= limit63) || (step63 < 0 && _i >= limit63); _i = ((int)(0 + _i + step63))  ) {
_key = BA.ObjectToString(_item.GetKeyAt(_i));
if (_key.startsWith("prop-")==anywheresoftware.b4a.keywords.Common.True) { 
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(mostCurrent.activityBA,"");
// The prefix is dropped from the key, so "prop-color" with value "red" shows as "color : red".
_lbl.setText(BA.ObjectToCharSequence(_key.replace("prop-","")+" : "+BA.ObjectToString(_item.Get((Object)(_key)))));
_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
_lbl.setTextColor((int)(Double.parseDouble(mostCurrent._settings._detailkeycolor)));
_lbl.setTextSize((float) (mostCurrent._settings._detailtextsize));
_lbl.setTypeface((android.graphics.Typeface)(mostCurrent._settings._public_fontface.getObject()));
_lbl.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
_lbl.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (40),mostCurrent.activityBA));
_lbl.setTop((int) (mostCurrent._functions._get_last_view_bottom(mostCurrent.activityBA,_pnl_item)+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),mostCurrent.activityBA)));
_lbl.setWidth(_pnl_item.getWidth());
_pnl_item.AddView((android.view.View)(_lbl.getObject()),_lbl.getLeft(),_lbl.getTop(),_lbl.getWidth(),_lbl.getHeight());
_pnl_item.setHeight(mostCurrent._functions._get_last_view_bottom(mostCurrent.activityBA,_pnl_item)+_lbl.getHeight());
_p = (int) (_p+1);
 };
 }
};
_txt_caption1 = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_caption1.Initialize(mostCurrent.activityBA,"");
_txt_caption1.setText(BA.ObjectToCharSequence(" قیمت "));
_txt_caption1.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
_txt_caption1.setTextColor((int)(Double.parseDouble(mostCurrent._settings._detailkeycolor)));
_txt_caption1.setTextSize((float) (mostCurrent._settings._detailtextsize));
_txt_caption1.setTypeface((android.graphics.Typeface)(mostCurrent._settings._public_fontface.getObject()));
_txt_caption1.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
_txt_caption1.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (25),mostCurrent.activityBA));
_txt_caption1.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (67),mostCurrent.activityBA));
_txt_caption2 = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_caption2.Initialize(mostCurrent.activityBA,"");
// Line price equals price plus extra_price, cut to a whole number, times count, then formatted as
// currency. For example, 4000 plus 500 with count 2 shows 9000.
_txt_caption2.setText(BA.ObjectToCharSequence(mostCurrent._functions._apply_currency(mostCurrent.activityBA,(Object)((int) (Double.parseDouble(mostCurrent._functions._sum_numeric_objects(mostCurrent.activityBA,_item.Get((Object)("price")),_item.Get((Object)("extra_price")))))*(int)(BA.ObjectToNumber(_item.Get((Object)("count"))))),anywheresoftware.b4a.keywords.Common.True)));
_txt_caption2.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
_txt_caption2.setTextColor((int)(Double.parseDouble(mostCurrent._settings._detailnewvaluecolor)));
_txt_caption2.setTextSize((float) (mostCurrent._settings._pricevalue_textsize));
_txt_caption2.setTypeface((android.graphics.Typeface)(mostCurrent._settings._public_fontface.getObject()));
_txt_caption2.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (38),mostCurrent.activityBA));
_txt_caption2.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (1),mostCurrent.activityBA));
// The old price is formatted without the flag that the line price uses, then struck through.
_oldprice = mostCurrent._functions._apply_currency(mostCurrent.activityBA,_item.Get((Object)("old_price")),anywheresoftware.b4a.keywords.Common.False);
_m = new anywheresoftware.b4a.agraham.richstring.RichStringBuilder.RichString();
_m.Initialize(BA.ObjectToCharSequence(_oldprice));
_m.Strikethrough((int) (0),(int) (_oldprice.length()-1));
_txt_oldprice = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_oldprice.Initialize(mostCurrent.activityBA,"");
_txt_oldprice.setText(BA.ObjectToCharSequence(_m.getObject()));
_txt_oldprice.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
_txt_oldprice.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
_txt_oldprice.setTextSize((float) (15));
_txt_oldprice.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
_txt_oldprice.setTypeface((android.graphics.Typeface)(mostCurrent._settings._public_fontface.getObject()));
_txt_oldprice.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (28),mostCurrent.activityBA));
_txt_oldprice.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (39),mostCurrent.activityBA));
// The old price label is hidden when the formatted old price equals "0".
if (_oldprice.equals(BA.NumberToString(0))==anywheresoftware.b4a.keywords.Common.True) { 
_txt_oldprice.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
_pnl2 = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl2.Initialize(mostCurrent.activityBA,"pnl2");
_pnl2.setTag(_item.Get((Object)("id")));
_pnl2.setColor(mostCurrent._settings._backcolor_info);
_pnl2.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA));
_pnl2.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (96),mostCurrent.activityBA));
_pnl2.setTop((int) (mostCurrent._functions._get_last_view_bottom(mostCurrent.activityBA,_pnl_item)+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),mostCurrent.activityBA)));
// The three price labels sit side by side at the top of pnl2, each 7% of the screen high.
_pnl2.AddView((android.view.View)(_txt_caption2.getObject()),_txt_caption2.getLeft(),(int) (0),_txt_caption2.getWidth(),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
_pnl2.AddView((android.view.View)(_txt_oldprice.getObject()),_txt_oldprice.getLeft(),(int) (0),_txt_oldprice.getWidth(),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
_pnl2.AddView((android.view.View)(_txt_caption1.getObject()),_txt_caption1.getLeft(),(int) (0),_txt_caption1.getWidth(),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
_pnl2.setHeight(_txt_caption1.getHeight());
_pnl_item.AddView((android.view.View)(_pnl2.getObject()),_pnl2.getLeft(),_pnl2.getTop(),_pnl2.getWidth(),_pnl2.getHeight());
_pnl_item.setHeight(mostCurrent._functions._get_last_view_bottom(mostCurrent.activityBA,_pnl_item)+_pnl2.getHeight());
_txt_count = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_count.Initialize(mostCurrent.activityBA,"");
_txt_count.setText(BA.ObjectToCharSequence(" تعداد  "));
_txt_count.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.RIGHT));
_txt_count.setTextColor((int)(Double.parseDouble(mostCurrent._settings._detailkeycolor)));
_txt_count.setTextSize((float) (mostCurrent._settings._detailtextsize));
_txt_count.setTypeface((android.graphics.Typeface)(mostCurrent._settings._public_fontface.getObject()));
_txt_count.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
_txt_count.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (35),mostCurrent.activityBA));
_txt_count.setVisible(anywheresoftware.b4a.keywords.Common.False);
_et = new anywheresoftware.b4a.objects.EditTextWrapper();
// The field is disabled, so the count changes only through the minus and plus buttons.
_et.Initialize(mostCurrent.activityBA,"et_count");
_et.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (24),mostCurrent.activityBA));
_et.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (6),mostCurrent.activityBA));
// The item map is stored as the field's tag, so the quantity handlers reach the same map that sits
// in _lst_basket.
_et.setTag((Object)(_item.getObject()));
_et.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_et.setTextSize((float) (18));
_et.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_et.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_et.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_et.setText(BA.ObjectToCharSequence(_item.Get((Object)("count"))));
_btn_decrease = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn_decrease.Initialize(mostCurrent.activityBA,"btnDecrease");
_btn_decrease.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (60),(int) (60),(int) (60)));
_btn_decrease.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_btn_decrease.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),mostCurrent.activityBA));
_btn_decrease.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (6),mostCurrent.activityBA));
_btn_decrease.setText(BA.ObjectToCharSequence(""));
// Both quantity buttons carry the count field as their tag, and their handlers find it through the
// click sender.
_btn_decrease.setTag((Object)(_et.getObject()));
_btn_decrease.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),mostCurrent._settings._button_minus_src,_btn_decrease.getWidth(),_btn_decrease.getHeight(),anywheresoftware.b4a.keywords.Common.True).getObject()));
_btn_increase = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn_increase.Initialize(mostCurrent.activityBA,"btnIncrease");
_btn_increase.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (60),(int) (60),(int) (60)));
_btn_increase.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_btn_increase.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),mostCurrent.activityBA));
_btn_increase.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (6),mostCurrent.activityBA));
_btn_increase.setText(BA.ObjectToCharSequence(""));
_btn_increase.setTag((Object)(_et.getObject()));
_btn_increase.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),mostCurrent._settings._button_plus_src,_btn_increase.getWidth(),_btn_increase.getHeight(),anywheresoftware.b4a.keywords.Common.True).getObject()));
_pnl_count = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl_count.Initialize(mostCurrent.activityBA,"pnl_count");
_pnl_count.setTag(_item.Get((Object)("id")));
_pnl_count.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_pnl_count.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (25),mostCurrent.activityBA));
_pnl_count.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (96),mostCurrent.activityBA));
_pnl_count.setTop((int) (mostCurrent._functions._get_last_view_bottom(mostCurrent.activityBA,_pnl_item)+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),mostCurrent.activityBA)));
_pnl_count.BringToFront();
// Row order from left: minus at 0, count field at 10%, plus at 34% and the hidden label at 50% of
// the width.
_pnl_count.AddView((android.view.View)(_btn_decrease.getObject()),(int) (0),(int) (0),_btn_decrease.getWidth(),_btn_decrease.getHeight());
_pnl_count.AddView((android.view.View)(_et.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),mostCurrent.activityBA),(int) (0),_et.getWidth(),_et.getHeight());
_pnl_count.AddView((android.view.View)(_btn_increase.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (34),mostCurrent.activityBA),(int) (0),_btn_increase.getWidth(),_btn_increase.getHeight());
_pnl_count.AddView((android.view.View)(_txt_count.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA),(int) (0),_txt_count.getWidth(),_txt_count.getHeight());
// The row takes its height from the hidden count label, 7% of the screen height.
_pnl_count.setHeight(_txt_count.getHeight());
_pnl_item.AddView((android.view.View)(_pnl_count.getObject()),_pnl_count.getLeft(),_pnl_count.getTop(),_pnl_count.getWidth(),_pnl_count.getHeight());
_pnl_item.setHeight(mostCurrent._functions._get_last_view_bottom(mostCurrent.activityBA,_pnl_item)+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),mostCurrent.activityBA));
mostCurrent._sv_basket.getPanel().AddView((android.view.View)(_pnl_item.getObject()),_pnl_item.getLeft(),_pnl_item.getTop(),_pnl_item.getWidth(),_pnl_item.getHeight());
// The scroll panel is lengthened after each item so that scrolling reaches the last one.
mostCurrent._sv_basket.getPanel().setHeight((int) (mostCurrent._functions._get_last_view_bottom(mostCurrent.activityBA,mostCurrent._sv_basket.getPanel())+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),mostCurrent.activityBA)));
// Raises the remove button above the image, which shares its top.
_btnremove.BringToFront();
 }
};
// Hands the whole image map to imagedownloader's Download as a delayed call, so it runs after the
// current event finishes.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(mostCurrent._imagedownloader.getObject()),"Download",(Object)(mostCurrent._img_links));
// replace the existing footer so it stays on top
_v = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
{
final int step84 = 1;
final int limit84 = (int) (mostCurrent._activity.getNumberOfViews()-1);
// Removes the first top-level view tagged "footer", then adds a new footer at 91% height so it
// sits above the redrawn content.
for (_i = (int) (0) ; (step84 > 0 && _i <= limit84) || (step84 < 0 && _i >= limit84); _i = ((int)(0 + _i + step84))  ) {
_v = mostCurrent._activity.GetView(_i);
if (BA.ObjectToString(_v.getTag()).equals("footer")) { 
_v.RemoveView();
if (true) break;};
 }
};
_pnl_footer = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl_footer.setObject((android.view.ViewGroup)(mostCurrent._functions._createfooter(mostCurrent.activityBA,(anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(anywheresoftware.b4a.keywords.Common.Null))).getObject()));
mostCurrent._activity.AddView((android.view.View)(_pnl_footer.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (91),mostCurrent.activityBA),_pnl_footer.getWidth(),_pnl_footer.getHeight());
return "";
 };
return "";
}
public static String  _process_globals() throws Exception{
// Creates the shared basket list and a placeholder referrer object.
_lst_basket = new anywheresoftware.b4a.objects.collections.List();
_referrer = new Object();
return "";
}
/**
 * Turns the pay button into a disabled message, hides the return button, and fades the clear
 * button out and turns the list background from light gray to white over 1200 ms.
 */
public static String  _show_empty_basket() throws Exception{
// The pay button is widened to 80% of the width, starting at 10%, moved to 30% of the height and
// disabled, so it only shows the empty-basket message.
mostCurrent._btncontinue.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),mostCurrent.activityBA));
mostCurrent._btncontinue.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),mostCurrent.activityBA));
mostCurrent._btncontinue.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._btncontinue.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._btncontinue.setText(BA.ObjectToCharSequence("سبد خرید شما خالی است."));
mostCurrent._btnreturn.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btncontinue.setTextSize((float) (14));
mostCurrent._btncontinue.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (30),mostCurrent.activityBA));
mostCurrent._btncontinue.setEnabled(anywheresoftware.b4a.keywords.Common.False);
// The list background is animated from light gray to white while the clear button fades out, both
// over 1200 ms.
mostCurrent._sv_basket.getPanel().SetColorAnimated((int) (1200),anywheresoftware.b4a.keywords.Common.Colors.LightGray,anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._btnclearbasket.SetVisibleAnimated((int) (1200),anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _sv_basket_scrollchanged(int _position) throws Exception{
return "";
}
/**
 * Recomputes the basket total from every item and writes it, formatted as currency, into the info
 * label.
 */
public static String  _update_total_price() throws Exception{
String _total_price = "";
anywheresoftware.b4a.objects.collections.Map _item = null;
int _i = 0;
_total_price = BA.NumberToString(0);
// An uninitialized list skips the loop, so the total stays "0".
if (_lst_basket.IsInitialized()==anywheresoftware.b4a.keywords.Common.True) { 
{
final int step3 = 1;
final int limit3 = (int) (_lst_basket.getSize()-1);
for (_i = (int) (0) ; (step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3); _i = ((int)(0 + _i + step3))  ) {
_item = new anywheresoftware.b4a.objects.collections.Map();
_item.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_lst_basket.Get(_i)));
// The running total is kept as a string and parsed again on each step. Each item adds the sum,
// cut to a whole number, × count. For example, totals of 4500 and 1200 give "5700".
_total_price = BA.NumberToString(Double.parseDouble(_total_price)+(long) (Double.parseDouble(mostCurrent._functions._sum_numeric_objects(mostCurrent.activityBA,_item.Get((Object)("price")),_item.Get((Object)("extra_price")))))*(int)(BA.ObjectToNumber(_item.Get((Object)("count")))));
 }
};
 };
// lbl_basket_info comes from layout_basket, loaded in _activity_create; an empty basket shows 0.
mostCurrent._lbl_basket_info.setText(BA.ObjectToCharSequence(" جمع : "+mostCurrent._functions._apply_currency(mostCurrent.activityBA,_total_price,anywheresoftware.b4a.keywords.Common.True)));
return "";
}
}
