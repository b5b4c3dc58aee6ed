/*
 * CloudGameListener whose native onResult receives a success flag and a token string and can use
 * the captured activity. Class initialization first passes 149 to EffectUtil.
 */
package com.elderex.j1yungame.service;

import android.app.Activity;

import com.illusion.light.EffectUtil;
import com.oasis.cloudgame.CloudGameListener;

final class ReceiveDataService$4 implements CloudGameListener {

    static {
        EffectUtil.Ew0PFxIIElIEAV9WRF1eVURVXQ0(149);
    }

    ReceiveDataService$4(final Activity activity) {
        this.val$activity = activity;
    }

    @Override
    public native void onResult(boolean success, String token);

    final Activity val$activity;
}
