/*
 * Lets the user pick a textbook chapter catalog (workType 1) or a special-topic book (any other
 * workType), then lists that selection's question-catalog tree and hands the tapped node's codes
 * to ChooseQuestionFragment. On lazyInit, schChapter or getLocalBookList fills books and sets
 * selectedBean, preferring the selection saved in HomeWorkLocalCache when it is still offered.
 * Either loader then calls getTeachingCatalog, which links the tree through addQuestion before it
 * reaches the expandable adapter. books, selectedBean, tagPopup and tagVisibility are shared
 * between the loaders, the selector popup and the click handlers. Each request keeps its
 * Disposable, so a repeat call returns early while isNotDisposed() holds.
 */
package com.brasavia.pptAssistant.homework.create.select.local

import android.text.TextUtils
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import api.ApiUrls as WebPath
import com.chad.library.adapter.base.BaseQuickAdapter
import com.brasavia.common.view.CommonEmptyView
import com.brasavia.pptAssistant.databinding.FragmentPaperLocalBinding
import com.brasavia.pptAssistant.homework.create.choose.tiku.ChooseQuestionFragment
import com.brasavia.pptAssistant.homework.create.chosen.ChosenQuestionFragment
import com.brasavia.pptAssistant.homework.create.HomeWorkLocalCache
import com.brasavia.pptAssistant.homework.create.select.local.bean.ChapterModel
import com.brasavia.pptAssistant.homework.create.select.local.bean.CommonLocalBean
import com.brasavia.pptAssistant.homework.create.select.local.bean.LocalQuestionBean
import com.brasavia.pptAssistant.homework.create.select.local.bean.SpecialgSubjectModel
import com.brasavia.pptAssistant.homework.view.tagSelectPopup.TagSelectPopupView
import com.brasavia.pptAssistant.homework.viewmodel.HomeWorkVM
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.RxTransformer
import com.drabelia.mkbase.view.CommonLoadView
import com.drabelia.mkbase.ext.isNotDisposed
import com.drabelia.mkbase.ext.handleError
import com.rxjava.rxlife.life
import io.reactivex.disposables.Disposable
import java.util.Locale
import app.popup.model.NestedPopBean
import app.res3.ViewIds
import app.res3.LayoutIds
import app.res3.DrawableIds
import session.UserUtils
import ui.binding.FragmentViewBinding
import razerdp.basepopup.BasePopupWindow

