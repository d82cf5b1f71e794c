/*
 * Shows school textbooks as cards with cover, name and choose button, highlighting the one whose
 * code equals selectedCode. setSelectedCode stores the code and redraws all rows so the previous
 * card loses its green background and tick.
 */
package com.brasavia.pptAssistant.resource.adapter

import android.widget.ImageView
import api.ApiUrls
import app.res3.DrawableIds
import app.res3.DrawableRes2
import app.res3.LayoutIds
import app.res3.ViewIds
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.pptAssistant.resource.model.BookBean

/**
 * 校本资源教材
 */
class SchoolBookAdapter : BaseQuickAdapter<BookBean.SchoolBook, BaseViewHolder>(LayoutIds.item_unit_book) {

    /**
     * Code of the selected book, matched against each item's code.
     */
    internal var selectedCode = ""

    private var selectMode = false


    override fun convert(helper: BaseViewHolder, item: BookBean.SchoolBook) {
        // The choose button shows for the selected book or in select mode, and only the selected
        // card gets the green background.
        helper.setText(ViewIds.tv_title, item.name)
            .setGone(ViewIds.iv_choose, selectMode || selectedCode == item.code)
            .setBackgroundRes(
                ViewIds.cl_parent,
                if (selectedCode == item.code) DrawableRes2.background_resource_green else DrawableRes2.background_normal
            )
            .addOnClickListener(ViewIds.iv_choose)

        val view = helper.getView<ImageView>(ViewIds.iv_icon)
        // An empty cover loads the default drawable through Glide with the same crop and 6px
        // rounding, so both paths look alike and replace any earlier load on the recycled view.
        if (item.cover.isEmpty()) {
            Glide.with(view)
                .load(DrawableIds.bg_default)
                .apply(
                    RequestOptions()
                        .transforms(CenterCrop(), RoundedCorners(6))
                )
                .into(view)
        } else {
            Glide.with(view)
                .load(ApiUrls.resolveApiUrl(item.cover))
                .apply(
                    RequestOptions()
                        .transforms(CenterCrop(), RoundedCorners(6))
                )
                .into(view)
        }

        // The selected book shows the tick even in select mode; other books show the delete icon
        // only in select mode.
        if (selectedCode == item.code) {
            helper.setImageResource(ViewIds.iv_choose, DrawableRes2.ic_res_dui)
        } else if (selectMode) {
            helper.setImageResource(ViewIds.iv_choose, DrawableIds.camera_delete)
        }
    }

    fun setSelectedCode(value: String) {
        selectedCode = value
        notifyDataSetChanged()
    }

}
