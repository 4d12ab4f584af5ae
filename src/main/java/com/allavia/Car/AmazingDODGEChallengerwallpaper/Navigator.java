/*
 * Starts the given intent from the given activity, so screens are opened through one static call.
 */
package com.allavia.Car.AmazingDODGEChallengerwallpaper;

import android.app.Activity;
import android.content.Intent;

/** Opens the app's screens. */
public final class Navigator {

	private Navigator() {
	}

	public static void launch(Activity activity, Intent intent) {
		activity.startActivity(intent);
	}
}
