/*
 * Reads the int stored under "source_index" in the default shared preferences, falling back to 0
 * when none is stored.
 */
package com.allavia.Car.AmazingDODGEChallengerwallpaper;

import android.content.Context;
import android.preference.PreferenceManager;

/** The gallery index kept in the app's preferences. */
public final class IndexPreferences {

	private IndexPreferences() {
	}

	public static int getSourceIndex(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getInt("source_index", 0);
	}
}
