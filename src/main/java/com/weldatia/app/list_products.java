/*
 * Shows a product category screen: one scroll view holds a list of sub-menus above a list of
 * product rows, and each row carries a price, a discount badge and basket controls. The lifecycle
 * code waits for the first layout and then raises activity_create, which builds the action bar,
 * the footer and both lists, and calls _load_list to ask the server for the sub-menus of the menu
 * id in _mid. Finished HTTP jobs arrive in _jobdone. It passes them to _submenu_list_received and
 * then, one page at a time, to _product_list_received, and each of these ends in _normalize_clvs,
 * which stacks and sizes the lists. Basket buttons and counters edit the basket module's shared
 * _lst_basket through _update_basket and _change_prod_count, and the footer is rebuilt after each
 * change. Navigation handlers finish this screen, point the target's _referrer at this class and
 * start the target.
 */
package com.weldatia.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.samples.httputils2.httputils2service;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Activity that hosts the B4A runtime for this screen. Android lifecycle callbacks are turned into
 * runtime events such as activity_create, activity_resume, activity_pause and activity_keypress,
 * which reach the static underscore methods further down. Those static methods reach the live
 * views only through mostCurrent.
 */
public class list_products extends Activity implements B4AActivity{
	/**
	 * The instance that is currently resumed. onPause clears it and onCreate and onResume set it,
	 * so static event code touches views only while some instance is in front.
	 */
	public static list_products mostCurrent;
	/**
	 * Set once WaitForLayout sees a measured layout and reset by every onCreate, so
	 * activity_create runs once per instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the first activity_create in the process has been raised. It is passed as
	 * the FirstTime argument and then cleared.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Runtime object shared by the process. The first onCreate creates it and later instances
	 * reuse it. Every event, hook and sub lookup in this class goes through it.
	 */
	public static BA processBA;
	/**
	 * Runtime object for this instance, bound to its layout. It stays null until afterFirstLayout,
	 * and onResume relies on that to tell whether creation has finished.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that was paused without finishing. The next onCreate finishes
     * that instance, so at most one copy of this screen stays alive.
     */
    public static WeakReference<Activity> previousOne;
    
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * What the back key starts again. Screens that open this one set it before starting it, and
 * _process_globals gives it a plain Object at first.
 */
public static Object _referrer = null;
/**
 * Menu id whose sub-menus and products are listed. It is "0" after _process_globals and
 * btn_menu_click replaces it before restarting. It is also built into product job names, so
 * replies for an older id can be told apart.
 */
public static String _mid = "";
/**
 * Search text. _load_products adds it as a /search: path segment only when _mid is "0" or the text
 * is empty.
 */
public static String _str_search = "";
/**
 * Category caption shown in the action bar between the page pretitle and the bracketed currency
 * caption.
 */
public static String _str_caption = "";
/**
 * Maps each product or sub-menu ImageView to the image URL it should show. The whole map goes to
 * the image downloader each time the lists are laid out again.
 */
public anywheresoftware.b4a.objects.collections.Map _img_links = null;
public com.weldatia.app.customlistview _clv_submenus = null;
public com.weldatia.app.customlistview _clv_products = null;
/**
 * Scroll view whose inner panel holds both lists, so sub-menus and products scroll together and
 * _normalize_clvs sets the inner panel height to their combined height.
 */
public anywheresoftware.b4a.objects.ScrollViewWrapper _scrollview_products = null;
public static String _delimited_menus = "";
/**
 * Start index of the next product page requested by _load_products. _globals resets it to 0 and
 * each non-empty page advances it by _part_length.
 */
public static int _offset = 0;
/**
 * Number of products asked for per page, 10 after _globals.
 */
public static int _part_length = 0;
/**
 * Reset to 0 by _globals. The click handlers declare their own local _count, so they never read or
 * write this field.
 */
public static int _count = 0;
/**
 * Handles to the app's other modules. This code reads their state, such as the _settings values
 * and basket._lst_basket, and writes their _referrer before starting them.
 */
public httputils2service _httputils2service = null;
public com.weldatia.app.main _main = null;
public com.weldatia.app.settings _settings = null;
public com.weldatia.app.functions _functions = null;
public com.weldatia.app.check_server _check_server = null;
public com.weldatia.app.forms _forms = null;
public com.weldatia.app.contact_info _contact_info = null;
public com.weldatia.app.dashboard _dashboard = null;
public com.weldatia.app.list_orders _list_orders = null;
public com.weldatia.app.html_doc _html_doc = null;
public com.weldatia.app.article_list _article_list = null;
public com.weldatia.app.change_password _change_password = null;
public com.weldatia.app.pro_detail _pro_detail = null;
public com.weldatia.app.inbox _inbox = null;
public com.weldatia.app.starter _starter = null;
public com.weldatia.app.backup_cache _backup_cache = null;
public com.weldatia.app.app_upgrade _app_upgrade = null;
public com.weldatia.app.test _test = null;
public com.weldatia.app.news_list _news_list = null;
public com.weldatia.app.galleries _galleries = null;
public com.weldatia.app.login _login = null;
public com.weldatia.app.activity_search _activity_search = null;
public com.weldatia.app.user _user = null;
public com.weldatia.app.context_menu _context_menu = null;
public com.weldatia.app.epayment _epayment = null;
public com.weldatia.app.basket _basket = null;
public com.weldatia.app.product_category _product_category = null;
public com.weldatia.app.handle_list_products_job_done _handle_list_products_job_done = null;
public com.weldatia.app.ierror _ierror = null;
public com.weldatia.app.form _form = null;
public com.weldatia.app.submenu _submenu = null;
public com.weldatia.app.reminder _reminder = null;
public com.weldatia.app.iconnection_error _iconnection_error = null;
public com.weldatia.app.register _register = null;
public com.weldatia.app.imagedownloader _imagedownloader = null;
public com.weldatia.app.menuloader _menuloader = null;
public com.weldatia.app.pay_invoice _pay_invoice = null;
public com.weldatia.app.invoice _invoice = null;
public com.weldatia.app.profile _profile = null;
public com.weldatia.app.transport _transport = null;
public com.weldatia.app.select_properties _select_properties = null;
public com.weldatia.app.gallery _gallery = null;
public com.weldatia.app.browserx _browserx = null;
/**
 * Looks up initializeProcessGlobals on the class named by the package name plus ".main" and calls
 * it through reflection. Any failure is rethrown as a RuntimeException, which aborts creation of
 * the screen.
 */
public static void initializeProcessGlobals() {
    try {
        Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}

@Override
 public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
        // Only the first instance in the process builds processBA, loads its subs and records the
        // display density. Later instances reuse all of this.
        if (processBA == null) {
		processBA = new BA(this.getApplicationContext(), null, null, "com.weldatia.app", "com.weldatia.app.list_products");
        processBA.loadHtSubs(this.getClass());
        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
        BALayout.setDeviceScale(deviceScale);
    
        }
		else if (previousOne != null) {
			// A paused earlier instance still held weakly is finished here so it cannot receive
			// events meant for this one.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (list_products).");
				p.finish();
			}
		}
		processBA.runHook("oncreate", this, null);
        // Android accepts requestFeature only before content is set, which is why both window
        // tweaks come before setContentView.
        if (!includeTitle) {
            this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
		
        // Becomes current before the layout exists. The old per-activity runtime is detached so
        // nothing uses it until afterFirstLayout installs a new one.
        mostCurrent = this;
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Cleared so the WaitForLayout started below does its work once for this new layout.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // When the starter helper returns true, the layout wait is posted here after 5 ms.
        // Otherwise this method posts nothing.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a non-zero width. It then pins the layout params
	 * to the measured size and runs afterFirstLayout once. It quits quietly if that has already
	 * happened or if no instance is current.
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
			// Freezes the layout at its first measured size, so later percentage-based sizes keep
			// one reference.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the per-activity runtime and raises, in this order, process globals, globals,
	 * activity_create and activity_resume. globals must come before activity_create because that
	 * handler uses the wrappers _globals creates.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.weldatia.app", "com.weldatia.app.list_products");
        
		processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets the view id counter so ids given to views start again for this layout.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Only in shell mode are the SHELL and CREATE events raised and the activity wrapper
        // rebuilt for the shell runtime.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.weldatia.app.list_products", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (list_products) Create, isFirst = " + isFirst + " **");
        // isFirst is passed before being cleared, so only the first creation in the process sees
        // true.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may have finished or replaced this instance. The resume step runs only
		// if it is still current.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (list_products) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Asks for the options menu to be rebuilt after creation. It is called through reflection
        // because the method exists only from API 11.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Collects menu items for onCreateOptionsMenu, creating the list on first use.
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
            // The action bar home button is enabled only when an activity_actionbarhomeclick sub
            // exists, and onOptionsItemSelected then raises that event.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
			e.printStackTrace();
		}
        // A hook that returns true has built the menu itself, and the default items are skipped.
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
				        // 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, which puts the item on the action
				        // bar when it fits.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lower-cased with the runtime's culture, and a click raises
			// "<name>_click".
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // Only the home button is handled here. Every other item goes to the listener attached in
    // onCreateOptionsMenu.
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
    // Always returns true so the menu is shown, whatever the hook did.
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
       // The focus event is raised only when the sub exists, which avoids the cost of raising an
       // event nobody handles.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises the menu item's click event from the UI thread, with the item title as the sender.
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
     * This screen's class. It is the value other screens store as _referrer and the target passed
     * to StartActivity.
     */
    public static Class<?> getObject() {
		return list_products.class;
	}
    /**
     * Caches whether the key subs exist. The lookup is done on the first key event and reused
     * afterwards.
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
			if (keyCode == KeyEvent.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hke = new HandleKeyDelayed();
				hke.kc = keyCode;
				BA.handler.post(hke);
				return true;
			}
			else {
				if (private_onKeyDown(keyCode))
					return true;
				}
		}
		return super.onKeyDown(keyCode, event);
	}
    /**
     * Raises activity_keypress. A null or true result means the key was handled. A false result
     * for the back key finishes the screen. Any other false result lets the system handle the key.
     */
    private boolean private_onKeyDown(int keyCode) {
        Boolean res =  (Boolean) processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
		if (res == null || res == true) {
            return true;
        }
        else if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return false;
	}
    /**
     * Carries the key code to private_onKeyDown when it runs later on the main handler.
     */
    private class HandleKeyDelayed implements Runnable {
    	int kc;
		public void run() {
			private_onKeyDown(kc);
		}
	}
    
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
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
		// Stored so that later calls to getIntent return the newest intent.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
	@Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (list_products) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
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
		// A destroyed instance must not be finished again by the next onCreate.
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
      * Raises activity_resume later, but only if the instance it was created for is still the
      * current one. If a pause or another instance came in between, it does nothing.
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
            BA.LogInfo("** Activity (list_products) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
    protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
		// Runtime callbacks waiting on results see the result first, then the hook sees the
		// request and result codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals event, which runs _globals to recreate this instance's view wrappers and
	 * reset paging.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Raises activity_permissionresult once per permission, paired with true when its grant result
     * is 0, which is PackageManager.PERMISSION_GRANTED.
     */
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

/**
 * Builds the screen: background, action bar, footer, scroll view and two hidden lists, then starts
 * loading. The lists stay hidden until _normalize_clvs knows how many rows each one holds.
 */
public static String _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl_actionbar = null;
anywheresoftware.b4a.objects.collections.Map _props = null;
anywheresoftware.b4a.objects.PanelWrapper _pnl_footer = null;
// Must happen before any parsing handler puts image links into the map.
mostCurrent._img_links.Initialize();
mostCurrent._activity.LoadLayout("layout_last_products",mostCurrent.activityBA);
// Fills the whole screen with the asset image back.jpg, scaled to 100% of width and height.
mostCurrent._activity.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"back.jpg",anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.False).getObject()));
_pnl_actionbar = new anywheresoftware.b4a.objects.PanelWrapper();
_props = new anywheresoftware.b4a.objects.collections.Map();
_props.Initialize();
// The action bar caption is pretitle, a space, the category caption, two spaces and the currency
// caption in brackets.
_props.Put((Object)("caption"),(Object)(mostCurrent._settings._application_pagepretitle+" "+_str_caption+"  ("+mostCurrent._settings._market_currency_caption+")"));
_pnl_actionbar = mostCurrent._functions._createactionbar(mostCurrent.activityBA,_props);
mostCurrent._activity.AddView((android.view.View)(_pnl_actionbar.getObject()),(int)(0),(int)(0),_pnl_actionbar.getWidth(),_pnl_actionbar.getHeight());
_pnl_footer = new anywheresoftware.b4a.objects.PanelWrapper();
// Passes a map wrapping Null, meaning createfooter gets no extra data.
_pnl_footer = mostCurrent._functions._createfooter(mostCurrent.activityBA,(anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (Map.MyMap)(anywheresoftware.b4a.keywords.Common.Null))));
// The footer always starts at 91% of screen height. Every later footer rebuild uses the same spot.
mostCurrent._activity.AddView((android.view.View)(_pnl_footer.getObject()),(int)(0),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (91),mostCurrent.activityBA),_pnl_footer.getWidth(),_pnl_footer.getHeight());
// The event prefixes clv_products and clv_submenus route item clicks to the matching _itemclick
// handlers.
mostCurrent._clv_products._initialize(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.Null,"clv_products");
mostCurrent._clv_submenus._initialize(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.Null,"clv_submenus");
// The scroll view fills the band from 9% to 91% of screen height. On an 800 px tall screen that is
// a top of 72 px and a height of 656 px, ending at 728 px where the footer begins.
mostCurrent._scrollview_products.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._scrollview_products.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
mostCurrent._scrollview_products.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (9),mostCurrent.activityBA));
mostCurrent._scrollview_products.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (82),mostCurrent.activityBA));
mostCurrent._clv_submenus._asview().setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (9),mostCurrent.activityBA));
mostCurrent._clv_submenus._asview().setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._clv_submenus._asview().setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
mostCurrent._clv_submenus._asview().setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (41),mostCurrent.activityBA));
// The tag holds a row count. _submenu_list_received and _product_list_received overwrite it with
// the size of each parsed list.
mostCurrent._clv_submenus._asview().setTag((Object)(0));
mostCurrent._clv_submenus._asview().setColor(mostCurrent._settings._clv_backgroundcolor);
mostCurrent._clv_products._asview().setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (50),mostCurrent.activityBA));
mostCurrent._clv_products._asview().setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._clv_products._asview().setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
mostCurrent._clv_products._asview().setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (40),mostCurrent.activityBA));
mostCurrent._clv_products._asview().setTag((Object)(0));
mostCurrent._clv_products._asview().setColor(mostCurrent._settings._clv_backgroundcolor);
// Both lists start hidden. Their tops here are only initial values, and _normalize_clvs replaces
// them with positions inside the scroll panel.
mostCurrent._clv_products._asview().setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._clv_submenus._asview().setVisible(anywheresoftware.b4a.keywords.Common.False);
// Both lists live in the scroll view's inner panel, so panel height, not screen height, limits how
// far they scroll.
mostCurrent._scrollview_products.getPanel().AddView((android.view.View)(mostCurrent._clv_submenus._asview().getObject()),mostCurrent._clv_submenus._asview().getLeft(),mostCurrent._clv_submenus._asview().getTop(),mostCurrent._clv_submenus._asview().getWidth(),mostCurrent._clv_submenus._asview().getHeight());
mostCurrent._scrollview_products.getPanel().AddView((android.view.View)(mostCurrent._clv_products._asview().getObject()),mostCurrent._clv_products._asview().getLeft(),mostCurrent._clv_products._asview().getTop(),mostCurrent._clv_products._asview().getWidth(),mostCurrent._clv_products._asview().getHeight());
// Starts the sub-menu request. Products are requested only after the sub-menu reply arrives.
_load_list();
return "";
}
/**
 * Back finishes this screen, tells the image downloader to stop, and starts _referrer. Menu opens
 * the context menu with this class as its referrer. Both return true to consume the key, and any
 * other key returns false so it is handled normally.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,(Object)(mostCurrent._imagedownloader.getObject()),"ActivityIsPaused");
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,_referrer);
return true;
 }else if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_MENU) { 
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,(Object)(mostCurrent._imagedownloader.getObject()),"ActivityIsPaused");
mostCurrent._context_menu._referrer = getObject();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._context_menu.getObject()));
return true;
 } 
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// Tells the image downloader the screen is pausing, through CallSubNew on its ActivityIsPaused
// sub.
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,(Object)(mostCurrent._imagedownloader.getObject()),"ActivityIsPaused");
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Opens a sub-menu. The tapped button's tag is the sub-menu map set in _submenu_list_received. Its
 * id and caption become _mid and _str_caption, and this screen then finishes and starts again. The
 * new instance's _globals resets _offset to 0, so paging starts fresh.
 */
