// Stand-in for the B4A runtime's Spinner: an Android Spinner of strings; choosing an item raises
// eventName_itemclick(position, value).
package anywheresoftware.b4a.objects;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import anywheresoftware.b4a.BA;

public class SpinnerWrapper extends ViewWrapper<Spinner> {
	private ArrayAdapter<String> adapter;
	private boolean quiet;

	@Override
	public void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
		super.innerInitialize(ba, eventName, keepOldObject);
		adapter = new ArrayAdapter<String>(getObject().getContext(), android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		getObject().setAdapter(adapter);
		getObject().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				if (quiet) {
					quiet = false;
					return;
				}
				ba.raiseEvent(getObject(), eventName + "_itemclick", position, adapter.getItem(position));
			}

			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	public void Add(String item) {
		quiet = adapter.isEmpty();
		adapter.add(item);
	}

	public void Clear() {
		adapter.clear();
	}

	public void setPrompt(CharSequence prompt) {
		getObject().setPrompt(prompt);
	}

	/** Selecting from code raises no event, as in B4A. */
	public void setSelectedIndex(int index) {
		quiet = index != getObject().getSelectedItemPosition();
		getObject().setSelection(index, false);
	}

	public int getSelectedIndex() {
		return getObject().getSelectedItemPosition();
	}
}
