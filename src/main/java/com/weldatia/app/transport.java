/*
 * Runs the screen where a shopper picks a shipping option and then places the order for everything
 * in the basket. Android lifecycle calls on the activity are turned into named events raised
 * through the shared processBA, and those events reach the static underscore methods below. After
 * the first layout, _activity_create asks the server for a time stamp and a province setting, and
 * _jobdone routes each reply by its job name. The province reply triggers the postage request,
 * whose options are drawn as panels with Continue buttons. Continue then chains register_order,
 * get_last_order and save_to_cart before opening the invoice screen, and the steps share state
 * through static fields and mostCurrent.
 */
package com.weldatia.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.samples.httputils2.httputils2service;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class transport extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause, so it is null while this screen is
	 * paused. The static handlers reach the views and activityBA only through this field.
	 */
	public static transport mostCurrent;
	/**
	 * Reset to false in every onCreate. WaitForLayout sets it once it sees a real width, and from
	 * then on later runs of WaitForLayout do nothing.
	 */
	static boolean afterFirstLayout;
	/**
	 * Stays true until the first activity_create of the process has been raised, and it is passed
	 * as that event's firstTime argument. Later instances of the screen see false.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created once per process by the first onCreate and kept across instances. Every event and
	 * hook below is raised through it.
	 */
	public static BA processBA;
	/**
	 * Belongs to one instance and is built only in afterFirstLayout. onResume uses its null value
	 * to tell that creation has not finished yet.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Holds an instance that paused without finishing. The next onCreate finishes that instance,
     * so a stale copy does not stay open behind the new one.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * The screen that Back returns to, started by _activity_keypress. _process_globals sets it to
     * a bare Object.
     */
    public static Object _referrer = null;
	/**
	 * Goes straight into the postage request path as the city parameter.
	 */
	public static String _city = "";
	/**
	 * Compared with _location_province to decide whether options priced -1 are listed.
	 */
	public static String _province = "";
	public static String _location_province = "";
	/**
	 * Filled from the get_last_order reply. It becomes order_id for every cart row and is handed
	 * to the invoice screen.
	 */
	public static String _last_order_id = "";
	public static String _time_stamp = "";
    public Common __c = null;
    /**
     * The scroll view that holds one panel per shipping option. _activity_create places it between
     * the action bar and the footer.
     */
    public ScrollViewWrapper _sv_transport = null;
    /**
     * The static handlers read other screens' members through these fields, for example
     * _basket._lst_basket, _user._user_info and _settings colours and fonts.
     */
    public httputils2service _httputils2service = null;
    public main _main = null;
    public functions _functions = null;
    public settings _settings = null;
    public list_products _list_products = null;
    public html_doc _html_doc = null;
    public app_upgrade _app_upgrade = null;
    public product_category _product_category = null;
    public handle_list_products_job_done _handle_list_products_job_done = null;
    public forms _forms = null;
    public contact_info _contact_info = null;
    public dashboard _dashboard = null;
    public activity_search _activity_search = null;
    public starter _starter = null;
    public check_server _check_server = null;
    public inbox _inbox = null;
    public ierror _ierror = null;
    public login _login = null;
    public pro_detail _pro_detail = null;
    public gallery _gallery = null;
    public iconnection_error _iconnection_error = null;
    public article_list _article_list = null;
    public backup_cache _backup_cache = null;
    public basket _basket = null;
    public browserx _browserx = null;
    public change_password _change_password = null;
    public context_menu _context_menu = null;
    public epayment _epayment = null;
    public form _form = null;
    public galleries _galleries = null;
    public list_orders _list_orders = null;
    public pay_invoice _pay_invoice = null;
    public profile _profile = null;
    public register _register = null;
    public reminder _reminder = null;
    public select_properties _select_properties = null;
    public submenu _submenu = null;
    public test _test = null;
    public invoice _invoice = null;
    public news_list _news_list = null;
    public imagedownloader _imagedownloader = null;
    public user _user = null;
    public menuloader _menuloader = null;

/**
 * This class object does two jobs: it is the referrer value given to screens opened from here, and
 * it is the target passed to _executeremotequery. The job names sent with it are the ones _jobdone
 * switches on.
 */
