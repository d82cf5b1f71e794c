/*
 * Renders a sectioned question list: header rows show a BigQuesBean with its question count, score
 * and add/remove controls, and item rows show a SmallQuesBean's title and score. Item types 1 and
 * 8 add a grid of option labels and type 2 adds a true/false JudgmentView, while the other
 * registered types show only title and score. Taps on options or judgment buttons write the answer
 * straight into the SmallQuesBean, so the data list itself holds the state. Each option or
 * judgment view is tagged with the bean it last bound, and rebinding the same bean object returns
 * early.
 */
package com.brasavia.pptAssistant.paperpen.smartbook

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseSectionMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.common.view.decoration.GridSpaceDecoration
import com.brasavia.pptAssistant.homework.create.custom.adapter.ChoiceViewAdapter
import com.brasavia.pptAssistant.homework.create.custom.bean.BigQuesBean
import com.brasavia.pptAssistant.homework.create.custom.bean.SmallQuesBean
import com.brasavia.pptAssistant.homework.create.custom.bean.workJson.HomeWorkBean
import com.brasavia.pptAssistant.homework.create.custom.model.HomeWorkQuesItemModel
import com.brasavia.pptAssistant.homework.create.custom.view.JudgmentView
import com.drabelia.mkbase.ext.dimenPx
import com.drabelia.mkbase.utils.NumberUtils
import app.quiz.HomeWorkUtils
import app.res3.DimenRes2
import app.res3.DrawableIds
import app.res3.LayoutIds
import app.res3.ViewIds

/**
 * data mixes header models and question models; the header layout is passed to the section base
 * class, and hideRightPanel is read only when binding headers.
 */
