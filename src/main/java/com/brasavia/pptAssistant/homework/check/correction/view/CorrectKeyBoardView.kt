/*
 * Provides the on-screen scoring keyboard used while correcting a student's answer: it inflates a
 * portrait or landscape layout, fills a RecyclerView grid with score, digit, half-point and action
 * keys, and shows fixed mark buttons beside the grid. Key presses build the typed score as a
 * string, clamp it to the question's full score and write it into the first grid item, which the
 * adapter splits back into full-score text and score text. Scoring and mark actions go to the
 * HwCorrectTimerView given to setOnKeyBroadClick. updateEntity must run before any key or button
 * responds, and it also loads the starting score and the mark highlights.
 */
package com.brasavia.pptAssistant.homework.check.correction.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.coorchice.library.SuperTextView
import com.brasavia.common.config.ConfigFlags
import com.brasavia.common.view.decoration.GridSpaceDecoration
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectWorkItemEntity
import com.brasavia.pptAssistant.homework.viewmodel.HomeWorkVM
import com.brasavia.pptAssistant.utils.CorrectSettingCache
import com.brasavia.pptAssistant.utils.schoolconfig.SchoolConfigHelper
import com.drabelia.mkbase.ext.resColor
import com.drabelia.mkbase.ext.resDimen
import com.drabelia.mkbase.ext.setVisibilityState
import com.drabelia.mkbase.utils.ToastUtils
import app.res3.ColorRes2
import app.res3.DimenRes2
import app.res3.DrawableIds
import app.res3.LayoutIds
import app.res3.ViewIds

/**
 * @describe 批改作业键盘
 *
 */
class CorrectKeyBoardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener {
    /**
     * Set once by the first init block from the layout it inflates; the second init block and
     * refreshMarkState read it to choose the key list, the grid shape and which highlights get
     * redrawn.
     */
    private var isLandscape = false

    /**
     * 当前作业
     * */
    private lateinit var mEntity: HwCorrectWorkItemEntity

    /**
     * 当前学生对应的题
     * */
    @set:JvmName("assignCurPos") var curPos = -1

    /**
     * 计时器事件处理
     * */
    private var keyBoardListener: HwCorrectTimerView? = null

    /**
     * Backing data for the grid. Its order is fixed per mode, and refreshMarkState and the span
     * lookups address entries by offset from its end, so adding or moving keys shifts those
     * positions.
     */
    private val itemList: MutableList<KeyItem> = mutableListOf()

    /**
     * Resolved from the view's context, which must therefore be a ViewModelStoreOwner such as the
     * hosting activity; otherwise the cast throws the first time the init blocks read isPaperPen.
     */
    private val homeWorkVM: HomeWorkVM by lazy {
        ViewModelProvider(context as ViewModelStoreOwner).get(HomeWorkVM::class.java)
    }

    /**得分*/
    var score = ""
        /**
         * Holds the score exactly as typed, e.g. "12" or "7.5", or empty after the back key; other
         * classes can read it but only this view changes it.
         */
        private set


    /**
     * Numeric view of score: empty counts as 0, so the first digit replaces rather than appends
     * and the half key starts from 0.5.
     */
    private val stuScore: Float
        get() = if (TextUtils.isEmpty(score)) 0f else score.toFloat()

    /**
     * Stores the new score and rewrites the first grid item as "full-score", then redraws only
     * that item with the "score" payload. It reads mEntity, so it only works after updateEntity
     * has stored one. The full score comes from student.score when curPos is set and from the
     * question's totalScore when curPos is -1, so curPos must be assigned first. Example: total
     * "10.0" and s "7" give "10-7"; s "" gives "10-", which the adapter shows as a blank score.
     */
    @SuppressLint("SetTextI18n")
    private fun setStuScore(s: String) {
        score = s
        val totalScore = if (curPos != -1) mEntity.student.score else mEntity.student.question.totalScore
        // Strips ".0" so whole totals read as integers, e.g. "10.0" becomes "10".
        val total_score = totalScore.replace(".0", "")
        // Item 0 is the score item in every list built here, so it is written by index.
        adapter.getItem(0)?.value = "$total_score-${score}"
        adapter.notifyItemChanged(0, "score")
    }

