/*
 * Runs the screen that lets a user choose how to pay for one order, identified by the static
 * _order_id and _total_price that the calling screen sets before starting it. The Android
 * lifecycle methods drive the B4A runtime: onCreate builds the layout, then waits for a real size
 * before raising activity_create and activity_resume through processBA. _activity_create lays out
 * the widgets and requests the payment settings from the server. Every reply comes back to
 * _jobdone, which dispatches on the job name. The settings reply decides which options are shown,
 * and any order update that succeeds leads to the order commit request and then to the invoice
 * screen.
 */
package com.weldatia.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * The Activity wrapper that hosts the static event subs below. Those subs reach the live instance
 * only through mostCurrent, so they must run while a created, unpaused instance exists.
 */
public class pay_invoice extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume, cleared in onPause. The static subs, WaitForLayout and
	 * ResumeMessage use it to tell whether this instance is still the visible one.
	 */
	public static pay_invoice mostCurrent;
	/**
	 * Shared by every instance and reset to false in each onCreate. WaitForLayout sets it once the
	 * layout has a width, so later polls stop.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the first activity_create has been raised in this process, which lets
	 * _activity_create's firsttime argument tell a cold start from a re-creation.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Holds the instance that was paused without finishing, so that the next onCreate can finish
     * it and only one copy stays alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Caches whether an activity_keypress sub exists. Null means not yet looked up, so the lookup
     * runs only on the first key press.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    /**
     * Screen to return to on Back. _process_globals resets it to a bare Object, so callers must
     * set it before starting this activity.
     */
    public static Object _referrer = null;
    /**
     * Order id that is substituted into every update query and into the online payment and commit
     * paths. It starts as an empty string.
     */
    public static String _order_id = "";
    /**
     * Amount passed unchanged to the online payment screen as both _amount and a path segment.
     */
    public static String _total_price = "";
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnpayonline = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_cash_on_delivery = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_pay_offline = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _sp_cart_number = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edittext_cart_number = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_pay_offline = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edittext_pay_date = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnpayedoffline = null;
/**
 * Maps each spinner position to a bank account id. Position 0 holds the placeholder, and position
 * i+1 holds the id of the i-th account received.
 */
