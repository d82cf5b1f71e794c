/*
 * Models the answer statistics behind a homework report as a three-level tree: each question holds
 * its small questions in slist, and each small question holds its sub-questions in subList. All
 * three levels carry excellent and wrong counts, a correctness percentage rounded when read, and
 * excellentList and wrongList of students, each student with image or audio resources attached.
 * Choice questions also fill answerList with one tally per option, naming the students who picked
 * it. Small and sub-questions fall back to parsing their answer JSON into FullAnswerBean when no
 * parsed value is stored.
 */
package com.brasavia.pptAssistant.homework.check.report.entity

import com.drabelia.mkbase.ext.roundFloat
import com.drabelia.mkbase.utils.GsonUtil
import java.util.Locale

class HomeWorkAnswerStatisticsEntity {
    /**
     * 字母选择题，判断题，填空题
     */
    fun isObjQues(): Boolean =
        when (typeid.toInt()) {
            8, 1, 2 -> true
            else -> false
        }

    var excellentCount = 0          // 优秀人数
    var wrongCount = 0              // 错题人数
    var typeid = ""                 // 答题类型:1=填空题, 2=判断题, 3=主观题, 6=作文题, 8=选择题
    var count = 0                   // 当前题目的总人数  count=excellentCount+wrongCount
    var isHaveCorrect = 0           //是否有订正作品,0=没有订正作品, 1=有订正作品
    var percent: Float = 0f         // 正确率（含小题）
        get() = field.roundFloat()
    var title = ""                     // 题目名称：例：1、2、3 题目名称
    var optionType = 0              // 答案类型：1-全部答对；2-正确作答；3-位置错0位置对； 4-部分答对； 5-全错便或未答; 6-未响应
    var bigId = ""                  // 答题ids
    var questionId = ""             // 当前题在字母选择题中的索引,滑动TableView时改变
    var isCorrect = 0   //是否订正
    var commonMicroCourse = ""      // 是否有文档   "", 或 "有访问权限的文档id"
    var isPhoto = 0   //是否是拍照题，1=是，0=不是
    /**
     * Second level of the tree; each SlistBean may in turn hold its own subList entries.
     */
    var slist: MutableList<SlistBean> = mutableListOf()  //儿子节点
    var excellentList: MutableList<StudentResourceEntity> = mutableListOf()
    var wrongList: MutableList<StudentResourceEntity> = mutableListOf()
    var answerList: MutableList<AnswerListBean> = mutableListOf()    // 有值则是字母选择题，否则是图片和音频
    var bigQueSort = ""                 // 大题顺序
    var percentType = 0
    var correctMethod = 0
    var mergeName = ""              //融合批改浇灌名字

    class SlistBean {
        var excellentCount = 0              // 优秀人数
        var wrongCount = 0                  // 错题人数
        var maxLevel = 0
        var count = 0             // 当前题目的总人数
        var isHaveCorrect = 0 //是否有订正作品, 0=无订正作品, 1=有订正作品
        var typeid = ""                    // 题类型,  1=填空题, 2=判断题, 3=主观题, 6=作文题, 8=选择题
        var percent: Float = 0.0f            // 正确率（含小题）
            get() = String.format(Locale.CHINA, "%.1f", field).toFloat()
        var title = ""                     // 题目内容
        var smallId = ""                    // 当前小题的id
        var optionType = 0               // 答案类型：1-全部答对；2-正确作答；3-位置错0位置对； 4-部分答对； 5-全错便或未答; 6-未响应
        var sort = 0                        // 当前小题的序号
        var answer = ""                    // 正确答案
        var commonMicroCourse = ""            // 是否有文档   "", 或 "有访问权限的文档id"
        var questionId = ""                // 当前小题的id（根据sort规则生成）
        var excellentList: MutableList<StudentResourceEntity> = mutableListOf()      //学生
        var wrongList: MutableList<StudentResourceEntity> = mutableListOf()
        var answerList: MutableList<AnswerListBean> = mutableListOf()                // 有值则是字母选择题，否则是图片和音频
        var subList: MutableList<SubListBean> = mutableListOf()
        var sortName = ""
        var topicName = ""
        var percentType = 0
        var correctMethod = 0
        // 未下发时从正确答案 json 中解析
        var fullAnswer: FullAnswerBean? = null
            get() = field ?: GsonUtil.fromJson(answer, FullAnswerBean::class.java)
            private set
        var bigId = "" //答题ID

