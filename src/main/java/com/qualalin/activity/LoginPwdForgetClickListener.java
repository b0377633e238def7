/*
 * Opens PwdForgetActivity from the login screen and forwards LoginActivity.loginType as the
 * "login_type" extra, which PwdForgetActivity.initData reads with a default of 0.
 */
package com.qualalin.activity;

import android.content.Intent;
import android.view.View;

class LoginPwdForgetClickListener implements View.OnClickListener {
	final LoginActivity loginActivity;
	
	LoginPwdForgetClickListener(LoginActivity loginActivity) {
		this.loginActivity = loginActivity;
	}

	@Override
	public void onClick(View v) {
		Intent pwdIntent = new Intent();
		pwdIntent.putExtra("login_type", this.loginActivity.loginType);
		pwdIntent.setClass(this.loginActivity, PwdForgetActivity.class);
		this.loginActivity.startActivity(pwdIntent);
	}
}
