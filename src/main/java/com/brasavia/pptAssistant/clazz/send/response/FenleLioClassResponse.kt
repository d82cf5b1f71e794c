/*
 * Turns the two class lists held by a response into grouped picker data. Each non-empty list
 * becomes one header entity, with administrative classes first and layered classes second. The
 * mapping methods set isSelected on the same class objects stored in the lists, so a later call
 * overwrites the flags left by an earlier one.
 */
package com.brasavia.pptAssistant.clazz.send.response

import com.brasavia.pptAssistant.clazz.send.model.SelectableClassEntity
import com.brasavia.pptAssistant.clazz.send.model.SelectableClassTypeEntity

class FenleLioClassResponse {
    private val xzList: List<SelectableClassEntity> = listOf() //行政班
    private val fcList: List<SelectableClassEntity> = listOf() //分层班

    //映射为一个可选择类型的二级列表
    fun mapToSelectableList(
        selectedIds: List<String> = mutableListOf(),
        hasGenerate: Boolean = true
    ): List<SelectableClassTypeEntity> {
        val rsList = mutableListOf<SelectableClassTypeEntity>()
        //行政班
        var list = xzList.filter {
            // With hasGenerate true, classes whose studentCount is zero or negative are dropped;
            // with false, every class is kept. Example: class a with 30 students and class b with
            // 0 give [a] or [a, b].
            if (it.studentCount <= 0 && hasGenerate) {
                return@filter false
            }
            return@filter true
        }
        list.forEach {
            // A class is checked only if its id appears in selectedIds, so with the default empty
            // list every kept class is cleared.
            it.isSelected = selectedIds.contains(it.id)
        }
        if (list.isNotEmpty()) {
            rsList.add(SelectableClassTypeEntity("行政班", list).apply {
                isSelected = isChildrenAllSelected()
            })
        }
        //分层班
        list = fcList.filter {
            if (it.studentCount <= 0 && hasGenerate) {
                return@filter false
            }
            return@filter true
        }
        list.forEach {
            it.isSelected = selectedIds.contains(it.id)
        }
        if (list.isNotEmpty()) {
            rsList.add(SelectableClassTypeEntity("分层班", list).apply {
                isSelected = isChildrenAllSelected()
            })
        }
        return rsList
    }
    fun mapToSelectableXZList(
        hasGenerate: Boolean = true
    ): List<SelectableClassTypeEntity> {
        val rsList = mutableListOf<SelectableClassTypeEntity>()
        //行政班
        val list = xzList.filter {
            if (it.studentCount <= 0 && hasGenerate) {
                return@filter false
            }
            return@filter true
        }
        // Unlike mapToSelectableList, this leaves each class's isSelected as it was, so the header
        // reflects flags set by earlier calls.
        if (list.isNotEmpty()) {
            rsList.add(SelectableClassTypeEntity("行政班", list).apply {
                isSelected = isChildrenAllSelected()
            })
        }
        return rsList
    }

    fun mapToXZList(): List<SelectableClassTypeEntity> {
        val rsList = mutableListOf<SelectableClassTypeEntity>()
        //行政班
        val list = xzList
        if (list.isNotEmpty()) {
            rsList.add(SelectableClassTypeEntity("行政班", list).apply {
                isSelected = isChildrenAllSelected()
            })
        }
        return rsList
    }
}