public static Class<?> getObject() {
		return transport.class;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the first instance in the process builds processBA and loads the event subs. Every
        // later instance instead finishes an older instance that paused without finishing.
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "com.weldatia.app", "com.weldatia.app.transport");
            processBA.loadHtSubs(this.getClass());
            // Screen density is read once, for all later layout scaling.
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
        }
        else if (previousOne != null) {
            Activity p = previousOne.get();
            if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (transport).");
                p.finish();
            }
        }
        processBA.runHook("oncreate", this, null);
        if (!includeTitle) {
            // requestFeature has to come before setContentView, which is why the title is dropped
            // at this point.
            this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        mostCurrent = this;
        // Clears the old instance's BA, so nothing uses it until afterFirstLayout stores the new
        // one.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        // Cleared again so that a recreated instance also waits for its own first layout.
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // wl is passed to the starter helper. It is posted here, 5 ms later, only when the helper
        // call returns true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(processBA, wl, false))
	        BA.handler.postDelayed(wl, 5);
	}
	private void afterFirstLayout() {
        // A newer instance may have become current while this one waited for layout. In that case
        // this stale one builds nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.weldatia.app", "com.weldatia.app.transport");
        
        // Stored behind a weak reference so that the process-wide BA does not keep a finished
        // activity in memory.
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.weldatia.app.transport", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals come first and per-instance globals second, so both are ready before
        // activity_create runs.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (transport) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared only after the create event, so only the first create of the process is told
		// firstTime is true.
		isFirst = false;
		// activity_create can finish this screen or start another one. In that case mostCurrent
		// has changed and the resume event is skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (transport) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Called through reflection on API 11 and later, so the options menu is rebuilt from the
        // menu items added during create.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }
	public void addMenuItem(B4AMenuItem item) {
		// The list is created lazily. Items are kept in the order they were added, and
		// onCreateOptionsMenu adds them to the menu in that order.
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
		try {
            // The action bar home button is enabled only when a handler for its click exists.
            // Reflection keeps this working on platforms without getActionBar.
            if (processBA.subExists("activity_actionbarhomeclick")) {
				Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
					getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
			e.printStackTrace();
		}
        // A hook that returns true takes over the whole menu, and the items below are not added.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// With no items this returns false, so no menu is shown.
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
			// The event name is lower-cased, so an item named mnuHelp raises mnuhelp_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // Only this item id raises activity_actionbarhomeclick. Every other item goes to the default
    // handling.
    if (item.getItemId() == 16908332) {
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
       // The focus event is raised only when its handler sub exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(MenuItem item) {
			// The item title is the sender. Returning true marks the click as consumed.
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
	 /**
	  * These cache whether the key subs exist. Null means the check has not run yet, and it runs
	  * on the first key event.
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
			// On API 18 and later, Back is consumed at once and the event is posted to run later
			// on the handler. Other keys run synchronously and fall through to the default when
			// the handler does not consume them.
			if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= 18) {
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
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null result counts as consumed, just like true. A false result for Back finishes
			// the screen itself.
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
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			// As with key down, only an explicit false lets the platform handle the key.
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Replaces the stored intent, so getIntent returns the new one from now on.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is null when the first layout never happened, so there is nothing to pause.
        if (_activity == null)
            return;
		// Open dialogs are dismissed before the pause event is raised.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (transport) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        // The pause event is raised only while an instance is current. mostCurrent is then
        // cleared, so later handlers see the screen as paused.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;

        // The instance is remembered only when it is not finishing, so the next onCreate can close
        // it.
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
        	// The resume event is posted rather than raised here, so it runs after onResume
        	// returns.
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
			// Skipped when the screen paused again or another instance became current before the
			// message ran.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (transport) Resume **");
    		processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
    static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
			// Polls every 5 ms until the root layout has a non-zero width.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Pins the layout params to the measured size, then sets the flag so this runnable
			// stops. afterFirstLayout runs exactly once per instance.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      Intent data) {
		// The BA runtime gets the result data, while the hook receives only the two codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		// Raises the globals event, which resets the per-instance fields in _globals on every
		// create.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // One permission event is raised per permission. The granted flag is result == 0, which is
        // PackageManager.PERMISSION_GRANTED. The loop follows the length of permissions and
        // indexes grantResults in step with it.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

public static void initializeProcessGlobals() {
             try {
                // Delegates by reflection to main's static method of the same name. Any failure
                // there is rethrown unchecked and stops creation.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    
       }
/**
 * Builds the screen with the action bar on top and the footer from 91% of the height down. The
 * scroll view spans from 9% to 90% (9 + 81). A non-cancelable progress dialog covers the wait, and
 * two queries run. Only the province reply leads on to the postage list, whose handler hides the
 * dialog.
 */
public static java.lang.String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnlnews = null;
anywheresoftware.b4a.objects.collections.Map _mapdata = null;
mostCurrent._activity.LoadLayout("layout_transport",mostCurrent.activityBA);
// The background bitmap is loaded at full screen size, 100% by 100%.
mostCurrent._activity.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"back.jpg",anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.False).getObject()));
_pnlnews = new anywheresoftware.b4a.objects.PanelWrapper();
_mapdata = new anywheresoftware.b4a.objects.collections.Map();
_mapdata.Initialize();
_mapdata.Put((Object)("caption"),(Object)(mostCurrent._settings._application_pagepretitle+"\u0627\u0646\u062a\u062e\u0627\u0628 \u0631\u0648\u0634 \u0627\u0631\u0633\u0627\u0644"));
_pnlnews = mostCurrent._functions._createactionbar(mostCurrent.activityBA,_mapdata);
mostCurrent._activity.AddView((android.view.View)(_pnlnews.getObject()),(int) (0),(int) (0),_pnlnews.getWidth(),_pnlnews.getHeight());
_pnlnews = new anywheresoftware.b4a.objects.PanelWrapper();
// The footer is built with a Map that wraps Null rather than one carrying options.
_pnlnews = mostCurrent._functions._createfooter(mostCurrent.activityBA,(anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap) anywheresoftware.b4a.keywords.Common.Null));
mostCurrent._activity.AddView((android.view.View)(_pnlnews.getObject()),(int) (0),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (91),mostCurrent.activityBA)),_pnlnews.getWidth(),_pnlnews.getHeight());
mostCurrent._sv_transport.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._sv_transport.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
mostCurrent._sv_transport.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (9),mostCurrent.activityBA));
mostCurrent._sv_transport.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (81),mostCurrent.activityBA));
mostCurrent._sv_transport.getPanel().setColor(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("\u0644\u0637\u0641\u0627 \u0635\u0628\u0631 \u0646\u0645\u0627\u06cc\u06cc\u062f"),anywheresoftware.b4a.keywords.Common.False);
// The two replies can arrive in either order. The time stamp is read only when Continue is
// pressed, and the province is needed before options are listed.
mostCurrent._functions._executeremotequery(mostCurrent.activityBA,"Please give me the time","get_time_stamp","time.php",transport.getObject());
mostCurrent._functions._executeremotequery(mostCurrent.activityBA,"select * from `setting` where ckey='*(:)market(:)location(:)province' ","get_location_province","read.php",transport.getObject());
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
// Back finishes this screen and starts _referrer. Menu opens context_menu with this class as its
// referrer. Returning True stops runDirectly from finishing the screen a second time.
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(transport.processBA,_referrer);
 }else if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_MENU) { 
mostCurrent._activity.Finish();
mostCurrent._context_menu._referrer = transport.getObject();
anywheresoftware.b4a.keywords.Common.StartActivity(transport.processBA,(Object)(mostCurrent._context_menu.getObject()));
 }else {
// Any other key returns False, so the platform's default key handling runs.
return anywheresoftware.b4a.keywords.Common.False;
 }
