/*
 * Stand-in for the cloud game SDK's result callback.
 */
package com.oasis.cloudgame;

public interface CloudGameListener {
    void onResult(boolean success, String result);
}
