/*
 * Shows product categories as swipeable tabs, each backed by its own scrolling list, and fills
 * those lists from remote queries whose replies come back through JobDone. Creation loads the
 * layout, adds header and footer panels and requests the top-level categories; that reply builds
 * one tab and list per category and requests the first tab's subcategories. Selecting a tab
 * requests its subcategories once, and a category with none requests its products instead. The
 * static cid names the category whose list a reply fills, and img_links gathers image views and
 * their URLs for the image downloader.
 */
package com.weldatia.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.TabStripViewPager;
import anywheresoftware.b4a.objects.collections.Map;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Lifecycle callbacks forward to processBA, which raises the matching lower-case event subs
 * further down; any setup that needs a sized layout waits until the root layout has been measured,
 * through WaitForLayout and then afterFirstLayout.
 */
public class product_category extends Activity implements B4AActivity{
	/**
	 * Instance now in the foreground: set in onCreate and onResume, cleared in onPause. The static
	 * event subs reach views and activityBA only through it, so they need it to be non-null when
	 * they run.
	 */
	public static product_category mostCurrent;
	/**
	 * False from onCreate until WaitForLayout sees a measured layout; once true, further
	 * WaitForLayout runs return at once, so afterFirstLayout runs a single time per creation.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed to Activity_Create as FirstTime; true only for the first creation in the process and
	 * cleared right after that event is raised.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	/**
	 * Root content view set in onCreate; WaitForLayout polls its width and then pins its layout
	 * params to the measured size.
	 */
	BALayout layout;
	/**
	 * Process-wide event dispatcher, built by the first onCreate and reused by every later
	 * instance; its being null is how onCreate tells a first start from a restart.
	 */
	public static BA processBA;
    /**
     * Per-instance context built in afterFirstLayout; it stays null until the layout is measured,
     * and onResume uses that to leave the resume event to afterFirstLayout.
     */
    BA activityBA;
    /**
     * Wrapper of this activity under the event prefix activity; the key and pause events use it as
     * sender, and onPause treats null as a creation that never finished.
     */
    ActivityWrapper _activity;
    /**
     * Menu entries gathered by addMenuItem and created on the first add; while null,
     * onCreateOptionsMenu returns false and no options menu is shown.
     */
    ArrayList<B4AMenuItem> menuItems;
	/**
	 * onCreate applies the no-title and fullscreen window flags directly, without reading these
	 * constants.
	 */
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak link to an instance that paused without finishing; a later onCreate finishes it so only
     * one instance of this screen stays alive, and being weak it does not keep that instance in
     * memory.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Screen to return to on Back, written by the screen that starts this one; Process_Globals
     * sets it to a plain new Object, and every outgoing button hands this class on as the next
     * screen's referrer.
     */
    public static Object _referrer = null;
/**
 * Category id whose list the next reply fills. It is set by the selected tab, by the first tab
 * during setup and by JobDone from the text after the colon of a job name, so a reply reaches its
 * own tab even after the user swipes to another.
 */
public static String _cid = "";
public static String _ctitle = "";
    /**
     * Cached answers to whether activity_keypress and activity_keyup subs exist; null means not
     * looked up yet, so each lookup runs once per instance.
     */
    private Boolean onKeySubExist = null, onKeyUpSubExist = null;

	/**
	 * Runs the process globals of the main module through reflection; any failure, such as a
	 * missing class or method, is rethrown unchecked and aborts creation in afterFirstLayout.
	 */
	public static void initializeProcessGlobals() {
		 
        try {
            // The class name is the application's package name plus .main, so it follows the
            // package the app runs under.
            Class<?> c = Class.forName(BA.applicationContext.getPackageName() + ".main");
            // Invoked as a static method with no arguments, hence the null target.
            c.getMethod("initializeProcessGlobals").invoke(null, null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
	}

/**
 * Handles to the app's other modules; this class reads and writes their members through these
 * fields, such as referrer, mid, str_caption and prod_map, before starting those screens.
 */
public anywheresoftware.b4a.samples.httputils2.httputils2service _httputils2service = null;
public com.weldatia.app.main _main = null;
public com.weldatia.app.functions _functions = null;
public com.weldatia.app.settings _settings = null;
public com.weldatia.app.list_products _list_products = null;
public com.weldatia.app.html_doc _html_doc = null;
public com.weldatia.app.app_upgrade _app_upgrade = null;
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
  * Class token of this screen, handed to other screens as their referrer and to executeremotequery
  * as its module argument.
  */
 public static Class<?> getObject() {
		return product_category.class;
	}

 /**
  * Turns a menu item click into the sub named after the item's event name plus _click, raised with
  * the item's title as sender; returning true marks the click as handled.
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
    /**
     * Only collects items; they become real menu entries the next time onCreateOptionsMenu runs.
     */
    @Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * Builds the options menu from menuItems each time the platform asks for it, after first
	 * offering the menu to the oncreateoptionsmenu hook.
	 */
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
    	super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when an activity_actionbarhomeclick sub
            // exists; the call goes through reflection, and on platforms without ActionBar the
            // exception is printed and menu building goes on.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
        // A true return from the hook means the menu is already handled, so none of the items
        // below are added.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;		
		// False tells the platform not to show a menu, the case when no item was ever added.
		if (menuItems == null)
			return false;
		for (final B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);			
            // Items flagged addToBar are placed in the action bar on API 11 and later through a
            // reflective setShowAsAction call with the value 1; on older platforms they stay in
            // the menu only.
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
			            android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
			// Event names are lower-cased with BA.cul, matching the lower-case sub names used for
			// every event this class raises.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		return true;
	}   
 /**
  * A selection with this fixed item id becomes the activity_actionbarhomeclick event and is
  * reported handled; any other item goes to the platform's default handling.
  */
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    if (item.getItemId() == 16908332) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }  
    else
        return super.onOptionsItemSelected(item); 
}
/**
 * Runs the onprepareoptionsmenu hook and always returns true, so the menu is shown whatever the
 * hook does.
 */
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 /**
  * Start and stop only run the matching hooks; the screen's own visibility events come from
  * onResume and onPause.
  */
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    /**
     * Raised only when an activity_windowfocuschanged sub exists, passing the new focus state as
     * its argument.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Key presses go first to the onkeydown hook, then to the activity_keypress sub if it exists,
	 * and only then to the platform's default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {	
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            // Back on API 18 and later is posted to the handler and reported consumed at once, so
            // the sub runs after onKeyDown has returned, whatever it decides.
            if (keyCode == KeyEvent.KEYCODE_BACK &&
                android.os.Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hkd = new HandleKeyDelayed();
                hkd.kc = keyCode;
                BA.handler.post(hkd);
                return true;
            }
            else {
                // Other keys run the sub inline; a true result consumes the key, while false lets
                // the default handling below run.
                boolean res = new HandleKeyDelayed().runDirectly(keyCode);
                if (res)
                    return true;
            }
		}
		return super.onKeyDown(keyCode, event);
    }
    /**
     * Runs activity_keypress for a key code, either directly or, through run, from the handler
     * with the code stored in kc.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;
        public void run() {
            runDirectly(kc);
        }
        public boolean runDirectly(int keyCode) {
            // A null result, as when the sub returns nothing, counts as handled. If the sub
            // returns false for Back, the activity finishes itself so Back still closes it; this
            // screen's Activity_KeyPress returns true for Back and Menu, so that branch applies to
            // neither.
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            if (res == null || res == true)
                return true;
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            }
            return false;
        }
    }
	/**
	 * Key release follows the same order: hook first, then the activity_keyup sub when present,
	 * where a null or true result consumes the key.
	 */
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
		// setIntent makes later getIntent calls return the newest intent rather than the one that
		// created this instance.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    /**
     * Dismisses open message boxes, raises activity_pause with whether the activity is finishing,
     * marks the process as paused and clears mostCurrent; an instance whose creation never
     * finished returns before all of this.
     */
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
        Msgbox.dismiss(true);
        BA.LogInfo("** Activity (product_category) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        // mostCurrent is null when an earlier pause already cleared it without a resume in
        // between, and then Activity_Pause is not raised again.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
        // An instance left alive but paused is remembered so that a new instance created later can
        // finish it in onCreate.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	/**
	 * Drops the remembered instance on any destroy, whichever instance it pointed to.
	 */
	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    /**
     * Makes this the current instance and posts the resume event; while activityBA is still null,
     * creation is pending and afterFirstLayout raises activity_resume itself once it finishes.
     */
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Posted resume event holding its instance weakly; when it runs it does nothing unless that
     * instance is still mostCurrent, so a pause or a newer instance in between cancels it.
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
            BA.LogInfo("** Activity (product_category) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	/**
	 * Results go to processBA for any pending callbacks; the hook receives only the request and
	 * result codes, not the data intent.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals event, which runs _globals and resets this screen's fields and cid before
	 * Activity_Create.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Raises activity_permissionresult once per permission with its name and whether it was
     * granted, a result of 0 counting as granted; grantResults must be at least as long as
     * permissions.
     */
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            if (grantResults[i] == 0)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
        
    }

public Common __c = null;
/**
 * Category id to that category's customlistview, filled in top_categories_received; every reply
 * handler finds its target list here by cid.
 */
public Map _tab_strip_clvs = null;
/**
 * Tab position, as an Integer key, to that top category's row map; tab selection and
 * btn_continue_click read the id and caption from it.
 */
public Map _pro_top_category_map = null;
/**
 * Tab strip with one page per top category; its PageSelected event drives the subcategory
 * requests.
 */
public TabStripViewPager _tabstrip_categories = null;
/**
 * Panel holding every category list view, each added in top_categories_received at the same
 * position and size.
 */
public PanelWrapper _pnl_container = null;
/**
 * Image view to image URL, filled by the reply handlers and passed whole to imagedownloader's
 * Download. Activity_Create reinitializes it; the handlers only add to it, so each Download call
 * receives every link gathered so far.
 */
public Map _img_links = null;
/**
 * Loads layout_product_category, stretches back.jpg from the assets to the full screen, and adds
 * the header panel from functions.createactionbar at the top and the footer from
 * functions.createfooter at 91% of the height. It then asks read.php for visible menu rows whose
 * content equals the fixed marker string and whose parent is below zero. The job name
 * get_pro_top_categories has no colon, so the reply leaves cid unchanged and goes to
 * top_categories_received. FirstTime is not read.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
// Header panel; its own width and height set the size it is added with, at the top left.
PanelWrapper _pnl1 = null;
// Options for the header, holding only its caption: settings' page title prefix followed by a
// fixed label.
anywheresoftware.b4a.objects.collections.Map _props = null;
// Footer panel, built from a null options map and placed at 91% of the screen height.
anywheresoftware.b4a.objects.PanelWrapper _pnl3 = null;
 //BA.debugLine="Sub Activity_Create(FirstTime As Boolean)";
 //BA.debugLine="Activity.LoadLayout(\"layout_product_category\")";
mostCurrent._activity.LoadLayout("layout_product_category",mostCurrent.activityBA);
 //BA.debugLine="Activity.SetBackgroundImageNew(LoadBitmapResize(F";
mostCurrent._activity.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"back.jpg",anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.False).getObject()));
 //BA.debugLine="img_links.Initialize";
mostCurrent._img_links.Initialize();
 //BA.debugLine="Dim pnl1 As Panel";
_pnl1 = new anywheresoftware.b4a.objects.PanelWrapper();
 //BA.debugLine="Dim props As Map";
_props = new anywheresoftware.b4a.objects.collections.Map();
 //BA.debugLine="props.Initialize";
_props.Initialize();
 //BA.debugLine="props.Put(\"caption\", settings.application_pagepre";
_props.Put((Object)("caption"),(Object)(mostCurrent._settings._application_pagepretitle+"دسته بندی کالا"));
 //BA.debugLine="pnl1 = functions.createactionbar(props)";
_pnl1 = mostCurrent._functions._createactionbar(mostCurrent.activityBA,_props);
 //BA.debugLine="Activity.AddView(pnl1, 0, 0, pnl1.Width, pnl1.Hei";
mostCurrent._activity.AddView((android.view.View)(_pnl1.getObject()),(int) (0),(int) (0),_pnl1.getWidth(),_pnl1.getHeight());
 //BA.debugLine="Dim pnl3 As Panel";
_pnl3 = new anywheresoftware.b4a.objects.PanelWrapper();
 //BA.debugLine="pnl3 = functions.createfooter(Null)";
_pnl3 = mostCurrent._functions._createfooter(mostCurrent.activityBA,(anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(anywheresoftware.b4a.keywords.Common.Null))));
 //BA.debugLine="Activity.AddView(pnl3, 0, 91%y, pnl3.Width, pnl3.Height)";
mostCurrent._activity.AddView((android.view.View)(_pnl3.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (91),mostCurrent.activityBA),_pnl3.getWidth(),_pnl3.getHeight());
 //BA.debugLine="functions.executeremotequery(\"select * from `menu`";
mostCurrent._functions._executeremotequery(mostCurrent.activityBA,"select * from `menu` where `content`='[#PRODUCT#]' and `parent`<0  and visible=1","get_pro_top_categories","read.php",product_category.getObject());
 //BA.debugLine="End Sub";
return "";
}
/**
 * Raised from onPause; it does nothing, so nothing is saved when the screen is left.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
 //BA.debugLine="Sub Activity_Pause (UserClosed As Boolean)";
 //BA.debugLine="End Sub";
return "";
}
/**
 * Raised after creation and on each resume; it does nothing, so returning to the screen does not
 * refresh the lists.
 */
public static String  _activity_resume() throws Exception{
 //BA.debugLine="Sub Activity_Resume";
 //BA.debugLine="End Sub";
return "";
}
/**
 * Back finishes this screen and starts the stored referrer; Menu finishes it and opens
 * context_menu with this class as referrer. Both return true, which HandleKeyDelayed treats as
 * consumed; any other key returns false and gets the platform's default handling.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
 //BA.debugLine="Sub Activity_KeyPress (KeyCode As Int) As Boolean";
 //BA.debugLine="If KeyCode = KeyCodes.KEYCODE_BACK Then";
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
 //BA.debugLine="Activity.Finish";
mostCurrent._activity.Finish();
 //BA.debugLine="StartActivity(referrer)";
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,_referrer);
 }else if(_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_MENU) { 
 //BA.debugLine="Activity.Finish";
mostCurrent._activity.Finish();
 //BA.debugLine="context_menu.referrer = Me";
mostCurrent._context_menu._referrer = product_category.getObject();
 //BA.debugLine="StartActivity(context_menu)";
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._context_menu.getObject()));
 }else {
 //BA.debugLine="Return False";
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
 //BA.debugLine="Return True";
if (true) return anywheresoftware.b4a.keywords.Common.True;
 //BA.debugLine="End Sub";
return false;
}
/**
 * Opens list_products for the category held in the sender's tag, with this class as referrer. The
 * caption comes from the top category of the tab shown now, not from the tapped row: on tab 2 it
 * is the caption of pro_top_category_map at key 2. The tag is the category value that
 * products_level2_received put on the button.
 */
public static String  _btn_continue_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _b = null;
// Tag read as text, so an Integer tag such as 12 becomes "12" in list_products' mid.
String _target_menu_id = "";
anywheresoftware.b4a.objects.collections.Map _m = null;
 //BA.debugLine="Sub btn_continue_Click";
 //BA.debugLine="Dim b As Button";
_b = new anywheresoftware.b4a.objects.ButtonWrapper();
 //BA.debugLine="b = Sender";
_b.setObject((android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
 //BA.debugLine="Dim target_menu_id As String = b.Tag";
_target_menu_id = BA.ObjectToString(_b.getTag());
 //BA.debugLine="list_products.referrer = Me";
mostCurrent._list_products._referrer = product_category.getObject();
 //BA.debugLine="list_products.mid = target_menu_id";
mostCurrent._list_products._mid = _target_menu_id;
 //BA.debugLine="Dim m As Map";
_m = new anywheresoftware.b4a.objects.collections.Map();
 //BA.debugLine="m = pro_top_category_map.Get(tabstrip_categories.";
_m.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(mostCurrent._pro_top_category_map.Get(mostCurrent._tabstrip_categories.getCurrentPage())));
 //BA.debugLine="list_products.str_caption = m.Get(\"caption\")";
mostCurrent._list_products._str_caption = BA.ObjectToString(_m.Get((Object)("caption")));
 //BA.debugLine="Activity.Finish";
mostCurrent._activity.Finish();
 //BA.debugLine="StartActivity(list_products)";
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._list_products.getObject()));
 //BA.debugLine="End Sub";
