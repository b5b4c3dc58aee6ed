package com.bytedance.crash.upload;

import android.text.TextUtils;

import com.bytedance.crash.CrashType;

/**
 * Decides before a report is built whether it can be sent at all.
 */
public class UploadGate {

    /**
     * True when there is no endpoint to send to: no upload url is configured.
     */
    public static boolean shouldSkip(String uploadUrl, CrashType type) {
        return TextUtils.isEmpty(CrashUploader.getUploadUrl());
    }
}
