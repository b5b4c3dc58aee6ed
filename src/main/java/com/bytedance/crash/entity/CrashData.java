/*
 * A crash report whose JSON body is filled once by createGameCrash and then extended through
 * getContent.
 */
package com.bytedance.crash.entity;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One crash report; its content is the JSON body that is uploaded.
 */
public class CrashData {
    private final JSONObject content = new JSONObject();

    public static CrashData createGameCrash(Context context, String reason, String stackTrace, String extraInfo) throws JSONException {
        CrashData data = new CrashData();
        // JSONObject.put removes a key when its value is null, so a null reason, stack or extra
        // leaves that key out.
        data.content.put("package", context.getPackageName());
        data.content.put("crash_time", System.currentTimeMillis());
        data.content.put("reason", reason);
        data.content.put("stack", stackTrace);
        data.content.put("extra", extraInfo);
        return data;
    }

    public JSONObject getContent() {
        return content;
    }
}
