/*
 * Robolectric tests of the Settings screen opened from main's menu. The save helper types
 * latitude, longitude and daylight saving into the three edit fields and taps btnsave. The saved
 * helper reads moonwatcher.ini back from the activity's files directory, one value per line. Each
 * test starts from App.reset, then compares the file with the typed values and with the
 * AstroCalculator static fields that saving must update.
 */
package zentario.com_moon.watcher_paid;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	@Before
	public void newProcess() throws Exception {
		App.reset();
	}

	private static void save(Activity s, String lat, String lon, String dst) {
		((EditText) App.view(s, "editlat")).setText(lat);
		((EditText) App.view(s, "editlon")).setText(lon);
		((EditText) App.view(s, "editdst")).setText(dst);
		App.tap(s, "btnsave");
	}

	private static List<String> saved(Activity s) throws Exception {
		return Files.readAllLines(new File(s.getFilesDir(), "moonwatcher.ini").toPath());
	}

	@Test
	public void savedLocationsReachTheFileAndAstroCalculator() throws Exception {
		Activity s = App.tapMenu(App.launch(main.class), "Settings");
		save(s, "51.48", "-0.5", "1");
		assertEquals(Arrays.asList("51.48", "-0.5", "1"), saved(s));
		// The expected _rlat is the latitude divided by _rad, not the raw 51.48, checked to within
		// 1e-12.
		assertEquals(51.48 / AstroCalculator._rad, AstroCalculator._rlat, 1e-12);
		assertEquals(-0.5, AstroCalculator._dlon, 0);
		// The zone in hours is the default time zone's current offset in milliseconds divided by
		// 3600000. With a daylight-saving value of 1, the expected _zt is one hour more: an offset
		// of 0 gives 1.
		double zone = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 3600000.0;
		assertEquals(zone + 1, AstroCalculator._zt, 1e-9);
		save(s, "-33.9", "151.2", "0");
		assertEquals(Arrays.asList("-33.9", "151.2", "0"), saved(s));
		assertEquals(151.2 / AstroCalculator._rad, AstroCalculator._rlon, 1e-12);
		// After saving a daylight-saving value of 0, the expected _zt drops back to the bare zone
		// offset.
		assertEquals(zone, AstroCalculator._zt, 1e-9);
		// the screen opens again with the values saved before, and main reads them at its start
		App.reset();
		// Zeroing _dlat first means the -33.9 asserted below cannot be left over from the earlier
		// save.
		AstroCalculator._dlat = 0;
		Activity again = App.tapMenu(App.launch(main.class), "Settings");
		assertEquals(-33.9, AstroCalculator._dlat, 0);
		assertEquals("-33.9", ((EditText) App.view(again, "editlat")).getText().toString());
	}

	@Test
	public void anEmptyOrNonNumericFieldIsNotSaved() throws Exception {
		Activity s = App.tapMenu(App.launch(main.class), "Settings");
		save(s, "10", "20", "0");
		// The empty latitude is rejected with a toast. The non-numeric longitude below is rejected
		// too, so the file and _dlon still hold the 10, 20, 0 of the first save.
		save(s, "", "30", "0");
		assertEquals("Please enter numbers for latitude, longitude and daylight saving.", App.lastToast());
		save(s, "12", "east", "0");
		assertEquals(Arrays.asList("10", "20", "0"), saved(s));
		assertEquals(20, AstroCalculator._dlon, 0);
	}
}
