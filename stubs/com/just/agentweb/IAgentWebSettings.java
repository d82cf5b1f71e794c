// Stands in for AgentWeb's IAgentWebSettings (obfuscated r_2): applies settings to the WebView and hands out its WebSettings.
package com.just.agentweb;

import android.webkit.WebSettings;
import android.webkit.WebView;

public interface IAgentWebSettings<T extends WebSettings> {
    IAgentWebSettings toSetting(WebView webView);

    /** Obfuscated name of toSetting. */
    IAgentWebSettings d(WebView webView);

    T getWebSettings();

    /** Obfuscated name of getWebSettings. */
    T a();
}
