package com.allavia.Car.AmazingDODGEChallengerwallpaper;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore.Images;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Gallery183625 extends AndromoActivity implements ItemClickListener{

	/** Whether this Activity is allowed to utilize actions like Set As Wallpaper,
	 * Copy to SD Card, etc.
	 */
	private static boolean actionsEnabled = !DeviceFeatures.isRestricted();

	/** Whether this Activity is allowed to share its content.
	 */
	private static boolean shareEnabled = true;
	
   
	PhotoAdapter adapter;
	
	
 	private static PreferenceChecker preferenceChecker = new PreferenceChecker();

	/** Request code used when asking for the storage permission. */
	private static final int PERMISSION_REQUEST_SET_WALLPAPER = 2;

	/**
	 * These vars aide the return from permission request
	 */
	private int pendingItemId;
	int pendingRequestCode;
	
 	private Uri saveImageToGallery(int itemId, boolean asWallpaper) {
		Uri result = null;
		
		File file = null;
		String imageName = null;
		String filePath = null;
		String fileName = null;
		String fileExtension = null;

		filePath = getPhotoPath(itemId);
		if (filePath != "") {
			Uri fileUri = Uri.parse(filePath);
			if (fileUri != null) {
				
				fileName = fileUri.getLastPathSegment();
				fileExtension = fileName.substring(fileName.lastIndexOf("."));
				
				// With asWallpaper, the base name becomes "wallpaper" and the extension is kept.
				// With no usable name, the defaults are "wallpaper.jpg" or "image.jpg".
				if (asWallpaper) {
					if (fileName == null || "".equals(fileName)) {
						fileName = "wallpaper";
						fileExtension = ".jpg";
					}
					else {
						fileExtension = fileName.substring(fileName.lastIndexOf("."));
						fileName = "wallpaper";
					}
				}
				else {
					if (fileName == null || "".equals(fileName)) {
						fileName = "image";
						fileExtension = ".jpg";
					}
				}

				String directoryName = null;
				if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.FROYO){
					directoryName = Environment.getExternalStoragePublicDirectory(
					        Environment.DIRECTORY_PICTURES) + File.separator + "Amazing Dodge Challenger Cars";
				}else{
				    directoryName = Environment.getExternalStorageDirectory() + File.separator + "Pictures" +
					File.separator + "Amazing Dodge Challenger Cars";
				}
				// Creates the directory if it does not exist
				File dir = new File(directoryName);
				if (!dir.exists()) {
					dir.mkdirs();
				}
				
				// Generates the file name based on the original file name, extension and path
				String path = dir.getAbsolutePath();
				if (path != null) {
					imageName = uniqueFileName(path, fileName, fileExtension);
				}
				
				if (imageName != null) {
					result = Uri.parse(imageName);
					if (result != null) {
						file = new File(result.getPath());
					}
				}

				if (file != null) {
					try {
						// AssetManager.openFd works only on assets stored uncompressed. For a
						// compressed asset it throws, and nothing is copied.
						AssetFileDescriptor afd = getResources().getAssets().openFd(filePath);
						copyAssetToFile(afd, file);
						// Without this broadcast, the new file is not listed in the MediaStore,
						// and findOrInsertMediaUri would have to insert the row itself.
						sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, result));
			        } catch (IOException e) {
			        	e.printStackTrace();
						file.delete();
					}
				}
			}
		}
		return result;
	}

	/**
	 * Returns the MediaStore content Uri for the file. An existing row whose DATA column matches
	 * the absolute path is reused. A row is inserted only when the file exists. Returns null when
	 * there is neither.
	 */
	private static Uri findOrInsertMediaUri(Context context, File file) {
	    String path = file.getAbsolutePath();
	    Cursor c = context.getContentResolver().query(Images.Media.EXTERNAL_CONTENT_URI,
	            new String[] { Images.Media._ID }, Images.Media.DATA + "=? ",
	            new String[] { path }, null);
	    if (c != null && c.moveToFirst()) {
	        int id = c.getInt(c.getColumnIndex(Images.Media._ID));
	        c.close();
	        return Uri.withAppendedPath(Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
	    }
	    if (c != null) {
	        c.close();
	    }
	    if (file.exists()) {
	        ContentValues values = new ContentValues();
	        values.put(Images.Media.DATA, path);
	        return context.getContentResolver().insert(Images.Media.EXTERNAL_CONTENT_URI, values);
	    }
	    return null;
	}

	private static String uniqueFileName(String path, String name, String ext) {
		int i = 0;
		String currentName = "";
		String result = null;
		
    	currentName = name + ext;
   		File imageFile = new File(path, currentName);
		while (imageFile.exists()) {
			i++;
			currentName = name + i + ext;
	   		imageFile = new File(path, currentName);
		}
		result = "file://" + path + (File.separator) + currentName;
		return result;
	}
	
  	/**
  	 * Streams the asset in 8 KiB chunks. Both streams are closed in finally, and any IOException
  	 * is printed and rethrown to the caller.
  	 */
  	private static void copyAssetToFile(AssetFileDescriptor afd, File file) throws IOException {
 		InputStream in = null;
		OutputStream out = null;
		try {
			byte[] buffer = new byte[8 * 1024];
			in = new BufferedInputStream(afd.createInputStream());
			out = new BufferedOutputStream(new FileOutputStream(file));
			int len = 0;       
			while ((len = in.read(buffer)) != -1) {
			    out.write(buffer, 0, len);
			}
        } catch (IOException e) {
        	// Forward the error to calling function
    		e.printStackTrace();
        	throw e;
		} finally {
			try {
				if (in != null) {
					in.close();
				}
				if (out != null) {
					out.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
				throw e;
			}
		}
 	}
  	
	/**
	 * Builds a path relative to the assets folder, as Gallery183625/gallery_0/<name>.
	 * onBindViewHolder and the share URI use the same layout, so all three must change together.
	 * itemId must be a valid index into the array.
	 */
	private String getPhotoPath(int itemId) {
		String photoPath = "";
		String photoName = "";
		String[] photoFiles = getResources().getStringArray(R.array.Gallery183625_photo_files);
		
		if (photoFiles[itemId] != "") {
			photoName = photoFiles[itemId];
			photoPath = "Gallery183625" + "/" + "gallery_0" + "/" + photoName;
		}
		return photoPath;
	}

	/** 
	 * Depending on the Android version, either sets the wallpaper directly
	 * or opens a chooser allowing the user to pick the target.
	 */
	private void setWallpaper(int itemId) {
		if (actionsEnabled == false) {
			return;
		}
		// Only a pre-Gingerbread device without chooser support sets the asset stream directly.
		// Every other device goes through setAsImage.
		final boolean APPLIES_TO_OLD_VERSIONS = Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD;
		if (APPLIES_TO_OLD_VERSIONS && !WallpaperHelper.isChooserSupported()) {
			String filePath = getPhotoPath(itemId);
			if (filePath == "") {
				return;
			}
			try {
				// The flag is raised before setStream so the ACTION_WALLPAPER_CHANGED receiver
				// shows the success toast. It is cleared again on failure.
				wallpaperPending = true;
				InputStream inputStream = getResources().getAssets().open(filePath);
				WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
				try {
					wallpaperManager.setStream(inputStream);
				} finally {
					inputStream.close();
				}
	 		} catch (IOException e) {
				wallpaperPending = false;
		 		Toast.makeText(this,
					R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
			}
		}
		else {
			setAsImage(itemId);
			return;
		}
	}

	/** 
	 * Brings up a "chooser" for using image as multiple targets like contact icon or wallpaper.
	 * Saves the image to external storage and, if no activity handles the chooser,
	 * falls back to setting the wallpaper directly.
	 */
	private void setAsImage(int itemId) {
		if (actionsEnabled == false) {
			return;
		}
		Intent intent = null;
		String filePath = getPhotoPath(itemId);
		if (filePath == "") {
			return;
		}

		// actionsEnabled is always true here because of the early return above. So the copy is
		// always saved under the name "wallpaper", keeping the asset's extension.
		Uri path = saveImageToGallery(itemId, actionsEnabled);
		
		Uri uri = findOrInsertMediaUri(this, new File(path.getPath()));

		if (uri != null) {
			intent = new Intent(Intent.ACTION_ATTACH_DATA);
			intent.setDataAndType(uri, "image/*");
			intent.putExtra("mimeType", "image/*");
			// The grant flags let the chosen app open the MediaStore Uri without holding storage
			// permission itself.
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

			Intent chooserIntent = Intent.createChooser(intent, 
				getString(R.string.set_as_chooser_title));
			chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			
	 		try {
				startActivity(chooserIntent);
				
	 		} catch (ActivityNotFoundException e) {
	 			// Fall back to old wallpaper setting method
				if (WallpaperHelper.canOpenPicker()) {
					wallpaperPending = true;
					WallpaperHelper.openPicker(this);
					return;
				}
				try {
					wallpaperPending = true;
					InputStream inputStream = getResources().getAssets().open(filePath);
					try {
						WallpaperManager.getInstance(this).setStream(inputStream);
					} finally {
						inputStream.close();
					}
				} catch (IOException e2) {
					wallpaperPending = false;
					Toast.makeText(this,
						R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
				} catch (NullPointerException e2) {
					// Ignored, the wallpaper is simply not set
				}
			}
		}
		else {
			Toast.makeText(this,
				R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
		}
	}

	@Override
    protected final boolean isContentAdsEnabled() {
        return false;
    }
	
	@Override
	public final void onItemClick(int position) {
		// Open the content activity on item click
		try {
		    // The content activity is looked up by name. If the class cannot be found, the click
		    // silently does nothing.
		    Class<?> clazz = Class.forName("com.allavia.Car.AmazingDODGEChallengerwallpaper.Gallery183625_Content");
		    Intent intent = new Intent(this, clazz);
		    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		    // The content activity receives the adapter position under "index_position".
		    intent.putExtra("index_position", position);
		    Navigator.launch(this, intent);
		} catch (ClassNotFoundException e) {

		}
	}

    /**
     * Returns activity classes so they can be launched
     */
	@Override
    public final String[] getActivityClasses() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

	@Override
	protected final String getScreenName() {
    	return "Photo Index";
    }

	@Override
 	protected final String getScreenTitle() {
    	return getString(R.string.Gallery183625_activity_title);
 	}	
	
	@Override
    protected final boolean isFeatureEnabled() {
    	return preferenceChecker.isEnabled(this, "none");
    }

	@Override
	protected final void setupLayout() {
		setContentView(R.layout.photo_index_main);
	}

	@Override
	public final void refreshAds() {
		super.refreshAds();
		AdLoader.loadContentAd(this, (LinearLayout) findViewById(R.id.contentAdLayout));
	}

 	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// The menu item id carries the adapter position, set by
		// ThumbnailViewHolder.onCreateContextMenu. The group id selects the action. The id is -1
		// when the holder had no adapter position at long-press time.
		int position = item.getItemId();
		if (position == RecyclerView.NO_POSITION) {
			// Failed to produce item index, skip the click
			return super.onContextItemSelected(item);
		}
		int groupId = item.getGroupId();
		switch (groupId) {
			case PhotoAdapter.ThumbnailViewHolder.SET_WALLPAPER:
				if (actionsEnabled == false) {
					break;
				}
				// Prepare for the return value from Android permission request
				pendingRequestCode = PERMISSION_REQUEST_SET_WALLPAPER;
				pendingItemId = position;

				if (actionsEnabled && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
						!= PackageManager.PERMISSION_GRANTED) {
					// Should we show an explanation?
					if (ActivityCompat.shouldShowRequestPermissionRationale(this,
							Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
						// Here we can show a dialog explaining why we need
						// the permission
						// Then we can request permission again
						String message = getString(R.string.file_save_permission_request);
						DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
							@Override
							public final void onClick(DialogInterface dialog, int which) {
								switch (which) {
									case DialogInterface.BUTTON_POSITIVE:
										ActivityCompat.requestPermissions(Gallery183625.this,
												new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
												pendingRequestCode);
										break;
								}
							}
						};
						new AlertDialog.Builder(this)
								.setMessage(message)
								.setPositiveButton(android.R.string.ok, listener)
								.setNegativeButton(android.R.string.cancel, listener)
								.create().show();
					} else {
						// No explanation needed, we can request the permission
						ActivityCompat.requestPermissions(this,
								new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
								PERMISSION_REQUEST_SET_WALLPAPER);
						// After permission request is answered, continue as normal
					}
				} else {
					// Permission had been granted
					setWallpaper(position);
				}
				break;
			// ThumbnailViewHolder adds only groups 1 and 3, so its menu never produces this group.
			case 2:
				// Nothing to do for this group
				break;
			case PhotoAdapter.ThumbnailViewHolder.SHARE:
				if (shareEnabled != true) {
					break;
				}
 	 			// Share the image with whatever application accepts the intent
				Intent chooserIntent = null;
 	 			if (shareEnabled) {
		 			Intent shareIntent = new Intent(Intent.ACTION_SEND);
					shareIntent.setType("image/jpeg");
					String filePath = getPhotoPath(position);
					if (filePath != "") {
		 				shareIntent.putExtra(Intent.EXTRA_STREAM, 
		 						Uri.parse("content://com.allavia.Car.AmazingDODGEChallengerwallpaper.provider.FileAssetProvider/".concat(filePath)));
						chooserIntent = 
							Intent.createChooser(shareIntent,
								getString(R.string.share_using));
					}
				}
		 		if (chooserIntent != null) {
		 			startActivity(chooserIntent);
		 		}
				break;
			default:
				return super.onContextItemSelected(item);
		}
		return true;
	}
	
	// Broadcast receiver for wallpaper changes
 	private boolean wallpaperPending = false;

 	final class WallpaperSetReceiver extends BroadcastReceiver {

 		@Override
 		public final void onReceive(Context context, Intent intent) {
 			// The broadcast arrives for any wallpaper change. The toast appears only when this
 			// activity started one, and the flag is cleared so it shows once.
 			if (wallpaperPending == true) {
 		 		Toast.makeText(context,
 		 				R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
 				wallpaperPending = false;
 			}
 		}
 	}
	
 	private final BroadcastReceiver wallpaperReceiver = new WallpaperSetReceiver();

 	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
	
		// Register wallpaper broadcasting observer
		IntentFilter intentFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
		// Registered in onCreate and released in onDestroy. The two calls must stay paired, or the
		// receiver leaks or unregistering throws.
		registerReceiver(wallpaperReceiver, intentFilter);

 		// The source index is read from preferences only while it still has its initial value of
 		// -1.
 		if (sourceIndex == -1) {
			sourceIndex = IndexPreferences.getSourceIndex(this);
		}

		initScreen();

		/*
		 * Computes the thumbnail size from the screen dimensions and sets up
		 * either a linear or a grid layout depending on the layout mode.
		 */
 		recyclerView = (RecyclerView) findViewById(R.id.recycler);
		if (recyclerView != null) {
			Display display = null;
			Point screenSize = new Point();
			if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.HONEYCOMB_MR2){
				display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
				display.getSize(screenSize);
			}else{
				display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
				screenSize.x = display.getWidth();
				screenSize.y = display.getHeight();
			}
 			// Thumbnails are a third of the shorter screen side, then the span is rounded up so
 			// whole columns fill the width exactly. For example, 1080x1920 gives 360, a span of 3
 			// and a width of 360. A 1920x1080 screen gives 360, then 1920/360 = 5.33, so the span
 			// becomes 6 and the width 1920/6 = 320.
 			columnWidth = Math.min(screenSize.x / 3, screenSize.y	/ 3);
 			spanCount = screenSize.x / columnWidth;
			if (spanCount < (double) screenSize.x	/ columnWidth) {
				spanCount++;
			}
			columnWidth = screenSize.x / spanCount;

			recyclerView.setHasFixedSize(true);

			switch (layoutMode) {
				case LAYOUT_LIST:
					layoutManager = new LinearLayoutManager(this);
					break;
 				case LAYOUT_GRID:
 					layoutManager = new GridLayoutManager(this, spanCount);
 					break;
  				default:
 					layoutManager = new LinearLayoutManager(this);
 					break;
			}
			recyclerView.setLayoutManager(layoutManager);
			adapter = new PhotoAdapter(this, columnWidth, this);
			int itemSpacing = 4;
			// Item spacing is added only in grid mode.
			if(layoutMode == LAYOUT_GRID)
				recyclerView.addItemDecoration(new SpacingItemDecoration(this, itemSpacing));
			recyclerView.setAdapter(adapter);
		}
		AdLoader.loadContentAd(this, (LinearLayout) findViewById(R.id.contentAdLayout));
	}
 
  	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}
 	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Release receiver, otherwise leaks
		unregisterReceiver(wallpaperReceiver);
	}
 	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}
 
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		switch (requestCode) {
			case PERMISSION_REQUEST_SET_WALLPAPER: {
				// If request is cancelled, the result arrays are empty.
				if (grantResults.length > 0
						&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					// Continues with the item stored when the permission was requested, not with
					// any value in the result.
					setWallpaper(pendingItemId);
				}
			}
			break;
			default:
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}


	@Override
	public void onResume() {
		super.onResume();

	}
	
	@Override
	public void onStart() {
		super.onStart();
	}
	
	@Override
	public void onStop() {
		super.onStop();
	}

	/** 
	 * Inner class for PhotoAdapter
	 */
	public static final class PhotoAdapter extends RecyclerView.Adapter {

		/** The class shared bitmap loader. */
		private BitmapLoader imageLoader = null;
		String[] photoFiles;
		Resources resources;
		
		/**
		 * The adapter draws thumbnails from this array, but the context menu positions are looked
		 * up in Gallery183625_photo_files by getPhotoPath. Both arrays must keep the same order
		 * and length, or an action applies to a different picture than the one shown.
		 */
		int photoArrayId = R.array.Gallery183625_photo_index_files;
		
		/**
		 * Instantiates a new photo adapter.
		 *
		 * @param context the context
		 * @param columnWidth the column width
		 * @param listener the click listener
		 */
		public PhotoAdapter(Context context, int columnWidth, ItemClickListener listener) {
			this.inflater = LayoutInflater.from(context);
			this.imageLoader = BitmapLoader.getInstance(context);
			resources = context.getResources();
 			photoFiles = resources.getStringArray(photoArrayId);
 			this.columnWidth = columnWidth;
			this.listener = listener;
		}
		
		/**
		 * Returns the size of the adapter.
		 *
		 * @return the size
		 */
		@Override
		public final int getItemCount() {
			return photoFiles.length;
		}

		/** The inflater. */
		private final LayoutInflater inflater;

		private int columnWidth;
	
		/** The click listener. */
		private ItemClickListener listener;
	
		/**
		 * Binds the data for an existing holder.
		 *
		 * @param holder the holder
		 * @param position the position
		 */
		@Override
		public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
	
			ThumbnailViewHolder vh = (ThumbnailViewHolder)holder;
	
			if (vh != null) {
				if (vh.thumbnail != null) {
					String imagePath = "Gallery183625" + "/"
							+ "gallery_0" + "/"
						+ photoFiles[position];
	 				ThumbnailLoadTask loadTask = new ThumbnailLoadTask(vh.thumbnail, imagePath);
					// The path is stored as the view's tag while a load may be pending. When
					// loadBitmap returns a drawable at once, it is shown directly and the tag is
					// cleared.
					vh.thumbnail.setTag(imagePath);
					BitmapDrawable d = imageLoader.loadBitmap(imagePath, loadTask);
					if (d != null) {
						vh.thumbnail.setImageDrawable(d);
						vh.thumbnail.setTag(null);
					}
				}
			}
		}

		/**
		 * Creates a new thumbnail holder.
		 *
		 * @param parent the parent view group
		 * @param viewType the view type
		 * @return the holder
		 */
		@Override
		public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View view = LayoutInflater.from(parent.getContext())
					.inflate(R.layout.index_grid_entry, parent, false);
			return new ThumbnailViewHolder(view, columnWidth, listener);
		}
	
		/*
		 * Thumbnail view holder
		 */
		    
		public static final class ThumbnailViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {
	
			/** Context menu group for sharing. */
			public static final int SHARE = 3;
	
			/** Context menu group for setting the wallpaper. */
			public static final int SET_WALLPAPER = 1;
	
			/** The thumbnail image view. */
			ImageView thumbnail = null;
	
			/** The click listener. */
			private ItemClickListener clickListener;
	
			/**
			 * Instantiates a new thumbnail view holder.
			 *
			 * @param v the view that contains the holder
			 * @param columnWidth the column width
			 * @param listener the click listener
			 */
			public ThumbnailViewHolder(View v, int columnWidth, ItemClickListener 
					listener) {
				super(v);
	
				this.clickListener = listener;
				v.setOnClickListener(this);
				
				// The long-press menu is attached only when at least one action is enabled.
				// onCreateContextMenu then adds an entry per enabled flag.
				if (actionsEnabled || shareEnabled) {
					v.setOnCreateContextMenuListener(this);
				}
				
				thumbnail = (ImageView) v.findViewById(R.id.thumbnail);
				if (thumbnail != null) {								
					// Thumbnails are square, with columnWidth as both width and height.
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(columnWidth, columnWidth);
					thumbnail.setLayoutParams(params);
				}
			}
	
			/**
			 * Handles click events.
			 * 
			 * @param v the view that was clicked
			 */
			@Override
			public final void onClick(View v) {
	
				if (clickListener != null) {
					// Report the position back to the activity
					int position = getAdapterPosition();
					clickListener.onItemClick(position);
				}
			}
	
			/**
			 * Creates and fills the context menu on long-press.
			 *
			 * @param menu the context menu to be filled
			 * @param v the view that was clicked
			 * @param info the context menu info
			 */
			@Override
			public final void onCreateContextMenu(ContextMenu menu, View v,
					ContextMenu.ContextMenuInfo info) {
	
				int position = getAdapterPosition();
				menu.setHeaderTitle(R.string.photo_context_menu_title);
				if (actionsEnabled) {
					menu.add(SET_WALLPAPER, position, 0,
						R.string.photo_context_menu_wallpaper);
				}
				if (shareEnabled) {
					menu.add(SHARE, position, 0,
						R.string.photo_context_menu_share);
				}
			}
		}
	}
	
	
	int sourceIndex = -1;

	private int selectedIndex = -1;
	
	private int columnWidth = 0;
	
	private int spanCount = 0;

	private int layoutMode = LAYOUT_GRID;
	
	private static final int LAYOUT_LIST = 0;
	
	private static final int LAYOUT_GRID = 1;
	
  	protected RecyclerView recyclerView;
	protected RecyclerView.LayoutManager layoutManager;

}
// end Gallery183625
