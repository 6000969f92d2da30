/*
 * Runs the app's home screen on top of the BA event runtime. onCreate installs an empty layout and
 * polls until it has been measured. afterFirstLayout then builds the activity-level BA, runs every
 * module's process globals once, and raises activity_create and activity_resume, which reach the
 * static _activity_create and _activity_resume handlers below. Lifecycle, key, menu and permission
 * callbacks are forwarded to processBA hooks and events, while mostCurrent and previousOne track
 * the live instance. The screen shows a splash panel and requests a menu list through httpjob.
 * _jobdone lays out up to twelve buttons in the configured style and caches the response, falling
 * back to the cache when the network fails, then starts the timer that fades the splash.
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

public class main extends Activity implements B4AActivity{
	/**
	 * The instance currently between create/resume and pause; set in onCreate and onResume and
	 * cleared in onPause, and every static handler below dereferences it, so they assume a live
	 * instance.
	 */
	public static main mostCurrent;
	/**
	 * Guards WaitForLayout so afterFirstLayout runs once per onCreate; onCreate resets it to false
	 * before scheduling the wait.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until activity_create has been raised once in this process; passed to _activity_create
	 * as firsttime, which decides whether the splash panel is shown.
	 */
	static boolean isFirst = true;
    /**
     * Makes initializeProcessGlobals run its body only once per process, no matter how many
     * instances are created.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that was paused without finishing; the next onCreate finishes
     * it so two instances do not stay alive together, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Process-wide BA built by the first onCreate and reused by every later instance; it holds the
     * loaded handler subs and raises all events.
     */
    public static BA processBA;
    /**
     * Stays null until afterFirstLayout runs, which is how onResume tells a fresh create (resume
     * raised later by afterFirstLayout) from a return to an existing instance.
     */
    BA activityBA;
    ActivityWrapper _activity;
	/**
	 * Entries collected through addMenuItem and turned into options-menu items in
	 * onCreateOptionsMenu.
	 */
	ArrayList<B4AMenuItem> menuItems;
	
	/**
	 * Lazily cached result of subExists for the key handlers; null means not yet checked, so the
	 * lookup happens at most once per instance.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	
	
@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The first instance in the process creates processBA, loads the handler subs of this
		// class and records the display density for BALayout scaling; later instances skip this
		// and reuse it.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.weldatia.app", "com.weldatia.app.main");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			// Only a different, still-reachable instance is finished; a cleared weak reference or
			// this same object is left alone.
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
        processBA.runHook("oncreate", this, null);
		// Android requires requestFeature before content is set, so the title removal must stay
		// ahead of setContentView below.
		if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
		mostCurrent = this;
		// Drops the shared reference to the old activity BA until afterFirstLayout stores the new
		// one.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The wait runnable is posted after 5 ms here only when startFromActivity returns true;
        // with false this method does not schedule it itself and only passes it to that helper.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the layout reports a non-zero width, then copies the measured size
	 * into its layout params and calls afterFirstLayout once; it stops early if that already ran
	 * or no instance is current, for example after a pause.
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
	 * Completes creation once sizes are known: it builds the activity BA, runs process globals and
	 * then globals, raises activity_create and, if this instance is still current,
	 * activity_resume. _activity_create initializes _timer_splash, which _process_globals creates,
	 * so this order must hold.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.weldatia.app", "com.weldatia.app.main");
        
		processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Restarts view id numbering for the views this instance creates.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the runtime is first told about the new activity (SHELL only on the first
        // create) and the activity wrapper is reinitialized afterwards.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.weldatia.app.main", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared after the first create, so every later instance in the same process receives
		// firsttime false and skips the splash.
		isFirst = false;
		// If activity_create caused a pause, for example by finishing and starting another screen,
		// mostCurrent is no longer this and resume is not raised.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later the options menu is invalidated through reflection, so items added
        // during activity_create appear.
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
		for (final B4AMenuItem bi : menuItems) {
			android.view.MenuItem mi = menu.add(bi.title);
			if (bi.drawable != null)
				mi.setIcon(bi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    // When addToBar is set, the item is offered to the action bar through
                    // reflection; a reflection failure only prints the stack trace.
                    if (bi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lowercased with BA.cul, so an item registered with "MenuItem"
			// raises menuitem_click, which reaches _menuitem_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The action-bar home icon is routed to activity_actionbarhomeclick and counted as handled;
    // any other item falls to the default handling.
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
       // Raised only when a handler exists, so apps without one pay no event cost.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises <eventName>_click with the item title as sender; _menuitem_click uses that title as
	 * the key into the map stored in the activity tag.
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
     * Class token used as the _referrer value other screens receive and as the StartActivity
     * target.
     */
    public static Class<?> getObject() {
		return main.class;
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
	@Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// A null result, meaning no value came back, is treated like true and consumes the
			// key.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so later getIntent calls see it, not the one that started the
		// activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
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
		// A destroyed instance must not be finished again by a later onCreate.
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
     @Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
         // Result data goes to processBA; the hook receives only the two codes.
         processBA.onActivityResult(requestCode, resultCode, data);
         processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
/**
 * Raises the globals event, which reaches _globals and resets this screen's per-instance fields
 * before activity_create.
 */
private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
/**
 * Raises one activity_permissionresult event per permission, pairing each name with whether its
 * grant code equals PackageManager.PERMISSION_GRANTED (0); both arrays are read with the same
 * index, so they must have the same length.
 */
public void onRequestPermissionsResult(int requestCode,
    String permissions[], int[] grantResults) {
    for (int i = 0;i < permissions.length;i++) {
        Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
    }
    
}
/**
 * ORs the mostCurrent fields of every listed activity, so it returns true if any of them is
 * between create/resume and pause; with none current it returns false.
 */
public static boolean isAnyActivityVisible() {
    boolean vis = false;
vis = vis | (main.mostCurrent != null);
vis = vis | (list_products.mostCurrent != null);
vis = vis | (html_doc.mostCurrent != null);
vis = vis | (app_upgrade.mostCurrent != null);
vis = vis | (product_category.mostCurrent != null);
vis = vis | (forms.mostCurrent != null);
vis = vis | (contact_info.mostCurrent != null);
vis = vis | (dashboard.mostCurrent != null);
vis = vis | (activity_search.mostCurrent != null);
vis = vis | (inbox.mostCurrent != null);
vis = vis | (ierror.mostCurrent != null);
vis = vis | (login.mostCurrent != null);
vis = vis | (pro_detail.mostCurrent != null);
vis = vis | (gallery.mostCurrent != null);
vis = vis | (iconnection_error.mostCurrent != null);
vis = vis | (article_list.mostCurrent != null);
vis = vis | (backup_cache.mostCurrent != null);
vis = vis | (basket.mostCurrent != null);
vis = vis | (browserx.mostCurrent != null);
vis = vis | (change_password.mostCurrent != null);
vis = vis | (context_menu.mostCurrent != null);
vis = vis | (epayment.mostCurrent != null);
vis = vis | (form.mostCurrent != null);
vis = vis | (galleries.mostCurrent != null);
vis = vis | (list_orders.mostCurrent != null);
vis = vis | (pay_invoice.mostCurrent != null);
vis = vis | (profile.mostCurrent != null);
vis = vis | (register.mostCurrent != null);
vis = vis | (reminder.mostCurrent != null);
vis = vis | (select_properties.mostCurrent != null);
vis = vis | (submenu.mostCurrent != null);
vis = vis | (test.mostCurrent != null);
vis = vis | (transport.mostCurrent != null);
vis = vis | (invoice.mostCurrent != null);
vis = vis | (news_list.mostCurrent != null);
return vis;}
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Created once per process in _process_globals and given a 2000 ms interval on the first create;
 * _jobdone enables it after the menu loads and _timer_splash_tick hides the splash.
 */
public static anywheresoftware.b4a.objects.Timer _timer_splash = null;
public static Object _referrer = null;
/**
 * Set true by a successful _jobdone; the splash timer only hides the splash once it is true.
 */
public static boolean _page_is_loaded = false;
public static int _timer_index = 0;
/**
 * False for the first request of a create; a network failure sets it true so the retry reads the
 * cached response instead.
 */
public static boolean _check_cache = false;
/**
 * Full-screen splash panel, re-created by _globals for each instance.
 */
public anywheresoftware.b4a.objects.PanelWrapper _pnlsplash = null;
/**
 * Action-bar panel built by functions._createactionbar and brought to the front when the splash
 * goes away.
 */
public anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
public httputils2service _httputils2service = null;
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
 * Loads the layout and a background scaled to the full screen. On the first run it stretches the
 * splash over the screen and initializes the splash timer without enabling it; on later runs it
 * hides the splash. Then it requests the menu items and adds the action bar and footer. Because
 * _globals has just reset _check_cache, the request takes the network path.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.objects.collections.Map _m = null;
anywheresoftware.b4a.objects.PanelWrapper _pnlfoot = null;
_timer_index = (int) (0);
_page_is_loaded = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._activity.LoadLayout("layout_main",mostCurrent.activityBA);
mostCurrent._activity.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"back.jpg",anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.False).getObject()));
if (_firsttime) { 
mostCurrent._pnlsplash.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
mostCurrent._pnlsplash.setTop(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
mostCurrent._pnlsplash.BringToFront();
mostCurrent._pnlsplash.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._pnlsplash.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._pnlsplash.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"splash.jpg",mostCurrent._pnlsplash.getWidth(),mostCurrent._pnlsplash.getHeight(),anywheresoftware.b4a.keywords.Common.False).getObject()));
_timer_splash.Initialize(processBA,"timer_splash",(long) (2000));
 }else {
mostCurrent._pnlsplash.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
_create_items();
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
_m.Put((Object)("caption"),(Object)(mostCurrent._settings._applicationtitle));
mostCurrent._pnl = mostCurrent._functions._createactionbar(mostCurrent.activityBA,_m);
// The action bar is placed at the top-left corner with the size its builder gave the panel.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pnl.getObject()),(int) (0),(int) (0),mostCurrent._pnl.getWidth(),mostCurrent._pnl.getHeight());
_pnlfoot = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlfoot = mostCurrent._functions._createfooter(mostCurrent.activityBA,(anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(anywheresoftware.b4a.keywords.Common.Null))));
// The footer starts at 91% of the screen height.
mostCurrent._activity.AddView((android.view.View)(_pnlfoot.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (91),mostCurrent.activityBA),_pnlfoot.getWidth(),_pnlfoot.getHeight());
// On the first run the splash must cover the views just added; otherwise the action bar is put on
// top.
if (_firsttime) { 
mostCurrent._pnlsplash.BringToFront();
 }else {
mostCurrent._pnl.BringToFront();
 };
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
// Only the menu key is handled: the screen finishes and opens context_menu with main as referrer.
// Returning false for other keys lets HandleKeyDelayed finish the activity on back.
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_MENU) { 
mostCurrent._activity.Finish();
mostCurrent._context_menu._referrer = (Object)(main.getObject());
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._context_menu.getObject()));
return anywheresoftware.b4a.keywords.Common.True;
 };
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Replaces the footer on every resume: it removes the first child tagged "footer", adds a fresh
 * one at 91% of the height and keeps the splash on top.
 */
