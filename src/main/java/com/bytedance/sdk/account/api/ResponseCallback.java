/*
 * A single-method listener receiving an ApiResponse; it is the type that UserSession's setListener
 * and removeListener accept.
 */
package com.bytedance.sdk.account.api;

public interface ResponseCallback {
    void onResult(ApiResponse apiResponse);
}
