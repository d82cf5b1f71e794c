/*
 * Decides, for each question entity it receives, whether to reload the fragment's correction view.
 * It compares the entity with the view model's last question id and with a shared timestamp
 * reference, and clears pending state. It then resets a flag, loads the student list, or forwards
 * the question, and finally records the id. Each early return skips all later steps.
 */
package com.brasavia.pptAssistant.homework.precision

import android.view.View
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectExamQuesEntity
import com.brasavia.pptAssistant.homework.check.correction.viewmodel.HwCorrectExamViewModel
import com.drabelia.mkbase.ext.setVisible
import com.drabelia.mkbase.utils.LogUtils
import kotlin.jvm.internal.Ref

private class ObserveQuestionCallback(
    private val model: HwCorrectExamViewModel,
    private val fragment: PrecisionCorrectExamNewFragment,
    private val lastUpdatedTime: Ref.LongRef
) : (HwCorrectExamQuesEntity) -> Unit {

    override fun invoke(entity: HwCorrectExamQuesEntity) {
        val currentTime = System.currentTimeMillis()
        val lastQuestionId = model.lastQuestionId
        val questionSame = entity.quesId == lastQuestionId

        // 判断1：题目 ID 相同且已高效判题，直接返回
        if (questionSame && entity.isEfficient == 1) return

        // 清理状态
        fragment.pendingPaths.clear()
        // This runs before the one-second and eraser checks, so loads skipped by those checks
        // still leave pending paths cleared and the index reset.
        model.reSetPreNextIndex()

        // 判断2：1秒内重复题目不再加载
        if (currentTime - lastUpdatedTime.element < 1000 && questionSame) return

        if (fragment.isEraserActiveOf()) return

        // No early return comes after this call, so it always pairs with setRefreshing(false)
        // below.
        fragment.setRefreshing(true)

        // While the keyboard is shown, no view is updated, but the last id update and view capture
        // below still run.
        if (!fragment.keyBoardVisible) {
            fragment.groupQuestionTop.setVisible(true)
            fragment.currentQuesIndex = entity.position

            when {
                fragment.isFlagOf() -> fragment.resetFlag(false)

                fragment.isSpecialModeOf() -> {
                    LogUtils.i("PrecisionCorrectExamNewFragment", "getstus")
                    LogUtils.i("PrecisionCorrectExamNewFragment", "getCorrectStuList bbbbbb")
                    // Passes true only when the id differs from the view model's last question id.
                    val ifChangeQuestionToEfficient = !questionSame
                    fragment.getCorrectStuList(entity, ifChangeQuestionToEfficient)
                    if (fragment.precisionCorrectExamRecordView.visibility == View.VISIBLE) {
                        fragment.forwardUpdateQuestion(true,entity, fragment.currentQuesIndex)
                    }
                }

                else -> {
                    fragment.forwardUpdateQuestion(true,entity, fragment.currentQuesIndex)
                }
            }
        }

        // 更新最近题目 ID
        model.updateLastQuestionId(entity.quesId)

        fragment.mAdapter.captureViewProperties(-1)
        fragment.setRefreshing(false)
    }
}
