/*
 * Wraps a JSONObject in an ApiResponse; every ReadApi callback is typed with this class, so all
 * ReadApi results arrive in this shape.
 */
package com.bytedance.sdk.account.api.response;

import com.bytedance.sdk.account.api.ApiResponse;

import org.json.JSONObject;

public class RawJsonResponse extends ApiResponse {

    public JSONObject json;

    public RawJsonResponse(boolean ok, int error) {
        super(ok, error);
    }

}
