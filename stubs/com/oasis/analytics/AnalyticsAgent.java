/*
 * Stand-in for the analytics SDK's agent. Events are not uploaded anywhere: each one is handed
 * on to the Android log under the tag "AnalyticsAgent".
 */
package com.oasis.analytics;

import android.util.Log;

public class AnalyticsAgent {
    private static final String TAG = "AnalyticsAgent";
    private static final AnalyticsAgent instance = new AnalyticsAgent();

    public static AnalyticsAgent getInstance() {
        return instance;
    }

    public void reportEvent(String eventJson) {
        Log.i(TAG, eventJson);
    }
}
