/*
 * Lets a teacher browse one of several question banks, picked by the integer request type in the
 * arguments, and tick questions into a homework that is kept in a local cache. initView loads the
 * cached homework and selected list under the question code. It then either fetches the filter
 * tags first (type, difficulty, region) or goes straight to the list request. Tag results build
 * three popups, and a choice in any popup disposes the running list request and restarts from page
 * 1 with all three current selections. Every tick or untick updates selectedQuestions and homeWork
 * together and saves both under the same question code.
 */
package com.brasavia.pptAssistant.homework.create.choose.tiku

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import api.ApiUrls as WebPath
import com.coorchice.library.SuperTextView
import com.brasavia.common.view.CommonEmptyView
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.databinding.FragmentHomeWorkChooseQuestionBinding
import com.brasavia.pptAssistant.homework.create.HomeWorkHttp
import com.brasavia.pptAssistant.homework.create.HomeWorkLocalCache
import com.brasavia.pptAssistant.homework.create.choose.adapter.ChooseQuestionAdapter
import com.brasavia.pptAssistant.homework.create.choose.bean.QuesCountDataBean
import com.brasavia.pptAssistant.homework.create.choose.tiku.bean.CommonTagBean
import com.brasavia.pptAssistant.homework.create.choose.tiku.bean.ItemTypesBean
import com.brasavia.pptAssistant.homework.create.choose.tiku.bean.PaperInfoTagBean
import com.brasavia.pptAssistant.homework.create.choose.tiku.bean.ProvincesBean
import com.brasavia.pptAssistant.homework.create.choose.tiku.bean.SchoolPaperSortModel
import com.brasavia.pptAssistant.homework.create.choose.tiku.bean.SchoolQuestionTagBean
import com.brasavia.pptAssistant.homework.create.choose.tiku.response.KnowledgeResponse
import com.brasavia.pptAssistant.homework.create.choose.tiku.response.QuestionResponse
import com.brasavia.pptAssistant.homework.create.choose.tiku.response.SuitPaperResponse
import com.brasavia.pptAssistant.homework.create.choose.tiku.response.TikuTagResponse
import com.brasavia.pptAssistant.homework.create.choose.view.typeSelectPopup.TypeMultiPopupView
import com.brasavia.pptAssistant.homework.create.chosen.ChosenQuestionFragment
import com.brasavia.pptAssistant.homework.create.chosen.SingleQuestionDetailFragment
import com.brasavia.pptAssistant.homework.create.custom.bean.workJson.HomeWorkBean
import com.brasavia.pptAssistant.homework.entity.BaseTikuQuesModel
import com.brasavia.pptAssistant.homework.entity.YQTikuQuesModel
import com.brasavia.pptAssistant.homework.utils.TagStyleUtils
import com.brasavia.pptAssistant.homework.view.TagView
import com.brasavia.pptAssistant.homework.view.WebViewPool
import com.brasavia.pptAssistant.homework.view.tagSelectPopup.TagSelectPopupView
import com.brasavia.pptAssistant.homework.viewmodel.HomeWorkVM
import com.brasavia.pptAssistant.widget.recyclerview.SectionDecoration
import com.brasavia.pptAssistant.widget.recyclerview.SpacesItemDecoration
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.gone
import com.drabelia.mkbase.ext.isRunning
import com.drabelia.mkbase.ext.resColor
import com.drabelia.mkbase.ext.resDimen
import com.drabelia.mkbase.ext.toJson
import com.drabelia.mkbase.ext.visible
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.RxTransformer
import com.drabelia.mkbase.utils.SpanUtils
import com.drabelia.mkbase.view.CommonLoadView
import com.rxjava.rxlife.life
import app.quiz.HomeWorkQuesHelper
import app.quiz.HomeWorkUtils
import app.quiz.TiKuHelper
import io.reactivex.disposables.Disposable
import app.popup.model.NestedPopBean
import razerdp.basepopup.BasePopupWindow
import session2.UserInfo
import ui.binding.FragmentViewBinding
import java.util.Locale

/**
 * 题库选题
 */
