/*
 * Holds an access token, open id, raw JSON and two expiry longs for AccountApi2's map-only
 * request; the constructor takes only ok and fixes the error argument at 70005.
 */
package com.bytedance.sdk.account.api.response;

import com.bytedance.sdk.account.api.call.BaseApiResponse;

import org.json.JSONObject;

public class TokenInfoResponse extends BaseApiResponse {

    public String accessToken;
    public String openId;

    public JSONObject rawData;

    public long expiresIn;
    public long refreshExpiresIn;

    public TokenInfoResponse(boolean ok) {
        super(ok, 70005);
    }

}
