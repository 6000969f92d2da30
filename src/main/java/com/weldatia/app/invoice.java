/*
 * Shows the invoice for one order: it fetches the order, its cart lines, the buyer's details and
 * the payment details in a chain of remote calls, then renders them as an HTML page in a WebView.
 * Setup runs in a fixed order: onCreate installs a BALayout, WaitForLayout polls until it has a
 * size, and afterFirstLayout runs globals, activity_create and then activity_resume. _jobdone
 * routes each finished job by its job name, and every handler stores its reply in a static string
 * before starting the next request. The last handler, _pay_info_received, parses all four stored
 * replies together, so none may be skipped or reordered. Buttons and keys finish this activity and
 * start another one, setting that module's _referrer first.
 */
package com.weldatia.app;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.WebViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class invoice extends Activity implements B4AActivity{
	/**
	 * The instance whose events are being raised; onPause sets it to null and onResume sets it
	 * back, so static handlers reach views only through it.
	 */
	public static invoice mostCurrent;
	/**
	 * Set once WaitForLayout has seen a non-zero width; onCreate clears it again for each new
	 * instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed to activity_create as its first-time flag; it is static, so it stays false for the
	 * rest of the process after the first create.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Kept by onPause when the activity is paused but not finishing, so that a later onCreate can
     * finish that older instance.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Activity to start when back is pressed; it is also handed to the connection-error screen as
     * its old referrer.
     */
    public static Object _referrer = null;
public ScrollViewWrapper _scrollview1 = null;
public WebViewWrapper _webview_invoice = null;
public ButtonWrapper _btn_screen_shot = null;
public ButtonWrapper _btncontinue = null;
public LabelWrapper _lblmess = null;
/**
 * Order id used in both SQL queries, in the page header and in what is passed to pay_invoice;
 * _process_globals resets it to empty.
 */
public static String _order_id = "";
/**
 * Raw reply for the cart rows, kept until _pay_info_received renders the page.
 */
public static String _cart_response = "";
/**
 * Raw order reply, a JSON array whose first element is the order; it is parsed again in three
 * handlers, so it must stay unchanged for the whole chain.
 */
public static String _order_response = "";
public static String _mem_info_res = "";
public static String _pay_info_res = "";
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Of these module references, the code here uses _functions, _settings, _pay_invoice,
 * _context_menu, _contact_info, _main, _dashboard, _login, _activity_search, _basket,
 * _iconnection_error and _user.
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
public com.weldatia.app.news_list _news_list = null;
public com.weldatia.app.imagedownloader _imagedownloader = null;
public com.weldatia.app.user _user = null;
public com.weldatia.app.menuloader _menuloader = null;
   
	// Polls until the root layout has a size, then finishes the activity setup.
	static class WaitForLayout implements Runnable {
		/**
		 * Runs on the main handler until the layout has been measured; the mostCurrent check stops
		 * polling once the instance is paused.
		 */
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
			
            // A width of 0 means no layout pass has happened yet, so it retries after 5 ms instead
            // of building views with zero sizes.
            if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Fixes the measured size in the layout params so that later percentage sizes are
			// computed against a stable size.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // processBA is static, so it is created only on the first onCreate of the process; a later
        // create instead finishes the older instance kept in previousOne.
        if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.weldatia.app", "com.weldatia.app.invoice");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			// The p != this check keeps a recreated activity from finishing itself.
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (invoice).");
				p.finish();
			}
		}
        processBA.runHook("oncreate", this, null);
		// Android requires requestFeature before setContentView, which is why the no-title and
		// fullscreen flags are set before the layout is installed.
		getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
		getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,
				android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
		mostCurrent = this;
        // Clears the shared activity BA until afterFirstLayout sets a new weak reference, so
        // nothing uses a BA that belongs to a destroyed activity.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // WaitForLayout is posted here only when startFromActivity returns true; otherwise the
        // starter helper is given the runnable to run later.
        if (ServiceHelper.StarterHelper.startFromActivity(processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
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
       if (processBA.subExists("activity_windowfocuschanged"))
    	   processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private void afterFirstLayout() {
        // A posted layout callback can arrive after another instance has become current; the stale
        // one does nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.weldatia.app", "com.weldatia.app.invoice");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets view id numbering before this activity's views are created.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst) 
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.weldatia.app.invoice", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals are set up before globals, and globals before activity_create, because
        // activity_create loads the layout into the wrappers that _globals creates.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (invoice) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If another instance became current while activity_create ran, this one skips its first
		// resume.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (invoice) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu exists from API 11 on and is called reflectively, so on older
        // devices this step is skipped.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when an activity_actionbarhomeclick
            // handler exists, and onOptionsItemSelected routes that click to it.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true replaces the default menu entirely.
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
			            // Passes 1 to setShowAsAction for items marked addToBar, so they appear on
			            // the bar.
			            android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				} 
			}
			// Event names are lowercased because handlers are found by lowercase name; a click
			// raises the name plus _click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        return true;
	}	
 
	@Override
	public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // A click on the item with this id raises activity_actionbarhomeclick; any other item goes
        // to the default handling.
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
        processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
        return true;
        
    }
    protected void onActivityResult(int requestCode, int resultCode, 
          android.content.Intent data) {
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
    }
    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }

