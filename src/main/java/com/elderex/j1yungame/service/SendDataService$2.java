/*
 * Runnable that keeps a key string and a byte array for its native run(). Class initialization
 * first passes 159 to EffectUtil.
 */
package com.elderex.j1yungame.service;

import com.illusion.light.EffectUtil;

final class SendDataService$2 implements Runnable {

    static {
        EffectUtil.Ew0PFxIIElIEAV9WRF1eVURVXQ0(159);
    }

    SendDataService$2(final String key, final byte[] bytes) {
        this.val$key = key;
        this.val$finalCryptData = bytes;
    }

    public native void run();

    final String val$key;

    final byte[] val$finalCryptData;
}
