/*
 * Lists question-type statistics (type name, count and share) under a header row. setTypes copies
 * the given list, puts a header item flagged empty at index 0 and replaces the adapter's data.
 * convert draws that flagged item as the bold header and every other item as a plain row. Unlike
 * the detail and knowledge-point tables, this table has no collapsing.
 */
package com.brasavia.pptAssistant.homework.create.choose.adapter

import android.graphics.Typeface
import android.util.TypedValue
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.pptAssistant.homework.create.choose.bean.AnalysisBean
import com.drabelia.mkbase.ext.colorOf
import com.drabelia.mkbase.ext.dimenOf
import com.drabelia.mkbase.ext.parseColor
import app.res3.ColorRes2
import app.res3.DimenRes2
import app.res3.LayoutIds
import app.res3.ViewIds

class TypeAdapter : BaseQuickAdapter<AnalysisBean.Type, BaseViewHolder>(LayoutIds.item_home_work_type) {

    override fun convert(helper: BaseViewHolder, item: AnalysisBean.Type) {
        // This is the header item added by setTypes: a tinted background and bold sp_15 labels.
        if (item.empty) {
            helper.convertView.setBackgroundColor(parseColor("#DBE0EC"))
            helper.setGone(ViewIds.tv_top, true)
            val type = helper.getView<TextView>(ViewIds.tv_type_type)
            type.text = "题型"
            type.setTextColor(colorOf(ColorRes2.text_black_3))
            type.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimenOf(DimenRes2.sp_15))
            type.setTypeface(null, Typeface.BOLD)

            val number = helper.getView<TextView>(ViewIds.tv_type_number)
            number.text = "数量"
            number.setTextColor(colorOf(ColorRes2.text_black_3))
            number.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimenOf(DimenRes2.sp_15))
            number.setTypeface(null, Typeface.BOLD)

            val percent = helper.getView<TextView>(ViewIds.tv_type_percent)
            percent.text = "占比"
            percent.setTextColor(colorOf(ColorRes2.text_black_3))
            percent.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimenOf(DimenRes2.sp_15))
            percent.setTypeface(null, Typeface.BOLD)
        } else {
            // A recycled holder may have shown the header, so the row's own look is set again.
            helper.convertView.background = null
            helper.setGone(ViewIds.tv_top, false)
            for (id in intArrayOf(ViewIds.tv_type_type, ViewIds.tv_type_number, ViewIds.tv_type_percent)) {
                val text = helper.getView<TextView>(id)
                text.setTextColor(colorOf(ColorRes2.text_black_6))
                text.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimenOf(DimenRes2.sp_14))
                text.setTypeface(null, Typeface.NORMAL)
            }
            helper.setText(ViewIds.tv_type_type, item.typeName)
            // typeNumber is converted to text. proportion is shown exactly as given.
            helper.setText(ViewIds.tv_type_number, item.typeNumber.toString())
            helper.setText(ViewIds.tv_type_percent, item.proportion)
        }
    }

    fun setTypes(data: List<AnalysisBean.Type>) {
        // Copying keeps the header insert out of the caller's list. For 3 types the adapter holds
        // 4 items, and for an empty list it still holds the header alone.
        val list = data.toMutableList()
        list.add(0, AnalysisBean.Type(true))
        replaceData(list)
    }
}
