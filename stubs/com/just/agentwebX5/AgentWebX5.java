// Stands in for AgentWebX5: puts an X5 web view with a thin progress bar into a container, chains the
// caller's chrome clients, applies the caller's web settings and loads the first page.
package com.just.agentwebX5;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * Puts the caller's web view, or a new one, into a frame with a top progress bar inside the
 * container and applies the given settings (the default manager when none is set). Chrome calls
 * reach the caller's middleware first, then an inner client that drives the bar and answers
 * geolocation prompts through the permission interceptor, then the caller's chrome client. In this
 * stub go(url) only loads the page, and each getter wraps the same web view.
 */
public class AgentWebX5 {
    public enum SecurityType {
        strict, normal
    }

    /** Gives the web view. */
    public static class WebCreator {
        private final WebView webView;

        WebCreator(WebView webView) {
            this.webView = webView;
        }

        public WebView get() {
            return webView;
        }
    }

    /** Reloads or loads another address. */
    public static class UrlLoader {
        private final WebView webView;

        UrlLoader(WebView webView) {
            this.webView = webView;
        }

        public void reload() {
            webView.reload();
        }

        public void loadUrl(String url) {
            webView.loadUrl(url);
        }
    }

    /** Ends the web view with its host. */
    public static class WebLifeCycle {
        private final WebView webView;

        WebLifeCycle(WebView webView) {
            this.webView = webView;
        }

        public void onDestroy() {
            webView.stopLoading();
            if (webView.getParent() instanceof ViewGroup) ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
        }
    }

    public static Builder with(Fragment fragment) {
        return new Builder(fragment.requireContext());
    }

    public static class Builder {
        private final Context context;

        Builder(Context context) {
            this.context = context;
        }

        public CommonBuilder setAgentWebParent(ViewGroup container, ViewGroup.LayoutParams params) {
            return new CommonBuilder(context, container, params);
        }
    }

    public static class CommonBuilder {
        private final Context context;
        private final ViewGroup container;
        private final ViewGroup.LayoutParams params;
        private int indicatorColor = -1;
        private int indicatorHeightDp = 2;
        private WebViewClient webViewClient;
        private WebChromeClient webChromeClient;
        private MiddleWareWebChromeBase middleware;
        private PermissionInterceptor permissionInterceptor;
        private SecurityType securityType = SecurityType.normal;
        private WebSettings<?> settings;
        private WebView webView;

        CommonBuilder(Context context, ViewGroup container, ViewGroup.LayoutParams params) {
            this.context = context;
            this.container = container;
            this.params = params;
        }

        /** Progress bar colour (-1: default) and height in dp. */
        public CommonBuilder setIndicatorColorWithHeight(int color, int heightDp) {
            indicatorColor = color;
            indicatorHeightDp = heightDp;
            return this;
        }

        public CommonBuilder setWebViewClient(WebViewClient client) {
            webViewClient = client;
            return this;
        }

        public CommonBuilder setWebChromeClient(WebChromeClient client) {
            webChromeClient = client;
            return this;
        }

        public CommonBuilder setPermissionInterceptor(PermissionInterceptor interceptor) {
            permissionInterceptor = interceptor;
            return this;
        }

        public CommonBuilder setSecurityType(SecurityType type) {
            securityType = type;
            return this;
        }

        public CommonBuilder useMiddleWareWebChrome(MiddleWareWebChromeBase client) {
            middleware = client;
            return this;
        }

        /** How links to other apps open; the caller's own WebViewClient decides here. */
        public CommonBuilder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) {
            return this;
        }

        public CommonBuilder setWebSettings(WebSettings<?> webSettings) {
            settings = webSettings;
            return this;
        }

        public CommonBuilder setWebView(WebView view) {
            webView = view;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWebX5(this));
        }
    }

    public static class PreAgentWeb {
        private final AgentWebX5 agentWeb;

        PreAgentWeb(AgentWebX5 agentWeb) {
            this.agentWeb = agentWeb;
        }

        /** Ready to load. */
        public PreAgentWeb ready() {
            return this;
        }

        /** Loads the first page. */
        public AgentWebX5 go(String url) {
            agentWeb.webView.loadUrl(url);
            return agentWeb;
        }
    }

    private final WebView webView;
    private final WebSettings<?> settings;

    private AgentWebX5(final CommonBuilder b) {
        webView = b.webView != null ? b.webView : new WebView(b.context);
        FrameLayout frame = new FrameLayout(b.context);
        frame.addView(webView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        final ProgressBar bar = new ProgressBar(b.context, null, android.R.attr.progressBarStyleHorizontal);
        bar.setMax(100);
        if (b.indicatorColor != -1) bar.getProgressDrawable().setColorFilter(b.indicatorColor, PorterDuff.Mode.SRC_IN);
        int height = (int) (b.indicatorHeightDp * b.context.getResources().getDisplayMetrics().density);
        frame.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.TOP));
        b.container.addView(frame, b.params);

        if (b.securityType == SecurityType.strict) {
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
            webView.removeJavascriptInterface("accessibility");
            webView.removeJavascriptInterface("accessibilityTraversal");
        }
        settings = b.settings != null ? b.settings : new WebDefaultSettingsManager();
        settings.toSetting(webView);
        if (b.webViewClient != null) webView.setWebViewClient(b.webViewClient);

        MiddleWareWebChromeBase tail = new MiddleWareWebChromeBase() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                bar.setProgress(newProgress);
                bar.setVisibility(newProgress >= 100 ? android.view.View.GONE : android.view.View.VISIBLE);
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {
                boolean refused = b.permissionInterceptor != null && b.permissionInterceptor.intercept(
                        webView.getUrl(), new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, "location");
                callback.invoke(origin, !refused, false);
            }
        };
        tail.setNext(b.webChromeClient);
        if (b.middleware != null) {
            b.middleware.setNext(tail);
            webView.setWebChromeClient(b.middleware);
        } else {
            webView.setWebChromeClient(tail);
        }
    }

    public WebCreator getWebCreator() {
        return new WebCreator(webView);
    }

    public WebSettings<?> getWebSettings() {
        return settings;
    }

    public UrlLoader getLoader() {
        return new UrlLoader(webView);
    }

    public WebLifeCycle getWebLifeCycle() {
        return new WebLifeCycle(webView);
    }
}
