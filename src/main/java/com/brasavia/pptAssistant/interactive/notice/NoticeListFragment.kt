/*
 * Shows the notices sent under the current user's teaId in a paged refresh list. Each page is
 * fetched using the id of the last loaded notice as its cursor, then a second request loads file
 * details for that page, which are merged into the rows before the list receives them. Row taps
 * can delete a notice after confirmation, refresh a notice's read count while opening its
 * read-detail screen, or preview a file, re-querying the file when it is not yet converted. The
 * job and the two disposables guard their requests, so a new request of that kind is not started
 * while one is still running. The activity-scoped view model can request a reload, and audio is
 * paused when the fragment is hidden and stopped when it is destroyed.
 */
package com.brasavia.pptAssistant.interactive.notice

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.BaseQuickAdapter
import com.brasavia.common.audio.play.AudioPlayManager
import com.brasavia.common.utils.DeviceUtils
import com.brasavia.lib_schoolmessage.home.notice.FileThumbnailViewAdapter
import com.brasavia.lib_schoolmessage.home.notification_child.bean.FileBean
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.databinding.FragmentInteractiveNoticeBinding
import com.brasavia.pptAssistant.interactive.notice.adapter.NoticeAdapter
import com.brasavia.pptAssistant.interactive.notice.model.NoticeModel
import com.brasavia.pptAssistant.interactive.utils.InteractiveDataManager
import com.brasavia.pptAssistant.interactive.viewmodel.InteractiveVm
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.await
import com.drabelia.mkbase.ext.handleError
import com.drabelia.mkbase.ext.isJobActive
import com.drabelia.mkbase.ext.isNotDisposed
import com.drabelia.mkbase.ext.launchWithCatch
import com.drabelia.mkbase.ext.setGone
import com.drabelia.mkbase.ext.setVisibilityState
import com.drabelia.mkbase.ext.toJson
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.ToastUtils
import com.rxjava.rxlife.life
import app.popup.showCommonPopup
import filepreview.ImageUrlHelper
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.Job
import session2.UserInfo
import api.ApiUrls
import ui.binding.FragmentViewBinding

/**
 * 名称：通知列表Fragment
 */
class NoticeListFragment : BaseFragment(R.layout.fragment_interactive_notice), View.OnClickListener {

    private val binding: FragmentInteractiveNoticeBinding by FragmentViewBinding(FragmentInteractiveNoticeBinding::class.java, this)

    // 使用Activity级别的ViewModel
    private val viewModel: InteractiveVm by activityViewModels()

    private lateinit var mAdapter: NoticeAdapter
    /**
     * Holds the page-load coroutine; getNoticeList returns at once while it is active.
     */
    private var noticeListJob: Job? = null
    /**
     * Holds the pending delete request; onDeleteClick returns while it is not disposed.
     */
    private var deleteDisposable: Disposable? = null
    private var readCountDisposable: Disposable? = null

    companion object {
        fun newInstance(): NoticeListFragment = NoticeListFragment()
    }

    /**
     * initAdapter must run first, because initRefreshView hands mAdapter to the refresh view and
     * its refresh() call immediately starts the first load.
     */
    override fun initView() {
        initAdapter()
        initListener()
        initRefreshView()
    }

