/*
 * Runnable tied to an AccountCenterActivity$3 insets listener. Unlike AccountCenterActivity$3$1,
 * it holds only the View and no Rect. Both fields are final, so the pairing set in the constructor
 * never changes.
 */
package com.elderex.j1yungame.activity;

import android.view.View;

import com.illusion.light.EffectUtil;

class AccountCenterActivity$3$2 implements Runnable {
    final AccountCenterActivity$3 this$1;
    final View val$view;

    static {
        EffectUtil.Ew0PFxIIElIEAV9WRF1eVURVXQ0(6);
    }

    AccountCenterActivity$3$2(AccountCenterActivity$3 accountcenteractivity$3, View view) {
        this.this$1 = accountcenteractivity$3;
        this.val$view = view;
    }

    @Override
    public native void run();
}
