// Stands in for Alibaba Cloud push's CloudPushService (plain stand-in: no push channel is opened).
package com.alibaba.sdk.android.push;

import android.content.Context;

public interface CloudPushService {
    int LOG_ERROR = 0;
    int LOG_INFO = 1;
    int LOG_DEBUG = 2;

    void register(Context context, CommonCallback callback);

    String getDeviceId();

    void setLogLevel(int level);
}
