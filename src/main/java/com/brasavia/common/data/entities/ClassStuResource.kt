/*
 * Holds one file received by a class, stored in classsturesource and passed between Android
 * components as a Parcelable. writeToParcel and Creator.createFromParcel must handle the nine
 * fields in the same order and with the same read and write types, or values land in the wrong
 * fields.
 */
package com.brasavia.common.data.entities

import android.os.Parcel
import android.os.Parcelable

import androidx.room.Entity
import androidx.room.Ignore

@Entity(tableName = "classsturesource",primaryKeys = ["classId","localPath"])
class ClassStuResource @Ignore constructor(
        var classId: String,//班级id
        var userId: String,//用户id
        var createTime: Long,//收到该课件的时间
        var name: String,//课件名称
        var localPath: String,//课件本地地址
        var ext: String,//课件后缀 pdf jpg png mp4 mp3
        var downloadState: String = "init",//下载状态
        var url: String = "",//课件地址
        var progress: Int = 0//下载进度
): Parcelable{
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ClassStuResource> = Creator()
    }

    class Creator : Parcelable.Creator<ClassStuResource> {
        override fun createFromParcel(parcel: Parcel): ClassStuResource {
            return ClassStuResource(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<ClassStuResource?> {
            return arrayOfNulls(size)
        }
    }

    constructor() : this("", "", 0L, "", "", "")

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(classId)
        parcel.writeString(userId)
        parcel.writeLong(createTime)
        parcel.writeString(name)
        parcel.writeString(localPath)
        parcel.writeString(ext)
        parcel.writeString(downloadState)
        parcel.writeString(url)
        parcel.writeInt(progress)
    }
}
