/*
 * Reads and writes string and long values in one private SharedPreferences file whose name is
 * fixed, so no account or user key takes part. Each call looks the file up again, and saves go
 * through apply(), which updates memory at once and writes to disk in the background.
 */
package com.elderex.j1yungame.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Preferences shared by every account of this device.
 */
public class StorageUtil {
    private static final String PREFERENCE_NAME = "j1yungame_common";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static String getPreferenceStringWithoutAccount(Context context, String key, String defValue) {
        return getPreferences(context).getString(key, defValue);
    }

    public static void savePreferenceStringWithoutAccount(Context context, String key, String value) {
        getPreferences(context).edit().putString(key, value).apply();
    }

    /**
     * SharedPreferences.getLong throws ClassCastException when the key holds a value of another
     * type.
     */
    public static long getPreferenceLongWithoutAccount(Context context, String key, long defValue) {
        return getPreferences(context).getLong(key, defValue);
    }

    public static void savePreferenceLongWithoutAccount(Context context, String key, long value) {
        getPreferences(context).edit().putLong(key, value).apply();
    }
}
