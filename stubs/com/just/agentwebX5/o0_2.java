// Stands in for AgentWebX5's default web settings (obfuscated o0_2): turns on script, DOM storage and
// file access for the X5 web view; subclasses extend b(webView) and call super first.
package com.just.agentwebX5;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

public class o0_2 implements v0<WebSettings> {
    private WebSettings settings;

    @Override
    public WebSettings a() {
        return settings;
    }

    @Override
    public v0<?> b(WebView webView) {
        settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setSupportZoom(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        return this;
    }
}
