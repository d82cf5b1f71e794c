/*
 * Shows a history of corrections as a list that mixes question headings (view type 0) with student
 * answer resources (view type 1). Each resource is either an image loaded through Glide or an
 * audio clip bound to a player. The same request builder serves both binding and Glide's list
 * preloader, so preloaded images share the cache key of the displayed ones.
 */
package com.brasavia.pptAssistant.homework.check.correction.adapter

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.ListPreloader
import com.bumptech.glide.RequestBuilder
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.brasavia.common.audio.play.HorAudioPlayView
import com.brasavia.pptAssistant.homework.check.correction.entity.HomeWorkHistoryTitleEntity
import com.brasavia.pptAssistant.homework.check.report.entity.HomeWorkStudentResourceEntity
import com.drabelia.mkbase.ext.ImageLoadOptions
import api.apiUrl
import app.res3.LayoutIds
import app.res3.ViewIds

/**
 *  @Description :历史订正
 */

class HomeWorkHistoryReviseAdapter(data: List<MultiItemEntity>) :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data),
    ListPreloader.PreloadModelProvider<MultiItemEntity> {

    init {
        addItemType(0, LayoutIds.item_home_work_correction_question)
        addItemType(1, LayoutIds.item_home_work_history_revise)
    }

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        // The casts follow the view type, so type 0 items must be HomeWorkHistoryTitleEntity and
        // type 1 items must be HomeWorkStudentResourceEntity.
        when (helper.itemViewType) {
            0 -> {
                val entity = item as HomeWorkHistoryTitleEntity
                helper.setText(ViewIds.tv_question_name, entity.title)
            }
            1 -> {
                val entity = item as HomeWorkStudentResourceEntity
                // resType 2 or 8 shows the image view and resType 3 or 9 shows the player; any
                // other value leaves both invisible.
                helper.setVisible(
                    ViewIds.img_stu_answer,
                    entity.resType == 2 || entity.resType == 8
                )
                    .setVisible(
                        ViewIds.hwap_play_view,
                        entity.resType == 3 || entity.resType == 9
                    ).setText(ViewIds.tv_student_name_count, entity.quesTitle)
                when {
                    entity.resType == 2 || entity.resType == 8 -> helper.getView<ImageView>(ViewIds.img_stu_answer)
                        .also {
                            buildImageRequest(item)?.apply(ImageLoadOptions.withPlaceholders())?.into(it)
                        }
                    // The player is bound with the resolved URL and the duration multiplied by
                    // 1000.
                    entity.resType == 3 || entity.resType == 9 -> helper.getView<HorAudioPlayView>(
                        ViewIds.hwap_play_view
                    ).bind(entity.url.apiUrl(), entity.duration * 1000)
                }

            }
        }
    }

    private fun buildImageRequest(entity: MultiItemEntity): RequestBuilder<Drawable>? {
        // Headings have nothing to load, so they yield null, and convert skips a null request
        // through its safe calls.
        if (entity.itemType != 1) {
            return null
        }
        val bean = entity as HomeWorkStudentResourceEntity
        //地址后加上批改时间戳，批改后的图片会生成新的缓存地址
        return Glide.with(mContext).load(bean.url.apiUrl() + "?" + bean.correctTimeStamp)
    }

    override fun getPreloadItems(position: Int): List<MultiItemEntity> {
        // Returns the single item at position as a one-element sublist, or an empty list when
        // position is the last index or beyond.
        val start = position
        val end = start + 1
        return if (end >= mData.size) {
            emptyList()
        } else {
            mData.subList(start, end)
        }
    }

    override fun getPreloadRequestBuilder(item: MultiItemEntity): RequestBuilder<Drawable>? = buildImageRequest(item)

}
