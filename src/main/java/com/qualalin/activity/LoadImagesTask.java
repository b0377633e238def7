/*
 * Requests the image list for the activity's projectId, with params[0] as the house type filter,
 * stores the list on the activity and shows the first image. The shared progress dialog is shown
 * before the request and dismissed after the reply is handled, whether or not it parsed.
 */
package com.qualalin.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.qualalin.R;
import com.qualalin.bean.DetailImageBean;
import com.qualalin.config.SystemException;

import org.json.JSONObject;

/**
 * Loads the images of the project, or of one house type when params[0] is non-empty, and shows
 * the first.
 */
class LoadImagesTask extends AsyncTask<String, Void, JSONObject> {
    final DetailImageActivity activity;

    LoadImagesTask(DetailImageActivity activity) {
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
            return activity.api.getProjectImages(params[0], activity.projectId);
        } catch (SystemException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(JSONObject result) {
        super.onPostExecute(result);
        try {
            if (result != null && !result.isNull("Images")) {
                // This replaces the list that DetailPageChangeListener indexes for its "i/n" text
                // and captions.
                activity.images = DetailImageBean.constractList(result.getJSONArray("Images"));
                // An empty Images array still replaces the list, but showImage is not called.
                if (activity.images.size() > 0) {
                    activity.showImage(0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.progressDialog.dismiss();
    }
}
