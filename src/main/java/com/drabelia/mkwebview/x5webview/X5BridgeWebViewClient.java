/*
 * Ties page loading to the bridge: each page start reopens the message queue, and each page finish
 * injects the bridge script and flushes the messages that waited. The view it serves is fixed at
 * construction.
 */
package com.drabelia.mkwebview.x5webview;

import android.graphics.Bitmap;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * Puts the page side of the bridge into each page an {@link X5BridgeWebView} loads.
 */
public class X5BridgeWebViewClient extends WebViewClient {
    private final X5BridgeWebView webView;

    public X5BridgeWebViewClient(X5BridgeWebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // URL loading is left to the default behaviour.
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // Runs after super, so messages sent from this point on wait until this page has its
        // bridge.
        webView.onPageLoading();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        webView.injectBridge();
    }
}