public void onRequestPermissionsResult(int requestCode,
    String permissions[], int[] grantResults) {
    // Raises one activity_permissionresult event per permission; a grant result of 0 (granted)
    // becomes true and anything else becomes false.
    for (int i = 0;i < permissions.length;i++) {
        Object[] o;
        if (grantResults[i] == 0)
            o = new Object[] {permissions[i], true};
        else
            o = new Object[] {permissions[i], false};
        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
    }
    
}
    public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Replaces the stored intent so that later getIntent calls see the new one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
    }
    public void onPause() {
        super.onPause();
        // _activity is still null if the activity pauses before its first layout, and then none of
        // the pause work below is done.
        if (_activity == null)
            return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (invoice) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // With mostCurrent null, pending posts such as WaitForLayout or ResumeMessage see the
        // pause and do nothing.
        mostCurrent = null;
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
    }

	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }
    public void onResume() {
        super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // During the first create, resume is raised from afterFirstLayout instead, so only later
        // resumes are posted here.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout)
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
    }
    private static class ResumeMessage implements Runnable {
    	/**
    	 * A weak reference, so a queued message does not keep a destroyed activity alive.
    	 */
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			// Raises resume only if the same instance is still current when the message runs.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (invoice) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		// Whether activity_keypress exists is looked up once per instance and cached in
		// onKeySubExist.
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// From API 18 on, back is handled in a posted runnable rather than inside onKeyDown,
			// and onKeyDown returns true at once.
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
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
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A true or null result from the handler consumes the key; a false result for back
			// still finishes the activity, and other keys go on to the default handling.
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
			// As with key down, a true or null result from activity_keyup consumes the key.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	public static Class<?> getObject() {
		return invoice.class;
	}
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;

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

