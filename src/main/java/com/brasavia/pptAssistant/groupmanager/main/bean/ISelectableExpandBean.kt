/*
 * An expandable list item that is selectable itself and holds selectable children.
 */
package com.brasavia.pptAssistant.groupmanager.main.bean

import com.chad.library.adapter.base.entity.AbstractExpandableItem

abstract class ISelectableExpandBean<T : ISelectable>(
    override var isSelected: Boolean = false
) : AbstractExpandableItem<T>(), ISelectable {
    /**
     * Returns false when subItems is null, but true for an empty list.
     */
    fun isChildrenAllSelected() = subItems?.all { it.isSelected } ?: false
}
