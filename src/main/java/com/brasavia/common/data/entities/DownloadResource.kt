/*
 * Holds a downloadable resource as a Room row and a Parcelable, deriving its local file path from
 * the id, title and URL extension.
 */
package com.brasavia.common.data.entities

import android.os.Parcelable
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import com.drabelia.mkbase.utils.FileUtils2
import app.config.AppPaths
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import java.io.File
import java.util.Locale

@Parcelize
@Entity(
        tableName = "downloadresource",
        indices = [
            (Index(value = ["file_url"], unique = true))
        ],
        primaryKeys = ["id"]
)
data class DownloadResource @Ignore constructor(
        var id: String,
        var title: String,
        var file_url: String,
        var file_ext: String,
        var file_md5: String,
        var progress: Int = 0,
        var downloadState: String = "init"
) : Parcelable {
    // Not written to the parcel; rebuilt from id, title and the URL's extension
    @IgnoredOnParcel
    var local_path: String = AppPaths.getDownloadResDir() + "/" + pathSegment(id) + "/" + pathSegment("$title." + getExtByUrl())
    // Room creates rows through this constructor because the primary one is marked @Ignore.
    constructor(): this("", "", "", "", "")

    //用于解决处理后缀名不规范的情况，可通过此处进行统一处理
    fun getExtByUrl(): String {
       val ext = FileUtils2.getFileExtension(file_url).lowercase(Locale.ROOT)
        // Cutting at "?" drops query text, so "mp4?v=2" becomes "mp4".
        return ext.split("?")[0]
    }

    private fun pathSegment(value: String): String {
        // Keeping only the last name segment stops slashes in id or title from adding folders, so
        // "a/b" yields "b".
        val name = File(value).name
        return if (name == "." || name == "..") "" else name
    }

}
