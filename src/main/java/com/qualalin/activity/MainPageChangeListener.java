/*
 * Applies the same menu-side rule as the fragment-bound listener. It reads
 * MainActivity.mainFragment on every call, so it follows whichever fragment the activity holds at
 * that moment; currentIndex is unused.
 */
package com.qualalin.activity;

import com.qualalin.fragment.PageIndexListener;

class MainPageChangeListener implements PageIndexListener {
	final MainActivity mainActivity;
	
	MainPageChangeListener(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}

	@Override
	public void onPageIndexChanged(int currentIndex) {
		if (this.mainActivity.mainFragment.isFirstPageShown()) {
			this.mainActivity.slidingMenu.setMenuSides(true, false);
		} else if (this.mainActivity.mainFragment.isSecondPageShown()) {
			this.mainActivity.slidingMenu.setMenuSides(false, true);
		} else {
			this.mainActivity.slidingMenu.setMenuSides(false, false);
		}		
	}
}
