/*
 * Predicate over selected groups that is true when the group's groupId matches the id of any entry
 * in invalidGroups.
 */
package com.brasavia.pptAssistant.homework.word

import com.brasavia.pptAssistant.groupmanager.main.bean.ClassGroupInfoBean
import com.brasavia.pptAssistant.homework.create.send.bean.SendObjectModelOld

internal class GroupInInvalidGroups(
    private val invalidGroups: List<ClassGroupInfoBean>
) : (SendObjectModelOld.SendSelectGroupBean) -> Boolean {
    override fun invoke(p1: SendObjectModelOld.SendSelectGroupBean): Boolean =
        invalidGroups.any { it.id == p1.groupId }
}
