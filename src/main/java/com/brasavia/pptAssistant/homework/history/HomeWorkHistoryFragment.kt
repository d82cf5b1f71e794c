/*
 * Shows a teacher's past homework in a paged list, filtered by school year and subject, with
 * per-item actions for report, preview, forwarding to students, sharing with teachers and
 * deletion. Data flows from lazyInit into initRecyclerView, whose refresh fires onRefresh; until
 * both filter popups exist, requestHistoryTag fetches the subject and year lists, builds both
 * popups, and the year step triggers another refresh that reaches loadHistoryList. loadHistoryList
 * reads the shared selectedYear and selectedSubject fields, which the popup click handlers update
 * before refreshing. initView must run before lazyInit because it creates the adapter that
 * initRecyclerView binds.
 */
package com.brasavia.pptAssistant.homework.history

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.brasavia.common.view.pop.TopRightTextPopup
import com.brasavia.common.view.showBottomSelect
import com.brasavia.pptAssistant.databinding.FragmentHomeWorkHistoryBinding
import com.brasavia.pptAssistant.homework.check.report.HomeWorkReportFragment
import com.brasavia.pptAssistant.homework.create.HomeWorkLocalCache
import com.brasavia.pptAssistant.homework.create.chosen.ChosenQuestionFragment
import com.brasavia.pptAssistant.homework.create.custom.HomeWorkCustomPreviewFragment
import com.brasavia.pptAssistant.homework.entity.HistoryHomeWorkBean
import com.brasavia.pptAssistant.homework.entity.YearModel
import com.brasavia.pptAssistant.homework.share.HomeWorkShareTeacherFragment
import com.brasavia.pptAssistant.homework.view.tagSelectPopup.TagSelectPopupView
import com.brasavia.pptAssistant.homework.viewmodel.HomeWorkVM
import com.brasavia.pptAssistant.homework.word.WordPreviewFragment
import com.brasavia.pptAssistant.fenlelio.FenleLioAPI
import com.brasavia.pptAssistant.fenlelio.model.FenleLioModel
import com.lxj.xpopup.core.BasePopupView
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.handleThrowable
import com.drabelia.mkbase.ext.isJobActive
import com.drabelia.mkbase.ext.launchWithCatch
import com.drabelia.mkbase.ext.setGone
import com.drabelia.mkbase.ext.setVisible
import com.drabelia.mkbase.ext.toJson
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.RxSchedulers
import api.ApiUrls
import session2.UserInfo
import app.res3.LayoutIds
import app.res3.ResourceStrings
import app.res3.ViewIds
import app.popup.model.NestedPopBean
import app.popup.showCommonPopupFromFragment
import ui.binding.FragmentViewBinding
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.Job
import razerdp.basepopup.BasePopupWindow

