/*
 * Sends a booking request for the activity's houseTypeId and stored member with the caller's four
 * strings, behind the shared progress dialog. On reply code "100" it toasts success, clears the
 * code field and resets the get-code button to its first label so another code can be requested;
 * any other code toasts the server's detail. A null result or a parse error leaves the form
 * unchanged.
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

/**
 * Books a viewing of this house type. The params are project id, code, phone and form of
 * address, in that order.
 */
class DetailSubmitTask extends AsyncTask<String, Void, JSONObject> {
    final DetailActivity activity;

    DetailSubmitTask(DetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (activity.progressDialog == null) {
            activity.progressDialog = new ProgressDialog(activity);
        }
        activity.progressDialog.setMessage(activity.getResources().getString(R.string.loading_now));
        activity.progressDialog.show();
    }

    @Override
    protected JSONObject doInBackground(String... params) {
        try {
            // params[0] goes before houseTypeId and the member id, and params[1] to params[3] go
            // after them, so callers must pass all four in the order the class comment gives.
            return activity.api.orderProject(params[0], activity.houseTypeId,
                    PreferenceUtil.getMemberId(activity), params[1], params[2], params[3]);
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
                if ("100".equals(message.getCode())) {
                    Toast.makeText(activity, "预约成功", Toast.LENGTH_SHORT).show();
                    activity.codeEdit.setText(null);
                    // Clearing isCountingDown lets the get-code button request a fresh code for
                    // the next booking.
                    activity.isCountingDown = false;
                    activity.getCodeButton.setBackgroundResource(R.drawable.register_btn);
                    activity.getCodeButton.setText("获取验证码");
                } else {
                    Toast.makeText(activity, message.getDetail(), Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The dialog is dismissed whether the reply succeeded, was refused, was null or failed to
        // parse.
        activity.progressDialog.dismiss();
    }
}
