/*
 * Shows a fill-in answer inside a bundled local HTML page by passing the bean as JSON to the
 * page's loadFillAnswer function. The page calls back through AndroidJsBridge, registered as
 * "Android". Its callHtmlData call marks the page ready, pins the viewport and replays whatever
 * bean reLoadWebView last stored. Callers may call reLoadWebView before the page is ready: the
 * bean waits in showAnswerBean and is only sent once isInit is true. The isLoad flag plus a JSON
 * comparison skip sending the same content twice.
 */
package com.brasavia.pptAssistant.homework.filleva.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;

import com.brasavia.pptAssistant.homework.filleva.bean.FillEvaShowAnswerBean;
import com.drabelia.mkbase.utils.GsonUtil;
import com.drabelia.mkbase.utils.LogUtils;
import com.drabelia.mkwebview.FixedBridgeWebView;

import java.util.Calendar;

public class FillEvaShowAnswerWebView extends FixedBridgeWebView {

    private static final String TAG = "FillEvaShowAnswerWebView";

    private Context mContext;

    private FillEvaShowAnswerBean showAnswerBean ;

    /**
     * 加载完html文件
     */
    private boolean isInit = false ;

    /**
     * Becomes true after the first bean is sent to the page, and nothing in this class sets it
     * back, so equal beans are skipped from then on.
     */
    private boolean isLoad = false ;

    public FillEvaShowAnswerWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    private void init(Context context) {
        this.mContext = context;
        WebSettings webSettings = getSettings();
        // 支持js交互
        webSettings.setJavaScriptEnabled(true);
        addJavascriptInterface(new AndroidJsBridge(),"Android");
        loadUrl("file:///android_asset/keyboard/fillAnswer.html");
        setHorizontalScrollBarEnabled(false);//水平不显示拖动条
        setVerticalScrollBarEnabled(false);//垂直不显示拖动条
        webSettings.setUseWideViewPort(true);
        setAutoScaleJs();
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
    }

    /**
     * Appends a viewport meta with width=device-width to whatever document is current; init calls
     * this right after starting loadUrl.
     */
    private void setAutoScaleJs() {
        final String javascript = "var meta = document.createElement('meta'); " +
                "meta.setAttribute('name', 'viewport'); " +
                "meta.setAttribute('content', 'width=device-width'); " +
                "document.getElementsByTagName('head')[0].appendChild(meta);";
        evaluateJavascript(javascript, null);
    }

    /**
     * Appends a second viewport meta that fixes the scale at 1.0 and turns off user zooming; it
     * runs once the page reports ready.
     */
    private void setForbidScaleJs() {

        final String javascript = "var script = document.createElement('meta');" +
                "script.name = 'viewport';" +
                "script.content=\"width=device-width, initial-scale=1.0,maximum-scale=1.0, minimum-scale=1.0, user-scalable=no\";" +
                "document.getElementsByTagName('head')[0].appendChild(script);";
        evaluateJavascript(javascript, null);
    }

    private class AndroidJsBridge {

        /**
         * JavascriptInterface methods run on a WebView background thread, so each one posts its
         * work to the main looper before touching the WebView.
         */
        private Handler mainHandler = new Handler(Looper.getMainLooper());

        /**
         * Passing the stored bean makes reLoadWebView's equality check match, so the bean is only
         * sent while isLoad is still false; this is how a bean set before the page was ready gets
         * delivered.
         */
        private void onPageReady() {

            // 等dom节点加载好之后调用改方法
            isInit = true ;

            setForbidScaleJs();

            // 装载数据刷新页面
            reLoadWebView(showAnswerBean);

        }

        private void applyHeight(final int height) {

            setWebHeight(height);

        }

        @JavascriptInterface
        public void callHtmlData() {

            mainHandler.post(() -> onPageReady());

        }

        @JavascriptInterface
        public void setHeight(int contentHeight) {

            mainHandler.post(() -> applyHeight(contentHeight)) ;

        }

    }

    // 页面上报的高度目前不做处理
    private void setWebHeight(int height) {

    }

    public void reLoadWebView(FillEvaShowAnswerBean showAnswerBean) {

        // Both sides are compared as JSON text, so separate objects with the same content count as
        // equal, and two nulls match too; the skip applies only after something has been sent.
        if (TextUtils.equals(GsonUtil.toJson(this.showAnswerBean) ,
                GsonUtil.toJson(showAnswerBean)) && isLoad ) {
            // 相同不往js传数据
            return ;
        }

        this.showAnswerBean = showAnswerBean ;

        // A null bean still replaces the stored one, which clears what onPageReady would replay,
        // but nothing is sent to the page.
        if ( showAnswerBean == null ) {
            return ;
        }
        showAnswerBean.getDetailAnswer() ;
        if ( isInit ) {

            String loadStr = String.format("javascript:loadFillAnswer(%s)",
                    GsonUtil.toJson(showAnswerBean)) ;

            evaluateJavascript(loadStr,null) ;
            isLoad = true ;

            LogUtils.log(TAG,loadStr);
        }

    }

    private static final int MAX_CLICK_DURATION = 200; // 最大点击时间阈值，单位为毫秒
    private long startClickTime;

    @SuppressLint("ClickableViewAccessibility")
    public void setCanClick(boolean canClick){

        // Each call replaces the touch listener, so only the latest canClick counts. A press
        // shorter than 200 ms fires performClick: down at 1000 ms and up at 1150 ms gives 150, a
        // click, while 250 would not be. Returning true consumes every touch so the WebView never
        // handles it; false passes the touch on to the WebView as well.
        setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    startClickTime = Calendar.getInstance().getTimeInMillis();
                    break;
                case MotionEvent.ACTION_UP:
                    long clickDuration = Calendar.getInstance().getTimeInMillis() - startClickTime;
                    if (clickDuration < MAX_CLICK_DURATION) {
                        //click event has occurred
                        performClick();
                    }
                    break;
            }
            return canClick;
        });

    }


}
