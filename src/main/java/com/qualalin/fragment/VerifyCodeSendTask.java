package com.qualalin.fragment;

import android.os.AsyncTask;
import android.widget.Toast;

import com.qualalin.R;
import com.qualalin.bean.MessageBean;
import com.qualalin.config.SystemException;

import org.json.JSONObject;

/**
 * Requests a verification code for the phone number in params[0]. No progress dialog is shown, and
 * the countdown keeps running unless the request fails or the reply reports failure.
 */
class VerifyCodeSendTask extends AsyncTask {

    final MainFragment fragment;

    VerifyCodeSendTask(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected JSONObject doInBackground(Object... params) {

        // Expects at least one String parameter: the phone number.
        return requestVerifyCode((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        showVerifyCodeResult((JSONObject) result);
    }

    protected JSONObject requestVerifyCode(String... params) {
        JSONObject result = null;

        try {

            result = fragment.api.sendVerifyCode(params[0], "3");

        } catch (SystemException e) {
            e.printStackTrace();
        }

        return result;
    }

    protected void showVerifyCodeResult(JSONObject result) {
        super.onPostExecute(result);

        // An absent or empty Message changes nothing, so the countdown continues.
        if (result != null) {
            try {
                if (result.has("Message")
                        && result.getJSONObject("Message").length() > 0) {

                    MessageBean message = new MessageBean(result.getJSONObject("Message"));
                    // Any code other than "100" counts as failure. The server's detail is shown,
                    // the phone field is cleared, the countdown is stopped and the button is
                    // offered again.
                    if (!"100".equals(message.getCode())) {

                        Toast.makeText(fragment.getActivity(), message.getDetail(),
                                Toast.LENGTH_LONG).show();

                        fragment.phoneEdit.setText(null);

                        fragment.countDownTimer.cancel();
                        fragment.isCountingDown = false;

                        fragment.getCodeButton.setBackgroundResource(R.drawable.bg_radius_orange);
                        fragment.getCodeButton.setText("重新获取验证码");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // The request failed, so no code was sent: the countdown ends now and the button is
            // offered again.
            fragment.countDownTimer.cancel();
            fragment.countDownTimer.onFinish();
        }
    }
}