public static void initializeProcessGlobals() {
             try {
                // Process globals are set up by calling main's initializeProcessGlobals through
                // reflection; any failure is rethrown unchecked, which aborts the setup.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    }

public static String _activity_create(boolean _firsttime) throws Exception{
PanelWrapper _actionbar = null;
anywheresoftware.b4a.objects.collections.Map _data = null;
PanelWrapper _footbar = null;
String _sql = "";
// Loading the layout binds its views to the wrappers that _globals created, so the sizing below
// applies to the loaded views.
mostCurrent._activity.LoadLayout("layout_invoice",mostCurrent.activityBA);
// The background image is scaled to the full screen, 100% by 100%.
mostCurrent._activity.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"back.jpg",anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.False).getObject()));
_actionbar = new PanelWrapper();
_data = new anywheresoftware.b4a.objects.collections.Map();
_data.Initialize();
// The action bar caption is the settings prefix followed by the page title text.
_data.Put((Object)("caption"),(Object)(mostCurrent._settings._application_pagepretitle+"مشاهده صورت حساب"));
_actionbar = mostCurrent._functions._createactionbar(mostCurrent.activityBA,_data);
mostCurrent._activity.AddView((android.view.View)(_actionbar.getObject()),(int) (0),(int) (0),_actionbar.getWidth(),_actionbar.getHeight());
_footbar = new PanelWrapper();
// The footer is created from a Map wrapping Null rather than an initialized Map.
_footbar = mostCurrent._functions._createfooter(mostCurrent.activityBA,(anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(anywheresoftware.b4a.keywords.Common.Null))));
// The footer is placed at 91% of the screen height, below the continue button, which spans 80% to
// 89%.
mostCurrent._activity.AddView((android.view.View)(_footbar.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (91),mostCurrent.activityBA),_footbar.getWidth(),_footbar.getHeight());
// Starts the chain: replaces @oid with the order id and sends the query as job get_market_order,
// which _jobdone routes to _market_order_received.
_sql = "select * from `market_order` where id='@oid' ".replace("@oid",_order_id);
// The progress dialog is not cancelable, and each step of the chain shows it again with new text
// until _pay_info_received hides it.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("در حال دریافت جزئیات سفارش"),anywheresoftware.b4a.keywords.Common.False);
mostCurrent._functions._executeremotequery(mostCurrent.activityBA,_sql,"get_market_order","read.php",invoice.getObject());
mostCurrent._webview_invoice.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (95),mostCurrent.activityBA));
mostCurrent._webview_invoice.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA));
// The WebView spans 10% to 70% of the height, and the screenshot button and the label sit just
// below it at 71%.
mostCurrent._webview_invoice.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (60),mostCurrent.activityBA));
mostCurrent._webview_invoice.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),mostCurrent.activityBA));
mostCurrent._webview_invoice.setColor(mostCurrent._settings._backcolor_primary);
mostCurrent._btn_screen_shot.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (37),mostCurrent.activityBA));
mostCurrent._btn_screen_shot.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA));
mostCurrent._btn_screen_shot.setText(BA.ObjectToCharSequence("گرفتن تصویر"));
mostCurrent._btn_screen_shot.setTypeface((android.graphics.Typeface)(mostCurrent._settings._public_fontface.getObject()));
mostCurrent._btn_screen_shot.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
mostCurrent._btn_screen_shot.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (71),mostCurrent.activityBA));
mostCurrent._btn_screen_shot.setTextSize((float) (14));
mostCurrent._lblmess.setText(BA.ObjectToCharSequence("قیمت ها به ریال می باشد"));
mostCurrent._lblmess.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (60),mostCurrent.activityBA));
mostCurrent._lblmess.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (36),mostCurrent.activityBA));
mostCurrent._lblmess.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
mostCurrent._lblmess.setTypeface((android.graphics.Typeface)(mostCurrent._settings._public_fontface.getObject()));
mostCurrent._lblmess.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._lblmess.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._lblmess.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
mostCurrent._lblmess.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (71),mostCurrent.activityBA));
mostCurrent._btncontinue.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (70),mostCurrent.activityBA));
mostCurrent._btncontinue.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (15),mostCurrent.activityBA));
mostCurrent._btncontinue.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (9),mostCurrent.activityBA));
mostCurrent._btncontinue.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (80),mostCurrent.activityBA));
mostCurrent._btncontinue.setTypeface((android.graphics.Typeface)(mostCurrent._settings._public_fontface.getObject()));
mostCurrent._btncontinue.setText(BA.ObjectToCharSequence("ادامه"));
// The background bitmap is resized to the button's current width and height, so this must follow
// the setWidth and setHeight calls above.
mostCurrent._btncontinue.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),mostCurrent._settings._button_bg_src1,mostCurrent._btncontinue.getWidth(),mostCurrent._btncontinue.getHeight(),anywheresoftware.b4a.keywords.Common.False).getObject()));
return "";
}
public static boolean _activity_keypress(int _keycode) throws Exception{
// Back returns to _referrer, menu opens the context menu with this activity as its referrer, and
// any other key returns false, which the key handling treats as unhandled.
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,_referrer);
 }else if(_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_MENU) { 
mostCurrent._activity.Finish();
mostCurrent._context_menu._referrer = invoice.getObject();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._context_menu.getObject()));
 }else {
return anywheresoftware.b4a.keywords.Common.False;
 };
