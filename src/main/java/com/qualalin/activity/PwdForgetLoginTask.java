/*
 * The login request runs off the UI thread and its reply is handled on it. A progress dialog shows
 * from onPreExecute until onPostExecute ends. A code other than "100" shows the server's detail
 * text, and a "100" code whose detail is an object leads to the member being saved.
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

/**
 * Logs in with phone and hashed password as LoginTask does: stores the member, announces it with
 * the screen's login_type and closes the screen.
 */
class PwdForgetLoginTask extends AsyncTask<String, Void, JSONObject> {
    final PwdForgetActivity activity;

    PwdForgetLoginTask(PwdForgetActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The dialog is kept on the activity and reused on later attempts.
        if (activity.progressDialog == null) {
            activity.progressDialog = new ProgressDialog(activity);
        }
        activity.progressDialog.setMessage(activity.getResources().getString(R.string.message_loading));
        activity.progressDialog.show();
    }

    @Override
    protected JSONObject doInBackground(String... params) {
        try {
            // params[0] is the phone and params[1] the hashed password. A SystemException yields
            // null, which onPostExecute only answers by closing the dialog.
            return activity.api.loginMember(params[0], params[1]);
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
                JSONObject message = result.getJSONObject("Message");
                if (!"100".equals(message.getString("code"))) {
                    Toast.makeText(activity, message.getString("detail"), Toast.LENGTH_LONG).show();
                } else if (message.optJSONObject("detail") != null) {
                    UserInfoBean user = new UserInfoBean(message.getJSONObject("detail"));
                    PreferenceUtil.setMemberId(activity, user.MemberId);
                    PreferenceUtil.setUserImage(activity, user.Avatar);
                    PreferenceUtil.setUserNickname(activity, user.NickName);
                    PreferenceUtil.setUserPhone(activity, user.Phone);
                    PreferenceUtil.setLoginWay(activity, "0");
                    Intent intent = new Intent("android.intent.action.USERINFO_BROADCAST");
                    intent.putExtra("login_type", activity.loginType);
                    activity.sendBroadcast(intent);
                    activity.finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This sits outside the try, so the dialog closes on every outcome, including parse
        // errors.
        activity.progressDialog.dismiss();
    }
}
