/*
 * Creates or edits one big question, meaning a numbered group of small questions inside a
 * homework, in a dialog. It shows only the fields that fit the type code and typeid, fills them
 * from a BigQuesBean, checks the input on confirm, writes it back into that bean, and hands the
 * bean to a ResultCallback. Builder.build must set the bean first. onStart then binds it once
 * through showFieldsForType and fillViews, and the confirm click runs validateAndSave, then
 * listener.onResult, then dismiss. Binding, the pickers and saving share scoreType, optionType,
 * isMultiChoiceFlag and selectedAnswers.
 */
package com.brasavia.pptAssistant.homework.create.custom.dialog

import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import callback.ResultCallback
import com.coorchice.library.SuperTextView
import com.brasavia.pptAssistant.homework.create.custom.bean.BigQuesBean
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
import com.weikaiyun.fragmentation.SupportHelper
import app.quiz.CommonQuesTypeHelper
import app.quiz.HomeWorkQuesHelper
import app.quiz.HomeWorkUtils
import app.quiz.SubjectQuesTypeHelper
import app.quiz.QuestionTypeHelper
import app.quiz.YQTikuQuesHelper
import app.res3.DrawableIds
import app.res3.LayoutIds
import app.res3.ResourceStrings
import app.res3.ViewIds
import app.widget.NameValuePair
import app.widget.ScoreSelectDialog
import java.math.BigDecimal

/**
 * 新增和编辑大题
 */
class BigEditDialog : BaseDialogFragment(LayoutIds.layout_home_work_big_edit_dialog), View.OnClickListener {

    /**
     * 布局
     */
    private lateinit var cancelView: TextView
    private lateinit var titleView: TextView
    private lateinit var smallSortMinEdit: EditText
    private lateinit var ruleScoreEdit: EditText
    private lateinit var halfScoreEdit: EditText
    private lateinit var sureView: TextView
    private lateinit var eachScoreEdit: EditText
    private lateinit var opinionTypeView: View
    private lateinit var opinionCountView: View
    private lateinit var opinionCountText: TextView
    private lateinit var opinionTypeText: TextView
    private lateinit var correctTypeByBigRadio: RadioButton
    private lateinit var correctTypeBySmallRadio: RadioButton
    private lateinit var eachScoreLabel: TextView
    private lateinit var questionNameEdit: EditText
    private lateinit var smallSortMaxEdit: EditText
    private lateinit var opinionNumLayout: LinearLayout
    private lateinit var scoreTypeLayout: LinearLayout
    private lateinit var opinionTypeLayout: LinearLayout
    private lateinit var correctTypeLayout: LinearLayout
    private lateinit var eachScoreLayout: LinearLayout
    private lateinit var smallSortLayout: LinearLayout
    private lateinit var questionNameLayout: LinearLayout
    private lateinit var halfScoreLayout: LinearLayout
    private lateinit var voiceLayout: LinearLayout
    private lateinit var fillEvaLayout: LinearLayout
    private lateinit var correctFillLayout: LinearLayout
    private lateinit var correctFillBigBigRadio: RadioButton
    private lateinit var correctFillBigSmallRadio: RadioButton
    private lateinit var correctFillSmallSmallRadio: RadioButton
    private lateinit var ruleScoreLayout: ConstraintLayout
    private lateinit var halfOmitView: SuperTextView
    private lateinit var halfRatioView: SuperTextView


    /**
     * Data
     */
    private lateinit var bigQuesBean: BigQuesBean
    private var isNew = false //是否新增
    private var readOnly = false //是否不可编辑
    private var hwTypeCode: String? = null //试题类型code
    /**
     * Both picker fields keep the last ScoreSelectDialog, so the next click can dismiss a picker
     * that is still showing before it builds a new one.
     */
    private var correctTypePicker: ScoreSelectDialog? = null
    private var opinionCountPicker: ScoreSelectDialog? = null
    private var optionType: String? = null //判断题正确类型选项
    /**
     * Count of small questions in the whole homework, supplied by Builder; validateAndSave uses it
     * for the 300-per-homework cap.
     */
    private var totalQuesCount = 0 //总题数
    /**
     * Only validateAndSave writes this into the beans, and only when isMultiChoiceFlag is true;
     * updateScoreTypeViews reacts to 0 and 1 only.
     */
    private var scoreType = 0  //分值类型 0 省略 1 折半
    private var listener: ResultCallback? = null
    /**
     * Kept so fillViews can detach the previous watcher before it sets the score text again.
     */
    private var eachScoreWatcher: TextWatcher? = null
    private var dataInitialized = false
    var subjectId: String = ""
    /**
     * The limit check in validateAndSave only fires for values of 1 or more that are below the
     * requested count; at -1 it never triggers.
     */
    private var maxSubQuesLimit = -1 //单个大题最大小题数量限制
    /**
     * Copied from the bean's small questions in list order; when the list is rebuilt, entry i goes
     * to the i-th new small question, whatever its number.
     */
    private val selectedAnswers: MutableList<String> = ArrayList()
    /**
     * Cached result of isMultiChoice() from showFieldsForType; it decides whether the half score
     * is read from ruleScoreEdit or from halfScoreEdit.
     */
    private var isMultiChoiceFlag = false
    // 判断题正确类型选项
    private var correctTypeOptions: List<NameValuePair> = listOf(
        NameValuePair("正确/错误", "0"),
        NameValuePair("√/×", "1"),
        NameValuePair("T/F", "2"),
        NameValuePair("是/否", "3"),
        NameValuePair("A/B", "4")
    )

