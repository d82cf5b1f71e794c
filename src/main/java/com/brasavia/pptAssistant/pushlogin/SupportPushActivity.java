/*
 * Handles the tap on a system push notification: it parses the notification summary as JSON into a
 * PushMessageModel, routes the user, and then always closes itself.
 */
package com.brasavia.pptAssistant.pushlogin;

import android.util.Log;

import com.alibaba.sdk.android.push.AndroidPopupActivity;
import com.brasavia.common.utils.AppPrefs;
import com.brasavia.common.utils.ScreenConfig;
import com.brasavia.pptAssistant.main.SplashActivity;
import com.brasavia.pptAssistant.main.teach.TeachOpenHelper;
import com.drabelia.mkbase.utils.GsonUtil;

import java.util.Map;

public class SupportPushActivity extends AndroidPopupActivity {
    @Override
    protected void onSysNoticeOpened(String title, String summary, Map<String, String> map) {
        Log.e("PushMessageReceiver", " 辅助推送 title = " + title + " summary = " + summary + " map = " + map);
        // The payload is read from summary, not from map. A null parse result sends the user to
        // the splash screen.
        PushMessageModel pushMessage = GsonUtil.fromJson(summary, PushMessageModel.class);
        if (pushMessage != null) {
            if (PushMessageModel.MSG_TYPE_CHAT.equals(pushMessage.getType())) {
                //互动消息
                PushMessageHelper.notifyNewMessage(pushMessage);
                // The interactive screen opens only on non-pad layouts with a logged-in user;
                // otherwise the chat branch just notifies and finishes.
                if (!ScreenConfig.isPadMode() && AppPrefs.getLoginUser() != null) {
                    TeachOpenHelper.openInteractive(this);
                }
            } else {//其他消息
                SplashActivity.Launcher.start(this);
            }
        } else {
            SplashActivity.Launcher.start(this);
        }
        finish();
    }
}