return anywheresoftware.b4a.keywords.Common.True;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _btn_screen_shot_click() throws Exception{
// The screenshot is taken from the WebView only, not from the whole screen.
mostCurrent._functions._takescreenshotfromwebview(mostCurrent.activityBA,mostCurrent._webview_invoice);
return "";
}
public static String  _btnbrowse_click() throws Exception{
anywheresoftware.b4a.phone.Phone.PhoneIntents _i = null;
_i = new anywheresoftware.b4a.phone.Phone.PhoneIntents();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,_i.OpenBrowser(mostCurrent._settings._main_url));
return "";
}
public static String  _btncontact_click() throws Exception{
mostCurrent._contact_info._referrer = invoice.getObject();
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._contact_info.getObject()));
return "";
}
public static String  _btncontinue_click() throws Exception{
// Hands pay_invoice this order id and its referrer before this activity closes; _pay_info_received
// has already set pay_invoice's total.
mostCurrent._pay_invoice._referrer = invoice.getObject();
mostCurrent._pay_invoice._order_id = _order_id;
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._pay_invoice.getObject()));
return "";
}
public static String  _btnhome_click() throws Exception{
mostCurrent._main._referrer = invoice.getObject();
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._main.getObject()));
return "";
}
public static String  _btnlogin_click() throws Exception{
// Logged-in users go to the dashboard and others go to the login screen; either way this activity
// becomes the target's referrer.
if (mostCurrent._user._user_is_logged==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._dashboard._referrer = invoice.getObject();
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._dashboard.getObject()));
 }else {
mostCurrent._login._referrer = invoice.getObject();
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._login.getObject()));
 };
return "";
}
public static String  _btnmenu_click() throws Exception{
mostCurrent._activity.Finish();
mostCurrent._context_menu._referrer = invoice.getObject();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._context_menu.getObject()));
return "";
}
public static String  _btnsearch_click() throws Exception{
mostCurrent._activity.Finish();
mostCurrent._activity_search._referrer = invoice.getObject();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._activity_search.getObject()));
return "";
}
public static String  _btnshop_click() throws Exception{
mostCurrent._activity.Finish();
mostCurrent._basket._referrer = invoice.getObject();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._basket.getObject()));
return "";
}
public static String  _globals() throws Exception{
// Creates fresh view wrappers and clears the stored replies on each create, so a new instance
// never renders data left from a previous order.
mostCurrent._scrollview1 = new ScrollViewWrapper();
_cart_response = "";
_order_response = "";
_mem_info_res = "";
_pay_info_res = "";
mostCurrent._webview_invoice = new WebViewWrapper();
mostCurrent._btn_screen_shot = new ButtonWrapper();
mostCurrent._btncontinue = new ButtonWrapper();
mostCurrent._lblmess = new LabelWrapper();
return "";
}
public static String  _jobdone(anywheresoftware.b4a.samples.httputils2.httpjob _job) throws Exception{
// Each job name maps to one step of the chain, in the order order, cart, member info, payment
// info; a successful job with an unknown name does nothing.
if (_job._success==anywheresoftware.b4a.keywords.Common.True) { 
switch (BA.switchObjectToInt(_job._jobname,"get_market_cart","get_market_order","deserialize_mem_info","deserialize_pay_info")) {
case 0:
_market_cart_received(_job._getstring());
 break;
case 1:
_market_order_received(_job._getstring());
 break;
case 2:
_mem_info_received(_job._getstring());
 break;
case 3:
_pay_info_received(_job._getstring());
 break;
}
;
 }else {
// Any failed job ends the invoice and opens the connection-error screen with the error message,
// this activity as referrer and _referrer as old referrer.
anywheresoftware.b4a.keywords.Common.Log(_job._errormessage);
mostCurrent._activity.Finish();
mostCurrent._iconnection_error._error = _job._errormessage;
mostCurrent._iconnection_error._referrer = invoice.getObject();
mostCurrent._iconnection_error._old_referrer = _referrer;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._iconnection_error.getObject()));
 };
