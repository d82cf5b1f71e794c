/*
 * Handles push callbacks from the SDK's MessageReceiver. Notifications are logged and reported to
 * ConnectListener. Data messages are logged, and their content then goes to at most one of three
 * handlers, checked in order: a parsed PushMessageModel, a log upload, or a posted EventBus
 * CursorClickMsg. The remaining notification callbacks have empty bodies, so those events are
 * ignored.
 */
package com.brasavia.lib_schoolmessage.push;

import android.content.Context;
import android.util.Log;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.brasavia.common.user.stuuser.UserInfoHelper;
import com.brasavia.pptAssistant.pushlogin.PushMessageModel;
import com.drabelia.mkbase.utils.LogUtils;

import java.util.Map;

import holder.ConnectListener;
import model.status.CursorClickMsg;

public class PushMessageReceiver extends MessageReceiver {

    @Override
    protected void onNotification(final Context context, final String title,
                                  final String summary, final Map<String, String> extraMap) {
        // The log line calls extraMap.toString(), so it relies on the map being non-null.
        Log.e("PushMessageReceiver", "onNotification, title: " + title + ", summary: "
                + summary + ", extraMap:" + extraMap.toString());
        // Only the arrival is reported; the title, summary and extras are not passed on.
        ConnectListener.onNotificationReceived();
    }

    @Override
    public void onMessage(final Context context, final CPushMessage cPushMessage) {
        Log.e("PushMessageReceiver", "onMessage, messageId: " + cPushMessage.getMessageId()
                + ", title: " + cPushMessage.getTitle()
                + ", content:" + cPushMessage.getContent());
        // Parsing is tried first, so a non-null model wins even when the same content would also
        // pass the later checks.
        final PushMessageModel model = ConnectListener.parseMessage(cPushMessage.getContent());
        if (model != null) {
            ConnectListener.handleMessage(model);
        } else if (ConnectListener.isLogUploadMessage(cPushMessage.getContent())) {
            LogUtils.uploadLog(UserInfoHelper.getRealname2());
        } else if (ConnectListener.shouldPostEvent(cPushMessage.getContent())) {
            // Posted only when the content neither parses into a model nor asks for a log upload:
            // the whiteboard sends its current pen again before its next point.
            org.greenrobot.eventbus.EventBus.getDefault().post(new CursorClickMsg());
        }
    }

    /**
     * The opened, clicked-without-action, removed and in-app notification callbacks all have empty
     * bodies, so those events do nothing here.
     */
    @Override
    protected void onNotificationOpened(final Context context, final String title,
                                        final String summary, final String extraMap) {
    }

    @Override
    protected void onNotificationClickedWithNoAction(final Context context, final String s, final String s1, final String s2) {
    }

    @Override
    protected void onNotificationRemoved(final Context context, final String s) {
    }

    @Override
    protected void onNotificationReceivedInApp(final Context context, final String s,
                                               final String s1, final Map<String, String> map,
                                               final int i, final String s2, final String s3) {
    }
}
