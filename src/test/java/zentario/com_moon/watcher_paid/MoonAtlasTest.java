/*
 * Drives the Moon Atlas opened from main's menu. It checks the starting feature, the globe mesh in
 * AstroCalculator._obj2 and the feature dot on the map, then dragging, zoom limits, spinner
 * choices, the photo enlargement and the search results dialog. The helpers drag, which sends
 * synthetic touches to moonatlas.mostCurrent.layout, and choose, which selects a spinner item by
 * its text, stand in for the user. Each test starts from a reset App and a fresh activity.
 */
package zentario.com_moon.watcher_paid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * NATIVE graphics mode makes Canvas drawing reach real bitmap pixels, which the map-dot check
 * reads.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MoonAtlasTest {
	private Activity a;

	@Before
	public void open() throws Exception {
		App.reset();
		a = App.tapMenu(App.launch(main.class), "Moon Atlas");
	}

	private String text(String id) {
		return ((TextView) App.view(a, id)).getText().toString();
	}

	/** A finger put on the globe, moved by dx, dy and lifted. */
	private void drag(float dx, float dy) {
		// The finger always goes down at x 160 and y 100 of the layout. drag(-40, 100) moves it
		// and lifts it at 120, 200.
		for (float[] e : new float[][] {{MotionEvent.ACTION_DOWN, 0, 0}, {MotionEvent.ACTION_MOVE, dx, dy}, {MotionEvent.ACTION_UP, dx, dy}})
			moonatlas.mostCurrent.layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, (int) e[0], 160 + e[1], 100 + e[2], 0));
		// Settles after the lift, so the search result and its toast are in place before the
		// asserts.
		App.settle();
	}

	private void choose(String spinner, String item) {
		Spinner s = App.view(a, spinner);
		// An item with no match leaves the selection as it was; with duplicates, the last match
		// wins.
		for (int i = 0; i < s.getCount(); i++)
			if (s.getItemAtPosition(i).equals(item))
				s.setSelection(i);
		App.settle();
	}

	@Test
	public void opensOnACraterWithTheGlobeDrawnAndTurnsByDragging() {
		// (96 × 4 + 32 × 3) × 3 = 1440 values in the vertex array.
		assertTrue(AstroCalculator._obj2.ready && AstroCalculator._obj2.verts.length == (96 * 4 + 32 * 3) * 3);
		assertEquals("16.1°N | 46.8°E | Alt: 1,840 km", text("labcoords"));
		assertTrue(text("labinfo").contains("Proclus\n\n  Crater\n  Latitude: 16.1°\n  Longitude: 46.84°\n  Extent: 27.6 km"));
		assertTrue(((ImageView) App.view(a, "imvpic")).getDrawable() != null);
		// the dot on the map, at the feature's orthographic place
		int dot = ((BitmapDrawable) App.view(a, "imvmap").getBackground()).getBitmap().getPixel(102, 43);
		// The pixel at 102, 43 of the map background must hold exactly this colour.
		assertEquals(0xFFFFA500, dot);
		// This drag turns the view by 10° in latitude and 4° in longitude (16.1°N to 26.1°N,
		// 46.8°E to 50.8°E). No feature lies there, so the info is cleared.
		drag(-40, 100);
		assertEquals("26.1°N | 50.8°E | Alt: 1,840 km", text("labcoords"));
		assertEquals("Search without result.", App.lastToast());
		assertEquals("", text("labinfo"));
	}

	@Test
	public void zoomsBetweenItsLimitsAndResets() {
		// Each plus tap lowers the altitude by 50 km, from 1,840 to 1,790.
		App.tap(a, "labplus");
		assertTrue(text("labcoords").endsWith("Alt: 1,790 km"));
		// Three long taps reach 390 km and stay there; one minus tap then adds 50 km back.
		for (int i = 0; i < 3; i++)
			App.view(a, "labplus").performLongClick();
		assertTrue(text("labcoords").endsWith("Alt: 390 km"));
		App.tap(a, "labminus");
		assertTrue(text("labcoords").endsWith("Alt: 440 km"));
		App.tap(a, "btn_maxmag");
		assertTrue(text("labcoords").endsWith("Alt: 390 km"));
		// Four long minus taps end at the 1,840 km limit, the same value the screen opens at.
		for (int i = 0; i < 4; i++)
			App.view(a, "labminus").performLongClick();
		App.settle();
		assertTrue(text("labcoords").endsWith("Alt: 1,840 km"));
		App.tap(a, "labplus");
		drag(100, 0);
		// Reset restores both the zoom and the turn made by the drag.
		App.tap(a, "btn_reset");
		assertEquals("16.1°N | 46.8°E | Alt: 1,840 km", text("labcoords"));
	}

	@Test
	public void choosesAFeatureAndEnlargesItsPhoto() {
		choose("spinnercategory", "Landing Site");
		// Choosing the category selects its first feature and shows the Apollo label.
		assertTrue(text("labinfo").contains("Apollo-11\n\n  Landing Site\n  landed on : 20 July 1969"));
		assertTrue(App.view(a, "labapollo").isShown());
		choose("spinnerfeature", "Apollo-14");
		assertEquals("3.6°S | 17.5°W | Alt: 1,840 km", text("labcoords"));
		ImageView pic = App.view(a, "imvpic");
		App.tap(a, "imvpic");
		View big = App.view(a, "pan_enlarge");
		assertTrue(big.isShown() && !pic.isShown());
		// assertSame shows the enlarged panel uses the very bitmap of the small picture.
		assertSame(((BitmapDrawable) pic.getDrawable()).getBitmap(), ((BitmapDrawable) big.getBackground()).getBitmap());
		App.tap(a, "pan_enlarge");
		// The panel is only hidden, and the picture shown again, once two seconds of looper time
		// have passed.
		Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertTrue(pic.isShown() && !big.isShown());
	}

	@Test
	public void searchShowsTheOneFeatureFoundOrAListAndApolloTellsOfTheOneOnShow() {
		choose("spinnercategory", "Landing Site");
		choose("spinnerfeature", "Apollo-14");
		// Apollo-14 and Fra Mauro lie within the search radius: a list; cancelled, nothing is shown
		drag(0, 0);
		// A drag of zero searches at the current centre. With two features found a dialog lists
		// them, and cancelling it leaves the info empty.
		ShadowAlertDialog.getLatestAlertDialog().cancel();
		App.settle();
		assertEquals("", text("labinfo"));
		drag(0, 0);
		// Item 1 is the second entry, Fra Mauro.
		Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		App.settle();
		assertTrue(text("labinfo").startsWith("  Fra Mauro"));
		assertFalse(App.view(a, "labapollo").isShown());
		// turned from Fra Mauro to Apollo-12 only that is found; the spinner stays on Apollo-14
		drag(65, 31);
		// Only Apollo-12 lies in range after this drag, so it is shown at once without a list.
		assertTrue(text("labinfo").startsWith("  Apollo-12"));
		App.tap(a, "labapollo");
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Apollo-12 Mission", Shadows.shadowOf(d).getTitle().toString());
		assertTrue(Shadows.shadowOf(d).getMessage().toString().startsWith("Apollo 12 was launched"));
	}
}