// The job is released on both the success and the failure path.
_job._release();
return "";
}
public static String  _market_cart_received(String _js) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _j = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
_cart_response = _js;
_j = new anywheresoftware.b4a.objects.collections.JSONParser();
// Parses the stored order reply, not the cart reply, because the member-info string to decode is
// the mem_info field of the order.
_j.Initialize(_order_response);
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.setObject((Map.MyMap)(_j.NextArray().Get((int) (0))));
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("دریافت مشخصات کاربر"),anywheresoftware.b4a.keywords.Common.False);
// Sends the raw mem_info value as the str form field to deserialize.php; the reply comes back as
// job deserialize_mem_info.
mostCurrent._functions._executeremotequery(mostCurrent.activityBA,"str="+BA.ObjectToString(_m.Get((Object)("mem_info"))),"deserialize_mem_info","deserialize.php",getObject());
return "";
}
public static String  _market_order_received(String _js) throws Exception{
String _sql = "";
_order_response = _js;
_sql = "";
// Same substitution as the order query, this time on order_id, so it fetches every cart row of the
// order.
_sql = "select * from `market_cart` where order_id='@oid' ".replace("@oid",_order_id);
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("در حال دریافت لیست کالا"),anywheresoftware.b4a.keywords.Common.False);
mostCurrent._functions._executeremotequery(mostCurrent.activityBA,_sql,"get_market_cart","read.php",getObject());
return "";
}
public static String  _mem_info_received(String _js) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _j = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
_mem_info_res = _js;
_j = new anywheresoftware.b4a.objects.collections.JSONParser();
// The order reply is parsed again here to take its pay_info field, which is sent on the same way
// as mem_info.
_j.Initialize(_order_response);
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.setObject((Map.MyMap)(_j.NextArray().Get((int) (0))));
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("دریافت وضعیت پرداخت"),anywheresoftware.b4a.keywords.Common.False);
mostCurrent._functions._executeremotequery(mostCurrent.activityBA,"str="+BA.ObjectToString(_m.Get((Object)("pay_info"))),"deserialize_pay_info","deserialize.php",getObject());
return "";
}
public static String  _pay_info_received(String _js) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _j = null;
anywheresoftware.b4a.objects.collections.Map _pay_info = null;
anywheresoftware.b4a.objects.collections.Map _mem_info = null;
anywheresoftware.b4a.objects.collections.Map _order_info = null;
anywheresoftware.b4a.objects.collections.List _cart_info = null;
String _html = "";
String _order_time = "";
String _tempstr = "";
anywheresoftware.b4a.objects.collections.Map _item = null;
int _cnt = 0;
int _i = 0;
int _quantity = 0;
long _price = 0;
long _total_price = 0;
int _total_count = 0;
long _postage = 0;
String _type_name = "";
_j = new anywheresoftware.b4a.objects.collections.JSONParser();
try { 
_pay_info_res = _js;
// The reply is a single JSON object, so it is wrapped in brackets so that NextArray can read it as
// a one-element array.
_j.Initialize("["+_js+"]");
_pay_info = new anywheresoftware.b4a.objects.collections.Map();
_pay_info.setObject((Map.MyMap)(_j.NextArray().Get((int) (0))));
 }
catch (Exception e18) {
	processBA.setLastException(e18);
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)));
 //an unreadable payment info shows as empty details
_pay_info = new anywheresoftware.b4a.objects.collections.Map();
_pay_info.Initialize();
 };
