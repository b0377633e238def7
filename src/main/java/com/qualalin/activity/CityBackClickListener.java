/*
 * Back-button handler for CityActivity: outside selectMode one click finishes it, while in
 * selectMode a click finishes it only within 2000 ms of the previous warning click.
 */
package com.qualalin.activity;

import android.view.View;
import android.widget.Toast;

class CityBackClickListener implements View.OnClickListener {
	final CityActivity cityActivity;
	
	 CityBackClickListener(CityActivity cityActivity) {
		this.cityActivity = cityActivity;
	}

	@Override
	public void onClick(View v) {
		if (cityActivity.selectMode) {
			long currentTime = System.currentTimeMillis();
	    	// For example, clicks at 0 and 1500 ms finish the activity, but clicks at 0 and 2500
	    	// ms just warn twice.
	    	if (currentTime - this.cityActivity.lastBackPressTime > 2000) {
	    		Toast.makeText(this.cityActivity, "再按一次退出程序", Toast.LENGTH_SHORT).show();
	    		this.cityActivity.lastBackPressTime = currentTime;
	    	} else {
	    		this.cityActivity.finish();
	    	}
		} else {
			this.cityActivity.finish();
		}
	}
}
