/*
 * Shows a paged, searchable list of marking tasks for the signed-in teacher, and routes taps on
 * each row's buttons either to the native correction screen or to web pages whose URLs are built
 * from the row's exam fields. The list is filled through the refresh widget's callback, which
 * sends the current keyword and the widget's page and limit to the paged list request. Before
 * correction opens, the fragment fetches and caches the correction settings and remembers the
 * row's workId. When the fragment becomes visible again, that workId triggers a single-exam
 * request that patches only the matching row. Publishing grades shows a GIF overlay for about two
 * seconds while the publish request runs.
 */
package com.brasavia.pptAssistant.homework.precision

import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import api.ApiUrls
import app.res3.DrawableIds
import app.res3.LayoutIds
import app.res3.ViewIds
import com.bumptech.glide.Glide
import com.brasavia.browser.MKBrowserActivity
import com.brasavia.pptAssistant.databinding.FragmentScoringExamListBinding
import com.brasavia.pptAssistant.homework.check.correction.HwCorrectExamActivity
import com.brasavia.pptAssistant.homework.commoncache.CommonCacheAPI
import com.brasavia.pptAssistant.homework.exam.model.CloudExamModel
import com.brasavia.pptAssistant.homework.precision.adapter.ScoringExamListAdapter
import com.brasavia.pptAssistant.homework.view.HomeWorkSearchView
import com.brasavia.pptAssistant.utils.CorrectSettingCache
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.await
import com.drabelia.mkbase.ext.isJobActive
import com.drabelia.mkbase.ext.isNotDisposed
import com.drabelia.mkbase.ext.launchWithCatch
import com.drabelia.mkbase.ext.setGone
import com.drabelia.mkbase.ext.setVisible
import com.drabelia.mkbase.ext.toJson
import com.drabelia.mkbase.ext.toastError
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.RxSchedulers
import com.drabelia.mkbase.utils.ToastUtils
import com.rxjava.rxlife.life
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.Job
import session2.UserInfo
import ui.binding.FragmentViewBinding
import java.util.concurrent.TimeUnit
import kotlin.math.max

/**
 * description ：精准教学 阅卷任务列表
 */
class ScoringExamListFragment : BaseFragment(LayoutIds.fragment_scoring_exam_list), View.OnClickListener {

    // Kept in the arguments, which outlive a recreation of the fragment.
    private val adapterMode: Boolean by lazy { arguments?.getBoolean("adapterMode") ?: false }
    /**
     * Goes straight into the review-list URL; it is an empty string when the argument is absent.
     */
    private val userTypes: String by lazy { arguments?.getString("userTypes") ?: "" }

    private val bindingDelegate = FragmentViewBinding(FragmentScoringExamListBinding::class.java, this)
    private val binding: FragmentScoringExamListBinding by bindingDelegate

    /**
     * Created in initView, so initView must run before lazyInit, the click handlers or
     * loadExamInfo read it.
     */
    private lateinit var adapter: ScoringExamListAdapter
    /**
     * Holds the running list request, so repeated refreshes are ignored while it runs and
     * setSearchKeyword can cancel it.
     */
    private var homeWorkExamListJob: Job? = null
    private var searchKeyword = ""

    /**
     * The workId of the row last sent to correction. A non-empty value makes onVisible reload that
     * exam, and it is cleared only when that reload succeeds.
     */
    private var workId = ""
    private var examInfoJob: Job? = null
    /**
     * Set while the correction-settings request is pending, so a double tap does not start a
     * second one.
     */
    private var gotoMarkDisposable: Disposable? = null

    private fun loadExamInfo() {
        // A second call while a reload is still running is dropped rather than queued.
        if (isJobActive(examInfoJob)) return
        examInfoJob = lifecycleScope.launchWithCatch(
            {
                val model = MkHttp.get(ApiUrls.getExamInfo())
                    .checkParam("workId", workId)
                    .checkParam("userId", UserInfo.getUserId())
                    .asResponse2(CloudExamModel::class.java)
                    .await()
                // Cleared only on success; after a failure the id stays set, so the next onVisible
                // tries again.
                workId = ""
                // If the row is no longer in the list, for example after a new search, the reply
                // is discarded and nothing is redrawn.
                val index = adapter.data.indexOfFirst {
                    it.workId == model.workId
                }.takeUnless { it == -1 } ?: return@launchWithCatch
                // The fresh reply replaces the whole row, but these list-only fields are first
                // copied from the old row, so they keep their list values while every other field
                // takes the reply's values.
                model.subjectName = adapter.data[index].subjectName
                model.effApprovalCount = adapter.data[index].effApprovalCount
                model.showProblem = adapter.data[index].showProblem
                model.isFillAuto = adapter.data[index].isFillAuto
                model.relateCardType = adapter.data[index].relateCardType
                model.abCardSheetType = adapter.data[index].abCardSheetType
                model.markingType = adapter.data[index].markingType
                model.assignType = adapter.data[index].assignType
                model.errorNum = adapter.data[index].errorNum
                model.scanStuNum = adapter.data[index].scanStuNum
                adapter.data[index] = model
                adapter.notifyItemChanged(index)
            },
            { throwable ->
                LogUtils.eTag("getExamInfo", throwable.toJson())
                // A failed single-exam reload is shown through the list widget's error state, the
                // same as a failed page load.
                binding.refreshRecycler.showError(throwable)
            }
        )
    }

