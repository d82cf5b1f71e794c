package com.brasavia.pptAssistant.homework.create.custom

import com.drabelia.mkbase.pointreport.model.PointNormal

/**
 * Fills an analytics record for saving to draft, setting only the homework operation type.
 */
object SaveToDraftOperation : Function1<PointNormal, Unit> {
    override fun invoke(save: PointNormal) {
        save.operation_type = "homeWork"
    }
}
