/*
 * Fills an analytics record for an image selection, tagged as homework, with the source type read
 * from the shared ref when invoked.
 */
package com.brasavia.pptAssistant.homework.create.custom

import com.drabelia.mkbase.pointreport.model.PointNormal
import kotlin.jvm.internal.Ref

class ImageSelectSave(val source: Ref.ObjectRef<String>) : Function1<PointNormal, Unit> {
    override fun invoke(save: PointNormal) {
        save.dy_data = mapOf("type" to source.element)
        save.operation_type = "homeWork"
    }
}
