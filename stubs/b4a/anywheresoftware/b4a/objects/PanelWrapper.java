// Stand-in for the B4A runtime: a panel places its children at absolute bounds.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.BALayout;

public class PanelWrapper extends ViewWrapper<ViewGroup> {
	@Override
	protected ViewGroup createView(Context context) {
		return new BALayout(context);
	}

	public void AddView(View view, int left, int top, int width, int height) {
		if (view.getParent() instanceof ViewGroup)
			((ViewGroup) view.getParent()).removeView(view);
		getObject().addView(view, new BALayout.LayoutParams(left, top, width, height));
	}

	public int getNumberOfViews() {
		return getObject().getChildCount();
	}

	public ConcreteViewWrapper GetView(int index) {
		ConcreteViewWrapper c = new ConcreteViewWrapper();
		c.setObject(getObject().getChildAt(index));
		return c;
	}

	public void RemoveAllViews() {
		getObject().removeAllViews();
	}

	public void SetColorAnimated(int duration, int fromColor, int toColor) {
		// Sets toColor at once and ignores duration and fromColor, unlike B4A's Panel, which fades
		// from fromColor to toColor over duration milliseconds.
		setColor(toColor);
	}
}
