// Stands in for Alibaba Cloud push's OppoRegister (plain stand-in: no vendor push channel is opened).
package com.alibaba.sdk.android.push.register;

import android.content.Context;

public class OppoRegister {
    public static boolean register(Context context, String appKey, String appSecret) {
        return false;
    }
}
