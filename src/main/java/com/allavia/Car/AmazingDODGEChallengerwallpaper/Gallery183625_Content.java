/*
 * Shows one picture full screen: the index_position extra picks a name from
 * Gallery183625_photo_files, and BitmapLoader either returns it from the cache or starts a
 * ThumbnailLoadTask.
 */
package com.allavia.Car.AmazingDODGEChallengerwallpaper;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

/** Shows the picture of the gallery at the extra "index_position". */
public class Gallery183625_Content extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ImageView imageView = new ImageView(this);
		setContentView(imageView);
		String path = "Gallery183625/gallery_0/" + getResources().getStringArray(
				R.array.Gallery183625_photo_files)[getIntent().getIntExtra("index_position", 0)];
		// The tag must be set before loading, because ThumbnailLoadTask shows the picture only
		// while the tag still equals this path.
		imageView.setTag(path);
		BitmapDrawable drawable = BitmapLoader.getInstance(this).loadBitmap(path,
				new ThumbnailLoadTask(imageView, path));
		if (drawable != null) {
			imageView.setImageDrawable(drawable);
		}
	}
}
