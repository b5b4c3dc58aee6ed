/*
 * Receives the channel SDK's initialization outcome, a success flag and a message. It forwards
 * that outcome to native code together with the MainActivity it holds.
 */
package com.elderex.j1yungame.activity;

import com.illusion.light.EffectUtil;
import com.oasis.channel.InitializeListener;

class InitializeCallback implements InitializeListener {
    final MainActivity activity;

    static {
        EffectUtil.Ew0PFxIIElIEAV9WRF1eVURVXQ0(24);
    }

    InitializeCallback(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public native void onInitialize(boolean result, String msg);
}
