/*
 * Subclasses ApiResponse with no fields, forwarding ok and error unchanged.
 */
package com.bytedance.sdk.account.api.response;

import com.bytedance.sdk.account.api.ApiResponse;

public class ModifyResponse extends ApiResponse {

    public ModifyResponse(boolean ok, int error) {
        super(ok, error);
    }

}
