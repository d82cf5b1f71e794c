/*
 * Shows a paged list of topics filtered by keyword, grade and subject, and returns the picked
 * topic as a cached book selection. lazyInit connects the list's refresh callback to
 * queryThematic, which reads the shared filter. The grade and subject popups write to that filter
 * and then refresh the list. Grade and subject lists are fetched on demand when their header is
 * clicked and kept in fields. Picking an item builds a ShareSchoolCacheBean, hands it to
 * SelectBookFragment, flags the activity-scoped view model and navigates back.
 */
package com.brasavia.pptAssistant.resource.myres

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.BaseQuickAdapter
import com.brasavia.common.view.pop.SimplePopupMenu
import com.brasavia.pptAssistant.courseware.model.TopicBean
import com.brasavia.pptAssistant.courseware.model.TopicModel
import com.brasavia.pptAssistant.courseware.utils.HttpProxy
import com.brasavia.pptAssistant.courseware.viewmodel.CourseWareVM
import com.brasavia.pptAssistant.databinding.FragmentTopicBinding
import com.brasavia.pptAssistant.resource.adapter.TopicAdapter
import com.brasavia.pptAssistant.resource.http.ResCourseAPI
import com.brasavia.pptAssistant.resource.model.TopicFileter
import com.brasavia.pptAssistant.resourcelib.share_select.school.bean.ShareSchoolCacheBean
import com.brasavia.pptAssistant.resourcelib.share_select.textbook.bean.ShareSchoolTextbookBean
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.dimenToPx
import com.drabelia.mkbase.ext.isJobActive
import com.drabelia.mkbase.ext.launchWithCatch
import com.drabelia.mkbase.ext.toJson
import com.drabelia.mkbase.utils.ToastUtils
import kotlinx.coroutines.Job
import res.R
import ui.binding.FragmentViewBinding

