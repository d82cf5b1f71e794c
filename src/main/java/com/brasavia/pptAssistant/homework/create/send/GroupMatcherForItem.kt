/*
 * A predicate that matches a selected group to one class entity by comparing the group's classId
 * with the entity's id. An unrelated group yields false.
 */
package com.brasavia.pptAssistant.homework.create.send

import com.brasavia.pptAssistant.clazz.send.model.SelectableClassEntity
import com.brasavia.pptAssistant.homework.create.send.bean.SendObjectModelOld.SendSelectGroupBean

private class GroupMatcherForItem(private val item: SelectableClassEntity) :
    (SendSelectGroupBean) -> Boolean {
    override fun invoke(it: SendSelectGroupBean) = it.classId == item.id
}