// Member info is not guarded like payment info: a parse error here propagates out of this handler
// and the page is never rendered.
_j.Initialize("["+_mem_info_res+"]");
_mem_info = new anywheresoftware.b4a.objects.collections.Map();
_mem_info.setObject((Map.MyMap)(_j.NextArray().Get((int) (0))));
// The progress dialog is hidden only after the member info has parsed, so a failure above leaves
// it showing.
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
_j.Initialize(_order_response);
_order_info = new anywheresoftware.b4a.objects.collections.Map();
_order_info.setObject((Map.MyMap)(_j.NextArray().Get((int) (0))));
_j.Initialize(_cart_response);
_cart_info = new anywheresoftware.b4a.objects.collections.List();
// The cart reply is the read.php array itself, one map per cart row.
_cart_info = _j.NextArray();
_html = "";
_html = "<meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\"><html>";
_html = _html+"<style>\n"+"\t*{font-family:tahoma;font-size:12pt;direction:rtl;text-align:right}\n"+"    th{\n"+"\t  font-weight:bold;text-align:center ; padding :5px ;\n"+"\t}\n"+"\ttd{\n"+"\t  text-align:center ; padding :5px ; border :1px solid #eeeeee ;\n"+"\t}\n"+"\ttable tr:nth-child(odd) td{\n"+"\t  background:#f5f5f5\n"+"    }\n"+"     table tr:nth-child(even) td{\n"+"\t   background:#ffffff\n"+"     }\n"+"\t</style>";
_order_time = "";
_order_time = BA.ObjectToString(_order_info.Get((Object)("showable_time")));
try { 
// The time is converted to the Jalali calendar; if conversion throws, the raw showable_time value
// is kept and the error is only logged.
_order_time = mostCurrent._functions._gregorian_to_jalali(mostCurrent.activityBA,_order_time);
 } 
       catch (Exception e36) {
			processBA.setLastException(e36);
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)));
 };
_html = _html+"<body>";
_html = _html+"<div dir='rtl' style='height:40px;background:rgb(230,255,230);color:black;font-weight:bold;padding:5px;text-align:center;'> کد سفارش : "+_order_id+"</div><br/>";
_html = _html+"<div>زمان سفارش : <span dir=ltr>"+_order_time+"</span></div><br/>";
_html = _html+"<div>مشخصات تحویل گیرنده : "+BA.ObjectToString(_mem_info.Get((Object)("name")))+" - "+BA.ObjectToString(_mem_info.Get((Object)("address")))+"</div><br/>";
_html = _html+"<div>کد پستی : "+BA.ObjectToString(_mem_info.Get((Object)("postalcode")))+"</div><br/>";
_html = _html+"<div>تلفن تماس : "+BA.ObjectToString(_mem_info.Get((Object)("phone")))+"</div>";
_html = _html+"<table cellSpacing=4 style='width:100%'>";
_html = _html+"<tr><th colspan=2>شرح کالا</th><th>تعداد</th><th>جمع(ریال)</th></tr>";
_tempstr = "";
_cnt = 0;
_i = 0;
_price = 0;
_total_price = 0;
_total_count = 0;
_total_price = (long) (0);
_total_count = (int) (0);
// _cnt is the last index, so the loop below is inclusive; an empty cart gives -1, the loop does
// not run, and the totals stay 0.
_cnt = (int) (_cart_info.getSize()-1);
{
final int step66 = 1;
final int limit66 = _cnt;
_i = (int) (0) ;
for (;_i <= limit66 ;_i = _i + step66 ) {
_item = new anywheresoftware.b4a.objects.collections.Map();
_item.setObject((Map.MyMap)(_cart_info.Get(_i)));
_quantity = (int) (BA.ObjectToNumber(_item.Get((Object)("quantity"))));
// The line amount is unit price times quantity; for example a price of 15000 with quantity 2 adds
// 30000 to _total_price and 2 to _total_count.
_price = (long) (BA.ObjectToNumber(_item.Get((Object)("price"))))*_quantity;
_total_price = _total_price+_price;
_total_count = (int) (_total_count+_quantity);
_html = _html+"<tr><td colspan=2>"+BA.ObjectToString(_item.Get((Object)("product_info")))+"</td><td>"+BA.NumberToString(_quantity)+"</td><td>"+BA.NumberToString(_price)+"</td></tr>";
 }
};
_postage = 0;
// Postage comes from the order row and is added to the cart total only for the final amount.
_postage = (long) (BA.ObjectToNumber(_order_info.Get((Object)("postage"))));
_html = _html+"<tr><td colspan=2> جمع کل </td><td>"+BA.NumberToString(_total_count)+"</td><td>"+BA.NumberToString(_total_price)+"</td></tr>";
_html = _html+"<tr><td colspan=2>"+BA.ObjectToString(_order_info.Get((Object)("transport_info")))+"</td><td></td><td>"+BA.NumberToString(_postage)+"</td></tr>";
// The final amount is postage plus the cart total; for example 30000 in goods plus 5000 postage
// shows 35000.
_html = _html+"<tr><td colspan=2><b>مبلغ نهایی</b></td><td></td><td>"+BA.NumberToString(_postage+_total_price)+"</td></tr>";
// Stores the same final amount as text for pay_invoice, which the continue button opens.
mostCurrent._pay_invoice._total_price = BA.NumberToString(_postage+_total_price);
_html = _html+"</table><br/>";
_type_name = "";
_type_name = BA.ObjectToString(_order_info.Get((Object)("pay_type")));
// pay_type "1" shows the gateway name, payment id, bank reference and result, "2" shows card or
// deposit details, "4" shows a pay-on-delivery line, and any other value adds no payment lines.
if ((_type_name).equals(BA.NumberToString(1))) { 
_html = _html+"<div>درگاه پرداخت : "+BA.ObjectToString(_pay_info.Get((Object)("bank")))+"</div>";
_html = _html+"<div>کد پرداخت : "+BA.ObjectToString(_pay_info.Get((Object)("id")))+"</div>";
_html = _html+"<div>رسید دیجیتالی بانک : "+BA.ObjectToString(_pay_info.Get((Object)("ref_id")))+"</div>";
// The transaction shows as successful only when status is present and equals "1"; a missing status
// counts as unsuccessful.
if ((_pay_info.Get((Object)("status")))!= null && (BA.ObjectToString(_pay_info.Get((Object)("status")))).equals("1")) { 
_html = _html+"<div>وضعیت تراکنش : موفق</div>";
 }else {
_html = _html+"<div>وضعیت تراکنش : ناموفق</div>";
 };
 };
