// Stand-in for the B4A runtime: text measuring helpers.
package anywheresoftware.b4a.objects;

import android.text.StaticLayout;
import android.view.ViewGroup;
import android.widget.TextView;

public class StringUtils {

	/** The height in pixels of text laid out with tv's paint, line spacing and width (less its horizontal padding). */
	public int MeasureMultilineTextHeight(TextView tv, CharSequence text) {
		int width = tv.getWidth();
		ViewGroup.LayoutParams lp = tv.getLayoutParams();
		if (width <= 0 && lp != null && lp.width > 0)
			width = lp.width;
		if (width <= 0)
			width = tv.getResources().getDisplayMetrics().widthPixels;
		width = Math.max(1, width - tv.getPaddingLeft() - tv.getPaddingRight());
		StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), tv.getPaint(), width)
				.setLineSpacing(tv.getLineSpacingExtra(), tv.getLineSpacingMultiplier())
				.setIncludePad(tv.getIncludeFontPadding())
				.build();
		return layout.getHeight();
	}
}
