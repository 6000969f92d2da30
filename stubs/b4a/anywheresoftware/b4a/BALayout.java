// Stand-in for the B4A runtime: a view group that places each child at the absolute bounds of its LayoutParams.
package anywheresoftware.b4a;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class BALayout extends ViewGroup {
	private static float deviceScale = 1;

	public BALayout(Context context) {
		super(context);
	}

	public static void setDeviceScale(float scale) {
		deviceScale = scale;
	}

	public static float getDeviceScale() {
		return deviceScale;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		ViewGroup.LayoutParams own = getLayoutParams();
		int w = pick(widthMeasureSpec, own == null ? -1 : own.width);
		int h = pick(heightMeasureSpec, own == null ? -1 : own.height);
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			LayoutParams lp = params(child);
			child.measure(MeasureSpec.makeMeasureSpec(size(lp.width, w), MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(size(lp.height, h), MeasureSpec.EXACTLY));
		}
		setMeasuredDimension(w, h);
	}

	/** A child's size; MATCH_PARENT (-1) fills this layout. */
	private static int size(int wanted, int parent) {
		return wanted == LayoutParams.MATCH_PARENT ? parent : Math.max(0, wanted);
	}

	private static int pick(int spec, int wanted) {
		int size = MeasureSpec.getSize(spec);
		switch (MeasureSpec.getMode(spec)) {
		case MeasureSpec.EXACTLY:
			return size;
		case MeasureSpec.AT_MOST:
			return wanted >= 0 ? Math.min(size, wanted) : size;
		default:
			return Math.max(0, wanted);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE)
				continue;
			LayoutParams lp = params(child);
			child.layout(lp.left, lp.top, lp.left + size(lp.width, r - l), lp.top + size(lp.height, b - t));
		}
	}

	/** The absolute bounds of a view, created on first use so that a view can be placed before it has a parent. */
	public static LayoutParams params(View v) {
		ViewGroup.LayoutParams lp = v.getLayoutParams();
		if (lp instanceof LayoutParams)
			return (LayoutParams) lp;
		LayoutParams p = lp == null ? new LayoutParams(0, 0, 0, 0) : new LayoutParams(0, 0, lp.width, lp.height);
		v.setLayoutParams(p);
		return p;
	}

	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
		return p instanceof LayoutParams;
	}

	@Override
	protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
		return new LayoutParams(0, 0, 0, 0);
	}

	public static class LayoutParams extends ViewGroup.LayoutParams {
		public int left, top;

		public LayoutParams(int left, int top, int width, int height) {
			super(width, height);
			this.left = left;
			this.top = top;
		}
	}
}
