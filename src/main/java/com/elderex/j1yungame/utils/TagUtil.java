/*
 * Builds log tags by prefixing: "PostException" becomes "J1yunGame-PostException".
 */
package com.elderex.j1yungame.utils;

public class TagUtil {
    private static final String TAG_PREFIX = "J1yunGame-";

    public static String buildTag(String name) {
        return TAG_PREFIX + name;
    }
}
