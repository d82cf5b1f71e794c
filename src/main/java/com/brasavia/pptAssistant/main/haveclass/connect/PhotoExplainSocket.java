/*
 * Builds JSON messages and delivers each one over a short-lived socket connection. There are three
 * kinds: photo review with a prepared list string, photo-review scan from image URLs, and a login
 * push that carries stored credentials. Each call sets the static serverUrl and token on
 * SocketClient and replaces the singleton's connect listener, then connects. It sends once on
 * connect and disconnects on any callback. Logged copies of the message have password and token
 * removed, while the sent message keeps them.
 */
package com.brasavia.pptAssistant.main.haveclass.connect;

import android.content.Context;

import socket.SocketClient;

import com.brasavia.common.user.tchuser.LoginUserBean;
import com.brasavia.common.utils.AppPrefs;
import com.google.gson.JsonObject;
import com.drabelia.mkbase.utils.GsonUtil;
import com.drabelia.mkbase.utils.LogUtils;
import com.drabelia.mkbase.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import api.ApiUrls;
import environment.ConnectivityHelper;
import session2.UserInfo;

public class PhotoExplainSocket {
    /**
     * Checks in order: the test environment gets the fixed test host; a setup that is neither
     * online nor dev gets the current domain; online and dev get the fixed production host.
     */
    private static String getSocketUrl() {
        if (ConnectivityHelper.isTestEnv()) {
            return "https://sockettest.classroom.example/";
        }
        ConnectivityHelper.ensureInit();
        // a custom service address (e.g. a local server) serves the screen socket too, as getBaseUrl serves the API
        if (!ConnectivityHelper.isOnlineEnv() && !ConnectivityHelper.isDevEnv()) {
            return ConnectivityHelper.getCurrentDomain();
        }
        return "https://screensocket.classroom.example/";
    }

    /**
     * Every listener callback ends here, so each connection carries at most one send.
     */
    public static void disconnectSocket(Context context) {
        SocketClient.getInstance().disconnect();
    }

    /**
     * 发送图片讲评消息给 Socket
     */
    public static void sendPhotoExplain(Context context, String targetUserId, String sid, String lists) {
        Map<String, Object> dataContent = new HashMap<>();
        Map<String, Object> data = new HashMap<>();
        data.put("name", "photoExplain");
        data.put("id", sid);
        data.put("type", "datedu");
        data.put("lists", lists);
        dataContent.put("isMobile", true);
        dataContent.put("groupid", "");
        dataContent.put("type", "photoExplain");
        dataContent.put("ext", "");
        dataContent.put("data", data);
        // sid is passed as the recipient, so it becomes the push's "to" field as well as data.id.
        connectAndSend(getSocketUrl(), context, dataContent, sid);
    }

    /**
     * 发送拍照讲评消息给 Socket
     */
    public static void sendPhotoExplainScan(Context context, String sid, List<String> urlList) {
        List<JsonObject> jsonObjects = new ArrayList<>();
        int i = 0;
        // Each URL becomes an entry whose src and maxSrc are both that URL, with a 0-based index;
        // ["a","b"] gives index 0 for "a" and index 1 for "b". An empty list gives "[]".
        for (String s : urlList) {
            JsonObject json = new JsonObject();
            json.addProperty("src", s);
            json.addProperty("maxSrc", s);
            json.addProperty("index", i++);
            jsonObjects.add(json);
        }
        // The array is turned into a string before it goes into data, so the receiver gets JSON
        // text nested inside the payload rather than an array.
        String lists = GsonUtil.toJson(jsonObjects);
        Map<String, Object> dataContent = new HashMap<>();
        Map<String, Object> data = new HashMap<>();
        data.put("name", "photoExplain");
        data.put("id", sid);
        data.put("type", "datedu");
        data.put("lists", lists);
        dataContent.put("isMobile", true);
        dataContent.put("groupid", "");
        // Differs from sendPhotoExplain only in this type and in how lists is built.
        dataContent.put("type", "photoExplainScan");
        dataContent.put("ext", "");
        dataContent.put("data", data);
        connectAndSend(getSocketUrl(), context, dataContent, sid);
    }

