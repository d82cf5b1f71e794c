/*
 * Wraps one socket Transport to a server, building a fresh NsReceiver and Transport each time a
 * connection is started and dropping them on stop. start, stop and reconnect synchronize on the
 * instance, while each send method first calls isSendable and quietly returns when the transport
 * is missing or inactive. The URL, class id, client id, user id and listener set beforehand are
 * copied into the receiver and the connect call at start time, so setters must run before start or
 * reconnect to take effect. isOnline combines the ready flag, receiver liveness and transport
 * activity.
 */
package com.brasavia.pptAssistant.connect;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import socket.SendMode;
import socket.Transport;

public class ConnectClient {
    private String tag = ConnectClient.class.getName();
    private String serverUrl;//连接地址
    private String clientId;
    private String userId = "";
    private String classId;
    /**
     * Passed unchanged to Transport.connect; ConnectManager creates clients with 1.
     */
    private int mode;
    private Transport transport;// 定义socket
    /**
     * Cleared by stopTransport and otherwise changed only through the package-level setReady, so
     * isOnline stays false until setReady(true) is called.
     */
    private boolean ready;
    private NsConnectListener listener;
    private NsReceiver receiver;

    private Context context;

    public ConnectClient(Context context, int mode) {
        this.context = context;
        this.mode = mode;
    }

    //启动与服务器的连接
    private void startTransport(String serverUrl) {
        if (transport != null) {
            // TextUtils.equals treats two nulls as equal, so only a real change of URL closes the
            // existing transport here.
            if (!TextUtils.equals(transport.getServerUrl(), serverUrl)) {
                //地址不同必须启动新的连接
                stopTransport();
            }
        }

        // An active transport is kept as is, so calling start twice does not open a second
        // connection.
        if (isSendable()) {
            //可以发送数据，不再启动连接
            return;
        }

        // The receiver takes the listener and ids as they are now; a later setListener only
        // updates the field and reaches the next receiver, not this one.
        receiver = new NsReceiver(context, ConnectClient.this);
        receiver.setListener(listener);
        receiver.setUserName(clientId);
        receiver.setUserId(userId);
        receiver.setClassId(classId);

        transport = new Transport(context);
        transport.setReceiver(receiver);
        transport.setServerUrl(this.serverUrl);
        transport.connect(classId, clientId, mode, 5);
    }

    private void stopTransport() {
        // Ready is cleared even when no transport exists, so isOnline reports false after any
        // stop.
        setReady(false);
        if (transport != null) {
            transport.close();
            transport = null;
            release();
        }
    }


    /**
     * 客户端是否可发送消息
     */
    public boolean isSendable() {
        if (transport == null || !transport.isActive()) {
            Log.e(tag, "无法发送数据");
            return false;
        }
        return true;
    }

    public void start() {
        synchronized (this) {
            startTransport(serverUrl);
        }
    }

    public void stop() {
        synchronized (this) {
            stopTransport();
        }
    }

    public String getClassId() {
        return classId;
    }

    Transport getTransport() {
        return transport;
    }

    /**
     * All three must hold: a live receiver, the ready flag and an active transport; a null
     * transport or receiver gives false.
     */
    public boolean isOnline() {
        if (transport != null && receiver != null) {
            if (!receiver.isAlive()) {
                return false;
            }
            if (!ready) {
                return false;
            }
            return transport.isActive();
        }
        return false;
    }

    /**
     * Closes first, then stores the URL, so unlike start this always opens a fresh connection even
     * when the URL is unchanged.
     */
    public void reconnect(String newUrl) {
        synchronized (this) {
            stopTransport();
            this.serverUrl = newUrl;
            startTransport(newUrl);
        }
    }

    public void release() {
        if (transport != null) {
            transport.disconnect();
        }
    }

    public void sendBytes(final byte[] data) {
        if (!isSendable()) {
            return;
        }
        transport.sendBytes(data);
    }

    public void sendMessage(String event) {
        if (!isSendable()) {
            return;
        }
        transport.sendMessage(event, false, SendMode.NORMAL);
    }

    /**
     * id is forwarded as the third argument of Transport.sendMessage; ConnectManager passes
     * SendMode constants or the string "student".
     */
    public void sendCommand(String event, boolean keepAlive, String id) {
        if (!isSendable()) {
            return;
        }
        transport.sendMessage(event, keepAlive, id);
    }

    public void sendFile(byte[] buff, long offset, String fileHash, String command) {
        if (!isSendable()) {
            return;
        }
        transport.sendFile(buff, offset, fileHash, command);
    }

    void setReady(boolean ready) {
        this.ready = ready;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public void setListener(NsConnectListener listener) {
        this.listener = listener;
    }

    /**
     * Skips isSendable and forwards whenever a transport object exists, even an inactive one.
     */
    public void sendSignal(String signal) {
        if (transport != null) {
            transport.setSignal(signal);
        }
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }
}
