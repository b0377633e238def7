/*
 * Registers a member in the background with the phone and encoded password, then handles the reply
 * on the main thread. Code "100" with a non-empty detail stores the member's details, broadcasts
 * USERINFO_BROADCAST with the activity's loginType and finishes the screen. Any other code shows
 * the detail text. Every path dismisses the shared progress dialog, and resets the send button if
 * the screen is still open.
 */
package com.qualalin.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.qualalin.R;
import com.qualalin.bean.UserInfoBean;
import com.qualalin.config.SystemException;
import com.qualalin.util.PreferenceUtil;

import org.json.JSONObject;

class RegisterTask extends AsyncTask<String, Void, JSONObject> {
    final RegisterActivity activity;

    RegisterTask(RegisterActivity activity) {
        super();
        this.activity = activity;
    }

    protected JSONObject requestRegister(String... params) {
        JSONObject result = null;
        try {
            // params[0] is the phone and params[1] the encoded password, in the order
            // RegisterSubmitClickListener passes them. A SystemException is only logged and yields
            // null.
            result = activity.api.register(params[0], params[1]);
        } catch (SystemException e) {
            e.printStackTrace();
        }
        return result;
    }

    protected void handleRegisterResult(JSONObject result) {
        super.onPostExecute(result);
        try {
            // With a null result or an empty Message nothing is shown; the dialog is dismissed and
            // the send button offered again.
            if (result != null && result.has("Message")
                    && result.getJSONObject("Message").length() > 0) {
                JSONObject jsonObject = result.getJSONObject("Message");
                // 密码验证成功；
                if ("100".equals(jsonObject
                        .getString("code"))) {
                    // Code "100" without a detail object stores nothing; the screen stays open and
                    // the button is reset below.
                    if (jsonObject.has("detail")
                            && jsonObject.getJSONObject("detail").length() > 0) {
                        // 登录成功
                        UserInfoBean bean = new UserInfoBean(
                                jsonObject.getJSONObject("detail"));
                        // 存储登录信息;
                        PreferenceUtil.setMemberId(activity, bean.MemberId);
                        PreferenceUtil.setUserImage(activity, bean.Avatar);
                        PreferenceUtil.setUserNickname(activity, bean.NickName);
                        PreferenceUtil.setUserPhone(activity, bean.Phone);
                        // Login way "0" is recorded for this phone-and-password route.
                        PreferenceUtil.setLoginWay(activity, "0");
                        // 发送用户信息广播
                        Intent intent = new Intent(
                                "android.intent.action.USERINFO_BROADCAST");
                        intent.putExtra("login_type",
                                activity.loginType);
                        activity.sendBroadcast(intent);
                        // Finishing first makes isFinishing() true below, so a registered screen
                        // skips the button reset.
                        activity.finish();
                    }
                } else {
                    // Any other code shows detail as text.
                    Toast.makeText(activity, jsonObject.getString("detail"),
                            Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            // Exceptions, such as a detail value that is not a string, are caught so the reset and
            // dismissal still run.
            e.printStackTrace();
        }
        // Unless the member is registered, the send button is offered again: the countdown was
        // already cancelled at submit.
        if (!activity.isFinishing()) {
            activity.isCounting = false;
            activity.sendCodeText
                    .setBackgroundResource(R.drawable.register_btn);
            activity.sendCodeText.setText("重新获取密码");
        }
        // The dialog is dismissed last, after any finish, on every path.
        activity.progressDialog.dismiss();
    }

    @Override
    protected JSONObject doInBackground(String... params) {
        return requestRegister(params);
    }

    @Override
    protected void onPostExecute(JSONObject result) {
        handleRegisterResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (activity.progressDialog == null) {
            activity.progressDialog = new ProgressDialog(activity);
        }
        activity.progressDialog.setMessage(activity.getResources().getString(R.string.login_now));
        activity.progressDialog.show();
    }
}
