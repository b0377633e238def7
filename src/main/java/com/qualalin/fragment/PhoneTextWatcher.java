/*
 * Shows MainFragment's verification code row whenever the typed phone differs from the stored one,
 * and hides it when they match. It reaches the fragment through the ProjectSelectListener that
 * created it.
 */
package com.qualalin.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.qualalin.util.PreferenceUtil;

class PhoneTextWatcher implements TextWatcher {
	final ProjectSelectListener listener;

	PhoneTextWatcher(ProjectSelectListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		String phone = listener.fragment.phoneEdit.getText().toString();
		
		// The whole field is compared after each edit, so deleting one digit shows the row and
		// typing it back hides it.
		if(!PreferenceUtil.getUserPhone(listener.fragment.getActivity()).equals(phone)){
			listener.fragment.codeLayout.setVisibility(View.VISIBLE);
		}else{
			listener.fragment.codeLayout.setVisibility(View.GONE);
		}
	}
}