return anywheresoftware.b4a.keywords.Common.True;
}
public static java.lang.String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static java.lang.String  _activity_resume() throws Exception{
return "";
}
public static java.lang.String  _btnbrowse_click() throws Exception{
// Opens the main URL in a browser and, unlike the other buttons, leaves this screen running.
anywheresoftware.b4a.keywords.Common.StartActivity(transport.processBA,(Object)(new anywheresoftware.b4a.phone.Phone.PhoneIntents().OpenBrowser(mostCurrent._settings._main_url)));
return "";
}
public static java.lang.String  _btncontact_click() throws Exception{
// Each navigation button follows the same pattern: set the target's _referrer to this class so the
// target can come back here, finish this screen, then start the target.
mostCurrent._contact_info._referrer = transport.getObject();
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(transport.processBA,(Object)(mostCurrent._contact_info.getObject()));
return "";
}
public static java.lang.String  _btncontinue_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _btn = null;
anywheresoftware.b4a.objects.collections.Map _mapitem = null;
int _transport_price = 0;
String _cart_price = "";
String _transport_price_txt = "";
anywheresoftware.b4a.objects.collections.List _lstbasket = null;
anywheresoftware.b4a.objects.collections.Map _basketitem = null;
String _added_order = "";
anywheresoftware.b4a.objects.collections.Map _address_info = null;
String _mem_info = "";
_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
// The sender's tag is the option map stored on the button in _transport_list_received, so the
// chosen option's id, caption and tprice come from it.
_btn.setObject((android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_mapitem = new anywheresoftware.b4a.objects.collections.Map();
_mapitem.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_btn.getTag()));
_transport_price = (int) (BA.ObjectToNumber(_mapitem.Get((Object)("price"))));
_transport_price_txt = BA.ObjectToString(_mapitem.Get((Object)("tprice")));
// Commas and several fixed words are stripped from the displayed price, and then the store's
// currency caption as well, so that "12,000" ends up as 12000 for @postage.
_transport_price_txt = _transport_price_txt.replace(",","").replace("\u0631\u06cc\u0640\u0627\u0644","").replace("\u0631\u06cc\u0627\u0644","").replace("\u062a\u0648\u0645\u0627\u0646","").replace("\u062a\u0640\u0648\u0645\u0640\u0627\u0646","").replace("\u062a\u0648\u0645\u0640\u0627\u0646","").replace("\u062a\u0640\u0648\u0645\u0627\u0646","");
_transport_price_txt = _transport_price_txt.replace(mostCurrent._settings._market_currency_caption,"");
// a free option is sent as zero postage
if (_transport_price_txt.equals("\u0631\u0627\u06cc\u06af\u0627\u0646")) { 
_transport_price_txt = BA.NumberToString(0);
 };
