/*
 * Stand-in for the bridge runtime's call result: a() status code (0 = success), b() message, c() data.
 */
package com.bytedance.sdk.bridge.model;

import org.json.JSONObject;

public class b {
    private final int code;
    private final String msg;
    private final JSONObject data;

    public b(int code, String msg, JSONObject data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public int a() {
        return code;
    }

    public String b() {
        return msg;
    }

    public JSONObject c() {
        return data;
    }
}
