/*
 * Launches main from a reset App and checks three things: its menu offers Settings, the start left
 * lunardata.db under moon_monitor with rows in the moon and sensors_new tables, and the Settings
 * item opens the settings activity.
 */
package zentario.com_moon.watcher_paid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
	@Before
	public void newProcess() throws Exception {
		App.reset();
	}

	@Test
	public void startShowsTheMenuAndCopiesTheDatabase() throws Exception {
		Activity a = App.launch(main.class);
		assertTrue(App.menu(a).contains("Settings"));
		File db = new File(a.getFilesDir(), "moon_monitor/lunardata.db");
		for (String table : new String[] {"moon", "sensors_new"}) {
			// The database is opened read-only, so counting rows cannot change the copied file.
			SQLiteDatabase d = SQLiteDatabase.openDatabase(db.toString(), null, SQLiteDatabase.OPEN_READONLY);
			assertTrue(table, DatabaseUtils.queryNumEntries(d, table) > 0);
			d.close();
		}
		assertEquals(settings.class, App.tapMenu(a, "Settings").getClass());
	}
}
