// Stands in for JsBridge's BridgeHandler: a named native handler that the page calls.
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
