/*
 * Runnable tied through this$1 to the GameActivity$6 loading-timeout listener, which gives it a
 * path back to that listener and the activity.
 */
package com.elderex.j1yungame.activity;

import com.illusion.light.EffectUtil;

class GameActivity$6$1 implements Runnable {
    final GameActivity$6 this$1;

    static {
        EffectUtil.Ew0PFxIIElIEAV9WRF1eVURVXQ0(19);
    }

    GameActivity$6$1(GameActivity$6 gameactivity$6) {
        this.this$1 = gameactivity$6;
    }

    @Override
    public native void run();
}