public static String  _activity_resume() throws Exception{
int _i = 0;
anywheresoftware.b4a.objects.ConcreteViewWrapper _c = null;
anywheresoftware.b4a.objects.PanelWrapper _pnlfoot = null;
_c = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
// drop the old footer before adding a fresh one
{
final int step3 = 1;
// The limit is taken once before looping; removing a view shrinks the child list, which is why the
// loop breaks right after the first removal.
final int limit3 = (int) (mostCurrent._activity.getNumberOfViews()-1);
for (_i = (int) (0) ; (step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3); _i = ((int)(0 + _i + step3)) ) {
_c = mostCurrent._activity.GetView(_i);
if (BA.ObjectToString(_c.getTag()).equals("footer")) { 
_c.RemoveView();
if (true) break;
 };
 }
};
_pnlfoot = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlfoot = mostCurrent._functions._createfooter(mostCurrent.activityBA,(anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(anywheresoftware.b4a.keywords.Common.Null))));
mostCurrent._activity.AddView((android.view.View)(_pnlfoot.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (91),mostCurrent.activityBA),_pnlfoot.getWidth(),_pnlfoot.getHeight());
mostCurrent._pnlsplash.BringToFront();
return "";
}
/**
 * Keeps a caption-to-item map in the activity tag, reusing the existing map when the tag holds
 * one, and adds a menu entry with event name MenuItem. A repeated caption overwrites the stored
 * map, so both entries resolve to the later item. A null icon adds a text-only entry.
 */
