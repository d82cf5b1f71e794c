/*
 * Shows the chapter catalogue of one textbook for sync homework. It fetches the user's textbooks
 * for a subject, rebuilds a tree from a flat list whose entries link by id, and lists the selected
 * textbook's chapters in an expandable list. The selected textbook id is read and written through
 * SyncTextbookStore, which both the load result and the textbook popup use. Loading starts on lazy
 * init and runs again on pull-to-refresh, or when the header is tapped before any popup has been
 * built.
 */
package com.brasavia.pptAssistant.homework.create.select.sync

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.popup.model.NestedPopBean
import api.ApiUrls
import session2.UserInfo
import com.brasavia.common.view.CommonEmptyView
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.homework.create.choose.tiku.ChooseQuestionFragment
import com.brasavia.pptAssistant.homework.create.select.primary.HomeWorkPrimaryFragment
import com.brasavia.pptAssistant.homework.create.select.review.adapter.CommonExpandCatalogueAdapter
import com.brasavia.pptAssistant.homework.create.select.sync.bean.SyncChapterCatalogueBean
import com.brasavia.pptAssistant.homework.create.select.sync.response.SyncCatalogueResponse
import com.brasavia.pptAssistant.homework.view.tagSelectPopup.TagSelectPopupView
import com.brasavia.pptAssistant.homework.viewmodel.HomeWorkVM
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.getStringRes
import com.drabelia.mkbase.ext.isNotDisposed
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.RxSchedulers
import com.drabelia.mkbase.view.CommonLoadView
import com.rxjava.rxlife.RxLife
import io.reactivex.disposables.Disposable
import razerdp.basepopup.BasePopupWindow

/**
 * 同步作业的章节选择 Fragment
 */
