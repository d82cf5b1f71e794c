/*
 * Binds each SchoolPaperListBean to one row of the item_home_work_school_paper layout, filling its
 * title, grade, subject, type and creator labels and picking which labels take part from shareId
 * and isBoutique.
 */
package com.brasavia.pptAssistant.homework.create.select.school.paper

import app.res3.LayoutIds
import app.res3.ViewIds
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.pptAssistant.homework.create.select.school.paper.bean.SchoolPaperListBean

class SchoolPaperListAdapter : BaseQuickAdapter<SchoolPaperListBean, BaseViewHolder>(LayoutIds.item_home_work_school_paper) {
    override fun convert(helper: BaseViewHolder, item: SchoolPaperListBean) {
        // Each setter returns the holder, so one chain fills the whole row. An empty shareId makes
        // the tv_teacher flag true and both share flags false, and a non-empty one flips all
        // three. The share time label shows createTime.
        helper.setText(ViewIds.tv_title, item.tbName)
            .setText(ViewIds.tv_grade, item.gradeName)
            .setText(ViewIds.tv_subject, item.subjectName)
            .setText(ViewIds.tv_type, item.typeName)
            .setText(ViewIds.tv_teacher, item.creatorName).setGone(ViewIds.tv_teacher, item.shareId.isEmpty())
            .setGone(ViewIds.tv_share_time, item.shareId.isNotEmpty())
            .setGone(ViewIds.tv_share_teacher, item.shareId.isNotEmpty())
            .setText(ViewIds.tv_share_teacher, "分享人：${item.shareName}")
            .setText(ViewIds.tv_share_time, "分享时间：${item.createTime}")
            .setGone(ViewIds.iv_boutique, item.isBoutique)
    }
}
