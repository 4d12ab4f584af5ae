/*
 * Checks the launcher screen Gallery183625 under Robolectric: its title, its hidden ad area, item
 * spacing, one thumbnail per picture, reuse of cached pictures, and how columns are sized on
 * portrait and landscape screens. startFromLauncher, awaitPicture and thumbnail are shared with
 * PictureActionsTest and StartApp.
 */
package com.allavia.Car.AmazingDODGEChallengerwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

	/** Starts the manifest's MAIN/LAUNCHER activity as the launcher does. */
	static Gallery183625 startFromLauncher() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// Going through the package manager's launch intent checks the manifest's launcher entry
		// instead of naming the activity.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> screen = Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class);
		// setup drives the activity through create, start, resume and visible, so the grid is laid
		// out before its children are read.
		return (Gallery183625) Robolectric.buildActivity(screen, launch).setup().get();
	}

	/** Lets the main thread run until the image view shows a picture. */
	static BitmapDrawable awaitPicture(ImageView view) throws InterruptedException {
		// Pictures decode on the AsyncTask pool, so each round idles the main looper to run
		// onPostExecute and then sleeps; after 500 rounds, about five seconds, whatever is shown
		// is returned, possibly null.
		for (int i = 0; i < 500 && view.getDrawable() == null; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		return (BitmapDrawable) view.getDrawable();
	}

	static ImageView thumbnail(Activity gallery, int position) {
		RecyclerView recycler = gallery.findViewById(R.id.recycler);
		// The child index stands for the adapter position, which holds only while all cells are
		// laid out in order.
		return recycler.getChildAt(position).findViewById(R.id.thumbnail);
	}

	@Test
	public void launcherStartsGalleryWithAThumbnailPerPicture() throws Exception {
		Gallery183625 gallery = startFromLauncher();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(gallery.getString(R.string.Gallery183625_activity_title), gallery.getTitle());
		assertEquals(View.GONE, gallery.findViewById(R.id.contentAdLayout).getVisibility());
		RecyclerView recycler = gallery.findViewById(R.id.recycler);
		assertTrue(recycler.getLayoutManager() instanceof GridLayoutManager);
		// Repeats SpacingItemDecoration's rounding for 4 dp, whose half must equal the left
		// decoration.
		int spacing = Math.round(4 * gallery.getResources().getDisplayMetrics().density);
		assertEquals(spacing / 2, recycler.getLayoutManager().getLeftDecorationWidth(recycler.getChildAt(0)));
		String[] pictures = gallery.getResources().getStringArray(R.array.Gallery183625_photo_index_files);
		assertEquals(pictures.length, recycler.getChildCount());
		for (int i = 0; i < pictures.length; i++) {
			BitmapDrawable picture = awaitPicture(thumbnail(gallery, i));
			assertEquals(240, picture.getBitmap().getWidth());
			// A shown thumbnail must have had its tag cleared by ThumbnailLoadTask.
			assertNull(thumbnail(gallery, i).getTag());
		}
	}

	@Test
	public void secondBindOfAPictureIsServedFromBitmapLoaderAtOnce() throws Exception {
		Gallery183625 gallery = startFromLauncher();
		BitmapDrawable first = awaitPicture(thumbnail(gallery, 1));
		RecyclerView recycler = gallery.findViewById(R.id.recycler);
		// A fresh holder bound to position 1 must get the very object cached by the first load,
		// with no looper idling in between.
		RecyclerView.ViewHolder holder = gallery.adapter.createViewHolder(recycler, 0);
		gallery.adapter.bindViewHolder(holder, 1);
		ImageView view = holder.itemView.findViewById(R.id.thumbnail);
		assertSame(first, view.getDrawable());
		assertNull(view.getTag());
	}

	/** Thumbnails are a third of the shorter side, and the span rounds up to fill the width. */
	@Test
	@Config(qualifiers = "w360dp-h640dp-xxhdpi")
	public void portraitGridHasThreeColumnsOfAThirdOfTheWidth() throws Exception {
		// At xxhdpi, 360 dp is 1080 px; a third of the shorter side is 360 px, and 1080 / 360
		// gives exactly 3 columns.
		assertGrid(startFromLauncher(), 3, 360);
	}

	@Test
	@Config(qualifiers = "w640dp-h360dp-xxhdpi")
	public void landscapeGridRoundsTheSpanUpToFillTheWidth() throws Exception {
		// 640 dp is 1920 px; 1920 / 360 = 5.33 columns, which round up to 6, so each column
		// shrinks to 1920 / 6 = 320 px.
		assertGrid(startFromLauncher(), 6, 320);
	}

	private static void assertGrid(Gallery183625 gallery, int span, int columnWidth) {
		RecyclerView recycler = gallery.findViewById(R.id.recycler);
		assertEquals(span, ((GridLayoutManager) recycler.getLayoutManager()).getSpanCount());
		assertEquals(columnWidth, thumbnail(gallery, 0).getLayoutParams().width);
	}
}
