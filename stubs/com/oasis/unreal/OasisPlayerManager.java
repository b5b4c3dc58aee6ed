/*
 * Stand-in for the game SDK's player manager; the app only constructs it.
 */
package com.oasis.unreal;

public class OasisPlayerManager {
    public OasisPlayerManager() {
    }
}
