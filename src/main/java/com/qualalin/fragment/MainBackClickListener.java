/*
 * Calls toggleMenu on the host activity when tapped. The cast means the fragment must be hosted by
 * MainActivity.
 */
package com.qualalin.fragment;

import android.view.View;

import com.qualalin.activity.MainActivity;

class MainBackClickListener implements View.OnClickListener {
	final MainFragment fragment;

	MainBackClickListener(MainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		((MainActivity) (fragment.getActivity())).toggleMenu();
	}
}
