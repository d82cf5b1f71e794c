// Stands in for Alibaba Cloud push's MiPushRegister (plain stand-in: no vendor push channel is opened).
package com.alibaba.sdk.android.push.register;

import android.content.Context;

public class MiPushRegister {
    public static boolean register(Context context, String appId, String appKey) {
        return false;
    }
}
