/*
 * Runs a two-way JSON message bridge between native code and a page in the X5 WebView. The page
 * side is BRIDGE_JS, injected when each page finishes loading; it sends to native through the
 * __nativeBridge JavaScript interface, and native sends by evaluating _handleMessageFromNative. A
 * request carries handlerName, data and an optional callbackId. A reply carries responseId and
 * responseData and is matched to the stored callback, which is then removed. Messages sent while a
 * page loads wait in startupMessages until injectBridge flushes them, and page messages move to
 * the main thread before any handler runs.
 */
package com.drabelia.mkwebview.x5webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.tencent.smtt.sdk.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * JsBridge on the X5 web view: passes messages both ways between the page's window.WebViewJavascriptBridge
 * (callHandler / registerHandler) and named native handlers.
 */
public class X5BridgeWebView extends WebView {
    /**
     * NativeSide is exposed to JavaScript under this name, and BRIDGE_JS reads the same window
     * property, so the two must match.
     */
    private static final String NATIVE_NAME = "__nativeBridge";
    /**
     * Page-side bridge: it returns early if window.WebViewJavascriptBridge already exists and
     * keeps its own handlers and callbacks. It names callbacks cb_<counter>_<time>, and a message
     * with no handlerName goes to the handler given to init. It then dispatches
     * WebViewJavascriptBridgeReady so page scripts know they can use it.
     */
    private static final String BRIDGE_JS = "(function(){if(window.WebViewJavascriptBridge)return;"
            + "var handlers={},callbacks={},uid=0,n=window." + NATIVE_NAME + ";"
            + "function send(m){n.send(JSON.stringify(m));}"
            + "window.WebViewJavascriptBridge={"
            + "registerHandler:function(name,h){handlers[name]=h;},"
            + "callHandler:function(name,data,cb){var m={handlerName:name,data:data};"
            + "if(cb){var id='cb_'+(uid++)+'_'+new Date().getTime();callbacks[id]=cb;m.callbackId=id;}send(m);},"
            + "send:function(data,cb){this.callHandler('',data,cb);},"
            + "init:function(h){this._default=h;},"
            + "_handleMessageFromNative:function(m){"
            + "if(m.responseId){var cb=callbacks[m.responseId];if(cb){delete callbacks[m.responseId];cb(m.responseData);}return;}"
            + "var reply=m.callbackId?function(d){send({responseId:m.callbackId,responseData:d});}:function(){};"
            + "var h=m.handlerName?handlers[m.handlerName]:WebViewJavascriptBridge._default;if(h)h(m.data,reply);}};"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');"
            + "e.bridge=WebViewJavascriptBridge;document.dispatchEvent(e);})();";

    /**
     * Native handlers by name; a page request whose name has no entry runs nothing and gets no
     * reply.
     */
    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    /**
     * Callbacks of native-to-page calls awaiting a reply, keyed by callbackId; each is removed
     * when its reply arrives.
     */
    private final Map<String, CallBackFunction> callbacks = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Non-null while a page is loading and messages are being queued, null once the bridge is
     * injected and messages go straight to the page; it starts non-null, so calls made before the
     * first page finishes wait.
     */
    private List<String> startupMessages = new ArrayList<>();
    /**
     * Counter in native callback ids; together with the time, e.g. JAVA_CB_3_<millis>, it keeps
     * ids distinct.
     */
    private long uniqueId;

    public X5BridgeWebView(Context context) {
        super(context);
        init();
    }

    public X5BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public X5BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        // Every constructor runs this: JavaScript on, then the native interface, then the bridge
        // client.
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new NativeSide(), NATIVE_NAME);
        // This client calls onPageLoading and injectBridge, which open and flush the
        // startupMessages queue.
        setWebViewClient(generateBridgeWebViewClient());
    }

    protected X5BridgeWebViewClient generateBridgeWebViewClient() {
        return new X5BridgeWebViewClient(this);
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        // A null handler is ignored; registering an existing name replaces the earlier handler.
        if (handler != null) handlers.put(handlerName, handler);
    }

    public void unregisterHandler(String handlerName) {
        handlers.remove(handlerName);
    }

    /**
     * data goes into the message as a JSON string value, so the page receives a string even when
     * it holds JSON text.
     */
    public void callHandler(String handlerName, String data, CallBackFunction callBack) {
        JSONObject message = new JSONObject();
        try {
            message.put("handlerName", handlerName);
            if (data != null) message.put("data", data);
            if (callBack != null) {
                // The callback is stored before dispatch so that the reply, whenever it arrives,
                // finds it.
                String callbackId = "JAVA_CB_" + (++uniqueId) + "_" + System.currentTimeMillis();
                callbacks.put(callbackId, callBack);
                message.put("callbackId", callbackId);
            }
        } catch (JSONException ignored) {
        }
        // After a JSONException the message is still sent with whatever fields were already set.
        dispatch(message.toString());
    }

    /** A new page is loading: messages wait until its bridge is in place. */
    void onPageLoading() {
        // Reopens the queue only if it was flushed; a queue still waiting keeps its messages.
        if (startupMessages == null) startupMessages = new ArrayList<>();
    }

    /** Called once the page has loaded: defines the page side and sends the messages that waited for it. */
    void injectBridge() {
        // The bridge script is evaluated first and then the queued messages, in the order they
        // were sent.
        evaluateJavascript(BRIDGE_JS, null);
        List<String> waiting = startupMessages;
        // Cleared before the flush so dispatch sends directly instead of adding back into the list
        // being iterated.
        startupMessages = null;
        if (waiting != null) {
            for (String message : waiting) dispatch(message);
        }
    }

    private void dispatch(String message) {
        if (startupMessages != null) {
            startupMessages.add(message);
            return;
        }
        // message is JSON object text, so it is inlined into the script as a JavaScript object
        // literal.
        evaluateJavascript("javascript:WebViewJavascriptBridge._handleMessageFromNative(" + message + ");", null);
    }

    private void onMessageFromPage(String json) {
        final JSONObject message;
        try {
            // Malformed JSON from the page is dropped without a reply.
            message = new JSONObject(json);
        } catch (JSONException e) {
            return;
        }
        // A responseId marks a reply to an earlier callHandler; it completes the stored callback
        // and is never treated as a request.
        String responseId = message.optString("responseId", null);
        if (responseId != null) {
            CallBackFunction callBack = callbacks.remove(responseId);
            if (callBack != null) callBack.onCallBack(message.optString("responseData", null));
            return;
        }
        final String callbackId = message.optString("callbackId", null);
        // The reply sends callbackId back as responseId; when the page gave no callbackId it does
        // nothing, so handlers may call it unconditionally.
        CallBackFunction reply = data -> {
            if (callbackId == null) return;
            JSONObject response = new JSONObject();
            try {
                response.put("responseId", callbackId);
                if (data != null) response.put("responseData", data);
            } catch (JSONException ignored) {
            }
            dispatch(response.toString());
        };
        // A missing handlerName looks up "", which is also what the page's send() uses, so only a
        // handler registered under the empty name receives those messages.
        BridgeHandler handler = handlers.get(message.optString("handlerName", ""));
        // data reaches the handler as a string; an object sent by the page arrives as its JSON
        // text through optString.
        if (handler != null) handler.handler(message.optString("data", null), reply);
    }

    private class NativeSide {
        @JavascriptInterface
        public void send(final String json) {
            // JavaScript interface calls arrive off the main thread; posting keeps handlers,
            // callbacks and the queue on the main thread.
            mainHandler.post(() -> onMessageFromPage(json));
        }
    }
}