    private static void connectAndSend(String socketUrl, Context context, Map<String, Object> dataContent, String userId) {
        // Envelope: type "2", the current user as sender, a random UUID as fp so each message
        // differs, typeu -1, and the send time in milliseconds.
        Map<String, Object> push = new HashMap<>();
        push.put("type", "2");
        push.put("from", UserInfo.getUserId());
        push.put("to", userId);
        push.put("fp", UUID.randomUUID().toString());
        push.put("typeu", -1);
        push.put("dataContent", dataContent);
        push.put("msgTime", System.currentTimeMillis());
        // Shallow copy of the envelope with dataContent swapped for a redacted copy, so the logs
        // below never show password or token while push still carries them.
        Map<String, Object> loggedPush = new HashMap<>(push);
        loggedPush.put("dataContent", withoutSecrets(dataContent));
        LogUtils.log("toSocketLogin", withoutSecrets(dataContent));
        SocketClient.serverUrl = socketUrl;
        // For user id 42 this yields token={"loginUserId":"42"}.
        SocketClient.token = "token=" + "{" + "\"loginUserId\":" + "\"" + UserInfo.getUserId() + "\"" + "}";
        SocketClient.getInstance().setConnectListener(new SocketClient.ConnectListener() {
            @Override
            public void onConnectLost() {
                LogUtils.log("toSocketLogin", "onConnectLost");
                disconnectSocket(context);
            }

            @Override
            public void onConnect() {
                LogUtils.log("toSocketLogin", "onConnect");
                LogUtils.log("toSocketLogin", GsonUtil.toJson(loggedPush));
                // Sends on channel "2", the same value as the envelope's type, then disconnects
                // right away.
                SocketClient.getInstance().send("2", GsonUtil.toJson(push));
                disconnectSocket(context);
            }

            @Override
            public void onMessageArrived(String message) {
                LogUtils.log("toSocketLogin", "onMessageArrived:" + message);
                // Any reply from the server also ends the connection.
                disconnectSocket(context);
            }
        });
        // connected after the listener is set, so an early open is not missed
        SocketClient.getInstance().connect();
    }

    /**
     * 日志用的副本，去掉密码和令牌
     */
    private static Map<String, Object> withoutSecrets(Map<String, Object> dataContent) {
        // Removes only top-level password and token keys; the nested data map is left as is, and
        // absent keys are ignored.
        Map<String, Object> copy = new HashMap<>(dataContent);
        copy.remove("password");
        copy.remove("token");
        return copy;
    }

    /**
     * 推送登录消息给 Socket
     */
    public static void pushLogin(Context context, String userId) {
        // Returns early when there is no saved login or the IM address has fewer than two parts.
        // The address is only logged here, and the connection still uses getSocketUrl.
        LoginUserBean loginUserBean = AppPrefs.getLoginUser();
        String[] arr = ApiUrls.getImServerAddress(); // socket 地址、端口号
        if (loginUserBean == null || arr.length < 2) {
            ToastUtils.showToast("无法获取到本地用户信息，请重新登录后再试");
            LogUtils.log("PushLogin", "本地数据读取异常，无法读取到有效的本地用户信息，可能是未登录");
            return;
        }
        String username = loginUserBean.getUsername();
        String password = loginUserBean.getPassword();
        String userid = UserInfo.getUserId();
        String mobile = UserInfo.getMobile();
        // Integer.parseInt throws NumberFormatException if the port part is not numeric.
        LogUtils.print("PushLogin", "从本地获取到的socket地址为  " + arr[0] + " 端口号为  " + Integer.parseInt(arr[1]));
        Map<String, Object> dataContent = new HashMap<>();
        dataContent.put("username", username);
        dataContent.put("password", password);
        dataContent.put("userid", userid);
        dataContent.put("mobile", mobile);
        dataContent.put("isMobile", true);
        dataContent.put("token", UserInfo.getToken());
        // userId is the recipient; the sender is always the current user, set in connectAndSend.
        connectAndSend(getSocketUrl(), context, dataContent, userId);
    }
}
