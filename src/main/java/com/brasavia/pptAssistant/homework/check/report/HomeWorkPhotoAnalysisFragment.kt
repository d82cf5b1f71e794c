/*
 * Builds a grid of student answer tiles for one class's homework, grouped into an
 * excellent-answers section and a typical-errors section. The selected class comes from a view
 * model shared with the parent fragment, and each new class value triggers an answer-statistics
 * request. The first entry of that response is turned into expandable group items and handed to
 * the adapter. A pen-correction signal clears the list and reloads the same class, and tapping a
 * tile requests that student's resources, opening a browser over the group's tiles only when some
 * exist.
 */
package com.brasavia.pptAssistant.homework.check.report

import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import api.ApiUrls as WebPath
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.AbstractExpandableItem
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.brasavia.common.view.CommonEmptyView
import com.brasavia.pptAssistant.databinding.FragmentHomeWorkPhotoAnalysisBinding
import com.brasavia.pptAssistant.homework.check.report.adapter.HomeWorkStatisticsDetailsAdapter
import com.brasavia.pptAssistant.homework.check.report.entity.HomeWorkAnswerStatisticsEntity
import com.brasavia.pptAssistant.homework.check.report.entity.HomeWorkClassEntity
import com.brasavia.pptAssistant.homework.check.report.entity.HomeWorkStudentResourceEntity
import com.brasavia.pptAssistant.homework.check.report.viewmodel.HwReportVM
import com.brasavia.pptAssistant.homework.viewmodel.HomeWorkVM
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.handleError
import com.drabelia.mkbase.ext.isNotDisposed
import com.drabelia.mkbase.ext.launchWithCatch
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.utils.GsonUtil
import com.drabelia.mkbase.utils.RxTransformer
import com.drabelia.mkbase.utils.ToastUtils
import com.drabelia.paperpen.viewmodel.PenCorrectVM
import com.rxjava.rxlife.life
import io.reactivex.disposables.Disposable
import app.homework.answer.AnswerListItem
import app.homework.answer.QuestionItem
import app.homework.answer.ResourceGroupItem
import kotlinx.coroutines.delay
import app.res3.LayoutIds
import app.res3.ResourceStrings
import io.reactivex.android.schedulers.AndroidSchedulers
import com.drabelia.mkbase.http.toResponse
import ui.binding.FragmentViewBinding

class HomeWorkPhotoAnalysisFragment : BaseFragment(LayoutIds.fragment_home_work_photo_analysis) {
    /**
     * Scoped to the parent fragment, so the class selection is shared with it rather than owned
     * here; requireParentFragment throws if this fragment has no parent.
     */
    private val viewModel by lazy {
        ViewModelProvider(requireParentFragment()).get(HwReportVM::class.java)
    }

    /**
     * Column count used both by the layout manager and by the placeholder padding, so the two stay
     * aligned.
     */
    private val gridSpanCount = 4

    private var reportAdapter = HomeWorkStatisticsDetailsAdapter()

    /**
     * Activity-scoped; supplies reportHwId, the homework id sent when browsing a student's
     * resources.
     */
    private val homeViewModel by activityViewModels<HomeWorkVM>()

    private val binding by FragmentViewBinding(FragmentHomeWorkPhotoAnalysisBinding::class.java, this)

    companion object {
        fun newInstance() = HomeWorkPhotoAnalysisFragment()
    }

