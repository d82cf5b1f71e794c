/*
 * Sets the point's dy_data to the upload result and the resource title: STATE_SUCCESS gives
 * "success" and any other state gives "fail", so a failed upload of "Lesson" gives result fail and
 * name Lesson.
 */
package com.brasavia.pptAssistant.courseware.view

import com.brasavia.pptAssistant.connect.model.NsUploadFile
import com.brasavia.pptAssistant.courseware.model.ResourceFile
import com.drabelia.mkbase.pointreport.model.PointNormal

internal class PushResultReporter(
    private val upload: NsUploadFile,
    private val resource: ResourceFile
) : (PointNormal) -> Unit {
    override fun invoke(point: PointNormal) {
        point.dy_data = mapOf(
            "result" to if (upload.state == "STATE_SUCCESS") "success" else "fail",
            "name" to resource.title
        )
    }
}