    /**
     * bigQuesBean is lateinit, so the dialog must come from build(); if onStart ran without it,
     * reading the bean would throw UninitializedPropertyAccessException.
     */
    class Builder(
        private val hwTypeCode: String,
        private val bigQuesBean: BigQuesBean,
        private val subjectId: String,
        private val isNew: Boolean,
        private val readOnly: Boolean,
        private val totalQuesCount: Int,
    ) {
        fun build(): BigEditDialog {
            val dialog = BigEditDialog()
            dialog.bigQuesBean = bigQuesBean
            dialog.isNew = isNew
            dialog.hwTypeCode = hwTypeCode
            dialog.readOnly = readOnly
            dialog.totalQuesCount = totalQuesCount
            dialog.subjectId = subjectId
            return dialog
        }
    }

    /**
     * The callback gets onResult(isNew, bean) only after validateAndSave succeeds.
     */
    fun setListener(listener: ResultCallback?) {
        this.listener = listener
    }

    /**
     * Every clickable view uses this fragment as its listener, and onClick tells them apart by
     * view id.
     */
    override fun initView() {
        questionNameLayout = findViewById(ViewIds.ll_question_name)
        halfScoreLayout = findViewById(ViewIds.ll_half_score)
        opinionNumLayout = findViewById(ViewIds.ll_opinion_num)
        correctTypeLayout = findViewById(ViewIds.ll_correct_type)
        opinionTypeLayout = findViewById(ViewIds.ll_opinion_type)
        smallSortLayout = findViewById(ViewIds.ll_small_sort)
        scoreTypeLayout = findViewById(ViewIds.ll_score_type)
        eachScoreLayout = findViewById(ViewIds.ll_each_score)
        cancelView = findViewById(ViewIds.tv_cancel)
        titleView = findViewById(ViewIds.tv_title)
        smallSortMinEdit = findViewById(ViewIds.edt_small_sort_min)
        ruleScoreEdit = findViewById(ViewIds.edt_rule_score)
        halfScoreEdit = findViewById(ViewIds.edt_half_score)
        sureView = findViewById(ViewIds.tv_sure)
        eachScoreEdit = findViewById(ViewIds.edt_each_score)
        fillEvaLayout = findViewById(ViewIds.ll_fill_eva)
        voiceLayout = findViewById(ViewIds.ll_voice)
        opinionCountView = findViewById(ViewIds.cl_opinion_count)
        opinionCountText = findViewById(ViewIds.tv_opinion_count)
        opinionTypeView = findViewById(ViewIds.cl_opinion_type)
        opinionTypeText = findViewById(ViewIds.tv_opinion_type)
        correctTypeByBigRadio = findViewById(ViewIds.rb_correct_type_by_big)
        correctTypeBySmallRadio = findViewById(ViewIds.rb_correct_type_by_small)
        eachScoreLabel = findViewById(ViewIds.tv_each_score)
        questionNameEdit = findViewById(ViewIds.edt_question_name)
        smallSortMaxEdit = findViewById(ViewIds.edt_small_sort_max)
        correctFillLayout = findViewById(ViewIds.ll_correct_fill)
        correctFillBigBigRadio = findViewById(ViewIds.rb_correct_fill_by_big_big)
        correctFillBigSmallRadio = findViewById(ViewIds.rb_correct_fill_by_big_small)
        correctFillSmallSmallRadio = findViewById(ViewIds.rb_correct_fill_by_small_small)
        ruleScoreLayout = findViewById(ViewIds.cl_rule_score)
        halfOmitView = findViewById(ViewIds.stv_half_omit)
        halfRatioView = findViewById(ViewIds.stv_half_ratio)
        
        //设置点击事件
        halfOmitView.setOnClickListener(this)
        halfRatioView.setOnClickListener(this)
        findViewById<ImageView>(ViewIds.iv_half_que).setOnClickListener(this)
        cancelView.setOnClickListener(this)
        sureView.setOnClickListener(this)
        opinionCountView.setOnClickListener(this)
        opinionTypeView.setOnClickListener(this)
        
        //设置点击对话框外不消失
        dialog!!.setCanceledOnTouchOutside(false)
    }

    /**
     * The views are filled from the bean on the first start only, so unsaved edits stay when the
     * dialog starts again.
     */
    override fun onStart() {
        super.onStart()
        if (!dataInitialized) {
            dataInitialized = true
            bindBean(bigQuesBean)
        }
        // This runs on every start, not only the first, so the keyboard reopens whenever the
        // dialog comes back.
        showKeyboard()
    }

