/*
 * Receives socket events for the classroom link and turns them into app actions. onSubscribed
 * sends the join request, and the on_join reply marks the connection ready and records a sync
 * time. on_send commands must pass acceptMessage, which drops stale and repeated ones by a
 * per-session index, before handleCommand parses the JSON and forwards it to PptController,
 * NsConnectHelper, the helper singletons or EventBus messages. Close events and messages from any
 * transport other than the connection's current one are ignored, apart from removing that
 * transport's id from subscribedIds. Every message on the current transport refreshes the time
 * that isAlive checks.
 */
package com.brasavia.pptAssistant.connect;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Keep;

import com.brasavia.common.utils.ScreenConfig;
import com.brasavia.launcher.theinteraction.analysis.StuStatisticsHelper;
import com.brasavia.launcher.theinteraction.analysis.StuSubmitHelper;
import com.brasavia.pptAssistant.connect.model.NsUploadFile;
import com.brasavia.pptAssistant.connect.msg.UpdatePPTInfoMsg;
import com.brasavia.pptAssistant.main.haveclass.connect.model.DeviceFindModel;
import com.brasavia.rtsp.service.RealCastService;
import com.drabelia.mkbase.utils.GsonUtil;
import com.drabelia.mkbase.utils.LogUtils;
import com.drabelia.mkbase.utils.ServiceUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import socket.Transport;

import message.WsMessage;
import protocol.MessageFactory;

import app.AppFlags;
import util.ParseUtils;
import util.Pair;

import org.json.JSONException;
import org.json.JSONObject;

import app.ppt.controller.PptController;

import model.status.AddPageMsg;
import model.status.EndClassMsg;
import model.status.ClearMsg;
import model.status.CloseMsg;
import model.status.CommandMsg;
import model.status.CursorClickMsg;
import model.status.DrawMsg;
import model.status.EraserClickMsg;
import model.status.GotoMsg;
import model.status.GotoPptMsg;
import model.status.GotoWbMsg;
import model.status.OutOfControlMsg;
import model.status.PenClickMsg;
import model.status.PenStatusMsg;
import model.status.SaveWorkAnswerMsg;
import model.status.FuncSyncMsg;
import model.status.UndoMsg;

public class NsReceiver implements Transport.Listener {
    /**
     * Session keys taken from on_join replies; commands whose session key is in this set are
     * dropped in acceptMessage, and entries are removed by transport id on close.
     */
    private final Set<String> subscribedIds = new HashSet<>();
    private final ConnectClient connection;
    /**
     * Per session key, the highest command index accepted and the time stamp it came with, used to
     * drop repeats.
     */
    private final Map<String, Pair<Integer, Long>> sessionIndexes = new HashMap<>();
    private NsConnectListener listener;
    private String userName = "";
    private String userId = "";
    private String classRoomId = "";
    /**
     * Time stamp from the subscribe reply; filtered commands stamped at or before it are dropped
     * as already seen.
     */
    private long lastSyncTime = 0;
    /**
     * Wall-clock time of the last message on the current transport; it starts at 0, so isAlive is
     * false until the first message arrives.
     */
    private long lastMessageTime;

    public NsReceiver(Context context, ConnectClient connection) {
        this.connection = connection;
    }

    /**
     * 是不是过滤的指令消息
     */
    private boolean isFilteredMessage(WsMessage message) {
        // Parses the command JSON in param 3. It returns false only for control commands with
        // questype screenbroad, lockscreen, unlockscreen or classbegin, and for autoenter or
        // stuopenpenbtn, so these still run when they carry an old time stamp; any other command,
        // or a null parse result, counts as filtered.
        ControlBean bean = GsonUtil.fromJson(message.getParam(3), ControlBean.class);
        //不过滤的指令：黑屏 锁屏 解锁 课堂开始 自动加入 禁答
        return bean == null
                || !((TextUtils.equals(bean.sortid, "control") &&
                (TextUtils.equals(bean.questype, "screenbroad")
                        || TextUtils.equals(bean.questype, "lockscreen")
                        || TextUtils.equals(bean.questype, "unlockscreen")
                        || TextUtils.equals(bean.questype, "classbegin")))
                || TextUtils.equals(bean.sortid, "autoenter")
                || TextUtils.equals(bean.sortid, "stuopenpenbtn"));
    }

