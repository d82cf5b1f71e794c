// Stands in for AgentWeb: builds a WebView (or takes the given one) into a parent view, with an optional thin
// progress line, the caller's WebViewClient and WebChromeClient (behind an optional middleware chrome client)
// and the caller's settings, then loads the first url.
package com.just.agentweb;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

public class AgentWeb {
    public enum SecurityType { DEFAULT_CHECK, STRICT_CHECK }

    private final WebView webView;
    private final IAgentWebSettings<?> settings;
    private final WebCreator webCreator;
    private final UrlLoader urlLoader;
    private final JsInterfaceHolder jsInterfaceHolder;
    private final JsAccessEntrace jsAccessEntrace;
    private final WebLifeCycle webLifeCycle;

    private AgentWeb(CommonBuilder builder) {
        Activity activity = builder.activity;
        webView = builder.webView != null ? builder.webView : new WebView(activity);
        FrameLayout frame = new FrameLayout(activity);
        frame.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ProgressBar progress = null;
        if (builder.indicatorHeightDp > 0) {
            progress = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
            progress.setMax(100);
            if (builder.indicatorColor != -1) {
                progress.setProgressTintList(android.content.res.ColorStateList.valueOf(builder.indicatorColor));
            }
            int height = (int) (builder.indicatorHeightDp * activity.getResources().getDisplayMetrics().density);
            frame.addView(progress, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
        if (builder.parent != null) {
            if (builder.index >= 0) builder.parent.addView(frame, builder.index, builder.layoutParams);
            else builder.parent.addView(frame, builder.layoutParams);
        }
        settings = builder.settings != null ? builder.settings : new AbsAgentWebSettings();
        settings.toSetting(webView);
        if (builder.webViewClient != null) webView.setWebViewClient(builder.webViewClient);
        MiddlewareWebChromeBase chain = builder.middleware;
        if (chain != null) chain.setNext(builder.webChromeClient);
        webView.setWebChromeClient(new IndicatorRelay(progress, chain != null ? chain : builder.webChromeClient));
        webCreator = new WebCreator(webView);
        urlLoader = new UrlLoader(webView);
        jsInterfaceHolder = new JsInterfaceHolder(webView);
        jsAccessEntrace = new JsAccessEntrace(webView);
        webLifeCycle = new WebLifeCycle(webView);
        if (settings instanceof AbsAgentWebSettings) ((AbsAgentWebSettings) settings).bindAgentWebSupport(this);
    }

    public static AgentBuilder with(Fragment fragment) {
        return new AgentBuilder(fragment.requireActivity());
    }

    public WebCreator getWebCreator() {
        return webCreator;
    }

    public IAgentWebSettings<?> getAgentWebSettings() {
        return settings;
    }

    public UrlLoader getUrlLoader() {
        return urlLoader;
    }

    public JsInterfaceHolder getJsInterfaceHolder() {
        return jsInterfaceHolder;
    }

    public JsAccessEntrace getJsAccessEntrace() {
        return jsAccessEntrace;
    }

    public WebLifeCycle getWebLifeCycle() {
        return webLifeCycle;
    }

    public static class AgentBuilder {
        private final Activity activity;

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public IndicatorBuilder setAgentWebParent(ViewGroup parent, int index, ViewGroup.LayoutParams layoutParams) {
            CommonBuilder builder = new CommonBuilder(activity);
            builder.parent = parent;
            builder.index = index;
            builder.layoutParams = layoutParams;
            return new IndicatorBuilder(builder);
        }

        public IndicatorBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            return setAgentWebParent(parent, -1, layoutParams);
        }
    }

    public static class IndicatorBuilder {
        private final CommonBuilder builder;

        IndicatorBuilder(CommonBuilder builder) {
            this.builder = builder;
        }

        /** color -1 keeps the theme's colour; heightDp is the line's height. */
        public CommonBuilder useDefaultIndicator(int color, int heightDp) {
            builder.indicatorColor = color;
            builder.indicatorHeightDp = heightDp;
            return builder;
        }

        public CommonBuilder closeIndicator() {
            builder.indicatorHeightDp = 0;
            return builder;
        }
    }

    public static class CommonBuilder {
        final Activity activity;
        ViewGroup parent;
        int index = -1;
        ViewGroup.LayoutParams layoutParams;
        int indicatorColor = -1;
        int indicatorHeightDp;
        WebViewClient webViewClient;
        WebChromeClient webChromeClient;
        MiddlewareWebChromeBase middleware;
        IAgentWebSettings<?> settings;
        WebView webView;
        /**
         * permissionInterceptor, securityType, openOtherPageWays, errorLayout, errorClickId and
         * interceptUnknownUrl are only stored: the constructor never reads them, so the stub shows
         * no error page, makes no security checks and adds no handling of other apps' links or
         * unknown url schemes, all of which the library does with these settings.
         */
        PermissionInterceptor permissionInterceptor;
        SecurityType securityType = SecurityType.DEFAULT_CHECK;
        DefaultWebClient.OpenOtherPageWays openOtherPageWays;
        int errorLayout = -1;
        int errorClickId = -1;
        boolean interceptUnknownUrl;

        CommonBuilder(Activity activity) {
            this.activity = activity;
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

        public CommonBuilder useMiddlewareWebChrome(MiddlewareWebChromeBase middleware) {
            this.middleware = middleware;
            return this;
        }

        public CommonBuilder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) {
            openOtherPageWays = ways;
            return this;
        }

        public CommonBuilder setAgentWebWebSettings(IAgentWebSettings<?> settings) {
            this.settings = settings;
            return this;
        }

        public CommonBuilder setWebView(WebView webView) {
            this.webView = webView;
            return this;
        }

        public CommonBuilder setMainFrameErrorView(int layout, int clickId) {
            errorLayout = layout;
            errorClickId = clickId;
            return this;
        }

        public CommonBuilder interceptUnkownUrl() {
            interceptUnknownUrl = true;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(this));
        }
    }

