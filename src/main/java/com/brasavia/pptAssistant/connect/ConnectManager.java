/*
 * Lazily created singleton that owns one ConnectClient and turns UI actions such as page turns,
 * pen strokes, zoom, opening a PPT, text input and question control into JSON strings sent through
 * it. init(context) must run before connect, which uses the client without a null check; init
 * destroys any previous client and builds a new one with mode 1 and ids read from UserInfo.
 * connect starts the client the first time and reconnects afterwards, and destroy drops the client
 * and resets that first-connect flag. Most "ps" messages go through sendMessage, while "cls"
 * control messages, caller-built payloads and switchCast use sendCommand with a send mode; every
 * boolean-returning sender reports false when no client is sendable.
 */
package com.brasavia.pptAssistant.connect;

import android.content.Context;
import android.util.Log;

import androidx.annotation.Nullable;

import com.brasavia.common.config.AppConfig;
import com.brasavia.common.utils.ScreenConfig;
import com.drabelia.mkbase.utils.DeviceUtils;
import com.drabelia.mkbase.utils.LogUtils;
import com.drabelia.mkbase.utils.NumberUtils;

import java.net.URLEncoder;

import socket.SendMode;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import session2.UserInfo;
import app.AppFlags;

public class ConnectManager {

    /**
     * volatile so the double-checked locking in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile ConnectManager instance;
    private ConnectClient client;
    /**
     * True until the first connect after init or destroy; decides between client.start and
     * client.reconnect.
     */
    private boolean firstConnect = true;
    /**
     * When false, getLoginId and getToken yield empty strings, so sendStart sends a blank login_id
     * and token.
     */
    public boolean sendLoginInfo = true;//是否发送登录信息


    private ConnectManager() {
    }

    /**
     * Double-checked locking: the outer null test skips the lock once the instance exists, the
     * inner one stops two threads that both saw null from creating two instances.
     */
    public static ConnectManager getInstance() {
        if (instance == null) {
            synchronized (ConnectManager.class) {
                if (instance == null) {
                    instance = new ConnectManager();
                }
            }
        }
        return instance;
    }

    private String getLoginId() {
        return sendLoginInfo ? UserInfo.getLoginId() : "";
    }

    private String getToken() {
        return sendLoginInfo ? UserInfo.getToken() : "";
    }

