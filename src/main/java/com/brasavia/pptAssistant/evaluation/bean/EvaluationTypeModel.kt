/*
 * Wraps an EvaluationClassify as a list item, or builds a header row that holds only a text label.
 */
package com.brasavia.pptAssistant.evaluation.bean

import com.chad.library.adapter.base.entity.SectionEntity

class EvaluationTypeModel : SectionEntity<EvaluationClassify> {

    constructor(isHeader: Boolean, header: String) : super(isHeader, header)

    constructor(classEntity: EvaluationClassify) : super(classEntity)

}
