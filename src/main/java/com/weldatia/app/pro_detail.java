/*
 * Shows one product's detail screen: an Android activity that keeps a BA event runtime, waits for
 * its first layout before it raises activity_create and activity_resume, and passes menu, key,
 * focus, permission and result callbacks to that runtime as events. On create it lays out the
 * header, footer and scroll view and queries all market properties. _jobdone chains that reply
 * into a second query for this product's property rows, and then _prod_detail_received builds the
 * image, captions, price row, property spinners, count stepper, basket button and props table. The
 * static _prod_map holds the product for the whole chain. Spinner choices fill _prop_map, which
 * btnBasket_Click turns into a unique_code before merging the product into the shared basket list
 * and handing off to _change_prod_count.
 */
package com.weldatia.app;

import android.app.Activity;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.agraham.richstring.RichStringBuilder;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Implements B4AActivity so the BA runtime can drive it. The event subs further down are static
 * and reach per-instance state only through mostCurrent, so they work only while an instance is
 * current.
 */
public class pro_detail extends Activity implements B4AActivity{
	/**
	 * The foreground instance. It is set in onCreate and onResume and cleared in onPause, and
	 * every static sub dereferences it.
	 */
	public static pro_detail mostCurrent;
	/**
	 * Reset to false on each onCreate and set to true by WaitForLayout once the layout has a
	 * width, so afterFirstLayout runs at most once per create.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the first activity_create of the process has been raised; it is passed to
	 * that event as the firsttime flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide runtime, built by the first onCreate and kept across recreations; that is why
	 * later creates look for a lingering previous instance instead of building it again.
	 */
	public static BA processBA;
    /**
     * Per-instance runtime built in afterFirstLayout; it stays null until then, which onResume
     * uses to tell that the create is still waiting for layout.
     */
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing; the next onCreate finishes it
     * so that two copies of this screen don't stay alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * The product being shown, read by the property queries, the spinner handler and the build
     * step; btnBasket_Click replaces it with a copy of the button's tag.
     */
    public static anywheresoftware.b4a.objects.collections.Map _prod_map = null;
/**
 * The activity that Back returns to; it is also handed on as the old referrer when a network error
 * screen opens.
 */
public static Object _referrer = null;
/**
 * Raw JSON text of the market_property query, stored by _properties_received and parsed in
 * _prod_detail_received.
 */
public static String _properties_res = "";
/**
 * Raw JSON text of this product's product_property rows; _get_extra_price and
 * _handle_spinner_click parse it again on every call.
 */
public static String _properties_detail_res = "";
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Maps each created ImageView to its URL; the whole map goes to imagedownloader once the build is
 * done.
 */
public anywheresoftware.b4a.objects.collections.Map _img_links = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scrollview_detail = null;
/**
 * Property caption to chosen option caption; btnBasket_Click copies it into prop- keys and joins
 * its values into unique_code.
 */
public anywheresoftware.b4a.objects.collections.Map _prop_map = null;
/**
 * Option caption to option id, used to find that option's product_property row and its extra
 * price.
 */
public anywheresoftware.b4a.objects.collections.Map _prop_value_caption_to_id = null;
/**
 * Spinner entry text, which may carry a "(+extra)" suffix, back to the plain option caption.
 */
public anywheresoftware.b4a.objects.collections.Map _sp_prop_extra = null;
public de.amberhome.navdrawer.NavigationDrawer _nd = null;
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

    @Override
	public void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The first create builds the process runtime, loads its subs and records the device
		// density for scaling. A later create instead finishes any earlier instance that is still
		// alive and not this one.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.weldatia.app", "com.weldatia.app.pro_detail");
			processBA.loadHtSubs(this.getClass());
	        BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
		}
		else if (previousOne != null) {
			Activity previous = previousOne.get();
			if (previous != null && previous != this) {
                BA.LogInfo("Killing previous instance (pro_detail).");
				previous.finish();
			}
		}
        processBA.runHook("oncreate", this, null);
		// Window features must be requested before setContentView, otherwise Android rejects the
		// request, so this order has to stay.
		getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
		getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,
				android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
		mostCurrent = this;
        // Drops the old activity runtime reference so nothing reaches a stale activity until
        // afterFirstLayout publishes the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Cleared on every create so that the new WaitForLayout isn't stopped by a flag left over
		// from an earlier instance.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The runnable is posted here only when the starter helper answers true; wl is also handed
        // to that helper.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
	}

/**
 * Polls every 5 ms until the layout has been measured, then pins its layout params to the measured
 * height and width and starts afterFirstLayout.
 */
