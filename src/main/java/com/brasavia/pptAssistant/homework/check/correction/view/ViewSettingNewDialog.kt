/*
 * Shows a full-screen dialog for editing homework-correction scoring settings: scoring method, add
 * or subtract mode, auto-submit, orientation, step size and a set of picked scores. initView loads
 * one settings object from CorrectSettingCache and fills the step board and the score list.
 * updateViews then pushes the stored values into the controls, and the listeners write each later
 * change into that same object. buildScoreList derives the score list from step, maxScore and the
 * mode flags, while EspeciallyAdapter keeps its own list of picked scores; that list is copied
 * back into the settings before a rebuild and on submit. Only the submit path calls
 * saveHwCorrectSettingNew.
 */
package com.brasavia.pptAssistant.homework.check.correction.view

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.RadioGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.coorchice.library.SuperTextView
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.databinding.DialogViewSettingScoreNewBinding
import ui.binding.FragmentViewBinding
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectSettingCacheEntityNew
import com.brasavia.pptAssistant.utils.CorrectSettingCache
import com.drabelia.mkbase.base.BaseDialogFragment
import com.drabelia.mkbase.ext.ResourceExt
import com.drabelia.mkbase.ext.setVisibilityState

/**
 * Acts as the listener for its own clicks, radio groups and switches, and each callback dispatches
 * on the view id.
 */