public static String  _addmenuitem(anywheresoftware.b4a.objects.collections.Map _m,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _icon) throws Exception{
anywheresoftware.b4a.objects.collections.Map _tag = null;
_tag = new anywheresoftware.b4a.objects.collections.Map();
_tag.Initialize();
_tag.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(mostCurrent._activity.getTag()));
if (_tag.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_tag.Initialize();};
_tag.Put(_m.Get((Object)("caption")),(Object)(_m.getObject()));
mostCurrent._activity.setTag((Object)(_tag.getObject()));
if (_icon== null) { 
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence(_m.Get((Object)("caption"))),"MenuItem");
 }else {
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence(_m.Get((Object)("caption"))),"MenuItem",(android.graphics.Bitmap)(_icon.getObject()),anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Reads the tag map _jobdone stored on the clicked button (type, href, content, caption, id and so
 * on) and hands it with main as referrer to functions._handlemenubytype.
 */
public static String  _btn_item_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _b = null;
anywheresoftware.b4a.objects.collections.Map _tag = null;
_b = new anywheresoftware.b4a.objects.ButtonWrapper();
_b.setObject((android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_tag = new anywheresoftware.b4a.objects.collections.Map();
_tag.Initialize();
_tag.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_b.getTag()));
mostCurrent._functions._handlemenubytype(mostCurrent.activityBA,_tag,main.getObject());
return "";
}
public static String  _btnbrowse_click() throws Exception{
anywheresoftware.b4a.phone.Phone.PhoneIntents _p = null;
_p = new anywheresoftware.b4a.phone.Phone.PhoneIntents();
// Opens settings._main_url through a browser intent; this screen stays open.
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_p.OpenBrowser(mostCurrent._settings._main_url)));
return "";
}
public static String  _btncontact_click() throws Exception{
mostCurrent._contact_info._referrer = (Object)(main.getObject());
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._contact_info.getObject()));
return "";
}
public static String  _btnhome_click() throws Exception{
return "";
}
public static String  _btnlogin_click() throws Exception{
// Logged-in users go to dashboard and others to login, each with main as referrer and after
// finishing this screen.
if (mostCurrent._user._user_is_logged==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._dashboard._referrer = (Object)(main.getObject());
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._dashboard.getObject()));
 }else {
mostCurrent._login._referrer = (Object)(main.getObject());
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._login.getObject()));
 };
