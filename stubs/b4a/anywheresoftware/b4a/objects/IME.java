// Stand-in for the B4A runtime: keyboard helpers; SetCustomFilter limits what an EditText accepts.
package anywheresoftware.b4a.objects;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

public class IME {
	public static final int INPUT_TYPE_TEXT = 1;
	public static final int INPUT_TYPE_NUMBERS = 2;
	public static final int INPUT_TYPE_PHONE = 3;
	private String eventName;

	public void Initialize(String eventName) {
		this.eventName = eventName;
	}

	/** Sets the input type and adds a filter that drops every typed or pasted character not in acceptedChars. */
	public void SetCustomFilter(EditText et, int inputType, final String acceptedChars) {
		et.setInputType(inputType);
		InputFilter filter = new InputFilter() {
			public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
				StringBuilder kept = new StringBuilder(end - start);
				for (int i = start; i < end; i++) {
					char ch = source.charAt(i);
					if (acceptedChars.indexOf(ch) >= 0)
						kept.append(ch);
				}
				return kept.length() == end - start ? null : kept;
			}
		};
		InputFilter[] old = et.getFilters();
		InputFilter[] filters = new InputFilter[old.length + 1];
		System.arraycopy(old, 0, filters, 0, old.length);
		filters[old.length] = filter;
		et.setFilters(filters);
	}
}
