/*
 * Header for the question setup screen that renders a count caption in the form "共N题".
 */
package com.brasavia.pptAssistant.homework.create.custom.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.brasavia.pptAssistant.databinding.LayoutHomeWorkCreateSetQuestionHeaderBinding

/**
 * 设置题目顶部视图
 */
class SetQuestionHeaderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    private val binding = LayoutHomeWorkCreateSetQuestionHeaderBinding
        .inflate(LayoutInflater.from(context), this)

    /**
     * Writes the given number as the question count, so setScore(4) shows "共4题".
     */
    @SuppressLint("SetTextI18n")
    fun setScore(score: Int) {
        binding.scoreText.text = "共${score}题"
    }
}
