/*
 * Shows a paged list of school test papers filtered by grade, subject and type, and opens the
 * question chooser when a paper is tapped. Setup first loads the filter tags for the current
 * phase, builds one popup per filter from them and then refreshes the list. Every refresh fetches
 * the user's grade-subject groups over Rx and only then requests the paper page with the current
 * selections. The popups, the selected* fields, the two jobs and the disposable are shared state:
 * picking a popup item stores the selection, cancels any running list job and refreshes again.
 */
package com.brasavia.pptAssistant.homework.create.select.school.paper

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import api.ApiUrls
import app.popup.model.NestedPopBean
import app.res3.LayoutIds
import app.res3.ViewIds
import com.brasavia.pptAssistant.databinding.FragmentHomeWorkSchoolTestBinding
import com.brasavia.pptAssistant.homework.create.choose.tiku.ChooseQuestionFragment
import com.brasavia.pptAssistant.homework.create.select.school.bean.UserGradeSubjectBean
import com.brasavia.pptAssistant.homework.create.select.school.paper.bean.SchoolPaperListBean
import com.brasavia.pptAssistant.homework.create.select.school.paper.bean.SchoolPaperTagBean
import com.brasavia.pptAssistant.homework.view.tagSelectPopup.TagSelectPopupView
import com.brasavia.pptAssistant.homework.viewmodel.HomeWorkVM
import com.brasavia.pptAssistant.fenlelio.FenleLioManger
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.isJobActive
import com.drabelia.mkbase.ext.isNotDisposed
import com.drabelia.mkbase.ext.launchWithCatch
import com.drabelia.mkbase.ext.reportError
import com.drabelia.mkbase.ext.setVisible
import com.drabelia.mkbase.ext.toJson
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.http.PageList
import com.drabelia.mkbase.http.toMAwait
import com.drabelia.mkbase.http.param.wrapResponseParser
import com.drabelia.mkbase.utils.RxSchedulers
import rxhttp.toParser
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.Job
import razerdp.basepopup.BasePopupWindow
import session2.UserInfo
import ui.binding.FragmentViewBinding
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

/**
 * Handles clicks on the three filter bars itself through View.OnClickListener; views are reached
 * through the binding delegate.
 */
class SchoolPaperTestFragment : BaseFragment(LayoutIds.fragment_home_work_school_test), View.OnClickListener {

    companion object {
        /**
         * The bundle keys must match the ones read by isMine and title; leaving out the title
         * makes the first read of title throw.
         */
        fun createInstance(
            isMine: Boolean,
            title: String
        ): SchoolPaperTestFragment {
            val fragment = SchoolPaperTestFragment()
            fragment.arguments = bundleOf(
                "HOME_WORK_SCHOOL_PAPER_IS_MINE" to isMine,
                "HOMEWORK_SCHOOL_TITLE" to title
            )
            return fragment
        }
    }

    private val binding by FragmentViewBinding(
        FragmentHomeWorkSchoolTestBinding::class.java,
        this
    )
    /**
     * Assigned in initView; initRecyclerView reads it, so calling that first throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mAdapter: SchoolPaperListAdapter
    /**
     * Each popup stays null until a tag load succeeds, and onClick uses that null to decide
     * between showing the popup and loading tags.
     */
    private var gradePopup: TagSelectPopupView? = null // 年级弹窗
    private var subjectPopup: TagSelectPopupView? = null // 学科弹窗
    private var typePopup: TagSelectPopupView? = null // 类型弹窗
    /**
     * tagJob and bookListJob guard against duplicate requests, because their request methods
     * return early while the job is active.
     */
    private var tagJob: Job? = null
    private var bookListJob: Job? = null
    /**
     * Kept so a refresh can be skipped while a fetch is still subscribed, and so onDestroyView can
     * stop it.
     */
    private var userGradeSubjectDisposable: Disposable? = null
    /**
     * Null until the user picks an item. A null selection sends an empty code, which is the same
     * value as the "全部" entry at index 0.
     */
    private var selectedGrade: NestedPopBean? = null // 选中的年级
    private var selectedSubject: NestedPopBean? = null // 选中的学科
    private var selectedType: NestedPopBean? = null // 选中的类型
    /**
     * Replaced on every tag response and passed to the matching setup method, which builds its
     * popup from it.
     */
    private var gradeList: List<SchoolPaperTagBean.GradeListBean> = ArrayList()// 年级列表
    private var subjectList: List<SchoolPaperTagBean.SubListBean> = ArrayList()// 学科列表
    private var sourceList: List<SchoolPaperTagBean.SourcesBean> = ArrayList()// 类型列表
    private val viewModel by activityViewModels<HomeWorkVM>()
    /**
     * Falls back to false when the argument is missing or is not a Boolean.
     */
    private val isMine by lazy {
        arguments?.get("HOME_WORK_SCHOOL_PAPER_IS_MINE") as? Boolean ?: false
    }
    /**
     * Lazy, so a missing title only throws IllegalArgumentException when the title is first read.
     */
    private val title by lazy {
        arguments?.get("HOMEWORK_SCHOOL_TITLE") as? String
            ?: throw IllegalArgumentException("HOMEWORK_SCHOOL_TITLE")
    }

