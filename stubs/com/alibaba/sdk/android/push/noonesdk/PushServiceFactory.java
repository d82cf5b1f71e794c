// Stands in for Alibaba Cloud push's PushServiceFactory (plain stand-in): registering succeeds at once with a
// device id made on this device and kept in its preferences; no push channel is opened.
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;

import java.util.UUID;

public class PushServiceFactory {
    private static final Service SERVICE = new Service();

    public static void init(Context context) {
        SERVICE.context = context.getApplicationContext();
    }

    public static CloudPushService getCloudPushService() {
        return SERVICE;
    }

    private static class Service implements CloudPushService {
        Context context;
        private String deviceId;
        private int logLevel;

        @Override
        public void register(Context context, CommonCallback callback) {
            if (this.context == null) this.context = context.getApplicationContext();
            // The callback runs before register returns; the SDK's register calls back later, once
            // its server has answered.
            if (callback != null) callback.onSuccess("success");
        }

        @Override
        public String getDeviceId() {
            if (deviceId == null && context != null) {
                SharedPreferences prefs = context.getSharedPreferences("push_stand_in", Context.MODE_PRIVATE);
                deviceId = prefs.getString("device_id", null);
                if (deviceId == null) {
                    deviceId = UUID.randomUUID().toString().replace("-", "");
                    prefs.edit().putString("device_id", deviceId).apply();
                }
            }
            return deviceId;
        }

        @Override
        public void setLogLevel(int level) {
            logLevel = level;
        }
    }
}
