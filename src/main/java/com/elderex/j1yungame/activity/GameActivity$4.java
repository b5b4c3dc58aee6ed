package com.elderex.j1yungame.activity;

import android.view.View;

import com.illusion.light.EffectUtil;

/**
 * Long-click listener for GameActivity. Returning true from onLongClick tells Android the long
 * press was consumed, so no ordinary click is performed for it.
 */
class GameActivity$4 implements View.OnLongClickListener {
    final GameActivity this$0;

    static {
        EffectUtil.Ew0PFxIIElIEAV9WRF1eVURVXQ0(16);
    }

    GameActivity$4(GameActivity gameactivity) {
        this.this$0 = gameactivity;
    }

    @Override
    public native boolean onLongClick(View view);
}