public static String  _btn_menu_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _btn = null;
anywheresoftware.b4a.objects.collections.Map _mp = null;
_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn.setObject((android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_mp = new anywheresoftware.b4a.objects.collections.Map();
_mp.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_btn.getTag()));
_mid = BA.ObjectToString(_mp.Get((Object)("id")));
_str_caption = BA.ObjectToString(_mp.Get((Object)("caption")));
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(getObject()));
return "";
}
/**
 * Adds a product to the basket with count 1, or opens the detail screen when the product has
 * options. The tag map is copied first, so edits to the copy leave the map shared by the row's
 * other views untouched.
 */
public static String  _btnbasket_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _btn = null;
anywheresoftware.b4a.objects.collections.Map _mp = null;
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.PanelWrapper _pnl_count = null;
anywheresoftware.b4a.objects.EditTextWrapper _et_count = null;
anywheresoftware.b4a.objects.ButtonWrapper _btn_d = null;
anywheresoftware.b4a.objects.ButtonWrapper _btn_i = null;
int _a = 0;
anywheresoftware.b4a.objects.ConcreteViewWrapper _cvw = null;
anywheresoftware.b4a.objects.PanelWrapper _pnl_footer = null;
_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn.setObject((android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_mp = new anywheresoftware.b4a.objects.collections.Map();
_mp = mostCurrent._functions._copy_map(mostCurrent.activityBA,(anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (Map.MyMap)(_btn.getTag()))));
_mp.Put((Object)("count"),(Object)(1));
_mp.Put((Object)("unique_code"),_mp.Get((Object)("id")));
// When has_params is 1 the product needs options chosen, so the copy goes to pro_detail instead of
// the basket.
if ((int)(BA.ObjectToNumber(_mp.Get((Object)("has_params"))))==1) { 
mostCurrent._activity.Finish();
mostCurrent._pro_detail._referrer = getObject();
mostCurrent._pro_detail._prod_map = _mp;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._pro_detail.getObject()));
 }else {
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
// The button's parent is the product row panel, and its children include the counter panel tagged
// "pnl_count".
_pnl.setObject((android.view.ViewGroup)(_btn.getParent()));
{
final int step17 = 1;
final int limit17 = (int) (_pnl.getNumberOfViews()-1);
for (_a = (int) (0) ; (step17 > 0 && _a <= limit17) || (step17 < 0 && _a >= limit17); _a = ((int)(0 + _a + step17)) ) {
if ((BA.ObjectToString(_pnl.GetView(_a).getTag())).equals("pnl_count")) {
_pnl_count = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl_count.setObject((android.view.ViewGroup)(_pnl.GetView(_a).getObject()));
_et_count = new anywheresoftware.b4a.objects.EditTextWrapper();
// Child indexes 0, 1 and 2 are the count field, the minus button and the plus button. This follows
// the order of AddView calls in _product_list_received, and changing that order breaks this
// lookup.
_et_count.setObject((android.widget.EditText)(_pnl_count.GetView((int) (0)).getObject()));
_btn_d = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn_d.setObject((android.widget.Button)(_pnl_count.GetView((int) (1)).getObject()));
_btn_i = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn_i.setObject((android.widget.Button)(_pnl_count.GetView((int) (2)).getObject()));
_pnl_count.setVisible(anywheresoftware.b4a.keywords.Common.True);
_btn.setVisible(anywheresoftware.b4a.keywords.Common.False);
_et_count.setText(BA.ObjectToCharSequence(1));
// The count field's tag becomes the copy holding count and unique_code, and the minus and plus
// handlers read that copy.
_et_count.setTag(_mp.getObject());
_update_basket(_mp,(int) (1),_et_count);
// Stops after the first counter panel. A row holds only one.
if (true) break;
 };
}
};
{
final int step40 = 1;
final int limit40 = (int) (mostCurrent._activity.getNumberOfViews()-1);
// Removes the first child tagged "footer" and builds a new footer in the same place. The same step
// repeats after every count change on this screen.
for (_a = (int) (0) ; (step40 > 0 && _a <= limit40) || (step40 < 0 && _a >= limit40); _a = ((int)(0 + _a + step40)) ) {
_cvw = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_cvw = mostCurrent._activity.GetView(_a);
if ((BA.ObjectToString(_cvw.getTag())).equals("footer")) {
_cvw.RemoveView();
if (true) break;
 };
}
};
_pnl_footer = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl_footer = mostCurrent._functions._createfooter(mostCurrent.activityBA,(anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (Map.MyMap)(anywheresoftware.b4a.keywords.Common.Null))));
mostCurrent._activity.AddView((android.view.View)(_pnl_footer.getObject()),(int)(0),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (91),mostCurrent.activityBA),_pnl_footer.getWidth(),_pnl_footer.getHeight());
// Shows a long toast confirming the add. It appears only on the direct-add path, not when the
// detail screen opens.
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("\u06a9\u0627\u0644\u0627 \u0628\u0647 \u0633\u0628\u062f \u062e\u0631\u06cc\u062f \u0627\u0636\u0627\u0641\u0647 \u06af\u0631\u062f\u06cc\u062f"),anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
public static String  _btnbrowse_click() throws Exception{
anywheresoftware.b4a.phone.Phone.PhoneIntents _intent = null;
_intent = new anywheresoftware.b4a.phone.Phone.PhoneIntents();
// Opens the configured main URL in a browser. This screen stays open behind it.
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_intent.OpenBrowser(mostCurrent._settings._main_url)));
return "";
}
public static String  _btncontact_click() throws Exception{
mostCurrent._contact_info._referrer = getObject();
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._contact_info.getObject()));
return "";
}
/**
 * Lowers the count of a product in the basket by one, without going below its min_order. The
 * sender's tag is the count field, and the field's tag is the product map. Odd characters are
 * stripped from the text first, and empty text counts as 0.
 */
