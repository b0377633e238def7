package com.qualalin.adapter;

import android.view.View;

/**
 * Sends the tapped row's position to the adapter's listener through onPageSelected.
 */
class SubscribeClickListener implements View.OnClickListener {
    final TimedProjectAdapter adapter;
    private final int position;

    SubscribeClickListener(TimedProjectAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
        public void onClick(View view) {
            adapter.listener.onPageSelected(position);
        }
}
