/*
 * Binds topic models to cards showing title, grade, subject and a thumbnail. Two flags set from
 * outside add parts to each card. showResources switches the count and preview widgets, and
 * showStats fills those counts and wires the more button. Set both flags before binding, because
 * changing them does not refresh rows already drawn.
 */
package com.brasavia.pptAssistant.resource.adapter

import android.widget.ImageView
import api.ApiUrls as WebPath
import app.res3.DrawableIds
import app.res3.LayoutIds
import app.res3.ViewIds
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.pptAssistant.courseware.model.TopicModel
import session2.UserInfo

class TopicAdapter : BaseQuickAdapter<TopicModel, BaseViewHolder>(LayoutIds.item_topic) {
    var showStats = false
    var showResources = false
    override fun convert(helper: BaseViewHolder, item: TopicModel) {
        // An empty grade or subject name shows the "all grades" or "all subjects" label instead.
        // In this BaseViewHolder, setGone takes a visibility flag. The top spacer therefore shows
        // on every row except the first, and the resource widgets show only while showResources is
        // false.
        helper.setText(ViewIds.tv_title, item.title)
                .setText(ViewIds.tv_grade_name, if(item.gradeName.isEmpty()) "全部年级" else item.gradeName)
                .setText(ViewIds.tv_subject_name, if(item.subjectName.isEmpty()) "全部学科" else item.subjectName)
                .setGone(ViewIds.view_top, helper.adapterPosition != 0)
                .setGone(ViewIds.view2, !showResources)
                .setGone(ViewIds.iv_resource, !showResources)
                .setGone(ViewIds.tv_resource_count, !showResources)
                .setGone(ViewIds.view3, !showResources)
                .setGone(ViewIds.iv_see, !showResources)
                .setGone(ViewIds.tv_previews, !showResources)
        if(showStats) {
            helper.setText(ViewIds.tv_resource_count, item.resourceCount.toString())
                    .setText(ViewIds.tv_previews, item.previews.toString())
                    .setGone(ViewIds.iv_more, UserInfo.getUserId() == item.userId)
                    .addOnClickListener(ViewIds.iv_more)
        }
        val pic = helper.getView<ImageView>(ViewIds.iv_topic)
        // An empty thumbnail loads the default drawable directly. Otherwise the relative path is
        // expanded by getFullUrl, with the default drawable as the error image. Both paths apply a
        // center crop and then 10-pixel rounded corners.
        if(item.thumbnail.isEmpty()){
            Glide.with(pic).load(DrawableIds.bg_default)
                    .apply(RequestOptions().transforms(CenterCrop(), RoundedCorners(10))).into(pic)
        } else{
            Glide.with(pic)
                    .load(WebPath.getFullUrl(item.thumbnail))
                    .error(DrawableIds.bg_default)
                    .apply(RequestOptions().transforms(CenterCrop(), RoundedCorners(10)))
                    .into(pic)
        }
    }
}
