/*
 * Shares the static editMode flag with MineLikeEditClickListener; the adapter refresh redraws the
 * rows for normal mode, and likeAdapter is null until the first page loads.
 */
package com.qualalin.activity;

import android.view.View;

/**
 * Like the Back key: leaves edit mode first, then closes the page.
 */
class MineLikeBackClickListener implements View.OnClickListener {
	final MineLikeActivity mineLikeActivity;

	MineLikeBackClickListener(MineLikeActivity mineLikeActivity) {
		this.mineLikeActivity = mineLikeActivity;
	}

	@Override
	public void onClick(View v) {
		if (MineLikeActivity.editMode) {
			MineLikeActivity.editMode = false;
			mineLikeActivity.editButton.setText("编辑");
			if (mineLikeActivity.likeAdapter != null) {
				mineLikeActivity.likeAdapter.notifyDataSetChanged();
			}
		} else {
			mineLikeActivity.finish();
		}
	}
}
