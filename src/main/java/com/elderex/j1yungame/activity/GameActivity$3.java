package com.elderex.j1yungame.activity;

import android.widget.RadioGroup;

import com.illusion.light.EffectUtil;

/**
 * A separate RadioGroup listener built the same way as GameActivity$2. It has its own lastId,
 * starting at 0, so the two groups never share their previous-selection state.
 */
class GameActivity$3 implements RadioGroup.OnCheckedChangeListener {
    int lastId;
    final GameActivity this$0;

    static {
        EffectUtil.Ew0PFxIIElIEAV9WRF1eVURVXQ0(15);
    }

    GameActivity$3(GameActivity gameactivity) {
        this.this$0 = gameactivity;
        this.lastId = 0;
    }

    @Override
    public native void onCheckedChanged(RadioGroup group, int checkedId);
}
