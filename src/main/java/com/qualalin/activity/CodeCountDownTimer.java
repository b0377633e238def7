/*
 * Drives the register screen's send-password button while the user waits. Each tick shows the
 * seconds left, and the end clears isCounting so SendCodeClickListener will send again.
 */
package com.qualalin.activity;

import android.os.CountDownTimer;

import com.qualalin.R;

class CodeCountDownTimer extends CountDownTimer {
    final RegisterActivity activity;

    public CodeCountDownTimer(RegisterActivity activity, long millisInFuture, long countDownInterval) {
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
        // Seconds are truncated, e.g. 119500 ms left shows 119.
        activity.sendCodeText.setText(new StringBuilder()
                .append("还剩").append(millisUntilFinished / 1000).append("S")
                .toString());
    }
}
