/*
 * Lets the user pick a textbook for the edition saved in the shared HomeWorkVM setting, then
 * browse that book's chapter tree and open a chapter to choose questions. initView calls
 * loadBooks, which fetches the edition's books, builds the book popup and settles on the saved
 * book or the first one. updateBook saves a changed choice to the common cache before
 * requestChapters loads, links and shows the catalogue in an expandable adapter. Each request
 * keeps a disposable that blocks a second call while it runs, and all book state is read from and
 * written to the activity-scoped view model.
 */
package com.brasavia.pptAssistant.homework.create.select.jyeoo.chapter

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import api.ApiUrls
import app.popup.model.NestedPopBean
import app.quiz.SubjectQuesTypeHelper
import app.res3.DrawableIds
import app.res3.LayoutIds
import app.res3.ResourceStrings
import app.res3.ViewIds
import com.brasavia.common.view.CommonEmptyView
import com.brasavia.pptAssistant.homework.commoncache.CommonCacheAPI
import com.brasavia.pptAssistant.homework.commoncache.bean.JyeooConfigSaveBean
import com.brasavia.pptAssistant.homework.create.choose.jyeoo.ChooseJyeooFragment
import com.brasavia.pptAssistant.homework.create.chosen.ChosenQuestionFragment
import com.brasavia.pptAssistant.homework.create.select.jyeoo.HomeWorkJyeooHomeFragment
import com.brasavia.pptAssistant.homework.create.select.jyeoo.chapter.bean.JyeooBookListBean
import com.brasavia.pptAssistant.homework.create.select.jyeoo.chapter.bean.JyeooChapterCatalogueBean
import com.brasavia.pptAssistant.homework.create.select.review.adapter.CommonExpandCatalogueAdapter
import com.brasavia.pptAssistant.homework.view.tagSelectPopup.TagSelectPopupView
import com.brasavia.pptAssistant.homework.viewmodel.HomeWorkVM
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.getResString
import com.drabelia.mkbase.ext.handleError
import com.drabelia.mkbase.ext.isNotDisposed
import com.drabelia.mkbase.ext.toJson
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.utils.RxSchedulers
import com.drabelia.mkbase.utils.ToastUtils
import com.drabelia.mkbase.view.CommonLoadView
import com.rxjava.rxlife.life
import io.reactivex.disposables.Disposable
import razerdp.basepopup.BasePopupWindow
import session2.UserInfo
import io.reactivex.functions.Consumer

