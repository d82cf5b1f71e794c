/*
 * Shows the sub-folders of one parent folder in a swipe-to-refresh list and lets the user open,
 * rename, move or delete each one. All matching folders are fetched in a single request and
 * replace the list. That request runs on lazy init, on a swipe, when the shared ResourceViewModel
 * flags a folder search, and when MyResHelper posts "move". Each network action keeps its Job in a
 * field, and a new action is refused while the previous one of the same kind is still active.
 * Tapping a folder opens FolderResFragment, and the more icon opens the action menu.
 */
package com.brasavia.pptAssistant.resource.myres

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.popup.showCommonPopupFromFragment
import app.res3.DrawableIds
import app.res3.LayoutIds
import app.res3.ResourceStrings
import app.res3.ViewIds
import com.brasavia.common.utils.DeviceUtils
import com.brasavia.common.view.ActionListDialog
import com.brasavia.common.view.CommonEmptyView
import com.brasavia.pptAssistant.databinding.FragmentResFolderBinding
import com.brasavia.pptAssistant.resource.adapter.ResFolderAdapter
import com.brasavia.pptAssistant.resource.http.ResCourseAPI
import com.brasavia.pptAssistant.resource.model.ResourceViewModel
import com.brasavia.pptAssistant.resource.utils.MyResHelper
import com.brasavia.pptAssistant.resourcelib.model.ResourceModel
import com.brasavia.pptAssistant.resourcelib.utils.ClassRecordProxy
import com.brasavia.pptAssistant.resourcelib.utils.PPTResourceProxy
import com.brasavia.pptAssistant.widget.RenameDialog
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.isActive
import com.drabelia.mkbase.ext.launchWithCatch
import com.drabelia.mkbase.ext.reportError
import com.drabelia.mkbase.ext.toJson
import com.drabelia.mkbase.utils.FileUtils2
import com.drabelia.mkbase.utils.InputUtils
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.ToastUtils
import kotlinx.coroutines.Job
import ui.binding.FragmentViewBinding

class ResFolderFragment : BaseFragment(LayoutIds.fragment_res_folder), SwipeRefreshLayout.OnRefreshListener {
    private val binding: FragmentResFolderBinding by FragmentViewBinding(FragmentResFolderBinding::class.java, this)
    private val viewModel: ResourceViewModel by activityViewModels()
    private var requestJob: Job? = null
    private var deleteJob: Job? = null
    private var renameJob: Job? = null

    private lateinit var mAdapter: ResFolderAdapter
    private var emptyView: CommonEmptyView? = null

    private var actionSheet: ActionListDialog? = null
    private var renameDialog: RenameDialog? = null

