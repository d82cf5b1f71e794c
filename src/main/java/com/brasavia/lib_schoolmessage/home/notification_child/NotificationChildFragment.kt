/*
 * Shows one category of school notifications as a paged list with pull-to-refresh and load-more,
 * and reports rows as read to the server. startMessageListRequest fetches a page of rows, then
 * fetches the attached files for those rows and merges them in before handing the rows to the
 * adapter. Scrolling down, or a refresh, calls markVisibleAsRead, which collects unread rows up to
 * the furthest position seen and sends their ids in one batch. Tapping a row opens it by its kind
 * and marks that single row read. The category comes from the fragment arguments and decides which
 * read-reporting and reload paths apply.
 */
package com.brasavia.lib_schoolmessage.home.notification_child

import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.brasavia.common.audio.play.AudioPlayManager
import com.brasavia.common.config.ConfigFlags
import com.brasavia.common.itemdecoration.VerSpacesItemDecoration
import com.brasavia.common.utils.DeviceUtils
import com.brasavia.common.view.CommonEmptyView
import com.brasavia.lib_schoolmessage.R
import com.brasavia.lib_schoolmessage.databinding.FragmentNoticationChildBinding
import com.brasavia.lib_schoolmessage.home.notice.FileThumbnailViewAdapter
import com.brasavia.lib_schoolmessage.home.notice.NoticeWebActivity
import com.brasavia.lib_schoolmessage.home.notification.StuNotificationFragment
import com.brasavia.lib_schoolmessage.home.notification_child.bean.FileBean
import com.brasavia.lib_schoolmessage.home.notification_child.bean.NotificationBean
import com.brasavia.lib_schoolmessage.home.notification_child.bean.NotificationRowsBean
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.await
import com.drabelia.mkbase.ext.dimen
import com.drabelia.mkbase.ext.isJobActive
import com.drabelia.mkbase.ext.isNotDisposed
import com.drabelia.mkbase.ext.launchWithCatch
import com.drabelia.mkbase.ext.msg
import com.drabelia.mkbase.ext.toJson
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.ToastUtils
import com.rxjava.rxlife.life
import api.ApiUrls
import app.launcher.AppLauncher
import loadmore.ActiveLoadMoreView
import loadmore.DefaultLoadMoreView
import filepreview.ImageUrlHelper
import session.UserUtils
import status.StatusEvent
import ui.binding.FragmentViewBinding
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.HashMap
import kotlinx.coroutines.Job

