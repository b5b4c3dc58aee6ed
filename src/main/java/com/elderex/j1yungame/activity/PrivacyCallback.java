/*
 * Gets the channel SDK's privacy consent outcome through two native handlers, one for success and
 * one for failure. Each is told whether this was the first time, and the MainActivity is kept for
 * both.
 */
package com.elderex.j1yungame.activity;

import com.illusion.light.EffectUtil;
import com.oasis.channel.PrivacyListener;

class PrivacyCallback implements PrivacyListener {
    final MainActivity activity;

    static {
        EffectUtil.Ew0PFxIIElIEAV9WRF1eVURVXQ0(30);
    }

    PrivacyCallback(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public native void onSuccess(boolean isFirstTime);

    @Override
    public native void onFailed(boolean isFirstTime);
}
