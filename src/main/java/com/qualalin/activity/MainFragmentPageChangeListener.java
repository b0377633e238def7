/*
 * Keeps MainActivity's sliding menu in step with the fragment's pager. It enables only the first
 * menu side on the first page, only the second side on the second page, and neither side
 * elsewhere. It asks the fragment captured at construction which page is shown and ignores
 * currentIndex.
 */
package com.qualalin.activity;

import com.qualalin.fragment.MainFragment;
import com.qualalin.fragment.PageIndexListener;

class MainFragmentPageChangeListener implements PageIndexListener {
	final MainActivity mainActivity;
	private final MainFragment fragment;
	
	MainFragmentPageChangeListener(MainActivity mainActivity, MainFragment fragment) {
		this.mainActivity = mainActivity;
		this.fragment = fragment;
	}

	@Override
	public void onPageIndexChanged(int currentIndex) {
		if (this.fragment.isFirstPageShown()) {
			this.mainActivity.slidingMenu.setMenuSides(true, false);
		} else if (this.fragment.isSecondPageShown()) {
			this.mainActivity.slidingMenu.setMenuSides(false, true);
		} else {
			this.mainActivity.slidingMenu.setMenuSides(false, false);
		}
	}
}
