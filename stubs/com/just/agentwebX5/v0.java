// Stands in for AgentWebX5's AgentWebSettings (obfuscated v0): a(): the X5 settings of the web view;
// b(webView): applies them to that web view.
package com.just.agentwebX5;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

public interface v0<T extends WebSettings> {
    T a();

    v0<?> b(WebView webView);
}
