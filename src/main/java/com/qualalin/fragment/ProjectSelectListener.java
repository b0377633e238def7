/*
 * Opens the notice form for the chosen project and records its index in selectedNoticeIndex, which
 * SubmitClickListener reads later.
 */
package com.qualalin.fragment;

import android.view.View;

import com.qualalin.util.PreferenceUtil;
import com.qualalin.util.StringUtils;

class ProjectSelectListener implements PageSelectListener {
	final MainFragment fragment;

	ProjectSelectListener(MainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPageSelected(int position) {
		fragment.noticeFormView.setVisibility(View.VISIBLE);
		fragment.selectedNoticeIndex=position;
		// With a stored phone, the code row is hidden and the phone prefilled. The watcher is
		// attached after setText, so this prefill does not trigger it.
		if(!StringUtils.isEmpty(PreferenceUtil.getUserPhone(fragment.getActivity()))){
			fragment.codeLayout.setVisibility(View.GONE);
			fragment.phoneEdit.setText(PreferenceUtil.getUserPhone(fragment.getActivity()));
			fragment.phoneEdit.addTextChangedListener(new PhoneTextWatcher(this));
		}
	}

}
