/*
 * Static helpers read an authorization request from a Bundle and classify its scopes, and
 * requestAuth starts a fresh thread for each call. Scope strings are comma-separated. splitScopes
 * turns them into trimmed, non-empty entries, and getScopeCheckType ranks a scope by which request
 * field lists it. Server results and errors return through the listener on the activity's UI
 * thread.
 */
package com.bytedance.sdk.open.tt;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.douyin.auth.entity.OpenAuthData;
import com.bytedance.sdk.open.douyin.service.OpenAuthService;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads authorization requests and asks the authorization server for codes.
 */
public class TtAuthClient {

    public interface OpenAuthDataCallback {
        void onError(int errorCode, String errorMsg);

        void onSuccess(OpenAuthData data);
    }

    public interface AuthResultListener {
        void onFailure(int errCode, String maskPhone, String errMsg);

        void onSuccess(String authCode, String scopes);
    }

    /**
     * Reads what Authorization.Request.toBundle wrote; an empty request for no bundle.
     */
    public static Authorization.Request parseRequest(Bundle bundle) {
        Authorization.Request request = new Authorization.Request();
        if (bundle == null) {
            return request;
        }
        request.state = bundle.getString(Authorization.KEY_STATE);
        request.clientKey = bundle.getString(Authorization.KEY_CLIENT_KEY);
        request.scope = bundle.getString(Authorization.KEY_SCOPE);
        request.optionalScope0 = bundle.getString(Authorization.KEY_OPTIONAL_SCOPE0);
        request.optionalScope1 = bundle.getString(Authorization.KEY_OPTIONAL_SCOPE1);
        // Missing keys give null for the strings and the extras, and false for the dialog flag.
        request.isThridAuthDialog = bundle.getBoolean(Authorization.KEY_THIRD_AUTH_DIALOG);
        request.maskPhoneNumber = bundle.getString(Authorization.KEY_MASK_PHONE);
        request.extras = bundle.getBundle(Authorization.KEY_EXTRAS);
        return request;
    }

    public static String scopesToString(List<String> scopes) {
        // A null list gives "", and ["a","b"] gives "a,b" with no spaces.
        return scopes == null ? "" : TextUtils.join(",", scopes);
    }

    public static List<String> splitScopes(String scopes) {
        List<String> list = new ArrayList<>();
        if (scopes != null) {
            // Example: " a, ,b " splits into " a", " " and "b ", which yields ["a", "b"]. Null or
            // blank input yields an empty list.
            for (String scope : scopes.split(",")) {
                if (!scope.trim().isEmpty()) {
                    list.add(scope.trim());
                }
            }
        }
        return list;
    }

    /**
     * 2: required, shown locked on; 1: optional, checked at first; 0: optional, unchecked at first;
     * -1: not asked for by the request.
     */
    public static int getScopeCheckType(String scope, Authorization.Request request) {
        // Fields are checked in priority order, so a scope listed as both required and optional
        // returns 2. For example, "x" with scope="y" and optionalScope1="x" returns 1. List
        // entries are trimmed, but the queried scope must match them exactly.
        if (splitScopes(request.scope).contains(scope)) {
            return 2;
        }
        if (splitScopes(request.optionalScope1).contains(scope)) {
            return 1;
        }
        if (splitScopes(request.optionalScope0).contains(scope)) {
            return 0;
        }
        return -1;
    }

    /**
     * Asks the server for an auth code for the given scopes (and SMS code, if any) off the main
     * thread, and answers on the activity's UI thread.
     */
    public void requestAuth(final Activity activity, final Authorization.Request request, final String scopes,
                            final String verifyCode, final AuthResultListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Runnable answer;
                try {
                    // result[0] is passed on as the auth code and result[1] as the granted scopes.
                    final String[] result = OpenAuthService.requestAuth(request, scopes, verifyCode);
                    answer = new Runnable() {
                        @Override
                        public void run() {
                            listener.onSuccess(result[0], result[1]);
                        }
                    };
                } catch (final OpenAuthService.AuthException e) {
                    answer = new Runnable() {
                        @Override
                        public void run() {
                            listener.onFailure(e.code, e.maskPhone, e.getMessage());
                        }
                    };
                }
                // This thread is never the UI thread, so the answer is posted and the listener
                // methods run on the activity's UI thread.
                activity.runOnUiThread(answer);
            }
        }).start();
    }
}
