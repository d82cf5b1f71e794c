/*
 * Holds one student-submitted resource for the homework report list. It classifies the resource as
 * audio or image by its numeric type code. It loads the file from a local cache keyed by resId
 * when that file exists, otherwise from the remote url passed through the url helper.
 */
package com.brasavia.pptAssistant.homework.check.report.entity

import api.ApiUrls as WebPath
import app.config.AppPaths
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.brasavia.common.view.graffiti2.PageModel
import com.drabelia.mkbase.utils.FileUtils2

@Suppress("PropertyName")
class HomeWorkStudentResourceEntity : MultiItemEntity {
    var resId = ""
    var correctTimeStamp: Long = 0
    var url = ""
    var title = ""
    var quesTitle = ""
    var resType = 0
    var titlePos = 0
    var duration = 0
    var rotation = 0f
    var reviseNumber = 0
    val pageModel: PageModel by lazy { PageModel() }
    /**
     * Every instance reports item type 1 to the multi-item adapter.
     */
    override fun getItemType(): Int {
        return 1
    }

    fun isAudio(): Boolean {
        return resType == 3 || resType == 9
    }

    fun isImage(): Boolean {
        return resType == 2 || resType == 8
    }

    fun localPath(): String {
        return AppPaths.getCorrectImagePath(resId)
    }

    // Prefer the locally stored file, otherwise fall back to the remote url
    fun realPath(): String {
        return if (FileUtils2.isFileExists(localPath())) {
            localPath()
        } else {
            WebPath.addAliYunUrlIfNeed(url)
        }
    }
}