    /**根据情况显示横屏或者竖屏布局*/
    init {
        // Layout choice: in the app build, portrait is used when the cached orientation setting is
        // 0 or the homework is paper-and-pen, and landscape otherwise; non-app builds always use
        // landscape.
        val correctSetting = CorrectSettingCache.getCorrectSetting()
        if (ConfigFlags.TeacherFlags.isApp) {
            // When no setting is cached, nothing is inflated and isLandscape stays false, so every
            // findViewById below returns null and the null-safe calls on those views do nothing.
            if (correctSetting != null) {
                if (correctSetting.correctOrientation == 0 || homeWorkVM.isPaperPen) {
                    isLandscape = false
                    LayoutInflater.from(context).inflate(LayoutIds.item_home_work_keyboard, this)
                } else {
                    isLandscape = true
                    LayoutInflater.from(context).inflate(LayoutIds.item_home_work_keyboard_landscape, this)
                }
            }
        } else {
            isLandscape = true
            LayoutInflater.from(context).inflate(LayoutIds.item_home_work_keyboard_landscape, this)
        }
        setBackgroundColor(ColorRes2.gray_bg.resColor())
        minHeight = DimenRes2.dp_201.resDimen()


    }

    /**竖屏按钮*/
    private var paper_mark_excellent: SuperTextView? = null
    private var paper_mark_wrong: SuperTextView? = null
    private var paper_micro: SuperTextView? = null
    private var paper_speak: SuperTextView? = null
    private var tv_mark_revise: SuperTextView? = null
    private var tv_mark_excellent: SuperTextView? = null
    private var tv_mark_wrong: SuperTextView? = null
    private var tv_return_hw: SuperTextView? = null

    /**竖屏组合Group*/
    private var group_in_work: Group? = null
    /**竖屏组合Group*/
    private var group_in_paper: Group? = null
    private var group: Group? = null
    private var mRecyclerView: RecyclerView? = null
    /**
     * Has no initializer; both branches of the following init block assign it, which Kotlin
     * requires before construction finishes.
     */
    private var adapter: KeyBoardAdapter

