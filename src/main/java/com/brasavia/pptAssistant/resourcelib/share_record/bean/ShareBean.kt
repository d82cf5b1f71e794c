/*
 * Holds one share record as it appears in ShareResponse.DataBean.rows: feedback counts,
 * identifiers, the timestamps that ShareRecordAdapter formats, class information and image data.
 * Every field has a non-null default.
 */
package com.brasavia.pptAssistant.resourcelib.share_record.bean

import com.renmenex.mango.model.MultiplexImage

class ShareBean {
    var know: Int = 0 // 知道多少人
    var unknow: Int = 0 // 不知道多少人
    var unseen: Int = 0 // 未查看多少人
    var title: String = ""
    var share_id: String = ""
    var file_url: String = ""
    var shareDate = ""
    var gmt_create: String = ""
    var id: String = ""
    var class_names: String = ""
    var create_type: Int = 0
        /**
         * Only code inside this class can assign create_type. ShareRecordAdapter sets
         * tv_share_from's visibility from create_type == 1.
         */
        private set
    var img_count = 0//图片的张数
    var img_url: String = ""
    val look_time: String = ""
    var noFeedbackCount = 0
    val share_batch_id: String = ""

    var class_ids: String = ""
    var seen: Int = 0 //看过多少人
    var derstand: Int = 0 //知道多少人
    var result_url: String = ""
    var imgUrls: MutableList<MultiplexImage> = mutableListOf()
}
