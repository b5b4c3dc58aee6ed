/*
 * Click listener whose only state is the LineService$3 click listener that created it; onClick is
 * declared native.
 */
package com.elderex.j1yungame.service;

import android.view.View;

import com.illusion.light.EffectUtil;

class LineService$3$1 implements View.OnClickListener {

    final LineService$3 this$0;

    static {
        EffectUtil.Ew0PFxIIElIEAV9WRF1eVURVXQ0(120);
    }

    LineService$3$1(LineService$3 listener) {
        this.this$0 = listener;
    }

    @Override
    public native void onClick(View v);

}
