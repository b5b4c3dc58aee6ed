/*
 * Runnable tied through this$1 to the GameActivity$11 timer task, so it can reach that task and,
 * through it, the activity.
 */
package com.elderex.j1yungame.activity;

import com.illusion.light.EffectUtil;

class GameActivity$11$1 implements Runnable {
    final GameActivity$11 this$1;

    static {
        EffectUtil.Ew0PFxIIElIEAV9WRF1eVURVXQ0(12);
    }

    GameActivity$11$1(GameActivity$11 gameactivity$11) {
        this.this$1 = gameactivity$11;
    }

    @Override
    public native void run();
}
