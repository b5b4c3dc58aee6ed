/*
 * Click handler built around an EmulatorCallback instead of a MainActivity. The parent is kept in
 * a final field for the native onClick.
 */
package com.elderex.j1yungame.activity;

import android.view.View;

import com.illusion.light.EffectUtil;

class EmulatorClickListener implements View.OnClickListener {
    final EmulatorCallback parent;

    static {
        EffectUtil.Ew0PFxIIElIEAV9WRF1eVURVXQ0(26);
    }

    EmulatorClickListener(final EmulatorCallback parent) {
        this.parent = parent;
    }

    @Override
    public native void onClick(View v);
}
