package filepreview

import android.content.Context
import app.config.ApiUrls
import com.brasavia.lib_schoolmessage.home.notification_child.bean.FileBean
import com.brasavia.lib_schoolmessage.home.notification_child.bean.NotificationBean
import com.brasavia.video.SimpleVideoPlayActivity
import com.renmenex.mango.ImageBrowseActivity
import com.renmenex.mango.model.MangoConfigModel
import com.renmenex.mango.model.MultiplexImage

/**
 * Helper utilities for image URL manipulation and file handling.
 */
object ImageUrlHelper {

    /**
     * Joins the non-empty file IDs of the notification beans into a single comma-separated string.
     */
    fun joinFileIds(rows: List<NotificationBean>): String {
        if (rows.isEmpty()) return ""
        // Empty fileIds are skipped, so no stray commas appear. For example, "a", "" and "b,c"
        // give "a,b,c".
        var strId = ""
        var isFirst = true
        for (item in rows) {
            if (item.fileIds.isNotEmpty()) {
                if (isFirst) {
                    strId += item.fileIds
                    isFirst = false
                } else {
                    strId += ",${item.fileIds}"
                }
            }
        }
        return strId
    }

    /**
     * Appends an OSS image resize parameter to the resolved URL unless one is already present.
     */
    fun resizeImageUrl(url: String, width: Int): String {
        var element = ApiUrls.resolveUrl(url)
        // A URL with an existing query gets "&" and is left alone if it already has x-oss-process.
        // Otherwise "?" is used, so "x.png" with width 200 becomes
        // "x.png?x-oss-process=image/resize,w_200".
        if (element.indexOf("?") > -1) {
            if (element.indexOf("x-oss-process") < 0) {
                element += "&x-oss-process=image/resize,w_$width"
            }
        } else {
            element += "?x-oss-process=image/resize,w_$width"
        }
        return element
    }

    /**
     * Attaches file metadata to notification beans:
     * maps files by id, splits each bean's fileIds by "," and resolves each ID to a FileBean.
     */
    fun attachFiles(rows: List<NotificationBean>, fileList: List<FileBean>) {
        // With an empty fileList this returns early, and every row keeps its previous files.
        if (fileList.isEmpty()) return
        val mfileBeanHashMap = HashMap<String, FileBean?>()
        for (fileBean in fileList) {
            // When ids are duplicated, the later bean replaces the earlier one.
            mfileBeanHashMap[fileBean.id] = fileBean
        }
        for (item in rows) {
            val strings = item.fileIds.split(",")
            // Each row gets a fresh list. Ids not present in the map are dropped.
            item.files = ArrayList()
            for (id in strings) {
                if (mfileBeanHashMap.containsKey(id)) {
                    mfileBeanHashMap[id]?.let { item.files.add(it) }
                }
            }
        }
    }

    /**
     * Opens a FileBean for viewing:
     *   - fileType=4: shows fileUrl in the image browser
     *   - fileType=1: shows the PNG pages "${resultUrl}/0.0.${i+1}.png"
     *   - fileType=2: plays "${resultUrl}/video.mp4"
     *   - fileType=3: plays resultUrl
     */
    fun openFile(item: FileBean, context: Context) {
        // Any fileType other than 1 to 4 does nothing.
        when (item.fileType) {
            4 -> {
                val mutableListOf = ArrayList<String>()
                mutableListOf.add(item.fileUrl)
                openImageBrowser(item.title, mutableListOf, context)
            }
            1 -> {
                val grids = ArrayList<String>()
                val imgCount = item.imgCount
                for (i in 0 until imgCount) {
                    // Page names are 1-based, so imgCount 3 gives 0.0.1.png to 0.0.3.png.
                    grids.add("${item.resultUrl}/0.0.${i + 1}.png")
                }
                openImageBrowser(item.title, grids, context)
            }
            2 -> {
                var fileUrl = item.resultUrl
                fileUrl += "/video.mp4"
                SimpleVideoPlayActivity.start(context, item.title, fileUrl)
            }
            3 -> {
                SimpleVideoPlayActivity.start(context, item.title, item.resultUrl)
            }
        }
    }

    /**
     * Converts the string list to MultiplexImage list and launches ImageBrowseActivity.
     */
    private fun openImageBrowser(title: String, list: List<String>, context: Context) {
        val images = ArrayList<MultiplexImage>()
        for (str in list) {
            images.add(MultiplexImage(str, title))
        }
        // The browser opens at the first image.
        ImageBrowseActivity.launch(context, MangoConfigModel(images, 0))
    }
}
