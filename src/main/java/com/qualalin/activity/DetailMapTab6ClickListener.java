/*
 * Sets DetailMapActivity.mapType to 6 before calling searchByType, so the search runs with this
 * tab's type.
 */
package com.qualalin.activity;

import android.view.View;

class DetailMapTab6ClickListener implements View.OnClickListener {
	final DetailMapActivity detailMapActivity;
	
	 DetailMapTab6ClickListener(DetailMapActivity detailMapActivity) {
		this.detailMapActivity = detailMapActivity;
	}

	@Override
	public void onClick(View v) {
		this.detailMapActivity.mapType = 6;
		this.detailMapActivity.searchByType();
	}
}
