/*
 * Moves MainFragment's pager to page 1 on tap, and skips setCurrentItem when pageIndex is already
 * 1.
 */
package com.qualalin.fragment;

import android.view.View;

class SecondTabClickListener implements View.OnClickListener {
	final MainFragment fragment;

	SecondTabClickListener(MainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		if(fragment.pageIndex!=1){
			fragment.viewPager.setCurrentItem(1);
		}
	}
}
