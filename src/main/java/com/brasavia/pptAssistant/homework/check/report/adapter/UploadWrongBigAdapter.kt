/*
 * Lists big questions in the upload-wrong layout, and each row's UploadWrongBigView binds its
 * question itself.
 */
package com.brasavia.pptAssistant.homework.check.report.adapter

import app.res3.LayoutIds
import app.res3.ViewIds

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.pptAssistant.homework.check.report.view.UploadWrongBigView
import com.brasavia.pptAssistant.homework.entity.HomeWorkBigQuesBean

class UploadWrongBigAdapter : BaseQuickAdapter<HomeWorkBigQuesBean, BaseViewHolder>(LayoutIds.item_upload_wrong_big) {

    override fun convert(helper: BaseViewHolder, item: HomeWorkBigQuesBean) {
        // The row layout must contain an UploadWrongBigView with id uw_big_view, and all
        // per-question rendering is passed to it.
        val wrongBigView = helper.getView<UploadWrongBigView>(ViewIds.uw_big_view)
        wrongBigView.bindQuestion(item)
    }
}
