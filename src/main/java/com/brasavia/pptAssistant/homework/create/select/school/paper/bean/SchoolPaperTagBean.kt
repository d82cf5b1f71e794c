/*
 * Groups the filter options for one phase: subjects, sources, grades and years. Each is kept as a
 * list that starts empty and can be changed in place.
 */
package com.brasavia.pptAssistant.homework.create.select.school.paper.bean

class SchoolPaperTagBean {
    var phase = 0
    var subList: MutableList<SubListBean> = mutableListOf()
    var sources: MutableList<SourcesBean> = mutableListOf()
    var gradeList: MutableList<GradeListBean> = mutableListOf()
    var years: MutableList<Int> = mutableListOf()


    class SubListBean {
        var subjectName: String? = null
        var subjectId: String? = null
    }

    /**
     * Unlike SubListBean, whose subjectId is a String, a source is identified by an Int id and
     * carries its own phase.
     */
    class SourcesBean {
        var name: String? = null
        var id: Int = 0
        var phase: Int = 0
    }

    class GradeListBean {
        var greadeCode: String? = null
        var greadeName: String? = null
    }
}
