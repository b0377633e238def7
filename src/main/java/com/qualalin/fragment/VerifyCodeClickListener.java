/*
 * Requests a verification code for the phone typed in MainFragment and starts the countdown that
 * holds off a second request.
 */
package com.qualalin.fragment;

import android.view.View;
import android.widget.Toast;

import com.qualalin.R;
import com.qualalin.util.StringUtils;

class VerifyCodeClickListener implements View.OnClickListener {
	final MainFragment fragment;

	VerifyCodeClickListener(MainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		String phone = fragment.phoneEdit.getText().toString();
		if (StringUtils.isEmpty(phone)) {
			Toast.makeText(fragment.getActivity(), "请先填写手机号之后，再获取密码！", Toast.LENGTH_SHORT).show();
		} else if (phone.length() < 11) {
			Toast.makeText(fragment.getActivity(), "手机号格式不正确，必须为11位数字!", Toast.LENGTH_SHORT).show();
		} else {
			// isCountingDown blocks a second send until it is cleared, for example by the reset in
			// SubmitClickListener.
			if (!fragment.isCountingDown) {

				new VerifyCodeSendTask(fragment).execute(new String[] { phone });
				// 启动倒计时
				fragment.countDownTimer = new CodeCountDownTimer(fragment, 2 * 60 * 1000L, 1000L);
				fragment.countDownTimer.start();
				fragment.isCountingDown = true;
				fragment.getCodeButton.setBackgroundResource(R.drawable.bank_button_unclick);
			}
		}
	}
}
