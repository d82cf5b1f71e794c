/*
 * Shows one question's score cell for a student. bind() passes grouped topics to groupingView and
 * hides the score row. Otherwise it fills the row with the question name and a score string, and
 * the string's leading "+" picks the text colour. hideScore must be called after bind to take
 * effect, because bind makes the row visible again.
 */
package com.brasavia.pptAssistant.homework.check.correction.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.brasavia.pptAssistant.databinding.LayoutPrecisionCorrectTopicBinding
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectExamQuesEntity
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectExamStuEntity

class PrecisionCorrectExamTopicView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener {
    private val binding =
        LayoutPrecisionCorrectTopicBinding.inflate(LayoutInflater.from(context), this)

    public fun hideScore() {
        binding.oneLayout.visibility = View.INVISIBLE
    }

    override fun onClick(v: View?) {}

    public fun bind(entity: HwCorrectExamStuEntity?, que: HwCorrectExamQuesEntity) {
        // A null entity hides only the grouping view; oneLayout keeps whatever visibility it had
        // before.
        if (entity == null) {
            binding.groupingView.visibility = View.GONE
            return
        }
        if (entity.isTopicGroup()) {
            binding.groupingView.bindStudent(entity)
            binding.groupingView.visibility = View.VISIBLE
            binding.oneLayout.visibility = View.GONE
        } else {
            binding.groupingView.visibility = View.GONE
            binding.oneTipView.text = "${que.quesName}."
            // Keyboard-set scores always show as "+score". Otherwise correctState 0 shows the
            // question's full score, so a quesScore of 5 gives "5分". Any other state shows the
            // student's score, and a null or empty value becomes "+0.0".
            val txt = if (entity.isKeyBoardSetScore) {
                "+${entity.stuScores}"
            } else {
                if (entity.correctState == 0) "${que.quesScore}分"
                else {
                    val stuScores = entity.stuScores
                    if (stuScores.isNullOrEmpty()) "+0.0"
                    else "+${entity.stuScores}"
                }
            }
            binding.oneScoreView.text = txt
            // Every student-score text starts with "+", so only the full-score text from
            // correctState 0 gets the second colour.
            if (txt.startsWith("+")) {
                binding.oneScoreView.setTextColor(Color.parseColor("#f13030"))
            } else {
                binding.oneScoreView.setTextColor(Color.parseColor("#ccCCCCCC"))
            }
            binding.oneLayout.visibility = View.VISIBLE
        }
    }

    public fun setOnTopicGroupingClick(iOnTopicGroupingClick: HwCorrectScrollCallback) {
        binding.groupingView.setOnTopicGroupingClick(iOnTopicGroupingClick)
    }
}
