/*
 * Holds one page of correction work items together with mode, id, title and end flags. lastId
 * yields the stuId of the last item, or an empty string when the list is empty. toBean copies only
 * the flags, leaving the list behind.
 */
package com.brasavia.pptAssistant.homework.check.correction.entity

class HwCorrectMarkEntity {
    var list: MutableList<HwCorrectWorkItemEntity> = ArrayList()
    var isByTopic = true
    var id = ""
    var title = ""
    var isEnd = false

    val lastId: String
        get() =
            if (list.isNotEmpty()) {
                list.last().student.stuId
            } else {
                ""
            }

    fun toBean(): HwCorrectMarkBean {
        val bean = HwCorrectMarkBean()
        bean.isByTopic = isByTopic
        bean.id = id
        bean.title = title
        bean.isEnd = isEnd
        return bean
    }

    class HwCorrectMarkBean {
        var isByTopic = true
        var id = ""
        var title = ""
        var isEnd = false
    }
}
