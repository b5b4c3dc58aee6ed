/*
 * Runnable that keeps an Activity and an Exception so native run() can act on the failure later.
 * Class initialisation passes 102.
 */
package com.elderex.j1yungame.service;

import android.app.Activity;

import com.illusion.light.EffectUtil;

final class ChooseServerService$7 implements Runnable {
    final Activity val$activity;
    final Exception val$e;

    static {
        EffectUtil.Ew0PFxIIElIEAV9WRF1eVURVXQ0(102);
    }

    ChooseServerService$7(final Activity activity, final Exception e) {
        this.val$activity = activity;
        this.val$e = e;
    }

    @Override
    public native void run();
}