    private fun loadHomeWorkExamList() {
        if (isJobActive(homeWorkExamListJob)) return
        homeWorkExamListJob = lifecycleScope.launchWithCatch(
            {
                val list = MkHttp.get(ApiUrls.getExamTeacherList())
                    .checkParam("userId", UserInfo.getUserId())
                    .checkParam("keyWord", searchKeyword)
                    .checkParam("firstType", 3)
                    .checkParam("markingType", 2)
                    .checkParam("page", binding.refreshRecycler.page.toString())
                    .checkParam("limit", binding.refreshRecycler.limit.toString())
                    .asPageList(CloudExamModel::class.java)
                    .await()
                // Only the rows of the page result are passed on, and the widget displays them.
                binding.refreshRecycler.loadData(list.rows)
            },
            { throwable ->
                LogUtils.eTag("getHomeWorkExamList", throwable.toJson())
                binding.refreshRecycler.showError(throwable)
            }
        )
    }

    private fun gotoMarkFragment(
        cloudExamModel: CloudExamModel,
        goType: Int = 0,
        isExtraCorrect: Int = 0,
        isProcess: Boolean = false,
        isHelper: Boolean = false
    ) {
        if (isNotDisposed(gotoMarkDisposable)) return
        gotoMarkDisposable = CommonCacheAPI.requestHwCorrectSetting()
            .compose(RxSchedulers.switchSchedulers())
            .life(this)
            .subscribe({
                // The settings are cached before the activity starts, so the correction screen can
                // read them from the cache.
                CorrectSettingCache.saveHwCorrectSetting(it)
                HwCorrectExamActivity.start(
                    _mActivity,
                    cloudExamModel.workId,
                    cloudExamModel.id,
                    cloudExamModel.title,
                    if (cloudExamModel.isComplete && isExtraCorrect == 0) 2 else 1,
                    true,
                    goType,
                    isExtraCorrect,
                    isProcess,
                    isHelper
                )
            }, {
                toastError(it)
            })
    }

    /**
     * An empty title hides the native nav bar and shows the page's own title. A non-empty title
     * shows the nav bar with that title instead.
     */
    private fun gotoMkWebActivity(url: String, title: String) {
        MKBrowserActivity.start(_mActivity, url) {
            it.showNav = title != ""
            it.showWebTitle = title == ""
            it.openTencentX5 = false
            it.title = title
        }
    }