public anywheresoftware.b4a.objects.collections.Map _sp_cart_number_map = null;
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
 * Reflectively calls initializeProcessGlobals on the main class of this package, so process-wide
 * globals are set up no matter which screen starts first. Any reflection failure is rethrown
 * unchecked and ends creation.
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
		// processBA is created only once per process. Later instances reuse it, and instead of
		// building a new one they finish the instance that was left paused.
		super.onCreate(savedInstanceState);
        if (processBA == null) {
		    processBA = new BA(this.getApplicationContext(), null, null, "com.weldatia.app", "com.weldatia.app.pay_invoice");
            // Registers this class's subs with the runtime, so the raiseEvent calls below can find
            // _activity_create, _jobdone and the rest by lowercase name.
            processBA.loadHtSubs(this.getClass());
            // The display density is stored globally and scales layout values from dips to pixels
            // on this device.
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (pay_invoice).");
				p.finish();
			}
		}
        processBA.runHook("oncreate", this, null);
		if (!includeTitle) {
        	// Window features must be requested before setContentView, which is why these two
        	// calls come ahead of attaching the layout.
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
		mostCurrent = this;
        // Clears the activity BA reference until afterFirstLayout sets a new one, so no event
        // reaches a layout that is not ready yet.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset for every new instance, so WaitForLayout will run afterFirstLayout again for this
		// one.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The first layout poll is posted here only when startFromActivity returns true. The wl
        // runnable is also handed to the call itself.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout reports a non-zero width, then pins the measured size
	 * into the layout params and runs afterFirstLayout. The mostCurrent check stops polling once
	 * the activity has been paused.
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
			// The measured height and width are copied into the layout params so later
			// percentage-based sizes use fixed values.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Second stage of creation, which runs once the view has a size. It builds the activity BA and
	 * the ActivityWrapper, creates the globals, and then raises activity_create followed by
	 * activity_resume. The order matters because _activity_create reads widget fields that
	 * _globals has just created.
	 */
	private void afterFirstLayout() {
        // A newer instance may have replaced this one while the layout was pending. In that case
        // this stale instance does nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.weldatia.app", "com.weldatia.app.pay_invoice");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets the shared view id counter before this activity's views are created.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
		    processBA.raiseEvent2(null, true, "CREATE", true, "com.weldatia.app.pay_invoice", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals run before _globals, so static values such as _referrer exist before the
        // per-activity widgets are built.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (pay_invoice) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared right after the first create event, so later instances receive false.
		isFirst = false;
		// activity_create may have finished or replaced this activity. If so, no resume event is
		// sent.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (pay_invoice) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        

        // invalidateOptionsMenu is called through reflection, so this class still loads on API
        // levels below 11. Any failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
             try {
                 Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
             } catch (Exception e) {
                 e.printStackTrace();
             }
        }
	}
	/**
	 * Collects items until onCreateOptionsMenu builds the real menu. The list is created on the
	 * first add.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	 public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when an activity_actionbarhomeclick sub
            // exists. It is reached through reflection, and errors are printed, not thrown.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
			// A hook that returns true takes over building the menu, so the items in menuItems are
			// skipped.
			if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
				return true;		
		// Returning false when no items were added tells Android not to show an options menu.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
            MenuItem mi = menu.add(bmi.title);
            if (bmi.drawable != null)
                mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // Only items marked addToBar get setShowAsAction. The call goes through
				        // reflection for the same API-level reason as above.
				        Class.forName("android.view.MenuItem").getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
            // The event name is lowercased with BA.cul, so a click raises "<name>_click" in the
            // lowercase form the runtime registered.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	 
 @Override
 public boolean onOptionsItemSelected(MenuItem item) {
    // Only the item with this fixed id raises activity_actionbarhomeclick. Every other item goes
    // to the default handling.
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
       // The lookup avoids raising an event nobody handles. hasFocus is boxed so it can be passed
       // as an event argument.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, (Object)(hasFocus));
    }
	/**
	 * Raises "<eventName>_click" from the UI thread and passes the item title as the sender. It
	 * always reports the click as handled.
	 */
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return pay_invoice.class;
	}
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event)  {
		// A hook that returns true consumes the key before any activity_keypress sub sees it.
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and above, Back is reported as handled at once, and the sub runs later
			// from the handler instead of inside this call.
			if (keyCode == KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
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
	/**
	 * Runs activity_keypress either at once or when posted. A null or true result means the key
	 * was consumed. A false result for Back finishes the activity, and false for any other key
	 * lets Android handle it.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null result, which is treated as consumed, also covers the case where the event
			// returned nothing.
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
	public boolean onKeyUp(int keyCode, KeyEvent event)  {
		if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
			return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// Same rule as key down: null or true consumes the key-up, and only false falls
			// through to Android.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Replaces the stored intent, so later getIntent calls see the newest one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Nothing was created if the activity is paused before afterFirstLayout ran, so there is
        // no pause event to send.
        if (_activity == null)
            return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (pay_invoice) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // Clearing mostCurrent stops pending WaitForLayout and ResumeMessage runnables and blocks
        // static subs from acting on a paused screen.
        mostCurrent = null;
		// An instance that is only paused, not finishing, is remembered so the next onCreate can
		// finish it.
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
		// mostCurrent is set before posting the resume message. The message checks it to skip a
		// resume for an instance that was replaced in the meantime.
		mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Delivers activity_resume after onResume returns. The activity is held weakly, and nothing
     * runs if it is no longer the current one.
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
            BA.LogInfo("** Activity (pay_invoice) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      Intent data) {
		// The runtime gets the full result, including data. The hook gets only the request and
		// result codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // Raises activity_permissionresult once for each permission. The second argument is true
        // when the grant result is 0, which marks the permission as granted.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
                processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
                        
        }
    }

/**
 * Rebuilds the bank account spinner from a JSON array of rows that have bank, card, owner and id
 * fields. Each row becomes the text "bank:card-owner", and its id goes into _sp_cart_number_map at
 * the same position.
 */
public static String  _acount_list_received(String _jobresult) throws Exception{
anywheresoftware.b4a.objects.collections.List _myacc = null;
anywheresoftware.b4a.objects.collections.Map _r = null;
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
int _i = 0;
// The progress dialog was shown by _populate_sp_cart_number and is closed here, as soon as the
// reply arrives.
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(_jobresult);
_myacc = new anywheresoftware.b4a.objects.collections.List();
_myacc = _parser.NextArray();
mostCurrent._sp_cart_number.Clear();
// _globals creates the map without initializing it, so the first reply initializes it and later
// replies only clear it.
if (mostCurrent._sp_cart_number_map.IsInitialized()) { 
mostCurrent._sp_cart_number_map.Clear();
 }else {
mostCurrent._sp_cart_number_map.Initialize();
 };
// Puts a fixed prompt label at position 0, which _btnpayedoffline_click treats as "no account
// chosen".
mostCurrent._sp_cart_number.Add("\u0628\u0627\u0646\u06a9 \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0646\u06cc\u062f");
// index 0 is the placeholder entry
mostCurrent._sp_cart_number_map.Put((Object)(0),(Object)(0));
{
final int step4 = 1;
// An empty array gives a limit of -1, so the loop is skipped and only the placeholder stays. With
// three accounts, positions 1 to 3 map to the three ids.
final int limit4 = (int) (_myacc.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit4 ;_i = _i + step4 ) {
_r = new anywheresoftware.b4a.objects.collections.Map();
_r.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_myacc.Get(_i)));
mostCurrent._sp_cart_number.Add(BA.ObjectToString(_r.Get((Object)("bank")))+":"+BA.ObjectToString(_r.Get((Object)("card")))+"-"+BA.ObjectToString(_r.Get((Object)("owner"))));
mostCurrent._sp_cart_number_map.Put((Object)(_i+1),_r.Get((Object)("id")));
 }
};
// Always selects the placeholder again, so the user has to pick an account after each reload.
mostCurrent._sp_cart_number.setSelectedIndex((int) (0));
return "";
}
/**
 * Loads the layout, adds the header and footer, and positions every widget as a percentage of the
 * screen. It then asks the server for the payment settings that decide which options stay visible.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.objects.collections.Map _headeroptions = null;
anywheresoftware.b4a.objects.PanelWrapper _pnlheader = null;
anywheresoftware.b4a.objects.PanelWrapper _footer = null;
anywheresoftware.b4a.objects.IME _ime = null;
mostCurrent._activity.LoadLayout("layout_pay_invoice",mostCurrent.activityBA);
// The assets background is scaled to the full screen size at 100% of the width and 100% of the
// height.
mostCurrent._activity.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"back.jpg",anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.False).getObject()));
_headeroptions = new anywheresoftware.b4a.objects.collections.Map();
_headeroptions.Initialize();
_headeroptions.Put((Object)("caption"),(Object)(mostCurrent._settings._application_pagepretitle +"\u0645\u0634\u0627\u0647\u062f\u0647 \u0635\u0648\u0631\u062a \u062d\u0633\u0627\u0628"));
_pnlheader = mostCurrent._functions._createactionbar(mostCurrent.activityBA,_headeroptions);
// The header is placed at the top-left corner, using the size returned by _createactionbar.
mostCurrent._activity.AddView((android.view.View)(_pnlheader.getObject()),(int) (0),(int) (0),_pnlheader.getWidth(),_pnlheader.getHeight());
// The footer options are a Map wrapper around Null, so _createfooter receives no options. The
// footer is placed at 91% of the screen height.
_footer = mostCurrent._functions._createfooter(mostCurrent.activityBA,(anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap) anywheresoftware.b4a.keywords.Common.Null));
mostCurrent._activity.AddView((android.view.View)(_footer.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (91),mostCurrent.activityBA),_footer.getWidth(),_footer.getHeight());
mostCurrent._btnpayonline.setText(BA.ObjectToCharSequence("\u067e\u0631\u062f\u0627\u062e\u062a \u0622\u0646\u0644\u0627\u06cc\u0646"));
mostCurrent._btnpayonline.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (70),mostCurrent.activityBA));
mostCurrent._btnpayonline.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (15),mostCurrent.activityBA));
mostCurrent._btnpayonline.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
// The online button sits at 11% and the cash button at 22% of the screen height, each 7% tall.
// _payment_setting_received uses these tops when it rearranges the screen.
mostCurrent._btnpayonline.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (11),mostCurrent.activityBA));
mostCurrent._btnpayonline.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),mostCurrent._settings._button_bg_src2 ,(int) (mostCurrent._btnpayonline.getWidth()),(int) (mostCurrent._btnpayonline.getHeight()),anywheresoftware.b4a.keywords.Common.False).getObject()));
mostCurrent._btn_cash_on_delivery.setText(BA.ObjectToCharSequence("\u067e\u0631\u062f\u0627\u062e\u062a \u062f\u0631 \u0645\u062d\u0644"));
mostCurrent._btn_cash_on_delivery.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (70),mostCurrent.activityBA));
mostCurrent._btn_cash_on_delivery.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (15),mostCurrent.activityBA));
mostCurrent._btn_cash_on_delivery.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
mostCurrent._btn_cash_on_delivery.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (22),mostCurrent.activityBA));
mostCurrent._btn_cash_on_delivery.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),mostCurrent._settings._button_bg_src2 ,(int) (mostCurrent._btn_cash_on_delivery.getWidth()),(int) (mostCurrent._btn_cash_on_delivery.getHeight()),anywheresoftware.b4a.keywords.Common.False).getObject()));
// The offline panel starts at 32% of the screen height. _payment_setting_received may move it or
// hide it once the settings arrive.
mostCurrent._pnl_pay_offline.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (32),mostCurrent.activityBA));
mostCurrent._pnl_pay_offline.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (92),mostCurrent.activityBA));
mostCurrent._pnl_pay_offline.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (4),mostCurrent.activityBA));
mostCurrent._pnl_pay_offline.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (57),mostCurrent.activityBA));
mostCurrent._pnl_pay_offline.setColor(mostCurrent._settings._backcolor_success );
mostCurrent._lbl_pay_offline.setText(BA.ObjectToCharSequence("\u06a9\u0627\u0631\u062a \u0628\u0647 \u06a9\u0627\u0631\u062a"));
mostCurrent._lbl_pay_offline.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),mostCurrent.activityBA));
mostCurrent._lbl_pay_offline.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (90),mostCurrent.activityBA));
mostCurrent._lbl_pay_offline.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (1),mostCurrent.activityBA));
mostCurrent._lbl_pay_offline.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (8),mostCurrent.activityBA));
mostCurrent._lbl_pay_offline.setTypeface((android.graphics.Typeface)(mostCurrent._settings._public_fontface .getObject()));
mostCurrent._lbl_pay_offline.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER));
// The spinner and text fields below are placed using values computed from the activity size, with
// the offline panel set up above.
mostCurrent._sp_cart_number.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),mostCurrent.activityBA));
mostCurrent._sp_cart_number.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (8),mostCurrent.activityBA));
mostCurrent._sp_cart_number.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (90),mostCurrent.activityBA));
mostCurrent._sp_cart_number.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (1),mostCurrent.activityBA));
mostCurrent._sp_cart_number.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._sp_cart_number.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._sp_cart_number.setDropdownBackgroundColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._sp_cart_number.setDropdownTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._sp_cart_number.setTextSize((float) (13));
mostCurrent._edittext_cart_number.setHint("\u0634\u0645\u0627\u0631\u0647 \u06a9\u0627\u0631\u062a / \u0641\u06cc\u0634");
mostCurrent._edittext_cart_number.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (20),mostCurrent.activityBA));
mostCurrent._edittext_cart_number.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (8),mostCurrent.activityBA));
mostCurrent._edittext_cart_number.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),mostCurrent.activityBA));
mostCurrent._edittext_cart_number.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (6),mostCurrent.activityBA));
mostCurrent._edittext_cart_number.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._edittext_cart_number.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._edittext_pay_date.setHint("\u062a\u0627\u0631\u06cc\u062e \u0648\u0627\u0631\u06cc\u0632");
mostCurrent._edittext_pay_date.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (30),mostCurrent.activityBA));
mostCurrent._edittext_pay_date.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (8),mostCurrent.activityBA));
mostCurrent._edittext_pay_date.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),mostCurrent.activityBA));
mostCurrent._edittext_pay_date.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (6),mostCurrent.activityBA));
mostCurrent._edittext_pay_date.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._edittext_pay_date.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._btnpayedoffline.setText(BA.ObjectToCharSequence("\u062a\u06a9\u0645\u06cc\u0644 \u0633\u0641\u0627\u0631\u0634"));
mostCurrent._btnpayedoffline.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (90),mostCurrent.activityBA));
mostCurrent._btnpayedoffline.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (8),mostCurrent.activityBA));
mostCurrent._btnpayedoffline.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (1),mostCurrent.activityBA));
mostCurrent._btnpayedoffline.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (45),mostCurrent.activityBA));
mostCurrent._btnpayedoffline.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),mostCurrent._settings._button_bg_src2 ,(int) (mostCurrent._btnpayedoffline.getWidth()),(int) (mostCurrent._btnpayedoffline.getHeight()),anywheresoftware.b4a.keywords.Common.False).getObject()));
_ime = new anywheresoftware.b4a.objects.IME();
_ime.Initialize("ime");
// Limits the card number field to the digits 0 to 9 with a numeric keyboard.
_ime.SetCustomFilter((android.widget.EditText)(mostCurrent._edittext_cart_number.getObject()),_ime.INPUT_TYPE_NUMBERS,"0123456789");
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("\u0644\u0637\u0641\u0627 \u0635\u0628\u0631 \u0646\u0645\u0627\u06cc\u06cc\u062f"),anywheresoftware.b4a.keywords.Common.False);
// The like-pattern selects every setting row whose key starts with the market payment prefix. The
// reply comes back to _jobdone as read_payment_setting, and the dialog shown just above is hidden
// there.
mostCurrent._functions._executeremotequery(mostCurrent.activityBA,"select * from `setting` where `ckey` like '*(:)market(:)payment(:)%'","read_payment_setting","read.php",pay_invoice.getObject());
return "";
}
/**
 * Back finishes this screen and restarts _referrer. Menu opens the context menu with this screen
 * as its referrer. Only these two keys are reported as handled.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,pay_invoice._referrer);
 }else if(_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_MENU) { 
mostCurrent._activity.Finish();
mostCurrent._context_menu._referrer = pay_invoice.getObject();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._context_menu.getObject()));
 }else {
// let the OS handle other keys
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
if (true) return anywheresoftware.b4a.keywords.Common.True;
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Marks the order as cash on delivery with pay_type 4 and status 2, and sets pay_info to an
 * unquoted null so the column is set to SQL NULL. For an _order_id of "42", the query ends with
 * "where id='42'". The reply arrives in _jobdone as set_pay_type_to_cash_on_delivery.
 */
