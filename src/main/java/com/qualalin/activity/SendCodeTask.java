/*
 * Asks the server to send a password to a phone number, passing "0" with it, and undoes the
 * running countdown when the request fails. Code "100" leaves the countdown going. Any other code
 * shows the server's detail, clears the phone field and resets the button. A null reply ends the
 * countdown at once. Unlike the other tasks, it shows no progress dialog.
 */
package com.qualalin.activity;

import android.os.AsyncTask;
import android.widget.Toast;

import com.qualalin.R;
import com.qualalin.bean.MessageBean;
import com.qualalin.config.SystemException;

import org.json.JSONObject;

class SendCodeTask extends AsyncTask<String, Void, JSONObject> {
    final RegisterActivity activity;

    SendCodeTask(RegisterActivity activity) {
        super();
        this.activity = activity;
    }

    protected JSONObject requestVerifyCode(String... params) {
        JSONObject result = null;
        try {
            // A SystemException is only logged, and the null result then triggers the early finish
            // below.
            result = activity.api.sendVerifyCode(params[0], "0");
        } catch (SystemException e) {
            e.printStackTrace();
        }
        return result;
    }

    protected void handleVerifyCodeResult(JSONObject result) {
        super.onPostExecute(result);
        try {
            // With an empty Message, the countdown keeps running.
            if (result != null && result.has("Message")
                    && result.getJSONObject("Message").length() > 0) {
                MessageBean messageBean = new MessageBean(result.getJSONObject("Message"));
                if (!"100".equals(messageBean.getCode())) {
                    Toast.makeText(activity, messageBean.getDetail(), Toast.LENGTH_LONG).show();
                    activity.phoneEdit.setText(null);
                    // SendCodeClickListener sets countDownTimer right after starting this task, so
                    // there is a timer to cancel here.
                    activity.countDownTimer.cancel();
                    activity.isCounting = false;
                    activity.sendCodeText.setBackgroundResource(R.drawable.register_btn);
                    activity.sendCodeText.setText("重新获取密码");
                }
            } else if (result == null) {
                // The request failed, so no password was sent: the countdown ends now and the
                // button is offered again.
                activity.countDownTimer.cancel();
                // onFinish is called by hand because cancel() alone does not run it; it clears
                // isCounting and restores the button.
                activity.countDownTimer.onFinish();
            }
        } catch (Exception e) {
            // Parsing errors are only logged, leaving the countdown running.
            e.printStackTrace();
        }
    }

    @Override
    protected JSONObject doInBackground(String... params) {
        return requestVerifyCode(params);
    }

    @Override
    protected void onPostExecute(JSONObject result) {
        handleVerifyCodeResult(result);
    }
}
