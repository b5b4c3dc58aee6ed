/*
 * Subclasses BaseApiResponse with no added fields, forwarding ok and error unchanged.
 */
package com.bytedance.sdk.account.api.response;

import com.bytedance.sdk.account.api.call.BaseApiResponse;

public class EmptyResponse extends BaseApiResponse {

    public EmptyResponse(boolean ok, int error) {
        super(ok, error);
    }

}
