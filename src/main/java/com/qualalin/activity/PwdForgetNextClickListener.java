/*
 * Checks the fields in order: both filled, phone at least 11 characters, password exactly 6. Only
 * then does it start PwdForgetLoginTask.
 */
package com.qualalin.activity;

import android.view.View;
import android.widget.Toast;

import com.qualalin.util.StringUtils;

/**
 * Logs in with the phone and the texted password.
 */
class PwdForgetNextClickListener implements View.OnClickListener {
    final PwdForgetActivity activity;

    PwdForgetNextClickListener(PwdForgetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String phone = activity.phoneEdit.getText().toString();
        String pwd = activity.codeEdit.getText().toString();
        if (StringUtils.isEmpty(phone) || StringUtils.isEmpty(pwd)) {
            Toast.makeText(activity, "手机号或者密码不可以为空！", Toast.LENGTH_SHORT).show();
        } else if (phone.length() < 11) {
            Toast.makeText(activity, "手机号格式不正确，必须为11位数字!", Toast.LENGTH_SHORT).show();
        } else if (pwd.length() != 6) {
            Toast.makeText(activity, "密码格式不正确，必须为6位数字！", Toast.LENGTH_LONG).show();
            // Only a password of the wrong length clears its field; the phone is kept.
            activity.codeEdit.setText(null);
        } else {
            // The password goes out as the MD5 hex from StringUtils.encode, not as typed.
            new PwdForgetLoginTask(activity).execute(phone, StringUtils.encode(pwd));
        }
    }
}
