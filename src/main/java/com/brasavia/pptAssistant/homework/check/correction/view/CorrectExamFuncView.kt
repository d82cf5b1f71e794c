/*
 * Shows grading buttons for one student's exam entry and reports taps as Option values through a
 * single callback. bindEntity picks one of three layouts. The view is hidden when isNullOrEmpty
 * holds. A lone problem button appears when isNullOrResEmpty holds. Otherwise the full button set
 * appears, with icon tints that reflect the entity's evaluation and problem flags. The toggle
 * button expands or collapses functionGroup locally and never reaches the callback.
 */
package com.brasavia.pptAssistant.homework.check.correction.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.brasavia.pptAssistant.databinding.LayoutHomeWorkExamFuncBinding
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectExamStuEntity
import com.brasavia.pptAssistant.homework.check.correction.entity.isNullOrEmpty
import com.brasavia.pptAssistant.homework.check.correction.entity.isNullOrResEmpty
import com.drabelia.mkbase.ext.colorFromRes
import com.drabelia.mkbase.ext.dimenFromRes
import com.drabelia.mkbase.ext.parseColor
import com.drabelia.mkbase.ext.setGone
import com.drabelia.mkbase.ext.setVisible
import com.drabelia.mkbase.ext.setVisibilityState
import com.drabelia.mkbase.ext.toggleVisibility

class CorrectExamFuncView : ConstraintLayout,
    View.OnClickListener {
    enum class Option {
        PROBLEM, GOOD, ERROR, VOICE
    }

    private val binding = LayoutHomeWorkExamFuncBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Defaults to a no-op, so taps before setOnFuncClickListener are dropped.
     */
    private var callback: (Option) -> Unit = { }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr)

    init {
        setMaxHeight(dimenFromRes(app.res3.DimenRes2.dp_44).toInt())
        // All six buttons share this view as their listener; onClick tells them apart by view id.
        binding.stuProblemSingleButton.setOnClickListener(this)
        binding.stuProblemButton.setOnClickListener(this)
        binding.stuGoodButton.setOnClickListener(this)
        binding.stuErrorButton.setOnClickListener(this)
        binding.stuVoiceButton.setOnClickListener(this)
        binding.toggleButton.setOnClickListener(this)
    }

    /**
     * Makes the whole view visible again, since bindEntity may have hidden it, then shows only one
     * of the single problem button or the full button layout.
     */
    private fun setSingleProblemMode(isSingleProblem: Boolean) {
        setVisible()
        binding.stuProblemSingleButton.setVisibilityState(isSingleProblem)
        binding.allButtonsLayout.setVisibilityState(isSingleProblem.not())
    }

    fun bindEntity(entity: HwCorrectExamStuEntity?) {
        // The checks run in order: an entity for which isNullOrEmpty holds is hidden before
        // isNullOrResEmpty is tested, and anything passing neither gets the full set.
        if (entity.isNullOrEmpty()) {
            setGone()
        } else if (entity.isNullOrResEmpty()) {
            setSingleProblemMode(true)
            // Only isProblemPaper equal to 1 gets the highlight colour. Any other value, including
            // 0, resets the tint to white, so a later bindEntity call clears an earlier highlight.
            if (entity.isProblemPaper == 1) {
                binding.stuProblemSingleButton.setDrawableTint(parseColor("#fd5566"))
            } else {
                binding.stuProblemSingleButton.setDrawableTint(colorFromRes(app.res3.ColorRes2.white))
            }
        } else {
            setSingleProblemMode(false)
            // evaluateState highlights at most one of good and error: 1 tints good, 2 tints error,
            // and any other value leaves both white.
            if (entity.evaluateState == 1) {
                binding.stuGoodButton.setDrawableTint(parseColor("#02CAB0"))
            } else {
                binding.stuGoodButton.setDrawableTint(colorFromRes(app.res3.ColorRes2.white))
            }
            if (entity.evaluateState == 2) {
                binding.stuErrorButton.setDrawableTint(parseColor("#fd5566"))
            } else {
                binding.stuErrorButton.setDrawableTint(colorFromRes(app.res3.ColorRes2.white))
            }
            // Same rule as the single button, applied to the problem button inside the full
            // layout.
            if (entity.isProblemPaper == 1) {
                binding.stuProblemButton.setDrawableTint(parseColor("#fd5566"))
            } else {
                binding.stuProblemButton.setDrawableTint(colorFromRes(app.res3.ColorRes2.white))
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Both problem buttons map to PROBLEM, so the callback cannot tell single mode from
            // full mode.
            app.res3.ViewIds.stv_stu_problem_single, app.res3.ViewIds.stv_stu_problem -> {
                callback.invoke(Option.PROBLEM)
            }
            app.res3.ViewIds.stv_stu_good -> {
                callback.invoke(Option.GOOD)
            }
            app.res3.ViewIds.stv_stu_error -> {
                callback.invoke(Option.ERROR)
            }
            app.res3.ViewIds.stv_stu_voice -> {
                callback.invoke(Option.VOICE)
            }
            app.res3.ViewIds.stv_toggle -> {
                // Visibility is read after toggling, so the rotation and label describe the new
                // state. The button shows 90 degrees and the first label once functionGroup is
                // visible, and -90 degrees and the second label once it is hidden.
                binding.functionGroup.toggleVisibility()
                binding.toggleButton.setDrawableRotate((if (binding.functionGroup.isVisible) 90F else -90F))
                binding.toggleButton.text = if (binding.functionGroup.isVisible) "收起" else "展开"
            }
        }
    }

    /**
     * Replaces any earlier callback; only one is held at a time.
     */
    fun setOnFuncClickListener(callback: (Option) -> Unit) {
        this.callback = callback
    }
}