    override fun lazyInit() {
        // Binds the adapter and the refresh callback; this reads mAdapter and so depends on
        // initView having already run.
        super.lazyInit()
        //设置列表
        initRecyclerView()
    }

    override fun onDestroyView() {
        // Stops the Rx user-group request so its callbacks cannot touch the binding after the view
        // is gone. The coroutine jobs need no such step, because viewLifecycleOwner's scope is
        // cancelled with the view.
        userGradeSubjectDisposable?.dispose()
        super.onDestroyView()
    }

    override fun initView() {
        binding.llGrade.setOnClickListener(this)
        binding.llSubject.setOnClickListener(this)
        binding.llType.setOnClickListener(this)
        // Stays hidden until requestBookList loads a page successfully, and is shown from there.
        binding.llTag.visibility = View.GONE
        mAdapter = SchoolPaperListAdapter().apply {
            // getItem may give null, in which case the tap does nothing. Otherwise the chooser
            // gets the paper's name and id plus the view model's current subject id.
            setOnItemClickListener { _, _, i ->
                getItem(i)?.let { book ->
                    _mActivity.start(
                        ChooseQuestionFragment.newInstance(
                            5,
                            book.tbName,
                            book.id,
                            "",
                            "",
                            subjectId = viewModel.currentSubjectId
                        )
                    )
                }
            }
        }
        //请求标签数据
        requestBookTag(
            showGrade = false,
            showSubject = false,
            showType = false
        )
    }

    /**
     * 获取用户年级学科
     */
    private fun getUserGradeSubjectList() {
        // Returns while an earlier fetch is still subscribed, so overlapping refreshes lead to a
        // single paper request.
        if (userGradeSubjectDisposable.isNotDisposed()) return
        // Fetched again on every refresh rather than cached, because its groupList feeds
        // roleInfos. io_main brings the callbacks back to the main thread, where the binding can
        // be touched.
        userGradeSubjectDisposable =
            MkHttp.get(ApiUrls.getUserGradeSubjectList())
                .checkParam("userId", UserInfo.getUserId())
                .asResponse2(UserGradeSubjectBean::class.java)
                .compose(RxSchedulers.io_main())
                .subscribe(
                    {
                        // The selections are read when the response arrives, not when the refresh
                        // started, so a pick made in between is included.
                        requestBookList(
                            selectedGrade,
                            selectedSubject,
                            selectedType,
                            it.groupList
                        )
                    },
                    {
                        reportError(it)
                        // When the group fetch fails, the list shows an error and no paper request
                        // is made.
                        binding.mRefreshRecyclerView.showError(it)
                    }
                )
    }

    /**
     * 设置列表
     */
    private fun initRecyclerView() {
        // Every refresh(), whether it comes from the tag load or a popup pick, goes through
        // getUserGradeSubjectList, which then loads the page.
        binding.mRefreshRecyclerView.setAdapter(mAdapter)
            .setEmptyTip("暂无试卷")
            .onRefresh { getUserGradeSubjectList() }
    }

