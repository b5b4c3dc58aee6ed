/*
 * Second click listener bound to a BackendCodeService$15 instance; onClick is native. It
 * initialises with 60, where its sibling uses 59.
 */
package com.elderex.j1yungame.service;

import android.view.View;

import com.illusion.light.EffectUtil;

class BackendCodeService$15$2 implements View.OnClickListener {
    final BackendCodeService$15 this$0;

    static {
        EffectUtil.Ew0PFxIIElIEAV9WRF1eVURVXQ0(60);
    }

    BackendCodeService$15$2(final BackendCodeService$15 outer) {
        this.this$0 = outer;
    }

    @Override
    public native void onClick(final View v);
}
