/*
 * Shows the homework correction screen: a pager of correction list pages, a class picker in the
 * title bar and a settings menu for the correction setting. initView builds the label maps, picks
 * the page types from homeWorkVM's flags, binds the tab indicator and asks correctWorkViewModel
 * for the class list. observeData then turns that list into the selected class shown in the title.
 * Each settings dialog reads CorrectSettingCache, changes one field and sends the whole setting
 * through saveCorrectSetting, which uploads it before updating the cache and userViewModel.
 * CorrectDataCache holds the homework id from initView until onDestroyView clears it.
 */
package com.brasavia.pptAssistant.homework.check.correction

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.model.IntHolder
import app.pager2.TitleNavigatorAdapter
import app.popup.model.NestedPopBean
import app.res3.LayoutIds
import app.res3.ResourceStrings
import app.res3.ViewIds
import app.widget.NameValuePair
import app.widget.ScoreSelectDialog
import com.brasavia.common.config.ConfigFlags
import com.brasavia.common.view.pop.TopRightPopup
import com.brasavia.pptAssistant.databinding.FragmentHomeWorkCorrectionMainBinding
import com.brasavia.pptAssistant.homework.check.correction.adapter.HomeWorkCorrectionFragmentAdapter
import com.brasavia.pptAssistant.homework.check.correction.data.CorrectDataCache
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectWorkItemEntity
import com.brasavia.pptAssistant.homework.check.correction.view.CorrectClassSelectPopupView
import com.brasavia.pptAssistant.homework.check.correction.viewmodel.HwCorrectWorkViewModel
import com.brasavia.pptAssistant.homework.commoncache.CommonCacheAPI
import com.brasavia.pptAssistant.homework.commoncache.bean.CorrectSettingSaveBean
import com.brasavia.pptAssistant.homework.entity.HomeWorkSentEntity
import com.brasavia.pptAssistant.homework.viewmodel.HomeWorkVM
import com.brasavia.pptAssistant.main.me.UserFragmentViewModel
import com.brasavia.pptAssistant.utils.CorrectSettingCache
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.setVisibilityState
import com.drabelia.mkbase.ext.toJson
import com.drabelia.mkbase.pointreport.model.PointNormal
import com.drabelia.mkbase.utils.RxSchedulers
import com.drabelia.mkbase.utils.ToastUtils
import com.rxjava.rxlife.life
import net.lucode.hackware.magicindicator.ViewPagerHelper
import razerdp.basepopup.BasePopupWindow
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import ui.binding.FragmentViewBinding

