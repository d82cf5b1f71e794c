/*
 * This predicate is true for a selected student whose classid equals the given class's id, which
 * picks out the students of one class.
 */
package com.brasavia.pptAssistant.homework.create.send

import com.brasavia.pptAssistant.clazz.send.model.SelectableClassEntity
import com.brasavia.pptAssistant.homework.create.send.bean.SendObjectModelOld

class StuClassMatch(private val clazz:SelectableClassEntity):(SendObjectModelOld.SendSelectStuBean)->Boolean{
    override fun invoke(it:SendObjectModelOld.SendSelectStuBean):Boolean{
        return it.classid==clazz.id
    }

}
