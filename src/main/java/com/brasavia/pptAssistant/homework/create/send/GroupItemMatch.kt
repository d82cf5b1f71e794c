/*
 * This predicate matches a selected group to the given class item by comparing classId with the
 * item's id, the same test as GroupClassMatch.
 */
package com.brasavia.pptAssistant.homework.create.send

import com.brasavia.pptAssistant.clazz.send.model.SelectableClassEntity
import com.brasavia.pptAssistant.homework.create.send.bean.SendObjectModelOld

class GroupItemMatch(private val item:SelectableClassEntity):(SendObjectModelOld.SendSelectGroupBean)->Boolean{
    override fun invoke(it:SendObjectModelOld.SendSelectGroupBean):Boolean{
        return it.classId==item.id
    }

}
