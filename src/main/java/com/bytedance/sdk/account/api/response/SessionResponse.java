/*
 * Keeps the session key, secret and token in private fields reached only through getters and
 * setters. Each setter stores the given value without checks, so a null passed in is read back as
 * null. Repeated calls simply overwrite, and the last value set is the one returned.
 */
package com.bytedance.sdk.account.api.response;

import com.bytedance.sdk.account.api.call.BaseApiResponse;
import com.meituan.robust.ChangeQuickRedirect;

public class SessionResponse extends BaseApiResponse {

    public SessionResponse(boolean ok, int error) {
        super(ok, error);
    }
    private String sessionKey;
    private String sessionSecret;
    private String sessionToken;
    public static ChangeQuickRedirect changeQuickRedirect;

    public String getSessionKey() {
        return sessionKey;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public String getSessionSecret() {
        return sessionSecret;
    }

    public void setSessionSecret(String sessionSecret) {
        this.sessionSecret = sessionSecret;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }
}
