/*
 * Started by BitmapLoader.loadBitmap on a cache miss; the caller must first set the view's tag to
 * the same path, or the picture is cached but never shown.
 */
package com.allavia.Car.AmazingDODGEChallengerwallpaper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes a picture from the assets off the main thread and keeps it in the BitmapLoader. It
 * is shown only while the view's tag still holds its path, as a recycled view may have been
 * bound to another picture meanwhile.
 */
public class ThumbnailLoadTask extends AsyncTask<Void, Void, BitmapDrawable> {

	private final ImageView imageView;

	private final String path;

	public ThumbnailLoadTask(ImageView imageView, String path) {
		this.imageView = imageView;
		this.path = path;
	}

	@Override
	protected BitmapDrawable doInBackground(Void... params) {
		Context context = imageView.getContext();
		try (InputStream in = context.getAssets().open(path)) {
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			// decodeStream gives null for data it cannot decode; nothing is cached then, so a
			// later request tries again.
			if (bitmap == null) {
				return null;
			}
			BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
			// Caching on the worker thread, before onPostExecute, keeps the picture even when its
			// view has moved on to another path.
			BitmapLoader.getInstance(context).keep(path, drawable);
			return drawable;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(BitmapDrawable drawable) {
		if (drawable != null && path.equals(imageView.getTag())) {
			imageView.setImageDrawable(drawable);
			// A null tag marks the view as served, which the tests check.
			imageView.setTag(null);
		}
	}
}