return "";
}
/**
 * A subcategory row button was tapped; its tag is the full row map from categories2_received,
 * whose id and caption go to list_products before this screen finishes and that one starts.
 */
public static String  _btn_item_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _b = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
 //BA.debugLine="Sub btn_item_click";
 //BA.debugLine="Dim b As Button";
_b = new anywheresoftware.b4a.objects.ButtonWrapper();
 //BA.debugLine="b = Sender";
_b.setObject((android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
 //BA.debugLine="Dim m As Map";
_m = new anywheresoftware.b4a.objects.collections.Map();
 //BA.debugLine="m = b.Tag";
_m.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_b.getTag()));
 //BA.debugLine="list_products.referrer = Me";
mostCurrent._list_products._referrer = product_category.getObject();
 //BA.debugLine="list_products.mid = m.Get(\"id\")";
mostCurrent._list_products._mid = BA.ObjectToString(_m.Get((Object)("id")));
 //BA.debugLine="list_products.str_caption = m.Get(\"caption\")";
mostCurrent._list_products._str_caption = BA.ObjectToString(_m.Get((Object)("caption")));
 //BA.debugLine="Activity.Finish";
mostCurrent._activity.Finish();
 //BA.debugLine="StartActivity(list_products)";
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._list_products.getObject()));
 //BA.debugLine="End Sub";
return "";
}
/**
 * The basket button's tag is the product row map; a copy from functions.copy_map, not the tagged
 * map itself, becomes pro_detail's prod_map.
 */
public static String  _btnbasket_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _b = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
 //BA.debugLine="Sub btnBasket_Click";
 //BA.debugLine="Dim b As Button";
_b = new anywheresoftware.b4a.objects.ButtonWrapper();
 //BA.debugLine="b = Sender";
_b.setObject((android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
 //BA.debugLine="Dim m As Map";
_m = new anywheresoftware.b4a.objects.collections.Map();
 //BA.debugLine="m = functions.copy_map(b.Tag)";
_m = mostCurrent._functions._copy_map(mostCurrent.activityBA,(anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(_b.getTag()))));
 //BA.debugLine="Activity.Finish";
mostCurrent._activity.Finish();
 //BA.debugLine="pro_detail.referrer = Me";
mostCurrent._pro_detail._referrer = product_category.getObject();
 //BA.debugLine="pro_detail.prod_map = m";
mostCurrent._pro_detail._prod_map = _m;
 //BA.debugLine="StartActivity(pro_detail)";
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._pro_detail.getObject()));
 //BA.debugLine="End Sub";
return "";
}
/**
 * Opens settings.main_url through a browser intent; unlike the other buttons, this screen is not
 * finished.
 */
public static String  _btnbrowse_click() throws Exception{
anywheresoftware.b4a.phone.Phone.PhoneIntents _p = null;
 //BA.debugLine="Sub btnbrowse_click";
 //BA.debugLine="Dim p As PhoneIntents";
_p = new anywheresoftware.b4a.phone.Phone.PhoneIntents();
 //BA.debugLine="StartActivity(p.OpenBrowser(settings.main_url))";
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_p.OpenBrowser(mostCurrent._settings._main_url)));
 //BA.debugLine="End Sub";
return "";
}
/**
 * Opens contact_info with this class as referrer, finishing this screen first.
 */
