/*
 * Runnable that carries a remaining-seconds count fixed when created, plus the LineService$6
 * TimerTask that created it; run is declared native.
 */
package com.elderex.j1yungame.service;

import com.illusion.light.EffectUtil;

class LineService$6$1 implements Runnable {

    final LineService$6 this$0;

    final int val$remainSecond;

    static {
        EffectUtil.Ew0PFxIIElIEAV9WRF1eVURVXQ0(125);
    }

    LineService$6$1(LineService$6 task, int remainSecond) {
        this.this$0 = task;
        this.val$remainSecond = remainSecond;
    }

    @Override
    public native void run();

}
