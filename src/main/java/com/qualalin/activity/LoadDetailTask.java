/*
 * Fetches a house type's detail and its project for the activity's houseTypeId and projectArea,
 * sending the member id read when the task starts. onPostExecute replaces detail and detailMore
 * only for the keys present in the reply, calls showDetail, and sets detailLoaded only when a
 * member id was sent.
 */
package com.qualalin.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.qualalin.R;
import com.qualalin.bean.DetailBean;
import com.qualalin.bean.DetailMoreBean;
import com.qualalin.config.SystemException;
import com.qualalin.util.PreferenceUtil;
import com.qualalin.util.StringUtils;

import org.json.JSONObject;

/**
 * Loads the house type (Detail) and its project (DetailMore) and shows them. Loaded with a
 * member, the detail carries that member's collect state, so onResume need not load again.
 */
class LoadDetailTask extends AsyncTask<Void, Void, JSONObject> {
    final DetailActivity activity;
    private String memberId;

    LoadDetailTask(DetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // This is read on the UI thread before the request, so the same value goes to the API and
        // decides detailLoaded.
        memberId = PreferenceUtil.getMemberId(activity);
        if (activity.progressDialog == null) {
            activity.progressDialog = new ProgressDialog(activity);
        }
        activity.progressDialog.setMessage(activity.getResources().getString(R.string.loading_now));
        activity.progressDialog.show();
    }

    @Override
    protected JSONObject doInBackground(Void... params) {
        try {
            return activity.api.getProjectMore(activity.houseTypeId, activity.projectArea, memberId);
        } catch (SystemException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(JSONObject result) {
        super.onPostExecute(result);
        if (result != null) {
            try {
                // A missing key leaves the activity's previous bean in place rather than clearing
                // it.
                if (!result.isNull("Detail")) {
                    activity.detail = new DetailBean(result.getJSONObject("Detail"));
                }
                if (!result.isNull("DetailMore")) {
                    activity.detailMore = new DetailMoreBean(result.getJSONObject("DetailMore"));
                }
                activity.showDetail();
                // This is set after showDetail, so an exception there leaves detailLoaded
                // unchanged. Example: a guest load sends an empty memberId and detailLoaded
                // becomes false.
                activity.detailLoaded = !StringUtils.isEmpty(memberId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        activity.progressDialog.dismiss();
    }
}