public static String  _btndecrease_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _btn = null;
anywheresoftware.b4a.objects.EditTextWrapper _et_count = null;
int _count = 0;
anywheresoftware.b4a.objects.collections.Map _mp = null;
int _max_order = 0;
int _min_order = 0;
int _a = 0;
anywheresoftware.b4a.objects.ConcreteViewWrapper _cvw = null;
anywheresoftware.b4a.objects.PanelWrapper _pnl_footer = null;
_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn.setObject((android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_et_count = new anywheresoftware.b4a.objects.EditTextWrapper();
_et_count.setObject((android.widget.EditText)(_btn.getTag()));
_et_count.setText(BA.ObjectToCharSequence(mostCurrent._functions._strip_chars(mostCurrent.activityBA,_et_count.getText())));
if (_et_count.getText().length()==0) { 
_et_count.setText(BA.ObjectToCharSequence(0));};
// Parsed as a double and truncated, so text such as "3.0" gives 3.
_count = (int)(Double.parseDouble(_et_count.getText()));
_mp = new anywheresoftware.b4a.objects.collections.Map();
_mp = mostCurrent._functions._copy_map(mostCurrent.activityBA,(anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (Map.MyMap)(_et_count.getTag()))));
_max_order = (int)(BA.ObjectToNumber(_mp.Get((Object)("max_order"))));
_min_order = (int)(BA.ObjectToNumber(_mp.Get((Object)("min_order"))));
// Lowers the count only while it is above min_order. With min_order 1, a count of 3 becomes 2,
// while a count of 1 shows a short toast and nothing changes.
if (_count>_min_order) { 
_count = (int) (_count-1);
_update_basket(_mp,_count,_et_count);
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("\u0645\u0642\u062f\u0627\u0631 \u06a9\u0645\u06cc\u0646\u0647 \u0628\u0631\u0627\u06cc \u0645\u062d\u0635\u0648\u0644"),anywheresoftware.b4a.keywords.Common.False);
 };
{
// The footer is rebuilt in both branches, even when the count did not change.
final int step26 = 1;
final int limit26 = (int) (mostCurrent._activity.getNumberOfViews()-1);
for (_a = (int) (0) ; (step26 > 0 && _a <= limit26) || (step26 < 0 && _a >= limit26); _a = ((int)(0 + _a + step26)) ) {
_cvw = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_cvw = mostCurrent._activity.GetView(_a);
if ((BA.ObjectToString(_cvw.getTag())).equals("footer")) {
_cvw.RemoveView();
if (true) break;
 };
}
};
_pnl_footer = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl_footer = mostCurrent._functions._createfooter(mostCurrent.activityBA,(anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (Map.MyMap)(anywheresoftware.b4a.keywords.Common.Null))));
mostCurrent._activity.AddView((android.view.View)(_pnl_footer.getObject()),(int)(0),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (91),mostCurrent.activityBA),_pnl_footer.getWidth(),_pnl_footer.getHeight());
return "";
}
public static String  _btnhome_click() throws Exception{
mostCurrent._main._referrer = getObject();
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._main.getObject()));
return "";
}
/**
 * Raises a product's basket count by one. A max_order of 0 means this handler sets no cap. For
 * example, with max_order 5, a count of 4 becomes 5 and a count of 5 shows a toast.
 * _change_prod_count still checks the new count against inventory and min_order.
 */
public static String  _btnincrease_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _btn = null;
anywheresoftware.b4a.objects.EditTextWrapper _et_count = null;
int _count = 0;
anywheresoftware.b4a.objects.collections.Map _mp = null;
int _max_order = 0;
int _min_order = 0;
int _a = 0;
anywheresoftware.b4a.objects.ConcreteViewWrapper _cvw = null;
anywheresoftware.b4a.objects.PanelWrapper _pnl_footer = null;
_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn.setObject((android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_et_count = new anywheresoftware.b4a.objects.EditTextWrapper();
_et_count.setObject((android.widget.EditText)(_btn.getTag()));
_et_count.setText(BA.ObjectToCharSequence(mostCurrent._functions._strip_chars(mostCurrent.activityBA,_et_count.getText())));
if (_et_count.getText().length()==0) { 
_et_count.setText(BA.ObjectToCharSequence(0));};
_count = (int)(Double.parseDouble(_et_count.getText()));
_mp = new anywheresoftware.b4a.objects.collections.Map();
_mp = mostCurrent._functions._copy_map(mostCurrent.activityBA,(anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (Map.MyMap)(_et_count.getTag()))));
_max_order = (int)(BA.ObjectToNumber(_mp.Get((Object)("max_order"))));
_min_order = (int)(BA.ObjectToNumber(_mp.Get((Object)("min_order"))));
if (_max_order==0) { 
_count = (int) (_count+1);
_update_basket(_mp,_count,_et_count);
 }else if(_count<_max_order) { 
_count = (int) (_count+1);
_update_basket(_mp,_count,_et_count);
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("\u062a\u0639\u062f\u0627\u062f \u0628\u06cc\u0634\u06cc\u0646\u0647 \u0628\u0631\u0627\u06cc \u0627\u06cc\u0646 \u0645\u062d\u0635\u0648\u0644"),anywheresoftware.b4a.keywords.Common.False);
 };
{
final int step31 = 1;
final int limit31 = (int) (mostCurrent._activity.getNumberOfViews()-1);
for (_a = (int) (0) ; (step31 > 0 && _a <= limit31) || (step31 < 0 && _a >= limit31); _a = ((int)(0 + _a + step31)) ) {
_cvw = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_cvw = mostCurrent._activity.GetView(_a);
if ((BA.ObjectToString(_cvw.getTag())).equals("footer")) {
_cvw.RemoveView();
if (true) break;
 };
}
};
_pnl_footer = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl_footer = mostCurrent._functions._createfooter(mostCurrent.activityBA,(anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (Map.MyMap)(anywheresoftware.b4a.keywords.Common.Null))));
mostCurrent._activity.AddView((android.view.View)(_pnl_footer.getObject()),(int)(0),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (91),mostCurrent.activityBA),_pnl_footer.getWidth(),_pnl_footer.getHeight());
return "";
}
/**
 * Logged-in users go to the dashboard and everyone else to the login screen. Either way this
 * screen finishes and the target gets this class as its referrer.
 */
