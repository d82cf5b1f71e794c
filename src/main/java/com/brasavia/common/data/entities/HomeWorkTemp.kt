/*
 * Stores a per-user homework draft in the homeworktemp Room table and passes it between components
 * as a Parcelable. The composite key of userId, source and hwTypeCode allows at most one row per
 * user, source and homework type.
 */
package com.brasavia.common.data.entities

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.Ignore
import session2.UserInfo

@Entity(tableName = "homeworktemp", primaryKeys = ["userId", "source", "hwTypeCode"])
class HomeWorkTemp @Ignore constructor(
        var source: Int,//来源
        var hwTypeCode: String,//作业类型编码
        var subject: String = "",
        var list: String,
        var hWBean: String,
        var userId: String = UserInfo.getUserId()//用户id
) : Parcelable {
    constructor() : this(0, "", "", "", "")

    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(source)
        out.writeString(hwTypeCode)
        out.writeString(subject)
        out.writeString(list)
        out.writeString(hWBean)
        out.writeString(userId)
    }

    class Creator : Parcelable.Creator<HomeWorkTemp> {
        /**
         * Reads follow writeToParcel's order, and userId is read back explicitly, so the UserInfo
         * default is not consulted when rebuilding.
         */
        override fun createFromParcel(parcel: Parcel) = HomeWorkTemp(parcel.readInt(), parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
        override fun newArray(size: Int) = arrayOfNulls<HomeWorkTemp?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HomeWorkTemp> = Creator()
    }
}
