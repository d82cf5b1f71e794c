/*
 * Binds the folders and files of a resource listing to item_new_resource rows. Folders get a fixed
 * icon and creation time; files get sort time, size and an icon chosen by type. Two flags shape
 * each row: showDetails, whose setter redraws every row, and selectMode, which shows the select
 * box and, applied last, hides share and more.
 */
package com.brasavia.pptAssistant.resource.adapter

import android.view.View
import android.widget.ImageView
import api.ApiUrls
import app.res3.DrawableIds
import app.res3.LayoutIds
import app.res3.ViewIds
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.pptAssistant.resourcelib.model.ResourceModel
import com.brasavia.pptAssistant.resourcelib.open_file.ResourceOpenHelper
import com.drabelia.mkbase.utils.FileUtils2
import com.drabelia.mkbase.utils.TimeUtils

class ResFolderAdapter : BaseQuickAdapter<ResourceModel, BaseViewHolder>(LayoutIds.item_new_resource) {

    /**
     * 文件大小等详情是否显示
     */
    var showDetails = true
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    /**
     * 是否为选择模式，选择模式下显示选择框并隐藏分享和更多
     */
    var selectMode = false

    override fun convert(helper: BaseViewHolder, item: ResourceModel) {
        helper.setText(ViewIds.tv_ResourceName, item.title)    //名字
            .setGone(ViewIds.iv_select, selectMode)
            .addOnClickListener(ViewIds.iv_more)

        val view = helper.getView<ImageView>(ViewIds.iv_ResourceIcon)
        // Cancels any Glide load still bound to this recycled view so a late thumbnail from an
        // earlier row cannot replace the icon set below.
        Glide.with(view).clear(view)
        // Only isFolder == 1 marks a folder; any other value is drawn as a file.
        if (item.isFolder == 1) {
            helper.setImageResource(ViewIds.iv_ResourceIcon, DrawableIds.icon_res_folder)
                .setText(ViewIds.tv_CreateTime, "创建时间: " + TimeUtils.formatTime(item.createTime, "yyyy-MM-dd HH:mm"))
                .setGone(ViewIds.view, false)
                .setGone(ViewIds.iv_share, false)
                .setGone(ViewIds.iv_more, true)
                .setGone(ViewIds.tv_Size, false)
                .setGone(ViewIds.view_top, helper.adapterPosition != 0)
        } else {
            // File rows register the share click and show size and divider only while showDetails
            // is true.
            helper.setText(ViewIds.tv_CreateTime, TimeUtils.formatTime(item.sortTime, "yyyy-MM-dd HH:mm:ss"))
                .setText(ViewIds.tv_Size, FileUtils2.formatSize(item.size))
                .addOnClickListener(ViewIds.iv_share) //分享
                .setGone(ViewIds.view, showDetails)
                .setGone(ViewIds.tv_Size, showDetails)
                .setGone(ViewIds.iv_share, true)
                .setGone(ViewIds.iv_more, true)
                .setGone(ViewIds.view_top, helper.adapterPosition != 0)

            //设置icon
            // Icon precedence: ggb, then mini game, then the whiteboard thumbnail from the server,
            // then the file-type icon.
            when {
                "ggb" == item.fileExt -> helper.setImageResource(ViewIds.iv_ResourceIcon, DrawableIds.ggb)
                item.bk_type.isNotEmpty() -> helper.setImageResource(ViewIds.iv_ResourceIcon, DrawableIds.game)//小游戏
                item.whiteboardid.isNotEmpty() -> {
                    Glide.with(view)
                        .load(ApiUrls.resolveApiUrl(item.thumbnail))
                        .centerCrop()
                        .error(DrawableIds.document_icon_pic)
                        .into(view)
                }
                else -> helper.setImageResource(ViewIds.iv_ResourceIcon, ResourceOpenHelper.getIconResource(item))
            }
        }
        // The select box mirrors item.selected on every bind, visible or not, so recycled rows
        // never keep stale state.
        helper.getView<View>(ViewIds.iv_select).isSelected = item.selected

        // Runs after both branches so select mode wins over the share and more settings they made.
        if (selectMode) {
            helper.setGone(ViewIds.iv_share, false).setGone(ViewIds.iv_more, false)
        }
    }

}
