package com.brasavia.pptAssistant.homework.check.correction

import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectWorkItemEntity

private fun updateImageResult(
    current: HwCorrectWorkItemEntity,
    imageKey: String,
    isRepulse: Boolean,
    fragment: HomeWorkCorrectionMarkFragment,
    position: Int
) {
    current.student.needSave = true
    current.res.source = imageKey
    current.res.correctTimeStamp = System.currentTimeMillis()
    current.res.pageModel.rotate = 0f
    // A repulse upload keeps the whiteboard strokes and skips the row refresh. Other uploads clear
    // the strokes and redraw the row.
    if (!isRepulse) {
        current.res.pageModel.wBPath.clear()
        fragment.mAdapter.notifyItemChanged(position)
    }
}
