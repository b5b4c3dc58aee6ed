package com.elderex.j1yungame.utils;

import android.view.View;

public class ViewUtil {
    private static final int FAST_CLICK_INTERVAL_MS = 500;

    /**
     * Guards against double taps: the view ignores clicks for a short while.
     */
    public static void fastClickAvoid(final View view) {
        view.setEnabled(false);
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setEnabled(true);
            }
        }, FAST_CLICK_INTERVAL_MS);
    }
}
