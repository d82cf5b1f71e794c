/*
 * Binds each ResourceModel into an item_resource row: title, formatted time, size and type icon,
 * plus child-click hooks on the more, push-state and share views. The activityType string picks
 * which of those controls show. The upload status is applied afterwards, so it can rewrite the
 * push-state text, its visibility and the progress bar set by the per-screen branch. sourceType
 * only matters in the fallback branch, where it decides the share icon.
 */
package com.brasavia.pptAssistant.resourcelib.base

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.pptAssistant.connect.ConnectManager
import com.brasavia.pptAssistant.resourcelib.model.ResourceModel
import com.brasavia.pptAssistant.resourcelib.open_file.ResourceOpenHelper
import com.drabelia.mkbase.ext.ResourceExt
import com.drabelia.mkbase.utils.FileUtils2
import com.drabelia.mkbase.utils.TimeUtils

import app.res3.ColorRes2
import app.res3.LayoutIds
import app.res3.ViewIds

/**
 * des 资源列表
 */
class BaseResourceAdapter(
    private val activityType:String,
    private val sourceType:Int
) : BaseQuickAdapter<ResourceModel, BaseViewHolder>(LayoutIds.item_resource) {

    override fun convert(helper: BaseViewHolder, item: ResourceModel) {
        // The click ids registered here reach the adapter's child-click callback. In setGone the
        // second argument means visible, so view_top shows only on the first row.
        helper.setText(ViewIds.tv_ResourceName, item.title)
            .setText(ViewIds.tv_CreateTime, TimeUtils.formatTime(item.sortTime,"yyyy-MM-dd HH:mm"))
            .setText(ViewIds.tv_Size, FileUtils2.formatSize(item.size))
            .addOnClickListener(ViewIds.iv_more)
            .addOnClickListener(ViewIds.tv_PushState)
            .addOnClickListener(ViewIds.iv_share)
            .setGone(ViewIds.view_top, helper.adapterPosition == 0)
        when (activityType) {
            "FROM_CONNECT" -> {
                helper.setText(ViewIds.tv_PushState, "推送")
                // Connection state is read at bind time, so the label color only changes when the
                // row is rebound.
                val connected = ConnectManager.getInstance().isConnected()
                if (connected) {
                    helper.setTextColor(
                        ViewIds.tv_PushState,
                        ResourceExt.getColor(ColorRes2.myMainColor)
                    )
                } else {
                    helper.setTextColor(
                        ViewIds.tv_PushState,
                        ResourceExt.getColor(ColorRes2.state_gray)
                    )
                }
                // Shows the push label and hides the more and share icons.
                helper.setGone(ViewIds.tv_PushState, true)
                helper.setGone(ViewIds.iv_more, false)
                helper.setGone(ViewIds.iv_share, false)
            }
            "FROM_HOME_WORK" -> {
                helper.setGone(ViewIds.tv_PushState, false)
                helper.setGone(ViewIds.iv_more, false)
                helper.setGone(ViewIds.iv_share, false)
            }
            else -> {
                helper.setGone(ViewIds.tv_PushState, false)
                helper.setGone(ViewIds.iv_more, true)
                // In the fallback branch the share icon is visible only when sourceType equals 2.
                helper.setGone(ViewIds.iv_share, sourceType == 2)
            }
        }
        helper.setImageResource(
            ViewIds.iv_ResourceIcon,
            ResourceOpenHelper.getIconResource(item)
        )

        when (item.status) {
            // Resets the bar so a recycled view does not keep an earlier row's progress.
            ResourceModel.UploadStatus.initial -> {
                helper.setProgress(
                    ViewIds.mProgressBar,
                    0
                )
            }
            ResourceModel.UploadStatus.uploading -> {
                // Progress is scaled by 100 and truncated, e.g. 0.456 shows as 45%. Other activity
                // types keep the label text set above.
                if (activityType == "FROM_CONNECT"){
                    helper.setText(
                        ViewIds.tv_PushState,
                        "推送中…" + (item.progress * 100).toInt() + "%"
                    )
                } else if (activityType == "FROM_TEACH" || activityType == "FROM_MICRO"){
                    helper.setText(
                        ViewIds.tv_PushState,
                        "正在上传" + (item.progress * 100).toInt() + "%"
                    )
                }
                helper.setProgress(ViewIds.mProgressBar, (item.progress * 100).toInt())
                // While uploading, every activity type gets the push label shown and the more icon
                // hidden, overriding the branch above.
                helper.setGone(ViewIds.tv_PushState, true)
                helper.setGone(ViewIds.iv_more, false)
            }
            // Completed rows keep the visibility set above. FROM_CONNECT fills the bar to 100,
            // while FROM_TEACH and FROM_MICRO reset it to 0; other types leave the label and bar
            // unchanged.
            ResourceModel.UploadStatus.complete -> {
                if (activityType == "FROM_CONNECT") {
                    helper.setText(
                        ViewIds.tv_PushState,
                        "推送成功"
                    ).setTextColor(
                        ViewIds.tv_PushState,
                        ResourceExt.getColor(ColorRes2.myMainColor)
                    )
                    helper.setProgress(
                        ViewIds.mProgressBar,
                        100
                    )
                } else if (activityType == "FROM_TEACH" || activityType == "FROM_MICRO") {
                    helper.setText(
                        ViewIds.tv_PushState,
                        "上传成功"
                    )
                    helper.setProgress(
                        ViewIds.mProgressBar,
                        0
                    )
                }
            }
        }
    }
}
