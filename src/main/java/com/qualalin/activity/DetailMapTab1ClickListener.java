package com.qualalin.activity;

import android.view.View;

class DetailMapTab1ClickListener implements View.OnClickListener {
	final DetailMapActivity detailMapActivity;

	DetailMapTab1ClickListener(DetailMapActivity detailMapActivity) {
		this.detailMapActivity = detailMapActivity;
	}

	@Override
	public void onClick(View v) {
		// Tab 1 sets mapType to 1, then searches again for that type.
		this.detailMapActivity.mapType = 1;
		this.detailMapActivity.searchByType();
	}
}
