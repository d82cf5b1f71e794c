/*
 * Shows a searchable, paged list of full papers for the current subject. It first loads hot
 * keywords into a tag cloud. A search, whether typed, started from a tapped tag or from
 * pull-to-refresh, then requests result pages and fills the adapter. The view switches between
 * three states: keyword tags, result list, or neither. Refresh and load-more share the page
 * counter and the search subscription, so a refresh resets the page to 1. Searches run only after
 * lazyInit has set lazyInitDone.
 */
package com.brasavia.pptAssistant.homework.create.select.jyeoo.suitPaper

import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.brasavia.common.view.CommonEmptyView
import com.brasavia.pptAssistant.homework.create.choose.jyeoo.ChooseJyeooFragment
import com.brasavia.pptAssistant.homework.create.select.jyeoo.suitPaper.search.SuitPaperSearchView
import com.brasavia.pptAssistant.homework.create.select.jyeoo.suitPaper.search.bean.SearchKeywordDataBean
import com.brasavia.pptAssistant.homework.create.select.jyeoo.suitPaper.search.bean.SearchResultDataBean
import com.brasavia.pptAssistant.homework.viewmodel.HomeWorkVM
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.getResString
import com.drabelia.mkbase.ext.isNotDisposed
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.RxSchedulers
import com.drabelia.mkbase.utils.SpanUtils
import com.drabelia.mkbase.utils.ToastUtils
import com.drabelia.mkbase.view.CommonLoadView
import com.zhy.view.flowlayout.TagFlowLayout
import io.reactivex.disposables.Disposable
import ui.keyword.KeywordTagAdapter
import app.res3.ColorRes2
import app.res3.DrawableIds
import app.res3.LayoutIds
import app.res3.ResourceStrings
import app.res3.ViewIds

