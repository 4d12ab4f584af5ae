/*
 * Gives every item the same inset on all four sides, so two neighbours together leave one full
 * spacing between them.
 */
package com.allavia.Car.AmazingDODGEChallengerwallpaper;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** Leaves a space of the given dp between the items of a list or grid. */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

	private final int halfSpace;

	public SpacingItemDecoration(Context context, int dp) {
		// Example: 4 dp at density 3 rounds to 12 px, so each side gets 6 px.
		halfSpace = Math.round(dp * context.getResources().getDisplayMetrics().density) / 2;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		outRect.set(halfSpace, halfSpace, halfSpace, halfSpace);
	}
}