    private fun handleItemAction(
        id: Int,
        cloudExamModel: CloudExamModel,
        cloudExamModelB: CloudExamModel?
    ) {
        when (id) {
            // 批改（两个按钮共用逻辑）
            ViewIds.tv_work_correction, ViewIds.tv_work_correction_b -> {
                // The _b buttons use the second model and return silently when it is null. Every
                // other button uses the primary model.
                val model = if (id == ViewIds.tv_work_correction_b) cloudExamModelB ?: return else cloudExamModel
                // When isOver is non-zero, the tap only shows a toast and workId is left
                // unchanged.
                if (model.isOver != 0) {
                    ToastUtils.showShort("已结束阅卷")
                } else {
                    workId = model.workId
                    // isExtraCorrect becomes 1 when some questions are already done and
                    // effApprovalCount is positive. For example, remain 5 of 20 with
                    // effApprovalCount 3 gives 1, while remain 20 of 20 gives 0.
                    gotoMarkFragment(model, 0, if (model.remainStuQuesCount < model.allStuQuesCount && model.effApprovalCount > 0) 1 else 0)
                }
            }
            // 智批
            ViewIds.tv_review_full -> {
                ToastUtils.showShort("智批")
            }
            ViewIds.stv_que, ViewIds.stv_que_b -> {
                val model = if (id == ViewIds.stv_que_b) cloudExamModelB ?: return else cloudExamModel
                workId = model.workId
                // The same path as correction with goType 1. workId is stored so the row is
                // reloaded on return.
                gotoMarkFragment(model, 1)
            }
            ViewIds.stv_zc, ViewIds.stv_zc_b -> {
                val model = if (id == ViewIds.stv_zc_b) cloudExamModelB ?: return else cloudExamModel
                workId = model.workId
                // The same path with goType 2, again storing workId for the reload in onVisible.
                gotoMarkFragment(model, 2)
            }
            // 去处理
            ViewIds.stv_process, ViewIds.stv_process_b -> {
                val model = if (id == ViewIds.stv_process_b) cloudExamModelB ?: return else cloudExamModel
                // The empty title lets the web page's own title show.
                gotoMkWebActivity(buildReviewListUrl(model), "")
            }
            //智能阅卷
            ViewIds.tv_work_auto, ViewIds.tv_work_auto_b -> {
                val model = if (id == ViewIds.tv_work_auto_b) cloudExamModelB ?: return else cloudExamModel
                gotoMkWebActivity(buildIntelligentReviewUrl(model), "")
            }
            //AI 智能拍改、AI智能拍改
            ViewIds.tv_work_paigai, ViewIds.tv_work_paigai_new -> {
                val model = if (id == ViewIds.tv_work_auto_b) cloudExamModelB ?: return else cloudExamModel
                val url = buildPhotoCorrectUrl(model)
                // 日志中不输出 token
                LogUtils.iTag("ScoringExamListFragment", "pai gai url: ${url.substringBefore("&token=")}")
                gotoMkWebActivity(url, "")
            }

            ViewIds.tv_work_correction_number -> {
                val model = if (id == ViewIds.tv_work_auto_b) cloudExamModelB ?: return else cloudExamModel
                // Only markingType 6 opens the detail page; for any other type the tap does
                // nothing.
                if (model.markingType == 6) {
                    gotoMkWebActivity(buildPhotoCorrectUrl(model, true), "")
                }
            }

            //发布成绩
            ViewIds.stv_publish -> publishGrade(cloudExamModel)
        }
    }

    /**
     * The user id is sent twice, under both userid and userId, followed by the school, workId and
     * subjectId.
     */
    private fun buildIntelligentReviewUrl(cloudExamModel: CloudExamModel) = "${ApiUrls.getRegionHost()}/studentlearning/intelligentReview?token=${UserInfo.getToken()}&userid=${UserInfo.getUserId()}&userId=${UserInfo.getUserId()}&schoolId=${UserInfo.getSchoolId()}&workId=${cloudExamModel.workId}&subjectId=${cloudExamModel.subjectId}"

    private fun buildPhotoCorrectUrl(cloudExamModel: CloudExamModel, isPhotoDetail: Boolean = false): String {

        // isPhotoDetail appends &path=detail to the query. The same builder serves both the home
        // page and the detail page.
        return "${ApiUrls.getRegionHost()}/photocorrect/home?examId=${cloudExamModel.examId}&token=${UserInfo.getToken()}&userId=${UserInfo.getUserId()}${if (isPhotoDetail) "&path=detail" else ""}"
    }

    /**
     * Keyed by examId rather than workId. It also carries the fragment's userTypes argument and
     * the row's leaderSubject and abCardSheetType.
     */
    private fun buildReviewListUrl(cloudExamModel: CloudExamModel) = "${ApiUrls.getRegionHost()}/studentlearning/reviewList?token=${UserInfo.getToken()}&userid=${UserInfo.getUserId()}&userId=${UserInfo.getUserId()}&schoolId=${UserInfo.getSchoolId()}&examId=${cloudExamModel.examId}&subjectId=${cloudExamModel.subjectId}&leaderSubject=${cloudExamModel.leaderSubject}&userTypes=${userTypes}&abCardSheetType=${cloudExamModel.abCardSheetType}"

    /**
     * Cancelling first keeps the isJobActive guard in loadHomeWorkExamList from dropping the load
     * that refresh triggers. The default empty keyword clears the filter.
     */
    fun setSearchKeyword(keyword: String = "") {
        searchKeyword = keyword
        homeWorkExamListJob?.cancel()
        binding.refreshRecycler.refresh()
    }

    override fun initView() {
        binding.header.setListener(this)
        // The guide banner is shown every time the view is built.
        binding.guideLayout.setVisible()
        binding.guideText.setOnClickListener(this)
        binding.searchView.setSearchListener(object : HomeWorkSearchView.SearchListener {
            override fun onSearch(search: String) {
                setSearchKeyword(search)
                hideSoftInput()
            }

            override fun onCancel() {
                // Cancelling reloads the unfiltered list, hides the search bar and empties its
                // input, so the next search starts blank.
                setSearchKeyword()
                binding.searchView.setGone()
                binding.searchView.edtInput.setText("")
                hideSoftInput()
            }
        })
        // The adapter receives adapterMode unchanged from the arguments.
        adapter = ScoringExamListAdapter(adapterMode)
        adapter.setOnItemChildClickListener { _, view, position ->
            val item = adapter.getItem(position) ?: return@setOnItemChildClickListener
            // The same row is passed as both the primary and the second model, so the _b buttons
            // also act on this row.
            handleItemAction(view.id, item, item)
        }
    }