return "";
}
public static String  _btnmenu_click() throws Exception{
// The navigation buttons share one pattern: finish this screen, set the target's _referrer to main
// and start the target.
mostCurrent._activity.Finish();
mostCurrent._context_menu._referrer = (Object)(main.getObject());
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._context_menu.getObject()));
return "";
}
public static String  _btnsearch_click() throws Exception{
mostCurrent._activity.Finish();
mostCurrent._activity_search._referrer = (Object)(main.getObject());
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._activity_search.getObject()));
return "";
}
public static String  _btnshop_click() throws Exception{
mostCurrent._activity.Finish();
mostCurrent._basket._referrer = (Object)(main.getObject());
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._basket.getObject()));
return "";
}
public static String  _create_items() throws Exception{
// The job name list_main_menus both selects the branch in _jobdone and is the key used to read and
// update the cached response.
_executeremotequery("SELECT * FROM `app_menu` where `elect`=1 and parent=0 order by `rank` asc","list_main_menus","read.php");
return "";
}
/**
 * Sends the query to settings._api_url plus the path through an httpjob. The tag "unset" marks a
 * network request, and _jobdone uses it to decide whether to store the response. When _check_cache
 * is set and a cached entry exists, the job is marked successful, its tag carries the cached text
 * and _jobdone is called directly with no request. A cache read returning "unset" means no entry
 * and falls through to the network.
 */
public static String  _executeremotequery(String _query,String _jobname,String _path) throws Exception{
httpjob _j = null;
String _read = "";
_j = new httpjob();
_j._initialize(processBA,_jobname,main.getObject());
if (_check_cache==anywheresoftware.b4a.keywords.Common.True) { 
_read = mostCurrent._functions._read_job(mostCurrent.activityBA,_jobname);
if ((_read).equals("unset")) { 
 }else {
// serve the cached response without going to the network
_j._success = anywheresoftware.b4a.keywords.Common.True;
_j._tag = (Object)(_read);
_jobdone(_j);
if (true) return "";
 };
 };
_j._tag = (Object)("unset");
_j._poststring(mostCurrent._settings._api_url+_path,_query);
return "";
}
/**
 * Per-instance reset run through the globals event before activity_create, so each new screen
 * starts with fresh panels and the network-first path.
 */
public static String  _globals() throws Exception{
mostCurrent._pnlsplash = new anywheresoftware.b4a.objects.PanelWrapper();
_page_is_loaded = anywheresoftware.b4a.keywords.Common.False;
_timer_index = (int) (0);
_check_cache = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._pnl = new anywheresoftware.b4a.objects.PanelWrapper();
return "";
}
/**
 * Hides the progress dialog and handles the result. On success it stores network text in the
 * cache, parses the JSON array and adds one button per entry in the configured style, then marks
 * the page loaded and starts the splash timer. On failure the first attempt is retried from the
 * cache; a failure after that opens the connection error screen.
 */