_cart_price = BA.NumberToString(0);
_lstbasket = new anywheresoftware.b4a.objects.collections.List();
// An uninitialized basket leaves the amount at "0".
if (mostCurrent._basket._lst_basket.IsInitialized()) { 
_lstbasket = mostCurrent._basket._lst_basket;
{
final int step2 = 1;
final int limit2 = (int) (_lstbasket.getSize()-1);
for (int i = (int) (0) ; (step2 > 0 && i <= limit2) || (step2 < 0 && i >= limit2); i = ((int)(0 + i + step2)) ) {
_basketitem = new anywheresoftware.b4a.objects.collections.Map();
_basketitem.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_lstbasket.Get(i)));
// Each row adds the truncated sum of price and extra_price, times count, to the running total,
// which is kept as a string. With price 1000, extra_price 250 and count 2 the row adds 2500.
_cart_price = BA.NumberToString((long) Double.parseDouble(mostCurrent._functions._sum_numeric_objects(mostCurrent.activityBA,_basketitem.Get((Object)("price")),_basketitem.Get((Object)("extra_price"))))*(int) BA.ObjectToNumber(_basketitem.Get((Object)("count")))+Double.parseDouble(_cart_price));
 }
};
 };
_added_order = "";
// @comment and @via_app are left unquoted in the template, so NULL and 1 go in as bare SQL values.
// Every other placeholder sits inside quotes.
_added_order = "insert into market_order values('@id','@time','@mem_id','@mem_info','@transport_id','@transport_info','@amount','@postage','@discount','@used_credit','@demand','@pay_type','@pay_info','@status' , @comment, @via_app , '@lang') ";
_address_info = new anywheresoftware.b4a.objects.collections.Map();
_address_info.Initialize();
// The shipping address is taken from the logged-in user's record, with the phone read from the
// mobile key, and is serialized in PHP format for @mem_info.
_address_info.Put((Object)("name"),mostCurrent._user._user_info.Get((Object)("name")));
_address_info.Put((Object)("address"),mostCurrent._user._user_info.Get((Object)("address")));
_address_info.Put((Object)("postalcode"),mostCurrent._user._user_info.Get((Object)("postalcode")));
_address_info.Put((Object)("phone"),mostCurrent._user._user_info.Get((Object)("mobile")));
_mem_info = mostCurrent._functions._php_serialize(mostCurrent.activityBA,_address_info);
_added_order = _added_order.replace("@id",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Null));
_added_order = _added_order.replace("@time",_time_stamp);
// The replace order matters: no earlier placeholder is a prefix of a later one, so for example
// @mem_id never touches @mem_info.
_added_order = _added_order.replace("@mem_id",BA.ObjectToString(mostCurrent._user._user_info.Get((Object)("id"))));
_added_order = _added_order.replace("@transport_id",BA.ObjectToString(_mapitem.Get((Object)("id"))));
_added_order = _added_order.replace("@amount",_cart_price);
_added_order = _added_order.replace("@postage",_transport_price_txt);
_added_order = _added_order.replace("@discount",BA.NumberToString(0));
_added_order = _added_order.replace("@used_credit",BA.NumberToString(0));
_added_order = _added_order.replace("@demand",BA.NumberToString(0));
_added_order = _added_order.replace("@pay_type",BA.NumberToString(0));
_added_order = _added_order.replace("@pay_info","NULL");
_added_order = _added_order.replace("@status",BA.NumberToString(0));
_added_order = _added_order.replace("@comment","NULL");
_added_order = _added_order.replace("@via_app",BA.NumberToString(1));
_added_order = _added_order.replace("@lang","fa");
// the texts go in last and escaped, so no placeholder is searched for in them and their quotes stay inside the values
_added_order = _added_order.replace("@transport_info",profile.escapeSqlValue(BA.ObjectToString(_mapitem.Get((Object)("caption")))));
_added_order = _added_order.replace("@mem_info",profile.escapeSqlValue(_mem_info));
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence(" \u062f\u0631 \u062d\u0627\u0644 \u062b\u0628\u062a \u0633\u0641\u0627\u0631\u0634  "),anywheresoftware.b4a.keywords.Common.False);
// The next step comes back as register_order and is handled in _order_registered.
mostCurrent._functions._executeremotequery(mostCurrent.activityBA,_added_order,"register_order","read.php",transport.getObject());
return "";
}
public static java.lang.String  _btnhome_click() throws Exception{
mostCurrent._main._referrer = transport.getObject();
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(transport.processBA,(Object)(mostCurrent._main.getObject()));
return "";
}
public static java.lang.String  _btnlogin_click() throws Exception{
// Logged-in users go to the dashboard and everyone else goes to login, both with this screen as
// referrer.
if (mostCurrent._user._user_is_logged) { 
mostCurrent._dashboard._referrer = transport.getObject();
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(transport.processBA,(Object)(mostCurrent._dashboard.getObject()));
 }else {
mostCurrent._login._referrer = transport.getObject();
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(transport.processBA,(Object)(mostCurrent._login.getObject()));
 };
return "";
}
public static java.lang.String  _btnmenu_click() throws Exception{
mostCurrent._activity.Finish();
mostCurrent._context_menu._referrer = transport.getObject();
anywheresoftware.b4a.keywords.Common.StartActivity(transport.processBA,(Object)(mostCurrent._context_menu.getObject()));
return "";
}
public static java.lang.String  _btnsearch_click() throws Exception{
mostCurrent._activity.Finish();
mostCurrent._activity_search._referrer = transport.getObject();
anywheresoftware.b4a.keywords.Common.StartActivity(transport.processBA,(Object)(mostCurrent._activity_search.getObject()));
return "";
}
public static java.lang.String  _btnshop_click() throws Exception{
mostCurrent._activity.Finish();
mostCurrent._basket._referrer = transport.getObject();
anywheresoftware.b4a.keywords.Common.StartActivity(transport.processBA,(Object)(mostCurrent._basket.getObject()));
return "";
}
public static java.lang.String  _cart_saved(String _jstring) throws Exception{
int _e = 0;
_e = 0;
try {
// The reply is expected to be a number. Any other text is shown as an error message, the dialog is
// hidden, and the method returns early.
_e = (int)(Double.parseDouble(_jstring));
 } 
       catch (Exception e) {
			transport.processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(_jstring),BA.ObjectToCharSequence("\u062e\u0637\u0627"),mostCurrent.activityBA);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (true) return "";
 };
