/*
 * Takes the analytics SDK's emulator check result and passes it to native code along with the
 * MainActivity. The result is an enabled flag, a root flag and a detail string.
 */
package com.elderex.j1yungame.activity;

import com.illusion.light.EffectUtil;
import com.oasis.analytics.EmulatorListener;

class EmulatorCallback implements EmulatorListener {
    final MainActivity activity;

    static {
        EffectUtil.Ew0PFxIIElIEAV9WRF1eVURVXQ0(25);
    }

    EmulatorCallback(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public native void onEmulatorResult(boolean isEnabled, boolean isRoot, String customDetail);
}
