/*
 * Holds code-login results: code, access and refresh tokens with their expiry longs, open id,
 * scopes and descUrl, delivered by AccountApi2's three-string AccountCallback request.
 */
package com.bytedance.sdk.account.api.response;

import com.bytedance.sdk.account.api.call.BaseApiResponse;

public class CodeLoginResponse extends BaseApiResponse {

    public String code;

    public String accessToken;

    public String openId;

    public long expiresIn;

    public String refreshToken;

    public String scopes;
    public long refreshExpiresIn;

    public String descUrl;


    /**
     * Takes only ok; the error argument passed to BaseApiResponse is fixed at 70003 for every
     * instance.
     */
    public CodeLoginResponse(boolean ok) {
        super(ok, 70003);
    }
}
