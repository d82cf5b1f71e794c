/*
 * This predicate is true when the group's groupId equals the id of any entry in invalidGroups, so
 * an empty list matches no group.
 */
package com.brasavia.pptAssistant.homework.create.send

import com.brasavia.pptAssistant.groupmanager.main.bean.ClassGroupInfoBean
import com.brasavia.pptAssistant.homework.create.send.bean.SendObjectModelOld

class InvalidGroupFilter(private val invalidGroups:List<ClassGroupInfoBean>):(SendObjectModelOld.SendSelectGroupBean)->Boolean{
    override fun invoke(group:SendObjectModelOld.SendSelectGroupBean):Boolean{
        // Each call scans the list linearly and stops at the first entry with a matching id.
        val targetGroup=invalidGroups.find { it.id==group.groupId }
        return targetGroup!=null
    }

}
