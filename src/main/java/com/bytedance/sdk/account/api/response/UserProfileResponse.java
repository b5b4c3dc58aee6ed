/*
 * Adds name, avatarUrl and description strings and a JSON data object to ApiResponse, each null
 * until assigned, forwarding ok and error.
 */
package com.bytedance.sdk.account.api.response;

import com.bytedance.sdk.account.api.ApiResponse;

import org.json.JSONObject;

public class UserProfileResponse extends ApiResponse {

    public String name;
    public String avatarUrl;
    public String description;
    public JSONObject data;

    public UserProfileResponse(boolean ok, int error) {
        super(ok, error);
    }

}
