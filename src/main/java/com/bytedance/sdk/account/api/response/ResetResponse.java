/*
 * Subclasses BaseApiResponse with no fields, forwarding ok and error unchanged.
 */
package com.bytedance.sdk.account.api.response;

import com.bytedance.sdk.account.api.call.BaseApiResponse;

public class ResetResponse extends BaseApiResponse {

    public ResetResponse(boolean ok, int error) {
        super(ok, error);
    }

}
