/*
 * Abstraction over a WebView that callers use instead of the concrete view. It covers loading by
 * URL, with headers, by POST or from inline data, plus back and forward navigation and reload. It
 * also exposes page info such as title, favicon and certificate, the JavaScript bridge, both
 * settings views, lifecycle hooks and cleanup. getView() returns the widget to add to a layout.
 * ChromeClientHolder, HitTestHolder and PictureListener are empty nested types with no members.
 */
package app.web;

import android.graphics.Bitmap;
import android.net.http.SslCertificate;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import app.websettings.WebSettingsDelegate;

import java.util.Map;

/**
 * <p>
 * WebView 的抽象接口
 */
public interface WebViewDelegate {

    void setDownloadListener(DownloadListener listener);

    void addJavascriptInterface(Object object, String name);

    void setWebViewClient(WebViewClient client);

    /**
     * Takes the empty ChromeClientHolder type rather than an android.webkit WebChromeClient.
     */
    void setWebChromeClient(ChromeClientHolder client);

    void setCustomViewListener(CustomViewListener listener);

    void loadUrl(String url);

    void loadUrlWithHeaders(String url, Map<String, String> headers);

    View getView();

    String getUrl();

    String getOriginalUrl();

    String getTitle();

    Bitmap getFavicon();

    void setHorizontalScrollBarEnabled(boolean enabled);

    void setVerticalScrollBarEnabled(boolean enabled);

    /**
     * There are two settings views: getWebSettings returns a WebSettingsDelegate, while
     * getSettings returns the WebView's WebSettings.
     */
    WebSettingsDelegate getWebSettings();

    WebSettings getSettings();

    void setProgress(int progress);

    int getProgress();

    @Deprecated
    float getScale();

    @Deprecated
    void setInitialScale(boolean scaleInPercentage);

    /**
     * onResume and onPause pair with the hosting screen's own onResume and onPause.
     */
    void onResume();

    void onPause();

    /**
     * Takes only the script text; no result callback is exposed.
     */
    void evaluateJavascript(String expression);

    void setScrollBarStyle(int style);

    int getWebScrollY();

    void setNestedScrolling(boolean nestedScrollingEnabled);

    /**
     * Parameters follow WebView.loadDataWithBaseURL: base URL, data, MIME type, encoding and
     * history URL.
     */
    void loadDataWithBaseURL(String baseUrl, String data, String mimeType,
                             String encoding, String historyUrl);

    boolean canGoBack();

    boolean canGoForward();

    void goBack();

    void reload();

    @Deprecated
    View getZoomControls();

    SslCertificate getCertificate();

    void setCertificate(SslCertificate certificate);

    int getContentHeight();

    int getContentWidth();

    void setFindListener(PictureListener listener);

    void stopLoading();

    void clearCache();

    void clearFormData();

    void destroy();

    /**
     * Takes the POST body as a String plus a MIME type and encoding, unlike WebView.postUrl, which
     * takes a byte array.
     */
    void postUrl(String url, String postData, String mimeType, String encoding);

    HitTestHolder getHitTestResult();

    class HitTestHolder {
    }

    interface ChromeClientHolder {
    }

    @Deprecated
    interface PictureListener {
    }
}