class ChooseQuestionFragment : BaseFragment(R.layout.fragment_home_work_choose_question), View.OnClickListener,
    SwipeRefreshLayout.OnRefreshListener {
    /**
     * Only recyclerView and rlSumScore are reached through this binding; the other views are
     * looked up by id in initView.
     */
    private val binding by FragmentViewBinding(FragmentHomeWorkChooseQuestionBinding::class.java, this)

    companion object {
        // Every parameter is stored under a fixed string key that the lazy properties below read
        // back. A key that does not match exactly makes the read fall back to its default: 0, ""
        // or false.
        fun newInstance(
            requestType: Int,
            requestTitle: String?,
            requestId: String?,
            primaryCode: String? = null,
            bookId: String? = null,
            isUnionSet: Boolean = false,
            isMyVolume: Boolean = false,
            groupList: String = "",
            subjectId: String = ""
        ): ChooseQuestionFragment {
            val bundle = Bundle().apply {
                putInt("CHOOSE_QUESTION_REQUEST_TYPE", requestType)
                putString("CHOOSE_QUESTION_TITLE", requestTitle)
                putString("CHOOSE_QUESTION_REQUEST_ID", requestId)
                putString("CHOOSE_QUESTION_YQ_PRIMARY_CODE", primaryCode)
                putString("CHOOSE_QUESTION_BOOK_ID", bookId)
                putBoolean("CHOOSE_QUESTION_IS_UNION_SET", isUnionSet)
                putBoolean("CHOOSE_QUESTION_IS_MY_VOLUME", isMyVolume)
                putString("CHOOSE_QUESTION_GROUPLIST", groupList)
                putString("HOME_WORK_TIKU_SUBJECT_ID", subjectId)
            }
            return ChooseQuestionFragment().apply { arguments = bundle }
        }

        // Hands out the companion itself, so Java callers can reach every newInstance overload and
        // launch through the static getFactory().
        @JvmStatic val factory get() = this

        // Forwards to the main newInstance with the union and volume flags left false and an empty
        // group list.
        fun launch(requestType: Int, requestTitle: String?, requestId: String?, primaryCode: String?, bookId: String?, subjectId: String) =
            newInstance(requestType, requestTitle, requestId, primaryCode, bookId, subjectId = subjectId)

        /** The school and area banks: isUnion asks the union set, bid is the subject. */
        fun newInstance(requestType: Int, requestTitle: String?, requestId: String?, isUnion: Boolean, bid: String) =
            newInstance(requestType, requestTitle, requestId, isUnionSet = isUnion, subjectId = bid)

        /**
         * The school volume: isShowDelete opens the teacher's own volume, otherwise the groups in groupIds. Whether
         * the list goes by knowledge point follows from the request id, so isKnowledge needs no argument of its own.
         */
        fun newInstance(requestType: Int, requestTitle: String?, requestId: String?, isKnowledge: Boolean, isShowDelete: Boolean, groupIds: String, subjectId: String) =
            newInstance(requestType, requestTitle, requestId, isMyVolume = isShowDelete, groupList = groupIds, subjectId = subjectId)
    }

    /**
     * View fields are nullable and are assigned only in initView. Every later !! on them relies on
     * initView having run first.
     */
    private var refreshLayout: SwipeRefreshLayout? = null
    private var chosenCountView: TextView? = null
    private var typePopup: TypeMultiPopupView? = null
    private var difficultyPopup: TagSelectPopupView? = null
    private var regionPopup: TagSelectPopupView? = null
    private var typeTag: TagView? = null
    private var difficultyTag: TagView? = null
    private var regionTag: TagView? = null
    private var chooseAllView: View? = null
    private var sumScoreView: TextView? = null
    private var tagContainer: View? = null
    private var dividerView: View? = null
    /**
     * Running-request handles. sendTagRequest and sendQuestionRequest return early while their
     * handle is still running, so a new list request is only sent after the old one is disposed.
     */
    private var tagRequest: Disposable? = null
    private var listRequest: Disposable? = null
    /**
     * Created in initRecycler before any request is sent. mAdapter exposes it to the rest of the
     * module.
     */
    private lateinit var adapter: ChooseQuestionAdapter
    internal val mAdapter: ChooseQuestionAdapter get() = adapter
    /**
     * Current filter choices. Null means nothing has been picked yet. An "all" entry carries an
     * empty itemId, so the request parameter is sent empty in both cases.
     */
    private var selectedType: NestedPopBean? = null
    private var selectedDifficulty: NestedPopBean? = null
    private var selectedRegion: NestedPopBean? = null
    /**
     * Tag data from sendTagRequest. typeItems also feeds fillTypeName. onRefresh treats non-null
     * difficultyItems and typeItems as proof that the tags are already loaded.
     */
    private var typeItems: List<ItemTypesBean>? = null
    private var difficultyItems: List<CommonTagBean>? = null
    private var regionItems: List<ProvincesBean>? = null
    private var homeWork: HomeWorkBean? = null
    /**
     * Paging state. pageIndex is reset to 1 on every init request and grows by one after each
     * successful page. For example, after two pages of 10 it is 3.
     */
    private val pageSize = 10
    private var pageIndex = 1
    /**
     * The ticked questions, kept in step with homeWork. initView and onVisible replace this list
     * with the cached one.
     */
    private var selectedQuestions: MutableList<BaseTikuQuesModel> = ArrayList()
    /**
     * Filled by toItemTypes with the leaf type value as key. The requests for types 7 and 9–13 use
     * it to split a picked type into its parent id and sub type.
     */
    private var tagMap: MutableMap<Int, CommonTagBean> = ArrayMap()
    /**
     * Defaults to 0 when there are no arguments. Type 0 matches none of the mode checks below and
     * falls into the last branch of sendQuestionRequest.
     */
    private val requestType by lazy {
        arguments?.getInt("CHOOSE_QUESTION_REQUEST_TYPE")
            ?: 0
    }
    private val yqPrimaryCode by lazy {
        arguments?.getString("CHOOSE_QUESTION_YQ_PRIMARY_CODE")
            ?: ""
    }
    private val bookId by lazy { arguments?.getString("CHOOSE_QUESTION_BOOK_ID") ?: "" }
    private val requestId by lazy { arguments?.getString("CHOOSE_QUESTION_REQUEST_ID") }
    private val title by lazy { arguments?.getString("CHOOSE_QUESTION_TITLE") ?: "" }
    private val unionSet by lazy { arguments?.getBoolean("CHOOSE_QUESTION_IS_UNION_SET") ?: false }
    private val myVolume by lazy { arguments?.getBoolean("CHOOSE_QUESTION_IS_MY_VOLUME") ?: false }
    private val groupList by lazy {
        arguments?.getString("CHOOSE_QUESTION_GROUPLIST")
            ?: ""
    }
    private val subjectId by lazy { arguments?.getString("HOME_WORK_TIKU_SUBJECT_ID") ?: "" }
    private val homeWorkVM: HomeWorkVM by activityViewModels()

    /**
     * These accessors return the lazily read argument values unchanged.
     */
    @JvmName("groupListOf") private fun getGroupList(): String {
        return groupList
    }

    @JvmName("yqPrimaryCodeOf") private fun getYqPrimaryCode(): String {
        return yqPrimaryCode
    }

    private fun isMyVolume() = myVolume

    private fun isUnionSet(): Boolean {
        return unionSet
    }

    @JvmName("titleOf") private fun getTitle() = title

    @JvmName("bookIdOf") private fun getBookId() = bookId

    @JvmName("requestIdOf") private fun getRequestId() = requestId

    @JvmName("subjectIdOf") private fun getSubjectId() = subjectId

    /**
     * 按请求类型得到题目来源编码
     */
    private fun getQuestionCode(): String {
        // A non-empty primary code wins over the request type: type 1 with a primary code yields
        // "105", not "101". Unlisted types yield "". The result is the key for every local cache
        // read and write, and it also decides which id type 1 sends as subjectId.
        return when {
            getYqPrimaryCode().isNotEmpty() -> "105"
            requestType == 1 || requestType == 2 -> {
                "101"
            }
            requestType == 4 || requestType == 3 -> {
                "102"
            }
            requestType == 5 ||
                    requestType == 6 ||
                    requestType == 7 ||
                    requestType == 8 ||
                    requestType == 12 ||
                    requestType == 13 -> {
                "104"
            }
            requestType == 9 ||
                    requestType == 11 ||
                    requestType == 10 -> {
                "112"
            }
            else -> ""
        }
    }

    /**
     * 是否显示总分
     */
    private fun isSumScoreVisible(): Boolean {
        // Exactly the four types that isPageRequest leaves out. One request fills the whole list
        // for them, so summing adapter.data gives the full total.
        return requestType == 2 ||
                requestType == 4 ||
                requestType == 5 ||
                requestType == 6
    }

    /**
     * 是否支持分页加载
     */
    private fun isPageRequest(): Boolean {
        // A load-more listener is registered in initRecycler only for these types.
        return requestType == 1 ||
                requestType == 3 ||
                requestType == 7 ||
                requestType == 8 ||
                requestType == 9 ||
                requestType == 10 ||
                requestType == 11 ||
                requestType == 12 ||
                requestType == 13
    }

    /**
     * 是否显示分类
     */
    private fun isKnowledgeMode(): Boolean {
        // The same set as isPageRequest. These types load tags before the first list request and
        // show the filter bar once a page has arrived.
        return requestType == 1 ||
                requestType == 3 ||
                requestType == 7 ||
                requestType == 8 ||
                requestType == 9 ||
                requestType == 10 ||
                requestType == 11 ||
                requestType == 12 ||
                requestType == 13
    }

    /**
     * Chapter types group rows under section headers taken from adapter.getGroupName.
     */
    private fun isChapterMode(): Boolean {
        return requestType == 5 || requestType == 6
    }

    /**
     * School and area banks take their tags from the dictionary endpoint, and the region filter is
     * labelled as a type filter.
     */
    private fun isSchoolMode(): Boolean {
        return requestType == 7 || requestType == 8 || requestType == 9 || requestType == 10 || requestType == 11 || requestType == 12 || requestType == 13
    }

    /**
     * A throwable shows the error. Otherwise a no-result text is shown, with a separate message
     * for type 7.
     */
    private fun createEmptyView(throwable: Throwable?): View {
        val view = CommonEmptyView(requireContext())
        if (throwable != null) {
            view.setThrowable(throwable)
        } else {
            view.setTextAndImage(
                if (requestType == 7) "试题正在加紧制作中～" else "没有相应的题目，换其他条件试试吧~",
                R.mipmap.default_nohomework
            )
        }
        return view
    }

    private fun initRecycler() {
        // The adapter's tag is this fragment's hash code. onDestroyView releases the WebViewPool
        // entries under the same string.
        adapter = ChooseQuestionAdapter(hashCode().toString())
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        if (isPageRequest()) {
            // Load more sends a non-init request with the current filters, so pageIndex carries on
            // from the last page.
            adapter.setOnLoadMoreListener({
                sendQuestionRequest(
                    false,
                    selectedType,
                    selectedDifficulty,
                    selectedRegion
                )
            }, binding.recyclerView)
        }
        adapter.setOnItemChildClickListener { _, view, position ->
            val item = adapter.getItem(position) as? BaseTikuQuesModel ?: return@setOnItemChildClickListener
            if (view.id == R.id.questionView) {
                // The detail screen gets the use count the adapter already holds for this id, or 0
                // when counts have not arrived.
                val quesCountDataBean: QuesCountDataBean? =
                    adapter.findCountById(item.getID())
                _mActivity.start(
                    SingleQuestionDetailFragment.newInstance(
                        item,
                        getQuestionCode(),
                        true, quesCountDataBean?.useCount ?: 0
                    )
                )
            } else if (view.id == R.id.rl_bottom) {
                val flag = !item.isSelected
                // Only adding is checked against the limit, for one extra question. Unticking is
                // never blocked.
                if (flag && HomeWorkQuesHelper.checkMaxQuesLimit(1, selectedQuestions, homeWork?.hwTypeCode)) return@setOnItemChildClickListener
                item.isSelected = flag

                if (item.isSelected) {
                    // The question is added to both the list and the homework. Empty big questions
                    // are then pruned from the homework.
                    selectedQuestions.add(item)
                    HomeWorkQuesHelper.addQuesModel(homeWork!!, item, getSubjectId())
                    HomeWorkQuesHelper.removeEmptyBigQues(homeWork)
                } else {
                    HomeWorkQuesHelper.removeQuesById(selectedQuestions, item.getID())
                    HomeWorkQuesHelper.removeQuesByQuestionId(homeWork, item.getID())
                }
                // Only the clicked row's tick view is restyled; the adapter is not notified.
                val tick = view.findViewById<SuperTextView>(R.id.tv_choose)
                TagStyleUtils.setSelectTag(tick, item.isSelected)
                // The count label and select-all state are refreshed first, then both lists are
                // written to the cache.
                refreshChosenView()
                saveHomeWork()
            }
        }
    }

    /**
     * Runs from doFinally after every list request, whether it succeeded or failed. Decorations
     * are removed from the last index down so the remaining indices stay valid. Without this
     * clearing, each page would stack another spacing decoration.
     */
    private fun refreshSortFor() {
        for (i in binding.recyclerView.itemDecorationCount - 1 downTo 0) {
            binding.recyclerView.removeItemDecorationAt(i)
        }
        if (!isChapterMode()) {
            binding.recyclerView.addItemDecoration(
                SpacesItemDecoration(
                    R.dimen.dp_12.resDimen()
                )
            )
        } else {
            val sec = R.dimen.dp_10.resDimen()
            val decoration = object : SectionDecoration(sec) {
                override fun getGroupName(position: Int): String {
                    return adapter.getGroupName(position)
                }
            }
            decoration.setItemSpace(R.dimen.dp_12.resDimen())
            binding.recyclerView.addItemDecoration(decoration)
        }
        // For the sum-score types, the select-all row is shown and the total is recomputed from
        // the rows now loaded.
        if (isSumScoreVisible()) {
            chooseAllView!!.visibility = View.VISIBLE
            updateSumScore()
        }
        // Undoes the setEnableLoadMore(false) of an init request and hides the loading view.
        adapter.setEnableLoadMore(true)
        setLoading(false)
    }

    /**
     * All three filters follow the same pattern: update the tag text, store the choice, dispose
     * any running list request, then reload from page 1 with every current filter.
     */
    private fun onTypeSelected(popBean: NestedPopBean) {
        typeTag!!.setTagText(popBean.itemName)
        selectedType = popBean
        // Without this disposal, the running guard in sendQuestionRequest would drop the new
        // request.
        if (listRequest?.isDisposed == false) {
            listRequest?.dispose()
        }
        sendQuestionRequest(true, selectedType, selectedDifficulty, selectedRegion)
    }

    private fun showDifficultyPopup(data: List<CommonTagBean>, autoOpen: Boolean) {
        // Index 0 is always the "all" entry with an empty id, so server entries shift by one. For
        // example, values 1 and 3 become entries at indexes 1 and 2 with ids "1" and "3".
        val newData = mutableListOf<NestedPopBean>()
        newData.add(NestedPopBean("全部难度", ""))
        data.forEach {
            newData.add(NestedPopBean(it.name, "${it.value}"))
        }
        // Reusing the old popup's selected index keeps the user's choice when the tags are
        // reloaded. On first build it is 0, the "all" entry.
        val selectedIndex = difficultyPopup?.findSelectedIndex(newData) ?: 0
        difficultyPopup =
            TagSelectPopupView(this, newData, selectedIndex).apply {
                setOnItemClickListener { adapter, view, position ->
                    difficultyTag!!.setTagText(newData[position].itemName)
                    selectedDifficulty = newData[position]
                    if (listRequest?.isDisposed == false) {
                        listRequest?.dispose()
                    }
                    sendQuestionRequest(true, selectedType, selectedDifficulty, selectedRegion)
                }
            }
        difficultyTag!!.setTagText(newData[selectedIndex].itemName)
        difficultyPopup!!.setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
            override fun onDismiss() {
                difficultyTag!!.setTagImgRotation(0f)
            }
        })
        //自动展开
        if (autoOpen) {
            // performClick goes through onClick, which now finds the popup built and shows it.
            difficultyTag!!.performClick()
        }
    }

    /**
     * Builds a two-level list in which each type may carry its child types. A new popup is made
     * each time with no index carried over, so only the tag text is restored from selectedType.
     */
    private fun showTypePopup(data: List<ItemTypesBean>?, autoOpen: Boolean) {
        LogUtils.d("initTypePop", data?.toJson())
        val newData = mutableListOf<NestedPopBean>()
        newData.add(NestedPopBean("全部题型", ""))
        data!!.forEach {
            val tagBean = NestedPopBean(it.name, "${it.value}")
            if (it.childs != null) {
                val list = mutableListOf<NestedPopBean>()
                it.childs!!.forEach { itChild ->
                    list.add(NestedPopBean(itChild.name, "${itChild.value}"))
                }
                tagBean.setChildren(list)
            }
            newData.add(tagBean)
        }
        typePopup =
            TypeMultiPopupView(this, newData)
        typePopup!!.setOnSelectListener {
            onTypeSelected(it)
        }
        if (selectedType != null) {
            typeTag!!.setTagText(selectedType!!.itemName)
        }
        typePopup!!.setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
            override fun onDismiss() {
                typeTag!!.setTagImgRotation(0f)
            }
        })
        //自动展开
        if (autoOpen) {
            typeTag!!.performClick()
        }
    }

    /**
     * The first entry reads as all types in school mode and as all regions otherwise. Its empty id
     * means no filter.
     */
    private fun showRegionPopup(data: List<ProvincesBean>, autoOpen: Boolean) {
        val newData = mutableListOf<NestedPopBean>()
        if (isSchoolMode()) {
            newData.add(NestedPopBean("全部类型", ""))
        } else {
            newData.add(NestedPopBean("全部地区", ""))
        }
        data.forEach {
            // In school mode these beans wrap the dictionary sources, so _id holds the source
            // value as a string.
            newData.add(NestedPopBean(it.name, it.`_id`))
        }
        val selectedIndex = regionPopup?.findSelectedIndex(newData) ?: 0
        regionPopup =
            TagSelectPopupView(this, newData, selectedIndex).apply {
                setOnItemClickListener { adapter, view, position ->
                    regionTag!!.setTagText(newData[position].itemName)
                    selectedRegion = newData[position]
                    if (listRequest?.isDisposed == false) {
                        listRequest?.dispose()
                    }
                    sendQuestionRequest(true, selectedType, selectedDifficulty, selectedRegion)
                }
            }
        if (selectedRegion != null) {
            regionTag!!.setTagText(selectedRegion!!.itemName)
        }
        regionPopup!!.setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
            override fun onDismiss() {
                regionTag!!.setTagImgRotation(0f)
            }
        })
        //自动展开
        if (autoOpen) {
            regionTag!!.performClick()
        }
    }

    /**
     * Hides the preview label when nothing is chosen, otherwise shows the count. The select-all
     * state mirrors whether every loaded row is selected.
     */
    private fun refreshChosenView() {
        val count = selectedQuestions.size
        if (count == 0) {
            chosenCountView!!.visibility = View.GONE

        } else {
            chosenCountView!!.visibility = View.VISIBLE
            chosenCountView!!.text = String.format(Locale.CHINA, "预览已选题(%d)", count)
        }
        chooseAllView!!.isSelected = adapter.isAllSelected()
    }

    /**
     * Adds the score of every sub question in each YQTikuQuesModel row. Other row types add
     * nothing but still count in the total. For example, two rows whose sub questions score 2 and
     * 3, and 5, give 2 questions and a full score of 10 before formatting.
     */
    private fun updateSumScore() {
        var sum = 0f
        for (questionModel in adapter.data) {
            if (questionModel is YQTikuQuesModel) {
                for (item in questionModel.data.qs) {
                    sum += item.score
                }
            }
        }
        SpanUtils.with(sumScoreView).append("共")
            .append(adapter.data.size.toString())
            .setForegroundColor(R.color.text_green.resColor())
            .append("题，满分")
            .append(HomeWorkUtils.formatScore(sum))
            .setForegroundColor(R.color.text_green.resColor())
            .append("分").create()
        // The sum row is hidden while the list is empty.
        if (adapter.data.size == 0) {
            binding.rlSumScore.gone()
        } else {
            binding.rlSumScore.visible()
        }
    }

    private fun saveHomeWork() {
        // Homework and question list are written under the same question code. initView and
        // onVisible read them back with that code.
        HomeWorkLocalCache.saveHomeWork(
            getQuestionCode(),
            homeWork
        )
        HomeWorkLocalCache.saveQuestions(
            getQuestionCode(),
            selectedQuestions
        )
    }

    /**
     * The three flags pick which popup opens by itself once its tags arrive; onClick sets one of
     * them when a tag is tapped before its popup exists. On success all three popups are built and
     * then the first list request is sent. On failure only an error empty view is shown.
     */
    private fun sendTagRequest(
        autoType: Boolean,
        autoDifficulty: Boolean,
        autoArea: Boolean
    ) {
        if (tagRequest.isRunning()) return
        setLoading(true)
        // School mode reads the dictionary for the subject and the phase held in the activity view
        // model.
        if (isSchoolMode()) {
            tagRequest = MkHttp.get(WebPath.getDictionaryInfo())
                .add("subjectId", getSubjectId())
                .add("phaseId", homeWorkVM.currentPhase)
                .asClass(SchoolQuestionTagBean::class.java).compose(RxTransformer.switchSchedulers())
                .life(this)
                .subscribe({
                    setLoading(false)
                    difficultyItems = it.difficulties
                    showDifficultyPopup(difficultyItems!!, autoDifficulty)
                    // Sources are wrapped as ProvincesBean, with the source value as the id, so
                    // the region popup can show them.
                    regionItems = it.sources.map { source ->
                        ProvincesBean(name = source.name, id = "${source.value}")
                    }
                    showRegionPopup(regionItems!!, autoArea)
                    // toItemTypes also fills tagMap. This must happen before the list request
                    // below, whose type split reads tagMap.
                    typeItems = it.item_types.toItemTypes()
                    showTypePopup(typeItems, autoType)
                    sendQuestionRequest(true, selectedType, selectedDifficulty, selectedRegion)
                }, {
                    adapter.setEmptyView(createEmptyView(it))
                    setLoading(false)
                    LogUtils.eTag("ChooseQuestionFragment", it.message)
                })
        } else {
            tagRequest = MkHttp.get(WebPath.get17AndJyeooPaperInfo())
                .add("userId", UserInfo.getUserId())
                .add("subId", getSubjectId())
                .add("type", "1")
                .asResponse(PaperInfoTagBean::class.java)
                .map { PaperInfoTagToResponse(it) }.compose(RxTransformer.switchSchedulers())
                .life(this)
                .subscribe({
                    setLoading(false)
                    // With no data, the loading view is hidden but no popups are built and no list
                    // request is sent.
                    if (it.data != null) {
                        difficultyItems = it.data.difficulties
                        showDifficultyPopup(difficultyItems!!, autoDifficulty)
                        typeItems = it.data.item_types
                        showTypePopup(typeItems, autoType)
                        regionItems = it.data.provinces
                        showRegionPopup(regionItems!!, autoArea)
                        sendQuestionRequest(
                            true,
                            selectedType,
                            selectedDifficulty,
                            selectedRegion
                        )
                    }
                }, {
                    adapter.setEmptyView(createEmptyView(it))
                    setLoading(false)
                    LogUtils.eTag("ChooseQuestionFragment", it.message)
                })
        }
    }

    /**
     * isInit starts over at page 1: rows and counts are cleared and load more is disabled until
     * refreshSortFor turns it back on. Otherwise the next page is appended.
     */
    private fun sendQuestionRequest(
        isInit: Boolean,
        type: NestedPopBean?,
        difficulty: NestedPopBean?,
        region: NestedPopBean?
    ) {
        if (listRequest.isRunning()) return
        setLoading(true)
        if (isInit) {
            pageIndex = 1
            adapter.setNewData(mutableListOf())
            adapter.setQuestionCounts(mutableListOf())
            adapter.setEnableLoadMore(false)
        }
        // A blank placeholder replaces the empty view while loading, so an old no-result or error
        // message does not show over a list that is reloading.
        adapter.setEmptyView(View(requireContext()))
        // Used only by type 1: question codes that TiKuHelper counts as YQ send the primary code
        // as subjectId, all others send the subject id.
        val code = if (TiKuHelper.isYqQuesCode(getQuestionCode())) getYqPrimaryCode() else getSubjectId()
        listRequest = when (requestType) {
            1 -> {
                MkHttp.get(WebPath.getQuestionList())
                    .add("userId", UserInfo.getUserId())
                    .add("type", type?.let { "${it.itemId}" } ?: "")
                    .add("difficulty", difficulty?.let { "${it.itemId}" } ?: "")
                    .add("idList", getRequestId())
                    .add("provincesList", region?.let { "${it.itemId}" } ?: "")
                    .add("limit", pageSize.toString())
                    .add("page", pageIndex.toString())
                    .add("subjectId", code)
                    .asClass(QuestionResponse::class.java)
                    .map { QuestionResponseToItems(it) }
                    .map {
                        // For YQ codes, every item is converted in place before it reaches the
                        // adapter.
                        if (TiKuHelper.isYqQuesCode(getQuestionCode())) {
                            for (item in it) {
                                TiKuHelper.convertQuesModel(item)
                            }
                        }
                        it
                    }
            }
            3 -> {
                MkHttp.get(WebPath.getQuesByKnowLedge())
                    .add("userId", UserInfo.getUserId())
                    .add(
                        "type",
                        type?.let { "${it.itemId}" } ?: ""
                    )
                    .add("difficulty", difficulty?.let { "${it.itemId}" } ?: "")
                    .add("tageId", getRequestId() ?: "")
                    .add("provinces", region?.let { "${it.itemId}" } ?: "")
                    .add("limit", pageSize.toString())
                    .add("page", pageIndex.toString())
                    .add("subjectId", getSubjectId())
                    .asClass(QuestionResponse::class.java)
                    .map { QuestionResponseToItemsAlt(it) }
            }
            // Types 2 and 4 load a whole paper by id, with no filter or paging parameters.
            2, 4 -> {
                MkHttp.get(WebPath.getPaperInfos())
                    .add("userId", UserInfo.getUserId())
                    .add("paperId", getRequestId() ?: "")
                    .add("subjectId", getSubjectId())
                    .asClass(SuitPaperResponse::class.java)
                    .map { SuitPaperResponseToItems(it) }
            }
            // Type 5 loads a whole school test bank by id, with no paging.
            5 -> { //校本选题
                MkHttp
                    .get(WebPath.getTestBankQuestionInfo())
                    .add("testBankId", getRequestId())
                    .asList(YQTikuQuesModel::class.java)
                    .map { it }
            }
            // The catalog list is passed on only after the structure request for the same catalog
            // completes. A failure there fails the whole load.
            6 -> {
                MkHttp
                    .get(WebPath.getQueListByCatalog())
                    .add("bookCode", getBookId())
                    .add("code", getRequestId())
                    .asList(YQTikuQuesModel::class.java)
                    .flatMap { list ->
                        MkHttp.get(WebPath.getQueStructureByCatalog())
                            .add("bookCode", getBookId())
                            .add("code", getRequestId())
                            .asResponse(SchoolPaperSortModel::class.java)
                            .map { _ -> list }
                    }.map { it as MutableList<YQTikuQuesModel> }
            }
            // isKnowledge is 1 when a request id is present, and that id is sent as the knowledge
            // code. The teacher's own volume sends the user as creator; otherwise the group list
            // is sent.
            8 -> {
                MkHttp
                    .get(WebPath.getSchoolTbQuestionList())
                    .add("schoolId", UserInfo.getSchoolId())
                    .add("typeCode", region?.let { "${it.itemId}" } ?: "")
                    .add("type", type?.let { "${it.itemId}" } ?: "")
                    .add("difficulty", difficulty?.let { "${it.itemId}" } ?: "")
                    .add("isKnowledge", if (!getRequestId().isNullOrEmpty()) 1 else 0)
                    .add("knowledgeCode", getRequestId() ?: "")
                    .add("page", pageIndex.toString())
                    .add("limit", pageSize.toString())
                    .add("subjectId", getSubjectId())
                    .add("version", 1)
                    .apply {
                        if (isMyVolume()) {
                            add("creatorId", UserInfo.getUserId())
                        } else {
                            add("roleInfos", getGroupList())
                        }
                    }
                    .asResponse(KnowledgeResponse::class.java)
                    .map { KnowledgeResponseToItems(it) }
            }
            12, 13 -> { //校本同步章节 or 校本专题目录
                // If the picked type is a leaf in tagMap with a parent id, quesType becomes the
                // parent and queSubType the leaf. For example, leaf 21 under parent 2 sends "2"
                // and "21". Any other type is sent as is with an empty sub type.
                var quesType = type?.itemId ?: ""
                var queSubType = ""
                try {
                    val typeCode = type?.itemId
                    if (!typeCode.isNullOrEmpty()) {
                        val bean = tagMap[Integer.parseInt(typeCode)]
                        val pID = bean?.pId
                        if (bean != null && pID != null) {
                            quesType = "${pID.toInt()}"
                            queSubType = "${bean.value}"
                        }
                    }
                } catch (e: Error) {
                }
                MkHttp.get(WebPath.getQuesWithPoint())
                    .add("subjectId", getSubjectId())
                    .add("areaId", "")
                    .add("quesType", quesType)
                    .add("queSubType", queSubType)
                    .add("difficultyCode", difficulty?.itemId ?: "")
                    .add("category", region?.itemId ?: "")
                    .add("type", 0)
                    .add("page", pageIndex)
                    .add("pageSize", pageSize)
                    .add("version", 2)
                    .apply {
                        // The same endpoint serves both types: type 12 passes the request id as a
                        // chapter, type 13 as a directory.
                        if (requestType == 12) {
                            add("chapterId", getRequestId())
                        } else {
                            add("dirId", getRequestId())
                        }
                    }
                    .asPageList(YQTikuQuesModel::class.java)
                    .map { it.rows }
            }
            // The area banks send the area id from the shared view model's saved bean and an empty
            // school id. Type 10 passes the request id as a chapter, type 11 as a directory.
            10, 11 -> { //区本同步章节 or 区本专题目录
                var quesType = type?.itemId ?: ""
                var queSubType = ""
                try {
                    val typeCode = type?.itemId
                    if (!typeCode.isNullOrEmpty()) {
                        val bean = tagMap[Integer.parseInt(typeCode)]
                        val pID = bean?.pId
                        if (bean != null && pID != null) {
                            quesType = "${pID.toInt()}"
                            queSubType = "${bean.value}"
                        }
                    }
                } catch (e: Error) {
                }
                MkHttp.get(WebPath.getQuesWithPoint())
                    .add("subjectId", getSubjectId())
                    .add("schoolId", "")
                    .add("areaId", homeWorkVM.saveBean!!.areaId)
                    .add("quesType", quesType)
                    .add("queSubType", queSubType)
                    .add("difficultyCode", difficulty?.itemId ?: "")
                    .add("category", region?.itemId ?: "")
                    .add("type", 0)
                    .add("page", pageIndex)
                    .add("pageSize", pageSize)
                    .add("version", 2)
                    .apply {
                        if (requestType == 10) {
                            add("chapterId", getRequestId())
                        } else {
                            add("dirId", getRequestId())
                        }
                    }
                    .asPageList(YQTikuQuesModel::class.java)
                    .map { it.rows }
            }
            else -> { //校本试题  Or 区本知识点选题
                // This branch covers types 7 and 9 and any type not matched above. It splits the
                // type the same way as the branches above.
                var quesType = type?.itemId ?: ""
                var queSubType = ""
                try {
                    val typeCode = type?.itemId
                    if (!typeCode.isNullOrEmpty()) {
                        val bean = tagMap[Integer.parseInt(typeCode)]
                        val pID = bean?.pId
                        if (bean != null && pID != null) {
                            quesType = "${pID.toInt()}"
                            queSubType = "${bean.value}"
                        }
                    }
                } catch (e: Error) {
                }
                MkHttp.get(WebPath.getQuesWithPoint())
                    .add("subjectId", getSubjectId())
                    .add("knowledgeCode", getRequestId())
                    .add("quesType", quesType)
                    .add("queSubType", queSubType)
                    .add("difficultyCode", difficulty?.itemId ?: "")
                    .add("category", region?.itemId ?: "")
                    .add("type", if (!isUnionSet()) 1 else 0)
                    .add("page", pageIndex)
                    .add("pageSize", pageSize)
                    .add("version", 2)
                    .apply {
                        // Type 9 narrows the query to the area from the shared view model.
                        if (requestType == 9) {
                            add("areaId", homeWorkVM.saveBean!!.areaId)
                            add("schoolId", "")
                        }
                    }
                    .asPageList(YQTikuQuesModel::class.java)
                    .map { it.rows }
            }
        }.flatMap { list ->
            HomeWorkHttp.getQuesCountData(list.map { data -> data.getID() }, getSubjectId())
                .map { countList ->
                    adapter.setQuestionCounts(countList)
                    list
                }
                .onErrorReturn { list }
        }
            .compose(RxTransformer.switchSchedulers())
            .doFinally { refreshSortFor() }
            .life(this)
            .subscribe({
                pageIndex += 1
                // A page shorter than pageSize ends loading more. For example, 7 rows stop paging,
                // while exactly 10 rows mark the load as complete so the next scroll asks for the
                // next page.
                if (it.size < pageSize) {
                    adapter.loadMoreEnd(isInit)
                } else {
                    adapter.loadMoreComplete()
                }
                LogUtils.d("requestType:", requestType)
                // Rows whose id matches a ticked question are marked selected before display, so
                // ticks survive paging and reloads. Each row also gets its type name filled in
                // from typeItems.
                it.forEach { bean ->
                    selectedQuestions.forEach { ques ->
                        if (TextUtils.equals(ques.getID(), bean.getID())) {
                            bean.isSelected = true
                        }
                    }
                    bean.data.fillTypeName()
                }
                adapter.setKeyword(getSubjectId())
                adapter.addData(it)
                adapter.setEmptyView(createEmptyView(null))
                // The filter bar is revealed only after a successful page in knowledge mode;
                // initView hides it at start.
                if (isKnowledgeMode()) {
                    tagContainer!!.visibility = View.VISIBLE
                }
                dividerView!!.visibility = View.VISIBLE
                refreshChosenView()
                // A second count lookup for the same ids runs after display. Its errors are
                // ignored and it only refreshes the counts.
                HomeWorkHttp.getQuesCountData(
                    it.map { bean -> bean.getID() },
                    getSubjectId()
                )
                    .subscribe({ countList ->
                        adapter.setQuestionCounts(countList)
                    }, {

                    })

            }, {
                adapter.loadMoreFail()
                adapter.setEmptyView(createEmptyView(it))
                LogUtils.e(it.message)
            })
    }

    /**
     * For types 5 to 13, a non-zero subtype is matched first, and otherwise a non-zero type. Other
     * types match on type alone. The first matching tag sets typeName and returns it. If typeItems
     * is null or nothing matches, typeName is left as it was and "" is returned.
     */
    private fun YQTikuQuesModel.DataBean.fillTypeName(): String {
        typeItems?.forEach {
            if (requestType in 5..13) {
                if (subtype != 0) {
                    if (it.value == subtype) {
                        typeName = it.name ?: ""
                        return typeName
                    }
                } else {
                    if (type != 0 && it.value == type) {
                        typeName = it.name ?: ""
                        return typeName
                    }
                }
            } else {
                if (it.value == type) {
                    typeName = it.name ?: ""
                    return typeName
                }
            }

        }
        return ""
    }

    /**
     * Types 8 and 9 keep the tags flat and leave tagMap untouched. Otherwise each parent that has
     * children is replaced by its children, and every leaf is registered in tagMap under its
     * value. For example, parent 2 with children 21 and 22 yields 21 and 22.
     */
    private fun MutableList<CommonTagBean>.toItemTypes(): MutableList<ItemTypesBean> {
        val list = mutableListOf<ItemTypesBean>()
        if (requestType == 8 ||
            requestType == 9
        ) {
            forEach {
                list.add(ItemTypesBean(name = it.name, value = it.value))
            }
        } else {
            forEach {
                if (it.child != null) {
                    it.child?.forEach { item ->
                        tagMap[item.value] = item
                        list.add(ItemTypesBean(name = item.name, value = item.value))
                    }
                } else {
                    tagMap[it.value] = it
                    list.add(ItemTypesBean(name = it.name, value = it.value))
                }
            }
        }
        return list
    }

    /**
     * Shows or dismisses the shared load view rather than the swipe spinner.
     */
    private fun setLoading(isVisible: Boolean) {
        if (isVisible) {
            CommonLoadView.show()
        } else {
            CommonLoadView.dismiss()
        }
    }

    /**
     * initRecycler must run before either request, since both write to the adapter. The cached
     * homework and selection are then loaded under the question code.
     */
    override fun initView() {
        tagContainer = findViewById(R.id.ll_tag)
        dividerView = findViewById(R.id.view_line)
        typeTag = findViewById(R.id.ll_type)
        difficultyTag = findViewById(R.id.ll_difficulty)
        regionTag = findViewById(R.id.ll_region)
        val titleView = findViewById<TextView>(R.id.tv_title)
        val backView = findViewById<View>(R.id.iv_back)
        refreshLayout = findViewById(R.id.mSwipeRefreshLayout)
        chosenCountView = findViewById(R.id.tv_chosen)
        chooseAllView = findViewById(R.id.ll_choose_all)
        sumScoreView = findViewById(R.id.tv_sum_score)
        val sumScoreLayout = findViewById<View>(R.id.rl_sum_score)
        typeTag!!.setOnClickListener(this)
        difficultyTag!!.setOnClickListener(this)
        regionTag!!.setOnClickListener(this)
        backView?.setOnClickListener(this)

        refreshLayout!!.setOnRefreshListener(this)
        chosenCountView!!.setOnClickListener(this)
        chooseAllView!!.setOnClickListener(this)
        titleView?.text = getTitle()
        initRecycler()
        // Knowledge-mode types send their first list request from the tag success handler. Other
        // types request the list at once with no filters.
        if (isKnowledgeMode()) {
            sendTagRequest(false, false, false)
        } else {
            sendQuestionRequest(true, null, null, null)
        }
        tagContainer!!.visibility = View.GONE
        dividerView!!.visibility = View.GONE

        homeWork = HomeWorkLocalCache.getHomeWork(getQuestionCode())
        val list = HomeWorkLocalCache.getQuesList(getQuestionCode()).toMutableList()
        selectedQuestions = list

        // With no cached homework, one is built from the cached question list and the subject.
        if (homeWork == null) {
            homeWork = HomeWorkQuesHelper.buildHomeWork(list, getSubjectId())
        }

        if (isSumScoreVisible()) {
            sumScoreLayout?.visibility = View.VISIBLE
            updateSumScore()
        }
        // School mode labels the region tag as all types from the start, before its popup exists.
        if (isSchoolMode()) {
            regionTag?.setTagText("全部类型")
        }
    }

    /**
     * Each filter tag shows its popup and flips its arrow 180 degrees; the popup's dismiss
     * listener turns it back. If the popup is not built yet, the tags are loaded with only that
     * popup's auto-open flag set.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> {
                pop()
            }
            R.id.tv_chosen -> {
                // The preview screen gets the question code, which is the cache key, and the view
                // model's add-question model.
                start(ChosenQuestionFragment.newInstanceForAdd(getQuestionCode(), homeWorkVM.addQuesModel))
            }
            R.id.ll_type -> {
                if (typePopup != null) {
                    typePopup!!.showPopupWindow(typeTag)
                    typeTag!!.setTagImgRotation(180f)
                } else {
                    sendTagRequest(true, false, false)
                }
            }
            R.id.ll_difficulty -> {
                if (difficultyPopup != null) {
                    difficultyPopup!!.showPopupWindow(difficultyTag)
                    difficultyTag!!.setTagImgRotation(180f)
                } else {
                    sendTagRequest(false, true, false)
                }
            }
            R.id.ll_region -> {
                if (regionPopup != null) {
                    regionPopup!!.showPopupWindow(regionTag)
                    regionTag!!.setTagImgRotation(180f)
                } else {
                    sendTagRequest(false, false, true)
                }
            }
            R.id.ll_choose_all -> {
                // If every row is selected, all selected rows are unticked; otherwise unselected
                // rows are ticked. Only rows whose state differs from the target are changed.
                val currentSelected = adapter.isAllSelected()
                val list = adapter.data
                if (list.size > 0) {
                    val changeList = mutableListOf<BaseTikuQuesModel>()
                    for (question in list) {
                        if (!currentSelected && !question.isSelected || currentSelected && question.isSelected) {
                            val flag = !currentSelected
                            if (flag) {
                                // The limit is checked with the number added so far plus one. The
                                // loop stops at the first refusal and keeps the earlier additions.
                                // For example, with 7 unselected rows and a refusal at the fifth,
                                // 4 are added.
                                if (HomeWorkQuesHelper.checkMaxQuesLimit(
                                        changeList.size + 1,
                                        selectedQuestions,
                                        homeWork?.hwTypeCode
                                    )
                                ) {
                                    break
                                }
                                question.isSelected = flag
                                HomeWorkQuesHelper.addQuesModel(homeWork!!, question, getSubjectId())
                                HomeWorkQuesHelper.removeEmptyBigQues(homeWork)
                                changeList.add(question)
                            } else {
                                question.isSelected = flag
                                HomeWorkQuesHelper.removeQuesByQuestionId(homeWork, question.getID())
                                changeList.add(question)
                            }
                        }
                    }
                    // The changed rows are merged into selectedQuestions, added or removed as a
                    // group. Every row's mark is then synced from that list.
                    HomeWorkQuesHelper.mergeQuesList(
                        selectedQuestions,
                        changeList,
                        !currentSelected
                    )
                    adapter.markSelected(selectedQuestions)
                    refreshChosenView()
                    saveHomeWork()
                }

            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the pooled WebViews tagged in initRecycler with this fragment's hash code.
        WebViewPool.releaseByTag(hashCode().toString())
    }

    override fun onRefresh() {
        // Once the tags are loaded, the list is reloaded from page 1 with the current filters;
        // otherwise the tag request is retried. The swipe spinner stops at once, because the load
        // view shows progress.
        if (difficultyItems != null && typeItems != null) {
            sendQuestionRequest(true, selectedType, selectedDifficulty, selectedRegion)
        } else {
            sendTagRequest(false, false, false)
        }
        refreshLayout!!.isRefreshing = false
    }

    /**
     * Reloads the selection and the homework from the cache under the current code, so changes
     * saved elsewhere under the same key reach the rows. The question code is written back as the
     * homework type code.
     */
    override fun onVisible() {
        super.onVisible()
        val type = getQuestionCode()
        selectedQuestions = HomeWorkLocalCache.getQuesList(type).toMutableList()
        homeWork = HomeWorkLocalCache.getHomeWork(type)
        homeWork!!.hwTypeCode = type
        adapter.markSelected(selectedQuestions)
        refreshChosenView()
    }
}