class NotificationChildFragment : BaseFragment(R.layout.fragment_notication_child),
    SwipeRefreshLayout.OnRefreshListener,
    BaseQuickAdapter.RequestLoadMoreListener {
    private val binding: FragmentNoticationChildBinding by FragmentViewBinding(
        FragmentNoticationChildBinding::class.java,
        this
    )
    private var emptyView: CommonEmptyView? = null
    private var job: Job? = null
    private var adapter = NotificationChildAdapter()

    private var page = 1
    private var updateReadDisposable: Disposable? = null
    private var noticeReadDisposable: Disposable? = null

    /**
     * Set through newInstance; missing arguments or a non-string value fall back to "all".
     */
    private val childType by lazy { arguments?.get(INTENT_CHILD_TYPE) as? String ?: "all" }
    var loaded = false  //是否加载
        private set

    /**
     * Only grows while the list stays the same (see coerceAtLeast below), so rows already scrolled
     * past stay counted; a refresh resets it to -1.
     */
    private var lastVisiblePosition = -1  //已检查过的最后一个可见条目位置

    //需要上传的已读
    private val pendingReadNotices = HashMap<String, NotificationBean>()
    /**
     * Sent as list filters on every page request; nothing in this class changes them from empty.
     */
    private var subjectId = "" //科目 id
    private var readState = "" //阅读状态

    /**
     * 发送消息列表请求
     * @param isRefresh Boolean
     */
    fun startMessageListRequest(isRefresh: Boolean) {
        // A request is already running, so this call is dropped, including a refresh made during a
        // load-more; the spinner is stopped so it does not hang.
        if (job.isJobActive()) {
            binding.swipeRefreshLayout.isRefreshing = false
            return
        }
        if (UserUtils.isLoggedOut) {
            binding.swipeRefreshLayout.isRefreshing = false
            ToastUtils.showToast("用户信息缺失，请更新登陆模块重新登陆")
            return
        }
        // A refresh clears the list, disables load-more until the request ends and restarts paging
        // at page 1.
        if (isRefresh) {
            binding.swipeRefreshLayout.isRefreshing = true
            adapter.setEnableLoadMore(false)
            adapter.setNewData(mutableListOf())
            page = 1
            lastVisiblePosition = -1
            // Only the "all" tab clears the parent's new-notice tip.
            if (parentFragment is StuNotificationFragment && childType == "all") {
                (parentFragment as StuNotificationFragment?)?.hideNewNoticeTip()
            }
        }
        // A blank placeholder stands in while loading, so the "empty" tip is not shown before any
        // result arrives.
        adapter.setEmptyView(View(requireContext()))
        val pageLimit = 10
        job = viewLifecycleOwner.lifecycleScope.launchWithCatch({
            // page is only incremented inside map, after a page has been fetched and converted, so
            // a failed request asks for the same page again.
            val records = MkHttp.get(ApiUrls.msgListUrl())
                .checkParam("page", page.toString())
                .checkParam("limit", pageLimit.toString())
                .checkParam("userId", UserUtils.userId2)
                .checkParam("category", childType)
                .checkParam("subjectId", subjectId)
                .checkParam("readState", readState)
                .asPageList(NotificationRowsBean::class.java)
                .map {
                    val recordsList = mutableListOf<NotificationBean>()
                    it.rows?.forEach {
                        recordsList.add(NotificationBean.convert(it))
                    }
                    page++
                    recordsList
                }.await()
            // The file lookup is skipped when no row refers to files; otherwise the file details
            // are attached to the matching records before display.
            val ids = ImageUrlHelper.joinFileIds(records)
            if (ids.isNotEmpty()) {
                val fileList = MkHttp.get(ApiUrls.getResourceFileListByIds())
                    .checkParam("ids", ids)
                    .asList(FileBean::class.java)
                    .await()
                ImageUrlHelper.attachFiles(records, fileList)
            }
            adapter.setEmptyView(updateEmptyView(null))
            // A short page means there is no more data, e.g. 7 rows with a limit of 10 ends
            // load-more; a full page of 10 leaves it open.
            if (records.size < pageLimit) {
                adapter.loadMoreEnd(isRefresh)
            } else {
                adapter.loadMoreComplete()
            }
            if (isRefresh) {
                adapter.setNewData(records)
                // Deferred with post so the read check runs after the new rows are laid out and
                // the layout manager can report visible positions.
                post { binding.recyclerView.markVisibleAsRead() }
            } else {
                adapter.addData(records)
            }

        }, { error ->
            adapter.loadMoreFail()
            adapter.setEmptyView(updateEmptyView(error))
            LogUtils.e(TAG, "getNotificationList error:${error.toJson()}")
            ToastUtils.showError(error)
        }) {
            // The trailing block restores load-more, which the refresh path disabled, and stops
            // the refresh spinner.
            adapter.setEnableLoadMore(true)
            binding.swipeRefreshLayout.isRefreshing = false
        }
    }

    /**
     * Reports as read every unread row from the top down to the furthest visible row; called after
     * a refresh and on each downward scroll.
     */
    private fun RecyclerView.markVisibleAsRead() {
        //这两种情况下不上传已读
        if (!ConfigFlags.isActive() && TextUtils.equals(childType, "notice")
            || ConfigFlags.isActive() && TextUtils.equals(childType, "all")) {
            return
        }

        // A missing layout manager or an empty list ends the check early.
        val layoutManager = layoutManager as LinearLayoutManager? ?: return
        if (this@NotificationChildFragment.adapter.data.size < 1) {
            return
        }
        // findLastVisibleItemPosition also counts a row that is only partly on screen; the bottom
        // check below steps back one when that row is cut off.
        val lastCompletelyVisiblePosition: Int =
            layoutManager.findLastVisibleItemPosition()
        layoutManager.findViewByPosition(lastCompletelyVisiblePosition)?.apply {
            if (visibility == View.VISIBLE && isShown && getGlobalVisibleRect(Rect())) {
                // A negative bottom means the row lies above the list's top, so there is nothing
                // to mark.
                if (bottom < 0) {
                    return
                }
                var finalVisiblePosition = lastCompletelyVisiblePosition
                if (bottom > binding.recyclerView.bottom) {
                    finalVisiblePosition =
                        lastCompletelyVisiblePosition - 1
                }
                Log.i(
                    TAG,
                    "LastCompletelyVisibleItemPosition" + finalVisiblePosition
                )
                // Example: the last visible row is 4 but cut off, giving 3; if 6 was reached
                // before, 6 is kept and rows 0 to 6 are scanned.
                lastVisiblePosition = finalVisiblePosition.coerceAtLeast(lastVisiblePosition)
                // The pending map is rebuilt from scratch on each pass, so a row already marked
                // read is not sent again.
                pendingReadNotices.clear()
                for (i in 0..lastVisiblePosition) {
                    val item = this@NotificationChildFragment.adapter.getItem(i) ?: continue
                    if (item.type == 6) {//不需要更新已读
                        continue
                    }
                    if (item.noticeBean?.type == "h5") {//h5类型不需要更新已读
                        continue
                    }
                    if (item.isRead) {//只需要添加未读的
                        continue
                    }
                    Log.i(
                        TAG,
                        "添加" + i + " id " + item.noticeId
                    )
                    pendingReadNotices["${item.id}"] = item
                }
                // A copy is passed so the next pass's clear() does not empty the map that a
                // running request still uses.
                saveOtherReadRecord(HashMap(pendingReadNotices))
            }
        }
    }

    /**
     * 预览文件
     * @param position Int
     * @param fileBean FileBean
     */
    private fun previewFile(position: Int, fileIndex: Int, fileBean: FileBean) {
        // Returns early when the helper reports a call within the last 1000 ms, which keeps
        // repeated taps from opening or fetching twice.
        if (DeviceUtils.isWithinInterval(1000L)) {
            return
        }
        if (fileBean.convertState == 1) {//已经转换完成，可以直接预览
            ImageUrlHelper.openFile(fileBean, requireContext())
        } else {//请求文件详情
            // The file is not ready yet, so its current details are fetched again by id.
            viewLifecycleOwner.lifecycleScope.launchWithCatch({
                val files =
                    MkHttp.get(ApiUrls.getResourceFileListByIds())
                        .checkParam("ids", fileBean.id)
                        .asList(FileBean::class.java)
                        .await()
                // The fresh details replace the stale entry in the row, so a later tap sees the
                // new convertState; states other than the four handled give no feedback.
                adapter.data[position].files[fileIndex] = files[0]//直接替换进数据
                adapter.notifyItemChanged(position)
                when (files[0].convertState) {
                    -2 -> {//转换失败
                        ToastUtils.showToast("文件转换失败")
                    }
                    -1 -> {//转换中
                        ToastUtils.showToast("文件转换中")
                    }
                    0 -> {//待转换
                        ToastUtils.showToast("文件待转换")
                    }
                    1 -> {
                        ImageUrlHelper.openFile(files[0], requireContext())
                    }
                }
            }, { error ->
                LogUtils.e(TAG, "getResourceFileListByIds error:${error.toJson()}")
                ToastUtils.showError(error)
            })
        }
    }

    /**
     * Reuses the single empty view built in initView and only swaps its text; it returns null if
     * initView has not run yet.
     */
    private fun updateEmptyView(error: Throwable?): View? {
        if (error == null) {
            emptyView?.setTipText(getString(R.string.tip_empty_notification))
        } else {
            emptyView?.setTipText(error.msg())
        }
        return emptyView
    }


    /**
     * Marks a single external-link row read, sending its noticeId together with the student id.
     */
    private fun saveNoticeReadRecord(position: Int, notificationBean: NotificationBean) {
        // While an earlier request is still undisposed, this call is dropped rather than queued.
        if (noticeReadDisposable.isNotDisposed()) {
            return
        }

        noticeReadDisposable =
            MkHttp.post(ApiUrls.readNoticeUrl())
                .checkParam("noticeIds", notificationBean.noticeId)
                .checkParam("stuId", UserUtils.userId2)
                .asResponse2(Any::class.java)
                .life(this)
                .subscribe({
                    notificationBean.isRead = true
                    adapter.notifyItemChanged(position)
                    LogUtils.d(TAG, "saveNoticeReadRecord  getNoticeId = ${notificationBean.noticeId}")
                }, { throwable ->
                    ToastUtils.showError(throwable)
                    LogUtils.e(TAG, "saveReadRecord throwable = $throwable getNoticeId = ${notificationBean.noticeId}")
                })
    }

    /**
     * Sends a batch of row ids to the server; the map keys are the row ids as strings.
     */
    private fun saveOtherReadRecord(records: HashMap<String, NotificationBean>) {//更新阅读状态
        // Same rule as above: a call made while a batch is still in flight is dropped, and an
        // empty map sends nothing.
        if (updateReadDisposable.isNotDisposed()) {
            return
        }
        if (records.isEmpty()) {
            return
        }
        // Example: keys "12" and "15" become the parameter "12,15".
        val ids = records.keys.joinToString(",")
        updateReadDisposable =
            MkHttp.post(ApiUrls.updateReadStateUrl())
                .checkParam("id", ids)
                .asResponse2(Any::class.java)
                .life(this)
                .subscribe({
                    // On success the rows are flagged read locally, other listeners get the id
                    // list through EventBus, and the whole list is redrawn.
                    records.values.forEach { it.isRead = true }
                    EventBus.getDefault().post(NotificationIdList(records.keys.toMutableList()))
                    adapter.notifyDataSetChanged()
                    LogUtils.d(TAG, "saveReadRecord  ids = $ids")
                }, { throwable ->
                    ToastUtils.showError(throwable)
                    LogUtils.e(TAG, "saveReadRecord throwable = $throwable ids = $ids")
                })
    }

    override fun initView() {
        binding.swipeRefreshLayout.setOnRefreshListener(this)
        emptyView = CommonEmptyView(
            requireContext(),
            getString(R.string.tip_empty_notification)
        )
        // The adapter is rebuilt here, so the field's initial instance is replaced before it is
        // attached.
        adapter = NotificationChildAdapter()
        binding.recyclerView.adapter = adapter
        adapter.setOnLoadMoreListener(this, binding.recyclerView)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (dy <= 0) {
                    return
                }
                recyclerView.markVisibleAsRead()
            }
        })
        // Guards against stacking a second divider when initView runs again on a list that already
        // has one.
        if (binding.recyclerView.itemDecorationCount < 1) {
            //分割线的样式
            val dividerItemDecoration = VerSpacesItemDecoration(R.dimen.dp_5.dimen(), R.dimen.dp_10.dimen())
            binding.recyclerView.addItemDecoration(dividerItemDecoration)
        }
        adapter.setOnItemClickListener { _, _, position ->
            handleItemClick(position)
        }

        adapter.setFileItemListener(object : FileThumbnailViewAdapter.FileClickListener {
            override fun onFileClick(position: Int, fileIndex: Int, item: FileBean) {
                previewFile(position, fileIndex, item)
            }
        })
        // The first page is requested right away; loaded becomes true once that first request has
        // been started.
        startMessageListRequest(true)
        loaded = true
        // The "notice" tab keeps the adapter's own load-more view.
        if(childType != "notice") {
            if (ConfigFlags.isActive()) {
                adapter.setLoadMoreView(ActiveLoadMoreView())
            } else {
                adapter.setLoadMoreView(DefaultLoadMoreView())
            }
        }
        // Registration is checked first because registering the same subscriber twice with
        // EventBus throws; onDestroy unregisters it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Audio playback is stopped when the fragment is destroyed, and only paused in onInvisible.
     */
    override fun onDestroy() {
        super.onDestroy()
        AudioPlayManager.stop()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onInvisible() {
        super.onInvisible()
        AudioPlayManager.pause()
    }

    override fun onLoadMoreRequested() {
        startMessageListRequest(false)
    }

    override fun onRefresh() {
        startMessageListRequest(true)
    }

    /**
     * Opens a row based on its kind, then marks it read: type 6 goes through saveNoticeReadRecord,
     * all other rows through a one-item batch.
     */
    private fun handleItemClick(position: Int) {
        val record = adapter.getItem(position) ?: return
        val isH5type = record.noticeBean?.type == "h5"
        if (isH5type) {
            record.noticeBean?.url?.let { url ->
                val realUrl = if(url.contains("?")) {
                    url + String.format("&userid=%s&uId=%s&userId=%s&token=%s", UserUtils.userId2, UserUtils.userId2, UserUtils.userId2, UserUtils.userBean?.token)
                } else {
                    url + String.format("?userid=%s&uId=%s&userId=%s&token=%s", UserUtils.userId2, UserUtils.userId2, UserUtils.userId2, UserUtils.userBean?.token)
                }
                NoticeWebActivity.start(context, realUrl) {
                    it.showNav = true
                    it.title = record.title ?: ""
                    it.showWebTitle = false
                }
            }
        } else {
            // With the flag off, the row type is mapped to a status code posted on EventBus, and
            // types 6 and any type not listed post nothing; with it on, the launcher looks up an
            // entry for the type.
            if (!ConfigFlags.defaultOn) {
                val resultCode = when (record.type) {
                    1 -> 31
                    2 -> 32
                    3 -> 1
                    4 -> 33
                    5 -> 34
                    7 -> 2
                    else -> null
                }
                resultCode?.let {
                    EventBus.getDefault().post(StatusEvent(it))
                }
            } else {
                AppLauncher.findByType(record.type)?.let {
                    AppLauncher.launchEntry(it)
                }
            }
        }

        // Type 6 rows carry their own link, which is opened in the in-app web page; the read
        // request is sent before the page opens.
        if (record.type == 6) {//打开外链，更新阅读状态
            saveNoticeReadRecord(position, record)
            val url = record.url
            if (url.isNotEmpty() && !record.isRead || url.isNotEmpty()) {
                NoticeWebActivity.start(_mActivity, url) {
                    it.url = url
                    it.showNav = true
                    it.landscape = ConfigFlags.defaultOn
                    it.showWebViewTool = false
                    it.supportDownload = false
                }
            }
        } else {
            // Non-link rows, h5 rows included, are reported through the batch path with just this
            // one id.
            val saveRecord = hashMapOf<String, NotificationBean>("${record.id}" to record)
            saveOtherReadRecord(saveRecord)
        }
    }

    companion object {
        private val TAG = NotificationChildFragment::class.java.simpleName
        private const val INTENT_CHILD_TYPE = "INTENT_CHILD_TYPE"

        @JvmStatic
        fun newInstance(type: String): NotificationChildFragment {
            val args = Bundle()
            val fragment = NotificationChildFragment()
            args.putString(INTENT_CHILD_TYPE, type)
            fragment.arguments = args
            return fragment
        }
    }


    /**
     * Runs on the main thread; only the "all" tab reloads from page 1 when this event arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun subscribeSchoolNoticeEvent(event: NotificationChildEmpty) {
        if (childType == "all") {
            startMessageListRequest(true)
        }
    }
}
