/*
 * Closes LoginActivity when the attached view is clicked, keeping no state beyond the activity
 * reference.
 */
package com.qualalin.activity;

import android.view.View;

class LoginBackClickListener implements View.OnClickListener {
	final LoginActivity loginActivity;
	
	 LoginBackClickListener(LoginActivity loginActivity) {
		this.loginActivity = loginActivity;
	}

	@Override
	public void onClick(View v) {
		this.loginActivity.finish();
	}
}
