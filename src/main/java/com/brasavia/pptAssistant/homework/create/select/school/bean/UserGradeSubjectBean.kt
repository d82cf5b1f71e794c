/*
 * Groups the grade, subject and group lists for one user, each starting empty rather than null.
 */
package com.brasavia.pptAssistant.homework.create.select.school.bean

class UserGradeSubjectBean {
    var gradeList: List<Grade> = arrayListOf()
    var subjectList: List<Subject> = arrayListOf()
    var groupList: List<Group> = arrayListOf()

    /**
     * Grade, Subject and Group each carry a phase string, and Group also carries a subjectId, so
     * these values can link entries across the three lists.
     */
    class Grade {
        var gradeId: String = ""
        var gradeName: String = ""
        var phase: String = ""
    }

    class Subject {
        var subjectId: String = ""
        var subjectName: String = ""
        var phase: String = ""
    }

    class Group {
        var id: String = ""
        var title: String = ""
        var type: Int = 0
        var teachType: Int = 0
        var roleType: Int = 0
        var schoolId: String = ""
        var schoolName: String = ""
        var parentId: String = ""
        var phase: String = ""
        var subjectId: String = ""
    }
}
