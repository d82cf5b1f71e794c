/*
 * Stateless singleton that only sets the given PointNormal's operation_type to homeWork and leaves
 * other fields untouched.
 */
package com.brasavia.pptAssistant.homework.create.chosen

import com.drabelia.mkbase.pointreport.model.PointNormal

object SaveToDraftPointAction : (PointNormal) -> Unit {
    override fun invoke(pointNormal: PointNormal) {
        pointNormal.run {
            operation_type = "homeWork"
        }
    }
}
