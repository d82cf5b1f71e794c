/*
 * Sends Android broadcasts announcing that a school message has arrived or has been read. Both
 * send methods build an Intent with their action constant. They put the sender's app id under
 * "from" and the message type under "type", send it through the context held by AppContextHolder,
 * then log the action. Receivers read the extras with the public key constants here; the read
 * broadcast also carries the boolean "readAll".
 */
package app.broadcast;

import android.content.Intent;

import com.drabelia.mkbase.utils.LogUtils;
import com.drabelia.mkbase.utils.AppInfo;
import com.drabelia.mkbase.utils.AppContextHolder;

public class MessageBroadcaster {
    /**
     * Log tag shared by both send methods.
     */
    private static String tag = "DateduBroadcastManager";
    /**
     * 学校发来新消息广播
     */
    public static final String NEW_SCHOOL_MESSAGE_BROADCAST =
            "com.brasavia.schoolmessage.new";

    /**
     * 学校发来新消息已读广播
     */
    public static final String READ_SCHOOL_MESSAGE_BROADCAST =
            "com.brasavia.schoolmessage.read";
    /**
     * intent extra名称，广播来源
     */
    public static final String BROADCAST_FROM = "from";
    /**
     * intent extra名称，消息类型
     */
    public static final String BROADCAST_MSG_TYPE = "type";

    /**
     * intent extra名称，是否是"设置全部已读",值为true或false
     */
    public static final String BROADCAST_MSG_ALL_READ = "readAll";

    /**
     * 发送新消息广播
     */
    public static void sendNewMessage(int messageType) {
        Intent intent = new Intent(NEW_SCHOOL_MESSAGE_BROADCAST);
        intent.putExtra(BROADCAST_FROM, AppInfo.getAppId());
        intent.putExtra(BROADCAST_MSG_TYPE, messageType);
        // The one-argument sendBroadcast sets no receiver permission, so every receiver registered
        // for this action gets the intent.
        AppContextHolder.getContext()
                .sendBroadcast(intent);
        LogUtils.logWithTag(tag, "发送广播  sendBroadcast =  " + NEW_SCHOOL_MESSAGE_BROADCAST);
    }

    /**
     * 发送消息已读广播
     *
     * @param messageType 消息类型
     * @param isAllRead 是否全部已读
     */
    public static void sendReadMessage(int messageType, boolean isAllRead) {
        Intent intent = new Intent(READ_SCHOOL_MESSAGE_BROADCAST);
        intent.putExtra(BROADCAST_FROM, AppInfo.getAppId());
        intent.putExtra(BROADCAST_MSG_TYPE, messageType);
        // True means every message of this type is marked read, not a single message.
        intent.putExtra(BROADCAST_MSG_ALL_READ, isAllRead);
        AppContextHolder.getContext()
                .sendBroadcast(intent);
        LogUtils.logWithTag(tag, "发送广播  sendBroadcast =  " + READ_SCHOOL_MESSAGE_BROADCAST);
    }
}
