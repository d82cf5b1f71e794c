/*
 * Binds rows of a submission-status pop-up from TopInfoEntity items. The row title depends on the
 * cached correction setting, and the text is green for the selected item. A pending count beside
 * the left-aligned title appears only for type 1 items that still have uncorrected students.
 */
package com.brasavia.pptAssistant.homework.check.correction.adapter

import app.res3.ColorRes2
import app.res3.LayoutIds
import app.res3.ViewIds
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.pptAssistant.homework.check.correction.entity.TopInfoEntity
import com.brasavia.pptAssistant.utils.CorrectSettingCache
import com.drabelia.mkbase.ext.resColor

/**
 * description ：提交情况选择弹出适配器
 */
class HomeWorkCorrectionInfoSelectPopAdapter : BaseQuickAdapter<TopInfoEntity,
        BaseViewHolder>(LayoutIds.item_home_work_correct_class_select) {

    override fun convert(helper: BaseViewHolder, item: TopInfoEntity) {
        val adapterPosition = helper.adapterPosition
        // With correctType 0, a question whose queLevel is not 1 is labelled by its sort number,
        // so title "T" with queSort 2 gives "T-2". Every other case, including no cached setting,
        // appends mergeName only when it is not empty.
        val title = when (CorrectSettingCache.getCorrectSetting()?.correctType) {
            0 -> {
                if (item.queLevel == 1) {
                    if (item.mergeName.isNotEmpty()) "${item.title}-${item.mergeName}" else item.title
                } else {
                    "${item.title}-${item.queSort}"
                }
            }
            else -> {
                if (item.mergeName.isNotEmpty()) "${item.title}-${item.mergeName}" else item.title
            }
        }
        // The left title and count are shown together. The centred title is shown when nothing is
        // pending or the type is 2 or 3. The divider is shown on every row but the last.
        helper.setText(ViewIds.tv_class_name_left, title)
            .setTextColor(
                ViewIds.tv_class_name_left,
                (if (item.isSelect) ColorRes2.text_green else ColorRes2.text_black_3).resColor()
            )
            .setText(ViewIds.tv_class_name_center, title)
            .setTextColor(
                ViewIds.tv_class_name_center,
                (if (item.isSelect) ColorRes2.text_green else ColorRes2.text_black_3).resColor()
            )
            .setText(ViewIds.tv_correct_number, "（${item.notCorrectCount}" + "人待批改）")
            .setVisible(
                ViewIds.tv_class_name_left,
                item.notCorrectCount != 0 && item.type == 1
            )
            .setVisible(
                ViewIds.tv_correct_number,
                item.notCorrectCount != 0 && item.type == 1
            )
            .setVisible(
                ViewIds.tv_class_name_center,
                item.notCorrectCount == 0
                        || item.type == 2
                        || item.type == 3
            )
            .setGone(ViewIds.view_line, adapterPosition != itemCount - 1)
    }

}
