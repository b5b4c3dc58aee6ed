/*
 * Adds platform, open id, access and refresh tokens, a scope string and a long expiresIn (0 until
 * set) to BaseApiResponse; the constructor only forwards ok and error.
 */
package com.bytedance.sdk.account.api.response;

import com.bytedance.sdk.account.api.call.BaseApiResponse;

public class OauthResponse extends BaseApiResponse {

    public OauthResponse(boolean ok, int error) {
        super(ok, error);
    }

    public String platform;
    public String openId;
    public String accessToken;
    public String refreshToken;
    public String scope;
    public long expiresIn;
}
