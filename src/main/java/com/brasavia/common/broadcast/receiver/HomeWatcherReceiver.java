/*
 * Logs each system-dialog-close broadcast with its reason extra, adding a second line for the home
 * key, recent apps, lock and assist reasons; getIntentFilter builds the filter for that action.
 */
package com.brasavia.common.broadcast.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.Log;

public class HomeWatcherReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // The literal is the value of Intent.ACTION_CLOSE_SYSTEM_DIALOGS, the same action that
        // getIntentFilter registers.
        if (TextUtils.equals(intent.getAction(), "android.intent.action.CLOSE_SYSTEM_DIALOGS")) {
            String reason = intent.getStringExtra("reason");
            Log.i("HomeWatcherReceiver", "reason: " + reason);
            // Comparing from the literal side keeps a missing reason extra from throwing.
            if ("homekey".equals(reason)) {
                Log.i("HomeWatcherReceiver", "homekey");
            } else if ("recentapps".equals(reason)) {
                Log.i("HomeWatcherReceiver", "long press home key or activity switch");
            } else if ("lock".equals(reason)) {
                Log.i("HomeWatcherReceiver", "lock");
            } else if ("assist".equals(reason)) {
                Log.i("HomeWatcherReceiver", "assist");
            }
        }
    }

    public static IntentFilter getIntentFilter() {
        return new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
    }
}
