// Stand-in for the B4A runtime: phone state and the intents that open the browser or dial.
package anywheresoftware.b4a.phone;

import anywheresoftware.b4a.BA;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

public class Phone {

	/** "CONNECTED" when the active network is connected, else "DISCONNECTED". */
	@SuppressWarnings("deprecation")
	public String GetDataState() {
		// Any active network counts, Wi-Fi included, and only two states come back, unlike B4A,
		// which reads the mobile data state and can also answer CONNECTING or SUSPENDED.
		ConnectivityManager cm = (ConnectivityManager) BA.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected() ? "CONNECTED" : "DISCONNECTED";
	}

	public static class PhoneIntents {

		public static Object OpenBrowser(String url) {
			return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		}
	}
}
