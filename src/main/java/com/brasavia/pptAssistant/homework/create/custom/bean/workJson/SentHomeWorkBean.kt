package com.brasavia.pptAssistant.homework.create.custom.bean.workJson

import android.os.Parcel
import android.os.Parcelable

import com.drabelia.mkbase.utils.GsonUtil
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

@Parcelize
class SentHomeWorkBean() : Parcelable {
    var cardId = ""
    var title = ""
    var uid = ""
    var docids = ""
    var anwserdocids = ""
    /**
     * quesdatas, classes, stuList, groups and objectList hold text here, where HomeWorkBean holds
     * lists or sets.
     */
    var quesdatas = ""
    var workId = ""
    var classes = ""
    var anwserType = ""
    var anwsertime: Long = 0 //答案公布时间
    var endtime: Long = 0 //结束时间
    var sendTime: Long = 0 //发送时间
    /**
     * sendType is a String here but an Int in HomeWorkBean and CustomSaveDraftBean.
     */
    var sendType = "" //发送类型
    var teaId = ""//教师ID
    var creatType = 0
    var permissionType = 0
    var openId = ""

    var stuList = ""
    var groups = ""
    var objectList = ""

    //作业类型编码
    var hwTypeCode = ""
    var leaderWorkId = ""

    var correctType = 0
    var autoSubmit = 0

    var bankId: String = ""
    var remarks = ""

    var xkwPaperId = ""

    //1为拍照搜题作业
    var queSource = "0"

    var tag = "3"

    /**
     * Parcelize writes only constructor properties, and these are all in the body, so the bean goes
     * through a parcel as its JSON.
     */
    companion object : Parceler<SentHomeWorkBean> {
        override fun SentHomeWorkBean.write(parcel: Parcel, flags: Int) = parcel.writeString(GsonUtil.toJson(this))
        override fun create(parcel: Parcel): SentHomeWorkBean = GsonUtil.fromJson(parcel.readString(), SentHomeWorkBean::class.java)
    }
}
