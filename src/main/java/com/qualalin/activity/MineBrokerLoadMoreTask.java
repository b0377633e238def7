/*
 * Fetches the next page of the member's reported brokers using the activity's pageToken and
 * pageSize, appends it to the existing list and adapter, and stores the reply's next token. It
 * shows no dialog and instead ends with the activity's finishLoadMore or finishLoadMoreEnd.
 */
package com.qualalin.activity;

import android.os.AsyncTask;

import com.qualalin.bean.BrokerBean;
import com.qualalin.config.SystemException;
import com.qualalin.util.PreferenceUtil;
import com.qualalin.util.StringUtils;

import org.json.JSONObject;

/**
 * Appends the page named by the activity's page token; the reply names the next one.
 */
class MineBrokerLoadMoreTask extends AsyncTask<Void, Void, JSONObject> {
    final MineBrokerActivity activity;

    MineBrokerLoadMoreTask(MineBrokerActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected JSONObject doInBackground(Void... params) {
        try {
            return activity.api.getReported(PreferenceUtil.getMemberId(activity),
                    activity.pageToken, String.valueOf(activity.pageSize));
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
                activity.brokers.addAll(BrokerBean.constractList(result.getJSONArray("data")));
                activity.brokerAdapter.notifyDataSetChanged();
                // optString returns "" for a missing key, so a reply without next gives an empty
                // token and ends paging.
                activity.pageToken = result.optString("next");
                if (StringUtils.isEmpty(activity.pageToken)) {
                    activity.finishLoadMoreEnd();
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This is reached when more pages remain, and also on a null result or missing data; in
        // those cases pageToken is left as it was, so the next load asks for the same page.
        activity.finishLoadMore();
    }
}