    private fun initAdapter() {
        mAdapter = NoticeAdapter()
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            onItemChildClick(adapter, view, position)
        }
    }

    private fun initListener() {
        binding.tvSendNotice.setOnClickListener(this)
    }

    private fun initRefreshView() {
        // The limit of 5 is sent as the page size. The chained refresh() fires onRefresh, so the
        // first page loads as soon as the view is set up.
        binding.refreshView.setAdapter(mAdapter)
            .setEmptyView(createEmptyView())
            .setLimit(5)
            .onRefresh {
                getNoticeList()
            }
            .refresh()

        mAdapter.setItemListener(object : FileThumbnailViewAdapter.FileClickListener {
            override fun onFileClick(position: Int, filePosition: Int, fileBean: FileBean) {
                filePreview(position, filePosition, fileBean)
            }
        })
    }

    private fun createEmptyView(): View {
        // The recycler is passed as parent only so the layout params resolve, and false keeps the
        // view unattached because the refresh view places it. Its button shares onClick with the
        // header button.
        val view = LayoutInflater.from(requireContext())
            .inflate(
                R.layout.view_notice_empty,
                binding.refreshView.findViewById<ViewGroup>(R.id.mRecyclerView),
                false
            )
        view.findViewById<View>(R.id.tv_send_first_notice).setOnClickListener(this)
        return view
    }

    /**
     * 加载通知列表
     */
    private fun getNoticeList() {
        // A refresh or load-more that arrives while a page is still loading is dropped instead of
        // queued.
        if (isJobActive(noticeListJob)) return
        noticeListJob = viewLifecycleOwner.lifecycleScope.launchWithCatch({
            // While refreshing, the cursor is empty, so the first page is requested and load-more
            // is disabled. Otherwise the cursor is the id of the last row, for example the fifth
            // row after one page of 5.
            val lastNoticeId = if (binding.refreshView.isRefreshing) {
                mAdapter.setEnableLoadMore(false)
                ""
            } else {
                mAdapter.data.lastOrNull()?.id ?: ""
            }

            val pageList = MkHttp.get(ApiUrls.getTeaSendNoticeList())
                .checkParam("teaId", UserInfo.getTeaId())
                .checkParam("noticeId", lastNoticeId)
                .checkParam("limit", binding.refreshView.limit)
                .asPageList(NoticeModel::class.java)
                .await()

            val data = pageList.rows

            // 关联文件信息
            val fileIds = InteractiveDataManager.joinFileIds(data)
            if (fileIds.isNotEmpty()) {
                val fileList = MkHttp.get(ApiUrls.getResourceFileListByIds())
                    .checkParam("ids", fileIds)
                    .asList(FileBean::class.java)
                    .await()
                InteractiveDataManager.attachFiles(data, fileList)
            }

            // This text format is parsed back by the delete handler, so both places must keep the
            // same prefix and suffix.
            binding.stvNoticeCount.text = String.format("共%s条通知", pageList.total_rows)
            binding.refreshView.loadData(data)
        }, {
            binding.refreshView.showError(it)
        }) {
            // This final block runs after success or failure. The isAdded check avoids touching
            // the view after the fragment has left, and the count group shows only when rows
            // exist.
            if (isAdded) {
                binding.groupNotice.setVisibilityState(mAdapter.data.isNotEmpty())
            }
        }
    }

    private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        val item = mAdapter.getItem(position) ?: return
        when (view.id) {
            R.id.stv_delete -> onDeleteClick(position, item.id)
            R.id.tv_read_count -> {
                // The read count refresh runs alongside the navigation. It updates the row in
                // place when the response arrives.
                refreshReadCount(item, position)
                _mActivity.start(NoticeReadMainFragment.newInstance(item.id))
            }
        }
    }

    /**
     * 确认删除通知
     */
    private fun onDeleteClick(position: Int, noticeId: String) {
        if (deleteDisposable.isNotDisposed()) return

        requireContext().showCommonPopup(
            content = "确定删除该通知吗？",
            onConfirm = {
                deleteDisposable = MkHttp.get(ApiUrls.deleteNoticeId())
                    .checkParam("noticeId", noticeId)
                    .asResponse(Any::class.java)
                    .life(this@NoticeListFragment)
                    .subscribe({
                        // The position is the one captured at click time, so the row at that
                        // position is removed.
                        mAdapter.remove(position)
                        // The count is rebuilt from the header text, so "共12条通知" becomes 12 and
                        // then 11. When it reaches 0 the group is hidden instead of updated.
                        val oldCount = binding.stvNoticeCount.text.toString()
                            .replace("共", "")
                            .replace("条通知", "").toInt() - 1
                        if (oldCount <= 0) {
                            setGone(binding.groupNotice)
                        } else {
                            binding.stvNoticeCount.text = String.format("共%s条通知", oldCount)
                        }
                    }, {
                        handleError(it)
                    })
            }
        )
    }

    /**
     * 刷新阅读人数
     */
    private fun refreshReadCount(item: NoticeModel, position: Int) {
        // Taps made while a read-count request is pending are ignored.
        if (readCountDisposable.isNotDisposed()) return

        readCountDisposable = MkHttp.get(ApiUrls.getPublicNoticeInfo())
            .checkParam("noticeId", item.id)
            .asResponse(NoticeModel::class.java)
            .life(this)
            .subscribe({ nm ->
                if (item.id == nm.id && item.readCount != nm.readCount) {
                    item.readCount = nm.readCount
                    mAdapter.notifyItemChanged(position)
                }
            }, {
            })
    }

    /**
     * 打开文件
     */
    private fun filePreview(noticePos: Int, filePos: Int, item: FileBean) {
        // Repeated taps within 1000 ms are ignored.
        if (DeviceUtils.isWithinInterval(1000L)) return

        // A file whose convertState is 1 is opened directly, with no network call.
        if (item.convertState == 1) {
            ImageUrlHelper.openFile(item, requireContext())
            return
        }

        viewLifecycleOwner.lifecycleScope.launchWithCatch({
            val fileList = MkHttp.get(ApiUrls.getResourceFileListByIds())
                .checkParam("ids", item.id)
                .asList(FileBean::class.java)
                .await()

            // The stale file entry is replaced with the fresh one at the same notice and file
            // positions, and that row is redrawn so its thumbnail reflects the new state.
            mAdapter.data[noticePos].files[filePos] = fileList[0]
            mAdapter.notifyItemChanged(noticePos)

            // The toasts map -2, -1 and 0 to failed, converting and waiting to convert, and only 1
            // opens the file. Any other value does nothing.
            when (fileList[0].convertState) {
                -2 -> ToastUtils.showShort("文件转换失败")
                -1 -> ToastUtils.showShort("文件转换中")
                0 -> ToastUtils.showShort("文件待转换")
                1 -> ImageUrlHelper.openFile(fileList[0], requireContext())
            }
        }, {
            // Failures are logged with the serialized error and shown to the user.
            LogUtils.e("NoticeListFragment", "getResourceFileListByIds error:" + it.toJson())
            ToastUtils.showError(it)
        })
    }

    override fun observeData() {
        super.observeData()
        // 监听通知列表变更事件
        viewModel.noticeListChanged.observe(this) { needRefresh ->
            if (needRefresh) {
                // refresh() goes through onRefresh, so the reload reuses getNoticeList and its
                // running-job guard.
                binding.refreshView.refresh()
            }
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            // The header button and the empty-view button both open the notice creation screen.
            R.id.tv_send_notice,
            R.id.tv_send_first_notice -> _mActivity.start(NoticeCreateFragment.newInstance())
        }
    }

    override fun onDestroy() {
        // 停止语音播放
        AudioPlayManager.stop()
        super.onDestroy()
    }
    
    override fun onInvisible() {
        super.onInvisible()
        // 暂停语音播放
        AudioPlayManager.pause()
    }
}
