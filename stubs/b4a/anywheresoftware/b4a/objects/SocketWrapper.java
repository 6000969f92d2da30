// Stand-in for the B4A runtime: the holder of the server socket wrapper, used here for the device's own IP.
package anywheresoftware.b4a.objects;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

public class SocketWrapper {

	public static class ServerSocketWrapper {

		public String GetMyIP() {
			return firstIPv4();
		}

		/**
		 * Gives the same address as GetMyIP here, which may belong to an interface other than
		 * Wi-Fi, unlike B4A, which looks only at the Wi-Fi interface.
		 */
		public String GetMyWifiIP() {
			return firstIPv4();
		}

		/** The first non-loopback IPv4 address of an interface that is up, else "127.0.0.1". */
		private static String firstIPv4() {
			try {
				for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
					if (!ni.isUp() || ni.isLoopback())
						continue;
					for (InetAddress a : Collections.list(ni.getInetAddresses())) {
						if (a instanceof Inet4Address && !a.isLoopbackAddress())
							return a.getHostAddress();
					}
				}
			} catch (SocketException | NullPointerException e) {
				// no interfaces to look at
			}
			return "127.0.0.1";
		}
	}
}