    /**
     * 标签点击
     */
    override fun onClick(v: View) {
        when (v.id) {
            // If the popup exists, it is shown under the bar and the arrow turns 180°; its dismiss
            // listener turns the arrow back to 0. If there is no popup, tags are requested with
            // only showGrade set, and setupGradePopup then clicks this bar again so the new popup
            // opens.
            ViewIds.ll_grade -> {
                gradePopup?.run {
                    showPopupWindow(binding.llGrade)
                    binding.llGrade.setTagImgRotation(180f)
                } ?: this@SchoolPaperTestFragment.requestBookTag(
                    showGrade = true,
                    showSubject = false,
                    showType = false
                )
            }

            // Same pattern as grade, with only showSubject set when the tags still need loading.
            ViewIds.ll_subject -> {
                subjectPopup?.run {
                    showPopupWindow(binding.llSubject)
                    binding.llSubject.setTagImgRotation(180f)
                } ?: this@SchoolPaperTestFragment.requestBookTag(
                    showGrade = false,
                    showSubject = true,
                    showType = false
                )
            }

            // Same pattern again, with only showType set when the tags still need loading.
            ViewIds.ll_type -> {
                typePopup?.run {
                    showPopupWindow(binding.llType)
                    binding.llType.setTagImgRotation(180f)
                } ?: this@SchoolPaperTestFragment.requestBookTag(
                    showGrade = false,
                    showSubject = false,
                    showType = true
                )
            }
        }
    }

    /**
     * 请求标签
     */
    @OptIn(ExperimentalStdlibApi::class)
    private fun requestBookTag(
        showGrade: Boolean,
        showSubject: Boolean,
        showType: Boolean
    ) {
        // A click that arrives while a tag load is running is dropped, together with its show
        // flag.
        if (tagJob.isJobActive()) return
        tagJob =
            viewLifecycleOwner.lifecycleScope.launchWithCatch({
                // The phase is read once when the job starts; a later change only takes effect on
                // the next tag request.
                val currentPhase = viewModel.currentPhase
                // typeOf(...).javaType keeps the generic type for the parser and needs the
                // ExperimentalStdlibApi opt-in. If none of the three accessors gives a value,
                // IllegalStateException is thrown and no request is sent.
                val request = MkHttp.get(ApiUrls.getTestBankSearchInfo())
                    .checkParam("phase", currentPhase.toString())
                // 按请求方式依次取可用的参数并解析结果
                (request.noBodyParam()
                    ?.toParser(wrapResponseParser<SchoolPaperTagBean>(typeOf<SchoolPaperTagBean>().javaType))
                    ?.toMAwait()
                    ?: request.formParam()
                        ?.toParser(wrapResponseParser<SchoolPaperTagBean>(typeOf<SchoolPaperTagBean>().javaType))
                        ?.toMAwait()
                    ?: request.jsonParam()
                        ?.toParser(wrapResponseParser<SchoolPaperTagBean>(typeOf<SchoolPaperTagBean>().javaType))
                        ?.toMAwait()
                    ?: throw IllegalStateException("请先使用get或postForm"))
                    .await()
                    .let {
                        // Popups are rebuilt in the order grade, subject, type; the subject step
                        // also sets selectedSubject before the list refresh below.
                        gradeList = it.gradeList
                        setupGradePopup(gradeList, showGrade)
                        subjectList = it.subList
                        setupSubjectPopup(subjectList, showSubject)
                        sourceList = it.sources
                        setupTypePopup(sourceList, showType)
                        //刷新列表
                        binding.mRefreshRecyclerView.refresh()
                    }
            }, {
                // A failed tag load leaves the popups unchanged and shows the error in the list.
                binding.mRefreshRecyclerView.showError(it)
            })
    }

