/*
 * Plays the Android system under Robolectric so tests can walk through the app's screens.
 * newProcess resets the static state the app's modules keep. startApp launches the launcher
 * activity and points the server settings at the local shop. Every action (click, key, idle) ends
 * in settle, which keeps running the main looper and handing queued activity and service starts to
 * Robolectric controllers until several rounds in a row find nothing to do. Lookups search the
 * current activity's visible view tree by event-name tag or by text.
 */
package com.weldatia.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.samples.httputils2.httputils2service;
import shop.ShopServer;

/** Plays Android's part under Robolectric: starts the activities and services the app asks for, runs the main
 * looper and waits for HTTP jobs. */
public class AppDriver {
	public final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Intents for activities outside the app's package, recorded instead of launched.
	 */
	public final List<Intent> browsed = new ArrayList<Intent>();
	private final List<ActivityController<? extends Activity>> activities = new ArrayList<ActivityController<? extends Activity>>();
	/**
	 * Controllers already paused and stopped because a later screen was launched over them; settle
	 * uses this set so it does not pause them twice on teardown.
	 */
	private final java.util.Set<ActivityController<? extends Activity>> paused = new java.util.HashSet<ActivityController<? extends Activity>>();
	private final Map<Class<?>, ServiceController<? extends Service>> services = new HashMap<Class<?>, ServiceController<? extends Service>>();
	/**
	 * The activity most recently launched; clicks, keys and lookups act on it.
	 */
	public Activity current;

	/** Forgets the app's and the runtime's process state, as a new process would. */
	public static void newProcess() throws Exception {
		// Each module keeps its state in static fields that outlive a test in the same JVM, so
		// they are reset to the values of a process that has not yet run.
		for (String m : new String[] {"main", "starter", "handle_list_products_job_done", "imagedownloader",
				"list_products", "html_doc", "app_upgrade", "product_category", "forms", "contact_info", "dashboard",
				"activity_search", "inbox", "login", "pro_detail", "iconnection_error", "article_list", "basket",
				"context_menu", "epayment", "form", "galleries", "pay_invoice", "profile", "register", "reminder",
				"submenu", "transport", "invoice", "news_list"}) {
			Class<?> c = Class.forName("com.weldatia.app." + m);
			set(c, "processBA", null);
			set(c, "mostCurrent", null);
			set(c, "previousOne", null);
			set(c, "isFirst", true);
			set(c, "afterFirstLayout", false);
			set(c, "processGlobalsRun", false);
		}
		((java.util.Set<?>) field(anywheresoftware.b4a.objects.ServiceHelper.class, "created").get(null)).clear();
		((java.util.Map<?, ?>) field(anywheresoftware.b4a.objects.ServiceHelper.class, "waiting").get(null)).clear();
		set(httputils2service.class, "running", 0);
		// Together with the service bookkeeping and job count cleared above, the application
		// context reference is dropped as well.
		anywheresoftware.b4a.BA.applicationContext = null;
	}

	private static Field field(Class<?> c, String name) throws NoSuchFieldException {
		Field f = c.getDeclaredField(name);
		f.setAccessible(true);
		return f;
	}

	/**
	 * Writes only static fields and skips any name the class lacks, so one list of names fits
	 * every module.
	 */
	private static void set(Class<?> c, String name, Object value) throws IllegalAccessException {
		try {
			Field f = field(c, name);
			if (Modifier.isStatic(f.getModifiers()))
				f.set(null, value);
		} catch (NoSuchFieldException e) {
			// not every module has every field
		}
	}

	/** Starts the app from its launcher activity, its server settings pointed at the shop stand-in, and runs until
	 * it is quiet. */
	public main startApp(ShopServer shop) {
		// The order matters: the launcher activity comes up first, then process globals are
		// initialised, then the server settings are repointed, and only then does settle run the
		// queued work. Returns null if settling left another activity in front.
		launchNow(new Intent(app, main.class));
		main.initializeProcessGlobals();
		pointAt(shop);
		settle();
		return current instanceof main ? (main) current : null;
	}

	/** Runs the main looper, starting what the app asked for and waiting for HTTP jobs, until nothing is left. */
	public void settle() {
		// Each round idles the looper for 10 ms, tears down finishing activities, starts at most
		// one queued service and one queued activity, and waits on pending HTTP jobs; any of these
		// makes the round busy. The loop stops after four quiet rounds in a row, or after 3000
		// rounds, which is at most about 30 s of looper time.
		int quiet = 0;
		for (int round = 0; round < 3000 && quiet < 4; round++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			boolean busy = false;
			// Iterates over a copy because finished controllers are removed from the list inside
			// the loop.
			for (ActivityController<? extends Activity> c : new ArrayList<ActivityController<? extends Activity>>(activities)) {
				if (c.get().isFinishing()) {
					// A controller already paused when something was launched over it goes
					// straight to destroy; otherwise it is paused and stopped first.
					if (!paused.remove(c))
						c.pause().stop();
					c.destroy();
					activities.remove(c);
					busy = true;
				}
			}
			Intent svc = shadowOf(app).getNextStartedService();
			if (svc != null) {
				startService(svc);
				busy = true;
			}
			Intent act = shadowOf(app).getNextStartedActivity();
			if (act != null) {
				busy = true;
				// Only intents naming a component of this package become activities; every other
				// intent is kept in browsed.
				if (act.getComponent() != null && act.getComponent().getPackageName().equals(app.getPackageName()))
					launchNow(act);
				else
					browsed.add(act);
			}
			// While jobs are pending, the thread sleeps 5 ms so their replies have time to arrive,
			// and the round counts as busy.
			if (httputils2service.pendingJobs() > 0) {
				busy = true;
				try {
					Thread.sleep(5);
				} catch (InterruptedException e) {
					throw new RuntimeException(e);
				}
			}
			quiet = busy ? 0 : quiet + 1;
		}
	}

