/*
 * Stand-in for the channel SDK's initialisation callback.
 */
package com.oasis.channel;

public interface InitializeListener {
    void onInitialize(boolean success, String msg);
}
