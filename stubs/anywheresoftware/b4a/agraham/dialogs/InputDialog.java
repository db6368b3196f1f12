// Stand-in for the agraham Dialogs library: a modal number dialog.
package anywheresoftware.b4a.agraham.dialogs;

import android.graphics.Bitmap;

import anywheresoftware.b4a.BA;

public class InputDialog {
	public static class NumberDialog {
		private int number, digits, decimal;
		private boolean showSign;

		public void setNumber(int number) { this.number = number; }
		public int getNumber() { return number; }
		public void setDigits(int digits) { this.digits = digits; }
		public void setDecimal(int decimal) { this.decimal = decimal; }
		public void setShowSign(boolean showSign) { this.showSign = showSign; }

		public int Show(String title, String positive, String cancel, String negative, BA ba, Bitmap icon) {
			throw new UnsupportedOperationException("TODO");
		}
	}
}