    override fun lazyInit() {
        super.lazyInit()
        // Wiring the callback and then calling refresh triggers the first page load. This happens
        // here rather than in initView.
        binding.refreshRecycler.setAdapter(adapter)
            .setEmptyTip("暂无阅卷任务")
            .setOnRefreshCallback { loadHomeWorkExamList() }
            .refresh()
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Back closes the whole host activity, not just this fragment.
            ViewIds.iv_back -> _mActivity.finish()
            ViewIds.iv_right -> {
                binding.searchView.setVisible()
                // The search bar only appears and receives focus here; the search itself runs from
                // the bar's listener.
                showSoftInput(binding.searchView.edtInput)
            }

            ViewIds.mGuideText -> {
                gotoMkWebActivity("https://fs.example/wj/tutorial.mp4", "阅卷教程")
            }
        }
    }

    /**
     * Coming back from correction finds workId still set, so only that row is refreshed instead of
     * the whole list.
     */
    override fun onVisible() {
        super.onVisible()
        if (workId.isNotEmpty()) {
            loadExamInfo()
        }
    }

    //发布成绩 --------------------------------
    private var publishDisposable: Disposable? = null
    /**
     * The response body is ignored, and each successful response is mapped to true. Scheduler
     * switching happens here, so callers observe on the scheduler chosen by switchSchedulers.
     */
    private fun requestPublicExam(cloudExamModel: CloudExamModel): Observable<Boolean> {
        return MkHttp.get(ApiUrls.publishTeaExam())
            .checkParam("workId", cloudExamModel.workId)
            .checkParam("userId", UserInfo.getUserId())
            .checkParam("schoolId", UserInfo.getSchoolId())
            .asResponse2(Object::class.java)
            .compose(RxSchedulers.switchSchedulers())
            .flatMap {
                Observable.just(true)
            }
    }

    private fun publishGrade(cloudExamModel: CloudExamModel) {
        // A tap is ignored while an earlier publish request is still pending.
        if (isNotDisposed(publishDisposable)) return
        val startTime = System.currentTimeMillis()

        binding.publicLayout.visibility = View.VISIBLE
        // The overlay and its GIF appear before the request is sent.
        Glide.with(this).asGif().load(DrawableIds.publicgrade).into(binding.publicIcon)

        // 动画延时关闭任务
        val delayDisposable = CompositeDisposable()

        val fragment =this@ScoringExamListFragment

        // Set only when a response arrives, so doFinally can tell success from error or disposal.
        var published = false
        publishDisposable = requestPublicExam(cloudExamModel)
            .doOnNext { published = true }
            .doFinally {
                val elapsed = System.currentTimeMillis() - startTime
                // For example, a request taking 500 ms waits 1500 ms, while one taking 3000 ms
                // waits 0 ms.
                val waitTime = max(2000 - elapsed, 0L)  // 确保不会出现负数

                delayDisposable.add(
                    Completable.timer(waitTime, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            {
                                // This may hide an overlay the two-second timer has already
                                // hidden. The success toast therefore appears no earlier than two
                                // seconds after the tap.
                                fragment.binding.publicLayout.visibility = View.GONE
                                if (published) ToastUtils.showShort("发布成功")
                            },
                            Throwable::printStackTrace
                        )
                )
            }
            .life(this)
            .subscribe({}, { t -> toastError(t) })

        delayDisposable.add(
            Completable.timer(2000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // 防止请求太慢，超过2秒后自动关闭动画
                    if (fragment.binding.publicLayout.visibility == View.VISIBLE) {
                        // This timer starts at the tap and does not depend on the request, so the
                        // overlay disappears after about two seconds even while the request is
                        // still pending.
                        fragment.binding.publicLayout.visibility = View.GONE
                    }
                }
        )
    }

// --------------------------------------------发布成绩

    companion object {
        /**
         * The values go into the arguments bundle that the lazy properties read back.
         */
        fun newInstance(adapterMode: Boolean, userTypes: String): ScoringExamListFragment {
            return ScoringExamListFragment().apply { arguments = bundleOf("adapterMode" to adapterMode, "userTypes" to userTypes) }
        }
    }
}
