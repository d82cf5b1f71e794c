/*
 * Displays the answer-sheet title, a summary of question count and total score, and a
 * save-as-template button whose taps go to onClickSaveAsTemplate. bindHomeWork picks the summary
 * form from the homework type. The template button is toggled by setSaveTemplateShown or
 * updateSaveTemplateVisibility, and whichever is called last wins. After construction the view's
 * height is forced to 42dp.
 */
package com.brasavia.pptAssistant.homework.create.custom.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import app.quiz.HomeWorkUtils
import app.res3.DimenRes2
import app.res3.ViewIds
import com.brasavia.pptAssistant.databinding.LayoutHomeWorkCreateSetAnswerSheetHeaderBinding
import com.brasavia.pptAssistant.homework.create.custom.bean.workJson.HomeWorkBean
import com.drabelia.mkbase.ext.getDimenPx
import com.drabelia.mkbase.ext.setGone
import com.drabelia.mkbase.ext.setVisible

/**
 * 答题卡顶部视图
 */
class SetAnswerSheetHeaderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), View.OnClickListener {
    private val binding = LayoutHomeWorkCreateSetAnswerSheetHeaderBinding
        .inflate(LayoutInflater.from(context), this)

    /**
     * post defers the resize until the view has been added and carries layout params from its
     * parent.
     */
    init {
        post {
            adjustHeight(this)
        }
        binding.saveTemplateText.setOnClickListener(this)
    }


    /**
     * Replaces whatever height the parent assigned with a fixed 42dp and writes the params back.
     */
    private fun adjustHeight(view: SetAnswerSheetHeaderView) {
        val layoutParams = view.layoutParams
            ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
        layoutParams.height = getDimenPx(DimenRes2.dp_42)
        view.layoutParams = layoutParams
    }

    @SuppressLint("SetTextI18n")
    private fun updateSummary(questionCount: Int, scoreTotal: Float) {
        when {
            questionCount != 0 && scoreTotal != 0.0f -> {
                binding.sumScoreText.text =
                    "(共${questionCount}题，满分" + HomeWorkUtils.formatScore(scoreTotal) + "分)"
            }

            questionCount != 0 -> {
                binding.sumScoreText.text = "(共${questionCount}题)"
            }

            else -> {
                binding.sumScoreText.text = ""
            }
        }
    }

    /**
     * Shown only when there is at least one question and showTemplate is true.
     */
    fun updateSaveTemplateVisibility(questionCount: Int, showTemplate: Boolean) {
        if (questionCount > 0 && showTemplate) {
            setVisible(binding.saveTemplateText)
        } else {
            setGone(binding.saveTemplateText)
        }
    }

    /**
     * Wrong-question homework passes 0 as the score, so only the count shows. Answer-sheet
     * homework includes the summed score. Any other type leaves the summary as it was.
     */
    fun bindHomeWork(homeWorkBean: HomeWorkBean) {
        when {
            homeWorkBean.isCustomWrongType() -> {
                updateSummary(homeWorkBean.getSumSmallCount(), 0.0f)
            }

            homeWorkBean.isCustomSheetType() -> {
                updateSummary(homeWorkBean.getSumSmallCount(), homeWorkBean.getSumScore())
            }
        }
    }

    fun setSaveTemplateShown(show: Boolean) {
        if (show) {
            setVisible(binding.saveTemplateText)
        } else {
            setGone(binding.saveTemplateText)
        }
    }

    var onClickSaveAsTemplate: (() -> Unit)? = null

    /**
     * Fires the callback only when the tapped view's id is tv_save_template.
     */
    override fun onClick(v: View) {
        when (v.id) {
            ViewIds.tv_save_template -> onClickSaveAsTemplate?.invoke()
        }
    }


    fun setTitle(title: String) {
        binding.setAnswerSheetText.text = title
    }
}