anywheresoftware.b4a.keywords.Common.Log("e:"+BA.NumberToString(_e));
// A positive reply counts as success. The basket is cleared only on this path, so after a failure
// the items stay for another try.
if (_e>0) { 
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("\u0633\u0641\u0627\u0631\u0634 \u062b\u0628\u062a \u0634\u062f"),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._activity.Finish();
mostCurrent._invoice._referrer = transport.getObject();
// The order id found by get_last_order is handed to the invoice screen before it starts.
mostCurrent._invoice._order_id = _last_order_id;
mostCurrent._basket._lst_basket.Clear();
anywheresoftware.b4a.keywords.Common.StartActivity(transport.processBA,(Object)(mostCurrent._invoice.getObject()));
 }else {
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(_e),BA.ObjectToCharSequence("Error"),mostCurrent.activityBA);
 };
return "";
}
public static String  _globals() throws Exception{
// Runs on every create. It resets the per-instance values and a fresh scroll view wrapper, while
// _city and _province keep their process-wide values.
_location_province = "";
mostCurrent._sv_transport = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_last_order_id = BA.NumberToString(0);
_time_stamp = "";
return "";
}
public static String  _jobdone(anywheresoftware.b4a.samples.httputils2.httpjob _job) throws Exception{
if (_job._success) { 
// The job name picks the case by its position in this list. A name that is not listed matches no
// case and is ignored.
switch (BA.switchObjectToInt(_job._jobname,"list_transport","get_time_stamp","register_order","get_last_order","save_to_cart","get_location_province")) {
case 0:
_transport_list_received(_job._getstring());
 break;
case 1:
_time_stamp = _job._getstring();
 break;
case 2:
_order_registered(_job._getstring());
 break;
case 3:
_last_order_received(_job._getstring());
 break;
case 4:
_cart_saved(_job._getstring());
 break;
case 5:
_location_province_received(_job._getstring());
 break;
}
;
 }else {
// On any failed job the connection error screen opens with the message. It gets this class as its
// referrer and this screen's own referrer as old_referrer.
anywheresoftware.b4a.keywords.Common.Log(_job._errormessage);
mostCurrent._iconnection_error._error = _job._errormessage;
mostCurrent._iconnection_error._referrer = transport.getObject();
mostCurrent._iconnection_error._old_referrer = _referrer;
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(transport.processBA,(Object)(mostCurrent._iconnection_error.getObject()));
 };
// The job is released on both the success and the failure path.
_job._release();
return "";
}
public static String  _last_order_received(String _jstring) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.List _list1 = null;
anywheresoftware.b4a.objects.collections.Map _mapitem = null;
String _added_order = "";
anywheresoftware.b4a.objects.collections.List _lstbasket = null;
String _thepropertieslist = "";
String _key = "";
String _val = "";
String _caption = "";
int _count = 0;
String _item = "";
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(_jstring);
_list1 = new anywheresoftware.b4a.objects.collections.List();
// The reply is a JSON array, and its first object carries last_id.
_list1 = _parser.NextArray();
_mapitem = new anywheresoftware.b4a.objects.collections.Map();
_mapitem.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_list1.Get((int) (0))));
_last_order_id = BA.ObjectToString(_mapitem.Get((Object)("last_id")));
_added_order = "";
_lstbasket = new anywheresoftware.b4a.objects.collections.List();
// Builds one insert per basket item and joins them with semicolons into a single query. An empty
// or uninitialized basket sends an empty query string.
if (mostCurrent._basket._lst_basket.IsInitialized()) { 
_lstbasket = mostCurrent._basket._lst_basket;
{
final int step8 = 1;
final int limit8 = (int) (_lstbasket.getSize()-1);
for (int i = (int) (0) ; (step8 > 0 && i <= limit8) || (step8 < 0 && i >= limit8); i = ((int)(0 + i + step8)) ) {
// _mapitem is reused here, now holding each basket item instead of the reply row.
_mapitem = new anywheresoftware.b4a.objects.collections.Map();
_mapitem.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_lstbasket.Get(i)));
_thepropertieslist = "";
// collect the selected "prop-" entries into the product description
{
final int step12 = 1;
final int limit12 = (int) (_mapitem.getSize()-1);
for (int j = (int) (0) ; (step12 > 0 && j <= limit12) || (step12 < 0 && j >= limit12); j = ((int)(0 + j + step12)) ) {
_key = BA.ObjectToString(_mapitem.GetKeyAt(j));
_val = BA.ObjectToString(_mapitem.GetValueAt(j));
if (_key.startsWith("prop-")) { 
// For example, the entry prop-color = red adds "color : red . " to the list, which is then
// appended to the caption after a dash.
_thepropertieslist = _thepropertieslist+_key.replace("prop-","")+" : "+_val+" . ";
 };
 }
};
_caption = BA.ObjectToString(_mapitem.Get((Object)("caption")))+"-"+_thepropertieslist;
_count = (int) (BA.ObjectToNumber(_mapitem.Get((Object)("count"))));
_item = "insert into market_cart(`id`,`order_id`,`product_id`,`quantity`,`height`,`width`,`area`,`price`,`product_info`) values(@id,@order_id,'@product_id',@quantity,@height,@width,@area,'@price','@product_info')";
_item = _item.replace("@id","null");
_item = _item.replace("@order_id",_last_order_id);
_item = _item.replace("@product_id",profile.escapeSqlValue(BA.ObjectToString(_mapitem.Get((Object)("id")))));
_item = _item.replace("@quantity",BA.NumberToString(_count));
_item = _item.replace("@height","NULL");
_item = _item.replace("@width","NULL");
_item = _item.replace("@area",BA.NumberToString(1));
// The unit price stored for each row is price plus extra_price, while the quantity column holds
// count.
_item = _item.replace("@price",mostCurrent._functions._sum_numeric_objects(mostCurrent.activityBA,_mapitem.Get((Object)("price")),_mapitem.Get((Object)("extra_price"))));
// the caption goes in last and escaped, as the order's texts do
_item = _item.replace("@product_info",profile.escapeSqlValue(_caption));
_item = _item+";";
_added_order = _added_order+_item;
 }
};
 };
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence(" \u062f\u0631 \u062d\u0627\u0644 \u062b\u0628\u062a \u0645\u062d\u0635\u0648\u0644\u0627\u062a "),anywheresoftware.b4a.keywords.Common.False);
// The reply comes back as save_to_cart and is handled in _cart_saved.
mostCurrent._functions._executeremotequery(mostCurrent.activityBA,_added_order,"save_to_cart","read.php",transport.getObject());
return "";
}
public static String  _load_sv_transport() throws Exception{
int _total_weight = 0;
anywheresoftware.b4a.objects.collections.List _lstbasket = null;
anywheresoftware.b4a.objects.collections.Map _mapitem = null;
String _total_amount = "";
long _price = 0;
_total_weight = (int) (0);
_lstbasket = new anywheresoftware.b4a.objects.collections.List();
if (mostCurrent._basket._lst_basket.IsInitialized()) { 
_lstbasket = mostCurrent._basket._lst_basket;
{
final int step5 = 1;
final int limit5 = (int) (_lstbasket.getSize()-1);
for (int i = (int) (0) ; (step5 > 0 && i <= limit5) || (step5 < 0 && i >= limit5); i = ((int)(0 + i + step5)) ) {
_mapitem = new anywheresoftware.b4a.objects.collections.Map();
_mapitem.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_lstbasket.Get(i)));
// The total weight is the sum of weight times count, with each value cut to an int. Weight 500
// with count 3 adds 1500.
_total_weight = _total_weight+(int) BA.ObjectToNumber(_mapitem.Get((Object)("weight")))*(int) BA.ObjectToNumber(_mapitem.Get((Object)("count")));
 }
};
 };
