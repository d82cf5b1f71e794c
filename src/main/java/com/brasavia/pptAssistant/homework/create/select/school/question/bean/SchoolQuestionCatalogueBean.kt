/*
 * Concrete catalogue node for school questions. Its level is counted through parent links, and its
 * display name is its name.
 */
package com.brasavia.pptAssistant.homework.create.select.school.question.bean

class SchoolQuestionCatalogueBean(
        var code: String,
        var depth: Int,
        var name: String,
        var parentCode: String,
        var path: String,
        var sort: Int,
        var state: Int = 1,
        /**子项目**/
        var children: ArrayList<SchoolQuestionCatalogueBean> = ArrayList()
) : ISelectableCatalogueBean<SchoolQuestionCatalogueBean>() {
    /**
     * Counts parentEntity links: a root is 0 and its grandchild is 2.
     */
    override fun getLevel(): Int = parentEntity?.let { it.level + 1 } ?: 0

    override val showName: String
        get() = name

    companion object {
        /**
         * 获取当前选中的Children 结果放入集合传出
         */
        fun getSelectedCodes(
                entity: SchoolQuestionCatalogueBean?,
                result: MutableList<SchoolQuestionCatalogueBean>
        ) {
            // Collects the topmost selected nodes. A selected node is added without visiting its
            // subtree, and a null entity adds nothing.
            if (entity?.isSelected == true) {
                result.add(entity)
            } else {
                entity?.mSubItems?.forEach {
                    getSelectedCodes(it, result)
                }
            }
        }
    }
}
