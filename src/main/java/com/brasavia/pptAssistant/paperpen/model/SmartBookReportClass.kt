/*
 * Holds two lists of report classes and wraps them for a selectable two-level list. mapToXZList
 * builds level-0 group rows from xzList. Each group holds ReportClass children whose item type is
 * 1, and the group's own selection is taken from its children.
 */
package com.brasavia.pptAssistant.paperpen.model

import com.brasavia.pptAssistant.groupmanager.main.bean.ISelectableExpandMultiBean
import com.brasavia.pptAssistant.groupmanager.main.bean.ISelectableMulti

class SmartBookReportClass {
    var fcList: List<ReportClass> = emptyList()
    var xzList: List<ReportClass> = emptyList()

    /**
     * Returns an empty list when xzList is empty. Otherwise it returns one group labelled 行政班,
     * whose isSelected is set from isChildrenAllSelected().
     */
    fun mapToXZList(all: Boolean = true): List<SelectableType> {
        val list: MutableList<SelectableType> = ArrayList()
        if (!xzList.isNullOrEmpty()) {
            SelectableType("行政班", xzList)
                .apply {
                    isSelected = isChildrenAllSelected()
                }
                .let {
                    list.add(it)
                }
        }
        return list
    }

    class SelectableType : ISelectableExpandMultiBean<ReportClass> {
        var classType: String

        constructor(classType: String) {
            this.classType = classType
        }

        /**
         * Delegates to the one-argument constructor, then attaches the children through
         * setSubItems.
         */
        constructor(classType: String, subItems: List<ReportClass>) : this(classType) {
            this.classType = classType
            setSubItems(subItems)
        }

        override fun getItemType(): Int {
            return 0
        }

        override fun getLevel(): Int {
            return 0
        }
    }

    class ReportClass : ISelectableMulti {
        var homeworkId = ""
        var id = ""
        var fullClassName = ""

        override var isSelected = false
        override fun getItemType(): Int {
            return 1
        }
    }
}