public static String  _btnlogin_click() throws Exception{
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
/**
 * Checks a requested count, given as text, before storing it in a product map. The ceiling is
 * max_order, or inventory when max_order is empty or "0". A rejected count shows a toast and
 * changes nothing. An accepted count is written into the map and the count field, and the footer
 * is rebuilt.
 */
public static String  _change_prod_count(anywheresoftware.b4a.objects.collections.Map _prod_map,String _count,anywheresoftware.b4a.objects.EditTextWrapper _et_count) throws Exception{
int _minimum = 0;
int _max_limit = 0;
int _maximum = 0;
int _a = 0;
anywheresoftware.b4a.objects.ConcreteViewWrapper _cvw1 = null;
anywheresoftware.b4a.objects.PanelWrapper _pnl_footer = null;
_minimum = (int)(BA.ObjectToNumber(_prod_map.Get((Object)("min_order"))));
_max_limit = (int)(BA.ObjectToNumber(_prod_map.Get((Object)("inventory"))));
_maximum = 0;
if ((BA.ObjectToString(_prod_map.Get((Object)("max_order"))).equals("")) || (BA.ObjectToString(_prod_map.Get((Object)("max_order"))).equals("0"))) { 
_maximum = _max_limit;
 }else {
_maximum = (int)(BA.ObjectToNumber(_prod_map.Get((Object)("max_order"))));
 };
// Checks run in order: above inventory, above the ceiling, then below min_order. With inventory 8,
// empty max_order and min_order 1, "9" fails the first check, "0" fails the last, and "8" is
// accepted.
if ((double)(Double.parseDouble(_count))>_max_limit) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("\u062a\u0639\u062f\u0627\u062f \u062f\u0631\u062e\u0648\u0627\u0633\u062a\u06cc \u0628\u06cc\u0634 \u0627\u0632 \u0645\u0648\u062c\u0648\u062f\u06cc \u06a9\u0627\u0644\u0627 \u0645\u06cc \u0628\u0627\u0634\u062f"),anywheresoftware.b4a.keywords.Common.False);
 }else if((double)(Double.parseDouble(_count))>_maximum) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("\u062a\u0639\u062f\u0627\u062f \u062f\u0631\u062e\u0648\u0627\u0633\u062a\u06cc \u0628\u06cc\u0634 \u0627\u0632 \u062d\u062f\u0627\u06a9\u062b\u0631 \u062e\u0631\u06cc\u062f \u0627\u0633\u062a"),anywheresoftware.b4a.keywords.Common.False);
 }else if((double)(Double.parseDouble(_count))<_minimum) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("\u062a\u0639\u062f\u0627\u062f \u062f\u0631\u062e\u0648\u0627\u0633\u062a\u06cc \u06a9\u0645\u062a\u0631 \u0627\u0632 \u062d\u062f\u0627\u0642\u0644 \u062a\u0639\u062f\u0627\u062f \u0642\u0627\u06cc\u0644 \u062e\u0631\u06cc\u062f \u0627\u0633\u062a"),anywheresoftware.b4a.keywords.Common.False);
 }else {
// The count is stored as a String. The map may be the basket entry itself, in which case the
// basket changes in place.
_prod_map.Put((Object)("count"),(Object)(_count));
_et_count.setText(BA.ObjectToCharSequence(_count));
{
final int step13 = 1;
final int limit13 = (int) (mostCurrent._activity.getNumberOfViews()-1);
for (_a = (int) (0) ; (step13 > 0 && _a <= limit13) || (step13 < 0 && _a >= limit13); _a = ((int)(0 + _a + step13)) ) {
_cvw1 = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_cvw1 = mostCurrent._activity.GetView(_a);
if ((BA.ObjectToString(_cvw1.getTag())).equals("footer")) {
_cvw1.RemoveView();
if (true) break;
 };
}
};
_pnl_footer = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl_footer = mostCurrent._functions._createfooter(mostCurrent.activityBA,(anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (Map.MyMap)(anywheresoftware.b4a.keywords.Common.Null))));
mostCurrent._activity.AddView((android.view.View)(_pnl_footer.getObject()),(int)(0),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (91),mostCurrent.activityBA),_pnl_footer.getWidth(),_pnl_footer.getHeight());
 };
return "";
}
public static String  _clv_products_itemclick(int _index,Object _value) throws Exception{
return "";
}
public static String  _clv_submenus_itemclick(int _index,Object _value) throws Exception{
return "";
}
/**
 * Runs for each new instance, before activity_create. It makes new list and scroll wrappers, an
 * empty link map, and paging state of offset 0 with pages of 10.
 */
public static String  _globals() throws Exception{
mostCurrent._img_links = new anywheresoftware.b4a.objects.collections.Map();
mostCurrent._clv_submenus = new com.weldatia.app.customlistview();
mostCurrent._clv_products = new com.weldatia.app.customlistview();
mostCurrent._scrollview_products = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_delimited_menus = "";
_offset = (int) (0);
_part_length = (int) (10);
_count = (int) (0);
return "";
}
/**
 * Receives finished HTTP jobs and routes them by job name. The product reply must end with "-"
 * plus the current _mid, so a reply for an earlier menu is ignored. Sub-menu replies are matched
 * by prefix only. The job is released on every path.
 */
public static String  _jobdone(anywheresoftware.b4a.samples.httputils2.httpjob _job) throws Exception{
String _response = "";
if (_job._success) { 
_response = _job._getstring();
anywheresoftware.b4a.keywords.Common.Log(_response);
// "list_prod_submenus_p:" does not start with "list_products", so a job reaches only one of the
// two handlers.
if (_job._jobname.startsWith("list_products") && _job._jobname.endsWith("-"+_mid)) { 
_product_list_received(_response);
 };
if (_job._jobname.startsWith("list_prod_submenus")) { 
_submenu_list_received(_response);
 };
anywheresoftware.b4a.keywords.Common.Log(_response);
 }else {
anywheresoftware.b4a.keywords.Common.Log(_job._errormessage);
 //a failed page, the first or a later one, shows the connection error; its retry opens the list again
mostCurrent._activity.Finish();
mostCurrent._iconnection_error._referrer = getObject();
mostCurrent._iconnection_error._old_referrer = _referrer;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._iconnection_error.getObject()));
 };
_job._release();
return "";
}
public static String  _lblloading_click() throws Exception{
return "";
}
/**
 * Shows a non-cancelable progress dialog, then asks read.php for the menu rows whose parent is
 * _mid. The reply is named "list_prod_submenus_p:" plus _mid. The action bar is rebuilt last.
 */
public static String  _load_list() throws Exception{
String _subquery = "";
anywheresoftware.b4a.keywords.Common.Log(_mid);
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("\u062f\u0631 \u062d\u0627\u0644 \u0628\u0627\u0631\u06af\u0630\u0627\u0631\u06cc"),anywheresoftware.b4a.keywords.Common.False);
// Puts _mid into the query in place of @parent. For _mid "12" the condition becomes parent='12'.
_subquery = ("SELECT * FROM `menu` where `content`='[#PRODUCT#]' and `parent`='@parent' ").replace("@parent",_mid);
// The job-done service is started before the request, so the service that receives the reply is
// running.
anywheresoftware.b4a.keywords.Common.StartService(processBA,(Object)(mostCurrent._handle_list_products_job_done.getObject()));
mostCurrent._functions._executeremotequery(mostCurrent.activityBA,_subquery,"list_prod_submenus_p:"+_mid,"read.php",mostCurrent._handle_list_products_job_done.getObject());
_update_title();
return "";
}
/**
 * Requests one page of products for _mid. For _mid "12", offset 20 and page length 10, the path is
 * get_menu_sub_pros.php/mid:12/offset:20/length:10, plus /search: and the term when it is sent,
 * and the job is named "list_products-12".
 */
