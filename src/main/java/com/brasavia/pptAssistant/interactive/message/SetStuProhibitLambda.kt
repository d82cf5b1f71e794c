/*
 * Tags a click report point with this student's stuId and operation_type "chat", for use as a
 * (PointNormal) -> Unit callback.
 */
package com.brasavia.pptAssistant.interactive.message

import com.brasavia.pptAssistant.interactive.message.model.MessageStudentModel
import com.drabelia.mkbase.pointreport.model.PointNormal

class SetStuProhibitLambda(val student: MessageStudentModel) : (PointNormal) -> Unit {
    override fun invoke(clickPoint: PointNormal) {
        clickPoint.stu_id = student.stuId
        clickPoint.operation_type = "chat"
    }
}
