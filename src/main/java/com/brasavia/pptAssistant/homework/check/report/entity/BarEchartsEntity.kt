/*
 * Holds one bar chart entry: name, value, maximum score and glass-chart total, all kept as
 * strings.
 */
package com.brasavia.pptAssistant.homework.check.report.entity

class BarEchartsEntity {
    var name = ""

    //无用
    var value = ""

    //最大分数
    var max = ""

    //玻璃图，总分
    var glassAvg = ""
}
