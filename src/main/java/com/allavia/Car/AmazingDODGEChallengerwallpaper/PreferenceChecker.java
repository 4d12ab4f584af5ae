/*
 * Answers whether a boolean switch in the default shared preferences is on; a key never stored
 * counts as on, and "none" skips the lookup.
 */
package com.allavia.Car.AmazingDODGEChallengerwallpaper;

import android.content.Context;
import android.preference.PreferenceManager;

/** Reads the switches kept in the app's preferences; "none" names no switch. */
public class PreferenceChecker {

	public boolean isEnabled(Context context, String key) {
		return "none".equals(key)
				|| PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, true);
	}
}
