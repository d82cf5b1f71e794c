/*
 * Uses the same classid test as StuClassMatch, comparing each selected student with the given
 * class item's id.
 */
package com.brasavia.pptAssistant.homework.create.send

import com.brasavia.pptAssistant.clazz.send.model.SelectableClassEntity
import com.brasavia.pptAssistant.homework.create.send.bean.SendObjectModelOld

class StuItemMatch(private val item:SelectableClassEntity):(SendObjectModelOld.SendSelectStuBean)->Boolean{
    override fun invoke(it:SendObjectModelOld.SendSelectStuBean):Boolean{
        return it.classid==item.id
    }
}
