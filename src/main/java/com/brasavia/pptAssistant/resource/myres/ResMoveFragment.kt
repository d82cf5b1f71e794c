/*
 * Lets the user browse folders and move resources or folders, given as comma-separated qids, into
 * the folder being viewed. initView reads the arguments and seeds a navigation stack with root
 * "0". enterFolder and onBackPressedSupport push or pop that stack, then call requestResourceList
 * to show the subfolders of currentFolderId without the items being moved. moveResource sends the
 * move, builds a parent path from the stack, updates the local PPT and class-record data with it,
 * then backs out through the activity.
 */
package com.brasavia.pptAssistant.resource.myres

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brasavia.common.view.CommonEmptyView
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.databinding.FragmentResMoveBinding
import com.brasavia.pptAssistant.resource.adapter.ResMoveAdapter
import com.brasavia.pptAssistant.resource.http.ResCourseAPI
import com.brasavia.pptAssistant.resource.model.FolderNavigation
import com.brasavia.pptAssistant.resource.utils.MyResHelper
import com.brasavia.pptAssistant.resourcelib.model.ResourceModel
import com.brasavia.pptAssistant.resourcelib.utils.ClassRecordProxy
import com.brasavia.pptAssistant.resourcelib.utils.PPTResourceProxy
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.handleError
import com.drabelia.mkbase.ext.isJobActive
import com.drabelia.mkbase.ext.launchWithCatch
import com.drabelia.mkbase.ext.resString
import com.drabelia.mkbase.utils.ToastUtils
import kotlinx.coroutines.Job
import ui.binding.FragmentViewBinding

/**
 * Description:资源选择移动目录
 */
class ResMoveFragment : BaseFragment(R.layout.fragment_res_move), View.OnClickListener {

    private val binding by FragmentViewBinding(FragmentResMoveBinding::class.java, this)
    /**
     * Folder-list request in flight, kept so that a newer request can cancel it.
     */
    private var resourceListJob: Job? = null

    /**
     * Move request; while it is active, further confirm clicks do nothing.
     */
    private var moveJob: Job? = null
    private lateinit var mAdapter: ResMoveAdapter
    private var emptyView: CommonEmptyView? = null


    //资源或文件夹qid
    private var resIds: String = ""

    //清空qid
    private var clearResIds: String = ""

    //0 资源|1 文件夹
    private var sourceType: Int = 0

    private var keyword = ""
    /**
     * Breadcrumb stack whose first entry is the root "0" and whose last entry is the folder on
     * screen; moveResource joins its ids into the parent path.
     */
    private val navigations: MutableList<FolderNavigation> = mutableListOf()

    private var currentFolderId: String = "0"
    private var currentFolderTitle: String = "文件夹"
    /**
     * resIds split on commas; an empty resIds gives a one-item list holding "".
     */
    private var resIdList: List<String> = listOf()

    /**
     * Read by index alongside resIdList when updating parents for non-folder sources.
     */
    private var clearIdList: List<String> = listOf()

