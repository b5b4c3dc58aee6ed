/*
 * Runnable that keeps one byte array for its native run(). Class initialization first passes 158
 * to EffectUtil.
 */
package com.elderex.j1yungame.service;

import com.illusion.light.EffectUtil;

final class SendDataService$1 implements Runnable {

    static {
        EffectUtil.Ew0PFxIIElIEAV9WRF1eVURVXQ0(158);
    }

    SendDataService$1(final byte[] bytes) {
        this.val$data = bytes;
    }

    public native void run();

    final byte[] val$data;
}
