package com.drabelia.mkbase.ext

import java.util.Locale

/**
 * 将传入的浮点数值格式化为百分比字符串。
 *
 * @param digits 格式化后保留的小数位数。
 * @return 格式化后的百分比字符串。
 */
fun Float.formatPercent(digits: Int = 1): String {
    // 0.1234f becomes 12.3 and then "12.3%". digits 0 still yields a Float, so 0.5f prints
    // "50.0%".
    return "${(this * 100).roundFloat(digits)}%"
}

/**
 * 将传入的字符串数值格式化为百分比字符串。
 *
 * @param digits 格式化后保留的小数位数。
 * @return 格式化后的百分比字符串。
 */
fun String.formatPercent(digits: Int = 1): String {
    // Unparseable text counts as 0, giving "0.0%".
    return (this.toFloatOrNull() ?: 0f).formatPercent(digits)
}

/**
 * 将传入的浮点数值四舍五入到指定的小数位数。
 *
 * @param digits 保留的小数位数。
 * @return 四舍五入后的浮点数值。
 */
fun Float.roundFloat(digits: Int = 1): Float {
    val formatString = "%.${digits}f"
    // Locale.CHINA fixes '.' as the decimal point, so toFloat parses the text on any device
    // locale.
    return String.format(Locale.CHINA, formatString, this).toFloat()
}

/**
 * 将传入的字符串数值四舍五入到指定的小数位数。
 *
 * @param digits 保留的小数位数。
 * @return 四舍五入后的浮点数值。
 */
fun String.roundFloat(digits: Int = 1): Float {
    return (this.toFloatOrNull() ?: 0f).roundFloat(digits)
}

fun Float.toRateText(): String = formatPercent()
fun String.toPercentText(): String = formatPercent()
fun String.formatRatePercent(): String = formatPercent()
fun Float.roundNumber(): Float = roundFloat()
