// Stand-in for the B4A runtime's Colors.
package anywheresoftware.b4a.keywords.constants;

public class Colors {
	public static final int Black = android.graphics.Color.BLACK, White = android.graphics.Color.WHITE, Transparent = android.graphics.Color.TRANSPARENT,
			Red = android.graphics.Color.RED, LightGray = android.graphics.Color.LTGRAY;

	public static int RGB(int r, int g, int b) {
		return android.graphics.Color.rgb(r, g, b);
	}

}
