/*
 * Click listener holding the BackendCodeService$2 that created it, which gives native onClick that
 * Runnable's Activity. Static initialisation passes 62 to EffectUtil.
 */
package com.elderex.j1yungame.service;

import android.view.View;

import com.illusion.light.EffectUtil;

class BackendCodeService$2$1 implements View.OnClickListener {
    final BackendCodeService$2 this$0;

    static {
        EffectUtil.Ew0PFxIIElIEAV9WRF1eVURVXQ0(62);
    }

    BackendCodeService$2$1(final BackendCodeService$2 outer) {
        this.this$0 = outer;
    }

    @Override
    public native void onClick(final View v);
}
