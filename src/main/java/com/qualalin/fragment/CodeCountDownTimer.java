/*
 * Counts down the verification-code wait, showing the seconds left on the fragment's button. When
 * it finishes, it clears isCountingDown and offers the button again.
 */
package com.qualalin.fragment;

import android.os.CountDownTimer;

import com.qualalin.R;

class CodeCountDownTimer extends CountDownTimer {

    final MainFragment fragment;

    public CodeCountDownTimer(MainFragment fragment, long millisInFuture, long
            countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {

        fragment.isCountingDown = false;

        fragment.getCodeButton.setBackgroundResource(R.drawable.bg_radius_orange);
        fragment.getCodeButton.setText("重新获取验证码");
    }

    @Override
    public void onTick(long millisUntilFinished) {

        // Integer division truncates: 59400 ms remaining shows 59.
        fragment.getCodeButton.setText("还剩" + millisUntilFinished / 1000 + "S");
    }
}
