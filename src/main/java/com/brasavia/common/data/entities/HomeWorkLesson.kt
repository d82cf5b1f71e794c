/*
 * Represents one uploadable lesson item for a student's homework question. It is both a row in the
 * homeworklessons Room table and a Parcelable. Omitted teacher and uid values are filled from
 * UserInfo. allTitle defaults to title, and stuTitle joins allTitle and stuName with a dash, so
 * title "Unit 1" with stuName "Li" gives "Unit 1-Li". writeToParcel and the nested Creator must
 * stay in lockstep, since each field goes out and comes back by position. uploadState holds one of
 * the companion's string constants.
 */
package com.brasavia.common.data.entities

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import session2.UserInfo

/**
 * The unique index means no two stored rows may share a microCourseUrl value.
 */
@Entity(tableName = "homeworklessons", primaryKeys = ["id"], indices = [Index(unique = true, value = ["microCourseUrl"])])
data class HomeWorkLesson @Ignore constructor(
    var id: String,
    var workId: String,
    var stuId: String,
    var stuName: String,
    var cardQuestionLevel: String,
    var cardQuestionId: String,
    var questionId: String,
    var questionName: String,
    var type: String,
    var title: String,
    var modifyScope: Boolean = true,
    var allTitle: String = title,
    var teaId: String = UserInfo.getUserId(),
    var teaName: String = UserInfo.getRealname(),
    var targetType: String = "1",//小段课的类型
    var microCourseUrl: String = "",
    var duration: String = "",
    var fileSize: Long = 0,
    var path: String = "",
    var stuTitle: String = allTitle + "-" + stuName,
    var uploadState: String = STATE_INIT,//初始化未上传--上传中--上传失败--上传失败-上传成功
    var progress: Float = 0f,
    var uid: String = UserInfo.getUserId(),
    var md5: String = "",
    var saveToNet: Boolean = false,//上传后是否保存到网盘资源
) : Parcelable {
    constructor() : this("", "", "", "", "", "", "", "", "", "")

    fun isEmpty() = if (workId.length == 0) true else false
    override fun describeContents() = 0
    /**
     * Field order here must match the argument order in createFromParcel. modifyScope and
     * saveToNet are written as 1 or 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(workId)
        out.writeString(stuId)
        out.writeString(stuName)
        out.writeString(cardQuestionLevel)
        out.writeString(cardQuestionId)
        out.writeString(questionId)
        out.writeString(questionName)
        out.writeString(type)
        out.writeString(title)
        out.writeInt(if (modifyScope) 1 else 0)
        out.writeString(allTitle)
        out.writeString(teaId)
        out.writeString(teaName)
        out.writeString(targetType)
        out.writeString(microCourseUrl)
        out.writeString(duration)
        out.writeLong(fileSize)
        out.writeString(path)
        out.writeString(stuTitle)
        out.writeString(uploadState)
        out.writeFloat(progress)
        out.writeString(uid)
        out.writeString(md5)
        out.writeInt(if (saveToNet) 1 else 0)
    }

    class Creator : Parcelable.Creator<HomeWorkLesson> {
        /**
         * Arguments are positional, so the 25 reads fill the 25 parameters in declaration order
         * and no default is evaluated. allTitle, stuTitle, teaId and uid come back exactly as
         * written instead of being rebuilt from title, stuName or UserInfo.
         */
        override fun createFromParcel(parcel: Parcel) = HomeWorkLesson(
            parcel.readString()!!, parcel.readString()!!,
            parcel.readString()!!, parcel.readString()!!,
            parcel.readString()!!, parcel.readString()!!,
            parcel.readString()!!, parcel.readString()!!,
            parcel.readString()!!, parcel.readString()!!,
            parcel.readInt() != 0, parcel.readString()!!,
            parcel.readString()!!, parcel.readString()!!,
            parcel.readString()!!, parcel.readString()!!,
            parcel.readString()!!, parcel.readLong(),
            parcel.readString()!!, parcel.readString()!!,
            parcel.readString()!!, parcel.readFloat(),
            parcel.readString()!!, parcel.readString()!!,
            parcel.readInt() != 0
        )

        override fun newArray(size: Int) = arrayOfNulls<HomeWorkLesson?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HomeWorkLesson> = Creator()
        const val STATE_INIT = "init"
        const val STATE_UPLOAD = "upload"
        const val STATE_HTTP_FAIL = "http_fail"
        const val STATE_OSS_FAIL = "oss_fail"
        const val STATE_SUCCESS = "success"
    }
}
