/*
 * Runnable holding one Activity for native run(). The class passes 98 to EffectUtil when first
 * initialised.
 */
package com.elderex.j1yungame.service;

import android.app.Activity;

import com.illusion.light.EffectUtil;

final class ChooseServerService$4 implements Runnable {
    final Activity val$activity;

    static {
        EffectUtil.Ew0PFxIIElIEAV9WRF1eVURVXQ0(98);
    }

    ChooseServerService$4(final Activity activity) {
        this.val$activity = activity;
    }

    @Override
    public native void run();
}