public static String  _btn_cash_on_delivery_click() throws Exception{
String _query = "";
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("\u0644\u0637\u0641\u0627 \u0635\u0628\u0631 \u0646\u0645\u0627\u06cc\u06cc\u062f"),anywheresoftware.b4a.keywords.Common.False);
_query = "update market_order set `pay_type`='@pay_type' , `status`='@status',`pay_info`=@pay_info  where id='@id' ";
_query = _query.replace("@pay_type",BA.NumberToString(4));
_query = _query.replace("@status",BA.NumberToString(2));
_query = _query.replace("@pay_info","null");
_query = _query.replace("@id",_order_id);
mostCurrent._functions._executeremotequery(mostCurrent.activityBA,_query,"set_pay_type_to_cash_on_delivery","read.php",pay_invoice.getObject());
return "";
}
/**
 * Each navigation button below sets this screen as the target's referrer, finishes this screen,
 * and starts the target.
 */
public static String  _btncontact_click() throws Exception{
mostCurrent._contact_info._referrer = pay_invoice.getObject();
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._contact_info.getObject()));
return "";
}
public static String  _btnhome_click() throws Exception{
mostCurrent._main._referrer = pay_invoice.getObject();
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._main.getObject()));
return "";
}
public static String  _btnlogin_click() throws Exception{
// A logged-in user goes to the dashboard, and everyone else goes to login.
if (mostCurrent._user._user_is_logged ) { 
mostCurrent._dashboard._referrer = pay_invoice.getObject();
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._dashboard.getObject()));
 }else {
mostCurrent._login._referrer = pay_invoice.getObject();
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._login.getObject()));
 };
