/*
 * Adds the current listing to the member's collection when it is not yet collected, sending the
 * user to login first if no member id is stored.
 */
package com.qualalin.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.qualalin.util.PreferenceUtil;
import com.qualalin.util.StringUtils;

class DetailCollectClickListener implements View.OnClickListener {
    final DetailActivity activity;

    DetailCollectClickListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Any IsCollected value other than "0", including null, counts as already collected and
        // only shows the toast.
        if ("0".equals(activity.detail.IsCollected)) {
            if (!StringUtils.isEmpty(PreferenceUtil.getMemberId(activity))) {
                // The house type id is the only parameter passed to DetailCollectTask.
                new DetailCollectTask(activity).execute(new String[]{activity.houseTypeId});
            } else {
                Intent intent = new Intent();
                intent.putExtra("login_type", 3);
                intent.setClass(activity, LoginActivity.class);
                activity.startActivity(intent);
            }
        } else {
            Toast.makeText(activity, "当前楼盘已经被收藏！", Toast.LENGTH_SHORT).show();
        }
    }
}
