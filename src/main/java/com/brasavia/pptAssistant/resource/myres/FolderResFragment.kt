/*
 * Shows one folder level of resources in a refreshable list, and lets the user open subfolders,
 * search, multi-select, and add, rename, move, share, delete or join items into lesson
 * preparation. Navigation state lives in folderStack and in the companion's parentId and
 * parentTitle. newInstance fills those companion fields before the fragment is built, and every
 * load reads them. Most actions end in onRefresh, which drops the selection and calls
 * requestResourceList to load the folder's subfolders and then its files page by page. Selection
 * is kept in three sets keyed by qid, and the bottom bar's batch actions read them back.
 */
package com.brasavia.pptAssistant.resource.myres

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.brasavia.common.utils.ClickUtils
import com.brasavia.common.view.ActionListDialog
import com.brasavia.common.view.CommonEmptyView
import com.brasavia.common.view.pop.TopRightPopup
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.courseware.viewmodel.CourseWareVM
import com.brasavia.pptAssistant.databinding.FragmentFolderResBinding
import com.brasavia.pptAssistant.microlesson.record.RecordHelper
import com.brasavia.pptAssistant.resource.adapter.ResFolderAdapter
import com.brasavia.pptAssistant.resource.http.MyResourceAPI
import com.brasavia.pptAssistant.resource.http.ResCourseAPI
import com.brasavia.pptAssistant.resource.model.FolderNavigation
import com.brasavia.pptAssistant.resource.model.ResFileModel
import com.brasavia.pptAssistant.resource.model.ShareModel
import com.brasavia.pptAssistant.resource.utils.MyResHelper
import com.brasavia.pptAssistant.resource.utils.ResourceSearchView
import com.brasavia.pptAssistant.resourcelib.model.ResourceModel
import com.brasavia.pptAssistant.resourcelib.share_select.ShareSelectActivity
import com.brasavia.pptAssistant.resourcelib.share_select.school.bean.ShareSchoolCacheBean
import com.brasavia.pptAssistant.resourcelib.teach_res.ResourceAddManger
import com.brasavia.pptAssistant.resourcelib.utils.ClassRecordProxy
import com.brasavia.pptAssistant.resourcelib.utils.PPTResourceProxy
import com.brasavia.pptAssistant.widget.RenameDialog
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.getDimen
import com.drabelia.mkbase.ext.gone
import com.drabelia.mkbase.ext.isJobActive
import com.drabelia.mkbase.ext.isNotDisposed
import com.drabelia.mkbase.ext.launchWithCatch
import com.drabelia.mkbase.ext.setVisibilityState
import com.drabelia.mkbase.ext.showError
import com.drabelia.mkbase.ext.toJson
import com.drabelia.mkbase.launcher.DLauncher
import com.drabelia.mkbase.pointreport.model.PointNormal
import io.reactivex.schedulers.Schedulers
import com.drabelia.mkbase.utils.FileUtils2
import com.drabelia.mkbase.utils.InputUtils
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.ToastUtils
import app.popup.showCommonPopupFromFragment
import app.resource.model.ActivityTypeInfo
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.Job
import app.popup.model.NestedPopBean
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ui.binding.FragmentViewBinding

