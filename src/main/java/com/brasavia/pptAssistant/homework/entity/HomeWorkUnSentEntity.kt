/*
 * Describes one homework that has not been sent yet, with its classes, times, counts and grading
 * settings, and can be used wherever an IHomeListBean is expected.
 */
package com.brasavia.pptAssistant.homework.entity

import com.brasavia.pptAssistant.homework.create.send.bean.ReviewType

/**
 * 未发布
 */
class HomeWorkUnSentEntity:IHomeListBean {
    var id = ""
    var title = ""
    var cardid = ""
    var obj_or_sub = 0
    var classids = ""
    var sendtime = ""
    var endtime: String = ""
    var anwsertime: String = ""
    var classnames = ""
    var hwtype = 0 //作业类型
    var hwtypecode = ""
    var iscompleted = 0//作业完成状态， 0进行中；1已完成；2已超时；
    var creattype = 0 //来源:1 老师普通布置、2 老师设置的默认作业、3 学生作业(等于hwtype==1为学生作业)
    var completecount = 0//上传完成人数
    var stucount = 0//学生总数
    var submitcount = 0//提交人数
    var rowNum = 0
    var correctType = 0//批改类型，0 客观题自动判分，1 主观题不自动批改
    var firstType = 0//0完全批改完的作业，1半自动批改的作业/手动批改作业
    var workVersion = 0 //0-旧版本，1-精简的数据
    val bankid = ""
    var bankName = ""
    /**
     * Starts as the online homework review type's value until it is assigned.
     */
    var markingType =
        ReviewType.REVIEW_TYPE_ONLINE_HOMEWORK.value
    var tag: String = ""
}
