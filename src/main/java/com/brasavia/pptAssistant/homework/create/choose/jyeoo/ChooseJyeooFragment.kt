/*
 * Shows a list of questions for one of three request types read from the fragment arguments, and
 * lets the user add questions to, or remove them from, a homework kept in a local cache under the
 * key "103". On start, initView loads the filter options, builds the type, difficulty and region
 * popups from them, then requests the first page. Each popup choice, and each successful region
 * save, restarts loadQuestions from page one with the current selectType, selectDifficulty and
 * selectRegion. Every selection change updates both selectedQuestions and the homework bean
 * through HomeWorkQuesHelper and writes them back to the cache. onVisible reloads both from the
 * cache, and the shared view model supplies the subject id, saved settings and phase.
 */
package com.brasavia.pptAssistant.homework.create.choose.jyeoo

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.coorchice.library.SuperTextView
import com.brasavia.common.view.CommonEmptyView
import com.brasavia.pptAssistant.homework.check.report.entity.JYTiKuQuesModel
import com.brasavia.pptAssistant.homework.commoncache.CommonCacheAPI
import com.brasavia.pptAssistant.homework.commoncache.bean.JyeooConfigSaveBean
import com.brasavia.pptAssistant.homework.create.HomeWorkHttp
import com.brasavia.pptAssistant.homework.create.HomeWorkLocalCache
import com.brasavia.pptAssistant.homework.create.choose.adapter.ChooseQuestionAdapter
import com.brasavia.pptAssistant.homework.create.choose.bean.QuesCountDataBean
import com.brasavia.pptAssistant.homework.create.choose.jyeoo.bean.JyeooChooseDataBean
import com.brasavia.pptAssistant.homework.create.choose.jyeoo.bean.JyeooSearchDataBean
import com.brasavia.pptAssistant.homework.create.choose.jyeoo.bean.JyeooSearchTagInnerBean
import com.brasavia.pptAssistant.homework.create.choose.jyeoo.bean.SearchTagBean
import com.brasavia.pptAssistant.homework.create.choose.tiku.bean.PaperInfoTagBean
import com.brasavia.pptAssistant.homework.create.choose.view.typeSelectPopup.RegionMultiPopupView
import com.brasavia.pptAssistant.homework.create.choose.view.typeSelectPopup.TypeMultiPopupView
import com.brasavia.pptAssistant.homework.create.chosen.ChosenQuestionFragment
import com.brasavia.pptAssistant.homework.create.chosen.SingleQuestionDetailFragment
import com.brasavia.pptAssistant.homework.create.custom.bean.workJson.HomeWorkBean
import com.brasavia.pptAssistant.homework.create.select.jyeoo.knowledge.bean.JyeooPointBean
import com.brasavia.pptAssistant.homework.entity.BaseTikuQuesModel
import com.brasavia.pptAssistant.homework.utils.TagStyleUtils
import com.brasavia.pptAssistant.homework.utils.TikuQuesHelper
import com.brasavia.pptAssistant.homework.view.TagView
import com.brasavia.pptAssistant.homework.view.WebViewPool
import com.brasavia.pptAssistant.homework.view.tagSelectPopup.TagSelectPopupView
import com.brasavia.pptAssistant.homework.viewmodel.HomeWorkVM
import com.brasavia.pptAssistant.widget.recyclerview.SectionDecoration
import com.brasavia.pptAssistant.widget.recyclerview.SpacesItemDecoration
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.getDimenPx
import com.drabelia.mkbase.ext.getResColor
import com.drabelia.mkbase.ext.isNotDisposed
import com.drabelia.mkbase.ext.toJson
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.utils.GsonUtil
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.RxTransformer
import com.drabelia.mkbase.utils.SpanUtils
import com.drabelia.mkbase.utils.ToastUtils
import com.drabelia.mkbase.view.CommonLoadView
import com.rxjava.rxlife.life
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import app.popup.model.NestedPopBean
import app.quiz.HomeWorkQuesHelper
import app.quiz.SubjectQuesTypeHelper
import api.ApiUrls as WebPath
import session2.UserInfo
import app.res3.ColorRes2
import app.res3.DimenRes2
import app.res3.DrawableIds
import app.res3.LayoutIds
import app.res3.ViewIds
import razerdp.basepopup.BasePopupWindow
import java.util.Locale

/**
 * 菁优选题页。
 */