class HomeWorkHistoryFragment :
    BaseFragment(LayoutIds.fragment_home_work_history), View.OnClickListener {
    private val binding by FragmentViewBinding(FragmentHomeWorkHistoryBinding::class.java, this)
    private val viewModel by activityViewModels<HomeWorkVM>()

    /**
     * Non-null only after requestHistoryTag has built it, so onRefresh and onClick use these two
     * fields as the "tags loaded" signal.
     */
    private var yearPopup: TagSelectPopupView? = null
    private var subjectPopup: TagSelectPopupView? = null

    /**
     * Kept so a new history load can cancel the previous one and a tag request is not started
     * twice.
     */
    private var historyListJob: Job? = null
    private var requestTagJob: Job? = null
    private lateinit var mAdapter:HomeWorkHistoryAdapter
    /**
     * Held so an open item menu is dismissed before another is shown.
     */
    private var bottomDialog: BasePopupView? = null
    /**
     * Holds the in-flight delete request; deleteHomeWork checks it to run one delete at a time.
     */
    private var deleteDisposable: Disposable? = null
    private var topRightPopup: TopRightTextPopup? = null
    private var keyword = ""
    /**
     * Cached filter data; requestHistoryTag fetches each list only while it is empty, so
     * rebuilding popups reuses earlier results.
     */
    private var subjectList: List<FenleLioModel> = mutableListOf()
    private var yearList: List<YearModel> = mutableListOf()
    /**
     * Starts as a default YearModel and is replaced by the first fetched year in showYearPopup.
     */
    private var selectedYear: YearModel = YearModel()
    /**
     * Null means no subject chosen; loadHistoryList then sends an empty subject id, the same value
     * the "全部学科" entry carries.
     */
    private var selectedSubject: NestedPopBean? = null

    /**
     * 删除作业
     */
    private fun deleteHomeWork(hwId: String, pos: Int) {
        // A request whose disposable exists and is not yet disposed is still running, so a second
        // delete is ignored until it ends.
        if (deleteDisposable?.isDisposed == false) return
        deleteDisposable = MkHttp.get(ApiUrls.deleteHomeWork())
            .checkParam("schoolId", UserInfo.getSchoolId())
            .checkParam("workId", hwId)
            .asResponse2(Any::class.java)
            .compose(RxSchedulers.mainThread())
            .subscribe({
                // This removes the row whose id matches the deleted work. The list changes only
                // after the server call succeeds.
                val index = mAdapter.data.indexOfFirst { it.id == hwId }
                if (index >= 0) mAdapter.remove(index)
            }) { handleThrowable(it) }
    }

    /**
     * 加载历史作业
     */
    private fun loadHistoryList(){
        // A newer refresh replaces a load that is still running, so the list matches the current
        // filter.
        historyListJob?.cancel()
        // launchWithCatch sends any failure to the second lambda, which shows the error in the
        // list view instead of loaded rows.
        historyListJob = viewLifecycleOwner.lifecycleScope.launchWithCatch({
            val startTime = selectedYear.startTime
            val endTime = selectedYear.endTime
            // Both a null selection and the "全部学科" entry yield an empty id here.
            val subjectId = selectedSubject?.value ?: ""
            // Page and limit come from the refresh view's own paging state, so the same call
            // serves the first page and later pages.
            val list = FenleLioAPI.getHistoryTeaHomeWorkList(
                startTime,
                endTime,
                subjectId,
                "",
                "",
                0,
                binding.rrvHistory.page,
                binding.rrvHistory.limit
            )
            LogUtils.dTag("list", list.toJson())
            // The filter bar hidden in initView becomes visible only after a successful load.
            binding.clSelect.setVisible()
            binding.rrvHistory.loadData(list)
        },{
            binding.rrvHistory.showError(it)
        })
    }

    /**
     * 初始化RecyclerView
     */
    private fun initRecyclerView() {
        // The trailing refresh() starts the first load through the onRefresh handler below.
        binding.rrvHistory.setAdapter(mAdapter)
            .setEmptyTip("没有获取到作业")
            .onRefresh {
                // 筛选标签未加载时先请求标签，标签加载完成后会触发刷新
                if (subjectPopup != null && yearPopup != null) {
                    loadHistoryList()
                } else {
                    requestHistoryTag(false, false)
                }
            }
            .refresh()
    }

    /**
     * 显示学科选择弹框
     */
    private fun showSubjectPopup(list:List<FenleLioModel>, isShow:Boolean){
        val data = mutableListOf<NestedPopBean>()
        // Index 0 is always the "all subjects" entry with an empty value, so with three fetched
        // subjects data holds four items.
        data.add(NestedPopBean("全部学科",""))
        for (subjectModel in list) {
            data.add(NestedPopBean(subjectModel.subjectName, subjectModel.subjectId))
        }
        // When a popup already exists its current choice is looked up in the new data and kept; on
        // the first build the index is 0.
        val lastPos = subjectPopup?.findSelectedIndex(data) ?: 0
        val tagSelectPopup = TagSelectPopupView(this, data, lastPos).apply {
            setOnItemClickListener { _, _, position ->
                binding.llSubject.setTagText(data[position].name)
                selectedSubject = data[position]
                dismiss()
                // Refreshing the list reruns onRefresh, which now calls loadHistoryList with the
                // new selectedSubject.
                binding.rrvHistory.refresh()
            }
            setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
                override fun onDismiss() {
                    binding.llSubject.setTagImgRotation(0f)
                }
            })
        }
        // Assigned before performClick below, so onClick finds the popup and shows it instead of
        // requesting tags again.
        this.subjectPopup = tagSelectPopup
        binding.llSubject.setTagText(data[lastPos].name)
        if (isShow) {
            binding.llSubject.performClick()
        }

    }

    /**
     * 显示年份弹框
     */
    private fun showYearPopup(regionList:List<YearModel>, isShow: Boolean){
        // Each entry carries the year's startTime as its value, which the click handler uses to
        // find the matching YearModel.
        val data = regionList.map { nYearModel ->
            NestedPopBean(
                nYearModel.schoolYear,
                nYearModel.startTime
            )
        }
        val lastPos = yearPopup?.findSelectedIndex(data) ?: 0
        // An empty regionList falls back to a default year with no range.
        selectedYear = regionList.firstOrNull() ?: YearModel()
        yearPopup = TagSelectPopupView(this, data, lastPos).apply {
            setOnItemClickListener { _, _, position ->
                binding.llYear.setTagText(data[position].name)
                // Looks the year up by startTime; if two years shared a startTime, the first one
                // in regionList would be chosen.
                selectedYear = regionList.firstOrNull { data[position].value == it.startTime }!!
                dismiss()
                binding.rrvHistory.refresh()
            }
            setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
                override fun onDismiss() {
                    binding.llYear.setTagImgRotation(0f)
                }
            })
        }
        // getOrNull keeps an empty year list from throwing and leaves the tag text blank.
        binding.llYear.setTagText(data.getOrNull(lastPos)?.name ?: "")
        if (isShow) {
            binding.llYear.performClick()
        } else {
            // When the popup is not opened, this refresh loads the list with the default year; it
            // is how a refresh that had to fetch tags first ends up in loadHistoryList.
            binding.rrvHistory.refresh()
        }
    }

    /**
     * 请求历史作业筛选标签
     */
    private fun requestHistoryTag(isShowSubjectPopup:Boolean,isShowYearPopup: Boolean){
        // A call made while a fetch is running returns at once, so its popup flags are not
        // applied.
        if (requestTagJob.isJobActive())return
        requestTagJob = viewLifecycleOwner.lifecycleScope.launchWithCatch({
            if (subjectList.isNullOrEmpty()) {
                this@HomeWorkHistoryFragment.subjectList = FenleLioAPI.awaitTeacherSubjectList().allSubjectList
                LogUtils.iTag("mSubjectList", subjectList.toJson())
            }

            if (yearList.isNullOrEmpty()) {
                // A null response becomes an empty list, which leaves the cache empty so the next
                // call fetches again.
                yearList = FenleLioAPI.getSchoolYearList2().orEmpty().toMutableList()
                LogUtils.iTag("mYearList", yearList.toJson())
            }
            // Subject runs first because the year step may refresh the list, and that refresh
            // needs both popups already set.
            showSubjectPopup(subjectList, isShowSubjectPopup)
            showYearPopup(yearList, isShowYearPopup)
        },{
            binding.rrvHistory.showError(it)
        })
    }

    /**
     * item更多操作弹框
     */
    private fun showItemMenu(bean: HistoryHomeWorkBean, pos: Int){
        // The when below matches on the chosen text, so it works only while these resources
        // resolve to "预览", "分享老师", "转发学生" and "删除".
        val list = mutableListOf(
            ResourceStrings.home_work_item_preview,
            ResourceStrings.home_work_item_share_teacher,
            ResourceStrings.home_work_item_forward,
            ResourceStrings.home_work_item_delete
        )
        // Only one bottom menu is kept open at a time.
        bottomDialog?.dismiss()
        bottomDialog = requireContext().showBottomSelect(resIds = list) { _, str ->
            val activity = _mActivity
            when (str) {
                "预览" -> {
                    openPreview(bean)
                }
                "删除" -> {
                    showDeleteDialog(bean.id,pos)
                }
                "转发学生" -> {
                    if (activity!=null){
                        // Set before starting any of the target screens, as openPreview also does.
                        HomeWorkLocalCache.setListSource("1")
                        // Type 1 with code "114" opens the word preview, other type 1 items open
                        // the question screen, and all remaining types open the custom preview.
                        if (bean.hwtype == 1) {
                            if (bean.hwtypecode == "114") {
                                //word书写
                                _mActivity.start(
                                    WordPreviewFragment.newInstance(
                                        "", 7, bean.id, 2
                                    )
                                )
                            } else {
                                activity.start(
                                    ChosenQuestionFragment.newInstance(
                                        2,
                                        false,
                                        bean.id,
                                        4,
                                        bean.hwtypecode,
                                        bean.workVersion.toInt(),
                                        bean.bankid,
                                        bean.firstType
                                    )
                                )
                            }
                        } else {
                            activity.start(
                                HomeWorkCustomPreviewFragment.newInstance(
                                    2, false, bean.id, 4, bean.hwtypecode
                                )
                            )
                        }
                    }

                }
                "分享老师" -> {
                    activity!!.start(
                        HomeWorkShareTeacherFragment.newInstance(
                            bean.id,
                            1,
                            bean.hwtype == 1,
                            bean.workVersion.toInt(),
                            bean.bankid
                        )
                    )
                }
            }
        }
    }

    /**
     * 显示删除Dialog
     */
    private fun showDeleteDialog(hwId:String,pos:Int){
        // deleteHomeWork runs only after the user confirms.
        showCommonPopupFromFragment(
            content = "删除后学生无法作答，该作业放入回收站",
            confirmText = "删除"
        ) { deleteHomeWork(hwId, pos) }
    }

    private fun showMorePopup() {
        // A new popup is built on each tap; tapping its content dismisses it.
        topRightPopup = TopRightTextPopup(this,{ _, _, _ ->
            topRightPopup!!.dismiss()
        },"近3个月之前的作业均归集到历史作业中。")
        // Anchored to the header's right icon, the view that triggers this method.
        topRightPopup!!.showPopupWindow(findViewById(ViewIds.iv_right))
    }

    private fun openPreview(bean:HistoryHomeWorkBean){
        HomeWorkLocalCache.setListSource("1")
        if (bean.hwtype == 1) {
            if (bean.hwtypecode == "114") {
                _mActivity.start(
                    WordPreviewFragment.newInstance(
                        "", 4, bean.id, 1
                    )
                )

            } else {
                _mActivity.start(
                    ChosenQuestionFragment.newInstanceWithExpire(
                        1,
                        false,
                        bean.id,
                        5,
                        bean.hwtypecode,
                        bean.workVersion.toInt(),
                        bean.bankid,
                        bean.firstType,
                        true
                    )
                )
            }
        } else {
            _mActivity.start(
                HomeWorkCustomPreviewFragment.newInstance(
                    1,
                    false,
                    bean.id,
                    5,
                    bean.hwtypecode
                )
            )
        }
    }

    private fun onItemChildClick(view: View,position: Int){
        // A missing item at this position ends the click with no action.
        val bean = mAdapter.getItem(position) ?: return
        when(view.id){
            ViewIds.view_report->{
                // Both values go onto the activity-scoped HomeWorkVM, which other fragments of the
                // same activity share, before the report screen starts.
                viewModel.mReportSubjectId = bean.bankid
                viewModel.sendEntity = bean.toHomeWorkSentEntity()
                _mActivity.start(HomeWorkReportFragment.newInstance())
            }

            ViewIds.stv_report ->{

            }

            ViewIds.view_work_correction ->{

            }

            // The more button opens the action menu for this row.
            ViewIds.img_more ->{
                showItemMenu(bean,position)
            }
        }
    }

    override fun initView() {
        binding.mCommonHeaderView.setListener(this)
        binding.llSubject.setOnClickListener(this)
        binding.llYear.setOnClickListener(this)
        binding.clSelect.setGone()
        // The adapter is created here, so initRecyclerView in lazyInit can bind it.
        mAdapter = HomeWorkHistoryAdapter().apply {
            setOnItemChildClickListener { _, v, position ->
                onItemChildClick(v,position)
            }
        }
    }

    override fun lazyInit() {
        super.lazyInit()
        // The list and its first refresh start here.
        initRecyclerView()
    }

    companion object {
        fun newInstance(): HomeWorkHistoryFragment {
            // The fragment takes no arguments; the bundle is empty.
            val args = Bundle()
            val fragment = HomeWorkHistoryFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onClick(v: View) {
        when(v.id){
            ViewIds.iv_back ->{
                _mActivity.onBackPressedSupport()
            }
            ViewIds.iv_right ->{
                showMorePopup()
            }
            ViewIds.ll_subject ->{
                // With the popup built, it opens below the tag and the arrow turns 180 degrees;
                // the dismiss listener turns it back to 0.
                if (subjectPopup != null) {
                    subjectPopup!!.showPopupWindow(binding.llSubject)
                    binding.llSubject.setTagImgRotation(180F)
                } else {
                    // Without a popup, tags are fetched first and the subject popup then opens
                    // through performClick.
                    requestHistoryTag(true,false)
                }
            }
            ViewIds.ll_year ->{
                if (yearPopup != null) {
                    yearPopup!!.showPopupWindow(binding.llYear)
                    binding.llYear.setTagImgRotation(180F)
                } else {
                    // Same as the subject case, but only the year popup opens once the tags
                    // arrive.
                    requestHistoryTag(false,true)
                }
            }
        }
    }
}
