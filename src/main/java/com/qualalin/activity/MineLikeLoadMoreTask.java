package com.qualalin.activity;

import android.os.AsyncTask;

import com.qualalin.bean.OrderProjectBean;
import com.qualalin.config.SystemException;
import com.qualalin.util.PreferenceUtil;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Appends the favourites at the activity's offset; once all are loaded the list shows that there
 * is no more.
 */
class MineLikeLoadMoreTask extends AsyncTask<Void, Void, JSONObject> {
    final MineLikeActivity activity;

    MineLikeLoadMoreTask(MineLikeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected JSONObject doInBackground(Void... params) {
        try {
            return activity.api.getMemberCollections(PreferenceUtil.getMemberId(activity),
                    String.valueOf(activity.offset), String.valueOf(activity.pageSize));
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
                ArrayList page = OrderProjectBean.constractList(result.getJSONArray("HouseTypes"));
                activity.likes.addAll(page);
                activity.loadedCount += page.size();
                activity.likeAdapter.notifyDataSetChanged();
                if (activity.loadedCount >= activity.totalCount) {
                    activity.finishLoadMoreEnd();
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (result == null) {
            // The page did not load: the offset steps back so that the next load asks for it again.
            activity.offset -= activity.pageSize;
        }
        activity.finishLoadMore();
    }
}
