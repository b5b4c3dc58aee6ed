/*
 * Stand-in for the channel (login) SDK's agent. The channel settings it hands out come from
 * system properties: oasis.channel.appId, oasis.channel.id and oasis.channel.op.
 */
package com.oasis.channel;

import android.util.Log;

public class ChannelAgent {
    private static final String TAG = "ChannelAgent";
    private static final ChannelAgent instance = new ChannelAgent();

    public static ChannelAgent getInstance() {
        return instance;
    }

    public String getAppId() {
        return System.getProperty("oasis.channel.appId");
    }

    public String getChannelID() {
        return System.getProperty("oasis.channel.id");
    }

    public String getChannelOp() {
        return System.getProperty("oasis.channel.op");
    }

    /**
     * No channel session is held here, so logging out only records the request.
     */
    public void logout(String extra) {
        Log.i(TAG, "logout " + extra);
    }
}