_total_amount = BA.NumberToString(0);
// The amount is totalled the same way as in _btncontinue_click, so the postage quote and the order
// use the same figure.
if (mostCurrent._basket._lst_basket.IsInitialized()) { 
{
final int step11 = 1;
final int limit11 = (int) (mostCurrent._basket._lst_basket.getSize()-1);
for (int i = (int) (0) ; (step11 > 0 && i <= limit11) || (step11 < 0 && i >= limit11); i = ((int)(0 + i + step11)) ) {
_mapitem = new anywheresoftware.b4a.objects.collections.Map();
_mapitem.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(mostCurrent._basket._lst_basket.Get(i)));
_price = (long) (Double.parseDouble(mostCurrent._functions._sum_numeric_objects(mostCurrent.activityBA,_mapitem.Get((Object)("price")),_mapitem.Get((Object)("extra_price")))));
_price = _price*(int) BA.ObjectToNumber(_mapitem.Get((Object)("count")));
_total_amount = BA.NumberToString(_price+Double.parseDouble(_total_amount));
 }
};
 };
// With total weight 1500 and amount 2500 the path reads
// get_postage.php/weight:1500/city:<_city>/amount:2500.
mostCurrent._functions._executeremotequery(mostCurrent.activityBA," Please give me the transport ways! ","list_transport","get_postage.php/weight:"+BA.NumberToString(_total_weight)+"/city:"+_city+"/amount:"+_total_amount,transport.getObject());
return "";
}
public static String  _location_province_received(String _jstring) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.List _list1 = null;
anywheresoftware.b4a.objects.collections.Map _mapitem = null;
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(_jstring);
_list1 = new anywheresoftware.b4a.objects.collections.List();
_list1 = _parser.NextArray();
_mapitem = new anywheresoftware.b4a.objects.collections.Map();
_mapitem.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_list1.Get((int) (0))));
// The province value comes from the cval column of the first row. It must be set before the
// options are listed, which is why the postage request is made only from this point.
_location_province = BA.ObjectToString(_mapitem.Get((Object)("cval")));
_load_sv_transport();
return "";
}
public static java.lang.String  _order_registered(String _jstring) throws Exception{
// The server answers "1" when the order insert succeeded. The new order's id is then taken as the
// highest order id for this member.
if (_jstring.equals("1")) { 
_jstring = "select max(id) as `last_id` from `market_order` where `mem_id`='@mem_id'";
_jstring = _jstring.replace("@mem_id",BA.ObjectToString(mostCurrent._user._user_info.Get((Object)("id"))));
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("\u062f\u0631 \u062d\u0627\u0644 \u0628\u0631\u0631\u0633\u06cc \u0633\u0641\u0627\u0631\u0634\u0627\u062a"),anywheresoftware.b4a.keywords.Common.False);
mostCurrent._functions._executeremotequery(mostCurrent.activityBA,_jstring,"get_last_order","read.php",transport.getObject());
 }else {
// Any other reply is shown as an error, and the chain of steps stops here.
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(_jstring),BA.ObjectToCharSequence("\u062e\u0637\u0627 \u062f\u0631 \u062b\u0628\u062a \u0633\u0641\u0627\u0631\u0634 "),mostCurrent.activityBA);
 };
