package com.qualalin.activity;

import android.view.View;
import android.widget.TextView;

import com.qualalin.R;

/**
 * The recommendation row: a tap shows the whole recommendation, the next folds it back to three
 * lines.
 */
class DetailLayoutListener implements View.OnClickListener {
    final DetailActivity activity;
    private boolean unfolded = false;

    DetailLayoutListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        unfolded = !unfolded;
        ((TextView) v.findViewById(R.id.detail_recommend)).setMaxLines(unfolded ? Integer.MAX_VALUE : 3);
    }
}
