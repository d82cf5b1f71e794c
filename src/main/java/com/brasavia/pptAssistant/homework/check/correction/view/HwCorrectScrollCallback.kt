/*
 * Asks the host to scroll to a student index or to refresh.
 */
package com.brasavia.pptAssistant.homework.check.correction.view

interface HwCorrectScrollCallback {
    /**
     * 滚动到指定学生
     */
    fun onScrollTo(stuIndex: Int)

    /**
     * 刷新 页面
     */
    fun onRefresh()
}
