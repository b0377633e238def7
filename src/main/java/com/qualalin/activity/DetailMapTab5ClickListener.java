/*
 * Sets DetailMapActivity.mapType to 5 before calling searchByType, so the search runs with this
 * tab's type.
 */
package com.qualalin.activity;

import android.view.View;

class DetailMapTab5ClickListener implements View.OnClickListener {
	final DetailMapActivity detailMapActivity;
	
	 DetailMapTab5ClickListener(DetailMapActivity detailMapActivity) {
		this.detailMapActivity = detailMapActivity;
	}

	@Override
	public void onClick(View v) {
		this.detailMapActivity.mapType = 5;
    	this.detailMapActivity.searchByType();
	}
}
