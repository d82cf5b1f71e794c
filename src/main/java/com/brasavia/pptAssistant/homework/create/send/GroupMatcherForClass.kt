/*
 * A predicate that accepts a selected group only when its classId equals the id of the given class
 * entity, so groups can be filtered per class.
 */
package com.brasavia.pptAssistant.homework.create.send

import com.brasavia.pptAssistant.clazz.send.model.SelectableClassEntity
import com.brasavia.pptAssistant.homework.create.send.bean.SendObjectModelOld.SendSelectGroupBean

private class GroupMatcherForClass(private val clazz: SelectableClassEntity) :
    (SendSelectGroupBean) -> Boolean {
    override fun invoke(it: SendSelectGroupBean) = it.classId == clazz.id
}
