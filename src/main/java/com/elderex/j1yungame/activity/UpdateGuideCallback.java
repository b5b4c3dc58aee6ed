/*
 * Receives the update guide result from the user protocol SDK, a force-update flag and an enabled
 * flag. It forwards both to native code with the MainActivity.
 */
package com.elderex.j1yungame.activity;

import com.illusion.light.EffectUtil;
import com.oasis.userprotocol.UpdateGuideListener;

class UpdateGuideCallback implements UpdateGuideListener {
    final MainActivity activity;

    static {
        EffectUtil.Ew0PFxIIElIEAV9WRF1eVURVXQ0(35);
    }

    UpdateGuideCallback(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public native void onResult(boolean isForceUpdate, boolean isEnabled);
}
