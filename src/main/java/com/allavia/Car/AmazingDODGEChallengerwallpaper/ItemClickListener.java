/*
 * Callback a list uses to report which position was tapped.
 */
package com.allavia.Car.AmazingDODGEChallengerwallpaper;

/** Told of a tap on an item of a list, by its position. */
public interface ItemClickListener {

	void onItemClick(int position);
}
