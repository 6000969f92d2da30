// Stand-in for the B4A runtime: a tab strip over pages; each page is a panel that a layout is loaded into.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.LayoutBuilder;

public class TabStripViewPager extends ViewWrapper<BALayout> {
	private static final int STRIP = 40;
	private final ArrayList<BALayout> pages = new ArrayList<BALayout>();
	private LinearLayout tabs;
	private int current;

	/**
	 * Pages change only by tab clicks or setCurrentPage and cannot be swiped, unlike B4A's
	 * TabStripViewPager, which also changes pages with a swipe.
	 */
	@Override
	protected BALayout createView(Context context) {
		BALayout root = new BALayout(context);
		HorizontalScrollView strip = new HorizontalScrollView(context);
		tabs = new LinearLayout(context);
		strip.addView(tabs);
		root.addView(strip, new BALayout.LayoutParams(0, 0, 0, 0));
		return root;
	}

	private int stripHeight() {
		return (int) (STRIP * getObject().getResources().getDisplayMetrics().density);
	}

	@Override
	public void setWidth(int width) {
		super.setWidth(width);
		BALayout.params(getObject().getChildAt(0)).width = width;
		for (BALayout page : pages)
			BALayout.params(page).width = width;
	}

	@Override
	public void setHeight(int height) {
		super.setHeight(height);
		BALayout.params(getObject().getChildAt(0)).height = stripHeight();
		for (BALayout page : pages)
			BALayout.params(page).height = height - stripHeight();
	}

	/** Adds a page titled title and loads the layout into it. */
	public void LoadLayout(String layout, CharSequence title) throws Exception {
		final int index = pages.size();
		BALayout page = new BALayout(getObject().getContext());
		int w = getWidth(), h = getHeight() - stripHeight();
		getObject().addView(page, new BALayout.LayoutParams(0, stripHeight(), w, h));
		pages.add(page);
		TextView tab = new TextView(getObject().getContext());
		tab.setText(title);
		tab.setPadding(16, 8, 16, 8);
		tab.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				setCurrentPage(index);
			}
		});
		tabs.addView(tab);
		LayoutBuilder.loadLayout(layout, ba, page, w, h);
		show();
	}

	private void show() {
		for (int i = 0; i < pages.size(); i++) {
			pages.get(i).setVisibility(i == current ? View.VISIBLE : View.GONE);
			tabs.getChildAt(i).setBackgroundColor(i == current ? 0xFFB0BEC5 : 0xFFECEFF1);
		}
	}

	public int getCurrentPage() {
		return current;
	}

	/** Shows page index and raises PageSelected(index) when it is another page. */
	public void setCurrentPage(int index) {
		if (index == current)
			return;
		current = index;
		show();
		ba.raiseEvent(getObject(), eventName + "_pageselected", index);
	}
}
