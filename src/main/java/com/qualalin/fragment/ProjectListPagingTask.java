/*
 * Loads the projects open for appointment, both for the stored city and for the stored member,
 * into the fragment's notice list. The steps match the hot-sale task, but the adapter is a
 * TimedProjectAdapter wired to noticeListener. noticeProjects is the list that AppointmentTask
 * later updates by selectedNoticeIndex. Reloading therefore replaces the objects that a pending
 * appointment reply would mark.
 */
package com.qualalin.fragment;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.View;

import com.qualalin.R;
import com.qualalin.adapter.TimedProjectAdapter;
import com.qualalin.bean.MainProjectBean;
import com.qualalin.config.SystemException;
import com.qualalin.util.PreferenceUtil;

import org.json.JSONObject;

@SuppressWarnings("rawtypes")
class ProjectListPagingTask extends AsyncTask {

    final MainFragment fragment;

    ProjectListPagingTask(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected JSONObject doInBackground(Object... params) {

        // Expects to be run with no arguments, because the raw parameters are cast to Void[].
        return loadPagedProjects((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        showPagedProjects((JSONObject) result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        if (fragment.progressDialog == null)
            fragment.progressDialog = new ProgressDialog(fragment.getActivity());

        fragment.progressDialog.setMessage(fragment.getResources().getString(R.string.Loading));
        fragment.progressDialog.show();
    }

    protected JSONObject loadPagedProjects(Void... params) {

        JSONObject result = null;

        try {

            // The city id is sent as a string with four null filters. The member id is included,
            // so the reply can reflect that member's existing appointments.
            result = fragment.api
                    .getNoticeProjects(String.valueOf(PreferenceUtil
                                    .getCityId(fragment.getActivity())), null, null, null, null,
                            PreferenceUtil.getMemberId(fragment.getActivity()));

        } catch (SystemException e) {
            e.printStackTrace();
        }

        return result;
    }

    protected void showPagedProjects(JSONObject result) {
        super.onPostExecute(result);

        if (result != null) {
            try {
                // A missing, null or empty Projects array shows the empty view and keeps any
                // previously bound notice list.
                if (result.isNull("Projects")
                        || result.getJSONArray("Projects").length() == 0) {
                    fragment.noticeEmptyView.setVisibility(View.VISIBLE);
                } else {

                    fragment.noticeProjects = MainProjectBean.constractList(result.getJSONArray("Projects"));

                    // noticeListener is handed to each new adapter, so row actions reach the
                    // fragment after every reload.
                    fragment.noticeAdapter = new TimedProjectAdapter(fragment.getActivity(), fragment.noticeProjects, fragment.noticeListener);
                    fragment.noticeListView.setAdapter(fragment.noticeAdapter);
                    // Set only when a non-empty reply was bound. A null reply or a parse error
                    // leaves the flag unchanged.
                    fragment.noticeListLoaded = true;

                    if (fragment.noticeProjects == null || fragment.noticeProjects.size() == 0)
                        fragment.noticeEmptyView.setVisibility(View.VISIBLE);
                    else
                        fragment.noticeEmptyView.setVisibility(View.GONE);
                }

            } catch (Exception e) {
                // Parsing errors are printed only, and the dialog is still dismissed afterwards.
                e.printStackTrace();
            }
        }

        fragment.progressDialog.dismiss();
    }
}
