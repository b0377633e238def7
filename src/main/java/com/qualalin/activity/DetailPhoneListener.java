/*
 * Starts an ACTION_CALL intent for the project's FreePhone when the view is tapped; on Android
 * this places the call directly and needs the CALL_PHONE permission.
 */
package com.qualalin.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.qualalin.util.StringUtils;

/**
 * The call row dials the project's free phone once the detail has loaded.
 */
class DetailPhoneListener implements View.OnClickListener {
    final DetailActivity activity;

    DetailPhoneListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // detailMore stays null until LoadDetailTask fills it, so taps made before loading, or
        // when there is no number, do nothing.
        if (activity.detailMore != null && !StringUtils.isEmpty(activity.detailMore.FreePhone)) {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + activity.detailMore.FreePhone));
            activity.startActivity(intent);
        }
    }
}
