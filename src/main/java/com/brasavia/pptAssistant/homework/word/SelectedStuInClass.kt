/*
 * Predicate that keeps a selected student only when its classid equals clazz.id, tying student
 * selections to one class.
 */
package com.brasavia.pptAssistant.homework.word

import com.brasavia.pptAssistant.clazz.send.model.SelectableClassEntity
import com.brasavia.pptAssistant.homework.create.send.bean.SendObjectModelOld

internal class SelectedStuInClass(
    private val clazz: SelectableClassEntity
) : (SendObjectModelOld.SendSelectStuBean) -> Boolean {
    /**
     * Kotlin == compares values here, so equal ids held in different objects still match.
     */
    override fun invoke(p1: SendObjectModelOld.SendSelectStuBean): Boolean =
        p1.classid == clazz.id
}
