/*
 * Holds a JSON data object and a map from string keys to JSON objects; the constructor takes only
 * ok and fixes the error argument at 30004.
 */
package com.bytedance.sdk.account.api.response;

import com.bytedance.sdk.account.api.call.BaseApiResponse;

import java.util.Map;

import org.json.JSONObject;

public class MultiUserResponse extends BaseApiResponse {

    public JSONObject data;

    public Map<String, JSONObject> userMap;

    public MultiUserResponse(boolean ok) {
        super(ok, 30004);
    }
}