return "";
}
/**
 * Checks the offline card payment in three steps: an account other than the placeholder is chosen,
 * the card or receipt number is not empty after normalization, and a date is entered. It then
 * stores them as a PHP-serialized map with the acc, code and date keys, in pay_info, with pay_type
 * 2 and status 2.
 */
public static String  _btnpayedoffline_click() throws Exception{
anywheresoftware.b4a.objects.collections.Map _card_info = null;
String _serialized = "";
String _query = "";
if (mostCurrent._sp_cart_number.getSelectedIndex()==0) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("\u0644\u0637\u0641\u0627 \u06cc\u06a9\u06cc \u0627\u0632 \u062d\u0633\u0627\u0628\u0647\u0627 \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u0646\u0645\u0627\u06cc\u06cc\u062f"),BA.ObjectToCharSequence("Error!"),mostCurrent.activityBA);
 }else {
// The card number is first passed through _en_digits and then _strip_chars, and each result is
// written back to the field. The emptiness check therefore tests the cleaned value, and the user
// sees what will be sent.
mostCurrent._edittext_cart_number.setText(BA.ObjectToCharSequence(mostCurrent._functions._en_digits(mostCurrent.activityBA,mostCurrent._edittext_cart_number.getText())));
mostCurrent._edittext_cart_number.setText(BA.ObjectToCharSequence(mostCurrent._functions._strip_chars(mostCurrent.activityBA,mostCurrent._edittext_cart_number.getText())));
if (mostCurrent._edittext_cart_number.getText().length()==0) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("\u0644\u0637\u0641\u0627 \u0634\u0645\u0627\u0631\u0647 \u06a9\u0627\u0631\u062a \u06cc\u0627 \u0634\u0645\u0627\u0631\u0647 \u0641\u06cc\u0634 \u0648\u0627\u0631\u06cc\u0632\u06cc \u0631\u0627 \u0648\u0627\u0631\u062f \u0628\u0641\u0631\u0645\u0627\u06cc\u06cc\u062f"),BA.ObjectToCharSequence("Error!"),mostCurrent.activityBA);
 }else if(mostCurrent._edittext_pay_date.getText().length()==0) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("\u0644\u0637\u0641\u0627 \u062a\u0627\u0631\u06cc\u062e \u067e\u0631\u062f\u0627\u062e\u062a \u0631\u0627 \u0648\u0627\u0631\u062f \u0646\u0645\u0627\u06cc\u06cc\u062f"),BA.ObjectToCharSequence("Error"),mostCurrent.activityBA);
 }else {
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("\u0644\u0637\u0641\u0627 \u0635\u0628\u0631 \u0646\u0645\u0627\u06cc\u06cc\u062f"),anywheresoftware.b4a.keywords.Common.False);
_card_info = new anywheresoftware.b4a.objects.collections.Map();
_card_info.Initialize();
// acc is taken from the visible spinner text passed through _strip_non_digits, not from
// _sp_cart_number_map.
_card_info.Put((Object)("acc"),(Object)(mostCurrent._functions._strip_non_digits(mostCurrent.activityBA,mostCurrent._sp_cart_number.getSelectedItem())));
_card_info.Put((Object)("code"),(Object)(mostCurrent._edittext_cart_number.getText()));
_card_info.Put((Object)("date"),(Object)(mostCurrent._edittext_pay_date.getText()));
_serialized = mostCurrent._functions._php_serialize(mostCurrent.activityBA,_card_info);
_query = "update market_order set `pay_type`='@pay_type' , `status`='@status',`pay_info`='@pay_info'  where id='@id' ";
_query = _query.replace("@pay_type",BA.NumberToString(2));
_query = _query.replace("@status",BA.NumberToString(2));
// escape user-entered text before placing it inside the quoted SQL literal
_query = _query.replace("@pay_info",_serialized.replace("\\","\\\\").replace("'","''"));
_query = _query.replace("@id",_order_id);
mostCurrent._functions._executeremotequery(mostCurrent.activityBA,_query,"save_card_info","read.php",pay_invoice.getObject());
 };
 };
