// Stand-in for the B4A runtime: the holder of the styled-text wrapper.
package anywheresoftware.b4a.agraham.richstring;

import anywheresoftware.b4a.AbsObjectWrapper;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StrikethroughSpan;

public class RichStringBuilder {

	public static class RichString extends AbsObjectWrapper<CharSequence> {

		public void Initialize(CharSequence text) {
			setObject(new SpannableStringBuilder(text));
		}

		/** Strikes through the characters from start to end, both included (callers pass length - 1 for the whole text). */
		public void Strikethrough(int start, int end) {
			SpannableStringBuilder s = (SpannableStringBuilder) getObject();
			int stop = Math.min(end + 1, s.length());
			if (start < 0 || start >= stop)
				return;
			s.setSpan(new StrikethroughSpan(), start, stop, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
	}
}