    /**
     * Returns the stored index only when the stored time is at or after the given time, otherwise
     * -1. Example: with (7, 1000) stored, time 1200 gives -1, so index 1 passes as a new run; time
     * 900 gives 7, so only an index above 7 passes.
     */
    private int getLatestIndex(String key, long param) {
        if (sessionIndexes.containsKey(key)) {
            Pair<Integer, Long> pair = sessionIndexes.get(key);
            return pair.getValue() < param ? -1 : pair.getKey();
        }

        return -1;
    }

    /**
     * 处理指令
     */
    private void handleCommand(String param) {
        try {
            // A missing required key makes a getter throw JSONException, which ends handling of
            // this command at the catch below.
            JSONObject jsonObject = new JSONObject(param);
            String sortId = jsonObject.getString("sortid");
            // Heartbeat commands return here, before the log line, and do nothing else.
            if (TextUtils.equals("heart", sortId)) {
                return;
            }
            LogUtils.log("NsReceiver", "接收指令 " + param);
            switch (sortId) {
                case "start":
                    // Only a start from a PC reports the screen size; isstuonscreen defaults to 0,
                    // so a missing key means false.
                    if (TextUtils.equals(jsonObject.getString("os"), "pc")) {
                        NsConnectHelper.INSTANCE.onConnectSuccess(jsonObject.getInt("width"), jsonObject.getInt("height"),
                                jsonObject.optInt("isstuonscreen") == 1);
                    }
                    break;
                case "openSuccess":
                    LogUtils.log("NsReceiver", "打开ppt文件成功");
                    // count is the page count handed to startPpt; a failed open resets the
                    // controller instead.
                    PptController.getInstance().startPpt(jsonObject.getInt("count"));
                    break;
                case "openFailed":
                    LogUtils.log("NsReceiver", "打开ppt文件失败");
                    PptController.getInstance().reset();
                    break;
                case "pptisOpend":
                    // Records the current page in the controller's index map, and also the
                    // animation step when anindex is present.
                    PptController.getInstance().getPageIndexMap().put("index", jsonObject.getInt("index"));
                    if (jsonObject.has("anindex")) {
                        PptController.getInstance().getPageIndexMap().put("anindex", jsonObject.getInt("anindex"));
                    }
                    break;
                case "end":
                    break;
                case "refresh": {
                    //投屏服务运行中 不刷新
                    if (isCastServiceRunning()) {
                        return;
                    }
                    // Image update: index, count, alldone and url must all be present, or nothing
                    // reaches the controller.
                    UpdatePPTInfoMsg updatePPTInfoMsg = new UpdatePPTInfoMsg(UpdatePPTInfoMsg.TYPE.IMG);
                    updatePPTInfoMsg.setIndex(jsonObject.getInt("index"));
                    updatePPTInfoMsg.setCount(jsonObject.getInt("count"));
                    updatePPTInfoMsg.setAlldone(jsonObject.getInt("alldone"));
                    updatePPTInfoMsg.setUrl(jsonObject.getString("url"));
                    PptController.getInstance().updatePptInfo(updatePPTInfoMsg);
                    break;
                }
                case "goto":
                    org.greenrobot.eventbus.EventBus.getDefault().post(new GotoMsg(jsonObject.getString("target"),
                            jsonObject.getInt("index"))
                    );
                    break;
                case "updateStatus": {
                    //投屏服务运行中 不刷新
                    if (isCastServiceRunning()) {
                        return;
                    }
                    UpdatePPTInfoMsg updatePPTInfoMsg = new UpdatePPTInfoMsg(UpdatePPTInfoMsg.TYPE.NOTE);
                    updatePPTInfoMsg.setIndex(jsonObject.getInt("pageIndex"));
                    updatePPTInfoMsg.setNote(jsonObject.getString("note"));
                    //wps 时动画序号与数量固定为 1
                    if (jsonObject.optString("soft", "").equals("wps")) {
                        updatePPTInfoMsg.setAnimationIndex(1);
                        updatePPTInfoMsg.setAnimationCount(1);
                    } else {
                        // For any software other than wps, both animation keys are required.
                        updatePPTInfoMsg.setAnimationIndex(jsonObject.getInt("animationIndex"));
                        updatePPTInfoMsg.setAnimationCount(jsonObject.getInt("animationCount"));
                    }
                    PptController.getInstance().updatePptInfo(updatePPTInfoMsg);
                    break;
                }
                case "process":
                    // Upload progress from per, narrowed to float.
                    NsUploadFile.Companion.processProgress((float) jsonObject.getDouble("per"));
                    break;
                case "cursorClick":
                    org.greenrobot.eventbus.EventBus.getDefault().post(new CursorClickMsg());
                    break;
                case "penClick":
                    org.greenrobot.eventbus.EventBus.getDefault().post(new PenClickMsg());
                    break;
                case "eraserClick":
                    org.greenrobot.eventbus.EventBus.getDefault().post(new EraserClickMsg());
                    break;
                case "undo":
                    org.greenrobot.eventbus.EventBus.getDefault().post(new UndoMsg(jsonObject.getString("target")));
                    break;
                case "clear":
                    org.greenrobot.eventbus.EventBus.getDefault().post(
                            new ClearMsg(jsonObject.getString("target"))
                    );
                    break;
                case "penStatus":
                    // colorValue is optional; without it the two-argument message is posted.
                    if (jsonObject.has("colorValue")) {
                        org.greenrobot.eventbus.EventBus.getDefault().post(new PenStatusMsg(
                                jsonObject.getInt("color"),
                                jsonObject.getInt("thickness"),
                                jsonObject.getString("colorValue")));
                    } else {
                        org.greenrobot.eventbus.EventBus.getDefault().post(new PenStatusMsg(
                                jsonObject.getInt("color"),
                                jsonObject.getInt("thickness")));
                    }
                    break;
                case "draw":
                    // All six keys are required: target, state, x and y as doubles, the
                    // hand-eraser flag and thickness.
                    org.greenrobot.eventbus.EventBus.getDefault().post(new DrawMsg(jsonObject.getString("target"),
                            jsonObject.getInt("state"),
                            jsonObject.getDouble("x"),
                            jsonObject.getDouble("y"),
                            jsonObject.getInt("isHandEraser"),
                            jsonObject.getInt("thickness")));
                    break;
                case "close":
                    org.greenrobot.eventbus.EventBus.getDefault().post(
                            new CloseMsg(jsonObject.getString("target"))
                    );
                    break;
                case "outOfControl":
                    //投屏服务运行中 不刷新
                    if (isCastServiceRunning()) {
                        return;
                    }
                    org.greenrobot.eventbus.EventBus.getDefault().post(
                            new OutOfControlMsg(jsonObject.getString("target"))
                    );
                    break;
                case "gotoPPT":
                    org.greenrobot.eventbus.EventBus.getDefault().post(new GotoPptMsg());
                    break;
                case "ready":
                // ready and gotoWB share this branch; if index or count is missing, a GotoWbMsg
                // with 0 and 0 is posted instead.
                case "gotoWB":
                    if (jsonObject.has("index") && jsonObject.has("count")) {
                        org.greenrobot.eventbus.EventBus.getDefault().post(new GotoWbMsg(
                                jsonObject.getInt("index"),
                                jsonObject.getInt("count")));
                    } else {
                        org.greenrobot.eventbus.EventBus.getDefault().post(new GotoWbMsg(0, 0));
                    }
                    break;
                case "add":
                    // Like refresh, updateStatus and outOfControl, adding a page is skipped while
                    // the cast service runs.
                    if (isCastServiceRunning()) {
                        return;
                    }
                    org.greenrobot.eventbus.EventBus.getDefault().post(
                            new AddPageMsg(jsonObject.getInt("index"))
                    );
                    break;
                case "endClass":
                    org.greenrobot.eventbus.EventBus.getDefault().post(new EndClassMsg("已下课"));
                    break;
                case "syncReq":
                    org.greenrobot.eventbus.EventBus.getDefault().post(new FuncSyncMsg(
                            jsonObject.getString("target"),
                            jsonObject.getInt("index"),
                            jsonObject.getInt("count")));
                    break;
                case "setinfo":
                    // Only the confirmOnScreen module marks entry as confirmed; control with
                    // stu_on_screen clears it again.
                    if (TextUtils.equals("confirmOnScreen", jsonObject.optString("module"))) {
                        NsConnectHelper.INSTANCE.setEnterConfirmed(true);
                    }
                    break;
                case "pleaseenter":
                    NsConnectHelper.INSTANCE.onEnterCommand(jsonObject.getString("uid"), jsonObject.getInt("benter"));
                    break;
                case "pleaseexit":
                    // Ends the class only when the exit request names this device's id.
                    if (TextUtils.equals(NsConnectHelper.INSTANCE.getAndroidId(), jsonObject.getString("uid"))) {
                        org.greenrobot.eventbus.EventBus.getDefault().post(new EndClassMsg("其他设备登录"));
                    }
                    break;
                case "control": {
                    String questype = jsonObject.optString("questype");
                    // A control command without questype is dropped.
                    if (TextUtils.isEmpty(questype)) {
                        return;
                    }
                    switch (questype) {
                        case "screenbroad": {
                            // data holds a nested JSON string; open "1" starts and "0" stops the
                            // broadcast, and any other value, missing data or a null parse posts
                            // nothing.
                            String data = jsonObject.optString("data");
                            if (!TextUtils.isEmpty(data)) {
                                ScreenBroadBean screenBroadBean = GsonUtil.fromJson(data, ScreenBroadBean.class);
                                if (screenBroadBean != null) {
                                    if (TextUtils.equals(screenBroadBean.getOpen(), "1")) {
                                        org.greenrobot.eventbus.EventBus.getDefault().post(new CommandMsg("COMMAND_START_BROADCAST"));
                                    } else if (TextUtils.equals(screenBroadBean.getOpen(), "0")) {
                                        org.greenrobot.eventbus.EventBus.getDefault().post(new CommandMsg("COMMAND_STOP_BROADCAST"));
                                    }
                                }
                            }
                            break;
                        }
                        case "lockscreen":
                            org.greenrobot.eventbus.EventBus.getDefault().post(new CommandMsg("COMMAND_LOCK"));
                            break;
                        case "unlockscreen":
                            org.greenrobot.eventbus.EventBus.getDefault().post(new CommandMsg("COMMAND_UNLOCK"));
                            break;
                        case "classbegin": {
                            // A missing autoentdeviceid is passed on as an empty string.
                            String deviceId = jsonObject.optString("autoentdeviceid");
                            NsConnectHelper.INSTANCE.setPendingCode(deviceId);
                            break;
                        }
                        case "stu_on_screen":
                            NsConnectHelper.INSTANCE.setEnterConfirmed(false);
                            break;
                        case "openpen":
                            // Any bopen other than 1, including a missing one, disallows painting.
                            if (jsonObject.optInt("bopen") == 1) {
                                org.greenrobot.eventbus.EventBus.getDefault().post(new CommandMsg("COMMAND_ALLOW_PAINT"));
                            } else {
                                org.greenrobot.eventbus.EventBus.getDefault().post(new CommandMsg("COMMAND_DISALLOW_PAINT"));
                            }
                            break;
                        case "refresh_stu_list":
                            // Chat mode keys the refresh by workid, otherwise by topicid; missing
                            // values become empty strings.
                            if (AppFlags.isChatMode) {
                                StuStatisticsHelper.INSTANCE.dispatchEvent(jsonObject.optString("workid", ""),
                                        jsonObject.optString("action", ""),
                                        jsonObject.optString("jsonpath", ""));
                            } else {
                                StuStatisticsHelper.INSTANCE.dispatchEvent(jsonObject.optString("topicid", ""),
                                        jsonObject.optString("action", ""),
                                        jsonObject.optString("jsonpath", ""));
                            }
                            break;
                        default:
                            break;
                    }
                    break;
                }
                case "ra.saveworkanswer":
                    // Both answer-save commands post the id and then pass the whole raw JSON to
                    // the submit helper.
                    org.greenrobot.eventbus.EventBus.getDefault().post(new SaveWorkAnswerMsg(jsonObject.optString("workid")));
                    StuSubmitHelper.INSTANCE.handleSubmitData(param);
                    break;
                case "cls.save_topic_ans":
                    org.greenrobot.eventbus.EventBus.getDefault().post(new SaveWorkAnswerMsg(jsonObject.optString("topicid")));
                    StuSubmitHelper.INSTANCE.handleSubmitData(param);
                    break;
                case "autoenter":
                    if (TextUtils.equals(jsonObject.optString("open"), "1")) {
                        org.greenrobot.eventbus.EventBus.getDefault().post(new CommandMsg("COMMAND_AUTO_JOIN"));
                    } else {
                        org.greenrobot.eventbus.EventBus.getDefault().post(new CommandMsg("COMMAND_NO_AUTO_JOIN"));
                    }
                    break;
                case "switchns":
                    // Moves to another endpoint by updating the current device model from the
                    // command, then disconnecting before connecting with it; with no current model
                    // nothing happens.
                    DeviceFindModel currentModel = NsConnectHelper.INSTANCE.getCurrentModel();
                    if (currentModel != null) {
                        boolean isRemoteCallMode = jsonObject.optInt("is_open_2tea", 0) == 1;
                        currentModel.remote = isRemoteCallMode;
                        currentModel.remote_url = jsonObject.optString("remote_wsurl");
                        currentModel.reqenter = false;
                        currentModel.classId = jsonObject.optString("clsid");
                        NsConnectHelper.INSTANCE.disconnect(false, false);
                        NsConnectHelper.INSTANCE.connect(currentModel);
                    }
                    break;
                // Listed so these commands skip the unhandled-command log.
                case "ra.savework":
                case "cls.save_topic":
                    break;
                default:
                    LogUtils.log("NsReceiver", "未处理指令 " + param);
                    break;
            }

        } catch (JSONException e) {
            // Malformed JSON or a missing required key is only printed; the command is skipped.
            e.printStackTrace();
        }
    }

