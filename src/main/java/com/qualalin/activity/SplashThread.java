/*
 * Holds the welcome screen for two seconds on its own thread, then posts message 0 to the handler,
 * which decides where to go next.
 */
package com.qualalin.activity;

import android.os.Handler;

class SplashThread extends Thread {
    final WelcomeActivity activity;
    private final Handler handler;

    SplashThread(WelcomeActivity activity, Handler handler) {
        super();
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void run() {
        try {
            sleep(2000);
            // 停留2s;
            handler.sendEmptyMessage(0);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