    override fun initView() {
        arguments?.apply {
            resIds = getString(KEY_RES_IDS, "") ?: ""
            clearResIds = getString(KEY_RES_CLEARIDS, "") ?: ""
            sourceType = getInt(KEY_RES_FOLDERS, 0)
        }
        // Split here once so requestResourceList and moveResource do not re-split on every call.
        resIdList = resIds.split(",")
        clearIdList = clearResIds.split(",")
        navigations.add(FolderNavigation("0", "文件夹"))
        binding.mChvMove.setListener(this)
        updateTitle()
        mAdapter = ResMoveAdapter()
        val defaultAnimator = DefaultItemAnimator()
        defaultAnimator.supportsChangeAnimations = false//移除修改item更新闪屏
        binding.rvResMove.apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            adapter = this@ResMoveFragment.mAdapter
            itemAnimator = defaultAnimator
        }
        // Only folder rows react to a tap, by opening that folder; other rows ignore it.
        mAdapter.setOnItemClickListener { _, _, position ->
            val openFile = mAdapter.getItem(position) ?: return@setOnItemClickListener
            when {
                openFile.isFolder == 1 -> {
                    enterFolder(openFile)
                }
            }
        }
    }

    override fun lazyInit() {
        super.lazyInit()
        requestResourceList()
    }

    companion object Factory {
        private const val KEY_RES_IDS = "KEY_RES_IDS"
        private const val KEY_RES_CLEARIDS = "KEY_RES_CLEARIDS"
        private const val KEY_RES_FOLDERS = "KEY_RES_FOLDERS"

        /**
         * Packs the comma-separated ids, the clear ids and the source type (0 resource, 1 folder)
         * into the arguments read by initView.
         */
        fun newInstance(ids: String, clearIds: String, sourceType: Int): ResMoveFragment {
            val bundle = Bundle()
            bundle.putString(KEY_RES_IDS, ids)
            bundle.putString(KEY_RES_CLEARIDS, clearIds)
            bundle.putInt(KEY_RES_FOLDERS, sourceType)
            val fragment = ResMoveFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Goes up one level when the stack holds more than the root. At the root it calls pop(), but
     * the root entry stays, so the root list is still reloaded and true is returned.
     */
    override fun onBackPressedSupport(): Boolean {
        if (navigations.size > 1) {
            navigations.removeLast()
        } else {
            pop()
        }
        if (navigations.isNotEmpty()) {
            navigations.last().let {
                currentFolderId = it.id
                currentFolderTitle = it.title
                updateTitle()
                keyword = ""
                requestResourceList()
            }
            return true
        }
        return super.onBackPressedSupport()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> {
                onBackPressedSupport()
            }
            R.id.tv_right -> {
                moveResource()
            }
        }
    }

    /**
     * Creates the empty view once and reuses it, resetting its text and image on each call.
     */
    private fun ensureEmptyView(): CommonEmptyView {
        if (emptyView == null) {
            emptyView = CommonEmptyView(requireContext())
        }
        emptyView?.setTextAndImage("暂无数据", R.drawable.icon_empt_nodate)
        return emptyView!!
    }

    /**
     * Pushes the folder so that back navigation and the parent path include it, then loads its
     * children with a cleared keyword.
     */
    private fun enterFolder(model: ResourceModel) {
        navigations.add(FolderNavigation(model.qid, model.title))
        currentFolderId = model.qid
        currentFolderTitle = model.title
        updateTitle()
        keyword = ""
        requestResourceList()
    }

    private fun updateTitle() {
        // At root "0" the right title is empty; in any other folder it shows the confirm text.
        binding.mChvMove.setRightTitle(if (currentFolderId == "0") "" else resString(R.string.confirm))
    }

    private fun moveResource() {
        // Guards against a double submit while a move is still running.
        if (moveJob.isJobActive()) {
            return
        }
        viewLifecycleOwner.lifecycleScope.launchWithCatch(
            block = {
                ResCourseAPI.moveResource2(resIds, currentFolderId)
                MyResHelper.postToast("move")
                ToastUtils.showToast("移动成功")
                var parentPath = ""
                navigations.forEachIndexed { index, resourceNavModel ->
                    parentPath = if (index > 0) {
                        // Joins the stack ids with "_"; for a stack of 0, A and B the path is
                        // "0_A_B".
                        parentPath + "_" + resourceNavModel.id
                    } else {
                        navigations[index].id
                    }
                }
                if (sourceType == 1) {
                    // For folder sources, the update is keyed only by the destination id and path.
                    PPTResourceProxy.updateParentInfo(currentFolderId, parentPath)
                    ClassRecordProxy.updateParentInfo(currentFolderId, parentPath)
                } else {
                    // Steps through clearIdList's indexes but passes the resIdList qid at each
                    // index to both proxies.
                    clearIdList.forEachIndexed { i, s ->
                        ClassRecordProxy.updateParentByQid(currentFolderId, parentPath, resIdList[i])
                        PPTResourceProxy.updateParentByQid(currentFolderId, parentPath, resIdList[i])
                    }
                }
                _mActivity.onBackPressedSupport()
            },
            catchBlock = {
                handleError(it)
            },
            finallyBlock = {}
        ).let {
            // Saved so the isJobActive check can block repeat clicks.
            moveJob = it
        }
    }

    private fun requestResourceList() {
        // A request made while one is still running cancels the earlier one.
        if (resourceListJob.isJobActive()) {
            resourceListJob?.cancel()
        }
        viewLifecycleOwner.lifecycleScope.launchWithCatch(
            block = {
                mAdapter.apply {
                    // A blank empty view while loading stops the "no data" view from flashing
                    // before results arrive.
                    setEmptyView(View(requireContext()))
                    replaceData(ArrayList())
                }
                val result = ResCourseAPI.getResourceList(
                    isFolder = 1,
                    suffix = "all",
                    parentId = currentFolderId,
                    keyWord = keyword,
                    page = 1,
                    appType = -1,
                    limit = 999,
                    sortField = "isFolder"
                )
                if (result.isNotEmpty()) {
                    // Leaves out any item whose qid is being moved, so a folder can't be picked as
                    // its own destination. If nothing comes back, the list stays empty and the
                    // finally block shows the empty view.
                    mAdapter.setNewData(
                        ArrayList<ResourceModel>().apply models@{
                            result.forEach {
                                // resIdList.contains is a linear scan, run once for each returned
                                // item.
                                if (!resIdList.contains(it.qid)) {
                                    this@models.add(it)
                                }
                            }
                        }.toList()
                    )
                }
            },
            catchBlock = {
                mAdapter.loadMoreFail()
                handleError(it)
            },
            finallyBlock = {
                mAdapter.setEmptyView(ensureEmptyView())
            }
        ).let {
            resourceListJob = it
        }
    }
}
