/*
 * Loads the first page of brokers for the stored member with a null token and the activity's
 * pageSize, behind the shared progress dialog. On a reply with data it builds a new list and
 * BrokerAdapter, installs them on listView, toggles the empty view and stores the next token that
 * MineBrokerLoadMoreTask continues from.
 */
package com.qualalin.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.View;

import com.qualalin.R;
import com.qualalin.adapter.BrokerAdapter;
import com.qualalin.bean.BrokerBean;
import com.qualalin.config.SystemException;
import com.qualalin.util.PreferenceUtil;
import com.qualalin.util.StringUtils;

import org.json.JSONObject;

/**
 * Loads the first page of the member's brokers from the reports API and keeps the token of the
 * next page.
 */
class MineBrokerLoadTask extends AsyncTask<Void, Void, JSONObject> {
    final MineBrokerActivity activity;

    MineBrokerLoadTask(MineBrokerActivity activity) {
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
    protected JSONObject doInBackground(Void... params) {
        try {
            // A null token asks for the first page; later pages pass the stored token instead.
            return activity.api.getReported(PreferenceUtil.getMemberId(activity), null,
                    String.valueOf(activity.pageSize));
        } catch (SystemException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(JSONObject result) {
        super.onPostExecute(result);
        try {
            if (result != null && !result.isNull("data")) {
                // This replaces the list rather than appending to it, so running the task again
                // restarts from page one.
                activity.brokers = BrokerBean.constractList(result.getJSONArray("data"));
                activity.brokerAdapter = new BrokerAdapter(activity, activity.brokers);
                activity.listView.setAdapter(activity.brokerAdapter);
                activity.emptyView.setVisibility(activity.brokers.isEmpty() ? View.VISIBLE : View.GONE);
                activity.pageToken = result.optString("next");
                // An empty or missing next means everything fit on one page, so load-more ends at
                // once.
                if (StringUtils.isEmpty(activity.pageToken)) {
                    activity.finishLoadMoreEnd();
                } else {
                    activity.finishLoadMore();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A null result or missing data calls neither finish method, and only the dialog is
        // dismissed.
        activity.progressDialog.dismiss();
    }
}
