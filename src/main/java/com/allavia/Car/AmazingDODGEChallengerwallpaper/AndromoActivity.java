/*
 * Fixes one start-up order for the app's screens: subclasses answer the abstract questions about
 * layout, title, ads and features, and initScreen applies the layout and the title.
 */
package com.allavia.Car.AmazingDODGEChallengerwallpaper;

import android.support.v7.app.AppCompatActivity;

/**
 * Base of the app's screens: each one names its layout, title and ads, and calls
 * initScreen() from onCreate.
 */
public abstract class AndromoActivity extends AppCompatActivity {

	protected abstract boolean isContentAdsEnabled();

	public abstract String[] getActivityClasses();

	protected abstract String getScreenName();

	protected abstract String getScreenTitle();

	protected abstract boolean isFeatureEnabled();

	protected abstract void setupLayout();

	/** Reloads the ads of the screen; the base screen has none of its own. */
	public void refreshAds() {
	}

	/** Sets the screen's layout and title. */
	protected void initScreen() {
		// setupLayout runs before setTitle, and both call into the subclass, so its fields must be
		// ready when onCreate reaches initScreen.
		setupLayout();
		setTitle(getScreenTitle());
	}
}
