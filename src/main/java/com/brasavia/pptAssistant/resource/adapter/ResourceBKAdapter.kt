/*
 * Binds ResourceModel entries to item_new_resource rows: folders with a document icon and creation
 * time, files with a type icon, sort time and size. The selectMode flag starts false; when true it
 * shows the select box and, after the folder or file branch, hides more and share.
 */
package com.brasavia.pptAssistant.resource.adapter

import android.view.View
import app.res3.DrawableIds
import app.res3.LayoutIds
import app.res3.ViewIds
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.pptAssistant.resourcelib.model.ResourceModel
import com.brasavia.pptAssistant.resourcelib.open_file.ResourceOpenHelper
import com.drabelia.mkbase.utils.FileUtils2
import com.drabelia.mkbase.utils.TimeUtils

class ResourceBKAdapter : BaseQuickAdapter<ResourceModel, BaseViewHolder>(LayoutIds.item_new_resource) {

    private var selectMode: Boolean = false


    override fun convert(helper: BaseViewHolder, item: ResourceModel) {
        helper.setText(ViewIds.tv_ResourceName, item.title)//名字
            .setGone(ViewIds.iv_select, selectMode)
            .addOnClickListener(ViewIds.iv_more)
        if (item.isFolder == 1) {
            // Folders clear the size text so a recycled file row's size is not left behind, and
            // hide the divider and share.
            helper.setImageResource(ViewIds.iv_ResourceIcon, DrawableIds.icon_document_big)
                .setText(ViewIds.tv_CreateTime, "创建时间: " + TimeUtils.formatTime(item.createTime, "yyyy-MM-dd HH:mm"))
                .setText(ViewIds.tv_Size, "")
                .setGone(ViewIds.view, false)
                .setGone(ViewIds.iv_share, false)
                .setGone(ViewIds.view_top, helper.adapterPosition != 0)
        } else {
            //设置icon
            when {
                "ggb" == item.fileExt -> helper.setImageResource(ViewIds.iv_ResourceIcon, DrawableIds.ggb)
                else -> when {
                    // File icon precedence is ggb extension, then non-empty bk_type, then the
                    // file-type icon; no remote thumbnail is loaded here.
                    item.bk_type.isNotEmpty() -> helper.setImageResource(ViewIds.iv_ResourceIcon, DrawableIds.game)
                    else -> helper.setImageResource(
                        ViewIds.iv_ResourceIcon,
                        ResourceOpenHelper.getIconResource(item)
                    )
                }
            }
            helper.setText(ViewIds.tv_CreateTime, TimeUtils.formatTime(item.sortTime, "yyyy-MM-dd HH:mm:ss"))
                .setText(ViewIds.tv_Size, FileUtils2.formatSize(item.size))
                .addOnClickListener(ViewIds.iv_share) //分享
                .setGone(ViewIds.view, true)
                .setGone(ViewIds.iv_share, true)
                .setGone(ViewIds.view_top, helper.adapterPosition != 0)
        }

        if (selectMode) {
            helper.setGone(ViewIds.iv_more, false).setGone(ViewIds.iv_share, false)
        }
        // Selection follows item.selected on every bind since rows are recycled.
        helper.getView<View>(ViewIds.iv_select).isSelected = item.selected
    }

}
