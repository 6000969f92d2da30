// Stand-in for the B4A runtime: keyboard helpers; SetCustomFilter limits the keys an EditText accepts.
package anywheresoftware.b4a.objects;

import android.text.method.NumberKeyListener;
import android.widget.EditText;

public class IME {
	public static final int INPUT_TYPE_NUMBERS = 2;

	/**
	 * The event name is ignored here, so no IME events are raised, unlike B4A's IME, which raises
	 * its events under this name.
	 */
	public void Initialize(String eventName) {
	}

	/** Sets the keyboard's input type and a key listener that takes only the accepted characters. */
	public void SetCustomFilter(EditText et, final int inputType, final String acceptedChars) {
		et.setKeyListener(new NumberKeyListener() {
			@Override
			protected char[] getAcceptedChars() {
				return acceptedChars.toCharArray();
			}

			public int getInputType() {
				return inputType;
			}
		});
	}
}
