/*
 * Sets DetailMapActivity.mapType to 2 before calling searchByType, so the search runs with this
 * tab's type.
 */
package com.qualalin.activity;

import android.view.View;

class DetailMapTab2ClickListener implements View.OnClickListener {
	final DetailMapActivity detailMapActivity;
	
	 DetailMapTab2ClickListener(DetailMapActivity detailMapActivity) {
		this.detailMapActivity = detailMapActivity;
	}

	@Override
	public void onClick(View v) {
		this.detailMapActivity.mapType = 2;
		this.detailMapActivity.searchByType();
	}
}
