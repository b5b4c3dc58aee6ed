/*
 * Runnable that pairs an Activity with an int message id and acts on both in native run(). Class
 * initialisation first passes 57 to EffectUtil.
 */
package com.elderex.j1yungame.service;

import android.app.Activity;

import com.illusion.light.EffectUtil;

final class BackendCodeService$14 implements Runnable {
    final Activity val$activity;
    final int val$finalToastMsgId;

    static {
        EffectUtil.Ew0PFxIIElIEAV9WRF1eVURVXQ0(57);
    }

    BackendCodeService$14(final Activity activity, final int toastMsgId) {
        this.val$activity = activity;
        this.val$finalToastMsgId = toastMsgId;
    }

    @Override
    public native void run();
}