public static String  _btncontact_click() throws Exception{
 //BA.debugLine="Sub btncontact_click";
 //BA.debugLine="contact_info.referrer = Me";
mostCurrent._contact_info._referrer = product_category.getObject();
 //BA.debugLine="Activity.Finish";
mostCurrent._activity.Finish();
 //BA.debugLine="StartActivity(contact_info)";
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._contact_info.getObject()));
 //BA.debugLine="End Sub";
return "";
}
/**
 * Returns to main, handing this class over as main's referrer.
 */
public static String  _btnhome_click() throws Exception{
 //BA.debugLine="Sub btnhome_click";
 //BA.debugLine="main.referrer = Me";
mostCurrent._main._referrer = product_category.getObject();
 //BA.debugLine="Activity.Finish";
mostCurrent._activity.Finish();
 //BA.debugLine="StartActivity(main)";
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._main.getObject()));
 //BA.debugLine="End Sub";
return "";
}
/**
 * Logged-in users go to dashboard and others to login; either way the target gets this class as
 * referrer and this screen finishes.
 */
public static String  _btnlogin_click() throws Exception{
 //BA.debugLine="Sub btnlogin_click";
 //BA.debugLine="If user.user_is_logged = True Then";
if (mostCurrent._user._user_is_logged==anywheresoftware.b4a.keywords.Common.True) { 
 //BA.debugLine="dashboard.referrer = Me";
mostCurrent._dashboard._referrer = product_category.getObject();
 //BA.debugLine="Activity.Finish";
mostCurrent._activity.Finish();
 //BA.debugLine="StartActivity(dashboard)";
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._dashboard.getObject()));
 }else {
 //BA.debugLine="login.referrer = Me";
mostCurrent._login._referrer = product_category.getObject();
 //BA.debugLine="Activity.Finish";
mostCurrent._activity.Finish();
 //BA.debugLine="StartActivity(login)";
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._login.getObject()));
 };
 //BA.debugLine="End Sub";
return "";
}
/**
 * Same route as the Menu key in Activity_KeyPress. Finish only schedules the closing, so the lines
 * after it still run before the screen goes.
 */
public static String  _btnmenu_click() throws Exception{
 //BA.debugLine="Sub btnmenu_click";
 //BA.debugLine="Activity.Finish";
mostCurrent._activity.Finish();
 //BA.debugLine="context_menu.referrer = Me";
mostCurrent._context_menu._referrer = product_category.getObject();
 //BA.debugLine="StartActivity(context_menu)";
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._context_menu.getObject()));
 //BA.debugLine="End Sub";
return "";
}
/**
 * Opens activity_search with this class as referrer, finishing this screen first.
 */
public static String  _btnsearch_click() throws Exception{
 //BA.debugLine="Sub btnsearch_click";
 //BA.debugLine="Activity.Finish";
mostCurrent._activity.Finish();
 //BA.debugLine="activity_search.referrer = Me";
mostCurrent._activity_search._referrer = product_category.getObject();
 //BA.debugLine="StartActivity(activity_search)";
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._activity_search.getObject()));
 //BA.debugLine="End Sub";
return "";
}
/**
 * Opens basket with this class as referrer, finishing this screen first.
 */
public static String  _btnshop_click() throws Exception{
 //BA.debugLine="Sub btnshop_click";
 //BA.debugLine="Activity.Finish";
mostCurrent._activity.Finish();
 //BA.debugLine="basket.referrer = Me";
mostCurrent._basket._referrer = product_category.getObject();
 //BA.debugLine="StartActivity(basket)";
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._basket.getObject()));
 //BA.debugLine="End Sub";
return "";
}
/**
 * Fills the list of the category in cid with its subcategories, parsed from a JSON array of row
 * maps. Each row becomes a full-width panel a tenth of the screen high: a thumbnail on the left
 * and a button with the caption across the rest. After the loop all image links go to
 * imagedownloader. An empty array instead shows a progress dialog and requests that category's
 * products, naming the job get_products_level2, a colon and cid, so the reply comes back to this
 * same list.
 */
public static String  _categories2_received(String _content) throws Exception{
// Parser over the whole reply; NextArray expects the top-level value to be an array.
anywheresoftware.b4a.objects.collections.JSONParser _jp = null;
// Rows of the reply, one map per subcategory.
anywheresoftware.b4a.objects.collections.List _list2 = null;
// Target list, found by cid; it is cleared before rows are added, so a repeated reply replaces
// rows instead of adding more.
customlistview _clv = null;
int _i2 = 0;
// Row map; a fresh Map is initialized and then pointed at the list element, so the tags below hold
// the element itself.
anywheresoftware.b4a.objects.collections.Map _m2 = null;
// Thumbnail URL: settings.main_url, then img.php with the row's title as the file and a fixed 200
// by 200 size.
String _url2 = "";
// Thumbnail 20% of the width and 10% of the height, tagged with the row id and registered in
// img_links for the later download.
anywheresoftware.b4a.objects.ImageViewWrapper _img = null;
// Row button raising btn_item; it carries the whole row map as its tag, is 80% wide and starts
// where the image ends.
anywheresoftware.b4a.objects.ButtonWrapper _btn = null;
// Row panel, full width and 10% high, holding image and button; the row map is also the list
// item's value.
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
// Product query, with cid put in place of the @category placeholder.
String _q = "";
 //BA.debugLine="Sub categories2_received(content As String)";
 //BA.debugLine="Dim jp As JSONParser";
_jp = new anywheresoftware.b4a.objects.collections.JSONParser();
 //BA.debugLine="jp.Initialize(content)";
_jp.Initialize(_content);
 //BA.debugLine="Dim list2 As List";
_list2 = new anywheresoftware.b4a.objects.collections.List();
 //BA.debugLine="list2 = jp.NextArray";
_list2 = _jp.NextArray();
 //BA.debugLine="Dim clv As customlistview = tab_strip_clvs.Get(ci";
_clv = (customlistview)(mostCurrent._tab_strip_clvs.Get((Object)(_cid)));
 //BA.debugLine="clv.Clear";
_clv._clear();
 //BA.debugLine="If list2.Size > 0 Then";
if (_list2.getSize()>0) { 
 //BA.debugLine="For i2 = 0 To list2.Size -1";
{
// Step and limit are fixed, so this counts from 0 up to size minus 1; a size of 3 gives indexes 0,
// 1 and 2.
final int step3 = 1;
final int limit3 = (int) (_list2.getSize()-1);
// With an empty list the limit is -1 and the body would not run, though the size check above
// already sends that case elsewhere.
for (_i2 = (int) (0) ; (step3 > 0 && _i2 <= limit3) || (step3 < 0 && _i2 >= limit3); _i2 = ((int)(0 + _i2 + step3))) {
 //BA.debugLine="Dim m2 As Map";
_m2 = new anywheresoftware.b4a.objects.collections.Map();
 //BA.debugLine="m2.Initialize";
_m2.Initialize();
 //BA.debugLine="m2 = list2.Get(i2)";
_m2.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_list2.Get(_i2)));
 //BA.debugLine="Dim url2 As String = settings.main_url&\"img.ph";
_url2 = mostCurrent._settings._main_url+"img.php?file="+BA.ObjectToString(_m2.Get((Object)("title")))+"&w=200&h=200";
 //BA.debugLine="Dim img As ImageView";
_img = new anywheresoftware.b4a.objects.ImageViewWrapper();
 //BA.debugLine="img.Initialize(\"\")";
_img.Initialize(mostCurrent.activityBA,"");
 //BA.debugLine="img.Tag = m2.Get(\"id\")";
_img.setTag(_m2.Get((Object)("id")));
 //BA.debugLine="img.Top = 0";
_img.setTop(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
 //BA.debugLine="img.Height = 10%y";
_img.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),mostCurrent.activityBA));
 //BA.debugLine="img.Left = 0";
_img.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
 //BA.debugLine="img.Width = 20%x";
_img.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),mostCurrent.activityBA));
 //BA.debugLine="img_links.Put(img,url2)";
mostCurrent._img_links.Put(_img.getObject(),(Object)(_url2));
 //BA.debugLine="Dim btn As Button";
_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
 //BA.debugLine="btn.Initialize(\"btn_item\")";
_btn.Initialize(mostCurrent.activityBA,"btn_item");
 //BA.debugLine="btn.Text = m2.Get(\"caption\")";
_btn.setText(BA.ObjectToCharSequence(_m2.Get((Object)("caption"))));
 //BA.debugLine="btn.Tag = m2";
_btn.setTag(_m2.getObject());
 //BA.debugLine="btn.Width = 80%x";
_btn.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),mostCurrent.activityBA));
 //BA.debugLine="btn.Height = 10%y";
_btn.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),mostCurrent.activityBA));
 //BA.debugLine="btn.Typeface = settings.public_fontface";
_btn.setTypeface((android.graphics.Typeface)(mostCurrent._settings._public_fontface.getObject()));
 //BA.debugLine="btn.Left = img.Width";
_btn.setLeft(_img.getWidth());
 //BA.debugLine="btn.Color = Colors.White";
_btn.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 //BA.debugLine="btn.TextColor = Colors.RGB(50, 50, 50)";
_btn.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (50),(int) (50),(int) (50)));
 //BA.debugLine="btn.Gravity = Bit.Or(Gravity.CENTER_VERTICAL, G";
_btn.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
 //BA.debugLine="Dim pnl As Panel";
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
 //BA.debugLine="pnl.Initialize(\"pnl_item\")";
_pnl.Initialize(mostCurrent.activityBA,"pnl_item");
 //BA.debugLine="pnl.Width = 100%x";
_pnl.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
 //BA.debugLine="pnl.Height = 10%y";
_pnl.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),mostCurrent.activityBA));
 //BA.debugLine="pnl.AddView(img, img.Left, 0, img.Width, img.He";
_pnl.AddView((android.view.View)(_img.getObject()),_img.getLeft(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),_img.getWidth(),_img.getHeight());
 //BA.debugLine="pnl.AddView(btn, btn.Left, 0, btn.Width, btn.He";
