/*
 * Drives a letter index list in which one letter is highlighted; a tap moves the highlight and
 * passes the tapped position and letter to the listener. selectedPosition is the only state, and
 * convert compares each row's position to it, so changes must go through setSelectedPosition to
 * redraw.
 */
package com.drabelia.tchlogin.register.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.res3.ColorRes2 as ColorIds
import com.brasavia.pptAssistant.R.drawable as DrawableIds
import app.resources.LayoutIds
import app.resources.ViewIds
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.drabelia.mkbase.ext.getColorInt
import com.drabelia.tchlogin.register.model.CLetterEntity

/**
 * 字母列表adapter
 */
class LetterAdapter(private val listener: Function2<Int, String, Int>) :
    BaseQuickAdapter<CLetterEntity, BaseViewHolder>(LayoutIds.item_city_letter) {

    /**
     * Starts at 0, so the first letter is highlighted before any tap.
     */
    private var selectedPosition = 0 //设置首字母选中的位置

    init {
        setOnItemClickListener { _, _, position ->
            val item = getItem(position) ?: return@setOnItemClickListener
            setSelectedPosition(position)
            // The Int that the listener returns is not used here.
            listener(position, item.letter)
        }
    }

    override fun convert(helper: BaseViewHolder, item: CLetterEntity) {
        val isSelected = selectedPosition == helper.adapterPosition
        helper.setText(ViewIds.tv_city_letter, item.letter)
            .setBackgroundRes(
                ViewIds.tv_city_letter,
                if (isSelected) DrawableIds.item_drawable_letter_bg else 0
            )
            .setTextColor(ViewIds.tv_city_letter, getColorInt(if (isSelected) ColorIds.text_white else ColorIds.text_black_6))
    }

    //滑动到首字所在的位置
    fun scrollToLetter(manager: LinearLayoutManager?, view: RecyclerView?, index: Int): Int {
        // A negative index leaves both views where they are, and the method returns 0 in every
        // case.
        if (index > -1) {
            view?.scrollToPosition(index)
            manager?.scrollToPositionWithOffset(index, 0)
        }
        return 0
    }

    //设置选中的字母位置并刷新
    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        // The whole list is redrawn so that both the old and the new selected rows update.
        notifyDataSetChanged()
    }
}
