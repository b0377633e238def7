package com.qualalin.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.qualalin.bean.SQLiteCityBean;
import com.qualalin.util.PreferenceUtil;

/**
 * Stores the tapped city. In select mode (first start) it opens MainActivity; opened from the
 * menu, it returns result 2 to it.
 */
class CityItemClickListener implements AdapterView.OnItemClickListener {
    final CityActivity activity;

    CityItemClickListener(CityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SQLiteCityBean city = (SQLiteCityBean) activity.cities.get(position);
        PreferenceUtil.setCityId(activity, city.getCityID());
        PreferenceUtil.setCityName(activity, city.getCityName());
        if (activity.selectMode) {
            Intent intent = new Intent();
            intent.setClass(activity, MainActivity.class);
            activity.startActivity(intent);
        } else {
            activity.setResult(2);
        }
        activity.finish();
    }
}
