/*
 * Shows and edits the scoring settings for one homework correction session, then hands the result
 * back to the hosting activity. initView reads the launch arguments, loads the cached setting
 * entity for workId, builds the method, step and score-chip lists, and finally calls refreshUi to
 * check the matching controls. Every click, radio and switch handler writes into the shared
 * settingCache and raises settingChanged. The initializing flag keeps the listener calls fired by
 * refreshUi from counting as user edits. Back and submit both end in sendResult, which packs a
 * Bundle for the host's DataPasser; only submit saves the cache first.
 */
package com.brasavia.pptAssistant.homework.check.correction.view

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.RadioGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.coorchice.library.SuperTextView
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.databinding.DialogViewSettingScoreNew2Binding
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectSettingCacheEntityNew
import com.brasavia.pptAssistant.utils.CorrectSettingCache
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.resolveColor
import com.drabelia.mkbase.ext.setVisibilityState
import com.drabelia.mkbase.utils.LogUtils
import ui.binding.FragmentViewBinding

/**
 * Listens to its own radio groups, switches and buttons. It needs a host that implements
 * DataPasser, because onAttach rejects any other context.
 */
class ViewSettingNewFragment : BaseFragment(R.layout.dialog_view_setting_score_new2), View.OnClickListener,
    RadioGroup.OnCheckedChangeListener, CompoundButton.OnCheckedChangeListener {
    /**
     * The view binding is created lazily by FragmentViewBinding against this fragment, so it is
     * only touched from initView onward.
     */
    private val binding: DialogViewSettingScoreNew2Binding by FragmentViewBinding(DialogViewSettingScoreNew2Binding::class.java, this)

    /**
     * Loaded in initView and shared by every handler. It is the single object that submit
     * persists.
     */
    private lateinit var settingCache: HwCorrectSettingCacheEntityNew
    /**
     * Sent back as HOME_ROLE_ISUPDATE. It only ever goes from false to true.
     */
    private var settingChanged = false
    /**
     * The orientation as loaded from the cache. It is compared with the final value to decide
     * whether images must be reloaded.
     */
    private var initialVertical = false
    /**
     * Set when the user turns the vertical switch on after initialisation, and cleared when it is
     * turned off again. It also switches the method-position mapping in the method list click
     * handler.
     */
    private var verticalToggled = false
    /**
     * Stays true until the end of refreshUi, so programmatic isChecked calls there do not mark the
     * settings as changed.
     */
    private var initializing = true
    private var correctionType = 0
    private lateinit var workId: String
    private lateinit var examId: String
    private var precisionTeaching = false
    private var roleType = 0
    private var totalScore = 0f
    /**
     * Starts from the arguments but is overwritten by the cached step in initView. Changing it
     * rebuilds the score list.
     */
    private var step = 1f
    private lateinit var especiallyAdapter: EspeciallyAdapter
    private lateinit var methodAdapter: MethodAdapter
    private var writeUrl = false
    /**
     * When false, the write-image row stays hidden regardless of writeUrl.
     */
    private var unCorrection = true

    private var initialHVImage = false

    override fun initView() {
        // Any missing argument falls back to the default on the same line, for example correction
        // type 1 and an empty work id.
        correctionType = arguments?.getInt("HOME_WORK_CORRECTION_TYPE") ?: 1
        workId = arguments?.getString("HOME_WORK_HW_ID") ?: ""
        examId = arguments?.getString("HOME_WORK_EXAM_ID") ?: ""
        precisionTeaching = arguments?.getBoolean("HOME_PRECISION_TEACHING") ?: false
        roleType = arguments?.getInt("HOME_ROLE_TYPE") ?: 0
        totalScore = arguments?.getFloat("HOME_ROLE_SCORE") ?: 0f
        step  = arguments?.getFloat("HOME_ROLE_STEP") ?: 1f
        writeUrl = arguments?.getBoolean("HOME_WORK_ISWRITE") ?: false
        unCorrection = arguments?.getBoolean("HOME_WORK_ISUNCORRECTION") ?: true
        binding.rgScoringMethod.setOnCheckedChangeListener(this)
        binding.rgScoringCustom.setOnCheckedChangeListener(this)
        binding.swAuto.setOnCheckedChangeListener(this)
        binding.swVhchange.setOnCheckedChangeListener(this)
        binding.swWriteUrl.setOnCheckedChangeListener(this)
        binding.llTzfirst.setOnClickListener(this)
        binding.llTzdesc.setOnClickListener(this)
        binding.ivTzfirst.setOnClickListener(this)
        binding.ivTzdesc.setOnClickListener(this)
        binding.ivGif.setOnClickListener(this)
        binding.stvGifClose.setOnClickListener(this)
        binding.ivBack.setOnClickListener(this)
        binding.tvSubmit.setOnClickListener(this)
        binding.stvReset.setOnClickListener(this)

        // A work id with no cached entry starts from a fresh entity, so the rest of the screen can
        // always assume settingCache is set.
        settingCache = CorrectSettingCache.getHwCorrectSettingNew(workId) ?: HwCorrectSettingCacheEntityNew()
        step = settingCache.step
        initialVertical = settingCache.vertical
        val baseMethods = mutableListOf("打分栏","打分键盘","点击打分")
        // In vertical mode the list omits the keyboard entry, so it has two items instead of
        // three.
        val methods = if (initialVertical) {
            mutableListOf("打分栏","点击打分")
        }else{
            baseMethods
        }

        methodAdapter = MethodAdapter(methods)
        val layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

        binding.rvMethod.adapter = methodAdapter
        binding.rvMethod.layoutManager = layoutManager
        // The stored isScoreKeyboard value is used directly as the list index. In the two-item
        // vertical list, a stored 2 is corrected to index 1 by the switch handler during
        // refreshUi.
        methodAdapter.selectedPosition = settingCache.isScoreKeyboard
        methodAdapter.setOnItemClickListener { _, _, position ->
            methodAdapter.selectedPosition = position
            methodAdapter.notifyDataSetChanged()

            // Translates the clicked list index into the method code that setScoringMethod
            // expects. For example, with the vertical list, clicking index 1 yields code 2 while
            // settingCache.vertical is true. Index 0 is always code 0.
            val finalMethodPosition = if (initialVertical || verticalToggled){
                when(position){
                    0 ->{
                        0
                    }
                    1 -> {
                        // 纵向时列表中没有打分键盘，第二项对应点击打分
                        if (settingCache.vertical){
                            2
                        }else{
                            1
                        }
                    }
                    else -> {
                        position
                    }
                }
            }else{
                position
            }
            setScoringMethod(finalMethodPosition)
        }
        //展示分步选择，设置步长
        val steps = mutableListOf("1","2","3","4","5","0.5","1.5","2.5")
        stepBoardAdapter = StepBoardAdapter(steps)
        // The cached float is matched as text with ".0" removed. For example, 2.0 becomes "2" at
        // index 1 and 0.5 stays "0.5" at index 5. A value that is not in the list selects index 0.
        val selectedPosition = steps.indexOf(settingCache.step.toString().replace(".0",""))
        stepBoardAdapter.selectedPosition = if (selectedPosition == -1){
            0
        }else{
            selectedPosition
        }
        val stepLayoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

        binding.rvStep.adapter = stepBoardAdapter
        binding.rvStep.layoutManager = stepLayoutManager
        // Picking a new step regenerates the score chips and clears every selected score, because
        // the old scores may no longer exist at the new spacing.
        stepBoardAdapter.setOnItemClickListener { _, _, position ->
            step = stepBoardAdapter.data[position].toFloat()
            stepBoardAdapter.selectedPosition = position
            stepBoardAdapter.notifyDataSetChanged()
            settingChanged = true
            refreshEspeciallyList()
        }

        //教师理解失分列表
        val especiallyItems = buildEspeciallyList()
        especiallyAdapter = EspeciallyAdapter(especiallyItems)
        // The cached selections are copied into the adapter so that submit can write them back.
        // The items built just before already carry their selected state.
        especiallyAdapter.setSelectedScores(settingCache.especiallyList)
        val especiallyLayoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.rvEspecially.adapter = especiallyAdapter
        binding.rvEspecially.layoutManager = especiallyLayoutManager
        // The sort direction follows the current descending setting, so the toggled chip moves
        // into its place among the selected chips at the front.
        especiallyAdapter.setOnItemClickListener { _, _, position ->
            especiallyAdapter.toggleSelection(position, settingCache.socreDesc)
            settingChanged = true
            especiallyAdapter.notifyDataSetChanged()
        }

        // Must run after all three adapters exist. Checking the custom radio button here reaches
        // refreshEspeciallyAdapter, and the vertical switch reaches methodAdapter.
        refreshUi()
    }

    /**
     * Fails fast with a RuntimeException when the host cannot receive results. Otherwise it stores
     * the host as the result target.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context !is DataPasser){
            throw RuntimeException("$context must implement OnDataPass")
        }
        dataPasser = context
    }

    /**
     * Handles both radio groups. The method group switches the visible rows, and the custom group
     * sets add or subtract mode.
     */
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        when(group.id){
            R.id.rg_scoring_method ->{
                setScoreKeyboard(checkedId)
            }
            R.id.rg_scoring_custom ->{
                setScoreAdd(checkedId)
            }
        }
        if (!initializing) {
            settingChanged = true
        }
    }

    private lateinit var stepBoardAdapter: StepBoardAdapter

    private fun refreshUi(){
        // Each isChecked call below fires the matching listener while initializing is still true.
        // The listeners apply the row visibility without marking a change.
        if (settingCache.isScoreKeyboard == 0){
            binding.rbBar.isChecked = true
        }else if (settingCache.isScoreKeyboard == 1){
            binding.rbKeyboard.isChecked = true
        }else if (settingCache.isScoreKeyboard == 2){
            binding.rbCustom.isChecked = true
        }

        if (settingCache.isScoreAdd == 1) {
            binding.rbAdd.isChecked = true
        }else{
            binding.rbSub.isChecked = true
        }


        // Checking the switch runs the vertical branch of the switch listener, which swaps the
        // method list and maps keyboard mode 1 to 0. Setting it to false when it is already off
        // fires nothing.
        if (settingCache.vertical){
            // 设置纵向
            binding.swVhchange.isChecked = true
            binding.rbKeyboard.visibility = View.GONE
        }else{
            binding.swVhchange.isChecked = false
        }

        binding.swAuto.isChecked = settingCache.isAutoSubmit == 1
        binding.llTzfirst.isSelected = settingCache.tzFirst
        binding.llTzdesc.isSelected = settingCache.socreDesc
        // The total-score row only appears when the first-mode flag is on and the method is not
        // the custom one (code 2).
        binding.llTzScore.setVisibilityState(settingCache.tzFirst && settingCache.isScoreKeyboard != 2)
        if (unCorrection){
            binding.llWriteUrl.setVisibilityState(writeUrl)
        }else{
            binding.llWriteUrl.setVisibilityState(false)
        }
        binding.swWriteUrl.isChecked = settingCache.isHVImage
        initialHVImage = settingCache.isHVImage
        // Listener calls made after this point count as user edits.
        initializing = false
    }

    /**
     * Drops every selection from both the cache and the adapter before rebuilding, unlike
     * refreshEspeciallyAdapter, which keeps them.
     */
    private fun refreshEspeciallyList() {
        settingCache.especiallyList.clear()
        especiallyAdapter.selectedScores.clear()
        val items = buildEspeciallyList()
        especiallyAdapter.setNewData(items)
    }

    /**
     * This rebuilds from the current selections, keeping them marked while the filter or sort
     * settings change.
     */
    private fun refreshEspeciallyAdapter() {
        settingCache.especiallyList = especiallyAdapter.selectedScores.toMutableList()
        val items = buildEspeciallyList()
        especiallyAdapter.setNewData(items)
        especiallyAdapter.setNewData(items)
        especiallyAdapter.notifyDataSetChanged()
    }

    /**
     * Applies a method chosen from the horizontal list and marks the settings as changed for every
     * code. Unlike setScoreKeyboard, it also resets the sort and first-mode flags and controls the
     * help animation.
     */
    private fun setScoringMethod(position: Int) {
        binding.ivGif.setVisibilityState(false)
        binding.llGif.setVisibilityState(false)
        binding.stvGifClose.setVisibilityState(false)
        when(position){
            0 ->{
                settingCache.isScoreKeyboard = 0
                binding.llAuto.visibility = View.VISIBLE
                binding.rgScoringCustom.visibility = View.GONE
                binding.llStepStr.visibility = View.VISIBLE
                binding.rvStep.visibility = View.VISIBLE
                binding.llScoreStr.visibility = View.VISIBLE
                binding.llScoreStr2.visibility = View.VISIBLE
                binding.llDesc.visibility = View.VISIBLE
                binding.llVhchange.visibility = View.VISIBLE
                binding.llTzfirst.visibility = View.VISIBLE
                binding.llTzdesc.visibility = View.VISIBLE
                // Each flag is forced to false and then toggled, so both end up true. The toggles
                // also re-sort the chips and rebuild the score list.
                settingCache.socreDesc = false
                toggleScoreDesc()
                settingCache.tzFirst = false
                toggleTzFirst()

                settingChanged = true

                hideGif()
            }
            1 ->{
                settingCache.isScoreKeyboard = 1
                // Keyboard mode switches auto-submit off and hides the step and score rows,
                // keeping their space with INVISIBLE.
                settingCache.isAutoSubmit = 0
                settingChanged = true
                binding.rgScoringCustom.visibility = View.GONE
                binding.llAuto.visibility = View.GONE
                binding.llStepStr.visibility = View.INVISIBLE
                binding.rvStep.visibility = View.INVISIBLE
                binding.llScoreStr.visibility = View.INVISIBLE
                binding.llScoreStr2.visibility = View.INVISIBLE
                binding.llDesc.visibility = View.INVISIBLE
                binding.llVhchange.visibility = View.GONE
                hideGif()
            }
            2 ->{
                settingCache.isScoreKeyboard = 2
                binding.swAuto.isChecked = false
                binding.llAuto.visibility = View.GONE
                binding.rgScoringCustom.visibility = View.VISIBLE
                binding.llStepStr.visibility = View.VISIBLE
                binding.rvStep.visibility = View.VISIBLE
                binding.llScoreStr.visibility = View.VISIBLE
                binding.llScoreStr2.visibility = View.VISIBLE
                binding.llDesc.visibility = View.VISIBLE
                binding.llVhchange.visibility = View.VISIBLE
                binding.llTzfirst.visibility = View.GONE
                binding.llTzdesc.visibility = View.GONE
                // Custom mode forces descending order and turns first-mode off, then rebuilds the
                // chips with those flags while keeping the current selections.
                settingCache.socreDesc = true
                settingCache.tzFirst = false
                settingChanged = true
                refreshEspeciallyAdapter()
                binding.llTzScore.setVisibilityState(false)

                binding.ivGif.setVisibilityState(true)
                binding.llGif.setVisibilityState(true)
                binding.stvGifClose.setVisibilityState(true)
                // Plays the bundled animation resource in the help overlay. Tapping the image or
                // its close button hides it again.
                Glide.with(this).asGif().load(R.mipmap.exam_set).into(binding.ivGif)
            }
        }

    }

    private fun hideGif(){
        binding.ivGif.setVisibilityState(false)
        binding.llGif.setVisibilityState(false)
        binding.stvGifClose.setVisibilityState(false)
    }

    /**
     * Radio-group counterpart of setScoringMethod. It applies the same row visibility per method
     * but, except for custom mode, leaves the sort and first-mode flags alone.
     */
    private fun setScoreKeyboard(checkId: Int) {
        when (checkId) {
            R.id.rb_bar -> {
                settingCache.isScoreKeyboard = 0
                binding.llAuto.visibility = View.VISIBLE
                binding.rgScoringCustom.visibility = View.GONE
                binding.llStepStr.visibility = View.VISIBLE
                binding.rvStep.visibility = View.VISIBLE
                binding.llScoreStr.visibility = View.VISIBLE
                binding.llScoreStr2.visibility = View.VISIBLE
                binding.llDesc.visibility = View.VISIBLE
                binding.llVhchange.visibility = View.VISIBLE
                binding.llTzfirst.visibility = View.VISIBLE
                binding.llTzdesc.visibility = View.VISIBLE
            }

            R.id.rb_keyboard -> {
                settingCache.isScoreKeyboard = 1
                settingCache.isAutoSubmit = 0
                binding.rgScoringCustom.visibility = View.GONE
                binding.llAuto.visibility = View.GONE
                binding.llStepStr.visibility = View.INVISIBLE
                binding.rvStep.visibility = View.INVISIBLE
                binding.llScoreStr.visibility = View.INVISIBLE
                binding.llScoreStr2.visibility = View.INVISIBLE
                binding.llDesc.visibility = View.INVISIBLE
                binding.llVhchange.visibility = View.GONE
            }

            R.id.rb_custom -> {
                settingCache.isScoreKeyboard = 2
                // Unchecking the auto switch goes through its own listener, which stores
                // isAutoSubmit as 0.
                binding.swAuto.isChecked = false
                binding.llAuto.visibility = View.GONE
                binding.rgScoringCustom.visibility = View.VISIBLE
                binding.llStepStr.visibility = View.VISIBLE
                binding.rvStep.visibility = View.VISIBLE
                binding.llScoreStr.visibility = View.VISIBLE
                binding.llScoreStr2.visibility = View.VISIBLE
                binding.llDesc.visibility = View.VISIBLE
                binding.llVhchange.visibility = View.VISIBLE
                binding.llTzfirst.visibility = View.GONE
                binding.llTzdesc.visibility = View.GONE
                settingCache.socreDesc = true
                settingCache.tzFirst = false
                if (!initializing) {
                    settingChanged = true
                }
                refreshEspeciallyAdapter()
                binding.llTzScore.setVisibilityState(false)
            }
        }
    }

    private fun setScoreAdd(checkId: Int) {
        when (checkId) {
            R.id.rb_add -> {
                settingCache.isScoreAdd = 1
            }

            R.id.rb_sub -> {
                settingCache.isScoreAdd = 0
            }
        }
    }

    /**
     * Turning first-mode on removes the 0 and total-score chips, and turning it off brings them
     * back. The rebuild keeps the current selections.
     */
    private fun toggleTzFirst() {
        settingCache.tzFirst = !settingCache.tzFirst
        binding.llTzfirst.isSelected = settingCache.tzFirst
        binding.llTzScore.setVisibilityState(settingCache.tzFirst)
        settingChanged = true
        refreshEspeciallyAdapter()
    }

    /**
     * Flips the order and then clears all chip selections before re-sorting in the new direction.
     */
    private fun toggleScoreDesc() {
        settingCache.socreDesc = !settingCache.socreDesc
        binding.llTzdesc.isSelected = settingCache.socreDesc
        settingChanged = true
        updateEspeciallySort(settingCache.socreDesc)
    }

    private fun updateEspeciallySort(descending: Boolean) {
        especiallyAdapter.resetAndSort(descending)
    }

    private lateinit var dataPasser: DataPasser

    interface DataPasser {
        fun passData(bundle: Bundle)
    }

    // 把当前设置回传给宿主
    private fun sendResult(clickSubmit:Boolean, hImageChange: Boolean){
        val bundle = Bundle()
        bundle.putInt("HOME_WORK_CORRECTION_TYPE", correctionType)
        bundle.putString("HOME_WORK_HW_ID", workId)
        bundle.putString("HOME_WORK_EXAM_ID", examId)
        bundle.putBoolean("HOME_PRECISION_TEACHING", precisionTeaching)
        bundle.putInt("HOME_ROLE_TYPE", roleType)
        bundle.putBoolean("HOME_ROLE_ISUPDATE", settingChanged)
        bundle.putBoolean("HOME_WORK_ISHVIMAGECHANGE", hImageChange)
        val reloadImages =
            clickSubmit && (initialVertical != settingCache.vertical || verticalToggled)
        bundle.putBoolean("HOME_WORK_RELOAD", reloadImages)
        dataPasser.passData(bundle)
    }

    /**
     * Clears the chip selections in the adapter and re-sorts them with the current direction. It
     * does not touch the method, step or switch settings.
     */
    private fun reset(){
        settingChanged = true
        especiallyAdapter.clearAndSort(settingCache.socreDesc)
    }

    private fun submit(){
        settingCache.isSaved = true
        settingCache.step = step
        // The adapter's selection list, in the order the scores were picked, becomes the cached
        // selection list.
        settingCache.especiallyList = especiallyAdapter.selectedScores

        CorrectSettingCache.saveHwCorrectSettingNew(workId, settingCache)
        // The second flag reports whether the write-image switch now differs from its value when
        // the screen was filled.
        sendResult(true, settingCache.isHVImage != initialHVImage)
    }

    override fun onClick(v: View) {
        when(v.id){
            R.id.iv_back ->{
                sendResult(false, false)
            }
            R.id.tv_submit ->{
                submit()
            }
            R.id.stv_reset ->{
                reset()
            }
            R.id.ll_tzfirst ->{
                toggleTzFirst()
            }
            R.id.ll_tzdesc ->{
                toggleScoreDesc()
            }
            R.id.iv_tzfirst ->{
                toggleTzFirst()
            }
            R.id.iv_tzdesc ->{
                toggleScoreDesc()
            }
            R.id.iv_gif ->{
                hideGif()
            }
            R.id.stv_gif_close ->{
                hideGif()
            }
        }
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when(buttonView.id){
            R.id.sw_auto ->{
                settingCache.isAutoSubmit = if (isChecked){
                    1
                }else{
                    0
                }
            }
            R.id.sw_vhchange ->{
                // The vertical branch swaps in the two-item method list. During initialisation it
                // only re-selects the custom entry. Once initialisation is over, it selects the
                // first method and applies it as a user edit.
                if (isChecked){
                    // 纵向
                    val methods = mutableListOf("打分栏","点击打分")
                    methodAdapter.setNewData(methods)
                    if (initializing) {
                        if (settingCache.isScoreKeyboard == 2) {
                            methodAdapter.selectedPosition = 1
                        }
                    }else{
                        verticalToggled = true
                        methodAdapter.selectedPosition = 0
                        setScoringMethod(0)
                    }
                    settingCache.vertical = true
                    // Keyboard mode (1) has no entry in the vertical list, so it is mapped to the
                    // bar mode (0).
                    settingCache.isScoreKeyboard = if (settingCache.isScoreKeyboard == 1){
                        0
                    }else{
                        settingCache.isScoreKeyboard
                    }
                    binding.rbKeyboard.visibility = View.GONE
                } else {
                    // Leaving vertical mode always resets the method to the first entry and
                    // restores the keyboard radio button.
                    val methods = mutableListOf("打分栏","打分键盘","点击打分")
                    methodAdapter.setNewData(methods)
                    methodAdapter.selectedPosition = 0
                    setScoringMethod(0)
                    settingCache.vertical = false
                    verticalToggled = false
                    binding.rbKeyboard.visibility = View.VISIBLE
                }
            }
            R.id.sw_write_url ->{
                settingCache.isHVImage = isChecked
            }
        }
        if (!initializing){
            settingChanged = true
        }
    }

    class StepBoardAdapter(data: MutableList<String>) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_precision_exam_setting_step, data){

        var selectedPosition = 0
        override fun convert(helper: BaseViewHolder, item: String?) {
            val stepTextView = helper.getView<SuperTextView>(R.id.stv_step)
            // The selected step gets the highlight background with white text. Otherwise the first
            // cell gets its own edge background and the rest share a common one.
            if (helper.layoutPosition == selectedPosition){
                stepTextView.background = ContextCompat.getDrawable(mContext, R.drawable.item_precision_exam_setting_step_select_bg)
                stepTextView.setTextColor(resolveColor(R.color.white))
            }else{
                if (helper.layoutPosition == 0){
                    helper.getView<SuperTextView>(R.id.stv_step).background = ContextCompat.getDrawable(mContext, R.drawable.item_precision_exam_setting_step_first_bg)
                }else{
                    helper.getView<SuperTextView>(R.id.stv_step).background = ContextCompat.getDrawable(mContext, R.drawable.item_precision_exam_setting_step_bg)
                }
                stepTextView.setTextColor(resolveColor(R.color.black))
            }
            stepTextView.text = item

        }
    }

    /**
     * View type 0 renders an unselected chip and type 1 a chip whose state is not -1, as decided
     * by EspeciallyItem.getItemType.
     */
    class EspeciallyAdapter(data: MutableList<EspeciallyItem>) : BaseMultiItemQuickAdapter<EspeciallyItem, BaseViewHolder>(data){

        init {
            addItemType(0, R.layout.item_precision_exam_setting_esc)
            addItemType(1, R.layout.item_precision_exam_setting_esc_check)
        }

        val selectedScores = mutableListOf<Float>()

        override fun convert(helper: BaseViewHolder, item: EspeciallyItem){
            // Whole scores drop ".0" when shown. For example, 3.0 is shown as "3", while 2.5 is
            // shown unchanged.
            helper.setText(R.id.stv_score, item.score.toString().replace(".0", ""))
            when(helper.itemViewType){
                0 -> {
                    if (helper.layoutPosition == 0) {
                        helper.getView<SuperTextView>(R.id.stv_score).background = ContextCompat.getDrawable(mContext, R.drawable.item_precision_exam_setting_step_first_4_bg)
                    }else{
                        helper.getView<SuperTextView>(R.id.stv_score).background = ContextCompat.getDrawable(mContext, R.drawable.item_precision_exam_setting_step_bg)
                    }
                }
            }
        }

        fun clearAndSort(descending: Boolean) {
            for (item in data) {
                item.state = -1
                item.time = 0
            }

            selectedScores.clear()

            sortWithSelection(descending)
            notifyDataSetChanged()
        }

        fun resetAndSort(descending: Boolean) {
            for (item in data) {
                item.state = -1
                item.time = 0
            }

            selectedScores.clear()

            sortWithSelection(descending)
            notifyDataSetChanged()
        }

        fun setSelectedScores(list: List<Float>) {
            selectedScores.clear()
            selectedScores.addAll(list)
        }

        /**
         * State -2 marks a selected chip. Selecting stamps the current time so that later picks
         * sort after earlier ones, and deselecting resets the time to 0 and removes one matching
         * score from selectedScores.
         */
        fun toggleSelection(position: Int, descending: Boolean) {
            val currentTime = System.currentTimeMillis()
            for (i in data.indices) {
                if (i == position) {
                    if (data[i].state == -2) {
                        data[i].state = -1
                        data[i].time = 0
                        selectedScores.remove(data[i].score)
                    } else {
                        data[i].state = -2
                        data[i].time = currentTime
                        selectedScores.add(data[i].score)
                    }
                }
            }
            sortWithSelection(descending)
            notifyDataSetChanged()
        }

        // 选中的排在前面，按选中时间，再按分值排序
        private fun sortWithSelection(descending: Boolean) {
            // False sorts before true, so selected chips come first and are ordered by pick time.
            // All unselected chips have time 0, so the score order alone decides among them.
            val comp = compareBy<EspeciallyItem> { it.state != -2 }
                .thenBy { it.time }
            val comparator = if (descending) {
                comp.thenByDescending { it.score }
            } else {
                comp.thenBy { it.score }
            }
            this.data.sortWith(comparator)
        }
    }

    class MethodAdapter(data: MutableList<String>) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_precision_exam_setting_method, data){

        var selectedPosition = 0

        override fun convert(helper: BaseViewHolder, item: String?) {
            LogUtils.logTag("MethodAdapter ", selectedPosition)
            // The first and third cells get edge backgrounds and any other position gets the
            // middle one. The selected cell is then redrawn with the matching highlighted variant
            // and white text.
            val layoutRes = when (helper.layoutPosition) {
                0 -> R.drawable.item_precision_exam_setting_methon_1_bg
                2 -> R.drawable.item_precision_exam_setting_methon_3_bg
                else -> R.drawable.item_precision_exam_setting_methon_2_bg
            }
            val stepTextView = helper.getView<SuperTextView>(R.id.stv_step)
            stepTextView.background = ContextCompat.getDrawable(mContext, layoutRes)
            stepTextView.setTextColor(resolveColor(R.color.black))
            stepTextView.text = item

            val stepTextView1 = helper.getView<SuperTextView>(R.id.stv_step)
            if (helper.layoutPosition == selectedPosition){

                val layoutRes2 = when (selectedPosition) {
                    0 -> R.drawable.item_precision_exam_setting_methon_1_select_bg
                    2 -> R.drawable.item_precision_exam_setting_methon_3_select_bg
                    else -> R.drawable.item_precision_exam_setting_methon_2_select_bg
                }
                stepTextView1.background = ContextCompat.getDrawable(mContext, layoutRes2)
                stepTextView1.setTextColor(resolveColor(R.color.white))
            }
        }
    }

    class EspeciallyItem(var state: Int, val score: Float, var time: Long) : MultiItemEntity {
        override fun getItemType(): Int {
            // Only state -1 uses the unselected layout. State -2, or any other value, uses the
            // checked layout.
            return if (state == -1) 0 else 1
        }
    }

    /**
     * Builds the score chips from the current step and total, restores the cached selections,
     * sorts them and applies the mode filters.
     */
    private fun buildEspeciallyList(): MutableList<EspeciallyItem> {
        var items = mutableListOf<EspeciallyItem>()
        val descending = settingCache.socreDesc
        val stepValue = step
        // 按步长生成分值，最后补上总分
        var score = 0f
        // Walks from 0 in steps and then appends the total if the walk skipped it. For example, a
        // total of 5 with step 2 gives 0, 2, 4 and then 5, while a total of 4 with step 2 gives 0,
        // 2, 4 with nothing appended.
        while (score <= totalScore) {
            items.add(EspeciallyItem(state = -1, score = score, time = 0))
            score += stepValue
        }
        if (score - stepValue < totalScore && score != totalScore) {
            items.add(EspeciallyItem(state = -1, score = totalScore, time = 0))
        }
        // First-mode outside custom mode removes the 0 and total chips and shows the total in its
        // own row instead.
        if (settingCache.tzFirst && settingCache.isScoreKeyboard != 2) {
            items = items.filter { it.score != 0f && it.score != totalScore }.toMutableList()
            binding.stvTotalScore.text = totalScore.toString().replace(".0", "")
        }
        // Cached selections get times 100 ms apart in list order, so the sort keeps them in the
        // order they were stored.
        var selectionTime = System.currentTimeMillis()
        settingCache.especiallyList.forEach { selectedScore ->
            items.find { it.score == selectedScore }?.apply {
                state = -2
                time = selectionTime
            }
            selectionTime += 100
        }
        val comparator = if (descending) {
            compareBy<EspeciallyItem> { it.state != -2 }.thenBy { it.time }.thenByDescending { it.score }
        } else {
            compareBy<EspeciallyItem> { it.state != -2 }.thenBy { it.time }.thenBy { it.score }
        }
        items.sortWith(comparator)

        // Custom mode never offers a 0 chip. This filter runs after sorting, so the order is
        // unchanged.
        if (settingCache.isScoreKeyboard == 2) {
            items = items.filter { it.score != 0f }.toMutableList()
        }

        return items
    }

    companion object {

        /**
         * The given Bundle becomes the arguments, and initView reads the same keys from it.
         */
        fun newInstance(data: Bundle): ViewSettingNewFragment{
            val fragment = ViewSettingNewFragment()
            fragment.arguments = data
            return fragment
        }
    }
}