class TopicFragment : BaseFragment(R.layout.fragment_topic), View.OnClickListener {
    companion object {
        fun newInstance(): TopicFragment {
            val args = Bundle()
            val fragment = TopicFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private val binding by FragmentViewBinding(FragmentTopicBinding::class.java, this)

    /**
     * Scoped to the activity, so isThematic set here is seen by other fragments sharing the same
     * activity.
     */
    private val viewModel by activityViewModels<CourseWareVM>()

    /**
     * Assigned in initView; lazyInit reads it, so initView must have run first or access throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mAdapter: TopicAdapter
    private var gradePop: SimplePopupMenu<String>? = null
    private var subjectPop: SimplePopupMenu<String>? = null

    private var queryThematicJob: Job? = null
    private var requestSubjectJob: Job? = null
    private var requestGradleJob: Job? = null

    /**
     * Passed to the list as its limit in lazyInit, so each page request asks for up to 100 topics.
     */
    private val pageSize = 100

    private var keyword = ""
    /**
     * After requestGradle, index 0 is the synthetic all-grades entry, and each index matches
     * gradeNames and the grade popup position.
     */
    private var grades = mutableListOf<ShareSchoolTextbookBean>() //存储所有年级

    /**
     * Index 0 is the all-subjects entry, and indices match subjectNames. The list is cleared on
     * every grade change so the next subject click refetches for the new grade.
     */
    private var subjects = mutableListOf<TopicBean.Subject>() //存储所有学科

    private var gradeNames = mutableListOf<String>()    //存储全部年级
    private var subjectNames = mutableListOf<String>()  //存储所有学科

    /**
     * Shared state: the popups write grade and subject values here, and the refresh callback reads
     * them for each query.
     */
    private val filter = TopicFileter()

    private fun initAdapter() {
        mAdapter = TopicAdapter().apply {
            showResources = true
            setOnItemClickListener { adapter, view, position ->
                onItemClick(adapter, view, position)
            }
        }
        binding.clGrade.setOnClickListener(this)
        binding.clSubject.setOnClickListener(this)
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Out-of-range positions yield null and the click is ignored.
        val item = mAdapter.getItem(position) ?: return
        val model = item as TopicModel
        finishWithBook(model)
        viewModel.isThematic = true
    }

    /**
     * The popup is built once; each later call only rebinds gradeNames and keeps the current
     * selection.
     */
    private fun initGradePop(show: Boolean) {
        if (gradePop == null) {
            gradePop = SimplePopupMenu.create(
                requireContext(),
                false,
                dimenToPx(R.dimen.dp_80)
            ) { i, _ ->
                gradePop?.let {
                    it.selectPosition(i)
                    binding.stvGrade.text = grades[i].name
                    filter.gradeCode = grades[i].code
                    filter.gradeId = grades[i].id
                    // An empty subjectId means no subject filter. For example, picking grade 2
                    // queries queryThematic(grades[2].id, "").
                    filter.subjectId = ""

                    // 年级变化，学科重置为全部学科
                    subjectPop?.selectPosition(0)
                    binding.stvSubject.text = "全部学科"
                    // Emptying subjects makes requestSubject refetch subjects for the newly chosen
                    // gradeCode instead of reusing the old grade's list.
                    subjects.clear()
                    binding.mTopicRecyclerView.refresh()
                }
            }
            // Starts on position 0, the all-grades entry.
            gradePop?.selectPosition(0)
        }
        gradePop?.apply {
            setData(gradeNames, getSelectedPosition())
            setPopupGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
            if (show) {
                showPopupWindow(binding.clGrade)
            }
        }
    }

    private fun initSubjectPop(show: Boolean) {
        if (subjectPop == null) {
            subjectPop = SimplePopupMenu.create(
                requireContext(),
                false,
                dimenToPx(R.dimen.dp_100)
            ) { i, _ ->
                subjectPop?.let {
                    it.selectPosition(i)
                    // Position i indexes subjects because subjectNames was built from it in the
                    // same order.
                    binding.stvSubject.text = subjects[i].name
                    filter.subjectId = subjects[i].id
                    binding.mTopicRecyclerView.refresh()
                }
            }
            subjectPop?.selectPosition(0)
        }
        subjectPop?.apply {
            setData(subjectNames, getSelectedPosition())
            setPopupGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
            if (show) {
                showPopupWindow(binding.clSubject)
            }
        }
    }

    // 搜索
    private fun queryThematic(gradeId: String?, subjectId: String?) {
        // A refresh while a query is still running replaces the running query.
        queryThematicJob?.cancel()

        // Runs in the view lifecycle scope, so the request is cancelled when the view is
        // destroyed. Failures are shown as an error toast. Page and limit are read from the list
        // at launch time.
        queryThematicJob = viewLifecycleOwner.lifecycleScope.launchWithCatch({
            val page = binding.mTopicRecyclerView.page
            val limit = binding.mTopicRecyclerView.limit
            val result = HttpProxy.screenQueryThematicManagement(
                keyword,
                gradeId,
                subjectId,
                page,
                limit
            )
            binding.mTopicRecyclerView.loadData(result)
        }, {
            ToastUtils.showError(it)
        })
    }

    private fun requestGradle() {
        // Repeated clicks are ignored while a fetch is still running.
        if (requestGradleJob.isJobActive()) return
        requestGradleJob = viewLifecycleOwner.lifecycleScope.launchWithCatch({

            // Grades already loaded: skip the network and just show the popup.
            if (grades.isNotEmpty()) {
                initGradePop(true)
                return@launchWithCatch
            }

            grades = HttpProxy.getSchoolTextbookGrades().toMutableList()
            // A leading entry with blank code and id makes position 0 mean no grade filter.
            grades.add(
                0,
                ShareSchoolTextbookBean("", "全部年级", "")
            )
            // The names are rebuilt in grades order so popup positions map back to grades.
            gradeNames.clear()
            grades.forEach {
                gradeNames.add(it.name)
            }
            initGradePop(true)
        }, {
            ToastUtils.showError(it)
        })
    }

    private fun requestSubject() {
        if (requestSubjectJob.isJobActive()) return
        requestSubjectJob = viewLifecycleOwner.lifecycleScope.launchWithCatch({

            if (subjects.isNotEmpty()) {
                initSubjectPop(true)
                return@launchWithCatch
            }

            // Fetched for the currently selected gradeCode, which is empty while all grades is
            // selected.
            subjects =
                ResCourseAPI.getSchoolTextSubjectList2(filter.gradeCode).toMutableList()
            subjects.add(0, TopicBean.Subject().apply {
                name = "全部学科"
            })
            subjectNames.clear()
            subjects.forEach {
                subjectNames.add(it.name)
            }
            initSubjectPop(true)
        }, {
            ToastUtils.showError(it)
        })
    }

    private fun finishWithBook(model: TopicModel) {
        // Subject and grade are stored as JSON objects with code and name keys. The grade code is
        // taken from model.gradeId.
        val subjectMap = HashMap<String, String>().apply {
            put("code", model.subjectId)
            put("name", model.subjectName)
        }
        val gradeMap = HashMap<String, String>().apply {
            put("code", model.gradeId)
            put("name", model.gradeName)
        }
        val cache = ShareSchoolCacheBean()
        cache.bookCode = model.id
        cache.bookName = model.title
        // An empty catalog code and the name 全部 select the whole book rather than one catalog
        // entry.
        cache.cataCode = ""
        cache.subjectInfo = subjectMap.toJson()
        cache.gradeInfo = gradeMap.toJson()
        cache.cataName = "全部"
        cache.fullName = "全部"
        // The cached selection is handed over before navigating back so the previous screen can
        // pick it up.
        SelectBookFragment.setCachedBook(cache)

        _mActivity.onBackPressedSupport()
    }

    override fun initView() {
        initAdapter()
    }

    override fun lazyInit() {
        super.lazyInit()

        // The limit is set before refresh so the first page request already uses pageSize.
        binding.mTopicRecyclerView.setLimit(pageSize)
        binding.mTopicRecyclerView
            .setAdapter(mAdapter)
            .setEmptyTip("暂无专题")
            .setOnRefreshCallback {
                // The filter is read each time the list refreshes, so popup changes apply to the
                // next query.
                queryThematic(filter.gradeId, filter.subjectId)
            }
            .refresh()
    }

    override fun onClick(v: View) {
        // Each header click loads its data lazily and then opens its popup.
        when (v.id) {
            R.id.cl_grade -> {
                requestGradle()
            }

            R.id.cl_subject -> {
                requestSubject()
            }
        }
    }

}
