package com.brasavia.pptAssistant.homework.precision

import com.brasavia.common.view.graffiti2.DPath
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectExamStuEntity
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectResEntity

internal class SubUploadMaskApplier(
    private val current: HwCorrectResEntity,
    private val fragment: PrecisionCorrectExamFragment,
    private val masks: List<DPath>,
    private val subStudent: HwCorrectExamStuEntity
) : (String) -> Unit {
    override fun invoke(it: String) {
        // Stores the uploaded key, folds masks into trace, resets the rotation and strokes that
        // the uploaded image holds, then flags subStudent so SubUploadResultSource saves.
        current.source = it
        current.trace = fragment.convertPathsToMaskJson(current.trace, masks)
        current.pageModel.rotate = 0f
        current.pageModel.wBPath.clear()
        subStudent.isNeedSave = true
    }
}