public static String  _jobdone(httpjob _jb) throws Exception{
String _a = "";
anywheresoftware.b4a.objects.collections.JSONParser _p = null;
anywheresoftware.b4a.objects.collections.List _l = null;
com.weldatia.app.customlistview _c = null;
int _j = 0;
anywheresoftware.b4a.objects.ButtonWrapper _b = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
int _ti = 0;
int _pi = 0;
int _top = 0;
String _t = "";
String _out = "";
anywheresoftware.b4a.objects.collections.Map _tag = null;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (_jb._success==anywheresoftware.b4a.keywords.Common.True) { 
_a = "";
if ((_jb._tag).equals((Object)("unset"))) { 
// Only responses from the network are written back to the cache; cached text arrives through the
// tag and is used as is.
_a = _jb._getstring();
mostCurrent._functions._update_job(mostCurrent.activityBA,_jb._jobname,_a);
anywheresoftware.b4a.keywords.Common.Log("result from network : "+_a);
 }else {
_a = BA.ObjectToString(_jb._tag);
anywheresoftware.b4a.keywords.Common.Log("result from cache: "+_a);
 };
_p = new anywheresoftware.b4a.objects.collections.JSONParser();
_p.Initialize(_a);
switch (BA.switchObjectToInt(_jb._jobname,"list_main_menus")) {
case 0: {
_l = new anywheresoftware.b4a.objects.collections.List();
_l = _p.NextArray();
_c = new com.weldatia.app.customlistview();
_c._initialize(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.Null,"clv_menu");
_c._asview().setColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
_c._asview().setTag((Object)("unused"));
_j = 0;
_b = new anywheresoftware.b4a.objects.ButtonWrapper();
_m = new anywheresoftware.b4a.objects.collections.Map();
// counters for the numbered "text" and "products" background images
_ti = (int) (1);
_pi = (int) (1);
{
final int step32 = 1;
final int limit32 = (int) (_l.getSize()-1);
_j = (int) (0) ;
for (;(step32 > 0 && _j <= limit32) || (step32 < 0 && _j >= limit32) ;_j = ((int)(0 + _j + step32)) ) {
// Each pass points _m at the next JSON object and initializes _b again, so every entry gets its
// own button.
_m.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_l.Get(_j)));
_b.Initialize(mostCurrent.activityBA,"btn_item");
// From the thirteenth entry on, the loop stops, so at most twelve buttons are added.
if (_j>11) { 
_b.setVisible(anywheresoftware.b4a.keywords.Common.False);
if (true) break;
 };
_t = "";
_t = BA.ObjectToString(_m.Get((Object)("href")));
if ((_t).equals("null")) { 
_t = "::text::";};
if (_t.startsWith("http://")) { 
_t = "::url::";};
_t = _t.replace("::","");
if (_t.equals("content")) { 
_t = "text";};
_out = _t;
_tag = new anywheresoftware.b4a.objects.collections.Map();
_tag.Initialize();
_tag.Put((Object)("type"),(Object)(_t));
_tag.Put((Object)("href"),_m.Get((Object)("href")));
_tag.Put((Object)("content"),_m.Get((Object)("content")));
_tag.Put((Object)("content_text"),_m.Get((Object)("content_text")));
_tag.Put((Object)("caption"),_m.Get((Object)("caption")));
_tag.Put((Object)("id"),_m.Get((Object)("id")));
_tag.Put((Object)("time"),_m.Get((Object)("time")));
_tag.Put((Object)("default_cid"),_m.Get((Object)("default_cid")));
// The tag keeps the type and the raw JSON fields, which _btn_item_click later passes on to
// functions._handlemenubytype.
_b.setTag((Object)(_tag.getObject()));
_b.setText(BA.ObjectToCharSequence(_m.Get((Object)("caption"))));
_b.setText(BA.ObjectToCharSequence(mostCurrent._starter._str_func._vvv6(_b.getText(),(long) (25))));
_b.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.BOTTOM,anywheresoftware.b4a.keywords.Common.Gravity.CENTER));
_b.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
if ((mostCurrent._settings._mainmenu_style).equals("3x2")) { 
_b.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (40),mostCurrent.activityBA));
_b.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (20),mostCurrent.activityBA));
// items are laid out right to left, two per row
switch (BA.switchObjectToInt(_j+1,(int) (2),(int) (1),(int) (4),(int) (3),(int) (6),(int) (5),(int) (8),(int) (7),(int) (9),(int) (10),(int) (11),(int) (12))) {
case 0: {
_b.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (6),mostCurrent.activityBA));
_b.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (13),mostCurrent.activityBA));
 break; }
