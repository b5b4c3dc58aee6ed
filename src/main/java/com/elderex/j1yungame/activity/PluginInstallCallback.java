/*
 * Receives the game SDK's plugin install outcome as a WLPluginInstallResult. It passes that result
 * to native code and keeps the MainActivity given at construction for that handler.
 */
package com.elderex.j1yungame.activity;

import com.illusion.light.EffectUtil;
import com.eldanex.gamesdk.entity.WLPluginInstallResult;
import com.eldanex.gamesdk.listener.WLPluginInstallListener;

class PluginInstallCallback implements WLPluginInstallListener {
    final MainActivity activity;

    static {
        EffectUtil.Ew0PFxIIElIEAV9WRF1eVURVXQ0(29);
    }

    PluginInstallCallback(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public native void installPluginResult(WLPluginInstallResult result);
}
