/*
 * Shows each answer resource as one image per list row.
 */
package com.brasavia.pptAssistant.homework.check.report.adapter

import android.widget.ImageView

import api.ApiUrls

import app.res3.LayoutIds
import app.res3.ViewIds

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.pptAssistant.homework.entity.HomeWorkAnswerResBean
import com.drabelia.mkbase.ext.loadImage

class UploadWrongImageAdapter : BaseQuickAdapter<HomeWorkAnswerResBean, BaseViewHolder>(LayoutIds.item_upload_wrong_image) {

    override fun convert(helper: BaseViewHolder, item: HomeWorkAnswerResBean) {
        // The resource url is first resolved by ApiUrls.resolveApiUrl, and the result is loaded
        // into iv_wrong through the loadImage extension.
        helper.getView<ImageView>(ViewIds.iv_wrong).loadImage(ApiUrls.resolveApiUrl(item.url))
    }
}
