/*
 * Runs as a JUnit test with native graphics mode, so views really draw into the bitmaps written
 * out. start always launches main first. It then either places the widget class named by the
 * widget property and taps its views, or walks the menu titles in tap, and it calls show after
 * every step. The widget overload of show lays the view out at a fixed size, while the activity
 * overload draws the decor view as it stands. Both print the collected texts and any last toast.
 */
package zentario.com_moon.watcher_paid;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: launches main as the launcher would, then taps the menu items named
 * in -Dtap (titles, ";" between), writing each screen as a PNG under target/ and printing its texts
 * and menu items. -Dwidget=widget (or slideshow_widget) places that home-screen widget instead and
 * taps the views named in -Dtap (ids, ";" between).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
	@Test
	public void start() throws Exception {
		App.reset();
		Activity a = App.launch(main.class);
		show(a);
		String widget = System.getProperty("widget", "");
		if (!widget.isEmpty()) {
			@SuppressWarnings("unchecked")
			View w = App.placeWidget((Class<? extends android.app.Service>) Class.forName("zentario.com_moon.watcher_paid." + widget));
			show(w, widget);
			for (String id : System.getProperty("tap", "").split(";")) {
				if (id.isEmpty())
					continue;
				System.out.println("> tap widget view: " + id);
				App.tapWidget(w, id);
				show(w, widget);
			}
			return;
		}
		for (String title : System.getProperty("tap", "").split(";")) {
			if (title.isEmpty())
				continue;
			System.out.println("> tap menu item: " + title);
			Activity next = App.tapMenu(a, title);
			// When tapMenu gives null, the current activity is kept, so later titles are tapped on
			// it.
			if (next != null)
				a = next;
			show(a);
		}
	}

	static void show(View w, String name) throws Exception {
		// The widget view is measured and laid out at exactly 320 by 150 before drawing, so its
		// PNG always has that size.
		w.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(150, View.MeasureSpec.EXACTLY));
		w.layout(0, 0, 320, 150);
		System.out.println("== " + name + " (" + png(w, name) + ")");
		System.out.println("texts: " + App.texts(w));
		if (App.lastToast() != null)
			System.out.println("toast: " + App.lastToast());
	}

	static File png(View root, String name) throws Exception {
		// Math.max(1, ...) keeps the bitmap at least 1 by 1. A view not yet laid out reports 0,
		// and Bitmap.createBitmap rejects zero sizes.
		Bitmap b = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(b));
		// The path is relative to the working directory. mkdirs creates target when it is missing,
		// and a later screen with the same name overwrites the earlier PNG.
		File png = new File("target/screen-" + name + ".png");
		png.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(png)) {
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return png;
	}

	static void show(Activity a) throws Exception {
		View root = a.getWindow().getDecorView();
		System.out.println("== " + a.getClass().getSimpleName() + " (" + png(root, a.getClass().getSimpleName()) + ")");
		System.out.println("texts: " + App.texts(root));
		System.out.println("menu: " + App.menu(a));
		if (App.lastToast() != null)
			System.out.println("toast: " + App.lastToast());
	}
}
