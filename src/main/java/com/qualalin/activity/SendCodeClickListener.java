/*
 * On the register screen, requests a password for the entered phone number and starts a two-minute
 * countdown with one-second ticks; further clicks do nothing while it runs.
 */
package com.qualalin.activity;

import android.view.View;
import android.widget.Toast;

import com.qualalin.R;
import com.qualalin.util.StringUtils;

class SendCodeClickListener implements View.OnClickListener {
    final RegisterActivity activity;

    SendCodeClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String phone = activity.phoneEdit.getText().toString();
        if (StringUtils.isEmpty(phone)) {
            Toast.makeText(activity, "请先填写手机号之后，再获取密码！", Toast.LENGTH_SHORT).show();
        } else if (phone.length() < 11) {
            Toast.makeText(activity, "手机号格式不正确，必须为11位数字!", Toast.LENGTH_SHORT).show();
        } else if (!activity.isCounting) {
            new SendCodeTask(activity).execute(phone);
            // The timer is stored on the activity so SendCodeTask and RegisterSubmitClickListener
            // can cancel it.
            activity.countDownTimer = new CodeCountDownTimer(activity, 2 * 60 * 1000, 1000);
            activity.countDownTimer.start();
            activity.isCounting = true;
            activity.sendCodeText.setBackgroundResource(R.drawable.register_btn_pressed);
        }
    }
}
