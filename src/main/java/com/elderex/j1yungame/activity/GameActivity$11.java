package com.elderex.j1yungame.activity;

import com.illusion.light.EffectUtil;

import java.util.TimerTask;

/**
 * TimerTask for GameActivity that holds the activity in this$0. java.util.Timer runs its run
 * method on the timer's own background thread, not the Android main thread.
 */
class GameActivity$11 extends TimerTask {
    final GameActivity this$0;

    static {
        EffectUtil.Ew0PFxIIElIEAV9WRF1eVURVXQ0(11);
    }

    GameActivity$11(GameActivity gameactivity) {
        this.this$0 = gameactivity;
    }

    @Override
    public native void run();
}
