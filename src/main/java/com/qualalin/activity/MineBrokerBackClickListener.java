/*
 * Closes MineBrokerActivity when the attached view is clicked, holding only the activity
 * reference.
 */
package com.qualalin.activity;

import android.view.View;

class MineBrokerBackClickListener implements View.OnClickListener {
	final MineBrokerActivity mineBrokerActivity;
	
	MineBrokerBackClickListener(MineBrokerActivity mineBrokerActivity) {
		this.mineBrokerActivity = mineBrokerActivity;
	}

	@Override
	public void onClick(View v) {
		this.mineBrokerActivity.finish();
	}
}
