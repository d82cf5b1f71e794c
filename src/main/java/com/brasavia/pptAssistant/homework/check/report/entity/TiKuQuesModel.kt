/*
 * Holds one question bank item as mutable fields with defaults, plus nested beans for exam
 * sources, attachments, 3D resource links and image info. The small questions in qs set the option
 * letters and, when the item has no tags of its own, supply the tag JSON built through
 * TikuQuesTagIdsModel.
 */
package com.brasavia.pptAssistant.homework.check.report.entity

import android.text.TextUtils
import com.drabelia.mkbase.utils.FileUtils2
import com.drabelia.mkbase.utils.GsonUtil

class TiKuQuesModel : ITikuQuestion {

    var type = 0
    var subtype = 0
    var customType = 0 // 题型来源
    var html = ""
    private var stem = ""
    var q_html = ""//题干
    var desc_html = "" // 解析html

    var difficulty = 0// 难度
    var tag_ids: MutableList<TikuTagBean> = ArrayList() // 标签
    var qs: MutableList<TiKuSmallQuesBean> = ArrayList() // 小题
    var exams: MutableList<ExamsBean> = ArrayList() // 试卷信息
    var subject = ""// 学科
    var description = ""
    var levelcode = ""// 层级code
    var listen_url = ""// 语音
    var listen_text = ""// 文字

    var quality: MutableList<TikuQualityBean> = ArrayList() // 题目属性

    var url: MutableList<UrlBean> = ArrayList() // 附件
    var ggbInfo: MutableList<ResInfo> = ArrayList() // ggb3D 文件下载地址信息
    var titleInfo: MutableList<TitleInfo> = ArrayList()  // 图片信息

    /**
     * Only customType 1 counts as school, and a school item short-circuits tikuQuesTagIds to the
     * literal "{}".
     */
    fun isSchool(): Boolean = 1 == customType

    /**
     * True for type codes 1, 2, 7 and 8 only; every other code, including the default 0, gives
     * false.
     */
    fun isObjQues(): Boolean = type == 8 || type == 1 || type == 2 || type == 7

    /**
     * An empty stem is overwritten with "无" and stored, so later reads also return the placeholder
     * and never an empty string.
     */
    fun getStem(): String {
        if (TextUtils.isEmpty(stem)) {
            stem = "无"
        }
        return stem
    }

    fun setStem(stem: String) {
        this.stem = stem
    }

    class ExamsBean {
        var year = 0
        var city_name = ""
        var province = ""
        var city = ""
        var county = ""
        var county_name = ""
        var type = ""
        var province_name = ""
    }

    // 从 A 开始的选项字母，范围为 0 until qs.size
    fun getOptionList(): MutableList<String> {
        // Code 65 is 'A', so three small questions give A, B, C; an empty qs gives an empty list.
        return (0 until qs.size).mapTo(ArrayList()) { (it + 65).toChar().toString() }
    }

    val tikuQuesTagIds: String
        get() {
            if (isSchool()) return "{}"
            val tikuQuesTagIdsModel = TikuQuesTagIdsModel()
            // Small question tags are used only when the item has none; each small list becomes
            // one nested entry, while item tags go into the flat list.
            if (tag_ids.isEmpty()) {
                for (small in qs) {
                    tikuQuesTagIdsModel.addSmallTags(small.tag_ids)
                }
            } else {
                tikuQuesTagIdsModel.addTags(tag_ids)
            }
            return GsonUtil.toJson(tikuQuesTagIdsModel)
        }

    class UrlBean {
        var resourceName = ""
        var resourceType = ""
        var resourceUrl: String? = ""
        var sourceType = -1
        var thumbnailUrl = ""

        var resourceId = ""
        var resourceExt = ""
        var fileExt = ""
            get() = FileUtils2.getFileExtension(resourceUrl)

        /**
         * Checks resourceExt, not fileExt, by exact case-sensitive match: "mp4" gives "1", "png"
         * gives "0", "url" gives "3", and "MP4" or an empty extension falls to "2".
         */
        fun isPlay(): String = when {
            resourceExt == "mp4" || resourceExt == "mp3" -> "1"
            resourceExt == "jpg" || resourceExt == "png" || resourceExt == "jpeg" -> "0"
            resourceExt == "url" -> "3"
            else -> "2"
        }
        var resInfo = TitleInfo()
    }

    class ResInfo {
        var id = 0
        var sourceType = 0
        var pointId = ""
        var resourceName = ""
        var resourceUrl = ""
        var resourceType = ""
        var thumbnailUrl = ""

        var dateCreated = ""
        var dateModified = ""
    }

    class TitleInfo {
        var convertCount = 0
        var convertState = 0
        var fileSize = 0L
        var fileType = 0
        var imgCount = 0
        var iscloud = 0

        var resultUrl = ""
        var title = ""
        var fileUrl = ""
        var imgUrl = ""
        var fileMd5 = ""
        var id = ""
        var createTime = ""
        var fileExt = ""
    }
}
