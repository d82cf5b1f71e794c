/*
 * Shows a bar chart from a bundled HTML page in a WebView and feeds it a list of BarEchartsEntity
 * as JSON. The page calls back through the bridge registered as "Android" once it has loaded.
 * Until then setEChartsOption only stores the list, and the callback replays the last stored list
 * on the main thread. Calls from the page's click handler are throttled to at most one per 100 ms.
 */
package com.brasavia.pptAssistant.homework.check.report.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.brasavia.common.config.ConfigFlags;
import com.brasavia.pptAssistant.homework.check.report.entity.BarEchartsEntity;
import com.drabelia.mkbase.utils.GsonUtil;

import org.json.JSONObject;

import java.util.List;

public class BarsEChartsWebView extends WebView {
    private static final String TAG = "BarsEChartsWebView";
    private JsClickListener mJsClickListener;
    /**
     * Becomes true only when the page reports it has loaded; before that no script is evaluated.
     */
    private boolean isInit = false;
    private List<BarEchartsEntity> model;

    public BarsEChartsWebView(Context context) {
        super(context);
        init(context);
    }

    public BarsEChartsWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init(Context context) {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new JsBridge(), "Android");
        // ConfigFlags.defaultOn picks which of two asset pages is loaded, and setBarEChartsOption
        // is called on whichever one it is.
        if (ConfigFlags.defaultOn) {
            loadUrl("file:///android_asset/eCharts/barECharts.html");
        } else {
            loadUrl("file:///android_asset/eCharts/barECharts2.html");
        }
        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(false);
    }

    public void setEChartsOption(List<BarEchartsEntity> model) {
        this.model = model;
        if (model == null || !isInit) {
            return;
        }
        // The JSON is handed over as a quoted JS string literal so its content cannot break out of the call
        evaluateJavascript(String.format("javascript:setBarEChartsOption(%s)", JSONObject.quote(GsonUtil.toJson(model))), null);
    }

    public void setJsClickListener(JsClickListener jsClickListener) {

    }

    private class JsBridge {
        private Handler handler = new Handler(Looper.getMainLooper());
        private long lastClickTime;

        public JsBridge() {
        }

        @JavascriptInterface
        public void callHtmlData() {
            // Bridge methods run on a WebView background thread, so the work is posted to the main
            // looper, where evaluateJavascript has to be called.
            handler.post(this::onHtmlLoaded);
        }

        private void onHtmlLoaded() {
            isInit = true;
            setEChartsOption(model);
        }

        @JavascriptInterface
        public void onClick(int index) {
            // Calls within 100 ms of the last accepted one are dropped: after one accepted at
            // 1000, a call at 1050 is ignored and one at 1101 passes. lastClickTime starts at 0,
            // so the first call always passes.
            if (System.currentTimeMillis() - lastClickTime > 100) {
                handler.post(() -> dispatchClick(index));
                lastClickTime = System.currentTimeMillis();
            }
        }

        private void dispatchClick(int index) {
            if (mJsClickListener == null) {
                return;
            }

        }
    }

    public interface JsClickListener {

    }
}
