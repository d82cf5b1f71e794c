/*
 * Flags a push broadcast as unusable when it is null, has an empty ip, or has a streamid that is
 * empty or "-1"; after a false result, the contract smart-casts the receiver to non-null.
 */
package com.brasavia.pptAssistant.main.haveclass.connect.model

import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract

/**
 * 扩展校验推送广播信息是否错误
 */
@OptIn(ExperimentalContracts::class)
fun PushBroadModel?.isErrorPushBroad(): Boolean {
    contract { returns(false) implies (this@isErrorPushBroad != null) }
    return this == null || ip.isEmpty() || streamid.isEmpty() || streamid == "-1"
}
