package com.bytedance.crash;

import android.app.ActivityThread;
import android.content.Context;

public class NpthBus {

    /**
     * The running application, so reports can name the app they come from.
     */
    public static Context getContext() {
        return ActivityThread.currentApplication();
    }
}
