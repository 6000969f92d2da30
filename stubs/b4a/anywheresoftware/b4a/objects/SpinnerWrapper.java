// Stand-in for the B4A runtime: a spinner of strings; a choice made by the user raises ItemClick(position, value).
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;

import anywheresoftware.b4a.BA;

public class SpinnerWrapper extends ViewWrapper<SpinnerWrapper.B4ASpinner> {
	public static class B4ASpinner extends Spinner {
		final ArrayList<String> items = new ArrayList<String>();
		int textColor = 0xFF000000, dropdownTextColor = 0xFF000000, dropdownBackground = 0xFFFFFFFF;
		float textSize = 16;
		/** The position last chosen by code or already reported, so that only a new choice raises ItemClick. */
		int known = -1;
		final BaseAdapter adapter = new BaseAdapter() {
			public int getCount() {
				return items.size();
			}

			public Object getItem(int position) {
				return items.get(position);
			}

			public long getItemId(int position) {
				return position;
			}

			public View getView(int position, View convertView, ViewGroup parent) {
				return row(position, convertView, textColor, 0);
			}

			@Override
			public View getDropDownView(int position, View convertView, ViewGroup parent) {
				return row(position, convertView, dropdownTextColor, dropdownBackground);
			}
		};

		public B4ASpinner(Context context) {
			super(context, MODE_DROPDOWN);
			setAdapter(adapter);
		}

		private View row(int position, View convertView, int color, int background) {
			TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
			tv.setText(items.get(position));
			tv.setTextColor(color);
			tv.setTextSize(textSize);
			tv.setPadding(8, 8, 8, 8);
			if (background != 0)
				tv.setBackgroundColor(background);
			return tv;
		}
	}

	@Override
	protected B4ASpinner createView(Context context) {
		return new B4ASpinner(context);
	}

	@Override
	protected void innerInitialize(final BA ba, final String eventName) {
		super.innerInitialize(ba, eventName);
		final B4ASpinner sp = getObject();
		sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				if (position == sp.known)
					return;
				sp.known = position;
				ba.raiseEvent(sp, eventName + "_itemclick", position, sp.items.get(position));
			}

			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	public void Add(String item) {
		B4ASpinner sp = getObject();
		sp.items.add(item);
		if (sp.items.size() == 1)
			sp.known = 0;
		sp.adapter.notifyDataSetChanged();
	}

	public void Clear() {
		B4ASpinner sp = getObject();
		sp.items.clear();
		sp.known = -1;
		sp.adapter.notifyDataSetChanged();
	}

	public void RemoveAt(int index) {
		B4ASpinner sp = getObject();
		sp.items.remove(index);
		sp.known = sp.items.isEmpty() ? -1 : Math.min(sp.getSelectedItemPosition(), sp.items.size() - 1);
		sp.adapter.notifyDataSetChanged();
	}

	public String GetItem(int index) {
		return getObject().items.get(index);
	}

	public int getSize() {
		return getObject().items.size();
	}

	public int getSelectedIndex() {
		return getObject().items.isEmpty() ? -1 : getObject().getSelectedItemPosition();
	}

	public void setSelectedIndex(int index) {
		getObject().known = index;
		getObject().setSelection(index);
	}

	public String getSelectedItem() {
		int i = getSelectedIndex();
		return i < 0 ? "" : getObject().items.get(i);
	}

	public void setTextColor(int color) {
		getObject().textColor = color;
		getObject().adapter.notifyDataSetChanged();
	}

	public void setTextSize(float size) {
		getObject().textSize = size;
		getObject().adapter.notifyDataSetChanged();
	}

	public void setDropdownTextColor(int color) {
		getObject().dropdownTextColor = color;
	}

	public void setDropdownBackgroundColor(int color) {
		getObject().dropdownBackground = color;
	}
}
