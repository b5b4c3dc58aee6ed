/*
 * Runnable pairing a game activity with an int state, both kept for the native run(). Class
 * initialization passes 147 to EffectUtil before any instance exists.
 */
package com.elderex.j1yungame.service;

import com.elderex.j1yungame.activity.GameActivity;
import com.illusion.light.EffectUtil;

final class ReceiveDataService$2 implements Runnable {

    static {
        EffectUtil.Ew0PFxIIElIEAV9WRF1eVURVXQ0(147);
    }

    ReceiveDataService$2(final GameActivity gameActivity, final int battleState) {
        this.val$gameActivity = gameActivity;
        this.val$state = battleState;
    }

    public native void run();

    final int val$state;

    final GameActivity val$gameActivity;
}
