/*
 * Draws the sub-question numbers as tabs and highlights the one at selectedPosition with the
 * selected background and white text. Every other row uses the default look.
 */
package com.brasavia.pptAssistant.homework.check.report.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.pptAssistant.homework.entity.HomeWorkSubQuesBean
import com.drabelia.mkbase.ext.getColor
import res.R

class HomeWorkSmallAdapter(data: List<HomeWorkSubQuesBean>) :
    BaseQuickAdapter<HomeWorkSubQuesBean, BaseViewHolder>(
        R.layout.item_home_work_big_small,
        data
    ) {

    /**
     * Starts at 0, so the first row is highlighted before any call to setSelectedPosition.
     */
    private var selectedPosition = 0
    private val pendingTags = arrayListOf<String>()

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        // Rebinds every row, so the old highlight is cleared along with the new one being drawn.
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder, item: HomeWorkSubQuesBean) {
        // Matches against the holder's adapter position, so the highlight follows the row's place
        // in the list rather than the bean's sort number.
        helper.setText(R.id.tv_order, item.sort.toString())
            .setBackgroundRes(
                R.id.tv_order,
                if (selectedPosition == helper.adapterPosition) R.drawable.item_choice_view_homeworkquestion_shape_select else R.drawable.item_circle_view_tiku_shape_def
            )
            .setTextColor(
                R.id.tv_order,
                getColor(if (selectedPosition == helper.adapterPosition) R.color.white else R.color.text_black_6)
            )
    }
}