class ChooseJyeooFragment :
    BaseFragment(LayoutIds.fragment_home_work_choose_jyeoo),
    View.OnClickListener,
    SwipeRefreshLayout.OnRefreshListener {
    /**
     * Questions the user has picked. They are seeded from the cache in initView and replaced from
     * it in onVisible, and each loaded page is matched against them by getID so already picked
     * items come back marked.
     */
    private var selectedQuestions: MutableList<BaseTikuQuesModel> = mutableListOf()
    /**
     * Homework being assembled from the selection. Every add or remove applied to
     * selectedQuestions is mirrored here before both are saved under the "103" cache key.
     */
    private var homeWork: HomeWorkBean? = null
    /**
     * Scoped to the host activity, so the subject id, the saved settings and addQuesModel are
     * shared with the activity's other fragments.
     */
    private val viewModel: HomeWorkVM by activityViewModels()
    private var title: String? = null
    private var pointBean: JyeooPointBean? = null
    /**
     * Category id for request type 1 and report id for the report request. The knowledge point
     * request does not send it and uses the point bean's p1 to p3 instead.
     */
    private var requestId: String? = null

    /**
     * requestType=1:书籍章节题；2：知识点题；3：报告详情题。
     */
    private var requestType = 0

    /**
     * Created in initRecyclerView, which initView calls before any request starts, so load
     * callbacks always find it set.
     */
    private lateinit var adapter: ChooseQuestionAdapter
    private var typeTag: TagView? = null
    private var difficultyTag: TagView? = null
    private var regionTag: TagView? = null
    private var tagContainer: View? = null
    private var divider: View? = null
    private var refreshLayout: SwipeRefreshLayout? = null
    private var chosenCountView: TextView? = null
    private var chooseAllView: View? = null
    private var sumScoreView: TextView? = null
    private var recyclerView: RecyclerView? = null
    private var typePopup: TypeMultiPopupView? = null
    /**
     * Current type filter. Null means no filter and is sent as an empty cate parameter, the same
     * rule used for difficulty and region.
     */
    private var selectType: NestedPopBean? = null
    private var typeItems: List<JyeooSearchTagInnerBean>? = null
    private var difficultyPopup: TagSelectPopupView? = null
    private var selectDifficulty: NestedPopBean? = null
    private var difficultyItems: List<JyeooSearchTagInnerBean>? = null
    private var regionPopup: RegionMultiPopupView? = null
    /**
     * Set from the saved city in buildRegionPopup, and replaced only after updateRegion's upload
     * succeeds.
     */
    private var selectRegion: NestedPopBean? = null

    private var regionItems: List<JyeooSearchTagInnerBean>? = null
    /**
     * Keeps loadTagOptions from starting a second options request while one is still running.
     */
    private var tagRequestDisposable: Disposable? = null
    /**
     * The running question request. loadQuestions returns early while it is active, so the filter
     * handlers dispose it before they start a new first-page load.
     */
    private var bookListDisposable: Disposable? = null
    /**
     * Makes updateRegion ignore a second region choice while an upload is still in flight.
     */
    private var regionUpdateDisposable: Disposable? = null

    /**
     * True for book chapter (1) and knowledge point (2) requests, the two modes whose filter bar
     * is shown after a successful load.
     */
    private val isBookOrPointMode: Boolean
        get() = requestType == 1 || requestType == 2

    /**
     * Shows the preview entry only when something is picked, for example "预览已选题(3)" for three
     * picks, and keeps the choose-all toggle in step with the adapter's state.
     */
    private fun updateChosenInfo() {
        val selectedCount = selectedQuestions.size
        if (selectedCount == 0) {
            chosenCountView!!.visibility = View.GONE
        } else {
            chosenCountView!!.visibility = View.VISIBLE
            chosenCountView!!.text = String.format(
                Locale.CHINA,
                "预览已选题(%d)",
                selectedCount
            )
        }
        chooseAllView!!.isSelected = adapter.isAllSelected()
    }

    /**
     * Called after every request. It removes the current decorations and adds one for the mode:
     * report mode (3) gets section headers taken from each model's header, and the other modes get
     * uniform 12dp spacing.
     */
    private fun resetItemDecorations() {
        val count = recyclerView!!.itemDecorationCount
        for (i in 0 until count) {
            recyclerView?.removeItemDecorationAt(i)
        }
        if (isSectionMode) {
            val decoration: SectionDecoration = object :
                SectionDecoration(getDimenPx(DimenRes2.dp_10)) {
                // Out-of-range positions give an empty name instead of indexing past adapter.data.
                // The cast relies on every item being a JYTiKuQuesModel, which is true of every
                // list loadQuestions adds.
                override fun getGroupName(position: Int): String {
                    return if (adapter.data.size > position && position >= 0) {
                        val model = adapter.data[position] as JYTiKuQuesModel
                        model.header
                    } else {
                        ""
                    }
                }

                // Inflates a new header view on each call and fills it with the same header text
                // that getGroupName returns.
                override fun getHeaderView(position: Int): View? {
                    return if (adapter.data.size > position && position >= 0) {
                        val view = LayoutInflater.from(requireContext()).inflate(
                            LayoutIds.layout_home_work_suit_paper_header
                            , null, false
                        )
                        val tv = view.findViewById<TextView>(ViewIds.tv_title)
                        tv.text = (adapter.data[position] as JYTiKuQuesModel).header
                        view
                    } else {
                        null
                    }
                }
            }
            decoration.setSideMargin(getDimenPx(DimenRes2.dp_12))
            recyclerView?.addItemDecoration(decoration)
        } else {
            recyclerView?.addItemDecoration(SpacesItemDecoration(getDimenPx(DimenRes2.dp_12)))
        }
    }

    /**
     * Starts a fetch of the question that was just picked and ignores both its result and any
     * error. Nothing in this class waits for it.
     */
    @SuppressLint("CheckResult")
    private fun refreshQuesTemp(quesId: String) {
        TikuQuesHelper.fetchQuestion(
            quesId,
            "103",
            0,
            viewModel.currentSubjectId,
            false
        ).subscribe({}, {})
    }

    /**
     * Saves the homework and the selection under the same key, so onVisible and other screens read
     * a matching pair.
     */
    private fun saveSelectionToCache() {
        HomeWorkLocalCache.saveHomeWork("103", homeWork)
        HomeWorkLocalCache.saveQuestions("103", selectedQuestions)
    }

    /**
     * Loads one page, or the whole report, into the adapter. When isFirst is true, paging restarts
     * at page 1, the list and counts are cleared and load-more is paused; otherwise the call
     * appends page pageIndex. The question request is chained to a use-count lookup whose failure
     * is swallowed, so a missing count never blocks the questions.
     */
    private fun loadQuestions(
        isFirst: Boolean,
        type: NestedPopBean?,
        difficulty: NestedPopBean?,
        region: NestedPopBean?
    ) {
        // Drops the call while an earlier load is still running. Callers that change a filter
        // dispose the old load first so their reload is not lost here.
        if (bookListDisposable != null && !bookListDisposable!!.isDisposed) return
        toggleLoading(loading = true)
        if (isFirst) {
            pageIndex = 1
            adapter.setNewData(ArrayList())
            adapter.setEnableLoadMore(false)
            adapter.questionCounts = ArrayList()
        }

        // A blank view hides the empty message while the request runs. It is replaced by the
        // no-result view or the error view when the request ends.
        adapter.emptyView = View(requireContext())
        // Picks the request by mode. Type 1 queries by book and category, type 2 queries by
        // knowledge point only when a point bean was passed, and anything else, including type 2
        // without a point bean, loads report details by requestId.
        val requestList: Observable<List<JYTiKuQuesModel>> = when {
            requestType == 1 -> MkHttp
                .get(WebPath.getQuesByCategoryId())
                .checkParam("bookId", viewModel.mJyeooSetting?.book?.key)
                .checkParam("categoryId", requestId)
                .checkParam("userId", UserInfo.getUserId())
                .checkParam("subjectId", viewModel.currentSubjectId)
                .checkParam("cate", if (type == null) "" else "" + type.itemValue)
                .checkParam("degree", if (difficulty == null) "" else "" + difficulty.itemValue)
                .checkParam("region", if (region == null) "" else region.itemValue)
                .checkParam("limit", pageSize.toString())
                .checkParam("page", pageIndex.toString())
                .checkParam("po", "0")
                .checkParam("pd", "1")
                .asResponse2(JyeooChooseDataBean::class.java)
                .map { bean: JyeooChooseDataBean -> bean.Data }

            // Copied into a local because the mutable property cannot be smart-cast after the null
            // check.
            requestType == 2 && pointBean != null -> {
                val pointBean = pointBean!!
                MkHttp
                    .get(WebPath.getQuesByPointId())
                    .checkParam("userId", UserInfo.getUserId())
                    .checkParam("subjectId", viewModel.currentSubjectId)
                    .checkParam("p1", pointBean.p1)
                    .checkParam("p2", pointBean.p2)
                    .checkParam("p3", pointBean.p3)
                    .checkParam("cate", if (type == null) "" else "" + type.itemValue)
                    .checkParam("degree", if (difficulty == null) "" else "" + difficulty.itemValue)
                    .checkParam("region", if (region == null) "" else region.itemValue)
                    .checkParam("limit", pageSize.toString())
                    .checkParam("page", pageIndex.toString())
                    .checkParam("po", "0")
                    .checkParam("pd", "1")
                    .asResponse2(JyeooChooseDataBean::class.java)
                    .map { bean: JyeooChooseDataBean -> bean.Data }
            }

            else -> MkHttp
                .get(WebPath.getReportDetail())
                .checkParam("id", requestId)
                .checkParam("userId", UserInfo.getUserId())
                .checkParam("subjectId", viewModel.currentSubjectId)
                .asResponse2(JyeooSearchDataBean::class.java)
                .map { response: JyeooSearchDataBean ->
                    val list: MutableList<JYTiKuQuesModel> = ArrayList()
                    // Flattens the report's groups into one list and stamps each question with its
                    // group key, so the section decoration can show it. A null groups field gives
                    // an empty list.
                    response.groups?.forEach { datum: JyeooSearchDataBean.GroupsBean ->
                        for (model in datum.value) {
                            model.header = datum.key
                        }
                        list.addAll(datum.value)
                    }
                    list
                }
        }
        // Collects the page's ids, adds their use counts to adapter.questionCounts and passes the
        // original list on. If the count request fails, onErrorReturn still emits the questions,
        // just without counts.
        bookListDisposable = requestList.flatMap { subjectIds: List<JYTiKuQuesModel> ->
            val ids: MutableList<String> = ArrayList(subjectIds.size)
            for (model in subjectIds) {
                ids.add(model.getID())
            }
            HomeWorkHttp.getQuesCountData(ids, viewModel.currentSubjectId)
                .map { list: List<QuesCountDataBean> ->
                    adapter.questionCounts.addAll(list)
                    subjectIds
                }
                .onErrorReturn { subjectIds }
        }.compose(RxTransformer.switchSchedulers()).doFinally { this.onRequestFinally() }
            .life(this)
            .subscribe({ list: List<JYTiKuQuesModel> ->
                pageIndex++
                if (list.size < pageSize) {
                    adapter.loadMoreEnd(isFirst)
                } else {
                    adapter.loadMoreComplete()
                }
                // Restores the picked state on reloaded items by comparing every item with every
                // selected question by id.
                for (model in list) {
                    for (selectedQuestion in selectedQuestions) {
                        if (selectedQuestion.getID() == model.getID()) {
                            model.isSelected = true
                        }
                    }
                }
                adapter.setKeyword(viewModel.currentSubjectId)
                adapter.addData(list)
                // Set after the data is added, so the no-result message only appears when the list
                // stays empty.
                adapter.emptyView = buildEmptyView(null)

                // The filter bar is hidden in initView and revealed only after a successful load
                // in book or point mode. Report mode never shows it.
                if (isBookOrPointMode) {
                    tagContainer!!.visibility = View.VISIBLE
                    divider!!.visibility = View.VISIBLE
                }
                updateChosenInfo()
                HomeWorkHttp.getQuesCountData(list.map { it.getID() }, viewModel.currentSubjectId)
                    .subscribe({ useData: List<QuesCountDataBean> ->
                        adapter.questionCounts.addAll(useData)
                    }, {})
            },
                { throwable: Throwable ->
                    adapter.loadMoreFail()
                    // On failure, the error view replaces the blank placeholder and load-more
                    // switches to its failed state.
                    adapter.emptyView = buildEmptyView(throwable)
                    LogUtils.e(throwable.message)
                })
    }

    /**
     * Runs after success, error or disposal. In report mode it reveals the choose-all control and
     * refreshes the total. In every mode it rebuilds the decorations, re-enables the load-more
     * that a first load turned off, and hides the loader.
     */
    private fun onRequestFinally() {
        if (requestType == 3) {
            chooseAllView?.visibility = View.VISIBLE
            updateSumScore()
        }
        resetItemDecorations()
        adapter.setEnableLoadMore(true)
        toggleLoading(loading = false)
    }

    private fun toggleLoading(loading: Boolean) {
        if (loading) {
            CommonLoadView.show()
        } else {
            CommonLoadView.dismissAll()
        }
    }

    private val isSectionMode: Boolean
        get() = requestType == 3

    /**
     * Saves a region choice before applying it. The city is written into the shared setting and
     * uploaded under the subject's cache key. Only on success are the tag, selectRegion and the
     * list updated. On failure the previous city is put back, so the in-memory setting does not
     * keep the unsaved choice. The popup is dismissed either way.
     */
    private fun updateRegion(bean: NestedPopBean) {
        if (isNotDisposed(regionUpdateDisposable)) return
        // Without saved settings there is nothing to update, so the choice is dropped.
        val reportExtra = viewModel.mJyeooSetting ?: return
        val value = bean.itemValue
        val name = bean.itemName
        val extraValue = bean.tag
        val previousCity = reportExtra.city
        // Changes the shared setting object in place before the upload. The error branch uses
        // previousCity to undo this change.
        reportExtra.city = JyeooConfigSaveBean.CityBean(value, name, extraValue)
        val jyeooCacheKey = SubjectQuesTypeHelper.buildSubjectKey(viewModel.currentSubjectId)
        regionUpdateDisposable =
            CommonCacheAPI.uploadCommonCache(
                jyeooCacheKey,
                reportExtra.toJson()
            ).compose(RxTransformer.switchSchedulers()).doFinally { regionPopup?.dismiss() }
                .life(this)
                .subscribe({
                    viewModel.mJyeooSetting = reportExtra
                    regionTag!!.setTagText(bean.itemName)
                    selectRegion = bean
                    // Cancels a running load, so the guard in loadQuestions does not swallow the
                    // reload with the new region.
                    bookListDisposable?.let {
                        if (!it.isDisposed) {
                            it.dispose()
                        }
                    }
                    loadQuestions(true, selectType, selectDifficulty, selectRegion)
                }, { throwable: Throwable ->
                    reportExtra.city = previousCity
                    toggleLoading(false)
                    ToastUtils.showShort("更新地区失败 " + throwable.message)
                })
    }

    /**
     * Fetches the filter options, rebuilds all three popups from them, then starts a first-page
     * load. Each flag opens its popup right away, which covers a tag tapped before the options
     * existed.
     */
    private fun loadTagOptions(type: Boolean, difficulty: Boolean, region: Boolean) {
        if (isNotDisposed(tagRequestDisposable)) return
        toggleLoading(loading = true)
        tagRequestDisposable =
            MkHttp
                .get(WebPath.get17AndJyeooPaperInfo())
                .checkParam("userId", UserInfo.getUserId())
                .checkParam("subId", viewModel.currentSubjectId)
                .checkParam("type", "2")
                .asResponse2(PaperInfoTagBean::class.java)
                .map { paperInfoTagBean: PaperInfoTagBean ->
                    GsonUtil.fromJson(paperInfoTagBean.jyeoo, SearchTagBean::class.java)
                        ?: SearchTagBean()
                }
                .compose(RxTransformer.switchSchedulers())
                .life(this)
                .subscribe({ bean: SearchTagBean ->
                    difficultyItems = bean.difficulties
                    buildDifficultyPopup(difficultyItems, difficulty)
                    typeItems = bean.item_types
                    buildTypePopup(typeItems, type)
                    regionItems = bean.provinces
                    buildRegionPopup(regionItems, region)
                    loadQuestions(true, selectType, selectDifficulty, selectRegion)
                }, { throwable: Throwable ->
                    adapter.emptyView = buildEmptyView(throwable)
                    toggleLoading(false)
                    LogUtils.e(throwable.message)
                })
    }

    /**
     * With an error the view shows the throwable; without one it shows the no-matching-questions
     * message.
     */
    private fun buildEmptyView(e: Throwable?): View {
        val view = CommonEmptyView(requireContext())
        if (e != null) {
            view.setThrowable(e)
        } else {
            view.setTextAndImage("没有相应的题目，换其他条件试试吧~", DrawableIds.default_nohomework)
        }
        return view
    }

    /**
     * Builds the single-choice difficulty list with an "all" entry that has an empty value first,
     * so server option i sits at position i+1. When a previous popup exists, its selected index is
     * reused; otherwise index 0 ("all") is used.
     */
    private fun buildDifficultyPopup(inner: List<JyeooSearchTagInnerBean>?, isShow: Boolean) {
        val list: MutableList<NestedPopBean> = ArrayList()
        list.add(NestedPopBean("全部难度", ""))
        for (bean in inner!!) {
            list.add(NestedPopBean(bean.name, bean.value.toString()))
        }
        val index = difficultyPopup?.findSelectedIndex(list) ?: 0
        difficultyPopup = TagSelectPopupView(this, list, index)
        difficultyPopup!!.setOnItemClickListener { _, _, position: Int ->
            difficultyTag!!.setTagText(list[position].itemName)
            selectDifficulty = list[position]
            if (bookListDisposable != null && !bookListDisposable!!.isDisposed) {
                bookListDisposable?.dispose()
            }
            loadQuestions(true, selectType, selectDifficulty, selectRegion)
        }
        // Labels the tag with the restored entry, for example "全部难度" when no earlier popup
        // existed.
        difficultyTag!!.setTagText(list[index].itemName)
        // Each dismiss resets the arrow that onClick rotated to 180 degrees. The type and region
        // popups do the same.
        difficultyPopup!!.setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
            override fun onDismiss() {
                difficultyTag!!.setTagImgRotation(0f)
            }
        })
        // performClick goes through onClick, which now finds the popup and shows it.
        if (isShow) {
            difficultyTag!!.performClick()
        }
    }

    /**
     * Builds the type popup from the same "all" plus server entries pattern. Its listener gets one
     * NestedPopBean back, and when the popup is rebuilt an earlier selectType label is kept on the
     * tag.
     */
    private fun buildTypePopup(inner: List<JyeooSearchTagInnerBean>?, isShow: Boolean) {
        val list: MutableList<NestedPopBean> = ArrayList()
        list.add(NestedPopBean("全部题型", ""))
        for (bean in inner!!) {
            list.add(NestedPopBean(bean.name, bean.value.toString()))
        }
        typePopup = TypeMultiPopupView(this, list)
        typePopup!!.setOnSelectListener { bean ->
            typeTag!!.setTagText(bean.itemName)
            selectType = bean
            // Disposed unconditionally so the running-request guard in loadQuestions lets the new
            // filter through.
            bookListDisposable?.dispose()
            loadQuestions(true, selectType, selectDifficulty, selectRegion)
        }

        if (selectType != null) {
            typeTag!!.setTagText(selectType!!.itemName)
        }
        typePopup!!.setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
            override fun onDismiss() {
                typeTag!!.setTagImgRotation(0f)
            }
        })
        if (isShow) {
            typeTag!!.performClick()
        }
    }

    private fun buildRegionPopup(
        inner: List<JyeooSearchTagInnerBean>?,
        isShow: Boolean
    ) {
        val list: MutableList<NestedPopBean> = ArrayList()
        list.add(NestedPopBean("全部地区", ""))
        for (bean in inner!!) {
            list.add(NestedPopBean(bean.name, bean.value))
        }
        // Phase 2 from the view model's miniModel is passed to the popup as isWork. A null
        // miniModel counts as false.
        val isWork = viewModel.miniModel?.phase == 2
        regionPopup = RegionMultiPopupView(this, list, isWork)
        // Region picks are not applied directly. They go through updateRegion, which saves them
        // first.
        regionPopup!!.setOnSelectListener { bean: NestedPopBean ->
            updateRegion(bean)
        }

        // Restores the saved city. It is preselected in the popup, and a null or empty key renames
        // it to the "all" label in the shared setting. selectRegion then carries that name and
        // key.
        val reportExtra = viewModel.mJyeooSetting
        if (reportExtra?.city != null) {
            regionPopup!!.selectCity(reportExtra.city, isWork)
            if (reportExtra.city?.key.isNullOrEmpty()) {
                reportExtra.city?.name = "全部地区"
            }
            selectRegion =
                NestedPopBean(reportExtra.city?.name, reportExtra.city?.key)
        }
        if (selectRegion != null) {
            regionTag!!.setTagText(selectRegion!!.itemName)
        }
        regionPopup!!.setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
            override fun onDismiss() {
                regionTag!!.setTagImgRotation(0f)
            }
        })
        if (isShow) {
            regionTag!!.performClick()
        }
    }

    /**
     * Writes "共N题" into sumScoreView, with N the number of loaded questions shown in green. For
     * example, 12 items give 共12题.
     */
    private fun updateSumScore() {
        val builder = SpanUtils
            .with(sumScoreView)
            .append("共")
        builder.append(adapter.data.size.toString())
            .setForegroundColor(getResColor(ColorRes2.text_green))
            .append("题")
            .create()
    }

    /**
     * Load-more is wired only for modes 1 and 2. The report request sends no page or limit
     * parameters.
     */
    private fun isPagingEnabled(): Boolean {
        return requestType == 1 || requestType == 2
    }

    /**
     * Next page to request. It starts at 1, is reset by a first load and advances after each
     * success. pageSize serves as both the limit parameter and the full-page threshold.
     */
    private var pageIndex = 1
    private val pageSize = 10
    private fun initRecyclerView() {
        recyclerView = findViewById(ViewIds.mRecyclerView)
        // The fragment's hash code tags the adapter, and onDestroyView releases the web views
        // under the same tag.
        adapter = ChooseQuestionAdapter(hashCode().toString())
        recyclerView!!.adapter = adapter
        recyclerView!!.layoutManager = LinearLayoutManager(
            requireContext(),
            RecyclerView.VERTICAL,
            false
        )
        if (isPagingEnabled()) {
            adapter.setOnLoadMoreListener({
                loadQuestions(isFirst = false, selectType, selectDifficulty, selectRegion)
            }, recyclerView)
        }
        // Handles two child targets. The question body opens the detail page with its use count,
        // or 0 when none is known. The bottom bar toggles the selection.
        adapter.setOnItemChildClickListener { _: BaseQuickAdapter<*, *>?, view: View?, position: Int ->
            val model = (adapter.getItem(position) ?: return@setOnItemChildClickListener)
                    as BaseTikuQuesModel
            if (view!!.id == ViewIds.questionView) {
                // 题目详情
                val count = adapter.findCountById(model.getID())
                _mActivity.start(
                    SingleQuestionDetailFragment.newInstance(
                        model,
                        "103",
                        true,
                        count?.useCount ?: 0
                    )
                )
            } else if (view.id == ViewIds.rl_bottom) {
                //选题
                val currentSelected = !model.isSelected
                // Only adding is limited. checkMaxQuesLimit is asked about one more question, and
                // if it returns true the toggle is abandoned before any state changes.
                if (currentSelected && HomeWorkQuesHelper.checkMaxQuesLimit(
                        1,
                        selectedQuestions,
                        "103"
                    )
                ) {
                    return@setOnItemChildClickListener
                }
                // Selecting adds the question to the list and the homework, prunes empty big
                // questions and fires the background fetch. Deselecting removes it by id from
                // both.
                model.isSelected = currentSelected
                if (model.isSelected) {
                    selectedQuestions.add(model)
                    HomeWorkQuesHelper.addQuesModel(homeWork!!, model, viewModel.currentSubjectId)
                    HomeWorkQuesHelper.removeEmptyBigQues(homeWork)
                    refreshQuesTemp(model.getID())
                } else {
                    HomeWorkQuesHelper.removeQuesById(selectedQuestions, model.getID())
                    HomeWorkQuesHelper.removeQuesByQuestionId(homeWork, model.getID())
                }
                // Restyles only this row's choose button instead of notifying the adapter.
                val tv = view.findViewById<SuperTextView>(ViewIds.tv_choose)
                TagStyleUtils.setSelectTag(tv, model.isSelected)
                updateChosenInfo()
                saveSelectionToCache()
            }
        }
    }

    /**
     * Reads the arguments, wires the views and click listeners, and requests the filter options.
     * The tag bar and divider stay hidden until a question load succeeds in book or point mode.
     */
    override fun initView() {
        requestType = requireArguments().getInt("CHOOSE_QUESTION_REQUEST_TYPE")
        title = requireArguments().getString("CHOOSE_QUESTION_TITLE")
        requestId = requireArguments().getString("CHOOSE_QUESTION_REQUEST_ID")
        pointBean = requireArguments().getParcelable("CHOOSE_QUESTION_JYEOO_POINT_BEAN")
        typeTag = findViewById(ViewIds.ll_type)
        difficultyTag = findViewById(ViewIds.ll_difficulty)
        regionTag = findViewById(ViewIds.ll_region)
        tagContainer = findViewById(ViewIds.ll_tag)
        divider = findViewById(ViewIds.view_line)
        val titleView = findViewById<TextView>(ViewIds.tv_title)
        val backView = findViewById<View>(ViewIds.iv_back)
        refreshLayout = findViewById(ViewIds.mSwipeRefreshLayout)
        chosenCountView = findViewById(ViewIds.tv_chosen)
        chooseAllView = findViewById(ViewIds.ll_choose_all)
        sumScoreView = findViewById(ViewIds.tv_sum_score)
        val rlSumScore = findViewById<View>(ViewIds.rl_sum_score)
        typeTag!!.setOnClickListener(this)
        difficultyTag!!.setOnClickListener(this)
        regionTag!!.setOnClickListener(this)
        backView?.setOnClickListener(this)
        refreshLayout!!.setOnRefreshListener(this)
        chosenCountView!!.setOnClickListener(this)
        chooseAllView!!.setOnClickListener(this)

        titleView?.text = title
        initRecyclerView()
        loadTagOptions(type = false, difficulty = false, region = false)
        tagContainer!!.visibility = View.GONE
        divider!!.visibility = View.GONE
        // Restores the homework in progress. If none is cached, one is built from the cached
        // selection so the two stay consistent.
        homeWork = HomeWorkLocalCache.getHomeWork("103")
        selectedQuestions = HomeWorkLocalCache.getQuesList("103").toMutableList()
        if (homeWork == null) {
            homeWork = HomeWorkQuesHelper.buildHomeWork(selectedQuestions,
                viewModel.currentSubjectId)
        }
        // Report mode shows the total bar. It reads 共0题 at this point and is refreshed in
        // onRequestFinally once the questions load.
        if (isQuestionListMode) {
            rlSumScore?.visibility = View.VISIBLE
            updateSumScore()
        }
    }

    /**
     * A tag tap shows its popup and rotates the arrow. If the options never loaded, it requests
     * them with the flag that opens that popup once they arrive.
     */
    override fun onClick(v: View) {
        val id = v.id
        if (id == ViewIds.iv_back) {
            pop()
        } else if (id == ViewIds.tv_chosen) {
            start(ChosenQuestionFragment.newInstanceForAdd("103", viewModel.addQuesModel))
        } else if (id == ViewIds.ll_type) {
            if (typePopup != null) {
                typePopup!!.showPopupWindow(typeTag)
                typeTag!!.setTagImgRotation(180f)
            } else {
                loadTagOptions(type = true, difficulty = false, region = false)
            }
        } else if (id == ViewIds.ll_difficulty) {
            if (difficultyPopup != null) {
                difficultyPopup!!.showPopupWindow(difficultyTag)
                difficultyTag!!.setTagImgRotation(180f)
            } else {
                loadTagOptions(type = false, difficulty = true, region = false)
            }
        } else if (id == ViewIds.ll_region) {
            if (regionPopup != null) {
                regionPopup!!.showPopupWindow(regionTag)
                regionTag!!.setTagImgRotation(180f)
            } else {
                loadTagOptions(type = false, difficulty = false, region = true)
            }
        } else if (id == ViewIds.ll_choose_all) {
            // Sets every loaded item to the opposite of the current all-selected state. When
            // turning items on, unselected items are added one at a time until checkMaxQuesLimit
            // refuses selectedState.size + 1, and then the loop stops. When turning off, selected
            // items are cleared. The changed items are merged into selectedQuestions, and the
            // adapter is re-marked from that list.
            val currentSelected = !adapter.isAllSelected()
            if (adapter.data.size > 0) {
                val selectedState: MutableList<BaseTikuQuesModel> = ArrayList()
                for (model in adapter.data as List<BaseTikuQuesModel>) {
                    val disabledWhenOff = currentSelected && !model.isSelected
                    val disabledWhenOn = !currentSelected && model.isSelected
                    if (disabledWhenOff) {
                        if (HomeWorkQuesHelper.checkMaxQuesLimit(selectedState.size + 1,
                                this.selectedQuestions,
                                "103")
                        ) {
                            break
                        }
                        model.isSelected = true
                        HomeWorkQuesHelper.addQuesModel(this.homeWork!!, model, viewModel.currentSubjectId)
                        HomeWorkQuesHelper.removeEmptyBigQues(this.homeWork)
                        selectedState.add(model)
                    } else if (disabledWhenOn) {
                        model.isSelected = false
                        HomeWorkQuesHelper.removeQuesByQuestionId(this.homeWork, model.getID())
                        selectedState.add(model)
                    }
                }
                HomeWorkQuesHelper.mergeQuesList(selectedQuestions,
                    selectedState,
                    currentSelected)
                this.adapter.markSelected(this.selectedQuestions)
                updateChosenInfo()
                saveSelectionToCache()
            }
        }
    }

    /**
     * Frees the web views tagged with this fragment's hash code, the same tag given to the
     * adapter.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        WebViewPool.releaseByTag(hashCode().toString())
    }

    /**
     * Retries the options request while either option list is still missing; otherwise reloads
     * page one. The swipe spinner is cleared at once, and the loading view shows progress instead.
     */
    override fun onRefresh() {
        if (difficultyItems == null || typeItems == null) {
            loadTagOptions(type = false, difficulty = false, region = false)
        } else {
            loadQuestions(true, selectType, selectDifficulty, selectRegion)
        }
        refreshLayout!!.isRefreshing = false
    }

    /**
     * Re-reads the selection and homework each time the page becomes visible, so edits made on
     * other screens show here. The homework type code is set to the same "103" key.
     */
    override fun onVisible() {
        super.onVisible()
        selectedQuestions = HomeWorkLocalCache.getQuesList("103").toMutableList()
        homeWork = HomeWorkLocalCache.getHomeWork("103")
        homeWork!!.hwTypeCode = "103"
        adapter.markSelected(selectedQuestions)
        updateChosenInfo()
    }

    private val isQuestionListMode: Boolean
        get() = requestType == 3

    companion object {
        /**
         * Packs the request type, title, id and optional point bean into the arguments that
         * initView reads back under the same keys.
         */
        fun newInstance(
            requestType: Int,
            title: String?,
            requestId: String?,
            pointBean: JyeooPointBean?
        ): ChooseJyeooFragment {
            val args = Bundle()
            args.putInt("CHOOSE_QUESTION_REQUEST_TYPE", requestType)
            args.putString("CHOOSE_QUESTION_TITLE", title)
            args.putString("CHOOSE_QUESTION_REQUEST_ID", requestId)
            args.putParcelable("CHOOSE_QUESTION_JYEOO_POINT_BEAN", pointBean)
            val fragment = ChooseJyeooFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
