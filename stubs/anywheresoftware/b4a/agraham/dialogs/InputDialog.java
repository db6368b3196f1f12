// Stand-in for the agraham Dialogs library: a modal number dialog, an Android AlertDialog with one
// digit wheel (NumberPicker) per digit, a decimal point before the last Decimal digits and a +/-
// wheel when ShowSign is set. Show runs the main looper's messages until the dialog closes.
package anywheresoftware.b4a.agraham.dialogs;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.lang.reflect.Method;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.constants.DialogResponse;

public class InputDialog {
	public static class NumberDialog {
		private int number, digits, decimal;
		private boolean showSign;

		public void setNumber(int number) { this.number = number; }
		public int getNumber() { return number; }
		public void setDigits(int digits) { this.digits = digits; }
		public void setDecimal(int decimal) { this.decimal = decimal; }
		public void setShowSign(boolean showSign) { this.showSign = showSign; }

		private static NumberPicker wheel(LinearLayout row, int max, int value) {
			NumberPicker p = new NumberPicker(row.getContext());
			p.setMinValue(0);
			p.setMaxValue(max);
			p.setValue(value);
			row.addView(p);
			return p;
		}

		/** Waits for the user's button and returns it as a DialogResponse (Back gives CANCEL). */
		public int Show(String title, String positive, String cancel, String negative, BA ba, Bitmap icon) throws Exception {
			LinearLayout row = new LinearLayout(ba.context);
			row.setGravity(Gravity.CENTER);
			final NumberPicker sign = showSign ? wheel(row, 1, number < 0 ? 1 : 0) : null;
			if (sign != null)
				sign.setDisplayedValues(new String[] {"+", "-"});
			final NumberPicker[] wheels = new NumberPicker[digits];
			for (int i = 0, rest = Math.abs(number); i < digits; i++) {
				if (i == digits - decimal) {
					TextView point = new TextView(ba.context);
					point.setText(".");
					row.addView(point);
				}
				wheels[i] = wheel(row, 9, (int) (rest / Math.pow(10, digits - 1 - i) % 10));
			}
			final int[] result = {DialogResponse.CANCEL};
			final boolean[] closed = {false};
			DialogInterface.OnClickListener l = new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface d, int which) {
					// B4A's codes are Android's buttons: POSITIVE -1, NEGATIVE -2, CANCEL (neutral) -3.
					result[0] = which;
					number = 0;
					for (NumberPicker w : wheels)
						number = number * 10 + w.getValue();
					if (sign != null && sign.getValue() == 1)
						number = -number;
				}
			};
			final AlertDialog d = Msgbox.buttons(new AlertDialog.Builder(ba.context).setTitle(title).setView(row), positive, cancel, negative, l, icon).create();
			d.setOnDismissListener(new DialogInterface.OnDismissListener() {
				public void onDismiss(DialogInterface di) {
					Msgbox.visible.remove(d);
					closed[0] = true;
				}
			});
			Msgbox.visible.add(d);
			d.show();
			// The modal wait: the main thread runs its own queue's messages until the dialog is gone.
			Method next = MessageQueue.class.getDeclaredMethod("next");
			next.setAccessible(true);
			MessageQueue queue = Looper.myQueue();
			while (!closed[0]) {
				Message m = (Message) next.invoke(queue);
				m.getTarget().dispatchMessage(m);
			}
			return result[0];
		}
	}
}
