/*
 * Starts DetailActivity for the tapped house type, passing its ID and Area under the same
 * house_type_id and project_area extras that MineLikeItemClickListener sends.
 */
package com.qualalin.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.qualalin.bean.HouseTypeBean;

/**
 * Opens the detail of the tapped house type.
 */
class ProjectHouseItemClickListener implements AdapterView.OnItemClickListener {
    final ProjectListActivity activity;

    ProjectHouseItemClickListener(ProjectListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Unlike the favourites list, position indexes houseTypeList directly with no header
        // offset, so row 0 is the first house type.
        HouseTypeBean house = (HouseTypeBean) activity.project.houseTypeList.get(position);
        Intent intent = new Intent();
        intent.setClass(activity, DetailActivity.class);
        intent.putExtra("house_type_id", house.ID);
        intent.putExtra("project_area", house.Area);
        activity.startActivity(intent);
    }
}
