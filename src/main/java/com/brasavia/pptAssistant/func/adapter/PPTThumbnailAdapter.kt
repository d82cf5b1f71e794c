/*
 * Shows the presentation's pages from PptController as a numbered thumbnail list with one
 * highlighted entry. Each bind loads the page image through Glide with a signature key taken from
 * the page. A page without a key gets a time-based one, and the listener saves that key back into
 * the page once the bitmap loads, so later binds reuse the same cache entry. setSelectedPosition
 * moves the highlight by rebinding every row.
 */
package com.brasavia.pptAssistant.func.adapter

import android.app.Activity
import android.graphics.Bitmap
import android.widget.ImageView
import app.ppt.controller.PptController
import app.res3.DrawableIds
import app.res3.DrawableRes2
import app.res3.LayoutIds
import app.res3.ViewIds
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.signature.ObjectKey
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.common.view.graffiti2.PageModel
import com.drabelia.mkbase.ext.ImageViewExt

/**
 * PPT缩略图列表Adapter
 */
class PPTThumbnailAdapter :
    BaseQuickAdapter<PageModel, BaseViewHolder>(
        LayoutIds.item_ppt_thumbnail_popup,
        PptController.getInstance().pages
    ) {
    /**
     * Adapter position drawn with the selected label and frame; it starts at the first page.
     */
    private var selectedPosition: Int = 0
    private fun loadThumbnail(holder: BaseViewHolder, model: PageModel, force: Boolean) {
        if (mContext != null) {
            // The adapter's context must be an Activity, and the destroyed check avoids starting a
            // Glide request for a destroyed activity, which Glide rejects.
            val activity = mContext as Activity
            if (!activity.isDestroyed) {
                var imageKey = model.imageKey
                if (imageKey.isEmpty()) {
                    // An empty key gives a new signature, so Glide will not reuse a bitmap cached
                    // under an earlier key. The listener stores this key only on success, so a
                    // failed load tries again with a fresh key on the next bind.
                    imageKey = System.currentTimeMillis().toString()
                }
                val options = ImageViewExt.getBaseResOptions()
                    .signature(ObjectKey(imageKey))
                Glide.with(mContext)
                    .asBitmap().load(model.pagePicPath).apply(options)
                    .listener(ThumbnailLoadListener(model, imageKey))
                    .into(holder.getView<ImageView>(ViewIds.img_thumbnail))
            }
        }
    }

    override fun convert(helper: BaseViewHolder, item: PageModel) {
        loadThumbnail(helper, item, true)
        // Order labels are one-based, so the row at position 0 shows "1".
        helper.setText(ViewIds.tv_order, (helper.adapterPosition + 1).toString())
            .setBackgroundRes(
                ViewIds.tv_order,
                if (this.selectedPosition == helper.adapterPosition) DrawableIds.tongping_ed_label else DrawableIds.tongping_nor_label
            )
            .setBackgroundRes(
                ViewIds.view_frame,
                if (this.selectedPosition == helper.adapterPosition) DrawableRes2.foreground_ppt_thumbnail_select else DrawableRes2.foreground_ppt_thumbnail_normal
            )
    }

    fun setSelectedPosition(selectedPosition: Int) {
        this.selectedPosition = selectedPosition
        this.notifyDataSetChanged()
    }

    private class ThumbnailLoadListener(
        private val pageModel: PageModel,
        private val imageKey: String
    ) : RequestListener<Bitmap> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any,
            target: Target<Bitmap>,
            isFirstResource: Boolean
        ): Boolean {
            return false
        }

        override fun onResourceReady(
            resource: Bitmap,
            model: Any,
            target: Target<Bitmap>,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            pageModel.imageKey = imageKey
            return false
        }
    }
}
