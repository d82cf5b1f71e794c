/*
 * A predicate that is true when the selected group's groupId equals the id of some group in the
 * invalid list. Each call scans that list in order, and an empty list matches nothing.
 */
package com.brasavia.pptAssistant.homework.create.send

import com.brasavia.pptAssistant.groupmanager.main.bean.ClassGroupInfoBean
import com.brasavia.pptAssistant.homework.create.send.bean.SendObjectModelOld.SendSelectGroupBean

private class InvalidGroupMatcher(private val invalidGroups: List<ClassGroupInfoBean>) :
    (SendSelectGroupBean) -> Boolean {
    override fun invoke(group: SendSelectGroupBean): Boolean {
        return invalidGroups.find { invalidGroup -> invalidGroup.id == group.groupId } != null
    }
}
