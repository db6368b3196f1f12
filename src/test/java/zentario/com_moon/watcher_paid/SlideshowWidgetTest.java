/*
 * Robolectric tests of the slideshow_widget home-screen widget, placed fresh in setup after
 * App.reset. The advances helper clears slideshow_widget._name, runs a step, and counts an advance
 * only when the step wrote a name that the labname view also shows. wait10s runs the main looper
 * forward by ten seconds so the widget's timer can fire. The tests check the shown feature against
 * the moon table of lunardata.db, then check how taps on labtype, labled and labnext start and
 * stop the slideshow.
 */
package zentario.com_moon.watcher_paid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SlideshowWidgetTest {
	private View w;

	@Before
	public void placeOnAFreshInstall() throws Exception {
		App.reset(); // the app was never started: the widget's process copies the lunar database
		w = App.placeWidget(slideshow_widget.class);
	}

	private interface Step {
		void run() throws Exception;
	}

	/** Whether the step moved the slideshow on to a feature (random, so maybe the same one again). */
	private boolean advances(Step step) throws Exception {
		// Clearing first means a move onto the same feature still counts, since any non-empty name
		// afterwards must have been written by the step.
		slideshow_widget._name = "";
		step.run();
		return !slideshow_widget._name.isEmpty() && slideshow_widget._name.equals(App.text(w, "labname"));
	}

	private static void wait10s() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
	}

	@Test
	public void showsARandomFeatureWithItsPhotoEvery10Seconds() throws Exception {
		String name = App.text(w, "labname");
		File db = new File(w.getContext().getFilesDir(), "moon_monitor/lunardata.db");
		try (SQLiteDatabase d = SQLiteDatabase.openDatabase(db.getPath(), null, SQLiteDatabase.OPEN_READONLY);
				Cursor c = d.rawQuery("SELECT latin, type FROM moon WHERE name = ?", new String[] {name})) {
			assertTrue(name, c.moveToFirst());
			// labtype must join the latin name and type from the row whose name matches labname: a
			// row (X, crater) gives "X (crater)".
			assertEquals(c.getString(0) + " (" + c.getString(1) + ")", App.text(w, "labtype"));
		}
		// the photo is the feature's, named in lower case as in the atlas
		assertEquals("moonatlas/features/" + name.toLowerCase() + ".jpg", slideshow_widget._img);
		assertNotNull(App.<ImageView>view(w, "imvslide").getDrawable());
		assertNotNull(App.<ImageView>view(w, "imvmap").getDrawable());
		assertTrue(advances(SlideshowWidgetTest::wait10s));
	}

	@Test
	public void typePausesLedResumesNextAdvances() throws Exception {
		// Tapping labtype pauses the slideshow, so nothing advances even after ten seconds, and
		// labled becomes visible.
		assertFalse(advances(() -> {
			App.tapWidget(w, "labtype");
			wait10s();
		}));
		assertEquals(View.VISIBLE, App.view(w, "labled").getVisibility());
		// Tapping labled resumes and moves on at once, hiding labled. After that, the timer and
		// labnext each advance again.
		assertTrue(advances(() -> App.tapWidget(w, "labled")));
		assertEquals(View.GONE, App.view(w, "labled").getVisibility());
		assertTrue(advances(SlideshowWidgetTest::wait10s));
		assertTrue(advances(() -> App.tapWidget(w, "labnext")));
	}
}
