/*
 * Stand-in for the server list SDK's result callback.
 */
package com.oasis.gameserverlist;

public interface ServerListListener {
    void onGetResult(boolean success, String result);
}