    /**
     * 显示键盘
     */
    private fun showKeyboard() {
        // Read-only dialogs focus the score field and objective types focus the name; all others
        // focus the upper number of the small-question range. hideKeyboard uses the same choice.
        if (readOnly) {
            KeyboardHelper.showKeyboard(eachScoreEdit)
        } else if (HomeWorkQuesHelper.isObjectiveType(hwTypeCode)) {
            KeyboardHelper.showKeyboard(questionNameEdit)
        } else {
            KeyboardHelper.showKeyboard(smallSortMaxEdit)
        }
    }

    /**
     * The order matters: showFieldsForType sets isMultiChoiceFlag and scoreType before fillViews
     * installs the score watcher that reads the flag.
     */
    private fun bindBean(bigQuesBean: BigQuesBean) {
        showFieldsForType(bigQuesBean)
        fillViews(bigQuesBean)
    }

    /**
     * Every optional section is hidden first, so each branch below only has to turn on what its
     * type needs.
     */
    private fun showFieldsForType(bigQuesBean: BigQuesBean) {
        // 隐藏所有字段
        questionNameLayout.visibility = View.GONE
        smallSortLayout.visibility = View.GONE
        opinionNumLayout.visibility = View.GONE
        eachScoreLayout.visibility = View.GONE
        opinionTypeLayout.visibility = View.GONE
        correctTypeLayout.visibility = View.GONE
        correctFillLayout.visibility = View.GONE
        scoreTypeLayout.visibility = View.GONE
        voiceLayout.visibility = View.GONE
        fillEvaLayout.visibility = View.GONE

        // The flag is set before updateHalfScoreVisibility runs, because that method branches on
        // it.
        isMultiChoiceFlag = isMultiChoice()

        scoreType = bigQuesBean.scoreType
        updateHalfScoreVisibility()
        if (HomeWorkQuesHelper.isObjectiveType(hwTypeCode)) {
            eachScoreLayout.setVisible()
            // Later checks override earlier ones. Example: typeid 3 shows the correct-fill
            // options, but levelcode "301" hides them again, and "302" shows them for any typeid.
            if (bigQuesBean.typeid == 3 || bigQuesBean.typeid == 6) {
                correctFillLayout.setVisible()
            }
            if (bigQuesBean.levelcode == "302") {
                correctFillLayout.setVisible()
            } else if (bigQuesBean.levelcode == "301") {
                correctFillLayout.setGone()
            }
            // In read-only mode objective types keep the name field hidden.
            if (!readOnly) questionNameLayout.setVisible()
            LogUtils.debug("isMultiChoice", isMultiChoice(), hwTypeCode, bigQuesBean.typeid, bigQuesBean.subtype, subjectId)
            if (isMultiChoice()) {
                updateHalfScoreVisibility()
            }
        } else if (HomeWorkUtils.isBlankOrType201(hwTypeCode) && readOnly) {
            eachScoreLayout.setVisible()
            if (isMultiChoice()) {
                updateHalfScoreVisibility()
            }
        } else if (HomeWorkUtils.is203Type(hwTypeCode)) {
            questionNameLayout.setVisible()
            smallSortLayout.setVisible()
        } else {
            // A typeid not listed here leaves every section hidden apart from the half-score area
            // that updateHalfScoreVisibility has already set.
            when (bigQuesBean.typeid) {
                1 -> {
                    questionNameLayout.setVisible()
                    smallSortLayout.setVisible()
                    opinionNumLayout.setVisible()
                    eachScoreLayout.setVisible()
                    updateHalfScoreVisibility()
                }
                2 -> {
                    questionNameLayout.setVisible()
                    smallSortLayout.setVisible()
                    eachScoreLayout.setVisible()
                    opinionTypeLayout.setVisible()
                }
                3, 6 -> {
                    questionNameLayout.setVisible()
                    smallSortLayout.setVisible()
                    eachScoreLayout.setVisible()
                    correctFillLayout.setVisible()
                }
                4 -> {
                    questionNameLayout.setVisible()
                    smallSortLayout.setVisible()
                    eachScoreLayout.setVisible()
                    voiceLayout.setVisible()
                }
                7 -> {
                    questionNameLayout.setVisible()
                    smallSortLayout.setVisible()
                    eachScoreLayout.setVisible()
                    fillEvaLayout.setVisible()
                }
                8 -> {
                    questionNameLayout.setVisible()
                    smallSortLayout.setVisible()
                    opinionNumLayout.setVisible()
                    eachScoreLayout.setVisible()
                }
            }
        }
    }

