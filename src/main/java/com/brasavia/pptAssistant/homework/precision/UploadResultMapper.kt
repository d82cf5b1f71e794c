package com.brasavia.pptAssistant.homework.precision

import com.brasavia.common.view.graffiti2.DPath
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectExamStuEntity
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectResEntity

internal class UploadResultMapper(
    private val current: HwCorrectResEntity,
    private val fragment: PrecisionCorrectExamNewFragment,
    private val masks: List<DPath>,
    private val student: HwCorrectExamStuEntity,
    private val subStudent: HwCorrectExamStuEntity
) : Function1<String, Unit> {
    override fun invoke(s: String) {
        // The uploaded key becomes the source, and the masks are merged into trace. Both are then
        // copied onto the student's resource with the same resId. The rotation and strokes are
        // baked into the uploaded image, so both are reset on each.
        current.source = s
        current.trace = fragment.mergeTrace(current.trace, masks)
        current.pageModel.rotate = 0f
        current.pageModel.wBPath.clear()
        fragment.updateStudentRes(student, current.resId) { res: HwCorrectResEntity ->
            res.source = current.source
            res.pageModel.rotate = 0f
            res.pageModel.wBPath.clear()
            res.trace = current.trace
        }
        // SubUploadStudentMapper saves only when this flag is set.
        subStudent.isNeedSave = true
    }

}
