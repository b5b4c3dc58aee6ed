/*
 * Filters repeated taps through shared static state: the last tapped view, held weakly so it can
 * still be collected, and the time of that tap.
 */
package com.bytedance.sdk.open.aweme.utils;

import android.os.SystemClock;
import android.view.View;

import java.lang.ref.WeakReference;

public class NoDoubleClickUtils {
    private static final long MIN_CLICK_INTERVAL = 500;
    private static WeakReference<View> lastView;
    private static long lastClickTime;

    /**
     * True for a repeated click on the same view within half a second.
     */
    public static boolean isDoubleClick(View view) {
        long now = SystemClock.elapsedRealtime();
        // Example: taps on one view at 1000 ms and 1400 ms are 400 ms apart, under 500, so the
        // second returns true. A tap on a different view never counts as a repeat.
        boolean repeated = lastView != null && lastView.get() == view && now - lastClickTime < MIN_CLICK_INTERVAL;
        // Every call resets the window, including a rejected one, so tapping every 300 ms stays
        // blocked for as long as it goes on.
        lastView = new WeakReference<>(view);
        lastClickTime = now;
        return repeated;
    }
}
