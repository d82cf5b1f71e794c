/*
 * Wraps a RecyclerView in a SwipeRefreshLayout and drives page-based loading through one callback.
 * A pull or refresh() resets page to 1 and calls the callback, and reaching the end of the list
 * calls the same callback for the next page. The callback answers with loadData or showError.
 * loadData replaces or appends rows and decides whether more pages exist. Both loadData and
 * showError then restore the idle state. setAdapter must run before any loading: refresh() returns
 * early without it, and the other load paths use the adapter directly.
 */
package com.brasavia.common.view.recyclerview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView
import com.brasavia.common.databinding.ItemRefreshRecyclerviewBinding
import com.brasavia.common.view.CommonEmptyView
import com.drabelia.mkbase.ext.errorMessage
import com.drabelia.mkbase.ext.handleError
import ui.binding.InflateViewBinding

/**
 * 描述：集成下拉刷新和上拉加载更多的 RecyclerView
 */
class RefreshRecyclerView @JvmOverloads
constructor(
    context: Context, attrs: AttributeSet? = null) : SwipeRefreshLayout(context, attrs),
    SwipeRefreshLayout.OnRefreshListener {

    /** 每页多少条数据*/
    var limit = 10
        private set

    /** 当前页码*/
    var page = 1
        private set

    /** 是否允许底部显示“没有更多数据了”*/
    private var loadMoreEndAllowed = true
        private set

    private val binding: ItemRefreshRecyclerviewBinding by InflateViewBinding(ItemRefreshRecyclerviewBinding::class.java, LayoutInflater.from(getContext()), this)

    init {
        setOnRefreshListener(this)
        setDistanceToTriggerSync(200) //设置手指在屏幕下拉多少距离会触发下拉刷新
    }

    // Stays unset until setAdapter is called; only refresh() checks for that.
    private lateinit var adapter: BaseQuickAdapter<*, BaseViewHolder>

    private var loadMoreView = SimpleLoadMoreView()
    private fun resetLoadState() {
        adapter.setEnableLoadMore(true)
        setRefreshing(false)
        // The empty view is attached only once, so a view set after the first finished load is not
        // shown.
        if (adapter.emptyView == null && emptyView != null) {
            adapter.emptyView = emptyView
        }
    }

    private var emptyView: View? = null
    fun setEmptyView(view: View): RefreshRecyclerView {
        emptyView = view
        return this
    }

    fun setEmptyTip(tip: String): RefreshRecyclerView {
        // An empty page runs the retry action, which shows tip, and a failure runs the error
        // action with the throwable's message.
        emptyView = CommonEmptyView(context)
            .setRetryAction {
                it.setTipText(tip)
            }
            .setErrorAction { view, t ->
                view.setTipText(t.errorMessage())
            }
        return this
    }

    fun configureEmptyView(block: CommonEmptyView.() -> Unit): RefreshRecyclerView {
        val emptyView = CommonEmptyView(context)
        block.invoke(emptyView)
        this.emptyView = emptyView
        return this
    }

    fun setAdapter(adapter: BaseQuickAdapter<*, BaseViewHolder>, loadMore: Boolean = true): RefreshRecyclerView {
        this.adapter = adapter
        if (loadMore) {
            // Load-more uses the same callback as a pull, and the page value tells it which page
            // to fetch.
            this.adapter.setOnLoadMoreListener({
                onRefreshCallback?.invoke(this)
            }, binding.recyclerView)
        }
        this.adapter.setLoadMoreView(loadMoreView)
        binding.recyclerView.adapter = adapter
        return this
    }

    fun setLayoutManager(manager: RecyclerView.LayoutManager): RefreshRecyclerView {
        binding.recyclerView.layoutManager = manager
        return this
    }

    fun addItemDecoration(decor: RecyclerView.ItemDecoration): RefreshRecyclerView {
        binding.recyclerView.addItemDecoration(decor)
        return this
    }

    fun addDecoration(decor: DefaultDecoration.() -> Unit): RefreshRecyclerView {
        binding.recyclerView.run {
            addItemDecoration(DefaultDecoration(this@RefreshRecyclerView.context).also(decor))
        }
        return this
    }

    fun setLimit(limit: Int): RefreshRecyclerView {
        this.limit = limit
        return this
    }

    fun setLoadMoreEndAllowed(loadMoreEndAllowed: Boolean): RefreshRecyclerView {
        this.loadMoreEndAllowed = loadMoreEndAllowed
        return this
    }

    override fun onRefresh() {
        // Blocks load-more while the first page is fetched, so the two requests cannot mix their
        // results. A pull made while a load-more is still loading is dropped for the same reason.
        if (adapter.isLoading) {
            setRefreshing(false)
            return
        }
        reload()
    }

    // The page is reset before the callback runs, so the callback reads 1. Load-more stays off
    // until resetLoadState.
    private fun reload() {
        adapter.setEnableLoadMore(false)
        page = 1
        onRefreshCallback?.invoke(this)
    }

    fun refresh() {
        // Does nothing before setAdapter. The spinner is set first, so loadData replaces the rows
        // rather than appending them.
        if (!this::adapter.isInitialized) return
        setRefreshing(true)
        reload()
    }

    fun showError(throwable: Throwable, report: Boolean = true) {
        with(emptyView as? CommonEmptyView) error@{
            this@error?.performError(throwable)
        }
        // Marks the pending load-more as failed. With report false, the error is only shown and is
        // not passed to handleError.
        adapter.loadMoreFail()
        if (report) {
            throwable.handleError()
        }
        resetLoadState()
    }

    private var onRefreshCallback: (RefreshRecyclerView.() -> Unit)? = null
    fun setOnRefreshCallback(block: RefreshRecyclerView.() -> Unit): RefreshRecyclerView {
        onRefreshCallback = block
        return this
    }

    fun onRefresh(block: RefreshRecyclerView.() -> Unit): RefreshRecyclerView = setOnRefreshCallback(block)


    @Suppress("UNCHECKED_CAST")
    fun loadData(data: List<Any>) {
        // The page is counted before the rows are applied: after page 1 arrives, page becomes 2,
        // the value the next load-more callback reads.
        page++
        if (data.isEmpty()) {
            with(emptyView as? CommonEmptyView) {
                this?.performRetry()
            }
        }
        // Must be read before resetLoadState clears refreshing: a pull replaces the list, while a
        // load-more appends to it.
        if (isRefreshing) {
            (adapter as BaseQuickAdapter<Any, BaseViewHolder>).setNewData(data)
        } else {
            (adapter as BaseQuickAdapter<Any, BaseViewHolder>).addData(data)
        }
        // With limit 10, a result of 7 rows ends loading and hides the end footer if
        // loadMoreEndAllowed is false, while 10 rows allow another page.
        if (data.size < limit) {
            adapter.loadMoreEnd(!loadMoreEndAllowed)
        } else {
            adapter.loadMoreComplete()
        }
        resetLoadState()
    }

}
