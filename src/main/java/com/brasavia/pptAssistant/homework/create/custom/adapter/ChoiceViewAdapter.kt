/*
 * Draws each option label as one grid cell and styles it as selected when the label occurs in
 * selectedAnswer. AnswerSheetAdapter supplies the labels and the selected answer and handles the
 * clicks.
 */
package com.brasavia.pptAssistant.homework.create.custom.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.drabelia.mkbase.ext.colorOf
import app.res3.ColorRes2
import app.res3.DrawableRes2
import app.res3.LayoutIds
import app.res3.ViewIds

/**
 * singleChoice only picks which drawable set is used; selection rules stay with the caller.
 */
class ChoiceViewAdapter(
    private val singleChoice: Boolean,
    opinion: List<String>,
) : BaseQuickAdapter<String, BaseViewHolder>(
    LayoutIds.item_home_work_custom_choice_child,
    opinion
) {
    private var selectedAnswer = ""

    override fun convert(helper: BaseViewHolder, item: String) {
        // Substring match, so "AC" highlights both A and C; an empty answer highlights none.
        if (!TextUtils.isEmpty(selectedAnswer) && selectedAnswer.contains(item)) {
            if (singleChoice) {
                helper.setBackgroundRes(
                    ViewIds.option,
                    DrawableRes2.item_choice_view_homeworkquestion_shape_select
                )
            } else {
                helper.setBackgroundRes(
                    ViewIds.option,
                    DrawableRes2.item_multi_choice_view_homeworkquestion_shape_select
                )
            }
            helper.setTextColor(ViewIds.option, colorOf(ColorRes2.text_white))
        } else {
            if (singleChoice) {
                helper.setBackgroundRes(
                    ViewIds.option,
                    DrawableRes2.item_choice_view_homeworkquestion_shape_def
                )
            } else {
                helper.setBackgroundRes(
                    ViewIds.option,
                    DrawableRes2.item_multi_choice_view_homeworkquestion_shape_def
                )
            }
            helper.setTextColor(ViewIds.option, colorOf(ColorRes2.text_black_6))
        }
        helper.setText(ViewIds.option, item)
    }

    fun updateOptions(opinion: List<String>) {
        setNewData(opinion)
    }

    /**
     * Rebinds every cell, since any option's style may change.
     */
    fun setSelectedAnswer(rightAnswer: String) {
        selectedAnswer = rightAnswer
        notifyDataSetChanged()
    }
}
