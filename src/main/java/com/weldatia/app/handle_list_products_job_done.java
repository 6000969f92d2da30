/*
 * Android service that passes finished HTTP jobs to the list_products activity. onCreate builds
 * the shared processBA once per process, runs main's process-global initializer, and then raises
 * service_create. onStartCommand wraps the intent and raises service_start, and onDestroy raises
 * service_destroy and clears mostCurrent. The event subs here are empty. The only real work is in
 * _jobdone, which forwards a job to list_products while that activity is running and releases the
 * job otherwise.
 */
package com.weldatia.app;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

public class handle_list_products_job_done extends Service {
	public static handle_list_products_job_done mostCurrent;
	/**
	 * Static, so every instance of this service in the process shares it. It is created only on
	 * the first onCreate, and a recreated service reuses it.
	 */
	public static BA processBA;

	/**
	 * Returns the class itself, which other modules use as the target when they start this service
	 * or call its subs.
	 */
	public static Class<?> getObject() {
		return handle_list_products_job_done.class;
	}
	@Override
	public void onCreate() {
		super.onCreate();
		mostCurrent = this;
		// The null check makes the BA and its sub table load only once per process.
		if (processBA == null) {
			processBA = new BA(this, null, null, "com.weldatia.app", "com.weldatia.app.handle_list_products_job_done");
			processBA.loadHtSubs(this.getClass());
		}
		try {
			// Runs main's initializeProcessGlobals by reflection. Any failure, such as a missing
			// class or method or an exception inside it, is rethrown as a RuntimeException, so
			// creation stops before service_create is raised.
			Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		BA.LogInfo("** Service (handle_list_products_job_done) Create **");
		processBA.raiseEvent(null, "service_create");
		ServiceHelper.onCreated(handle_list_products_job_done.class);
	}
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		BA.LogInfo("** Service (handle_list_products_job_done) Start **");
		// The start event receives the intent inside an IntentWrapper rather than the raw Intent.
		anywheresoftware.b4a.objects.IntentWrapper iw = new anywheresoftware.b4a.objects.IntentWrapper();
		iw.setObject(intent);
		processBA.raiseEvent(null, "service_start", iw);
		// START_NOT_STICKY: if the system kills the service, it is not recreated unless a new
		// start request arrives.
		return START_NOT_STICKY;
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		BA.LogInfo("** Service (handle_list_products_job_done) Destroy **");
		processBA.raiseEvent(null, "service_destroy");
		ServiceHelper.onDestroyed(handle_list_products_job_done.class);
		// Cleared so that code checking mostCurrent sees no live instance after destroy.
		mostCurrent = null;
	}
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
/**
 * References to the other modules, all null here. In this file, only _list_products is read,
 * through mostCurrent.
 */
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.samples.httputils2.httputils2service _httputils2service = null;
public com.weldatia.app.main _main = null;
public com.weldatia.app.functions _functions = null;
public com.weldatia.app.settings _settings = null;
public com.weldatia.app.list_products _list_products = null;
public com.weldatia.app.html_doc _html_doc = null;
public com.weldatia.app.app_upgrade _app_upgrade = null;
public com.weldatia.app.product_category _product_category = null;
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
public static String  _process_globals() throws Exception{
return "";
}
public static String  _service_create() throws Exception{
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
return "";
}
/**
 * Receives a completed job. The IsPaused check on list_products decides whether anyone is there to
 * consume the result.
 */
public static String  _jobdone(anywheresoftware.b4a.samples.httputils2.httpjob _job) throws Exception{
// hand the job on to list_products, which reads and releases it
if (anywheresoftware.b4a.keywords.Common.IsPaused(processBA,(Object)(mostCurrent._list_products.getObject()))==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.CallSubNew2(processBA,(Object)(mostCurrent._list_products.getObject()),"JobDone",(Object)(_job));
 }else {
// Nothing will read the job when list_products is paused, so it is released here to free what it
// holds.
_job._release();
 };
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
}
