/*
 * Describes one homework item from the history list. String fields default to empty, and several
 * type codes default to -1 so an unset code matches none of the checks. The is-methods classify an
 * item by reading firstType, hwtypecode or markingType. toHomeWorkSentEntity copies most fields
 * into a HomeWorkSentEntity and turns the string fields obj_or_sub and workVersion into Int along
 * the way.
 */
package com.brasavia.pptAssistant.homework.entity

import com.brasavia.pptAssistant.homework.create.send.bean.ReviewType

class HistoryHomeWorkBean {
    var anwsertime: String = "" //答题时间
    var title: String = ""   //作业标题
    var classids: String = ""   //关联班级ID
    var classnames: String = ""   //关联班级名称
    var hwtype: Int = 0
    var cardid: String = ""   //答题卡ID
    var id: String = ""   //作业ID
    var endtime: String = ""   //截止时间
    var iscompleted: Int = -1   //是否完成
    var completecount: Int = 0   //完成人数
    var submitcount: Int = 0   //提交人数
    var sendtime: String = ""   //发布时间
    var firstType: Int = -1   //作业类型 4：个性化作业 5、6：纸笔作业
    var isAppointStu: Int = -1   //是否是指定提交学生, 0: 否, 1: 是
    var bankName: String = ""   //题库名称
    var bankid: String = ""   //题库id
    var creattype: Int = 0   //作业类型（0-纯手动批改，1-含电子卷，2-答题卡阅读，3-在线作答，4-电子卷，5-纸笔作业，6-拍照批改，7-纸笔批改）
    var leaderWorkId: String = ""   //关联id
    var workVersion: String = "0"   //作业版本
    var correctType: Int = -1   //批改类型，0自动（默认） 1人工   -1后台没返回字段
    var sourceId: String = ""   //来源作业
    var paperId: String = ""   //来源试卷
    var stucount: Int = 0   //学生人数
    var overReviseCount: Int = 0   // 查看练习答案的人数
    var allReviseCount: Int = 0   //查看练习答案的人数 总数
    var autoSubmit: Int = 0   // 是否是默认作业，0否，1是
    var markingType: Int = 0   //0代表自动批改(默认) 1代表手动批改 2扫描批改 3纸笔批改
    var year: Int = 0
    var queSource = -1//作业来源(1-同步作业 2-个性化 3-自主作业组卷 4-试卷)
    var sendSource: Int = -1   //作业发布来源1-同步作业 2-个性化 3-自主组卷 4-选择试卷
    var hwtypecode: String = ""   //作业类型code(302：智能批改  401：传统作业  101：自主阅读;201：绩效考试;202：拍照答题,203:错题上传  智能辅导:304)
    var isFillAuto: Int = -1   //是否启用填空题自动批改,0否，1是
    var obj_or_sub: String = "" //是否是分科作业,1是,0否(默认)

    //纸笔作业
    fun isPaperPen(): Boolean {
        // Either firstType 5 or 6 counts as paper-and-pen, as the field's comment says; the
        // default -1 gives false.
        return firstType == 5 || firstType == 6
    }

    //拍照答题
    fun isPhotoAnswer(): Boolean {
        return hwtypecode == "202"
    }

    //错题上传
    fun isUploadWrong(): Boolean {
        return hwtypecode == "203"
    }

    //个性化作业
    fun isPersonalise(): Boolean {
        return firstType == 4
    }

    //是否手动批改
    fun isHandCorrect(): Boolean {
        // Compares markingType with the hand-review enum value; isHandReadHw below applies exactly
        // the same test.
        return markingType == ReviewType.REVIEW_TYPE_HAND.value
    }

    //是否手动批改
    fun isHandReadHw(): Boolean {
        return markingType == ReviewType.REVIEW_TYPE_HAND.value
    }

    /**
     * Not copied: isAppointStu, leaderWorkId, sourceId, paperId, allReviseCount, queSource,
     * sendSource and isFillAuto, so the result keeps its own values for those.
     */
    fun toHomeWorkSentEntity(): HomeWorkSentEntity {
        return HomeWorkSentEntity().also {
            it.classids = classids
            it.year = year
            it.endtime = endtime
            it.anwsertime = anwsertime
            it.completecount = completecount
            it.title = title
            it.classnames = classnames
            it.iscompleted = iscompleted
            it.submitcount = submitcount
            it.creattype = creattype
            it.stucount = stucount
            it.autoSubmit = autoSubmit
            it.overReviseCount = overReviseCount
            it.cardid = cardid
            it.firstType = firstType
            // A value that is not a number, such as the empty default, falls back to 0, while "1"
            // gives 1.
            it.obj_or_sub = obj_or_sub.toIntOrNull() ?: 0
            it.id = id
            it.sendtime = sendtime
            it.hwtype = hwtype
            it.hwtypecode = hwtypecode
            // Unlike obj_or_sub, this uses toInt(), so a non-numeric workVersion throws
            // NumberFormatException; the default "0" gives 0.
            it.workVersion = workVersion.toInt()
            it.correctType = correctType
            // Set to true every time, whatever this bean holds.
            it.isUnified_report = true
            it.bankid = bankid
            it.bankName = bankName
            it.markingType = markingType
        }
    }
}
