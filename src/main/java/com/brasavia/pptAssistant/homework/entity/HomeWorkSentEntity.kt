/*
 * Holds the fields of one homework record that has already been sent, each with a default value,
 * so a new instance is blank. Small helpers derive flags from firstType, hwtypecode and
 * markingType.
 */
package com.brasavia.pptAssistant.homework.entity

import com.brasavia.pptAssistant.homework.create.send.bean.ReviewType

class HomeWorkSentEntity : IHomeListBean {
        var bankName = ""
        var bankid: String = ""

        var classids: String = ""

        var rowNum: Int = 0
        /**
         * HomeWorkListEntity.itemCorrectType reads this field and writes it directly.
         */
        var correctType: Int = 0
        /**
         * 作业类型
         */
        var firstType: Int = 0

        /**
         * 作业格式
         */
        var hwtypecode: String = ""

        /**
         * Starts as the online-homework review type, so isHandReadHw stays false until markingType
         * is set to the hand-review value.
         */
        var markingType: Int = ReviewType.REVIEW_TYPE_ONLINE_HOMEWORK.value
        var title: String = ""
        var classnames: String = ""
        var endtime: String = ""
        var anwsertime: String = ""
        var sendtime: String = ""
        var submitcount: Int = 0
        var completecount: Int = 0
        var iscompleted: Int = 0
        var stucount: Int = 0
        var autoSubmit: Int = 0
        var cardid: String = ""

        /**
         * A value of 1 makes HomeWorkListEntity.canSetCorrectType return false for this record.
         */
        var obj_or_sub: Int = 0
        var isUnified_report: Boolean = false
        var id: String = ""
        var year: Int = 0

        /**
         * Treated as a flag: HomeWorkListEntity.isHandExpire counts the record as expired only
         * when this is exactly 1.
         */
        var isExpire: Int = 0
        var hwtype: Int = 0
        var tag: String = ""
        var workVersion: Int = 0
        var isExam: Boolean = false
        var allReviseCount: Int = 0
        var overReviseCount: Int = 0
        /**
         * A value of 2 makes HomeWorkListEntity.isSendByBKLeader true.
         */
        var creattype: Int = 0
        /**
         * 纸笔作业
         */
        fun isPaperPen(): Boolean {
                // Uses the same rule as HomeWorkListEntity.isPaperPen: firstType 5 or 6 counts as
                // paper-pen.
                return firstType == 5 || firstType == 6
        }

        /**
         * 是否是拍照作业
         */
        fun isPhotoAnswer() = hwtypecode == "202"

        /**
         * 是否是上传错题
         */
        fun isUploadWrong() = hwtypecode == "203"

        /**
         * 是否是个性化作业
         */
        fun isPersonalise(): Boolean {
                // Uses the same test as HomeWorkListEntity.isPersonalise: only firstType 4
                // qualifies.
                return firstType == 4
        }

        /**
         * 是否是手阅作业
         */
        fun isHandReadHw()=markingType==ReviewType.REVIEW_TYPE_HAND.value
}
