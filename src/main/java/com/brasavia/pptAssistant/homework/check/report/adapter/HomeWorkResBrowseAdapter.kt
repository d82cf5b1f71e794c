/*
 * Binds one resource tile per entity, showing either an image or an audio player according to
 * resType. Types 2 and 8 load the path into the image view through Glide, with a rotation and then
 * rounded corners. Types 3 and 9 bind the path to the audio view. Any other type hides both views.
 * Every branch sets both visibilities, so a recycled holder never keeps the view left over from a
 * different type.
 */
package com.brasavia.pptAssistant.homework.check.report.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.common.audio.play.HorAudioPlayView
import com.brasavia.pptAssistant.homework.check.report.entity.HomeWorkResBrowseEntity
import com.drabelia.mkbase.ext.getDimen
import transform.RotateTransformation
import res.R

class HomeWorkResBrowseAdapter :
    BaseQuickAdapter<HomeWorkResBrowseEntity, BaseViewHolder>(R.layout.item_home_work_res_browse) {

    companion object {}

    override fun convert(helper: BaseViewHolder, item: HomeWorkResBrowseEntity) {
        // BaseViewHolder.setGone(id, true) makes the view visible and false hides it (GONE), so
        // this pre-sets the views that each branch below sets again.
        helper.setGone(R.id.img_browse, item.resType == 2 || item.resType == 8)
            .setGone(R.id.audio_play_view, item.resType == 3 || item.resType == 9)
        if (item.resType == 2 || item.resType == 8) {
            helper.setGone(R.id.img_browse, true)
                .setGone(R.id.audio_play_view, false)
            val imgBrowse = helper.getView<ImageView>(R.id.img_browse)
            // Shows the loading placeholder while the image fetches and the failure image on
            // error; MultiTransformation applies its steps in order, so the image is rotated by
            // item.rotate before the dp_4 corners are rounded.
            Glide.with(mContext).load(item.path)
                .apply(
                    RequestOptions().placeholder(R.mipmap.bg_loading)
                        .error(R.mipmap.bg_failed)
                        .transform(
                            MultiTransformation(
                                RotateTransformation(item.rotate),
                                RoundedCorners(getDimen(R.dimen.dp_4))
                            )
                        )
                )
                .into(imgBrowse)
        } else if (item.resType == 3 || item.resType == 9) {
            helper.setGone(R.id.img_browse, false)
                .setGone(R.id.audio_play_view, true)
            val audioPlayView = helper.getView<HorAudioPlayView>(R.id.audio_play_view)
            audioPlayView.setBackgroundResource(R.drawable.background_stu_answer_gray)
            // The duration is scaled by 1000 before binding, so a duration of 12 is passed as
            // 12000.
            audioPlayView.bind(
                item.path,
                item.duration * 1000
            )
        } else {
            helper.setGone(R.id.img_browse, false)
                .setGone(R.id.audio_play_view, false)
        }
    }
}