return "";
}
/**
 * Hands the order to the epayment screen and builds its target as path segments. For order 42 and
 * total 1500, it is main_url +
 * "lib/mobile/epayment.php/order:42/amount:1500/mobile:<mobile>/email:<email>", with the last two
 * values read from _user_info.
 */
public static String  _btnpayonline_click() throws Exception{
mostCurrent._epayment._referrer = pay_invoice.getObject();
mostCurrent._epayment._amount = _total_price;
mostCurrent._epayment._pay_mode = "market";
mostCurrent._epayment._order_id = _order_id;
mostCurrent._epayment._target = mostCurrent._settings._main_url +"lib/mobile/epayment.php/order:"+_order_id+"/amount:"+_total_price+"/mobile:"+BA.ObjectToString(mostCurrent._user._user_info .Get((Object)("mobile")))+"/email:"+BA.ObjectToString(mostCurrent._user._user_info .Get((Object)("email")));
mostCurrent._activity.Finish();
mostCurrent._epayment._referrer = pay_invoice.getObject();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._epayment.getObject()));
return "";
}
public static String  _btnsearch_click() throws Exception{
mostCurrent._activity.Finish();
mostCurrent._activity_search._referrer = pay_invoice.getObject();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._activity_search.getObject()));
return "";
}
/**
 * Handles the reply to the card info update. "1" goes on to commit the order, "0" shows that the
 * order was already registered, and any other text is shown as an error.
 */
