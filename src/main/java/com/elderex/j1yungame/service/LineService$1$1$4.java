/*
 * Runnable that keeps just a reference to the LineUpdateListener that created it and declares run
 * as native.
 */
package com.elderex.j1yungame.service;

import com.illusion.light.EffectUtil;

class LineService$1$1$4 implements Runnable {

    final LineService$1$1 this$1;

    static {
        EffectUtil.Ew0PFxIIElIEAV9WRF1eVURVXQ0(116);
    }

    LineService$1$1$4(LineService$1$1 callback) {
        this.this$1 = callback;
    }

    @Override
    public native void run();

}
