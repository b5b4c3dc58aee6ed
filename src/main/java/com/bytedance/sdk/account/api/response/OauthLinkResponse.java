/*
 * Adds platform, openId and nickname strings to BaseApiResponse, each null until assigned, and
 * forwards ok and error.
 */
package com.bytedance.sdk.account.api.response;

import com.bytedance.sdk.account.api.call.BaseApiResponse;

public class OauthLinkResponse extends BaseApiResponse {

    public String platform;
    public String openId;
    public String nickname;

    public OauthLinkResponse(boolean ok, int error) {
        super(ok, error);
    }

}
