/*
 * Binds ImageInfo items to rows and loads each image with its stored rotation; rotateImage turns
 * one item by a quarter turn and redraws that row.
 */
package com.brasavia.launcher.theinteraction.exercise.adapter

import android.view.View
import app.res3.LayoutIds
import app.res3.ViewIds
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.launcher.theinteraction.model.ImageInfo
import com.drabelia.mkbase.ext.loadWithRadius

class StuImageAdapter : BaseQuickAdapter<ImageInfo, BaseViewHolder>(LayoutIds.item_stu_submit_image) {
    override fun convert(helper: BaseViewHolder, item: ImageInfo) {
        helper.getView<View>(ViewIds.iv_stu_image).loadWithRadius(item.image, item.rate)
    }

    /**
     * 旋转图片
     */
    fun rotateImage(position: Int) {
        getItem(position)?.let {
            // Steps by 90 and wraps at 360, so 270 becomes 0 and the angle always stays between 0
            // and 270.
            it.rate = (it.rate + 90) % 360
        }
        notifyItemChanged(position)
    }
}
