/*
 * Bottom-anchored popup where the user picks at most one problem reason from seven options, types
 * a free-text remark and hands both to an OnSubmitListener. The companion show builds the popup,
 * stores the listener and runs bindViews. bindViews looks up the views, wires the clicks and can
 * pre-select an earlier reason before the popup is displayed. Option clicks go through
 * toggleOption, which keeps curSelectView and reasonCode in step, and submit reads them and
 * dismisses. bindViews must run before any click, because every view field is lateinit.
 */
package com.brasavia.pptAssistant.homework.precision

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.EditText
import com.coorchice.library.SuperTextView
import com.brasavia.pptAssistant.R
import com.drabelia.mkbase.ext.parseColorString
import com.drabelia.mkbase.ext.setVisibilityState
import razerdp.basepopup.BasePopupWindow

class ProblemStatusPop(context: Context?) : BasePopupWindow(context), View.OnClickListener {

    /**
     * Receives the chosen reason string, which is empty when no option is selected, and the remark
     * text exactly as typed.
     */
    interface OnSubmitListener {
        fun onSubmit(reasonCode: String, remark: String)
    }

    private var listener: OnSubmitListener? = null

    private lateinit var stv1: SuperTextView
    private lateinit var stv2: SuperTextView
    private lateinit var stv3: SuperTextView
    private lateinit var stv4: SuperTextView
    private lateinit var stv5: SuperTextView
    private lateinit var stv6: SuperTextView
    private lateinit var stv7: SuperTextView
    private lateinit var stvCancel: SuperTextView
    private lateinit var stvSubmit: SuperTextView
    private lateinit var descEdText: EditText

    /**
     * The highlighted option, or null when none is chosen; toggleOption always sets it to the view
     * whose code is held in reasonCode.
     */
    private var curSelectView: SuperTextView? = null

    /**
     * An empty string means no reason is selected.
     */
    private var reasonCode = ""

    init {
        setPopupGravity(Gravity.BOTTOM)
        // 背景半透明
        setBackgroundColor(Color.parseColor("#66000000"))
    }

    /**
     * Tapping the selected option clears the choice. Tapping a different option restores the old
     * one's colours, highlights the new one and records its code. Example: with stv1 selected,
     * tapping stv2 resets stv1 and sets reasonCode to stv2's string, and tapping stv2 again leaves
     * nothing selected with reasonCode empty.
     */
    private fun toggleOption(view: SuperTextView, code: String) {
        if (curSelectView == view) {
            view.setSolid(Color.TRANSPARENT)
            view.setTextColor(parseColorString("#000000"))
            curSelectView = null
            reasonCode = ""
        } else {
            curSelectView?.setSolid(Color.TRANSPARENT)
            curSelectView?.setTextColor(parseColorString("#000000"))
            view.setSolid(Color.parseColor("#02CAB0"))
            view.setTextColor(parseColorString("#FFFFFF"))
            curSelectView = view
            reasonCode = code
        }
    }

    /**
     * Submit and cancel both dismiss. Each option id maps to its own view and to the same reason
     * string that bindViews matches when echoing an earlier reason.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.stv_submit -> submit()
            R.id.stv_cancel -> dismiss()
            R.id.stv_1 -> toggleOption(stv1, "超出规定范围")
            R.id.stv_2 -> toggleOption(stv2, "作答不清晰")
            R.id.stv_3 -> toggleOption(stv3, "雷同卷")
            R.id.stv_4 -> toggleOption(stv4, "题号不一致")
            R.id.stv_5 -> toggleOption(stv5, "学科不一致")
            R.id.stv_6 -> toggleOption(stv6, "其他")
            R.id.stv_7 -> toggleOption(stv7, "AB卷异常")
        }
    }

    private fun submit() {
        // The reason is sent even when it is empty; nothing here requires a selection before
        // submitting.
        listener?.onSubmit(reasonCode, descEdText.text.toString())
        dismiss()
    }

    override fun onCreateContentView(): View = createPopupById(R.layout.precision_exam_problem_pop)

    private fun bindViews(
        reasonCode: String,
        remark: String,
        statusIsPass: Boolean,
        showAbFlag: Boolean,
    ) {
        stv1 = findViewById(R.id.stv_1)
        stv2 = findViewById(R.id.stv_2)
        stv3 = findViewById(R.id.stv_3)
        stv4 = findViewById(R.id.stv_4)
        stv5 = findViewById(R.id.stv_5)
        stv6 = findViewById(R.id.stv_6)
        stv7 = findViewById(R.id.stv_7)
        stvCancel = findViewById(R.id.stv_cancel)
        stvSubmit = findViewById(R.id.stv_submit)
        descEdText = findViewById(R.id.et_desc)
        // 设置 AB 卷标签可见性
        stv7.setVisibilityState(showAbFlag)

        // 事件
        stvCancel.setOnClickListener(this)
        stvSubmit.setOnClickListener(this)
        stv1.setOnClickListener(this)
        stv2.setOnClickListener(this)
        stv3.setOnClickListener(this)
        stv4.setOnClickListener(this)
        stv5.setOnClickListener(this)
        stv6.setOnClickListener(this)
        stv7.setOnClickListener(this)

        // 回显原因
        if (statusIsPass) {
            if (reasonCode.isNotEmpty()) {
                when (reasonCode) {
                    "超出规定范围" -> toggleOption(stv1, "超出规定范围")
                    "作答不清晰" -> toggleOption(stv2, "作答不清晰")
                    "雷同卷" -> toggleOption(stv3, "雷同卷")
                    "题号不一致" -> toggleOption(stv4, "题号不一致")
                    "学科不一致" -> toggleOption(stv5, "学科不一致")
                    "其他" -> toggleOption(stv6, "其他")
                    "AB卷异常" -> toggleOption(stv7, "AB卷异常")
                    else -> {}
                }
            }

            // 回显描述
            if (remark.isNotEmpty()) {
                descEdText.setText(remark)
            }
        }
    }

    companion object {
        /**
         * Every argument after listener is optional; with the defaults nothing is pre-selected,
         * the remark is blank and the AB option is hidden.
         */
        fun show(
            context: Context?,
            listener: OnSubmitListener?,
            code: String = "",
            desc: String = "",
            statusIsPass: Boolean = false,
            showAbFlag: Boolean = false
        ) {
            ProblemStatusPop(context).apply {
                this.listener = listener
                // Runs after the listener is set and before showPopupWindow, so every lateinit
                // view is bound before the user can tap.
                bindViews(
                    code,
                    desc,
                    statusIsPass,
                    showAbFlag
                )
            }.showPopupWindow()
        }
    }
}
