/*
 * Holds a homework's mutable state in one bean: its big questions, doc ids, times, permissions and
 * the classes, students, groups and objects it is sent to. The score and small-question totals are
 * worked out from quesdatas on each call, so they follow the current list. The type checks read
 * hwTypeCode through HomeWorkUtils or CommonQuesTypeHelper, and queSource alone decides photo
 * search. The companion Parceler passes the whole bean across a parcel as one GsonUtil JSON
 * string.
 */
package com.brasavia.pptAssistant.homework.create.custom.bean.workJson

import android.os.Parcel
import android.os.Parcelable

import com.brasavia.pptAssistant.homework.create.custom.bean.BigQuesBean
import com.brasavia.pptAssistant.homework.create.send.bean.ReviewType
import com.brasavia.pptAssistant.homework.create.send.bean.SendObjectModelNew
import com.brasavia.pptAssistant.homework.create.send.bean.SendObjectModelOld

import com.drabelia.mkbase.utils.GsonUtil
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

import app.quiz.CommonQuesTypeHelper
import app.quiz.HomeWorkUtils

@Parcelize
class HomeWorkBean() : Parcelable {
    var cardId = ""
    var title = ""
    var uid = ""
    var docids: String = ""
    var anwserdocids = ""
    var quesdatas: MutableList<BigQuesBean> = mutableListOf()
    /** 作业ID */
    var workId = ""
    /**
     * classIds is a set, so adding the same class ID twice keeps one entry.
     */
    var classIds = mutableSetOf<String>()
    /** 答案类型 */
    var answerType = ""
    var anwsertime: Long = 0 //答案公布时间
    var endtime: Long = 0 //结束时间
    var sendTime: Long = 0 //发送时间
    /** 作业权限类型 */
    var permissionType = 0
    var openId: String = ""
    var isPaperPen = false  //true是纸笔作业

    var stuList = mutableListOf<SendObjectModelOld.SendSelectStuBean>()
    var groupList = mutableListOf<SendObjectModelOld.SendSelectGroupBean>()
    var objectList = mutableListOf<SendObjectModelNew>()

    //作业类型编码
    var hwTypeCode: String = ""
    var leaderWorkId = ""
    var correctType = 0
    var autoSubmit = 0
    var bankId = ""
    var remarks = ""

    var xkwPaperId = ""

    //1为拍照搜题作业
    var queSource = "0"

    /**
     * queSource defaults to "0", so this stays false until queSource is set to exactly "1".
     */
    fun isPhotoSearch() = queSource == "1"

    /**
     * 批改方式
     */
    var markingType = ReviewType.REVIEW_TYPE_ONLINE_HOMEWORK.value

    var tag = "3"

    var creatType = 0
    var sendType = 0

    /**
     * Resets only classIds, stuList and groupList, and objectList keeps its entries.
     */
    fun clearSendObject() {
        classIds.clear()
        stuList.clear()
        groupList.clear()
    }

    /**
     * Adds up each big question's bigscore. An empty list gives 0, and scores of 10 and 5 give 15.
     */
    fun getSumScore(): Float {
        var sumScore = 0f
        quesdatas.forEach {
            sumScore += it.bigscore
        }
        return sumScore
    }

    /**
     * Counts the ques entries of every big question, so sizes 3 and 4 give 7.
     */
    fun getSumSmallCount(): Int {
        var sumCount = 0
        quesdatas.forEach {
            sumCount += it.ques.size
        }
        return sumCount
    }

    /**
     * 是否自定义拍照作业
     */
    fun isCustomPhotoType() = HomeWorkUtils.is202Type(hwTypeCode)

    /**
     * 是否自定义表格作业
     */
    fun isCustomSheetType() = HomeWorkUtils.isBlankOrType201(hwTypeCode)

    /**
     * 是否自定义错词作业
     */
    fun isCustomWrongType() = HomeWorkUtils.is203Type(hwTypeCode)

    /**
     * 是否自定义类型作业
     */
    fun isCustomType() = (isCustomPhotoType() || isCustomSheetType() || isCustomWrongType())

    fun isXkwType() = CommonQuesTypeHelper.isCommonTypeCode(hwTypeCode)

    /**
     * Parcelize writes only constructor properties, and these are all in the body, so the bean goes
     * through a parcel as its JSON.
     */
    companion object : Parceler<HomeWorkBean> {
        // The bean becomes one JSON string, so its nested lists travel inside that string.
        override fun HomeWorkBean.write(parcel: Parcel, flags: Int) = parcel.writeString(GsonUtil.toJson(this))
        override fun create(parcel: Parcel): HomeWorkBean = GsonUtil.fromJson(parcel.readString(), HomeWorkBean::class.java)
    }
}
