/*
 * Edits the score of one small question inside a BigQuesBean in a dialog: the total (or, for smart
 * fill-blank questions, one blank's score), the half-correct score and its type, and, when
 * sub-questions exist, each sub-score through the nested HWSubScoreAdapter. A builder puts the
 * question, indices and flags on a fresh instance; initView wires the views and the sub-score
 * list, and the first onStart fills them from the beans. Edits flow both ways with a 200 ms
 * Handler delay: a changed sub-score is summed into the total, and a confirmed total is split
 * evenly over the sub-questions. The adapter's focusState, shared with the dialog, decides what
 * the confirm button does. Confirming validates the input, writes the scores into the beans,
 * recomputes bigscore, hands the BigQuesBean to the ResultCallback and dismisses.
 */
package com.brasavia.pptAssistant.homework.create.custom.dialog

import android.os.Handler
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.collection.ArrayMap
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.coorchice.library.SuperTextView
import com.brasavia.pptAssistant.databinding.LayoutHomeWorkSmallScoreDialogBinding
import com.brasavia.pptAssistant.homework.create.custom.bean.BigQuesBean
import com.brasavia.pptAssistant.homework.create.custom.bean.SSQuesBean
import com.brasavia.pptAssistant.homework.create.custom.bean.SmallQuesBean
import com.brasavia.pptAssistant.homework.filleva.bean.FillEvaRightAnswerBean
import com.brasavia.pptAssistant.utils.KeyboardHelper
import com.drabelia.mkbase.base.BaseDialogFragment
import com.drabelia.mkbase.ext.setGone
import com.drabelia.mkbase.ext.setVisible
import com.drabelia.mkbase.utils.GsonUtil
import com.drabelia.mkbase.utils.InputUtils
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.NumberUtils
import com.drabelia.mkbase.utils.ToastUtils
import callback.ResultCallback
import app.quiz.HomeWorkQuesHelper
import app.quiz.HomeWorkUtils
import app.res3.DrawableIds
import app.res3.LayoutIds
import app.res3.ResourceStrings
import app.res3.ViewIds
import ui.binding.FragmentViewBinding
import java.math.BigDecimal

/**
 * Implements View.OnClickListener itself, so every clickable view wired in initView routes through
 * the single onClick below.
 */