class ViewSettingNewDialog : BaseDialogFragment(), View.OnClickListener, RadioGroup.OnCheckedChangeListener,
    CompoundButton.OnCheckedChangeListener {

    /**
     * Step between listed scores: read from the settings in initView, replaced by a step-board
     * tap, and written back only in submitSettings.
     */
    private var step: Float = 1F  // 步长
    /**
     * Upper end of the range in buildScoreList; nothing in this class changes it, so lists always
     * run from 0 up to 5.
     */
    private var maxScore: Float = 5F  // 最大分值
    /**
     * Cleared as the last step of updateViews, after which the generic check listeners start
     * setting changed.
     */
    private var suppressChange = true // 初始化时抑制控件监听，避免误设置修改标记

    //订正缓存
    private lateinit var settingCache: HwCorrectSettingCacheEntityNew
    private lateinit var stepBoardAdapter: StepBoardAdapter
    private lateinit var especiallyAdapter: EspeciallyAdapter

    //设置是否修改过
    private var changed = false

    /**
     * Dialog layout binding; buildScoreList writes to it, so the list can only be built once the
     * view exists.
     */
    private val binding by FragmentViewBinding(DialogViewSettingScoreNewBinding::class.java, this)

    // 缓存键
    private var cacheKey = ""

    /**
     * 步长板子页适配器
     */
    class StepBoardAdapter(data: MutableList<String>) :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_precision_exam_setting_step, data) {
        /**
         * Row drawn with the selected background and white text; callers set it and then trigger
         * the redraw themselves.
         */
        private var selectedIndex = 0
        override fun convert(helper: BaseViewHolder, item: String?) {
            val tv = helper.getView<SuperTextView>(R.id.stv_step)
            if (helper.layoutPosition == selectedIndex) {
                tv.background = ContextCompat.getDrawable(mContext, R.drawable.item_precision_exam_setting_step_select_bg)
                tv.setTextColor(ResourceExt.color(R.color.white))
            } else {
                // Unselected rows get a distinct background at position 0 and a shared one
                // elsewhere, with black text.
                if (helper.layoutPosition == 0) {
                    helper.getView<SuperTextView>(R.id.stv_step)
                        .background = ContextCompat.getDrawable(mContext, R.drawable.item_precision_exam_setting_step_first_bg)
                } else {
                    helper.getView<SuperTextView>(R.id.stv_step)
                        .background = ContextCompat.getDrawable(mContext, R.drawable.item_precision_exam_setting_step_bg)
                }
                tv.setTextColor(ResourceExt.color(R.color.black))
            }
            tv.text = item
        }

        /**
         * Only stores the index; the highlight moves after notifyDataSetChanged, as the step-board
         * click does.
         */
        fun setSelectedIndex(index: Int) {
            this.selectedIndex = index
        }
    }

    /**
     * One entry in the score list; state -2 marks it picked and timeMillis records when, which
     * fixes its place among other picks. Item type is 0 (normal layout) for state -1 and 1 (check
     * layout) for any other state.
     */
    class ScoreItem(var state: Int, val score: Float, var timeMillis: Long) : MultiItemEntity {
        // state，-1 正常 -2 勾选
        override fun getItemType(): Int = if (state == -1) 0 else 1
    }

    class EspeciallyAdapter(data: MutableList<ScoreItem>) :
        BaseMultiItemQuickAdapter<ScoreItem, BaseViewHolder>(data) {

        /**
         * Picked scores in the order added; kept apart from the items' state fields, so the
         * toggle, reset and setSelectedScores paths keep the two in line.
         */
        private val selectedScores = mutableListOf<Float>()

        init {
            addItemType(0, R.layout.item_precision_exam_setting_esc)
            addItemType(1, R.layout.item_precision_exam_setting_esc_check)
        }

        /**
         * Picked items sort before others (false before true), picks by ascending time so earlier
         * ones lead, then ties, including all unpicked items at time 0, by score. Example with
         * step 1, picking 3 then 1, ascending: 3, 1, 0, 2, 4, 5.
         */
        private fun sortData(scoreDesc: Boolean) {
            val collator = (
                    Comparator<ScoreItem> { o1, o2 ->
                        compareValues(o1.state != -2, o2.state != -2) //选中在前
                    }
                        .thenComparator { o1, o2 ->
                            compareValues(o1.timeMillis, o2.timeMillis)
                        })
            data.sortWith(
                if (scoreDesc) {
                    collator.thenComparator { o1, o2 -> compareValues(o2.score, o1.score) }
                } else {
                    collator.thenComparator { o1, o2 -> compareValues(o1.score, o2.score) }
                }
            )
        }

        /**
         * Unpicks every item, clears the picked list and re-sorts, leaving plain score order.
         */
        fun resetSelection(scoreDesc: Boolean) {
            data.forEachIndexed { _, item ->
                item.state = -1
                item.timeMillis = 0
            }
            selectedScores.clear()
            sortData(scoreDesc)
            notifyDataSetChanged()
        }

        /**
         * Flips only the item at position; a pick gets the current time so it sorts after earlier
         * picks, and an unpick zeroes the time and removes the first equal score. Positions refer
         * to the current order, which changes after each call because the data is re-sorted.
         */
        fun toggleSelection(position: Int, scoreDesc: Boolean) {
            val currentTime = System.currentTimeMillis()
            this.data.forEachIndexed { index, item ->
                if (index == position) {
                    if (item.state == -2) {
                        item.state = -1
                        item.timeMillis = 0
                        selectedScores.remove(item.score)
                    } else {
                        item.state = -2
                        item.timeMillis = currentTime
                        selectedScores.add(item.score)
                    }
                }
            }
            sortData(scoreDesc)
            notifyDataSetChanged()
        }

        /**
         * Same effect as resetSelection; used when the sort direction flips, so that drops every
         * pick.
         */
        fun resetStates(scoreDesc: Boolean) {
            for (index in data.indices) {
                data[index].state = -1 // 重置为未勾选
                data[index].timeMillis = 0
            }
            selectedScores.clear()
            sortData(scoreDesc)
            notifyDataSetChanged()
        }

        /**
         * Replaces the list without touching item states, so the scores passed in must match what
         * buildScoreList marked.
         */
        fun setSelectedScores(scores: List<Float>) {
            selectedScores.clear()
            selectedScores.addAll(scores)
        }

        fun getSelectedScores(): List<Float> {
            return selectedScores
        }

        /**
         * Dropping ".0" shows 5.0 as "5" while 2.5 stays "2.5". Only unpicked rows (type 0) get a
         * background here, with a different one at position 0.
         */
        override fun convert(helper: BaseViewHolder, item: ScoreItem) {
            helper.setText(R.id.stv_score, item.score.toString().replace(".0", ""))
            if (helper.itemViewType == 0) {
                if (helper.layoutPosition == 0) {
                    helper.getView<SuperTextView>(R.id.stv_score)
                        .background = ContextCompat.getDrawable(mContext, R.drawable.item_precision_exam_setting_step_first_4_bg)
                } else {
                    helper.getView<SuperTextView>(R.id.stv_score)
                        .background = ContextCompat.getDrawable(mContext, R.drawable.item_precision_exam_setting_step_bg)
                }
            }
        }
    }

    /**
     * Steps from 0 by step while not past maxScore, then appends maxScore if the last step fell
     * short. Example: step 2 gives 0, 2, 4, ends with score 6, and since 4 < 5 it appends 5; step
     * 1 lands on 5 exactly and appends nothing.
     */
    private fun buildScoreList(): MutableList<ScoreItem> {
        val scoreDesc = settingCache.socreDesc
        var data = mutableListOf<ScoreItem>()
        var score = 0F
        while (score <= maxScore) {
            data.add(ScoreItem(-1, score, 0))
            score += step
        }
        if ((score - step < maxScore) && score != maxScore) {
            data.add(ScoreItem(-1, maxScore, 0))
        }
        //体征首位互斥
        if (settingCache.tzFirst && settingCache.isScoreKeyboard != 2) {
            // With tzFirst on outside custom mode (2), 0 and the full mark leave the list and the
            // full mark is shown in stvTotalScore instead.
            data = data.filter { lis -> lis.score != 0f && lis.score != maxScore }.toMutableList()
            binding.stvTotalScore.text = maxScore.toString().replace(".0", "")
        }
        //已勾分值提至前面
        val escList = settingCache.especiallyList
        // Saved picks are marked in stored order, each 100 ms after the one before, so the sort
        // below keeps that order; a saved score missing from the list is skipped.
        var time = System.currentTimeMillis()
        escList.forEach {
            val score = it.toFloat()
            data.firstOrNull { lis -> lis.score == score }?.let { t ->
                t.state = -2
                t.timeMillis = time
            }
            time += 100
        }

        // 排序逻辑
        val initialComparator = Comparator<ScoreItem> { o1, o2 ->
            compareValues(o1.state != -2, o2.state != -2) // 选中在前
        }

        val timeComparator = initialComparator.thenComparator { o1, o2 ->
            compareValues(o1.timeMillis, o2.timeMillis) // 时间戳排序
        }

        // Same ordering as EspeciallyAdapter.sortData, so a fresh list and a later re-sort agree.
        val finalComparator =
            timeComparator.thenComparator { o1, o2 ->
                if (scoreDesc) {
                    compareValues(o2.score, o1.score) // 从大到小
                } else {
                    compareValues(o1.score, o2.score) // 从小到大
                }
            }

        data.sortWith(finalComparator)

        // Custom mode (2) removes 0 after sorting but keeps maxScore.
        if (settingCache.isScoreKeyboard == 2) {
            data = data.filter { lis -> lis.score != 0f }.toMutableList()
        }
        return data
    }

    /**
     * Listeners are attached before updateViews sets the controls, so any check change there goes
     * through the same handlers as a user tap.
     */
    override fun initView() {
        // 设置dialog宽高
        requireDialog().window?.let { window ->
            window.attributes = window.attributes?.apply {
                gravity = Gravity.CENTER
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.MATCH_PARENT
            }
        }
        binding.apply {
            rgScoringMethod.setOnCheckedChangeListener(this@ViewSettingNewDialog)
            rgScoringCustom.setOnCheckedChangeListener(this@ViewSettingNewDialog)
            swAuto.setOnCheckedChangeListener(this@ViewSettingNewDialog)
            swVhchange.setOnCheckedChangeListener(this@ViewSettingNewDialog)

            llTzfirst.setOnClickListener(this@ViewSettingNewDialog)
            llTzdesc.setOnClickListener(this@ViewSettingNewDialog)
            ivTzfirst.setOnClickListener(this@ViewSettingNewDialog)
            ivTzdesc.setOnClickListener(this@ViewSettingNewDialog)
            ivBack.setOnClickListener(this@ViewSettingNewDialog)
            tvSubmit.setOnClickListener(this@ViewSettingNewDialog)
            stvReset.setOnClickListener(this@ViewSettingNewDialog)
        }
        // A missing entry falls back to a new default settings object; every later change writes
        // into this one instance.
        settingCache = CorrectSettingCache.getHwCorrectSettingNew(cacheKey) ?: HwCorrectSettingCacheEntityNew()
        step = settingCache.step

        val stepList = mutableListOf("1", "2", "3", "4", "5", "0.5", "1.5", "2.5")

        stepBoardAdapter = StepBoardAdapter(stepList)
        // Matches the step by its text: 1.0 becomes "1" at index 0, 2.5 stays "2.5" at index 7,
        // and a value not on the board highlights index 0.
        var selectIndex = stepList.indexOf(settingCache.step.toString().replace(".0", ""))
        if (selectIndex == -1) {
            selectIndex = 0
        }
        stepBoardAdapter.setSelectedIndex(selectIndex)

        val lm = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.rvStep.adapter = stepBoardAdapter
        binding.rvStep.layoutManager = lm
        // A new step changes which scores exist, so picks are cleared and the list rebuilt.
        stepBoardAdapter.setOnItemClickListener { _, _, position ->
            val stepStr = stepBoardAdapter.data[position]
            step = stepStr.toFloat()
            stepBoardAdapter.setSelectedIndex(position)
            stepBoardAdapter.notifyDataSetChanged()
            changed = true
            resetEspeciallyData()
        }

        // buildScoreList marks items from settingCache.especiallyList and the next line hands the
        // adapter the same scores, so item states and selectedScores start aligned.
        especiallyAdapter = EspeciallyAdapter(buildScoreList())
        especiallyAdapter.setSelectedScores(settingCache.especiallyList)

        val rv1 = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.rvEspecially.adapter = especiallyAdapter
        binding.rvEspecially.layoutManager = rv1
        especiallyAdapter.setOnItemClickListener { _, _, position ->
            especiallyAdapter.toggleSelection(position, settingCache.socreDesc)
            changed = true
            especiallyAdapter.notifyDataSetChanged()
        }
        updateViews()
    }

    //清空已勾分值并按当前步长重建列表
    private fun resetEspeciallyData() {
        // Clearing the stored list first matters because buildScoreList re-marks items from it.
        settingCache.especiallyList.clear()
        especiallyAdapter.setSelectedScores(emptyList())
        val datalist = buildScoreList()
        especiallyAdapter.setNewData(datalist)
    }

    private fun onResetClicked() {
        changed = true
        especiallyAdapter.resetSelection(settingCache.socreDesc)
    }

    /**
     * Maps the method to isScoreKeyboard: keyboard 1, bar 0, custom 2. Keyboard hides the step and
     * score rows; bar shows them along with the tz options.
     */
    private fun applyScoringMethod(checkedId: Int) {
        when (checkedId) {
            R.id.rb_keyboard -> {
                settingCache.isScoreKeyboard = 1
                binding.frameLayout.visibility = View.GONE
                binding.llAuto.visibility = View.INVISIBLE
                binding.llStepStr.visibility = View.INVISIBLE
                binding.rvStep.visibility = View.INVISIBLE
                binding.llScoreStr.visibility = View.INVISIBLE
                binding.llScoreStr2.visibility = View.INVISIBLE
                binding.llDesc.visibility = View.INVISIBLE
            }

            R.id.rb_bar -> {
                settingCache.isScoreKeyboard = 0
                binding.llAuto.visibility = View.VISIBLE
                binding.frameLayout.visibility = View.GONE
                binding.llStepStr.visibility = View.VISIBLE
                binding.rvStep.visibility = View.VISIBLE
                binding.llScoreStr.visibility = View.VISIBLE
                binding.llScoreStr2.visibility = View.VISIBLE
                binding.llDesc.visibility = View.VISIBLE
                binding.llTzfirst.visibility = View.VISIBLE
                binding.llTzdesc.visibility = View.VISIBLE
            }

            R.id.rb_custom -> {
                // Custom turns swAuto off, whose listener sets isAutoSubmit to 0, hides the tz
                // options, and resets socreDesc and tzFirst before rebuilding, so the new list is
                // ascending and drops 0. This branch sets changed directly, so it does so even
                // while suppressChange is on.
                settingCache.isScoreKeyboard = 2
                binding.swAuto.isChecked = false
                binding.llAuto.visibility = View.GONE
                binding.frameLayout.visibility = View.VISIBLE
                binding.llStepStr.visibility = View.VISIBLE
                binding.rvStep.visibility = View.VISIBLE
                binding.llScoreStr.visibility = View.VISIBLE
                binding.llScoreStr2.visibility = View.VISIBLE
                binding.llDesc.visibility = View.VISIBLE
                binding.llTzfirst.visibility = View.GONE
                binding.llTzdesc.visibility = View.GONE
                //自定义是状态，切换都是重置体征打分
                settingCache.socreDesc = false
                settingCache.tzFirst = false
                changed = true
                refreshAdapters()
                binding.llTzScore.setVisibilityState(false)
            }
        }
    }

    private fun refreshAdapters() {
        // Copies the adapter's picks into the settings first, because buildScoreList marks items
        // only from settingCache.especiallyList.
        settingCache.especiallyList = especiallyAdapter.getSelectedScores().toMutableList()
        val dataList = buildScoreList()
        especiallyAdapter.setNewData(dataList)
        especiallyAdapter.setNewData(dataList)
        especiallyAdapter.notifyDataSetChanged()
    }

    private fun applyScoreAdd(checkedId: Int) {
        // Ids other than rb_add and rb_sub leave isScoreAdd unchanged.
        if (checkedId == R.id.rb_add) {
            settingCache.isScoreAdd = 1
        } else if (checkedId == R.id.rb_sub) {
            settingCache.isScoreAdd = 0
        }
    }

    /**
     * Stores the switch state as 1 or 0.
     */
    private fun applyAutoSubmit(isChecked: Boolean) {
        if (isChecked) {
            settingCache.isAutoSubmit = 1
        } else {
            settingCache.isAutoSubmit = 0
        }
    }

    /**
     * Writes step and the adapter's current picks into the settings, marks them saved and stores
     * them under cacheKey; the back button only dismisses.
     */
    private fun submitSettings() {
        settingCache.isSaved = true
        settingCache.step = step
        // 从adapter获取最新的选中分数
        settingCache.especiallyList = especiallyAdapter.getSelectedScores().toMutableList()
        CorrectSettingCache.saveHwCorrectSettingNew(cacheKey, settingCache)
        dismiss()
    }

    private fun applyVertical(isChecked: Boolean) {
        settingCache.vertical = isChecked
    }

    private fun applySortOrder(scoreDesc: Boolean) {
        especiallyAdapter.resetStates(scoreDesc)
    }

    private fun toggleScoreDesc() {
        // Flipping the direction clears all picks through resetStates rather than re-sorting them.
        val scoreDesc = settingCache.socreDesc
        settingCache.socreDesc = !scoreDesc
        binding.llTzdesc.isSelected = settingCache.socreDesc
        changed = true
        applySortOrder(settingCache.socreDesc)
    }

    /**
     * Also shows llTzScore exactly when tzFirst is on.
     */
    private fun toggleTzFirst() {
        val tzfirst = settingCache.tzFirst
        settingCache.tzFirst = !tzfirst
        binding.llTzfirst.isSelected = settingCache.tzFirst
        binding.llTzScore.setVisibilityState(settingCache.tzFirst)
        changed = true
        // The 0 and full-mark filter depends on tzFirst, so the list is rebuilt. Selections come
        // from the adapter's current picks.
        refreshAdapters()
    }

    /**
     * Pushes stored values into the controls. An isScoreKeyboard other than 0, 1 or 2 checks no
     * method button, and any isScoreAdd other than 1 selects subtract.
     */
    private fun updateViews() {
        when (settingCache.isScoreKeyboard) {
            0 -> {
                binding.rbBar.isChecked = true
            }

            1 -> {
                binding.rbKeyboard.isChecked = true
            }

            2 -> {
                binding.rbCustom.isChecked = true
            }
        }
        if (settingCache.isScoreAdd == 1) {
            binding.rbAdd.isChecked = true
        } else {
            binding.rbSub.isChecked = true
        }
        if (settingCache.vertical) {
            binding.swVhchange.isChecked = true
        } else {
            binding.swVhchange.isChecked = false
        }
        binding.swAuto.isChecked = settingCache.isAutoSubmit == 1
        binding.llTzfirst.isSelected = settingCache.tzFirst
        binding.llTzdesc.isSelected = settingCache.socreDesc
        // The tz score row shows only when tzFirst is on outside custom mode, matching the filter
        // in buildScoreList.
        val isShowHide = settingCache.tzFirst && settingCache.isScoreKeyboard != 2
        binding.llTzScore.setVisibilityState(isShowHide)
        // Placed last so check changes caused above do not set changed through the generic
        // listeners.
        suppressChange = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Each tz option answers both its row and its icon with the same toggle.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> {
                dismiss()
            }

            R.id.tv_submit -> {
                submitSettings()
            }

            R.id.stv_reset -> {
                onResetClicked()
            }

            R.id.ll_tzfirst -> {
                toggleTzFirst()
            }

            R.id.ll_tzdesc -> {
                toggleScoreDesc()
            }

            R.id.iv_tzfirst -> {
                toggleTzFirst()
            }

            R.id.iv_tzdesc -> {
                toggleScoreDesc()
            }
        }
    }

    /**
     * Switch values are always written to the settings; only the changed flag is held back during
     * setup.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (buttonView.id) {
            R.id.sw_auto -> {
                applyAutoSubmit(isChecked)
            }

            R.id.sw_vhchange -> {
                applyVertical(isChecked)
            }

        }
        if (!suppressChange) changed = true
    }

    /**
     * Same pattern for the two radio groups: the value is applied first, then changed is set
     * unless setup is still running.
     */
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        when (group.id) {
            R.id.rg_scoring_method -> {
                applyScoringMethod(checkedId)
            }

            R.id.rg_scoring_custom -> {
                applyScoreAdd(checkedId)
            }

        }
        if (!suppressChange) changed = true
    }

    companion object
}
