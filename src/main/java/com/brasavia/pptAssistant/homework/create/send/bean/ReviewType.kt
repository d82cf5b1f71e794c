/*
 * Defines the three marking methods, each with a numeric code, a display name and a tip. The
 * companion maps a stored code back to the enum, its name or its tip. An unknown code falls back
 * to online homework.
 */
package com.brasavia.pptAssistant.homework.create.send.bean

import com.drabelia.mkbase.ext.getDimens
import com.drabelia.mkbase.utils.SpanUtils
import resources.R

enum class ReviewType(val value: Int, val showName: String, val tip: String) {
    REVIEW_TYPE_HAND(1, "手阅作业", "纸质作业批改，扫描采集批改数据，生成在线报告"),
    REVIEW_TYPE_NETWORK(2, "网阅作业", "纸质作业未批改，采集线上批改，生成在线报告"),
    REVIEW_TYPE_ONLINE_HOMEWORK(3, "在线作业", "在线布置、提交、批改、生成报告");

    /**
     * Builds a two-line label: the name, then the tip in parentheses, with the font size taken
     * from sp_12.
     */
    val spannableString: CharSequence
        get() = SpanUtils()
            .append(showName)
            .append("\n")
            .append("($tip)")
            .setFontSize(getDimens(R.dimen.sp_12).toInt(), false)
            .create()

    companion object {
        // Overloads valueOf by code. For example, 5 matches no code and returns
        // REVIEW_TYPE_ONLINE_HOMEWORK.
        fun valueOf(i: Int) = values().firstOrNull { it.value == i } ?: REVIEW_TYPE_ONLINE_HOMEWORK

        fun valueOfShowName(i: Int) = values().firstOrNull { it.value == i }?.showName ?: REVIEW_TYPE_ONLINE_HOMEWORK.showName

        fun valueOfTip(i: Int) = values().firstOrNull { it.value == i }?.tip ?: REVIEW_TYPE_ONLINE_HOMEWORK.tip
    }
}
