/*
 * Callback that AccountCenterActivity can hand over wherever a ChannelCommonListener is expected;
 * it keeps the activity in this$0 and gets a success flag plus a message through onResult.
 */
package com.elderex.j1yungame.activity;

import com.illusion.light.EffectUtil;
import com.oasis.channel.ChannelCommonListener;

class AccountCenterActivity$1 implements ChannelCommonListener {
    final AccountCenterActivity this$0;

    static {
        // Runs once, when the class is initialized, so it always comes before the constructor or
        // onResult runs; the argument 1 differs from the values the other classes in this package
        // pass.
        EffectUtil.Ew0PFxIIElIEAV9WRF1eVURVXQ0(1);
    }

    AccountCenterActivity$1(AccountCenterActivity accountcenteractivity) {
        this.this$0 = accountcenteractivity;
    }

    @Override
    public native void onResult(boolean success, String message);
}
