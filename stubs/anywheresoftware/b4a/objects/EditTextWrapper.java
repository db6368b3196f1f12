// Stand-in for the B4A runtime's EditText: raises eventName_enterpressed on the Done key.
package anywheresoftware.b4a.objects;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import anywheresoftware.b4a.BA;

public class EditTextWrapper extends TextViewWrapper<EditText> {
	@Override
	public void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
		super.innerInitialize(ba, eventName, keepOldObject);
		if (ba.subExists(eventName + "_enterpressed"))
			getObject().setOnEditorActionListener(new TextView.OnEditorActionListener() {
				public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
					if (actionId == EditorInfo.IME_ACTION_DONE || event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
						ba.raiseEvent(getObject(), eventName + "_enterpressed");
						return true;
					}
					return false;
				}
			});
	}

	public static final int TYPE_NUMBERS = android.text.InputType.TYPE_CLASS_NUMBER;

	public int getInputType() {
		return getObject().getInputType();
	}
}
