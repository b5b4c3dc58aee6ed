/*
 * Runnable that stores an Activity plus an int code, both final, for its native run(). Its static
 * block passes 69 to EffectUtil before any instance is made.
 */
package com.elderex.j1yungame.service;

import android.app.Activity;

import com.illusion.light.EffectUtil;

final class BackendCodeService$9 implements Runnable {
    final Activity val$activity;
    final int val$code;

    static {
        EffectUtil.Ew0PFxIIElIEAV9WRF1eVURVXQ0(69);
    }

    BackendCodeService$9(final Activity activity, final int code) {
        this.val$activity = activity;
        this.val$code = code;
    }

    @Override
    public native void run();
}