    override fun initView() {
        reportAdapter.setOnItemChildClickListener { adapter, view, position ->
            onItemChildClick(adapter, view, position)
        }
        val gradesL = GridLayoutManager(context, gridSpanCount).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // Items of view type 2 take one of the four columns and every other type spans
                    // the full row, so each group row sits on its own line above up to four tiles
                    // per row.
                    return when (reportAdapter.getItemViewType(position)) {
                        2 -> 1
                        else -> spanCount
                    }
                }
            }
        }
        binding.recyclerView.adapter = reportAdapter
        binding.recyclerView.layoutManager = gradesL
    }

    override fun observeData() {
        // Null values are skipped; each non-null class triggers a fresh fetch.
        viewModel.classEntity.observe(this) { entity ->
            if (null == entity) return@observe
            getPhotoAnalysis(entity)
        }
        //观察笔记矫正返回结果，矫正返回后重新加载数据
        PenCorrectVM.paperpenCorrected.observe(this) { result ->
            if (!result) return@observe
            // Runs on the view lifecycle scope, so it is cancelled with the view; after a 2000 ms
            // wait it drops headers and rows before reloading the current class, and stops there
            // if no class is selected.
            viewLifecycleOwner.lifecycleScope.launchWithCatch({
                delay(2000)
                reportAdapter.removeAllHeaderView()
                reportAdapter.setNewData(arrayListOf())
                val classEntity = viewModel.classEntity.value
                if (null != classEntity) {
                    getPhotoAnalysis(classEntity)
                }
            })
        }
    }

    /**
     * Holds the in-flight resource request; gotoBrowseFragment ignores taps while it is still
     * active.
     */
    private var disposable: Disposable? = null

    private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = reportAdapter.getItem(position)
        // Only type 2 rows are cast to QuestionItem; taps on any other row type are ignored.
        if (null == item || item.itemType != 2) return
        //点击查看图片
        val questionItem = (item as QuestionItem)
        // The parent group decides which sibling list is browsed; type 0 and type 1 parents are
        // cast to their group classes, and any other type leaves the list empty so the tap ends at
        // the index check.
        val parent = reportAdapter.getItem(reportAdapter.getParentPosition(item))
        if (null == parent) return
        val subQuestionList = arrayListOf<QuestionItem>()
        when (parent.itemType) {
            0 -> subQuestionList.addAll((parent as ResourceGroupItem).subItems.filter {
                !it.isIncomplete()
            })
            1 -> subQuestionList.addAll((parent as AnswerListItem).subItems.filter {
                !it.isIncomplete()
            })
        }
        // The index is taken in the filtered list; for example, a tap on the third tile after one
        // incomplete sibling before it was dropped yields index 1, and a tile that was itself
        // filtered out gives -1 and opens nothing.
        val currentPosition = subQuestionList.indexOf(questionItem)
        if (currentPosition < 0) return
        //获取资源
        gotoBrowseFragment(subQuestionList, currentPosition)
    }


    private fun gotoBrowseFragment(data: List<QuestionItem>, index: Int) {
        if (disposable.isNotDisposed()) return
        // The request is tied to this fragment's lifecycle through life(this) and shows a loading
        // indicator while it runs; student, question and resource type come from the tapped entry.
        disposable = MkHttp.postForm(WebPath.getStuQuesResources())
            .checkParam("workId", homeViewModel.reportHwId)
            .checkParam("stuId", data.getOrNull(index)?.id)
            .checkParam("quesId", data.getOrNull(index)?.quesId)
            .checkParam("type", data.getOrNull(index)?.resourceType.toString())
            .asList(HomeWorkStudentResourceEntity::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .compose(RxTransformer.showLoading(""))
            .life(this)
            .subscribe({
                // An empty resource list shows a toast instead of navigating; otherwise the whole
                // sibling list is serialized to JSON and passed with the index, so the browser can
                // page through neighbouring tiles.
                if (it.isEmpty()) {
                    ToastUtils.show(ResourceStrings.home_work_student_no_answer)
                } else {
                    _mActivity.start(
                        HomeWorkResBrowseMainFragment.newInstance(
                            GsonUtil.toJson(data), index
                        )
                    )
                }
            }) { handleError(it) }
    }


    private fun getPhotoAnalysis(homeWorkClassEntity: HomeWorkClassEntity) {
        // The finally block installs the empty view whether the request succeeds or fails.
        viewLifecycleOwner.lifecycleScope.launchWithCatch({
            // Only the first statistics entry of the response is used; its bigId and parsed typeid
            // are copied into every tile of both groups.
            MkHttp.postForm(WebPath.getAnswerStatic())
                .checkParam("workId", homeWorkClassEntity.workId)
                .checkParam("classId", homeWorkClassEntity.id)
                .toResponse<List<HomeWorkAnswerStatisticsEntity>>().await().first().apply {
                    val groupList = arrayListOf<MultiItemEntity>()
                    // A group is added only when its list is non-empty, so the adapter can receive
                    // an empty list, in which case the empty view from the finally block shows.
                    if (excellentList.isNotEmpty()) {
                        val excellentGroup = ResourceGroupItem("优秀作答", excellentList).apply {
                            excellentList.forEach {
                                addSubItem(
                                    QuestionItem(
                                        it.stuId,
                                        it.stuDisplayName,
                                        "优秀作答",
                                        bigId,
                                        1,
                                        Integer.parseInt(typeid),
                                        it.stuScore,
                                        it.resourceList
                                    )
                                )
                            }
                            // Padding runs after the real students are added, so placeholders
                            // always trail the group.
                            addExamplePlaceHold()
                        }
                        groupList.add(excellentGroup)
                    }
                    if (wrongList.isNotEmpty()) {
                        val errorGroup = ResourceGroupItem("典型错误", wrongList).apply {
                            wrongList.forEach {
                                addSubItem(
                                    QuestionItem(
                                        it.stuId,
                                        it.stuDisplayName,
                                        "典型错误",
                                        bigId,
                                        1,
                                        Integer.parseInt(typeid),
                                        it.stuScore,
                                        it.resourceList
                                    )
                                )
                            }
                            addExamplePlaceHold()
                        }
                        groupList.add(errorGroup)
                    }
                    reportAdapter.replaceData(groupList)
                    // Groups are expanded right after the data is replaced, so tiles are visible
                    // without a tap.
                    reportAdapter.expandAll()
                }
        }, finallyBlock = {
            reportAdapter.emptyView = CommonEmptyView(requireContext(), "本次作业暂无优秀作答或典型错误")
        })
    }

    /**
     * 填充空白占位item，使子项数量补齐为每行列数的整数倍
     */
    private fun AbstractExpandableItem<QuestionItem>.addExamplePlaceHold() {
        // With 6 students and 4 columns, 6 % 4 = 2, so 4 - 2 = 2 placeholders are added, giving 8
        // tiles in two full rows; 8 students add none.
        val childCount = subItems.size
        val placeHoldCount = childCount % gridSpanCount
        if (placeHoldCount != 0) {
            val needPlaceHoldCount = gridSpanCount - placeHoldCount
            for (index in 0 until needPlaceHoldCount) {
                addSubItem(QuestionItem())
            }
        }
    }
}
