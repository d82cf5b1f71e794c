/*
 * Wraps a draft reply whose data must be assigned before it is read, because reading an unset
 * lateinit property throws.
 */
package com.brasavia.pptAssistant.homework.create.custom.bean.workJson

import com.brasavia.pptAssistant.homework.create.custom.bean.DocBean
import com.brasavia.pptAssistant.homework.create.send.bean.ReviewType

class DraftResponse {
    lateinit var data: DataBean

    class DataBean {
        var isExpire = 0
        var year = 0
        var workJson: String = ""
        var docList: MutableList<DocBean> = mutableListOf()
        var answerdocList: MutableList<DocBean> = mutableListOf()
        var bankId = ""
        var bankName = ""
        /**
         * When nothing else sets it, markingType starts as the value of
         * REVIEW_TYPE_ONLINE_HOMEWORK.
         */
        var markingType = ReviewType.REVIEW_TYPE_ONLINE_HOMEWORK.value
    }
}
