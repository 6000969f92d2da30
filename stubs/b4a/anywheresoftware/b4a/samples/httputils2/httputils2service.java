// Stand-in for the B4A runtime: runs httpjob requests on a background thread and hands each finished job back to
// its target's JobDone sub on the main thread.
package anywheresoftware.b4a.samples.httputils2;

import android.app.Activity;
import android.app.Service;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ServiceHelper;

public class httputils2service {
	private static final ExecutorService pool = Executors.newFixedThreadPool(4);
	private static int running;

	public static String _process_globals() throws Exception {
		return "";
	}

	/** How many jobs are sent and not yet handed back. */
	public static int pendingJobs() {
		return running;
	}

	static void submit(final httpjob job, final String method, final String link, final byte[] body) {
		running++;
		pool.execute(new Runnable() {
			public void run() {
				try {
					HttpURLConnection c = (HttpURLConnection) new URL(encode(link)).openConnection();
					c.setConnectTimeout(10000);
					c.setReadTimeout(30000);
					c.setRequestMethod(method);
					if (body != null) {
						c.setDoOutput(true);
						c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
						OutputStream out = c.getOutputStream();
						out.write(body);
						out.close();
					}
					int code = c.getResponseCode();
					InputStream in = code >= 400 ? c.getErrorStream() : c.getInputStream();
					ByteArrayOutputStream data = new ByteArrayOutputStream();
					if (in != null) {
						byte[] buf = new byte[8192];
						for (int n; (n = in.read(buf)) > 0;)
							data.write(buf, 0, n);
						in.close();
					}
					job.response = data.toByteArray();
					job._success = code >= 200 && code < 300;
					if (!job._success)
						job._errormessage = new String(job.response, StandardCharsets.UTF_8) + " (" + code + ")";
				} catch (Exception e) {
					job._success = false;
					job._errormessage = e.toString();
				}
				BA.handler.post(new Runnable() {
					public void run() {
						running--;
						complete(job);
					}
				});
			}
		});
	}

	/** Percent-encodes what may not stand in a URL as it is (spaces, non-ASCII text in path parameters). */
	static String encode(String link) {
		StringBuilder sb = new StringBuilder();
		for (byte b : link.getBytes(StandardCharsets.UTF_8)) {
			int c = b & 0xff;
			if (c <= 0x20 || c >= 0x7f || c == '"' || c == '<' || c == '>' || c == '`' || c == '{' || c == '}'
					|| c == '|' || c == '\\' || c == '^')
				sb.append('%').append(String.format("%02X", c));
			else
				sb.append((char) c);
		}
		return sb.toString();
	}

	/** Raises JobDone(job) on the target; a service that is not running is started first, a paused activity misses it. */
	static void complete(final httpjob job) {
		final Object target = job._target;
		Class<?> cls = target instanceof Class ? (Class<?>) target : target.getClass();
		Runnable deliver = new Runnable() {
			public void run() {
				try {
					Common.CallSubNew2(job.ba, target, "JobDone", job);
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		};
		try {
			if (Service.class.isAssignableFrom(cls) && !ServiceHelper.isCreated(cls))
				ServiceHelper.whenCreated(cls, deliver);
			else if (Activity.class.isAssignableFrom(cls) && Common.IsPaused(job.ba, cls))
				job._release();
			else
				deliver.run();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
