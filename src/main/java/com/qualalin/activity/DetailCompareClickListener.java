/*
 * Opens the comparison web page in an external viewer, passing the project id, the current price
 * and its unit as query parameters.
 */
package com.qualalin.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class DetailCompareClickListener implements View.OnClickListener {
    final DetailActivity activity;

    DetailCompareClickListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Both detail objects must have loaded, otherwise the click is ignored. Values are
        // appended as they are, e.g. project 12 at price 8000 gives i=12&pc=8000&unit= followed by
        // the unit.
        if (activity.detailMore != null && activity.detail != null) {
            StringBuilder builder = new StringBuilder();
            builder.append("i=").append(activity.detailMore.ProjectId);
            builder.append("&pc=").append(activity.detail.CurrentPrice);
            builder.append("&unit=").append(activity.detail.CurrentPriceUnit);
            Intent intent = new Intent();
            // ACTION_VIEW with an http URI lets the system pick a browser rather than the in-app
            // WebView.
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("http://m.house-portal.example/hft/compare.html?" + builder.toString()));
            activity.startActivity(intent);
        }
    }
}
