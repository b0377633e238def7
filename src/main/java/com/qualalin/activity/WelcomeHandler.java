/*
 * Receives the splash thread's message on the main thread and leaves the welcome screen: it goes
 * to city selection when no city is stored, and to the main screen otherwise.
 */
package com.qualalin.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.qualalin.util.PreferenceUtil;

class WelcomeHandler extends Handler {
    final WelcomeActivity activity;

    WelcomeHandler(WelcomeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // When keepRunning is false, the message is ignored and the welcome screen stays.
        if (activity.keepRunning) {
            switch (msg.what) {
                case 0:
                    // A stored city id of 0 is treated as no city chosen yet, and the city screen
                    // is told to run in selection mode.
                    if (PreferenceUtil.getCityId(activity) == 0) {
                        Intent cityIntent = new Intent();
                        cityIntent.setClass(activity, CityActivity.class);
                        cityIntent.putExtra("select_city", true);
                        activity.startActivity(cityIntent);
                    } else {
                        Intent mainIntent = new Intent();
                        mainIntent.setClass(activity, MainActivity.class);
                        activity.startActivity(mainIntent);
                    }
                    // Finishing removes the welcome screen from the back stack, so back does not
                    // return to it.
                    activity.finish();
                    break;
            }
        }
        super.handleMessage(msg);
    }
}