    public static class PreAgentWeb {
        private final AgentWeb agentWeb;

        PreAgentWeb(AgentWeb agentWeb) {
            this.agentWeb = agentWeb;
        }

        /**
         * Does nothing in this stub, because the constructor already applies the settings; in the
         * library ready() is where the settings and security checks are applied.
         */
        public PreAgentWeb ready() {
            return this;
        }

        public AgentWeb go(String url) {
            if (url != null && !url.isEmpty()) agentWeb.urlLoader.loadUrl(url);
            return agentWeb;
        }
    }

    public static class WebCreator {
        private final WebView webView;

        WebCreator(WebView webView) {
            this.webView = webView;
        }

        public WebView getWebView() {
            return webView;
        }
    }

    public static class UrlLoader {
        private final WebView webView;

        UrlLoader(WebView webView) {
            this.webView = webView;
        }

        public void loadUrl(String url) {
            webView.loadUrl(url);
        }

        public void reload() {
            webView.reload();
        }
    }

    public static class JsInterfaceHolder {
        private final WebView webView;

        JsInterfaceHolder(WebView webView) {
            this.webView = webView;
        }

        public JsInterfaceHolder addJavaObject(String name, Object object) {
            webView.addJavascriptInterface(object, name);
            return this;
        }
    }

    public static class JsAccessEntrace {
        private final WebView webView;

        JsAccessEntrace(WebView webView) {
            this.webView = webView;
        }

        /** Runs the script in the page and passes its result to callback. */
        public void callJs(String js, ValueCallback<String> callback) {
            webView.evaluateJavascript(js, callback);
        }
    }

    public static class WebLifeCycle {
        private final WebView webView;

        WebLifeCycle(WebView webView) {
            this.webView = webView;
        }

        public void onDestroy() {
            webView.stopLoading();
            if (webView.getParent() instanceof ViewGroup) ((ViewGroup) webView.getParent()).removeView(webView);
            webView.removeAllViews();
            webView.destroy();
        }
    }

    /** Moves the progress line and passes every call on to the caller's chrome client. */
    private static class IndicatorRelay extends MiddlewareWebChromeBase {
        private final ProgressBar progress;

        IndicatorRelay(ProgressBar progress, WebChromeClient next) {
            this.progress = progress;
            setNext(next);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (progress != null) {
                progress.setProgress(newProgress);
                progress.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
            super.onProgressChanged(view, newProgress);
        }
    }
}
