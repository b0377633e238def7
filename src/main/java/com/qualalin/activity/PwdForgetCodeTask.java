package com.qualalin.activity;

import android.os.AsyncTask;
import android.widget.Toast;

import com.qualalin.R;
import com.qualalin.bean.MessageBean;
import com.qualalin.config.SystemException;

import org.json.JSONObject;

/**
 * Requests a new password (mode "1") for the phone in params[0]. A refusal shows the server's
 * text, stops the countdown and offers the button again; a failed request does the last two.
 */
class PwdForgetCodeTask extends AsyncTask<String, Void, JSONObject> {
    final PwdForgetActivity activity;

    PwdForgetCodeTask(PwdForgetActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected JSONObject doInBackground(String... params) {
        try {
            return activity.api.sendVerifyCode(params[0], "1");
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
                    activity.pwdForgetHelper.cancel();
                    activity.isCounting = false;
                    activity.sendCodeText.setBackgroundResource(R.drawable.register_btn);
                    activity.sendCodeText.setText("重新获取密码");
                }
            } else if (result == null) {
                // The request failed, so no password was sent: the countdown ends now and the
                // button is offered again.
                activity.pwdForgetHelper.cancel();
                activity.pwdForgetHelper.onFinish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
