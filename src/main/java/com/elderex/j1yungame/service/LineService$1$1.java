/*
 * Implements every LineUpdateListener callback as a native method: end of line with JSON data, an
 * exit error with a failure code, network, not-found and server errors, and progress updates given
 * as index, duration and total size. Its only state is the TimerTask that created it.
 */
package com.elderex.j1yungame.service;

import com.alibaba.fastjson.JSONObject;
import com.elderex.j1yungame.listener.LineUpdateListener;
import com.illusion.light.EffectUtil;

class LineService$1$1 implements LineUpdateListener {

    final LineService$1 this$0;

    static {
        EffectUtil.Ew0PFxIIElIEAV9WRF1eVURVXQ0(112);
    }

    LineService$1$1(LineService$1 task) {
        this.this$0 = task;
    }

    @Override
    public native void onEndLine(JSONObject data);

    @Override
    public native void onExitLineError(int failCause);

    @Override
    public native void onNetError();

    @Override
    public native void onNotFound();

    @Override
    public native void onServerError();

    @Override
    public native void update(int index, int duration, int totalSize);
}
