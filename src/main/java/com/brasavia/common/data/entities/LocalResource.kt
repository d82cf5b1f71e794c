/*
 * Holds one file a user picked locally, both as a Room row and as a Parcelable. The row tracks
 * upload progress through the free-text uploadState and records the server result in serviceId and
 * url. Catalogue fields such as grade, subject, edition, book and cata default to empty.
 * createResourceHistory turns a row into a ResourceHistory record.
 */
package com.brasavia.common.data.entities

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.Ignore
import session2.UserInfo

/**
 * The composite key lets the same localPath appear once per user, so two users can hold rows for
 * one file.
 */
@Entity(tableName = "localresource", primaryKeys = ["userId", "localPath"])
class LocalResource @Ignore constructor(
    var userId: String,
    var createTime: Long,
    var size: Long,
    var name: String,
    var localPath: String,
    var md5: String,
    var ext: String,
    var docType: String,
    var progress: Int = 0,
    var uploadState: String = "init",
    var serviceId: String = "",
    var url: String = "",
    var gradeCode: String = "",
    var gradeName: String = "",
    var subjectCode: String = "",
    var subjectName: String = "",
    var editionCode: String = "",
    var editionName: String = "",
    var bookCode: String = "",
    var bookName: String = "",
    var cataCode: String = "",
    var cataName: String = "",
    var parentId: String = ""
) : Parcelable {

    constructor() : this("", 0L, 0L, "", "", "", "", "")

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<LocalResource> = object : Parcelable.Creator<LocalResource> {
            // Values are read in exactly the order writeToParcel writes them. Adding or moving a
            // property means changing both places, or the fields shift. The !! throws if a null
            // string is read.
            override fun createFromParcel(source: Parcel): LocalResource = LocalResource(
                source.readString()!!, source.readLong(), source.readLong(), source.readString()!!,
                source.readString()!!, source.readString()!!, source.readString()!!, source.readString()!!, source.readInt(),
                source.readString()!!, source.readString()!!, source.readString()!!, source.readString()!!, source.readString()!!,
                source.readString()!!, source.readString()!!, source.readString()!!, source.readString()!!, source.readString()!!,
                source.readString()!!, source.readString()!!, source.readString()!!, source.readString()!!
            )

            override fun newArray(size: Int): Array<LocalResource?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * This write order is the parcel layout that createFromParcel depends on.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(userId)
        writeLong(createTime)
        writeLong(size)
        writeString(name)
        writeString(localPath)
        writeString(md5)
        writeString(ext)
        writeString(docType)
        writeInt(progress)
        writeString(uploadState)
        writeString(serviceId)
        writeString(url)
        writeString(gradeCode)
        writeString(gradeName)
        writeString(subjectCode)
        writeString(subjectName)
        writeString(editionCode)
        writeString(editionName)
        writeString(bookCode)
        writeString(bookName)
        writeString(cataCode)
        writeString(cataName)
        writeString(parentId)
    }

    /**
     * Only "oss_fail" and "http_fail" count as failed, so "init" and "upload" report false.
     */
    val isFail get(): Boolean = uploadState == "oss_fail" || uploadState == "http_fail"

    /**
     * This checks serviceId rather than uploadState, so a row with a serviceId reads as uploaded
     * whatever its state string says.
     */
    val isUploaded get(): Boolean = serviceId.isNotEmpty()

    val isUploading get(): Boolean = uploadState == "upload"

    /**
     * The history entry takes the current user from UserInfo rather than this row's userId. It is
     * stamped with the current time and tagged "type_upload".
     */
    fun createResourceHistory(id: String):ResourceHistory{
        return ResourceHistory(id,UserInfo.getUserId(),"",name,size,url,ext,md5, System.currentTimeMillis(),"type_upload",localPath)
    }
}