class SyncChapterChooseFragment : BaseFragment(R.layout.fragment_home_work_sync_chapter), View.OnClickListener,
    SwipeRefreshLayout.OnRefreshListener {
    /**
     * Read lazily from the arguments written by newInstance. The first access throws
     * IllegalArgumentException if the value is missing or null, so the fragment must be created
     * through newInstance with a non-null code.
     */
    private val primaryCode by lazy {
        arguments?.get("HOME_WORK_YQ_PRIMARY_CODE") as? String ?: throw IllegalArgumentException(
            "HOME_WORK_YQ_PRIMARY_CODE"
        )
    }

    /**
     * Scoped to the host activity, so currentSubjectId is shared with the other fragments there.
     */
    private val homeWorkVM by activityViewModels<HomeWorkVM>()

    private var gradeText: TextView? = null
    private var gradeArrow: ImageView? = null
    private var swipeRefreshLayout: SwipeRefreshLayout? = null

    private var gradeLayout: View? = null
    private var recyclerView: RecyclerView? = null
    private var tagPopup: TagSelectPopupView? = null

    /**
     * Holds the latest request so that requestTextbooks can drop calls made while it is still
     * running.
     */
    private var requestDisposable: Disposable? = null
    private var catalogueAdapter: CommonExpandCatalogueAdapter? = null

    override fun initView() {
        gradeLayout = findViewById(R.id.ll_grade)
        gradeText = findViewById(R.id.tv_grade)
        gradeArrow = findViewById(R.id.iv_grade)
        swipeRefreshLayout = findViewById(R.id.mSwipeRefreshLayout)
        gradeLayout?.setOnClickListener(this)
        gradeLayout?.visibility = View.GONE
        initRecyclerView()
        swipeRefreshLayout?.setOnRefreshListener(this)
    }

    override fun lazyInit() {
        super.lazyInit()
        requestTextbooks(false)
    }

    private fun initRecyclerView() {
        recyclerView = findViewById(R.id.mRecyclerView)
        recyclerView?.layoutManager = LinearLayoutManager(requireContext())
        catalogueAdapter = CommonExpandCatalogueAdapter(false)
        // A row tap opens question selection with that row's title and id. Null rows are ignored.
        catalogueAdapter!!.setOnItemClickListener { _, _, position ->
            val bean = catalogueAdapter!!.getItem(position) as SyncChapterCatalogueBean?
                ?: return@setOnItemClickListener
            _mActivity.start(
                ChooseQuestionFragment.newInstance(
                    1,
                    bean.title,
                    bean._id,
                    this.primaryCode,
                    "",
                    subjectId = homeWorkVM.currentSubjectId,
                )
            )
        }
        // A child-view tap toggles the row between expanded and collapsed.
        catalogueAdapter!!.setOnItemChildClickListener { _, _, position ->
            val bean = catalogueAdapter!!.getItem(position) as SyncChapterCatalogueBean?
                ?: return@setOnItemChildClickListener
            if (bean.isExpanded) {
                catalogueAdapter!!.collapse(position)
            } else {
                catalogueAdapter!!.expand(position)
            }
        }
        recyclerView?.adapter = catalogueAdapter
    }

    private fun setLoading(show: Boolean) {
        if (show) {
            CommonLoadView.show()
        } else {
            CommonLoadView.dismissAll()
        }
    }

    fun requestTextbooks(showTag: Boolean) {
        // A call made during a running request is dropped entirely, along with its showTag flag.
        if (requestDisposable.isNotDisposed()) {
            return
        }
        setLoading(true)
        // Inside HomeWorkPrimaryFragment the primary code serves as the subject id. Everywhere
        // else the view model's current subject is used.
        val subjectId = if (parentFragment is HomeWorkPrimaryFragment) {
            primaryCode
        } else {
            homeWorkVM.currentSubjectId
        }
        // A blank view stands in during loading so that an old empty or error message is not
        // shown.
        catalogueAdapter!!.emptyView = View(requireContext())
        val observable = MkHttp.request(ApiUrls.getUserTextbooks())
            .checkParam("userId", UserInfo.getUserId())
            .checkParam("subjectId", subjectId)
            .asClass(SyncCatalogueResponse::class.java)
            .map { item ->
                val categoryList = mutableListOf<SyncChapterCatalogueBean>()
                // Null data gives an empty list, which the subscriber shows as having no textbook.
                if (item.data == null) {
                    return@map categoryList
                }
                // All entries are indexed by id first, so children can be resolved whatever their
                // order in the response.
                val childMap = HashMap<String?, SyncChapterCatalogueBean>()
                item.data.textbooks.forEach { milestoneDetail ->
                    childMap[milestoneDetail._id] = milestoneDetail
                }
                // Entries with an empty parent become roots (textbooks). Every entry gets its
                // resolved children attached, and unknown child ids are skipped. Example:
                // A{children:[B]}, B{parent:A, children:[C]}, C{parent:B} gives the root list [A]
                // with the chain A→B→C.
                item.data.textbooks.forEach { milestoneDetail ->
                    if (TextUtils.isEmpty(milestoneDetail.parent)) {
                        categoryList.add(milestoneDetail)
                    }
                    if (milestoneDetail.children.isNotEmpty()) {
                        milestoneDetail.children.forEach { id ->
                            val milestoneChild = childMap[id]
                            if (milestoneChild != null) {
                                milestoneChild.parentEntity = milestoneDetail
                                milestoneDetail.addSubItem(milestoneChild)
                            }
                        }
                    }
                }
                // A root with no sub items gets one synthetic child that copies its title and id.
                // The list then still shows a row, and that row opens question selection with the
                // textbook's own id.
                categoryList.forEach { chapter ->
                    if (chapter.subItems == null) {
                        val section = ArrayList<SyncChapterCatalogueBean>()
                        val sc = SyncChapterCatalogueBean()
                        sc.title = chapter.title
                        sc._id = chapter._id
                        section.add(sc)
                        chapter.subItems = section
                    }
                }
                categoryList
            }
            .compose(RxSchedulers.applySchedulers())
            .doFinally { setLoading(false) }
            .`as`(RxLife.`as`(this))
        requestDisposable = observable.subscribe({ item ->
            gradeLayout!!.visibility = View.VISIBLE
            var currentTextbook: SyncChapterCatalogueBean? = null
            // The loop keeps the last root whose id matches the stored id. If nothing matches, the
            // first root is used and stored, so later loads pick it again.
            val selectedBookId = SyncTextbookStore.getSelectedTextbookId()
            for (entity in item) {
                if (TextUtils.isEmpty(selectedBookId).not() && entity._id == selectedBookId) {
                    currentTextbook = entity
                }
            }
            if (currentTextbook == null && item.isNotEmpty()) {
                currentTextbook = item[0]
                SyncTextbookStore.setSelectedTextbookId(currentTextbook._id)
            }
            // With no textbooks at all, the header text and the list are both cleared.
            if (currentTextbook == null) {
                gradeText!!.text = ""
                catalogueAdapter!!.replaceData(mutableListOf())
            } else {
                gradeText!!.text = currentTextbook.title
                catalogueAdapter!!.replaceData(currentTextbook.subItems)
            }
            // The real empty view is set only after data arrives, so it shows the "no content"
            // message only when the loaded list is empty.
            catalogueAdapter!!.emptyView = buildEmptyView(null)
            val itemCount = catalogueAdapter!!.itemCount
            // Rows whose bean reports expanded are collapsed, so the list starts collapsed.
            for (rowsIndex in 0 until itemCount) {
                val rowItem = catalogueAdapter!!.getItem(rowsIndex) as SyncChapterCatalogueBean?
                if (rowItem != null && rowItem.isExpanded) {
                    catalogueAdapter!!.collapse(rowsIndex)
                }
            }
            // The popup is rebuilt after every successful load, so it always reflects the latest
            // textbook list.
            showTagPopup(item, showTag)
        }, { err ->
            setLoading(false)
            catalogueAdapter!!.emptyView = buildEmptyView(err)
            LogUtils.logError(err.message)
        })
    }

    private fun buildEmptyView(err: Throwable?): View {
        return CommonEmptyView(requireContext()).apply {
            if (err != null) {
                setThrowable(err)
            } else {
                setTextAndImage(getStringRes(R.string.null_content), R.drawable.default_nohomework)
            }
        }
    }

    private fun showTagPopup(tags: List<SyncChapterCatalogueBean>, showNow: Boolean) {
        val tagsMode = ArrayList<NestedPopBean>()
        tags.forEach {
            tagsMode.add(NestedPopBean(it.title, it._id))
        }
        val selectedTextbookId = SyncTextbookStore.getSelectedTextbookId()
        // Defaults to 0 when the stored id is empty or absent. This matches the subscriber's
        // fallback to the first textbook.
        var hitIndex = 0
        for (i in tags.indices) {
            if (TextUtils.isEmpty(selectedTextbookId).not() && tags[i]._id == selectedTextbookId) {
                hitIndex = i
            }
        }
        tagPopup = TagSelectPopupView(this, tagsMode, hitIndex)
        // Choosing a textbook stores it, updates the header and swaps the list from the data
        // already loaded, without a new request.
        tagPopup!!.setOnItemClickListener { _, _, position ->
            val tagItem = tags[position]
            SyncTextbookStore.setSelectedTextbookId(tagItem._id)
            gradeText!!.text = tagItem.title
            catalogueAdapter!!.replaceData(tagItem.subItems)
        }
        // Resets the arrow that onClick turned to 180 degrees.
        tagPopup!!.setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
            override fun onDismiss() {
                gradeArrow!!.rotation = 0f
            }
        })
        if (showNow) {
            // This goes through onClick. Since tagPopup is now set, the popup opens. This is how a
            // header tap made before the first load ends up showing the popup.
            gradeLayout!!.performClick()
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ll_grade -> {
                // Before any successful load there is no popup, so the tap loads textbooks with
                // showTag true, and the popup opens when they arrive.
                if (tagPopup != null) {
                    tagPopup!!.showPopupWindow(gradeLayout)
                    gradeArrow!!.rotation = 180f
                } else {
                    requestTextbooks(true)
                }
            }
        }
    }

    /**
     * Refresh also asks the parent to reload its press data if that has not loaded yet. The swipe
     * spinner is hidden at once, because CommonLoadView shows progress for the request itself.
     */
    override fun onRefresh() {
        val parent = parentFragment
        if (parent is HomeWorkSyncFragment) {
            if (parent.isPressListLoaded().not()) {
                parent.requestUserInfo()
            }
        } else if (parent is HomeWorkPrimaryFragment) {
            if (parent.pressLoaded.not()) {
                parent.updatePress("")
            }
        }
        requestTextbooks(false)
        swipeRefreshLayout!!.isRefreshing = false
    }

    /**
     * Each time the fragment becomes visible, a primary parent is asked to update its chosen
     * count.
     */
    override fun onVisible() {
        super.onVisible()
        val parent = parentFragment
        if (parent is HomeWorkPrimaryFragment) {
            parent.updateChosenCount()
        }
    }

    companion object {
        /**
         * Stores the code under the key that primaryCode reads back.
         */
        fun newInstance(primaryCode: String?): SyncChapterChooseFragment {
            val b = Bundle()
            b.putString("HOME_WORK_YQ_PRIMARY_CODE", primaryCode)
            val f = SyncChapterChooseFragment()
            f.arguments = b
            return f
        }
    }
}
