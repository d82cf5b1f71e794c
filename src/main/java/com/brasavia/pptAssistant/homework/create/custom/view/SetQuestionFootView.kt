/*
 * Inflates a footer layout into a centered horizontal row. Once the view is attached, its height
 * is fixed at 52dp.
 */
package com.brasavia.pptAssistant.homework.create.custom.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import app.res3.DimenRes2
import app.res3.LayoutIds
import com.drabelia.mkbase.ext.getDimenPx

/**
 * 设置题目底部视图
 */
class SetQuestionFootView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    init {
        LayoutInflater.from(context).inflate(LayoutIds.layout_home_work_create_set_question_footer, this)
        gravity = Gravity.CENTER
        orientation = HORIZONTAL
        post {
            adjustHeight(this)
        }
    }

    /**
     * Requires the parent to supply MarginLayoutParams; any other params type fails the cast. The
     * height is written back through layoutParams so that the parent lays the view out again.
     */
    private fun adjustHeight(view: SetQuestionFootView) {
        val layoutParams = view.layoutParams
            ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.MarginLayoutParams")
        (layoutParams as ViewGroup.MarginLayoutParams).height = getDimenPx(DimenRes2.dp_52)
        view.layoutParams = layoutParams
    }
}
