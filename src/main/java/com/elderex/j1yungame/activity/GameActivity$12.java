/*
 * Runnable holding only GameActivity in this$0. Its run method takes no arguments, so everything
 * it uses comes from the activity.
 */
package com.elderex.j1yungame.activity;

import com.illusion.light.EffectUtil;

class GameActivity$12 implements Runnable {
    final GameActivity this$0;

    static {
        EffectUtil.Ew0PFxIIElIEAV9WRF1eVURVXQ0(13);
    }

    GameActivity$12(GameActivity gameactivity) {
        this.this$0 = gameactivity;
    }

    @Override
    public native void run();
}
