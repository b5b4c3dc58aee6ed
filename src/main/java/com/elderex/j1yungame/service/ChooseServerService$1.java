/*
 * Server-list callback that keeps an Activity and receives a success flag and a result string in
 * native onGetResult. Static initialisation passes 95 to EffectUtil.
 */
package com.elderex.j1yungame.service;

import android.app.Activity;

import com.illusion.light.EffectUtil;
import com.oasis.gameserverlist.ServerListListener;

final class ChooseServerService$1 implements ServerListListener {
    final Activity val$activity;

    static {
        EffectUtil.Ew0PFxIIElIEAV9WRF1eVURVXQ0(95);
    }

    ChooseServerService$1(final Activity activity) {
        this.val$activity = activity;
    }

    @Override
    public native void onGetResult(boolean success, String result);
}
