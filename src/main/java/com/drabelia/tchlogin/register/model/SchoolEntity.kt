/*
 * Holds a school's name, id and comma-separated phase codes, derives a cached first letter used
 * for grouping, and turns the codes into phase labels.
 */
package com.drabelia.tchlogin.register.model

import app.keyboard.FirstLetterUtil

class SchoolEntity {
    var level = "" //学段，阶段level
    var name = "" //学校名称
    var id = ""

    var pinyinFirst = ""
        get() {
            // Worked out once from name and then kept, so a later name change does not refresh it
            // unless the field is reset to empty.
            if (field.isEmpty()) {
                field = FirstLetterUtil.getFirstLetter(name).toString()
            }
            return field
        }

    //获取学段名称
    fun getPhaseName(): String {
        // Each comma-separated code maps to one label, unknown codes included, so "1,2" gives
        // "小学,中学" and an empty level gives "未知".
        val levels: ArrayList<String> = arrayListOf()
        level.split(",").forEach {
            levels.add(
                when (it) {
                    "5" -> "幼儿园"
                    "1" -> "小学"
                    "2" -> "中学"
                    "3" -> "高中"
                    else -> "未知"
                }
            )
        }
        return levels.joinToString(separator = ",")
    }
}
