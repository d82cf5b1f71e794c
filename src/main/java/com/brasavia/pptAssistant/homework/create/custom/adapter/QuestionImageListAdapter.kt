/*
 * Shows up to 9 attached documents, plus a sentinel DocBean whose file_url is "add" that acts as
 * an upload tile at the end. updateAddButton adds or removes that tile based on the list size and
 * two flags. setDeleteDisabled and setLimitReached each change one flag, recompute the tile, then
 * redraw every row. convert draws either the tile with a running count, a Glide-loaded thumbnail
 * for images, or a type icon for other documents.
 */
package com.brasavia.pptAssistant.homework.create.custom.adapter

import android.text.TextUtils
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.pptAssistant.homework.create.custom.bean.DocBean
import com.brasavia.pptAssistant.resourcelib.open_file.DocType
import com.brasavia.pptAssistant.resourcelib.open_file.ResourceOpenHelper

import app.res3.LayoutIds
import app.res3.ViewIds

import api.ApiUrls

class QuestionImageListAdapter(data: MutableList<DocBean>, private val isChange: Boolean) :
    BaseQuickAdapter<DocBean,
            BaseViewHolder>(LayoutIds.item_home_work_image_single_child, data) {

    /**
     * Blocks the delete icon and the add tile only when isChange is also true.
     */
    private var limitReached: Boolean = false
    /**
     * Hides every delete icon and stops updateAddButton from appending the tile.
     */
    private var deleteDisabled: Boolean = false

    override fun convert(helper: BaseViewHolder, item: DocBean) {
        if (item.file_url == "add") {
            helper.setVisible(ViewIds.img_del, false)
            helper.setVisible(ViewIds.img_pic, false)
            helper.setVisible(ViewIds.img_resource, false)
            // The count subtracts one for the tile itself: 4 entries including the tile gives
            // "上传(3/9)".
            helper.setText(ViewIds.tv_pic_num, "上传(" + (itemCount - 1) + "/9)")
            helper.setVisible(ViewIds.tv_pic_num, true)
            helper.setVisible(ViewIds.iv_add, true)
        } else {
            helper.setVisible(ViewIds.img_pic, true)
            helper.setVisible(ViewIds.img_del, true)
            // A non-empty local path is shown in preference to the server file, whose URL is
            // resolved through ApiUrls.resolveApiUrl.
            val url = if (TextUtils.isEmpty(item.localPath)) {
                ApiUrls.resolveApiUrl(item.file_url)
            } else {
                item.localPath
            }
            // The resolved document type picks between a real thumbnail and a generic icon for
            // that type.
            val docType = ResourceOpenHelper.resolveDocType(url)
            if (docType == DocType.image) {
                helper.setVisible(ViewIds.img_pic, true)
                helper.setVisible(ViewIds.img_resource, false)
                val photoView = helper.getView<ImageView>(ViewIds.img_pic)
                Glide.with(mContext).load(url).into(photoView)
            } else {
                helper.setVisible(ViewIds.img_resource, true)
                helper.setVisible(ViewIds.img_pic, false)
                val photoView = helper.getView<ImageView>(ViewIds.img_resource)
                Glide.with(mContext).load(ResourceOpenHelper.getIconResourceForType(docType)).into(photoView)
            }
            helper.setVisible(ViewIds.tv_pic_num, false)
            helper.setVisible(ViewIds.iv_add, false)
        }

        // These checks run after both branches, so the flags override the delete visibility set
        // above.
        if (limitReached && isChange) {
            helper.setVisible(ViewIds.img_del, false)
        }

        if (deleteDisabled) {
            helper.setVisible(ViewIds.img_del, false)
        }
        helper.addOnClickListener(ViewIds.img_del)
    }

    fun updateAddButton() {
        // With no last item, the tile is appended and the method runs again. That second pass sees
        // one entry that is already the tile and stops.
        val lastItem = getItem(itemCount - 1)
        if (lastItem == null) {
            addData(DocBean("add"))
            updateAddButton()
        } else if (data.size > 9) {
            if (lastItem.file_url == "add") {
                remove(9)
            }
        } else if (data.size < 9) {
            // Below 9 entries with a real document last, the tile is appended unless a flag blocks
            // it; exactly 9 entries leaves the list unchanged.
            if (lastItem.file_url != "add") {
                if ((limitReached && isChange) || deleteDisabled) {
                    // donoting
                } else {
                    addData(DocBean("add"))
                }
            }
        }
    }

    fun setDeleteDisabled(isDisabled: Boolean) {
        deleteDisabled = isDisabled
        updateAddButton()
        // A full redraw is needed because the flags change the delete icon on every row, not just
        // the tile.
        notifyDataSetChanged()
    }

    fun setLimitReached(isLimitReached: Boolean) {
        this.limitReached = isLimitReached
        updateAddButton()
        notifyDataSetChanged()
    }
}
