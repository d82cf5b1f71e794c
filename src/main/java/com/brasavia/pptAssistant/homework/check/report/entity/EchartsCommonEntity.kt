/*
 * Holds one chart point with an integer value and maximum, plus a flag asking for percentage
 * formatting.
 */
package com.brasavia.pptAssistant.homework.check.report.entity

class EchartsCommonEntity {
    //折线部分
    var name = ""
    var value = 0
    var max = 0

    /**
     * 部分图表是否需要百分比,需要转换
     */
    var isFormatter = false

}
