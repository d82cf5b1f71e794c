/*
 * Builds one classroom-interaction record and passes it to PointManager.report with the code 1.
 * The constructor is private, so records come only from the three companion functions, and each
 * call makes a fresh object. The session-derived fields login_id and class_id, and client_time,
 * are filled during construction, before any caller settings are applied. save lets the caller set
 * any fields through a receiver lambda, while saveStu and saveTea set type, category and one
 * content block.
 */
package com.drabelia.mkbase.pointreport.model

import app.res4.SessionManager2
import com.drabelia.mkbase.pointreport.PointManager

/** 课堂互动 */
class PointWork private constructor(
        cls: String,
        /** 课堂互动ID*/
        var work_id: String = "") : BasePoint(cls) {
    /** 课堂互动大类*/
    var type = ""
    var category = "" //课堂互动小类
    var handle_time: Long = 0//处理时间
    /**
     * Captured at construction, so it records the moment the factory call built the record.
     */
    var client_time = System.currentTimeMillis() //课堂互动开始时间，Unix时间戳按毫秒计算
    /** 教师课堂互动内容*/
    var teacher_content: TeacherContent? = null
    /** 学生课堂互动内容*/
    var student_content: StudentContent? = null
    // 未登录时按用户类型区分教师和学生
    var login_id: String = SessionManager2.getUserInfo().getUserId().ifEmpty {
        // Any role other than 1, such as 0 or 2, gives "stu".
        if (SessionManager2.getUserInfo().getRole() == 1) "tea" else "stu"
    }

    /**
     * Taken from the session's school id when the record is constructed.
     */
    var class_id = SessionManager2.getUserInfo().getSchoolId()

    class TeacherContent {
        var quick_result: List<Student>? = null
        var send_class: String? = null
        var join_quick_num: Int? = null
        var join_rand_num: Int? = null
        var rand_result: List<Student>? = null

    }

    /**  学生课堂互动内容*/
    data class StudentContent(
            /** 学生点赞名单*/
            var like_students: List<String>? = null,
            /** 学生课堂回答*/
            var stu_answers: List<StudentAnswer>? = null,
            /** 点赞数*/
            var like_count: Int? = null,
            /** 正确回答的用户ID*/
            var correct_userid: String? = null,
            /** 答题耗时*/
            var answer_time: Long? = null,
            /** 难度级别*/
            var level: String? = null,
            /** 课堂上学生头脑风暴或话题讨论*/
            var discuss: List<Discuss>? = null,
            /** 上交的照片数*/
            var photo_count: Int? = null,
            /** 当前资源的类型*/
            var h5restype: String? = null,
            /** 做对题的数量*/
            var right_count:Long?=null,
            /**做错题的数量*/
            var wrong_count: Long?=null)

    /** 头脑风暴或话题讨论*/
    data class Discuss(var content: String)

    /** 学生ID和名字*/
    class Student(var id: String, var name: String)

    /** 学生课堂回答*/
    data class StudentAnswer(
            /** 学生做题文本内容*/
            var content: String?,
            /** 教师批改学生后的得分率*/
            var score_rate: Float,
            /** 题目ID*/
            var quesid: String,
            var handup: Boolean,
            /** 题目类型*/
            var questype: String,
            var quesgroup: Int)


    companion object {

        /**
         * The lambda runs after construction has filled the defaults, so it may overwrite any of
         * them. With the default empty lambda, the record is reported with type and category still
         * "".
         */
        @JvmStatic
        @JvmOverloads
        fun save(cls: String, work_id: String, data: PointWork.() -> Unit = {}) {
            val pointWork = PointWork(cls, work_id)
            pointWork.data()
            PointManager.report(1, pointWork)
        }

        @JvmStatic
        @JvmOverloads
        fun saveStu(cls: String, work_id: String, type: String,
                    category: String = "normal_interact",
                    content: PointWork.StudentContent? = null
        ) {
            val pointWork = PointWork(cls, work_id)
            pointWork.student_content = content
            pointWork.type = type
            pointWork.category = category
            PointManager.report(1, pointWork)
        }

        /**
         * Mirrors saveStu but fills teacher_content, so student_content stays null.
         */
        @JvmStatic
        @JvmOverloads
        fun saveTea(cls: String, work_id: String,
                    type: String,
                    category: String = "normal_interact",
                    content: PointWork.TeacherContent? = null) {
            val pointWork = PointWork(cls, work_id)
            pointWork.teacher_content = content
            pointWork.type = type
            pointWork.category = category
            PointManager.report(1, pointWork)
        }


    }

}