class SmartBookCustomReportAdapter(
    data: List<HomeWorkQuesItemModel<*>>,
    private var homeWorkBean: HomeWorkBean,
    private var hideRightPanel: Boolean
) : BaseSectionMultiItemQuickAdapter<HomeWorkQuesItemModel<*>,
        BaseViewHolder>(LayoutIds.item_smart_book_header, data) {

    /**
     * Maps item types to layouts: 0, 3, 4, 6 and 7 share the plain small-question layout, and 1
     * and 8 share the choice layout but differ in how a tap changes the answer.
     */
    init {
        addItemType(0, LayoutIds.item_smart_book_small_question)
        addItemType(8, LayoutIds.item_smart_book_custom_choice)
        addItemType(1, LayoutIds.item_smart_book_custom_choice)
        addItemType(2, LayoutIds.item_smart_book_custom_judgment)
        addItemType(3,LayoutIds.item_smart_book_small_question)
        addItemType(6,LayoutIds.item_smart_book_small_question)
        addItemType(4,LayoutIds.item_smart_book_small_question)
        addItemType(7,LayoutIds.item_smart_book_small_question)
    }

    override fun convert(helper: BaseViewHolder, item: HomeWorkQuesItemModel<*>) {
        // Every non-header item must carry a SmallQuesBean, or this cast throws
        // ClassCastException.
        val smallQuesBean = item.t as SmallQuesBean
        helper.setText(ViewIds.questitle, smallQuesBean.sortName.toString())
                .addOnClickListener(ViewIds.et_small_score)
        val editText = helper.getView<EditText>(ViewIds.et_small_score)
        editText.setText("${smallQuesBean.score}")
        // The score field cannot take focus on touch, so no keyboard opens; its tap is reported to
        // the host as a child click registered just above.
        editText.isFocusableInTouchMode = false
        when (item.itemType) {
            1 -> {
                val recyclerView = helper.getView<RecyclerView>(ViewIds.ques1RecyclerView)
                // Identity check: if this holder already shows this exact bean object, rebuilding
                // is skipped and the current selection and listeners stay in place.
                if (recyclerView.tag != null && recyclerView.tag === smallQuesBean) {
                    return
                }
                val dataList = ArrayList<String>()
                // One label per index from 0 until optioncount; an optioncount of 0 gives an empty
                // grid.
                for (i in 0 until smallQuesBean.optioncount) {
                    val optionText = NumberUtils.num2Char(i)
                    dataList.add(optionText)
                }
                // Layout manager, spacing decoration and adapter are created only on a holder's
                // first bind; adding the decoration again on every rebind would stack the spacing.
                if (recyclerView.adapter == null) {
                    recyclerView.layoutManager = GridLayoutManager(mContext, 4)
                    recyclerView.addItemDecoration(GridSpaceDecoration(dimenPx(DimenRes2.dp_12), dimenPx(DimenRes2.dp_12)))
                    val adapter = ChoiceViewAdapter(false, dataList)
                    recyclerView.adapter = adapter
                    // singleChoice is false here, so a tap merges the tapped label into the
                    // existing answer through normalizeAnswer instead of replacing it.
                    bindChoiceOptions(false, smallQuesBean, dataList, adapter)
                    // A long press on an option is forwarded to the whole row.
                    adapter.setOnItemLongClickListener { adapter, view, position ->
                        longClickItemOfSingleChoice(helper, adapter, view, position)
                    }
                } else {
                    val adapter = recyclerView.adapter as ChoiceViewAdapter
                    bindChoiceOptions(false, smallQuesBean, dataList, adapter)
                }
                // Tagged only after binding, so the early return above only fires once this bean's
                // options are fully in place.
                recyclerView.tag = smallQuesBean
            }
            2 -> {
                val judgmentView = helper.getView<JudgmentView>(ViewIds.mJudgmentView)
                // Labels are applied before the identity check, so they refresh even when the rest
                // of the bind is skipped.
                if (!TextUtils.isEmpty(smallQuesBean.optionType)) {
                    judgmentView.setOptionLabels(NumberUtils.optionTypeToLabels(smallQuesBean.optionType!!))
                }
                if (judgmentView.tag != null && judgmentView.tag === smallQuesBean) {
                    return
                }
                // "A" shows true and "B" shows false; anything else, including null, shows no
                // selection.
                when (smallQuesBean.answer) {
                    "A" -> judgmentView.updateState(JudgmentView.JudgeType.TRUE)
                    "B" -> judgmentView.updateState(JudgmentView.JudgeType.FALSE)
                    else -> judgmentView.updateState(JudgmentView.JudgeType.NONE)
                }
                // The listener writes the answer into the bean and does not call notify; the
                // JudgmentView is expected to show its own new state.
                judgmentView.listener = (object : JudgmentView.JudgmentListener {
                    override fun onFalseClick() {
                        smallQuesBean.answer = "B"//选择答案
                    }

                    override fun onTrueClick() {
                        smallQuesBean.answer = "A"//选择答案
                    }

                    override fun onTrueLongClick() {
                        // Forwards the long press so the row's own long-click handling runs.
                        helper.itemView.performLongClick()
                    }

                    override fun onFalseLongClick() {
                        helper.itemView.performLongClick()
                    }

                })
                judgmentView.tag = smallQuesBean
            }
            8 -> {
                val recyclerView = helper.getView<RecyclerView>(ViewIds.ques1RecyclerView)
                if (recyclerView.tag != null && recyclerView.tag === smallQuesBean) {
                    return
                }
                val dataList = ArrayList<String>()
                for (i in 0 until smallQuesBean.optioncount) {
                    val optionText = NumberUtils.num2Char(i)
                    dataList.add(optionText)
                }
                if (recyclerView.adapter == null) {
                    recyclerView.layoutManager = GridLayoutManager(mContext, 4)
                    recyclerView.addItemDecoration(GridSpaceDecoration(dimenPx(DimenRes2.dp_12), dimenPx(DimenRes2.dp_12)))
                    // singleChoice is true here, so a tap replaces the answer with the tapped
                    // label.
                    val adapter = ChoiceViewAdapter(true, dataList)
                    recyclerView.adapter = adapter
                    bindChoiceOptions(true, smallQuesBean, dataList, adapter)
                    adapter.setOnItemLongClickListener { adapter, view, position ->
                        longClickItemOfMultiChoice(helper, adapter, view, position)
                    }
                } else {
                    val adapter = recyclerView.adapter as ChoiceViewAdapter
                    bindChoiceOptions(true, smallQuesBean, dataList, adapter)
                }
                recyclerView.tag = smallQuesBean
            }
        }
    }

    /**
     * Sets the current answer as the selection, loads the labels and rebinds the click listener.
     * Rebinding matters because a recycled holder keeps its adapter, and an old listener would
     * still write into the previous bean.
     */
    private fun bindChoiceOptions(
        singleChoice: Boolean,
        smallQuesBean: SmallQuesBean,
        optionData: List<String>,
        adapter: ChoiceViewAdapter
    ) {
        adapter.setSelectedAnswer(smallQuesBean.answer)
        adapter.updateOptions(optionData)
        // readOnly is passed as false, so the readOnly guard in onChoiceItemClicked never stops
        // these taps.
        adapter.setOnItemClickListener { baseAdapter, view, position ->
            onChoiceItemClicked(false, adapter, singleChoice, smallQuesBean, baseAdapter, view, position)
        }
    }

    override fun convertHead(helper: BaseViewHolder, item: HomeWorkQuesItemModel<*>) {
        val bigQuesBean: BigQuesBean = item.t as BigQuesBean
        val qCount = bigQuesBean.quecount
        val maxCount = bigQuesBean.maxCount
        // The second argument of setGone shows the view when true, so the divider appears on every
        // header except the one at adapter position 0. The minus icon turns grey at 0 questions,
        // and the plus icon turns grey once quecount reaches maxCount (10 of 10 is grey).
        helper.setText(ViewIds.questitle, bigQuesBean.title)
                .setText(ViewIds.tv_small_count, "(共${qCount}题)")
                .setGone(ViewIds.bigLine, helper.adapterPosition != 0)
                .setGone(ViewIds.view_big_bg, bigQuesBean.isSelected)
                .setGone(ViewIds.cl_right, hideRightPanel)
                .addOnClickListener(ViewIds.iv_cut, ViewIds.iv_add, ViewIds.et_count, ViewIds.tv_avg, ViewIds.et_big_score)
                .setBackgroundRes(
                        ViewIds.iv_cut,
                        if (qCount == 0) DrawableIds.reduce_grey else DrawableIds.reduce
                )
                .setBackgroundRes(
                    ViewIds.iv_add,
                        if (qCount >= maxCount) DrawableIds.plus_grey else DrawableIds.plus
                )
        val editText = helper.getView<EditText>(ViewIds.et_big_score)
        editText.isFocusableInTouchMode = false
        // The big score goes through formatScore, while the count is shown as a plain integer;
        // both fields are non-focusable and are edited through child clicks.
        editText.setText(HomeWorkUtils.formatScore(bigQuesBean.bigscore))
        val countEditText = helper.getView<EditText>(ViewIds.et_count)
        countEditText.isFocusableInTouchMode = false
        countEditText.setText("${bigQuesBean.quecount}")
    }

    /**
     * Drops the tap when readOnly is set or the position has no item. Otherwise a single choice
     * stores the tapped label as the answer, and a multiple choice stores what normalizeAnswer
     * builds from the old answer and the tapped label. Both paths push the new answer back into
     * the option adapter as the selection.
     */
    private fun onChoiceItemClicked(
        readOnly: Boolean,
        choiceAdapter: ChoiceViewAdapter,
        singleChoice: Boolean,
        smallQuesBean: SmallQuesBean,
        baseAdapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        if (readOnly) {
            return
        }
        if (choiceAdapter.getItem(position) == null) {
            return
        }
        if (singleChoice) {
            //选择答案
            smallQuesBean.answer = choiceAdapter.getItem(position) as String
            choiceAdapter.setSelectedAnswer(smallQuesBean.answer)
        } else {
            //重新规划答案
            val newAnswer = HomeWorkUtils
                    .normalizeAnswer(smallQuesBean.answer, choiceAdapter.getItem(position) as String)
            smallQuesBean.answer = newAnswer
            choiceAdapter.setSelectedAnswer(newAnswer)
        }
    }

    /**
     * Only swaps the stored bean; no rows are redrawn.
     */
    fun setHomeWorkBean(homeWorkBean: HomeWorkBean) {
        this.homeWorkBean = homeWorkBean
    }

    companion object {

        /**
         * Triggers the row's long click and returns true, so the option's long press counts as
         * handled.
         */
        private fun longClickItemOfSingleChoice(
            holder: BaseViewHolder,
            adapter: BaseQuickAdapter<*, *>,
            view: View,
            position: Int
        ): Boolean {
            holder.itemView.performLongClick()
            return true
        }

        /**
         * Same forwarding as the single-choice helper, used for type 8 rows.
         */
        private fun longClickItemOfMultiChoice(
            holder: BaseViewHolder,
            adapter: BaseQuickAdapter<*, *>,
            view: View,
            position: Int
        ): Boolean {
            holder.itemView.performLongClick()
            return true
        }

    }


}
