/*
 * Lists a smart book's pages, each row showing its title and a report button that reports taps
 * through the child-click mechanism.
 */
package com.brasavia.pptAssistant.paperpen.smartbook

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.pptAssistant.paperpen.model.SmartBookPageBean
import app.res3.LayoutIds
import app.res3.ViewIds

class SmartBookPageAdapter : BaseQuickAdapter<SmartBookPageBean, BaseViewHolder>(LayoutIds.item_smart_book_page) {

    /**
     * One status shared by all rows; setReportStatus does not notify, so the caller must refresh
     * the list.
     */
    private var reportStatus: Int = 1

    public fun setReportStatus(status: Int) {
        this.reportStatus = status
    }

    override fun convert(helper: BaseViewHolder, bean: SmartBookPageBean?) {
        helper.setText(ViewIds.page_name, bean?.title)
            .addOnClickListener(ViewIds.tv_report_default)
        // Status 1 labels the button as generating a report; any other value labels it as viewing
        // one.
        helper.setText(ViewIds.tv_report_default, if (reportStatus == 1) "生成报告" else "查看报告")
    }
}
