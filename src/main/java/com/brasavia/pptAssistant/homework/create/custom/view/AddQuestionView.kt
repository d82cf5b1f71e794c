/*
 * Inflates the add-question layout into itself and shows a summary line for the answer sheet.
 * setErrorState switches between the red-border and normal backgrounds, and the view starts in the
 * normal state. setTip builds its text from the question count and total score.
 */
package com.brasavia.pptAssistant.homework.create.custom.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.annotation.AttrRes
import app.quiz.HomeWorkUtils
import app.res3.DrawableRes2
import com.brasavia.pptAssistant.databinding.LayoutHomeWorkCreateAddQuestionBinding

class AddQuestionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val binding: LayoutHomeWorkCreateAddQuestionBinding =
        LayoutHomeWorkCreateAddQuestionBinding.inflate(LayoutInflater.from(context), this)

    init {
        setErrorState(false)
    }

    /**
     * 设置是否需要高亮显示出来
     */
    fun setErrorState(isError: Boolean) {
        if (isError)
            setBackgroundResource(DrawableRes2.red_border_bg)
        else
            setBackgroundResource(DrawableRes2.common_item_bg)
    }

    /**
     * 设置底部文字的提示语
     */
    fun setTip(count: Int = 0, score: Float = 0f) {
        // Count 0 gives "去设置" whatever the score is. Count 5 with score 0 gives "共5题". Count 5
        // with score 10 gives "共5题，满分" followed by formatScore(10f) and "分".
        val scoreTip = if (count == 0 || score == 0f) {
            if (count == 0) "去设置" else "共${count}题"
        } else "共${count}题，满分${HomeWorkUtils.formatScore(score)}分"
        binding.stvScore.text = scoreTip
    }

    fun setTitle(title: String) {
        binding.tvSetAnswerSheet.text = title
    }
}