public static String  _card_info_saved(String _jobresult) throws Exception{
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (_jobresult.equals("1")) { 
_order_commit();
 }else if(_jobresult.equals("0")) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("\u0627\u06cc\u0646 \u0633\u0641\u0627\u0631\u0634 \u0642\u0628\u0644\u0627 \u062b\u0628\u062a \u0634\u062f\u0647"),BA.ObjectToCharSequence("Done!"),mostCurrent.activityBA);
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(_jobresult),BA.ObjectToCharSequence("Error"),mostCurrent.activityBA);
 };
return "";
}
/**
 * Same three-way handling as _card_info_saved, for the reply to the cash on delivery update.
 */
public static String  _cash_on_delivery_done(String _jobresult) throws Exception{
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (_jobresult.equals("1")) { 
_order_commit();
 }else if(_jobresult.equals("0")) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("\u0627\u06cc\u0646 \u0633\u0641\u0627\u0631\u0634 \u0642\u0628\u0644\u0627 \u062b\u0628\u062a \u0634\u062f\u0647"),BA.ObjectToCharSequence("Done!"),mostCurrent.activityBA);
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(_jobresult),BA.ObjectToCharSequence("Error"),mostCurrent.activityBA);
 };
return "";
}
public static String  _edittext_cart_number_focuschanged(boolean _hasfocus) throws Exception{
return "";
}
public static String  _edittext_pay_date_focuschanged(boolean _hasfocus) throws Exception{
return "";
}
/**
 * Creates fresh, unbound wrappers for every new activity instance. LoadLayout in _activity_create
 * then binds them to the views of the same names.
 */
