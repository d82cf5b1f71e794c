/*
 * Handles a logout broadcast on teacher devices by turning pad mode off, clearing the stored login
 * user and the session user info, and then exiting the app. The whole reset runs inside onReceive,
 * so the app is gone before the receiver returns.
 */
package com.brasavia.launcher.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.brasavia.common.config.ConfigFlags;
import com.brasavia.common.utils.AppPrefs;
import com.brasavia.common.utils.ScreenConfig;
import com.drabelia.mkbase.utils.AppInfo;
import com.drabelia.mkbase.utils.LogUtils;
import session2.UserInfo;

public class LogoutBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Null intents and any other action are ignored.
        if (intent != null && TextUtils.equals(intent.getAction(), "com.brasavia.launcher.teacher.logout")) {
            LogUtils.e("收到广播", AppInfo.getAppName()+"收到注销登录广播com.datedu.launcher.teacher.logout");
            String from = intent.getStringExtra("from");
            // Only teacher builds act on this; a missing or empty "from" extra counts as a sender
            // other than this app.
            if (ConfigFlags.PadFlags.isTeacher) {
                // 忽略本应用自己发出的注销广播
                if (TextUtils.isEmpty(from) || !from.equals(AppInfo.getPackageName())) {
                    ScreenConfig.INSTANCE.setPadMode(false);
                    AppPrefs.setLoginUser(null);
                    UserInfo.setUserInfo(null);
                    AppInfo.exitApp();
                }
            }
        }
    }
}
