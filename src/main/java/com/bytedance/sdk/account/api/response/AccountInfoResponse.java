/*
 * Carries account profile strings plus a long updateTime. Each stays null or 0 until assigned from
 * outside, and the constructor forwards ok and error to BaseApiResponse.
 */
package com.bytedance.sdk.account.api.response;

import com.bytedance.sdk.account.api.call.BaseApiResponse;

public class AccountInfoResponse extends BaseApiResponse {

    public String name;
    public String mobile;
    public String email;

    public String avatarUrl;
    public String nickname;

    public String gender;

    public String description;
    public long updateTime;

    public AccountInfoResponse(boolean ok, int error) {
        super(ok, error);
    }

}
