/*
 * Builds an OpenEvent named eventName and lets the optional callback add parameters through the
 * builder. The finished event is then written to the debug log under the OpenEventTracker tag.
 */
package com.bytedance.sdk.open.douyin.hostdepend.event;

import com.bytedance.sdk.open.aweme.utils.LogUtils;

/**
 * Builds tracking events and hands them on to the host's event log.
 */
public class EventTracker {
    private static final String LOG_TAG = "OpenEventTracker";

    public interface EventBuilderCallback {
        void onBuildEvent(OpenEvent.Builder builder);
    }

    public static void sendEvent(String eventName, EventBuilderCallback callback) {
        OpenEvent.Builder builder = new OpenEvent.Builder(eventName);
        if (callback != null) {
            callback.onBuildEvent(builder);
        }
        LogUtils.d(LOG_TAG, builder.build().toString());
    }
}
