/*
 * Maps each student state code to its Chinese label; codes not listed get 未知.
 */
package com.brasavia.pptAssistant.homework.check.report.state.adapter

fun stateLabel(state: Int): String = when (state) {
    202 -> "迟提交"
    203 -> "未提交"
    201 -> "按时提交"
    101 -> "优秀"
    102 -> "良好"
    103 -> "合格"
    104 -> "待合格"
    401 -> "待批改"
    402 -> "已批改"
    302 -> "待订正"
    303 -> "已订正"
    else -> "未知"
}
