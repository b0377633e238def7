/*
 * Validates the phone field and, while no countdown runs, starts PwdForgetCodeTask and a new
 * PwdForgetHelper timer in the same click. The task's onPostExecute runs only after this click
 * returns, so the timer it may cancel is already assigned.
 */
package com.qualalin.activity;

import android.view.View;
import android.widget.Toast;

import com.qualalin.R;
import com.qualalin.util.StringUtils;

/**
 * Asks the server to set and text a new password for the entered phone, and starts a two-minute
 * countdown.
 */
class PwdForgetCodeClickListener implements View.OnClickListener {
    final PwdForgetActivity activity;

    PwdForgetCodeClickListener(PwdForgetActivity activity) {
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
            new PwdForgetCodeTask(activity).execute(phone);
            // 2 * 60 * 1000 = 120000 ms in total, ticking every 1000 ms.
            activity.pwdForgetHelper = new PwdForgetHelper(activity, 2 * 60 * 1000, 1000);
            activity.pwdForgetHelper.start();
            activity.isCounting = true;
            activity.sendCodeText.setBackgroundResource(R.drawable.register_btn_pressed);
        }
    }
}
