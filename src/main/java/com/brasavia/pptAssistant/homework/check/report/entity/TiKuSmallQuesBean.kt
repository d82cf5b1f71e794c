/*
 * Describes one small question of a bank item; its answer may hold any type, and its tag JSON
 * carries only its own tags, or "{}" when isSchool is set.
 */
package com.brasavia.pptAssistant.homework.check.report.entity

import android.text.TextUtils
import androidx.annotation.Keep
import com.drabelia.mkbase.utils.GsonUtil

/**
 * 小题
 */
@Keep
class TiKuSmallQuesBean {
    var q_html = ""//题干
    var desc = ""// 题干文字
        get() {
            if (TextUtils.isEmpty(field)) {
                field = "无"
            }
            return field
        }

    var desc_html = ""// 解析
    private var qs: MutableList<TiKuSmallQuesBean> = ArrayList()// 小题
    var opts: MutableList<String> = ArrayList() // 选项
    var opts_htmls: MutableList<String> = ArrayList()
    var tag_ids: MutableList<TikuTagBean> = ArrayList() // 标签
    var quality: MutableList<TikuQualityBean> = ArrayList() // 题目属性

    var type = 0
    var ans: Any? = null // 正确答案
    var isSchool = false
    var score = 0
    var listen_url = ""// 语音
    //答案解析信息
    var exp = ""
    var quesNo = ""  //题号
    var subject = ""

    val ansList: List<String>?
        get() {
            val ans = this.ans
            // Yields the answer as a string list only when ans is a List; any other value,
            // including null, gives null, and element types are not checked.
            @Suppress("UNCHECKED_CAST")
            return if (ans is List<*>) ans as List<String> else null
        }

    val tikuQuesTagIds: String
        get() {
            if (isSchool) return "{}"
            val tikuQuesTagIdsModel = TikuQuesTagIdsModel()
            tikuQuesTagIdsModel.addTags(tag_ids)
            return GsonUtil.toJson(tikuQuesTagIdsModel)
        }
}
