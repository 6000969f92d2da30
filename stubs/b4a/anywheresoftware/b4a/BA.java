// Stand-in for the B4A runtime: the per-module context that raises events (subs named "_<event>") by name.
package anywheresoftware.b4a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Locale;

public class BA {
	public static final Handler handler = new Handler(Looper.getMainLooper());
	public static Context applicationContext;
	public static final Locale cul = Locale.US;
	private static final HashMap<String, HashMap<String, Method>> subsByModule = new HashMap<String, HashMap<String, Method>>();
	public static Object sender;
	public static Exception lastException;

	public final Context context;
	public final BALayout vg;
	public final BA processBA;
	public final Activity activity;
	public final String className;
	public SharedProcessBA sharedProcessBA;
	private boolean activityPaused = true;

	public static class SharedProcessBA {
		public WeakReference<BA> activityBA;
	}

	public BA(Context context, BALayout vg, BA processBA, String packageName, String className) {
		this.context = context;
		this.vg = vg;
		this.processBA = processBA;
		this.className = className;
		this.activity = context instanceof Activity ? (Activity) context : null;
		this.sharedProcessBA = processBA == null ? new SharedProcessBA() : processBA.sharedProcessBA;
		if (applicationContext == null || processBA == null)
			applicationContext = context.getApplicationContext();
	}

	/**
	 * The class argument is ignored in this stub, and subs() builds the table from className
	 * instead, unlike B4A, which reads the subs of the class it is given.
	 */
	public void loadHtSubs(Class<?> cls) {
		subs();
	}

	private HashMap<String, Method> subs() {
		HashMap<String, Method> m = subsByModule.get(className);
		if (m == null) {
			m = new HashMap<String, Method>();
			try {
				for (Method method : Class.forName(className).getMethods()) {
					if (method.getName().startsWith("_") && Modifier.isStatic(method.getModifiers()))
						m.put(method.getName().substring(1).toLowerCase(cul), method);
				}
			} catch (ClassNotFoundException e) {
				throw new RuntimeException(e);
			}
			subsByModule.put(className, m);
		}
		return m;
	}

	public boolean subExists(String sub) {
		return subs().containsKey(sub.toLowerCase(cul));
	}

	/** The activity this module draws on: its own, or the one the process module last created. */
	public Activity currentActivity() {
		if (activity != null)
			return activity;
		BA a = sharedProcessBA.activityBA == null ? null : sharedProcessBA.activityBA.get();
		return a == null ? null : a.activity;
	}

	public BA activityOrProcessBA() {
		BA a = sharedProcessBA.activityBA == null ? null : sharedProcessBA.activityBA.get();
		return a == null ? this : a;
	}

	public boolean runHook(String hook, Object target, Object[] args) {
		return false;
	}

	public static boolean isShellModeRuntimeCheck(BA ba) {
		return false;
	}

	public void setActivityPaused(boolean paused) {
		(processBA == null ? this : processBA).activityPaused = paused;
	}

	/** True while this module is an activity that is not in front: its view, timer and job events are dropped. */
	public boolean isActivityPaused() {
		try {
			if (!Activity.class.isAssignableFrom(Class.forName(className)))
				return false;
		} catch (ClassNotFoundException e) {
			return false;
		}
		return (processBA == null ? this : processBA).activityPaused;
	}

	public Object raiseEvent(Object sender, String event, Object... params) {
		if (isActivityPaused())
			return null;
		return raiseEvent2(sender, false, event, false, params);
	}

	public Object raiseEventFromUI(Object sender, String event, Object... params) {
		return raiseEvent(sender, event, params);
	}

	public Object raiseEventFromDifferentThread(final Object sender, Object container, int id, final String event,
			boolean convert, final Object[] params) {
		handler.post(new Runnable() {
			public void run() {
				raiseEvent(sender, event, params);
			}
		});
		return null;
	}

	/**
	 * This stub ignores allowDuringPause and throwErrorIfMissing: a sub that is not found gives
	 * null, and the pause check happens only in raiseEvent. In B4A, raiseEvent2 makes both checks
	 * itself and can throw for a sub that is not found.
	 */
	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissing,
			Object... params) {
		Method m = subs().get(event.toLowerCase(cul));
		if (m == null)
			return null;
		Object previous = BA.sender;
		BA.sender = sender;
		try {
			return m.invoke(null, params == null ? new Object[0] : params);
		} catch (InvocationTargetException e) {
			Throwable cause = e.getCause();
			if (cause instanceof RuntimeException)
				throw (RuntimeException) cause;
			throw new RuntimeException("Error in sub " + m.getName() + " of " + className, cause);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		} finally {
			BA.sender = previous;
		}
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public void setLastException(Exception e) {
		lastException = e;
	}

	public static void LogInfo(String text) {
		Log.i("B4A", text);
	}

	public static String NumberToString(int value) {
		return Integer.toString(value);
	}

	public static String NumberToString(long value) {
		return Long.toString(value);
	}

	public static String NumberToString(float value) {
		return NumberToString((double) value);
	}

	public static String NumberToString(double value) {
		if (value == Math.rint(value) && Math.abs(value) < 1e15)
			return Long.toString((long) value);
		return Double.toString(value);
	}

	public static String ObjectToString(Object o) {
		if (o instanceof Double || o instanceof Float)
			return NumberToString(((Number) o).doubleValue());
		return String.valueOf(o);
	}

	public static CharSequence ObjectToCharSequence(Object o) {
		if (o instanceof CharSequence)
			return (CharSequence) o;
		return ObjectToString(o);
	}

	public static double ObjectToNumber(Object o) {
		if (o instanceof Number)
			return ((Number) o).doubleValue();
		if (o instanceof Character)
			return (Character) o;
		if (o instanceof Boolean)
			throw new RuntimeException("Cannot parse a boolean as a number");
		return Double.parseDouble(String.valueOf(o).trim());
	}

	public static boolean ObjectToBoolean(Object o) {
		if (o instanceof Boolean)
			return (Boolean) o;
		return Boolean.parseBoolean(String.valueOf(o));
	}

	public static int switchObjectToInt(Object value, Object... cases) {
		for (int i = 0; i < cases.length; i++) {
			Object c = cases[i];
			if (value instanceof Number && c instanceof Number) {
				if (((Number) value).doubleValue() == ((Number) c).doubleValue())
					return i;
			} else if (c != null && c.equals(value)) {
				return i;
			}
		}
		return -1;
	}

	public static <T extends Enum<T>> T getEnumFromString(Class<T> enumClass, String name) {
		return Enum.valueOf(enumClass, name);
	}
}
