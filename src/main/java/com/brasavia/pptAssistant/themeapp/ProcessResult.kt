/*
 * Carries the outcome of a data-processing step as a status code plus a message. The companion
 * factories set status 0, 1 or 2, and only status 2 counts as success.
 */
package com.brasavia.pptAssistant.themeapp

/**
 * description：数据处理结果
 */
open class ProcessResult {
    /**
     * 0未处理，1 失败,2 成功
     */
    var status: Int = 0
    var message: String = "未处理数据"

    val isSuccess: Boolean
        get() = status == 2

    val isUnprocessed: Boolean
        get() = status == 0

    companion object {
        fun ofUnprocessed(msg: String) = ProcessResult().apply {
            status = 0
            message = msg
        }

        fun fail(msg: String) = ProcessResult().apply {
            status = 1
            message = msg
        }

        fun success(msg: String) = ProcessResult().apply {
            status = 2
            message = msg
        }
    }
}