_pnl.AddView((android.view.View)(_btn.getObject()),_btn.getLeft(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),_btn.getWidth(),_btn.getHeight());
 //BA.debugLine="clv.Add(pnl, pnl.Height, m2)";
_clv._add(_pnl,_pnl.getHeight(),(Object)(_m2.getObject()));
 }
};
 //BA.debugLine="CallSubDelayed2(imagedownloader, \"Download\", img_links)";
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(mostCurrent._imagedownloader.getObject()),"Download",(Object)(mostCurrent._img_links));
 }else {
 //BA.debugLine="Dim q As String = \"select * from `market_product";
_q = "select * from `market_product` where category='@category'";
 //BA.debugLine="q = q.Replace(\"@category\", cid)";
_q = _q.replace("@category",_cid);
 //BA.debugLine="ProgressDialogShow2(\"دریافت محصولات\", False)";
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("دریافت محصولات"),anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLine="functions.executeremotequery(q, \"get_products_le";
mostCurrent._functions._executeremotequery(mostCurrent.activityBA,_q,"get_products_level2:"+_cid,"read.php",product_category.getObject());
 };
 //BA.debugLine="End Sub";
return "";
}
/**
 * Resets the per-screen fields on each creation: new empty maps and view wrappers, and empty cid
 * and ctitle. cid is static, so this also drops any category left over from an earlier instance.
 */
public static String  _globals() throws Exception{
 //BA.debugLine="Sub Globals";
 //BA.debugLine="Dim tab_strip_clvs, pro_top_category_map As Map";
mostCurrent._tab_strip_clvs = new anywheresoftware.b4a.objects.collections.Map();
// Left uninitialized here; top_categories_received initializes it before its first Put.
mostCurrent._pro_top_category_map = new anywheresoftware.b4a.objects.collections.Map();
 //BA.debugLine="Dim tabstrip_categories As TabStrip";
mostCurrent._tabstrip_categories = new anywheresoftware.b4a.objects.TabStripViewPager();
 //BA.debugLine="Dim pnl_container As Panel";
mostCurrent._pnl_container = new anywheresoftware.b4a.objects.PanelWrapper();
 //BA.debugLine="Dim img_links As Map";
mostCurrent._img_links = new anywheresoftware.b4a.objects.collections.Map();
 //BA.debugLine="Dim cid As String";
mostCurrent._cid = "";
 //BA.debugLine="Dim ctitle As String";
mostCurrent._ctitle = "";
 //BA.debugLine="End Sub";
return "";
}
/**
 * Handles every reply to executeremotequery. A failed job passes the error, this class and the
 * current referrer to iconnection_error and switches to it. A successful job is routed by the part
 * of its name before any colon, and the part after a colon becomes cid: get_pro_categories2:17
 * sets cid to 17 and calls categories2_received. The job is released in both cases.
 */
public static String  _jobdone(anywheresoftware.b4a.samples.httputils2.httpjob _job) throws Exception{
 //BA.debugLine="Sub JobDone(Job As HttpJob)";
 //BA.debugLine="If Job.Success = False Then";
if (_job._success==anywheresoftware.b4a.keywords.Common.False) { 
 //BA.debugLine="Log(Job.ErrorMessage)";
anywheresoftware.b4a.keywords.Common.Log(_job._errormessage);
 //BA.debugLine="iconnection_error.error = Job.ErrorMessage";
mostCurrent._iconnection_error._error = _job._errormessage;
 //BA.debugLine="iconnection_error.referrer = Me";
mostCurrent._iconnection_error._referrer = product_category.getObject();
 //BA.debugLine="iconnection_error.old_referrer = referrer";
mostCurrent._iconnection_error._old_referrer = _referrer;
 //BA.debugLine="Activity.Finish";
mostCurrent._activity.Finish();
 //BA.debugLine="StartActivity(iconnection_error)";
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._iconnection_error.getObject()));
 }else {
 //BA.debugLine="Select Job.JobName";
 //a reply fills the tab it was asked for, whichever tab is shown now
if (_job._jobname.contains(":")) { 
// indexOf finds the first colon, so everything after it, further colons included, becomes the id.
_cid = _job._jobname.substring(_job._jobname.indexOf(":")+1);
 };
// A name outside the three cases matches no branch; the reply is then only released.
switch (BA.switchObjectToInt(_job._jobname.split(":")[0],"get_pro_top_categories","get_pro_categories2","get_products_level2")) {
// Top-level categories, requested by Activity_Create.
case 0: {
 //BA.debugLine="top_categories_received(Job.GetString)";
_top_categories_received(_job._getstring());
 break; }
// Subcategories of one top category, requested at setup or on tab selection.
case 1: {
 //BA.debugLine="categories2_received(Job.GetString)";
_categories2_received(_job._getstring());
 break; }
// Products of a category whose subcategory reply was empty.
case 2: {
 //BA.debugLine="products_level2_received(Job.GetString)";
_products_level2_received(_job._getstring());
 break; }
}
;
 };
 //BA.debugLine="Job.Release";
_job._release();
 //BA.debugLine="End Sub";
return "";
}
/**
 * Tapping a product row opens pro_detail with the row map from the panel's tag itself, unlike
 * btnBasket, which passes a copy.
 */
public static String  _pnl_product_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
 //BA.debugLine="Sub pnl_product_Click";
 //BA.debugLine="Dim pnl As Panel";
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
 //BA.debugLine="pnl = Sender";
_pnl.setObject((android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
 //BA.debugLine="Dim m As Map";
_m = new anywheresoftware.b4a.objects.collections.Map();
 //BA.debugLine="m = pnl.Tag";
_m.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_pnl.getTag()));
 //BA.debugLine="pro_detail.referrer = Me";
mostCurrent._pro_detail._referrer = product_category.getObject();
 //BA.debugLine="pro_detail.prod_map = m";
mostCurrent._pro_detail._prod_map = _m;
 //BA.debugLine="Activity.Finish";
mostCurrent._activity.Finish();
 //BA.debugLine="StartActivity(pro_detail)";
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._pro_detail.getObject()));
 //BA.debugLine="End Sub";
return "";
}
/**
 * Runs once per process; referrer starts as a plain Object until a calling screen stores its class
 * there.
 */
public static String  _process_globals() throws Exception{
 //BA.debugLine="Sub Process_Globals";
 //BA.debugLine="Public referrer As Object";
_referrer = new Object();
 //BA.debugLine="End Sub";
return "";
}
/**
 * Fills the list for cid with product rows from a JSON array of product maps, after hiding the
 * progress dialog that categories2_received showed. Each row has an image on the left 40% and, to
 * its right, title, summary, divider, price, a discount badge, a basket button and a hidden
 * quantity panel. A btn_continue row follows the products, and an empty array also adds a notice
 * row. All image links then go to imagedownloader.
 */
