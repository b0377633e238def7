/*
 * Submits an advance-notice appointment for the project at selectedNoticeIndex. It uses the phone
 * field and, when the code row is showing, the verification code. Each failed check shows a toast
 * and returns. Input that passes runs AppointmentTask with phone, code and project id in that
 * order, and the code is null when no code row is shown.
 */
package com.qualalin.fragment;

import android.view.View;
import android.widget.Toast;

import com.qualalin.R;
import com.qualalin.bean.MainProjectBean;
import com.qualalin.util.StringUtils;

class SubmitClickListener implements View.OnClickListener {
	final MainFragment fragment;

	SubmitClickListener(MainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		String phone = fragment.phoneEdit.getText().toString();
		// -1 means no project has been picked yet. An index past noticeProjects also returns silently.
		if(fragment.selectedNoticeIndex==-1||fragment.selectedNoticeIndex>=fragment.noticeProjects.size()){
			return;
		}
		String projectId = ((MainProjectBean) fragment.noticeProjects.get(fragment.selectedNoticeIndex)).ProjectID;
		System.out.println("提前通知的楼盘名称："+((MainProjectBean) fragment.noticeProjects.get(fragment.selectedNoticeIndex)).ProjectName);
		// isShown is true only when the code row and all its ancestors are visible.
		// PhoneTextWatcher and ProjectSelectListener switch the row on and off.
		if(fragment.codeLayout.isShown()){
			//需要用户填写验证码
			String code = fragment.codeEdit.getText().toString();
			if(StringUtils.isEmpty(phone)||StringUtils.isEmpty(code)){
				Toast.makeText(fragment.getActivity(), "手机号或者验证码不可以为空！", Toast.LENGTH_SHORT).show();
				// Clearing isCountingDown and restoring the button lets VerifyCodeClickListener
				// send a new code straight away.
				if(fragment.countDownTimer!=null){
					//重置计时器
					fragment.countDownTimer.cancel();
					fragment.isCountingDown = false;
					fragment.getCodeButton.setBackgroundResource(R.drawable.bank_button);
					fragment.getCodeButton.setText("重新获取验证码");
				}
				return;
			}
			if(phone.length()<11){
				Toast.makeText(fragment.getActivity(), "手机号格式不正确，必须为11位数字!", Toast.LENGTH_SHORT).show();
				return;
			}
			if(code.length()!=6){
				Toast.makeText(fragment.getActivity(), "验证码格式不正确，必须为6数字！", Toast.LENGTH_LONG).show();
				fragment.codeEdit.setText(null);
				return;
			}
			if(fragment.countDownTimer==null){
				Toast.makeText(fragment.getActivity(), "请先获取验证码！", Toast.LENGTH_LONG).show();
				return;
			}
			fragment.countDownTimer.cancel();
			new AppointmentTask(fragment).execute(new String[]{phone,code,projectId});
		}else{
			new AppointmentTask(fragment).execute(new String[]{phone,null,projectId});
		}

		
	}
}
