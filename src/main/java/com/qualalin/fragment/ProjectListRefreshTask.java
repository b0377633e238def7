/*
 * Loads the latest-sale projects for the stored city into the fragment's first list, using the
 * same pattern as the other list tasks. The shared progress dialog is shown first and
 * getLatestSale runs in the background. The reply either shows the empty view or binds a new
 * ProjectAdapter over firstProjects. FirstProjectItemClickListener relies on firstProjects
 * matching the rows shown.
 */
package com.qualalin.fragment;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.View;

import com.qualalin.R;
import com.qualalin.adapter.ProjectAdapter;
import com.qualalin.bean.MainProjectBean;
import com.qualalin.config.SystemException;
import com.qualalin.util.PreferenceUtil;

import org.json.JSONObject;

@SuppressWarnings("rawtypes")
class ProjectListRefreshTask extends AsyncTask {

    final MainFragment fragment;

    ProjectListRefreshTask(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected JSONObject doInBackground(Object... params) {

        // The raw parameters are cast to Void[], so the task runs with no arguments.
        return loadProjects((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        showProjects((JSONObject) result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        if (fragment.progressDialog == null)
            fragment.progressDialog = new ProgressDialog(fragment.getActivity());

        fragment.progressDialog.setMessage(fragment.getResources().getString(R.string.Loading));
        fragment.progressDialog.show();
    }

    protected JSONObject loadProjects(Void... params) {

        JSONObject result = null;

        try {

            // The city id is sent as a string and the other four filters are null.
            result = fragment.api
                    .getLatestSale(String.valueOf(PreferenceUtil

                            .getCityId(fragment.getActivity())), null, null, null,
                            null);

        } catch (SystemException e) {
            e.printStackTrace();
        }

        return result;
    }

    protected void showProjects(JSONObject result) {
        super.onPostExecute(result);

        // Here the dialog is dismissed before the reply is parsed, so it also closes when the
        // result is null or parsing throws.
        fragment.progressDialog.dismiss();

        if (result != null) {
            try {
                // A missing, null or empty Projects array only shows the empty view. The earlier
                // firstProjects and adapter stay bound.
                if (result.isNull("Projects")
                        || result.getJSONArray("Projects").length() == 0) {
                    fragment.firstEmptyView.setVisibility(View.VISIBLE);
                } else {

                    fragment.firstProjects = MainProjectBean.constractList(result.getJSONArray("Projects"));

                    fragment.firstAdapter = new ProjectAdapter(fragment.getActivity(), fragment.firstProjects);
                    fragment.firstListView.setAdapter(fragment.firstAdapter);

                    // Checked again after parsing, since constractList may yield an empty or null
                    // list from a non-empty array.
                    if (fragment.firstProjects == null || fragment.firstProjects.size() == 0)
                        fragment.firstEmptyView.setVisibility(View.VISIBLE);
                    else
                        fragment.firstEmptyView.setVisibility(View.GONE);

                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