    /**
     * 设置类型
     */
    private fun setupTypePopup(list: List<SchoolPaperTagBean.SourcesBean>, show: Boolean) {
        // Index 0 is the "all" entry with value "", so popup index i+1 maps to sources[i], and the
        // source id is sent as text.
        val nestedPopList = mutableListOf<NestedPopBean>()
        nestedPopList.add(NestedPopBean("全部类型", ""))
        list.forEach {
            nestedPopList.add(NestedPopBean(it.name, "${it.id}"))
        }
        // On a rebuild the old popup's lookup keeps the current choice; the first build starts at
        // 0, the "all" entry.
        val selectIndex = typePopup?.findSelectedIndex(nestedPopList) ?: 0
        typePopup = TagSelectPopupView(
            this,
            nestedPopList,
            selectIndex
        ).apply {
            // The running list job is cancelled because requestBookList returns early while one is
            // active; without this the new type would not be requested.
            setOnItemClickListener { _, _, itemIndex ->
                binding.llType.setTagText(nestedPopList[itemIndex].itemName)
                selectedType = nestedPopList[itemIndex]
                dismiss()
                bookListJob?.cancel()
                binding.mRefreshRecyclerView.refresh()
            }
            setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
                override fun onDismiss() {
                    binding.llType.setTagImgRotation(0f)
                }
            })
        }
        // Only the label is set here, so selectedType stays null until a pick and typeCode is sent
        // empty.
        binding.llType.setTagText(nestedPopList[selectIndex].itemName)
        if (show) {
            // performClick goes through onClick, which now finds typePopup and shows it.
            binding.llType.performClick()
        }
    }

    /**
     * 设置学科
     */
    private fun setupSubjectPopup(list: List<SchoolPaperTagBean.SubListBean>, show: Boolean) {
        val nestedPopList = mutableListOf<NestedPopBean>()
        nestedPopList.add(NestedPopBean("全部学科", ""))
        var selectIndex = -1
        // The subject chosen elsewhere in the app, read from shared live data; it is empty when
        // nothing is set.
        val currentSubjectId = FenleLioManger.selectedSubjectLiveData.value?.subjectId ?: ""
        list.forEachIndexed { index, it ->
            nestedPopList.add(NestedPopBean(it.subjectName, it.subjectId))
            // index is the position in list, which does not include the "全部学科" entry; with
            // duplicate ids the last match wins.
            if (it.subjectId == currentSubjectId) selectIndex = index
        }
        // The +1 skips the "all" entry. For example, list [A id "2", B id "3"] with current "3"
        // gives index 1, so selectIndex is 2, which is B. With no match, -1 becomes 0, the "all"
        // entry. An existing popup's own lookup takes precedence over this.
        selectIndex =
            subjectPopup?.findSelectedIndex(nestedPopList) ?: (selectIndex + 1)
        subjectPopup = TagSelectPopupView(this, nestedPopList, selectIndex).apply {
            setOnItemClickListener { _, _, itemIndex ->
                binding.llSubject.setTagText(nestedPopList[itemIndex].itemName)
                selectedSubject = nestedPopList[itemIndex]
                dismiss()
                bookListJob?.cancel()
                binding.mRefreshRecyclerView.refresh()
            }
            setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
                override fun onDismiss() {
                    binding.llSubject.setTagImgRotation(0f)
                }
            })
        }
        binding.llSubject.setTagText(nestedPopList[selectIndex].itemName)
        // Unlike grade and type, the subject selection is written here, so the first paper request
        // already filters by subject.
        selectedSubject = nestedPopList[selectIndex]
        // Cancelled so that the refresh below is not ignored by requestBookList's active-job
        // guard.
        bookListJob?.cancel()
        binding.mRefreshRecyclerView.refresh()
        if (show) {
            binding.llSubject.performClick()
        }
    }

    /**
     * 设置年级
     */
    private fun setupGradePopup(list: List<SchoolPaperTagBean.GradeListBean>, show: Boolean) {
        val nestedPopList = mutableListOf<NestedPopBean>()
        nestedPopList.add(NestedPopBean("全部年级", ""))
        list.forEach {
            // Each grade entry holds greadeName and greadeCode; the code is sent as gradeCode when
            // that grade is picked.
            nestedPopList.add(NestedPopBean(it.greadeName, it.greadeCode))
        }
        // Reuses the old popup's selection on a rebuild, and otherwise starts at the "all" entry.
        val index =
            gradePopup?.findSelectedIndex(nestedPopList) ?: 0
        gradePopup = TagSelectPopupView(this, nestedPopList, index).apply {
            setOnItemClickListener { _, _, itemIndex ->
                binding.llGrade.setTagText(nestedPopList[itemIndex].itemName)
                selectedGrade = nestedPopList[itemIndex]
                dismiss()
                bookListJob?.cancel()
                binding.mRefreshRecyclerView.refresh()
            }
            setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
                override fun onDismiss() {
                    binding.llGrade.setTagImgRotation(0f)
                }
            })
        }
        // Only the label is set, so selectedGrade stays null and gradeCode is sent empty until the
        // user picks a grade.
        binding.llGrade.setTagText(nestedPopList[index].itemName)
        if (show) {
            binding.llGrade.performClick()
        }
    }

    /**
     * 获取试卷列表
     */
    @OptIn(ExperimentalStdlibApi::class)
    private fun requestBookList(
        selectGrade: NestedPopBean?,
        selectSubject: NestedPopBean?,
        selectType: NestedPopBean?,
        groupList: List<UserGradeSubjectBean.Group>
    ) {
        // A refresh that arrives while a list job runs is ignored; popup picks cancel the job
        // first, so they always get through.
        if (bookListJob.isJobActive()) return
        bookListJob =
            viewLifecycleOwner.lifecycleScope.launchWithCatch({
                // When isMine is false the request sends type "1" and source "1,4"; otherwise it
                // sends type "0" with an empty source. All other parameters are the same.
                val list = if (!isMine) {
                    val request =
                        buildBookListRequest("1", "1,4", selectSubject, selectType, selectGrade, groupList)
                    (request.noBodyParam()
                        ?.toParser(
                            wrapResponseParser<PageList<SchoolPaperListBean>>(
                                typeOf<PageList<SchoolPaperListBean>>().javaType
                            )
                        )
                        ?.toMAwait()
                        ?: request.formParam()
                            ?.toParser(
                                wrapResponseParser<PageList<SchoolPaperListBean>>(
                                    typeOf<PageList<SchoolPaperListBean>>().javaType
                                )
                            )
                            ?.toMAwait()
                        ?: request.jsonParam()
                            ?.toParser(
                                wrapResponseParser<PageList<SchoolPaperListBean>>(
                                    typeOf<PageList<SchoolPaperListBean>>().javaType
                                )
                            )
                            ?.toMAwait()
                        ?: throw IllegalStateException("请先使用get或postForm"))
                        .await().rows
                } else {
                    val request =
                        buildBookListRequest("0", "", selectSubject, selectType, selectGrade, groupList)
                    (request.noBodyParam()
                        ?.toParser(
                            wrapResponseParser<PageList<SchoolPaperListBean>>(
                                typeOf<PageList<SchoolPaperListBean>>().javaType
                            )
                        )
                        ?.toMAwait()
                        ?: request.formParam()
                            ?.toParser(
                                wrapResponseParser<PageList<SchoolPaperListBean>>(
                                    typeOf<PageList<SchoolPaperListBean>>().javaType
                                )
                            )
                            ?.toMAwait()
                        ?: request.jsonParam()
                            ?.toParser(
                                wrapResponseParser<PageList<SchoolPaperListBean>>(
                                    typeOf<PageList<SchoolPaperListBean>>().javaType
                                )
                            )
                            ?.toMAwait()
                        ?: throw IllegalStateException("请先使用get或postForm"))
                        .await().rows
                }
                // Shows the filter bar only after a page has loaded successfully.
                binding.llTag.setVisible()
                // Hands over only the rows of the PageList; paging state stays with
                // mRefreshRecyclerView.
                binding.mRefreshRecyclerView.loadData(list)
            }, {
                // Both a failed request and the IllegalStateException from the accessor chain end
                // up in the list's error state.
                binding.mRefreshRecyclerView.showError(it)
            }, finallyBlock = {})
    }

    /**
     * Builds the paper-list GET. Page and limit come from the refresh view, so the request asks
     * for the page that view will load.
     */
    private fun buildBookListRequest(
        type: String,
        source: String,
        subject: NestedPopBean?,
        paperType: NestedPopBean?,
        grade: NestedPopBean?,
        groupList: List<UserGradeSubjectBean.Group>
    ) = MkHttp.get(ApiUrls.getTestBankPaperList())
        .checkParam("userId", UserInfo.getUserId())
        .checkParam("type", type)
        .checkParam("source", source)
        .checkParam("page", binding.mRefreshRecyclerView.page)
        .checkParam("limit", binding.mRefreshRecyclerView.limit)
        .checkParam("subjectCode", subject?.value ?: "")
        .checkParam("typeCode", paperType?.let { "${it.value}" } ?: "")
        .checkParam("gradeCode", grade?.let { "${it.value}" } ?: "")
        .checkParam("isUse", "1")
        .checkParam(
            "roleInfos",
            if (UserInfo.getUserRole() == 2 || groupList.isEmpty())
                ""
            else
                groupList.toJson()
        )
        .checkParam(
            "all",
            if (UserInfo.getUserRole() == 2) {
                -1
            } else {
                // Role 2 sends all=-1 and an empty roleInfos. Other roles send all=1 and groupList
                // as JSON, or an empty roleInfos when groupList is empty.
                1
            }
        )

}
