/*
 * Runnable tied through this$1 to a GameActivity$1 click listener, giving it a path back to that
 * listener and to GameActivity.
 */
package com.elderex.j1yungame.activity;

import com.illusion.light.EffectUtil;

class GameActivity$1$1 implements Runnable {
    final GameActivity$1 this$1;

    static {
        EffectUtil.Ew0PFxIIElIEAV9WRF1eVURVXQ0(9);
    }

    GameActivity$1$1(GameActivity$1 gameactivity$1) {
        this.this$1 = gameactivity$1;
    }

    @Override
    public native void run();
}
