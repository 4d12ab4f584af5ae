/*
 * Starts the gallery as the launcher would, waits for each laid-out thumbnail, draws the whole
 * window into a bitmap and saves it as a PNG, then prints the title and how many thumbnails
 * appeared.
 */
package com.allavia.Car.AmazingDODGEChallengerwallpaper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: runs the app as Android's launcher does, with Robolectric as
 * Android's host, and writes its window to target/screen.png. Its name keeps it out of the
 * test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		Gallery183625 gallery = GalleryTest.startFromLauncher();
		RecyclerView recycler = gallery.findViewById(R.id.recycler);
		int shown = 0;
		for (int i = 0; i < recycler.getChildCount(); i++) {
			// awaitPicture returns null after its timeout, so a picture that never decodes is left
			// out of the count instead of stopping the run.
			if (GalleryTest.awaitPicture(GalleryTest.thumbnail(gallery, i)) != null) {
				shown++;
			}
		}
		View window = gallery.getWindow().getDecorView();
		Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(screen));
		// The target folder must already exist, or FileOutputStream throws; PNG is lossless, so
		// the quality of 100 has no effect.
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Started \"" + gallery.getTitle() + "\": " + shown
				+ " thumbnails shown; screenshot in target/screen.png");
	}
}