static class WaitForLayout implements Runnable {
    public void run() {
        // Stops a second run after the layout has been handled, and stops a run whose activity
        // paused in the meantime.
        if (afterFirstLayout)
            return;
        if (mostCurrent == null)
            return;
        
        // A width of 0 means the view has not been measured yet, so the check is rescheduled
        // instead of handing a zero size on.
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
 * Builds the per-activity runtime and then raises process globals, globals, activity_create and
 * activity_resume in that order; any instance that is no longer current is skipped.
 */
private void afterFirstLayout() {
    if (this != mostCurrent)
		return;
    activityBA = new BA(this, layout, processBA, "com.weldatia.app", "com.weldatia.app.pro_detail");
    processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
    // Restarts view id numbering for the views this activity is about to create.
    anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
    _activity = new ActivityWrapper(activityBA, "activity");
    anywheresoftware.b4a.Msgbox.isDismissing = false;
    if (BA.isShellModeRuntimeCheck(processBA)) {
		if (isFirst)
			processBA.raiseEvent2(null, true, "SHELL", false);
		processBA.raiseEvent2(null, true, "CREATE", true, "com.weldatia.app.pro_detail", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
		_activity.reinitializeForShell(activityBA, "activity");
    }
    // Globals have to be initialized before activity_create, because _activity_create calls
    // Initialize on maps that _globals creates; without them those fields would still be null.
    initializeProcessGlobals();		
    initializeGlobals();
    
    BA.LogInfo("** Activity (pro_detail) Create, isFirst = " + isFirst + " **");
    processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
	isFirst = false;
	// activity_create can run code that leaves this instance no longer current, and in that case
	// the resume steps are skipped.
	if (this != mostCurrent)
		return;
    processBA.setActivityPaused(false);
    BA.LogInfo("** Activity (pro_detail) Resume **");
    processBA.raiseEvent(null, "activity_resume");
    // invalidateOptionsMenu exists from API 11, so it is called through reflection to rebuild the
    // menu from items added during create.
    if (android.os.Build.VERSION.SDK_INT >= 11) {
		try {
            android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
}
/**
 * Collects menu items added during create; onCreateOptionsMenu turns them into real menu entries.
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
        // The action-bar home button is enabled only when a handler sub for it exists, and it is
        // reached through reflection so that older APIs still load.
        if (processBA.subExists("activity_actionbarhomeclick")) {
			Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
					getClass().getMethod("getActionBar").invoke(this), true);
        }
	} catch (Exception e) {
		e.printStackTrace();
	}
    // A hook that returns true takes over the menu completely.
    if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
        return true;
	// Returning false means no menu is shown when no items were added.
	if (menuItems == null)
		return false;
	for (B4AMenuItem bmi : menuItems) {
		android.view.MenuItem mi = menu.add(bmi.title);
		if (bmi.drawable != null)
			mi.setIcon(bmi.drawable);
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
                // Only items marked addToBar are asked to appear in the action bar.
                if (bmi.addToBar) {
			        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                }
			} catch (Exception e) {
				e.printStackTrace();
			}
        }
		// Each entry gets a listener that raises the lowercased event name with _click added.
		mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
	}
    return true;
}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // This item id is handled as the action-bar home button, so its click is raised as
    // activity_actionbarhomeclick.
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
	public static Class<?> getObject() {
		return pro_detail.class;
	}
	/**
	 * subExists is asked once per instance and the answer is cached in these Boolean fields; null
	 * means it has not been asked yet.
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
			// Back on API 18 and later is consumed at once, and the keypress event runs later from
			// the handler queue rather than inside onKeyDown.
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// Other keys raise the event right away, and only a consuming result stops the
				// default handling.
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Raises activity_keypress and reads its Boolean result. Null or true consumes the key, false
	 * on Back finishes the activity, and false on any other key lets the system handle it.
	 * _activity_keypress here returns true after navigating on Back or Menu and false otherwise.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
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
			// Same rule as keypress: a null or true result from activity_keyup consumes the key.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so that later getIntent calls see it instead of the one that
		// started the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // A pause that comes before afterFirstLayout has built _activity raises no events at all.
        if (_activity == null)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (pro_detail) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        // activity_pause is raised only while mostCurrent is still set; its userclosed flag is
        // isFinishing.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // Clearing mostCurrent stops any pending WaitForLayout or ResumeMessage and marks this
        // instance as no longer in front.
        mostCurrent = null;
        // Only an instance that is not finishing is remembered, so that the next onCreate can
        // finish it.
        if (!activityBA.activity.isFinishing())
            previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Any destroyed instance clears the shared reference, even if it was not the one stored
		// there.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// The resume event is posted, so it runs after onResume returns rather than inside it.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the activity weakly and raises activity_resume only if that activity is still
     * mostCurrent when the message runs.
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
            BA.LogInfo("** Activity (pro_detail) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// The runtime gets the full result including data, while the hook gets only the two codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals event, which runs _globals and creates fresh per-activity fields.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // Each permission is raised as its own event, with a grant result of 0 passed as true; the
        // two arrays are indexed together.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }
    private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			// The item title is passed as the sender, so a handler can tell which entry was
			// clicked.
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}

/**
 * Delegates to main's initializeProcessGlobals through reflection; any failure is wrapped in a
 * RuntimeException, which ends the create.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    
       
    }
/**
 * Starts the screen: empties the per-screen maps, loads the layout and background, adds the action
 * bar and footer, sizes the scroll view and starts the first remote query. The rest of the build
 * waits for _jobdone.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnlmain = null;
anywheresoftware.b4a.objects.collections.Map _bconfig = null;
anywheresoftware.b4a.objects.PanelWrapper _pnlfooter = null;
// Initialize starts each map empty, so nothing carries over from an earlier create.
mostCurrent._img_links.Initialize();
mostCurrent._prop_map.Initialize();
mostCurrent._prop_value_caption_to_id.Initialize();
mostCurrent._sp_prop_extra.Initialize();
mostCurrent._activity.LoadLayout("layout_prodetail",mostCurrent.activityBA);
// The background asset is resized to the full screen width and height.
mostCurrent._activity.SetBackgroundImageNew(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"back.jpg",anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.False).getObject());
_pnlmain = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlfooter = new anywheresoftware.b4a.objects.PanelWrapper();
_bconfig = new anywheresoftware.b4a.objects.collections.Map();
_bconfig.Initialize();
// The action-bar caption is the settings prefix followed by a fixed page title.
_bconfig.Put((Object)("caption"),(Object)(mostCurrent._settings._application_pagepretitle+"جزئیات محصول"));
_pnlmain = mostCurrent._functions._createactionbar(mostCurrent.activityBA,_bconfig);
mostCurrent._activity.AddView((android.view.View)(_pnlmain.getObject()),(int) (0),(int) (0),_pnlmain.getWidth(),_pnlmain.getHeight());
_pnlfooter = mostCurrent._functions._createfooter(mostCurrent.activityBA,(anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(anywheresoftware.b4a.keywords.Common.Null))));
// The footer starts at 91 % of the screen height. The scroll view below starts at 9 % plus 2 dip
// and is 80 % tall, so it ends at 89 % plus 2 dip, just above the footer.
mostCurrent._activity.AddView((android.view.View)(_pnlfooter.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (91),mostCurrent.activityBA),_pnlfooter.getWidth(),_pnlfooter.getHeight());
mostCurrent._scrollview_detail.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._scrollview_detail.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
mostCurrent._scrollview_detail.setTop((int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (9),mostCurrent.activityBA)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
mostCurrent._scrollview_detail.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (80),mostCurrent.activityBA));
// A provisional inner height of 220 % of the screen; _prod_detail_received replaces it with the
// real content bottom plus 1 %.
mostCurrent._scrollview_detail.getPanel().setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (220),mostCurrent.activityBA));
// A non-cancellable progress dialog that stays up until _prod_detail_received hides it.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("دریافت پارامترها"),anywheresoftware.b4a.keywords.Common.False);
// The reply comes back to _jobdone under the job name get_prod_properties, and getObject() makes
// this class the target.
mostCurrent._functions._executeremotequery(mostCurrent.activityBA,"SELECT * FROM `market_property` where `id`>0","get_prod_properties","read.php",getObject());
return "";
}
/**
 * Back finishes the screen and reopens _referrer; Menu opens the context menu with this screen as
 * its referrer. Both return true, which consumes the key, while any other key returns false and is
 * left to the system.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,_referrer);
 }else if(_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_MENU) { 
mostCurrent._activity.Finish();
mostCurrent._context_menu._referrer = getObject();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._context_menu.getObject()));
 }else {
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
 * Adds the product to the shared basket. The sender's tag is the product map given to the basket
 * button in _prod_detail_received; its copy becomes _prod_map and gets one prop-<caption> entry
 * for each chosen property.
 */
public static String  _btnbasket_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _btnsender = null;
anywheresoftware.b4a.objects.collections.Map _btn_tag = null;
int _i = 0;
boolean _found = false;
anywheresoftware.b4a.objects.collections.Map _basket_map = null;
int _j = 0;
String _unique_code = "";
anywheresoftware.b4a.objects.PanelWrapper _pnl2 = null;
int _k = 0;
anywheresoftware.b4a.objects.PanelWrapper _pnl_cnt = null;
anywheresoftware.b4a.objects.EditTextWrapper _et_cnt = null;
anywheresoftware.b4a.objects.ButtonWrapper _btn_minus = null;
anywheresoftware.b4a.objects.ButtonWrapper _btn_plus = null;
_i = (int) (0);
_btnsender = new anywheresoftware.b4a.objects.ButtonWrapper();
_btnsender.setObject((android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_btn_tag = new anywheresoftware.b4a.objects.collections.Map();
_btn_tag.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_btnsender.getTag()));
_prod_map = new anywheresoftware.b4a.objects.collections.Map();
// Copying keeps the button's tag untouched while prop- and unique_code keys are added to
// _prod_map.
_prod_map = mostCurrent._functions._copy_map(mostCurrent.activityBA,_btn_tag);
{
final int step4 = 1;
final int limit4 = (int) (mostCurrent._prop_map.getSize()-1);
_i = (int) (0) ;
for (;(step4 > 0 && _i <= limit4) || (step4 < 0 && _i >= limit4) ;_i = ((int)(0 + _i + step4))  ) {
_prod_map.Put((Object)("prop-"+BA.ObjectToString(mostCurrent._prop_map.GetKeyAt(_i))),mostCurrent._prop_map.GetValueAt(_i));
 }
};
// the chosen property values make the same product a separate basket entry
_unique_code = "";
{
final int step26 = 1;
final int limit26 = (int) (mostCurrent._prop_map.getSize()-1);
_j = (int) (0) ;
for (;(step26 > 0 && _j <= limit26) || (step26 < 0 && _j >= limit26) ;_j = ((int)(0 + _j + step26))  ) {
// For example, with id 12 and chosen values Red then L, unique_code becomes "12 - Red - L - ".
_unique_code = _unique_code+BA.ObjectToString(mostCurrent._prop_map.GetValueAt(_j))+" - ";
 }
};
_prod_map.Put((Object)("unique_code"),(Object)(BA.ObjectToString(_prod_map.Get((Object)("id")))+" - "+_unique_code));
// With no properties, unique_code is just the id, so the same product always merges into one
// entry.
if (mostCurrent._prop_map.getSize()==0) { 
_prod_map.Put((Object)("unique_code"),_prod_map.Get((Object)("id")));};
_pnl2 = new anywheresoftware.b4a.objects.PanelWrapper();
// The button's parent is the price panel; the loop looks there for the child tagged pnl_count.
_pnl2.setObject((android.view.ViewGroup)(_btnsender.getParent()));
{
final int step33 = 1;
final int limit33 = (int) (_pnl2.getNumberOfViews()-1);
_k = (int) (0) ;
for (;(step33 > 0 && _k <= limit33) || (step33 < 0 && _k >= limit33) ;_k = ((int)(0 + _k + step33))  ) {
if (BA.ObjectToString(_pnl2.GetView(_k).getTag()).equals("pnl_count") == false) { 
if (true) continue;};
_pnl_cnt = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl_cnt.setObject((android.view.ViewGroup)(_pnl2.GetView(_k).getObject()));
_et_cnt = new anywheresoftware.b4a.objects.EditTextWrapper();
// The fixed child indexes 0, 1 and 2 rely on the order in which _prod_detail_received adds the
// count field, minus and plus to pnl_count; changing that order breaks these casts.
_et_cnt.setObject((android.widget.EditText)(_pnl_cnt.GetView((int) (0)).getObject()));
_btn_minus = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn_minus.setObject((android.widget.Button)(_pnl_cnt.GetView((int) (1)).getObject()));
_btn_plus = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn_plus.setObject((android.widget.Button)(_pnl_cnt.GetView((int) (2)).getObject()));
// When the basket already exists, every entry whose unique_code equals this one gets its count
// changed; the loop does not stop at the first match.
if (mostCurrent._basket._lst_basket.IsInitialized()) { 
{
final int step51 = 1;
final int limit51 = (int) (mostCurrent._basket._lst_basket.getSize()-1);
_i = (int) (0) ;
for (;(step51 > 0 && _i <= limit51) || (step51 < 0 && _i >= limit51) ;_i = ((int)(0 + _i + step51))  ) {
_basket_map = new anywheresoftware.b4a.objects.collections.Map();
_basket_map.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(mostCurrent._basket._lst_basket.Get(_i)));
if ((_basket_map.Get((Object)("unique_code"))).equals(_prod_map.Get((Object)("unique_code")))) { 
_change_prod_count(_basket_map,_et_cnt.getText());
_found = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.Log("2:"+BA.ObjectToString(_basket_map.Get((Object)("unique_code")))+BA.ObjectToString(_prod_map.Get((Object)("unique_code"))));
 };
 }
};
// Without a match, the count is applied to the new map through _change_prod_count and the map is
// appended.
if (anywheresoftware.b4a.keywords.Common.Not(_found)) { 
_change_prod_count(_prod_map,_et_cnt.getText());
mostCurrent._basket._lst_basket.Add(_prod_map.getObject());
anywheresoftware.b4a.keywords.Common.Log("3:"+BA.ObjectToString(_prod_map));
 };
if (true) return "";
 }else {
// The first item ever starts the shared basket list.
mostCurrent._basket._lst_basket.Initialize();
_change_prod_count(_prod_map,_et_cnt.getText());
mostCurrent._basket._lst_basket.Add(_prod_map.getObject());
anywheresoftware.b4a.keywords.Common.Log("1:"+BA.ObjectToString(_prod_map));
 };
// Only the first pnl_count panel is handled.
if (true) break;
 }
};
return "";
}
public static String  _btnbrowse_click() throws Exception{
// Opens the configured main URL in a browser and leaves this screen open.
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(new anywheresoftware.b4a.phone.Phone.PhoneIntents().OpenBrowser(mostCurrent._settings._main_url)));
return "";
}
public static String  _btncontact_click() throws Exception{
mostCurrent._contact_info._referrer = getObject();
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._contact_info.getObject()));
return "";
}
/**
 * The button's tag is the count field, and the field's tag is the product map that holds min_order
 * and max_order. For example, with min 1 a count of 3 becomes 2, while a count of 1 only shows a
 * toast.
 */
