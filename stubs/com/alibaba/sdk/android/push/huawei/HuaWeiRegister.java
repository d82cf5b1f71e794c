// Stands in for Alibaba Cloud push's HuaWeiRegister (plain stand-in: no vendor push channel is opened).
package com.alibaba.sdk.android.push.huawei;

import android.app.Application;

public class HuaWeiRegister {
    public static boolean register(Application application) {
        return false;
    }
}