public static String  _globals() throws Exception{
mostCurrent._btnpayonline = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btn_cash_on_delivery = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lbl_pay_offline = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._sp_cart_number = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._edittext_cart_number = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._pnl_pay_offline = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._edittext_pay_date = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._btnpayedoffline = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._sp_cart_number_map = new anywheresoftware.b4a.objects.collections.Map();
return "";
}
/**
 * Single callback for every request made from this screen. It always hides the progress dialog and
 * always releases the job, whether the request succeeded or failed.
 */
public static String  _jobdone(anywheresoftware.b4a.samples.httputils2.httpjob _job) throws Exception{
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (_job._success ) { 
// The job name picks the handler by its position in this list. A name that is not listed matches
// no case, so a successful job with such a name is released and nothing else happens.
switch (BA.switchObjectToInt(_job._jobname ,"get_acount_list","set_pay_type_to_cash_on_delivery","save_card_info","read_payment_setting","order_commit")) {
case 0:
_acount_list_received(_job._getstring ());
 break;
case 1:
_cash_on_delivery_done(_job._getstring ());
 break;
case 2:
_card_info_saved(_job._getstring ());
 break;
case 3:
_payment_setting_received(_job._getstring ());
 break;
case 4:
_order_commit_done(_job._getstring ());
 break;
}
;
 }else {
anywheresoftware.b4a.keywords.Common.Log(_job._errormessage );
// On failure, the connection error screen gets the message and both referrers, so it can return
// here, and from here back to the screen that opened this one.
mostCurrent._iconnection_error._error  = _job._errormessage ;
mostCurrent._iconnection_error._referrer  = pay_invoice.getObject();
mostCurrent._iconnection_error._old_referrer  = _referrer;
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._iconnection_error.getObject()));
 };
_job._release ();
return "";
}
/**
 * Sends the commit request with the order id, mobile and email in the path of order_commit.php.
 * The reply reaches _order_commit_done through the order_commit job.
 */
public static String  _order_commit() throws Exception{
mostCurrent._functions._executeremotequery(mostCurrent.activityBA,"Please commit order!" ,"order_commit","order_commit.php/oid:"+_order_id+"/mobile:"+BA.ObjectToString(mostCurrent._user._user_info .Get((Object)("mobile")))+"/email:"+BA.ObjectToString(mostCurrent._user._user_info .Get((Object)("email"))),pay_invoice.getObject());
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("\u0631\u0632\u0631\u0648 \u06a9\u0627\u0644\u0627"),anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Only the exact reply "done" opens the invoice for this order, with main as its referrer. Any
 * other reply just leaves this screen open with the dialog hidden.
 */
public static String  _order_commit_done(String _jobresult) throws Exception{
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (_jobresult.equals("done")) { 
mostCurrent._invoice._order_id  = _order_id;
mostCurrent._invoice._referrer  = mostCurrent._main.getObject();
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._invoice.getObject()));
 };
return "";
}
/**
 * No job name in _jobdone dispatches here.
 */
public static String  _pay_offline_done(String _jobresult) throws Exception{
return "";
}
/**
 * Reads the market payment setting rows into a map keyed by ckey. It then shows or hides the
 * online, cash on delivery and offline card options from the delivery, offline and online flags,
 * and moves the widgets that remain into the freed space.
 */
