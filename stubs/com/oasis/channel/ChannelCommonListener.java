/*
 * Stand-in for the channel SDK's generic result callback.
 */
package com.oasis.channel;

public interface ChannelCommonListener {
    void onResult(boolean success, String msg);
}
