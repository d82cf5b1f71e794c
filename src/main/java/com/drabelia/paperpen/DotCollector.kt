/*
 * Handles each pen dot collected from a flow. A pen-down dot inside the current paper's submit
 * area starts submission, either at once or after a confirmation dialog. Any other dot is
 * coloured, drawn live through the fragment and added to the shared pen data.
 */
package com.drabelia.paperpen

import android.graphics.Color
import app.popup.PopupHelper.Companion.showDialogWithCancel
import com.brasavia.common.config.ConfigFlags
import com.drabelia.paperpen.data.inSubmitRect
import com.drabelia.paperpen.data.isPenDown
import com.drabelia.paperpen.model.PenDataModel
import com.drabelia.paperpen.viewmodel.PenCorrectVM
import com.tqltech.tqlpencomm.bean.Dot
import kotlinx.coroutines.flow.FlowCollector

class DotCollector(private val fragment: PaperPenCorrectFragment) : FlowCollector<Dot> {
    override suspend fun emit(value: Dot) = handleDot(value)

    suspend fun handleDot(dot: Dot) {
        // Only the submit-area branch checks pen state; dots outside that area are drawn whatever
        // their state.
        if (dot.inSubmitRect(fragment.penCorrectViewModel.currentPaper)) {
            if (dot.isPenDown()) {
                // With the flag active, submission skips the confirmation dialog entirely.
                if (ConfigFlags.isActive()) {
                    fragment.processSubmit()
                } else {
                    // UploadAndSubmitAction handles the confirm button; the other button reads as
                    // cancel once submitted and as save before.
                    fragment.context.showDialogWithCancel(
                        "提交后不可修改，确定提交吗？",
                        "(保存后,可继续进行作答)",
                        "提交",
                        if (fragment.submitted) "取消" else "保存",
                        UploadAndSubmitAction(fragment),
                        {
                            // The "save" choice, shown only before submission, sets uploadType to
                            // 3 before calling submit; after submission the button cancels.
                            if (!fragment.submitted) {
                                fragment.penCorrectViewModel.uploadType = 3
                                fragment.processSubmit()
                            }
                        }
                    )
                }
            }
        } else {
            if (ConfigFlags.isActive()) {
                dot.color = Color.parseColor("#E12719")
            } else {
                dot.color = Color.parseColor("#112211")
            }
            // Live dots pass false here, where HistoryDotReplayer passes true.
            fragment.processEachDot(dot, false)
            // Added after drawing; when penOneData holds null the dot is still drawn but not
            // stored.
            PenCorrectVM.penOneData.value?.addDot(dot)
        }
    }
}
