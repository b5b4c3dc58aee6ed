package com.elderex.j1yungame.activity;

import com.elderex.j1yungame.utils.CustomSwitchUtil;
import com.illusion.light.EffectUtil;

/**
 * Implements CustomSwitchUtil.CustomerSwitchListener for GameActivity. onSwitch gets the new state
 * as a boolean, true for on, and reaches the activity through this$0.
 */
class GameActivity$5 implements CustomSwitchUtil.CustomerSwitchListener {
    final GameActivity this$0;

    static {
        EffectUtil.Ew0PFxIIElIEAV9WRF1eVURVXQ0(17);
    }

    GameActivity$5(GameActivity gameactivity) {
        this.this$0 = gameactivity;
    }

    @Override
    public native void onSwitch(boolean isOn);
}
