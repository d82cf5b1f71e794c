// Stands in for AgentWebX5's MiddleWareWebChromeBase: an X5 WebChromeClient that passes
// every call on to the next client in the chain, so a subclass only overrides what it watches and calls super.
package com.just.agentwebX5;

import android.net.Uri;

import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

public class MiddleWareWebChromeBase extends WebChromeClient {
    private WebChromeClient next = new WebChromeClient();

    final void setNext(WebChromeClient next) {
        this.next = next != null ? next : new WebChromeClient();
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return next.onJsAlert(view, url, message, result);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        next.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        next.onReceivedTitle(view, title);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        return next.onShowFileChooser(webView, filePathCallback, fileChooserParams);
    }
}
