/*
 * Validates the phone number and the six-character password the user requested with the send
 * button. It then stops the countdown and starts RegisterTask with the phone and the encoded
 * password.
 */
package com.qualalin.activity;

import android.view.View;
import android.widget.Toast;

import com.qualalin.R;
import com.qualalin.util.StringUtils;

class RegisterSubmitClickListener implements View.OnClickListener {
    final RegisterActivity activity;

    RegisterSubmitClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String phone = activity.phoneEdit.getText().toString();
        String pwd = activity.pwdEdit.getText().toString();
        if (StringUtils.isEmpty(phone) || StringUtils.isEmpty(pwd)) {
            Toast.makeText(activity, "手机号或者密码不可以为空！", Toast.LENGTH_SHORT).show();
            // An empty field also stops the countdown and re-enables the send button, so a new
            // password can be requested at once.
            if (activity.countDownTimer != null) {
                activity.countDownTimer.cancel();
                activity.isCounting = false;
                activity.sendCodeText.setBackgroundResource(R.drawable.register_btn);
                activity.sendCodeText.setText("重新获取密码");
            }
        } else if (phone.length() < 11) {
            // Only the length is checked, so any 11-character phone entry passes.
            Toast.makeText(activity, "手机号格式不正确，必须为11位数字!", Toast.LENGTH_SHORT).show();
        } else if (pwd.length() != 6) {
            Toast.makeText(activity, "密码格式不正确，必须为6位数字！", Toast.LENGTH_LONG).show();
            activity.pwdEdit.setText(null);
        } else if (activity.countDownTimer == null) {
            Toast.makeText(activity, "请先获取密码！", Toast.LENGTH_LONG).show();
        } else {
            // Stops the countdown before registering. isCounting stays true, so sending again is
            // blocked until RegisterTask resets it.
            activity.countDownTimer.cancel();
            new RegisterTask(activity).execute(phone, StringUtils.encode(pwd));
        }
    }
}