public static String  _load_products() throws Exception{
anywheresoftware.b4a.keywords.Common.StartService(processBA,(Object)(mostCurrent._handle_list_products_job_done.getObject()));
// the search term is only sent when listing the root menu or when no search is set
if (!_mid.equals("0") && !_str_search.equals("")) { 
mostCurrent._functions._executeremotequery(mostCurrent.activityBA,"","list_products-"+_mid,"get_menu_sub_pros.php/mid:"+_mid+"/offset:"+BA.NumberToString(_offset)+"/length:"+BA.NumberToString(_part_length),mostCurrent._handle_list_products_job_done.getObject());
anywheresoftware.b4a.keywords.Common.Log("get_menu_sub_pros.php/mid:"+_mid+"/offset:"+BA.NumberToString(_offset)+"/length:"+BA.NumberToString(_part_length));
 }else {
mostCurrent._functions._executeremotequery(mostCurrent.activityBA,"","list_products-"+_mid,"get_menu_sub_pros.php/mid:"+_mid+"/offset:"+BA.NumberToString(_offset)+"/length:"+BA.NumberToString(_part_length)+"/search:"+_str_search,mostCurrent._handle_list_products_job_done.getObject());
anywheresoftware.b4a.keywords.Common.Log("get_menu_sub_pros.php/mid:"+_mid+"/offset:"+BA.NumberToString(_offset)+"/length:"+BA.NumberToString(_part_length)+"/search:"+_str_search);
 };
return "";
}
/**
 * Lays out the two lists by their row counts, which include any progress row. Sub-menu rows take
 * 10% of screen height and product rows 20%. Whatever is shown starts at the top of the scroll
 * panel, and products sit under sub-menus when both exist. Every case hides the progress dialog
 * and sends the whole link map to the image downloader again.
 */
public static String  _normalize_clvs() throws Exception{
int _submenus_count = 0;
int _products_count = 0;
_submenus_count = mostCurrent._clv_submenus._getsize();
_products_count = mostCurrent._clv_products._getsize();
mostCurrent._clv_submenus._asview().SetVisibleAnimated((int) (500),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._clv_products._asview().SetVisibleAnimated((int) (500),anywheresoftware.b4a.keywords.Common.True);
// On an 800 px screen, 3 sub-menu rows give 240 px and 5 product rows give 800 px starting at 240,
// so the panel is 1040 px tall.
if (_submenus_count>0 && _products_count>0) { 
mostCurrent._clv_submenus._asview().setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._clv_submenus._asview().setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (0),mostCurrent.activityBA));
mostCurrent._clv_submenus._asview().setHeight((int) (_submenus_count*anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),mostCurrent.activityBA)));
mostCurrent._clv_products._asview().setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._clv_products._asview().setTop((int) (mostCurrent._clv_submenus._asview().getHeight()+mostCurrent._clv_submenus._asview().getTop()));
mostCurrent._clv_products._asview().setHeight((int) (_products_count*anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (20),mostCurrent.activityBA)));
mostCurrent._scrollview_products.getPanel().setHeight((int) (mostCurrent._clv_submenus._asview().getHeight()+mostCurrent._clv_products._asview().getHeight()));
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(mostCurrent._imagedownloader.getObject()),"Download",(Object)(mostCurrent._img_links));
 }else if(_submenus_count==0 && _products_count==0) { 
mostCurrent._clv_products._asview().setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._clv_products._asview().setTop(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
mostCurrent._clv_products._asview().setHeight((int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA)));
mostCurrent._clv_submenus._asview().setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._scrollview_products.getPanel().setHeight((int) (mostCurrent._clv_products._asview().getHeight()+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (5),mostCurrent.activityBA)));
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(mostCurrent._imagedownloader.getObject()),"Download",(Object)(mostCurrent._img_links));
 }else if(mostCurrent._clv_submenus._getsize()>0) { 
mostCurrent._clv_submenus._asview().setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._clv_submenus._asview().setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (0),mostCurrent.activityBA));
mostCurrent._clv_submenus._asview().setHeight((int) (_submenus_count*anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),mostCurrent.activityBA)));
mostCurrent._clv_products._asview().setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._scrollview_products.getPanel().setHeight((int) (mostCurrent._clv_submenus._asview().getHeight()+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (5),mostCurrent.activityBA)));
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(mostCurrent._imagedownloader.getObject()),"Download",(Object)(mostCurrent._img_links));
 }else if(mostCurrent._clv_products._getsize()>0) { 
mostCurrent._clv_products._asview().setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._clv_products._asview().setTop(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
mostCurrent._clv_products._asview().setHeight((int) (_products_count*anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (20),mostCurrent.activityBA)));
mostCurrent._clv_submenus._asview().setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._scrollview_products.getPanel().setHeight((int) (mostCurrent._clv_products._asview().getHeight()+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (5),mostCurrent.activityBA)));
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(mostCurrent._imagedownloader.getObject()),"Download",(Object)(mostCurrent._img_links));
 };
return "";
}
public static String  _pgwheel1_onclick(Object _sender) throws Exception{
return "";
}
/**
 * Opens product details. The row panel's tag is the raw product map, and pro_detail's _prod_map is
 * set to wrap that same map object before this screen finishes.
 */
public static String  _pnl_product_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl.setObject((android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
mostCurrent._pro_detail._prod_map.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_pnl.getTag()));
mostCurrent._pro_detail._referrer = getObject();
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._pro_detail.getObject()));
return "";
}
/**
 * Runs once per process, so _mid, the search text and the caption carry over between instances
 * until a handler changes them.
 */
public static String  _process_globals() throws Exception{
_referrer = new Object();
_mid = "0";
_str_search = "";
_str_caption = "";
return "";
}
/**
 * Handles one page of products. It drops the progress row left by the previous page. Unless the
 * reply is "finished", it builds a row panel per product and appends a new progress row. An empty
 * page adds a not-found row, while a non-empty page advances _offset and requests the next page at
 * once. Either way the lists are laid out again.
 */
public static String  _product_list_received(String _raw) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.List _list = null;
int _a = 0;
anywheresoftware.b4a.objects.collections.Map _map = null;
int _b = 0;
anywheresoftware.b4a.objects.LabelWrapper _lbl_p_caption = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl_p_summary = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl_p_divider = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl_p_price = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl_discount = null;
int _discount = 0;
int _old_price = 0;
int _price = 0;
anywheresoftware.b4a.objects.ButtonWrapper _btnbasket = null;
anywheresoftware.b4a.objects.EditTextWrapper _et_count = null;
anywheresoftware.b4a.objects.ButtonWrapper _btndecrease = null;
anywheresoftware.b4a.objects.ButtonWrapper _btnincrease = null;
anywheresoftware.b4a.objects.PanelWrapper _pnl_count = null;
anywheresoftware.b4a.objects.PanelWrapper _pnl_product = null;
anywheresoftware.b4a.objects.ImageViewWrapper _img = null;
int _imgheight = 0;
String _template = "";
anywheresoftware.b4a.objects.PanelWrapper _pnl_progress = null;
anywheresoftware.b4a.objects.ProgressBarWrapper _prg = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl_notfound = null;
anywheresoftware.b4a.objects.PanelWrapper _pnl_p_notfount = null;
// drop the trailing progress row left by the previous page
if (mostCurrent._clv_products._getsize()>0) { 
// On the first page the products list is empty, so the progress row removed is the one
// _submenu_list_received appended to the sub-menu list.
mostCurrent._clv_products._removeat((int) (mostCurrent._clv_products._getsize()-1));
 }else if(mostCurrent._clv_submenus._getsize()>0) { 
mostCurrent._clv_submenus._removeat((int) (mostCurrent._clv_submenus._getsize()-1));
 };
