/*
 * Requests favourites from offset "0" with the activity's pageSize, behind the shared progress
 * dialog. On a reply with HouseTypes it stores TotalRecords and the first page, sets loadedCount
 * to the page size, installs a new OrderAdapter, toggles the empty view, and then calls
 * finishLoadMoreEnd or finishLoadMore. MineLikeLoadMoreTask continues from these counts.
 */
package com.qualalin.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.View;

import com.qualalin.R;
import com.qualalin.adapter.OrderAdapter;
import com.qualalin.bean.OrderProjectBean;
import com.qualalin.config.SystemException;
import com.qualalin.util.PreferenceUtil;

import org.json.JSONObject;

/**
 * Loads the first page of the member's favourites.
 */
class MineLikeLoadTask extends AsyncTask<Void, Void, JSONObject> {
    final MineLikeActivity activity;

    MineLikeLoadTask(MineLikeActivity activity) {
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
            return activity.api.getMemberCollections(PreferenceUtil.getMemberId(activity),
                    "0", String.valueOf(activity.pageSize));
        } catch (SystemException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(JSONObject result) {
        super.onPostExecute(result);
        try {
            if (result != null && !result.isNull("HouseTypes")) {
                // This is parsed before the list, so a missing or non-numeric TotalRecords throws,
                // skips the whole update and leaves the old list in place.
                activity.totalCount = Integer.parseInt(result.getString("TotalRecords"));
                activity.likes = OrderProjectBean.constractList(result.getJSONArray("HouseTypes"));
                activity.loadedCount = activity.likes.size();
                activity.likeAdapter = new OrderAdapter(activity, activity.likes);
                activity.listView.setAdapter(activity.likeAdapter);
                activity.emptyView.setVisibility(activity.likes.isEmpty() ? View.VISIBLE : View.GONE);
                // Example: TotalRecords 25 with a page of 10 gives loadedCount 10, so more can
                // load; 0 records with no rows ends paging at once and shows the empty view.
                if (activity.loadedCount >= activity.totalCount) {
                    activity.finishLoadMoreEnd();
                } else {
                    activity.finishLoadMore();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.progressDialog.dismiss();
    }
}
