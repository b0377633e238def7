/*
 * Loads the hot-sale project list for the stored city and binds it to the fragment's second list.
 * onPreExecute shows the shared progress dialog, and doInBackground calls getHotSale. The handler
 * either shows the empty view or builds a new ProjectAdapter over the parsed projects.
 * SecondProjectItemClickListener later indexes secondProjects by row position, so the list and
 * adapter are replaced together.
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
class ProjectListLoadTask extends AsyncTask {

    final MainFragment fragment;

    ProjectListLoadTask(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected JSONObject doInBackground(Object... params) {

        // The raw execute arguments are cast to Void[], so the task is meant to be run with no
        // arguments.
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

            // The city id is stored as a number and sent as a string. The remaining four filters
            // are passed as null.
            result = fragment.api
                    .getHotSale(String.valueOf(PreferenceUtil

                            .getCityId(fragment.getActivity())), null, null,
                            null, null);

        } catch (SystemException e) {
            e.printStackTrace();
        }

        return result;
    }

    protected void showProjects(JSONObject result) {
        super.onPostExecute(result);

        if (result != null) {
            try {
                // isNull is true both for a missing key and for a JSON null. In that case, and for
                // an empty array, the previous list and adapter are left in place and only the
                // empty view is shown.
                if (result.isNull("Projects")
                        || result.getJSONArray("Projects").length() == 0) {
                    fragment.secondEmptyView.setVisibility(View.VISIBLE);
                } else {

                    fragment.secondProjects = MainProjectBean.constractList(result.getJSONArray("Projects"));

                    fragment.secondAdapter = new ProjectAdapter(fragment.getActivity(), fragment.secondProjects);
                    fragment.secondListView.setAdapter(fragment.secondAdapter);

                    // Set only after a non-empty reply is bound. A failed or empty load leaves the
                    // flag unchanged.
                    fragment.secondListLoaded = true;

                    // This check runs again after parsing, because constractList may return fewer
                    // items than the JSON array holds.
                    if (fragment.secondProjects == null || fragment.secondProjects.size() == 0)
                        fragment.secondEmptyView.setVisibility(View.VISIBLE);
                    else
                        fragment.secondEmptyView.setVisibility(View.GONE);
                }

            } catch (Exception e) {
                // Parsing errors are only printed, and the dialog below is still dismissed.
                e.printStackTrace();
            }
        }

        fragment.progressDialog.dismiss();
    }
}