case 1: {
_b.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (54),mostCurrent.activityBA));
_b.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (13),mostCurrent.activityBA));
 break; }
case 2: {
_b.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (6),mostCurrent.activityBA));
_b.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (35),mostCurrent.activityBA));
 break; }
case 3: {
_b.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (54),mostCurrent.activityBA));
_b.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (35),mostCurrent.activityBA));
 break; }
case 4: {
_b.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (6),mostCurrent.activityBA));
_b.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (57),mostCurrent.activityBA));
 break; }
case 5: {
_b.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (54),mostCurrent.activityBA));
_b.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (57),mostCurrent.activityBA));
 break; }
case 6: {
_b.setVisible(anywheresoftware.b4a.keywords.Common.False);
 break; }
case 7: {
_b.setVisible(anywheresoftware.b4a.keywords.Common.False);
 break; }
case 8: {
_b.setVisible(anywheresoftware.b4a.keywords.Common.False);
 break; }
case 9: {
_b.setVisible(anywheresoftware.b4a.keywords.Common.False);
 break; }
case 10: {
_b.setVisible(anywheresoftware.b4a.keywords.Common.False);
 break; }
case 11: {
_b.setVisible(anywheresoftware.b4a.keywords.Common.False);
 break; }
}
;
mostCurrent._activity.AddView((android.view.View)(_b.getObject()),_b.getLeft(),_b.getTop(),_b.getWidth(),_b.getHeight());
 };
if ((mostCurrent._settings._mainmenu_style).equals("4x3")) { 
_b.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),mostCurrent.activityBA));
_b.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (15),mostCurrent.activityBA));
// items are laid out right to left, three per row
switch (BA.switchObjectToInt(_j+1,(int) (3),(int) (2),(int) (1),(int) (6),(int) (5),(int) (4),(int) (9),(int) (8),(int) (7),(int) (12),(int) (11),(int) (10))) {
case 0: {
_b.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (1),mostCurrent.activityBA));
_b.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (13),mostCurrent.activityBA));
 break; }
case 1: {
_b.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (35),mostCurrent.activityBA));
_b.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (13),mostCurrent.activityBA));
 break; }
case 2: {
_b.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (69),mostCurrent.activityBA));
_b.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (13),mostCurrent.activityBA));
 break; }
case 3: {
_b.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (1),mostCurrent.activityBA));
_b.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (31),mostCurrent.activityBA));
 break; }
case 4: {
_b.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (35),mostCurrent.activityBA));
_b.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (31),mostCurrent.activityBA));
 break; }
case 5: {
_b.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (69),mostCurrent.activityBA));
_b.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (31),mostCurrent.activityBA));
 break; }
case 6: {
_b.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (1),mostCurrent.activityBA));
_b.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (49),mostCurrent.activityBA));
 break; }
case 7: {
_b.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (35),mostCurrent.activityBA));
_b.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (49),mostCurrent.activityBA));
 break; }
case 8: {
_b.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (69),mostCurrent.activityBA));
_b.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (49),mostCurrent.activityBA));
 break; }
case 9: {
_b.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (1),mostCurrent.activityBA));
_b.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (67),mostCurrent.activityBA));
 break; }
case 10: {
_b.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (35),mostCurrent.activityBA));
_b.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (67),mostCurrent.activityBA));
 break; }
case 11: {
_b.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (69),mostCurrent.activityBA));
_b.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (67),mostCurrent.activityBA));
 break; }
}
;
mostCurrent._activity.AddView((android.view.View)(_b.getObject()),_b.getLeft(),_b.getTop(),_b.getWidth(),_b.getHeight());
 };
if ((mostCurrent._settings._mainmenu_style).equals("8x1_fill_parent")) { 
// Eight full-width rows share 82% of the height from a 9% top. On a 1600 px screen each row is 164
// px, so the third item (j=2) gets top 144+328=472. Items from the ninth on are hidden and never
// added.
if (_j<8) { 
_b.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
_b.setHeight((int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (82),mostCurrent.activityBA)/(double)8));
_b.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
_b.setTextSize((float) (15));
_b.setTypeface((android.graphics.Typeface)(mostCurrent._settings._public_fontface.getObject()));
_b.setTop((int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (9),mostCurrent.activityBA)+(_b.getHeight()*_j)));
mostCurrent._activity.AddView((android.view.View)(_b.getObject()),_b.getLeft(),_b.getTop(),_b.getWidth(),_b.getHeight());
 }else {
_b.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
_b.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
 };
