/*
 * Stand-in for the bridge runtime's call context: a(result) answers the call, d() its Activity,
 * a() its WebView, b() its JS bridge.
 */
package com.bytedance.sdk.bridge.model;

import android.app.Activity;
import android.webkit.WebView;

import com.bytedance.sdk.bridge.js.webview.a_2;

public interface d {
    void a(b result);

    Activity d();

    WebView a();

    a_2 b();
}
