/*
 * This predicate is true for a selected group whose classId equals the given class's id, which
 * picks out the groups of one class.
 */
package com.brasavia.pptAssistant.homework.create.send

import com.brasavia.pptAssistant.clazz.send.model.SelectableClassEntity
import com.brasavia.pptAssistant.homework.create.send.bean.SendObjectModelOld

class GroupClassMatch(private val clazz:SelectableClassEntity):(SendObjectModelOld.SendSelectGroupBean)->Boolean{
    override fun invoke(it:SendObjectModelOld.SendSelectGroupBean):Boolean{
        return it.classId==clazz.id
    }

}
