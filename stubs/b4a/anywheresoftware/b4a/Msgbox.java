// Stand-in for the B4A runtime: keeps the dialog that Common.Msgbox shows, so that a pausing activity closes it.
package anywheresoftware.b4a;

import android.app.Dialog;

public class Msgbox {
	public static boolean isDismissing;
	public static Dialog visible;

	public static void dismiss(boolean closing) {
		if (visible != null && visible.isShowing())
			visible.dismiss();
		visible = null;
	}
}
