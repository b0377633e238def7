package com.qualalin.activity;

import android.os.CountDownTimer;

import com.qualalin.R;

/**
 * Drives the send-code text of the forgot-password screen while a new password is on its way.
 */
class PwdForgetHelper extends CountDownTimer {
    final PwdForgetActivity activity;

    PwdForgetHelper(PwdForgetActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.isCounting = false;
        activity.sendCodeText.setBackgroundResource(R.drawable.register_btn);
        activity.sendCodeText.setText("重新获取密码");
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.sendCodeText.setText("还剩" + millisUntilFinished / 1000 + "S");
    }
}
