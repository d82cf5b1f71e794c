/*
 * Shows numbered question circles like a plain selection strip, but the selected row's background
 * also reflects a mark state. State 0 gives the error shape and 1 gives the right shape; any other
 * value gives the default shape, which unselected rows always use. Both setters store a value and
 * rebind every row.
 */
package com.brasavia.pptAssistant.homework.check.correction.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectWorkQuesEntity
import com.drabelia.mkbase.ext.toColorInt

class HomeWorkCorrectBigSmallAdapter(data: List<HwCorrectWorkQuesEntity>) :
    BaseQuickAdapter<HwCorrectWorkQuesEntity, BaseViewHolder>(
        R.layout.item_home_work_big_small,
        data
    ) {
    /**
     * Starts at 0, and markState also starts at 0, so the first row shows the error shape until a
     * setter changes either value.
     */
    private var selectedPosition = 0

    // 0: wrong, 1: right, anything else: unmarked
    private var markState = 0

    override fun convert(helper: BaseViewHolder, item: HwCorrectWorkQuesEntity) {
        val adapterPosition = helper.adapterPosition
        // Example: selectedPosition 2 and markState 1 give row 2 the right shape, and markState 7
        // gives it the default shape. In both cases its text stays white, since the text color
        // checks only the selection.
        val res: Int = if (selectedPosition == adapterPosition) {
            when (markState) {
                0 -> R.drawable.item_circle_view_tiku_shape_error
                1 -> R.drawable.item_circle_view_tiku_shape_right
                else -> R.drawable.item_circle_view_tiku_shape_def
            }
        } else {
            R.drawable.item_circle_view_tiku_shape_def
        }
        helper.setText(R.id.tv_order, item.queSort.toString())
            .setBackgroundRes(R.id.tv_order, res)
            .setTextColor(
                R.id.tv_order,
                (if (selectedPosition == adapterPosition) R.color.white else R.color.text_black_6).toColorInt()
            )
    }

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }

    fun setMarkState(state: Int) {
        // One state for the whole list rather than per item, so moving the selection carries the
        // current mark to the new row.
        markState = state
        notifyDataSetChanged()
    }

}
