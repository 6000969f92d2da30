// Stand-in for the B4A runtime: file locations (assets, internal, external storage) and opening streams.
package anywheresoftware.b4a.objects.streams;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import android.os.Environment;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class File {
	/** The directory name that stands for the app's assets (not a real path). */
	public static final String ASSETS_DIR = "AssetsDir";

	public static String getDirAssets() {
		return ASSETS_DIR;
	}

	public static String getDirInternal() {
		return BA.applicationContext.getFilesDir().toString();
	}

	@SuppressWarnings("deprecation")
	public static String getDirRootExternal() {
		java.io.File dir = Environment.getExternalStorageDirectory();
		if (!dir.exists())
			dir.mkdirs();
		return dir.toString();
	}

	public static boolean Exists(String dir, String name) {
		if (ASSETS_DIR.equals(dir)) {
			try {
				BA.applicationContext.getAssets().open(name).close();
				return true;
			} catch (IOException e) {
				return false;
			}
		}
		return new java.io.File(dir, name).exists();
	}

	/**
	 * Returns a bare InputStream, unlike B4A, where File.OpenInput returns an InputStreamWrapper.
	 */
	public static InputStream OpenInput(String dir, String name) throws IOException {
		if (ASSETS_DIR.equals(dir))
			return BA.applicationContext.getAssets().open(name);
		return new FileInputStream(new java.io.File(dir, name));
	}

	public static OutputStreamWrapper OpenOutput(String dir, String name, boolean append) throws IOException {
		OutputStreamWrapper w = new OutputStreamWrapper();
		w.setObject(new FileOutputStream(new java.io.File(dir, name), append));
		return w;
	}

	public static class OutputStreamWrapper extends AbsObjectWrapper<OutputStream> {

		public void Close() throws IOException {
			getObject().close();
		}
	}
}
