/*
 * Reports which wallpaper routes the running Android version offers and opens the system picker.
 */
package com.allavia.Car.AmazingDODGEChallengerwallpaper;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

/** The system's ways of setting a wallpaper, by Android version. */
public final class WallpaperHelper {

	private WallpaperHelper() {
	}

	/** Whether the system offers a picture to the apps that can "Set as" it (Android 2.0 on). */
	public static boolean isChooserSupported() {
		// ECLAIR is API level 5 and ECLAIR_MR1 is level 7; devices below either level get false.
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR;
	}

	/** Whether the system has its own wallpaper picker (Android 2.1 on). */
	public static boolean canOpenPicker() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR_MR1;
	}

	/** Opens the system wallpaper picker. */
	public static void openPicker(Context context) {
		// FLAG_ACTIVITY_NEW_TASK lets a context that is not an Activity start the picker.
		context.startActivity(new Intent(Intent.ACTION_SET_WALLPAPER)
				.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}
}