// "finished" means no more pages, so only the layout is redone.
if ((_raw).equals("finished") == false) { 
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(_raw);
_list = new anywheresoftware.b4a.objects.collections.List();
_list = _parser.NextArray();
// Sized for this page alone at 20% of screen height per product. _normalize_clvs sets the final
// height from the real row count.
mostCurrent._clv_products._asview().setHeight((int) (_list.getSize()*anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (20),mostCurrent.activityBA)));
mostCurrent._clv_products._asview().setTag((Object)(_list.getSize()));
{
final int step11 = 1;
final int limit11 = (int) (_list.getSize()-1);
for (_a = (int) (0) ; (step11 > 0 && _a <= limit11) || (step11 < 0 && _a >= limit11); _a = ((int)(0 + _a + step11)) ) {
_map = new anywheresoftware.b4a.objects.collections.Map();
_map.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_list.Get(_a)));
{
final int step14 = 1;
final int limit14 = (int) (_map.getSize()-1);
for (_b = (int) (0) ; (step14 > 0 && _b <= limit14) || (step14 < 0 && _b >= limit14); _b = ((int)(0 + _b + step14)) ) {
// Any value whose text is "null" becomes an empty string, so the later checks read missing prices
// as 0.
if ((BA.ObjectToString(_map.GetValueAt(_b))).equals("null")) { 
_map.Put(_map.GetKeyAt(_b),(Object)(""));
 };
 }
};
_lbl_p_caption = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_p_caption.Initialize(mostCurrent.activityBA,"");
_lbl_p_caption.setText(BA.ObjectToCharSequence(_map.Get((Object)("caption"))));
// The caption fills the right side of the row, from 41% of width, 58% wide and right-aligned. The
// image takes the left 40%.
_lbl_p_caption.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT);
_lbl_p_caption.setTextColor(mostCurrent._settings._clv_textcolor);
_lbl_p_caption.setTextSize((float) (16));
_lbl_p_caption.setTypeface((android.graphics.Typeface)(mostCurrent._settings._public_fontface.getObject()));
_lbl_p_caption.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),mostCurrent.activityBA));
_lbl_p_caption.setSingleLine(anywheresoftware.b4a.keywords.Common.False);
_lbl_p_caption.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (58),mostCurrent.activityBA));
_lbl_p_caption.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),mostCurrent.activityBA));
_lbl_p_caption.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (41),mostCurrent.activityBA));
_lbl_p_summary = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_p_summary.Initialize(mostCurrent.activityBA,"");
_lbl_p_summary.setText(BA.ObjectToCharSequence(_map.Get((Object)("summary"))));
_lbl_p_summary.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.TOP,anywheresoftware.b4a.keywords.Common.Gravity.RIGHT));
_lbl_p_summary.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
_lbl_p_summary.setTypeface((android.graphics.Typeface)(mostCurrent._settings._public_fontface.getObject()));
_lbl_p_summary.setTextSize((float) (15));
_lbl_p_summary.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (6),mostCurrent.activityBA));
_lbl_p_summary.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (58),mostCurrent.activityBA));
// Stacked below the caption with a 2 dip gap, measured from the caption's bottom edge.
_lbl_p_summary.setTop((int) (mostCurrent._functions._get_bottom(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_lbl_p_caption.getObject()))))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
_lbl_p_summary.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (41),mostCurrent.activityBA));
_lbl_p_summary.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
_lbl_p_divider = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_p_divider.Initialize(mostCurrent.activityBA,"");
_lbl_p_divider.setColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
_lbl_p_divider.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
// The divider sits 5 dip below the summary's bottom. Price, discount, basket button and counter
// are all placed 2 dip below the divider.
_lbl_p_divider.setTop((int) (mostCurrent._functions._get_bottom(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_lbl_p_summary.getObject()))))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
_lbl_p_divider.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (0.2),mostCurrent.activityBA));
_lbl_p_divider.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (45),mostCurrent.activityBA));
_lbl_p_divider.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA));
_lbl_p_price = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_p_price.Initialize(mostCurrent.activityBA,"");
// Formatted through apply_currency, then possibly replaced by one of the fixed texts below.
_lbl_p_price.setText(BA.ObjectToCharSequence(mostCurrent._functions._apply_currency(mostCurrent.activityBA,_map.Get((Object)("price")),anywheresoftware.b4a.keywords.Common.False)));
_lbl_p_price.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
_lbl_p_price.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
_lbl_p_price.setTextSize((float) (15));
_lbl_p_price.setTypeface((android.graphics.Typeface)(mostCurrent._settings._public_fontface.getObject()));
_lbl_p_price.setSingleLine(anywheresoftware.b4a.keywords.Common.False);
_lbl_p_price.setHeight(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (12),mostCurrent.activityBA));
_lbl_p_price.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (28),mostCurrent.activityBA));
_lbl_p_price.setTop((int) (mostCurrent._functions._get_bottom(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_lbl_p_divider.getObject()))))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
_lbl_p_price.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (62),mostCurrent.activityBA));
_lbl_p_price.BringToFront();
// The price check runs last, so when inventory and price are both "0" the price text wins. Both
// compare against the string "0".
if ((_map.Get((Object)("inventory"))).equals((Object)("0"))) { 
_lbl_p_price.setText(BA.ObjectToCharSequence("\u0646\u0627\u0645\u0648\u062c\u0648\u062f"));
 };
if ((_map.Get((Object)("price"))).equals((Object)("0"))) { 
_lbl_p_price.setText(BA.ObjectToCharSequence("\u0645\u0634\u0627\u0647\u062f\u0647"));
 };
// a null column, emptied above, counts as 0
_old_price = (int)(BA.ObjectToNumber("".equals(_map.Get((Object)("old_price"))) ? (Object)(0) : _map.Get((Object)("old_price"))));
_price = (int)(BA.ObjectToNumber("".equals(_map.Get((Object)("price"))) ? (Object)(0) : _map.Get((Object)("price"))));
if (_old_price==0) { 
_discount = (int) (0);
 }else {
// Percent off, truncated toward zero. An old price of 200 and a price of 150 give 50 / 200 * 100 =
// 25, shown as "25%". An old price of 0 gives 0, and the badge is then hidden.
_discount = (int) ((_old_price-_price)/(double)_old_price*100);
 };
