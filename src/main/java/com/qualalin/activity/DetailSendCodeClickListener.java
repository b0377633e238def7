/*
 * Validates the phone number on the detail screen. When no countdown is running, it starts
 * DetailSendCodeTask and a timer with one-second ticks, and shows the get-code button as pressed.
 * isCountingDown blocks repeat requests until something clears it.
 */
package com.qualalin.activity;

import android.view.View;
import android.widget.Toast;

import com.qualalin.R;
import com.qualalin.util.StringUtils;

/**
 * The phone number is read from phoneEdit, a code is requested, and a 120000 ms countdown starts.
 */
class DetailSendCodeClickListener implements View.OnClickListener {
    final DetailActivity activity;

    DetailSendCodeClickListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String phone = activity.phoneEdit.getText().toString();
        if (StringUtils.isEmpty(phone)) {
            Toast.makeText(activity, "请先填写手机号之后，再获取密码！", Toast.LENGTH_SHORT).show();
        } else if (phone.length() < 11) {
            Toast.makeText(activity, "手机号格式不正确，必须为11位数字!", Toast.LENGTH_SHORT).show();
        } else if (!activity.isCountingDown) {
            new DetailSendCodeTask(activity).execute(new String[]{phone});
            activity.countDownTimer = new DetailCache(activity, 2 * 60 * 1000,
                    1000);
            activity.countDownTimer.start();
            activity.isCountingDown = true;
            activity.getCodeButton.setBackgroundResource(R.drawable.register_btn_pressed);
        }
    }
}
