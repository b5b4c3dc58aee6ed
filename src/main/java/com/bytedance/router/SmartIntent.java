/*
 * Marks an Intent as the router's by copying it into the SmartIntent subclass; toSmartIntent
 * copies only once, since an Intent that already is a SmartIntent is returned unchanged.
 */
package com.bytedance.router;

import android.content.Intent;

/**
 * An Intent marked as belonging to the router.
 */
public class SmartIntent extends Intent {

    private SmartIntent(Intent origin) {
        super(origin);
    }

    public static Intent toSmartIntent(Intent origin) {
        return isSmartIntent(origin) ? origin : new SmartIntent(origin);
    }

    public static boolean isSmartIntent(Intent origin) {
        return origin instanceof SmartIntent;
    }
}
