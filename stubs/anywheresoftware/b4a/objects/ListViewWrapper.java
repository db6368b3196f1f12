// Stand-in for the B4A runtime's ListView: rows of two lines; a tap raises
// eventName_itemclick(position, value).
package anywheresoftware.b4a.objects;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ListViewWrapper extends ViewWrapper<ListView> {
	private final ArrayList<Object[]> items = new ArrayList<Object[]>();
	private TwoLinesLayout twoLines;

	/** The look of the two-line rows: the labels are templates copied into each row. */
	public static class TwoLinesLayout {
		public LabelWrapper Label = new LabelWrapper(), SecondLabel = new LabelWrapper();
		/**
		 * Rows default to 60 plain pixels in this stub, while B4A's TwoLinesLayout defaults to
		 * 60dip, which is scaled by the screen density, so these rows come out shorter on dense
		 * screens.
		 */
		private int itemHeight = 60;

		public void setItemHeight(int height) {
			itemHeight = height;
		}
	}

	private final BaseAdapter adapter = new BaseAdapter() {
		public int getCount() { return items.size(); }
		public Object getItem(int position) { return items.get(position)[2]; }
		public long getItemId(int position) { return position; }

		public View getView(int position, View convertView, ViewGroup parent) {
			BALayout row = new BALayout(parent.getContext());
			row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, twoLines.itemHeight));
			row.addView(line(twoLines.Label, items.get(position)[0], parent), twoLines.Label.lp(parent.getWidth()));
			row.addView(line(twoLines.SecondLabel, items.get(position)[1], parent), twoLines.SecondLabel.lp(parent.getWidth()));
			return row;
		}
	};

	private static TextView line(LabelWrapper template, Object text, ViewGroup parent) {
		TextView t = new TextView(parent.getContext());
		TextView s = template.getObject();
		t.setText((CharSequence) text);
		t.setTextSize(TypedValue.COMPLEX_UNIT_PX, s.getTextSize());
		t.setTextColor(s.getTextColors());
		t.setGravity(s.getGravity());
		return t;
	}

	@Override
	public void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
		super.innerInitialize(ba, eventName, keepOldObject);
		twoLines = new TwoLinesLayout();
		twoLines.Label.setObject(new TextView(getObject().getContext()));
		twoLines.SecondLabel.setObject(new TextView(getObject().getContext()));
		getObject().setAdapter(adapter);
		getObject().setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ba.raiseEvent(getObject(), eventName + "_itemclick", position, items.get(position)[2]);
			}
		});
	}

	public TwoLinesLayout getTwoLinesLayout() {
		return twoLines;
	}

	public void AddTwoLines2(CharSequence text1, CharSequence text2, Object value) {
		items.add(new Object[] {text1, text2, value});
		adapter.notifyDataSetChanged();
	}

	public void Clear() {
		items.clear();
		adapter.notifyDataSetChanged();
	}
}