return "";
}
public static String  _process_globals() throws Exception{
// These values are set once per process and keep their values across instances of the screen.
_referrer = new Object();
_city = BA.NumberToString(230);
_province = "";
return "";
}
public static String  _sv_transport_scrollchanged(int _scrollposition) throws Exception{
return "";
}
public static String  _transport_list_received(String _jstring) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.List _list1 = null;
int _i = 0;
anywheresoftware.b4a.objects.collections.Map _mapitem = null;
anywheresoftware.b4a.objects.PanelWrapper _pnlnews = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl_price = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl_transport = null;
String _description = "";
anywheresoftware.b4a.objects.LabelWrapper _lbl_description = null;
anywheresoftware.b4a.objects.ButtonWrapper _btncontinue = null;
// Hides the dialog shown in _activity_create, then clears earlier panels so that a repeated reply
// does not draw the list twice.
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
mostCurrent._sv_transport.getPanel().RemoveAllViews();
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(_jstring);
_list1 = new anywheresoftware.b4a.objects.collections.List();
_list1 = _parser.NextArray();
{
final int step5 = 1;
final int limit5 = (int) (_list1.getSize()-1);
for (_i = (int) (0) ; (step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5); _i = ((int)(0 + _i + step5)) ) {
_mapitem = new anywheresoftware.b4a.objects.collections.Map();
_mapitem.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_list1.Get(_i)));
// options priced -1 are offered only when the store's province matches
if (BA.ObjectToString(_mapitem.Get((Object)("price"))).equals("-1")) { 
if (anywheresoftware.b4a.keywords.Common.Not(_location_province.equals(_province))) { 
// continue skips building a panel for this option.
if (true) continue;
 };
 };
