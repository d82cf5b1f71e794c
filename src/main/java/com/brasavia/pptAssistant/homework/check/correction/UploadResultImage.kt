/*
 * Records an uploaded image key as the current item's result source, stamps correctTimeStamp with
 * the current time and resets the page rotation to 0. Outside a repulse, the drawn wBPath list is
 * also cleared and the adapter row at position is redrawn.
 */
package com.brasavia.pptAssistant.homework.check.correction

import com.brasavia.pptAssistant.homework.check.correction.adapter.HomeWorkCorrectMarkAdapter
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectWorkItemEntity

private fun updateImageResult(
    current: HwCorrectWorkItemEntity,
    imageKey: String,
    isRepulse: Boolean,
    fragment: HomeWorkCorrectionMarkNewFragment,
    position: Int
) {
    current.student.needSave = true
    current.res.source = imageKey
    current.res.correctTimeStamp = System.currentTimeMillis()
    current.res.pageModel.rotate = 0f
    // For a repulse the drawn paths are kept and no redraw is requested.
    if (!isRepulse) {
        current.res.pageModel.wBPath.clear()
        fragment.mAdapter.notifyItemChanged(position)
    }
}

/**
 * Stores the uploaded image key on the current item and, unless it is a repulse,
 * clears the drawn paths and refreshes the item.
 */
internal fun updateUploadedImage(
    adapter: HomeWorkCorrectMarkAdapter,
    current: HwCorrectWorkItemEntity,
    imageKey: String,
    isRepulse: Boolean,
    position: Int
) {
    current.student.needSave = true
    current.res.source = imageKey
    current.res.correctTimeStamp = System.currentTimeMillis()
    current.res.pageModel.rotate = 0F
    if (!isRepulse) {
        current.res.pageModel.wBPath.clear()
        adapter.notifyItemChanged(position)
    }
}
