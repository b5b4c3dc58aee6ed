/*
 * Adds one string value, null until assigned, to BaseApiResponse and forwards ok and error.
 */
package com.bytedance.sdk.account.api.response;

import com.bytedance.sdk.account.api.call.BaseApiResponse;

public class StringResponse extends BaseApiResponse {

    public String value;

    public StringResponse(boolean ok, int error) {
        super(ok, error);
    }
}
