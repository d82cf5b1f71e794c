/*
 * Stores one resource history row in the Room table resourcehistory, keyed by id, and makes the
 * same object Parcelable so it can travel in Intents and Bundles. Room builds rows through the
 * no-arg constructor and then fills the var fields, because the full constructor is marked
 * @Ignore. writeToParcel and Creator.createFromParcel handle the fields in the same order, and any
 * null string read back becomes an empty string.
 */
package com.brasavia.common.data.entities

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.Ignore

@Entity(
    tableName = "resourcehistory",
    primaryKeys = arrayOf("id")
)
data class ResourceHistory @Ignore constructor(
    //资源id
    var id: String="",
    //用户
    var userId: String="",
    //封面url
    var thumbnail: String="",
    //标题
    var title: String="",
    //文件大小
    var file_size: Long = 0L,
    //文件url
    var file_url: String="",
    //扩展名
    var file_ext: String="",
    //文件md5
    var file_md5: String="",
    //最后打开时间 long
    var lastOpenTime: Long = 0,
    //历史类型
    var historyType: String="",
    //本地存储路径
    var local_path:String="",
) : Parcelable {

    /**
     * Joins title and extension with a dot, e.g. title "notes" and file_ext "pdf" give
     * "notes.pdf"; an empty extension leaves a trailing dot, "notes.".
     */
    val fullTitle: String
        get() = "$title.$file_ext"

    constructor() : this("","","","",0L,"","","",0L,"","")

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here must match the read order in createFromParcel, so adding or moving a
     * field means changing both.
     */
    override fun writeToParcel(out: Parcel, flags: Int) { //序列化
        out.writeString(id)
        out.writeString(userId)
        out.writeString(thumbnail)
        out.writeString(title)
        out.writeLong(file_size)
        out.writeString(file_url)
        out.writeString(file_ext)
        out.writeString(file_md5)
        out.writeLong(lastOpenTime)
        out.writeString(historyType)
        out.writeString(local_path)
    }

    //反序列化
    class Creator : Parcelable.Creator<ResourceHistory> {
        override fun createFromParcel(`in`: Parcel): ResourceHistory {
            return ResourceHistory(
                `in`.readString() ?: "",
                `in`.readString() ?: "",
                `in`.readString() ?: "",
                `in`.readString() ?: "",
                `in`.readLong(),
                `in`.readString() ?: "",
                `in`.readString() ?: "",
                `in`.readString() ?: "",
                `in`.readLong(),
                `in`.readString() ?: "",
                `in`.readString() ?: ""
            )
        }

        override fun newArray(size: Int): Array<ResourceHistory?> {
            return arrayOfNulls(size)
        }

    }

    companion object{
        @JvmField
        val CREATOR: Parcelable.Creator<ResourceHistory> = Creator()
    }
}
