/*
 * Models a teacher-list response as data holding rows of teachers. Each teacher row carries a list
 * of substitute entries, and each entry names a grade, class and subject. data is lateinit, so
 * reading it before it is assigned throws UninitializedPropertyAccessException.
 */
package com.brasavia.pptAssistant.resource.model

/**
 * 带课教师列表
 */
class TeacherListResponse {
    lateinit var data: DataBean

    class DataBean {
        /**
         * Starts as an empty mutable list rather than null.
         */
        var rows: MutableList<RowsBean> = ArrayList()

        class RowsBean(
            var id: String = "",
            // 班级教师头像
            var avatar: String = "",
            // 学段
            var phase: String = "",
            // 班级教师名称
            var userName: String = "",
            // 当前班级教师所代课的科目ID
            var subjectId: String = "",
            // 当前班级教师所代课的科目名称
            var subjectName: String = "",
            var realName: String = "",
            var rowNum: Int = 0,
            // 代课教师所代课的科目信息
            var substituteList: List<ListBean> = ArrayList()
        ) {

            // Each entry ties one class and grade to the subject the teacher teaches there.
            class ListBean {
                var gradeName: String = ""
                var classId: String = ""
                var year: String = ""
                var systemCode: String = ""
                var className: String = ""
                var userId: String = ""
                // 集合内教师所代科目ID
                var subjectId: String = ""
                // 集合内教师所代科目名称
                var subjectName: String = ""
            }
        }
    }
}
