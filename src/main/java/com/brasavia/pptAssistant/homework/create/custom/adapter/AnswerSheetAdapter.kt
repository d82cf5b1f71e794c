/*
 * Shows an answer sheet as a sectioned list: header rows are big questions (BigQuesBean) and
 * content rows are small questions (SmallQuesBean), each drawn with the layout registered for its
 * item type. convert finds a row's parent big question in homeWork.quesdatas by bigIndex. It
 * writes choice and judgment edits straight into the bean's answer string, and it rewrites
 * fill-evaluation blanks as JSON and then recalculates scores. Each nested view is tagged with the
 * bean it last bound, so binding the same bean instance again returns early and keeps nested
 * adapter state. readOnly, blankLocked and moveEnabled decide which editing controls show, and
 * blank changes are reported through AnswerActionListener.
 */
package com.brasavia.pptAssistant.homework.create.custom.adapter

import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseSectionMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.common.view.decoration.GridSpaceDecoration
import com.brasavia.pptAssistant.homework.create.custom.bean.BigQuesBean
import com.brasavia.pptAssistant.homework.create.custom.bean.SmallQuesBean
import com.brasavia.pptAssistant.homework.create.custom.bean.workJson.HomeWorkBean
import com.brasavia.pptAssistant.homework.create.custom.model.HomeWorkQuesItemModel
import com.brasavia.pptAssistant.homework.create.custom.view.JudgmentView
import com.brasavia.pptAssistant.homework.filleva.bean.FillEvaRightAnswerBean
import com.drabelia.mkbase.ext.colorOf
import com.drabelia.mkbase.ext.dimenOf
import com.drabelia.mkbase.utils.GsonUtil
import com.drabelia.mkbase.utils.NumberUtils
import com.drabelia.mkbase.utils.SpanUtils
import com.drabelia.mkbase.utils.ToastUtils
import app.quiz.HomeWorkUtils
import app.res3.ColorRes2
import app.res3.DimenRes2
import app.res3.LayoutIds
import app.res3.ViewIds
import java.util.Locale

/**
 * Header rows use item_home_work_header; every other item must wrap a SmallQuesBean whose bigIndex
 * is a valid index into homeWork.quesdatas.
 */