public static String  _btndecrease_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _btn = null;
anywheresoftware.b4a.objects.EditTextWrapper _et = null;
anywheresoftware.b4a.objects.collections.Map _et_tag = null;
int _product_order_max = 0;
int _product_order_min = 0;
int _product_order = 0;
_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn.setObject((android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_et = new anywheresoftware.b4a.objects.EditTextWrapper();
_et.setObject((android.widget.EditText)(_btn.getTag()));
// Characters are stripped first, and empty text counts as 0, so parseDouble gets a number; the
// parsed value is then truncated to int.
_et.setText(BA.ObjectToCharSequence(mostCurrent._functions._strip_chars(mostCurrent.activityBA,_et.getText())));
if (_et.getText().length()==0) { 
_et.setText(BA.ObjectToCharSequence(0));};
_product_order = (int) (Double.parseDouble(_et.getText()));
_et_tag = new anywheresoftware.b4a.objects.collections.Map();
_et_tag.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_et.getTag()));
_product_order_max = (int) (BA.ObjectToNumber(_et_tag.Get((Object)("max_order"))));
_product_order_min = (int) (BA.ObjectToNumber(_et_tag.Get((Object)("min_order"))));
if (_product_order>_product_order_min) { 
_et.setText(BA.ObjectToCharSequence(_product_order-1));
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("مقدار کمینه برای محصول"),anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
public static String  _btnhome_click() throws Exception{
mostCurrent._main._referrer = getObject();
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._main.getObject()));
return "";
}
/**
 * Same lookup as btnDecrease_Click, but against max_order. For example, with max 5 a count of 4
 * becomes 5 and a count of 5 shows a toast; with max 0 the count always goes up.
 */
