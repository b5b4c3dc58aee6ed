/*
 * Adds a JSON data object, message and extra strings and an int status to BaseApiResponse, and
 * forwards ok and error to its constructor.
 */
package com.bytedance.sdk.account.api.response;

import com.bytedance.sdk.account.api.call.BaseApiResponse;

import org.json.JSONObject;

public class ExtraInfoResponse extends BaseApiResponse {

    public JSONObject data;
    public String message;
    public String extra;
    public int status;

    public ExtraInfoResponse(boolean ok, int error) {
        super(ok, error);
    }

}