public static String  _products_level2_received(String _content) throws Exception{
// Target list from cid; it is cleared both before and after parsing, with the same result.
customlistview _clv = null;
anywheresoftware.b4a.objects.collections.JSONParser _jp = null;
// Product rows; each is a map from column name to value.
anywheresoftware.b4a.objects.collections.List _jl = null;
// Row index, also stored plus one as the list view's tag after each row, so with 3 products the
// tag ends at 3.
int _cg = 0;
// Created here so it holds a value after the loop: the btn_continue row takes the last product map
// as its tag, or this initial map when the array is empty.
anywheresoftware.b4a.objects.collections.Map _m = new anywheresoftware.b4a.objects.collections.Map();
// Column index for the null cleanup: a value whose text is exactly null becomes an empty string,
// so labels show nothing and the number conversions below read it as 0.
int _i = 0;
// Text form of one column value during that cleanup.
String _data = "";
// Product category, 0 when empty; it ends as the tag of the btn_continue button, so the last
// product's category becomes list_products' mid.
int _category = 0;
// Title label: caption after two spaces, right-aligned, 58% wide starting at 41% of the width, 1%
// of the height below the top.
anywheresoftware.b4a.objects.LabelWrapper _lbl_title = null;
// Summary label placed 2 dip below the title; its height is first 6% of the screen height and
// finally 0, and the divider is positioned from its bottom.
anywheresoftware.b4a.objects.LabelWrapper _lbl_summary = null;
// Thin gray divider 0.2% of the height; price, discount, basket button and quantity panel are all
// placed 2 dip below it.
anywheresoftware.b4a.objects.LabelWrapper _lbl_divider = null;
// Price text from functions.apply_currency, 28% wide starting at 62% of the width.
anywheresoftware.b4a.objects.LabelWrapper _lbl_price = null;
// Old price, 0 when the column was empty; 0 skips the discount formula.
int _oldprice = 0;
int _price = 0;
// Percent off, computed in double as (old - price) / old * 100 and then truncated: old 120000 and
// price 90000 give 25, and old 100 with price 67 gives 33. A price above the old one gives a
// negative percent.
int _discount = 0;
// Red badge just right of the price, lifted 0.5% of the height when added, and hidden when the
// percent is 0.
anywheresoftware.b4a.objects.LabelWrapper _lbl_discount = null;
// Basket button raising btnBasket with the product map as its tag; its bottom plus 4 dip sets the
// row height.
anywheresoftware.b4a.objects.ButtonWrapper _btn_basket = null;
// Quantity field tagged with the product map and disabled for typing; the minus and plus buttons
// carry it as their tag.
anywheresoftware.b4a.objects.EditTextWrapper _et_count = null;
// Minus button raising btnDecrease, a square 4% of the screen height, centered vertically in the
// quantity panel at its left edge.
anywheresoftware.b4a.objects.ButtonWrapper _btn_decrease = null;
// Plus button raising btnIncrease, the same size, placed at 11% of the width plus 4% of the
// height.
anywheresoftware.b4a.objects.ButtonWrapper _btn_increase = null;
// Quantity panel tagged with the text pnl_count and hidden; the field sits at 4% of the height,
// between the two buttons.
anywheresoftware.b4a.objects.PanelWrapper _pnl_count = null;
// Row panel raising pnl_product, tagged with the product map; its height follows the basket
// button, and the image fills that height.
anywheresoftware.b4a.objects.PanelWrapper _pnl_product = null;
// Product image 40% wide at the left edge, tagged with the product id and registered in img_links.
anywheresoftware.b4a.objects.ImageViewWrapper _img = null;
// Image height in dip: pixels divided by Density, so 300 px at density 2 gives 150, sent as the h
// parameter of the image URL.
int _h = 0;
// Image URL: img.php with a file path built from the product id, plus the h value.
String _url2 = "";
// Last row of every reply: a panel raising pnl_continue, tagged with the last product map, 10% of
// the height.
anywheresoftware.b4a.objects.PanelWrapper _pnl_continue = null;
// Full-width button raising btn_continue, tagged with category for btn_continue_click.
anywheresoftware.b4a.objects.ButtonWrapper _continue_btn = null;
// Notice label with fixed text, added only when the array is empty, after the btn_continue row.
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
// Panel holding that notice; its list item value is an empty string.
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
 //BA.debugLine="Sub products_level2_received(content As String)";
 //BA.debugLine="Dim clv As customlistview = tab_strip_clvs.Get(ci";
_clv = (customlistview)(mostCurrent._tab_strip_clvs.Get((Object)(_cid)));
 //BA.debugLine="clv.Clear";
_clv._clear();
 //BA.debugLine="ProgressDialogHide";
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 //BA.debugLine="Dim jp As JSONParser";
_jp = new anywheresoftware.b4a.objects.collections.JSONParser();
 //BA.debugLine="jp.Initialize(content)";
_jp.Initialize(_content);
 //BA.debugLine="Dim jl As List";
_jl = new anywheresoftware.b4a.objects.collections.List();
 //BA.debugLine="jl = jp.NextArray";
_jl = _jp.NextArray();
 //BA.debugLine="clv.Clear";
_clv._clear();
 //BA.debugLine="For cg = 0 To jl.Size -1";
{
final int step3 = 1;
final int limit3 = (int) (_jl.getSize()-1);
// One pass per product, building and adding its row.
for (_cg = (int) (0) ; (step3 > 0 && _cg <= limit3) || (step3 < 0 && _cg >= limit3); _cg = ((int)(0 + _cg + step3))) {
 //BA.debugLine="Dim m As Map";
_m = new anywheresoftware.b4a.objects.collections.Map();
 //BA.debugLine="m = jl.Get(cg)";
_m.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_jl.Get(_cg)));
 //BA.debugLine="For i = 0 To m.Size-1";
{
final int step6 = 1;
final int limit6 = (int) (_m.getSize()-1);
// Inner pass over one product's columns by index; replacing a value keeps its key, so the size and
// indexes stay the same.
for (_i = (int) (0) ; (step6 > 0 && _i <= limit6) || (step6 < 0 && _i >= limit6); _i = ((int)(0 + _i + step6))) {
 //BA.debugLine="Dim data As String = m.GetValueAt(i)";
_data = BA.ObjectToString(_m.GetValueAt(_i));
 //BA.debugLine="If data=\"null\" Then";
if ((_data).equals("null")) { 
 //BA.debugLine="m.Put(m.GetKeyAt(i),\"\")";
_m.Put(_m.GetKeyAt(_i),(Object)(""));
 };
 }
};
 //BA.debugLine="Dim category As Int = m.Get(\"category\")";
_category = (int)(BA.ObjectToNumber("".equals(_m.Get((Object)("category"))) ? (Object)(0) : _m.Get((Object)("category"))));
 //BA.debugLine="Dim lbl_title As Label";
_lbl_title = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLine="lbl_title.Initialize(\"\")";
_lbl_title.Initialize(mostCurrent.activityBA,"");
 //BA.debugLine="lbl_title.Text = \"  \"&m.Get(\"caption\")";
_lbl_title.setText(BA.ObjectToCharSequence("  "+BA.ObjectToString(_m.Get((Object)("caption")))));
 //BA.debugLine="lbl_title.Gravity = Gravity.RIGHT";
_lbl_title.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT);
 //BA.debugLine="lbl_title.TextColor = settings.clv_textcolor";
_lbl_title.setTextColor(mostCurrent._settings._clv_textcolor);
 //BA.debugLine="lbl_title.TextSize = 16";
_lbl_title.setTextSize((float) (16));
 //BA.debugLine="lbl_title.Typeface = settings.public_fontface";
_lbl_title.setTypeface((android.graphics.Typeface)(mostCurrent._settings._public_fontface.getObject()));
 //BA.debugLine="lbl_title.Height = 10%y";
_lbl_title.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),mostCurrent.activityBA));
 //BA.debugLine="lbl_title.SingleLine = False";
_lbl_title.setSingleLine(anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLine="lbl_title.Width = 58%x";
_lbl_title.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (58),mostCurrent.activityBA));
 //BA.debugLine="lbl_title.Top = 1%y";
_lbl_title.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),mostCurrent.activityBA));
 //BA.debugLine="lbl_title.Left = 41%x";
_lbl_title.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (41),mostCurrent.activityBA));
 //BA.debugLine="Dim lbl_summary As Label";
_lbl_summary = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLine="lbl_summary.Initialize(\"\")";
_lbl_summary.Initialize(mostCurrent.activityBA,"");
 //BA.debugLine="lbl_summary.Text = m.Get(\"summary\")";
_lbl_summary.setText(BA.ObjectToCharSequence(_m.Get((Object)("summary"))));
 //BA.debugLine="lbl_summary.Gravity = Bit.Or(Gravity.TOP,Gravity.RIGHT)";
_lbl_summary.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.TOP,anywheresoftware.b4a.keywords.Common.Gravity.RIGHT));
 //BA.debugLine="lbl_summary.TextColor = Colors.LightGray";
_lbl_summary.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
 //BA.debugLine="lbl_summary.Typeface = settings.public_fontface";
_lbl_summary.setTypeface((android.graphics.Typeface)(mostCurrent._settings._public_fontface.getObject()));
 //BA.debugLine="lbl_summary.TextSize = 15";
_lbl_summary.setTextSize((float) (15));
 //BA.debugLine="lbl_summary.Height = 6%y";
_lbl_summary.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (6),mostCurrent.activityBA));
 //BA.debugLine="lbl_summary.Width = 58%x";
_lbl_summary.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (58),mostCurrent.activityBA));
 //BA.debugLine="lbl_summary.Top = functions.get_bottom(lbl_titl";
_lbl_summary.setTop(mostCurrent._functions._get_bottom(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_lbl_title.getObject()))))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
 //BA.debugLine="lbl_summary.Left = 41%x";
_lbl_summary.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (41),mostCurrent.activityBA));
 //BA.debugLine="lbl_summary.Height = 0";
_lbl_summary.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
 //BA.debugLine="Dim lbl_divider As Label";
_lbl_divider = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLine="lbl_divider.Initialize(\"\")";
_lbl_divider.Initialize(mostCurrent.activityBA,"");
 //BA.debugLine="lbl_divider.Color = Colors.Gray";
_lbl_divider.setColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
 //BA.debugLine="lbl_divider.TextColor = Colors.Black";
_lbl_divider.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
 //BA.debugLine="lbl_divider.Top = functions.get_bottom(lbl_summa";
_lbl_divider.setTop(mostCurrent._functions._get_bottom(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_lbl_summary.getObject()))))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
 //BA.debugLine="lbl_divider.Height = 0.2%y";
_lbl_divider.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (0.2),mostCurrent.activityBA));
 //BA.debugLine="lbl_divider.Left = 45%x";
_lbl_divider.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (45),mostCurrent.activityBA));
 //BA.debugLine="lbl_divider.Width = 50%x";
_lbl_divider.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA));
 //BA.debugLine="Dim lbl_price As Label";
_lbl_price = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLine="lbl_price.Initialize(\"\")";
_lbl_price.Initialize(mostCurrent.activityBA,"");
 //BA.debugLine="lbl_price.Text = functions.apply_currency(m.Get(\"";
_lbl_price.setText(BA.ObjectToCharSequence(mostCurrent._functions._apply_currency(mostCurrent.activityBA,_m.Get((Object)("price")),anywheresoftware.b4a.keywords.Common.False)));
 //BA.debugLine="lbl_price.Gravity = Bit.Or(Gravity.CENTER_VERTIC";
_lbl_price.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
 //BA.debugLine="lbl_price.TextColor = Colors.Gray";
_lbl_price.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
 //BA.debugLine="lbl_price.TextSize = 15";
_lbl_price.setTextSize((float) (15));
 //BA.debugLine="lbl_price.Typeface = settings.public_fontface";
_lbl_price.setTypeface((android.graphics.Typeface)(mostCurrent._settings._public_fontface.getObject()));
 //BA.debugLine="lbl_price.SingleLine = False";
_lbl_price.setSingleLine(anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLine="lbl_price.Height = 12%x";
_lbl_price.setHeight(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (12),mostCurrent.activityBA));
 //BA.debugLine="lbl_price.Width = 28%x";
_lbl_price.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (28),mostCurrent.activityBA));
 //BA.debugLine="lbl_price.Top = functions.get_bottom(lbl_divider";
_lbl_price.setTop(mostCurrent._functions._get_bottom(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_lbl_divider.getObject()))))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
 //BA.debugLine="lbl_price.Left = 62%x";
_lbl_price.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (62),mostCurrent.activityBA));
 //BA.debugLine="Dim oldprice As Int = m.Get(\"old_price\")";
// a null column, emptied above, counts as 0
_oldprice = (int)(BA.ObjectToNumber("".equals(_m.Get((Object)("old_price"))) ? (Object)(0) : _m.Get((Object)("old_price"))));
 //BA.debugLine="Dim price As Int = m.Get(\"price\")";
_price = (int)(BA.ObjectToNumber("".equals(_m.Get((Object)("price"))) ? (Object)(0) : _m.Get((Object)("price"))));
 //BA.debugLine="Dim discount As Int";
_discount = 0;
 //BA.debugLine="If oldprice<>0 Then";
