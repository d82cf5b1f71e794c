/*
 * Records per cloud version how often the tip was closed, whether it was tapped, and when it was
 * last shown.
 */
package com.brasavia.pptAssistant.main.tipdialog

import androidx.annotation.Keep

@Keep
class TipDialogModel {
    //关闭次数
    var closeTime: Int = 0

    //是否点击过
    var isOpened: Boolean = false

    //上次显示时间
    var lastShowTime: Long = 0
}
