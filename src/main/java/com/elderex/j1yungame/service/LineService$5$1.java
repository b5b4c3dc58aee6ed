package com.elderex.j1yungame.service;

import com.illusion.light.EffectUtil;

/**
 * Runnable with no payload. It reads the model and activity of the enclosing timer task through
 * this$0.
 */
class LineService$5$1 implements Runnable {

    final LineService$5 this$0;

    static {
        EffectUtil.Ew0PFxIIElIEAV9WRF1eVURVXQ0(123);
    }

    LineService$5$1(LineService$5 task) {
        this.this$0 = task;
    }

    /**
     * User is enter into the line but manually quit game, close it immediately
     */
    @Override
    public native void run();

}
