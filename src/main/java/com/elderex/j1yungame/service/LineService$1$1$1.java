/*
 * Runnable that carries a wait time, a total size and a current position, all fixed at
 * construction, together with the LineUpdateListener that created it; its run method is declared
 * native.
 */
package com.elderex.j1yungame.service;

import com.illusion.light.EffectUtil;

class LineService$1$1$1 implements Runnable {

    final LineService$1$1 this$1;

    final int val$waitTime;

    final int val$totalSize;

    final int val$currentPos;

    static {
        EffectUtil.Ew0PFxIIElIEAV9WRF1eVURVXQ0(113);
    }

    LineService$1$1$1(LineService$1$1 callback, int waitTime, int totalSize, int currentPos) {
        this.this$1 = callback;
        this.val$waitTime = waitTime;
        this.val$totalSize = totalSize;
        this.val$currentPos = currentPos;
    }

    @Override
    public native void run();

}
