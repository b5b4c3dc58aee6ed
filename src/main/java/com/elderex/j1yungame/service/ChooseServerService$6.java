/*
 * Runnable that carries an Activity and a server id string into native run(). Both are fixed at
 * construction. Static setup passes 101 to EffectUtil.
 */
package com.elderex.j1yungame.service;

import android.app.Activity;

import com.illusion.light.EffectUtil;

final class ChooseServerService$6 implements Runnable {
    final Activity val$activity;
    final String val$serverId;

    static {
        EffectUtil.Ew0PFxIIElIEAV9WRF1eVURVXQ0(101);
    }

    ChooseServerService$6(final Activity activity, final String serverId) {
        this.val$activity = activity;
        this.val$serverId = serverId;
    }

    @Override
    public native void run();
}