if (_oldprice!=0) { 
 //BA.debugLine="discount = (oldprice - price) / oldprice * 100";
_discount = (int) ((_oldprice-_price)/(double)_oldprice*100);
 };
 //BA.debugLine="Dim lbl_discount As Label";
_lbl_discount = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLine="lbl_discount.Initialize(\"\")";
_lbl_discount.Initialize(mostCurrent.activityBA,"");
 //BA.debugLine="lbl_discount.Text = discount & \"%\"";
_lbl_discount.setText(BA.ObjectToCharSequence(BA.NumberToString(_discount)+"%"));
 //BA.debugLine="lbl_discount.Gravity = Bit.Or(Gravity.CENTER_VER";
_lbl_discount.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
 //BA.debugLine="lbl_discount.TextColor = Colors.White";
_lbl_discount.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 //BA.debugLine="lbl_discount.TextSize = 13";
_lbl_discount.setTextSize((float) (13));
 //BA.debugLine="lbl_discount.Typeface = settings.public_fontface";
_lbl_discount.setTypeface((android.graphics.Typeface)(mostCurrent._settings._public_fontface.getObject()));
 //BA.debugLine="lbl_discount.SingleLine = False";
_lbl_discount.setSingleLine(anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLine="lbl_discount.Height = 10%x";
_lbl_discount.setHeight(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),mostCurrent.activityBA));
 //BA.debugLine="lbl_discount.Width = 10%x";
_lbl_discount.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),mostCurrent.activityBA));
 //BA.debugLine="lbl_discount.Top = functions.get_bottom(lbl_divi";
_lbl_discount.setTop(mostCurrent._functions._get_bottom(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_lbl_divider.getObject()))))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
 //BA.debugLine="lbl_discount.Left = lbl_price.Left + lbl_price.W";
_lbl_discount.setLeft(_lbl_price.getLeft()+_lbl_price.getWidth());
 //BA.debugLine="lbl_discount.Color = Colors.Red";
_lbl_discount.setColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
 //BA.debugLine="lbl_discount.Ellipsize = \"START\"";
_lbl_discount.setEllipsize("START");
 //BA.debugLine="If discount = 0 Then";
if (_discount==0) { 
 //BA.debugLine="lbl_discount.Visible = False";
_lbl_discount.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
 //BA.debugLine="Dim btn_basket As Button";
_btn_basket = new anywheresoftware.b4a.objects.ButtonWrapper();
 //BA.debugLine="btn_basket.Initialize(\"btnBasket\")";
_btn_basket.Initialize(mostCurrent.activityBA,"btnBasket");
 //BA.debugLine="btn_basket.Text = \"\"";
_btn_basket.setText(BA.ObjectToCharSequence(""));
 //BA.debugLine="btn_basket.Typeface = settings.public_fontface";
_btn_basket.setTypeface((android.graphics.Typeface)(mostCurrent._settings._public_fontface.getObject()));
 //BA.debugLine="btn_basket.TextSize = 14";
_btn_basket.setTextSize((float) (14));
 //BA.debugLine="btn_basket.Width = 12%x";
_btn_basket.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (12),mostCurrent.activityBA));
 //BA.debugLine="btn_basket.Left = 50%x";
_btn_basket.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA));
 //BA.debugLine="btn_basket.Tag = m";
_btn_basket.setTag(_m.getObject());
 //BA.debugLine="btn_basket.Top = functions.get_bottom(lbl_divide";
_btn_basket.setTop(mostCurrent._functions._get_bottom(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_lbl_divider.getObject()))))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
 //BA.debugLine="btn_basket.Height = 12%x";
_btn_basket.setHeight(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (12),mostCurrent.activityBA));
 //BA.debugLine="btn_basket.SetBackgroundImageNew(LoadBitmapResiz";
_btn_basket.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"btn_basket.png",_btn_basket.getWidth(),_btn_basket.getHeight(),anywheresoftware.b4a.keywords.Common.False).getObject()));
 //BA.debugLine="Dim et_count As EditText";
_et_count = new anywheresoftware.b4a.objects.EditTextWrapper();
 //BA.debugLine="et_count.Initialize(\"et_count\")";
_et_count.Initialize(mostCurrent.activityBA,"et_count");
 //BA.debugLine="et_count.Width = 12%x";
_et_count.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (12),mostCurrent.activityBA));
 //BA.debugLine="et_count.Height = 12%x";
_et_count.setHeight(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (12),mostCurrent.activityBA));
 //BA.debugLine="et_count.Tag = m";
_et_count.setTag(_m.getObject());
 //BA.debugLine="et_count.TextColor = Colors.Black";
_et_count.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
 //BA.debugLine="et_count.Color = Colors.Transparent";
_et_count.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
 //BA.debugLine="et_count.Typeface = settings.public_fontface";
_et_count.setTypeface((android.graphics.Typeface)(mostCurrent._settings._public_fontface.getObject()));
 //BA.debugLine="et_count.TextSize = 14";
_et_count.setTextSize((float) (14));
 //BA.debugLine="et_count.Gravity = Gravity.CENTER";
_et_count.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
 //BA.debugLine="et_count.Enabled = False";
_et_count.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLine="Dim btn_decrease As Button";
_btn_decrease = new anywheresoftware.b4a.objects.ButtonWrapper();
 //BA.debugLine="btn_decrease.Initialize(\"btnDecrease\")";
_btn_decrease.Initialize(mostCurrent.activityBA,"btnDecrease");
 //BA.debugLine="btn_decrease.Color = Colors.RGB(60,60,60)";
_btn_decrease.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (60),(int) (60),(int) (60)));
 //BA.debugLine="btn_decrease.TextColor = Colors.White";
_btn_decrease.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 //BA.debugLine="btn_decrease.Width = 4%y";
_btn_decrease.setWidth(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (4),mostCurrent.activityBA));
 //BA.debugLine="btn_decrease.Height = 4%y";
_btn_decrease.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (4),mostCurrent.activityBA));
 //BA.debugLine="btn_decrease.Text = \"\"";
_btn_decrease.setText(BA.ObjectToCharSequence(""));
 //BA.debugLine="btn_decrease.Tag = et_count";
_btn_decrease.setTag(_et_count.getObject());
 //BA.debugLine="btn_decrease.SetBackgroundImageNew(LoadBitmapResi";
_btn_decrease.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),mostCurrent._settings._button_minus_src,_btn_decrease.getWidth(),_btn_decrease.getHeight(),anywheresoftware.b4a.keywords.Common.True).getObject()));
 //BA.debugLine="Dim btn_increase As Button";
_btn_increase = new anywheresoftware.b4a.objects.ButtonWrapper();
 //BA.debugLine="btn_increase.Initialize(\"btnIncrease\")";
_btn_increase.Initialize(mostCurrent.activityBA,"btnIncrease");
 //BA.debugLine="btn_increase.Color = Colors.RGB(60,60,60)";
_btn_increase.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (60),(int) (60),(int) (60)));
 //BA.debugLine="btn_increase.TextColor = Colors.White";
_btn_increase.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 //BA.debugLine="btn_increase.Width = 4%y";
_btn_increase.setWidth(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (4),mostCurrent.activityBA));
 //BA.debugLine="btn_increase.Height = 4%y";
_btn_increase.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (4),mostCurrent.activityBA));
 //BA.debugLine="btn_increase.Text = \"\"";
_btn_increase.setText(BA.ObjectToCharSequence(""));
 //BA.debugLine="btn_increase.Tag = et_count";
_btn_increase.setTag(_et_count.getObject());
 //BA.debugLine="btn_increase.SetBackgroundImageNew(LoadBitmapResi";
_btn_increase.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),mostCurrent._settings._button_plus_src,_btn_increase.getWidth(),_btn_increase.getHeight(),anywheresoftware.b4a.keywords.Common.True).getObject()));
 //BA.debugLine="Dim pnl_count As Panel";
_pnl_count = new anywheresoftware.b4a.objects.PanelWrapper();
 //BA.debugLine="pnl_count.Initialize(\"pnl_count\")";
_pnl_count.Initialize(mostCurrent.activityBA,"pnl_count");
 //BA.debugLine="pnl_count.Tag = \"pnl_count\"";
_pnl_count.setTag((Object)("pnl_count"));
 //BA.debugLine="pnl_count.Color = Colors.White";
_pnl_count.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 //BA.debugLine="pnl_count.Left = 41%x";
_pnl_count.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (41),mostCurrent.activityBA));
 //BA.debugLine="pnl_count.Width = 30%x";
_pnl_count.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),mostCurrent.activityBA));
 //BA.debugLine="pnl_count.Top = functions.get_bottom(lbl_divider";
_pnl_count.setTop(mostCurrent._functions._get_bottom(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_lbl_divider.getObject()))))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
 //BA.debugLine="pnl_count.Height = 12%x";
_pnl_count.setHeight(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (12),mostCurrent.activityBA));
 //BA.debugLine="pnl_count.Visible = False";
_pnl_count.setVisible(anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLine="pnl_count.AddView(et_count, 4%y, 0, et_count.Wid";
_pnl_count.AddView((android.view.View)(_et_count.getObject()),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (4),mostCurrent.activityBA),(int) (0),_et_count.getWidth(),_et_count.getHeight());
 //BA.debugLine="pnl_count.AddView(btn_decrease, 0, (pnl_count.He";
_pnl_count.AddView((android.view.View)(_btn_decrease.getObject()),(int) (0),(int) ((_pnl_count.getHeight()-_btn_decrease.getHeight())/(double)2),_btn_decrease.getWidth(),_btn_decrease.getHeight());
 //BA.debugLine="pnl_count.AddView(btn_increase, 11%x+4%y, (pnl_count.He";
_pnl_count.AddView((android.view.View)(_btn_increase.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (11),mostCurrent.activityBA)+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (4),mostCurrent.activityBA),(int) ((_pnl_count.getHeight()-_btn_increase.getHeight())/(double)2),_btn_increase.getWidth(),_btn_increase.getHeight());
 //BA.debugLine="Dim pnl_product As Panel";
