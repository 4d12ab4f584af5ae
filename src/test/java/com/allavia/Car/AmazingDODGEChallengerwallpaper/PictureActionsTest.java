/*
 * Checks what a gallery cell does when tapped or long-pressed. A tap opens Gallery183625_Content
 * at that position. The long-press menu offers setting the picture as wallpaper, which saves a
 * copy to the shared Pictures folder and opens a Set-as chooser or the system picker. It also
 * offers sharing, which hands out a content URI the app itself serves. Each test installs
 * MediaIndex and starts a fresh gallery, and the write-permission paths are covered both with and
 * without a rationale.
 */
package com.allavia.Car.AmazingDODGEChallengerwallpaper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PictureActionsTest {

	private static final String WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

	private Gallery183625 gallery;

	/**
	 * Copies are expected in this subfolder of the public Pictures directory.
	 */
	private final File folder = new File(Environment.getExternalStoragePublicDirectory(
			Environment.DIRECTORY_PICTURES), "Amazing Dodge Challenger Cars");

	/**
	 * Android's media index as a device keeps it: a file written to shared storage has a row,
	 * found by its path. Robolectric's own index knows no file that was not inserted through it.
	 */
	public static final class MediaIndex extends ContentProvider {
		/**
		 * Holds the paths found on disk, in lookup order; a row's id is the list size after the
		 * add, so the first hit gets id 1.
		 */
		final List<String> paths = new ArrayList<>();

		@Override
		public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
			MatrixCursor rows = new MatrixCursor(columns);
			// args[0] is taken as the file path being looked up; a missing file gives an empty
			// cursor.
			if (new File(args[0]).exists()) {
				paths.add(args[0]);
				rows.addRow(new Object[] {paths.size()});
			}
			return rows;
		}

		@Override public boolean onCreate() { return true; }
		@Override public String getType(Uri uri) { return null; }
		@Override public Uri insert(Uri uri, ContentValues values) { return null; }
		@Override public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
		@Override public int delete(Uri uri, String where, String[] args) { return 0; }
	}

	private MediaIndex mediaIndex;

	@Before
	public void startGallery() throws Exception {
		// Registered under MediaStore's authority before the gallery starts, so the app's media
		// lookups reach MediaIndex.
		mediaIndex = Robolectric.setupContentProvider(MediaIndex.class, MediaStore.AUTHORITY);
		gallery = GalleryTest.startFromLauncher();
	}

	private AlertDialog longPress(int position) {
		RecyclerView recycler = gallery.findViewById(R.id.recycler);
		recycler.getChildAt(position).performLongClick();
		// The latest AlertDialog is taken to be the menu that the long press opened.
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Long-presses a cell and taps an entry of its menu. */
	private void choose(int position, int entry) {
		shadowOf(longPress(position)).clickOnItem(entry);
		// Idling lets whatever the choice posts to the main thread run before the results are
		// checked.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private byte[] picture(int index) throws Exception {
		String name = gallery.getResources().getStringArray(R.array.Gallery183625_photo_files)[index];
		// Reads the asset through the same folder and name array the app uses, for byte
		// comparisons.
		try (InputStream in = gallery.getAssets().open("Gallery183625/gallery_0/" + name)) {
			return in.readAllBytes();
		}
	}

	private Intent nextChooserTarget(int title) {
		Intent chooser = shadowOf(gallery).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(gallery.getString(title), chooser.getStringExtra(Intent.EXTRA_TITLE));
		// Both actions wrap their intent in a chooser; this checks the chooser's title and returns
		// the wrapped intent.
		return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void tappingACellOpensItsPicture() throws Exception {
		RecyclerView recycler = gallery.findViewById(R.id.recycler);
		recycler.getChildAt(1).performClick();
		Intent open = shadowOf(gallery).getNextStartedActivity();
		assertEquals(Gallery183625_Content.class.getName(), open.getComponent().getClassName());
		assertEquals(1, open.getIntExtra("index_position", -1));
		// Building the screen from the intent the tap produced proves that the extra picks the
		// right picture.
		Activity content = Robolectric.buildActivity(Gallery183625_Content.class, open).setup().get();
		ViewGroup root = content.findViewById(android.R.id.content);
		// The NATIVE graphics mode gives real pixels; the pixel at 120,120 must have green above
		// 100 and red below 100.
		int pixel = GalleryTest.awaitPicture((ImageView) root.getChildAt(0)).getBitmap().getPixel(120, 120);
		assertTrue("green circle", Color.green(pixel) > 100 && Color.red(pixel) < 100);
	}

	@Test
	public void longPressMenuOffersWallpaperAndShareForThatPosition() {
		AlertDialog menu = longPress(2);
		assertEquals(gallery.getString(R.string.photo_context_menu_title), shadowOf(menu).getTitle());
		MenuItem wallpaper = (MenuItem) menu.getListView().getAdapter().getItem(0);
		MenuItem share = (MenuItem) menu.getListView().getAdapter().getItem(1);
		assertEquals(gallery.getString(R.string.photo_context_menu_wallpaper), wallpaper.getTitle());
		assertEquals(gallery.getString(R.string.photo_context_menu_share), share.getTitle());
		// Both entries carry item id 2, the long-pressed position, while group ids 1 and 3 tell
		// wallpaper from share.
		assertEquals(1, wallpaper.getGroupId());
		assertEquals(3, share.getGroupId());
		assertEquals(2, wallpaper.getItemId());
		assertEquals(2, share.getItemId());
	}

	@Test
	public void setAsWallpaperSavesACopyAndStartsTheSetAsChooser() throws Exception {
		// With the permission already granted, the copy is written without any request.
		shadowOf(gallery.getApplication()).grantPermissions(WRITE);
		choose(1, 0);
		File copy = new File(folder, "wallpaper.jpg");
		// The copy must match the asset byte for byte, not be a re-encoded image.
		assertArrayEquals(picture(1), Files.readAllBytes(copy.toPath()));
		Intent setAs = nextChooserTarget(R.string.set_as_chooser_title);
		assertEquals(Intent.ACTION_ATTACH_DATA, setAs.getAction());
		assertEquals("image/*", setAs.getType());
		// MediaIndex gave the copy id 1, so the data URI is the images URI ending in 1, and the
		// path it was asked about must be the copy's.
		assertEquals(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), setAs.getData());
		assertEquals(copy.getAbsolutePath(), mediaIndex.paths.get(0));
		// Saving again must not overwrite the first copy: the second one takes the name
		// wallpaper1.jpg.
		choose(1, 0);
		assertTrue(new File(folder, "wallpaper1.jpg").exists());
	}

	@Test
	public void withNoSetAsAppThePickerOpensAndTheChangeToastsOnce() {
		shadowOf(gallery.getApplication()).grantPermissions(WRITE);
		// checkActivities lets only intents that some registered activity resolves start; with
		// just the picker registered, no Set-as app exists, and the gallery must fall back to
		// ACTION_SET_WALLPAPER.
		shadowOf(gallery.getApplication()).checkActivities(true);
		ComponentName picker = new ComponentName("android.wallpaper", "Picker");
		shadowOf(gallery.getPackageManager()).addActivityIfNotPresent(picker);
		IntentFilter filter = new IntentFilter(Intent.ACTION_SET_WALLPAPER);
		// Implicit startActivity intents only match filters that list CATEGORY_DEFAULT.
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		shadowOf(gallery.getPackageManager()).addIntentFilterForActivity(picker, filter);
		choose(0, 0);
		assertEquals(Intent.ACTION_SET_WALLPAPER, shadowOf(gallery).getNextStartedActivity().getAction());
		// Two change broadcasts must give a single toast, so the gallery has to react to the first
		// one only.
		gallery.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
		gallery.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, ShadowToast.shownToastCount());
		assertEquals(gallery.getString(R.string.wallpaper_set_successfully), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void withARationaleDueTheDialogAsksAndAGrantGoesOnWithThePicture() throws Exception {
		// Marking a rationale as due makes the gallery show its own explanation dialog before
		// asking.
		shadowOf(gallery.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE, true);
		choose(2, 0);
		android.support.v7.app.AlertDialog dialog =
				(android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(gallery.getString(R.string.file_save_permission_request),
				((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
		// Confirming the dialog sends the system permission request.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		ShadowActivity.PermissionsRequest request = shadowOf(gallery).getLastRequestedPermission();
		assertArrayEquals(new String[] {WRITE}, request.requestedPermissions);
		// The grant goes in before the callback, so a permission check made while handling the
		// result passes.
		shadowOf(gallery.getApplication()).grantPermissions(WRITE);
		gallery.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
				new int[] {android.content.pm.PackageManager.PERMISSION_GRANTED});
		// After the grant, the action that was waiting for it goes on with picture 2 without
		// another tap.
		assertArrayEquals(picture(2), Files.readAllBytes(new File(folder, "wallpaper.jpg").toPath()));
		assertEquals(Intent.ACTION_ATTACH_DATA, nextChooserTarget(R.string.set_as_chooser_title).getAction());
	}

	@Test
	public void withNoRationaleTheRequestGoesOutAtOnceAndADenialDoesNothing() {
		choose(0, 0);
		// With no rationale due, no support AlertDialog appears, and the request is made directly.
		assertFalse(ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog);
		ShadowActivity.PermissionsRequest request = shadowOf(gallery).getLastRequestedPermission();
		assertArrayEquals(new String[] {WRITE}, request.requestedPermissions);
		// Discards any intent started so far, so the next check sees only what the denial starts.
		shadowOf(gallery).getNextStartedActivity();
		gallery.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
				new int[] {android.content.pm.PackageManager.PERMISSION_DENIED});
		assertNull(shadowOf(gallery).getNextStartedActivity());
		assertFalse(new File(folder, "wallpaper.jpg").exists());
	}

	@Test
	public void shareSendsAContentUriThatTheAppsProviderServes() throws Exception {
		choose(1, 1);
		Intent send = nextChooserTarget(R.string.share_using);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/jpeg", send.getType());
		Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
		assertEquals("content", stream.getScheme());
		// Resolving the URI through the app's own ContentResolver must give the JPEG type and
		// exactly the asset's bytes.
		assertEquals("image/jpeg", gallery.getContentResolver().getType(stream));
		try (InputStream in = gallery.getContentResolver().openInputStream(stream)) {
			assertArrayEquals(picture(1), in.readAllBytes());
		}
	}
}