    /**
     * Runs after the layout is inflated, because property initializers and init blocks execute in
     * declaration order; it looks up views, wires the click listener for one mode's fixed buttons
     * and builds the key grid.
     */
    init {
        /**竖屏*/
        paper_mark_excellent = findViewById(ViewIds.tv_paper_mark_excellent)
        paper_mark_wrong = findViewById(ViewIds.tv_paper_mark_wrong)
        paper_micro = findViewById(ViewIds.tv_paper_micro)
        paper_speak = findViewById(ViewIds.tv_paper_speak)
        tv_mark_revise = findViewById(ViewIds.tv_mark_revise)
        tv_mark_excellent = findViewById(ViewIds.tv_mark_excellent)
        tv_mark_wrong = findViewById(ViewIds.tv_mark_wrong)
        tv_return_hw = findViewById(ViewIds.tv_return_hw)

        group_in_work = findViewById(ViewIds.group_in_work)
        group = findViewById(ViewIds.group)
        group_in_paper = findViewById(ViewIds.group_in_paper)

        mRecyclerView = findViewById(ViewIds.mRecyclerView)

        // Only one set of fixed buttons gets this view as click listener: the paper_* buttons in
        // paper-pen portrait mode, and the tv_* buttons in every other case, including when
        // nothing was inflated.
        if (homeWorkVM.isPaperPen && !isLandscape) {
            paper_mark_excellent?.setOnClickListener(this)
            paper_mark_wrong?.setOnClickListener(this)
            paper_micro?.setOnClickListener(this)
            paper_speak?.setOnClickListener(this)
        }else {
            tv_mark_revise?.setOnClickListener(this)
            tv_mark_excellent?.setOnClickListener(this)
            tv_mark_wrong?.setOnClickListener(this)
            tv_return_hw?.setOnClickListener(this)

        }
        /**各种批改模式下按钮页面的切换*/
        itemList.clear()
        // Paper-pen portrait: 14 keys in a 4-column grid, with rows score+back, 1–4, 5–8, and 9,
        // 0, 0.5, confirm.
        if (homeWorkVM.isPaperPen && !isLandscape) {
            group_in_work?.visibility = View.GONE
            group?.visibility = View.GONE
            group_in_paper?.visibility = View.VISIBLE
            // The score item starts as "0-0" and is replaced by setStuScore once updateEntity
            // runs.
            itemList.add(KeyItem(BUTTON_ACTION_SCORE, "0-0"))
            itemList.add(KeyItem(BUTTON_ACTION_BACK, ""))
            for (i in 1..8) {
                itemList.add(KeyItem(i, "$i"))
            }
            itemList.add(KeyItem(9, "9"))
            itemList.add(KeyItem(0, "0"))
            itemList.add(KeyItem(HALF, "0.5"))
            itemList.add(KeyItem(BUTTON_ACTION_RETURN, "确定"))
            adapter = KeyBoardAdapter(itemList)
            mRecyclerView?.adapter = adapter


            // Position 0 spans 3 of the 4 columns so back fills the first row; every other key
            // takes one column, giving rows of exactly 4.
            val gridLayoutManager = GridLayoutManager(context, 4)
            gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (position == 0)
                        4 - 1
                    else
                        1
                }
            }
            mRecyclerView?.layoutManager = gridLayoutManager
        }else {
            /**横屏*/
            if (isLandscape) {


                // Landscape: 16 keys in a 6-column grid. Score and the final submit key each take
                // a full row, the excellent and typical keys take 3 columns each, and every other
                // key takes 2, so the rows are 1-2-3, 4-5-6, 7-8-9 and back-0-0.5.
                itemList.add(KeyItem(BUTTON_ACTION_SCORE, "0-0"))

                for (i in 1..3) {
                    itemList.add(KeyItem(i, "$i"))
                }
                for (i in 4..6) {
                    itemList.add(KeyItem(i, "$i"))
                }
                for (i in 7..9) {
                    itemList.add(KeyItem(i, "$i"))
                }

                // Back, 0 and 0.5 sit at indices 10 to 12, which leaves the two mark keys at
                // size-3 and size-2, where refreshMarkState and the span lookup expect them.
                itemList.add(KeyItem(BUTTON_ACTION_BACK, ""))
                itemList.add(KeyItem(0, "0"))
                itemList.add(KeyItem(HALF, "0.5"))
                itemList.add(KeyItem(BUTTON_MARK_EXCELLENT, "优秀"))
                itemList.add(KeyItem(BUTTON_MARK_WRONG, "典型"))
                itemList.add(KeyItem(BUTTON_ACTION_RETURN, "提交"))
            } else {
                // Ordinary portrait: 16 keys in a 5-column grid. Score spans 4 beside back, the
                // micro-lesson and comment keys close the digit rows 1–4 and 5–8, and the last row
                // is 9, 0, 0.5 plus confirm spanning 2.
                itemList.add(KeyItem(BUTTON_ACTION_SCORE, "0-0"))
                itemList.add(KeyItem(BUTTON_ACTION_BACK, ""))
                for (i in 1..4) {
                    itemList.add(KeyItem(i, "$i"))
                }
                itemList.add(KeyItem(BUTTON_ACTION_MICRO, "微课"))
                for (i in 5..8) {
                    itemList.add(KeyItem(i, "$i"))
                }
                itemList.add(KeyItem(BUTTON_ACTION_SPEAK, "点评"))
                itemList.add(KeyItem(9, "9"))
                itemList.add(KeyItem(0, "0"))

                itemList.add(KeyItem(HALF, "0.5"))
                itemList.add(KeyItem(BUTTON_ACTION_RETURN, "确定"))
            }

            adapter = KeyBoardAdapter(itemList)
            mRecyclerView?.adapter = adapter

            /**横屏适配*/
            val gridLayoutManager = GridLayoutManager(context, if (isLandscape) 4 + 2 else 5)
            if (isLandscape) {
                gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // In landscape the last item is submit, and size-3 and size-2 are the
                        // excellent and typical keys, which split one row 3+3.
                        return when (position) {
                            0 -> 4 + 2
                            itemList.size - 1 -> {
                                4 + 2
                            }
                            itemList.size - 3 -> {
                                3
                            }
                            itemList.size - 2 -> {
                                3
                            }
                            else -> {
                                2
                            }
                        }
                    }

                }
            } else {
                gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        return when (position) {
                            0 -> {
                                4
                            }
                            // Confirm is last and takes 2 columns after 9, 0 and 0.5, completing a
                            // 5-column row.
                            itemList.size - 1 -> {
                                2
                            }
                            else -> {
                                1
                            }
                        }
                    }
                }
            }

            mRecyclerView?.layoutManager = gridLayoutManager
        }
        /**分割线*/
        val dec = DimenRes2.dp_6.resDimen()
        mRecyclerView?.addItemDecoration(GridSpaceDecoration(dec, dec))
        // Grid key presses. Every key is ignored until updateEntity has stored an entity; after
        // that, an answer already marked corrected blocks all keys with a toast unless
        // SchoolConfigHelper.isSetting013On is true.
        adapter.setOnItemClickListener { _, _, position ->
            if (!::mEntity.isInitialized) return@setOnItemClickListener
            val correctPaper = mEntity
            // With curPos set, the corrected flag and the full score come from the student's
            // correctState and score; with curPos -1 they come from isCorrected and the question's
            // totalScore, matching setStuScore.
            val isCorrected = if (curPos != -1) (correctPaper.student.correctState == 1) else correctPaper.student.isCorrected
            val totalScore = if (curPos != -1) correctPaper.student.score else correctPaper.student.question.totalScore
            if (isCorrected && !SchoolConfigHelper.isSetting013On) {
                ToastUtils.show("该题已批改")
                return@setOnItemClickListener
            }
            // Looked up by position in the adapter's data, which is itemList.
            val item = adapter.getItem(position) ?: return@setOnItemClickListener

            when (item.code) {
                //返回
                BUTTON_ACTION_BACK -> {
                    // Back clears the whole score rather than the last digit, leaving a blank
                    // score; the timer is reset only while the answer is still uncorrected.
                    setStuScore("")
                    if (!isCorrected) {
                        keyBoardListener?.resetTimer()
                    }
                }
                // The score display itself is not an input.
                BUTTON_ACTION_SCORE ->
                    // 得分
                    Unit
                //微课
                BUTTON_ACTION_MICRO -> {
                    // Same listener call as the fixed tv_paper_micro button in onClick.
                    keyBoardListener?.onFinish()
                }
                //重置
                BUTTON_ACTION_RESET -> {
                    score = totalScore.replace(".0", "")
                    setStuScore(score)
                    keyBoardListener?.setTimerValue(stuScore)
                }

                //返回订正
                BUTTON_ACTION_RETURN_TO_REVISE -> {
                    if (!correctPaper.student.isReviseEnable) {
                        ToastUtils.show("请不要重复订正")
                        return@setOnItemClickListener
                    }
                    keyBoardListener?.onSubmitClick()
                }
                // Confirm requires a typed score; an empty string means nothing was entered or
                // back was pressed. The timer is reset before onOkClick receives the numeric
                // score, e.g. "7.5" arrives as 7.5f.
                BUTTON_ACTION_RETURN -> {
                    if (TextUtils.isEmpty(score)) {
                        ToastUtils.show("请打分")
                        return@setOnItemClickListener
                    }
                    keyBoardListener?.resetTimer()
                    keyBoardListener?.onOkClick(stuScore)
                }

                //点评
                BUTTON_ACTION_SPEAK -> {
                    // Same listener call as the fixed tv_paper_speak button.
                    keyBoardListener?.showDialog()
                }
                //打回订正
                BUTTON_ACTION_RETURN_TO_CORRECT -> {
                    if (SchoolConfigHelper.isSetting013On) {
                        keyBoardListener?.pauseTimer()
                    } else {
                        ToastUtils.show("考试不支持打回")
                    }
                }
                //典型错误
                BUTTON_MARK_WRONG -> {
                    // Landscape typical-error key; it calls hideDialog, as tv_mark_wrong and
                    // tv_paper_mark_wrong do in onClick.
                    keyBoardListener?.hideDialog()
                }
                //优秀作答
                BUTTON_MARK_EXCELLENT -> {
                    // Landscape excellent key; it calls onCancelClick, as the fixed excellent
                    // buttons do in onClick.
                    keyBoardListener?.onCancelClick()
                }
                //一半的情况
                HALF -> {
                    // A half point can be added only once: if score already has a decimal point
                    // the press is ignored, and digit keys also refuse input after it, so 7 then
                    // 0.5 gives "7.5" and nothing more can follow.
                    if (score.contains(".")) return@setOnItemClickListener
                    // stuScore is a Float and 0.5 a Double, so the sum is a Double whose text
                    // contains a decimal point, e.g. "" gives "0.5" and "7" gives "7.5".
                    score = (stuScore + 0.5).toString()
                    // A score above the full score is clamped to the total without ".0": with
                    // total "10.0" and score "10", the sum "10.5" becomes "10" and a toast is
                    // shown.
                    if (stuScore > totalScore.toFloat()) {
                        score = totalScore.replace(".0", "")
                        ToastUtils.show("超出本题满分，请重新输入")
                    }
                    setStuScore(score)
                    keyBoardListener?.setTimerValue(stuScore)
                    // The timer is reset and restarted with the new score only for uncorrected
                    // answers; corrected ones reach here only when setting 013 is on, and for them
                    // only the timer value is updated.
                    if (!isCorrected) {
                        keyBoardListener?.resetTimer()
                        keyBoardListener?.startTimer(stuScore)
                    }
                }
                //其他数字输入
                else -> {
                    // Digit keys are ignored once a half point is present. A zero score is
                    // replaced instead of extended, so "0" then 5 gives "5", not "05"; otherwise
                    // digits append, so "1" then 2 gives "12".
                    if (!score.contains(".")) {
                        if (stuScore == 0f) {
                            score = "${item.value}"
                        } else {
                            score += "${item.value}"
                        }
                        // The same clamp as for the half key: with total 10, typing 1 then 2 gives
                        // "12", which becomes "10" with a toast.
                        if (stuScore > totalScore.toFloat()) {
                            score = totalScore.replace(".0", "")
                            ToastUtils.show("超出本题满分，请重新输入")
                        }
                        setStuScore(score)
                        keyBoardListener?.setTimerValue(stuScore)
                        if (!isCorrected) {
                            keyBoardListener?.resetTimer()
                            keyBoardListener?.startTimer(stuScore)
                        }
                    }
                }
            }
        }
    }

    /** 传入当前学生对应的题
     */
    fun updateEntity(entity: HwCorrectWorkItemEntity, position: Int) {
        // Must be called before keys or buttons respond; it stores the entity and position, then
        // refreshes the mark highlights and the displayed score.
        mEntity = entity
        // curPos is set before setStuScore runs below, because it decides whether the student's
        // score or the question's total is used as the full score.
        curPos = position
        val correctPaper = mEntity
        // In portrait, the group_in_work buttons show only for non-paper-pen homework with setting
        // 013 on; in landscape the groups stay as laid out.
        if (!isLandscape) {
            if (!homeWorkVM.isPaperPen)
                group_in_work?.setVisibilityState(SchoolConfigHelper.isSetting013On)
            else
                group_in_work?.setVisibilityState(false)
        }
        refreshMarkState()
        // Corrected answers show the student's friendly score and others the default score; both
        // go through setStuScore, so the score string is replaced, not appended.
        val isCorrected = if (curPos != -1) (correctPaper.student.correctState == 1) else correctPaper.student.isCorrected
        if (isCorrected) {
            setStuScore(correctPaper.student.getFriendlyScore())
        } else {
            setStuScore(correctPaper.student.getDefaultScore())
        }
    }

    /**
     * 刷新访问的优秀或典型状态
     *
     */
    fun refreshMarkState() {
        // Copies the student's revise and evaluate flags into the fixed mark buttons and into
        // KeyItem.state. evaluateState 1 highlights excellent, 2 highlights typical, and any other
        // value clears both; isRevise 1 highlights revise. It reads mEntity directly, so it must
        // not run before updateEntity.
        val mCorrectPaper = mEntity
        // A highlighted button gets the tinted fill and a 1dp stroke; a cleared one gets the
        // neutral fill and zero stroke.
        if (mCorrectPaper.student.isRevise == 1) {//订正
            itemList[itemList.size - 5].state = 1
            val revise = tv_mark_revise
            revise?.setSolid(Color.parseColor("#FFE3E5"))
            revise?.setStrokeWidth(DimenRes2.dp_1.resDimen().toFloat())
        } else {
            itemList[itemList.size - 5].state = 0
            val revise = tv_mark_revise
            revise?.setSolid(Color.parseColor("#DBE0E7"))
            revise?.setStrokeWidth(0f)
        }
        if (mCorrectPaper.student.evaluateState == 1) {// 优秀
            itemList[itemList.size - 3].state = 1
            val excellent = tv_mark_excellent
            excellent?.setSolid(Color.parseColor("#F0FFFB"))
            excellent?.setStrokeWidth(DimenRes2.dp_1.resDimen().toFloat())
        } else {
            itemList[itemList.size - 3].state = 0
            val excellent = tv_mark_excellent
            excellent?.setSolid(Color.parseColor("#DBE0E7"))
            excellent?.setStrokeWidth(0f)
        }

        if (mCorrectPaper.student.evaluateState == 2) {//典型
            itemList[itemList.size - 2].state = 1
            val revise = tv_mark_wrong
            revise?.setSolid(Color.parseColor("#FFE3E5"))
            revise?.setStrokeWidth(DimenRes2.dp_1.resDimen().toFloat())
        } else {
            itemList[itemList.size - 2].state = 0
            val revise = tv_mark_wrong
            revise?.setSolid(Color.parseColor("#DBE0E7"))
            revise?.setStrokeWidth(0f)
        }
        // Grid items are redrawn only in landscape, where size-3 and size-2 are the excellent and
        // typical keys; the "wrong" payload makes convertPayloads update only their fill and
        // stroke.
        if (isLandscape) {
            adapter.notifyItemChanged(itemList.size - 2,"wrong")
            adapter.notifyItemChanged(itemList.size - 3,"wrong")
        }
        // Paper-pen portrait has its own paper_* mark buttons, styled by the same evaluateState
        // rules.
        if (!isLandscape && homeWorkVM.isPaperPen) {
            val excellent = paper_mark_excellent
            val revise = paper_mark_wrong
            if (mCorrectPaper.student.evaluateState == 1) {// 优秀
                itemList[itemList.size - 3].state = 1
                excellent?.setSolid(Color.parseColor("#F0FFFB"))
                excellent?.setStrokeWidth(DimenRes2.dp_1.resDimen().toFloat())
            } else {
                itemList[itemList.size - 3].state = 0
                excellent?.setSolid(Color.parseColor("#DBE0E7"))
                excellent?.setStrokeWidth(0f)
            }
            if (mCorrectPaper.student.evaluateState == 2) {// 典型
                itemList[itemList.size - 2].state = 1
                revise?.setSolid(Color.parseColor("#FFE3E5"))
                revise?.setStrokeWidth(DimenRes2.dp_1.resDimen().toFloat())
            } else {
                itemList[itemList.size - 2].state = 0
                revise?.setSolid(Color.parseColor("#DBE0E7"))
                revise?.setStrokeWidth(0f)
            }
        }


    }

    /**
     * Binds two kinds of item: the score display and every other key. Types come from
     * KeyItem.getItemType, so type 1 must be registered with the score layout and type 0 with the
     * key layout.
     */
    class KeyBoardAdapter(data: MutableList<KeyItem>) : BaseMultiItemQuickAdapter<KeyItem, BaseViewHolder>(
        (data))
    {
        init {
            val correctLayoutResolver = CorrectLayoutResolver
            addItemType(0, correctLayoutResolver.getKeyNormalLayout())//普通按钮
            addItemType(1, correctLayoutResolver.getKeyScoreLayout())//得分
        }

        override fun convert(helper: BaseViewHolder, item: KeyItem) {
            // The score text is always read from item 0, so when the data is empty nothing binds;
            // item 0's value is split on "-" into full score and typed score.
            val scoreItem = getItem(0) ?: return
            val list = scoreItem.value.split("-")
            // Normal keys show the item value as text; the codes listed below also get styling,
            // e.g. back shows an icon, and the excellent and typical keys are drawn highlighted or
            // plain according to their state.
            if (helper.itemViewType ==0) {
                helper.setText(ViewIds.tv_key, item.value)
                val view = helper.getView<SuperTextView>(ViewIds.tv_key)
                if (view != null) {
                    when (item.code) {
                        // The back key has an empty value and shows only the drawable.
                        BUTTON_ACTION_BACK -> { // 返回
                            view.setSolid(Color.parseColor("#DBE0E7"))
                            view.setShowState(true)
                            view.setDrawableWidth(DimenRes2.dp_27.resDimen())
                            view.setDrawableHeight(DimenRes2.dp_16.resDimen())
                            view.setDrawable(DrawableIds.icon_student_back)

                        }
                        BUTTON_ACTION_RETURN -> { // 确定
                            view.setSolid(Color.parseColor("#00CAAF"))
                            view.setTextColor(ColorRes2.text_white.resColor())
                        }
                        BUTTON_ACTION_SPEAK -> { // 点评
                            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenRes2.sp_14.resDimen().toFloat())
                        }
                        BUTTON_MARK_WRONG ->{
                            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenRes2.sp_14.resDimen().toFloat())
                           if(item.state==1){
                               view.setSolid(Color.parseColor("#FFE3E5"))
                               view.setStrokeWidth(DimenRes2.dp_1.resDimen().toFloat())
                               view.setStrokeColor(Color.parseColor("#FF5762"))
                           }else{
                               view.setSolid(Color.WHITE)
                               view.setStrokeWidth(0f)
                               view.setStrokeColor(Color.WHITE)
                           }
                        }
                        BUTTON_MARK_EXCELLENT ->{
                            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenRes2.sp_14.resDimen().toFloat())
                            if(item.state==1){
                                view.setSolid(Color.parseColor("#F0FFFB"))
                                view.setStrokeWidth(DimenRes2.dp_1.resDimen().toFloat())
                                view.setStrokeColor(Color.parseColor("#00CAAF"))
                            }else{
                                view.setSolid(Color.WHITE)
                                view.setStrokeWidth(0f)
                                view.setStrokeColor(Color.WHITE)
                            }
                        }
                        BUTTON_ACTION_RETURN_TO_REVISE ->{
                            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenRes2.sp_14.resDimen().toFloat())
                            if(item.state==1){
                                view.setSolid(Color.parseColor("#FFE3E5"))
                                view.setStrokeWidth(DimenRes2.dp_1.resDimen().toFloat())
                                view.setStrokeColor(Color.parseColor("#FF5762"))
                            }else{
                                view.setSolid(Color.WHITE)
                                view.setStrokeWidth(0f)
                                view.setStrokeColor(Color.WHITE)
                            }
                        }

                        BUTTON_ACTION_MICRO ->{
                            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenRes2.sp_14.resDimen().toFloat())

                        }
                        BUTTON_ACTION_RETURN_TO_CORRECT ->{
                            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenRes2.sp_14.resDimen().toFloat())
                        }

                    }
                }
            } else {
                // Score item: with cached orientation 0 in the app build, the full score reads
                // "满分：X分", and otherwise "/X分". The score reads "得分：Y分", or just "得分：" when blank,
                // e.g. for "10-" after back.
                val correctSetting = CorrectSettingCache.getCorrectSetting()
                if (correctSetting != null && correctSetting.correctOrientation == 0 && ConfigFlags.TeacherFlags.isApp) {
                    helper.setText(ViewIds.tv_total_score, if (list.isNotEmpty()) "满分：" + list[0] + "分" else "满分：" + 0 + "分")
                        .setText(ViewIds.tv_stu_score, if (list.size >= 2 && list[1].isNotEmpty()) "得分：" + list[1] + "分" else "得分：")
                } else {
                    helper.setText(ViewIds.tv_total_score, if (list.isNotEmpty()) "/" + list[0] + "分" else "/" + 0 + "分")
                        .setText(ViewIds.tv_stu_score, if (list.size >= 2 && list[1].isNotEmpty()) "得分：" + list[1] + "分" else "得分：")
                }
            }
        }

        /**
         * Partial rebind for notifyItemChanged calls that carry a payload; only the first payload
         * is examined. "score" comes from setStuScore and "wrong" from refreshMarkState, so these
         * strings must match those calls; any other payload changes nothing.
         */
        override fun convertPayloads(helper: BaseViewHolder, item: KeyItem, payloads: MutableList<Any>) {
            when(payloads.getOrNull(0)){
                 "score" -> {
                     // Same formatting as convert, but taken from this item's own value, which is
                     // item 0 because only that position is notified with "score".
                     val list = item.value.split("-")
                     val correctSetting = CorrectSettingCache.getCorrectSetting()
                     if (correctSetting != null && correctSetting.correctOrientation == 0 && ConfigFlags.TeacherFlags.isApp) {
                         helper.setText(ViewIds.tv_total_score, if (list.isNotEmpty()) "满分：" + list[0] + "分" else "满分：" + 0 + "分")
                             .setText(ViewIds.tv_stu_score, if (list.size >= 2 && list[1].isNotEmpty()) "得分：" + list[1] + "分" else "得分：")
                     } else {
                         helper.setText(ViewIds.tv_total_score, if (list.isNotEmpty()) "/" + list[0] + "分" else "/" + 0 + "分")
                             .setText(ViewIds.tv_stu_score, if (list.size >= 2 && list[1].isNotEmpty()) "得分：" + list[1] + "分" else "得分：")
                     }
                }
                "wrong" ->{
                    // Repaints only the fill and stroke from KeyItem.state, leaving the text size
                    // that convert set.
                    val view = helper.getView<SuperTextView>(ViewIds.tv_key)
                    if (view != null) {
                        when (item.code) {
                            BUTTON_MARK_EXCELLENT ->{
                                if(item.state==1){
                                    view.setSolid(Color.parseColor("#F0FFFB"))
                                    view.setStrokeWidth(DimenRes2.dp_1.resDimen().toFloat())
                                    view.setStrokeColor(Color.parseColor("#00CAAF"))
                                }else{
                                    view.setSolid(Color.WHITE)
                                    view.setStrokeWidth(0f)
                                    view.setStrokeColor(Color.WHITE)
                                }
                            }
                            BUTTON_MARK_WRONG ->{
                                if(item.state==1){
                                    view.setSolid(Color.parseColor("#FFE3E5"))
                                    view.setStrokeWidth(DimenRes2.dp_1.resDimen().toFloat())
                                    view.setStrokeColor(Color.parseColor("#FF5762"))
                                }else{
                                    view.setSolid(Color.WHITE)
                                    view.setStrokeWidth(0f)
                                    view.setStrokeColor(Color.WHITE)
                                }
                            }
                            BUTTON_ACTION_RETURN_TO_REVISE ->{
                                if(item.state==1){
                                    view.setSolid(Color.parseColor("#FFE3E5"))
                                    view.setStrokeWidth(DimenRes2.dp_1.resDimen().toFloat())
                                    view.setStrokeColor(Color.parseColor("#FF5762"))
                                }else{
                                    view.setSolid(Color.WHITE)
                                    view.setStrokeWidth(0f)
                                    view.setStrokeColor(Color.WHITE)
                                }
                            }
                        }
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Action codes are negative so they never collide with the digit keys, whose code equals their
     * digit 0–9; the click handler's else branch relies on this to treat every unmatched code as a
     * digit.
     */
    companion object {
        /**得分*/
        private const val BUTTON_ACTION_SCORE = -1

        /**重置*/
        private const val BUTTON_ACTION_RESET = -9
        /**一半*/
        private const val HALF = -3
        /**退格*/
        private const val BUTTON_ACTION_BACK = -2
        /**确定*/
        private const val BUTTON_ACTION_RETURN = -4
        /**点评*/
        private const val BUTTON_ACTION_SPEAK = -8
        /**微课批改*/
        private const val BUTTON_ACTION_MICRO = -7
        /** 订正*/
        private const val BUTTON_ACTION_RETURN_TO_REVISE = -10
        /** 典型错误*/
        private const val BUTTON_MARK_WRONG = -13
        /** 优秀作答*/
        private const val BUTTON_MARK_EXCELLENT = -12

        /**打回订正*/
        private const val BUTTON_ACTION_RETURN_TO_CORRECT = -11
    }

    /**
     * Receives every scoring and mark event; while it is null, presses still update the score
     * display but no event is sent.
     */
    fun setOnKeyBroadClick(listener: HwCorrectTimerView?) {
        keyBoardListener = listener
    }

    /**
     * code selects both behaviour and item type; value is the displayed text, and for the score
     * item it is the "full-score" string; state is 1 when a mark key is highlighted.
     */
    class KeyItem(val code: Int, var value: String, var state: Int = 0) : MultiItemEntity {
        /**
         * Only the score item uses type 1, matching the score layout registered in
         * KeyBoardAdapter.
         */
        override fun getItemType(): Int {
            return if (code == BUTTON_ACTION_SCORE) {
                1
            } else {
                0
            }
        }

    }


    /** 优秀作答, 典型错误, 返回订正, 打回订正, 微课, 点评*/
    override fun onClick(v: View) {
        // Fixed mark and action buttons, ignored until updateEntity has stored an entity. Unlike
        // the grid keys, they are not blocked for answers that are already corrected.
        if (!::mEntity.isInitialized) return
        when (v.id) {
            ViewIds.tv_mark_excellent -> keyBoardListener?.onCancelClick()
            ViewIds.tv_mark_wrong -> keyBoardListener?.hideDialog()
            // Revise forwards to onSubmitClick only when the student's isReviseEnable allows it;
            // otherwise a toast warns against revising twice.
            ViewIds.tv_mark_revise -> {
                if (!mEntity.student.isReviseEnable) {
                    ToastUtils.show("请不要重复订正")
                    return
                }
                keyBoardListener?.onSubmitClick()
            }
            // Returning the homework pauses the timer through the listener only when setting 013
            // is on; otherwise a toast says that exams cannot be returned.
            ViewIds.tv_return_hw -> {
                if (SchoolConfigHelper.isSetting013On) {
                    keyBoardListener?.pauseTimer()
                } else {
                    ToastUtils.show("考试不支持打回")
                }
            }
            // The paper-pen portrait buttons map to the same listener calls as the matching grid
            // keys.
            ViewIds.tv_paper_micro -> keyBoardListener?.onFinish() //微课
            ViewIds.tv_paper_speak -> keyBoardListener?.showDialog() //点评
            ViewIds.tv_paper_mark_excellent -> keyBoardListener?.onCancelClick() //竖屏优秀作答
            ViewIds.tv_paper_mark_wrong -> keyBoardListener?.hideDialog()//竖屏典型错误
            else -> {}
        }
    }
    /**
     * Changes only the position used to choose the score sources and does not redraw the display.
     * The curPos setter is renamed for the JVM so that this function's JVM name does not clash
     * with it.
     */
    fun setCurPos(position: Int){
        curPos = position
    }
}
