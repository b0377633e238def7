/*
 * Moves MainFragment's pager to page 0 on tap, and skips setCurrentItem when pageIndex is already
 * 0.
 */
package com.qualalin.fragment;

import android.view.View;

class FirstTabClickListener implements View.OnClickListener {
	final MainFragment fragment;

	FirstTabClickListener(MainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		if (fragment.pageIndex != 0) {
			fragment.viewPager.setCurrentItem(0);
		}
	}
}
