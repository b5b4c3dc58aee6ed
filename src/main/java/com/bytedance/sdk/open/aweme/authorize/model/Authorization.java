/*
 * Defines the authorization request and response models together with the Bundle keys for a
 * request. Request.toBundle writes each request field under its KEY_ constant, so a receiver can
 * read the fields back by the same keys.
 */
package com.bytedance.sdk.open.aweme.authorize.model;

import android.os.Bundle;

/**
 * Request and response of an authorization.
 */
public class Authorization {

    public static final String KEY_STATE = "_aweme_open_auth_state";
    public static final String KEY_CLIENT_KEY = "_aweme_open_auth_client_key";
    public static final String KEY_SCOPE = "_aweme_open_auth_scope";
    public static final String KEY_OPTIONAL_SCOPE0 = "_aweme_open_auth_optional_scope0";
    public static final String KEY_OPTIONAL_SCOPE1 = "_aweme_open_auth_optional_scope1";
    public static final String KEY_THIRD_AUTH_DIALOG = "_aweme_open_auth_third_auth_dialog";
    public static final String KEY_MASK_PHONE = "_aweme_open_auth_mask_phone";
    public static final String KEY_EXTRAS = "_aweme_open_auth_extras";

    public static class Request {
        public String state;
        public String clientKey;
        /** Scopes the user must grant, comma separated. */
        public String scope;
        /** Optional scopes, unchecked at first, comma separated. */
        public String optionalScope0;
        /** Optional scopes, checked at first, comma separated. */
        public String optionalScope1;
        public boolean isThridAuthDialog;
        public String maskPhoneNumber;
        public Bundle extras;

        /**
         * Writes all eight fields into the caller's bundle and overwrites any earlier values under
         * these keys. Null strings and a null extras are stored as null entries rather than
         * skipped.
         */
        public void toBundle(Bundle bundle) {
            bundle.putString(KEY_STATE, state);
            bundle.putString(KEY_CLIENT_KEY, clientKey);
            bundle.putString(KEY_SCOPE, scope);
            bundle.putString(KEY_OPTIONAL_SCOPE0, optionalScope0);
            bundle.putString(KEY_OPTIONAL_SCOPE1, optionalScope1);
            bundle.putBoolean(KEY_THIRD_AUTH_DIALOG, isThridAuthDialog);
            bundle.putString(KEY_MASK_PHONE, maskPhoneNumber);
            bundle.putBundle(KEY_EXTRAS, extras);
        }
    }

    /**
     * Filled in by the authorization flow: AssociatedVerifyCodeFragment sets errorCode 0 with
     * authCode and grantedPermissions on success, or the error code and message on failure, and
     * echoes the request's state in both cases.
     */
    public static class Response {
        public int errorCode;
        public String errorMsg;
        public String state;
        public String authCode;
        public String grantedPermissions;
    }
}
