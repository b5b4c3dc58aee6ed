/*
 * Adds a boolean result, false until set, to BaseApiResponse and forwards ok and error to the
 * superclass.
 */
package com.bytedance.sdk.account.api.response;

import com.bytedance.sdk.account.api.call.BaseApiResponse;

public class BoolResponse extends BaseApiResponse {

    public boolean result;

    public BoolResponse(boolean ok, int error) {
        super(ok, error);
    }
}
