package com.elderex.j1yungame.activity;

import android.widget.RadioGroup;

import com.illusion.light.EffectUtil;

/**
 * Checked-change listener for a RadioGroup in GameActivity. It keeps lastId, which starts at 0,
 * next to the newly checked id that onCheckedChanged gets; RadioGroup reports -1 when the
 * selection is cleared.
 */
class GameActivity$2 implements RadioGroup.OnCheckedChangeListener {
    int lastId;
    final GameActivity this$0;

    static {
        EffectUtil.Ew0PFxIIElIEAV9WRF1eVURVXQ0(14);
    }

    GameActivity$2(GameActivity gameactivity) {
        this.this$0 = gameactivity;
        this.lastId = 0;
    }

    @Override
    public native void onCheckedChanged(RadioGroup group, int checkedId);
}
