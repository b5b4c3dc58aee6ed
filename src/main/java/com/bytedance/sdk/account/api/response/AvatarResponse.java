/*
 * Adds an avatarUrl string to BaseApiResponse and forwards ok and error to its constructor.
 */
package com.bytedance.sdk.account.api.response;

import com.bytedance.sdk.account.api.call.BaseApiResponse;

public class AvatarResponse extends BaseApiResponse {

    public String avatarUrl;

    public AvatarResponse(boolean ok, int error) {
        super(ok, error);
    }

}
