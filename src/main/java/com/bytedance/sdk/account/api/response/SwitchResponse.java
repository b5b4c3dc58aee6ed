/*
 * Adds an enabled boolean, false until set, to BaseApiResponse and forwards ok and error
 * unchanged.
 */
package com.bytedance.sdk.account.api.response;

import com.bytedance.sdk.account.api.call.BaseApiResponse;

public class SwitchResponse extends BaseApiResponse {

    public boolean enabled;

    public SwitchResponse(boolean ok, int error) {
        super(ok, error);
    }
}
