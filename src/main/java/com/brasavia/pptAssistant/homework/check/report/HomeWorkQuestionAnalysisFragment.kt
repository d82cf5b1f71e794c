/*
 * Shows a homework report's question analysis in up to three lists: knowledge points, frequently
 * wrong questions and per-question answer statistics. Flags on the activity-scoped HomeWorkVM
 * decide which lists initView builds. Each emission of the parent's class selection in HwReportVM
 * starts one RxJava request per list. Each request has its own disposable, and each one ends by
 * stopping the swipe indicator and attaching its empty view. Tapping an answer row flattens the
 * sectioned list into a plain list, serialises it to JSON and opens a detail screen at a
 * recomputed index.
 */
package com.brasavia.pptAssistant.homework.check.report

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.homework.answer.AnswerData
import api.ApiUrls as WebPath
import com.brasavia.common.data.entities.MicroLesson
import com.brasavia.common.utils.DatabaseHolder
import com.brasavia.common.view.CommonEmptyView
import com.brasavia.pptAssistant.databinding.FragmentHomeWorkReportQueAnalysisBinding
import com.brasavia.pptAssistant.homework.check.report.adapter.HomeWorkAnswerStatisticsAdapter
import com.brasavia.pptAssistant.homework.check.report.adapter.HomeWorkKnowledgePointAdapter
import com.brasavia.pptAssistant.homework.check.report.adapter.HomeWorkWrongQuesAdapter
import com.brasavia.pptAssistant.homework.check.report.dialog.WrongQuesSettingDialog
import com.brasavia.pptAssistant.homework.check.report.entity.HomeWorkAnswerStatisticsEntity
import com.brasavia.pptAssistant.homework.check.report.entity.HomeWorkClassEntity
import com.brasavia.pptAssistant.homework.check.report.entity.HomeWorkGradeAnalysisEntity
import com.brasavia.pptAssistant.homework.check.report.entity.HomeWorkKnowledgePointEntity
import com.brasavia.pptAssistant.homework.check.report.entity.HomeWorkWrongQuesEntity
import com.brasavia.pptAssistant.homework.check.report.section.HomeWorkAnswerStatisticsSection
import com.brasavia.pptAssistant.homework.check.report.viewmodel.HwReportVM
import com.brasavia.pptAssistant.homework.utils.TikuQuesHelper
import com.brasavia.pptAssistant.homework.viewmodel.HomeWorkVM
import com.renmenex.mango.ImageBrowseActivity
import com.renmenex.mango.model.MangoConfigModel
import com.renmenex.mango.model.MultiplexImage
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.coroutine.Coroutine
import com.drabelia.mkbase.ext.isNotDisposed
import com.drabelia.mkbase.ext.launchWithCatch
import com.drabelia.mkbase.ext.report
import com.drabelia.mkbase.ext.setGone
import com.drabelia.mkbase.ext.setOnClickListeners
import com.drabelia.mkbase.ext.setVisibilityState
import com.drabelia.mkbase.ext.setVisible
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.pointreport.model.PointNormal
import com.drabelia.mkbase.utils.GsonUtil
import com.drabelia.mkbase.utils.ToastUtils
import com.rxjava.rxlife.life
import ui.binding.FragmentViewBinding
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import app.evmerex.api.EvmeRexApi
import app.res3.LayoutIds
import app.res3.ViewIds
import app.config.ApiUrls as UrlHelper

/**
 * 作业报告-小题分析
 */