    companion object {
        // Parent folder whose sub-folders are listed
        var currentFolderId = "0"

        fun newInstance(parentId: String): ResFolderFragment {
            // currentFolderId lives in the companion object, so it is shared by every instance,
            // and each newInstance call overwrites it. The Bundle also carries the parent id, so
            // each instance, including a recreated one, lists its own folder.
            currentFolderId = parentId
            val args = Bundle()
            args.putString("parentId", parentId)
            val fragment = ResFolderFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * The Bundle value wins, and the companion value is used only when arguments or the key is
     * missing.
     */
    private val folderId: String
        get() = arguments?.getString("parentId") ?: currentFolderId

    private var searchKey = ""
    /**
     * The empty view is created once, but its text and image are set again on every read;
     * requireContext() throws if the fragment is detached.
     */
    private val emptyImageTvMsg: CommonEmptyView
        get() {
            if (emptyView == null) {
                emptyView = CommonEmptyView(requireContext())
            }
            emptyView?.setTextAndImage(
                "暂无文件夹，请先添加哦！",
                DrawableIds.icon_empt_nodate
            )
            return emptyView!!
        }

    override fun initView() {
        mAdapter = ResFolderAdapter()

        // Turning off change animations stops rows from cross-fading when they are rebound.
        val itemAnim = DefaultItemAnimator() as SimpleItemAnimator
        itemAnim.supportsChangeAnimations = false
        binding.rvFolderRes.layoutManager = LinearLayoutManager(requireContext())
        binding.rvFolderRes.adapter = mAdapter
        binding.rvFolderRes.itemAnimator = itemAnim

        binding.mSrlFolder.setOnRefreshListener(this)
        binding.mSrlFolder.setDistanceToTriggerSync(200)

        mAdapter.setOnItemClickListener { _, _, position ->
            val data = mAdapter.getItem(position) ?: return@setOnItemClickListener
            if (data.isFolder == 1) {
                openFolder(data)
            }
        }

        mAdapter.setOnItemChildClickListener { _, view, position ->
            if (DeviceUtils.isWithinInterval(500L)) {
                return@setOnItemChildClickListener
            }
            // A null item means the position is stale, and the click is dropped.
            mAdapter.getItem(position) ?: return@setOnItemChildClickListener
            when (view.id) {
                ViewIds.iv_more -> {
                    showItemMenu(position)
                }
            }
        }

        // Resetting the message to "" means the same "move" value is not handled again, since
        // LiveData gives its last value to new observers.
        MyResHelper.toastMessage.observe(this) {
            if ("move" == it) {
                onRefresh()
                MyResHelper.postToast("")
            }
        }
    }

    private fun openFolder(item: ResourceModel) {
        _mActivity.start(
            FolderResFragment.newInstance(
                item.qid,
                item.title,
                type = ResEditFragment.Type.Folder
            )
        )
    }

    override fun lazyInit() {
        super.lazyInit()
        // Only a visible instance takes the search, and posting "" consumes the event; the saved
        // searchKey is then used by every later refresh too.
        viewModel.searchPage.observe(this) {
            if (!isVisible) return@observe
            if (it == "Folder") {
                searchKey = viewModel.searchKey
                viewModel.searchPage.postValue("")
                onRefresh()
            }
        }
        onRefresh()
    }

    override fun onRefresh() {
        requestResourceList()
    }

    private fun requestResourceList() {
        // A refresh that arrives during a load is dropped, and the running request finishes
        // instead.
        if (requestJob.isActive()) return
        requestJob = viewLifecycleOwner.lifecycleScope.launchWithCatch({
            // A blank empty view is set while the list is cleared, so the "no folders" placeholder
            // does not flash during loading; the real one is set in the finally block.
            mAdapter.emptyView = View(requireContext())
            mAdapter.setEnableLoadMore(false)
            mAdapter.replaceData(ArrayList())
            // A single page with limit 999 is treated as the whole folder list, so paging is ended
            // right after.
            val data = ResCourseAPI.getResourceList(
                parentId = folderId,
                keyWord = searchKey,
                isFolder = 1,
                suffix = "all",
                appType = -1,
                page = 1,
                limit = 999,
                sortField = "isFolder",
            )
            // On an empty result the list stays cleared, and the placeholder set in finally shows.
            if (data.isNotEmpty()) {
                mAdapter.setNewData(data)
            }
            mAdapter.loadMoreEnd(true)
        }, {
            mAdapter.loadMoreFail()
            reportError(it)
        }, finallyBlock = {
            binding.mSrlFolder.isRefreshing = false
            try {
                // Guarded because the getter calls requireContext(), which throws if the fragment
                // has been detached by then.
                mAdapter.emptyView = emptyImageTvMsg
            } catch (e: Exception) {
                LogUtils.error("Exception", e.toJson())
            }
            mAdapter.setEnableLoadMore(true)

        })
    }

    private fun showItemMenu(position: Int) {
        val data = mAdapter.getItem(position)
        data ?: return

        val dataList = ArrayList<ActionListDialog.ActionItem>()
        dataList.add(ActionListDialog.ActionItem(ResourceStrings.resource_rename))
        dataList.add(ActionListDialog.ActionItem(ResourceStrings.resource_move_to))
        dataList.add(ActionListDialog.ActionItem(ResourceStrings.resource_delete))

        // The chosen label is matched against getString of the same resources added to dataList,
        // so the two must stay in step.
        actionSheet = ActionListDialog(requireContext(), { _, name ->
            if (name == getString(ResourceStrings.resource_rename)) {
                showRenameDialog(position)
            } else if (name == getString(ResourceStrings.resource_delete)) {
                showDeleteDialog(data.qid, position)
            } else if (name == getString(ResourceStrings.resource_move_to)) {
                _mActivity.start(ResMoveFragment.newInstance(data.qid, "0", 0))
            }
        }, dataList)

        if (actionSheet?.isShowing == true) {
            actionSheet?.dismiss()
        }
        actionSheet?.show()
    }

    private fun showDeleteDialog(qid: String, position: Int) {
        // While a delete is running, no confirmation popup is shown for another one.
        if (deleteJob.isActive()) return
        showCommonPopupFromFragment(content = "删除后将不可恢复，确定删除吗？") {
            // The delete starts only after the user confirms the popup.
            deleteJob = viewLifecycleOwner.lifecycleScope.launchWithCatch({
                ResCourseAPI.deleteResourceByIds(qid)
                ToastUtils.showToast("删除成功")
                // Both proxies drop entries stored under the deleted folder's qid.
                PPTResourceProxy.clearQidByParentId(qid)
                ClassRecordProxy.clearQidByParentId(qid)
                // The row is found by qid, not by the captured position, because the list may have
                // been reloaded while the popup was open.
                val index = mAdapter.data.indexOfFirst { it.qid == qid }
                if (index >= 0) mAdapter.remove(index)
            }, {
                reportError(it)
            })
        }
    }

    private fun showRenameDialog(position: Int) {
        if (renameJob.isActive()) return
        val data = mAdapter.getItem(position) ?: return

        // One dialog is reused across calls, and its listener is replaced each time, so it acts on
        // the item chosen last.
        if (renameDialog == null) {
            renameDialog = RenameDialog(requireContext())
        }

        renameDialog?.show()
        renameDialog?.setFilters(
            arrayOf(
                InputUtils.EmojiInputFilter(),
                InputUtils.MaxLengthFilter(100)
            )
        )
        // The field is prefilled with the display form of the current title.
        val oldTitle = FileUtils2.getDisplayName(data.title)
        renameDialog?.setText2(oldTitle)
        renameDialog?.setListener(object : RenameDialog.RenameDialogListener {
            override fun onCancel() {
                renameDialog?.dismiss()
            }

            override fun onConfirm() {
                // trim with it <= ' ' also strips control characters; an empty name keeps the
                // dialog open and sends nothing.
                val newTitle = renameDialog!!.text.toString().trim { it <= ' ' }
                if (TextUtils.isEmpty(newTitle)) {
                    ToastUtils.showToast("新名称不能为空")
                    return
                }
                // The dialog closes right away without waiting for the server; a failure is only
                // reported through reportError.
                renameJob = viewLifecycleOwner.lifecycleScope.launchWithCatch({
                    ResCourseAPI.renameResource(data.qid, newTitle)
                    ToastUtils.showToast("重命名成功")
                    // This refresh is skipped if a list request is already running.
                    onRefresh()
                }, {
                    reportError(it)
                })
                renameDialog?.dismiss()
            }
        })
    }
}
