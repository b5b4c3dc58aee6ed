/*
 * Wraps an activity and a JSON object in a Runnable whose run() is native and reads both captured
 * fields. The static initializer first passes 145 to EffectUtil.
 */
package com.elderex.j1yungame.service;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.illusion.light.EffectUtil;

final class ReceiveDataService$1 implements Runnable {

    static {
        EffectUtil.Ew0PFxIIElIEAV9WRF1eVURVXQ0(145);
    }

    ReceiveDataService$1(final Activity activity, final JSONObject jsonObject) {
        this.val$activity = activity;
        this.val$jsonObject = jsonObject;
    }

    public native void run();

    // field names are looked up by the native run()
    final Activity val$activity;

    final JSONObject val$jsonObject;
}
