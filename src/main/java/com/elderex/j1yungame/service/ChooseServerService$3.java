/*
 * Runnable that holds an AlertDialog and an Activity together, matching the gmDialog and Activity
 * that switchServer receives. Its run() is native, and static setup passes 97 to EffectUtil.
 */
package com.elderex.j1yungame.service;

import android.app.Activity;
import android.app.AlertDialog;

import com.illusion.light.EffectUtil;

final class ChooseServerService$3 implements Runnable {
    final AlertDialog val$gmDialog;
    final Activity val$activity;

    static {
        EffectUtil.Ew0PFxIIElIEAV9WRF1eVURVXQ0(97);
    }

    ChooseServerService$3(final AlertDialog gmDialog, final Activity activity) {
        this.val$gmDialog = gmDialog;
        this.val$activity = activity;
    }

    @Override
    public native void run();
}
