/*
 * Shows one URL in a full-screen WebView. open() puts the URL in the intent under EXTRA_URL, and
 * onCreate reads it back and loads it.
 */
package com.bytedance.sdk.open.douyin.webview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows a web page (agreements, web authorization) inside the SDK.
 */
public class WebViewActivity extends Activity {
    public static final String EXTRA_URL = "url";

    public static void open(Activity activity, String url) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra(EXTRA_URL, url);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        // A default WebViewClient makes followed links load inside this WebView instead of leaving
        // the page.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }
}
