/*
 * Extends X5BridgeWebView so that each of its three constructors, right after the superclass
 * constructor, disables saved passwords in the view's settings and removes three JavaScript
 * interfaces by name.
 */
package com.drabelia.mkwebview.x5webview;

import android.content.Context;
import android.util.AttributeSet;

public class FixedX5BridgeWebView extends X5BridgeWebView {
    public FixedX5BridgeWebView(Context context) {
        super(context);
        removeBridgeInterfaces();
    }

    public FixedX5BridgeWebView(Context context, AttributeSet attrs){
        super(context, attrs);
        removeBridgeInterfaces();
    }

    public FixedX5BridgeWebView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        removeBridgeInterfaces();
    }

    // Removes the JavaScript interfaces that the system injects by default.
    private void removeBridgeInterfaces() {
        // Besides removing interfaces, this step also turns off password saving for every
        // instance.
        getSettings().setSavePassword(false);
        removeJavascriptInterface("searchBoxJavaBridge_");
        removeJavascriptInterface("accessibility");
        removeJavascriptInterface("accessibilityTraversal");
    }
}
