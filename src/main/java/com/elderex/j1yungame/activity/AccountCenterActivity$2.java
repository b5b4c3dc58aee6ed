package com.elderex.j1yungame.activity;

import android.view.MotionEvent;
import android.view.View;

import com.illusion.light.EffectUtil;

/**
 * Touch listener for a view in AccountCenterActivity. It keeps the activity in this$0 and an int
 * field clickDownTime that lives as long as this listener instance.
 */
class AccountCenterActivity$2 implements View.OnTouchListener {
    final AccountCenterActivity this$0;
    int clickDownTime;

    static {
        EffectUtil.Ew0PFxIIElIEAV9WRF1eVURVXQ0(2);
    }

    AccountCenterActivity$2(AccountCenterActivity accountcenteractivity) {
        this.this$0 = accountcenteractivity;
        // Every new listener starts with clickDownTime at 0, so nothing carries over from an
        // earlier instance.
        this.clickDownTime = 0;
    }

    @Override
    public native boolean onTouch(View view, MotionEvent event);
}