class FolderResFragment : BaseFragment(R.layout.fragment_folder_res), SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    private val binding by FragmentViewBinding(FragmentFolderResBinding::class.java, this)
    /**
     * Breadcrumb of opened folders, with the current folder last. initView seeds it with the
     * starting folder, enterFolder pushes onto it and back navigation pops it. Its size is the
     * depth checked against maxFolderDepth, and its ids make up the parent path sent with uploads.
     */
    private var folderStack = mutableListOf<FolderNavigation>()
    private lateinit var mAdapter: ResFolderAdapter
    /**
     * One-based page of files, used only for non-root folders. A refresh resets it to 1 and each
     * load-more increments it first.
     */
    private var pageNumber = 1
    /**
     * Used both as the request limit and as the end-of-list threshold: a page shorter than this
     * ends paging.
     */
    private var pageSize = 300
    /**
     * Insertion-ordered set, because mutableSetOf gives a LinkedHashSet. getSelectIds and
     * getSelectTypes both iterate it, so their comma lists line up index by index.
     */
    private var selectedQids = mutableSetOf<String>() // 记录选中的Qid
    /**
     * Holds distinct file types only, so two selected items of the same type share one entry.
     */
    private var selectedFileTypes = mutableSetOf<Int>() // 记录选中的类型
    /**
     * Each entry is the item's coursePreId, or its qid when coursePreId is empty. Joined by
     * getSelectClearIds for batch moves.
     */
    private var selectedCoursePreIds = mutableSetOf<String>() // 记录选中的Id
    private val courseWareViewModel by activityViewModels<CourseWareVM>()
    private var emptyView: CommonEmptyView? = null
    private var popup: TopRightPopup? = null
    private var actionDialog: ActionListDialog? = null
    private var renameDialog: RenameDialog? = null
    /**
     * Kept so joinBook can ignore taps while a join request is still undisposed.
     */
    private var joinBookDisposable: Disposable? = null
    private var searchKeyword: String = ""
    /**
     * Held so a refresh can cancel an in-flight load and a load-more can be dropped while one
     * runs.
     */
    private var resourceListJob: Job? = null
    /**
     * Guard for showDeleteDialog: no new delete confirmation opens while this job is active.
     */
    private var deleteJob: Job? = null
    private var renameJob: Job? = null
    // 文件夹最大层级
    private var maxFolderDepth = 14

    companion object {
        /**
         * Stores every argument in the companion's static fields rather than in the Bundle, which
         * is left empty. All instances therefore share these values, and the most recent call
         * wins. The values must be set before the fragment's first load reads them.
         */
        fun newInstance(
            parentId: String,
            parentTitle: String,
            bookCode: String = "",
            cataCode: String = "",
            parentType: Int = 0,
            suffix: String = "all",
            sourceType: Int = -1,
            notContainSuffix: String = "",
            fileType: String = "",
            fromSource: Int = 0,
            bkType: String = "",
            pageLimit: Int = 5,
            type: ResEditFragment.Type = ResEditFragment.Type.Folder,
        ): FolderResFragment {
            FolderResFragment.parentId = parentId
            FolderResFragment.parentTitle = parentTitle
            FolderResFragment.bookCode = bookCode
            FolderResFragment.cataCode = cataCode
            this.parentType = parentType
            this.fromSource = fromSource
            this.bkType = bkType
            this.suffixFilter = suffix
            this.sourceType = sourceType
            this.notContainSuffix = notContainSuffix
            this.fileType = fileType
            this.pageLimit = pageLimit
            this.contentType = type

            return FolderResFragment().apply { arguments = Bundle() }
        }

        /**
         * Changed at run time by enterFolder and back navigation, not only by newInstance. The
         * string "0" makes requestResourceList load folders only.
         */
        var parentId = "0"  // 0表示根目录
        var parentTitle = ""
        var bookCode = ""
        var cataCode = ""
        var parentType: Int = 0
        var sourceType: Int = -1
        var suffixFilter = "all"
        var notContainSuffix = ""
        var fileType = ""
        var fromSource: Int = 0
        var bkType = ""
        var pageLimit: Int = 5
        var contentType : ResEditFragment.Type  = ResEditFragment.Type.Folder

    }

    /**
     * First data load, run once the lazy-init hook fires.
     */
    override fun lazyInit() {
        super.lazyInit()
        onRefresh()
    }

    /**
     * When more than one folder is stacked, drops the top entry. Otherwise it pops the fragment
     * itself. After that, if any entry remains, its folder becomes current, the search is cleared,
     * the list reloads and the back press counts as handled. With a single entry, pop() runs and
     * the remaining entry is still reloaded and true returned.
     */
    override fun onBackPressedSupport(): Boolean {
        if (folderStack.size > 1) {
            folderStack.removeAt(folderStack.size - 1)
        } else {
            pop()
        }
        if (folderStack.size > 0) {
            val lastFolder = folderStack[folderStack.size - 1]
            parentId = lastFolder.id
            parentTitle = lastFolder.title
            binding.headerView.setTitle(parentTitle)
            searchKeyword = ""
            onRefresh()
            return true
        }
        return super.onBackPressedSupport()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered for the fragment's whole life (onCreate to onDestroy), not just the view's,
        // so subscribeResourceAdd can fire while the view is off screen.
        val eventBus = EventBus.getDefault()
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        val eventBus = EventBus.getDefault()
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this)
        }
    }

    /**
     * Shared entry point for pull-to-refresh, search, navigation and post-action reloads. It
     * clears all three selection sets, leaves select mode and hides the bottom bar before
     * reloading from page 1.
     */
    override fun onRefresh() {
        selectedQids.clear()
        selectedFileTypes.clear()
        selectedCoursePreIds.clear()
        mAdapter.selectMode = false
        setBottomBarVisible(false)
        requestResourceList(true)
    }

    /**
     * onRefresh already clears the selection and hides the bar, so the lines after it only repeat
     * that on the fresh state.
     */
    private fun exitSelectMode() {
        onRefresh()
        selectedQids.clear()
        selectedFileTypes.clear()
        mAdapter.selectMode = false
        setBottomBarVisible(false)
    }

    /**
     * 加载资源列表
     * @param isRefresh 是否刷新
     */
    private fun requestResourceList(isRefresh: Boolean) {
        // A load-more that arrives while a request is running is dropped, not queued. A refresh
        // cancels the running request and starts over.
        if (resourceListJob.isJobActive()) {
            if (!isRefresh) return
            resourceListJob?.cancel()
        }
        // launchWithCatch takes a body, an error handler and a trailing block. The trailing block
        // stops the spinner, installs the empty view and re-enables load-more.
        resourceListJob = viewLifecycleOwner.lifecycleScope.launchWithCatch (
            {
                // A blank placeholder hides the "no resources" view while loading, so an empty
                // list mid-request does not flash it.
                mAdapter.setEmptyView(View(requireContext()))
                if (isRefresh) {
                    // Load-more is off during a refresh so the footer cannot ask for page 2 while
                    // page 1 is being rebuilt. The final block turns it back on.
                    mAdapter.setEnableLoadMore(false)
                    pageNumber = 1
                    mAdapter.replaceData(arrayListOf())
                } else {
                    pageNumber++
                }

                if (isRefresh) {
                    // 刷新时先加载当前目录下的文件夹
                    val folderList = ResCourseAPI.getResourceList(
                        isFolder = 1,
                        suffix = "all",
                        parentId = parentId,
                        keyWord = searchKeyword,
                        page = 1,
                        appType = -1,
                        limit = 999,
                        sortField = "isFolder"
                    )
                    // If there are no subfolders the adapter stays empty, and the file branch
                    // below then uses setNewData instead of addData.
                    if (folderList.size > 0) {
                        mAdapter.setNewData(folderList)
                    }
                }
                // 根目录只显示文件夹
                if (parentId == "0") {
                    // At the root only folders are listed, so paging ends right away.
                    mAdapter.loadMoreEnd(isRefresh)
                } else {
                    val list = ResCourseAPI.getResourceList(
                        bookCode,
                        cataCode,
                        parentType,
                        suffixFilter,
                        parentId,
                        searchKeyword,
                        pageNumber,
                        sourceType,
                        pageSize,
                        notContainSuffix,
                        fileType,
                        bkType,
                        pageLimit = pageLimit,
                        fromSource = fromSource
                    )
                    // Example with pageSize 300: a page of 300 keeps load-more open, and a page of
                    // 120 ends it. So 3 folders plus a first page of 300 files gives 303 rows and
                    // paging continues. If page 2 then returns 120, the list grows to 423 and
                    // paging stops.
                    if (list.size < pageSize) {
                        mAdapter.loadMoreEnd(isRefresh)
                    } else {
                        mAdapter.loadMoreComplete()
                    }

                    // 已有数据时追加，否则直接设置
                    if (mAdapter.data.size > 0) {
                        mAdapter.addData(list)
                    } else {
                        mAdapter.setNewData(list)
                    }
                }
            }, {
                // Undoes the pageNumber++ from this attempt, so a retried load-more asks for the
                // same page again.
                if (!isRefresh) pageNumber--
                mAdapter.loadMoreFail()
                it.showError()
            }) {
                binding.srlFolder.isRefreshing = false
                try {
                    // Failures here are only logged so the final block still re-enables load-more.
                    mAdapter.emptyView = getEmptyView()
                } catch (e: Exception) {
                    LogUtils.e("Exception", e.toJson())
                }
                mAdapter.setEnableLoadMore(true)
            }
    }

    /**
     * The selection controls and the edit/add/header-right controls are mutually exclusive:
     * showing one group hides the other.
     */
    private fun setBottomBarVisible(visible: Boolean) {
        binding.stvSelectAll.setVisibilityState(visible)
        binding.tvCancel.setVisibilityState(visible)
        binding.llBottom.setVisibilityState(visible)
        binding.ivEdit.setVisibilityState(!visible)
        binding.ivAdd.setVisibilityState(!visible)
        binding.headerView.setRightTitleVisible(!visible)
    }

    /**
     * ids and types are parallel comma lists. With ids "a,b" and types "2,1", a is cleared through
     * ClassRecordProxy and b through PPTResourceProxy. Folder deletes instead clear everything
     * cached under the given ids as parents. The list reloads only after the delete call returns.
     */
    private fun showDeleteDialog(ids: String, types: String, isFolder: Int) {
        if (deleteJob.isJobActive()) return
        showCommonPopupFromFragment(content = "删除后将不可恢复，确定删除吗？") {
            deleteJob = viewLifecycleOwner.lifecycleScope.launchWithCatch(
                {
                    ResCourseAPI.deleteResourceByIds(ids)
                    ToastUtils.showToast("删除成功")
                    if (isFolder == 1) {
                        PPTResourceProxy.clearQidByParentId(ids)
                        ClassRecordProxy.clearQidByParentId(ids)
                    } else {
                        val arrayIds = ids.split(",")
                        val codes = types.split(",")
                        codes.forEachIndexed { index, code ->
                            if (code == "2") {
                                ClassRecordProxy.clearQid(arrayIds[index])
                            } else {
                                PPTResourceProxy.clearQid(arrayIds[index])
                            }
                        }
                    }
                    onRefresh()
                }, {
                    it.showError()
                }
            )
        }
    }

    private fun joinBook(origin: Int, list: MutableList<ResFileModel>, bean: ShareSchoolCacheBean) {
        // Drops repeat taps while the previous join request is still undisposed.
        if (joinBookDisposable.isNotDisposed()) return
        joinBookDisposable = MyResourceAPI
            .batchJoinResource2(origin, list, bean)
            .subscribeOn(Schedulers.io())
            .subscribe({
                ToastUtils.showToast("加入备课成功!请在我的备课中查看!")
            }, {
                it.showError()
            })
    }

    /**
     * Updates the count label and the select-all icon, then redraws every row so per-item
     * checkmarks follow item.selected.
     */
    @SuppressLint("SetTextI18n", "NotifyDataSetChanged")
    private fun updateSelectionUi() {
        binding.stvSelectAll.text = "全选(${selectedQids.size})"
        // The data-size branch is checked first. When the list is empty and nothing is selected, 0
        // equals the data size, so the all-selected drawable is used rather than the zero branch.
        when (selectedQids.size) {
            mAdapter.data.size -> binding.stvSelectAll.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.common_yixuanze,
                0,
                0,
                0
            )

            0 -> binding.stvSelectAll.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.common_weixuanzhong,
                0,
                0,
                0
            )

            else -> binding.stvSelectAll.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.icon_banxuan,
                0,
                0,
                0
            )
        }
        mAdapter.notifyDataSetChanged()
    }

    private fun onItemClick(view: BaseQuickAdapter<*, *>, v: View, position: Int) {
        // Taps within 500 ms of the previous one are ignored.
        if (ClickUtils.isWithinInterval(500L)) return
        val item = mAdapter.getItem(position) ?: return
        // In select mode a tap toggles the item in all three sets and in item.selected together,
        // so the sets and the row flags stay in step. Outside select mode, folders are entered and
        // other items are opened.
        if (mAdapter.selectMode) {
            if (item.selected) {
                selectedQids.remove(item.qid)
                selectedFileTypes.remove(item.fileType)
                // Uses the same coursePreId-or-qid fallback as the add path, so the same key is
                // removed.
                selectedCoursePreIds.remove(item.coursePreId.takeIf { it.isNotEmpty() } ?: item.qid)
                item.selected = false
            } else {
                selectedQids.add(item.qid)
                selectedFileTypes.add(item.fileType)
                selectedCoursePreIds.add(
                    item.coursePreId.takeIf { it.isNotEmpty() } ?: item.qid)
                item.selected = true
            }
            updateSelectionUi()
            // Notifies the row one past the data position passed to this listener.
            mAdapter.notifyItemChanged(position + 1)
        } else {
            if (item.isFolder == 1) {
                enterFolder(item)
            } else {
                MyResHelper.openResource(item, requireContext())
            }
        }
    }

    private fun onItemChildClick(v: View, position: Int) {
        if (ClickUtils.isWithinInterval(500L)) return
        val item = mAdapter.getItem(position) ?: return
        // Row buttons do nothing while multi-selecting.
        if (mAdapter.selectMode) return
        when (v.id) {
            R.id.iv_more -> showCloudBottomDialog(position)

            R.id.iv_share -> {
                // Sharing stops here unless MyResHelper.checkConvertState accepts the item's
                // convertStatus.
                if (!MyResHelper.checkConvertState(item.convertStatus)) return
                val shareModelList = mutableListOf<ShareModel>()
                shareModelList.add(ShareModel().apply {
                    this.resourceId = item.qid
                    this.resourceName = item.title
                    // fileType 2 maps to share type 2, and every other file type maps to 1.
                    this.resourceType = if (item.fileType == 2) 2 else 1
                })
                // Sent as isGgb, and true for a "ggb" extension or any non-empty bk_type.
                val shareBook = item.fileExt == "ggb" || item.bk_type.isNotEmpty()
                ShareSelectActivity.start(
                    requireContext(),
                    shareModelList.toJson(),
                    isLandscape(),
                    true, batch = false, blackBoard = false,
                    isGgb = shareBook
                )
            }
        }
    }

    /**
     * Pushes the folder onto the breadcrumb before it becomes current. A search from the previous
     * folder is not carried over.
     */
    private fun enterFolder(item: ResourceModel) {
        folderStack.add(FolderNavigation(item.qid, item.title))
        parentId = item.qid
        parentTitle = item.title
        binding.headerView.setTitle(parentTitle)
        searchKeyword = ""
        onRefresh()
    }

    override fun initView() {
        // Seeds the breadcrumb with the folder from newInstance. Back navigation never removes
        // this last entry, and it is the first id in getParentIdPath.
        folderStack.add(FolderNavigation(parentId, parentTitle))
        binding.headerView.setListener(this)
        binding.headerView.setTitle(parentTitle)
        binding.stvSelectAll.setOnClickListener(this)
        binding.ivEdit.setOnClickListener(this)
        binding.ivAdd.setOnClickListener(this)
        binding.tvCancel.setOnClickListener(this)
        binding.tvJoinBook.setOnClickListener(this)
        binding.tvMoveTo.setOnClickListener(this)
        binding.tvShare.setOnClickListener(this)
        binding.tvDelete.setOnClickListener(this)

        // Allowed so that searching an empty string resets the keyword and lists everything again.
        binding.svFolder.canSearchEmpty = true
        binding.svFolder.searchListener = object : ResourceSearchView.SearchListener {
            override fun onSearch(search: String) {
                hideSoftInput()
                searchKeyword = search
                onRefresh()
            }

            override fun onCancel() {
                hideSoftInput()
                binding.svFolder.edtInput.setText("")
                searchKeyword = ""
                onRefresh()
            }
        }
        setBottomBarVisible(false)

        mAdapter = ResFolderAdapter()
        val itemAnimator = DefaultItemAnimator()
        // Turning change animations off stops rows from cross-fading when notifyItemChanged
        // toggles a selection.
        itemAnimator.supportsChangeAnimations = false
        binding.rvFolderRes.apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            adapter = mAdapter
            this.itemAnimator = itemAnimator
        }
        binding.srlFolder.setOnRefreshListener(this)
        binding.srlFolder.setDistanceToTriggerSync(200)
        mAdapter.selectMode = false
        mAdapter.setOnLoadMoreListener {
            requestResourceList(false)
        }
        mAdapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            onItemClick(adapter, view, position)
        }

        mAdapter.setOnItemChildClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            onItemChildClick(view, position)
        }
        updateSelectionUi()

        // Another screen posts "move" or "refreshMicro" here to ask for a reload. Posting ""
        // afterwards resets the value so the same message does not reload the list again.
        MyResHelper.toastMessage.observe(this) {
            if (it == "move") {
                onRefresh()
                MyResHelper.postToast("")
            }
            if (it == "refreshMicro") {
                onRefresh()
                MyResHelper.postToast("")
            }
        }
    }

    override fun onClick(
        v: View
    ) {
        when (v.id) {
            R.id.iv_back -> onBackPressedSupport()
            R.id.stv_select_all -> toggleSelectAll()
            R.id.iv_edit -> {
                if (mAdapter.data.isEmpty()) return ToastUtils.showToast("无可编辑资源！")
                // Opens the edit screen with the current keyword, folder and content type.
                _mActivity.start(ResEditFragment.newInstance(searchKeyword, parentId, parentTitle, contentType))
            }

            R.id.iv_add -> onAddClick()
            R.id.tv_cancel -> {
                // Leaves select mode and also hides the search view.
                exitSelectMode()
                binding.svFolder.gone()
            }

            R.id.tv_join_book -> {
                val list = getSelectedModels()
                val listJoin = mutableListOf<ResFileModel>()
                if (list.size <= 0) return ToastUtils.showToast("请先添加资源")
                // The origin of the first selected item is used for the whole batch.
                val i = list[0].origin
                list.forEach { it1 ->
                    listJoin.add(MyResHelper.resourceToResFileModel(it1))
                }
                // bookCache must already hold a value here, and a book with an empty bookCode
                // blocks the join with a prompt.
                if (courseWareViewModel.bookCache.value!!.bookCode.isEmpty()) {
                    return ToastUtils.showToast("请先在我的备课中选择教材")
                }
                val courseRes = courseWareViewModel.bookCache.value!!
                joinBook(i, listJoin, courseRes)
            }

            R.id.tv_move_to -> {
                if (getSelectIds().isEmpty()) return ToastUtils.showToast("请先添加资源")
                // Passes the qids and the coursePreId-or-qid list, with 0 as the folder flag for a
                // batch.
                _mActivity.start(ResMoveFragment.newInstance(getSelectIds(), getSelectClearIds(), 0))
            }

            R.id.tv_share -> {
                val shareModelList = mutableListOf<ShareModel>()
                val list = getSelectedModels()
                if (list.size <= 0) return ToastUtils.showToast("请先添加资源")
                list.forEach {
                    shareModelList.add(ShareModel().apply {
                        this.resourceId = it.qid
                        this.resourceName = it.title
                        this.resourceType = if (it.fileType == 2) 2 else 1
                    })
                }
                ShareSelectActivity.start(
                    requireContext(),
                    shareModelList.toJson(),
                    isLandscape(),
                    true, true, false
                )
            }

            R.id.tv_delete -> {
                if (getSelectIds().isEmpty()) return ToastUtils.showToast("请先添加资源")
                // Folder flag 0, so each id is cleared one by one by its matching type in
                // showDeleteDialog.
                showDeleteDialog(getSelectIds(), getSelectTypes(), 0)
            }
        }
    }

    /**
     * Walks the adapter's rows in list order rather than selection order. A qid that is selected
     * but no longer in the data is skipped.
     */
    private fun getSelectedModels(): MutableList<ResourceModel> {
        val result = mutableListOf<ResourceModel>()
        if (mAdapter.data.isNotEmpty()) {
            for (item in mAdapter.data) {
                if (selectedQids.contains(item.qid)) {
                    result.add(item)
                }
            }
        }
        return result

    }

    private fun getSelectIds(): String {
        return selectedQids.joinToString(",") { it }
    }

    private fun getSelectClearIds(): String {
        return selectedCoursePreIds.joinToString(",") { it }
    }

    private fun getSelectTypes(): String {
        // Looks up each selected qid in the adapter. A qid not found there turns into the string
        // "null" in the list.
        return selectedQids.joinToString(",") { qid -> mAdapter.data.firstOrNull { it.qid == qid }?.fileType.toString() }
    }

    /**
     * Joins the breadcrumb ids with "_". Stack ids 0, a1 and b2 give "0_a1_b2".
     */
    private fun getParentIdPath(): String {
        var ids = ""
        for (i in 0 until folderStack.size) { // 各id之间用"_"连接起来
            if (i > 0) {
                ids += "_"
            }
            ids += folderStack[i].id
        }
        return ids
    }

    private fun onAddClick() {
        // Only the Folder and Coursepre content types have an add menu. Any other type does
        // nothing.
        when(contentType){
            ResEditFragment.Type.Folder ->  showFolderAddPopup()
            ResEditFragment.Type.Coursepre -> showCoursePreAddPopup()
            else ->{}
        }

    }

    /**
     * 备课资源添加弹出菜单
     * 拍照/录制微课/本地上传/本地课件/本地微课
     */
    private fun showCoursePreAddPopup() {
        val popupBeans = ArrayList<NestedPopBean>()
        popupBeans.add(NestedPopBean("拍照"))
        popupBeans.add(NestedPopBean("录制微课"))
        popupBeans.add(NestedPopBean("本地上传"))
        popupBeans.add(NestedPopBean("本地课件"))
        popupBeans.add(NestedPopBean("本地微课"))
        // The click position is matched against the order of popupBeans above. This menu has no
        // "new folder" entry, so its positions are one lower than in showFolderAddPopup.
        popup = TopRightPopup(this, { adapter, view, position ->
            popup!!.dismiss()
            when (position) {
                0 ->    //拍照
                    MyResHelper.takePhotoUpload(
                        this,
                        parentId,
                        getParentIdPath(),
                        sourceType,
                        courseWareViewModel.bookCache.value
                    )

                1 -> {
                    // Passes the current book cache serialized to JSON. That value must not be
                    // null here.
                    val previewSize = intArrayOf(getDimen(R.dimen.dp_60), getDimen(R.dimen.dp_50))
                    RecordHelper.startRecord(
                        _mActivity, true, previewSize,"0041",  parentId,getParentIdPath(),courseWareViewModel.bookCache.value!!.toJson(),2,
                    )
                }

                2 -> {
                    openFilePicker()
                }

                3 -> {
                    _mActivity.start(BaseLocalResFragment.newInstance("FROM_TEACH"))
                }

                4 -> {
                    _mActivity.start(BaseLocalResFragment.newInstance("FROM_MICRO"))
                }
            }
        }, popupBeans)
        popup!!.showPopupWindow(binding.popupView)
    }

    /**
     * 文件夹添加弹出菜单
     * 新建文件夹/拍照/录制微课/本地上传/本地课件/本地微课
     **/
    private fun showFolderAddPopup() {
        val popupBeans = ArrayList<NestedPopBean>()
        popupBeans.add(NestedPopBean("新建文件夹"))
        popupBeans.add(NestedPopBean("拍照"))
        popupBeans.add(NestedPopBean("录制微课"))
        popupBeans.add(NestedPopBean("本地上传"))
        popupBeans.add(NestedPopBean("本地课件"))
        popupBeans.add(NestedPopBean("本地微课"))
        // The Folder-mode menu: position 0 creates a folder and 1 to 5 match the course-prep
        // menu's 0 to 4, but without book data.
        popup = TopRightPopup(this, { adapter, view, position ->
            popup!!.dismiss()
            when (position) {
                0 -> { //新建文件夹
                    // Checked against the breadcrumb depth, so a folder can't be created once the
                    // stack holds maxFolderDepth entries.
                    if (folderStack.size >= maxFolderDepth) {
                        ToastUtils.showToast("文件夹层级最多为" + maxFolderDepth + "级")
                        // Returns from the popup's click lambda only, after the popup has already
                        // been dismissed.
                        return@TopRightPopup
                    }
                   MyResHelper.showNewFolderDialog(requireContext(), parentId)
                }

                1 ->    //拍照
                    MyResHelper.takePhotoUpload(this, parentId,getParentIdPath(),sourceType)
                2 -> {
                    val previewSize = intArrayOf(getDimen(R.dimen.dp_60), getDimen(R.dimen.dp_50))
                    RecordHelper.startRecord(_mActivity, true, previewSize, "0041", parentId, getParentIdPath())

                }

                3 -> {
                    openFilePicker()
                    PointNormal.save("0042")
                }

                4 -> {
                    _mActivity.start(BaseLocalResFragment.newInstance("FROM_TEACH"))
                }

                5 -> {
                    _mActivity.start(BaseLocalResFragment.newInstance("FROM_MICRO"))
                }
            }
        }, popupBeans)
        popup!!.showPopupWindow(binding.popupView)
    }

    private fun openFilePicker() {
        // Asks the system document picker for one openable file of any MIME type.
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = "*/*"
        DLauncher.with(this).launchIntent(Intent.createChooser(intent, "选择要导入的文件")) { resultCode, data ->
            if (resultCode == Activity.RESULT_OK && data != null) {

                // Videos go through saveVideo, and every other result goes through saveResources.
                // In Coursepre mode, sourceType is passed as appType and the book cache is
                // attached.
                val file = ResourceAddManger.parseIntent(data)
                when(contentType){
                    ResEditFragment.Type.Folder ->    if(file != null && file.isVideo){
                        MyResHelper.saveVideo(file, parentId, getParentIdPath(), sourceType)
                    } else {
                        MyResHelper.saveResources(*arrayOf(file), parentId = parentId, parentPath = getParentIdPath())
                    }

                    ResEditFragment.Type.Coursepre ->  if(file != null && file.isVideo){
                        MyResHelper.saveVideo(file, parentId, getParentIdPath(),sourceType,courseWareViewModel.bookCache.value)
                    }else{
                        MyResHelper.saveResources(*arrayOf(file), parentId = parentId, parentPath = getParentIdPath(), appType = sourceType, bookBean = courseWareViewModel.bookCache.value)
                    }
                    else ->{}
                }
            }
        }
    }

    /**
     * If every row is already selected, everything is cleared. Otherwise the sets are rebuilt from
     * all rows: with 5 rows and 2 selected, all 5 end up selected.
     */
    private fun toggleSelectAll() {
        if (selectedQids.size == mAdapter.data.size) {
            selectedQids.clear()
            selectedFileTypes.clear()
            selectedCoursePreIds.clear()
            mAdapter.data.forEach {
                it.selected =  false
            }
        } else {
            selectedQids.clear()
            selectedFileTypes.clear()
            selectedCoursePreIds.clear()
            mAdapter.data.forEach {
                selectedQids.add(it.qid)
                selectedFileTypes.add(it.fileType)
                selectedCoursePreIds.add(it.coursePreId.takeIf { it.isNotEmpty() } ?: it.qid)
                it.selected = true
            }

        }
        updateSelectionUi()
    }

    private fun showCloudBottomDialog(position: Int) {
        val item = mAdapter.getItem(position) ?: return

        val menuItems = mutableListOf<ActionListDialog.ActionItem>()
        menuItems.add(ActionListDialog.ActionItem(R.string.resource_rename))
        // "Join lesson preparation" is offered only in Folder mode and only for non-folder items.
        if (contentType == ResEditFragment.Type.Folder && item.isFolder == 0) {
            menuItems.add(ActionListDialog.ActionItem(R.string.resource_join_lesson_preparation))
        }
        menuItems.add(ActionListDialog.ActionItem(R.string.resource_move_to))
        menuItems.add(ActionListDialog.ActionItem(R.string.resource_delete))

        actionDialog = ActionListDialog(requireContext(), object : ActionListDialog.ActionListener {
            override fun onItemClick(index: Int, name: String) {
                // The action is picked by its label text, compared against the same string
                // resources used to build the menu.
                when (name) {
                    getString(R.string.resource_rename) -> showRenameDialog(position)
                    getString(R.string.resource_join_lesson_preparation) -> {
                        if (!MyResHelper.checkConvertState(item.convertStatus)) return
                        val courseRes = courseWareViewModel.bookCache.value
                        val file = mutableListOf<ResFileModel>()
                        file.add(MyResHelper.resourceToResFileModel(item))
                        // The book cache must hold a value here. An empty bookCode shows a prompt
                        // before any request is made.
                        if (courseRes!!.bookCode.isEmpty()) {
                            return ToastUtils.showToast("请先在我的备课中选择教材")
                        }
                        joinBook(item.origin, file, courseRes)
                        PointNormal.save("0184"){
                            operation_type = "resource"
                            operation_id = file[0].originId
                            dy_data = mapOf("name" to file[0].title, "suffix" to file[0].ext, "type" to "1")
                        }
                    }

                    getString(R.string.resource_delete) -> showDeleteDialog(item.qid, item.fileType.toString(), item.isFolder)
                    getString(R.string.resource_move_to) -> {
                        if (contentType == ResEditFragment.Type.Folder) {
                            // The id passed for clearing is the coursePreId, or the qid when that
                            // is empty. It is the same fallback as the selection sets.
                            var type = item.coursePreId
                            if(type.isEmpty()){
                                type = item.qid
                            }
                            _mActivity.start(ResMoveFragment.newInstance(item.qid, type, item.isFolder))
                        } else if (contentType == ResEditFragment.Type.Coursepre) {
                            _mActivity.start(ChapterMoveFragment.newInstance(item.qid))
                        }

                    }
                }
            }
        }, menuItems)
        actionDialog!!.takeIf { it.isShowing }?.dismiss()
        actionDialog!!.show()
    }

    /**
     * One RenameDialog is created lazily and reused. Each call resets its filters, text and
     * listener for the chosen item.
     */
    private fun showRenameDialog(position: Int) {
        if (renameJob.isJobActive()) return
        val resourceModel = mAdapter.getItem(position)
        if (resourceModel != null) {
            if (renameDialog == null) {
                renameDialog = RenameDialog(requireContext())
            }
            renameDialog!!.show()
            renameDialog!!.setFilters(
                arrayOf<InputFilter>(
                    InputUtils.EmojiInputFilter(),
                    InputUtils.MaxLengthFilter(100)
                )
            )
            // Prefills the name without its extension. The new name is sent exactly as typed and
            // trimmed.
            val title = FileUtils2.getFileNameNoExtension(resourceModel.title)
            renameDialog!!.setText2(title)
            renameDialog!!.setListener(object : RenameDialog.RenameDialogListener {
                override fun onCancel() {
                    renameDialog!!.dismiss()
                }

                override fun onConfirm() {
                    // trim with it <= ' ' strips leading and trailing spaces and control
                    // characters. An empty result keeps the dialog open with a prompt.
                    val newInput = renameDialog!!.getText().toString().trim { it <= ' ' }
                    if (TextUtils.isEmpty(newInput)) return ToastUtils.showToast("新名称不能为空")
                    renameJob = viewLifecycleOwner.lifecycleScope.launchWithCatch (
                        {
                            ResCourseAPI.renameResource(resourceModel.qid, newInput)
                            ToastUtils.showToast("重命名成功")
                            onRefresh()
                        }, { it.showError() })
                    // The dialog closes as soon as the request starts. The list reloads only after
                    // the rename succeeds.
                    renameDialog!!.dismiss()
                }
            })
        }
    }

    /**
     * Built once and reused, with its text and image reset on every call.
     */
    private fun getEmptyView(): CommonEmptyView {
        if (emptyView == null) {
            emptyView = CommonEmptyView(requireContext())
        }
        emptyView?.setTextAndImage("暂无资源，请先添加哦！", R.drawable.icon_empt_nodate)
        return emptyView!!
    }

    private fun isLandscape(): Boolean =
        resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    /**
     * 收到本地课件添加事件时刷新列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun subscribeResourceAdd(event: ActivityTypeInfo) {
        // Only the "FROM_TEACH" activity type reloads the list. This is the type
        // BaseLocalResFragment is opened with for local courseware.
        if (event.activityType == "FROM_TEACH") {
            onRefresh()
        }
    }
}
