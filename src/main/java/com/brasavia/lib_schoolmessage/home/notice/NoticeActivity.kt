/*
 * Shows the current user's paged notice list, which can be filtered by subject and read state.
 * initView2 wires the listeners and the refresh view, whose onRefresh callback runs
 * loadMessageList, and ends by calling refresh() to start the first load. Filter pickers call
 * updateFilters, which stores the new value, cancels any running load and refreshes again. A click
 * on a notice marks it read and may open its web page, and a click on an attachment either opens
 * it or first re-queries its conversion state. messageListJob and readNoticeDisposable keep list
 * loads and read requests from overlapping.
 */
package com.brasavia.lib_schoolmessage.home.notice

import android.graphics.Color
import android.view.View
import androidx.lifecycle.lifecycleScope
import api.ApiUrls
import com.brasavia.common.config.ConfigFlags
import com.brasavia.common.user.stuuser.UserInfoHelper
import com.brasavia.common.utils.DeviceUtils
import com.brasavia.lib_schoolmessage.R
import com.brasavia.lib_schoolmessage.databinding.ActivityNoticeBinding
import com.brasavia.lib_schoolmessage.home.notification_child.bean.FileBean
import com.brasavia.lib_schoolmessage.home.notification_child.bean.NotificationBean
import com.brasavia.lib_schoolmessage.home.notification_child.bean.NotificationRowsBean
import com.drabelia.mkbase.base.BaseActivity
import com.drabelia.mkbase.ext.await
import com.drabelia.mkbase.ext.errorMessage
import com.drabelia.mkbase.ext.dimen
import com.drabelia.mkbase.ext.isJobActive
import com.drabelia.mkbase.ext.isNotDisposed
import com.drabelia.mkbase.ext.launchWithCatch
import com.drabelia.mkbase.ext.toJson
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.ToastUtils
import com.rxjava.rxlife.life
import filepreview.ImageUrlHelper
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.Job
import app.res4.SessionManager2
import ui.binding.ActivityViewBinding

class NoticeActivity : BaseActivity(R.layout.activity_notice, true) {
    private val binding: ActivityNoticeBinding by ActivityViewBinding(ActivityNoticeBinding::class.java, this)

    // 数据列表加载任务
    private var messageListJob: Job? = null

    // 阅读通知请求
    private var readNoticeDisposable: Disposable? = null

    // 适配器
    private val adapter = NoticeAdapter()

    // 科目id
    private var subjectId = ""

    // 阅读状态
    private var readState = ""

    /**
     * A null argument leaves that filter as it was, so updateFilters(readState = 1) keeps the
     * current subjectId and sets readState to "1". Both values are stored as strings because they
     * are sent as query parameters.
     */
    private fun updateFilters(
        subjectId: String? = null,
        readState: Int? = null
    ) {
        subjectId?.let {
            this.subjectId = it
        }
        readState?.let {
            this.readState = it.toString()
        }
        // A load for the previous filter is dropped so the refresh below can start one for the new filter.
        messageListJob?.cancel()
        binding.refreshView.refresh()
    }

    /**
     * noticePos and filePos locate the attachment inside adapter.data, so the refreshed FileBean
     * can replace the stale one in place.
     */
    private fun previewFile(
        noticePos: Int,
        filePos: Int,
        bean: FileBean,
    ) {
        // 防止快速重复点击
        if (DeviceUtils.isWithinInterval(1000L)) {
            return
        }
        // 转换状态为 1 时可直接预览，否则先重新获取文件状态
        when (bean.convertState) {
            // A convertState of 1 opens the file at once with no request. Any other value first
            // fetches the file's current state by its id.
            1 -> {
                ImageUrlHelper.openFile(bean, this@NoticeActivity)
            }

            else -> lifecycleScope.launchWithCatch({
                val fileList = MkHttp.factory.get(ApiUrls.getResourceFileListByIds())
                    .checkParam("ids", bean.id)
                    .asList(FileBean::class.java).await()
                // Only the first returned file is used. Writing it back lets the thumbnail show
                // the new state after notifyItemChanged.
                adapter.data[noticePos].files[filePos] = fileList[0]
                adapter.notifyItemChanged(noticePos)

                // A convertState outside -2..1 shows no message and does not open the file.
                when (fileList[0].convertState) {
                    -2 -> ToastUtils.showToast("文件转换失败")
                    -1 -> ToastUtils.showToast("文件转换中")
                    0 -> ToastUtils.showToast("文件待转换")
                    1 -> {
                        ImageUrlHelper.openFile(fileList[0], this@NoticeActivity)
                    }
                }
            }, {
                LogUtils.logError(
                    "filePreview",
                    "getResourceFileListByIds error:${it.toJson()}"
                )
                ToastUtils.showError(it)
            })
        }
    }


