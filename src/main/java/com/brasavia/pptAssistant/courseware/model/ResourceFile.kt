/*
 * Holds one courseware resource as a Parcelable model and derives display and download state from
 * its fields. The download getters combine the attached downloadRes record with a check that its
 * local_path exists on disk, so they touch the file system each time they are read.
 * createResourceHistory turns the entry into a download history record. writeToParcel and CREATOR
 * must keep the same field order, and a ResourceSchoolFile enters this model through
 * toResourceFile.
 */
package com.brasavia.pptAssistant.courseware.model

import android.os.Parcel
import android.os.Parcelable
import app.config.AppPaths
import com.brasavia.common.data.entities.DownloadResource
import com.brasavia.common.data.entities.ResourceHistory
import com.brasavia.pptAssistant.resourcelib.open_file.DocType
import com.brasavia.pptAssistant.resourcelib.open_file.OpenFileInfo
import com.brasavia.pptAssistant.resourcelib.open_file.ResourceOpenHelper
import com.drabelia.mkbase.utils.FileUtils2
import session2.UserInfo

class ResourceFile(
    var addBtn: Boolean = false,
    var fileUrl: String = "",
    var imgCount: Int = 0,
    var title: String = "",
    var subjectId: Int = 0,
    var convertState: Int = 0,
    var id: String = "0",
    var resultUrl: String = "",
    var createTime: String = "",
    var origin: Int = 0,
    var thirdPartyLink: String = "",
    var fileSize: Long = 0,
    var fileExt: String = "",
    var userId: String = "",
    var imgUrl: String = "",
    var appType: Int = 0,
    var parentId: String = "0",
    var downloads: Int = 0,
    var previews: Int = 0,
    var user_realname: String = "其他",
    var userRealname: String = "其他",
    var fileMd5: String = "",
    var thematicId: String = "",
    var whiteboardId: String = "",
    var resourceId: String = "",
    var bkType: String = "",
    var whiteboardType: Int = 0,
    var sortTime: String = ""
) : Parcelable {
    var isFolder = 0

    // Falls back to sortTime, then createTime, when no explicit time was set
    var showTime: String = ""
        get() {
            // The fallback is cached into the backing field on its first non-empty read, so later
            // changes to sortTime or createTime are not picked up. If both are empty, the field
            // stays empty and the fallback runs again on the next read.
            if (field.isEmpty()) {
                val st = sortTime
                field = if (st.isEmpty()) createTime else st
            }
            return field
        }

    var selected: Boolean = false

    /**
     * Bundles only the source URL, converted result URL, image count, conversion state and image
     * URL that OpenFileInfo needs.
     */
    fun createLoadImageModel(): OpenFileInfo {
        return OpenFileInfo(fileUrl, resultUrl, imgCount, convertState, imgUrl)
    }

    /**
     * Stamps the record with the current user, the current time and the fixed tag "type_download".
     * The local path is the download directory, then id, then title.ext, with id and title.ext
     * each passed through pathSegment.
     */
    fun createResourceHistory(): ResourceHistory {
        return ResourceHistory(
            id,
            UserInfo.getUserId(),
            imgUrl,
            title,
            fileSize,
            fileUrl,
            fileExt,
            fileMd5,
            System.currentTimeMillis(),
            "type_download",
            "${AppPaths.getDownloadResDir()}/${pathSegment(id)}/${pathSegment("${title}.${fileExt}")}"
        )
    }

    /**
     * Turns both slash kinds into underscores and a bare "." or ".." into "_" or "__", so each
     * value stays a single path segment. For example "a/b" becomes "a_b", and an empty name stays
     * empty.
     */
    private fun pathSegment(name: String): String {
        val segment = name.replace('/', '_').replace('\\', '_')
        return if (segment == "." || segment == "..") segment.replace('.', '_') else segment
    }

    /**
     * Not stored: it is resolved again from fileUrl on every access.
     */
    val docType: DocType
        get() = ResourceOpenHelper.resolveDocType(fileUrl)

    var downloadRes: DownloadResource? = null

    val progress: Int
        get() {
            return downloadRes?.progress ?: 0
        }

    val isCanDownload: Boolean
        get() {
            // An origin of 2 is the only value that blocks downloading.
            return origin != 2
        }

    val isDownloadInit: Boolean
        get() {
            // True when there is no record, when the state is "init" or "oss_fail", or when the
            // state is not "download" and the local file is gone. A "success" entry whose file was
            // deleted therefore counts as not started again.
            return downloadRes == null || downloadRes!!.downloadState == "init" || downloadRes!!.downloadState == "oss_fail" || (downloadRes!!.downloadState != "download" && !FileUtils2.isFileExists(downloadRes!!.local_path))
        }

    val isDownloaded: Boolean
        get() {
            // Requires both the "success" state and the file on disk. While the state is
            // "download", this and isDownloadInit are both false.
            return downloadRes != null && downloadRes!!.downloadState == "success" && FileUtils2.isFileExists(downloadRes!!.local_path)
        }

    val isDownloading: Boolean
        get() {
            return downloadRes?.downloadState == "download"
        }

    val isFileStateOk: Boolean
        get() {
            // A convertState of 1 is the only value treated as OK.
            return convertState == 1
        }

    val isWpsOpenDoc: Boolean
        get() {
            // Each comparison reads docType again, so one call can resolve the URL up to five
            // times.
            return (docType === DocType.doc
                    || docType === DocType.ppt
                    || docType === DocType.excel
                    || docType === DocType.pdf
                    || docType === DocType.txt)
        }

    /**
     * The write order must match the constructor order that createFromParcel reads. isFolder,
     * showTime, selected and downloadRes are not written, so they come back at their defaults
     * after a round trip.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (addBtn) 1 else 0)
        out.writeString(fileUrl)
        out.writeInt(imgCount)
        out.writeString(title)
        out.writeInt(subjectId)
        out.writeInt(convertState)
        out.writeString(id)
        out.writeString(resultUrl)
        out.writeString(createTime)
        out.writeInt(origin)
        out.writeString(thirdPartyLink)
        out.writeLong(fileSize)
        out.writeString(fileExt)
        out.writeString(userId)
        out.writeString(imgUrl)
        out.writeInt(appType)
        out.writeString(parentId)
        out.writeInt(downloads)
        out.writeInt(previews)
        out.writeString(user_realname)
        out.writeString(userRealname)
        out.writeString(fileMd5)
        out.writeString(thematicId)
        out.writeString(whiteboardId)
        out.writeString(resourceId)
        out.writeString(bkType)
        out.writeInt(whiteboardType)
        out.writeString(sortTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ResourceFile> = object : Parcelable.Creator<ResourceFile> {
            override fun createFromParcel(parcel: Parcel): ResourceFile {
                // Reads back in the same order as writeToParcel, asserting every string non-null.
                return ResourceFile(
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<ResourceFile?> {
                return arrayOfNulls(size)
            }
        }
    }
}

/**
 * Copies the fields by position and sets origin to 0 and thirdPartyLink to empty. The fixed "其他"
 * goes into userRealname, and every parameter after fileMd5 keeps its default.
 */
fun ResourceSchoolFile.toResourceFile(): ResourceFile {
    return ResourceFile(
        addBtn,
        file_url,
        img_count,
        title,
        subjectId,
        convert_state,
        id,
        result_url,
        create_time,
        0,
        "",
        file_size,
        file_ext,
        user_id,
        img_url,
        app_type,
        parent_id,
        downloads,
        previews,
        user_realname,
        "其他",
        fileMd5
    )
}
