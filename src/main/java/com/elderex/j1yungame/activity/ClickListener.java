/*
 * Forwards a view click to a native handler and keeps the MainActivity it was built with so that
 * handler can act on it.
 */
package com.elderex.j1yungame.activity;

import android.view.View;

import com.illusion.light.EffectUtil;

class ClickListener implements View.OnClickListener {
    final MainActivity activity;

    static {
        EffectUtil.Ew0PFxIIElIEAV9WRF1eVURVXQ0(34);
    }

    ClickListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public native void onClick(View v);
}
