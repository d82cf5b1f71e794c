/*
 * Shows a pageable list of resources in permanent multi-select mode and runs batch actions on the
 * chosen items: add to lesson preparation, move, share and delete. The Type and parentId arguments
 * pick the list source. lazyInit sets the page size and calls resetAndReload, which clears the
 * selection and asks requestResourceList for page 1; the adapter's load-more callback asks for the
 * next page. Item clicks and the select-all toggle keep three id sets in step with each item's
 * selected flag, and updateSelectAllState redraws the counter and icon from them. Successful
 * deletes post "move" through MyResHelper, and the observer set up in lazyInit answers by clearing
 * the selection and reloading.
 */
package com.brasavia.pptAssistant.resource.myres

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.brasavia.common.view.CommonEmptyView
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.courseware.viewmodel.CourseWareVM
import com.brasavia.pptAssistant.databinding.FragmentFolderResBinding
import com.brasavia.pptAssistant.resource.adapter.ResFolderAdapter
import com.brasavia.pptAssistant.resource.http.MyResourceAPI
import com.brasavia.pptAssistant.resource.http.ResCourseAPI
import com.brasavia.pptAssistant.resource.http.WhiteboardApi
import com.brasavia.pptAssistant.resource.model.ResFileModel
import com.brasavia.pptAssistant.resource.model.ShareModel
import com.brasavia.pptAssistant.resource.utils.MyResHelper
import com.brasavia.pptAssistant.resourcelib.model.ResourceModel
import com.brasavia.pptAssistant.resourcelib.share_select.ShareSelectActivity
import com.brasavia.pptAssistant.resourcelib.share_select.school.bean.ShareSchoolCacheBean
import com.brasavia.pptAssistant.resourcelib.utils.ClassRecordProxy
import com.brasavia.pptAssistant.resourcelib.utils.PPTResourceProxy
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.isJobActive
import com.drabelia.mkbase.ext.isNotDisposed
import com.drabelia.mkbase.ext.launchWithCatch
import com.drabelia.mkbase.ext.logError
import com.drabelia.mkbase.ext.setGone
import com.drabelia.mkbase.ext.setVisibilityState
import com.drabelia.mkbase.ext.toJson
import com.drabelia.mkbase.pointreport.model.PointNormal
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.RxSchedulers
import com.drabelia.mkbase.utils.ToastUtils
import com.rxjava.rxlife.life
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.Job
import app.popup.showCommonPopupFromFragment
import ui.binding.FragmentViewBinding

