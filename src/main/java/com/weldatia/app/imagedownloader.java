/*
 * Loads bitmaps for image views over HTTP inside a background Android service, keeping a cache of
 * bitmaps per link. _download records each view against its link in _tasks. It uses a cached
 * bitmap at once, or starts one httpjob per link that is not already in flight, tracked in
 * _ongoingtasks. The job reply reaches _jobdone, which caches the bitmap and sets it on every view
 * waiting for that link. The three maps are created by _process_globals and initialized by
 * _service_create, so both must run before any download.
 */
package com.weldatia.app;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

public class imagedownloader extends Service {
	public static imagedownloader mostCurrent;
	public static BA processBA;

	public static Class<?> getObject() {
		return imagedownloader.class;
	}
	@Override
	public void onCreate() {
		super.onCreate();
		// The process BA is built only once, but the main module's process globals are set up on
		// every create, before service_create is raised.
		mostCurrent = this;
		if (processBA == null) {
			processBA = new BA(this, null, null, "com.weldatia.app", "com.weldatia.app.imagedownloader");
			processBA.loadHtSubs(this.getClass());
		}
		try {
			Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		BA.LogInfo("** Service (imagedownloader) Create **");
		processBA.raiseEvent(null, "service_create");
		ServiceHelper.onCreated(imagedownloader.class);
	}
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		BA.LogInfo("** Service (imagedownloader) Start **");
		anywheresoftware.b4a.objects.IntentWrapper iw = new anywheresoftware.b4a.objects.IntentWrapper();
		iw.setObject(intent);
		processBA.raiseEvent(null, "service_start", iw);
		// START_NOT_STICKY means Android does not recreate the service after killing it.
		return START_NOT_STICKY;
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		BA.LogInfo("** Service (imagedownloader) Destroy **");
		processBA.raiseEvent(null, "service_destroy");
		ServiceHelper.onDestroyed(imagedownloader.class);
		mostCurrent = null;
	}
	@Override
	public IBinder onBind(Intent intent) {
		// Binding is not supported, so null is returned.
		return null;
	}
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Maps a link to its downloaded bitmap. Entries stay for the life of the service, even after
 * _activityispaused.
 */
public static anywheresoftware.b4a.objects.collections.Map _cache = null;
/**
 * Maps an image view to the link it should show.
 */
public static anywheresoftware.b4a.objects.collections.Map _tasks = null;
/**
 * Links that have a job in flight. Only the key matters; the value is an empty string.
 */
public static anywheresoftware.b4a.objects.collections.Map _ongoingtasks = null;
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
public com.weldatia.app.invoice _invoice = null;
public com.weldatia.app.news_list _news_list = null;
public com.weldatia.app.user _user = null;
public com.weldatia.app.menuloader _menuloader = null;
public static String  _process_globals() throws Exception{
_cache = new anywheresoftware.b4a.objects.collections.Map();
_tasks = new anywheresoftware.b4a.objects.collections.Map();
_ongoingtasks = new anywheresoftware.b4a.objects.collections.Map();
return "";
}
/**
 * Initializes the maps created by _process_globals; onCreate raises this after setting up globals.
 */
public static String  _service_create() throws Exception{
_cache.Initialize();
_tasks.Initialize();
_ongoingtasks.Initialize();
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
return "";
}
/**
 * Takes a map of image view to link. Example: views A and B both map to link L, which is not
 * cached. A records L, starts one job named L and marks L as ongoing. B records L but sees it
 * ongoing, so no second job starts. _jobdone later sets the bitmap on both views.
 */
public static String  _download(anywheresoftware.b4a.objects.collections.Map _imageviewstolink) throws Exception{
int _i = 0;
String _link = "";
anywheresoftware.b4a.objects.ImageViewWrapper _iv = null;
anywheresoftware.b4a.samples.httputils2.httpjob _j = null;
_iv = new anywheresoftware.b4a.objects.ImageViewWrapper();
{
final int step3 = 1;
// An empty map gives a limit of -1, so the loop does not run.
final int limit3 = (int) (_imageviewstolink.getSize()-1);
for (_i = (int) (0) ; (step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3); _i = ((int)(0 + _i + step3)) ) {
// A single wrapper is reused and pointed at each view in turn.
_iv.setObject((android.widget.ImageView)(_imageviewstolink.GetKeyAt(_i)));
_link = BA.ObjectToString(_imageviewstolink.GetValueAt(_i));
// an image view already handed its bitmap, or waiting for it, is skipped
if (_tasks.ContainsKey((Object)(_iv.getObject()))) { 
if (true) continue;};
_tasks.Put((Object)(_iv.getObject()),(Object)(_link));
if (_cache.ContainsKey((Object)(_link))) { 
_iv.setBitmap((android.graphics.Bitmap)(_cache.Get((Object)(_link))));
 }else if(_ongoingtasks.ContainsKey((Object)(_link))==anywheresoftware.b4a.keywords.Common.False) { 
_ongoingtasks.Put((Object)(_link),(Object)(""));
_j = new anywheresoftware.b4a.samples.httputils2.httpjob();
// The job is named after the link and targets this service, which is how _jobdone matches the
// reply to the waiting views.
_j._initialize(processBA,_link,imagedownloader.getObject());
_j._download(_link);
 };
 }
};
return "";
}
public static String  _jobdone(anywheresoftware.b4a.samples.httputils2.httpjob _job) throws Exception{
android.graphics.Bitmap _bmp = null;
int _i = 0;
String _link = "";
anywheresoftware.b4a.objects.ImageViewWrapper _iv = null;
// The link is removed from _ongoingtasks on success or failure, so a later download for it can
// start a new job.
_ongoingtasks.Remove((Object)(_job._jobname));
if (_job._success) { 
_bmp = (android.graphics.Bitmap)(_job._getbitmap().getObject());
// Only a decoded bitmap is cached and applied; a failed job or a null bitmap leaves the waiting
// views unchanged.
if (_bmp!= null) { 
_cache.Put((Object)(_job._jobname),(Object)(_bmp));
_iv = new anywheresoftware.b4a.objects.ImageViewWrapper();
{
final int step9 = 1;
final int limit9 = (int) (_tasks.getSize()-1);
// Every view whose recorded link equals the job name gets the bitmap, including views that joined
// while the job was in flight.
for (_i = (int) (0) ; (step9 > 0 && _i <= limit9) || (step9 < 0 && _i >= limit9); _i = ((int)(0 + _i + step9)) ) {
_link = BA.ObjectToString(_tasks.GetValueAt(_i));
if ((_link).equals(_job._jobname)) { 
_iv.setObject((android.widget.ImageView)(_tasks.GetKeyAt(_i)));
_iv.setBitmap(_bmp);
 };
 }
};
 };
 };
// The job is released in every case.
_job._release();
return "";
}
/**
 * Clearing only _tasks keeps _cache, so views registered again later get their cached bitmaps at
 * once. Jobs still in flight finish without setting any view.
 */
public static String  _activityispaused() throws Exception{
// late replies must not touch the views of a finished screen
_tasks.Clear();
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
}