public static String  _btnincrease_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _btn = null;
anywheresoftware.b4a.objects.EditTextWrapper _et = null;
anywheresoftware.b4a.objects.collections.Map _et_tag = null;
int _product_order_max = 0;
int _product_order_min = 0;
int _product_order = 0;
_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn.setObject((android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_et = new anywheresoftware.b4a.objects.EditTextWrapper();
_et.setObject((android.widget.EditText)(_btn.getTag()));
_et.setText(BA.ObjectToCharSequence(mostCurrent._functions._strip_chars(mostCurrent.activityBA,_et.getText())));
if (_et.getText().length()==0) { 
_et.setText(BA.ObjectToCharSequence(0));};
_product_order = (int) (Double.parseDouble(_et.getText()));
_et_tag = new anywheresoftware.b4a.objects.collections.Map();
_et_tag.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_et.getTag()));
_product_order_max = (int) (BA.ObjectToNumber(_et_tag.Get((Object)("max_order"))));
_product_order_min = (int) (BA.ObjectToNumber(_et_tag.Get((Object)("min_order"))));
// a maximum of 0 means no upper limit
if (_product_order_max==0) { 
_et.setText(BA.ObjectToCharSequence(_product_order+1));
 }else if(_product_order<_product_order_max) { 
_et.setText(BA.ObjectToCharSequence(_product_order+1));
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("تعداد بیشینه برای این محصول"),anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
public static String  _btnlogin_click() throws Exception{
// A logged-in user goes to the dashboard and anyone else to login, with this screen as the
// referrer either way.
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
/**
 * Sets the referrer so the context menu can come back here, and finishes this screen before
 * starting it.
 */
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
 * Checks _count against inventory, then the maximum order, then the minimum order, and shows a
 * toast for the first limit it breaks. Only a count within all three is stored, after which the
 * footer is rebuilt and the basket opens.
 */
public static String  _change_prod_count(anywheresoftware.b4a.objects.collections.Map _prod,String _count) throws Exception{
int _minorder = 0;
int _inventory = 0;
int _maxorder = 0;
String _max_order = "";
anywheresoftware.b4a.objects.ConcreteViewWrapper _v = null;
anywheresoftware.b4a.objects.PanelWrapper _pnlfooter = null;
_minorder = (int) (BA.ObjectToNumber(_prod.Get((Object)("min_order"))));
_inventory = (int) (BA.ObjectToNumber(_prod.Get((Object)("inventory"))));
_maxorder = 0;
_max_order = BA.ObjectToString(_prod.Get((Object)("max_order")));
// without a maximum order the inventory is the limit
if ((_max_order).equals("") == false && (_max_order).equals("0") == false) { 
_maxorder = (int) (BA.ObjectToNumber(_prod.Get((Object)("max_order"))));
 }else {
_maxorder = _inventory;
 };
if (Double.parseDouble(_count)>_inventory) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("تعداد درخواستی بیش از موجودی کالا می باشد"),anywheresoftware.b4a.keywords.Common.False);
 }else if(Double.parseDouble(_count)>_maxorder) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("تعداد درخواستی بیش از حداکثر خرید است"),anywheresoftware.b4a.keywords.Common.False);
 }else if(Double.parseDouble(_count)<_minorder) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("تعداد درخواستی کمتر از حداقل تعداد قایل خرید است"),anywheresoftware.b4a.keywords.Common.False);
 }else {
// The count is stored as the string that was passed in, not as a number.
_prod.Put((Object)("count"),(Object)(_count));
// rebuild the footer so that it shows the updated basket
{
final int step13 = 1;
final int limit13 = (int) (mostCurrent._activity.getNumberOfViews()-1);
int _i = (int) (0) ;
for (;(step13 > 0 && _i <= limit13) || (step13 < 0 && _i >= limit13) ;_i = ((int)(0 + _i + step13))  ) {
_v = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_v = mostCurrent._activity.GetView(_i);
// Only the first top-level view tagged footer is removed, and the break keeps the loop from
// reading indexes that shifted after the removal.
if (BA.ObjectToString(_v.getTag()).equals("footer")) { 
_v.RemoveView();
if (true) break;
 };
 }
};
_pnlfooter = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlfooter = mostCurrent._functions._createfooter(mostCurrent.activityBA,(anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(anywheresoftware.b4a.keywords.Common.Null))));
mostCurrent._activity.AddView((android.view.View)(_pnlfooter.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (91),mostCurrent.activityBA),_pnlfooter.getWidth(),_pnlfooter.getHeight());
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("سبد کالا بروز رسانی شد"),anywheresoftware.b4a.keywords.Common.True);
// A successful change always leaves this screen for the basket, with this screen as the referrer.
mostCurrent._activity.Finish();
mostCurrent._basket._referrer = getObject();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._basket.getObject()));
 };
return "";
}
/**
 * Parses _properties_detail_res again and returns the value of the first row whose property_id
 * equals the given id, or "0" when none matches. It needs _properties_detail_received to have run
 * first, and its result is compared as a string against "0".
 */
public static String  _get_extra_price(String _property_id) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _jsonparser = null;
anywheresoftware.b4a.objects.collections.List _lst = null;
int _i = 0;
anywheresoftware.b4a.objects.collections.Map _m = null;
_jsonparser = new anywheresoftware.b4a.objects.collections.JSONParser();
_jsonparser.Initialize(_properties_detail_res);
_lst = new anywheresoftware.b4a.objects.collections.List();
_lst = _jsonparser.NextArray();
{
final int step3 = 1;
final int limit3 = (int) (_lst.getSize()-1);
_i = (int) (0) ;
for (;(step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3) ;_i = ((int)(0 + _i + step3))  ) {
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_lst.Get(_i)));
if (BA.ObjectToString(_m.Get((Object)("property_id"))).equals(_property_id)) { 
if (true) return BA.ObjectToString(_m.Get((Object)("value")));
 };
 }
};
if (true) return BA.NumberToString(0);
return "";
}
/**
 * Runs through the globals event on each create and gives every per-screen field a fresh wrapper
 * before _activity_create uses them.
 */
public static String  _globals() throws Exception{
mostCurrent._img_links = new anywheresoftware.b4a.objects.collections.Map();
mostCurrent._scrollview_detail = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._prop_map = new anywheresoftware.b4a.objects.collections.Map();
mostCurrent._prop_value_caption_to_id = new anywheresoftware.b4a.objects.collections.Map();
mostCurrent._sp_prop_extra = new anywheresoftware.b4a.objects.collections.Map();
mostCurrent._nd = new de.amberhome.navdrawer.NavigationDrawer();
mostCurrent._properties_res = "";
mostCurrent._properties_detail_res = "";
return "";
}
/**
 * The spinner's tag is its property row and _value is the chosen entry text. The entry is mapped
 * back to the plain option caption, that caption is recorded in _prop_map, and the option's
 * product_property row is looked up to refresh the price.
 */
public static String  _handle_spinner_click(int _index,Object _value,anywheresoftware.b4a.objects.SpinnerWrapper _sp) throws Exception{
anywheresoftware.b4a.objects.collections.Map _old_data = null;
String _v = "";
String _caption = "";
anywheresoftware.b4a.objects.collections.JSONParser _jsonparser = null;
anywheresoftware.b4a.objects.collections.List _lst = null;
int _i = 0;
anywheresoftware.b4a.objects.collections.Map _m = null;
anywheresoftware.b4a.objects.PanelWrapper _pnl2 = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl_price = null;
int _price = 0;
int _extra_price = 0;
boolean _found = false;
_old_data = new anywheresoftware.b4a.objects.collections.Map();
_old_data.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_sp.getTag()));
_v = BA.ObjectToString(_value);
_caption = BA.ObjectToString(mostCurrent._sp_prop_extra.Get((Object)(_v)));
// The key is the property caption, so each property keeps only its latest chosen option.
mostCurrent._prop_map.Put(_old_data.Get((Object)("caption")),(Object)(_caption));
_jsonparser = new anywheresoftware.b4a.objects.collections.JSONParser();
_jsonparser.Initialize(_properties_detail_res);
_lst = new anywheresoftware.b4a.objects.collections.List();
_lst = _jsonparser.NextArray();
_found = anywheresoftware.b4a.keywords.Common.False;
{
final int step9 = 1;
final int limit9 = (int) (_lst.getSize()-1);
_i = (int) (0) ;
for (;(step9 > 0 && _i <= limit9) || (step9 < 0 && _i >= limit9) ;_i = ((int)(0 + _i + step9))  ) {
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_lst.Get(_i)));
// Both ids are compared as strings, so numeric and text JSON values still match.
if (BA.ObjectToString(_m.Get((Object)("property_id"))).equals(BA.ObjectToString(mostCurrent._prop_value_caption_to_id.Get((Object)(_caption))))) { 
_prod_map.Put((Object)("extra_price"),_m.Get((Object)("value")));
_pnl2 = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl2.setObject((android.view.ViewGroup)(_sp.getParent()));
// the first view of the panel is the price label
_lbl_price = new anywheresoftware.b4a.objects.LabelWrapper();
// The panel's first child is the price label that _prod_detail_received added first to the price
// panel. For example, price 1000 with an extra of 200 shows the currency form of 1200.
_lbl_price.setObject((android.widget.TextView)(_pnl2.GetView((int) (0)).getObject()));
_price = (int) (BA.ObjectToNumber(_prod_map.Get((Object)("price"))));
_extra_price = (int) (BA.ObjectToNumber(_m.Get((Object)("value"))));
_lbl_price.setText(BA.ObjectToCharSequence(mostCurrent._functions._apply_currency(mostCurrent.activityBA,(Object)(_price+_extra_price),anywheresoftware.b4a.keywords.Common.True)));
_found = anywheresoftware.b4a.keywords.Common.True;
if (true) break;
 };
 }
};
// An option with no product_property row for this product is removed from the spinner, so only
// options this product has remain.
if (anywheresoftware.b4a.keywords.Common.Not(_found)) { 
_sp.RemoveAt(_sp.getSelectedIndex());
 };
