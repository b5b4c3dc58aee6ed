package com.bytedance.sdk.open.tt;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;

/**
 * Host of the authorization page: takes the result and closes the page.
 */
public interface AuthCallback {

    void closeAuth();

    void onAuthResult(Authorization.Request request, Authorization.Response response, String selectedScopes);

    /**
     * The authorization went on in the app or on the web page, so this page closes.
     */
    default void onRedirect() {
        closeAuth();
    }
}
