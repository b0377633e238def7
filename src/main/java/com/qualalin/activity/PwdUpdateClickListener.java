/*
 * Checks the old, new and confirmation passwords on the change-password screen. When they pass, it
 * encodes the old and new passwords and hands them to PwdUpdateTask.
 */
package com.qualalin.activity;

import android.view.View;
import android.widget.Toast;

import com.qualalin.util.StringUtils;

class PwdUpdateClickListener implements View.OnClickListener {
    final PwdUpdateActivity activity;

    PwdUpdateClickListener(PwdUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String oldpwd = activity.oldPwdEdit.getText().toString();
        String newpwd = activity.newPwdEdit.getText().toString();
        String confirm = activity.confirmPwdEdit.getText().toString();
        if (StringUtils.isEmpty(oldpwd) || StringUtils.isEmpty(newpwd) || StringUtils.isEmpty(confirm)) {
            Toast.makeText(activity, "请将密码填写完整！", Toast.LENGTH_SHORT).show();
        } else if (newpwd.equals(oldpwd)) {
            Toast.makeText(activity, "新密码不能与原密码一致!", Toast.LENGTH_SHORT).show();
        } else if (!newpwd.equals(confirm)) {
            Toast.makeText(activity, "新密码，两次输入的内容不一致!", Toast.LENGTH_SHORT).show();
            // On a mismatch both new fields are cleared so they are typed again together, while
            // the old password stays.
            activity.newPwdEdit.setText(null);
            activity.confirmPwdEdit.setText(null);
        } else if (StringUtils.checkLength(oldpwd, 6, 16) == 0 && StringUtils.checkLength(newpwd, 6, 16) == 0 && StringUtils.checkLength(confirm, 6, 16) == 0) {
            try {
                String oldPassword = StringUtils.encode(oldpwd);
                String newPassword = StringUtils.encode(newpwd);
                // The old password goes first and the new one second, the order PwdUpdateTask
                // reads them in.
                new PwdUpdateTask(activity).execute(oldPassword, newPassword);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(activity, "密码格式不正确，必须为6-16位数字或者字母", Toast.LENGTH_SHORT).show();
        }
    }
}