    /**
     * In pad mode the cast service always counts as not running, so the cast checks never skip
     * commands there.
     */
    private boolean isCastServiceRunning() {
        if (ScreenConfig.isPadMode()) {
            return false;
        }
        return ServiceUtils.isServiceRunning(RealCastService.class);
    }

    /**
     * Number after the first underscore, e.g. "abc_12" gives 12; with no underscore it gives 0.
     */
    private int parseIndex(String param) {
        int pos = param.indexOf("_");

        if (pos < 0) {
            return 0;
        }

        param = param.substring(pos + 1);
        return ParseUtils.parseInt(param);
    }

    /**
     * Text before the first underscore, e.g. "abc_12" gives "abc"; with no underscore, or one at
     * the start, the key is empty.
     */
    private String parseSessionKey(String param) {
        int pos = param.indexOf("_");
        if (pos < 0) {
            return "";
        }

        param = param.substring(0, pos);
        return param;
    }

    private boolean acceptMessage(WsMessage message) {
        // Param 1 carries the session key and index; the last param's time falls back to 0 when it
        // can't be parsed.
        String param = message.getParam(1);
        long time = ParseUtils.parseLong(message.getParam(message.getParamCount() - 1), 0L); // 最后一个参数为消息时间
        // Drops commands stamped at or before the sync time unless isFilteredMessage exempts them.
        // Example: with lastSyncTime 5000 and time 4000, a goto is dropped but a lockscreen
        // control is kept.
        if (time - lastSyncTime <= 0 && isFilteredMessage(message)) {
            return false;
        }
        String name = parseSessionKey(param);
        // Without a session key there is no repeat check and the message is accepted.
        if (TextUtils.isEmpty(name)) {
            return true;
        }

        if (subscribedIds.contains(name)) {
            return false;
        }

        int index = parseIndex(param);

        // 过滤已处理过的重复数据
        if (index <= getLatestIndex(name, time)) {
            return false;
        }

        // The stored pair is updated in place, or a new one is added, so the next command of this
        // session is compared against this index and time.
        Pair<Integer, Long> pair = sessionIndexes.get(name);

        if (pair != null) {
            pair.setKey(index);
            pair.setValue(time);
        } else {
            sessionIndexes.put(name, new Pair<>(index, time));
        }

        return true;
    }

