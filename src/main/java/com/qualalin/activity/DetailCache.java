package com.qualalin.activity;

import android.os.CountDownTimer;

import com.qualalin.R;

/**
 * Drives the detail screen's get-code button while a code request waits.
 */
class DetailCache extends CountDownTimer {
    final DetailActivity activity;

    DetailCache(DetailActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        // On expiry a new code may be requested.
        activity.isCountingDown = false;
        activity.getCodeButton.setBackgroundResource(R.drawable.register_btn);
        activity.getCodeButton.setText("重新获取验证码");
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.getCodeButton.setText("还剩" + millisUntilFinished / 1000 + "S");
    }
}
