/*
 * Holds the mutable request data for sending homework. It carries the targets in both shapes: the
 * old classes, classnames, groups and stuList fields, and the new objectList. Every field defaults
 * to empty or zero, except markingType and tag.
 */
package com.brasavia.pptAssistant.homework.create.send.bean

import com.brasavia.pptAssistant.homework.create.custom.bean.BigQuesBean

class SendHomeWorkRequestBean {
    var darftid = ""//草稿id
    var cardid = ""
    var uid = ""//用户id
    var title: String = ""
    var sendType: Int = 0
    var sendTime = ""
    var endtime = ""
    var anwsertime = ""
    var docids = ""
    var anwserdocids = ""
    var year = 0
    var classes: List<String> = arrayListOf()//班级年级数据
    var classnames: List<String> = arrayListOf()//班级年级名称数据
    var quesdatas: List<BigQuesBean> = arrayListOf()//ques大题数据
    var stuList: List<SendObjectModelOld.SendSelectStuBean> = arrayListOf()
    var groups: List<SendObjectModelOld.SendSelectGroupBean> = arrayListOf() // 小组数据
    /**
     * Its MutableList type matches the receiver of SendObjectHelper.refreshCurrentClass.
     */
    var objectList: MutableList<SendObjectModelNew> = mutableListOf()
    var answerType = 0
    var hwTypeCode = "" //作业类型码
    var remarks = ""
    var photoConfig = 0 //拍照作答配置
    var openId: String = ""//用户openid
    var xkwPaperId: String = ""//试卷
    var queSource: String = ""//试题来源
    /**
     * Defaults to code 3, the online homework method.
     */
    var markingType: Int = ReviewType.REVIEW_TYPE_ONLINE_HOMEWORK.value//阅卷方式
    var tag = "3"//发送命令类型

}