_lbl_discount = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_discount.Initialize(mostCurrent.activityBA,"");
_lbl_discount.setText(BA.ObjectToCharSequence(BA.NumberToString(_discount)+"%"));
_lbl_discount.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
_lbl_discount.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_lbl_discount.setTextSize((float) (13));
_lbl_discount.setTypeface((android.graphics.Typeface)(mostCurrent._settings._public_fontface.getObject()));
_lbl_discount.setSingleLine(anywheresoftware.b4a.keywords.Common.False);
_lbl_discount.setHeight(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),mostCurrent.activityBA));
_lbl_discount.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),mostCurrent.activityBA));
_lbl_discount.setTop((int) (mostCurrent._functions._get_bottom(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_lbl_p_divider.getObject()))))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
// Placed right after the price label. The price starts at 62% of width and is 28% wide, so the 10%
// wide badge ends at the right edge.
_lbl_discount.setLeft((int) (_lbl_p_price.getLeft()+_lbl_p_price.getWidth()));
_lbl_discount.setColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
_lbl_discount.setEllipsize("START");
if (_discount==0) { 
_lbl_discount.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
// The button's tag is the row's own product map, and btnbasket_click copies it before making
// changes.
_btnbasket = new anywheresoftware.b4a.objects.ButtonWrapper();
_btnbasket.Initialize(mostCurrent.activityBA,"btnBasket");
_btnbasket.setText(BA.ObjectToCharSequence(""));
_btnbasket.setTypeface((android.graphics.Typeface)(mostCurrent._settings._public_fontface.getObject()));
_btnbasket.setTextSize((float) (14));
_btnbasket.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (12),mostCurrent.activityBA));
_btnbasket.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA));
_btnbasket.setTag(_map.getObject());
_btnbasket.setTop((int) (mostCurrent._functions._get_bottom(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_lbl_p_divider.getObject()))))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
_btnbasket.setHeight(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (12),mostCurrent.activityBA));
_btnbasket.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"btn_basket.png",_btnbasket.getWidth(),_btnbasket.getHeight(),anywheresoftware.b4a.keywords.Common.False).getObject()));
_et_count = new anywheresoftware.b4a.objects.EditTextWrapper();
// Disabled, so the count changes only through the minus and plus buttons and the basket handlers.
_et_count.Initialize(mostCurrent.activityBA,"et_count");
_et_count.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (12),mostCurrent.activityBA));
_et_count.setHeight(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (12),mostCurrent.activityBA));
_et_count.setTag(_map.getObject());
_et_count.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_et_count.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_et_count.setTypeface((android.graphics.Typeface)(mostCurrent._settings._public_fontface.getObject()));
_et_count.setTextSize((float) (14));
_et_count.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_et_count.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_btndecrease = new anywheresoftware.b4a.objects.ButtonWrapper();
_btndecrease.Initialize(mostCurrent.activityBA,"btnDecrease");
_btndecrease.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (60),(int) (60),(int) (60)));
_btndecrease.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_btndecrease.setWidth(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (4),mostCurrent.activityBA));
_btndecrease.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (4),mostCurrent.activityBA));
_btndecrease.setText(BA.ObjectToCharSequence(""));
// Both step buttons hold the count field in their tag, and the count field's tag holds the product
// map. The handlers follow this chain to find the product.
_btndecrease.setTag(_et_count.getObject());
_btndecrease.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),mostCurrent._settings._button_minus_src,_btndecrease.getWidth(),_btndecrease.getHeight(),anywheresoftware.b4a.keywords.Common.True).getObject()));
_btnincrease = new anywheresoftware.b4a.objects.ButtonWrapper();
_btnincrease.Initialize(mostCurrent.activityBA,"btnIncrease");
_btnincrease.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (60),(int) (60),(int) (60)));
_btnincrease.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_btnincrease.setWidth(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (4),mostCurrent.activityBA));
_btnincrease.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (4),mostCurrent.activityBA));
_btnincrease.setText(BA.ObjectToCharSequence(""));
_btnincrease.setTag(_et_count.getObject());
_btnincrease.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),mostCurrent._settings._button_plus_src,_btnincrease.getWidth(),_btnincrease.getHeight(),anywheresoftware.b4a.keywords.Common.True).getObject()));
_pnl_count = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl_count.Initialize(mostCurrent.activityBA,"pnl_count");
// btnbasket_click finds the counter in the row by this tag.
_pnl_count.setTag((Object)("pnl_count"));
_pnl_count.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_pnl_count.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (39),mostCurrent.activityBA));
_pnl_count.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (25),mostCurrent.activityBA));
_pnl_count.setTop((int) (mostCurrent._functions._get_bottom(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_lbl_p_divider.getObject()))))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
_pnl_count.setHeight(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (12),mostCurrent.activityBA));
_pnl_count.setVisible(anywheresoftware.b4a.keywords.Common.False);
// The count field goes in first, then minus, then plus. btnbasket_click depends on this child
// order.
_pnl_count.AddView((android.view.View)(_et_count.getObject()),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (4),mostCurrent.activityBA),(int) (0),_et_count.getWidth(),_et_count.getHeight());
// Centered vertically: top = (panel height - button height) / 2.
_pnl_count.AddView((android.view.View)(_btndecrease.getObject()),(int) (0),(int) ((_pnl_count.getHeight()-_btndecrease.getHeight())/(double)2),_btndecrease.getWidth(),_btndecrease.getHeight());
_pnl_count.AddView((android.view.View)(_btnincrease.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (4),mostCurrent.activityBA)+anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (11),mostCurrent.activityBA)),(int) ((_pnl_count.getHeight()-_btnincrease.getHeight())/(double)2),_btnincrease.getWidth(),_btnincrease.getHeight());
// Decides whether the row starts with the basket button or the counter, from the current basket
// contents.
_show_basket_or_counter(_btnbasket,_pnl_count,_et_count,_map);
_lbl_p_price.BringToFront();
_pnl_product = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl_product.Initialize(mostCurrent.activityBA,"pnl_product");
_pnl_product.setTag(_map.getObject());
_pnl_product.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
// The row ends 4 dip below the basket button, and the image is given the same height so it fills
// the row.
_pnl_product.setHeight((int) (mostCurrent._functions._get_bottom(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_btnbasket.getObject()))))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))));
_img = new anywheresoftware.b4a.objects.ImageViewWrapper();
_img.Initialize(mostCurrent.activityBA,"");
_img.setTag(_map.Get((Object)("id")));
_img.setTop(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
_img.setHeight(_pnl_product.getHeight());
_img.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
_img.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (40),mostCurrent.activityBA));
// Converts the image height from pixels to dip for the URL. For example, 300 px at density 2 gives
// h=150.
_imgheight = (int) (_img.getHeight()/(double)anywheresoftware.b4a.keywords.Common.Density);
_template = mostCurrent._settings._main_url+"img.php?file=lib/upload/products/pd"+BA.ObjectToString(_map.Get((Object)("id")))+"-gl1-ph1.pcms&h="+BA.NumberToString(_imgheight);
// Registers the image view and its URL. The image loads when _normalize_clvs hands the map to the
// downloader.
mostCurrent._img_links.Put((Object)(_img.getObject()),(Object)(_template));
_pnl_product.AddView((android.view.View)(_img.getObject()),_img.getLeft(),_img.getTop(),_img.getWidth(),_img.getHeight());
_pnl_product.AddView((android.view.View)(_lbl_p_caption.getObject()),_lbl_p_caption.getLeft(),_lbl_p_caption.getTop(),_lbl_p_caption.getWidth(),_lbl_p_caption.getHeight());
_pnl_product.AddView((android.view.View)(_lbl_p_summary.getObject()),_lbl_p_summary.getLeft(),_lbl_p_summary.getTop(),_lbl_p_summary.getWidth(),_lbl_p_summary.getHeight());
_pnl_product.AddView((android.view.View)(_lbl_p_divider.getObject()),_lbl_p_divider.getLeft(),_lbl_p_divider.getTop(),_lbl_p_divider.getWidth(),_lbl_p_divider.getHeight());
_pnl_product.AddView((android.view.View)(_lbl_p_price.getObject()),_lbl_p_price.getLeft(),_lbl_p_price.getTop(),_lbl_p_price.getWidth(),_lbl_p_price.getHeight());
_pnl_product.AddView((android.view.View)(_lbl_discount.getObject()),_lbl_discount.getLeft(),(int) (_lbl_p_price.getTop()+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (0.5),mostCurrent.activityBA)),_lbl_discount.getWidth(),_lbl_discount.getHeight());
_pnl_product.AddView((android.view.View)(_btnbasket.getObject()),_btnbasket.getLeft(),_btnbasket.getTop(),_btnbasket.getWidth(),_btnbasket.getHeight());
_pnl_product.AddView((android.view.View)(_pnl_count.getObject()),_pnl_count.getLeft(),_pnl_count.getTop(),_pnl_count.getWidth(),_pnl_count.getHeight());
mostCurrent._clv_products._add(_pnl_product,_pnl_product.getHeight(),_map.getObject());
 }
};
// Indeterminate progress row appended after each page, removed again when the next reply arrives.
_pnl_progress = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl_progress.Initialize(mostCurrent.activityBA,"progress");
_pnl_progress.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_pnl_progress.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (20),mostCurrent.activityBA));
_prg = new anywheresoftware.b4a.objects.ProgressBarWrapper();
_prg.Initialize(mostCurrent.activityBA,"");
_prg.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_prg.setIndeterminate(anywheresoftware.b4a.keywords.Common.True);
_prg.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
_prg.setWidth(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
// Centered horizontally: left = (screen width - bar width) / 2. On a 480 x 800 screen the bar is
// 56 px wide and its left is 212.
_prg.setLeft((int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA))/(double)2));
_pnl_progress.AddView((android.view.View)(_prg.getObject()),_prg.getLeft(),(int) ((_pnl_progress.getHeight()-_prg.getHeight())/(double)2),_prg.getWidth(),_prg.getHeight());
mostCurrent._clv_products._add(_pnl_progress,_pnl_progress.getHeight(),anywheresoftware.b4a.keywords.Common.Null);
// An empty page ends paging with a not-found row. Otherwise the next page is requested right away,
// without waiting for scrolling, so _offset goes 0, 10, 20 and so on until an empty or "finished"
// reply arrives.
if (_list.getSize()==0) { 
_lbl_notfound = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_notfound.Initialize(mostCurrent.activityBA,"");
_lbl_notfound.setText(BA.ObjectToCharSequence("\u0647\u06cc\u0686 \u0645\u062d\u0635\u0648\u0644\u06cc \u0628\u0631\u0627\u06cc \u0627\u06cc\u0646 \u062f\u0633\u062a\u0647 \u06cc\u0627\u0641\u062a \u0646\u0634\u062f "));
_lbl_notfound.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_lbl_notfound.setTextColor(mostCurrent._settings._clv_textcolor);
_lbl_notfound.setTextSize((float) (16));
_lbl_notfound.setTypeface((android.graphics.Typeface)(mostCurrent._settings._public_fontface.getObject()));
_lbl_notfound.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
_lbl_notfound.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
_lbl_notfound.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (0),mostCurrent.activityBA));
_lbl_notfound.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (0),mostCurrent.activityBA));
_pnl_p_notfount = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl_p_notfount.Initialize(mostCurrent.activityBA,"");
_pnl_p_notfount.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
_pnl_p_notfount.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_pnl_p_notfount.setHeight(_lbl_notfound.getHeight());
_pnl_p_notfount.AddView((android.view.View)(_lbl_notfound.getObject()),_lbl_notfound.getLeft(),_lbl_notfound.getTop(),_lbl_notfound.getWidth(),_lbl_notfound.getHeight());
mostCurrent._clv_products._add(_pnl_p_notfount,_pnl_p_notfount.getHeight(),(Object)(""));
 }else {
_offset = (int) (_offset+_part_length);
_load_products();
 };
_normalize_clvs();
 }else {
_normalize_clvs();
 };
return "";
}
public static String  _scrollview_products_scrollchanged(int _position) throws Exception{
return "";
}
/**
 * Shows the counter with the basket's count when the product is already in the basket, and the
 * basket button otherwise. Products with inventory 0 or price "0" show neither.
 */
public static String  _show_basket_or_counter(anywheresoftware.b4a.objects.ButtonWrapper _btnbasket,anywheresoftware.b4a.objects.PanelWrapper _pnl_count,anywheresoftware.b4a.objects.EditTextWrapper _et_count,anywheresoftware.b4a.objects.collections.Map _map) throws Exception{
boolean _isfounded = false;
anywheresoftware.b4a.objects.collections.Map _bmap = null;
int _a = 0;
int _inventory = 0;
String _price = "";
_isfounded = anywheresoftware.b4a.keywords.Common.False;
// No basket yet, or an empty one: show the add button and set the count to 0.
if (mostCurrent._basket._lst_basket.IsInitialized()==anywheresoftware.b4a.keywords.Common.False || mostCurrent._basket._lst_basket.getSize()==0) { 
_btnbasket.setVisible(anywheresoftware.b4a.keywords.Common.True);
_pnl_count.setVisible(anywheresoftware.b4a.keywords.Common.False);
_et_count.setText(BA.ObjectToCharSequence(0));
 }else {
{
final int step9 = 1;
final int limit9 = (int) (mostCurrent._basket._lst_basket.getSize()-1);
for (_a = (int) (0) ; (step9 > 0 && _a <= limit9) || (step9 < 0 && _a >= limit9); _a = ((int)(0 + _a + step9)) ) {
_bmap = new anywheresoftware.b4a.objects.collections.Map();
_bmap.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(mostCurrent._basket._lst_basket.Get(_a)));
// The basket's unique_code is compared with the product id using equals, so both must be the same
// type. The loop does not stop at a match, so the last match sets the count.
if ((_bmap.Get((Object)("unique_code"))).equals(_map.Get((Object)("id")))) { 
_btnbasket.setVisible(anywheresoftware.b4a.keywords.Common.False);
_et_count.setText(BA.ObjectToCharSequence(_bmap.Get((Object)("count"))));
_pnl_count.setVisible(anywheresoftware.b4a.keywords.Common.True);
_isfounded = anywheresoftware.b4a.keywords.Common.True;
 };
 }
};
if (_isfounded==anywheresoftware.b4a.keywords.Common.False) { 
_btnbasket.setVisible(anywheresoftware.b4a.keywords.Common.True);
_pnl_count.setVisible(anywheresoftware.b4a.keywords.Common.False);
_et_count.setText(BA.ObjectToCharSequence(0));
 };
 };
