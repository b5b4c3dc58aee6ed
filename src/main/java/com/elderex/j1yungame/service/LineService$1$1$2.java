/*
 * Runnable that carries one JSONObject, fixed at construction, together with the
 * LineUpdateListener that created it; its run method is declared native.
 */
package com.elderex.j1yungame.service;

import com.alibaba.fastjson.JSONObject;
import com.illusion.light.EffectUtil;

class LineService$1$1$2 implements Runnable {

    final LineService$1$1 this$1;

    final JSONObject val$jsonObject;

    static {
        EffectUtil.Ew0PFxIIElIEAV9WRF1eVURVXQ0(114);
    }

    LineService$1$1$2(LineService$1$1 callback, JSONObject jsonObject) {
        this.this$1 = callback;
        this.val$jsonObject = jsonObject;
    }

    @Override
    public native void run();

}
