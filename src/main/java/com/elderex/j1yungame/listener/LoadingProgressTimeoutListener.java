/*
 * Declares a single-method callback interface whose onTimeOut signals a timeout.
 */
package com.elderex.j1yungame.listener;

public interface LoadingProgressTimeoutListener {
    void onTimeOut();
}
