/*
 * Adds a single name string, null until assigned, to BaseApiResponse and forwards ok and error.
 */
package com.bytedance.sdk.account.api.response;

import com.bytedance.sdk.account.api.call.BaseApiResponse;

public class NameResponse extends BaseApiResponse {

    public String name;

    public NameResponse(boolean ok, int error) {
        super(ok, error);
    }

}
