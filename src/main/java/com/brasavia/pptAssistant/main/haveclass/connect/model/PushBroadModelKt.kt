package com.brasavia.pptAssistant.main.haveclass.connect.model

/**
 * 扩展校验推送广播信息是否错误
 */
fun PushBroadModel?.isErrorPushBroad(): Boolean {
    // A null receiver counts as an error, and a streamid of "-1" is rejected just like an empty
    // one.
    return this == null || ip.isEmpty() || streamid.isEmpty() || streamid == "-1"
}
