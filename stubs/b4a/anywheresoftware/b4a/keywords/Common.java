// Stand-in for the B4A runtime: the keywords (Common.X) that generated code calls.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.Service;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.Toast;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Random;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;

public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	public static final Object Null = null;
	public static float Density = Resources.getSystem().getDisplayMetrics().density;
	public static Bit Bit;
	public static KeyCodes KeyCodes;
	public static TypefaceWrapper Typeface;
	public static anywheresoftware.b4a.objects.streams.File File;
	private static final Random random = new Random();
	private static ProgressDialog progressDialog;

	public static class Colors {
		public static final int Black = 0xFF000000, White = 0xFFFFFFFF, Gray = 0xFF888888, LightGray = 0xFFCCCCCC,
				DarkGray = 0xFF444444, Red = 0xFFFF0000, Green = 0xFF00FF00, Blue = 0xFF0000FF, Transparent = 0;

		public static int ARGB(int alpha, int r, int g, int b) {
			return (alpha << 24) | (r << 16) | (g << 8) | b;
		}

		public static int RGB(int r, int g, int b) {
			return ARGB(255, r, g, b);
		}
	}

	public static class Gravity {
		public static final int TOP = android.view.Gravity.TOP, BOTTOM = android.view.Gravity.BOTTOM,
				LEFT = android.view.Gravity.LEFT, RIGHT = android.view.Gravity.RIGHT,
				CENTER = android.view.Gravity.CENTER, CENTER_HORIZONTAL = android.view.Gravity.CENTER_HORIZONTAL,
				CENTER_VERTICAL = android.view.Gravity.CENTER_VERTICAL;
	}

	public static class DateTime {
		private static String dateFormat = "MM/dd/yyyy";

		public static long getNow() {
			return System.currentTimeMillis();
		}

		public static void setDateFormat(String format) {
			dateFormat = format;
		}

		public static String Date(long ticks) {
			return new SimpleDateFormat(dateFormat, BA.cul).format(new Date(ticks));
		}
	}

	public static class Application {
		public static String getVersionName() throws android.content.pm.PackageManager.NameNotFoundException {
			return BA.applicationContext.getPackageManager().getPackageInfo(BA.applicationContext.getPackageName(), 0).versionName;
		}
	}

	public static class Regex {
		public static String[] Split(String pattern, String text) {
			return text.split(pattern);
		}
	}

	public static void Log(String text) {
		Log.i("B4A", text);
	}

	public static boolean Not(boolean value) {
		return !value;
	}

	public static int Rnd(int min, int max) {
		return min + random.nextInt(max - min);
	}

	public static Object LastException(BA ba) {
		return BA.lastException;
	}

	public static Object Sender(BA ba) {
		return BA.sender;
	}

	public static String NumberFormat(double number, int minimumIntegers, int maximumFractions) {
		java.text.NumberFormat nf = java.text.NumberFormat.getInstance(BA.cul);
		nf.setMinimumIntegerDigits(minimumIntegers);
		nf.setMaximumFractionDigits(maximumFractions);
		nf.setGroupingUsed(true);
		return nf.format(number);
	}

	public static List ArrayToList(Object[] array) {
		List l = new List();
		l.setObject(new java.util.ArrayList<Object>(Arrays.asList(array)));
		return l;
	}

	public static int DipToCurrent(int dip) {
		return (int) (dip * Density);
	}

	private static android.view.View screen(BA ba) {
		BA a = ba.vg != null ? ba : ba.activityOrProcessBA();
		return a.vg;
	}

	public static int PerXToCurrent(float percent, BA ba) {
		android.view.View v = screen(ba);
		int w = v != null ? v.getWidth() : ba.context.getResources().getDisplayMetrics().widthPixels;
		return (int) (percent / 100 * w);
	}

	public static int PerYToCurrent(float percent, BA ba) {
		android.view.View v = screen(ba);
		int h = v != null ? v.getHeight() : ba.context.getResources().getDisplayMetrics().heightPixels;
		return (int) (percent / 100 * h);
	}

	private static Bitmap decode(String dir, String fileName, BitmapFactory.Options o) throws java.io.IOException {
		InputStream in = anywheresoftware.b4a.objects.streams.File.OpenInput(dir, fileName);
		try {
			Bitmap b = BitmapFactory.decodeStream(in, null, o);
			if (b == null && (o == null || !o.inJustDecodeBounds))
				throw new java.io.IOException("Cannot decode " + fileName);
			return b;
		} finally {
			in.close();
		}
	}

	public static CanvasWrapper.BitmapWrapper LoadBitmapResize(String dir, String fileName, int width, int height,
			boolean keepAspectRatio) throws java.io.IOException {
		Bitmap src = decode(dir, fileName, null);
		width = Math.max(1, width);
		height = Math.max(1, height);
		if (keepAspectRatio) {
			float r = Math.min(width / (float) src.getWidth(), height / (float) src.getHeight());
			width = Math.max(1, Math.round(src.getWidth() * r));
			height = Math.max(1, Math.round(src.getHeight() * r));
		}
		CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
		b.setObject(Bitmap.createScaledBitmap(src, width, height, true));
		return b;
	}

	public static CanvasWrapper.BitmapWrapper LoadBitmapSample(String dir, String fileName, int maxWidth, int maxHeight)
			throws java.io.IOException {
		BitmapFactory.Options o = new BitmapFactory.Options();
		o.inJustDecodeBounds = true;
		decode(dir, fileName, o);
		int sample = 1;
		while (o.outWidth / (sample * 2) >= maxWidth && o.outHeight / (sample * 2) >= maxHeight)
			sample *= 2;
		BitmapFactory.Options s = new BitmapFactory.Options();
		s.inSampleSize = sample;
		CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
		b.setObject(decode(dir, fileName, s));
		return b;
	}

	/**
	 * In this stub the call returns as soon as the dialog is shown, and with no activity it shows
	 * nothing. B4A's Msgbox is modal and returns only after the user closes it.
	 */
	public static void Msgbox(CharSequence message, CharSequence title, BA ba) {
		Activity a = ba.currentActivity();
		if (a == null)
			return;
		AlertDialog d = new AlertDialog.Builder(a).setTitle(title).setMessage(message).setPositiveButton("OK", null)
				.create();
		d.show();
		anywheresoftware.b4a.Msgbox.visible = d;
	}

	public static void ToastMessageShow(CharSequence message, boolean longDuration) {
		Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	public static void ProgressDialogShow(BA ba, CharSequence text) {
		ProgressDialogShow2(ba, text, true);
	}

	public static void ProgressDialogShow2(BA ba, CharSequence text, boolean cancelable) {
		ProgressDialogHide();
		Activity a = ba.currentActivity();
		if (a == null || a.isFinishing())
			return;
		progressDialog = new ProgressDialog(a);
		progressDialog.setMessage(text);
		progressDialog.setIndeterminate(true);
		progressDialog.setCancelable(cancelable);
		progressDialog.show();
	}

	public static void ProgressDialogHide() {
		if (progressDialog != null && progressDialog.isShowing())
			progressDialog.dismiss();
		progressDialog = null;
	}

	private static Class<?> moduleClass(Object component) throws ClassNotFoundException {
		if (component instanceof Class)
			return (Class<?>) component;
		if (component instanceof String)
			return Class.forName(BA.applicationContext.getPackageName() + "." + ((String) component).toLowerCase(BA.cul));
		return component.getClass();
	}

	public static void StartActivity(BA ba, Object activity) throws ClassNotFoundException {
		Intent i = activity instanceof Intent ? (Intent) activity
				: new Intent(BA.applicationContext, moduleClass(activity));
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		BA.applicationContext.startActivity(i);
	}

	/** Ends the app as its process ending would: every activity of the package, in front or paused, finishes. */
	public static void ExitApplication() {
		// Unlike B4A, whose ExitApplication ends the process, this stub only finishes the
		// activities held in each module's mostCurrent and previousOne, so services and static
		// fields keep their state.
		try {
			String pkg = BA.applicationContext.getPackageName();
			for (android.content.pm.ActivityInfo a : BA.applicationContext.getPackageManager().getPackageInfo(pkg,
					android.content.pm.PackageManager.GET_ACTIVITIES).activities) {
				Class<?> module = Class.forName(a.name);
				WeakReference<?> paused = (WeakReference<?>) module.getField("previousOne").get(null);
				for (Object running : new Object[] { module.getField("mostCurrent").get(null), paused == null ? null : paused.get() })
					if (running != null)
						((Activity) running).finish();
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static void StartService(BA ba, Object service) throws ClassNotFoundException {
		final Class<?> cls = moduleClass(service);
		if (ServiceHelper.isCreated(cls)) {
			BA.handler.post(new Runnable() {
				public void run() {
					moduleBA(cls).raiseEvent(null, "service_start", new anywheresoftware.b4a.objects.IntentWrapper());
				}
			});
		} else {
			ServiceHelper.start(cls);
		}
	}

	private static BA moduleBA(Class<?> cls) {
		try {
			return (BA) cls.getField("processBA").get(null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** True when the activity or service module has no running instance. */
	public static boolean IsPaused(BA ba, Object component) throws ClassNotFoundException {
		Class<?> cls = moduleClass(component);
		try {
			return cls.getField("mostCurrent").get(null) == null;
		} catch (NoSuchFieldException e) {
			return false;
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	/** Calls sub "_<sub>" of the module (a class for static modules, an object for class modules); a missing sub or
	 * a paused activity or service is skipped. */
	public static Object CallSubNew2(BA ba, Object component, String sub, Object arg) throws Exception {
		return callSub(ba, component, sub, arg);
	}

	public static Object CallSubNew(BA ba, Object component, String sub) throws Exception {
		return callSub(ba, component, sub);
	}

	private static Object callSub(BA ba, Object component, String sub, Object... args) throws Exception {
		Class<?> cls = moduleClass(component);
		if ((Activity.class.isAssignableFrom(cls) || Service.class.isAssignableFrom(cls)) && IsPaused(ba, cls))
			return "";
		String name = "_" + sub.toLowerCase(BA.cul);
		for (Method m : cls.getMethods()) {
			if (m.getName().equals(name) && m.getParameterTypes().length == args.length) {
				try {
					return m.invoke(Modifier.isStatic(m.getModifiers()) ? null : component, args);
				} catch (InvocationTargetException e) {
					throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
				}
			}
		}
		return "";
	}

	public static void CallSubDelayed2(BA ba, Object component, String sub, Object arg) throws ClassNotFoundException {
		delayed(ba, component, sub, arg);
	}

	/** Runs the sub on the main thread later; a service that is not running is started first. */
	private static void delayed(final BA ba, final Object component, final String sub, final Object... args)
			throws ClassNotFoundException {
		Class<?> cls = moduleClass(component);
		Runnable r = new Runnable() {
			public void run() {
				try {
					callSub(ba, component, sub, args);
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		};
		if (Service.class.isAssignableFrom(cls))
			ServiceHelper.whenCreated(cls, r);
		else
			BA.handler.post(r);
	}
}
