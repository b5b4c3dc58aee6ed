/*
 * Runnable that keeps one activity for its native run(). Class initialization first passes 154 to
 * EffectUtil.
 */
package com.elderex.j1yungame.service;

import android.app.Activity;

import com.illusion.light.EffectUtil;

final class ReceiveDataService$8 implements Runnable {

    static {
        EffectUtil.Ew0PFxIIElIEAV9WRF1eVURVXQ0(154);
    }

    ReceiveDataService$8(final Activity activity) {
        this.val$activity = activity;
    }

    public native void run();

    final Activity val$activity;
}
