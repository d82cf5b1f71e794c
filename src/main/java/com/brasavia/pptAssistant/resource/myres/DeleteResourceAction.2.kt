package com.brasavia.pptAssistant.resource.myres

import android.annotation.SuppressLint
import com.brasavia.pptAssistant.resource.http.WhiteboardApi
import com.brasavia.pptAssistant.resourcelib.http.MicroAPI
import com.brasavia.pptAssistant.resourcelib.http.ResourceAPI
import com.brasavia.pptAssistant.resourcelib.model.ResourceModel
import com.brasavia.pptAssistant.resourcelib.utils.ClassRecordProxy
import com.brasavia.pptAssistant.resourcelib.utils.PPTResourceProxy
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.ToastUtils

@SuppressLint("CheckResult")
class DeleteResourceAction(
    private val resourceModel: ResourceModel,
    private val fragment: BaseResFragment,
    private val position: Int,
) : () -> Unit {
    /**
     * Deletes only when viewMode is 2. A sourceType other than the three listed does nothing.
     */
    override fun invoke() {
        LogUtils.info("BaseResFragment", "删除微课/资源 $resourceModel")
        if (fragment.viewMode == 2) {
            when (fragment.sourceType) {
                "FROM_TEACH" -> {
                    ResourceAPI.deleteResource(resourceModel.qid)
                        .subscribe({
                            // The adapter row at the position given at construction is removed
                            // only after the server confirms the delete.
                            ToastUtils.showToast("删除成功")
                            fragment.mAdapter.remove(position)
                            // The cached entry is keyed by coursePreId when it is set, otherwise
                            // by qid; it is cleared from PPTResourceProxy.
                            val id =
                                if (resourceModel.coursePreId.isEmpty()) resourceModel.qid else resourceModel.coursePreId
                            PPTResourceProxy.clearQid(id)
                        }) { DeleteErrorHandler(it) }.isDisposed
                }

                "FROM_MICRO" -> {
                    MicroAPI.deleteMicro(resourceModel.qid)
                        .subscribe({
                            ToastUtils.showToast("删除成功")
                            fragment.mAdapter.remove(position)
                            // Same key choice as the teaching branch, but the entry is cleared
                            // from ClassRecordProxy.
                            val id =
                                if (resourceModel.coursePreId.isEmpty()) resourceModel.qid else resourceModel.coursePreId
                            ClassRecordProxy.clearQid(id)
                        }) { MicroDeleteErrorHandler(it) }.isDisposed
                }

                "FROM_BLACK_BOARD" -> {
                    WhiteboardApi.deleteWhiteboards(resourceModel.qid)
                        .subscribe({
                            // Whiteboards have no cached entry to clear; only the row is removed.
                            ToastUtils.showToast("删除成功")
                            fragment.mAdapter.remove(position)
                        }) { BlackBoardDeleteErrorHandler(it) }.isDisposed
                }
            }
        }
    }
}
