/*
 * Shows the current user's shares as a paged, refreshable list with a header row, and decides
 * whether to show the stvUnified view. initView builds the adapter, binds it to the refresh layout
 * with loadShareList as the refresh callback, starts a refresh and then runs checkUnifiedStatus.
 * loadShareList fetches one page, rewrites each record's title, date and file URL, and on a
 * refresh puts a blank ShareBean first so the adapter draws it as the header. Both requests send
 * lessonLeaderShare as a query flag and are bound to the fragment's lifecycle.
 */
package com.brasavia.pptAssistant.courseware.myshare

import app.res3.LayoutIds
import app.res3.ViewIds
import api.ApiUrls as WebPath
import com.brasavia.pptAssistant.databinding.FragmentMineShareBinding
import com.brasavia.pptAssistant.homework.HomeWorkEntryChecker
import com.brasavia.pptAssistant.resourcelib.share_record.bean.ShareBean
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.isNotDisposed
import com.drabelia.mkbase.ext.setGone
import com.drabelia.mkbase.ext.setVisibilityState
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.utils.FileUtils2
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.TimeUtils
import com.rxjava.rxlife.life
import io.reactivex.disposables.Disposable
import session2.UserInfo
import ui.binding.FragmentViewBinding

/**
 * 我的分享
 */
class MineShareFragment :
    BaseFragment(LayoutIds.fragment_mine_share) {
    private val binding: FragmentMineShareBinding by FragmentViewBinding(FragmentMineShareBinding::class.java, this)
    private lateinit var mAdapter: MineShareAdapter

    /**
     * Holds the running list request so a second load cannot start while it is still active.
     */
    private var loadDisposable: Disposable? = null

    /**
     * Sent as "1" when true and "-1" when false; nothing in this class sets it to true.
     */
    private var lessonLeaderShare: Boolean = false

    override fun initView() {
        mAdapter = MineShareAdapter()
        mAdapter.setOnItemChildClickListener { _, view, position ->
            val shareBean: ShareBean? = mAdapter.getItem(position)
            // A position with no item is ignored.
            if (null == shareBean) {
                return@setOnItemChildClickListener
            }
            when (view.id) {
                ViewIds.tv_more ->
                // 更多操作
                {
                }

                ViewIds.tv_review_learning -> {
                    // 回顾学情
                }
            }
        }

        // refresh() starts the first load through the onRefresh callback.
        binding.mRefreshLayout.setAdapter(mAdapter)
            .setEmptyTip("暂无分享")
            .onRefresh {
                loadShareList()
            }
            .refresh()
        checkUnifiedStatus()
    }

    private fun loadShareList() {
        // This skips overlapping refresh or load-more requests; a request that finished or failed
        // is disposed and does not block later loads.
        if (loadDisposable.isNotDisposed()) {
            return
        }
        val observable = MkHttp
            .get(WebPath.getMyShare())
            .checkParam("page", binding.mRefreshLayout.page.toString())
            .checkParam("limit", binding.mRefreshLayout.limit.toString())
            .checkParam("lessonLeaderShare", if (lessonLeaderShare) "1" else "-1")
            .checkParam("userId", UserInfo.getUserId())
            .checkParam("type", "1")
            .asPageList(ShareBean::class.java)
            .map {
                // 添加后缀,格式化时间
                it.rows.forEach { shareBean ->
                    shareBean.title = "${shareBean.title}.${FileUtils2.getFileSuffix(shareBean.file_url)}"
                    // shareDate keeps only the day, while the adapter shows look or creation time
                    // to the minute.
                    shareBean.shareDate = TimeUtils.string2String(shareBean.gmt_create, "yyyy-MM-dd")
                    shareBean.file_url = WebPath.addAliYunUrlIfNeed(shareBean.file_url)
                }
                // Only the rows go downstream, so the paging metadata is dropped.
                it.rows
            }
        loadDisposable = observable.life(this)
            .subscribe({
                binding.mRefreshLayout.apply {
                    // On a refresh a non-empty page gets a blank ShareBean in front as the header;
                    // 10 rows become 11 items. An empty page stays empty, so the layout can show
                    // its empty tip.
                    if (isRefreshing) {
                        val ft =
                            if (it.isNotEmpty()) mutableListOf(ShareBean(), *it.toTypedArray()) else it
                        loadData(ft)
                    } else {
                        loadData(it)
                    }
                }
            }, {
                // A failed request marks load-more as failed and logs the message.
                mAdapter.loadMoreFail()
                LogUtils.e(it.message)
            })
    }

    private fun checkUnifiedStatus() {
        // The check runs only when lesson-leader shares are not already listed and
        // HomeWorkEntryChecker reports lessons available, and it asks for just one lesson-leader
        // record.
        if (!lessonLeaderShare && HomeWorkEntryChecker.lessonsAvailable) {
            MkHttp
                .get(WebPath.getMyShare())
                .checkParam("page", "1")
                .checkParam("limit", "1")
                .checkParam("lessonLeaderShare", "1")
                .checkParam("userId", UserInfo.getUserId())
                .checkParam("type", "1")
                .asPageList(ShareBean::class.java)
                .life(this)
                .subscribe({
                    // stvUnified is shown only if at least one lesson-leader share exists, and it
                    // is hidden on error.
                    binding.stvUnified.setVisibilityState(it.rows.isNotEmpty())
                }, {
                    binding.stvUnified.setGone()
                })
        }
    }
}
