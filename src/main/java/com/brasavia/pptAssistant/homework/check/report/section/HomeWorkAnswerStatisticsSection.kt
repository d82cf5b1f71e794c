/*
 * Makes a sectioned list entry that is either a header with a type id or a row wrapping one
 * AnswerData.
 */
package com.brasavia.pptAssistant.homework.check.report.section

import app.homework.answer.AnswerData
import com.chad.library.adapter.base.entity.SectionEntity
import app.popup.model.NestedPopBean
import app.popup.model.PopBeanProvider

class HomeWorkAnswerStatisticsSection : SectionEntity<AnswerData>, PopBeanProvider {
    /**
     * Only the header constructor sets it, so rows keep 0.
     */
    var typeId: Int = 0

    constructor(isHeader: Boolean, header: String, typeId: Int) : super(isHeader, header) {
        this.typeId = typeId
    }

    constructor(homeWorkAnswerStatisticsModel: AnswerData) : super(homeWorkAnswerStatisticsModel)

    /**
     * Headers get an empty title and rows get the wrapped item's title.
     */
    override fun createPopBean(): NestedPopBean {
        return NestedPopBean(if (isHeader) "" else t.title)
    }
}
