/*
 * Binds each comment resource to one page and shows either an image view or an audio player,
 * chosen by the entity's type flags.
 */
package com.brasavia.pptAssistant.homework.check.report.comment

import android.view.View
import app.res3.LayoutIds
import app.res3.ViewIds
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.common.audio.play.HorAudioPlayView
import com.brasavia.pptAssistant.homework.check.report.entity.HomeWorkResCommentEntity
import com.drabelia.mkbase.ext.loadWithRadius

class HomeWorkResCommentAdapter(data: List<HomeWorkResCommentEntity>) :
    BaseQuickAdapter<HomeWorkResCommentEntity, BaseViewHolder>(
        LayoutIds.item_home_work_res_comment,
        data
    ) {
    override fun convert(helper: BaseViewHolder, item: HomeWorkResCommentEntity) {
        helper.setGone(ViewIds.pv_res_image, item.isImage)
            .setGone(ViewIds.mAudioPlayView, item.isAudio)

        // The image branch wins if both flags are set. The rotation read here is the value the
        // fragment's rotate button changes, so a rotated page shows the new angle when it is
        // rebound.
        if (item.isImage) {
            helper.getView<View>(ViewIds.pv_res_image).loadWithRadius(item.url, item.rotation)
        } else if (item.isAudio) {
            // The duration is multiplied by 1000 before binding, so 15 becomes 15000.
            helper.getView<HorAudioPlayView>(ViewIds.mAudioPlayView).bind(item.url, item.duration * 1000)
        }
    }
}
