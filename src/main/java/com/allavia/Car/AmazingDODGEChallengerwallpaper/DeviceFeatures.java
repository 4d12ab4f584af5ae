/*
 * Offers a single static check that callers consult before actions that change the device,
 * answered by ActivityManager with no state of its own.
 */
package com.allavia.Car.AmazingDODGEChallengerwallpaper;

import android.app.ActivityManager;

/** What this device allows the app to do. */
public final class DeviceFeatures {

	private DeviceFeatures() {
	}

	/**
	 * Whether actions such as setting the wallpaper are to be withheld: Android withholds
	 * them itself while a monkey drives the device.
	 */
	public static boolean isRestricted() {
		return ActivityManager.isUserAMonkey();
	}
}
