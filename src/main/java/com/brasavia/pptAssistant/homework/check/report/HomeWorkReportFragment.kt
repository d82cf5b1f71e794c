/*
 * Shows a homework report for one class, chosen from a popup list or fetched as a class list
 * through HwReportVM. Every change to reportViewModel.classEntity goes through one observer: it
 * updates the label, writes the report id and classId into the activity-scoped HomeWorkVM, and
 * rebuilds the content. An empty classId hosts a grade-analysis child fragment; otherwise a tabbed
 * ViewPager is built with an analysis URL that is also posted to WordVM. The header's right action
 * sends a stats request, throttled for two minutes after each success.
 */
package com.brasavia.pptAssistant.homework.check.report

import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.brasavia.common.view.pop.TopMiddlePopup
import com.brasavia.pptAssistant.databinding.FragmentHomeWorkReportBinding
import com.brasavia.pptAssistant.homework.check.report.adapter.HomeWorkReportFragmentAdapter
import com.brasavia.pptAssistant.homework.check.report.entity.HomeWorkClassEntity
import com.brasavia.pptAssistant.homework.check.report.viewmodel.HwReportVM
import com.brasavia.pptAssistant.homework.viewmodel.HomeWorkVM
import com.brasavia.pptAssistant.homework.word.WordVM
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.launchWithCatch
import com.drabelia.mkbase.ext.toJson
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.http.async
import com.drabelia.mkbase.http.toResponse
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.ToastUtils
import api.ApiUrls
import app.pager2.TitleNavigatorAdapter
import app.res3.LayoutIds
import app.res3.ViewIds
import ui.binding.FragmentViewBinding
import session2.UserInfo
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import razerdp.basepopup.BasePopupWindow

