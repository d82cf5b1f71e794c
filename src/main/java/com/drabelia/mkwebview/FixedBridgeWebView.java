/*
 * A JS-bridge WebView that, below Android M, is built with a context made from a fresh default
 * Configuration, and that in every constructor turns off password saving and removes three named
 * JavaScript interfaces.
 */
package com.drabelia.mkwebview;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;

import com.github.lzyzsd.jsbridge.BridgeWebView;

/**
 * 1. 低版本系统使用新的 Configuration 创建 context
 * 2.删除接口
 */

public class FixedBridgeWebView extends BridgeWebView implements MKWebView {

    @android.annotation.SuppressLint("JavascriptInterface")
    @Override
    public void addJSInterface(Object obj, String name) {
        // Registers the object directly under the given name, bypassing the bridge's own message
        // handling.
        addJavascriptInterface(obj, name);
    }

    private void initCommon() {
        // Runs only after the superclass constructor, so the settings and interfaces exist when
        // changed here.
        this.getSettings().setSavePassword(false);
        this.removeJavascriptInterface("searchBoxJavaBridge_");
        this.removeJavascriptInterface("accessibility");
        this.removeJavascriptInterface("accessibilityTraversal");
    }

    private static Context getFixedContext(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // A new Configuration holds default values, so the returned context does not carry the
            // caller's configuration.
            return context.createConfigurationContext(new Configuration());
        }
        return context;
    }

    public FixedBridgeWebView(Context context) {
        super(getFixedContext(context));
        initCommon();
    }

    public FixedBridgeWebView(Context context, AttributeSet attrs) {
        super(getFixedContext(context), attrs);
        initCommon();

    }

    public FixedBridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(getFixedContext(context), attrs, defStyle);
        initCommon();
    }

}
