// Stands in for AgentWebX5's WebDefaultSettingsManager: turns on script, DOM storage and
// file access for the X5 web view; subclasses extend toSetting(webView) and call super first.
package com.just.agentwebX5;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

public class WebDefaultSettingsManager implements com.just.agentwebX5.WebSettings<WebSettings> {
    private WebSettings settings;

    @Override
    public WebSettings getWebSettings() {
        return settings;
    }

    @Override
    public com.just.agentwebX5.WebSettings<?> toSetting(WebView webView) {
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
