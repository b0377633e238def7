package com.qualalin.activity;

import android.view.View;
import android.widget.Toast;

import com.qualalin.util.StringUtils;

class LoginSubmitClickListener implements View.OnClickListener {
	final LoginActivity loginActivity;
	
	LoginSubmitClickListener(LoginActivity loginActivity) {
		this.loginActivity = loginActivity;
	}

	@Override
	public void onClick(View v) {
		String username = this.loginActivity.usernameInput.getText().toString();
		String password = this.loginActivity.passwordInput.getText().toString();
		// Both fields must be non-empty before any format check runs.
		if (!StringUtils.isEmpty(username) && !StringUtils.isEmpty(password)) { //user name and password cannot be null or empty
			// Only a minimum of 11 characters is checked; longer input or non-digit characters
			// pass this test.
			if (username.length() < 11) { //phone number too short
				Toast.makeText(this.loginActivity, "手机号格式不正确，必须为11位数字!", Toast.LENGTH_SHORT).show();
			} else if (password.length() < 6 || password.length() > 16) { //password must between 6 and 16 letters
				Toast.makeText(this.loginActivity, "密码格式不正确，必须为6-16位数字或者字母！", Toast.LENGTH_LONG).show();
				this.loginActivity.passwordInput.setText(null);
			} else {
				// Only the encrypted password is given to the task, as its second parameter.
				new LoginTask(this.loginActivity).execute(username, StringUtils.encode(password));
			}
		} else { //user name and password cannot be null or empty
			Toast.makeText(this.loginActivity, "手机号或者密码不可以为空！", Toast.LENGTH_SHORT).show();
		}
	}
}
