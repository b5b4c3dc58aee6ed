package com.elderex.j1yungame.activity;

import android.view.animation.Animation;

import com.illusion.light.EffectUtil;

/**
 * Animation listener for GameActivity. Android calls onAnimationStart when the animation begins,
 * onAnimationRepeat on each repeat, and onAnimationEnd when it finishes; each call gets that
 * Animation.
 */
class GameActivity$8 implements Animation.AnimationListener {
    final GameActivity this$0;

    static {
        EffectUtil.Ew0PFxIIElIEAV9WRF1eVURVXQ0(21);
    }

    GameActivity$8(GameActivity gameactivity) {
        this.this$0 = gameactivity;
    }

    @Override
    public native void onAnimationEnd(Animation animation);

    @Override
    public native void onAnimationRepeat(Animation animation);

    @Override
    public native void onAnimationStart(Animation animation);
}