_pnl_product = new anywheresoftware.b4a.objects.PanelWrapper();
 //BA.debugLine="pnl_product.Initialize(\"pnl_product\")";
_pnl_product.Initialize(mostCurrent.activityBA,"pnl_product");
 //BA.debugLine="pnl_product.Tag = m";
_pnl_product.setTag(_m.getObject());
 //BA.debugLine="pnl_product.Color = Colors.White";
_pnl_product.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 //BA.debugLine="pnl_product.Height = functions.get_bottom(btn_bas";
_pnl_product.setHeight(mostCurrent._functions._get_bottom(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_btn_basket.getObject()))))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)));
 //BA.debugLine="Dim img As ImageView";
_img = new anywheresoftware.b4a.objects.ImageViewWrapper();
 //BA.debugLine="img.Initialize(\"\")";
_img.Initialize(mostCurrent.activityBA,"");
 //BA.debugLine="img.Tag = m.Get(\"id\")";
_img.setTag(_m.Get((Object)("id")));
 //BA.debugLine="img.Top = 0";
_img.setTop(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
 //BA.debugLine="img.Height = pnl_product.Height";
_img.setHeight(_pnl_product.getHeight());
 //BA.debugLine="img.Left = 0";
_img.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
 //BA.debugLine="img.Width = 40%x";
_img.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (40),mostCurrent.activityBA));
 //BA.debugLine="Dim h As Int = img.Height/Density";
_h = (int) (_img.getHeight()/(double)anywheresoftware.b4a.keywords.Common.Density);
 //BA.debugLine="Dim url2 As String = settings.main_url&\"img.php?f";
_url2 = mostCurrent._settings._main_url+"img.php?file=lib/upload/products/pd"+BA.ObjectToString(_m.Get((Object)("id")))+"-gl1-ph1.pcms&h="+BA.NumberToString(_h);
 //BA.debugLine="img_links.Put(img,url2)";
mostCurrent._img_links.Put(_img.getObject(),(Object)(_url2));
 //BA.debugLine="pnl_product.AddView(img, img.Left, img.Top, img.";
_pnl_product.AddView((android.view.View)(_img.getObject()),_img.getLeft(),_img.getTop(),_img.getWidth(),_img.getHeight());
 //BA.debugLine="pnl_product.AddView(lbl_title, lbl_title.Left";
_pnl_product.AddView((android.view.View)(_lbl_title.getObject()),_lbl_title.getLeft(),_lbl_title.getTop(),_lbl_title.getWidth(),_lbl_title.getHeight());
 //BA.debugLine="pnl_product.AddView(lbl_summary, lbl_summary.Left";
_pnl_product.AddView((android.view.View)(_lbl_summary.getObject()),_lbl_summary.getLeft(),_lbl_summary.getTop(),_lbl_summary.getWidth(),_lbl_summary.getHeight());
 //BA.debugLine="pnl_product.AddView(lbl_divider, lbl_divider.Lef";
_pnl_product.AddView((android.view.View)(_lbl_divider.getObject()),_lbl_divider.getLeft(),_lbl_divider.getTop(),_lbl_divider.getWidth(),_lbl_divider.getHeight());
 //BA.debugLine="pnl_product.AddView(lbl_price, lbl_price.Left, l";
_pnl_product.AddView((android.view.View)(_lbl_price.getObject()),_lbl_price.getLeft(),_lbl_price.getTop(),_lbl_price.getWidth(),_lbl_price.getHeight());
 //BA.debugLine="pnl_product.AddView(lbl_discount, lbl_discount.L";
_pnl_product.AddView((android.view.View)(_lbl_discount.getObject()),_lbl_discount.getLeft(),_lbl_price.getTop()+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (0.5),mostCurrent.activityBA),_lbl_discount.getWidth(),_lbl_discount.getHeight());
 //BA.debugLine="pnl_product.AddView(btn_basket, btn_basket.Left,";
_pnl_product.AddView((android.view.View)(_btn_basket.getObject()),_btn_basket.getLeft(),_btn_basket.getTop(),_btn_basket.getWidth(),_btn_basket.getHeight());
 //BA.debugLine="pnl_product.AddView(pnl_count, pnl_count.Left, p";
_pnl_product.AddView((android.view.View)(_pnl_count.getObject()),_pnl_count.getLeft(),_pnl_count.getTop(),_pnl_count.getWidth(),_pnl_count.getHeight());
 //BA.debugLine="clv.Add(pnl_product, pnl_product.Height, m)";
_clv._add(_pnl_product,_pnl_product.getHeight(),(Object)(_m.getObject()));
 //BA.debugLine="clv.AsView.Tag = cg+1";
_clv._asview().setTag((Object)(_cg+1));
 }
};
 //BA.debugLine="Dim pnl_continue As Panel";
_pnl_continue = new anywheresoftware.b4a.objects.PanelWrapper();
 //BA.debugLine="pnl_continue.Initialize(\"pnl_continue\")";
_pnl_continue.Initialize(mostCurrent.activityBA,"pnl_continue");
 //BA.debugLine="pnl_continue.Tag = m";
_pnl_continue.setTag(_m.getObject());
 //BA.debugLine="pnl_continue.Color = Colors.White";
_pnl_continue.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 //BA.debugLine="pnl_continue.Height = 10%y";
_pnl_continue.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),mostCurrent.activityBA));
 //BA.debugLine="Dim continue_btn As Button";
_continue_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
 //BA.debugLine="continue_btn.Initialize(\"btn_continue\")";
_continue_btn.Initialize(mostCurrent.activityBA,"btn_continue");
 //BA.debugLine="continue_btn.Left = 0";
_continue_btn.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
 //BA.debugLine="continue_btn.Top = 0";
_continue_btn.setTop(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
 //BA.debugLine="continue_btn.Width = 100%x";
_continue_btn.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
 //BA.debugLine="continue_btn.Text = \"ادامه\"";
_continue_btn.setText(BA.ObjectToCharSequence("ادامه"));
 //BA.debugLine="continue_btn.Height = pnl_continue.Height";
_continue_btn.setHeight(_pnl_continue.getHeight());
 //BA.debugLine="continue_btn.Tag = category";
_continue_btn.setTag((Object)(_category));
 //BA.debugLine="continue_btn.TextColor = Colors.Black";
_continue_btn.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
 //BA.debugLine="continue_btn.Color = Colors.White";
_continue_btn.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 //BA.debugLine="pnl_continue.AddView(continue_btn, continue_btn.L";
_pnl_continue.AddView((android.view.View)(_continue_btn.getObject()),_continue_btn.getLeft(),_continue_btn.getTop(),_continue_btn.getWidth(),_continue_btn.getHeight());
 //BA.debugLine="clv.Add(pnl_continue, pnl_continue.Height, m)";
_clv._add(_pnl_continue,_pnl_continue.getHeight(),(Object)(_m.getObject()));
 //BA.debugLine="If jl.Size = 0 Then";
if (_jl.getSize()==0) { 
 //BA.debugLine="Dim lbl As Label";
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLine="lbl.Initialize(\"\")";
_lbl.Initialize(mostCurrent.activityBA,"");
 //BA.debugLine="lbl.Text = \"هیچ محصولی برای این دسته یافت نشد \"";
_lbl.setText(BA.ObjectToCharSequence("هیچ محصولی برای این دسته یافت نشد "));
 //BA.debugLine="lbl.Gravity = Gravity.CENTER";
_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
 //BA.debugLine="lbl.TextColor = settings.clv_textcolor";
_lbl.setTextColor(mostCurrent._settings._clv_textcolor);
 //BA.debugLine="lbl.TextSize = 16";
_lbl.setTextSize((float) (16));
 //BA.debugLine="lbl.Typeface = settings.public_fontface";
_lbl.setTypeface((android.graphics.Typeface)(mostCurrent._settings._public_fontface.getObject()));
 //BA.debugLine="lbl.Height = 7%y";
_lbl.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
 //BA.debugLine="lbl.Width = 100%x";
_lbl.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
 //BA.debugLine="lbl.Top = 0%y";
_lbl.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (0),mostCurrent.activityBA));
 //BA.debugLine="lbl.Left = 0%x";
_lbl.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (0),mostCurrent.activityBA));
 //BA.debugLine="Dim pnl As Panel";
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
 //BA.debugLine="pnl.Initialize(\"\")";
_pnl.Initialize(mostCurrent.activityBA,"");
 //BA.debugLine="pnl.Width = 100%x";
_pnl.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
 //BA.debugLine="pnl.Color = Colors.White";
_pnl.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 //BA.debugLine="pnl.Height = lbl.Height";
_pnl.setHeight(_lbl.getHeight());
 //BA.debugLine="pnl.AddView(lbl, lbl.Left, lbl.Top, lbl.Width, l";
_pnl.AddView((android.view.View)(_lbl.getObject()),_lbl.getLeft(),_lbl.getTop(),_lbl.getWidth(),_lbl.getHeight());
 //BA.debugLine="clv.Add(pnl,pnl.Height,\"\")";
_clv._add(_pnl,_pnl.getHeight(),(Object)(""));
 };
 //BA.debugLine="CallSubDelayed2(imagedownloader, \"Download\", img_links)";
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(mostCurrent._imagedownloader.getObject()),"Download",(Object)(mostCurrent._img_links));
 //BA.debugLine="End Sub";
return "";
}
/**
 * Reads the selected tab's category map by position, makes its id the cid and requests its
 * subcategories only while its list is empty, so returning to a filled tab sends no query; a tab
 * whose reply is still pending is empty too and is requested again. The id after the colon in the
 * job name brings the reply back to this tab even if another is selected meanwhile.
 */
