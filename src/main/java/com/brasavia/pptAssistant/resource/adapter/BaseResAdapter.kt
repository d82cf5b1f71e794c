/*
 * Binds each ResourceModel to one item_new_resource row, with visible parts chosen by the
 * activityType string and, outside the connect and homework screens, by mode. convert runs in
 * stages: common text and click targets, per-screen visibility of push label, more and share, then
 * the icon, and last the upload status, so later stages override earlier ones for the same views.
 * Click handling itself lives with whoever sets the child click listener.
 */
package com.brasavia.pptAssistant.resource.adapter

import android.widget.ImageView
import api.ApiUrls
import app.res3.ColorRes2
import app.res3.DrawableIds
import app.res3.LayoutIds
import app.res3.ViewIds
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.pptAssistant.connect.ConnectManager
import com.brasavia.pptAssistant.resourcelib.model.ResourceModel
import com.brasavia.pptAssistant.resourcelib.open_file.ResourceOpenHelper
import com.drabelia.mkbase.ext.ResourceExt
import com.drabelia.mkbase.utils.FileUtils2
import com.drabelia.mkbase.utils.TimeUtils

class BaseResAdapter(
    private val activityType: String,
    private val mode: Int
) : BaseQuickAdapter<ResourceModel, BaseViewHolder>(LayoutIds.item_new_resource) {

    override fun convert(helper: BaseViewHolder, item: ResourceModel) {
        // sortTime, not a separate creation field, is what the create time text shows, down to the
        // second.
        val timeString = TimeUtils.formatTime(item.sortTime, "yyyy-MM-dd HH:mm:ss")
        val position = helper.adapterPosition
        // In this adapter setGone(id, true) shows a view and false removes it, so size and divider
        // appear only on the blackboard screen and the top spacer only on the row at
        // adapterPosition 0.
        helper.setText(ViewIds.tv_ResourceName, item.title)//名字
            .setText(ViewIds.tv_CreateTime, timeString) //创建时间
            .setText(ViewIds.tv_Size, FileUtils2.formatSize(item.size)) //大小
            .addOnClickListener(ViewIds.iv_more) //更多
            .addOnClickListener(ViewIds.tv_PushState)
            .addOnClickListener(ViewIds.iv_share) //分享
            .setGone(ViewIds.tv_Size, activityType != "FROM_BLACK_BOARD")
            .setGone(ViewIds.view, activityType != "FROM_BLACK_BOARD")
            .setGone(ViewIds.view_top, position != 0)


        //推送状态
        if (activityType == "FROM_CONNECT") {
            // On the connect screen the label reads push and is tinted the main colour only while
            // ConnectManager reports a connection, gray otherwise; more and share are hidden
            // there.
            helper.setText(ViewIds.tv_PushState, "推送")
            if (ConnectManager.getInstance().isConnected) {
                helper.setTextColor(ViewIds.tv_PushState, ResourceExt.getColorInt(ColorRes2.myMainColor))
            } else {
                helper.setTextColor(ViewIds.tv_PushState, ResourceExt.getColorInt(ColorRes2.state_gray))
            }
            helper.setGone(ViewIds.tv_PushState, true)
            helper.setGone(ViewIds.iv_more, false)
            helper.setGone(ViewIds.iv_share, false)
        } else if (activityType == "FROM_HOME_WORK") {
            helper.setGone(ViewIds.tv_PushState, false)
            helper.setGone(ViewIds.iv_more, false)
            helper.setGone(ViewIds.iv_share, false)
        } else {
            // Every other screen shows more, and shows share only when mode is 2.
            helper.setGone(ViewIds.tv_PushState, false)
            helper.setGone(ViewIds.iv_more, true)
            helper.setGone(ViewIds.iv_share, mode == 2)
        }

        //设置icon
        val view = helper.getView<ImageView>(ViewIds.iv_ResourceIcon)
        // Icon precedence: ggb extension, then a non-empty bk_type, then on the blackboard screen
        // the server thumbnail cropped with 10px rounded corners (the picture icon on error), else
        // the file-type icon.
        when {
            "ggb" == item.fileExt -> helper.setImageResource(
                ViewIds.iv_ResourceIcon,
                DrawableIds.ggb
            )
            item.bk_type.isNotEmpty() -> helper.setImageResource(
                ViewIds.iv_ResourceIcon,
                DrawableIds.game
            )
            activityType == "FROM_BLACK_BOARD" -> {
                Glide.with(view)
                    .load(ApiUrls.resolveApiUrl(item.thumbnail))
                    .error(DrawableIds.document_icon_pic)
                    .apply(
                        RequestOptions()
                            .transforms(CenterCrop(), RoundedCorners(10))
                    )
                    .into(view)
            }
            else -> helper.setImageResource(
                ViewIds.iv_ResourceIcon,
                ResourceOpenHelper.getIconResource(item)
            )
        }

        // This block runs after the screen block, so an uploading item re-shows the push label and
        // hides more on every screen, even where the screen block had hidden the label.
        when (item.status) {
            ResourceModel.UploadStatus.initial -> {
                helper.setProgress(ViewIds.mProgressBar, 0)
            }
            ResourceModel.UploadStatus.uploading -> {
                //上传中
                if (activityType == "FROM_CONNECT") {
                    // progress is a 0..1 fraction scaled to percent and truncated by toInt, so
                    // 0.376 shows 37%.
                    helper.setText(ViewIds.tv_PushState, "推送中…" + (item.progress * 100).toInt() + "%")
                } else if (activityType == "FROM_TEACH" || activityType == "FROM_MICRO") {
                    helper.setText(ViewIds.tv_PushState, "正在上传" + (item.progress * 100).toInt() + "%")
                }
                helper.setProgress(ViewIds.mProgressBar, (item.progress * 100).toInt())
                helper.setGone(ViewIds.tv_PushState, true)
                helper.setGone(ViewIds.iv_more, false)
            }
            // On completion the connect screen shows push succeeded with a full bar, the teach and
            // micro screens show upload succeeded and reset the bar to 0, and other screens keep
            // what earlier stages set.
            ResourceModel.UploadStatus.complete -> {
                //上传完成
                when {
                    activityType == "FROM_CONNECT" -> {
                        helper.setText(ViewIds.tv_PushState, "推送成功")
                            .setTextColor(ViewIds.tv_PushState, ResourceExt.getColorInt(ColorRes2.myMainColor))
                            .setProgress(ViewIds.mProgressBar, 100)
                    }
                    activityType == "FROM_TEACH" || activityType == "FROM_MICRO" -> {
                        helper.setText(ViewIds.tv_PushState, "上传成功")
                            .setProgress(ViewIds.mProgressBar, 0)
                    }
                }

            }
            else -> {
            }
        }
    }

}