if ((_type_name).equals(BA.NumberToString(2))) { 
_html = _html+"<div>واریز به کارت : "+BA.ObjectToString(_pay_info.Get((Object)("acc")))+"</div>";
_html = _html+"<div>شماره کارت / فیش : "+BA.ObjectToString(_pay_info.Get((Object)("code")))+"</div>";
_html = _html+"<div>تاریخ واریز : "+BA.ObjectToString(_pay_info.Get((Object)("date")))+"</div>";
 };
if ((_type_name).equals(BA.NumberToString(4))) { 
_html = _html+"<div>پرداخت در محل</div>";
 };
_html = _html+"</body></html>";
mostCurrent._webview_invoice.LoadHtml(_html);
_tempstr = "";
_tempstr = BA.ObjectToString(_order_info.Get((Object)("status")));
// Map the order status code to its display text
switch (BA.switchObjectToInt(_tempstr,"0","2","4","7","8","9","5")) {
case 0:
_tempstr = "پرداخت نشده";
 break;
case 1:
_tempstr = "در انتظار";
 break;
case 2:
_tempstr = "ارسال شده";
 break;
case 3:
_tempstr = "تحویل داده شده";
 break;
case 4:
_tempstr = "کنسل شده";
 break;
case 5:
_tempstr = "بازگشتی";
 break;
case 6:
_tempstr = "معلق";
 break;
}
;
// Only an unpaid order (code "0") keeps the continue button usable; every other status, including
// an unknown raw code, disables it and shows the status text on it instead.
if ((_tempstr).equals("پرداخت نشده") == false) { 
mostCurrent._btncontinue.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btncontinue.setText(BA.ObjectToCharSequence(" وضعیت : "+_tempstr));
mostCurrent._btncontinue.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
 };
return "";
}
public static String  _process_globals() throws Exception{
// _referrer starts as a new Object, and _order_id starts empty, once per process.
_referrer = new Object();
_order_id = "";
return "";
}
public static String  _webview_invoice_pagefinished(String _url) throws Exception{
return "";
}
}
