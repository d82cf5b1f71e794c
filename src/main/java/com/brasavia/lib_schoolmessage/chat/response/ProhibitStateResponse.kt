/*
 * Wraps a lateinit DataBean whose isProhibit string defaults to empty.
 */
package com.brasavia.lib_schoolmessage.chat.response

/**
 * 描述 禁言状态
 */
class ProhibitStateResponse {
    lateinit var data: DataBean

    class DataBean {
        var isProhibit: String = ""
    }
}