class HomeWorkReportFragment : BaseFragment(LayoutIds.fragment_home_work_report), View.OnClickListener {
    /**
     * Time in milliseconds of the last successful report request; 0 lets the first click through.
     */
    private var lastReportTime = 0L
    private val reportViewModel: HwReportVM by viewModels()
    /**
     * Activity-scoped, so the classId and report id written here are visible to other fragments of
     * the same activity.
     */
    private val homeWorkViewModel by activityViewModels<HomeWorkVM>()
    private val wordViewModel by activityViewModels<WordVM>()
    private val binding by FragmentViewBinding(FragmentHomeWorkReportBinding::class.java, this)
    /**
     * Picking a position sets the label and classEntity, which fires the observer in observeData;
     * dismissing resets the arrow rotation.
     */
    private val mClassSelectDialog: TopMiddlePopup<HomeWorkClassEntity> by lazy {
        TopMiddlePopup<HomeWorkClassEntity>(this) { pos ->
            mClassSelectDialog.items[pos].let {
                binding.classNameView.text = it.class_name
                reportViewModel.classEntity.value = it
            }
        }.apply {
            setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
                override fun onDismiss() {
                    binding.arrowView.rotation = 0f
                }
            })
        }
    }
    /**
     * The header gets this fragment as listener, so its back and right-title clicks also arrive in
     * onClick.
     */
    override fun initView() {
        binding.classNameView.setOnClickListener(this)
        binding.arrowView.setOnClickListener(this)
        binding.classSelectLayout.setOnClickListener(this)
        binding.header.setListener(this)
        binding.header.setRightTitle("生成报告")
        resolveClassSelection()
    }

    /**
     * Runs from lazyInit and on every classEntity change, so it must be repeatable: findFragment
     * keeps a second grade-analysis fragment from being loaded, while the tab branch builds a new
     * adapter and navigator each time.
     */
    fun setupReportContent() {
        if (homeWorkViewModel.classId.isEmpty()) {
            binding.contentLayout.visibility = View.VISIBLE
            binding.magicIndicator.visibility = View.GONE
            var fragment =
                findFragment(HomeWorkGradeAnalysisFragment::class.java)
            if (fragment == null) {
                fragment =
                    HomeWorkGradeAnalysisFragment.newInstance()
                loadRootFragment(
                    ViewIds.fl_content, fragment
                )
            }
        } else {
            binding.contentLayout.visibility = View.GONE
            binding.magicIndicator.visibility = View.VISIBLE
            val url = buildAnalysisUrl()
            wordViewModel.getUrlLiveData().postValue(url)
            val pagerAdapter = HomeWorkReportFragmentAdapter(
                childFragmentManager, homeWorkViewModel.isPhotoAnswer, url
            )
            binding.viewPager.adapter = pagerAdapter
            // Swiping between pages is turned off only when hwTypeCode is "114".
            binding.viewPager.setCanScroll("114" != homeWorkViewModel.hwTypeCode)
            val commonNavigator = CommonNavigator(context)
            commonNavigator.isAdjustMode = true
            // Tab titles come from the adapter set just above, keeping indicator and pages in
            // step.
            commonNavigator.adapter =
                TitleNavigatorAdapter(
                    binding.viewPager,
                    (binding.viewPager.adapter as HomeWorkReportFragmentAdapter).titles)
            binding.magicIndicator.navigator = commonNavigator
            ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager)
        }
    }

    /**
     * If the popup already holds a selection it is re-published to classEntity; otherwise the list
     * is requested, and its result arrives later through the classEntityList observer.
     */
    fun resolveClassSelection() {
        val clazz = mClassSelectDialog.getSelectedItem()
        if (clazz != null) {
            reportViewModel.classEntity.value = clazz
        } else {
            reportViewModel.getClassList(
                homeWorkViewModel.hwIdOtherwise,
                homeWorkViewModel.isPaperPen
            )
        }
    }

    /**
     * Only hwTypeCode "114" gets a URL; every other type yields an empty string, which is still
     * posted to WordVM and passed to the adapter.
     */
    private fun buildAnalysisUrl(): String {
        return if ("114" == homeWorkViewModel.hwTypeCode) {
            ApiUrls.getWordUrl() +
                    "/quesAnalysis?thwId=${homeWorkViewModel.reportHwId}" +
                    "&classId=${homeWorkViewModel.classId}" +
                    "&schoolId=${UserInfo.getSchoolId()}" +
                    "&userid=${UserInfo.getUserId()}" +
                    "&userId=${UserInfo.getUserId()}" +
                    "&token=${UserInfo.getToken()}"
        } else {
            ""
        }
    }

    /**
     * Uses whatever classId HomeWorkVM holds at this moment, so an empty one shows the
     * grade-analysis view until a class is chosen.
     */
    override fun lazyInit() {
        super.lazyInit()
        setupReportContent()
    }

    override fun observeData() {
        super.observeData()
        // A null class shows the placeholder text and clears classId, which sends
        // setupReportContent to the grade-analysis branch.
        reportViewModel.classEntity.observe(viewLifecycleOwner) { clazz ->
            binding.classNameView.text = clazz?.class_name ?: "暂无班级"
            homeWorkViewModel.setReportHwId(clazz)
            homeWorkViewModel.classId = clazz?.id ?: ""
            setupReportContent()
        }
        reportViewModel.classEntityList.observe(viewLifecycleOwner) {
            // Each new list resets the popup to index 0, and whatever getSelectedItem returns,
            // null included, becomes the current class.
            mClassSelectDialog.setItems(it, 0)
            reportViewModel.classEntity.value = mClassSelectDialog.getSelectedItem()
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            ViewIds.iv_back -> _mActivity.onBackPressed()
            ViewIds.tv_class_name, ViewIds.iv_select_class_arrow, ViewIds.ll_select_class -> mClassSelectDialog.showPopupWindow(
                binding.header
            )

            ViewIds.tv_right -> createReport()
        }
    }

    private fun createReport() {
        // Repeated requests within two minutes only show a hint
        if (System.currentTimeMillis() - lastReportTime < 2 * 60 * 1000) {
            ToastUtils.show("报告正在努力生成中,请2分钟以后查看!")
            return
        }
        // Tied to the view's lifecycle, so it is cancelled when the view is destroyed;
        // lastReportTime is set only after await succeeds, so a failure, which is logged and
        // shown, starts no waiting period.
        viewLifecycleOwner.lifecycleScope.launchWithCatch({
            MkHttp.create(ApiUrls.sendHomeworkStatsMessage())
                .checkParam("workId", homeWorkViewModel.reportHwId)
                .toResponse<String>()
                .async(this)
                .await()
            lastReportTime = System.currentTimeMillis()
            ToastUtils.showToast("报告正在努力生成中,请2分钟以后查看!", 1)
        }, {
            LogUtils.error("sendHomeworkStatsMessage error", it.toJson())
            ToastUtils.show(it.message)
        })
    }

    companion object {
        fun newInstance(): HomeWorkReportFragment {
            return HomeWorkReportFragment()
        }
    }
}
