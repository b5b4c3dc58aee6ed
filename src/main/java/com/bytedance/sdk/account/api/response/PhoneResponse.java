/*
 * Adds a mobile string, null until assigned, to BaseApiResponse and forwards ok and error.
 */
package com.bytedance.sdk.account.api.response;

import com.bytedance.sdk.account.api.call.BaseApiResponse;

public class PhoneResponse extends BaseApiResponse {

    public String mobile;

    public PhoneResponse(boolean ok, int error) {
        super(ok, error);
    }

}
