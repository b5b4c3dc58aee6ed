/*
 * Click handler built around an UpdateGuideCallback instead of the activity. The parent stays in a
 * final field for the native onClick.
 */
package com.elderex.j1yungame.activity;

import android.view.View;

import com.illusion.light.EffectUtil;

class UpdateGuideClickListener implements View.OnClickListener {
    final UpdateGuideCallback parent;

    static {
        EffectUtil.Ew0PFxIIElIEAV9WRF1eVURVXQ0(36);
    }

    UpdateGuideClickListener(final UpdateGuideCallback parent) {
        this.parent = parent;
    }

    @Override
    public native void onClick(View v);
}
