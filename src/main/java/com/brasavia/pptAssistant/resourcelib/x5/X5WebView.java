/*
 * Subclass of the X5 WebView with two construction paths. The (Context, AttributeSet) constructor
 * used for layout inflation installs a client that loads each requested URL in this same view. It
 * also turns on JavaScript, file access, zoom, wide viewport, DOM storage, app cache and
 * geolocation. The programmatic constructor only stores the debug flag and sets a background
 * colour, and it keeps the default settings and client. When the flag is set, drawChild paints the
 * package name, process id, a core label, and the device maker and model over the content.
 */
package com.brasavia.pptAssistant.resourcelib.x5;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class X5WebView extends WebView {

    /**
     * Only the programmatic constructor sets this flag, so views inflated from a layout never draw
     * the debug text.
     */
    private boolean showDebugInfo;

    private WebViewClient urlClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // Loading the URL here and returning true keeps every navigation inside this view.
            webView.loadUrl(url);
            return true;
        }
    };

    public X5WebView(Activity act, Context cxt, boolean showDebugInfo) {
        super(cxt);
        this.showDebugInfo = showDebugInfo;
        setBackgroundColor(85621);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWebViewClient(this.urlClient);
        WebSettings ws = this.getSettings();
        ws.setJavaScriptEnabled(true);
        ws.setJavaScriptCanOpenWindowsAutomatically(true);
        ws.setAllowFileAccess(true);
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        ws.setSupportZoom(true);
        ws.setBuiltInZoomControls(true);
        ws.setUseWideViewPort(true);
        ws.setSupportMultipleWindows(true);

        ws.setAppCacheEnabled(true);
        ws.setDomStorageEnabled(true);
        ws.setGeolocationEnabled(true);
        // Long.MAX_VALUE puts no practical limit on the app cache size.
        ws.setAppCacheMaxSize(Long.MAX_VALUE);
        ws.setPluginState(WebSettings.PluginState.ON_DEMAND);
        ws.setCacheMode(2);

        this.getView().setClickable(true);
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        // The child is drawn first so the debug text lands on top, and the child's result is
        // returned unchanged.
        boolean ret = super.drawChild(canvas, child, drawingTime);
        if (showDebugInfo) {
            // Saving and restoring keeps the text drawing from changing the canvas state for later
            // children.
            canvas.save();
            Paint paint = new Paint();
            paint.setColor(0x7fff0000);
            paint.setTextSize(24.f);
            paint.setAntiAlias(true);
            this.getX5WebViewExtension();
            // The four lines share x = 10 and sit 50 px apart vertically, from y = 50 down to y =
            // 200.
            canvas.drawText(this.getContext().getPackageName() + "-pid:"
                    + android.os.Process.myPid(), 10, 50, paint);
            canvas.drawText("Sys Core", 10, 100, paint);
            canvas.drawText(Build.MANUFACTURER, 10, 150, paint);
            canvas.drawText(Build.MODEL, 10, 200, paint);
            canvas.restore();
        }
        return ret;
    }
}
