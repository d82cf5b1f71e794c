/*
 * Makes a sectioned list entry that is either a plain header or a row pairing a student with an
 * answer bean.
 */
package com.brasavia.pptAssistant.homework.check.report.section

import com.chad.library.adapter.base.entity.SectionEntity
import com.brasavia.pptAssistant.homework.check.report.entity.HomeWorkReviewFullAnswer
import com.brasavia.pptAssistant.homework.check.report.entity.HomeWorkReviewFullStudent

class HomeWorkReviewFullSection : SectionEntity<HomeWorkReviewFullStudent> {
    /**
     * Only the row constructor assigns it, so reading it on a header throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bean: HomeWorkReviewFullAnswer.AnswerBean

    constructor(isHeader: Boolean, header: String) : super(isHeader, header)

    constructor(
        homeWorkReviewFullStudent: HomeWorkReviewFullStudent,
        bean: HomeWorkReviewFullAnswer.AnswerBean
    ) : super(homeWorkReviewFullStudent) {
        this.bean = bean
    }
}
