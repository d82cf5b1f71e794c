/*
 * Binds unified books to tiles, with two modes set from outside. selectedBookCode highlights the
 * matching tile with a green background and a check icon. deleteMode shows a delete icon on the
 * other tiles. Both setters redraw the whole list, and clicks on the choose icon go to the
 * child-click listener.
 */
package com.brasavia.pptAssistant.resource.adapter

import android.widget.ImageView
import api.ApiUrls as WebPath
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

class UnitBookAdapter : BaseQuickAdapter<BookBean.UnitBook, BaseViewHolder>(LayoutIds.item_unit_book) {
    /**
     * Each assignment redraws every row, even when the new value equals the old one.
     */
    var deleteMode = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    var selectedBookCode: String = ""
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun convert(helper: BaseViewHolder, item: BookBean.UnitBook) {
        // setGone takes a visibility flag here, so the choose icon shows in delete mode and on the
        // selected tile. The background goes green only when the tile's bookCode matches
        // selectedBookCode.
        helper.setText(ViewIds.tv_title, item.bookName)
                .setGone(ViewIds.iv_choose, deleteMode || selectedBookCode == item.bookCode)
                .setBackgroundRes(ViewIds.cl_parent,
                        if(selectedBookCode == item.bookCode) DrawableRes2.background_resource_green else DrawableRes2.background_normal)
                .addOnClickListener(ViewIds.iv_choose)
        val pic = helper.getView<ImageView>(ViewIds.iv_icon)
        // An empty cover loads the default drawable. Otherwise the cover path is expanded by
        // getFullUrl. Both paths crop to the center and round the corners by 6 pixels.
        if(item.cover.isEmpty()){
            Glide.with(pic).load(DrawableIds.bg_default)
                    .apply(RequestOptions().transforms(CenterCrop(), RoundedCorners(6))).into(pic)
        } else{
            Glide.with(pic)
                    .load(WebPath.getFullUrl(item.cover))
                    .apply(RequestOptions().transforms(CenterCrop(), RoundedCorners(6)))
                    .into(pic)
        }
        // The selection is tested before deleteMode, so the selected tile keeps its check icon
        // even in delete mode. When neither case applies, the icon is hidden and its image is left
        // unchanged.
        if(selectedBookCode == item.bookCode) {
            helper.setImageResource(ViewIds.iv_choose, DrawableRes2.ic_res_dui)
        } else if(deleteMode) {
            helper.setImageResource(ViewIds.iv_choose, DrawableIds.camera_delete)
        }
    }
}