if ((mostCurrent._settings._mainmenu_style).equals("8x1")) { 
// Rows are 9% high with a 1% gap below a 13% top. On a 1600 px screen the third item (j=2) gets
// top 208+288+32=528. Items from the ninth on are hidden and not added.
if (_j<8) { 
_b.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),mostCurrent.activityBA));
_b.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (9),mostCurrent.activityBA));
_b.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),mostCurrent.activityBA));
_b.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
_b.setTop((int) ((anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (13),mostCurrent.activityBA)+(_b.getHeight()*_j))+(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),mostCurrent.activityBA)*_j)));
mostCurrent._activity.AddView((android.view.View)(_b.getObject()),_b.getLeft(),_b.getTop(),_b.getWidth(),_b.getHeight());
 }else {
_b.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
 };
// Three columns of 33.3% width in rows of 20% below a 9% top. Item 5 (j=4) lands in the second row
// at left (4-3)*width.
if ((mostCurrent._settings._mainmenu_style).equals("4x3_fill_parent")) { 
_b.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (33.3),mostCurrent.activityBA));
_b.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (20),mostCurrent.activityBA));
_top = anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (9),mostCurrent.activityBA);
if (_j+1<4) { 
_b.setTop(_top);
_b.setLeft((int) (_b.getWidth()*_j));
 };
if (_j+1>3 && _j+1<7) { 
_b.setTop((int) (_top+_b.getHeight()));
_b.setLeft((int) ((_j-3)*_b.getWidth()));
 };
if (_j+1>6 && _j+1<10) { 
_b.setTop((int) (_top+_b.getHeight()*2));
_b.setLeft((int) ((_j-6)*_b.getWidth()));
 };
if (_j+1>9 && _j+1<13) { 
_b.setTop((int) (_top+_b.getHeight()*3));
_b.setLeft((int) ((_j-9)*_b.getWidth()));
 };
if (_j+1>12) { 
_b.setVisible(anywheresoftware.b4a.keywords.Common.False);};
mostCurrent._activity.AddView((android.view.View)(_b.getObject()),_b.getLeft(),_b.getTop(),_b.getWidth(),_b.getHeight());
 };
// Two half-width columns in four rows of 20% below a 9% top. Items 9 to 12 are hidden but still
// added.
if ((mostCurrent._settings._mainmenu_style).equals("4x2_fill_parent")) { 
_b.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA));
_b.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (20),mostCurrent.activityBA));
_top = anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (9),mostCurrent.activityBA);
if (_j+1==1 || _j+1==2) { 
_b.setTop(_top);
_b.setLeft((int) (_b.getWidth()*_j));
 };
if (_j+1==3 || _j+1==4) { 
_b.setTop((int) (_top+_b.getHeight()));
_b.setLeft((int) ((_j-2)*_b.getWidth()));
 };
if (_j+1==5 || _j+1==6) { 
_b.setTop((int) (_top+_b.getHeight()*2));
_b.setLeft((int) ((_j-4)*_b.getWidth()));
 };
if (_j+1==7 || _j+1==8) { 
_b.setTop((int) (_top+_b.getHeight()*3));
_b.setLeft((int) ((_j-6)*_b.getWidth()));
 };
if (_j+1>8) { 
_b.setVisible(anywheresoftware.b4a.keywords.Common.False);};
mostCurrent._activity.AddView((android.view.View)(_b.getObject()),_b.getLeft(),_b.getTop(),_b.getWidth(),_b.getHeight());
 };
// Text and products buttons use numbered images that cycle through 1 to 5 and 1 to 8: the sixth
// text item gets text1.png. Other types use their type name, such as url.png.
if ((_t).equals("text")) { 
_out = _t+BA.NumberToString(_ti);
_ti = (int) (_ti+1);
if (_ti>5) { 
_ti = (int) (1);};
 };
if ((_t).equals("products")) { 
_out = _t+BA.NumberToString(_pi);
_pi = (int) (_pi+1);
if (_pi>8) { 
_pi = (int) (1);};
 };
