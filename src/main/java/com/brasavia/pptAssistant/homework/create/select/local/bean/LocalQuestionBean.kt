/*
 * A node in a selectable catalogue tree. Its level is computed from its chain of parents, and its
 * display name switches between title and name depending on isSpecial.
 */
package com.brasavia.pptAssistant.homework.create.select.local.bean

import com.brasavia.pptAssistant.homework.create.select.school.question.bean.ISelectableCatalogueBean

class LocalQuestionBean : ISelectableCatalogueBean<LocalQuestionBean>() {
    var code: String = ""
    var depth: Int = 0
    var endPageCode: String = ""
    var expand: Boolean = false

    var id: String = ""
    var sort: Int = 0
    var startPageCode: String = ""
    var title: String = ""


    var children: List<LocalQuestionBean> = emptyList()
    var name: String = ""
    var parentCode: String = ""
    var path: String = ""
    var quesCount: String = ""
    var pcode: String = ""
    var pid: String = ""
    var isAdd: Boolean = false
    var isOpen: Int = 1
    var isSpecial = false

    /**
     * Recurses up the parent chain, so a root gives 0, its child 1 and a grandchild 2.
     */
    override fun getLevel(): Int {
        return if (parentEntity != null) {
            parentEntity!!.level + 1
        } else {
            0
        }
    }

    override val showName: String get() {
        return titles
    }

    /**
     * Special nodes show title, while all other nodes show name.
     */
    val titles: String
        get() = if (isSpecial) title else name
}
