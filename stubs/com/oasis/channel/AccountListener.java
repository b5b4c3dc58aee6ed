/*
 * Stand-in for the channel SDK's account callback.
 */
package com.oasis.channel;

public interface AccountListener {
    void onLoginSuccess(String data);

    void onLoginCancel();

    void onLoginFail(String errMsg);

    void onLogout(String msg);
}
