/*
 * Native click handler tied to a MainActivity, plus a static helper that logs a ChannelAgent out.
 */
package com.elderex.j1yungame.activity;

import android.view.View;

import com.illusion.light.EffectUtil;
import com.oasis.channel.ChannelAgent;

class LogoutClickListener implements View.OnClickListener {
    final MainActivity activity;

    static {
        EffectUtil.Ew0PFxIIElIEAV9WRF1eVURVXQ0(33);
    }

    LogoutClickListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public native void onClick(View v);

    /**
     * Calls logout with an empty string. A null agent throws NullPointerException here.
     */
    private static void logoutAgent(final ChannelAgent agent) {
        agent.logout("");
    }
}
