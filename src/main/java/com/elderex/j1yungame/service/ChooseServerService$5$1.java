/*
 * Click listener that keeps the ChooseServerService$5 instance that created it for use in native
 * onClick. Static initialisation passes 100.
 */
package com.elderex.j1yungame.service;

import android.view.View;

import com.illusion.light.EffectUtil;

class ChooseServerService$5$1 implements View.OnClickListener {
    final ChooseServerService$5 this$0;

    static {
        EffectUtil.Ew0PFxIIElIEAV9WRF1eVURVXQ0(100);
    }

    ChooseServerService$5$1(final ChooseServerService$5 outer) {
        this.this$0 = outer;
    }

    @Override
    public native void onClick(final View v);
}