_b.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_out+".png",_b.getWidth(),_b.getHeight(),anywheresoftware.b4a.keywords.Common.True).getObject()));
// The splash is raised after every button so newly added views never cover it while it is shown.
mostCurrent._pnlsplash.BringToFront();
 }
}
;
if (_c._asview().getTag().equals((Object)("used"))) { 
mostCurrent._activity.AddView((android.view.View)(_c._asview().getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (80),mostCurrent.activityBA));
 };
 break; }
}
;
// Reached on any success, cached or network, so the splash timer runs only once a menu has been
// processed.
_page_is_loaded = anywheresoftware.b4a.keywords.Common.True;
_timer_splash.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 }else {
// on the first failure retry from the cache, then show the connection error page
if (_check_cache==anywheresoftware.b4a.keywords.Common.False) { 
_check_cache = anywheresoftware.b4a.keywords.Common.True;
_create_items();
 }else {
anywheresoftware.b4a.keywords.Common.Log(_jb._errormessage);
mostCurrent._iconnection_error._error = _jb._errormessage;
mostCurrent._iconnection_error._referrer = (Object)(main.getObject());
mostCurrent._iconnection_error._old_referrer = (Object)(main.getObject());
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._iconnection_error.getObject()));
 };
 };
return "";
}
/**
 * The sender is the menu item title passed by B4AMenuItemsClickListener, used as the key into the
 * caption map that _addmenuitem stored in the activity tag.
 */
public static String  _menuitem_click() throws Exception{
anywheresoftware.b4a.objects.collections.Map _tags = null;
String _ms = "";
_tags = new anywheresoftware.b4a.objects.collections.Map();
_tags.Initialize();
_tags.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(mostCurrent._activity.getTag()));
_ms = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA));
mostCurrent._functions._handlemenubytype(mostCurrent.activityBA,(anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(_tags.Get((Object)(_ms))))),main.getObject());
return "";
}
public static void initializeProcessGlobals() {
    
    // The flag is set before the calls, so a module that throws is not run again; the checked
    // exception is rethrown wrapped in a RuntimeException.
    if (main.processGlobalsRun == false) {
	    main.processGlobalsRun = true;
		try {
			httputils2service._process_globals();
			main._process_globals();
			functions._process_globals();
			settings._process_globals();
			list_products._process_globals();
			html_doc._process_globals();
			app_upgrade._process_globals();
			product_category._process_globals();
			handle_list_products_job_done._process_globals();
			forms._process_globals();
			contact_info._process_globals();
			dashboard._process_globals();
			activity_search._process_globals();
			starter._process_globals();
			check_server._process_globals();
			inbox._process_globals();
			ierror._process_globals();
			login._process_globals();
			pro_detail._process_globals();
			gallery._process_globals();
			iconnection_error._process_globals();
			article_list._process_globals();
			backup_cache._process_globals();
			basket._process_globals();
			browserx._process_globals();
			change_password._process_globals();
			context_menu._process_globals();
			epayment._process_globals();
			form._process_globals();
			galleries._process_globals();
			list_orders._process_globals();
			pay_invoice._process_globals();
			profile._process_globals();
			register._process_globals();
			reminder._process_globals();
			select_properties._process_globals();
			submenu._process_globals();
			test._process_globals();
			transport._process_globals();
			invoice._process_globals();
			news_list._process_globals();
			imagedownloader._process_globals();
			user._process_globals();
			menuloader._process_globals();
		
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
    }
}
/**
 * Runs once per process through initializeProcessGlobals, creating the splash timer object that
 * _activity_create later initializes.
 */
public static String  _process_globals() throws Exception{
_timer_splash = new anywheresoftware.b4a.objects.Timer();
_referrer = new Object();
return "";
}
/**
 * Acts only after the page has loaded: it stops the timer, fades the splash out over 1000 ms and
 * puts the action bar on top.
 */
public static String  _timer_splash_tick() throws Exception{
if (_page_is_loaded==anywheresoftware.b4a.keywords.Common.True) { 
_timer_splash.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnlsplash.SetVisibleAnimated((int) (1000),anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnl.BringToFront();
 };
return "";
}
/**
 * Holds only a weak reference so a pending message does not keep a destroyed activity alive, and
 * raises activity_resume only if that instance is still current when the message runs.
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
        BA.LogInfo("** Activity (main) Resume **");
		processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
	}
    
}
/**
 * Raises activity_keypress. A null or true result consumes the key; false on the back key finishes
 * the activity; false on any other key lets onKeyDown use the default handling.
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
