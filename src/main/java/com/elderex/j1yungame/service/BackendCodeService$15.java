/*
 * Runnable carrying an Activity and an int message id; run() is native. Two listener classes,
 * $15$1 and $15$2, each keep a reference back to an instance of it. Static setup passes 58.
 */
package com.elderex.j1yungame.service;

import android.app.Activity;

import com.illusion.light.EffectUtil;

final class BackendCodeService$15 implements Runnable {
    final Activity val$activity;
    final int val$finalAlterMsgId;

    static {
        EffectUtil.Ew0PFxIIElIEAV9WRF1eVURVXQ0(58);
    }

    BackendCodeService$15(final Activity activity, final int alterMsgId) {
        this.val$activity = activity;
        this.val$finalAlterMsgId = alterMsgId;
    }

    @Override
    public native void run();
}
