/*
 * Shows a modal dialog for editing one score as a Float. Builder.create seeds the score, initView
 * writes it into the input, and a TextWatcher parses every later edit back into the same field.
 * The confirm button passes that current value to the ScoreListener registered through
 * setListener. The keyboard is raised in onStart and lowered in dismiss.
 */
package com.brasavia.pptAssistant.homework.word

import android.annotation.SuppressLint
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import app.res3.LayoutIds
import app.res3.ViewIds
import com.brasavia.pptAssistant.databinding.DialogScoreAverageBinding
import com.brasavia.pptAssistant.utils.KeyboardHelper
import com.drabelia.mkbase.base.BaseDialogFragment
import com.drabelia.mkbase.utils.InputUtils
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.NumberUtils
import ui.binding.FragmentViewBinding

class TypeScoreDialog :
    BaseDialogFragment(LayoutIds.dialog_score_average), View.OnClickListener {
    private val binding by FragmentViewBinding(DialogScoreAverageBinding::class.java, this)
    private var listener: ScoreListener? = null
    /**
     * Shared by Builder seeding, the TextWatcher and onClick; after any edit it holds the last
     * parsed input rather than the seeded value.
     */
    private var score: Float = 0f

    override fun dismiss() {
        // Hides the keyboard before super.dismiss, while the input view is still attached.
        KeyboardHelper.hideKeyboard(binding.allScoreEdit)
        super.dismiss()
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        dialog!!.setCanceledOnTouchOutside(false)
        with(binding) {
            cancelText.setOnClickListener(this@TypeScoreDialog)
            sureText.setOnClickListener(this@TypeScoreDialog)
            titleText.text = "修改分值"
            scoreTitleText.text = "每小题分值"
            sureText.text = "确定"
            // Score input: at most 300 with one decimal place
            allScoreEdit.filters = arrayOf<InputFilter>(InputUtils.DecimalInputFilter(300f, 1))
            // Shows the seeded value in Float form, so 2f appears as "2.0". This runs before the
            // watcher is attached, so seeding does not trigger a parse.
            allScoreEdit.setText("$score")
            // Only allScoreEdit takes focus and input.
            eachScoreEdit.isFocusable = false
            allScoreEdit.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

                }

                override fun afterTextChanged(p0: Editable?) {
                    // Runs after every edit, so score always tracks the current text.
                    score = NumberUtils.parseFloat("$p0")
                    LogUtils.i(TAG, "edtAllScore:${score}")
                }
            })
        }
    }


    override fun onClick(view: View?) {
        when (view?.id) {
            ViewIds.tv_cancel -> this.dismiss()
            ViewIds.tv_sure -> {
                LogUtils.i(TAG, "now allScore:${score}")
                // With no listener set, the safe call makes this tap do nothing, and the dialog
                // stays open either way.
                listener?.onScoreConfirmed(score)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        KeyboardHelper.showKeyboard(binding.allScoreEdit)
    }

    class Builder(private val score: Float) {

        fun create(): TypeScoreDialog {
            return TypeScoreDialog().apply {
                // Set on the new instance before it is shown, so initView reads it.
                this.score = this@Builder.score
            }
        }

    }

    interface ScoreListener {
        fun onScoreConfirmed(score: Float)
    }

    fun setListener(mListener: ScoreListener) {
        this.listener = mListener
    }


    companion object {
        const val TAG = "TypeScoreDialog"
    }

}
