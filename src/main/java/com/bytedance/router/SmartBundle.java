package com.bytedance.router;

import android.os.Bundle;

/**
 * Wraps the Bundle a routed activity or fragment received.
 */
public class SmartBundle {
    private final Bundle bundle;

    public SmartBundle(Bundle bundle) {
        this.bundle = bundle;
    }
}
