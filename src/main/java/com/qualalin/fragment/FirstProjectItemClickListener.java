package com.qualalin.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.qualalin.activity.ProjectListActivity;
import com.qualalin.bean.MainProjectBean;

/**
 * Opens ProjectListActivity for a row of firstProjects. It passes that row's ProjectID and the
 * fragment's pageIndex, so position must index firstProjects as currently shown.
 */
class FirstProjectItemClickListener implements AdapterView.OnItemClickListener {

    final MainFragment fragment;

    FirstProjectItemClickListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        Intent intent = new Intent();
        intent.setClass(fragment.getActivity(), ProjectListActivity.class);
        intent.putExtra("project_id", ((MainProjectBean) fragment.firstProjects.get(position)).ProjectID);
        intent.putExtra("project_type", fragment.pageIndex);
        fragment.startActivity(intent);

    }
}
