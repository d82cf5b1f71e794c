/*
 * Predicate that keeps a selected group only when its classId equals item.id, tying group
 * selections to one class item.
 */
package com.brasavia.pptAssistant.homework.word

import com.brasavia.pptAssistant.clazz.send.model.SelectableClassEntity
import com.brasavia.pptAssistant.homework.create.send.bean.SendObjectModelOld

internal class SelectedGroupInItem(
    private val item: SelectableClassEntity
) : (SendObjectModelOld.SendSelectGroupBean) -> Boolean {
    /**
     * Kotlin == compares values here, so equal ids held in different objects still match.
     */
    override fun invoke(p1: SendObjectModelOld.SendSelectGroupBean): Boolean =
        p1.classId == item.id
}
