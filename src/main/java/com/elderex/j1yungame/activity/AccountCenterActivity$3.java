package com.elderex.j1yungame.activity;

import android.view.View;
import android.view.WindowInsets;

import com.illusion.light.EffectUtil;

/**
 * Window-insets listener for AccountCenterActivity. Under View.OnApplyWindowInsetsListener,
 * onApplyWindowInsets gets the view and its WindowInsets and must return the WindowInsets to pass
 * on. The activity is kept in this$0.
 */
class AccountCenterActivity$3 implements View.OnApplyWindowInsetsListener {
    final AccountCenterActivity this$0;

    static {
        EffectUtil.Ew0PFxIIElIEAV9WRF1eVURVXQ0(4);
    }

    AccountCenterActivity$3(AccountCenterActivity accountcenteractivity) {
        this.this$0 = accountcenteractivity;
    }

    @Override
    public native WindowInsets onApplyWindowInsets(View view, WindowInsets insets);
}
