/*
 * Runs a collect request for the stored member off the UI thread, showing the activity's shared
 * progress dialog from onPreExecute until onPostExecute dismisses it. doInBackground returns the
 * API's JSON, or null when the call throws SystemException. onPostExecute reads the Message
 * object: code "100" sets detail.IsCollected to "1" and swaps the button background, and any
 * message text is toasted.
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
 * Collects the house type in params[0] for the stored member; on success the detail is marked
 * collected and the button shows the collected icon.
 */
class DetailCollectTask extends AsyncTask<String, Void, JSONObject> {
    final DetailActivity activity;

    DetailCollectTask(DetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The dialog is created only once and kept on the activity, so the activity's submit and
        // detail-load tasks reuse the same dialog.
        if (activity.progressDialog == null) {
            activity.progressDialog = new ProgressDialog(activity);
        }
        activity.progressDialog.setMessage(activity.getResources().getString(R.string.loading_now));
        activity.progressDialog.show();
    }

    @Override
    protected JSONObject doInBackground(String... params) {
        try {
            return activity.api.collectProject(PreferenceUtil.getMemberId(activity), params[0]);
        } catch (SystemException e) {
            e.printStackTrace();
        }
        // A null result makes onPostExecute skip every update and only dismiss the dialog.
        return null;
    }

    @Override
    protected void onPostExecute(JSONObject result) {
        super.onPostExecute(result);
        try {
            if (result != null && !result.isNull("Message")) {
                MessageBean message = new MessageBean(result.getJSONObject("Message"));
                if ("100".equals(message.getCode())) {
                    activity.detail.IsCollected = "1";
                    activity.collectButton.setBackgroundResource(R.drawable.detail_collected);
                }
                Toast.makeText(activity, message.getDetail(), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This sits outside the try, so the dialog also closes after a parse failure.
        activity.progressDialog.dismiss();
    }
}
