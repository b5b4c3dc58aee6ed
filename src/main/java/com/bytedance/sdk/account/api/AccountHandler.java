/*
 * Three operations keyed by an account string, each taking a UserCallbackApi; only bindAccount
 * also takes a ContentResolver and a flag.
 */
package com.bytedance.sdk.account.api;

import android.content.ContentResolver;

public interface AccountHandler {

    void bindAccount(String account, ContentResolver contentResolver, boolean flag, UserCallbackApi userCallbackApi);

    void loadAccount(String account, UserCallbackApi userCallbackApi);

    void updateAccount(String account, String value, UserCallbackApi userCallbackApi);
}
