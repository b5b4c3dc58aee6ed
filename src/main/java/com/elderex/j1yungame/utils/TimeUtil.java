/*
 * Gives the current Unix time in whole seconds as an int, and formats millisecond timestamps as
 * "yyyy-MM-dd HH:mm:ss" in the default time zone.
 */
package com.elderex.j1yungame.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {
    public static int secondTimeStamp() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    public static String timeStampToStrFormat(long timeStampMillis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(timeStampMillis));
    }
}
