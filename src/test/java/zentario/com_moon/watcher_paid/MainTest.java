package zentario.com_moon.watcher_paid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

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
		assertTrue(new File(a.getFilesDir(), "moon_monitor/lunardata.db").length() > 0);
		assertEquals(settings.class, App.tapMenu(a, "Settings").getClass());
	}
}
