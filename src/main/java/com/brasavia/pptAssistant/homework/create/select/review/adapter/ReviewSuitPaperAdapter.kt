/*
 * Binds each suit paper row by putting its name in the title view and its company in the type
 * view. No other field of the bean is shown.
 */
package com.brasavia.pptAssistant.homework.create.select.review.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.pptAssistant.homework.create.select.review.bean.SuitPaperCatalogueBean

import app.res3.LayoutIds
import app.res3.ViewIds

/**
 * 套卷目录
 */
class ReviewSuitPaperAdapter: BaseQuickAdapter<SuitPaperCatalogueBean, BaseViewHolder>(LayoutIds.item_home_work_review_suit_paper){
    override fun convert(helper: BaseViewHolder,item: SuitPaperCatalogueBean) {
        helper.setText(ViewIds.tv_title,item.name)
                .setText(ViewIds.tv_type,item.company)
    }
}
