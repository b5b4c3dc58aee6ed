package com.elderex.j1yungame.activity;

import com.elderex.j1yungame.listener.LoadingProgressTimeoutListener;
import com.illusion.light.EffectUtil;

/**
 * LoadingProgressTimeoutListener for GameActivity. onTimeOut takes no arguments, so any response
 * to a loading timeout has to work from the activity held in this$0.
 */
class GameActivity$6 implements LoadingProgressTimeoutListener {
    final GameActivity this$0;

    static {
        EffectUtil.Ew0PFxIIElIEAV9WRF1eVURVXQ0(18);
    }

    GameActivity$6(GameActivity gameactivity) {
        this.this$0 = gameactivity;
    }

    @Override
    public native void onTimeOut();
}
