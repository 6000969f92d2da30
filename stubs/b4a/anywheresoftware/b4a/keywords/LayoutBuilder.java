// Stand-in for the B4A runtime: loads a layout from the plain text asset "<layout>.txt" and runs its designer script.
// Each line: Type Name Parent Left Top Width Height (dip for a 320x480 designer screen; Parent is Activity or an
// earlier Panel/ScrollView). Each view raises events under its own name and is bound to the module field
// _<name in lower case>.
package anywheresoftware.b4a.keywords;

import android.view.ViewGroup;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ProgressBarWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.TabStripViewPager;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.WebViewWrapper;

public class LayoutBuilder {
	private static double scaleRate;
	private static float autoScale = 1;

	public static class ViewWrapperAndAnchor {
		/**
		 * Only the view is held here, so no anchoring is applied, unlike B4A's
		 * ViewWrapperAndAnchor, which also carries the horizontal and vertical anchors the
		 * designer set.
		 */
		public final ViewWrapper<?> vw;

		public ViewWrapperAndAnchor(ViewWrapper<?> vw) {
			this.vw = vw;
		}
	}

	public static void setScaleRate(double rate) {
		scaleRate = rate;
	}

	/** Scales every view's bounds by 1 + rate * (screen size / designer size - 1). */
	public static void scaleAll(LinkedHashMap<String, ViewWrapperAndAnchor> views) {
		// Only the bounds are scaled here, unlike B4A's designer AutoScaleAll, which also scales
		// the text size of labels, buttons and text fields.
		double factor = 1 + scaleRate * (autoScale - 1);
		for (ViewWrapperAndAnchor v : views.values()) {
			ViewWrapper<?> w = v.vw;
			w.setLeft((int) (w.getLeft() * factor));
			w.setTop((int) (w.getTop() * factor));
			w.setWidth((int) (w.getWidth() * factor));
			w.setHeight((int) (w.getHeight() * factor));
		}
	}

	private static ViewWrapper<?> wrapperFor(String type) {
		switch (type) {
		case "Panel": return new PanelWrapper();
		case "Button": return new ButtonWrapper();
		case "Label": return new LabelWrapper();
		case "EditText": return new EditTextWrapper();
		case "ImageView": return new ImageViewWrapper();
		case "ScrollView": return new ScrollViewWrapper();
		case "Spinner": return new SpinnerWrapper();
		case "WebView": return new WebViewWrapper();
		case "ProgressBar": return new ProgressBarWrapper();
		case "TabStripViewPager": return new TabStripViewPager();
		default: return null;
		}
	}

	public static void loadLayout(String layout, BA ba, ViewGroup root, int width, int height) throws Exception {
		float density = ba.context.getResources().getDisplayMetrics().density;
		autoScale = Math.min(width / (320f * density), height / (480f * density));
		LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<String, ViewWrapperAndAnchor>();
		HashMap<String, ViewGroup> parents = new HashMap<String, ViewGroup>();
		Object module = ba.activity;
		Class<?> moduleClass = Class.forName(ba.className);
		String pkg = moduleClass.getPackage().getName();
		BufferedReader in = new BufferedReader(new InputStreamReader(
				ba.context.getAssets().open(layout.toLowerCase(BA.cul) + ".txt"), StandardCharsets.UTF_8));
		try {
			String line;
			while ((line = in.readLine()) != null) {
				line = line.trim();
				if (line.length() == 0 || line.startsWith("#"))
					continue;
				String[] f = line.split(" +");
				String name = f[1].toLowerCase(BA.cul);
				ViewGroup parent = f[2].equals("Activity") ? root : parents.get(f[2].toLowerCase(BA.cul));
				int left = (int) (Integer.parseInt(f[3]) * density), top = (int) (Integer.parseInt(f[4]) * density);
				int w = (int) (Integer.parseInt(f[5]) * density), h = (int) (Integer.parseInt(f[6]) * density);
				ViewWrapper<?> vw = wrapperFor(f[0]);
				Object bound;
				if (vw != null) {
					vw.Initialize(ba, name);
					bound = vw;
				} else {
					Object custom = Class.forName(pkg + "." + f[0]).getDeclaredConstructor().newInstance();
					custom.getClass().getMethod("_initialize", BA.class, Object.class, String.class).invoke(custom, ba,
							moduleClass, name);
					vw = (ViewWrapper<?>) custom.getClass().getMethod("_asview").invoke(custom);
					bound = custom;
				}
				PanelWrapper p = new PanelWrapper();
				p.setObject(parent);
				p.AddView(vw.getObject(), left, top, w, h);
				vw.setWidth(w);
				if (vw instanceof ScrollViewWrapper)
					parents.put(name, ((ScrollViewWrapper) vw).getPanel().getObject());
				else if (vw.getObject() instanceof ViewGroup && !(vw instanceof TabStripViewPager))
					parents.put(name, (ViewGroup) vw.getObject());
				vw.setHeight(h);
				views.put(name, new ViewWrapperAndAnchor(vw));
				bind(moduleClass, module, name, bound);
			}
		} finally {
			in.close();
		}
		try {
			Class<?> script = Class.forName(pkg + ".designerscripts.LS_" + layout.toLowerCase(BA.cul));
			script.getMethod("LS_general", LinkedHashMap.class, int.class, int.class, float.class).invoke(null, views,
					width, height, density);
		} catch (ClassNotFoundException e) {
			// a layout without a designer script keeps its bounds
		} catch (java.lang.reflect.InvocationTargetException e) {
			throw (Exception) e.getCause();
		}
	}

	private static void bind(Class<?> moduleClass, Object module, String name, Object view) throws IllegalAccessException {
		Field f;
		try {
			f = moduleClass.getField("_" + name);
		} catch (NoSuchFieldException e) {
			return;
		}
		if (f.getType().isInstance(view))
			f.set(Modifier.isStatic(f.getModifiers()) ? null : module, view);
	}

}
