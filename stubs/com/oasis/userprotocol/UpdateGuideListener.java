/*
 * Stand-in for the user-protocol SDK's update guide callback.
 */
package com.oasis.userprotocol;

public interface UpdateGuideListener {
    void onResult(boolean success, boolean needUpdate);
}