    /**
     * 发送输入框信息
     *
     * @param type  状态 0：发送文本 1：删除 2：回车
     * @param input 内容
     */
    public void sendInput(int type, String input) {
        // type indexes type_map, so 0 sends sortid "inputstr", 1 "del" and 2 "enter". A type
        // outside 0..2 throws inside the try, is caught and printed, and an empty object {} is
        // sent. Like the other senders, nothing is sent while the client is not sendable, since
        // ConnectClient.sendMessage checks that itself.
        if (client != null) {
            Log.d("NsConnectManger", "发送输入框信息 type = " + type + " input = " + input);
            String[] type_map = new String[]{"inputstr", "del", "enter"};
            JSONObject obj = new JSONObject();
            try {
                obj.put("sortid", type_map[type]);
                obj.put("target", "osinput");
                obj.put("cmd", "null");
                obj.put("type", "ps");
                // URLEncoder turns a space into "+" and each non-ASCII character into
                // percent-escaped UTF-8 bytes, so "a b" is sent as "a+b".
                obj.put("content", URLEncoder.encode(input, "utf-8")); //对中文内容进行基本编码
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            client.sendMessage(obj.toString());
        }
    }

    /**
     * 发送输入框状态控制
     *
     * @param state 状态
     */
    public void sendInputState(int state) {
        // The state goes out as a string under cmd, e.g. 1 becomes "1", with an empty content.
        if (client != null) {
            JSONObject obj = new JSONObject();
            try {
                obj.put("cmd", "" + state);
                obj.put("content", "");
                obj.put("target", "osinput");
                obj.put("sortid", "inputstart");
                obj.put("type", "ps");
            } catch (Exception e) {
            }
            LogUtils.logTag("NsConnectManger", "发送输入状态控制" + obj.toString());
            client.sendMessage(obj.toString());
        }
    }

    //=========================发送下一页=========================================
    public void sendNext(String target) {
        // target is passed through as given; a JSONException is only printed and whatever was put
        // so far is still sent, as in the other "ps" senders.
        if (client != null) {
            JSONObject obj = new JSONObject();
            try {
                obj.put("type", "ps");
                obj.put("sortid", "next");
                obj.put("target", target);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            LogUtils.logTag("NsConnectManger", "sendNextCommand-data=" + obj.toString());
            client.sendMessage(obj.toString());
        }
    }

    //==========================发送打开文件========================================
    public void sendOpenPpt(String url, String fileName) {
        if (client != null) {
            LogUtils.log("尝试打开ppt,url=" + url + "&name=" + fileName);

            JSONObject obj = new JSONObject();
            try {
                obj.put("type", "ps");
                obj.put("sortid", "openPPT");
                obj.put("target", "ppt");
                obj.put("url", url);
                // replace removes every occurrence anywhere in the name, not only a suffix:
                // "a.pptx" becomes "a", and because ".pptx" is stripped before ".ppt" it does not
                // turn into "ax". A null fileName throws here, is caught, and the message goes out
                // without fileName.
                fileName = fileName.replace(".pptx", "").replace(".ppt", "");
                obj.put("fileName", URLEncoder.encode(fileName, "utf-8"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            LogUtils.logTag("NsConnectManger", "sendOpenPPTCommand-data=" + obj.toString());
            client.sendMessage(obj.toString());
        }
    }

    //=========================发送打开题目======================================
    public boolean sendOpenSubject(String id) {
        // Unlike the plain "ps" senders this checks isSendable up front and returns false without
        // sending when the JSON cannot be built.
        if (client != null && client.isSendable()) {
            JSONObject obj = new JSONObject();
            try {
                obj.put("type", "cls");
                obj.put("sortid", "opensubject");
                // The same flag chooses between the keys workid and topicid in every
                // question-control message below.
                if (AppFlags.useWorkId) {
                    obj.put("workid", id);
                } else {
                    obj.put("topicid", id);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                return false;
            }
            LogUtils.logTag("NsConnectManger", "sendOpenSubjectCommand-data=" + obj.toString());
            client.sendCommand(obj.toString(), false, SendMode.NORMAL);
            return true;
        }
        return false;
    }

    //=========================发送点击===========================================
    public void sendPenClick() {
        if (client != null) {
            JSONObject obj = new JSONObject();
            try {
                obj.put("type", "ps");
                obj.put("sortid", "penClick");
                obj.put("target", "null");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            LogUtils.logTag("NsConnectManger", "sendPenClickCommand-data=" + obj.toString());
            client.sendMessage(obj.toString());
        }
    }

    //=======================发送画笔颜色和粗细===========================================
    public void sendPenStatus(int color, int thickness) {
        // color is put as a plain int, with no conversion to another color format.
        if (client != null) {
            JSONObject obj = new JSONObject();
            try {
                obj.put("type", "ps");
                obj.put("sortid", "penStatus");
                obj.put("color", color);
                obj.put("thickness", thickness);
                obj.put("target", "null");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            LogUtils.logTag("NsConnectManger", "sendPenStatusCommand-data=" + obj.toString());
            client.sendMessage(obj.toString());
        }
    }

    //===========================发送上一页=======================================
    public void sendPrevious(String target) {
        if (client != null) {
            JSONObject obj = new JSONObject();
            try {
                obj.put("type", "ps");
                obj.put("sortid", "previous");
                obj.put("target", target);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            LogUtils.logTag("NsConnectManger", "sendPreviousCommand-data=" + obj.toString());
            client.sendMessage(obj.toString());
        }
    }

    //===========================发送推送结束================================
    public void sendPushEnd() {
        if (client != null) {
            JSONObject obj = new JSONObject();
            try {
                obj.put("type", "ps");
                obj.put("sortid", "pushEnd");
                obj.put("target", "null");
                obj.put("os", "android");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            LogUtils.logTag("NsConnectManger", "sendPushEndCommand-data=" + obj.toString());
            client.sendMessage(obj.toString());
        }
    }

    //===========================发送先生请求加入班级====================================
    public void sendReqEnter(String deviceId) {
        // Sends the device name from DeviceUtils alongside the given deviceId.
        if (client == null) {
            return;
        }
        JSONObject obj = new JSONObject();
        try {
            obj.put("type", "ps");
            obj.put("sortid", "reqenter");
            obj.put("target", "null");
            obj.put("os", "android");
            obj.put("deviceId", deviceId);
            obj.put("phonename", DeviceUtils.getDeviceName());
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        LogUtils.logTag("NsConnectManger", "sendReqEnterCommand-data=" + obj.toString());
        client.sendMessage(obj.toString());
    }

    //===========================发送快速发放===========================================
    public boolean sendSaveQuick(String fileInfo) {
        // fileInfo is sent verbatim as an already-built JSON string, with keepAlive true and
        // RELIABLE mode; true means only that it was handed to the client.
        if (client != null && client.isSendable()) {
            LogUtils.logTag("NsConnectManger", "sendSaveQuickCommand-data=" + fileInfo);
            client.sendCommand(fileInfo, true, SendMode.RELIABLE);
            return true;
        }
        return false;
    }

    //===========================发送随机点名=======================================
    public boolean sendSaveRandom(String fileInfo) {
        if (client != null && client.isSendable()) {
            LogUtils.logTag("NsConnectManger", "sendSaveRandomCommand-data=" + fileInfo);
            client.sendCommand(fileInfo, true, SendMode.RELIABLE);
            return true;
        }
        return false;
    }

    //=======================发送开始===========================
    public void sendStart(int isLogin, String userName, String uname, String sync, Integer qrtype) {
        // The pwd value is derived from the uname argument through NumberUtils.encrypt and
        // upper-cased, while the userName argument is sent under userName or uname depending on
        // AppFlags.useWorkId. An exception at any put, such as from encrypt, skips the remaining
        // keys and the partial object is still sent.
        if (client != null) {
            JSONObject obj = new JSONObject();
            try {
                obj.put("type", "ps");
                obj.put("sortid", "start");
                obj.put("target", "null");
                obj.put("isLogin", isLogin);
                obj.put("pwd", NumberUtils.encrypt(uname).toUpperCase());
                obj.put("sync", sync);
                obj.put("os", "android");
                obj.put("width", ScreenConfig.getScreenWidth());
                obj.put("height", ScreenConfig.getScreenHeight());
                obj.put("qrtype", qrtype);
                obj.put("phonename", DeviceUtils.getDeviceName());
                obj.put("login_id", getLoginId());
                obj.put("token", getToken());
                obj.put("product_id", AppConfig.getPlatform());
                obj.put("app_type", AppConfig.getAppRole());
                if (AppFlags.useWorkId) {
                    obj.put("userName", userName);
                } else {
                    obj.put("uname", userName);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // 日志中隐去密码和令牌
            JSONObject logObj = new JSONObject();
            try {
                // Re-parsing the serialized obj gives an independent copy, so writing *** over pwd
                // and token changes only the logged text, never the message sent below.
                logObj = new JSONObject(obj.toString());
                logObj.put("pwd", "***");
                logObj.put("token", "***");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            LogUtils.logTag("NsConnectManger", "sendStartCommand-data=" + logObj.toString());
            client.sendMessage(obj.toString());
        }
    }

    //=========================发送学生端窗口大屏========================
    public void sendStudentOnScreen(String students, boolean open) {
        // students is passed through as one string and open is sent as "1" or "0" via sendCommand
        // in NORMAL mode.
        if (client != null) {
            LogUtils.log("尝试对学生端上大屏 open = " + open);
            JSONObject obj = new JSONObject();
            try {
                obj.put("students", students);
                obj.put("sortid", "dbtea_on_screen");
                obj.put("type", "cls");
                obj.put("open", open ? "1" : "0");
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            LogUtils.logTag("NsConnectManger", "sendStudentOnScreenCommand-data=" + obj.toString());
            client.sendCommand(obj.toString(), false, SendMode.NORMAL);
        }
    }

    //===================发送同步请求=======================================
    public void sendSyncReq(String target) {
        if (client != null) {
            JSONObject obj = new JSONObject();
            try {
                obj.put("type", "ps");
                obj.put("sortid", "syncReq");
                obj.put("target", target);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            LogUtils.logTag("NsConnectManger", "sendSyncReqCommand-data=" + obj.toString());
            client.sendMessage(obj.toString());
        }
    }

    //===========发送遮罩=================================================
    public void sendTriggerMask(boolean action) {
        // The boolean goes out as the string "1" or "0", not as a JSON boolean.
        if (client != null) {
            JSONObject obj = new JSONObject();
            try {
                obj.put("type", "ps");
                obj.put("sortid", "triggerMask");
                obj.put("target", "null");
                obj.put("action", action ? "1" : "0");
                obj.put("os", "android");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            LogUtils.logTag("NsConnectManger", "sendTriggerMaskCommand-data=" + obj.toString());
            client.sendMessage(obj.toString());
        }
    }

    //===============发送撤销====================================================
    public void sendUndo() {
        if (client != null) {
            JSONObject obj = new JSONObject();
            try {
                obj.put("type", "ps");
                obj.put("sortid", "undo");
                obj.put("target", "null");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            LogUtils.logTag("NsConnectManger", "sendUndoCommand-data=" + obj.toString());
            client.sendMessage(obj.toString());
        }
    }

    //===============发送放大===========================================
    public void sendZoom(float ratio, float centerX, float centerY, float canvasWidth, float canvasHeight) {
        // All five floats are put as JSON numbers; their units are whatever the caller uses.
        if (client != null) {
            JSONObject obj = new JSONObject();
            try {
                obj.put("type", "ps");
                obj.put("sortid", "zoom");
                obj.put("target", "null");
                obj.put("ratio", ratio);
                obj.put("centerX", centerX);
                obj.put("centerY", centerY);
                obj.put("canvasWidth", canvasWidth);
                obj.put("canvasHeight", canvasHeight);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            LogUtils.logTag("NsConnectManger", "sendZoomCommand-data=" + obj.toString());
            client.sendMessage(obj.toString());
        }
    }

    //=================初始化连接相关========================================
    public ConnectManager setListener(NsConnectListener listener) {
        // Forwards only when a client exists, so a listener set before init is lost; it must also
        // be set before connect, since the receiver copies the listener when the connection
        // starts.
        if (client != null) {
            client.setListener(listener);
        }
        return this;
    }

    /**
     * Needs init first. Both calls store url and classId before starting, and reconnect always
     * closes and reopens even for the same url.
     */
    public void connect(String url, String classId) {

        LogUtils.logTag("NsConnectManger", "connect url = " + url + "  classId = " + classId);
        client.setServerUrl(url);
        client.setClassId(classId);
        if (firstConnect) {
            client.start();
            firstConnect = false;
        } else {
            client.reconnect(url);
        }
    }

    /**
     * Resetting firstConnect means the next client built by init is opened with start rather than
     * reconnect.
     */
    public void destroy() {
        LogUtils.logTag("NsConnectManger", "destroy connect");
        if (client != null) {
            client.stop();
        }
        client = null;
        firstConnect = true;
    }

    @Nullable
    public ConnectClient getClient() {
        return client;
    }

    /**
     * Calling init again destroys the old client first, so only one connection is ever held. The
     * client id is taken from UserInfo.getLoginId and the user id from UserInfo.getUserId, held in
     * the fields userToken and loginId declared further down.
     */
    public ConnectManager init(Context context) {
        loginId = UserInfo.getUserId();
        userToken = UserInfo.getLoginId();
        if (client != null) {
            destroy();
        }
        client = new ConnectClient(context, 1);
        client.setClientId(userToken);
        client.setUserId(loginId);
        return this;
    }

    /**
     * False when init has not run or after destroy; otherwise delegates to ConnectClient.isOnline.
     */
    public boolean isConnected() {
        return client != null && client.isOnline();
    }

    //===========发送添加====================================
    public void sendAdd() {
        if (client != null) {
            JSONObject obj = new JSONObject();
            try {
                obj.put("type", "ps");
                obj.put("sortid", "add");
                obj.put("target", "wb");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            LogUtils.logTag("NsConnectManger", "sendAddCommand-data=" + obj.toString());
            client.sendMessage(obj.toString());
        }
    }

    //===========发送添加抢答题====================================
    public void sendArrangeQuestion(String fileInfo) {
        // No isSendable check or result here; ConnectClient.sendCommand drops the payload itself
        // when not sendable.
        if (client != null) {
            LogUtils.logTag("NsConnectManger", "sendArrangeQuestionCommand-data=" + fileInfo);
            client.sendCommand(fileInfo, true, SendMode.RELIABLE);
        }
    }

    //===========发送班级评语====================================
    private String loginId = "";
    /**
     * Both fields are written only by init and only read there to configure the client.
     */
    private String userToken = "";
    /**
     * Builds a nested data object with a fixed score of "+1", a fixed praise text, empty name,
     * avatar and image, and a one-element stuids array holding studentId. It is sent with the id
     * "student" rather than a SendMode value, and returns true even when a JSONException was
     * caught and printed.
     */
    public boolean sendClassComment(String workId, String studentId, String commentText) {
        if (client != null && client.isSendable()) {
            JSONObject obj = new JSONObject();
            try {
                JSONObject obj2 = new JSONObject();

                obj2.put("stuname", "");
                obj2.put("stuavatar", "");
                obj2.put("score", "+1");
                obj2.put("typename", "回答的很棒！");
                obj2.put("typeimage", "");

                JSONArray stuarrays = new JSONArray();
                stuarrays.put(studentId);
                obj2.put("stuids", stuarrays);

                obj.put("type", "cls");
                obj.put("sortid", "control");
                obj.put("questype", "classcomment");

                obj.put("data", obj2);

                if (AppFlags.useWorkId) {
                    obj.put("workid", workId);
                } else {
                    obj.put("topicid", workId);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            LogUtils.logTag("NsConnectManger", "sendClassCommentCommand =" + obj.toString());
            client.sendCommand(obj.toString(), false, "student");
            return true;
        }
        return false;
    }

    //=========================清除笔迹===================================
    public void sendClear() {
        if (client != null) {
            JSONObject obj = new JSONObject();
            try {
                obj.put("type", "ps");
                obj.put("sortid", "clear");
                obj.put("target", "null");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            LogUtils.logTag("NsConnectManger", "sendClearCommand-data=" + obj.toString());
            client.sendMessage(obj.toString());
        }
    }

    //=========================发送关闭文档================================
    public void sendClose(String target) {
        if (client != null) {
            JSONObject obj = new JSONObject();
            try {
                obj.put("type", "ps");
                obj.put("sortid", "close");
                obj.put("target", target);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            LogUtils.logTag("NsConnectManger", "sendCloseCommand-data=" + obj.toString());
            client.sendMessage(obj.toString());
        }
    }

    //============发送结束答题=========================================
    public boolean sendCloseQuestion(String workId) {
        // Sent with keepAlive true in RELIABLE mode; a JSONException returns false without
        // sending.
        if (client != null && client.isSendable()) {
            JSONObject obj = new JSONObject();
            try {
                obj.put("type", "cls");
                obj.put("sortid", "control");
                obj.put("questype", "question_close");
                if (AppFlags.useWorkId) {
                    obj.put("workid", workId);
                } else {
                    obj.put("topicid", workId);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                return false;
            }
            LogUtils.logTag("NsConnectManger", "sendCloseQuestionCommand-data=" + obj.toString());
            client.sendCommand(obj.toString(), true, SendMode.RELIABLE);
            return true;
        }
        return false;
    }

    //===========================发送指针点击=================================
    public void sendCursorClick() {
        if (client != null) {
            JSONObject obj = new JSONObject();
            try {
                obj.put("type", "ps");
                obj.put("sortid", "cursorClick");
                obj.put("target", "null");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            LogUtils.logTag("NsConnectManger", "sendCursorClickCommand-data=" + obj.toString());
            client.sendMessage(obj.toString());
        }
    }

    //===============发送删除===========================================
    public void sendDel(int index) {
        // index is sent as a number alongside target "wb".
        if (client != null) {
            JSONObject obj = new JSONObject();
            try {
                obj.put("type", "ps");
                obj.put("sortid", "del");
                obj.put("target", "wb");
                obj.put("index", index);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            LogUtils.logTag("NsConnectManger", "sendDelCommand-data=" + obj.toString());
            client.sendMessage(obj.toString());
        }
    }

    //===================发送PPT双击===================================================
    public void sendDoClick(float x, float y) {
        // x and y go out as floats for a double click on the "ppt" target.
        if (client != null) {
            JSONObject obj = new JSONObject();
            try {
                obj.put("type", "ps");
                obj.put("sortid", "doClick");
                obj.put("target", "ppt");
                obj.put("x", x);
                obj.put("y", y);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            LogUtils.logTag("NsConnectManger", "sendDoClickCommand-data=" + obj.toString());
            client.sendMessage(obj.toString());
        }
    }

    //=====================发送画笔===================================================
    public void sendDraw(String target, int type, float x, float y) {
        // Unlike most senders this does not log; type is sent under the key state with the point
        // x, y.
        if (client != null) {
            JSONObject obj = new JSONObject();
            try {
                obj.put("type", "ps");
                obj.put("sortid", "draw");
                obj.put("target", target);
                obj.put("state", type);
                obj.put("x", x);
                obj.put("y", y);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            client.sendMessage(obj.toString());
        }
    }

    //===========================发送结束====================================
    public void sendEnd() {
        if (client != null) {
            JSONObject obj = new JSONObject();
            try {
                obj.put("type", "ps");
                obj.put("sortid", "end");
                obj.put("target", "null");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            LogUtils.logTag("NsConnectManger", "sendEndCommand-data=" + obj.toString());
            client.sendMessage(obj.toString());
        }
    }

    //============发送结束抢答=========================================
    public boolean sendEndSubmit(String workId) {
        // Same shape as sendCloseQuestion, differing only in questype "endsubmit".
        if (client != null && client.isSendable()) {
            JSONObject obj = new JSONObject();
            try {
                obj.put("type", "cls");
                obj.put("sortid", "control");
                obj.put("questype", "endsubmit");
                if (AppFlags.useWorkId) {
                    obj.put("workid", workId);
                } else {
                    obj.put("topicid", workId);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                return false;
            }
            LogUtils.logTag("NsConnectManger", "sendEndSubmitCommand-data=" + obj.toString());
            client.sendCommand(obj.toString(), true, SendMode.RELIABLE);
            return true;
        }
        return false;
    }

    //===========================发送橡皮=================================
    public void sendEraserClick() {
        if (client != null) {
            JSONObject obj = new JSONObject();
            try {
                obj.put("type", "ps");
                obj.put("sortid", "eraserClick");
                obj.put("target", "null");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            LogUtils.logTag("NsConnectManger", "sendEraserClickCommand-data=" + obj.toString());
            client.sendMessage(obj.toString());
        }
    }

    //===============发送跳转===========================================
    public void sendGoto(int pageindex, int anindex, String target) {
        // pageindex goes out under index and anindex under its own key, both as numbers.
        if (client != null) {
            JSONObject obj = new JSONObject();
            try {
                obj.put("type", "ps");
                obj.put("sortid", "goto");
                obj.put("target", target);
                obj.put("index", pageindex);
                obj.put("anindex", anindex);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            LogUtils.logTag("NsConnectManger", "sendGotoCommand-data=" + obj.toString());
            client.sendMessage(obj.toString());
        }
    }

    //===========发送跳转至PPT===========================================
    public void sendGotoPpt() {
        if (client != null) {
            JSONObject obj = new JSONObject();
            try {
                obj.put("type", "ps");
                obj.put("sortid", "gotoPPT");
                obj.put("target", "ppt");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            LogUtils.logTag("NsConnectManger", "sendGotoPptCommand-data=" + obj.toString());
            client.sendMessage(obj.toString());
        }
    }

    //===========发送跳转=================================================
    public void sendGotoWb() {
        if (client != null) {
            JSONObject obj = new JSONObject();
            try {
                obj.put("type", "ps");
                obj.put("sortid", "gotoWB");
                obj.put("target", "wb");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            LogUtils.logTag("NsConnectManger", "sendGotoWBCommand-data=" + obj.toString());
            client.sendMessage(obj.toString());
        }
    }

    //===========================发送心跳====================================
    public void sendHeart(String userId) {
        // Returns early without a client; userId is sent under id, and nothing is logged.
        if (client == null) {
            return;
        }
        JSONObject obj = new JSONObject();
        try {
            obj.put("type", "ps");
            obj.put("sortid", "heart");
            obj.put("target", "null");
            obj.put("id", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        client.sendMessage(obj.toString());

    }

    //隐藏投屏
    public boolean sendSwitchCast(boolean open) {
        // Although its type is "ps", it uses sendCommand in RELIABLE mode with keepAlive false,
        // and cast is sent as "1" or "0".
        if (client != null && client.isSendable()) {
            JSONObject obj = new JSONObject();
            try {
                obj.put("type", "ps");
                obj.put("sortid", "switchCast");
                obj.put("target", "null");
                obj.put("cast", open ? "1" : "0");
                obj.put("os", "android");
            } catch (JSONException e) {
                e.printStackTrace();
                return false;
            }
            LogUtils.logTag("NsConnectManger", "sendHideMirrorCommand-data=" + obj.toString());
            client.sendCommand(obj.toString(), false, SendMode.RELIABLE);
            return true;
        }
        return false;
    }

}