public static String  _payment_setting_received(String _jobdata) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.Map _r = null;
anywheresoftware.b4a.objects.collections.List _myacc = null;
anywheresoftware.b4a.objects.collections.Map _payinfro_temp = null;
int _i = 0;
String _fixedstr = "";
int _onlinestore = 0;
int _cashondelivery = 0;
int _offlinecart = 0;
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(_jobdata);
_myacc = new anywheresoftware.b4a.objects.collections.List();
_myacc = _parser.NextArray();
_payinfro_temp = new anywheresoftware.b4a.objects.collections.Map();
_payinfro_temp.Initialize();
{
final int step4 = 1;
final int limit4 = (int) (_myacc.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit4 ;_i = _i + step4 ) {
_r = new anywheresoftware.b4a.objects.collections.Map();
_r.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_myacc.Get(_i)));
// A cval printed as "null" is stored as "---" rather than the literal text.
_fixedstr = BA.ObjectToString(_r.Get((Object)("cval"))).replace("null","---");
_payinfro_temp.Put((Object)(_r.Get((Object)("ckey"))),(Object)(_fixedstr));
 }
};
_cashondelivery = (int) (BA.ObjectToNumber(_payinfro_temp.Get((Object)("*(:)market(:)payment(:)delivery"))));
_offlinecart = (int) (BA.ObjectToNumber(_payinfro_temp.Get((Object)("*(:)market(:)payment(:)offline"))));
_onlinestore = (int) (BA.ObjectToNumber(_payinfro_temp.Get((Object)("*(:)market(:)payment(:)online"))));
// With both cash and online turned off, only the offline panel is left. It moves up to 12% and the
// account list is loaded, whatever the offline flag is.
if (_cashondelivery==0 && _onlinestore==0) { 
mostCurrent._btn_cash_on_delivery.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btnpayonline.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnl_pay_offline.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (12),mostCurrent.activityBA));
_populate_sp_cart_number();
 }else {
if (_cashondelivery==0) { 
mostCurrent._btn_cash_on_delivery.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
if (_onlinestore==0) { 
mostCurrent._btnpayonline.setVisible(anywheresoftware.b4a.keywords.Common.False);
// The cash button takes the online button's top at 11%, so no gap is left where the online button
// was.
mostCurrent._btn_cash_on_delivery.setTop(mostCurrent._btnpayonline.getTop());
 };
if (_offlinecart==0) { 
mostCurrent._pnl_pay_offline.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btnpayonline.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (30),mostCurrent.activityBA));
mostCurrent._btnpayedoffline.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (70),mostCurrent.activityBA));
 };
// Accounts are requested only when the offline panel stays visible. The reply fills the spinner
// through _acount_list_received.
if (_offlinecart==1) { 
_populate_sp_cart_number();
 };
if (_onlinestore==1 && _offlinecart==1 && _cashondelivery==0) { 
mostCurrent._pnl_pay_offline.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (65),mostCurrent.activityBA));
 };
// This condition is the same as the check above, so this top replaces the 65% value. With the
// online button at 11% and 7% tall, plus a 3% gap, the panel lands at 21%.
if (_cashondelivery==0 && _offlinecart==1 && _onlinestore==1) { 
mostCurrent._pnl_pay_offline.setTop(mostCurrent._btnpayonline.getHeight()+mostCurrent._btnpayonline.getTop()+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (3),mostCurrent.activityBA));
 };
// Example with delivery 1, online 0 and offline 1: the cash button moves to 11%, and the panel
// goes to 11% + 7% + 3% = 21% of the screen height.
if (_onlinestore==0 && _offlinecart==1 && _cashondelivery==1) { 
mostCurrent._btnpayonline.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btn_cash_on_delivery.setTop(mostCurrent._btnpayonline.getTop());
mostCurrent._pnl_pay_offline.setTop(mostCurrent._btn_cash_on_delivery.getTop()+mostCurrent._btn_cash_on_delivery.getHeight()+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (3),mostCurrent.activityBA));
 };
 };
return "";
}
/**
 * Shows a progress dialog and requests every bank account row. The reply returns as
 * get_acount_list.
 */
public static String  _populate_sp_cart_number() throws Exception{
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("\u062f\u0631 \u062d\u0627\u0644 \u062f\u0631\u06cc\u0627\u0641\u062a \u0627\u0637\u0644\u0627\u0639\u0627\u062a \u0628\u0627\u0646\u06a9\u06cc"),anywheresoftware.b4a.keywords.Common.False);
mostCurrent._functions._executeremotequery(mostCurrent.activityBA,"select * from market_bankacc" ,"get_acount_list","read.php",pay_invoice.getObject());
return "";
}
/**
 * Resets the process-wide values whenever process globals are initialized. _order_id and
 * _total_price become empty, and _referrer becomes a plain Object.
 */
public static String  _process_globals() throws Exception{
_referrer = new Object();
_order_id = "";
_total_price = "";
return "";
}
public static String  _sp_cart_number_itemclick(int _position,Object _value) throws Exception{
return "";
}
}
