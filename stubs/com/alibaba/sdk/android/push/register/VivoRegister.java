// Stands in for Alibaba Cloud push's VivoRegister (plain stand-in: no vendor push channel is opened).
package com.alibaba.sdk.android.push.register;

import android.content.Context;

public class VivoRegister {
    public static boolean register(Context context) {
        return false;
    }
}
