/*
 * Holds one student's correction and submission state as a list item whose shown name depends on a
 * school setting.
 */
package com.brasavia.pptAssistant.homework.check.correction.entity

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.brasavia.pptAssistant.utils.schoolconfig.SchoolConfigHelper

/**
 * 互动开课 - 试卷批改 - 学生信息
 *
 */
class HwCorrectionStudentEntity : MultiItemEntity {
    //批改状态 0 未批改 1 已批改
    var correctState = 0
    var shwid = ""
    var id = ""
    var sort = 0
    var isRevise = 0
    var issubmit = 0
    var reviseState = 0
    var repulseNum = 0

    var realname = ""
        get() {
            // With the setting off, the stored name is hidden and replaced by position: sort 0
            // shows 学生1, sort 4 shows 学生5.
            return if (SchoolConfigHelper.isSetting012On) field else "学生${sort + 1}"
        }

    override fun getItemType(): Int = 3
}
