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
		String keyword = fragment.searchKeywordInput.getText().toString();
		if (StringUtils.isEmpty(keyword)) {
			Toast.makeText(fragment.getActivity(), "请先填写手机号之后，再获取密码！", Toast.LENGTH_SHORT).show();
		} else if (keyword.length() < 11) {
			Toast.makeText(fragment.getActivity(), "手机号格式不正确，必须为11位数字!", Toast.LENGTH_SHORT).show();
		} else {
			// loading blocks a second send until it is cleared, for example by the reset in
			// SubmitClickListener.
			if (!fragment.loading) {

				new VerifyCodeSendTask(fragment).execute(new String[] { keyword });
				// 启动倒计时
				fragment.pageHolder = new CodeCountDownTimer(fragment, 2 * 60 * 1000L, 1000L);
				fragment.pageHolder.start();
				fragment.loading = true;
				fragment.getCodeButton.setBackgroundResource(R.drawable.bank_button_unclick);
			}
		}
	}
}
