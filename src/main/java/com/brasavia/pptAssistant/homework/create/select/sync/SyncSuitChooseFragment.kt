/*
 * Lists the papers of one textbook for the current subject and opens a question picker for the
 * paper tapped. Loading runs in two steps: requestBooks fetches the user's textbooks, keeps only
 * those with an empty parent, settles on a selected book and builds the book popup, then
 * requestPapers fetches that book's papers into the adapter. selectedBookId and bookPopup are the
 * shared state: the popup changes the book, clearSelection drops both, and with no popup a tap on
 * the book tag reloads the books first. Both requests are bound to the fragment's lifecycle
 * through RxLife.
 */
package com.brasavia.pptAssistant.homework.create.select.sync

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import api.ApiUrls
import app.popup.model.NestedPopBean
import com.brasavia.common.view.CommonEmptyView
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.homework.create.choose.tiku.ChooseQuestionFragment
import com.brasavia.pptAssistant.homework.create.select.sync.adapter.SyncSuitPaperAdapter
import com.brasavia.pptAssistant.homework.create.select.sync.bean.SyncChapterCatalogueBean
import com.brasavia.pptAssistant.homework.create.select.sync.response.SyncCatalogueResponse
import com.brasavia.pptAssistant.homework.create.select.sync.response.SyncSuitPaperResponse
import com.brasavia.pptAssistant.homework.view.TagView
import com.brasavia.pptAssistant.homework.view.tagSelectPopup.TagSelectPopupView
import com.brasavia.pptAssistant.homework.viewmodel.HomeWorkVM
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.getStringRes
import com.drabelia.mkbase.ext.isNotDisposed
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.utils.RxSchedulers
import com.drabelia.mkbase.view.CommonLoadView
import com.rxjava.rxlife.RxLife
import io.reactivex.disposables.Disposable
import razerdp.basepopup.BasePopupWindow
import session2.UserInfo

/**
 * 同步作业的课时套题 Fragment：选择教辅后列出其试卷
 */
