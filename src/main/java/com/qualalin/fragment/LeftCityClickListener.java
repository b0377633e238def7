/*
 * Opens CityActivity from the left fragment on click. It is started for a result with request code
 * 1, so the result comes back to LeftFragment under that code.
 */
package com.qualalin.fragment;

import android.content.Intent;
import android.view.View;

import com.qualalin.activity.CityActivity;

class LeftCityClickListener implements View.OnClickListener {
	final LeftFragment fragment;

	LeftCityClickListener(LeftFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(fragment.getActivity(), CityActivity.class);
		fragment.startActivityForResult(intent, 1);
	}
}
