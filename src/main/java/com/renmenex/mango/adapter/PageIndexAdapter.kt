/*
 * Shows page numbers as text labels, with the current one in white and the rest in grey. setSize
 * replaces the data with 1..size, so setCurrentIndex must receive the 1-based label value; the
 * initial 0 matches no label.
 */
package com.renmenex.mango.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.res3.ViewIds as IdRes2
import com.renmenex.mango.LayoutIds
import com.drabelia.mkbase.ext.parseColor

class PageIndexAdapter(data: List<Int>) :
    BaseQuickAdapter<Int, BaseViewHolder>(LayoutIds.item_label, data) {
    private var currentIndex = 0
    override fun convert(helper: BaseViewHolder, item: Int) = bindLabel(helper, item)

    protected fun bindLabel(helper: BaseViewHolder, item: Int) {
        helper.setText(IdRes2.tv_label, item.toString())
        if (currentIndex == item) {
            helper.setTextColor(IdRes2.tv_label, "#ffffff".parseColor())
        } else {
            helper.setTextColor(IdRes2.tv_label, "#999999".parseColor())
        }
    }

    fun setCurrentIndex(index: Int) {
        currentIndex = index
        notifyDataSetChanged()
    }

    /**
     * For example, setSize(3) shows 1, 2 and 3, while setSize(0) gives an empty range and clears
     * the list.
     */
    fun setSize(size: Int) {
        val ints = mutableListOf<Int>()
        for (i in 1..size) {
            ints.add(i)
        }
        replaceData(ints)
    }
}
