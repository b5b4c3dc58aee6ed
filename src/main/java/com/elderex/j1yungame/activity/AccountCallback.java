/*
 * Receives login and logout results from the channel SDK's AccountListener and passes each to a
 * native handler. It keeps the MainActivity given at construction so those handlers can reach it.
 */
package com.elderex.j1yungame.activity;

import com.illusion.light.EffectUtil;
import com.oasis.channel.AccountListener;

class AccountCallback implements AccountListener {
    final MainActivity activity;

    static {
        EffectUtil.Ew0PFxIIElIEAV9WRF1eVURVXQ0(31);
    }

    AccountCallback(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public native void onLoginSuccess(String password);

    @Override
    public native void onLoginCancel();

    @Override
    public native void onLoginFail(String errMsg);

    @Override
    public native void onLogout(String msg);
}
