/*
 * Moves MainFragment's pager to page 2 on tap, and skips setCurrentItem when pageIndex is already
 * 2.
 */
package com.qualalin.fragment;

import android.view.View;

class ThirdTabClickListener implements View.OnClickListener {
	final MainFragment fragment;

	ThirdTabClickListener(MainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		if(fragment.pageIndex!=2){
			fragment.viewPager.setCurrentItem(2);
		}
	}
}
