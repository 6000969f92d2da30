/*
 * Background service that prepares process-wide storage when the app process starts: it opens the
 * local SQLite database, makes sure the cache and member tables exist and seeds a single member
 * row. Android calls onCreate, onStartCommand and onDestroy, and each one forwards to the B4A BA
 * object as a service_create, service_start or service_destroy event, which reaches the matching
 * static _service_ method. The static _sql and _str_func objects are shared with every other
 * screen, and the tests read the member row through _sql.
 */
package com.weldatia.app;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

public class starter extends Service {
	public static starter mostCurrent;
	/**
	 * Created once per process and kept across service instances; every event this service raises
	 * goes through it.
	 */
	public static BA processBA;

	public static Class<?> getObject() {
		return starter.class;
	}
	@Override
	public void onCreate() {
		super.onCreate();
		mostCurrent = this;
		if (processBA == null) {
			processBA = new BA(this, null, null, "com.weldatia.app", "com.weldatia.app.starter");
			processBA.loadHtSubs(this.getClass());
		}
		try {
			// Runs main's initializeProcessGlobals by reflection; any failure is rethrown
			// unchecked, so the service fails to start rather than running without globals.
			Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		BA.LogInfo("** Service (starter) Create **");
		// _sql is only constructed in _process_globals, so that must have run before this event
		// reaches _service_create.
		processBA.raiseEvent(null, "service_create");
		ServiceHelper.onCreated(starter.class);
	}
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		BA.LogInfo("** Service (starter) Start **");
		anywheresoftware.b4a.objects.IntentWrapper iw = new anywheresoftware.b4a.objects.IntentWrapper();
		iw.setObject(intent);
		processBA.raiseEvent(null, "service_start", iw);
		// START_NOT_STICKY tells Android not to restart the service after killing it unless new
		// start requests arrive.
		return START_NOT_STICKY;
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		BA.LogInfo("** Service (starter) Destroy **");
		processBA.raiseEvent(null, "service_destroy");
		ServiceHelper.onDestroyed(starter.class);
		mostCurrent = null;
	}
	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means clients cannot bind to this service.
		return null;
	}
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Opened in _service_create and shared process-wide; other code and the tests query the member
 * table through it.
 */
public static anywheresoftware.b4a.sql.SQL _sql = null;
public static com.weldatia.app.stringfunctions _str_func = null;
public static anywheresoftware.b4a.objects.StringUtils _str_utils = null;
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
 * Only constructs the shared objects; the database is not opened until _service_create.
 */
public static String  _process_globals() throws Exception{
_sql = new anywheresoftware.b4a.sql.SQL();
_str_func = new com.weldatia.app.stringfunctions();
_str_utils = new anywheresoftware.b4a.objects.StringUtils();
return "";
}
public static String  _service_create() throws Exception{
// Opens or creates local.db in internal storage; the last argument asks for the file to be created
// if it is missing.
_sql.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"local.db",anywheresoftware.b4a.keywords.Common.True);
// The cache table keeps at most one result per job_name, since that column is the primary key.
_sql.ExecNonQuery("CREATE TABLE IF NOT EXISTS `cache` (`job_name` TEXT PRIMARY KEY, `job_result` TEXT)");
_sql.ExecNonQuery("CREATE TABLE IF NOT EXISTS `member` (`logged_in` INTEGER NOT NULL DEFAULT 0, `mobile` TEXT DEFAULT '', `readed_messages` TEXT DEFAULT '')");
// The member table is kept to exactly one row: it is seeded with logged_in 0 and empty text only
// when empty, so later starts keep the stored login. count(*) comes back as text, hence the
// comparison with "0".
if ((_sql.ExecQuerySingleResult("select count(*) from `member`")).equals("0")) { 
_sql.ExecNonQuery2("insert into `member`(`logged_in`,`mobile`,`readed_messages`) values(?,?,?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{BA.NumberToString(0),"",""}));
 };
// str_func keeps processBA for later use, so this must run after processBA was created in
// onCreate.
_str_func._initialize(processBA);
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
}
