/*
 * Submits a request for the current project with the visitor's phone and salutation. When the code
 * input layout is visible, a six-character code and a started countdown are required first.
 */
package com.qualalin.activity;

import android.view.View;
import android.widget.Toast;

import com.qualalin.R;
import com.qualalin.util.StringUtils;

class DetailSubmitClickListener implements View.OnClickListener {
    final DetailActivity activity;

    DetailSubmitClickListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String phone = activity.phoneEdit.getText().toString();
        // The salutation defaults to the first choice and changes only when the second radio
        // button is checked.
        String sex = "先生";
        if (activity.secondRadio.isChecked()) {
            sex = "女士";
        }
        // With the code layout hidden, none of the checks run and the code parameter is null.
        if (activity.inputLayout.isShown()) {
            String code = activity.codeEdit.getText().toString();
            if (StringUtils.isEmpty(phone) || StringUtils.isEmpty(code)) {
                Toast.makeText(activity, "手机号或者验证码不可以为空！", Toast.LENGTH_SHORT).show();
                // An empty field also resets the countdown and the button text, so the user can
                // request a fresh code straight away.
                if (activity.countDownTimer != null) {
                    activity.countDownTimer.cancel();
                    activity.isCountingDown = false;
                    activity.getCodeButton.setBackgroundResource(R.drawable.register_btn);
                    activity.getCodeButton.setText("重新获取验证码");
                }
            } else if (phone.length() < 11) {
                Toast.makeText(activity, "手机号格式不正确，必须为11位数字!",
                        Toast.LENGTH_SHORT).show();
            } else if (code.length() != 6) {
                // The code must be exactly 6 characters; e.g. 12345 is rejected and only the code
                // field is cleared.
                Toast.makeText(activity, "验证码格式不正确，必须为6数字！",
                        Toast.LENGTH_LONG).show();
                activity.codeEdit.setText(null);
            } else if (activity.countDownTimer == null) {
                Toast.makeText(activity, "请先获取验证码！", Toast.LENGTH_LONG).show();
            } else {
                // Only the timer is cancelled here; isCountingDown is left set while the submit
                // runs.
                activity.countDownTimer.cancel();
                new DetailSubmitTask(activity).execute(new String[]{activity.detailMore.ProjectId, code,
                        phone, sex});
            }
        } else {
            new DetailSubmitTask(activity).execute(new String[]{activity.detailMore.ProjectId, null,
                    phone, sex});
        }
    }
}
