package com.elderex.j1yungame.activity;

import android.view.View;

import com.illusion.light.EffectUtil;

/**
 * Click listener for GameActivity. onClick gets the clicked view and reaches the activity through
 * the this$0 reference set in the constructor.
 */
class GameActivity$1 implements View.OnClickListener {
    final GameActivity this$0;

    static {
        EffectUtil.Ew0PFxIIElIEAV9WRF1eVURVXQ0(8);
    }

    GameActivity$1(GameActivity gameactivity) {
        this.this$0 = gameactivity;
    }

    @Override
    public native void onClick(View view);
}