_pnlnews = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlnews.Initialize(mostCurrent.activityBA,"pnl_item");
_pnlnews.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_pnlnews.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (96),mostCurrent.activityBA));
_pnlnews.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA));
// Each panel is stacked 3% of the height below the lowest view already in the scroll panel.
_pnlnews.setTop((int) (mostCurrent._functions._get_last_view_bottom(mostCurrent.activityBA,mostCurrent._sv_transport.getPanel()))+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (3),mostCurrent.activityBA));
_lbl_price = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_price.Initialize(mostCurrent.activityBA,"");
_lbl_price.setText(BA.ObjectToCharSequence(_mapitem.Get((Object)("tprice"))));
_lbl_price.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER));
_lbl_price.setTextColor((int) (Double.parseDouble(mostCurrent._settings._detailvaluecolor)));
_lbl_price.setTextSize((float) (mostCurrent._settings._detailtextsize));
_lbl_price.setColor(mostCurrent._settings._backcolor_success);
_lbl_price.setTypeface((android.graphics.Typeface)(mostCurrent._settings._public_fontface.getObject()));
_lbl_price.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
_lbl_price.setTop(mostCurrent._functions._get_last_view_bottom(mostCurrent.activityBA,_pnlnews)+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),mostCurrent.activityBA));
_lbl_price.setLeft(_pnlnews.getLeft());
// The price label fills the left half of the panel and the caption label the right half, each 2%
// of the width narrower than a half.
_lbl_price.setWidth((int) (_pnlnews.getWidth()/(double)2-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA)));
_pnlnews.AddView((android.view.View)(_lbl_price.getObject()),_lbl_price.getLeft(),_lbl_price.getTop(),_lbl_price.getWidth(),_lbl_price.getHeight());
_lbl_transport = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_transport.Initialize(mostCurrent.activityBA,"");
_lbl_transport.setText(BA.ObjectToCharSequence(_mapitem.Get((Object)("caption"))));
_lbl_transport.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER));
_lbl_transport.setTextColor((int) (Double.parseDouble(mostCurrent._settings._detailvaluecolor)));
_lbl_transport.setTextSize((float) (mostCurrent._settings._detailtextsize));
_lbl_transport.setColor(mostCurrent._settings._backcolor_success);
_lbl_transport.setTypeface((android.graphics.Typeface)(mostCurrent._settings._public_fontface.getObject()));
_lbl_transport.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
_lbl_transport.setTop(_lbl_price.getTop());
_lbl_transport.setLeft((int) (_pnlnews.getWidth()/(double)2+_pnlnews.getLeft()));
_lbl_transport.setWidth((int) (_pnlnews.getWidth()/(double)2-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA)));
_pnlnews.AddView((android.view.View)(_lbl_transport.getObject()),_lbl_transport.getLeft(),_lbl_transport.getTop(),_lbl_transport.getWidth(),_lbl_transport.getHeight());
_description = BA.ObjectToString(_mapitem.Get((Object)("description")));
// A missing description, or the text "null", is shown as an empty label.
if (_description== null || _description.equals("null")) { 
_description = "";
 };
_lbl_description = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_description.Initialize(mostCurrent.activityBA,"");
_lbl_description.setText(BA.ObjectToCharSequence(_description));
_lbl_description.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
_lbl_description.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lbl_description.setColor(mostCurrent._settings._backcolor_primary);
_lbl_description.setTextSize((float) (mostCurrent._settings._detailtextsize));
_lbl_description.setTypeface((android.graphics.Typeface)(mostCurrent._settings._public_fontface.getObject()));
_lbl_description.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (12),mostCurrent.activityBA));
_lbl_description.setWidth(_pnlnews.getWidth());
_lbl_description.setLeft(_pnlnews.getLeft());
_lbl_description.setTop(mostCurrent._functions._get_last_view_bottom(mostCurrent.activityBA,_pnlnews)+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),mostCurrent.activityBA));
_pnlnews.AddView((android.view.View)(_lbl_description.getObject()),_lbl_description.getLeft(),_lbl_description.getTop(),_lbl_description.getWidth(),_lbl_description.getHeight());
// The panel is first grown to the description's bottom, so the button placed next lands below it.
_pnlnews.setHeight((int) (mostCurrent._functions._get_last_view_bottom(mostCurrent.activityBA,_pnlnews)));
_btncontinue = new anywheresoftware.b4a.objects.ButtonWrapper();
_btncontinue.Initialize(mostCurrent.activityBA,"btnContinue");
_btncontinue.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (70),mostCurrent.activityBA));
_btncontinue.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (15),mostCurrent.activityBA));
_btncontinue.setText(BA.ObjectToCharSequence("\u0627\u062f\u0627\u0645\u0647 \u062e\u0631\u06cc\u062f"));
_btncontinue.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (8),mostCurrent.activityBA));
// The tag is read back by _btncontinue_click to know which option the user chose.
_btncontinue.setTag((Object)(_mapitem.getObject()));
_btncontinue.setTop(mostCurrent._functions._get_last_view_bottom(mostCurrent.activityBA,_pnlnews)+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (2),mostCurrent.activityBA));
_btncontinue.setTypeface((android.graphics.Typeface)(mostCurrent._settings._public_fontface.getObject()));
_btncontinue.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_btncontinue.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),mostCurrent._settings._button_bg_src2,_btncontinue.getWidth(),_btncontinue.getHeight(),anywheresoftware.b4a.keywords.Common.False).getObject()));
_pnlnews.AddView((android.view.View)(_btncontinue.getObject()),_btncontinue.getLeft(),_btncontinue.getTop(),_btncontinue.getWidth(),_btncontinue.getHeight());
// The final panel height leaves a 5% gap under the button.
_pnlnews.setHeight((int) (mostCurrent._functions._get_last_view_bottom(mostCurrent.activityBA,_pnlnews)+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (5),mostCurrent.activityBA)));
mostCurrent._sv_transport.getPanel().AddView((android.view.View)(_pnlnews.getObject()),_pnlnews.getLeft(),_pnlnews.getTop(),_pnlnews.getWidth(),_pnlnews.getHeight());
// The scroll panel grows after every option, so the whole list can be scrolled.
mostCurrent._sv_transport.getPanel().setHeight((int) (mostCurrent._functions._get_last_view_bottom(mostCurrent.activityBA,mostCurrent._sv_transport.getPanel())+_pnlnews.getHeight()));
 }
};
return "";
}
}
