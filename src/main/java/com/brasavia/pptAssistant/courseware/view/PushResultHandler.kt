/*
 * Handles upload state updates for one ResourceFile. STATE_SUCCESS starts the PptController
 * timeout, turns accepting on and shows a toast. Every state other than STATE_PROGRESS, including
 * success, is saved as a point event.
 */
package com.brasavia.pptAssistant.courseware.view

import com.brasavia.pptAssistant.connect.model.NsUploadFile
import com.brasavia.pptAssistant.courseware.model.ResourceFile
import com.drabelia.mkbase.pointreport.model.PointNormal
import com.drabelia.mkbase.utils.ToastUtils
import app.ppt.controller.PptController

private class PushResultHandler(
    private val local: Boolean,
    private val file: ResourceFile
) : (NsUploadFile) -> Unit {
    override fun invoke(upload: NsUploadFile) {
        if (upload.state == "STATE_SUCCESS") {
            PptController.getInstance().startTimeout()
            PptController.getInstance().setAccepting(true)
            ToastUtils.show("推送成功")
        }
        if (upload.state != "STATE_PROGRESS") {
            // Local files report under code 0015 and others under 0016, and PushResultReporter
            // fills in the event's fields.
            PointNormal.save(if (local) "0015" else "0016", PushResultReporter(upload, file))
        }
    }
}
