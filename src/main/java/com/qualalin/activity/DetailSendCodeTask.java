package com.qualalin.activity;

import android.os.AsyncTask;
import android.widget.Toast;

import com.qualalin.R;
import com.qualalin.bean.MessageBean;
import com.qualalin.config.SystemException;

import org.json.JSONObject;

/**
 * Requests a viewing-appointment code (mode "2") for the phone in params[0]. A refusal shows the
 * server's text, clears the phone, stops the countdown and offers the button again; a failed
 * request does the last two.
 */
class DetailSendCodeTask extends AsyncTask<String, Void, JSONObject> {
    final DetailActivity activity;

    DetailSendCodeTask(DetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected JSONObject doInBackground(String... params) {
        try {
            return activity.api.sendVerifyCode(params[0], "2");
        } catch (SystemException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(JSONObject result) {
        super.onPostExecute(result);
        try {
            if (result != null && !result.isNull("Message")) {
                MessageBean message = new MessageBean(result.getJSONObject("Message"));
                if (!"100".equals(message.getCode())) {
                    Toast.makeText(activity, message.getDetail(), Toast.LENGTH_LONG).show();
                    activity.phoneEdit.setText(null);
                    activity.countDownTimer.cancel();
                    activity.isCountingDown = false;
                    activity.getCodeButton.setBackgroundResource(R.drawable.register_btn);
                    activity.getCodeButton.setText("重新获取验证码");
                }
            } else if (result == null) {
                // The request failed, so no code was sent: the countdown ends now and the button
                // is offered again.
                activity.countDownTimer.cancel();
                activity.countDownTimer.onFinish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
