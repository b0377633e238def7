/*
 * Click listener whose onClick ignores the stored fragment and does nothing.
 */
package com.qualalin.fragment;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
	final MainFragment fragment;

	NoOpClickListener(MainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		// 只拦截点击，不做处理
	}
}