    private fun fillViews(bigQuesBean: BigQuesBean) {
        // The first matching helper gives the title text; type 203 gets a fixed add or edit label
        // instead of a type name.
        val titleViewName = if (SubjectQuesTypeHelper.isCode103(hwTypeCode)) {
            SubjectQuesTypeHelper.getQuesTypeBean(bigQuesBean.typeid, subjectId).jyeooTypeName
        } else {
            when {
                QuestionTypeHelper.isSpecialCode(hwTypeCode) -> QuestionTypeHelper.getQuestionTypeName(bigQuesBean.subtype, bigQuesBean.typeid)
                YQTikuQuesHelper.isType112(hwTypeCode) -> YQTikuQuesHelper.getTypeName(bigQuesBean.typeid)
                YQTikuQuesHelper.isType104(hwTypeCode) -> YQTikuQuesHelper.getTypeName(bigQuesBean.typeid)
                HomeWorkUtils.is203Type(hwTypeCode) -> (if (isNew) "新增" else "编辑")
                CommonQuesTypeHelper.isCommonTypeCode(hwTypeCode) -> CommonQuesTypeHelper.getCommonTypeName(bigQuesBean.typeid, subjectId)
                else -> HomeWorkUtils.getQuestionTypeName(bigQuesBean.typeid)
            }
        }
        titleView.text = titleViewName

        // Whichever of typename or title is non-empty is edited, and validateAndSave makes the
        // same test to write the name back.
        questionNameEdit.setText(
            if (bigQuesBean.typename.isNotEmpty()) bigQuesBean.typename else bigQuesBean.title
        )
        // Name input goes through InputUtils' emoji filter and a 50-character limit.
        questionNameEdit.filters = arrayOf<InputFilter>(
            InputUtils.EmojiInputFilter(),
            InputUtils.MaxLengthFilter(50)
        )

        // The existing answers are saved here because validateAndSave may replace the whole
        // small-question list.
        selectedAnswers.clear()
        for (quesBean in bigQuesBean.ques) {
            selectedAnswers.add(quesBean.answer)
        }
        smallSortMinEdit.setText(bigQuesBean.startsort.toString())

        // The upper number comes from the last small question; with no small questions the field
        // is left empty.
        smallSortMaxEdit.setText(bigQuesBean.ques.lastOrNull()?.quesort?.toString() ?: "")

        // An empty option count shows "2", the lowest value the count picker offers.
        opinionCountText.text = if (TextUtils.isEmpty(bigQuesBean.optionscount)) "2" else bigQuesBean.optionscount

        eachScoreLabel.setText(
            if (isFillType()) {
                ResourceStrings.home_work_create_dialog_each_blank_score
            } else {
                ResourceStrings.home_work_create_dialog_each_score
            }
        )

        val score = bigQuesBean.perScore
        // The old watcher is removed before setText and the new one added after, so filling the
        // field does not trigger the watcher and overwrite the stored half score below.
        eachScoreWatcher?.let { eachScoreEdit.removeTextChangedListener(it) }
        eachScoreEdit.setText(HomeWorkUtils.formatScore(score))
        eachScoreEdit.filters = arrayOf<InputFilter>(
            InputUtils.DecimalInputFilter(
                100f, 1
            )
        )
        // Each edit to the full score makes the rounded full score the half field's maximum and
        // resets the half field to half of it. Example: typing 5 caps the half score at 5 and sets
        // it to 2.5.
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val split = HomeWorkUtils.roundScore(NumberUtils.parseFloat(s.toString().trim()))
                if (isMultiChoiceFlag) {
                    ruleScoreEdit.filters = arrayOf(
                        InputUtils.DecimalInputFilter(split, 1).setErrorMessage("不能超过满分")
                    )
                    ruleScoreEdit.setText(HomeWorkUtils.formatScore(split / 2))
                } else {
                    halfScoreEdit.filters = arrayOf(
                        InputUtils.DecimalInputFilter(split, 1).setErrorMessage("不能超过满分")
                    )
                    halfScoreEdit.setText(HomeWorkUtils.formatScore(split / 2))
                }
            }
        }
        eachScoreWatcher = watcher
        eachScoreEdit.addTextChangedListener(watcher)
        // halfscore modes 0 and 1 give half of the per-question score, mode 2 uses customscore,
        // and any other value gives 0. Example: perScore 4 with mode 0 gives 2; mode 2 with
        // customscore 1.5 gives 1.5.
        var halfscore: Float
        val halfParam = bigQuesBean.halfscore
        when (halfParam) {
            0, 1 -> {
                halfscore = score / 2
            }
            2 -> {
                halfscore = bigQuesBean.customscore
            }
            else -> {
                halfscore = 0f
            }
        }
        // Both half-score fields get the same value, so whichever layout is visible starts filled.
        // Both are capped at the full score.
        halfScoreEdit.setText(HomeWorkUtils.formatScore(halfscore))
        halfScoreEdit.filters = arrayOf<InputFilter>(
            InputUtils.DecimalInputFilter(
                score, 1
            ).setErrorMessage("不能超过满分")
        )
        ruleScoreEdit.setText(HomeWorkUtils.formatScore(halfscore))
        ruleScoreEdit.filters = arrayOf<InputFilter>(
            InputUtils.DecimalInputFilter(
                score, 1
            ).setErrorMessage("不能超过满分")
        )
        // With correctMethod 0 the radio is derived from the flags: iscorrect 1 with isphoto 1
        // means method 3, 0 with 1 means method 1, and 0 with 0 means method 2. iscorrect 1 with
        // isphoto 0 checks nothing, which saving then treats as method 2.
        if (bigQuesBean.correctMethod == 0) {
            correctFillBigBigRadio.isChecked = bigQuesBean.iscorrect == 1 && bigQuesBean.isphoto == 1
            correctFillBigSmallRadio.isChecked = bigQuesBean.iscorrect == 0 && bigQuesBean.isphoto == 1
            correctFillSmallSmallRadio.isChecked = bigQuesBean.iscorrect == 0 && bigQuesBean.isphoto == 0
        } else {
            correctFillBigBigRadio.isChecked = bigQuesBean.correctMethod == 3
            correctFillBigSmallRadio.isChecked = bigQuesBean.correctMethod == 1
            correctFillSmallSmallRadio.isChecked = bigQuesBean.correctMethod == 2
        }
        if (readOnly) {
            correctFillBigBigRadio.isEnabled = false
            correctFillBigSmallRadio.isEnabled = false
            correctFillSmallSmallRadio.isEnabled = false
        }
        // optionType is set only when the bean's value is in the list. Otherwise the first name is
        // shown but optionType stays unset, and saving stores "0". Example: optiontype "9" shows
        // 正确/错误 and saves "0".
        var optionTypeIndex = -1
        for (i in correctTypeOptions.indices) {
            if (correctTypeOptions[i].value == bigQuesBean.optiontype) {
                optionTypeIndex = i
                optionType = correctTypeOptions[i].value
                break
            }
        }
        opinionTypeText.text = (if (optionTypeIndex == -1) correctTypeOptions[0] else correctTypeOptions[optionTypeIndex]).name
    }

    /**
     * These are the same typeids 3 and 6 that make showFieldsForType show the correct-fill
     * options.
     */
    private fun isPhotoType(): Boolean {
        return bigQuesBean.typeid == 6 || bigQuesBean.typeid == 3
    }

    /**
     * Mode 0 shows the editable rule score and marks the omit box; mode 1 hides that field and
     * marks the ratio box. Any other mode leaves the views as they are.
     */
    private fun updateScoreTypeViews() {
        if (scoreType == 0) {
            ruleScoreEdit.setVisible()
            halfOmitView.setCompoundDrawablesWithIntrinsicBounds(DrawableIds.singlebox_selected, 0, 0, 0)
            halfRatioView.setCompoundDrawablesWithIntrinsicBounds(DrawableIds.singlebox_unselected, 0, 0, 0)
        } else if (scoreType == 1) {
            ruleScoreEdit.setGone()
            halfOmitView.setCompoundDrawablesWithIntrinsicBounds(DrawableIds.singlebox_unselected, 0, 0, 0)
            halfRatioView.setCompoundDrawablesWithIntrinsicBounds(DrawableIds.singlebox_selected, 0, 0, 0)
        }
    }

    /**
     * Multi-choice questions show the rule-score layout with its omit/ratio switch and hide the
     * plain half-score layout; other questions hide both.
     */
    private fun updateHalfScoreVisibility() {
        if (isMultiChoiceFlag) {
            ruleScoreLayout.setVisible()
            halfScoreLayout.setGone()
            updateScoreTypeViews()
        } else if (!isMultiChoice()) {
            ruleScoreLayout.setGone()
            halfScoreLayout.setGone()
        } else {
            ruleScoreLayout.setGone()
            halfScoreLayout.setVisible()
        }
    }


    /**
     * Either helper returning true is enough. The result also decides whether validateAndSave
     * stores halfscore, customscore and scoreType on the beans.
     */
    private fun isMultiChoice(): Boolean {
        return HomeWorkUtils.isTypeOneForCode(hwTypeCode, bigQuesBean.typeid)
                || HomeWorkQuesHelper.isHalfScoreQues(hwTypeCode, bigQuesBean.subtype, bigQuesBean.typeid, subjectId)
    }

    /**
     * Shows a toast and returns false at the first failed check. Objective types return early
     * after updating their existing small questions; other types also check the number range and
     * then update or rebuild the small-question list.
     */
    private fun validateAndSave(): Boolean {
        //1. 验证大题标题
        val name = questionNameEdit.text.toString().trim()
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShort("题目名称不能为空")
            return false
        }
        //2. 保存大题标题
        if (bigQuesBean.typename.isNotEmpty()) {
            bigQuesBean.typename = name
        } else {
            bigQuesBean.title = name
        }
        //3. 保存分值相关字段
        val score = eachScoreEdit.text.toString().trim()
        var perScore = NumberUtils.parseFloat(score)
        // The score must be present and between 0 and 100 inclusive.
        if (TextUtils.isEmpty(score) || perScore < 0 || perScore > 100) {
            ToastUtils.showShort("请输入正确的分值，系统最大支持一道题100分")
            return false
        }
        bigQuesBean.perScore = perScore
        // The half score is read from whichever field updateHalfScoreVisibility would show for
        // this question.
        val halfScoreStr = if (isMultiChoiceFlag) {
            ruleScoreEdit.text.toString().trim()
        } else {
            halfScoreEdit.text.toString().trim()
        }
        if (isMultiChoice() && TextUtils.isEmpty(halfScoreStr)) {
            ToastUtils.showShort("请输入正确的半对分值")
            return false
        }
        val halfScore = NumberUtils.parseFloat(halfScoreStr)
        // halfscore is set to mode 2 so that the next fillViews reads customscore back into the
        // half-score fields.
        if (isMultiChoice()) {
            //保存半对半错参数
            bigQuesBean.halfscore = 2
            bigQuesBean.customscore = halfScore
            if (isMultiChoiceFlag) {
                bigQuesBean.scoreType = scoreType
            }
        }
        // Radios map to methods 3, 1 and 2; when none is checked the result is 2.
        val correctMethod: Int = when {
            correctFillBigBigRadio.isChecked -> 3
            correctFillBigSmallRadio.isChecked -> 1
            else -> 2
        }
        if (HomeWorkQuesHelper.isObjectiveType(hwTypeCode)) {
            if (isPhotoType()) {
                // Method 3 gives isphoto 1 and iscorrect 1, method 1 gives 1 and 0, and method 2
                // gives 0 and 0, which is the reverse of the mapping fillViews reads.
                bigQuesBean.isphoto = if (correctMethod == 1 || correctMethod == 3) 1 else 0
                bigQuesBean.iscorrect = if (correctMethod == 3) 1 else 0
                bigQuesBean.correctMethod = correctMethod
            }
            val quesBeans = bigQuesBean.ques
            for (quesBean in quesBeans) {
                // The old score is captured before it is overwritten, because distributeScore sets
                // every sub-question to 0 when it was 0.
                val oldScore = quesBean.score
                quesBean.score = perScore
                distributeScore(quesBean, oldScore)
                if (isMultiChoice()) {
                    quesBean.halfscore = bigQuesBean.halfscore
                    quesBean.customscore = bigQuesBean.customscore
                    if (isMultiChoiceFlag) {
                        quesBean.scoreType = scoreType
                    }
                }
                if (isPhotoType()) {
                    // Each small question gets the inverse of the big question's flags. Example:
                    // method 3 makes the big question 1/1 and each small question 0/0.
                    quesBean.isphoto = if (bigQuesBean.isphoto == 1) 0 else 1
                    quesBean.iscorrect = if (bigQuesBean.iscorrect == 1) 0 else 1
                }
            }
            bigQuesBean.ques = quesBeans
            // The helper is called once every small-question score has been updated.
            HomeWorkUtils.recalcBigQuestionScore(bigQuesBean)
            return true
        }
        /**
         * ___________________________________________________________
         * 1.验证小题编号
         */
        val smallSortMinStr = smallSortMinEdit.text.toString().trim()
        val smallSortMin = NumberUtils.parseInt(smallSortMinStr)

        val smallSortMaxStr = smallSortMaxEdit.text.toString().trim()
        val smallSortMax = NumberUtils.parseInt(smallSortMaxStr)

        // The range is inclusive on both ends. Example: numbers 3 to 12 give 10 small questions.
        val quesCount = smallSortMax - smallSortMin + 1

        if (maxSubQuesLimit in 1 until quesCount) {
            ToastUtils.showShort("超过该大题最大小题限制！！")
            return false
        }
        // A zero at either end of the range is rejected.
        if (smallSortMax == 0 || smallSortMin == 0) {
            ToastUtils.showShort("小题题号输入错误")
            return false
        }
        if (smallSortMin > smallSortMax) {
            ToastUtils.showShort("小题题号输入错误")
            return false
        }
        // Allows at most 300 small questions: a count of 300 passes and 301 fails.
        if (quesCount - 1 >= 300) {
            ToastUtils.showShort("一个大题最多支持300道小题")
            return false
        }
        // A new question adds its whole count to the homework total. Example: total 290 with 10
        // more gives 299 and passes; 11 more fails.
        if (isNew) {
            if (totalQuesCount + quesCount - 1 >= 300) {
                ToastUtils.showShort("一份作业最多支持300道小题")
                return false
            }
        } else {
            // When editing, the current small questions are subtracted because they are replaced.
            // Example: total 295 including this question's 5, new count 8: 295 + 8 - 1 - 5 = 297,
            // which passes.
            if (totalQuesCount + quesCount - 1 - bigQuesBean.ques.size >= 300) {
                ToastUtils.showShort("一份作业最多支持300道小题")
                return false
            }
        }
        bigQuesBean.quecount = quesCount

        //2. 保存字段
        val opinionCountTxt = opinionCountText.text.toString()
        bigQuesBean.optionscount = opinionCountTxt
        bigQuesBean.startsort = smallSortMin
        // Read-only mode keeps the existing small questions and changes only their scores; the
        // range still sets quecount and startsort.
        if (readOnly) {
            val quesBeans = bigQuesBean.ques

            for (quesBean in quesBeans) {
                if (isFillType()) {
                    // Fill-type answers are JSON; the blank scores are set from perScore and
                    // applied back. An answer that does not parse is left unchanged.
                    val fillEvaRightAnswerBean = GsonUtil.fromJson(quesBean.answer, FillEvaRightAnswerBean::class.java)
                    if (fillEvaRightAnswerBean != null) {
                        HomeWorkUtils.setBlankScores(fillEvaRightAnswerBean, perScore) // 更新填空分值
                        HomeWorkUtils.applyRightAnswer(quesBean, fillEvaRightAnswerBean)
                    }
                } else {
                    quesBean.score = perScore
                    if (isMultiChoice()) {
                        quesBean.halfscore = bigQuesBean.halfscore
                        quesBean.customscore = bigQuesBean.customscore
                        if (isMultiChoiceFlag) {
                            quesBean.scoreType = scoreType
                        }
                    }
                }
            }
            bigQuesBean.ques = quesBeans
        } else {
            // The list is rebuilt from the range. Answers are reused by position, so changing 1..5
            // to 3..7 gives old question 1's answer to new question 3.
            val quesBeans: MutableList<SmallQuesBean> = ArrayList()
            for (index in 0 until quesCount) {
                val smallQuesBean = SmallQuesBean()
                val quesort = index + smallSortMin
                smallQuesBean.quesort = quesort
                if (index < selectedAnswers.size) {
                    if (isFillType()) {
                        val fillEvaRightAnswerBean = GsonUtil.fromJson(selectedAnswers[index], FillEvaRightAnswerBean::class.java)
                        if (fillEvaRightAnswerBean != null) {
                            HomeWorkUtils.setBlankScores(fillEvaRightAnswerBean, perScore) // 更新填空分值
                            HomeWorkUtils.applyRightAnswer(smallQuesBean, fillEvaRightAnswerBean)
                        }
                    } else {
                        smallQuesBean.answer = selectedAnswers[index]
                        smallQuesBean.score = perScore
                        if (isMultiChoice()) {
                            smallQuesBean.halfscore = bigQuesBean.halfscore
                            smallQuesBean.customscore = bigQuesBean.customscore
                            if (isMultiChoiceFlag) {
                                smallQuesBean.scoreType = scoreType
                            }
                        }
                    }
                } else {
                    // 为不存在的答案创建默认答案
                    if (isFillType()) {
                        // A new fill-type question takes its score from the default answer that
                        // createDefaultFillEvaAnswer builds from perScore.
                        val fillEvaRightAnswerBean = HomeWorkUtils.createDefaultFillEvaAnswer(perScore)
                        smallQuesBean.answer = GsonUtil.toJson(fillEvaRightAnswerBean)
                        smallQuesBean.score = fillEvaRightAnswerBean.score
                    } else {
                        smallQuesBean.answer = ""
                        smallQuesBean.score = perScore
                        if (isMultiChoice()) {
                            smallQuesBean.halfscore = bigQuesBean.halfscore
                            smallQuesBean.customscore = bigQuesBean.customscore
                            if (isMultiChoiceFlag) {
                                smallQuesBean.scoreType = scoreType
                            }
                        }
                    }
                }
                smallQuesBean.typeid = bigQuesBean.typeid
                smallQuesBean.optioncount = NumberUtils.parseInt(opinionCountTxt)
                // Each id is built from the big question's id, "_c_" and the number, so
                // renumbering changes the ids.
                smallQuesBean.id = bigQuesBean.id + "_c_" + smallQuesBean.quesort // 设置默认子题id
                // Type 203 small questions get isphoto 0 and iscorrect 1. Typeid 4 sets only
                // isphoto, and every other type gets the inverse of the flags set on the big
                // question below.
                when {
                    HomeWorkUtils.is203Type(hwTypeCode) -> {
                        smallQuesBean.isphoto = 0
                        smallQuesBean.iscorrect = 1
                    }
                    bigQuesBean.typeid == 4 -> {
                        //如果是语音题类型，默认选择自主拍摄
                        smallQuesBean.isphoto = 1
                    }
                    else -> {
                        smallQuesBean.isphoto = if (correctMethod == 1 || correctMethod == 3) 0 else 1
                        smallQuesBean.iscorrect = if (correctMethod == 3) 0 else 1
                    }
                }
                quesBeans.add(smallQuesBean)
            }
            bigQuesBean.ques = quesBeans
        }
        // With no value from the bean or the picker, the default "0" is stored.
        bigQuesBean.optiontype = if (TextUtils.isEmpty(optionType)) "0" else optionType!!
        // Type 203 always stores the flags of method 1; photo types take the chosen radio; all
        // others are stored as method 2 with both flags 0.
        if (HomeWorkUtils.is203Type(hwTypeCode)) {
            bigQuesBean.isphoto = 1
            bigQuesBean.iscorrect = 0
            bigQuesBean.correctMethod = 1
        } else if (isPhotoType()) {
            bigQuesBean.isphoto = if (correctMethod == 1 || correctMethod == 3) 1 else 0
            bigQuesBean.iscorrect = if (correctMethod == 3) 1 else 0
            bigQuesBean.correctMethod = correctMethod
        } else {
            bigQuesBean.iscorrect = 0
            bigQuesBean.isphoto = 0
            bigQuesBean.correctMethod = 2
        }
        HomeWorkUtils.recalcBigQuestionScore(bigQuesBean)
        return true
    }

    private fun isFillType(): Boolean {
        return HomeWorkUtils.isSmartFillBlank(hwTypeCode, bigQuesBean.typeid)
    }

    /**
     * 分配小题平均分
     */
    private fun distributeScore(quesBean: SmallQuesBean, oldScore: Float) {
        // Works in half points so each share is a multiple of 0.5, and the last sub-question takes
        // the remainder. Example: score 10 over 3 gives 20 / 3 = 6 half points, so 3.00 each; the
        // last gets 10 - 3 × 2 = 4, giving 3, 3, 4. A question with no sub-questions is left
        // unchanged.
        val score = quesBean.score
        if (quesBean.ques.isEmpty()) return
        val startSort: Int
        val questions = quesBean.ques
        //获取子题数量
        val quesLen = questions.size
        //计算出每一子题的平均分（保留一位小数）
        val average = BigDecimal.valueOf(((score * 2).toInt() / quesLen).toLong()).divide(BigDecimal(2), 2, 6)
        startSort = quesLen - 1
        // The score goes through its decimal string so the subtraction does not carry float binary
        // error into the remainder.
        val lastScore = BigDecimal(score.toString()).subtract(average.multiply(BigDecimal(startSort)))
        for ((index, quesBean1) in questions.withIndex()) {
            if (oldScore == 0f) {
                quesBean1.score = 0f
                continue
            }
            if (index == startSort) {
                quesBean1.score = lastScore.toFloat()
                continue
            }
            quesBean1.score = average.toFloat()
        }
    }

    /**
     * Offers option counts 2 to 12. Choosing one only changes the text, and validateAndSave reads
     * that text back.
     */
    private fun showCountPicker(selectedValue: String) {
        val options = ArrayList<NameValuePair>()
        for (i in 2..12) {
            options.add(NameValuePair(i.toString(), i.toString()))
        }
        val dlg = opinionCountPicker
        if (dlg != null && dlg.isShowing) dlg.dismiss()
        opinionCountPicker = ScoreSelectDialog.Builder(requireContext())
            .setItems(options)
            .setListener { name, value -> opinionCountText.text = name }
            .build()
        opinionCountPicker?.show()
        opinionCountPicker?.selectItem(selectedValue)
    }

    /**
     * Choosing an option updates both the label and optionType; validateAndSave stores optionType.
     */
    private fun showCorrectTypePicker(selectedValue: String) {
        val options = ArrayList<NameValuePair>().apply {
            for (option in correctTypeOptions) {
                add(NameValuePair(option.name, option.value))
            }
        }
        val dlg = correctTypePicker
        if (dlg != null && dlg.isShowing) dlg.dismiss()
        correctTypePicker = ScoreSelectDialog.Builder(requireContext())
            .setItems(options)
            .setListener { name, value ->
                opinionTypeText.text = name
                optionType = value
            }
            .build()
        correctTypePicker?.show()
        correctTypePicker?.selectItem(selectedValue)
    }

    /**
     * 隐藏键盘
     */
    private fun hideKeyboard() {
        // Chooses the same field as showKeyboard, so the keyboard it opened is the one closed.
        if (readOnly) {
            KeyboardHelper.hideKeyboard(eachScoreEdit)
        } else if (HomeWorkQuesHelper.isObjectiveType(hwTypeCode)) {
            KeyboardHelper.hideKeyboard(questionNameEdit)
        } else {
            KeyboardHelper.hideKeyboard(smallSortMaxEdit)
        }
    }

    /**
     * The confirm click passes the same bean given to Builder, now changed in place, and closes
     * the dialog only when saving succeeds.
     */
    override fun onClick(v: View) {
        when (v.id) {
            ViewIds.tv_sure -> {
                //1. 验证并保存
                if (validateAndSave()) {
                    // 2. 通知父页面
                    listener?.onResult(isNew, bigQuesBean)
                    // 3. 关闭对话框
                    dismiss()
                }
            }

            ViewIds.tv_cancel -> dismiss()

            ViewIds.cl_opinion_count -> {
                // The keyboard is hidden before a picker opens over the dialog.
                SupportHelper.hideSoftInput(opinionCountView)
                val current = opinionCountText.text.toString()
                showCountPicker(current)
            }

            ViewIds.cl_opinion_type -> {
                SupportHelper.hideSoftInput(opinionTypeView)
                val current = opinionTypeText.text.toString()
                showCorrectTypePicker(current)
            }

            ViewIds.iv_half_que -> {
                // Help text for the half-score rule, shown for 5000 ms.
                ToastUtils.showDuration("如满分6分，若只有两个正确选项，每选对一个得3分;若共有3个正确选项，每选对一个得 2分。", 5000)
            }

            // The chosen mode is stored only on save, and only for multi-choice questions.
            ViewIds.stv_half_omit -> {
                scoreType = 0
                updateScoreTypeViews()
            }

            ViewIds.stv_half_ratio -> {
                scoreType = 1
                updateScoreTypeViews()
            }
        }
    }

    /**
     * 终止弹框
     */
    override fun dismiss() {
        // Confirm and cancel both end here, so the keyboard is closed on either path.
        hideKeyboard()
        super.dismiss()
    }

    companion object
}