class SyncSuitChooseFragment : BaseFragment(R.layout.fragment_home_work_sync_suit), View.OnClickListener,
    SwipeRefreshLayout.OnRefreshListener {

    private val homeWorkVM by activityViewModels<HomeWorkVM>()

    private var bookTag: TagView? = null
    private var swipeRefreshLayout: SwipeRefreshLayout? = null
    private var bookPopup: TagSelectPopupView? = null
    private var paperAdapter: SyncSuitPaperAdapter? = null
    private var bookDisposable: Disposable? = null
    private var paperDisposable: Disposable? = null
    private var selectedBookId = ""

    override fun initView() {
        bookTag = findViewById(R.id.ll_book)
        // This page filters by book only, so the chapter and series tags of the shared layout are
        // hidden.
        findViewById<View>(R.id.ll_chapter)?.visibility = View.GONE
        findViewById<View>(R.id.ll_series)?.visibility = View.GONE
        swipeRefreshLayout = findViewById(R.id.mSwipeRefreshLayout)
        bookTag?.setOnClickListener(this)
        swipeRefreshLayout?.setOnRefreshListener(this)
        val recyclerView = findViewById<RecyclerView>(R.id.mRecyclerView)
        recyclerView?.layoutManager = LinearLayoutManager(requireContext())
        paperAdapter = SyncSuitPaperAdapter()
        // A tap passes the fixed first argument 2 with the paper's name and id; the subject is
        // read from the activity-wide HomeWorkVM, the same one the books and papers were loaded
        // for.
        paperAdapter!!.setOnItemClickListener { _, _, position ->
            val paper = paperAdapter!!.getItem(position) ?: return@setOnItemClickListener
            _mActivity.start(
                ChooseQuestionFragment.newInstance(
                    2,
                    paper.name,
                    paper._id,
                    subjectId = homeWorkVM.currentSubjectId
                )
            )
        }
        recyclerView?.adapter = paperAdapter
    }

    override fun lazyInit() {
        super.lazyInit()
        // The first load opens no popup; requestBooks(true) is used only when the book tag is
        // tapped before any popup exists.
        requestBooks(false)
    }

    /**
     * Forgets the picked book, so the next load starts from the first one.
     */
    fun clearSelection() {
        selectedBookId = ""
        bookPopup = null
    }

    fun requestBooks(showPopup: Boolean) {
        // While a book request is still running, further calls return at once, so repeated taps or
        // refreshes do not stack requests; the showPopup of a call dropped this way is lost.
        if (bookDisposable.isNotDisposed()) return
        setLoading(true)
        // On failure the error only goes to the paper list's empty view; the selection and the
        // popup are left as they were.
        bookDisposable = MkHttp.request(ApiUrls.getUserTextbooks())
            .checkParam("userId", UserInfo.getUserId())
            .checkParam("subjectId", homeWorkVM.currentSubjectId)
            .asClass(SyncCatalogueResponse::class.java)
            .map { response ->
                response.data?.textbooks?.filter { TextUtils.isEmpty(it.parent) } ?: emptyList()
            }
            .compose(RxSchedulers.applySchedulers())
            .doFinally { setLoading(false) }
            .`as`(RxLife.`as`(this))
            .subscribe({ books ->
                // The picked book is kept while it is still listed; otherwise the first one is used.
                val selected = books.firstOrNull { it._id == selectedBookId } ?: books.firstOrNull()
                // With no books the id becomes empty and the tag text blank, and requestPapers
                // then shows the no-content view without sending a request.
                selectedBookId = selected?._id ?: ""
                bookTag?.setTagText(selected?.title ?: "")
                // The popup is rebuilt on every book load, so its entries and preselected index
                // follow the newest list.
                showBookPopup(books, showPopup)
                requestPapers()
            }, { paperAdapter?.emptyView = buildEmptyView(it) })
    }

    private fun requestPapers() {
        // Disposing the previous paper request first keeps an older response from overwriting the
        // list of a newly picked book.
        paperDisposable?.dispose()
        // The list is emptied before the request, so while loading and after a failure no papers
        // of the previous book remain.
        paperAdapter?.replaceData(ArrayList())
        // With no book there is nothing to ask for: the empty view shows the no-content text and
        // no request is made.
        if (selectedBookId.isEmpty()) {
            paperAdapter?.emptyView = buildEmptyView(null)
            return
        }
        setLoading(true)
        paperDisposable = MkHttp.request(ApiUrls.teachingSupplementsPaper())
            .checkParam("userId", UserInfo.getUserId())
            .checkParam("subjectId", homeWorkVM.currentSubjectId)
            .checkParam("bookId", selectedBookId)
            .asClass(SyncSuitPaperResponse::class.java)
            .map { it.data?.suit_papers ?: emptyList() }
            .compose(RxSchedulers.applySchedulers())
            .doFinally { setLoading(false) }
            .`as`(RxLife.`as`(this))
            .subscribe({ papers ->
                paperAdapter?.replaceData(papers)
                // Setting the no-content view again replaces an error view left by an earlier
                // failed load.
                paperAdapter?.emptyView = buildEmptyView(null)
            }, { paperAdapter?.emptyView = buildEmptyView(it) })
    }

    private fun showBookPopup(books: List<SyncChapterCatalogueBean>, showNow: Boolean) {
        val popBeans = books.map { NestedPopBean(it.title, it._id) }
        // indexOfFirst gives -1 when the selected book is not listed; coerceAtLeast turns that
        // into 0, the first entry.
        bookPopup = TagSelectPopupView(this, popBeans, books.indexOfFirst { it._id == selectedBookId }.coerceAtLeast(0))
        bookPopup!!.setOnItemClickListener { _, _, position ->
            selectedBookId = books[position]._id
            bookTag?.setTagText(books[position].title ?: "")
            requestPapers()
        }
        // Dismissing turns the tag's arrow back to 0 degrees, undoing the 180 set when onClick
        // opens the popup.
        bookPopup!!.setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
            override fun onDismiss() {
                bookTag?.setTagImgRotation(0f)
            }
        })
        if (showNow) {
            // performClick goes through onClick, which now finds the popup built and shows it, so
            // a tap that first had to load the books still ends with the popup open.
            bookTag?.performClick()
        }
    }

    /**
     * A null error gives the no-content text and image; any error is handed to the empty view to
     * show instead.
     */
    private fun buildEmptyView(err: Throwable?): View {
        return CommonEmptyView(requireContext()).apply {
            if (err != null) {
                setThrowable(err)
            } else {
                setTextAndImage(getStringRes(R.string.null_content), R.drawable.default_nohomework)
            }
        }
    }

    /**
     * Both calls act on CommonLoadView as a whole: dismissAll closes every loading view shown, not
     * only one opened by this fragment.
     */
    private fun setLoading(show: Boolean) {
        if (show) {
            CommonLoadView.show()
        } else {
            CommonLoadView.dismissAll()
        }
    }

    override fun onClick(v: View) {
        if (v.id == R.id.ll_book) {
            // Until a book load has built the popup, a tap loads the books and opens the popup
            // when they arrive.
            if (bookPopup != null) {
                bookPopup!!.showPopupWindow(bookTag)
                bookTag?.setTagImgRotation(180f)
            } else {
                requestBooks(true)
            }
        }
    }

    override fun onRefresh() {
        // If the parent sync page has not yet loaded its press list, its user info is requested
        // again as part of this refresh.
        val parent = parentFragment
        if (parent is HomeWorkSyncFragment && parent.isPressListLoaded().not()) {
            parent.requestUserInfo()
        }
        requestBooks(false)
        // The pull spinner stops at once; the reload shows its progress through CommonLoadView
        // instead.
        swipeRefreshLayout!!.isRefreshing = false
    }

    companion object {
        fun newInstance(): SyncSuitChooseFragment {
            val f = SyncSuitChooseFragment()
            // The arguments Bundle stays empty; the subject comes from HomeWorkVM and the user
            // from the session.
            f.arguments = Bundle()
            return f
        }
    }
}