class JyeooSuitPaperSelectFragment : BaseFragment(LayoutIds.fragment_home_work_jyeoo_suit_paper_list),
    SwipeRefreshLayout.OnRefreshListener, SuitPaperSearchView.SearchListener {
    /**
     * Used both as the request limit and as the divisor when working out how many pages the result
     * count spans.
     */
    private val pageSize = 10
    /**
     * Next page to request; it is reset to 1 on refresh and moved on only after a successful
     * response.
     */
    private var page = 1
    private var adapter: JyeooSuitPaperAdapter? = null
    private val viewModel by activityViewModels<HomeWorkVM>()

    private var keywordDisposable: Disposable? = null
    private var searchDisposable: Disposable? = null
    private var refreshLayout: SwipeRefreshLayout? = null
    private var recyclerView: RecyclerView? = null
    private var tagFlowLayout: TagFlowLayout? = null
    private var searchView: SuitPaperSearchView? = null
    private var tipText: TextView? = null
    private var keyword: String? = null
    /**
     * Stays false until lazyInit runs, and searchByKeyword ignores every call before then.
     */
    private var lazyInitDone = false

    /**
     * An error takes precedence over the normal empty text; otherwise the text and picture depend
     * on whether the list came from a search.
     */
    private fun createEmptyView(isSearch: Boolean, e: Throwable?): View {
        return CommonEmptyView(requireContext()).apply {
            if (e != null) {
                this.setThrowable(e)
            } else {
                this.setTextAndImage(
                    if (isSearch) ResourceStrings.home_work_search_jyeoo_suit_pager_null.getResString()
                    else ResourceStrings.home_work_jyeoo_suit_pager_null.getResString(),
                    if (isSearch) DrawableIds.default_search_nohomework else DrawableIds.default_nohomework
                )
            }
        }
    }

    private val homeWorkVM: HomeWorkVM
        get() = viewModel

    private fun loadSearchResults(isRefresh: Boolean) {
        // A load-more made while a request is still running is dropped. A refresh cancels the
        // running request and starts again from page 1.
        if (searchDisposable?.isDisposed == false) {
            if (!isRefresh) return
            searchDisposable?.dispose()
        }
        if (isRefresh) {
            // Load-more is switched off while page 1 loads, so the list cannot ask for page 2 of a
            // stale query; doFinally switches it back on.
            adapter!!.setEnableLoadMore(false)
            page = 1
        }
        showLoading(true)
        searchDisposable =
            MkHttp.factory.request(api.ApiUrls.searchReport())
                .checkParam("userId", session2.UserInfo.getUserId())
                .checkParam("key", keyword)
                .checkParam("subjectId", homeWorkVM.getCurrentSubjectId())
                .checkParam("page", page.toString())
                .checkParam("limit", pageSize.toString())
                .asResponse2(SearchResultDataBean::class.java)
                .compose(RxSchedulers.applySchedulers())
                .doFinally {
                    // Runs on success and on failure, so the spinner, the refresh indicator and
                    // load-more are always restored.
                    adapter!!.setEnableLoadMore(true)
                    refreshLayout!!.isRefreshing = false
                    showLoading(false)
                }
                .subscribe({
                    // Moved on before the data is applied, so the next load-more asks for the page
                    // after the one just received.
                    page++
                    if (isRefresh) {
                        adapter!!.setNewData(it.data)
                        // Only a refresh updates the count banner; load-more pages leave it as it
                        // is.
                        showSearchState(TYPE_SEARCH_RESULT, "" + it.count)
                    } else {
                        adapter!!.addData(it.data)
                    }
                    // Ceiling division gives the page total: with a count of 25 and a size of 10,
                    // (25 + 9) / 10 = 3, so pageIndex 3 ends loading. A count of 0 gives 0 pages,
                    // which ends loading at once.
                    if (it.pageIndex >= (it.count + pageSize - 1) / pageSize)
                        adapter!!.loadMoreEnd(isRefresh)
                    else
                        adapter!!.loadMoreComplete()
                    // The empty view is set after each load; its search variant is used whenever a
                    // keyword is set.
                    adapter!!.emptyView = createEmptyView(!TextUtils.isEmpty(keyword), null)
                }, {
                    ToastUtils.showError(it)
                    // Marks load-more as failed so the adapter can offer a retry instead of
                    // staying in loading.
                    adapter!!.loadMoreFail()
                    adapter!!.emptyView = createEmptyView(true, it)
                })
    }

    private fun requestKeywords() {
        // A keyword request still in flight is not duplicated.
        if (keywordDisposable.isNotDisposed()) {
            return
        }
        showLoading(true)
        keywordDisposable = MkHttp.factory.request(api.ApiUrls.getSearchKeyWord())
            .checkParam("subjectId", homeWorkVM.getCurrentSubjectId())
            .asList(SearchKeywordDataBean::class.java)
            .doFinally { showLoading(false) }
            .subscribe({
                // Only the keyword text is kept; the tag click handler later casts each adapter
                // item back to String.
                val tip = it.map { bean -> bean.key_word }
                tagFlowLayout!!.adapter = KeywordTagAdapter(requireContext(), tip)
                showSearchState(TYPE_KEYWORD, "")
            }, {
                ToastUtils.show("获取搜索热词失败" + it.message)
                LogUtils.e(it)
                // When loading keywords fails, neither tags nor results are shown.
                showSearchState(TYPE_NONE, "")
            })
    }

    private fun showLoading(show: Boolean) {
        if (show) {
            CommonLoadView.show()
        } else {
            CommonLoadView.dismissAll()
        }
    }

    /**
     * The num text is read only in the result state, where it is shown between the two fixed
     * phrases of the banner.
     */
    private fun showSearchState(type: Int, num: String) {
        when (type) {
            TYPE_KEYWORD -> {
                refreshLayout!!.visibility = View.GONE
                tagFlowLayout!!.visibility = View.VISIBLE
                SpanUtils.with(tipText)
                    .append("热门搜索：")
                    .setBold()
                    .setForegroundColor(resources.getColor(ColorRes2.text_black_3)).create()
            }
            TYPE_SEARCH_RESULT -> {
                refreshLayout!!.visibility = View.VISIBLE
                tagFlowLayout!!.visibility = View.GONE
                SpanUtils.with(tipText)
                    .append("为您找到")
                    .setForegroundColor(resources.getColor(ColorRes2.text_black_9))
                    .append(num)
                    .setForegroundColor(resources.getColor(ColorRes2.text_green))
                    .append("份相关试卷")
                    .setForegroundColor(resources.getColor(ColorRes2.text_black_9))
                    .create()
            }
            TYPE_NONE -> {
                refreshLayout!!.visibility = View.GONE
                tagFlowLayout!!.visibility = View.GONE
            }
        }
    }

    /**
     * Both areas are hidden and the refresh spinner is shown until the response decides which
     * state to show.
     */
    fun searchByKeyword(keyword: String) {
        if (lazyInitDone) {
            this.keyword = keyword
            refreshLayout!!.isRefreshing = true
            showSearchState(TYPE_NONE, "")
            loadSearchResults(true)
        }
    }

    override fun onSearch(content: String) {
        searchByKeyword(content)
        // Focus goes back to the search box after a typed search.
        searchView!!.requestFocus()
    }

    override fun initView() {
        recyclerView = findViewById(ViewIds.rl_result)
        recyclerView?.layoutManager = LinearLayoutManager(requireContext())
        adapter = JyeooSuitPaperAdapter()
        recyclerView?.adapter = adapter
        tagFlowLayout = findViewById(ViewIds.mTagFlowLayout)
        searchView = findViewById(ViewIds.mSearchView)
        searchView!!.setSearchListener(this)
        tipText = findViewById(ViewIds.tv_tip_text)
        refreshLayout = findViewById(ViewIds.mSwipeRefreshLayout)
        refreshLayout?.setOnRefreshListener(this)
        refreshLayout?.setDistanceToTriggerSync(200)
        // Tapping a tag puts its text in the search box with the caret at the end, runs the search
        // and closes the keyboard.
        tagFlowLayout!!.setOnTagClickListener { _, position, _ ->
            val item = tagFlowLayout!!.adapter.getItem(position) as String
            searchView!!.edtInput.setText(item)
            searchView!!.edtInput.setSelection(item.length)
            searchByKeyword(item)
            hideSoftInput()
            return@setOnTagClickListener false
        }
        adapter!!.setOnLoadMoreListener({
            loadSearchResults(false)
        }, recyclerView)
        adapter!!.setOnItemClickListener { _, _, position ->
            val bean = adapter!!.getItem(position) ?: return@setOnItemClickListener
            // Html.fromHtml strips markup from the title before it is passed on with the item's
            // ID.
            _mActivity.start(
                ChooseJyeooFragment.newInstance(
                    3,
                    Html.fromHtml(bean.getTitle()).toString(),
                    bean.getID(),
                    null
                )
            )
        }
        // Keywords are requested once the views exist, and both areas stay hidden until they
        // arrive.
        requestKeywords()
        showSearchState(TYPE_NONE, "")
    }

    override fun lazyInit() {
        super.lazyInit()
        lazyInitDone = true
        // Only marks the fragment ready and shows the spinner; no search request is started here.
        refreshLayout!!.isRefreshing = true
    }

    override fun onCancel() {
        // Cancelling the search clears the results and returns to the hot keyword tags.
        adapter!!.replaceData(ArrayList())
        showSearchState(TYPE_KEYWORD, "")
    }

    override fun onInvisible() {
        super.onInvisible()
        hideSoftInput()
    }

    override fun onDestroyView() {
        // Both requests are disposed before the views go, so no callback touches a released
        // layout.
        keywordDisposable?.dispose()
        searchDisposable?.dispose()
        super.onDestroyView()
    }

    companion object {
        //热词搜索、搜索结果、没有
        private const val TYPE_KEYWORD = 1
        private const val TYPE_SEARCH_RESULT = 2
        private const val TYPE_NONE = 0
        fun newInstance(): JyeooSuitPaperSelectFragment {
            val args = Bundle()
            val fragment = JyeooSuitPaperSelectFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Pull-to-refresh reruns the current keyword from page 1.
     */
    override fun onRefresh() {
        loadSearchResults(true)
    }
}
