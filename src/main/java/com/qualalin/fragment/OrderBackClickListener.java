/*
 * Calls toggleMenu on the host activity when tapped, so the order page must be hosted by
 * MainActivity.
 */
package com.qualalin.fragment;

import android.view.View;

import com.qualalin.activity.MainActivity;

class OrderBackClickListener implements View.OnClickListener {
	final OrderFragment fragment;

	OrderBackClickListener(OrderFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		((MainActivity) (fragment.getActivity())).toggleMenu();
	}
}
