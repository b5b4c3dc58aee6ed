/*
 * Stand-in for the channel SDK's privacy agreement callback.
 */
package com.oasis.channel;

public interface PrivacyListener {
    void onSuccess(boolean agreed);

    void onFailed(boolean agreed);
}
