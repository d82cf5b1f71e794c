// Stands in for JsBridge's CallBackFunction: the reply channel of one bridge message.
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}
