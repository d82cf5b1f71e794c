/*
 * Describes a node of a selectable catalogue tree. It is displayed by its title and carries nested
 * children.
 */
package com.brasavia.pptAssistant.paperpen.model

import com.brasavia.pptAssistant.homework.create.select.school.question.bean.ISelectableCatalogueBean

class TeachAssistantListBean(
    var id: String = "",
    var title: String = "",
    var pid: String = "",
    var code: String = "",
    var quesCount: String = "",
    var startPageCode: String = "",
    var endPageCode: String = "",
    var expand: Boolean = false,
    var sort: Int = 0,
    var pcode: String = "",
    var children: List<TeachAssistantListBean> = emptyList()
) : ISelectableCatalogueBean<TeachAssistantListBean>() {
    override val showName: String
        get() = title

    /**
     * Depth is counted through parentEntity, so a root returns 0, its child 1 and a grandchild 2.
     */
    override fun getLevel(): Int {
        return parentEntity?.let {
            it.level + 1
        } ?: 0
    }

    companion object {
        /**
         * Collects selected nodes depth-first into result. A selected node is added without
         * visiting its mSubItems, so a selected parent yields only the parent, and a null bean
         * adds nothing.
         */
        fun getSelectedCodes(
            bean: TeachAssistantListBean?,
            result: MutableList<TeachAssistantListBean>
        ) {
            if (bean?.isSelected == true) {
                result.add(bean)
                return
            }
            bean?.mSubItems?.let {
                it.forEach { child ->
                    getSelectedCodes(child, result)
                }
            }
        }
    }
}
