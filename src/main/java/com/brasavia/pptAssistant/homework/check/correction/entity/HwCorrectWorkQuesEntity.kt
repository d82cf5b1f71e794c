package com.brasavia.pptAssistant.homework.check.correction.entity

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * Item type 1 marks question rows. Resource and work items use 2 in the same adapters.
 */
class HwCorrectWorkQuesEntity : MultiItemEntity {
    override fun getItemType(): Int = 1

    var bigId = ""//	string	大题id（高级题型）大题序号如：1
    var smallId = ""//	string	子题序号用来当前展示（例如：大题下面有两个填空用 1，1） 兼容大题类题型
    var isPhoto = 0//	int	是否允许拍照上传 0否 ，1是
    var correctMethod = 0//	int	批改方式 0:批改,1:阅卷
    var queId = ""//	string	题目ID
    var title = ""//	string	题目标题
    var smallSubId = ""//	string	小题id ：数，数学 子题唯一id 聚合大题（其他学科）儿国，英语
    var typeId = ""//	string	小题类型（关系题目详情）
    /**
     * Text score, compared numerically against the student's score when building the refer bean.
     */
    var totalScore = ""//	string	题目总分
    var questionId = ""//	string	题库题id
    var isCorrect = 0//	int	是否完成批改
    /**
     * Defaults to 1, so an unset entity counts as a big question.
     */
    var queLevel = 1//	int	题目级别
    var queSort = 1//	int	题目排序
    var topicName = ""//	string	综合题名称
    var sortName = 1//	int	综合题下题目排序
    var mergeName = ""//	string	综合题合并题目
    /**
     * Nested entries of this same type. Defaults to empty, never null.
     */
    var qs: List<HwCorrectWorkQuesEntity> = emptyList()// 学生答案集合

    // 额外字段
    val isBigQues get() = queLevel == 1

    /**
     * Local fields for display and counts, separate from the question fields above.
     */
    var showTitle = ""
    var totalReviseCount = 0// 订正总人数
    var completeReviseCount = 0// 已订正人数
    var notReviseCount = 0// 未订正人数
    var correctCompleteCount = 0// 已批改人数
    var notCorrectCount = 0// 未批改人数
    var totalSubmitCount = 0// 应交人数（已提交）

}
