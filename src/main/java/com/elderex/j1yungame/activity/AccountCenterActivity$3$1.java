/*
 * Runnable tied to an AccountCenterActivity$3 insets listener that also holds a View and a Rect.
 * Because they sit in final fields, run can use them after onApplyWindowInsets has returned.
 */
package com.elderex.j1yungame.activity;

import android.graphics.Rect;
import android.view.View;

import com.illusion.light.EffectUtil;

class AccountCenterActivity$3$1 implements Runnable {
    final AccountCenterActivity$3 this$1;
    final Rect val$leftRect;
    final View val$view;

    static {
        EffectUtil.Ew0PFxIIElIEAV9WRF1eVURVXQ0(5);
    }

    AccountCenterActivity$3$1(AccountCenterActivity$3 accountcenteractivity$3, View view, Rect leftRect) {
        this.this$1 = accountcenteractivity$3;
        this.val$view = view;
        // Fields are fixed at construction, so run sees the same view and rect objects that were
        // passed in.
        this.val$leftRect = leftRect;
    }

    @Override
    public native void run();
}
