/*
 * Stand-in for the plugin SDK's install callback.
 */
package com.eldanex.gamesdk.listener;

import com.eldanex.gamesdk.entity.WLPluginInstallResult;

public interface WLPluginInstallListener {
    void installPluginResult(WLPluginInstallResult result);
}
