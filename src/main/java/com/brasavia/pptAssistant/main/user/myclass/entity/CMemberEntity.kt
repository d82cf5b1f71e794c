/*
 * Wraps a teacher or a student into one list row. Display fields are copied once at construction,
 * and student values take priority over teacher ones.
 */
package com.brasavia.pptAssistant.main.user.myclass.entity

import com.chad.library.adapter.base.entity.MultiItemEntity

class CMemberEntity(teacher: CTeacherEntity? = null, student: CStudentEntity? = null) : MultiItemEntity {

    init {
        // At least one side is required. Passing both keeps both, so isTeacher and isStudent are
        // both true.
        if (teacher == null && student == null) throw IllegalArgumentException("学生或老师必须有一个不为空")
    }

    val teacher: CTeacherEntity? = teacher
    val student: CStudentEntity? = student

    val user_name = student?.user_name ?: teacher?.user_name ?: ""

    val realname: String = student?.realname ?: teacher?.realname ?: ""

    val pinyin: String = student?.pinyin ?: teacher?.pinyin ?: "#"

    val avatar: String = student?.avatar ?: teacher?.avatar ?: ""

    val isStudent
        get() = student != null

    val isTeacher
        get() = teacher != null

    val teaSubName = teacher?.subject_name ?: ""

    val topic: String = if (isTeacher) "教师" else "学生"

    /**
     * Unlike the other fields, the id prefers the teacher's userid over the student's id.
     */
    val userid = teacher?.userid ?: student?.id ?: ""

    override fun getItemType(): Int {
        return 0
    }
}
