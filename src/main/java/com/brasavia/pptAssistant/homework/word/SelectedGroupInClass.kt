/*
 * Predicate that keeps a selected group only when its classId equals clazz.id, tying group
 * selections to one class.
 */
package com.brasavia.pptAssistant.homework.word

import com.brasavia.pptAssistant.clazz.send.model.SelectableClassEntity
import com.brasavia.pptAssistant.homework.create.send.bean.SendObjectModelOld

internal class SelectedGroupInClass(
    private val clazz: SelectableClassEntity
) : (SendObjectModelOld.SendSelectGroupBean) -> Boolean {
    override fun invoke(p1: SendObjectModelOld.SendSelectGroupBean): Boolean =
        p1.classId == clazz.id
}
