package com.bytedance.sdk.account.api.call;

/**
 * Common base of the account responses: whether the call succeeded, its error code and an
 * optional error message (null unless assigned).
 */
public class BaseApiResponse {
    public boolean success;
    public int error;
    public String errorMsg;

    public BaseApiResponse(boolean success, int error) {
        this.success = success;
        this.error = error;
    }
}
