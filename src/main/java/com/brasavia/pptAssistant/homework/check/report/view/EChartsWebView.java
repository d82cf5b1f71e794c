/*
 * Shows a chart from a bundled HTML page in a WebView and passes it data as JSON, either an
 * EChartsRadarOption or a list of EchartsCommonEntity. Both setters call the page's
 * setEChartsOption and store their value first, so values set before the page loads are kept. When
 * the page calls back through the bridge registered as "Android", the main thread marks the view
 * ready and replays both stored values. Calls from the page's click handler are throttled to at
 * most one per 100 ms.
 */
package com.brasavia.pptAssistant.homework.check.report.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.brasavia.pptAssistant.homework.check.report.entity.EchartsCommonEntity;
import com.drabelia.mkbase.utils.GsonUtil;

import org.json.JSONObject;

import java.util.List;

public class EChartsWebView extends WebView {
    private static final String TAG = "EChartsWebView";
    private JsClickListener mJsClickListener;
    private boolean isInit = false;
    private EChartsRadarOption mEChartsRadarOption;

    public EChartsWebView(Context context) {
        super(context);
        init(context);
    }

    public EChartsWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init(Context context) {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new JsBridge(), "Android");
        loadUrl("file:///android_asset/eCharts/eCharts.html");
        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(false);
    }

    public void setEChartsRadarOption(EChartsRadarOption option) {
        this.mEChartsRadarOption = option;
        // The option is stored even when it cannot be sent yet. It is sent again, before the list
        // model, in onHtmlLoaded.
        if (option == null || !isInit) {
            return;
        }
        // The JSON is handed over as a quoted JS string literal so its content cannot break out of the call
        evaluateJavascript(String.format("javascript:setEChartsOption(%s)", JSONObject.quote(GsonUtil.toJson(option))), null);
    }
    /**
     * The last list passed to setEChartsRadarOptions, kept so it can be replayed after the page
     * loads.
     */
    private List<EchartsCommonEntity> model;
    public void setEChartsRadarOptions(List<EchartsCommonEntity> model) {
        this.model = model;
        // Both payloads go to the same page function, so whichever is sent later is the last one
        // the page receives.
        if (model == null || !isInit) {
            return;
        }
        evaluateJavascript(String.format("javascript:setEChartsOption(%s)", JSONObject.quote(GsonUtil.toJson(model))), null);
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
            // Posted to the main looper because bridge methods run on a WebView background thread
            // and evaluateJavascript belongs on the UI thread.
            handler.post(this::onHtmlLoaded);
        }

        private void onHtmlLoaded() {
            // Must be set before the replays so the setters' guards let them through; a stored
            // null is still skipped by its own setter's check.
            isInit = true;
            setEChartsRadarOption(mEChartsRadarOption);
            setEChartsRadarOptions(model);
        }

        @JavascriptInterface
        public void onClick(int index) {
            // A call is dropped if it comes within 100 ms of the last accepted one, for example at
            // 1050 after 1000; a call at 1101 passes.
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