_inventory = (int)(BA.ObjectToNumber(_map.Get((Object)("inventory"))));
_price = BA.ObjectToString(_map.Get((Object)("price")));
// Applied last, so it overrides whatever the basket lookup chose.
if (_inventory==0 || (_price).equals("0")) { 
_btnbasket.setVisible(anywheresoftware.b4a.keywords.Common.False);
_pnl_count.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Fills the sub-menu list from the reply and then starts product paging. A reply of "[]" means no
 * sub-menus, and products are requested at once.
 */
public static String  _submenu_list_received(String _raw) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.List _list = null;
anywheresoftware.b4a.objects.collections.Map _map = null;
String _lst_ids = "";
int _a = 0;
String _title = "";
anywheresoftware.b4a.objects.ImageViewWrapper _img_menu = null;
int _imgheight = 0;
String _template = "";
anywheresoftware.b4a.objects.ButtonWrapper _btn_menu = null;
anywheresoftware.b4a.objects.PanelWrapper _pnl_menu = null;
anywheresoftware.b4a.objects.PanelWrapper _pnl_progress = null;
anywheresoftware.b4a.objects.ProgressBarWrapper _prg = null;
if ((_raw).equals("[]") == false) { 
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(_raw);
_list = new anywheresoftware.b4a.objects.collections.List();
_list = _parser.NextArray();
// Cleared first, so repeated replies do not duplicate rows.
mostCurrent._clv_submenus._clear();
mostCurrent._clv_submenus._asview().setHeight((int) (_list.getSize()*anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),mostCurrent.activityBA)));
mostCurrent._clv_submenus._asview().setTag((Object)(_list.getSize()));
_lst_ids = "";
{
final int step10 = 1;
final int limit10 = (int) (_list.getSize()-1);
for (_a = (int) (0) ; (step10 > 0 && _a <= limit10) || (step10 < 0 && _a >= limit10); _a = ((int)(0 + _a + step10)) ) {
_map = new anywheresoftware.b4a.objects.collections.Map();
_map.Initialize();
_map.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_list.Get(_a)));
_title = BA.ObjectToString(_map.Get((Object)("title")));
_img_menu = new anywheresoftware.b4a.objects.ImageViewWrapper();
_img_menu.Initialize(mostCurrent.activityBA,"");
_img_menu.setTag(_map.Get((Object)("id")));
_img_menu.setTop(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
_img_menu.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),mostCurrent.activityBA));
_img_menu.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
_img_menu.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),mostCurrent.activityBA));
_imgheight = (int) (_img_menu.getHeight()/(double)anywheresoftware.b4a.keywords.Common.Density);
// The image URL uses the sub-menu's title as the file name. An empty or "null" title hides the
// image, but its link is still registered.
_template = mostCurrent._settings._main_url+"img.php?file="+_title+"&h="+BA.NumberToString(_imgheight);
mostCurrent._img_links.Put((Object)(_img_menu.getObject()),(Object)(_template));
if ((_title).equals("") || (_title).equals("null")) { 
_img_menu.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
_btn_menu = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn_menu.Initialize(mostCurrent.activityBA,"btn_menu");
_btn_menu.setText(BA.ObjectToCharSequence(_map.Get((Object)("caption"))));
// btn_menu_click reads id and caption from this tag.
_btn_menu.setTag(_map.getObject());
_btn_menu.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),mostCurrent.activityBA));
_btn_menu.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),mostCurrent.activityBA));
_btn_menu.setTypeface((android.graphics.Typeface)(mostCurrent._settings._public_fontface.getObject()));
_btn_menu.setLeft(_img_menu.getWidth());
_btn_menu.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_btn_menu.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (50),(int) (50),(int) (50)));
_btn_menu.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
_pnl_menu = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl_menu.Initialize(mostCurrent.activityBA,"pnl_menu");
_pnl_menu.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_pnl_menu.setTag(_map.getObject());
_pnl_menu.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
_pnl_menu.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),mostCurrent.activityBA));
_pnl_menu.AddView((android.view.View)(_img_menu.getObject()),_img_menu.getLeft(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),_img_menu.getWidth(),_img_menu.getHeight());
_pnl_menu.AddView((android.view.View)(_btn_menu.getObject()),_btn_menu.getLeft(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),_btn_menu.getWidth(),_btn_menu.getHeight());
mostCurrent._clv_submenus._add(_pnl_menu,_pnl_menu.getHeight(),(Object)(_map.getObject()));
_lst_ids = _lst_ids+BA.ObjectToString(_map.Get((Object)("id")))+",";
 }
};
// The dialog shown by _load_list is closed here, before the product pages arrive.
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
_pnl_progress = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl_progress.Initialize(mostCurrent.activityBA,"pnl_menu");
_pnl_progress.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_pnl_progress.setTag(_map.getObject());
_pnl_progress.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
_pnl_progress.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),mostCurrent.activityBA));
_prg = new anywheresoftware.b4a.objects.ProgressBarWrapper();
_prg.Initialize(mostCurrent.activityBA,"");
_prg.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_prg.setIndeterminate(anywheresoftware.b4a.keywords.Common.True);
_prg.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
_prg.setWidth(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
_prg.setLeft((int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA))/(double)2));
_pnl_progress.AddView((android.view.View)(_prg.getObject()),_prg.getLeft(),(int) ((_pnl_progress.getHeight()-_prg.getHeight())/(double)2),_prg.getWidth(),_prg.getHeight());
// Placeholder row. The first product reply removes it, because the products list is still empty at
// that point.
mostCurrent._clv_submenus._add(_pnl_progress,_pnl_progress.getHeight(),anywheresoftware.b4a.keywords.Common.Null);
// Sub-menus are laid out before products are requested, so they appear while product pages load.
_normalize_clvs();
_load_products();
 }else {
_load_products();
 };
return "";
}
/**
 * Applies a new count to the basket entry for a product, matching entries by unique_code, which is
 * set from id. An existing entry is checked and updated in place through _change_prod_count.
 * Otherwise a copy is checked and then appended, and the list is created on first use.
 */
public static String  _update_basket(anywheresoftware.b4a.objects.collections.Map _prod_map,int _count,anywheresoftware.b4a.objects.EditTextWrapper _et_count) throws Exception{
anywheresoftware.b4a.objects.collections.Map _bmap = null;
anywheresoftware.b4a.objects.collections.Map _map = null;
boolean _isfounded = false;
int _a = 0;
_map = new anywheresoftware.b4a.objects.collections.Map();
// Works on a copy, so the caller's map is not given a unique_code or count.
_map = mostCurrent._functions._copy_map(mostCurrent.activityBA,_prod_map);
_map.Put((Object)("unique_code"),_map.Get((Object)("id")));
if (mostCurrent._basket._lst_basket.IsInitialized()) { 
_isfounded = anywheresoftware.b4a.keywords.Common.False;
{
final int step9 = 1;
final int limit9 = (int) (mostCurrent._basket._lst_basket.getSize()-1);
for (_a = (int) (0) ; (step9 > 0 && _a <= limit9) || (step9 < 0 && _a >= limit9); _a = ((int)(0 + _a + step9)) ) {
_bmap = new anywheresoftware.b4a.objects.collections.Map();
_bmap.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(mostCurrent._basket._lst_basket.Get(_a)));
if ((_bmap.Get((Object)("unique_code"))).equals(_map.Get((Object)("unique_code")))) { 
// Runs on the basket entry itself, so a valid count is written straight into the basket.
_change_prod_count(_bmap,BA.NumberToString(_count),_et_count);
_isfounded = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.Log("2:"+BA.ObjectToString(_bmap.Get((Object)("unique_code")))+BA.ObjectToString(_map.Get((Object)("unique_code"))));
 };
 }
};
if (_isfounded==anywheresoftware.b4a.keywords.Common.False) { 
_change_prod_count(_map,BA.NumberToString(_count),_et_count);
// The copy is appended after the count check, whatever that check decided.
mostCurrent._basket._lst_basket.Add((Object)(_map.getObject()));
anywheresoftware.b4a.keywords.Common.Log("3:"+BA.ObjectToString(_map));
 };
 }else {
mostCurrent._basket._lst_basket.Initialize();
_change_prod_count(_map,BA.NumberToString(_count),_et_count);
mostCurrent._basket._lst_basket.Add((Object)(_map.getObject()));
anywheresoftware.b4a.keywords.Common.Log("1:"+BA.ObjectToString(_map));
 };
return "";
}
/**
 * Removes the first view tagged "actionbar" and adds a newly built action bar at the top-left with
 * the current caption, so a changed _str_caption shows up.
 */
public static String  _update_title() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _a = null;
anywheresoftware.b4a.objects.PanelWrapper _pnl_actionbar = null;
anywheresoftware.b4a.objects.collections.Map _map_data = null;
int _i = 0;
{
final int step2 = 1;
final int limit2 = (int) (mostCurrent._activity.getNumberOfViews()-1);
for (_i = (int) (0) ; (step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2); _i = ((int)(0 + _i + step2)) ) {
_a = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_a = mostCurrent._activity.GetView(_i);
if ((BA.ObjectToString(_a.getTag())).equals("actionbar")) {
_a.RemoveView();
if (true) break;
 };
}
};
_pnl_actionbar = new anywheresoftware.b4a.objects.PanelWrapper();
_map_data = new anywheresoftware.b4a.objects.collections.Map();
_map_data.Initialize();
_map_data.Put((Object)("caption"),(Object)(mostCurrent._settings._application_pagepretitle+" "+_str_caption+"  ("+mostCurrent._settings._market_currency_caption+")"));
_pnl_actionbar = mostCurrent._functions._createactionbar(mostCurrent.activityBA,_map_data);
mostCurrent._activity.AddView((android.view.View)(_pnl_actionbar.getObject()),(int) (0),(int) (0),_pnl_actionbar.getWidth(),_pnl_actionbar.getHeight());
return "";
}
}
