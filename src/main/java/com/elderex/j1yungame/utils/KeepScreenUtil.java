/*
 * Lets the screen turn off again by clearing the window's keep-screen-on flag.
 */
package com.elderex.j1yungame.utils;

import android.app.Activity;
import android.view.WindowManager;

public class KeepScreenUtil {
    public static void disableKeepScreen(Activity activity) {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
