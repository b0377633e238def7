/*
 * Opens RegisterActivity from the login screen and forwards LoginActivity.loginType as the
 * "login_type" extra, which RegisterActivity.initData reads with a default of 0.
 */
package com.qualalin.activity;

import android.content.Intent;
import android.view.View;

class LoginRegisterClickListener implements View.OnClickListener {
	final LoginActivity loginActivity;
	
	 LoginRegisterClickListener(LoginActivity loginActivity) {
		this.loginActivity = loginActivity;
	}

	@Override
	public void onClick(View v) {
		Intent regIntent = new Intent();
		regIntent.putExtra("login_type", this.loginActivity.loginType);
		regIntent.setClass(this.loginActivity, RegisterActivity.class);
		this.loginActivity.startActivity(regIntent);
	}
}
