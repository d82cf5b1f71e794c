/*
 * Holds a parsed resource-list response whose data carries a list of row beans, and turns each row
 * into a ResourceModel for the app. toResourceModel copies most row fields across, parses the time
 * strings, and picks the remote URL and document type from the file URL, convertState and
 * fileType. Video rows also get a formatted duration from generateTime, and every model gets
 * preview images that ResourceOpenHelper builds from the OpenFileInfo made by
 * createLoadImageModel.
 */
package com.brasavia.pptAssistant.resourcelib.response

import android.text.TextUtils
import com.brasavia.pptAssistant.resourcelib.model.ResourceModel
import com.brasavia.pptAssistant.resourcelib.open_file.DocType
import com.brasavia.pptAssistant.resourcelib.open_file.OpenFileInfo
import com.brasavia.pptAssistant.resourcelib.open_file.ResourceOpenHelper
import com.drabelia.mkbase.utils.TimeUtils
import java.text.SimpleDateFormat
import java.util.Locale

class ResourceResponse {
    /**
     * Being lateinit, reading data before it is assigned throws instead of returning null.
     */
    lateinit var data: DataBean

    class DataBean {

        /**
         * Defaults to an empty list, so a response without rows maps to no models rather than
         * failing.
         */
        var rows: List<RowsBean> = mutableListOf()

        class RowsBean(
            var thirdPartyLink: String = "",
            var thirdPartyType: String = "",
            var imgCount: Int = 0,
            var origin: Int = 0,
            var title: String = "",
            var fileExt: String = "",
            var subjectId: Int = 0,
            var timeLength: Int = 0,
            var convertState: Int = 0,
            var originId: String = "",
            var userRealname: String = "",
            var downloads: Int = 0,
            var appType: Int = 0,
            var schoolId: String = "",
            var rowNum: Int = 0,
            var resultUrl: String = "",
            var fileUrl: String = "",
            var id: String = "",
            var schoolName: String = "",
            var gradeId: String = "",
            var bkType: String = "",
            var nodePath: String = "",
            var fileMd5: String = "",
            var userId: String = "",
            var parentId: String = "",
            var imgUrl: String = "",
            var isFolder: Int = 0,
            var fileSize: Long = 0L,
            var createTime: String = "",
            var convertCount: Int = 0,
            var previews: Int = 0,
            var fileType: Int = 0
        ) {

            // Falls back to createTime when no sort time is set
            var sortTime: String = ""
                get() = if (TextUtils.isEmpty(field)) createTime else field

            /*生成视频时间*/
            private fun generateTime(time: Int): String {
                // The input is in milliseconds; for example, 3725000 gives 3725 seconds, which is
                // 5 seconds, 62 % 60 = 2 minutes and 1 hour.
                val totalSeconds = time / 1000
                val seconds = totalSeconds % 60
                val minutes = totalSeconds / 60 % 60
                val hours = totalSeconds / 3600
                // Hours are shown only when non-zero, so 3725000 becomes "01:02:05" while 125000
                // becomes "02:05".
                return if (hours > 0) {
                    String.format("%02d:%02d:%02d", hours, minutes, seconds)
                } else {
                    String.format("%02d:%02d", minutes, seconds)
                }
            }

            // Bundles the URLs, image count and conversion state that the preview-image builder
            // needs.
            fun createLoadImageModel(): OpenFileInfo {
                return OpenFileInfo(fileUrl, resultUrl, imgCount, convertState, imgUrl)
            }

            fun toResourceModel(): ResourceModel {
                val model = ResourceModel()
                // Both time strings must match the year-month-day hour:minute:second pattern to be
                // parsed.
                model.setCreateTime(TimeUtils.parseTime(createTime, SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)))
                // Because the sortTime getter falls back to createTime, this branch runs whenever
                // either value is non-empty.
                if (sortTime.isNotEmpty()) {
                    model.sortTime = TimeUtils.parseTime(sortTime, SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA))
                }
                // A title of "report" with extension "pdf" becomes "report.pdf"; an empty
                // extension leaves the title unchanged.
                model.title = if (fileExt.isEmpty()) title else "$title.$fileExt"
                model.setDocType(fileUrl)
                // A converted video (convertState 1) is played from the converted output folder
                // instead of the original file URL.
                if (convertState == 1 && ResourceOpenHelper.resolveDocType(fileUrl) == DocType.video) {
                    model.setRemoteUrl("$resultUrl/video.mp4")
                } else {
                    model.setRemoteUrl(fileUrl)
                }
                // A fileType of 2 forces the video type whatever the URL resolves to, and marks
                // the upload as complete.
                if (fileType == 2) {
                    //视频
                    model.setDocType(DocType.video)
                    model.setTimeLong(
                        generateTime(
                            timeLength
                        )
                    )
                    model.setStatus(ResourceModel.UploadStatus.complete)
                } else {
                    model.setDocType(fileUrl)
                }
                model.setSize(fileSize)
                model.setQid(id)
                model.setMd5(fileMd5)
                model.setImgUrls(ResourceOpenHelper.buildPreviewImages(createLoadImageModel()))
                model.setApp_type(appType)
                model.setBk_type(bkType)
                model.setIsFolder(isFolder)
                model.setSelected(selected)
                model.setOrigin(origin)
                // The row's own id is used as the origin id, while originId is passed on as the
                // course pre id further down.
                model.setOriginId(id)
                model.setThirdPartyLink(thirdPartyLink)
                model.setThirdPartyType(thirdPartyType)
                model.setFileType(fileType)
                model.setFileExt(fileExt)
                model.setLocalUrl(fileUrl)
                model.setThumbnail(imgUrl)
                model.setContent(title)
                model.setCoursePreId(originId)
                model.setConvertStatus(convertState)
                return model
            }

            // This is not a constructor parameter; it starts as false and is copied into the model
            // as its selection flag.
            var selected: Boolean = false
        }
    }
}