        /**
         * 字母选择题，判断题，填空题
         */
        fun isObjQues(): Boolean =
            when (typeid.toInt()) {
                8, 1, 2 -> true
                else -> false
            }

    }

    class AnswerListBean {
        var stuCount = 0                    // answerList,问题初始化的时候选项随机的,需要强制排序,本次选项对应学生的人数
        var result = ""                    // answerList,问题初始化的时候选项随机的,需要强制排序，字母选择题，答案的选项,  例如： A  或者 B或者C或者 D
        var stuId = ""                  // "", 或多个学生id，以逗号分隔
        var stuName = ""               // "", 或多个学生姓名，以逗号分隔
        var stuScore = ""          // "", 或多个分数，以逗号分隔,和stu_name一一对应
    }

    /**
     * Third level of the tree, reached through SlistBean.subList, with the same counting and
     * percentage rules as its parent.
     */
    class SubListBean {

        var excellentCount = 0              // 优秀人数
        // 未下发时从正确答案 json 中解析
        var fullAnswer: FullAnswerBean? = null
            get() = field ?: GsonUtil.fromJson(answer, FullAnswerBean::class.java)
            private set
        var wrongCount = 0                  // 错题人数
        var maxLevel = 0
        var count = 0             // 当前题目的总人数
        var questionId = ""                 // 当前小题的id
        var isHaveCorrect = 0 //是否有订正作品
        var typeid = ""                    // 题类型
        var percent: Float = 0.0f            // 正确率（含小题）
            get() = String.format(Locale.CHINA, "%.1f", field).toFloat()
        var title = ""                     // 题目内容
        var smallId = ""                    // 当前小题的id
        var optionType = 0               // 答案类型：1-全部答对；2-正确作答；3-位置错0位置对； 4-部分答对； 5-全错便或未答;  6-未响应
        var sort = 0                        // 当前小题的序号
        var answer = ""                    // 正确答案
        var commonMicroCourse = ""                    // 是否有文档
        var smallSubId = ""                 // 子小题id
        var excellentList: MutableList<StudentResourceEntity> = mutableListOf()
        var wrongList: MutableList<StudentResourceEntity> = mutableListOf()
        var answerList: MutableList<AnswerListBean> = mutableListOf()
        var bigId = ""
        var percentType = 0
        var correctMethod = 0
        /**
         * Copied from sort once, when the object is built, so it starts at 0 and does not follow
         * later changes to sort.
         */
        var smallSort = sort
    }

    class StudentResourceEntity {

        var stuId = ""
        var avatar = ""
        var stuDisplayName = ""
        var stuScore = ""
        var resourceCount = 0
        /**
         * resourceCount is stored on its own and is not computed here from the size of
         * resourceList.
         */
        var resourceList: MutableList<ResourceListBean> = mutableListOf()

    }

    class ResourceListBean {
        var fileUrl = ""
        var resType = 0   //1=图片, 2=音频
        var duration = 0  //资源时长，秒
    }

    class FullAnswerBean {
        var blankCount = 0
        var score = ""
        /**
         * Each AnswerBean carries its own right-answer flag, blankScore and list of detailed
         * answer texts, some of which may contain formulas.
         */
        var answer: MutableList<AnswerBean> = mutableListOf()

        class AnswerBean {
            var isRightAnswer = 0
            var blankScore = ""
            var detailAnswer: MutableList<DetailAnswerBean> = mutableListOf()

            class DetailAnswerBean {
                var containFormula = false
                var blankAnswer = ""
            }
        }
    }
}
