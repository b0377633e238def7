/*
 * Sets DetailMapActivity.mapType to 4 before calling searchByType, so the search runs with this
 * tab's type.
 */
package com.qualalin.activity;

import android.view.View;

class DetailMapTab4ClickListener implements View.OnClickListener {
	final DetailMapActivity detailMapActivity;
	
	 DetailMapTab4ClickListener(DetailMapActivity detailMapActivity) {
		this.detailMapActivity = detailMapActivity;
	}

	@Override
	public void onClick(View v) {
		this.detailMapActivity.mapType = 4;
    	this.detailMapActivity.searchByType();
	}
}
