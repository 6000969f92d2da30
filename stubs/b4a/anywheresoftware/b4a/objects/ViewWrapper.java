// Stand-in for the B4A runtime: the base of the view wrappers; bounds live in the view's BALayout.LayoutParams.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
	public static int lastId;
	/** The key of the view tag that keeps the event name the view was initialized with. */
	public static final int EVENT_NAME_TAG = 0x7f0b0001;
	protected BA ba;
	protected String eventName;

	/** Creates the wrapped view; each wrapper makes its own kind. */
	protected T createView(Context context) {
		throw new UnsupportedOperationException("This view type is not created by Initialize.");
	}

	public void Initialize(BA ba, String eventName) {
		setObject(createView(ba.context));
		innerInitialize(ba, eventName.toLowerCase(BA.cul));
	}

	/** Wires the view's events to the subs "<event name>_<event>" of the module that ba belongs to. */
	protected void innerInitialize(final BA ba, final String eventName) {
		this.ba = ba;
		this.eventName = eventName;
		final View v = getObject();
		v.setTag(EVENT_NAME_TAG, eventName);
		if (ba.subExists(eventName + "_click")) {
			v.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					ba.raiseEvent(view, eventName + "_click");
				}
			});
		}
		if (ba.subExists(eventName + "_longclick")) {
			v.setOnLongClickListener(new View.OnLongClickListener() {
				public boolean onLongClick(View view) {
					ba.raiseEvent(view, eventName + "_longclick");
					return true;
				}
			});
		}
	}

	private BALayout.LayoutParams bounds() {
		return BALayout.params(getObject());
	}

	private ViewGroup.LayoutParams sizeParams() {
		ViewGroup.LayoutParams lp = getObject().getLayoutParams();
		return lp == null ? bounds() : lp;
	}

	public void setLeft(int left) {
		if (getObject().getLayoutParams() == null || getObject().getLayoutParams() instanceof BALayout.LayoutParams) {
			bounds().left = left;
			getObject().requestLayout();
		}
	}

	public void setTop(int top) {
		if (getObject().getLayoutParams() == null || getObject().getLayoutParams() instanceof BALayout.LayoutParams) {
			bounds().top = top;
			getObject().requestLayout();
		}
	}

	public void setWidth(int width) {
		ViewGroup.LayoutParams lp = sizeParams();
		lp.width = width;
		getObject().setLayoutParams(lp);
	}

	public void setHeight(int height) {
		ViewGroup.LayoutParams lp = sizeParams();
		lp.height = height;
		getObject().setLayoutParams(lp);
	}

	public int getLeft() {
		ViewGroup.LayoutParams lp = getObject().getLayoutParams();
		return lp instanceof BALayout.LayoutParams ? ((BALayout.LayoutParams) lp).left : getObject().getLeft();
	}

	public int getTop() {
		ViewGroup.LayoutParams lp = getObject().getLayoutParams();
		return lp instanceof BALayout.LayoutParams ? ((BALayout.LayoutParams) lp).top : getObject().getTop();
	}

	public int getWidth() {
		ViewGroup.LayoutParams lp = getObject().getLayoutParams();
		return lp != null && lp.width >= 0 ? lp.width : getObject().getWidth();
	}

	public int getHeight() {
		ViewGroup.LayoutParams lp = getObject().getLayoutParams();
		return lp != null && lp.height >= 0 ? lp.height : getObject().getHeight();
	}

	public void setColor(int color) {
		getObject().setBackgroundColor(color);
	}

	public void setVisible(boolean visible) {
		getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public boolean getVisible() {
		return getObject().getVisibility() == View.VISIBLE;
	}

	/**
	 * The duration is ignored and the view shows or hides at once, unlike B4A, where
	 * SetVisibleAnimated fades the view in or out over that many milliseconds.
	 */
	public void SetVisibleAnimated(int duration, boolean visible) {
		setVisible(visible);
	}

	public void setEnabled(boolean enabled) {
		getObject().setEnabled(enabled);
	}

	public void setTag(Object tag) {
		getObject().setTag(tag);
	}

	public Object getTag() {
		return getObject().getTag();
	}

	public void BringToFront() {
		getObject().bringToFront();
		if (getObject().getParent() instanceof View)
			((View) getObject().getParent()).invalidate();
	}

	public void RemoveView() {
		if (getObject().getParent() instanceof ViewGroup)
			((ViewGroup) getObject().getParent()).removeView(getObject());
	}

	public Object getParent() {
		return getObject().getParent();
	}

	public void SetBackgroundImageNew(Bitmap bitmap) {
		getObject().setBackground(new BitmapDrawable(getObject().getResources(), bitmap));
	}
}
