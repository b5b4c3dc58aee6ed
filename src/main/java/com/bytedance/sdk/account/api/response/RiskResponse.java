/*
 * Adds a hasRisk boolean, false until set, to BaseApiResponse and forwards ok and error.
 */
package com.bytedance.sdk.account.api.response;

import com.bytedance.sdk.account.api.call.BaseApiResponse;

public class RiskResponse extends BaseApiResponse {

    public boolean hasRisk;

    public RiskResponse(boolean ok, int error) {
        super(ok, error);
    }
}
