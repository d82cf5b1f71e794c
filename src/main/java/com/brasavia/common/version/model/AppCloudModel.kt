/*
 * Holds one app entry delivered from the cloud, with most fields nullable and their setters
 * private so that only deserialization fills them. The computed getters turn raw fields into
 * ready-to-use values: datas becomes a VersionAppDataModel, thumbnails becomes a list, the update
 * type becomes a must-update flag and fileSize becomes a display string.
 */
package com.brasavia.common.version.model

import androidx.annotation.Keep
import com.drabelia.mkbase.utils.AppInfo
import com.drabelia.mkbase.utils.GsonUtil
import kotlin.math.roundToLong

@Keep
class AppCloudModel {
    var appId: String? = null
        private set
    var category_code: String? = null
        private set
    var category_name: String? = null
        private set
    var explain: String? = null
        private set
    var fileMd5: String? = null
    var fileSize: String? = null
        private set
    var icon: String? = null
        private set
    var introduce: String? = null
        private set
    var msg: String? = null
    var packageName: String? = null
    var remark: String? = null
    var run_app_id: String? = null
        private set
    var runs: String? = null
        private set
    var star: Int = 0
        private set
    var storeOpen: Boolean = false
        private set
    var thumbnails: String? = null
        private set
    var title: String? = null
        private set
    var type_code: String? = null
        private set
    var type_name: String? = null
        private set
    var update_time: String? = null
        private set
    var url: String? = null
    var use_count: Int = 0
        private set
    var version: String? = null
        private set
    var versioncode: Long = 0
        private set

    /**
     * 应用透传数据 json
     */
    var datas: String = ""
    /**
     * Parses datas again on every read, so changes to the returned object are not kept; a null
     * parse result falls back to a VersionAppDataModel with its defaults.
     */
    val dataModel: VersionAppDataModel
        get() = GsonUtil.fromJson(datas, VersionAppDataModel::class.java) ?: VersionAppDataModel()

    /**
     * Splits on commas without trimming, e.g. "a.png,b.png" gives two entries; null or empty
     * thumbnails gives an empty list instead of one empty string.
     */
    val thumbnailList
        get() =
            if (thumbnails.isNullOrEmpty()) {
                listOf()
            } else {
                thumbnails!!.split(',')
            }

    /**
     * 更新类型，0 按 2 处理；1、3 为强制更新
     */
    val updateType: Int = 2
        get() = if (field == 0) 2 else field

    val isMustUpdate: Boolean
        get() {
            return updateType == 1 || updateType == 3
        }

    /**
     * 获取apk大小
     */
    val apksizeString: String
        get() =
            fileSize?.let { AppInfo.formatFileSize((it.toDouble() * 1000.0).roundToLong()) }
                ?: "0K"
}
