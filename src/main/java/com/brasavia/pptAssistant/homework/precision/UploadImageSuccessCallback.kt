/*
 * Holds the entry, fragment, masks, student and row captured at upload time, so the correction can
 * be finished once the string arrives.
 */
package com.brasavia.pptAssistant.homework.precision

import com.brasavia.common.view.graffiti2.DPath
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectExamStuEntity
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectResEntity

// Applies the uploaded image source to the corrected entry and refreshes its list item.
class UploadImageSuccessCallback(private val current: HwCorrectResEntity, private val fragment: PrecisionCorrectExamFragment, private val masks: List<DPath>,
                                 private val student: HwCorrectExamStuEntity, private val position: Int) : (String) -> Unit {
    override fun invoke(s: String) {
        current.source = s
        current.correctTimeStamp = System.currentTimeMillis()
        // The page is reset to no rotation and no paths before the masks are merged into the
        // trace.
        current.pageModel.rotate = 0f
        current.pageModel.wBPath.clear()
        current.trace = fragment.convertPathsToMaskJson(current.trace, masks)
        student.needSave = true
        // Only the given row is redrawn, so position must still match this entry.
        fragment.mAdapter.notifyItemChanged(position)
    }
}
