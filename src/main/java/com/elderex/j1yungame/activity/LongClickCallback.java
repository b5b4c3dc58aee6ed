/*
 * Long-press listener whose native onLongClick picks the boolean Android reads as whether the
 * press was consumed.
 */
package com.elderex.j1yungame.activity;

import android.view.View;

import com.illusion.light.EffectUtil;

class LongClickCallback implements View.OnLongClickListener {
    final MainActivity activity;

    static {
        EffectUtil.Ew0PFxIIElIEAV9WRF1eVURVXQ0(28);
    }

    LongClickCallback(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public native boolean onLongClick(View v);
}