    /**
     * Runs on every item click, even for notices already read. While an earlier read request is
     * still pending, the new one is dropped rather than queued.
     */
    private fun markAsRead(
        item: NotificationBean,
        index: Int,
    ) {
        if (readNoticeDisposable.isNotDisposed()) {
            return
        }
        // life(this) ties the subscription to this activity's lifecycle.
        readNoticeDisposable = MkHttp.factory.post(ApiUrls.readNoticeUrl())
            .checkParam("noticeIds", item.noticeId)
            .checkParam("stuId", UserInfoHelper.getUserId())
            .asResponse(Any::class.java)
            .life(this)
            .subscribe({
                // The local read flag changes only after the server accepts the request. On
                // failure the item stays unread and an error toast is shown.
                item.isRead = true
                adapter.notifyItemChanged(index)
            }, {
                ToastUtils.showError(it)
            })
    }

    /**
     * Returns at once if a load is still active, so repeated refreshes do not stack requests. The
     * page and limit are read from refreshView each time, so the refresh view's state decides
     * which page is loaded.
     */
    fun loadMessageList() {
        if (messageListJob.isJobActive()) {
            return
        }
        messageListJob = lifecycleScope.launchWithCatch({
            MkHttp.factory.get(ApiUrls.msgListUrl())
                .checkParam("page", binding.refreshView.page.toString())
                .checkParam("limit", binding.refreshView.limit.toString())
                .checkParam("userId", UserInfoHelper.getUserId())
                .checkParam("category", "notice")
                .checkParam("subjectId", subjectId)
                .checkParam("readState", readState)
                .asPageList(NotificationRowsBean::class.java)
                .map { it.rows.map { bean -> NotificationBean.convert(bean) } }
                .await()
                .toMutableList()
                .also {
                    // File ids from all notices on the page are joined so that one batch request
                    // fetches every attachment. When there are no ids, the second request is
                    // skipped.
                    val ids = ImageUrlHelper.joinFileIds(it)
                    if (ids.isNotEmpty()) {
                        val files = MkHttp.factory.get(ApiUrls.getResourceFileListByIds())
                            .checkParam("ids", ids)
                            .asList(FileBean::class.java)
                            .await()
                        // The fetched files are passed to ImageUrlHelper.attachFiles together with
                        // the converted notices before the list is shown.
                        ImageUrlHelper.attachFiles(it, files)
                    }
                }
                .run {
                    // loadData is only reached when the list request succeeds and, if it ran, the
                    // file request also succeeds.
                    binding.refreshView.loadData(this)
                }
        }, {
            // A failure in either request ends here, and the refresh view then shows its error
            // state through setErrorAction below.
            LogUtils.logError("startMessageListRequest", "error:${it.toJson()}")
            binding.refreshView.showError(it)
        }, finallyBlock = {})
    }

    override fun initView2() {
        findViewById<View>(R.id.iv_back).setOnClickListener {
            finish()
        }
        binding.subjectPopView.setOnItemClickListener {
            updateFilters(subjectId = it.id)
        }
        binding.readPopView.setOnItemClickListener {
            updateFilters(readState = it.code)
        }
        binding.header.setListener {
            if (it.id == R.id.iv_back) {
                finish()
            }
        }

        // 长按返回键上传日志
        findViewById<View>(R.id.iv_back).setOnLongClickListener {
            ToastUtils.showToast("开始上传日志")
            LogUtils.uploadLog(SessionManager2.getUserInfo().getUserId())
            true
        }

        // The notice is marked read even when it has no url. An empty url means no page is opened.
        adapter.setOnItemClickListener { _, _, index ->
            val item = adapter.getItem(index) ?: return@setOnItemClickListener
            markAsRead(item, index)
            val url = item.url
            if (url.isNotEmpty()) {
                NoticeWebActivity.start(this, url) {
                    it.url = url
                    it.showNav = true
                    // Landscape mode follows ConfigFlags.defaultOn rather than a per-notice value.
                    it.landscape = ConfigFlags.defaultOn
                    it.showWebViewTool = false
                    it.supportDownload = false
                }
            }
        }

        adapter.setFileClickListener(object : FileThumbnailViewAdapter.FileClickListener {
            override fun onFileClick(
                groupPos: Int,
                childPos: Int,
                childItem: FileBean
            ) {
                // groupPos and childPos are passed on as the notice and file indexes that
                // previewFile uses to update adapter.data.
                previewFile(groupPos, childPos, childItem)
            }
        })
        binding.refreshView.setAdapter(adapter).configureEmptyView {
            setLayoutId(
                R.layout.layout_empty_view_new,
                R.mipmap.icon_no_date,
                R.mipmap.icon_no_web
            )
            // Sets the tip text that the empty view shows when a load returns no notices.
            setRetryAction {
                it.setTipText("暂无通知")
            }
            setErrorAction { view, t ->
                view.setErrorText(t.errorMessage())
            }
        }.addDecoration {
            setDivider(dimen(R.dimen.dp_12))
            // The divider only adds 12dp of spacing.
            setColor(Color.TRANSPARENT)
        }.onRefresh {
            loadMessageList()
        }.refresh()
    }
}
