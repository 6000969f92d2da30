// Stand-in for the B4A runtime: one HTTP request whose result is raised as JobDone(job) on its target module.
package anywheresoftware.b4a.samples.httputils2;

import android.graphics.BitmapFactory;

import java.nio.charset.StandardCharsets;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

/**
 * Holds one request's outcome with the response body in memory, unlike B4A's HttpJob, which keeps
 * it in a temporary file that Release deletes.
 */
public class httpjob {
	public String _jobname = "";
	public boolean _success;
	public String _errormessage = "";
	public Object _tag;
	public Object _target;
	BA ba;
	byte[] response;

	public String _initialize(BA ba, String name, Object target) throws Exception {
		this.ba = ba;
		_jobname = name;
		_target = target;
		return "";
	}

	public String _poststring(String link, String text) throws Exception {
		return _postbytes(link, text.getBytes(StandardCharsets.UTF_8));
	}

	public String _postbytes(String link, byte[] data) throws Exception {
		httputils2service.submit(this, "POST", link, data);
		return "";
	}

	public String _download(String link) throws Exception {
		httputils2service.submit(this, "GET", link, null);
		return "";
	}

	public String _getstring() throws Exception {
		return new String(response, StandardCharsets.UTF_8);
	}

	public CanvasWrapper.BitmapWrapper _getbitmap() throws Exception {
		CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
		b.setObject(BitmapFactory.decodeByteArray(response, 0, response.length));
		return b;
	}

	public String _release() throws Exception {
		response = null;
		return "";
	}
}
