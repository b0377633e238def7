/*
 * Finishes the surroundings map activity when the bound view is tapped; the listener keeps no
 * state of its own.
 */
package com.qualalin.activity;

import android.view.View;

class DetailMapBackClickListener implements View.OnClickListener {
	final DetailMapActivity detailMapActivity;

	DetailMapBackClickListener(DetailMapActivity detailMapActivity) {
		this.detailMapActivity = detailMapActivity;
	}

	@Override
	public void onClick(View v) {
		this.detailMapActivity.finish();
	}
}