return "";
}
/**
 * Routes successful replies by job name through the two-step property chain. On failure it records
 * the error and both referrers for the error screen, finishes this one and opens the error screen;
 * the job is released in both cases.
 */
public static String  _jobdone(anywheresoftware.b4a.samples.httputils2.httpjob _job) throws Exception{
if (_job._success) { 
if ((_job._jobname).equals("get_prod_properties")) { 
_properties_received(_job._getstring());
 };
if ((_job._jobname).equals("get_prod_properties_details")) { 
_properties_detail_received(_job._getstring());
 };
 }else {
anywheresoftware.b4a.keywords.Common.Log(_job._errormessage);
mostCurrent._iconnection_error._error = _job._errormessage;
mostCurrent._iconnection_error._referrer = getObject();
mostCurrent._iconnection_error._old_referrer = _referrer;
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._iconnection_error.getObject()));
 };
_job._release();
return "";
}
/**
 * Runs once per process and starts with an empty product map and a placeholder referrer.
 */
public static String  _process_globals() throws Exception{
_prod_map = new anywheresoftware.b4a.objects.collections.Map();
_referrer = new Object();
return "";
}
/**
 * Builds the detail content from top to bottom inside the scroll panel. Each block's top is the
 * current last view bottom plus a margin, so blocks must be added in display order.
 */
