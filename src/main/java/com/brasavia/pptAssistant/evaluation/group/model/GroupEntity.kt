/*
 * Holds a group's students, title, sort and related fields. By default it has an empty mutable
 * list, the title "未分组" and sort -1, and it labels its popup entry with the title.
 */
package com.brasavia.pptAssistant.evaluation.group.model

import app.popup.model.NestedPopBean
import app.popup.model.PopBeanProvider

/**
 * 类的介绍:分组实体类
 */
class GroupEntity( var students: MutableList<StudentEntity> = ArrayList(),var title: String = "未分组", var sort: Int = -1, var img: String = "",var pinyin_first: String = "",var id: String = "")
    : PopBeanProvider{
    /**
     * Any negative sort, including the default -1, makes a group not normal.
     */
    val isNormal: Boolean
        get() = sort >= 0

    override fun createPopBean(): NestedPopBean {
        return NestedPopBean(title)
    }
}
