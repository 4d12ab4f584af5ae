/*
 * Holds one process-wide cache of decoded pictures keyed by asset path. loadBitmap answers from it
 * or starts the caller's ThumbnailLoadTask, which decodes the asset and calls keep, so later
 * requests for that path are served at once.
 */
package com.allavia.Car.AmazingDODGEChallengerwallpaper;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.util.LruCache;

/** Keeps the decoded pictures of the app in memory, an eighth of what the app may use. */
public final class BitmapLoader {

	private static BitmapLoader instance;

	private final LruCache<String, BitmapDrawable> cache;

	private BitmapLoader(int maxBytes) {
		cache = new LruCache<String, BitmapDrawable>(maxBytes) {
			@Override
			protected int sizeOf(String path, BitmapDrawable drawable) {
				// Measuring entries in bytes makes the limit a memory budget rather than a picture
				// count.
				return drawable.getBitmap().getByteCount();
			}
		};
	}

	public static synchronized BitmapLoader getInstance(Context context) {
		if (instance == null) {
			ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
			// A memory class of 64 MB, for example, gives 64 * 1024 * 1024 / 8 = 8,388,608 bytes;
			// the first caller's context fixes the size for good.
			instance = new BitmapLoader(am.getMemoryClass() * 1024 * 1024 / 8);
		}
		return instance;
	}

	/**
	 * Returns the picture at once when it is kept, else null after starting the task, which
	 * decodes it and shows it.
	 */
	public BitmapDrawable loadBitmap(String path, ThumbnailLoadTask task) {
		BitmapDrawable drawable = cache.get(path);
		if (drawable == null) {
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}
		return drawable;
	}

	void keep(String path, BitmapDrawable drawable) {
		cache.put(path, drawable);
	}
}