public static String  _prod_detail_received(anywheresoftware.b4a.objects.collections.Map _product) throws Exception{
String _img_url = "";
anywheresoftware.b4a.objects.ImageViewWrapper _img = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl_caption = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl_extra_description = null;
anywheresoftware.b4a.objects.ButtonWrapper _btnempty = null;
anywheresoftware.b4a.objects.ButtonWrapper _btnempty2 = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl_price1 = null;
String _old_price = "";
RichStringBuilder.RichString _rs1 = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl_old_price = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl_price = null;
anywheresoftware.b4a.objects.PanelWrapper _pnl2 = null;
int _row = 0;
anywheresoftware.b4a.objects.collections.JSONParser _jsonparser = null;
anywheresoftware.b4a.objects.collections.List _lst = null;
int _i = 0;
anywheresoftware.b4a.objects.collections.Map _m = null;
String _category = "";
anywheresoftware.b4a.objects.LabelWrapper _prop = null;
anywheresoftware.b4a.objects.SpinnerWrapper _sp = null;
int _j = 0;
anywheresoftware.b4a.objects.collections.Map _child = null;
String _caption = "";
String _extra_price = "";
anywheresoftware.b4a.objects.LabelWrapper _lbl_count = null;
anywheresoftware.b4a.objects.EditTextWrapper _et_count = null;
anywheresoftware.b4a.objects.ButtonWrapper _btn_minus = null;
anywheresoftware.b4a.objects.ButtonWrapper _btn_plus = null;
anywheresoftware.b4a.objects.PanelWrapper _pnl_count = null;
anywheresoftware.b4a.objects.ButtonWrapper _btnbasket = null;
int _inventory = 0;
String _desc = "";
String _desc_text = "";
anywheresoftware.b4a.objects.LabelWrapper _lbl_description = null;
anywheresoftware.b4a.objects.WebViewWrapper _web_desc = null;
String _props = "";
anywheresoftware.b4a.objects.collections.JSONParser _jsonparserx = null;
anywheresoftware.b4a.objects.collections.Map _mx = null;
int _rws = 0;
String _htmlstr = "";
int _l = 0;
String _v = "";
String _key = "";
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
// The URL is built from the main URL and the product id; for id 7 the file part is
// pd7-gl1-ph1.pcms, sized 200 by 200.
_img_url = mostCurrent._settings._main_url+"img.php?file=lib/upload/products/pd"+BA.ObjectToString(_product.Get((Object)("id")))+"-gl1-ph1.pcms&w=200&h=200";
anywheresoftware.b4a.keywords.Common.Log(_img_url);
_img = new anywheresoftware.b4a.objects.ImageViewWrapper();
_img.Initialize(mostCurrent.activityBA,"");
_img.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
_img.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
_img.setTop(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
_img.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (30),mostCurrent.activityBA));
// the image is loaded later by imagedownloader
mostCurrent._img_links.Put((Object)(_img.getObject()),(Object)(_img_url));
mostCurrent._scrollview_detail.getPanel().AddView((android.view.View)(_img.getObject()),_img.getLeft(),_img.getTop(),_img.getWidth(),_img.getHeight());
_lbl_caption = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_caption.Initialize(mostCurrent.activityBA,"");
_lbl_caption.setText(BA.ObjectToCharSequence(_product.Get((Object)("caption"))));
_lbl_caption.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER));
// Colors in settings are stored as numeric strings, so they are parsed as a double and then cast
// to int.
_lbl_caption.setTextColor((int) (Double.parseDouble(mostCurrent._settings._detailvaluecolor)));
_lbl_caption.setTextSize(mostCurrent._settings._detailtextsize);
_lbl_caption.setColor(mostCurrent._settings._backcolor_success);
_lbl_caption.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
_lbl_caption.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.CreateNew(mostCurrent._settings._public_fontface.getObject(),anywheresoftware.b4a.keywords.Common.Typeface.STYLE_BOLD));
_lbl_caption.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
// Height is measured from the text after the width, size and typeface are set, because the
// measurement depends on them.
_lbl_caption.setHeight(mostCurrent._starter._str_utils.MeasureMultilineTextHeight((android.widget.TextView)(_lbl_caption.getObject()),BA.ObjectToCharSequence(_lbl_caption.getText())));
_lbl_caption.setTop(mostCurrent._functions._get_last_view_bottom(mostCurrent.activityBA,mostCurrent._scrollview_detail.getPanel())+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
mostCurrent._scrollview_detail.getPanel().AddView((android.view.View)(_lbl_caption.getObject()),_lbl_caption.getLeft(),_lbl_caption.getTop(),_lbl_caption.getWidth(),_lbl_caption.getHeight());
_lbl_extra_description = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_extra_description.Initialize(mostCurrent.activityBA,"");
_lbl_extra_description.setText(BA.ObjectToCharSequence(_product.Get((Object)("summary"))));
_lbl_extra_description.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.RIGHT));
_lbl_extra_description.setTextColor(mostCurrent._settings._detailsummarycolor);
_lbl_extra_description.setTextSize(mostCurrent._settings._detailtextsize);
_lbl_extra_description.setColor(mostCurrent._settings._backcolor_primary);
_lbl_extra_description.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (8),mostCurrent.activityBA));
_lbl_extra_description.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
_lbl_extra_description.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (99),mostCurrent.activityBA));
// This fixed size of 14 overrides the settings text size set a few lines earlier, and the height
// is measured with it.
_lbl_extra_description.setTextSize((float) (14));
_lbl_extra_description.setSingleLine(anywheresoftware.b4a.keywords.Common.False);
_lbl_extra_description.setTypeface(mostCurrent._settings._public_fontface.getObject());
_lbl_extra_description.setHeight(mostCurrent._starter._str_utils.MeasureMultilineTextHeight((android.widget.TextView)(_lbl_extra_description.getObject()),BA.ObjectToCharSequence(_lbl_extra_description.getText())));
_lbl_extra_description.setTop(mostCurrent._functions._get_last_view_bottom(mostCurrent.activityBA,mostCurrent._scrollview_detail.getPanel())+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
mostCurrent._scrollview_detail.getPanel().AddView((android.view.View)(_lbl_extra_description.getObject()),_lbl_extra_description.getLeft(),_lbl_extra_description.getTop(),_lbl_extra_description.getWidth(),_lbl_extra_description.getHeight());
_btnempty = new anywheresoftware.b4a.objects.ButtonWrapper();
_btnempty.Initialize(mostCurrent.activityBA,"btn_comments");
_btnempty.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
_btnempty.setTop(mostCurrent._functions._get_last_view_bottom(mostCurrent.activityBA,mostCurrent._scrollview_detail.getPanel())+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
_btnempty.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA));
_btnempty.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (47),mostCurrent.activityBA));
_btnempty.setText(BA.ObjectToCharSequence("نظرات کاربران"));
_btnempty2 = new anywheresoftware.b4a.objects.ButtonWrapper();
_btnempty2.Initialize(mostCurrent.activityBA,"btn_properties");
_btnempty2.setText(BA.ObjectToCharSequence("مشخصات"));
_btnempty2.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
_btnempty2.setTop(_btnempty.getTop());
_btnempty2.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (47),mostCurrent.activityBA));
// The second button sits 2 % after the first one's right edge: 2 % plus 47 % plus 2 % gives a left
// of 51 % of the screen.
_btnempty2.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA)+_btnempty.getWidth()+anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA));
// both buttons are kept but collapsed
_btnempty2.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
_btnempty.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
mostCurrent._scrollview_detail.getPanel().AddView((android.view.View)(_btnempty.getObject()),_btnempty.getLeft(),_btnempty.getTop(),_btnempty.getWidth(),_btnempty.getHeight());
mostCurrent._scrollview_detail.getPanel().AddView((android.view.View)(_btnempty2.getObject()),_btnempty2.getLeft(),_btnempty2.getTop(),_btnempty2.getWidth(),_btnempty2.getHeight());
_lbl_price1 = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_price1.Initialize(mostCurrent.activityBA,"");
_lbl_price1.setText(BA.ObjectToCharSequence(mostCurrent._functions._apply_currency(mostCurrent.activityBA,_product.Get((Object)("price")),anywheresoftware.b4a.keywords.Common.True)));
_lbl_price1.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
_lbl_price1.setTextColor((int) (Double.parseDouble(mostCurrent._settings._detailnewvaluecolor)));
_lbl_price1.setTextSize((float) (18));
_lbl_price1.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
_lbl_price1.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (38),mostCurrent.activityBA));
// The price row is split across the panel: new price at 1 % and 38 % wide, old price at 39 % and
// 28 % wide, caption at 67 % and 25 % wide.
_lbl_price1.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (1),mostCurrent.activityBA));
_old_price = mostCurrent._functions._apply_currency(mostCurrent.activityBA,_product.Get((Object)("old_price")),anywheresoftware.b4a.keywords.Common.False);
_rs1 = new RichStringBuilder.RichString();
_rs1.Initialize(BA.ObjectToCharSequence(_old_price));
_rs1.Strikethrough((int) (0),_old_price.length()-1);
_lbl_old_price = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_old_price.Initialize(mostCurrent.activityBA,"");
_lbl_old_price.setText(BA.ObjectToCharSequence(_rs1.getObject()));
_lbl_old_price.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
_lbl_old_price.setTextColor((int) (Double.parseDouble(mostCurrent._settings._detailoldvaluecolor)));
_lbl_old_price.setTextSize((float) (15));
_lbl_old_price.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
_lbl_old_price.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (28),mostCurrent.activityBA));
_lbl_old_price.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (39),mostCurrent.activityBA));
// An old price that is formatted as "0" is hidden instead of shown struck through.
if ((_old_price).equals("0")) { 
_lbl_old_price.setVisible(anywheresoftware.b4a.keywords.Common.False);};
_lbl_price = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_price.Initialize(mostCurrent.activityBA,"");
_lbl_price.setText(BA.ObjectToCharSequence(" قیمت "));
_lbl_price.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.RIGHT));
_lbl_price.setTextColor((int) (Double.parseDouble(mostCurrent._settings._detailkeycolor)));
_lbl_price.setTextSize(mostCurrent._settings._detailtextsize);
_lbl_price.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
_lbl_price.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (25),mostCurrent.activityBA));
_lbl_price.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (67),mostCurrent.activityBA));
_pnl2 = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl2.Initialize(mostCurrent.activityBA,"pnl2");
// The price panel carries the product id as its tag.
_pnl2.setTag(_product.Get((Object)("id")));
_pnl2.setColor(mostCurrent._settings._backcolor_info);
_pnl2.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (30),mostCurrent.activityBA));
_pnl2.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA));
_pnl2.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (96),mostCurrent.activityBA));
_pnl2.setTop(mostCurrent._functions._get_last_view_bottom(mostCurrent.activityBA,mostCurrent._scrollview_detail.getPanel())+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
_pnl2.AddView((android.view.View)(_lbl_price1.getObject()),_lbl_price1.getLeft(),(int) (0),_lbl_price1.getWidth(),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
_pnl2.AddView((android.view.View)(_lbl_old_price.getObject()),_lbl_old_price.getLeft(),(int) (0),_lbl_old_price.getWidth(),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
_pnl2.AddView((android.view.View)(_lbl_price.getObject()),_lbl_price.getLeft(),(int) (0),_lbl_price.getWidth(),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
_jsonparser = new anywheresoftware.b4a.objects.collections.JSONParser();
anywheresoftware.b4a.keywords.Common.Log("properties_res: "+mostCurrent._properties_res);
_jsonparser.Initialize(mostCurrent._properties_res);
_lst = new anywheresoftware.b4a.objects.collections.List();
_lst = _jsonparser.NextArray();
_row = (int) (0);
// a property of this product's category has parent -2, its options point to it as their parent
{
final int step74 = 1;
final int limit74 = (int) (_lst.getSize()-1);
_i = (int) (0) ;
for (;(step74 > 0 && _i <= limit74) || (step74 < 0 && _i >= limit74) ;_i = ((int)(0 + _i + step74))  ) {
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_lst.Get(_i)));
_category = BA.ObjectToString(_m.Get((Object)("category")));
// The parent check compares with the string "-2", so it matches only when the parsed parent is
// that string; the category must also equal the product's category.
if ((_m.Get((Object)("parent"))).equals((Object)("-2")) && _category.equals(BA.ObjectToString(_prod_map.Get((Object)("category")))) == true) { 
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(_m));
_prop = new anywheresoftware.b4a.objects.LabelWrapper();
_prop.Initialize(mostCurrent.activityBA,"");
_prop.setText(BA.ObjectToCharSequence(_m.Get((Object)("caption"))));
_prop.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.RIGHT));
_prop.setTextColor((int) (Double.parseDouble(mostCurrent._settings._detailkeycolor)));
_prop.setTextSize(mostCurrent._settings._detailtextsize);
_prop.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
_prop.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (40),mostCurrent.activityBA));
// Property rows start below the 7 % price row at (row + 1) × 10 % of the screen height: row 0 at
// 10 %, row 1 at 20 %. The caption goes at 50 % of the width and the spinner at 3 %.
_pnl2.AddView((android.view.View)(_prop.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA),(int) ((_row+1)*anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),mostCurrent.activityBA)),_prop.getWidth(),_prop.getHeight());
_sp = new anywheresoftware.b4a.objects.SpinnerWrapper();
_sp.Initialize(mostCurrent.activityBA,"sp_prop");
_sp.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_sp.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
// The spinner's tag is the property row, which _handle_spinner_click reads for the property
// caption.
_sp.setTag((Object)(_m.getObject()));
_sp.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
_sp.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (45),mostCurrent.activityBA));
_sp.setDropdownBackgroundColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_sp.setDropdownTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_pnl2.AddView((android.view.View)(_sp.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (3),mostCurrent.activityBA),(int) ((_row+1)*anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),mostCurrent.activityBA)),_sp.getWidth(),_sp.getHeight());
{
final int step109 = 1;
final int limit109 = (int) (_lst.getSize()-1);
_j = (int) (0) ;
for (;(step109 > 0 && _j <= limit109) || (step109 < 0 && _j >= limit109) ;_j = ((int)(0 + _j + step109))  ) {
_child = new anywheresoftware.b4a.objects.collections.Map();
_child.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_lst.Get(_j)));
// Options are the rows whose parent equals this property's id, compared as objects, so both values
// must have the same type.
if ((_child.Get((Object)("parent"))).equals(_m.Get((Object)("id")))) { 
_caption = BA.ObjectToString(_child.Get((Object)("caption")));
_extra_price = _get_extra_price(BA.ObjectToString(_child.Get((Object)("id"))));
if ((_extra_price).equals("0") == false) { 
// A non-zero extra is shown in the entry; for example, option Red with extra 200 appears as
// "Red(+200)", and _sp_prop_extra maps that text back to Red.
_caption = BA.ObjectToString(_child.Get((Object)("caption")))+"(+"+_extra_price+")";
 };
_sp.Add(_caption);
mostCurrent._sp_prop_extra.Put((Object)(_caption),(Object)(_child.Get((Object)("caption"))));
mostCurrent._prop_map.Put(_m.Get((Object)("caption")),(Object)(_child.Get((Object)("caption"))));
mostCurrent._prop_value_caption_to_id.Put((Object)(_child.Get((Object)("caption"))),(Object)(_child.Get((Object)("id"))));
// Each option is selected and handled as soon as it is added, so at the end the last surviving
// option is selected and its extra price is shown.
_sp.setSelectedIndex((int) (_sp.getSize()-1));
_prod_map.Put((Object)("extra_price"),(Object)(_extra_price));
_handle_spinner_click(_sp.getSelectedIndex(),(Object)(_caption),_sp);
 };
 }
};
_row = (int) (_row+1);
// A property left with no options has its caption and spinner hidden and collapsed to zero height.
if (_sp.getSize()==0) { 
_sp.setVisible(anywheresoftware.b4a.keywords.Common.False);
_prop.setVisible(anywheresoftware.b4a.keywords.Common.False);
_sp.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
_prop.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
 };
 };
 }
};
_lbl_count = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_count.Initialize(mostCurrent.activityBA,"");
_lbl_count.setText(BA.ObjectToCharSequence(" تعداد "));
_lbl_count.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.RIGHT));
_lbl_count.setTextColor((int) (Double.parseDouble(mostCurrent._settings._detailkeycolor)));
_lbl_count.setTextSize(mostCurrent._settings._detailtextsize);
_lbl_count.setTypeface(mostCurrent._settings._public_fontface.getObject());
_lbl_count.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
_lbl_count.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (40),mostCurrent.activityBA));
_lbl_count.setVisible(anywheresoftware.b4a.keywords.Common.False);
_et_count = new anywheresoftware.b4a.objects.EditTextWrapper();
_et_count.Initialize(mostCurrent.activityBA,"et_count");
_et_count.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (24),mostCurrent.activityBA));
_et_count.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (6),mostCurrent.activityBA));
// The count field's tag is the product map, from which the stepper buttons read min_order and
// max_order.
_et_count.setTag(_product.getObject());
_et_count.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_et_count.setTextSize((float) (18));
_et_count.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_et_count.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
// The field is disabled and starts at 1, so its value changes only through the minus and plus
// buttons.
_et_count.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_et_count.setText(BA.ObjectToCharSequence(1));
_btn_minus = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn_minus.Initialize(mostCurrent.activityBA,"btnDecrease");
_btn_minus.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (60),(int) (60),(int) (60)));
_btn_minus.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_btn_minus.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),mostCurrent.activityBA));
_btn_minus.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (6),mostCurrent.activityBA));
_btn_minus.setText(BA.ObjectToCharSequence(""));
// Both stepper buttons carry the count field as their tag, which is how their click handlers find
// it.
_btn_minus.setTag(_et_count.getObject());
_btn_minus.SetBackgroundImageNew(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),mostCurrent._settings._button_minus_src,_btn_minus.getWidth(),_btn_minus.getHeight(),anywheresoftware.b4a.keywords.Common.True).getObject());
_btn_plus = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn_plus.Initialize(mostCurrent.activityBA,"btnIncrease");
_btn_plus.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (60),(int) (60),(int) (60)));
_btn_plus.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_btn_plus.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),mostCurrent.activityBA));
_btn_plus.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (6),mostCurrent.activityBA));
_btn_plus.setText(BA.ObjectToCharSequence(""));
_btn_plus.setTag(_et_count.getObject());
_btn_plus.SetBackgroundImageNew(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),mostCurrent._settings._button_plus_src,_btn_plus.getWidth(),_btn_plus.getHeight(),anywheresoftware.b4a.keywords.Common.True).getObject());
// btnBasket_Click finds this panel by its tag
_pnl_count = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl_count.Initialize(mostCurrent.activityBA,"pnl_count");
_pnl_count.setTag((Object)("pnl_count"));
_pnl_count.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_pnl_count.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (26),mostCurrent.activityBA));
_pnl_count.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (45),mostCurrent.activityBA));
// The count row sits 2 % below the lowest view in the price panel, that is, below the last
// property row.
_pnl_count.setTop(mostCurrent._functions._get_last_view_bottom(mostCurrent.activityBA,_pnl2)+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (2),mostCurrent.activityBA));
_pnl_count.AddView((android.view.View)(_et_count.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),mostCurrent.activityBA),(int) (0),_et_count.getWidth(),_et_count.getHeight());
_pnl_count.AddView((android.view.View)(_btn_minus.getObject()),(int) (0),(int) (0),_btn_minus.getWidth(),_btn_minus.getHeight());
_pnl_count.AddView((android.view.View)(_btn_plus.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (34),mostCurrent.activityBA),(int) (0),_btn_plus.getWidth(),_btn_plus.getHeight());
_pnl_count.AddView((android.view.View)(_lbl_count.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA),(int) (0),_lbl_count.getWidth(),_lbl_count.getHeight());
// The invisible count label sets the row height at 7 % of the screen, slightly taller than the 6 %
// buttons.
_pnl_count.setHeight(_lbl_count.getHeight());
_pnl2.AddView((android.view.View)(_pnl_count.getObject()),_pnl_count.getLeft(),_pnl_count.getTop(),_pnl_count.getWidth(),_pnl_count.getHeight());
_btnbasket = new anywheresoftware.b4a.objects.ButtonWrapper();
_btnbasket.Initialize(mostCurrent.activityBA,"btnBasket");
_btnbasket.setText(BA.ObjectToCharSequence("افزودن به سبد خرید"));
_btnbasket.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),mostCurrent.activityBA));
_btnbasket.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),mostCurrent.activityBA));
// The basket button carries the product map, which btnBasket_Click copies into _prod_map.
_btnbasket.setTag(_product.getObject());
_btnbasket.setTop(mostCurrent._functions._get_last_view_bottom(mostCurrent.activityBA,_pnl2)+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (5),mostCurrent.activityBA));
_btnbasket.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),mostCurrent.activityBA));
_btnbasket.SetBackgroundImageNew(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),mostCurrent._settings._button_bg_src1,_btnbasket.getWidth(),_btnbasket.getHeight(),anywheresoftware.b4a.keywords.Common.False).getObject());
_btnbasket.setTypeface(mostCurrent._settings._public_fontface.getObject());
_pnl2.AddView((android.view.View)(_btnbasket.getObject()),_btnbasket.getLeft(),_btnbasket.getTop(),_btnbasket.getWidth(),_btnbasket.getHeight());
// The panel's provisional 30 % height is replaced by its content bottom plus 2 %.
_pnl2.setHeight(mostCurrent._functions._get_last_view_bottom(mostCurrent.activityBA,_pnl2)+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (2),mostCurrent.activityBA));
mostCurrent._scrollview_detail.getPanel().AddView((android.view.View)(_pnl2.getObject()),_pnl2.getLeft(),_pnl2.getTop(),_pnl2.getWidth(),_pnl2.getHeight());
_inventory = (int) (BA.ObjectToNumber(_product.Get((Object)("inventory"))));
// A price of "0" hides both the basket button and the count row, and zero inventory disables them
// and relabels the button.
if (BA.ObjectToString(_product.Get((Object)("price"))).equals("0")) { 
_btnbasket.setVisible(anywheresoftware.b4a.keywords.Common.False);
_pnl_count.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
if (_inventory==0) { 
_btnbasket.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_btnbasket.setText(BA.ObjectToCharSequence("ناموجود"));
_pnl_count.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 };
_desc = BA.ObjectToString(_product.Get((Object)("description")));
_desc_text = BA.ObjectToString(_product.Get((Object)("description_text")));
// A missing or JSON-null value turns into the text "null" here, and if either description field
// has it, the shown text is cleared.
if ((_desc).equals("null") || (_desc_text).equals("null")) { 
_desc_text = "";};
_lbl_description = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_description.Initialize(mostCurrent.activityBA,"");
_lbl_description.setSingleLine(anywheresoftware.b4a.keywords.Common.False);
_lbl_description.setText(BA.ObjectToCharSequence(_desc_text));
_lbl_description.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (99),mostCurrent.activityBA));
_lbl_description.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
_lbl_description.setTypeface(mostCurrent._settings._public_fontface.getObject());
_lbl_description.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lbl_description.setTop(mostCurrent._functions._get_last_view_bottom(mostCurrent.activityBA,mostCurrent._scrollview_detail.getPanel())+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),mostCurrent.activityBA));
_lbl_description.setHeight(mostCurrent._starter._str_utils.MeasureMultilineTextHeight((android.widget.TextView)(_lbl_description.getObject()),BA.ObjectToCharSequence(_lbl_description.getText())));
mostCurrent._scrollview_detail.getPanel().AddView((android.view.View)(_lbl_description.getObject()),_lbl_description.getLeft(),_lbl_description.getTop(),_lbl_description.getWidth(),_lbl_description.getHeight());
_web_desc = new anywheresoftware.b4a.objects.WebViewWrapper();
_web_desc.Initialize(mostCurrent.activityBA,"");
_web_desc.setTop(mostCurrent._functions._get_last_view_bottom(mostCurrent.activityBA,mostCurrent._scrollview_detail.getPanel())+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),mostCurrent.activityBA));
// The web view starts with zero height and empty HTML and keeps them unless the props JSON has
// entries.
_web_desc.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (0),mostCurrent.activityBA));
_web_desc.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (94),mostCurrent.activityBA));
_web_desc.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (3),mostCurrent.activityBA));
_web_desc.setColor(mostCurrent._settings._backcolor_primary);
_web_desc.LoadHtml("");
_props = BA.ObjectToString(_product.Get((Object)("props")));
// the product's props are shown as an HTML table
if ((_props).equals("null") == false && (_props).equals("") == false && (_props).equals("[]") == false) { 
_jsonparserx = new anywheresoftware.b4a.objects.collections.JSONParser();
_jsonparserx.Initialize(_props);
anywheresoftware.b4a.keywords.Common.Log("props: "+_props);
_mx = new anywheresoftware.b4a.objects.collections.Map();
_rws = (int) (0);
_mx.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_jsonparserx.NextObject().getObject()));
_htmlstr = "<html><meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\">"+"<style>\n"+"\t*{font-family:tahoma;font-size:12pt;direction:rtl;text-align:right}\n"+"    th{\n"+"\t  font-weight:bold;text-align:center ; padding :5px ;\n"+"\t}\n"+"\ttd{\n"+"\t  text-align:center ; padding :5px ; border :1px solid #eeeeee ;\n"+"\t}\n"+"\ttable tr:nth-child(odd) td{\n"+"\t  background:#f5f5f5\n"+"    }\n"+"     table tr:nth-child(even) td{\n"+"\t   background:#ffffff\n"+"     }\n"+"\t</style>";
_htmlstr = _htmlstr+"<body>";
_htmlstr = _htmlstr+"<table cellSpacing=4 style='width:100%'>";
_htmlstr = _htmlstr+"<caption dir='rtl' style='height:40px;background:rgb(230,255,230);color:black;font-weight:bold;padding:5px;text-align:center;'>"+"مشخصات کالا"+"</caption>";
{
final int step296 = 1;
final int limit296 = (int) (_mx.getSize()-1);
_l = (int) (0) ;
for (;(step296 > 0 && _l <= limit296) || (step296 < 0 && _l >= limit296) ;_l = ((int)(0 + _l + step296))  ) {
_v = BA.ObjectToString(_mx.GetValueAt(_l));
if ((_v).equals("null") == false) { 
_key = BA.ObjectToString(_mx.GetKeyAt(_l));
_htmlstr = _htmlstr+"<tr style='height:40px;'><td>"+_key+"</td><td>"+_v+"</td></tr>";
_rws = (int) (_rws+1);
 };
 }
};
_htmlstr = _htmlstr+"</table></body></html>";
// The height is 50 dip per row plus 60 dip; for example, 3 rows give 210 dip, and with no rows the
// HTML is empty but the view is still 60 dip tall.
if (_rws==0) { 
_htmlstr = "";};
_web_desc.setHeight((int) ((_rws)*anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60))));
_web_desc.LoadHtml(_htmlstr);
 };
