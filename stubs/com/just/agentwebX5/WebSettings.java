// Stands in for AgentWebX5's WebSettings: getWebSettings(): the X5 settings of the web view;
// toSetting(webView): applies them to that web view.
package com.just.agentwebX5;

import com.tencent.smtt.sdk.WebView;

public interface WebSettings<T extends com.tencent.smtt.sdk.WebSettings> {
    T getWebSettings();

    WebSettings<?> toSetting(WebView webView);
}
