/*
 * Sends a password change for the stored member id in the background and shows the activity's
 * progress dialog meanwhile. execute must receive the encoded old password and then the new one.
 * onPostExecute reports the server's Message: it closes the screen on code "100" and otherwise
 * shows the detail text.
 */
package com.qualalin.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.qualalin.R;
import com.qualalin.bean.MessageBean;
import com.qualalin.config.SystemException;
import com.qualalin.util.PreferenceUtil;

import org.json.JSONObject;

public class PwdUpdateTask extends AsyncTask<String, Void, JSONObject> {
    final PwdUpdateActivity activity;

    public PwdUpdateTask(PwdUpdateActivity activity) {
        super();
        this.activity = activity;
    }

    protected JSONObject requestUpdate(String... params) {
        JSONObject result = null;
        try {
            // A SystemException leaves result null, which later skips every message and just
            // closes the dialog.
            result = activity.api.updatePassword(PreferenceUtil.getMemberId(activity), params[0], params[1]);
        } catch (SystemException e) {
            e.printStackTrace();
        }
        return result;
    }

    protected void handleUpdateResult(JSONObject result) {
        super.onPostExecute(result);
        try {
            // A missing or null Message gives no feedback at all.
            if (result != null && !result.isNull("Message")) {
                MessageBean messageBean = new MessageBean(result.getJSONObject("Message"));
                // Only code "100" counts as success; any other code, including a null one, shows
                // the server's detail text and keeps the screen open.
                if ("100".equals(messageBean.getCode())) {
                    Toast.makeText(activity, "密码修改成功", Toast.LENGTH_SHORT).show();
                    activity.finish();
                } else {
                    Toast.makeText(activity, messageBean.getDetail(), Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.progressDialog.dismiss();
    }

    @Override
    protected JSONObject doInBackground(String... params) {
        return requestUpdate(params);
    }

    @Override
    protected void onPostExecute(JSONObject result) {
        handleUpdateResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The dialog is created on first use and kept in the activity, so later runs reuse it.
        if (activity.progressDialog == null) {
            activity.progressDialog = new ProgressDialog(activity);
        }
        activity.progressDialog.setMessage(activity.getResources().getString(
                R.string.loading_now));
        activity.progressDialog.show();
    }
}
