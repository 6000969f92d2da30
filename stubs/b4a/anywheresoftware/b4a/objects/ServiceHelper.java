// Stand-in for the B4A runtime: tracks which service modules are created and runs what waits for them.
package anywheresoftware.b4a.objects;

import android.content.Intent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import anywheresoftware.b4a.BA;

public class ServiceHelper {
	private static final HashSet<Class<?>> created = new HashSet<Class<?>>();
	private static final HashMap<Class<?>, ArrayList<Runnable>> waiting = new HashMap<Class<?>, ArrayList<Runnable>>();

	public static boolean isCreated(Class<?> service) {
		return created.contains(service);
	}

	/** Records the service as awaited unless it runs or is awaited already, and asks Android to start it. */
	public static void start(Class<?> service) {
		if (!created.contains(service) && !waiting.containsKey(service))
			waiting.put(service, new ArrayList<Runnable>());
		BA.applicationContext.startService(new Intent(BA.applicationContext, service));
	}

	/** Runs r on the main thread once the service has run its Service_Create, starting it when needed. */
	public static void whenCreated(Class<?> service, Runnable r) {
		if (created.contains(service)) {
			BA.handler.post(r);
			return;
		}
		ArrayList<Runnable> list = waiting.get(service);
		if (list == null) {
			list = new ArrayList<Runnable>();
			waiting.put(service, list);
			BA.applicationContext.startService(new Intent(BA.applicationContext, service));
		}
		list.add(r);
	}

	/** Called by a service at the end of its onCreate. */
	public static void onCreated(Class<?> service) {
		created.add(service);
		ArrayList<Runnable> list = waiting.remove(service);
		if (list != null)
			for (Runnable r : list)
				BA.handler.post(r);
	}

	public static void onDestroyed(Class<?> service) {
		created.remove(service);
	}

	public static class StarterHelper {
		/** True when the activity may go on at once; otherwise it goes on once the starter service is created. */
		public static boolean startFromActivity(BA processBA, Runnable waitForLayout, boolean always) {
			Class<?> starter;
			try {
				starter = Class.forName(BA.applicationContext.getPackageName() + ".starter");
			} catch (ClassNotFoundException e) {
				return true;
			}
			if (created.contains(starter))
				return true;
			whenCreated(starter, waitForLayout);
			return false;
		}
	}
}
