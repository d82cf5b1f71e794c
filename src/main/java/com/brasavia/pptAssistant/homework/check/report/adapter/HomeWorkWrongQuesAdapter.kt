/*
 * Renders the wrong-question table: knowledge point, question number and scoring rate, with an
 * expand/collapse toggle. The full list is kept in `items`. `updateDisplayList` derives what is
 * shown: two data rows at most while collapsed, with a marker entity prepended as row 0 and passed
 * to `replaceData`. `convert` draws the marker row as grey column titles and data rows coloured by
 * rate, then stripes every row by position.
 */
package com.brasavia.pptAssistant.homework.check.report.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.pptAssistant.homework.check.report.entity.HomeWorkWrongQuesEntity
import com.drabelia.mkbase.ext.formatPercent
import com.drabelia.mkbase.ext.getColor
import com.drabelia.mkbase.ext.parseColor
import res.R
import kotlin.math.min

class HomeWorkWrongQuesAdapter : BaseQuickAdapter<HomeWorkWrongQuesEntity, BaseViewHolder>(R.layout.item_home_work_wrong_ques) {


    /**
     * The full source list; the adapter's own data holds only the derived rows.
     */
    private var items: List<HomeWorkWrongQuesEntity> = listOf()

    private var expanded: Boolean = false

    fun isExpanded(): Boolean {
        return expanded
    }

    /**
     * The list is re-derived with the current expanded state.
     */
    fun setItems(items: List<HomeWorkWrongQuesEntity>) {
        this.items = items
        updateDisplayList(expanded, items)
    }

    fun setExpanded(expanded: Boolean) {
        // An unchanged state skips the reload.
        if (this.expanded != expanded) {
            this.expanded = expanded
            updateDisplayList(expanded, items)
        }
    }

    private fun updateDisplayList(expanded: Boolean, items: List<HomeWorkWrongQuesEntity>) {
        var displayItems = items
        // Empty input stays empty, so no title row appears without data.
        if (displayItems.isNotEmpty()) {
            if (!expanded) {
                val maxRow = 2
                // Example: 5 items collapsed show the first 2, and 1 item shows 1. toMutableList
                // then copies the sublist, so inserting the title row never alters items.
                displayItems = displayItems.subList(0, min(displayItems.size, maxRow))
            }
            displayItems = displayItems.toMutableList()
                    .apply { add(index = 0, element = HomeWorkWrongQuesEntity(true)) }
        }
        replaceData(displayItems)
    }


    override fun convert(helper: BaseViewHolder, item: HomeWorkWrongQuesEntity) {
        when {
            // Entries flagged empty render the column titles instead of data.
            item.empty -> {
                helper.setText(R.id.tv_knowledge_point, "知识点")
                        .setTextColor(R.id.tv_knowledge_point, getColor(R.color.text_black_9))
                        .setText(R.id.tv_sort, "题号")
                        .setTextColor(R.id.tv_sort, getColor(R.color.text_black_9))
                        .setText(R.id.tv_score_average, "得分率")
                        .setTextColor(R.id.tv_score_average, getColor(R.color.text_black_9))
            }
            else -> {
                //得分率有小数时按百分比格式化，否则取整
                val scoreAverage = if (item.scoreAverage * 100 - (item.scoreAverage * 100).toInt() > 0 ) item.scoreAverage.formatPercent() else "${(item.scoreAverage * 100).toInt()}%"
                //得分率低于60%的用红色字体表示
                val scoreAverageTextColor = if (item.scoreAverage >= 0.6f) {
                    // Example: 0.6 stays black, while 0.59 turns red.
                    getColor(R.color.text_black_3)
                } else {
                    getColor(R.color.text_red)
                }
                // Example: scoreAverage 0.5 gives 50 with no fraction, so it shows "50%"; 0.125
                // gives 12.5, so it goes through formatPercent.
                helper.setText(R.id.tv_knowledge_point, item.pointName)
                        .setTextColor(R.id.tv_knowledge_point, scoreAverageTextColor)
                        .setText(R.id.tv_sort, item.sort)
                        .setTextColor(R.id.tv_sort, scoreAverageTextColor)
                        .setText(R.id.tv_score_average, scoreAverage)
                        .setTextColor(R.id.tv_score_average, scoreAverageTextColor)
            }
        }
        // The title row at position 0 and every even row are white, and odd rows get a translucent
        // grey, which gives alternating stripes.
        helper.itemView.setBackgroundColor(
                if (helper.adapterPosition % 2 == 0) {
                    getColor(R.color.white)
                } else {
                    "#4DF6F6F6".parseColor()
                }
        )


    }

    companion object
}
