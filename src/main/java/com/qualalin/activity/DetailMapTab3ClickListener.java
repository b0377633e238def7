/*
 * Sets DetailMapActivity.mapType to 3 before calling searchByType, so the search runs with this
 * tab's type.
 */
package com.qualalin.activity;

import android.view.View;

class DetailMapTab3ClickListener implements View.OnClickListener {
	final DetailMapActivity detailMapActivity;
	
	 DetailMapTab3ClickListener(DetailMapActivity detailMapActivity) {
		this.detailMapActivity = detailMapActivity;
	}

	@Override
	public void onClick(View v) {
		this.detailMapActivity.mapType = 3;
		this.detailMapActivity.searchByType();
	}
}