class HomeWorkCorrectionMainFragment : BaseFragment(LayoutIds.fragment_home_work_correction_main),
    View.OnClickListener {
    /**
     * Page to open first, read from the arguments set by newInstance; for photo-answer homework it
     * also picks the single page type.
     */
    private var index = 0
    private lateinit var mAdapter: HomeWorkCorrectionFragmentAdapter
    private val correctWorkViewModel: HwCorrectWorkViewModel by activityViewModels()
    private val homeWorkVM: HomeWorkVM by activityViewModels()
    private val userViewModel: UserFragmentViewModel by viewModels()
    private var popup: TopRightPopup? = null
    private val binding by FragmentViewBinding(FragmentHomeWorkCorrectionMainBinding::class.java, this)
    /**
     * Maps of setting code to display label, built in initView and null before it;
     * getSelectedLabel uses them to preselect the current option.
     */
    private var scoreNames: Map<Int, String>? = null
    private var modeNames: Map<Int, String>? = null
    private var orientationNames: Map<Int, String>? = null
    /**
     * Kept so that opening a dialog again first dismisses the one still showing instead of
     * stacking a second one.
     */
    private var orientationDialog: ScoreSelectDialog? = null
    private var modeDialog: ScoreSelectDialog? = null
    private var scoreDialog: ScoreSelectDialog? = null
    /**
     * Created on first use, which is already in observeData; picking a class asks for the class
     * list again with that class id.
     */
    private val classListPopup: CorrectClassSelectPopupView by lazy {
        CorrectClassSelectPopupView(this) { _, entity ->
            correctWorkViewModel.requestClassList(entity.classId)
        }.apply {
            // The arrow icon turns back to 0 degrees on dismiss and to 180 degrees before showing,
            // so it tracks the popup's state.
            setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
                override fun onDismiss() {
                    binding.selectClassIcon.rotation = 0f
                }
            })
            setOnBeforeShowCallback { _, _, _ ->
                binding.selectClassIcon.rotation = 180f
                // Returning true lets the show continue.
                true
            }
        }
    }

    /**
     * Finds the visible list by its correctType rather than by pager position, since the order of
     * childFragmentManager.fragments is not tied to page order.
     */
    private fun getCurrentListFragment(): HomeWorkCorrectionListFragment? {
        val type = mAdapter.getTypeAt(binding.viewPager.currentItem)
        return childFragmentManager.fragments.filterIsInstance<HomeWorkCorrectionListFragment>()
            .firstOrNull { it.correctType == type }
    }

    private fun showScoreDialog() {
        // Computed before the dialog is built so the current score option can be highlighted after
        // show().
        val selectName = scoreNames?.let { getSelectedLabel(it, 1) }
        // Item values are codes: "0" empty box, "3" empty box auto-submitted, "1" full score, "2"
        // no score.
        val items: MutableList<NameValuePair> = ArrayList()
        items.add(
            NameValuePair(
                getString(ResourceStrings.user_setting_correct_type_empty),
                "0"
            )
        )
        items.add(
            NameValuePair(
                getString(ResourceStrings.user_setting_correct_type_empty_auto_submit),
                "3"
            )
        )
        items.add(
            NameValuePair(
                getString(ResourceStrings.user_setting_correct_type_full_score),
                "1"
            )
        )
        items.add(
            NameValuePair(
                getString(ResourceStrings.user_setting_correct_type_no_score),
                "2"
            )
        )
        // Dismisses any score dialog still open before a new one replaces the field.
        if (scoreDialog != null && scoreDialog!!.isShowing) {
            scoreDialog!!.dismiss()
        }
        scoreDialog = ScoreSelectDialog.Builder(requireContext())
            .setItems(items)
            .setListener { _, item ->
                val member = CorrectSettingCache.getCorrectSetting()
                // "3" stands for an empty score box that is submitted automatically
                val autoJoin = item == "3"
                // Code "3" is stored as score 0 with isAutoCorrect true; any other code is parsed
                // as the score, e.g. picking "2" saves score 2 with isAutoCorrect false.
                val correctScore = if (autoJoin) 0 else item.toInt()
                // With no cached setting, saveCorrectSetting shows the error message.
                saveCorrectSetting(
                    member,
                    correctScore,
                    member?.correctType ?: 0,
                    member?.correctOrientation ?: 0,
                    autoJoin,
                    1
                )
            }
            .build()
        scoreDialog?.show()
        scoreDialog?.selectItem(selectName)
    }

    /**
     * Returns the label for the cached setting, or an empty string when nothing matches or no
     * setting is cached. type 1 is score, 2 is mode, 3 is orientation.
     */
    private fun getSelectedLabel(names: Map<Int, String>, type: Int): String {
        var selectName = ""
        for (i in names.keys) {
            when (type) {
                1 -> {
                    // A cached score of 0 covers two options, so isAutoCorrect picks between the
                    // empty and the auto-submit label; the result is the same on every pass of the
                    // loop.
                    if (CorrectSettingCache.getCorrectSetting() != null &&
                        CorrectSettingCache.getCorrectSetting()?.correctScore == 0
                    ) {
                        selectName =
                            if (CorrectSettingCache.getCorrectSetting() != null &&
                                CorrectSettingCache.getCorrectSetting()?.isAutoCorrect == true
                            ) {
                                getString(ResourceStrings.user_setting_correct_type_empty_auto_submit)
                            } else {
                                getString(ResourceStrings.user_setting_correct_type_empty)
                            }
                    } else {
                        // For other scores the key equal to the cached score gives the label, e.g.
                        // cached score 1 gives the full-score label.
                        if (CorrectSettingCache.getCorrectSetting()?.correctScore == i) {
                            selectName = names[i].toString()
                        }
                    }
                }

                2 -> {
                    if (CorrectSettingCache.getCorrectSetting()?.correctType == i) {
                        selectName = names[i].toString()
                    }
                }

                3 -> {
                    if (CorrectSettingCache.getCorrectSetting()?.correctOrientation == i) {
                        selectName = names[i].toString()
                    }
                }
            }
        }
        return selectName
    }

    private fun showOrientationDialog() {
        val selectName = orientationNames?.let { getSelectedLabel(it, 3) }
        val items: MutableList<NameValuePair> = ArrayList()
        items.add(
            NameValuePair(
                getString(ResourceStrings.home_work_correct_vertical),
                "0"
            )
        )
        items.add(
            NameValuePair(
                getString(ResourceStrings.home_work_correct_horizontal),
                "1"
            )
        )
        // Same replace-the-open-dialog rule as the score dialog.
        if (orientationDialog != null && orientationDialog!!.isShowing) {
            orientationDialog!!.dismiss()
        }
        // Codes: "0" vertical, "1" horizontal, parsed with toInt() into correctOrientation.
        orientationDialog = ScoreSelectDialog.Builder(requireContext())
            .setItems(items)
            .setListener { _, item ->
                val model = CorrectSettingCache.getCorrectSetting()
                // Changing the orientation keeps the cached score, type and isAutoCorrect.
                saveCorrectSetting(
                    model, model?.correctScore ?: 0, model?.correctType ?: 0, item.toInt(),
                    model?.isAutoCorrect ?: false, 3
                )
            }
            .build()
        orientationDialog?.show()
        orientationDialog?.selectItem(selectName)
    }


    private fun showModeDialog() {
        val selectName = modeNames?.let { getSelectedLabel(it, 2) }
        val items: MutableList<NameValuePair> = ArrayList()
        items.add(
            NameValuePair(
                getString(ResourceStrings.home_work_correct_by_topic),
                "0"
            )
        )
        items.add(
            NameValuePair(
                getString(ResourceStrings.home_work_correct_by_person),
                "1"
            )
        )
        // Same replace-the-open-dialog rule as the score dialog.
        if (modeDialog != null && modeDialog!!.isShowing) {
            modeDialog!!.dismiss()
        }
        // Codes: "0" by topic, "1" by person, parsed into correctType.
        modeDialog = ScoreSelectDialog.Builder(requireContext())
            .setItems(items)
            .setListener { _, item ->
                val model = CorrectSettingCache.getCorrectSetting()
                // Changing the mode keeps the cached score, orientation and isAutoCorrect.
                saveCorrectSetting(
                    model,
                    model?.correctScore ?: 0,
                    item.toInt(),
                    model?.correctOrientation ?: 0, model?.isAutoCorrect ?: false, 2
                )
            }
            .build()
        modeDialog?.show()
        modeDialog?.selectItem(selectName)
    }

    private fun showTopRightMenu() {
        // Which entries appear depends on ConfigFlags and isPhotoAnswer, so the click position's
        // meaning depends on them too.
        val data = mutableListOf<NestedPopBean>()
        if (ConfigFlags.isActive()) {
            // For photo-answer homework under the active flag only the orientation entry is added,
            // so it sits at position 0.
            if (!homeWorkVM.isPhotoAnswer) {
                data.add(NestedPopBean("打分框设置"))
                data.add(NestedPopBean("批改方式"))
            }
            data.add(NestedPopBean("横竖屏设置"))
        } else {
            data.add(NestedPopBean("打分框设置"))
            data.add(NestedPopBean("批改方式"))
        }
        popup = TopRightPopup(this, { _, _, position ->
            popup!!.dismiss()
            // Under the active flag and not photo answer, position 0 is score, 1 is mode and 2 is
            // orientation; position 0 goes to orientation only for photo-answer homework.
            when (position) {
                0 -> {
                    if (!homeWorkVM.isPhotoAnswer) {
                        showScoreDialog()
                    } else {
                        showOrientationDialog()
                    }
                }

                1 -> {
                    showModeDialog()
                }

                2 -> {
                    showOrientationDialog()
                }
            }
        }, data)
        popup!!.showPopupWindow(findViewById(ViewIds.tv_right))
    }

    /**
     * type tells which dialog made the change: 1 score, 2 mode, 3 orientation; all four values are
     * written, so callers pass the cached ones for fields they keep.
     */
    fun saveCorrectSetting(
        model: CorrectSettingSaveBean?,
        correctScore: Int,
        correctType: Int,
        correctOrientation: Int,
        isAutoCorrect: Boolean,
        type: Int
    ) {
        // With no cached setting nothing is uploaded and only the error text is posted.
        if (model == null) {
            userViewModel.errorLiveData.value = "未获取到批改设置，请退出重试"
            return
        }
        // The new values go into the passed object before the upload so its JSON carries them.
        model.correctScore = correctScore
        model.correctType = correctType
        model.correctOrientation = correctOrientation
        model.isAutoCorrect = isAutoCorrect
        // Uploads the setting as JSON under the key "402"; life(this) binds the subscription to
        // this fragment.
        CommonCacheAPI
            .uploadCommonCache("402", model.toJson())
            .compose(RxSchedulers.switchSchedulers())
            .life(this)
            .subscribe({
                // Only after the upload succeeds is the setting written to the local cache and the
                // score posted to scoreLiveData.
                CorrectSettingCache.saveCorrectSetting(model)
                userViewModel.scoreLiveData.value =correctScore
                // A mode change also posts IntHolder 1, 2 and 3 on the default EventBus, one event
                // per value.
                if (type == 2) {
                    org.greenrobot.eventbus.EventBus.getDefault().post(IntHolder(1))
                    org.greenrobot.eventbus.EventBus.getDefault().post(IntHolder(2))
                    org.greenrobot.eventbus.EventBus.getDefault().post(IntHolder(3))
                }
                ToastUtils.show("保存成功")
            }, {
                // Upload failures show the error message through errorLiveData; the cache is not
                // updated.
                userViewModel.errorLiveData.value = "更新批改设置失败 ${it.message}"
            })
    }

    /**
     * Appends data to each child list whose correctType equals type; lists of other types are left
     * as they are.
     */
    fun updateListData(type: Int, data: List<HwCorrectWorkItemEntity>) {
        // Every child fragment is cast to HomeWorkCorrectionListFragment here.
        childFragmentManager.fragments.forEach {
            val correctionListFragment = it as HomeWorkCorrectionListFragment
            if (correctionListFragment.correctType == type) {
                correctionListFragment.appendItems(data)
            }
        }
    }

    /**
     * type -1, the default, sends locateStudent to every child list; any other value limits it to
     * lists of that type.
     */
    fun updateListEntity(type: Int = -1, locate: Boolean = false, entity: HwCorrectWorkItemEntity? = null) {
        childFragmentManager.fragments.forEach {
            val correctionListFragment = it as HomeWorkCorrectionListFragment
            if (type != -1 && correctionListFragment.correctType != type) {
                return@forEach
            }
            correctionListFragment.locateStudent(locate, entity)
        }
    }

    override fun initView() {
        scoreNames =
            mapOf(
                0 to getString(ResourceStrings.user_setting_correct_type_empty),
                1 to getString(ResourceStrings.user_setting_correct_type_full_score),
                2 to getString(ResourceStrings.user_setting_correct_type_no_score),
                3 to getString(ResourceStrings.user_setting_correct_type_empty_auto_submit)
            )
        orientationNames =
            mapOf(
                0 to getString(ResourceStrings.home_work_correct_vertical),
                1 to getString(ResourceStrings.home_work_correct_horizontal)
            )
        modeNames =
            mapOf(
                0 to getString(ResourceStrings.home_work_correct_by_topic),
                1 to getString(ResourceStrings.home_work_correct_by_person)
            )
        // Reloads the correct setting that the settings dialogs later read.
        userViewModel.refreshCorrectSetting(-1)
        index = arguments?.getInt("HOME_WORK_CORRECTION_FRAGMENT_INDEX") ?: 0
        val backView: View? = findViewById(ViewIds.iv_back)
        backView?.setOnClickListener(this)
        val rightView: View? = findViewById(ViewIds.tv_right)
        rightView?.setOnClickListener(this)
        binding.selectClassLayout.setOnClickListener(this)
        binding.showFilter.setOnClickListener(this)
        // Under the active flag, paper-pen homework shows the filter button and stores setting
        // state true; other homework hides it, shows the right title and stores false. Without the
        // flag the state is not saved.
        if (ConfigFlags.isActive()) {
            if (homeWorkVM.isPaperPen) {
                binding.showFilter.visibility = View.VISIBLE
                CorrectSettingCache.saveSettingState(true)
            } else {
                binding.showFilter.visibility = View.GONE
                binding.titleBar.setRightTitle("设置")
                CorrectSettingCache.saveSettingState(false)
            }
        } else {
            binding.titleBar.setRightTitle("设置")
            binding.showFilter.visibility = View.GONE
        }
        // Set before the pages are created so the child lists can use the homework id.
        CorrectDataCache.setHwId(homeWorkVM.getHwIdOtherwise())
        // Page types: photo answer gives one page, type 1 when index is 0 and type 2 otherwise;
        // paper-pen gives 1 and 2; all other homework gives 1, 2 and 3.
        val typeList: List<Int> = if (homeWorkVM.isPhotoAnswer) {
            listOf(if (index == 0) 1 else 2)
        } else if (homeWorkVM.isPaperPen) {
            listOf(1, 2)
        } else {
            listOf(1, 2, 3)
        }
        mAdapter = HomeWorkCorrectionFragmentAdapter(childFragmentManager, typeList)
        binding.viewPager.adapter = mAdapter
        // With at most three pages a limit of 2 keeps every page attached, so lookups in
        // childFragmentManager.fragments can find each list.
        binding.viewPager.offscreenPageLimit = 2
        val indicator = binding.magicIndicator
        val commonNavigator = CommonNavigator(context)
        commonNavigator.setAdjustMode(true)
        // Tab titles come from the adapter, so they follow the same typeList order.
        commonNavigator.adapter = TitleNavigatorAdapter(binding.viewPager, mAdapter.titles)
        indicator.setNavigator(commonNavigator)
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager)
        // Selects the starting page after the indicator is bound so the tab follows it.
        binding.viewPager.currentItem = index
        binding.photoAnswerTip.setVisibilityState(homeWorkVM.isPhotoAnswer)
        // The view model is set up with the homework id before the class list request that feeds
        // observeData.
        correctWorkViewModel.init(homeWorkVM.getHwIdOtherwise())
        correctWorkViewModel.requestClassList()
        PointNormal.mark("0195")
    }

    override fun observeData() {
        // Each new class list is reduced to one entry by the popup's findFirstWithIndexId and
        // posted as the selected class.
        correctWorkViewModel.hwClassEntryList.observe(viewLifecycleOwner) {
            correctWorkViewModel.hwClassEntry.postValue(classListPopup.findFirstWithIndexId(it))
        }
        correctWorkViewModel.hwClassEntry.observe(viewLifecycleOwner) {
            // A null entry leaves the current text; an entry with no className shows the fallback
            // text.
            if (it == null) return@observe
            binding.selectClassText.text = (it.className ?: "获取班级失败")
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            ViewIds.iv_back -> _mActivity.onBackPressed()
            ViewIds.ll_select_class -> classListPopup.showPopupWindow(binding.titleBar)
            ViewIds.stv_show_filter -> getCurrentListFragment()?.showFilterDialog()
            ViewIds.tv_right -> showTopRightMenu()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Paired with the mark in initView for the same point id.
        PointNormal.insert("0195")
        // Clears the per-homework cache set in initView.
        CorrectDataCache.clearAll()
    }

    companion object {
        /**
         * Opens on page 0 when completecount and submitcount differ, e.g. 30 and 28; when they are
         * equal, e.g. 30 and 30, it opens on page 1.
         */
        fun newInstance(item: HomeWorkSentEntity): HomeWorkCorrectionMainFragment {
            val fragment = HomeWorkCorrectionMainFragment()
            fragment.arguments = bundleOf(
                "HOME_WORK_CORRECTION_FRAGMENT_INDEX" to
                        if (item.completecount != item.submitcount) {
                            0
                        } else {
                            1
                        }
            )
            return fragment
        }
    }
}