class JyeooChapterSelectFragment : BaseFragment(LayoutIds.fragment_home_work_jyeoo_chapter_select), View.OnClickListener,
    SwipeRefreshLayout.OnRefreshListener {
    private var tvBook: TextView? = null
    private var ivBook: ImageView? = null
    private var swipeRefresh: SwipeRefreshLayout? = null
    private var llBook: View? = null
    private var recyclerView: RecyclerView? = null

    private lateinit var adapter: CommonExpandCatalogueAdapter

    //切换书本
    private var tagPopup: TagSelectPopupView? = null

    /**
     * While one of these is not disposed, the method that owns it returns at once, so repeated
     * taps or refreshes cannot start overlapping requests of the same kind.
     */
    private var textbooksDisposable: Disposable? = null
    private var bookListDisposable: Disposable? = null
    private var updateBookDisposable: Disposable? = null
    /**
     * Scoped to the activity, so mJyeooSetting, currentSubjectId and addQuesModel are the same
     * objects that other fragments of the activity see.
     */
    private val viewModel by activityViewModels<HomeWorkVM>()

    companion object {
        fun newInstance(): JyeooChapterSelectFragment {
            val args = Bundle()
            val fragment = JyeooChapterSelectFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Gives an empty string when there is no setting or publish entry; callers read empty as no
     * edition chosen yet.
     */
    private fun getPublishKey(): String {
        return getHomeWorkVM().mJyeooSetting?.publish?.key ?: ""
    }


    /**
     * With a throwable the view shows that error; without one it shows the no-content text and
     * image.
     */
    private fun createEmptyView(e: Throwable? = null): View {
        return CommonEmptyView(requireContext()).let {
            if (e != null) {
                it.setThrowable(e)
            } else {
                it.setTextAndImage(getResString(ResourceStrings.null_content), DrawableIds.default_nohomework)
            }
            it
        }
    }

    private fun getHomeWorkVM(): HomeWorkVM {
        return viewModel
    }

    /**
     * The popup preselects the book whose id equals the saved key; if the key is empty or not
     * found, index stays 0. With saved key "b2" and books [b1, b2, b3], index becomes 1.
     */
    private fun showBookPopup(list: List<JyeooBookListBean>, isCallBack: Boolean) {
        val tagList = ArrayList<NestedPopBean>()
        list.forEach {
            tagList.add(NestedPopBean(it.book_name, it.id))
        }
        var index = 0
        val key = getHomeWorkVM().mJyeooSetting?.book?.key
        list.forEachIndexed { i, it ->
            if (!TextUtils.isEmpty(key) && it.id == key) {
                index = i
            }
        }
        tagPopup = TagSelectPopupView(this, tagList, index).apply {
            // Picking a row starts updateBook; the popup is closed by updateBook's doFinally, not
            // here.
            setOnItemClickListener { _, _, pos ->
                val item = list[pos]
                updateBook(item.id, item.book_name)
            }

            setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
                override fun onDismiss() {
                    // Undoes the 180-degree arrow turn set in onClick.
                    ivBook!!.rotation = 0F
                }
            })
        }
        // The user tapped the book row before any popup existed; now that tagPopup is set, the
        // simulated click lets onClick open it.
        if (isCallBack) {
            llBook!!.performClick()
        }
    }

    /**
     * Depth-first: each child gets its parent and is registered as a sub item at every level, so
     * the adapter can expand and collapse the whole tree.
     */
    private fun bindChildren(bean: JyeooChapterCatalogueBean) {
        if (bean.childrenList.isEmpty()) return
        for (item in bean.childrenList) {
            item.parentEntity = bean
            bean.addSubItem(item)

            bindChildren(item)
        }
    }


    private fun initRecyclerView() {
        recyclerView = findViewById(ViewIds.mRecyclerView)
        recyclerView?.layoutManager = LinearLayoutManager(requireContext())

        adapter = CommonExpandCatalogueAdapter(true, true).apply {
            // A row tap opens the question chooser for that chapter's name and id; a null item is
            // ignored.
            setOnItemClickListener { adapter, _, position ->
                val bean = adapter.getItem(position) as JyeooChapterCatalogueBean? ?: return@setOnItemClickListener
                _mActivity.start(
                    ChooseJyeooFragment.newInstance(1, bean.showName, bean.id, null)
                )
            }
            // Tapping the child view toggles the row between expanded and collapsed.
            setOnItemChildClickListener { adapter, _, position ->
                val item = adapter.getItem(position) as JyeooChapterCatalogueBean? ?: return@setOnItemChildClickListener
                if (item.isExpanded) {
                    collapse(position)
                } else {
                    expand(position)
                }
            }
        }
        recyclerView?.adapter = adapter
    }

    /**
     * The new book is written into the setting before the upload, and the old one is put back on
     * failure. Success updates the label and loads the book's chapters. The method does nothing
     * while an update is running or when there is no setting.
     */
    private fun updateBook(bookId: String, bookName: String) {
        if (isNotDisposed(updateBookDisposable)) return
        val setting = getHomeWorkVM().mJyeooSetting ?: return
        val oldBook = setting.book
        setting.book = JyeooConfigSaveBean.BookBean(bookId, bookName)
        // The cache key comes from the current subject, so each subject stores its own setting.
        val subjectKey: String = SubjectQuesTypeHelper.buildSubjectKey(getHomeWorkVM().currentSubjectId)
        val l = CommonCacheAPI.uploadCommonCache(subjectKey, setting.toJson())
            .compose(RxSchedulers.switchSchedulers())
            .doFinally {
                // Runs on success and on failure, so the popup always closes after a pick.
                tagPopup?.dismiss()
            }
        updateBookDisposable = l.life(this).subscribe(Consumer {
            getHomeWorkVM().mJyeooSetting = setting
            tvBook!!.text = bookName
            requestChapters(bookId)
        }, Consumer<Throwable> {
            setting.book = oldBook
            showLoading(false)
            ToastUtils.show("更新书本失败 " + it.message)
        })
    }

    private fun requestChapters(bookId: String) {
        if (isNotDisposed(textbooksDisposable)) return
        // A blank placeholder stops the empty or error view from showing while the request runs.
        adapter.emptyView = View(requireContext())
        showLoading(true)
        val l = MkHttp.get(ApiUrls.getCatalogByBookId())
            .checkParam("bookId", bookId)
            .asList<JyeooChapterCatalogueBean>(JyeooChapterCatalogueBean::class.java)
            .compose(RxSchedulers.switchSchedulers())
            .map {
                for (bean in it) {
                    bindChildren(bean)
                }
                it
            }
            .doFinally {
                // Hides the loading view on success and on error.
                showLoading(false)
            }

        textbooksDisposable = l.life(this).subscribe(Consumer {
            // The book row stays hidden from initView until chapters have loaded once.
            llBook!!.visibility = View.VISIBLE
            adapter.emptyView = createEmptyView()
            adapter.replaceData(it)
            // Rows that arrive expanded are collapsed, so the list opens showing collapsed rows.
            for (i in 0 until adapter.data.size) {
                val item = adapter.getItem(i) as JyeooChapterCatalogueBean?
                if (item != null && item.isExpanded) {
                    adapter.collapse(i)
                }
            }
        }, Consumer<Throwable> {
            adapter.emptyView = createEmptyView(it)
        })
    }

    private fun showLoading(isShow: Boolean) {
        if (isShow) {
            CommonLoadView.show()
        } else {
            // Closes every open load view, not just the last one shown.
            CommonLoadView.dismissAll()
        }
    }

    /**
     * With no edition key, only the empty view is shown. On success, a saved book found in the
     * list is kept; if none matches, the first book is stored in the setting (a new setting is
     * created when none exists) and sent through updateBook. Chapters for the chosen book are then
     * requested here. An empty list only hides the loading view.
     */
    fun loadBooks(isCallBack: Boolean) {
        if (isNotDisposed(bookListDisposable)) return
        val isEmpty = TextUtils.isEmpty(getPublishKey())
        if (isEmpty) {
            showLoading(false)
            adapter.emptyView = createEmptyView()
            return
        }
        showLoading(true)
        adapter.emptyView = View(requireContext())
        val l = MkHttp.get(ApiUrls.getBooksByEdition())
            .checkParam("editionCode", getPublishKey())
            .checkParam("userId", UserInfo.getUserId())
            .checkParam("subjectId", getHomeWorkVM().currentSubjectId)
            .asList<JyeooBookListBean>(JyeooBookListBean::class.java)
            .compose(RxSchedulers.switchSchedulers())

        bookListDisposable = l.life(this).subscribe(Consumer {
            showBookPopup(it, isCallBack)
            val key = getHomeWorkVM().mJyeooSetting?.book?.key ?: ""
            var bean: JyeooBookListBean? = null
            it.forEach { b ->
                if (!TextUtils.isEmpty(key) && TextUtils.equals(b.id, key)) {
                    bean = b
                }
            }
            if (!it.isNullOrEmpty()) {
                if (bean == null) {
                    bean = it[0]
                    // The setting has to be in the view model before updateBook runs, because
                    // updateBook returns early when it finds none.
                    val setting = getHomeWorkVM().mJyeooSetting ?: JyeooConfigSaveBean()
                    setting.book = JyeooConfigSaveBean.BookBean(bean!!.id, bean!!.book_name)
                    getHomeWorkVM().mJyeooSetting = setting
                    updateBook(bean!!.id, bean!!.book_name)
                }
                // This runs before the upload ends, so when updateBook succeeds its own
                // requestChapters is skipped if this request is still running.
                requestChapters(bean!!.id)
                tvBook!!.text = bean!!.book_name
            } else {
                showLoading(false)
            }
            // Replaces the blank placeholder so an empty chapter list shows the no-content view.
            adapter.emptyView = createEmptyView()
        }, Consumer<Throwable> {
            showLoading(false)
            handleError(it)
            adapter.emptyView = createEmptyView(it)
        })
    }


    override fun initView() {
        llBook = findViewById(ViewIds.ll_book)
        tvBook = findViewById(ViewIds.tv_book)
        ivBook = findViewById(ViewIds.iv_book)
        swipeRefresh = findViewById(ViewIds.mSwipeRefreshLayout)
        llBook?.setOnClickListener(this)
        llBook?.visibility = View.GONE

        initRecyclerView()
        swipeRefresh?.setOnRefreshListener(this)
        // The first load passes false, so no popup opens by itself.
        loadBooks(false)
    }

    override fun onClick(v: View) {
        when (v.id) {
            ViewIds.ll_book -> {
                // Once the popup exists it is reused; otherwise the books are fetched first and
                // the popup opens when they arrive.
                if (tagPopup != null) {
                    tagPopup!!.showPopupWindow(llBook)
                    ivBook!!.rotation = 180F
                } else {
                    loadBooks(true)
                }
            }

            ViewIds.tv_chosen -> {
                // Opens the chosen-question list with the shared addQuesModel.
                _mActivity.start(ChosenQuestionFragment.newInstanceForAdd("103", getHomeWorkVM().addQuesModel))
            }
        }
    }


    override fun onRefresh() {
        // With no edition chosen, the parent is asked to reload its press list instead of loading
        // books.
        if (TextUtils.isEmpty(getPublishKey())) {
            (parentFragment as HomeWorkJyeooHomeFragment?)?.loadPressList(false)
        } else {
            loadBooks(false)
        }
        // The refresh spinner is cleared at once because the requests show their own loading view.
        swipeRefresh!!.isRefreshing = false
    }
}
