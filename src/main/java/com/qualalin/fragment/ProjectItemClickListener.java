/*
 * Opens ProjectListActivity for the tapped entry of MainFragment's noticeProjects list. It passes
 * that entry's ProjectID and the pager's current page as extras. Each element is cast to
 * MainProjectBean, so the list must hold only that type.
 */
package com.qualalin.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.qualalin.activity.ProjectListActivity;
import com.qualalin.bean.MainProjectBean;

class ProjectItemClickListener implements AdapterView.OnItemClickListener {
	final MainFragment fragment;

	ProjectItemClickListener(MainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent();
		intent.setClass(fragment.getActivity(), ProjectListActivity.class);
		// The position indexes noticeProjects directly, with no header offset. project_type carries
		// the current tab index.
		intent.putExtra("project_id", ((MainProjectBean) fragment.noticeProjects.get(position)).ProjectID);
		intent.putExtra("project_type", fragment.pageIndex);
		fragment.startActivity(intent);
	}
}