class SmallScoreDialog :
    BaseDialogFragment(LayoutIds.layout_home_work_small_score_dialog),
    View.OnClickListener {
    /**
     * Holds the constructor arguments and copies them onto a new dialog in create; the dialog
     * keeps them in plain fields.
     */
    class ScoreDialogBuilder(
        private val title: String,
        private val bigQuesBean: BigQuesBean,
        private val hwTypeCode: String,
        private val questionIndex: Int,
        private val blankIndex: Int,
        private val subjectId: String,
        private val halfScoreOnly: Boolean,
    ) {
        fun create(): SmallScoreDialog {
            val dialog = SmallScoreDialog().apply {
                // setQuestion reads bigQuesBean.ques[questionIndex] right away, so an out-of-range
                // questionIndex throws here at create time rather than when the dialog is shown.
                setQuestion(this@ScoreDialogBuilder.bigQuesBean, this@ScoreDialogBuilder.questionIndex)
                this.title = this@ScoreDialogBuilder.title
                this.blankIndex = this@ScoreDialogBuilder.blankIndex
                this.hwTypeCode = this@ScoreDialogBuilder.hwTypeCode
                setSubjectId(this@ScoreDialogBuilder.subjectId)
                this.halfScoreOnly = this@ScoreDialogBuilder.halfScoreOnly
            }
            return dialog
        }
    }

    /** ScoreDialogBuilder under the names other callers use: Builder(...).build(). */
    class Builder(
        title: String,
        bigQuesBean: BigQuesBean,
        hwTypeCode: String,
        questionIndex: Int,
        blankIndex: Int,
        subjectId: String,
        halfScoreOnly: Boolean,
    ) {
        private val builder = ScoreDialogBuilder(
            title, bigQuesBean, hwTypeCode, questionIndex, blankIndex, subjectId, halfScoreOnly
        )

        fun build(): SmallScoreDialog = builder.create()
    }

    private val binding by FragmentViewBinding(LayoutHomeWorkSmallScoreDialogBinding::class.java, this)
    /**
     * Assigned only by setQuestion; every later method reads it, so an instance not made through a
     * builder fails on first use.
     */
    private lateinit var bigQuesBean: BigQuesBean

    /**
     * The entry of bigQuesBean.ques being edited; validateAndSaveScore finds it in that list by
     * reference, not by equality.
     */
    private var smallQuesBean: SmallQuesBean? = null
    private var hwTypeCode: String? = null
    private var halfScoreOnly: Boolean = false

    private var title: String? = null
    private var callback: ResultCallback? = null

    private var hasSubQuestions = false // 是否有子题，true为有子题
    private var subScoreAdapter: HWSubScoreAdapter? = null

    //规则设置布局
    private var ruleScoreLayout: ConstraintLayout? = null
    private var halfOmitView: SuperTextView? = null //半对分值省略
    private var halfRatioView: SuperTextView? = null//半对分值按比例

    private var scoreType = 0//半对分值类型(0省略、1按比例)

    // 是否启用/使用板式半对分值
    private var halfScoreSupported = false

    //填空题答案取分选择
    private var blankIndex = -1

    /**
     * Passed to HomeWorkQuesHelper.isHalfScoreQues with the question's type fields to decide
     * whether the plain half-score row is shown.
     */
    private var subjectId = ""

    /**
     * Set on the first onStart so the fields are filled once; later onStart calls would otherwise
     * overwrite what the user typed.
     */
    private var dataInitialized = false

    fun setCallback(callback: ResultCallback?) {
        this.callback = callback
    }

    /**
     * Same as setCallback; the callback only fires after a successful validation in
     * submitAndDismiss.
     */
    fun setListener(callback: ResultCallback?) = setCallback(callback)

    override fun initView() {
        // hasSubQuestions becomes true only when the small question has a non-null ques list and
        // the big question's levelcode is non-empty; it must be settled here before
        // initSubScoreList, which reads it.
        smallQuesBean?.let {
            if (it.ques != null) {
                //有子题
                hasSubQuestions = bigQuesBean.levelcode.isNotEmpty()
            }
        }
        ruleScoreLayout = findViewById(ViewIds.cl_rule_score)
        halfOmitView = findViewById(ViewIds.stv_half_omit)
        halfRatioView = findViewById(ViewIds.stv_half_ratio)
        // These views are looked up by id rather than through binding and are dereferenced with
        // !!, so the layout must contain all three ids.
        halfOmitView!!.setOnClickListener(this)
        halfRatioView!!.setOnClickListener(this)
        findViewById<ImageView>(ViewIds.iv_half_que)!!.setOnClickListener(this)
        dialog!!.setCanceledOnTouchOutside(false)
        binding.tvCancel.setOnClickListener(this)
        binding.tvSure.setOnClickListener(this)
        initSubScoreList()
    }

    override fun onClick(v: View) {
        when (v.id) {
            ViewIds.tv_sure -> {
                // 确认按钮：根据当前焦点状态决定行为
                if (!hasSubQuestions) {
                    submitAndDismiss()
                } else {
                    // focusState is 0 with no focus, 1 while a sub-score is edited and 2 while the
                    // total is edited; a null adapter means no sub-score list was built.
                    when (subScoreAdapter?.getFocusState()) {
                        null -> {
                            // 没有子题列表时不处理
                        }

                        1 -> {
                            // 正在编辑子题：只确认子题，不关闭弹窗
                            subScoreAdapter!!.submitCurrentScore()
                        }

                        2 -> {
                            // 正在编辑总分：先用当前总分值均分子题，再确认并关闭弹窗
                            val scoreText =
                                binding.edtEachScore.text.toString().trim { it <= ' ' }
                            val newTotalScore = NumberUtils.parseFloat(scoreText)
                            // Handler() binds to the looper of the calling thread, here the main
                            // thread, so the division and the submit run on it 200 ms after the
                            // click, in that order.
                            Handler().postDelayed({
                                applyEqualDivision(newTotalScore)
                                submitAndDismiss()
                            }, 200)
                        }

                        else -> {
                            // 都没有焦点，直接确认
                            submitAndDismiss()
                        }
                    }
                }
            }

            ViewIds.tv_cancel -> dismiss()
            // Fixed help text for the half-score rule, shown as a toast for 5000 ms.
            ViewIds.iv_half_que -> ToastUtils.show(
                "如满分6分，若只有两个正确选项，每选对一个得3分;若共有3个正确选项，每选对一个得 2分。",
                5000
            )

            ViewIds.stv_half_omit -> {
                // 0 means omit (the rule field stays visible), 1 means by ratio (the rule field is
                // hidden); the choice is stored into the bean only on a valid submit.
                scoreType = 0
                updateScoreTypeViews()
            }

            ViewIds.stv_half_ratio -> {
                scoreType = 1
                updateScoreTypeViews()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Relies on initView having run first, because updateUIVisibility dereferences
        // ruleScoreLayout with !!.
        if (!dataInitialized) {
            dataInitialized = true
            updateUIVisibility()
            onInitData(smallQuesBean!!)
        }
    }

    /**
     * 用最新分数重新均分所有子题成绩
     * 根据当前子题数量进行平均分配
     *
     * @param newTotalScore 新的总分数
     */
    private fun applyEqualDivision(newTotalScore: Float) {
        // Without sub-questions the typed total is kept as is and only validateAndSaveScore stores
        // it.
        if (!hasSubQuestions) {
            return
        }
        // The new total goes into the bean immediately, even if the user later cancels; the bean
        // is the shared instance from bigQuesBean.ques.
        smallQuesBean?.score = newTotalScore
        smallQuesBean?.ques?.let { subQuestions ->
            val subQuestionCount = subQuestions.size
            // An empty sub-question list keeps the new total but changes no sub-score.
            if (subQuestionCount == 0) {
                return@let
            }

            // 计算新的等分分数（使用 BigDecimal 保持精度）
            val doubledScore = (2 * newTotalScore).toInt()
            val equalScore =
                BigDecimal.valueOf((doubledScore / subQuestionCount).toLong()).divide(
                    BigDecimal(2),
                    2,
                    BigDecimal.ROUND_HALF_EVEN
                )
            // The last sub-question takes whatever the equal shares leave, so the sub-scores
            // always add up to the total: 5 − 1.50 × 2 = 2.00, giving 1.5, 1.5, 2.0. Building from
            // the float's string keeps the typed decimal value, e.g. 5.3 over 2 gives 2.50 and
            // 2.80.
            val finalScore = BigDecimal(newTotalScore.toString()).subtract(
                equalScore.multiply(
                    BigDecimal(
                        subQuestionCount - 1
                    )
                )
            )

            // 更新所有子题的成绩，最后一题取余下的分数
            LogUtils.logWithTag("SmallScoreDialog", "equalDivision", newTotalScore, equalScore, finalScore)
            // Only the last index gets finalScore; with one sub-question that is the whole total,
            // since equalScore is multiplied by zero.
            subQuestions.forEachIndexed { index, subQuestion ->
                subQuestion.score = if (index == subQuestionCount - 1)
                    finalScore.toFloat()
                else
                    equalScore.toFloat()
            }

            // 刷新子题列表显示
            subScoreAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Builds the list only for questions with sub-questions; the adapter works directly on
     * smallQuesBean.ques, so edits through it change the bean.
     */
    private fun initSubScoreList() {
        if (!hasSubQuestions) {
            binding.rvSub.setGone()
            return
        }
        binding.rvSub.setVisible()
        val subQuesList = smallQuesBean!!.ques
        subScoreAdapter = HWSubScoreAdapter(subQuesList)
        subScoreAdapter!!.setListener(object : OnScoreChangeListener {
            // Writes the new sub-score into the bean at once, then after 200 ms sums all
            // sub-scores into the total field; isOk true (from the confirm button) also submits
            // and closes, isOk false only updates the total.
            override fun textChange(score: Float, pos: Int, isOk: Boolean) {
                // Returns without changes when the adapter has no item at pos.
                val subQues = (subScoreAdapter!!.getItem(pos)) ?: return
                subQues.score = score
                Handler().postDelayed({
                    //主题上统计子题的总分
                    sumSubScores()
                    //通过子题确定按钮提交时，校验并关闭弹窗
                    if (isOk) {
                        submitAndDismiss()
                    }
                }, 200)
            }
        })
        val manager = LinearLayoutManager(context)
        manager.orientation = RecyclerView.VERTICAL
        binding.rvSub.layoutManager = manager
        binding.rvSub.adapter = subScoreAdapter
    }

    private fun onInitData(smallQuesBean: SmallQuesBean) {
        binding.tvTitle.text = title
        // halfScoreSupported must be known before updateHalfScoreVisibility, which picks the
        // rule-score layout or the plain half-score row from it; the earlier call from
        // updateUIVisibility ran while it was still false.
        halfScoreSupported = HomeWorkUtils.isTypeOneForCode(hwTypeCode, bigQuesBean.typeid)
        scoreType = smallQuesBean.scoreType
        updateHalfScoreVisibility()

        // Smart fill-blank questions show the score of the blank at blankIndex, read from the
        // answer JSON. If parsing returns null or blankIndex is −1 or past the last blank, the
        // field stays as the layout left it.
        if (HomeWorkUtils.isSmartFillBlank(hwTypeCode, bigQuesBean.typeid)) {
            // 智能填空:获取当前选空题选中的答案(将当前选空题的成绩显示到界面上)
            val answerInfo = GsonUtil.fromJson(
                smallQuesBean.answer,
                FillEvaRightAnswerBean::class.java
            )
            if (answerInfo != null && blankIndex != -1 && blankIndex < answerInfo.answer.size) {
                binding.edtEachScore.setText(
                    HomeWorkUtils.formatScore((answerInfo.answer[blankIndex] as FillEvaRightAnswerBean.AnswerBean).blankScore)
                )
            }
        } else {
            // 直接获取成绩显示到界面上
            binding.edtEachScore.setText(HomeWorkUtils.formatScore(smallQuesBean.score))
        }
        // 更新文本显示
        binding.tvEachScore.setText(
            if (HomeWorkUtils.isSmartFillBlank(hwTypeCode, bigQuesBean.typeid))
                ResourceStrings.home_work_create_dialog_small_each_blank_score
            else
                ResourceStrings.home_work_create_dialog_small_each_score
        )
        // Limits the total to the 100 maximum that validateAndSaveScore also enforces.
        binding.edtEachScore.filters =
            arrayOf<InputFilter>(InputUtils.DecimalInputFilter(100f, 1))
        // 总成绩输入
        binding.edtEachScore.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(editable: Editable) {
                //更新半对分值
                val score = NumberUtils.parseFloat(
                    editable.toString().trim { it <= ' ' })
                // Each change caps the active half-score field at the rounded total and prefills
                // half of it, e.g. a total of 6 gives a cap of 6 and a half score of
                // formatScore(3). Only the field matching halfScoreSupported is touched.
                val finalScore = HomeWorkUtils.roundScore(score)
                if (halfScoreSupported) {
                    binding.edtRuleScore.filters = arrayOf<InputFilter>(
                        InputUtils.DecimalInputFilter(
                            finalScore,
                            1
                        ).setErrorMessage("不能超过满分")
                    )
                    binding.edtRuleScore.setText(
                        HomeWorkUtils.formatScore(finalScore / 2)
                    )
                } else {
                    binding.edtHalfScore.filters = arrayOf<InputFilter>(
                        InputUtils.DecimalInputFilter(
                            finalScore,
                            1
                        ).setErrorMessage("不能超过满分")
                    )
                    binding.edtHalfScore.setText(
                        HomeWorkUtils.formatScore(finalScore / 2)
                    )
                }
            }
        })

        // Gaining focus sets focusState 2 only when sub-questions exist. Losing it in state 2
        // splits the typed total over the sub-questions 200 ms later; either way the state goes
        // back to 0, so the confirm button then submits without dividing.
        binding.edtEachScore.setOnFocusChangeListener { view, hasFocus ->
            if (!hasFocus) {
                binding.ivScoreOk.setGone()

                val scoreText =
                    binding.edtEachScore.text.toString().trim { it <= ' ' }
                val newTotalScore = NumberUtils.parseFloat(scoreText)

                // 如果之前是在编辑总分（state=2），则失去焦点时需要应用总分均分
                if (subScoreAdapter?.getFocusState() == 2) {
                    Handler().postDelayed(
                        { applyEqualDivision(newTotalScore) },
                        200
                    )
                }

                // 重置焦点状态为无焦点
                subScoreAdapter?.setFocusState(0)
            } else if (hasSubQuestions) {
                // 获得焦点时设置为编辑总分状态
                subScoreAdapter?.setFocusState(2)
            }
        }

        // 确认按钮：点击后应用新的总分并均分
        binding.ivScoreOk.setOnClickListener(View.OnClickListener {
            val scoreText =
                binding.edtEachScore.text.toString().trim { it <= ' ' }
            val newTotalScore = NumberUtils.parseFloat(scoreText)

            // 应用总分均分到子题
            if (subScoreAdapter?.getFocusState() == 2) {
                Handler().postDelayed({ applyEqualDivision(newTotalScore) }, 200)
            }
        })

       //获取半对分分值 0 1 2   0: 不设半对分值  1：省略  2：自定义
        var value = 0f
        // A small question with halfscore 0 inherits a non-zero halfscore from its big question,
        // and the bean itself is updated.
        if (smallQuesBean.halfscore == 0 && bigQuesBean.halfscore != 0) {
            smallQuesBean.halfscore = bigQuesBean.halfscore
        }
        val halfscore = smallQuesBean.halfscore
        // Only 1 and 2 give a value: 1 uses half the full score (score 6 gives 3), 2 uses
        // customscore, and any other value leaves 0.
        if (halfscore != 1) {
            if (halfscore == 2) {
                value = smallQuesBean.customscore
            }
        } else {
            value = smallQuesBean.score / 2
        }
        //仅显示半对分值
        if (halfScoreOnly) {
            if (halfScoreSupported) {
                binding.edtRuleScore.setText(HomeWorkUtils.formatScore(smallQuesBean.score / 2))
                binding.edtRuleScore.filters = arrayOf<InputFilter>(
                    InputUtils.DecimalInputFilter(
                        smallQuesBean.score,
                        1
                    ).setErrorMessage("不能超过满分")
                )
            } else {
                binding.edtHalfScore.setText(HomeWorkUtils.formatScore(smallQuesBean.score / 2))
                binding.edtHalfScore.filters = arrayOf<InputFilter>(
                    InputUtils.DecimalInputFilter(
                        smallQuesBean.score,
                        1
                    ).setErrorMessage("不能超过满分")
                )
            }
        } else {
            //启用半对分值的板式
            if (halfScoreSupported) {
                binding.edtRuleScore.setText(HomeWorkUtils.formatScore(value))
                binding.edtRuleScore.filters = arrayOf<InputFilter>(
                    InputUtils.DecimalInputFilter(
                        bigQuesBean.perScore,
                        1
                    ).setErrorMessage("不能超过满分")
                )
            } else {
                binding.edtHalfScore.setText(HomeWorkUtils.formatScore(value))
                binding.edtHalfScore.filters = arrayOf<InputFilter>(
                    InputUtils.DecimalInputFilter(
                        bigQuesBean.perScore,
                        1
                    ).setErrorMessage("不能超过满分")
                )

            }
        }
    }

    /**
     * 更新半对分值输入框
     * 更新分值类型选择状态
     */
    private fun updateScoreTypeViews() {
        // Any scoreType other than 0 or 1 leaves the field and both radio images unchanged.
        when (scoreType) {
            0 -> {
                binding.edtRuleScore.setVisible()
                halfOmitView!!.setCompoundDrawablesWithIntrinsicBounds(
                    DrawableIds.singlebox_selected,
                    0,
                    0,
                    0
                )
                halfRatioView!!.setCompoundDrawablesWithIntrinsicBounds(
                    DrawableIds.singlebox_unselected,
                    0,
                    0,
                    0
                )
            }

            1 -> {
                binding.edtRuleScore.setGone()
                halfOmitView!!.setCompoundDrawablesWithIntrinsicBounds(
                    DrawableIds.singlebox_unselected,
                    0,
                    0,
                    0
                )
                halfRatioView!!.setCompoundDrawablesWithIntrinsicBounds(
                    DrawableIds.singlebox_selected,
                    0,
                    0,
                    0
                )
            }
        }
    }


    /**
     * 根据题型和板式决定半对分值Ui
     * */
    private fun updateHalfScoreVisibility() {
        // Three outcomes: the rule-score layout with its type selector, the plain half-score row,
        // or neither.
        if (halfScoreSupported) {
            //应用半对分值的板式
            ruleScoreLayout!!.setVisible()
            binding.llHalfScore.setGone()
            // Keeps the radio images and the rule field in line with scoreType, which onInitData
            // has just read from the bean.
            updateScoreTypeViews()
        } else {
            val isHalfScore =
                HomeWorkQuesHelper.isHalfScoreQues(
                    hwTypeCode,
                    bigQuesBean.subtype,
                    bigQuesBean.typeid,
                    subjectId
                )
            if (isHalfScore) {
                ruleScoreLayout!!.setGone()
                binding.llHalfScore.setVisible()
            } else {
                ruleScoreLayout!!.setGone()
                binding.llHalfScore.setGone()
            }
        }

    }


    /**
     * 校验成绩
     *
     * @return 校验结果，true：校验成功，false：校验失败
     */
    private fun validateAndSaveScore(): Boolean {
        val scoreText =
            binding.edtEachScore.text.toString().trim { it <= ' ' }
        val score = NumberUtils.parseFloat(scoreText)
        // An empty text is rejected even if parseFloat would give a number; scores below 0 or
        // above 100 are rejected too, and in both cases nothing in the beans has changed yet.
        if (TextUtils.isEmpty(scoreText) || score < 0 || score > 100) {
            ToastUtils.showShort("请输入正确的分值，系统最大支持一道题100分")
            return false
        }
        val halfScore = if (halfScoreSupported) {  //使用半对分值的板式
            binding.edtRuleScore.text
                .toString()
                .trim { it <= ' ' }
        } else {   //不使用半对分值的板式
            binding.edtHalfScore.text
                .toString()
                .trim { it <= ' ' }
        }
        // An empty half score is an error only for questions where HomeWorkUtils.isTypeOneForCode
        // is true; elsewhere the empty text is still parsed into customscore.
        if (HomeWorkUtils.isTypeOneForCode(
                hwTypeCode,
                bigQuesBean.typeid
            ) && TextUtils.isEmpty(halfScore)
        ) {
            ToastUtils.showShort("请输入正确的半对分值")
            return false
        }
        smallQuesBean!!.customscore = NumberUtils.parseFloat(halfScore)
        if (halfScoreSupported) {
            // scoreType is stored only where the rule-score layout was used; otherwise the bean
            // keeps its earlier value.
            smallQuesBean!!.scoreType = scoreType
        }
        var sumScore = 0f

        // Read before the loop, so the sub-score rescaling below compares the new score with the
        // score before this edit.
        val oldSmallScore = smallQuesBean!!.score
        bigQuesBean.ques.forEach { item ->
            if (item === smallQuesBean) {
                if (HomeWorkUtils.isSmartFillBlank(hwTypeCode, bigQuesBean.typeid)) {
                    // 智能填空
                    val answerInfo = GsonUtil.fromJson(
                        smallQuesBean!!.answer,
                        FillEvaRightAnswerBean::class.java
                    )
                    // 记录当前选空题新的分值
                    if (answerInfo != null && blankIndex != -1 && blankIndex < answerInfo.answer.size) {
                        (answerInfo.answer[blankIndex] as FillEvaRightAnswerBean.AnswerBean).blankScore =
                            score
                        // For smart fill-blank questions the new value goes to the selected blank,
                        // the answer is written back into the small question, and the big
                        // question's score is recalculated; item.score is not set directly in this
                        // branch.
                        HomeWorkUtils.applyRightAnswer(smallQuesBean!!, answerInfo)
                        HomeWorkUtils.recalcBigQuestionScore(bigQuesBean)
                    }
                } else {
                    item.score = score
                }
                if (item.ques.isNotEmpty()) {
                    item.ques.forEach { subItem ->
                        if (oldSmallScore == 0f) {
                            subItem.score = 0f
                        } else {
                            // The sub-score is multiplied by the new score first, then divided by
                            // the old score and rounded to 2 decimals. For example, old 3 and new
                            // 1 turn a sub-score of 1.5 into 0.50.
                            subItem.score =
                                (BigDecimal(subItem.score.toString())
                                    .multiply(BigDecimal(score.toString()))
                                    .divide(BigDecimal(oldSmallScore.toString()), 2, BigDecimal.ROUND_HALF_EVEN))
                                    .toFloat()
                        }

                    }
                }
            }
            // Added after the update, so the sum uses the new score of the edited question and the
            // current scores of the others.
            sumScore += item.score
        }
        // Set last, so this sum is the bigscore the callback receives, whatever
        // recalcBigQuestionScore stored before.
        bigQuesBean.bigscore = sumScore
        return true
    }

    private fun submitAndDismiss() {
        if (validateAndSaveScore()) {
            // Reached only after validation has written everything into bigQuesBean; a failed
            // check leaves the dialog open and sends no result.
            callback?.onResult(false, bigQuesBean)
            dismiss()
        }
    }

    private fun setQuestion(
        bigQuesBean: BigQuesBean,
        currentPos: Int
    ) {
        this.bigQuesBean = bigQuesBean
        // Keeps a reference into the big question's list, so edits to smallQuesBean change that
        // list in place.
        smallQuesBean = bigQuesBean.ques[currentPos]
    }

    /**
     * 判断是否显示半对分值布局
     */
    private fun updateUIVisibility() {
        // 如果是仅半对分模式，直接处理并返回
        if (halfScoreOnly) {
            // Half-score-only mode always runs the layout decision, regardless of question type.
            updateHalfScoreVisibility()
            return
        }

        // 判断半对分Layout的显示逻辑
        when {

            // Both half-score question kinds defer to updateHalfScoreVisibility; every other
            // question hides both half-score layouts.
            HomeWorkUtils.isTypeOneForCode(
                hwTypeCode,
                bigQuesBean.typeid
            ) ->
                updateHalfScoreVisibility()

            HomeWorkQuesHelper.isHalfScoreQues(
                hwTypeCode,
                bigQuesBean.subtype,
                bigQuesBean.typeid,
                subjectId
            ) ->
                updateHalfScoreVisibility()

            else -> { // 不显示半对分值布局
                ruleScoreLayout!!.setGone()
                binding.llHalfScore.setGone()
            }
        }
    }

    /**
     * 设置科目ID
     *
     * @param subjectId 科目ID
     */
    fun setSubjectId(subjectId: String) {
        this.subjectId = subjectId
    }

    override fun dismiss() {
        // Hides the soft keyboard opened by the total field before closing, on cancel and on
        // submit alike.
        KeyboardHelper.hideKeyboard(binding.edtEachScore)
        super.dismiss()
    }


    /**
     * 统计子题的总分
     * 主题上遍历统计子题的总分，并更新到主题的分值，和填空分值下面的Ui显示上
     */
    private fun sumSubScores() {
        // Overwrites the small question's total with the sum of its sub-scores, e.g. 1.5 and 2.0
        // give 3.5. The setText fires the total field's watcher, which resets the half-score field
        // to half of the new total.
        if (smallQuesBean != null && smallQuesBean!!.ques != null) {
            var sumScore = 0f
            for (subQues in smallQuesBean!!.ques) {
                sumScore += subQues.score
            }
            smallQuesBean!!.score = sumScore
            binding.edtEachScore.setText(smallQuesBean!!.score.toString())
        }
    }

    /**
     * isOk defaults to false; true asks the dialog to submit and close after summing.
     */
    interface OnScoreChangeListener {
        fun textChange(score: Float, pos: Int, isOk: Boolean = false)
    }

    /**
     * Binds one score row per SSQuesBean and reports edits to the dialog through
     * OnScoreChangeListener; it reads and writes the dialog's focusState through setFocusState and
     * getFocusState.
     */
    class HWSubScoreAdapter(data: List<SSQuesBean>) :
        BaseQuickAdapter<SSQuesBean, BaseViewHolder>(
            LayoutIds.item_home_work_sub_score,
            data
        ) {

        /**
         * 0. 无焦点状态
         * 1. 子题编辑焦点
         * 2. 总分编辑焦点
         */
        private var focusState = 0
        /**
         * Only one listener is held; setListener replaces any earlier one.
         */
        private var listener: OnScoreChangeListener? = null

        //以位置为标识
        private val editTextMap: MutableMap<Int, EditText> = ArrayMap()
        /**
         * Position of the row that last gained focus, used by submitCurrentScore; −1 until a row
         * is focused.
         */
        private var focusedPosition = -1


        override fun convert(
            helper: BaseViewHolder,
            item: SSQuesBean
        ) {
            // Positions key editTextMap, so rebinding a recycled row replaces the EditText stored
            // for that position.
            val position = helper.adapterPosition
            helper.setText(ViewIds.tv_sub_score, "(" + (position + 1) + ")")
            val edtSubScore = helper.getView<EditText>(ViewIds.edt_sub_score)
            val ivSubOk = helper.getView<ImageView>(ViewIds.iv_sub_ok)
            // Lets submitCurrentScore read the row's text later without going through the
            // RecyclerView.
            editTextMap[position] = edtSubScore
            edtSubScore.setText(item.score.toString())
            edtSubScore.filters = arrayOf<InputFilter>(InputUtils.DecimalInputFilter(100f, 1))
            edtSubScore.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    charSequence: CharSequence,
                    i: Int,
                    i1: Int,
                    i2: Int
                ) {
                }

                override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
                override fun afterTextChanged(editable: Editable) {}
            })

            edtSubScore.setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    ivSubOk.setGone()
                    //【离开焦点】分数有变化时通知外层
                    val subScoreString =edtSubScore.text.toString().trim { it <= ' ' }
                    val newSubScore = NumberUtils.parseFloat(subScoreString)
                    // Reports only a changed value, and only while a sub-score was being edited;
                    // then the state returns to 0 whether or not anything was reported.
                    if (newSubScore != item.score && focusState == 1) {
                        if (listener != null) {
                            listener!!.textChange(newSubScore, position)
                        }
                    }
                    // 重置焦点状态
                    focusState = 0
                } else {
                    //【获得焦点】
                    focusState = 1  // 子题获得焦点
                    focusedPosition = position  // 记录焦点位置
                }
            }
            ivSubOk.setOnClickListener {
                //点击确定，当前子题数值变更，调用接口
                val subScoreString =  edtSubScore.text.toString().trim { it <= ' ' }
                val newSubScore = NumberUtils.parseFloat(subScoreString)
                // Same check as on focus loss but with isOk false and without resetting
                // focusState, so the dialog stays open and only the total is re-summed.
                if (newSubScore != item.score && focusState == 1) {
                    if (listener != null) {
                        listener!!.textChange(newSubScore, position, false)
                    }
                }
            }
        }

        fun setListener(listener: OnScoreChangeListener) {
            this.listener = listener
        }

        /**
         * 提交当前编辑框的分数
         */
        fun submitCurrentScore() {
            // With no row focused yet (position −1) or no stored EditText, nothing is reported and
            // the dialog stays open.
            val edtSubScore = editTextMap[focusedPosition]
            if (edtSubScore != null) {
                val scoreText = edtSubScore.text.toString().trim()
                // Unlike the row's own handlers, this reports the value even if it is unchanged,
                // because isOk true is what triggers the submit.
                val score = NumberUtils.parseFloat(scoreText)
                if (listener != null) {
                    // isOk 为 true：外层统计子题总分后提交并关闭弹窗
                    listener!!.textChange(score, focusedPosition, true)
                }
            }
        }

        /**
         * Lets the dialog mark total editing (2) or clear the state (0) when the total field's
         * focus changes.
         */
        fun setFocusState(focusState: Int) {
            this.focusState = focusState
        }

        /**
         * 获取焦点状态
         *
         * @return 0:无焦点, 1:子题编辑, 2:总分编辑
         */
        fun getFocusState(): Int {
            return focusState
        }
    }
}