mostCurrent._scrollview_detail.getPanel().AddView((android.view.View)(_web_desc.getObject()),_web_desc.getLeft(),_web_desc.getTop(),_web_desc.getWidth(),_web_desc.getHeight());
// The scroll panel height becomes the real content bottom plus 1 %, replacing the provisional 220
// %.
mostCurrent._scrollview_detail.getPanel().setHeight((int) (mostCurrent._functions._get_last_view_bottom(mostCurrent.activityBA,mostCurrent._scrollview_detail.getPanel())+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),mostCurrent.activityBA)));
// The image download is queued to run after this sub returns, using every view and URL registered
// in _img_links.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(mostCurrent._imagedownloader.getObject()),"Download",(Object)(mostCurrent._img_links));
return "";
}
/**
 * The last step of the chain: it stores the detail JSON that _get_extra_price and the spinner
 * handler parse, then builds the screen from _prod_map.
 */
public static String  _properties_detail_received(String _res) throws Exception{
mostCurrent._properties_detail_res = _res;
_prod_detail_received(_prod_map);
return "";
}
/**
 * The second step of the chain: it stores the property JSON and queries the product_property rows
 * for this product's id.
 */
public static String  _properties_received(String _res) throws Exception{
String _s = "";
mostCurrent._properties_res = _res;
_s = "select * from `product_property` where product_id='@product_id'";
// The id passes through profile.escapeSqlValue before it replaces the placeholder inside the
// quotes.
_s = _s.replace("@product_id",profile.escapeSqlValue(BA.ObjectToString(_prod_map.Get((Object)("id")))));
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("دریافت جزئیات پارامتر"),anywheresoftware.b4a.keywords.Common.False);
// The reply returns to _jobdone under the job name get_prod_properties_details.
mostCurrent._functions._executeremotequery(mostCurrent.activityBA,_s,"get_prod_properties_details","read.php",getObject());
return "";
}
public static String  _scrollview_detail_scrollchanged(int _position) throws Exception{
return "";
}
/**
 * Raised for every spinner created with the sp_prop event prefix. It recovers the spinner from the
 * sender and passes it on with the position and text.
 */
public static String  _sp_prop_itemclick(int _position,Object _value) throws Exception{
anywheresoftware.b4a.objects.SpinnerWrapper _sp = null;
_sp = new anywheresoftware.b4a.objects.SpinnerWrapper();
_sp.setObject((anywheresoftware.b4a.objects.SpinnerWrapper.B4ASpinner)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_handle_spinner_click(_position,_value,_sp);
return "";
}
}
