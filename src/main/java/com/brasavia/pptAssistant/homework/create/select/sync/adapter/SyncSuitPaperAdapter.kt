/*
 * Binds each suit-paper bean to one row of the item_home_work_sync_suit_paper layout, which
 * BaseQuickAdapter shows in a list.
 */
package com.brasavia.pptAssistant.homework.create.select.sync.adapter

import app.res3.LayoutIds
import app.res3.ViewIds
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.pptAssistant.homework.create.select.sync.bean.SyncSuitPapersBean

class SyncSuitPaperAdapter : BaseQuickAdapter<SyncSuitPapersBean, BaseViewHolder>(LayoutIds.item_home_work_sync_suit_paper) {
    override fun convert(helper: BaseViewHolder, item: SyncSuitPapersBean) {
        // BaseQuickAdapter calls this for each bound row. %s turns year and view_count into text,
        // so a year of 2020 shows as 2020年.
        helper.setText(ViewIds.tv_title, item.name)
                .setText(ViewIds.tv_type, item.company)
                .setText(ViewIds.tv_year, String.format("%s年", item.year))
                .setText(ViewIds.tv_time, String.format("已选%s次", item.view_count))
    }

}
