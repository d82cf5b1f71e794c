/*
 * Plain data holder for a teacher's book entry: school, teacher, subject, name and sort order,
 * plus per-class counters and an enable flag for each class.
 */
package com.brasavia.pptAssistant.paperpen.model

class TeacherBookListBean {
    var id: Int = 0
    var sort: Int = 0
    var schoolId: String = ""
    var teacherId: String = ""
    var subjectId: String = ""
    var bookName: String = ""
    var classList: List<ClassList> = ArrayList()
    var createTime: String = ""

    class ClassList {
        var completeNumber: Int = 0
        var isEnable: Int = 0
        var number: Int = 0
        var className: String = ""
        var classId: String = ""
    }
}
