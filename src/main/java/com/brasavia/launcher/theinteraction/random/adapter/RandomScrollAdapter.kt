/*
 * Shows the student list as an endless loop for a scrolling picker. It reports Int.MAX_VALUE rows
 * and maps each position back onto the real data with a modulo, so bound items repeat in order.
 */
package com.brasavia.launcher.theinteraction.random.adapter

import app.res3.LayoutIds
import app.res3.ViewIds
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.pptAssistant.main.user.myclass.entity.CStudentEntity

class RandomScrollAdapter : BaseQuickAdapter<CStudentEntity, BaseViewHolder>(LayoutIds.item_random_scroll) {

    // Effectively endless list; positions wrap around the data
    override fun getItemCount(): Int {
        return Int.MAX_VALUE
    }

    override fun getItemViewType(position: Int): Int {
        val actualItemSize = if (headerLayoutCount + data.size > 0) {
            headerLayoutCount + data.size
        } else {
            1
        }
        // The modulo base counts headers plus items and falls back to 1 when both are zero; for
        // example, 3 students and no header map position 7 to 7 % 3 = 1.
        return super.getItemViewType(position % actualItemSize)
    }

    override fun convert(helper: BaseViewHolder, item: CStudentEntity) {
        helper.setText(ViewIds.tv_student_name, item.realname)
    }

    override fun getItem(position: Int): CStudentEntity? {
        val actualItemPosition = position % data.size
        return data.getOrNull(actualItemPosition)
    }
}
