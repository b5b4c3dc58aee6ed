/*
 * Stamps the crash type, OS release and device model onto a report in place.
 */
package com.bytedance.crash.runtime.assembly;

import android.os.Build;

import com.bytedance.crash.CrashType;
import com.bytedance.crash.entity.CrashData;

import org.json.JSONException;

/**
 * Adds the crash type and the device it happened on to a report.
 */
public class CrashAssembler {
    private static final CrashAssembler INSTANCE = new CrashAssembler();

    public static CrashAssembler getInstance() {
        return INSTANCE;
    }

    /**
     * Changes and returns the same CrashData; repeated calls overwrite the three keys instead of
     * adding new ones.
     */
    public CrashData assemble(CrashType type, CrashData data) throws JSONException {
        data.getContent().put("crash_type", type.name());
        data.getContent().put("os_version", Build.VERSION.RELEASE);
        data.getContent().put("device_model", Build.MODEL);
        return data;
    }
}
