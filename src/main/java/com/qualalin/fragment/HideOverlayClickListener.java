package com.qualalin.fragment;

import android.view.View;

class HideOverlayClickListener implements View.OnClickListener {
	final MainFragment fragment;

	HideOverlayClickListener(MainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		// Only hides the overlay, and selectedNoticeIndex is kept.
		fragment.noticeFormView.setVisibility(View.GONE);
	}
}