    @Override
    public void onSubscribed(Transport transport) {
        // Marks the connection ready and sends the join request; the class id, user name and user
        // id must be set before this, or their empty defaults are sent.
        connection.setReady(true);
        if (AppFlags.isChatMode) {
            connection.sendBytes(MessageFactory.create("chat.onsubscribe", classRoomId, "teacher", userName, userId, false, 0L));
        } else {
            connection.sendBytes(MessageFactory.create("mcast.on_join", classRoomId, "teacher", userName, userId, false, 0L));
        }
    }

    @Override
    public void onClosed(int errorCode, String errorReason, Transport transport) {
        // Only a close of the current transport marks the connection not ready, disposes the
        // upload and notifies the listener.
        if (connection.getTransport() == transport) {
            Log.i("NsReceiver", "setAlive =false 执行");
            connection.setReady(false);
            NsUploadFile.Companion.dispose();
            if (listener != null) {
                listener.onDisconnected(errorCode);
            }
        }
        // The closed transport's id is removed from subscribedIds whether it was current or not.
        subscribedIds.remove(transport.getId());
    }

    @Override
    public void onMessage(Transport transport, WsMessage message) {
        // As with a close, a message on an older transport (a PC that missed its close still sends
        // to it after a reconnect) is dropped.
        if (message == null || connection.getTransport() != transport) {
            return;
        }
        String sortId = message.getCommand();
        // Set before the command checks, so ignored messages and heartbeats also keep isAlive
        // true.
        lastMessageTime = System.currentTimeMillis();
        if ("ms.on_send".equalsIgnoreCase(sortId) || "ns.onsubsend".equalsIgnoreCase(sortId) || "ns.onsub_send".equalsIgnoreCase(sortId)) {
            // 这几类消息不处理
        } else if ("mcast.on_join".equalsIgnoreCase(sortId) || "chat.onsubscribe".equalsIgnoreCase(sortId)) {
            // Subscribe reply: param 2 is the session key, sent back as a signal and added to
            // subscribedIds, and long param 9 becomes the sync time used by acceptMessage.
            connection.setReady(true);
            String param = message.getParam(2);
            lastSyncTime = message.getLong(9, 0L);
            connection.sendSignal(param);
            subscribedIds.add(param);
            SessionManager.instance.handleMessage(message);
            LogUtils.log("NsReceiver", "ns订阅成功");
            if (listener != null) {
                listener.onSuccess();
            }
        } else if (sortId.equals("mcast.on_send") || sortId.equals("chat.onsub_send")) {
            // Commands must pass the stale and repeat checks, and their JSON body in param 3 must
            // be non-empty.
            if (!acceptMessage(message)) {
                return;
            }

            String param = message.getParam(3);
            if (TextUtils.isEmpty(param)) {
                return;
            }
            handleCommand(param);

        } else if ("mcast.heartbeat".equalsIgnoreCase(sortId) || "chat.heartbeat".equalsIgnoreCase(sortId)) {
            // 心跳只刷新最后收到消息的时间
        } else if (sortId.equalsIgnoreCase("mcast.on_pull_req") || sortId.equalsIgnoreCase("chat.onupload_req")
                || TextUtils.equals("mcast.on_pull", sortId) || TextUtils.equals("chat.onupload", sortId)) {
            // Upload requests and pulls go to the upload handler with the whole message.
            NsUploadFile.Companion.processParam(message);
        } else if (TextUtils.equals(sortId, "ms.on_join") || TextUtils.equals(sortId, "ns.onsubscribe")
                || TextUtils.equals(sortId, "ms.on_leave") || TextUtils.equals(sortId, "ns.onunsubscribe")) {
            // Join, subscribe, leave and unsubscribe notices are handed to the session manager.
            SessionManager.instance.handleMessage(message);
        }
    }

    /**
     * 15秒内收到过消息视为连接存活
     */
    public boolean isAlive() {
        // Example: a last message 10000 ms ago counts as alive; one exactly 15000 ms ago does not.
        return (System.currentTimeMillis() - lastMessageTime) < (15* 1000);
    }

    /**
     * Class id sent in the join request from onSubscribed.
     */
    public void setClassId(String classId) {
        this.classRoomId = classId;
    }

    /**
     * The listener is read on subscribe success and on close of the current transport; null means
     * no callbacks.
     */
    public void setListener(NsConnectListener listener) {
        this.listener = listener;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Keep
    public static class ControlBean {
        public String sortid;
        public String questype;
    }

    /**
     * 屏幕广播指令的数据
     */
    @Keep
    private static class ScreenBroadBean {
        /**
         * Broadcast switch kept as a string; the screenbroad branch acts only on "1" or "0".
         */
        private String open;

        public String getOpen() {
            return open;
        }

        public void setOpen(String open) {
            this.open = open;
        }
    }
}