class LocalPaperFragment : BaseFragment(LayoutIds.fragment_paper_local), View.OnClickListener,
    SwipeRefreshLayout.OnRefreshListener {
    /**
     * Falls back to 1 when the argument is missing or not an Int. 1 selects the chapter endpoints,
     * the chapter cache slots and the chapter title; any other value selects the special-topic
     * ones.
     */
    private val workType by lazy { arguments?.get("LOCAL_HOME_WORK_TYPE") as? Int ?: 1 }
    /**
     * Falls back to false. It switches between the school and personal endpoints, request
     * parameters, cache slots and ChooseQuestionFragment type codes.
     */
    private val isSchool by lazy {
        arguments?.get("LOCAL_OR_SCHOOL_HOME_WORK") as? Boolean ?: false
    }
    private val binding by FragmentViewBinding(FragmentPaperLocalBinding::class.java, this)
    private val viewModel: HomeWorkVM by activityViewModels()
    private lateinit var mAdapter: LocalPaperAdapter
    private var bookListDisposable: Disposable? = null
    /**
     * Mutated in place and never replaced. While its id is empty, the selector click and
     * getTeachingCatalog both do nothing.
     */
    private var selectedBean = CommonLocalBean()

    /**
     * Selectable books or chapters in server order. Popup positions index straight into this list,
     * so it must match the data the popup was built from.
     */
    private var books = ArrayList<CommonLocalBean>()

    /**
     * Null until showTagPopup first runs. After that, onClick reopens this instance instead of
     * building a new one.
     */
    private var tagPopup: TagSelectPopupView? = null

    private var chapterDisposable: Disposable? = null
    /**
     * Set true only when the user reopens an existing popup, and reset to false at the start of
     * every catalog load. Together with popPrepair, it decides whether picking an entry reloads
     * the catalog.
     */
    private var tagVisibility = false
    /**
     * Every node of the loaded tree, collected depth-first by addQuestion and cleared before each
     * load.
     */
    private val allQuestions = mutableListOf<LocalQuestionBean>()
    private var catalogDisposable: Disposable? = null
    /**
     * Scratch list that onItemClick clears and rebuilds on every tap.
     */
    private var seletctedQuestions = arrayListOf<LocalQuestionBean>()

    companion object {
        fun newInstance(type: Int, schoolHomeWork: Boolean) =
            LocalPaperFragment().apply {
                arguments = bundleOf(
                    "LOCAL_HOME_WORK_TYPE" to type,
                    "LOCAL_OR_SCHOOL_HOME_WORK" to schoolHomeWork
                )
            }
    }


    override fun initView() {
        binding.chvTitle.setListener(this)
        binding.llSelects.setOnClickListener(this)
        binding.tvChosen.setOnClickListener(this)
        if (workType == 1) binding.chvTitle.setTitle("教材章节")
        else binding.chvTitle.setTitle("专题目录")
        initRecycler()
        binding.swipeRefreshLayout.setOnRefreshListener(this)
    }

    override fun lazyInit() {
        super.lazyInit()
        if (workType == 1) schChapter() //同步练习
        else getLocalBookList() //专题训练
    }

    override fun onClick(v0: View) {
        when (v0.id) {
            ViewIds.iv_back -> _mActivity.onBackPressedSupport()
            // The key "112" is the same one updateSelectedCount reads, so the preview badge counts
            // this list.
            ViewIds.tv_chosen -> _mActivity.start(
                ChosenQuestionFragment.newInstanceForAdd(
                    "112",
                    viewModel.addQuesModel
                )
            )
            ViewIds.ll_selects -> {
                // Ignored until a loader has picked a book, because selectedBean.id is empty
                // before that.
                if (selectedBean.id.isEmpty()) return
                if (tagPopup != null) {
                    //展开
                    tagVisibility = true
                    tagPopup!!.showPopupWindow(binding.llSelects)
                    binding.ivSelect.rotation = 180f
                } else {
                    showTagPopup(selectedBean, true)
                }
            }
        }
    }

    /**
     * 添加题目
     * */
    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Gathers the tapped node and its open (isOpen == 1) descendants, then keeps leaves that
        // are open plus any node flagged isAdd. Example: tapped A has an open leaf B and a closed
        // child C. A is flagged isAdd, B passes the open-leaf test and C is never visited, so
        // requestId is "A,B".
        val item = mAdapter.getItem(position) as LocalQuestionBean? ?: return
        seletctedQuestions.clear()
        item.isAdd = true
        seletctedQuestions.add(item)
        if (item.children.isNotEmpty()) {
            for (childrenBean in item.children) {
                if (childrenBean.isOpen == 1) {
                    loopChildren(childrenBean)
                }
            }
        }
        val ques = seletctedQuestions
            .filter {
                (it.children.isEmpty() && it.isOpen == 1) || it.isAdd
            }
            .map { it.code }
        _mActivity.start(
            ChooseQuestionFragment.newInstance(
                when {
                    isSchool -> {
                        if (workType == 1) 12 else 13 // 13校本专项 12校本章节
                    }
                    else -> {
                        if (workType == 1) 10 else 11 // 11专项 10章节
                    }
                }, requestTitle = item.titles, requestId = TextUtils.join(",", ques),
                subjectId = viewModel.currentSubjectId
            )
        )
    }

    /**
     * 选择了所有子目录再次递归
     * */
    private fun loopChildren(childrenBean: LocalQuestionBean) {
        // Only reached for nodes with isOpen == 1. A leaf is added and later passes the open-leaf
        // filter. A node with at least one open child is added without isAdd, so the filter drops
        // it and only its open descendants count. A node whose children are all closed is flagged
        // isAdd, so its own code stands in for them.
        val children = childrenBean.children
        if (children.isEmpty()) {
            seletctedQuestions.add(childrenBean)
        } else {
            children.map {
                it.isOpen.toString()
            }.run {
                if (contains("1")) {
                    seletctedQuestions.add(childrenBean)
                    for (loopChild in childrenBean.children) {
                        if (loopChild.isOpen == 1) {
                            loopChildren(loopChild)
                        }
                    }
                } else {
                    childrenBean.isAdd = true
                    seletctedQuestions.add(childrenBean)
                }
            }
        }
    }

    /**
     * Toggles the tapped row's children in the expandable adapter, using the isExpanded state kept
     * on the bean.
     */
    private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = mAdapter.getItem(position) as LocalQuestionBean? ?: return
        if (item.isExpanded) {
            mAdapter.collapse(position)
        } else {
            mAdapter.expand(position)
        }
    }

    override fun onRefresh() {
        // Reloads the catalog for the current selectedBean. The swipe spinner is cleared at once
        // because CommonLoadView shows progress instead.
        getTeachingCatalog(false)
        binding.swipeRefreshLayout.isRefreshing = false
    }

    private fun initRecycler() {
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        mAdapter = LocalPaperAdapter()
        mAdapter.setOnItemClickListener { adapter, view, position ->
            onItemClick(adapter, view, position)
        }
        mAdapter.setOnItemChildClickListener { baseQuickAdapter, view, i ->
            onItemChildClick(baseQuickAdapter, view, i)
        }
        binding.recyclerView.adapter = mAdapter
    }

    private fun schChapter() {
        if (chapterDisposable.isNotDisposed()) {
            return
        }
        val subjectCode = viewModel.currentSubjectId
        // School requests send type 2 and an empty areaId. Other requests send type 1 and read
        // areaId from viewModel.saveBean, which must be non-null at that point.
        val http = MkHttp.get(WebPath.getSchChapter())
            .checkParam("subjectId", subjectCode)
            .checkParam("schId", UserUtils.userSchoolId)
            .checkParam(
                "type",
                if (isSchool) 2 else 1
            )
            .checkParam(
                "areaId",
                if (isSchool) "" else viewModel.saveBean!!.areaId
            )
            .asList(ChapterModel::class.java)
            .compose(RxTransformer.switchSchedulers())
        chapterDisposable = http
            .life(this)
            .subscribe({
                // books is rebuilt on every response. data maps id to title, so a cached selection
                // can be checked against what the server still offers.
                books.clear()
                val hasDta = it.isNotEmpty()
                if (hasDta) {
                    binding.llSelects.visibility = View.VISIBLE
                    val data = hashMapOf<String, String>()
                    it.forEach { catalog ->
                        val bookBean = CommonLocalBean().apply {
                            id = catalog.catalogId
                            title = catalog.catalogName
                        }
                        books.add(bookBean)

                        data[bookBean.id] = bookBean.title
                    }
                    val bean: CommonLocalBean? = when {
                        isSchool -> HomeWorkLocalCache.getSchoolSynchronization()
                        else -> HomeWorkLocalCache.getLastSynchronization()
                    }
                    // If nothing is cached, bean?.id is null and is not among the keys. Likewise,
                    // a cached id that is no longer listed falls back to the first entry, which
                    // the non-empty check guarantees exists.
                    if (bean?.id in data.keys) {
                        binding.tvSelect.text = data[bean!!.id]
                        selectedBean.id = bean.id
                        selectedBean.title = data[bean.id].toString()
                    } else {
                        selectedBean.id = books[0].id
                        selectedBean.title = books[0].title
                        binding.tvSelect.text = selectedBean.title
                    }
                    // Chapter list and selection are ready, so the question tree for that
                    // selection is loaded next.
                    getTeachingCatalog(false)
                } else {
                    // Hides the selector, so no book can be chosen, and shows the empty message in
                    // the list.
                    binding.llSelects.visibility = View.GONE
                    mAdapter.setEmptyView(createEmptyView(message = "暂无内容，请联系管理员进行配置"))
                }
            }, {
                it.handleError()
            })
    }

    private fun getLocalBookList() {
        if (bookListDisposable.isNotDisposed()) return
        val lastSubject = HomeWorkLocalCache.lastSubject
        // Asks for one page of up to 100 books of type 6. School requests add isonshelf=1; other
        // requests add regionId, taken from saveBean, which must be non-null.
        val http = MkHttp.get(
            if (isSchool) WebPath.getSchoolBookList() else WebPath.getUserbookList()
        )
            .checkParam("subjectCode", lastSubject?.subjectCode)
            .checkParam("page", 1)
            .checkParam("limit", 100)
            .checkParam("type", 6)
        if (isSchool) {
            http.checkParam("isonshelf", 1)
        } else {
            http.checkParam("regionId", viewModel.saveBean!!.areaId)
        }
        val dis = http.asPageList(SpecialgSubjectModel::class.java)
            .compose(RxTransformer.switchSchedulers())
        bookListDisposable = dis
            .life(this)
            .subscribe({
                books.clear()
                val data = hashMapOf<String, String>()
                it.rows.forEach { catalog ->
                    if (catalog.phase == viewModel.currentPhase.toString()) {
                        val bookBean = CommonLocalBean().apply {
                            id = catalog.bookCode
                            title = catalog.bookName
                        }
                        books.add(bookBean)
                        data[bookBean.id] = bookBean.title
                    }
                }

                // Checks the filtered list rather than the raw rows, so a response whose rows all
                // have other phases is treated as empty.
                if (books.isNotEmpty()) {
                    binding.llSelects.visibility = View.VISIBLE
                    val bean: CommonLocalBean? = when {
                        isSchool -> HomeWorkLocalCache.getSchoolSpecial()
                        else -> HomeWorkLocalCache.getLastSpecial()
                    }
                    if (bean?.id in data.keys) {
                        binding.tvSelect.text = data[bean!!.id]
                        selectedBean.id = bean.id
                        selectedBean.title = data[bean.id].toString()
                    } else {
                        selectedBean.id = books[0].id
                        selectedBean.title = books[0].title
                        binding.tvSelect.text = selectedBean.title
                    }
                    getTeachingCatalog(false)
                } else {
                    binding.llSelects.visibility = View.GONE
                    mAdapter.setEmptyView(createEmptyView(message = "暂无内容，请联系管理员进行配置"))
                }
            }) {
                it.handleError()
            }
    }

    /**
     * Workflow: guard against a running load or a missing selection, show the loading view, fetch
     * the tree for selectedBean, link it, and fill the adapter. Chapter mode queries by parentId;
     * special mode queries by bookCode.
     */
    private fun getTeachingCatalog(showPop: Boolean) {
        if (catalogDisposable.isNotDisposed()) {
            return
        }
        if (selectedBean.id.isEmpty()) return
        tagVisibility = false
        setLoading(true)
        val openList = arrayListOf<String>()
        // Clears any earlier empty message with a blank view while the request runs.
        mAdapter.setEmptyView(View(requireContext()))
        val http = if (workType == 1) {
            MkHttp.get(WebPath.getTeachingCatalog())
                .checkParam("parentId", selectedBean.id)
        } else {
            MkHttp.get(WebPath.getSchoolTextbookBookCatalogue())
                .checkParam("bookCode", selectedBean.id)
        }
        // openList records the isOpen value of each top-level node, so the subscriber can tell
        // whether anything can be opened.
        val disposable = http.asList(LocalQuestionBean::class.java)
            .map { list ->
                allQuestions.clear()
                openList.clear()
                list.forEach {
                    addQuestion(it)
                    openList.add(it.isOpen.toString())
                }
                return@map list
            }
            .compose(RxTransformer.switchSchedulers())
            .doFinally { setLoading(false) }
        catalogDisposable = disposable
            .life(this)
            .subscribe({
                //如果没有子目录，是无法出题的 ：workType == 2
                if (!openList.contains("1") && workType == 2) {
                    mAdapter.replaceData(arrayListOf())
                    mAdapter.setEmptyView(createEmptyView(message = "暂无内容"))
                } else {
                    mAdapter.replaceData(it)
                    mAdapter.setEmptyView(createEmptyView(message = "暂无内容"))
                }
                // Every caller passes false, so each successful load rebuilds the popup from the
                // current books without showing it.
                if (!showPop) showTagPopup(
                    selectedBean,
                    showPop
                )
            }, {
                // On failure, the previous rows stay in the adapter and the error is only logged.
                setLoading(false)
                mAdapter.setEmptyView(createEmptyView(message = "暂无内容"))
                LogUtils.i(it.message)
            })
    }

    private fun setLoading(loading: Boolean) {
        if (loading) {
            CommonLoadView.show()
        } else {
            CommonLoadView.dismissAll()
        }
    }

    /**
     * Recursive and depth-first. Each child gets parentEntity and is registered with addSubItem,
     * which the expandable adapter needs to expand and collapse rows. isSpecial is true whenever
     * workType is not 1.
     */
    private fun addQuestion(question: LocalQuestionBean) {
        question.isSpecial = workType != 1
        allQuestions.add(question)
        if (question.children.isEmpty()) return
        question.children.forEach {
            it.parentEntity = question
            question.addSubItem(it)
            addQuestion(it)
        }
    }

    /**
     * A throwable takes precedence over message. A null message shows as empty text.
     */
    private fun createEmptyView(throwable: Throwable? = null, message: String?): View {
        val view =
            CommonEmptyView(requireContext())
        if (throwable != null) {
            view.setThrowable(throwable)
        } else {
            view.setTextAndImage(message.orEmpty(), DrawableIds.default_nohomework)
        }
        return view
    }

    /**
     * The selected position stays 0 when bean.id is empty or not in books.
     */
    private fun showTagPopup(bean: CommonLocalBean, popPrepair: Boolean) {
        val datas = arrayListOf<NestedPopBean>()
        for (bookBean in books) {
            datas.add(NestedPopBean(bookBean.title, bookBean.id))
        }
        var selectedPosition = 0
        books.forEachIndexed { index, commonLocalBean ->
            if (!TextUtils.isEmpty(bean.id) && commonLocalBean.id == bean.id) {
                selectedPosition = index
            }
        }
        tagPopup = TagSelectPopupView(this, datas, selectedPosition)
        // Saves the choice to one of four cache slots, chosen by workType and isSchool, so each
        // mode restores its own last selection.
        tagPopup!!.setOnItemClickListener { adapter, view, position ->
            selectedBean.title = books[position].title
            selectedBean.id = books[position].id
            binding.tvSelect.text = selectedBean.title
            //要区分专项和练习，存储的记录也不一样
            if (workType == 1) {
                if (isSchool) HomeWorkLocalCache.setSchoolSynchronization(selectedBean)
                else HomeWorkLocalCache.setLastSynchronization(selectedBean)
            } else {
                if (isSchool) HomeWorkLocalCache.setSchoolSpecial(selectedBean)
                else HomeWorkLocalCache.setLastSpecial(selectedBean)
            }
            // Picking an entry reloads only when the popup was opened right away (popPrepair) or
            // reopened by the user (tagVisibility).
            if (popPrepair || tagVisibility) {
                onRefresh()
            }
        }
        tagPopup!!.setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
            override fun onDismiss() {
                // Resets the arrow that showing the popup turns to 180 degrees.
                binding.ivSelect.rotation = 0f
            }
        })
        if (popPrepair) {
            // With popPrepair the popup is opened right away below the selector.
            tagPopup!!.showPopupWindow(binding.llSelects)
            binding.ivSelect.rotation = 180f
        }
    }


    override fun onVisible() {
        super.onVisible()
        // Refreshes the badge whenever the fragment becomes visible again, for example after
        // returning from the chosen-question screens.
        updateSelectedCount()
    }

    private fun updateSelectedCount() {
        // Counts the questions saved under "112". A count of 0 hides the badge, and 3 shows
        // "预览已选题(3)".
        val size =
            HomeWorkLocalCache.getQuesList("112").size
        if (size == 0) binding.tvChosen.visibility = View.GONE
        else {
            binding.tvChosen.visibility = View.VISIBLE
            binding.tvChosen.text =
                String.format(Locale.CHINA, "预览已选题(%d)", size)
        }
    }


}
