/*
 * Keeps every screen's ad hook harmless: the layout it is given is hidden, and nothing is loaded
 * or requested.
 */
package com.allavia.Car.AmazingDODGEChallengerwallpaper;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Stand-in for an ad network, which this build does not include: it loads no ad and
 * leaves the ad area hidden.
 */
public final class AdLoader {

	private AdLoader() {
	}

	public static void loadContentAd(Context context, LinearLayout adLayout) {
		// A null layout is simply ignored, so a screen without an ad area may call this too.
		if (adLayout != null) {
			adLayout.setVisibility(View.GONE);
		}
	}
}
