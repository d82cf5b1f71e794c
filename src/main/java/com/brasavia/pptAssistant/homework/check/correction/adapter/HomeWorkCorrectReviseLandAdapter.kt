/*
 * Binds a student's revised resources in the landscape history list, showing an image with rounded
 * corners or an audio player per resource. The resource type picks the view, and only audio
 * players are kept in a position-keyed weak cache so callers can reach the player for a row.
 */
package com.brasavia.pptAssistant.homework.check.correction.adapter

import android.util.SparseArray
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.common.audio.play.HorAudioPlayView
import com.brasavia.pptAssistant.homework.check.report.entity.HomeWorkStudentResourceEntity
import com.drabelia.mkbase.ext.loadWithRadius
import api.ApiUrls
import app.res3.LayoutIds
import app.res3.ViewIds
import java.lang.ref.WeakReference

class HomeWorkCorrectReviseLandAdapter(data: MutableList<HomeWorkStudentResourceEntity>) : BaseQuickAdapter<HomeWorkStudentResourceEntity, BaseViewHolder>(
    LayoutIds.item_home_work_history_revise_land, data) {
    private val weakViews = SparseArray<WeakReference<View>>()

    override fun convert(helper: BaseViewHolder, entity: HomeWorkStudentResourceEntity) {
        // Runs before rebinding, passing the reused audio view so stale cache entries for it can
        // be handled.
        weakViews.evictViews(helper.getView<View>(ViewIds.hwap_play_view))
        // resType 3 or 9 counts as audio and 2 or 8 as image; any other type hides both views.
        val isAudio = entity.resType == 3 || entity.resType == 9
        val isImage = entity.resType == 2 || entity.resType == 8
        // BaseViewHolder.setVisible uses INVISIBLE rather than GONE, so the hidden view still
        // takes up space.
        helper.setVisible(ViewIds.hwap_play_view, isAudio)
            .setVisible(ViewIds.pv_res_image, isImage)
            .setText(ViewIds.tv_student_name_count, entity.quesTitle)
        if (isImage) {
            helper.getView<ImageView>(ViewIds.pv_res_image).apply {
                // The stored rotation is passed along with the resolved URL.
                loadWithRadius(ApiUrls.resolveApiUrl(entity.url), entity.rotation)
            }
        } else if (isAudio) {
            helper.getView<HorAudioPlayView>(ViewIds.hwap_play_view).apply {
                bind(ApiUrls.resolveApiUrl(entity.url), entity.duration * 1000)
                // Image rows are not cached, so getAudioView returns null for them.
                weakViews.put(helper.adapterPosition, WeakReference(this))
            }
        }
    }

    fun getAudioView(position: Int): HorAudioPlayView? {
        return weakViews[position]?.get() as? HorAudioPlayView
    }

}
