/*
 * Binds each ResourceFile into an item_res_file row: it picks an icon, builds the title with its
 * extension, and fills the preview, download, size and sharer texts. Assigning isBoard redraws
 * every row. That switches the icon to an image loaded from imgUrl and flips the visibility of the
 * size, divider and more button. Taps on the more button go to the adapter's child-click listener.
 */
package com.brasavia.pptAssistant.resource.model

import android.widget.ImageView
import api.ApiUrls
import app.res3.DrawableIds
import app.res3.LayoutIds
import app.res3.ViewIds
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.pptAssistant.courseware.model.ResourceFile
import com.brasavia.pptAssistant.resourcelib.open_file.ResourceOpenHelper
import com.drabelia.mkbase.utils.FileUtils2
import session2.UserInfo

class SchoolResAdapter :
    BaseQuickAdapter<ResourceFile, BaseViewHolder>(LayoutIds.item_res_file) {

    var isBoard = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun convert(helper: BaseViewHolder, item: ResourceFile) {
        // Example: title "Notes" with fileExt "pdf" gives "Notes.pdf", and a blank fileExt gives
        // "Notes". An empty title gives "" whatever the extension.
        val exc = if (item.fileExt.isNotBlank()) ".${item.fileExt}" else ""
        val title = if (item.title.isNotEmpty()) item.title + exc else ""
        val ivIcon = helper.getView<ImageView>(ViewIds.iv_ResourceIcon)
        // Branches are tried in order, so a ggb file shows the ggb icon even in board mode, and a
        // game with bkType set does too.
        when {
            "ggb" == item.fileExt -> {
                helper.setImageResource(ViewIds.iv_ResourceIcon, DrawableIds.ggb)
            }
            item.bkType.isNotEmpty() -> {//互动游戏
                helper.setImageResource(ViewIds.iv_ResourceIcon, DrawableIds.game)
            }
            isBoard -> {//板书
                // Loads the resolved imgUrl cropped to the view, and falls back to
                // document_icon_pic when loading fails.
                Glide.with(ivIcon)
                    .load(ApiUrls.resolveApiUrl(item.imgUrl))
                    .centerCrop()
                    .error(DrawableIds.document_icon_pic)
                    .into(ivIcon)
            }
            else -> {
                helper.setImageResource(
                    ViewIds.iv_ResourceIcon,
                    ResourceOpenHelper.getIconResourceForType(item.docType)
                )
            }
        }
        helper.setText(ViewIds.tv_ResourceName, title)
            .setText(ViewIds.tv_content_1, item.previews.toString())
            .setText(ViewIds.tv_content_2, item.downloads.toString())
            .setText(ViewIds.tv_content_3, FileUtils2.formatFileSize(item.fileSize))
            .setText(ViewIds.tv_content_4, item.userRealname + "分享")
            .setGone(ViewIds.tv_content_3, !isBoard)
            .setGone(ViewIds.view3, !isBoard)
            .setGone(ViewIds.iv_more, !isBoard || UserInfo.currentUserId() == item.userId)
            //显示在整体上面的头部视图
            .setGone(ViewIds.view_top, helper.adapterPosition != 0)
            .addOnClickListener(ViewIds.iv_more)

    }
}