	private void launchNow(Intent intent) {
		try {
			@SuppressWarnings("unchecked")
			Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
			// the screen in front pauses (and stops) before the next one is created
			for (ActivityController<? extends Activity> c : activities)
				if (!paused.contains(c)) {
					c.pause().stop();
					paused.add(c);
				}
			// setup() takes the new activity through create, start and resume, and the new
			// activity becomes current.
			ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
			activities.add(c);
			current = c.get();
		} catch (ClassNotFoundException e) {
			throw new RuntimeException(e);
		}
	}

	private void startService(Intent intent) {
		try {
			@SuppressWarnings("unchecked")
			Class<? extends Service> cls = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
			// One controller is kept per service class, so a second start sends another start
			// command to the same service; a controller whose service is gone is rebuilt.
			ServiceController<? extends Service> c = services.get(cls);
			if (c == null || c.get() == null) {
				c = Robolectric.buildService(cls, intent).create();
				services.put(cls, c);
			}
			c.startCommand(0, 1);
		} catch (ClassNotFoundException e) {
			throw new RuntimeException(e);
		}
	}

	public int openActivities() {
		return activities.size();
	}

	/** Lets time pass on the main looper (timers), then settles. */
	public void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
		settle();
	}

	public void key(int keyCode) {
		// The key goes straight to the current activity as a down event followed by an up event.
		current.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		current.onKeyUp(keyCode, new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		settle();
	}

	public void back() {
		key(KeyEvent.KEYCODE_BACK);
	}

	/** Clicks a view and settles. */
	public void click(View v) {
		// performClick returns false when nothing handles the click, and that is reported as an
		// error rather than ignored.
		if (!v.performClick())
			throw new AssertionError("Nothing handles a click on " + describe(v));
		settle();
	}

	public void click(String eventNameOrText) {
		click(find(eventNameOrText));
	}

	/** The shown views of the current screen, in drawing order. */
	public List<View> views() {
		List<View> out = new ArrayList<View>();
		collect(current.getWindow().getDecorView(), out);
		return out;
	}

	private static void collect(View v, List<View> out) {
		// A view that is not visible hides its whole subtree, so lookups never match anything
		// inside a hidden panel.
		if (v.getVisibility() != View.VISIBLE)
			return;
		out.add(v);
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				collect(((ViewGroup) v).getChildAt(i), out);
	}

	public static String eventName(View v) {
		// Views with no event-name tag give an empty name, which matches no lookup.
		Object e = v.getTag(ViewWrapper.EVENT_NAME_TAG);
		return e == null ? "" : e.toString();
	}

	/** The first shown view whose event name (case aside) or text is the given one. */
	public View find(String eventNameOrText) {
		// The event name is compared ignoring case and the text is compared exactly; the first
		// match in drawing order wins, and a miss fails with a dump of the screen.
		for (View v : views())
			if (eventName(v).equalsIgnoreCase(eventNameOrText)
					|| (v instanceof TextView && ((TextView) v).getText().toString().equals(eventNameOrText)))
				return v;
		throw new AssertionError("No view '" + eventNameOrText + "' on " + current.getClass().getSimpleName() + ":\n" + screen());
	}

	public List<View> findAll(String eventName) {
		List<View> out = new ArrayList<View>();
		for (View v : views())
			if (eventName(v).equalsIgnoreCase(eventName))
				out.add(v);
		return out;
	}

	/** Every text shown on the current screen, one per line. */
	public String texts() {
		StringBuilder sb = new StringBuilder();
		for (View v : views())
			if (v instanceof TextView && ((TextView) v).getText().length() > 0)
				sb.append(((TextView) v).getText()).append('\n');
		return sb.toString();
	}

	public static String describe(View v) {
		String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
		return v.getClass().getSimpleName() + " " + eventName(v) + text;
	}

	/** The current screen, a line per shown view: type, event name and text. */
	public String screen() {
		StringBuilder sb = new StringBuilder(current.getClass().getSimpleName()).append('\n');
		for (View v : views())
			if (!eventName(v).isEmpty() || (v instanceof TextView && ((TextView) v).getText().length() > 0))
				sb.append("  ").append(describe(v)).append('\n');
		return sb.toString();
	}

	public static String dialogMessage() {
		// Gives the message of the most recent alert dialog, or null if none was shown.
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		return d == null ? null : shadowOf(d).getMessage().toString();
	}

	public static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** Points the app's server settings at the shop stand-in. */
	public static void pointAt(ShopServer shop) {
		// Both API addresses are the base address with lib/api/ appended, and the manufacturer
		// addresses point at the same server.
		settings._host = "127.0.0.1";
		settings._main_url = shop.baseUrl();
		settings._api_url = shop.baseUrl() + "lib/api/";
		settings._manufacturer_main_url = shop.baseUrl();
		settings._manufacturer_api_url = shop.baseUrl() + "lib/api/";
	}
}
