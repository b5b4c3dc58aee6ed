/*
 * Adds one boolean flag, false until set, to BaseApiResponse and forwards ok and error.
 */
package com.bytedance.sdk.account.api.response;

import com.bytedance.sdk.account.api.call.BaseApiResponse;

public class FlagResponse extends BaseApiResponse {

    public boolean flag;

    public FlagResponse(boolean ok, int error) {
        super(ok, error);
    }
}
