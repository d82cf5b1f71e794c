/*
 * Callbacks for a class connection succeeding or closing with an error code.
 */
package com.brasavia.pptAssistant.connect;

/*
 * 课堂连接ns后的回调
 */
public interface NsConnectListener {
    void onSuccess();

    void onDisconnected(int code);
}
