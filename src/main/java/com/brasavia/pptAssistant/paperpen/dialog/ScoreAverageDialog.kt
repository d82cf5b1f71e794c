/*
 * A dialog that sets a big question's total score and splits it equally across its sub-questions.
 * Typing in the total field updates totalScore through a TextWatcher, but the bean is not changed
 * until the confirm button is pressed. On confirm, the average is shown, written to every
 * sub-question, the total is stored on the bean, and the listener gets the bean. The per-question
 * field only displays the computed value. The keyboard opens on start and is hidden on dismiss.
 */
package com.brasavia.pptAssistant.paperpen.dialog

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.brasavia.pptAssistant.databinding.DialogScoreAverageBinding
import com.brasavia.pptAssistant.homework.create.custom.bean.BigQuesBean
import com.brasavia.pptAssistant.utils.KeyboardHelper
import com.drabelia.mkbase.base.BaseDialogFragment
import com.drabelia.mkbase.utils.InputUtils
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.NumberUtils
import app.res3.LayoutIds
import app.res3.ViewIds
import ui.binding.FragmentViewBinding

class ScoreAverageDialog : BaseDialogFragment(LayoutIds.dialog_score_average),
    View.OnClickListener {

    companion object

    private val binding: DialogScoreAverageBinding by FragmentViewBinding(
        DialogScoreAverageBinding::class.java,
        this
    )

    interface OnScoreListener {
        fun onScoreChanged(quesBean: BigQuesBean)
    }

    /**
     * The only path that sets the lateinit bean; initView checks for it and dismisses when it was
     * never set.
     */
    class Builder(private val bigQuesBean: BigQuesBean) {
        fun build(): ScoreAverageDialog {
            return ScoreAverageDialog().apply {
                this.bigQuesBean = this@Builder.bigQuesBean
            }
        }
    }

    private lateinit var bigQuesBean: BigQuesBean


    private var listener: OnScoreListener? = null

    /**
     * Optional; without a listener, confirming still changes the bean in place.
     */
    fun setListener(mListener: OnScoreListener) {
        this.listener = mListener
    }

    override fun initView() {
        // Recreated by the system (rotation, process restore) without the Builder: there is no
        // question and no listener, so the dialog closes.
        if (!::bigQuesBean.isInitialized) {
            dismiss()
            return
        }
        dialog!!.setCanceledOnTouchOutside(false)
        binding.cancelText.setOnClickListener(this)
        binding.sureText.setOnClickListener(this)
        binding.titleText.text = bigQuesBean.title
        // With zero sub-questions, Float division by the Int zero gives Infinity, or NaN when the
        // total is also 0, rather than throwing.
        questionCount = bigQuesBean.ques.size
        totalScore = bigQuesBean.bigscore

        binding.allScoreEdit.filters = arrayOf(InputUtils.DecimalInputFilter(300F, 1))
        binding.allScoreEdit.setText(totalScore.toString())
        // For example, a bigscore of 10 with 4 questions shows 2.5 here.
        binding.eachScoreEdit.setText((totalScore / questionCount).toString())
        // Not focusable, so the user cannot type into it and it only reflects the computed
        // average.
        binding.eachScoreEdit.isFocusable = false

        binding.allScoreEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Runs on every edit, so totalScore always holds the latest parse of the text,
                // even before confirm.
                totalScore = NumberUtils.parseFloat(s.toString())
                LogUtils.d("ScoreAverageDialog", "edtAllScore:${totalScore}")
            }

        })
    }

    /**
     * These initialise when the object is built, before initView assigns them from the bean.
     */
    private var questionCount: Int = 0
    private var totalScore: Float = 0F

    override fun dismiss() {
        // Hidden before super.dismiss() while the binding's view is still attached.
        KeyboardHelper.hideKeyboard(binding.allScoreEdit)
        super.dismiss()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            ViewIds.tv_cancel -> this.dismiss()
            ViewIds.tv_sure -> {
                // Takes the value parsed most recently by the TextWatcher.
                val mScore = totalScore

                LogUtils.d("ScoreAverageDialog", "now allScore:${mScore}")
                // The value is not rounded: 10 over 3 questions gives 3.3333333 each, so the
                // stored parts may not add back exactly to the total.
                val avgScore = mScore / questionCount
                binding.eachScoreEdit.setText(avgScore.toString())
                bigQuesBean.bigscore = mScore

                bigQuesBean.ques.forEach {
                    it.score = avgScore
                }
                // The dialog does not dismiss itself here; only cancel closes it in this code.
                listener?.onScoreChanged(bigQuesBean)
            }

        }
    }

    override fun onStart() {
        // Runs on every start, so the keyboard opens again when the dialog comes back into view.
        super.onStart()
        KeyboardHelper.showKeyboard(binding.allScoreEdit)
    }
}
