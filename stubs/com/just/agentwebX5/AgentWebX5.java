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

    /** Reloads (a) or loads another address (b). */
    public static class UrlLoader {
        private final WebView webView;

        UrlLoader(WebView webView) {
            this.webView = webView;
        }

        public void a() {
            webView.reload();
        }

        public void b(String url) {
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

    public static Builder v(Fragment fragment) {
        return new Builder(fragment.requireContext());
    }

    public static class Builder {
        private final Context context;

        Builder(Context context) {
            this.context = context;
        }

        public CommonBuilder S(ViewGroup container, ViewGroup.LayoutParams params) {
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
        private c0_2 middleware;
        private f0_2 permissionInterceptor;
        private SecurityType securityType = SecurityType.normal;
        private v0<?> settings;
        private WebView webView;

        CommonBuilder(Context context, ViewGroup container, ViewGroup.LayoutParams params) {
            this.context = context;
            this.container = container;
            this.params = params;
        }

        /** Progress bar colour (-1: default) and height in dp. */
        public CommonBuilder a(int color, int heightDp) {
            indicatorColor = color;
            indicatorHeightDp = heightDp;
            return this;
        }

        public CommonBuilder h(WebViewClient client) {
            webViewClient = client;
            return this;
        }

        public CommonBuilder e(WebChromeClient client) {
            webChromeClient = client;
            return this;
        }

        public CommonBuilder c(f0_2 interceptor) {
            permissionInterceptor = interceptor;
            return this;
        }

        public CommonBuilder d(SecurityType type) {
            securityType = type;
            return this;
        }

        public CommonBuilder i(c0_2 client) {
            middleware = client;
            return this;
        }

        /** How links to other apps open; the caller's own WebViewClient decides here. */
        public CommonBuilder b(DefaultWebClient.OpenOtherPageWays ways) {
            return this;
        }

        public CommonBuilder f(v0<?> webSettings) {
            settings = webSettings;
            return this;
        }

        public CommonBuilder g(WebView view) {
            webView = view;
            return this;
        }

        public AgentWebX5 a() {
            return new AgentWebX5(this);
        }
    }

    private final WebView webView;
    private final v0<?> settings;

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
        settings = b.settings != null ? b.settings : new o0_2();
        settings.b(webView);
        if (b.webViewClient != null) webView.setWebViewClient(b.webViewClient);

        c0_2 tail = new c0_2() {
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

    /** Ready to load. */
    public AgentWebX5 b() {
        return this;
    }

    /** Loads the first page. */
    public AgentWebX5 a(String url) {
        webView.loadUrl(url);
        return this;
    }

    public WebCreator o() {
        return new WebCreator(webView);
    }

    public v0<?> q() {
        return settings;
    }

    public UrlLoader m() {
        return new UrlLoader(webView);
    }

    public WebLifeCycle p() {
        return new WebLifeCycle(webView);
    }
}
