/*
 * Runnable tied through this$1 to an AccountCenterActivity$2 touch listener. From there, its run
 * method can reach that listener and, through the listener's this$0, the activity.
 */
package com.elderex.j1yungame.activity;

import com.illusion.light.EffectUtil;

class AccountCenterActivity$2$1 implements Runnable {
    final AccountCenterActivity$2 this$1;

    static {
        EffectUtil.Ew0PFxIIElIEAV9WRF1eVURVXQ0(3);
    }

    AccountCenterActivity$2$1(AccountCenterActivity$2 accountcenteractivity$2) {
        this.this$1 = accountcenteractivity$2;
    }

    @Override
    public native void run();
}