public static String  _tabstrip_categories_pageselected(int _position) throws Exception{
anywheresoftware.b4a.objects.collections.Map _m = null;
// Subcategory query with cid in place of @parent.
String _q = "";
// List of the selected tab, looked up by the id just set.
customlistview _clv = null;
 //BA.debugLine="Sub tabstrip_categories_PageSelected(Position As I";
 //BA.debugLine="Dim m As Map";
_m = new anywheresoftware.b4a.objects.collections.Map();
 //BA.debugLine="m = pro_top_category_map.Get(Position)";
_m.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(mostCurrent._pro_top_category_map.Get((Object)(_position))));
 //BA.debugLine="cid =  m.Get(\"id\")";
_cid = BA.ObjectToString(_m.Get((Object)("id")));
 //BA.debugLine="Dim q As String = \"select * from `menu` where `co";
_q = "select * from `menu` where `content`='[#PRODUCT#]' and `parent`='@parent' and visible=1";
 //BA.debugLine="q = q.Replace(\"@parent\", cid)";
_q = _q.replace("@parent",_cid);
 //BA.debugLine="Log(cid)";
anywheresoftware.b4a.keywords.Common.Log(_cid);
 //BA.debugLine="Dim clv As customlistview = tab_strip_clvs.Get(ci";
_clv = (customlistview)(mostCurrent._tab_strip_clvs.Get((Object)(_cid)));
 //BA.debugLine="If clv.getSize = 0 Then";
if (_clv._getsize()==0) { 
 //BA.debugLine="functions.executeremotequery(q, \"get_pro_categor";
mostCurrent._functions._executeremotequery(mostCurrent.activityBA,_q,"get_pro_categories2:"+_cid,"read.php",product_category.getObject());
 };
 //BA.debugLine="End Sub";
return "";
}
/**
 * Builds the tab strip from the top-level categories. For each row it adds a page from
 * layout_pro_level2 titled with the caption, stores the row in pro_top_category_map under its
 * position, and creates a full-screen customlistview raising clv_pro_level2, tagged with the id,
 * stored in tab_strip_clvs under the id and added to pnl_container. Only the row at index 0 also
 * becomes cid and has its subcategories requested.
 */
public static String  _top_categories_received(String _content) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _jp = null;
anywheresoftware.b4a.objects.collections.List _jl = null;
// Row index, which is both the tab position and the key in pro_top_category_map.
int _q2_i = 0;
// Subcategory query template, rebuilt on each pass; only the first pass fills in @parent and sends
// it.
String _q2 = "";
// Top category row map, shared by the tab lookup and as the source of the list's tag and key.
anywheresoftware.b4a.objects.collections.Map _m = null;
// List for this tab; all lists go into the same container at 0,0 with full size.
customlistview _clv = null;
 //BA.debugLine="Sub top_categories_received(content As String)";
 //BA.debugLine="Dim jp As JSONParser";
_jp = new anywheresoftware.b4a.objects.collections.JSONParser();
 //BA.debugLine="jp.Initialize(content)";
_jp.Initialize(_content);
 //BA.debugLine="Dim jl As List";
_jl = new anywheresoftware.b4a.objects.collections.List();
 //BA.debugLine="jl = jp.NextArray";
_jl = _jp.NextArray();
 //BA.debugLine="If pro_top_category_map.IsInitialized =False Then";
if (mostCurrent._pro_top_category_map.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
 //BA.debugLine="pro_top_category_map.Initialize";
mostCurrent._pro_top_category_map.Initialize();
 };
 //BA.debugLine="pro_top_category_map.Clear";
mostCurrent._pro_top_category_map.Clear();
 //BA.debugLine="tab_strip_clvs.Initialize";
mostCurrent._tab_strip_clvs.Initialize();
 //BA.debugLine="For q2_i = 0 To jl.Size -1";
{
final int step3 = 1;
final int limit3 = (int) (_jl.getSize()-1);
// Keys run as Integer positions 0 to size minus 1, the same values PageSelected passes back.
for (_q2_i = (int) (0) ; (step3 > 0 && _q2_i <= limit3) || (step3 < 0 && _q2_i >= limit3); _q2_i = ((int)(0 + _q2_i + step3))) {
 //BA.debugLine="Dim q2 As String = \"select * from `menu` where `";
_q2 = "select * from `menu` where `content`='[#PRODUCT#]' and `parent`='@parent' and visible=1";
 //BA.debugLine="Dim m As Map";
_m = new anywheresoftware.b4a.objects.collections.Map();
 //BA.debugLine="m.Initialize";
_m.Initialize();
 //BA.debugLine="m = jl.Get(q2_i)";
_m.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_jl.Get(_q2_i)));
 //BA.debugLine="tabstrip_categories.LoadLayout(\"layout_pro_level";
mostCurrent._tabstrip_categories.LoadLayout("layout_pro_level2",BA.ObjectToCharSequence(_m.Get((Object)("caption"))));
 //BA.debugLine="pro_top_category_map.Put(q2_i, m)";
mostCurrent._pro_top_category_map.Put((Object)(_q2_i),(Object)(_m.getObject()));
 //BA.debugLine="Dim clv As customlistview";
_clv = new customlistview();
 //BA.debugLine="clv.Initialize(Null, \"clv_pro_level2\")";
_clv._initialize(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.Null,"clv_pro_level2");
 //BA.debugLine="clv.AsView.Tag = m.Get(\"id\") 'ignore";
_clv._asview().setTag(_m.Get((Object)("id")));
 //BA.debugLine="clv.AsView.Width = 100%x";
_clv._asview().setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
 //BA.debugLine="clv.AsView.Left = 0";
_clv._asview().setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
 //BA.debugLine="clv.AsView.Top = 0";
_clv._asview().setTop(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
 //BA.debugLine="clv.AsView.Height = 100%y";
_clv._asview().setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
 //BA.debugLine="tab_strip_clvs.Put(m.Get(\"id\"),clv)";
mostCurrent._tab_strip_clvs.Put(_m.Get((Object)("id")),(Object)(_clv));
 //BA.debugLine="pnl_container.AddView(clv.AsView,clv.AsView.Left";
mostCurrent._pnl_container.AddView((android.view.View)(_clv._asview().getObject()),_clv._asview().getLeft(),_clv._asview().getTop(),_clv._asview().getWidth(),_clv._asview().getHeight());
 //BA.debugLine="If q2_i = 0 Then";
if (_q2_i==0) { 
 //BA.debugLine="q2 = q2.Replace(\"@parent\", m.Get(\"id\"))";
_q2 = _q2.replace("@parent",BA.ObjectToString(_m.Get((Object)("id"))));
 //BA.debugLine="Log(q2)";
anywheresoftware.b4a.keywords.Common.Log(_q2);
 //BA.debugLine="cid =  m.Get(\"id\")";
_cid = BA.ObjectToString(_m.Get((Object)("id")));
 //BA.debugLine="functions.executeremotequery(q2, \"get_pro_catego";
mostCurrent._functions._executeremotequery(mostCurrent.activityBA,_q2,"get_pro_categories2:"+_cid,"read.php",product_category.getObject());
 };
 }
};
 //BA.debugLine="End Sub";
return "";
}
/**
 * Finishes creation once the layout has a size: builds activityBA and the activity wrapper, resets
 * view ids, runs process globals and Globals, raises Activity_Create with isFirst and then
 * Activity_Resume, and refreshes the options menu.
 */
private void afterFirstLayout() {
// A newer instance may have become current while this one waited for layout; then this one does
// nothing.
if (this != mostCurrent)
			return;
		
		activityBA = new BA(this, layout, processBA, "com.weldatia.app", "com.weldatia.app.product_category");
        // Process-wide weak link to this activity's context, cleared in onCreate and stored only
        // once the layout is ready.
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids restart from zero for each created activity.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode SHELL is raised only on the first creation and CREATE every time, and the
        // activity wrapper is then rebound.
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst)
			    processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "com.weldatia.app.product_category", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Both kinds of globals run before Activity_Create, so its fields start as new empty
        // objects.
        initializeProcessGlobals();
		initializeGlobals();
        
        BA.LogInfo("** Activity (product_category) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared after the first create, so later instances get FirstTime false.
		isFirst = false;
		// Checked again because Activity_Create runs app code that may change mostCurrent; then
		// resume is skipped here.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (product_category) Resume **");
        // Resume is raised directly here, because onResume posted nothing while activityBA was
        // still null.
        processBA.raiseEvent(null, "activity_resume");
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				// Refreshes the menu so onCreateOptionsMenu runs again with any items added during
				// Activity_Create; reflection errors are printed and ignored.
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Polls every 5 ms until the root layout has a nonzero width, then fixes its layout params to
	 * the measured size and runs afterFirstLayout on the current instance. It stops without action
	 * if creation already ran or no instance is current.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// Width 0 means the layout is not measured yet; the same runnable is reposted and
			// polling continues until it is.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Copies the measured height and width into the layout params, so later layouts keep
			// this size.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * The first instance in a process builds processBA, loads the sub table for this class and
	 * sets the device scale; a later instance finishes a paused earlier one instead. It then sets
	 * a no-title fullscreen window, becomes mostCurrent, sets a fresh BALayout as content and
	 * schedules WaitForLayout.
	 */
	@Override 
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.weldatia.app", "com.weldatia.app.product_category");
			processBA.loadHtSubs(this.getClass());
			BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
		}
		else if (previousOne != null) {
			Activity prev = previousOne.get();
			// Only a different instance that is still reachable is finished.
			if (prev != null && prev != this) {
				BA.LogInfo("Killing previous instance (product_category).");
				prev.finish();
			}
		}
        processBA.runHook("oncreate", this, null);
		// Window features must be requested before setContentView, which is why these two calls
		// come first.
		this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN, android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
		mostCurrent = this;
		// Cleared until afterFirstLayout stores the new context.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset so that WaitForLayout runs creation again for this instance, even if the static
		// flag was left true by an earlier one.
		afterFirstLayout = false;
	    WaitForLayout wfl = new WaitForLayout();
        // When startFromActivity returns true, WaitForLayout is posted here with a 5 ms delay;
        // otherwise it is left to the starter helper, which received it.
        if (ServiceHelper.StarterHelper.startFromActivity(processBA, wfl, false))
            BA.handler.postDelayed(wfl, 5);
    }
}
