/*
 * Stand-in for the analytics SDK's emulator check callback.
 */
package com.oasis.analytics;

public interface EmulatorListener {
    void onEmulatorResult(boolean success, boolean isEmulator, String msg);
}
