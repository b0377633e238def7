/*
 * Fetches city data off the main thread and refreshes the local city tables when the server says
 * they are stale. onPreExecute shows the activity's shared progress dialog. doInBackground asks
 * the API for changes since the stored update time. onPostExecute replaces the tables, saves the
 * new update time, rebuilds the list and dismisses the dialog. The dialog is created on first use
 * and reused on later runs.
 */
package com.qualalin.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.qualalin.R;
import com.qualalin.bean.SQLiteCityBean;
import com.qualalin.config.SystemException;
import com.qualalin.database.DatabaseHelper;
import com.qualalin.util.PreferenceUtil;

import java.sql.SQLException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CityInfoTask extends AsyncTask<Void, Void, JSONObject> {
    final CityActivity activity;

    CityInfoTask(CityActivity activity) {
        super();
        this.activity = activity;
    }

    protected JSONObject requestCityInfo(Void... params) {
        JSONObject result = null;
        try {
            // A SystemException is only logged, and the null result then leaves the tables
            // untouched.
            result = activity.api.getCityInfo(PreferenceUtil
                    .getLastUpdate(activity));
        } catch (SystemException e) {
            e.printStackTrace();
        }
        return result;
    }

    protected void handleCityInfo(JSONObject result) {
        super.onPostExecute(result);
        try {
            // With a null result or a null CityInfo the tables stay as they are.
            if (result != null && !result.isNull("CityInfo")) {
                // Tables are replaced only when NeedUpdate is "1" and CityInfo has at least one
                // entry, so an empty array keeps the old data rather than wiping it.
                if ("1".equals(result.getString("NeedUpdate"))
                        && !result.isNull("CityInfo")
                        && result.getJSONArray("CityInfo").length() != 0) {
                    try {
                        // Clearing comes before inserting so new rows never mix with old ones. The
                        // update time is saved last, so a failed insert keeps the old time and the
                        // next run asks again.
                        new DatabaseHelper(activity).clearTables();
                        JSONArray cityInfo = result.getJSONArray("CityInfo");
                        SQLiteCityBean.constractList(activity, cityInfo);
                        PreferenceUtil.setLastUpdate(activity,
                                result.getString("LastUpdate"));
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                }
            }
            // Runs whether or not the tables changed, and when the request failed: the stored
            // cities are shown.
            activity.setupList();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (SystemException e) {
            e.printStackTrace();
        }
        // This sits outside the try, so the dialog closes even when parsing fails.
        activity.progressDialog.dismiss();
    }

    @Override
    protected JSONObject doInBackground(Void... params) {
        return requestCityInfo(params);
    }

    @Override
    protected void onPostExecute(JSONObject result) {
        handleCityInfo(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (activity.progressDialog == null) {
            activity.progressDialog = new ProgressDialog(activity);
        }
        activity.progressDialog.setMessage(activity.getResources().getString(R.string.login_now));
        activity.progressDialog.show();
    }
}
