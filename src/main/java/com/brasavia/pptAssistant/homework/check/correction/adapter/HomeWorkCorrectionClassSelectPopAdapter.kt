/*
 * Binds each row of a class selection pop-up. A class with pending work shows its name on the left
 * with a count, and any other class shows only the centred name. The text turns green when indexId
 * is not empty.
 */
package com.brasavia.pptAssistant.homework.check.correction.adapter

import app.res3.ColorRes2
import app.res3.LayoutIds
import app.res3.ViewIds
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectClassEntity
import com.drabelia.mkbase.ext.resColor

/**
 * 班级选择弹出框适配器
 */
class HomeWorkCorrectionClassSelectPopAdapter :
    BaseQuickAdapter<HwCorrectClassEntity, BaseViewHolder>(LayoutIds.item_home_work_correct_class_select) {

    override fun convert(helper: BaseViewHolder, item: HwCorrectClassEntity) {
        // The position is read so the divider shows on every row but the last, because setGone
        // keeps view_line visible only while this is not the final position.
        val adapterPosition = helper.adapterPosition
        // Example: notCount 3 gives "（3人待批改）" beside the left name, while notCount 0 makes the
        // left name and count invisible and shows the centred name.
        helper.setText(ViewIds.tv_class_name_left, item.className)
            .setTextColor(
                ViewIds.tv_class_name_left,
                (if (item.indexId.isNotEmpty()) ColorRes2.text_green else ColorRes2.text_black_3).resColor()
            )
            .setText(ViewIds.tv_class_name_center, item.className)
            .setTextColor(
                ViewIds.tv_class_name_center,
                (if (item.indexId.isNotEmpty()) ColorRes2.text_green else ColorRes2.text_black_3).resColor()
            )
            .setText(ViewIds.tv_correct_number, "（${item.notCount}" + "人待批改）")
            .setVisible(ViewIds.tv_class_name_left, item.notCount != 0)
            .setVisible(ViewIds.tv_correct_number, item.notCount != 0)
            .setVisible(ViewIds.tv_class_name_center, item.notCount == 0)
            .setGone(ViewIds.view_line, adapterPosition != itemCount - 1)
    }
}
