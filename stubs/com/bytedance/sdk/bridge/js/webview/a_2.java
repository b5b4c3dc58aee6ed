/*
 * Stand-in for the bridge runtime's WebView JS bridge (type only).
 */
package com.bytedance.sdk.bridge.js.webview;

public class a_2 {
}