class AnswerSheetAdapter(
    data: List<HomeWorkQuesItemModel<*>>,
    private var homeWork: HomeWorkBean,
    private var readOnly: Boolean,
    private val blankLocked: Boolean,
) :
    BaseSectionMultiItemQuickAdapter<HomeWorkQuesItemModel<*>, BaseViewHolder>(
        LayoutIds.item_home_work_header,
        data
    ) {

    /**
     * When true, sheet-type headers show the move group in place of the edit icon.
     */
    private var moveEnabled = false
    private var listener: AnswerActionListener? = null

    init {
        // item types: 0 empty, 1 multiple choice, 2 judgment, 3/6 fill or short answer, 4 voice, 7 fill evaluation, 8 single choice
        addItemType(0, LayoutIds.item_home_work_null_single)
        addItemType(8, LayoutIds.item_home_work_custom_choice)
        addItemType(1, LayoutIds.item_home_work_custom_choice)
        addItemType(2, LayoutIds.item_home_work_custom_judgment)
        // Wrong-question homework uses a different layout for type 3, and convert skips the photo
        // block for type 3 in that mode to match.
        if (homeWork.isCustomWrongType()) {
            addItemType(3, LayoutIds.item_home_work_custom_wrong_child)
        } else {
            addItemType(3, LayoutIds.item_home_work_custom_fill_short)
        }
        addItemType(6, LayoutIds.item_home_work_custom_fill_short)
        addItemType(4, LayoutIds.item_home_work_custom_voice)
        addItemType(7, LayoutIds.item_home_work_custom_fill_eva)
    }

    fun isMoveEnabled(): Boolean {
        return moveEnabled
    }

    /**
     * No notify here; only rows bound after this call use the new bean.
     */
    fun setHomeWork(homeWorkBean: HomeWorkBean) {
        homeWork = homeWorkBean
    }

    fun setListener(listener: AnswerActionListener?) {
        this.listener = listener
    }

    /**
     * No notify here; rows already bound keep their look until rebound, though choice taps read
     * this flag at click time.
     */
    fun setReadOnly(readOnly: Boolean) {
        this.readOnly = readOnly
    }

    /**
     * Every header's edit/move controls depend on this flag, so all rows are rebound.
     */
    fun setMoveEnabled(moveEnabled: Boolean) {
        this.moveEnabled = moveEnabled
        notifyDataSetChanged()
    }

    /**
     * The casts fail with ClassCastException if an item or its big question has another type, and
     * the index lookup throws if bigIndex is out of range.
     */
    override fun convert(helper: BaseViewHolder, item: HomeWorkQuesItemModel<*>) {
        val smallQuesBean = item.t as SmallQuesBean
        val bigBean = homeWork.quesdatas[smallQuesBean.bigIndex] as BigQuesBean
        // In wrong-question mode only the number is set; score, divider and click wiring below are
        // skipped.
        if (homeWork.isCustomWrongType()) {
            helper.setText(ViewIds.questitle, smallQuesBean.quesort.toString())
        } else if (item.itemType != 0) {
            helper.setText(
                ViewIds.questitle,
                (if (homeWork.isPaperPen)
                    smallQuesBean.sortName
                else
                    smallQuesBean.quesort.toString()) + " "
            )
            if (readOnly) {
                helper.setText(ViewIds.tv_score, HomeWorkUtils.formatScore(smallQuesBean.score) + "分")
            } else {
                // Underline marks the score as tappable; the child click is registered in both
                // modes, so taps still reach the item-child listener when read-only.
                helper.setText(ViewIds.tv_score, Html.fromHtml("<u>" + HomeWorkUtils.formatScore(smallQuesBean.score) + "分</u>"))
            }
            helper.addOnClickListener(ViewIds.tv_score)
            // Divider hidden under the last small question of its group, e.g. with 3 small
            // questions it is hidden at smallIndex 2.
            helper.setVisible(ViewIds.bottomLine, smallQuesBean.smallIndex != bigBean.ques.size - 1)
        }
        // Only some layouts contain tv_add_small.
        if (helper.getView<View>(ViewIds.tv_add_small) != null) {
            // Shown only on the last small question, while editable and unlocked, and while both
            // this group and the whole homework have under 300 small questions, e.g. 299 in total
            // shows it and 300 hides it.
            val show = !readOnly && !blankLocked && smallQuesBean.smallIndex == bigBean.ques.size - 1 && bigBean.ques.size < 300 && HomeWorkUtils.countSmallQuestions(homeWork) < 300
            helper.setGone(ViewIds.tv_add_small, show).addOnClickListener(ViewIds.tv_add_small)
        }
        // Selection background follows isSelected on every bind, before any early return below.
        helper.setGone(ViewIds.view_small_bg, smallQuesBean.isSelected)

        // Each branch returns early when the view's tag is this same bean instance (identity, not
        // equality), so an equal but different bean still rebinds.
        when (item.itemType) {
            4 -> {
                val clVoice = helper.getView<View>(ViewIds.cl_voice)
                // Voice rows only record the bound bean.
                if (clVoice.getTag() != null && clVoice.getTag() === smallQuesBean) return
                clVoice.setTag(smallQuesBean)
            }
            6, 3 -> {
                // Photo area only exists for type 6, or for type 3 outside wrong-question mode,
                // matching the layout choice in init.
                if (item.itemType == 6 || !homeWork.isCustomWrongType()) {
                    val clPhoto = helper.getView<View>(ViewIds.cl_photo)
                    if (clPhoto.getTag() != null && clPhoto.getTag() === smallQuesBean) return
                    clPhoto.visibility = if (smallQuesBean.isphoto == 1) View.VISIBLE else View.GONE
                    clPhoto.setTag(smallQuesBean)
                }
            }
            8 ->{
                val choiceView = helper.getView<RecyclerView>(ViewIds.ques1RecyclerView)
                if (choiceView.getTag() != null && choiceView.getTag() === smallQuesBean) return
                val choiceViewAdapter: ChoiceViewAdapter

                // One label per index from 0 until optioncount; an optioncount of 0 leaves the
                // grid empty.
                val options = ArrayList<String>()
                for (i in 0 until  smallQuesBean.optioncount){
                    options.add(NumberUtils.num2Char(i))
                }
                // A recycled holder keeps its nested adapter, so the grid and its decoration are
                // set up once; adding the decoration on every bind would stack extra spacing.
                if (choiceView.getAdapter() == null) {
                    choiceView.setLayoutManager(GridLayoutManager(mContext, 5))
                    choiceView.addItemDecoration(GridSpaceDecoration().setSpaceRes(DimenRes2.dp_12))
                    choiceViewAdapter = ChoiceViewAdapter(true, options)
                    choiceView.setAdapter(choiceViewAdapter)
                    bindChoiceClick(true, smallQuesBean, options, choiceViewAdapter)
                    // Forwards a long press on an option to the row, so the row's own long-click
                    // handling works over the nested grid.
                    choiceViewAdapter.setOnItemLongClickListener(
                        BaseQuickAdapter.OnItemLongClickListener { adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int ->
                            helper.itemView.performLongClick()
                            true
                        })
                } else {
                    // Rebinding the click listener is needed because the old one captured the
                    // previous bean.
                    choiceViewAdapter = choiceView.getAdapter() as ChoiceViewAdapter
                    bindChoiceClick(true, smallQuesBean, options, choiceViewAdapter)
                }
                choiceView.setTag(smallQuesBean)
            }
            // Same flow as single choice, but the nested adapter is built for multiple selection.
            1 -> {
                val multiChoiceView = helper.getView<RecyclerView>(ViewIds.ques1RecyclerView)
                if (multiChoiceView.getTag() != null && multiChoiceView.getTag() === smallQuesBean
                ) return
                val multiChoiceViewAdapter: ChoiceViewAdapter
                val options = ArrayList<String>()
                for (i in 0 until smallQuesBean.optioncount) {
                    options.add(NumberUtils.num2Char(i))
                }
                if (multiChoiceView.getAdapter() == null) {
                    multiChoiceView.setLayoutManager(GridLayoutManager(mContext, 5))
                    multiChoiceView.addItemDecoration(GridSpaceDecoration().setSpaceRes(DimenRes2.dp_12))
                    multiChoiceViewAdapter = ChoiceViewAdapter(false, options)
                    multiChoiceView.setAdapter(multiChoiceViewAdapter)
                    bindChoiceClick(false, smallQuesBean, options, multiChoiceViewAdapter)
                    multiChoiceViewAdapter.setOnItemLongClickListener(
                        BaseQuickAdapter.OnItemLongClickListener { adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int ->
                            helper.itemView.performLongClick()
                            true
                        })
                } else {
                    multiChoiceViewAdapter =
                        multiChoiceView.getAdapter() as ChoiceViewAdapter
                    bindChoiceClick(false, smallQuesBean, options, multiChoiceViewAdapter)
                }
                multiChoiceView.setTag(smallQuesBean)
            }
            2 -> {
                val judgmentView = helper.getView<JudgmentView>(ViewIds.mJudgmentView)
                // Custom labels replace the defaults only when the big question defines
                // optiontype.
                if (!TextUtils.isEmpty(bigBean.optiontype)){
                    judgmentView.setOptionLabels(NumberUtils.toOptionLabels(bigBean.optiontype))
                }
                // Set before the tag check so a readOnly change applies even when the same bean is
                // rebound.
                judgmentView.canEdit = !readOnly
                if (judgmentView.getTag() != null && judgmentView.getTag() === smallQuesBean) return
                val answer = smallQuesBean.answer
                // "A" means true and "B" false; anything else, including empty, shows no choice.
                // JudgmentListener writes back the same letters.
                if (answer == "A") {
                    judgmentView.updateState(JudgmentView.JudgeType.TRUE)
                } else if (answer == "B") {
                    judgmentView.updateState(JudgmentView.JudgeType.FALSE)
                } else {
                    judgmentView.updateState(JudgmentView.JudgeType.NONE)
                }
                // A new listener each bind, so taps write into the bean now bound.
                judgmentView.listener = JudgmentListener(smallQuesBean, helper)
                judgmentView.setTag(smallQuesBean)
            }
            7 -> {
                // Add-blank button hidden when read-only or locked.
                helper.setGone(ViewIds.tv_add_blank, !readOnly && !blankLocked)
                val recyclerView = helper.getView<RecyclerView>(ViewIds.ques7RecyclerView)
                // Parses the answer JSON on each tap so it sees the current state; if parsing
                // yields null the tap does nothing.
                helper.getView<View>(ViewIds.tv_add_blank).setOnClickListener { v: View? ->
                    val fillBean =
                        GsonUtil.fromJson(smallQuesBean.answer, FillEvaRightAnswerBean::class.java)
                    if (fillBean != null) {
                        if (fillBean.blankCount >= 20) {
                            ToastUtils.show("每题最多20个空")
                            return@setOnClickListener
                        }
                        // New blanks get the big question's perScore. fillBean is a parsed copy,
                        // so applyRightAnswer must write it back before the big question's score
                        // is recalculated.
                        addBlank(fillBean, bigBean.perScore)
                        HomeWorkUtils.applyRightAnswer(smallQuesBean, fillBean)
                        HomeWorkUtils.recalcBigQuestionScore(bigBean)
                        val adapter = recyclerView.getAdapter() as FillEvaAdapter?
                        if (adapter != null) {
                            adapter.refreshAnswers(smallQuesBean.answer)
                        }
                        // All rows are rebound because the header shows the big question's total
                        // score, which may have changed.
                        notifyDataSetChanged()
                        if (listener != null) {
                            listener!!.onDataChanged()
                        }
                    }
                }
                // Type 7 has no tag check, so on every rebind the existing nested list just
                // reloads answers from the bean.
                if (recyclerView.getAdapter() == null) {
                    recyclerView.setLayoutManager(LinearLayoutManager(mContext))
                    val adapter =
                        FillEvaAdapter(smallQuesBean.answer, readOnly, blankLocked)
                    recyclerView.setAdapter(adapter)
                    adapter.setOnItemLongClickListener(
                        BaseQuickAdapter.OnItemLongClickListener { adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int ->
                            helper.itemView.performLongClick()
                            true
                        })
                } else {
                    val adapter = recyclerView.getAdapter() as FillEvaAdapter
                    adapter.refreshAnswers(smallQuesBean.answer)
                }

                val adapter = recyclerView.getAdapter() as FillEvaAdapter
                // Replaced on every bind so it captures the current bean; position is the blank's
                // index in the nested list.
                adapter.setOnItemChildClickListener(
                    BaseQuickAdapter.OnItemChildClickListener { baseAdapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
                        if (view.id == ViewIds.iv_delete) {
                            val fillBean =
                                GsonUtil.fromJson(
                                    smallQuesBean.answer,
                                    FillEvaRightAnswerBean::class.java
                                )
                            if (fillBean != null) {
                                // At least one blank is kept, e.g. blankCount 1 shows a toast and
                                // changes nothing.
                                if (fillBean.blankCount < 2) {
                                    ToastUtils.show("每题最少1个空")
                                    return@OnItemChildClickListener
                                }
                                // Same write-back, recalculate and refresh order as adding a
                                // blank.
                                removeBlank(fillBean, position)
                                HomeWorkUtils.applyRightAnswer(smallQuesBean, fillBean)
                                HomeWorkUtils.recalcBigQuestionScore(bigBean)
                                adapter.refreshAnswers(smallQuesBean.answer)
                                notifyDataSetChanged()
                                if (listener != null) {
                                    listener!!.onDataChanged()
                                }
                            }
                        } else if (view.id == ViewIds.tv_score) {
                            val fillBean =
                                GsonUtil.fromJson(smallQuesBean.answer, FillEvaRightAnswerBean::class.java)
                            // Score edits are left to the host, which gets the parsed bean and
                            // blank index.
                            if (fillBean != null && listener != null) {
                                listener!!.onScoreClick(fillBean, smallQuesBean, position)
                            }
                        } else if (view.id == ViewIds.tv_answer || view.id == ViewIds.mWebView) {
                            val fillBean =
                                GsonUtil.fromJson(smallQuesBean.answer, FillEvaRightAnswerBean::class.java)
                            if (fillBean != null && listener != null) {
                                // Passes the tapped blank's answer and the small question's id as
                                // snapPoint; position must fall within the parsed answer list.
                                listener!!.onAnswerClick(fillBean.answer[position], smallQuesBean.id, position)
                            }
                        }
                    })
            }
            0 -> {

            }
        }

    }

    /**
     * Sets the selection, then reloads options; clicks write into the bean only and do not notify
     * the outer adapter or listener.
     */
    private fun bindChoiceClick(
        single: Boolean,
        smallQuesBean: SmallQuesBean,
        options: List<String>,
        adapter: ChoiceViewAdapter
    ) {
        adapter.setSelectedAnswer(smallQuesBean.answer)
        adapter.updateOptions(options)
        adapter.setOnItemClickListener(BaseQuickAdapter.OnItemClickListener { adapter1: BaseQuickAdapter<*, *>, view: View, position: Int ->
            if (readOnly) {
                return@OnItemClickListener
            }
            if (adapter.getItem(position) == null) return@OnItemClickListener
            // Single choice replaces the answer with the tapped label; multiple choice passes the
            // current answer and tapped label to HomeWorkUtils.normalizeAnswer.
            if (single) {
                val option = adapter.getItem(position)!!
                smallQuesBean.answer = option
                adapter.setSelectedAnswer(smallQuesBean.answer)
            } else {
                val updatedAnswer = HomeWorkUtils.normalizeAnswer(smallQuesBean.answer, adapter.getItem(position)!!)
                smallQuesBean.answer = updatedAnswer
                adapter.setSelectedAnswer(smallQuesBean.answer)
            }
        })

    }

    /**
     * Header row for a big question; the cast requires header items to wrap a BigQuesBean.
     */
    override fun convertHead(helper: BaseViewHolder, item: HomeWorkQuesItemModel<*>) {
        val bean = item.t as BigQuesBean
        // Wrong-question headers show the bold title only; other types append question count and
        // full score in smaller grey text.
        if (homeWork.isCustomWrongType()) {
            SpanUtils.with(helper.getView<View>(ViewIds.questitle) as TextView)
                .append(bean.title)
                .setBold()
                .create()
        } else {
            SpanUtils.with(helper.getView<View>(ViewIds.questitle) as TextView)
                .append(bean.title)
                .setBold()
                .append(
                    String.format(
                        Locale.CHINA,
                        "(共%s题，满分%s分)",
                        bean.quecount,
                        HomeWorkUtils.formatScore(bean.bigscore)
                    )
                )
                .setForegroundColor(colorOf(ColorRes2.text_black_9))
                .setFontSize(dimenOf(DimenRes2.sp_12))
                .create()
        }
        // Top divider hidden only at adapter position 0.
        helper.setGone(ViewIds.bigLine, helper.adapterPosition != 0)
        // Sheet type switches between edit icon and move group with moveEnabled; wrong-question
        // type shows the edit icon unless locked; other types show neither.
        if (homeWork.isCustomSheetType()) {
            helper.setGone(ViewIds.iv_edit, !readOnly && !moveEnabled)
                .setVisible(ViewIds.group_move, !readOnly && moveEnabled)
        } else if (homeWork.isCustomWrongType()) {
            helper.setGone(ViewIds.iv_edit, !readOnly && !blankLocked)
                .setVisible(ViewIds.group_move, false)
        } else {
            helper.setGone(ViewIds.iv_edit, false)
                .setVisible(ViewIds.group_move, false)
        }
        helper.addOnClickListener(ViewIds.iv_edit)
            .addOnClickListener(
                ViewIds.iv_move_last
            )
            .addOnClickListener(ViewIds.iv_move_next)
            .setEnabled(ViewIds.iv_move_last, bean.bigIndex != 0)
            .setEnabled(ViewIds.iv_move_next, bean.bigIndex != homeWork.quesdatas.size - 1)
        helper.setGone(ViewIds.view_big_bg, bean.isSelected)

        val clPhoto = helper.getView<View>(ViewIds.cl_photo)
        val tvPhoto = helper.getView<TextView>(ViewIds.tv_photo)
        // Photo area needs both isphoto 1 and a homework type accepted by isBlankOrType201.
        clPhoto.visibility = if (bean.isphoto == 1 && HomeWorkUtils.isBlankOrType201(homeWork.hwTypeCode)) View.VISIBLE else View.GONE
        // iscorrect 1 (with isphoto 1) picks the whole-question grading label; otherwise the
        // per-small-question label.
        tvPhoto.text = if (bean.isphoto == 1 && bean.iscorrect == 1) "大题拍照大题批改" else "大题拍照小题批改"
    }

    /**
     * Appends one blank holding a single empty detail answer, keeps blankCount equal to the list
     * size, and does nothing at 20 blanks.
     */
    private fun addBlank(bean: FillEvaRightAnswerBean, blankScore: Float) {
        val answerList = bean.answer
        if (answerList.size >= 20) return
        val answerBean = FillEvaRightAnswerBean.AnswerBean()
        answerBean.blankScore = blankScore
        val detailAnswerList: MutableList<FillEvaRightAnswerBean.AnswerBean.DetailAnswerBean> = ArrayList()
        detailAnswerList.add(FillEvaRightAnswerBean.AnswerBean.DetailAnswerBean())
        answerBean.detailAnswer = detailAnswerList
        answerList.add(answerBean)
        bean.blankCount = answerList.size
    }

    /**
     * Keeps at least one blank; position must be a valid index.
     */
    private fun removeBlank(bean: FillEvaRightAnswerBean, position: Int) {
        val answerList = bean.answer
        if (answerList.size <= 1) return
        answerList.removeAt(position)
        bean.blankCount = answerList.size
    }

    /**
     * Taps write "A" or "B" into the bean; long presses forward to the row's long click.
     */
    internal class JudgmentListener(
        private val smallQuesBean: SmallQuesBean,
        private val helper: BaseViewHolder,
    ) :
        JudgmentView.JudgmentListener {
        override fun onTrueLongClick() {
            helper.itemView.performLongClick()
        }

        override fun onFalseLongClick() {
            helper.itemView.performLongClick()
        }

        override fun onFalseClick() {
            smallQuesBean.answer = "B"
        }

        override fun onTrueClick() {
            smallQuesBean.answer = "A"
        }


    }

    /**
     * Host callbacks: onDataChanged follows each blank add or remove; score and answer taps on
     * fill-evaluation blanks are left to the host.
     */
    interface AnswerActionListener {
        fun onDataChanged()
        fun onScoreClick(bean: FillEvaRightAnswerBean?, smallQuesBean: SmallQuesBean, position: Int)
        fun onAnswerClick(answerBean: FillEvaRightAnswerBean.AnswerBean, snapPoint: String, position: Int)
    }
}
