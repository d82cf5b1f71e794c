/*
 * Base for a tree node with tri-state selection and a link to its parent. Its helpers push one
 * state down to every descendant and recompute each ancestor from that ancestor's children. Set
 * the node and its descendants first, then call setAllParentSelect, because each ancestor is
 * derived from its children's current states.
 */
package com.brasavia.pptAssistant.homework.create.select.school.question.bean

import com.brasavia.pptAssistant.groupmanager.main.bean.ISelectableExpandBean

//为了实现父类指向子类bean：<T : ISelectableCatalogueBean<T>>
abstract class ISelectableCatalogueBean<T : ISelectableCatalogueBean<T>> : ISelectableExpandBean<T>() {
    /**
     * 上一级目录
     */
    open var parentEntity: T? = null

    /**
     * 书籍层级
     * @return 层级，最上层为0，依次递增
     */
    abstract override fun getLevel(): Int

    /**
     * 选中状态
     */
    var selectState = STATE_UNSELECTED

    /**
     * 子集合中部分选中
     * **/
    val isChildPartSelected: Boolean
        get() = mSubItems?.let { list ->
            list.any { it.selectState != STATE_SELECTED } && list.any { it.selectState != STATE_UNSELECTED }
        } ?: false


    /**
     * Reading reports only a full selection, so PART_SELECTED reads as false. Writing false clears
     * the state to UNSELECTED.
     */
    open override var isSelected: Boolean
        get() = selectState == STATE_SELECTED

        set(selected) {
        selectState = if (selected) {
            STATE_SELECTED
        } else {
            STATE_UNSELECTED
        }
    }

    /**
     * 展示的名字
     */
    abstract val showName: String

    companion object {
        /**
         * 选中状态
         */
        const val STATE_UNSELECTED = 0
        const val STATE_SELECTED = 1
        const val STATE_PART_SELECTED = 2

        /**
         * 给当前Entity下的所有子级目录设置选中状态
         *
         * @param entity     当前目录下的上级目录Entity
         * @param isSelected true 设置为选中，false 恢复默认无选中状态
         */
        fun setAllChildSelect(entity: ISelectableCatalogueBean<*>?, isSelected: Boolean) {
            // Recurses depth-first, so every descendant gets the same state, not only the direct
            // children.
            entity?.mSubItems?.forEach {
                it.isSelected = isSelected
                setAllChildSelect(it, isSelected)
            }
        }

        /**
         * 给当前Entity的上级目录设置选中状态
         * @param entity     当前目录Entity
         * @param isSelected true 设置为选中，false 恢复默认无选中状态
         */
        fun setAllParentSelect(entity: ISelectableCatalogueBean<*>?, isSelected: Boolean) {
            entity?.parentEntity?.let {
                //当前Entity的所有兄弟结点都选中了，他的父节点才可以设置选中，如果有一个没选中 父节点都无法选中
                it.selectState = when {
                    it.isChildrenAllSelected() -> STATE_SELECTED
                    // Partial is chosen when at least one child is not fully selected and at least
                    // one child is not unselected. Examples are children [SELECTED, UNSELECTED] or
                    // a single PART child. Null or empty children give false, which falls through
                    // to UNSELECTED.
                    it.isChildPartSelected -> STATE_PART_SELECTED//子集合中部分选中
                    else -> STATE_UNSELECTED
                }
                // Recursion continues up to the root, and each ancestor is recomputed from
                // children that were already updated.
                setAllParentSelect(it, isSelected)
            }
        }
    }
}
