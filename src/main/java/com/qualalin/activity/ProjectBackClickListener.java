/*
 * Finishes the project activity when the bound view is tapped, without touching any other state.
 */
package com.qualalin.activity;

import android.view.View;

class ProjectBackClickListener implements View.OnClickListener {
    final ProjectListActivity activity;

    ProjectBackClickListener(ProjectListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
