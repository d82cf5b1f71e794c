/*
 * Runs once the uploaded key arrives and records it as the resource's source with a new timestamp.
 * It folds the masks into the trace, mirrors the result into the student's matching resource,
 * flags the student for saving and refreshes the list row.
 */
package com.brasavia.pptAssistant.homework.precision

import com.brasavia.common.view.graffiti2.DPath
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectExamStuEntity
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectResEntity

/**
 * 上传成功后，更新资源、轨迹和列表。
 */
internal class UploadImageMaskApplier(
    private val current: HwCorrectResEntity,
    private val fragment: PrecisionCorrectExamNewFragment,
    private val masks: MutableList<DPath>,
    private val student: HwCorrectExamStuEntity,
    private val position: Int,
) : (String) -> Unit {
    override fun invoke(s: String) {
        current.source = s
        current.correctTimeStamp = System.currentTimeMillis()
        // Rotation returns to 0 because the saved image was already rotated by this value.
        current.pageModel.rotate = 0f
        current.pageModel.wBPath.clear()
        current.trace = fragment.mergeTrace(current.trace, masks)
        fragment.updateStudentRes(student, current.resId, UploadImageResultCopier(current))
        // UploadResultSaveFilter checks this flag to decide whether to build this student's
        // submission.
        student.isNeedSave = true
        fragment.mAdapter.notifyItemChanged(position)
    }
}
