/*
 * Extends ApiResponse with one authToken string, null until assigned; it is the response type
 * AccountApi2 delivers through its five-string AccountCallback request.
 */
package com.bytedance.sdk.account.api.response;

import com.bytedance.sdk.account.api.ApiResponse;

public class AuthResponse extends ApiResponse {

    public AuthResponse(boolean ok, int error) {
        super(ok, error);
    }

    public String authToken;
}
