/*
 * Flips the static MineLikeActivity.editMode, labels the button for the next action and redraws
 * the rows; before the first load the adapter is null, so only the flag and the label change.
 */
package com.qualalin.activity;

import android.view.View;

/**
 * Switches edit mode, in which each favourite shows its delete footer.
 */
class MineLikeEditClickListener implements View.OnClickListener {
	final MineLikeActivity mineLikeActivity;

	MineLikeEditClickListener(MineLikeActivity mineLikeActivity) {
		this.mineLikeActivity = mineLikeActivity;
	}

	@Override
	public void onClick(View v) {
		MineLikeActivity.editMode = !MineLikeActivity.editMode;
		mineLikeActivity.editButton.setText(MineLikeActivity.editMode ? "完成" : "编辑");
		if (mineLikeActivity.likeAdapter != null) {
			mineLikeActivity.likeAdapter.notifyDataSetChanged();
		}
	}
}