class HomeWorkQuestionAnalysisFragment :
    BaseFragment(LayoutIds.fragment_home_work_report_que_analysis),
    SwipeRefreshLayout.OnRefreshListener {

    /**
     * Each list keeps its own disposable, so reloading one list cancels only that list's earlier
     * request and never the other two.
     */
    private val binding by FragmentViewBinding(FragmentHomeWorkReportQueAnalysisBinding::class.java, this)
    private var knowledgePointDisposable: Disposable? = null
    private var wrongQuesDisposable: Disposable? = null
    private var answerDisposable: Disposable? = null
    /**
     * These adapters and empty views are lateinit and are only created in initView, under the same
     * HomeWorkVM flags that the loaders check before touching them.
     */
    private lateinit var knowledgePointAdapter: HomeWorkKnowledgePointAdapter
    private lateinit var wrongQuesAdapter: HomeWorkWrongQuesAdapter
    private lateinit var answerAdapter: HomeWorkAnswerStatisticsAdapter
    private lateinit var knowledgePointEmptyView: CommonEmptyView
    private lateinit var wrongQuesEmptyView: CommonEmptyView
    private lateinit var answerEmptyView: CommonEmptyView
    /**
     * Threshold sent to the wrong-question request as its string form (0.6f gives "0.6"); it
     * starts at 0.6 and is replaced with whatever the setting dialog returns.
     */
    private var scoreAverage = 0.6f
    /**
     * Scoped to the parent fragment, so this fragment reads the class selection shared with its
     * parent; requireParentFragment throws if the fragment is not nested.
     */
    private val reportVM by lazy {
        ViewModelProvider(requireParentFragment())[HwReportVM::class.java]
    }

    private val homeWorkVM by activityViewModels<HomeWorkVM>()

    private val settingDialog by lazy {
        // The callback stores the new threshold and reloads only the wrong-question list for the
        // current class; the other lists are left as they are.
        WrongQuesSettingDialog(this) {
            scoreAverage = it
            getWrongQuesAnalysis(reportVM.classEntity.value)
            PointNormal.save("0114") {
                dy_data = mapOf("point" to it.toString())
            }
        }
    }

    /**
     * Parses each entity's commonMicroCourse JSON into MicroLesson rows and inserts them, tagging
     * big-question lessons with bigId and slist lessons with smallId so they can later be looked
     * up per question; subList items get no rows here.
     */
    private fun addMicroLesson(list: List<HomeWorkAnswerStatisticsEntity>) {
        Coroutine.async {
            list.forEach { hasAnswerEntity ->
                DatabaseHolder.db.getMicroLessonDao()
                    .insert(
                        *GsonUtil.fromJsonList(
                            hasAnswerEntity.commonMicroCourse,
                            MicroLesson::class.java
                        )
                            .onEach {
                                // onEach returns the same list after tagging, so the spread into
                                // insert sees the assigned quesId values.
                                it.quesId = hasAnswerEntity.bigId
                            }
                            .toTypedArray()
                    )
                hasAnswerEntity.slist.forEach { slistBean ->
                    DatabaseHolder.db.getMicroLessonDao()
                        .insert(
                            *GsonUtil.fromJsonList(
                                slistBean.commonMicroCourse,
                                MicroLesson::class.java
                            )
                                .onEach {
                                    it.quesId = slistBean.smallId
                                }
                                .toTypedArray()
                        )
                }
            }
        }
    }

    /**
     * A null class skips the request but still stops the indicator and attaches the empty view, so
     * an unselected class shows an empty state rather than a spinner.
     */
    private fun getAnswerStatisticsList(entity: HomeWorkClassEntity?) {
        if (entity == null) {
            binding.swipeRefreshLayout.isRefreshing = false
            if (answerAdapter.emptyView == null) {
                answerAdapter.setEmptyView(answerEmptyView)
            }
            return
        }
        // While an earlier request still runs, it is cancelled before the new one starts.
        if (answerDisposable.isNotDisposed()) {
            answerDisposable?.dispose()
        }

        // Without a cached hwCardId, a first request fetches the grade analysis and keeps only its
        // cardId; flatMap then feeds that id into the answer-statistics request, so both calls run
        // in sequence inside one subscription.
        answerDisposable = (if (homeWorkVM.hwCardId.isEmpty()) {
            MkHttp.postForm(WebPath.getStaticByWorkId())
                .checkParam("workId", entity.workId)
                .checkParam("classId", entity.id)
                .asResponse(HomeWorkGradeAnalysisEntity::class.java)
                .map {
                    it.cardId
                }
        } else {
            Observable.just(homeWorkVM.hwCardId)
        }).flatMap {
            MkHttp.postForm(WebPath.getAnswerStatic())
                .checkParam("workId", entity.workId)
                .checkParam("classId", entity.id)
                .checkParam("cardId", it)
                .asList(HomeWorkAnswerStatisticsEntity::class.java)
        }.observeOn(AndroidSchedulers.mainThread()).doFinally {
            // doFinally runs on success, error and disposal alike, so the indicator always stops;
            // life(this) ties the subscription to this fragment's lifecycle.
            finishAnswerStatistics()
        }.life(this).subscribe({ list ->
            answerEmptyView.setTipText()
            // Builds a flat section list: one header per big question, followed by either a single
            // row for the whole question or one row per slist item plus its subList items.
            val answerSectionList = mutableListOf<HomeWorkAnswerStatisticsSection>()
            list.forEach { entity ->
                answerSectionList.add(
                    HomeWorkAnswerStatisticsSection(
                        true,
                        entity.title,
                        entity.typeid.toInt()
                    )
                )
                // A question with no slist, or with isPhoto and isCorrect both 1, is shown as one
                // row; a non-empty mergeName is appended, so title "T" with mergeName "M" becomes
                // "T-M".
                if (entity.slist.isEmpty() || (entity.isPhoto == 1 && entity.isCorrect == 1)) {
                    entity.title = if (entity.mergeName.isNotEmpty()) {
                        String.format("%s-%s", entity.title, entity.mergeName)
                    } else {
                        entity.title
                    }
                    answerSectionList.add(HomeWorkAnswerStatisticsSection(AnswerData(entity = entity)))
                } else {
                    entity.slist.forEach bigItem@ { bigItem ->
                        //试卷笔字段
                        bigItem.title = if (homeWorkVM.isPaperPen) {
                            //大题不展示小序号 直接用大题大序号
                            String.format("%s-%s", entity.title, bigItem.sortName)
                        } else {
                            // Outside paper-pen mode the numeric sort is used, so title "T" with
                            // sort 2 gives "T-2".
                            String.format("%s-%s", entity.title, bigItem.sort)
                        }
                        // bigId is set here before the loop below copies it into each subList
                        // item, so this order must be kept.
                        bigItem.bigId = entity.bigId
                        //如果没有子题，填充数据
                        if (bigItem.subList.isEmpty()) {
                            // Both branches add the slist row itself; the else branch then adds
                            // the row's sub-items after it.
                            answerSectionList.add(HomeWorkAnswerStatisticsSection(AnswerData(slistBean = bigItem)))
                        } else {
                            answerSectionList.add(HomeWorkAnswerStatisticsSection(AnswerData(slistBean = bigItem)))
                            bigItem.subList.forEachIndexed subList@{ _, smallItem ->
                                // correctMethod 为 3 时只保留 TikuQuesHelper 认可的题型
                                if (entity.correctMethod == 3 && !TikuQuesHelper.isRichTypeId(
                                        smallItem.typeid
                                    )
                                ) {
                                    return@subList
                                }
                                // Sub-items take their ids and sort from the parent slist item,
                                // and their title is the parent's title plus the item's own sort
                                // in brackets, for example "T-2 (1)".
                                smallItem.smallSort = bigItem.sort
                                smallItem.bigId = bigItem.bigId
                                smallItem.smallId = bigItem.smallId
                                smallItem.questionId = bigItem.questionId
                                smallItem.title = String.format(
                                    "%s (%s)",
                                    bigItem.title,
                                    smallItem.sort
                                )
                                answerSectionList.add(HomeWorkAnswerStatisticsSection(AnswerData(subListBean = smallItem)))
                            }
                        }
                    }
                }
            }
            // The list is shown first and the micro-lesson rows are written afterwards, so a
            // database step never holds back the display.
            answerAdapter.replaceData(answerSectionList)
            addMicroLesson(list)
        }, {
            // On failure the empty view carries the error; the finish step attaches it if the
            // adapter has none yet.
            answerEmptyView.setThrowable(it)
        })
    }

    /**
     * The three finish methods share one pattern: stop the shared swipe indicator, then attach the
     * list's empty view only once, the first time any load of that list ends.
     */
    private fun finishAnswerStatistics() {
        binding.swipeRefreshLayout.isRefreshing = false
        if (answerAdapter.emptyView == null) {
            answerAdapter.setEmptyView(answerEmptyView)
        }
    }

    private fun finishKnowledgePoints() {
        binding.swipeRefreshLayout.isRefreshing = false
        if (knowledgePointAdapter.emptyView == null) {
            knowledgePointAdapter.setEmptyView(knowledgePointEmptyView)
        }
    }

    private fun finishWrongQues() {
        binding.swipeRefreshLayout.isRefreshing = false
        if (wrongQuesAdapter.emptyView == null) {
            wrongQuesAdapter.setEmptyView(wrongQuesEmptyView)
        }
    }

    /**
     * 获取知识点分析
     */
    private fun getKnowledgePointAnalysis(entity: HomeWorkClassEntity?) {
        // When isTiku is false or isPaperPen is true, initView never creates knowledgePointAdapter,
        // so nothing here may touch it.
        if (!homeWorkVM.isTiku || homeWorkVM.isPaperPen) {
            return
        }
        if (entity == null) {
            finishKnowledgePoints()
            return
        }
        if (knowledgePointDisposable.isNotDisposed()) {
            knowledgePointDisposable?.dispose()
        }
        // Personalised homework reads knowledge points from a different endpoint; the parameters
        // and response type are the same either way.
        val path = if (homeWorkVM.isPersonalise) {
            WebPath.getPersonWorkKnowledgeAnalysis()
        } else {
            WebPath.getKnowledgePointAnalysis()
        }
        knowledgePointDisposable = MkHttp.postForm(path)
            .checkParam("workId", entity.workId)
            .checkParam("classId", entity.id)
            .asList(HomeWorkKnowledgePointEntity::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                finishKnowledgePoints()
            }.life(this).subscribe({
                knowledgePointEmptyView.setTipText()
                knowledgePointAdapter.setEntryList(it)
                // The "show all" link is only useful past two entries, so it stays hidden for
                // zero, one or two.
                binding.showAllKnowledgePointText.setVisibilityState(
                    it.size > 2
                )
            }, {
                knowledgePointEmptyView.setThrowable(it)
            })
    }

    /**
     * 获取错题分析
     */
    private fun getWrongQuesAnalysis(entity: HomeWorkClassEntity?) {
        // These two early returns match the condition under which initView never creates
        // wrongQuesAdapter or wrongQuesEmptyView, so this method must keep them to avoid touching
        // uninitialised fields.
        if (homeWorkVM.isUploadWrong) {
            return
        }
        if (homeWorkVM.isPersonalise) {
            return
        }
        if (entity == null) {
            finishWrongQues()
            return
        }
        if (wrongQuesDisposable.isNotDisposed()) {
            wrongQuesDisposable?.dispose()
        }
        wrongQuesDisposable = MkHttp.postForm(WebPath.getWrongQuesAnalysis())
            .checkParam("workId", entity.workId)
            .checkParam("classId", entity.id)
            .checkParam("scoreAverage", scoreAverage.toString())
            .asList(HomeWorkWrongQuesEntity::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                finishWrongQues()
            }.life(this).subscribe({
                wrongQuesEmptyView.setTipText()
                wrongQuesAdapter.setItems(it)
                binding.showAllWrongQuesText.setVisibilityState(
                    it.size > 2
                )
            }, {
                wrongQuesEmptyView.setThrowable(it)
            })
    }

    /**
     * Runs in the view lifecycle scope, so leaving the view cancels the lookup; any failure,
     * including one from the image lookup, is passed to report instead of crashing.
     */
    private fun lookPaperImages() {
        viewLifecycleOwner.lifecycleScope.launchWithCatch({
            val urls = EvmeRexApi.queryImgUrlList(homeWorkVM.reportHwId)
            // Each returned URL is resolved and paired with the homework title as its caption, or
            // an empty caption when sendEntity is null.
            val list = urls
                .map {
                    MultiplexImage(
                        UrlHelper.resolveUrl(it),
                        homeWorkVM.sendEntity?.title ?: ""
                    )
                }
            ImageBrowseActivity.launch(requireContext(), MangoConfigModel(list))
        }, {
            report(it)
        })
    }

    companion object {
        fun newInstance(): HomeWorkQuestionAnalysisFragment {
            return HomeWorkQuestionAnalysisFragment().apply {
                // Sets an empty Bundle so the fragment always has non-null arguments, even though
                // this code reads none of them.
                arguments = Bundle()
            }
        }
    }

    override fun initView() {
        binding.swipeRefreshLayout.setOnRefreshListener(this)
        binding.swipeRefreshLayout.setDistanceToTriggerSync(200)
        // The knowledge-point list exists only for isTiku homework that is not paper-pen;
        // otherwise its layout is hidden and its adapter is never created.
        if (homeWorkVM.isTiku && !homeWorkVM.isPaperPen) {
            knowledgePointEmptyView = CommonEmptyView(requireContext(), "本次作业暂无关联知识点")
            knowledgePointAdapter = HomeWorkKnowledgePointAdapter()
            binding.knowledgePointRecycler.adapter = knowledgePointAdapter
            binding.knowledgePointBinding.title.text = "知识点分析"
            binding.showAllKnowledgePointText.setOnClickListener { _ ->
                knowledgePointAdapter.setPersonalise(!knowledgePointAdapter.isPersonalise2())
                binding.showAllKnowledgePointText.text =
                    if (knowledgePointAdapter.isPersonalise2()) {
                        "收起"
                    } else {
                        "查看更多"
                    }
            }
            knowledgePointAdapter.setOnItemChildClickListener { _, view, position ->
                val entity = knowledgePointAdapter.getItem(position) ?: return@setOnItemChildClickListener
                if (view.id == ViewIds.tv_sort) {
                    if (!homeWorkVM.isPersonalise) {
                        // The toast shows the entry's sort only for non-personalised homework;
                        // taps on other child views do nothing.
                        ToastUtils.show(entity.sort)
                    }
                }
            }
        } else {
            binding.knowledgePointLayout.setGone()
        }
        // The wrong-question list is skipped for upload-wrong or personalised homework, which are
        // the same two cases where getWrongQuesAnalysis returns early.
        if (homeWorkVM.isUploadWrong || homeWorkVM.isPersonalise) {
            binding.wrongQuesLayout.setGone()
        } else {
            wrongQuesEmptyView = CommonEmptyView(requireContext(), "本次作业暂无高频错题")
            wrongQuesAdapter = HomeWorkWrongQuesAdapter()
            binding.wrongQuesRecycler.adapter = wrongQuesAdapter
            binding.wrongQuesBinding.title.text = "高频错题"
            binding.wrongQuesBinding.settingButton.setVisible()
            binding.wrongQuesBinding.settingButton.setOnClickListener { _ ->
                settingDialog.show()
            }
            binding.showAllWrongQuesText.setOnClickListener { _ ->
                wrongQuesAdapter.setExpanded(!wrongQuesAdapter.isExpanded())
                binding.showAllWrongQuesText.text = if (wrongQuesAdapter.isExpanded()) {
                    "收起"
                } else {
                    "查看更多"
                }
            }
        }
        binding.smallAnalysisBinding.title.text = "小题分析"
        // Only for firstType 5 does the small-analysis header show a button that opens the paper
        // images.
        if(homeWorkVM.sendEntity!!.firstType == 5) {//纸笔
            binding.smallAnalysisBinding.settingButton.let {
                it.setVisible()
                it.text = "查看原题"
                setOnClickListeners(arrayOf(it)) {
                    lookPaperImages()
                }
            }
        }
        answerAdapter = HomeWorkAnswerStatisticsAdapter(arrayListOf())
        answerAdapter.setOnItemClickListener { _, _, position ->
            val item = answerAdapter.getItem(position) ?: return@setOnItemClickListener
            // Headers can be opened only when their typeId is 7; any other header tap is ignored.
            if (item.isHeader && item.typeId != 7) {
                return@setOnItemClickListener
            }
            // The copy drops every header and moves the index down once for each header before the
            // tap, so it still points at the same row. For example, with [H, A, B, H, C] and a tap
            // on C at position 4, both headers come first, giving [A, B, C] with index 2.
            val list = ArrayList<HomeWorkAnswerStatisticsSection>(answerAdapter.data)
            var currentPosition = position
            val iterator = list.iterator()
            var i = 0
            while (iterator.hasNext()) {
                val next = iterator.next()
                if (next.isHeader) {
                    iterator.remove()
                    //如果当前点击的不是header,那么list的大小会动态减少，同时 需要 currentPosition - 1 ，弥补 remove 的 数据
                    if (i < position) {
                        currentPosition--
                    }
                }
                i++
            }
            if (!item.isHeader) {
                if (homeWorkVM.isUploadWrong) {
                    // In upload-wrong mode a row opens the wrong-answer details only if its last
                    // answer has a student id; otherwise a toast is shown and nothing opens.
                    val answerStuId = item.t.slistBean?.answerList?.lastOrNull()?.stuId
                    if (answerStuId.isNullOrEmpty()) {
                        ToastUtils.show("本题暂无错题")
                        return@setOnItemClickListener
                    }
                    _mActivity.start(HomeWorkWrongDetailsFragment.newInstance(item))
                } else {
                    // Other rows open the statistics detail screen with the whole header-free list
                    // as JSON and the adjusted index.
                    _mActivity.start(
                        HomeWorkStatisticsDetailsMainFragment.newInstance(
                            GsonUtil.toJson(list),
                            currentPosition
                        )
                    )
                }
            } else if (item.typeId == 7) {
                // For a typeId-7 header the list is narrowed to typeId-7 rows, and the index is
                // moved down once for each row removed before it. The tapped header was not
                // counted earlier, so the index points at the first row after it. From [A(7),
                // B(3), C(7)] with index 2, B is dropped, giving [A, C] with index 1.
                var currentPositionText = currentPosition
                val iterator1 = list.iterator()
                var j = 0
                while (iterator1.hasNext()) {
                    val next = iterator1.next()
                    if (next.t.typeId != 7) {
                        iterator1.remove()
                        if (j < currentPosition) {
                            currentPositionText--
                        }
                    }
                    j++
                }
                _mActivity.start(
                    HomeWorkReviewFullFragment.newInstance(
                        GsonUtil.toJson(list),
                        currentPositionText
                    )
                )
                PointNormal.save("0086")
            }
        }
        // answerAdapter and answerEmptyView are created here unconditionally, and observeData's
        // callback relies on them, so initView must run before any class selection is delivered.
        binding.smallAnalysisRecycler.layoutManager = LinearLayoutManager(requireContext())
        answerEmptyView = CommonEmptyView(requireContext(), "暂无答题分析")
        binding.smallAnalysisRecycler.adapter = answerAdapter
    }

    override fun observeData() {
        // Every new class selection reloads all three lists and clears old answer rows and headers
        // first, so results from the previous class never stay on screen while the new request
        // runs.
        reportVM.classEntity.observe(this) {
            getKnowledgePointAnalysis(it)
            getWrongQuesAnalysis(it)
            answerAdapter.removeAllHeaderView()
            answerAdapter.setNewData(ArrayList())
            getAnswerStatisticsList(it)
        }
    }

    /**
     * A swipe only asks the parent HomeWorkReportFragment to resolve the class selection again,
     * and nothing here reloads directly; under another parent the swipe starts nothing.
     */
    override fun onRefresh() {
        (parentFragment as? HomeWorkReportFragment)?.resolveClassSelection()
    }

    /**
     * When HomeWorkReviewFullFragment reports a correction, only the answer statistics are
     * reloaded. The indicator is turned on by hand because no swipe started it, and the flag is
     * cleared so the reload happens once.
     */
    override fun onVisible() {
        super.onVisible()
        if (HomeWorkReviewFullFragment.isCorrected()) {
            binding.swipeRefreshLayout.isRefreshing = true
            getAnswerStatisticsList(reportVM.classEntity.value)
            HomeWorkReviewFullFragment.setCorrected(false)
        }
    }
}