class ResEditFragment : BaseFragment(R.layout.fragment_folder_res), View.OnClickListener,
    SwipeRefreshLayout.OnRefreshListener {
    private val binding by FragmentViewBinding(FragmentFolderResBinding::class.java, this)
    /**
     * Scoped to the host activity, so bookCache holds whatever the activity's other screens have
     * stored there.
     */
    private val viewModel by activityViewModels<CourseWareVM>()
    /**
     * Guards requestResourceList: while this job is active, any further refresh or load-more call
     * returns without doing anything.
     */
    private var resourceListJob: Job? = null
    /**
     * Guards both delete dialogs: while a delete started from showDeleteDialog is running, neither
     * dialog opens again.
     */
    private var deleteJob: Job? = null
    private lateinit var mAdapter: ResFolderAdapter
    private var emptyView: CommonEmptyView? = null
    /**
     * While this is set and not yet disposed, joinBook ignores new calls, so a double tap sends
     * one batch.
     */
    private var joinBookDisposable: Disposable? = null
    /**
     * Page of the last request: set to 1 on refresh, raised before each load-more and lowered
     * again if that load fails.
     */
    private var page = 1
    /**
     * Replaced in lazyInit before the first load, with 300 for Folder and 20 for every other type;
     * a page shorter than this ends load-more.
     */
    private var pageSize = 300
    /**
     * Upper bound for one add-to-preparation batch; move, share and delete use a fixed 25 instead.
     */
    private var maxSelectCount = 10

    //已选择的资源id
    private val selectedIds = mutableSetOf<String>()

    //已选择的资源类型 集合
    private val selectedFileTypes = mutableSetOf<Int>()

    //已选择的coursePreId 用于追踪
    private val selectedCoursePreIds = mutableSetOf<String>()

    /**
     * Each entry is an item's coursePreId or, when that is empty, its qid, joined by commas; for
     * example {"a","b"} gives "a,b". It feeds the record clearing after delete and
     * ResMoveFragment.
     */
    private val selectClearIds
        get() = selectedCoursePreIds.joinToString(",") { it }

    /**
     * Comma-joined qids of the selection; the click handlers treat an empty result as nothing
     * selected.
     */
    private val selectIds
        get() = selectedIds.joinToString(",") { it }

    /**
     * Rebuilt on every read by walking the loaded adapter data in order and keeping the items
     * whose qid is in selectedIds, so callers copy it into a local once.
     */
    private val selectedItems: List<ResourceModel>
        get() {
            val results = mutableListOf<ResourceModel>()
            if (mAdapter.data.isNotEmpty()) {
                for (item in mAdapter.data) {
                    if (selectedIds.contains(item.getQid())) {
                        results.add(item)
                    }
                }
            }
            return results
        }

    /**
     * Chooses the request made in requestResourceList and the branch taken in onClick; Other loads
     * an empty list.
     */
    enum class Type {
        Folder, Courseware, MICRO, Blackboard, Coursepre, Other
    }

    //查询关键字
    private val keyWord by lazy { arguments?.getString("keyWord") ?: "" }

    //文件夹id
    private val parentId by lazy { arguments?.getString("parentId") ?: "" }

    //Fragment的标题
    private val title by lazy { arguments?.getString("title") ?: "" }

    //资源类型  资源库  or  文件夹列表
    private val type by lazy { arguments?.getSerializable("type") as? Type ?: Type.Other }

    companion object {
        /**
         * All four values go into this instance's arguments, which outlive a recreation of the
         * fragment and are not shared with another instance.
         */
        fun newInstance(keyWord: String, parentId: String, title: String, type: Type): ResEditFragment {
            val args = Bundle()
            args.putString("keyWord", keyWord)
            args.putString("parentId", parentId)
            args.putString("title", title)
            args.putSerializable("type", type)
            val fragment = ResEditFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Only hides buttons, never shows them. The root folder (parentId "0") loses join and share,
     * the whiteboard list loses join and move and turns off adapter details, and the Coursepre
     * list loses join.
     */
    private fun updateActionButtons() {
        when (type) {
            Type.Folder -> {
                if (parentId == "0") {
                    binding.tvJoinBook.setGone()
                    binding.tvShare.setGone()
                }
            }
            Type.Blackboard -> {
                mAdapter.showDetails = false
                binding.tvJoinBook.setGone() //隐藏加入备课按钮
                binding.tvMoveTo.setGone() //隐藏移动到按钮
            }
            Type.Coursepre -> {
                binding.tvJoinBook.setGone()
            }
            else -> {}
        }
    }

    /**
     * Adapter load-more callback; it passes through the same single-job guard as a refresh.
     */
    private fun loadMore() {
        requestResourceList(false)
    }

    /**
     * Toggles one row while the adapter is in select mode, keeping the three id sets and the
     * item's selected flag in step, then redraws the select-all state.
     */
    private fun onItemClick(position: Int) {
        val item = mAdapter.getItem(position) as? ResourceModel ?: return
        if (mAdapter.selectMode) {
            if (item.selected) {  // 已选中，取消选择
                selectedIds.remove(item.qid)
                selectedFileTypes.remove(item.fileType)
                // Uses the same coursePreId-or-qid key that selection added, so the entry added
                // earlier is the one removed.
                selectedCoursePreIds.remove(item.coursePreId.ifEmpty { item.qid })
                item.selected = false
            } else {
                // 校验资源是否可以勾选
                val whiteboardId = item.whiteboardid
                // Selectable when the item has a whiteboard id and a whiteboardType other than 3,
                // or else when MyResHelper.checkConvertState accepts its convertStatus. For
                // example, whiteboardid "w1" with type 1 is selectable whatever its convert state,
                // while an empty whiteboardid leaves the decision to checkConvertState.
                val canSelect = !(whiteboardId.isEmpty() || item.whiteboardType == 3) ||
                        MyResHelper.checkConvertState(item.convertStatus)
                // A refused item is left untouched and the counter is not redrawn.
                if (!canSelect) return

                // 选中项
                selectedIds.add(item.qid)
                selectedFileTypes.add(item.fileType)
                selectedCoursePreIds.add(item.coursePreId.ifEmpty { item.qid })
                item.selected = true
            }
            updateSelectAllState()
            mAdapter.notifyItemChanged(position + 1)
        }
    }

    //执行加入备课请求
    private fun joinBook(origin: Int, list: List<ResFileModel>, bean: ShareSchoolCacheBean) {
        // Drops the call while the previous request's disposable is still live.
        if (isNotDisposed(joinBookDisposable)) return
        // Runs on the IO scheduler and is bound to the view lifecycle. A failure is only logged,
        // so the selection stays in place for another try.
        joinBookDisposable = MyResourceAPI.batchJoinResource2(origin, list, bean)
            .compose(RxSchedulers.io())
            .life(viewLifecycleOwner)
            .subscribe({ onJoinBookSuccess() }, { logError(it) })
    }

    //加入备课成功操作
    private fun onJoinBookSuccess() {
        ToastUtils.show("加入备课成功!请在我的备课中查看!")
        // Clears the selection and reloads page 1, so the list shows the state after the join.
        resetAndReload()
    }

    /**
     * Becomes true as soon as one item has file extension "ggb" or a non-empty bk_type; an empty
     * list gives false.
     */
    private fun hasCourseWareFile(list: List<ResourceModel>): Boolean {
        var hasCourseWareFile = false
        for (item in list) {
            if ("ggb" == item.fileExt || item.bk_type.isNotEmpty()) {
                hasCourseWareFile = true
                break
            }
        }
        return hasCourseWareFile
    }

    /**
     * Loads one page into the adapter. With isRefresh true it starts again from page 1 on an
     * emptied list; with false it appends the next page. It returns at once while an earlier load
     * is active, so a load-more during a refresh is dropped.
     */
    private fun requestResourceList(isRefresh: Boolean) {
        if (isJobActive(resourceListJob)) return
        resourceListJob = viewLifecycleOwner.lifecycleScope.launchWithCatch(
            {
                // A blank view stands in as the empty view during loading, so the no-resources
                // message does not flash before the result arrives.
                mAdapter.setEmptyView(View(requireContext()))
                if (isRefresh) {
                    // Load-more is switched off while the list is cleared, so the empty list
                    // cannot fire it; finallyBlock turns it back on.
                    mAdapter.setEnableLoadMore(false)
                    page = 1
                    mAdapter.replaceData(ArrayList())
                } else {
                    page++
                }

                // The root folder list shows only folders, fetched in a single request of up to
                // 999 entries sorted by isFolder.
                if (isRefresh && type == Type.Folder && parentId == "0") {
                    val originFolders = ResCourseAPI.getResourceList(
                        isFolder = 1,
                        suffix = "all",
                        parentId = parentId,
                        keyWord = keyWord,
                        page = 1,
                        appType = -1,
                        limit = 999,
                        sortField = "isFolder",
                    )
                    // An empty result keeps the list that was emptied above.
                    if (originFolders.isNotEmpty()) {
                        mAdapter.setNewData(originFolders)
                    }
                }

                // The root folder has no paging: a load-more here only ends paging, and the raised
                // page number is never requested.
                if (type == Type.Folder && parentId == "0") {
                    mAdapter.loadMoreEnd(isRefresh)
                    return@launchWithCatch
                }

                val resultList = when (type) {
                    Type.Coursepre -> {
                        // Coursepre needs the activity's book cache to be set; otherwise the null
                        // assertion throws.
                        val bean = viewModel.bookCache.value!!
                        ResCourseAPI.getResourceList(
                            bookCode = bean.bookCode,
                            catalogCode = bean.cataCode,
                            isFolder = 0,
                            keyWord = keyWord,
                            parentId = parentId,
                            page = page,
                            appType = 2,
                            limit = pageSize,
                            name = "",
                            originList = ""
                        )
                    }

                    Type.Folder, Type.Courseware, Type.MICRO -> {
                        // Parameters per type. MICRO asks for appType 0 with originList "2" under
                        // folder "0". Courseware asks for appType -1 with name "video" under
                        // folder "0". Folder asks for appType -1 under its own parentId.
                        val isBookResource = if (type == Type.MICRO) 0 else -1
                        val sourceList = if (type == Type.MICRO) "2" else ""
                        val folderId = if (type == Type.Folder) parentId else "0"
                        val realParentId = if (type == Type.Courseware) "video" else ""
                        ResCourseAPI.getResourceList(
                            parentId = folderId,
                            keyWord = keyWord,
                            page = page,
                            appType = isBookResource,
                            limit = pageSize,
                            name = realParentId,
                            originList = sourceList
                        )
                    }

                    Type.Blackboard -> {
                        ResCourseAPI.getWhiteboardList(
                            keyWord = keyWord, page = page, limit = pageSize
                        )
                    }

                    else -> ArrayList<ResourceModel>()
                }

                // Appends when rows are already shown, as on load-more, and replaces otherwise, as
                // on the first page of a refresh.
                if (mAdapter.data.size > 0) {
                    mAdapter.addData(resultList)
                } else {
                    mAdapter.setNewData(resultList)
                }

                // A short page means there is no more data. With pageSize 20, 20 results keep
                // load-more open and 7 results end it.
                if (resultList.size < pageSize) {
                    mAdapter.loadMoreEnd(isRefresh)
                } else {
                    mAdapter.loadMoreComplete()
                }
            }, {
                // A failed load-more gives its page back, so the retry asks for the same page.
                if (!isRefresh) page--
                mAdapter.loadMoreFail()
                logError(it)
            }, finallyBlock = {
                binding.srlFolder.isRefreshing = false
                try {
                    // Runs in the finally path after success and failure alike, putting back the
                    // real empty view. getEmptyView calls requireContext, which throws once the
                    // fragment is detached, so the call is wrapped.
                    mAdapter.emptyView = getEmptyView()
                } catch (e: Exception) {
                    LogUtils.e("Exception", e.toJson())
                }
                mAdapter.setEnableLoadMore(true)
            })
    }

    // 全选
    private fun toggleSelectAll() {
        // Counts as all selected when the counts match, and then clears everything; otherwise it
        // selects every loaded row. For example, 3 of 5 selected selects all 5, and 5 of 5 clears
        // them. With an empty list both counts are 0, so it clears.
        if (selectedIds.size == mAdapter.data.size) {
            selectedIds.clear()
            selectedFileTypes.clear()
            selectedCoursePreIds.clear()
            mAdapter.data.forEach { it.selected = false }
        } else {
            selectedIds.clear()
            selectedFileTypes.clear()
            selectedCoursePreIds.clear()
            for (item in mAdapter.data) {
                selectedIds.add(item.qid)
                selectedFileTypes.add(item.fileType)
                // Same key rule as onItemClick, so a later single-row deselect removes the
                // matching entry.
                selectedCoursePreIds.add(item.coursePreId.ifEmpty { item.qid })
                item.selected = true
            }
        }
        updateSelectAllState()
    }

    /**
     * Called from lazyInit, after a successful join and on every "move" message. The selection is
     * cleared first because the reload replaces the items that carried the selected flags.
     */
    private fun resetAndReload() {
        selectedIds.clear()
        selectedFileTypes.clear()
        selectedCoursePreIds.clear()
        updateSelectAllState()
        requestResourceList(true)
    }

    /**
     * Asks for confirmation, then deletes the comma-joined ids on the view lifecycle scope.
     */
    private fun showDeleteDialog(ids: String, isCoursePre: Boolean) {
        if (isJobActive(deleteJob)) return
        showCommonPopupFromFragment(content = "删除后将不可恢复，确定删除吗？",
            onConfirm = {
                deleteJob = viewLifecycleOwner.lifecycleScope.launchWithCatch(
                    {
                        // The record clearing and the toast happen only if this call returns
                        // without throwing.
                        ResCourseAPI.deleteResourceByIds(ids)
                        if (!isCoursePre) {
                            // Reads the selection as it stands when the delete returns and clears
                            // each coursePreId-or-qid from both record proxies; Coursepre deletes
                            // skip this.
                            val ids = selectClearIds.split(",")
                            for (it in ids) {
                                ClassRecordProxy.clearQid(it)
                                PPTResourceProxy.clearQid(it)
                            }
                        }
                        ToastUtils.show("删除成功")
                        // The observer in lazyInit turns this message into a full reset and
                        // reload.
                        MyResHelper.postToast("move")
                    },
                    { logError(it) },
                )
            })
    }

    /**
     * Whiteboard variant: deletes through WhiteboardApi and, on success, also leaves this screen.
     */
    private fun showDeleteWhiteDialog(ids: String) {
        if (isJobActive(deleteJob)) return
        showCommonPopupFromFragment(content = "删除后将不可恢复，确定删除吗？",
            onConfirm = {
                WhiteboardApi.deleteWhiteboards(ids).subscribe(
                    {
                        ToastUtils.show("删除成功")
                        MyResHelper.postToast("move")
                        _mActivity.onBackPressedSupport()
                    },
                    {
                        ToastUtils.show("删除失败，请检查网络后重试")
                        logError(it)
                    }
                ).isDisposed()
            })
    }

    /**
     * Sets the label to the count, for example "全选(3)", and picks an icon for none, all loaded
     * rows, or some selected; an empty list with no selection gets the none icon. It ends with a
     * full adapter refresh so every row shows its selected flag.
     */
    @SuppressLint("SetTextI18n", "NotifyDataSetChanged")
    private fun updateSelectAllState() {
        binding.stvSelectAll.text = "全选" + "(${selectedIds.size})"
        when {
            selectedIds.isEmpty() -> {
                binding.stvSelectAll.setCompoundDrawablesWithIntrinsicBounds(R.drawable.common_weixuanzhong, 0, 0, 0)
            }

            selectedIds.size == mAdapter.data.size -> {
                binding.stvSelectAll.setCompoundDrawablesWithIntrinsicBounds(R.drawable.common_yixuanze, 0, 0, 0)
            }

            else -> {
                binding.stvSelectAll.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_banxuan, 0, 0, 0)
            }
        }
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Creates the view once and reuses it, setting its text and image again on each call.
     */
    private fun getEmptyView(): CommonEmptyView {
        if (emptyView == null) {
            emptyView = CommonEmptyView(requireContext())
        }
        emptyView?.setTextAndImage("暂无资源，请先添加哦！", R.drawable.icon_empt_nodate)
        return emptyView!!
    }

    /**
     * Wires every action to onClick, builds the adapter and list, and switches on select mode for
     * good. updateActionButtons writes to mAdapter, so it runs only after the adapter exists.
     */
    override fun initView() {
        binding.headerView.setListener(this)
        binding.headerView.setTitle(title)
        binding.stvSelectAll.setOnClickListener(this)
        binding.tvCancel.setOnClickListener(this)
        binding.tvJoinBook.setOnClickListener(this)
        binding.tvMoveTo.setOnClickListener(this)
        binding.tvDelete.setOnClickListener(this)
        binding.tvShare.setOnClickListener(this)
        binding.svFolder.setGone()
        binding.stvSelectAll.setVisibilityState(false)
        binding.tvCancel.setVisibilityState(true)
        binding.llBottom.setVisibilityState(true)
        binding.ivEdit.setVisibilityState(false)
        binding.ivAdd.setVisibilityState(false)
        binding.headerView.setRightTitleVisible(false)
        mAdapter = ResFolderAdapter()
        val animator: SimpleItemAnimator = DefaultItemAnimator()
        // Without change animations, the notify calls after a selection tap redraw rows in place
        // instead of cross-fading them.
        animator.supportsChangeAnimations = false
        binding.rvFolderRes.apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            adapter = mAdapter
            itemAnimator = animator
        }
        binding.srlFolder.run {
            setOnRefreshListener(this@ResEditFragment)
            // A pull of 200 is needed before onRefresh fires.
            setDistanceToTriggerSync(200)
        }

        mAdapter.selectMode = true //选择模式开关
        mAdapter.setOnLoadMoreListener(::loadMore)
        mAdapter.setOnItemClickListener { _, _, position ->
            onItemClick(position)
        }

        updateActionButtons()
        updateSelectAllState()
    }

    /**
     * Sets pageSize before the first load, subscribes to the "move" message and then loads page 1
     * with an empty selection.
     */
    override fun lazyInit() {
        super.lazyInit()
        pageSize = if (type == Type.Folder) {
            300
        } else {
            20
        }
        // Observed with the fragment itself as owner, not the view lifecycle owner.
        MyResHelper.toastMessage.observe(this) {
            if ("move" == it) {
                resetAndReload()
                // Posts an empty value so the stored message is no longer "move" and does not
                // trigger another reload.
                MyResHelper.postToast("")
            }
        }
        resetAndReload()
    }

    // 点击事件
    override fun onClick(v: View) {
        when (v.id) {
            R.id.stv_select_all -> toggleSelectAll()  // 全选/取消
            R.id.tv_cancel -> _mActivity.onBackPressedSupport()  // 取消
            // Joins the selection to the activity's cached book. It needs at least one selected
            // loaded item, no more than maxSelectCount selected ids and a non-empty bookCode. The
            // whole batch carries the origin of the first selected item, and one 0184 point per
            // file is saved right after the request starts.
            R.id.tv_join_book -> { // 加入到备课
                if (mAdapter.data.size == 0) {
                    ToastUtils.show("请先添加资源")
                    return
                }
                when (type) {
                    Type.Courseware,
                    Type.MICRO,
                    Type.Folder,
                    Type.Coursepre -> {
                        // 校验支持加入备课的类型都可直接加入调用批量加入备课
                        val selectedItems = selectedItems
                        val list: MutableList<ResFileModel> = ArrayList()
                        if (selectedItems.isNotEmpty()) {
                            if (selectedIds.size > maxSelectCount) {
                                ToastUtils.show("最多可以选择${maxSelectCount}个资源")
                                return
                            }
                            val origin = selectedItems[0].origin
                            for (model in selectedItems) {
                                list.add(MyResHelper.resourceToResFileModel(model))
                            }
                            if (viewModel.bookCache.value!!.bookCode.isNotEmpty()) {
                                joinBook(origin, list, viewModel.bookCache.value!!)
                                for (it in list) {
                                    PointNormal.save("0184") {
                                        operation_type = "resource"
                                        operation_id = it.originId
                                        dy_data = mapOf(
                                            "name" to it.title, "suffix" to it.ext, "type" to "1"
                                        )
                                    }
                                }
                            } else {
                                ToastUtils.show("请先在我的备课选择教材")
                            }
                        } else {
                            ToastUtils.show("请先选择资源")
                        }
                    }
                    else -> {

                    }
                }
            }
            // Move accepts 1 to 25 selected ids. Blackboard and the file types open
            // ResMoveFragment with both id lists; Coursepre opens ChapterMoveFragment with the
            // qids only and saves point 0061 with type 1.
            R.id.tv_move_to -> { // 移动到
                if (mAdapter.data.size == 0) {
                    ToastUtils.show("请先添加资源")
                    return
                }
                if (selectIds.isEmpty()) {
                    ToastUtils.show("请先选择资源")
                } else if (selectedIds.size > 25) {
                    ToastUtils.show("最多可以选择25个资源")
                } else {
                    when (type) {
                        Type.Courseware, Type.MICRO, Type.Folder -> {
                            _mActivity.start(
                                ResMoveFragment.newInstance(
                                    selectIds, selectClearIds, sourceType = 0
                                )
                            )
                        }

                        Type.Blackboard -> {
                            _mActivity.start(
                                ResMoveFragment.newInstance(
                                    selectIds, selectClearIds, sourceType = 0
                                )
                            )
                        }

                        Type.Coursepre -> {
                            _mActivity.start(ChapterMoveFragment.newInstance(selectIds))
                            PointNormal.save("0061") {
                                operation_type = "resource"
                                dy_data = mapOf("type" to "1")
                            }
                        }
                        else -> {

                        }
                    }
                }
            }
            // Builds one ShareModel per selected loaded item and passes them as JSON to
            // ShareSelectActivity, together with the current orientation.
            R.id.tv_share -> { // 分享
                if (mAdapter.data.size == 0) {
                    ToastUtils.show("请先添加资源")
                    return
                }
                when (type) {

                    Type.Courseware,
                    Type.MICRO,
                    Type.Blackboard,
                    Type.Folder,
                    Type.Coursepre -> {
                        val isLandscape =
                            resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
                        val shareModels = ArrayList<ShareModel>()
                        val selectedItems = selectedItems
                        if (selectedItems.isEmpty()) {
                            ToastUtils.show("请先选择资源")
                            return
                        } else if (selectedIds.size > 25) {
                            ToastUtils.show("最多可以选择25个资源")
                            return
                        } else {
                            for (item in selectedItems) {
                                val model = ShareModel()
                                model.resourceId = item.getQid()
                                model.resourceName = item.title
                                // Whiteboard list items are always type 3; elsewhere fileType 2
                                // maps to 2 and any other value to 1. For example, a Folder item
                                // with fileType 2 becomes 2, and one with fileType 5 becomes 1.
                                model.resourceType = when {
                                    type == Type.Blackboard -> 3
                                    item.fileType == 2 -> 2
                                    else -> 1
                                }
                                shareModels.add(model)
                            }
                            // Whiteboard shares are flagged through blackBoard, and isGgb is set
                            // when any selected item is a ggb file or has a bk_type.
                            val isNeverExpire = type == Type.Blackboard
                            val hasCourseWareFile = hasCourseWareFile(selectedItems)
                            ShareSelectActivity.start(
                                requireContext(),
                                shareModels.toJson(),
                                isLandscape,
                                isNewResource = true,
                                batch = true,
                                blackBoard = isNeverExpire,
                                isGgb = hasCourseWareFile
                            )
                        }
                    }
                    else -> {

                    }
                }

                // For Coursepre this is reached only after ShareSelectActivity has started,
                // because each failure path above returns first.
                if (type == Type.Coursepre) {
                    PointNormal.save("0061") {
                        operation_type = "resource"
                        dy_data = mapOf("type" to "2")
                    }
                }
            }
            // The limit of 25 is checked before the empty-selection check. Whiteboards go to
            // showDeleteWhiteDialog; every other type, Other included, goes to showDeleteDialog,
            // which skips record clearing only for Coursepre.
            R.id.tv_delete -> { // 删除
                if (mAdapter.data.size == 0) {
                    ToastUtils.show("请先添加资源")
                    return
                }
                if (selectedIds.size > 25) {
                    ToastUtils.show("最多可以选择25个资源")
                    return
                }
                when (type) {
                    Type.Blackboard -> {
                        //白板资源删除
                        if (selectIds.isNotEmpty()) {
                            showDeleteWhiteDialog(selectIds)
                        } else {
                            ToastUtils.show("请先选择资源")
                            return
                        }
                    }
                    else -> {
                        val isKcy = type == Type.Coursepre
                        if (selectIds.isNotEmpty()) showDeleteDialog(selectIds, isKcy) else {
                            ToastUtils.show(
                                "请先选择资源"
                            )
                            return
                        }
                    }
                }
                // Saved as soon as the dialog is requested, before the user confirms.
                if (type == Type.Coursepre) {
                    PointNormal.save("0061") {
                        operation_type = "resource"
                        dy_data = mapOf("type" to "3")
                    }
                }
            }
        }
    }

    /**
     * The pull gesture only stops the spinner; the list is not reloaded here.
     */
    override fun onRefresh() {
        binding.srlFolder.isRefreshing = false
    }
}
