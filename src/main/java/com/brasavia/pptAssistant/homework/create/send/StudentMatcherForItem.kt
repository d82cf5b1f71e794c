/*
 * A predicate that matches a selected student to one class entity by comparing the student's
 * classid with the entity's id. Students of other classes yield false.
 */
package com.brasavia.pptAssistant.homework.create.send

import com.brasavia.pptAssistant.clazz.send.model.SelectableClassEntity
import com.brasavia.pptAssistant.homework.create.send.bean.SendObjectModelOld.SendSelectStuBean

private class StudentMatcherForItem(private val item: SelectableClassEntity) :
    (SendSelectStuBean) -> Boolean {
    override fun invoke(it: SendSelectStuBean) = it.classid == item.id
}
