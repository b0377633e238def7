/*
 * Fetches one project by passing the three string params straight to getProject, behind the
 * activity's shared progress dialog. When the reply has a Project object, it replaces
 * activity.project and calls fillViews; the listeners that check for a null project start acting
 * only after this.
 */
package com.qualalin.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.qualalin.R;
import com.qualalin.bean.ProjectListBean;
import com.qualalin.config.SystemException;

import org.json.JSONObject;

/**
 * Loads one project with its house types; params are the project id, the discount filter (null)
 * and the home tab it was opened from.
 */
class ProjectLoadTask extends AsyncTask<String, Void, JSONObject> {
    final ProjectListActivity activity;

    ProjectLoadTask(ProjectListActivity activity) {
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
            // Callers must pass all three params in order, even when the second is null.
            return activity.api.getProject(params[0], params[1], params[2]);
        } catch (SystemException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(JSONObject result) {
        super.onPostExecute(result);
        try {
            if (result != null && !result.isNull("Project")) {
                // This is assigned before fillViews, so fillViews reads the new project; if
                // parsing throws, the old value stays.
                activity.project = new ProjectListBean(result.getJSONObject("Project"));
                activity.fillViews();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.progressDialog.dismiss();
    }
}
