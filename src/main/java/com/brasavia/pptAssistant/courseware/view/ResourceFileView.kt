/*
 * Shows a pageable, searchable list of resource files for whichever State the host sets. Pages are
 * fetched from HttpProxy in a coroutine, with the endpoint and filters chosen from getOrigin and
 * the state's fields. Folder browsing is a stack of FolderNavigation entries whose top id becomes
 * currentFolderId before each refresh. Row clicks open, preview, download or push files, while
 * select mode lets the top bar run batch download, move, remove and join-book actions through
 * lazily built dialogs that call back into the internal methods here. Each Rx action keeps its own
 * Disposable, so a repeat of that action is ignored while one is outstanding.
 */
package com.brasavia.pptAssistant.courseware.view

import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.brasavia.common.data.entities.DownloadResource
import com.brasavia.common.utils.DeviceUtils
import com.brasavia.common.view.pop.SimplePopupMenu
import com.brasavia.common.view.showBottomSelect
import com.brasavia.launcher.classRecord.ClassRecordHelper
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.connect.ConnectManager
import com.brasavia.pptAssistant.connect.model.NsUploadFile
import com.brasavia.pptAssistant.courseware.adapter.DiffResFileCallBack
import com.brasavia.pptAssistant.courseware.adapter.ResourceFileAdapter
import com.brasavia.pptAssistant.courseware.dialog.FileFilterPopup
import com.brasavia.pptAssistant.courseware.dialog.MoreFuncPopup
import com.brasavia.pptAssistant.courseware.dialog.RemovePromptDialog
import com.brasavia.pptAssistant.courseware.dialog.SelectBookDialog
import com.brasavia.pptAssistant.courseware.dialog.SelectDirDialog
import com.brasavia.pptAssistant.courseware.model.ResourceFile
import com.brasavia.pptAssistant.courseware.model.State
import com.brasavia.pptAssistant.courseware.model.StateChapter
import com.brasavia.pptAssistant.courseware.model.StateOnlyFile
import com.brasavia.pptAssistant.courseware.model.StateWithFolder
import com.brasavia.pptAssistant.courseware.model.TopicBean
import com.brasavia.pptAssistant.courseware.service.ResourceService
import com.brasavia.pptAssistant.courseware.share.ResourceShareFragment
import com.brasavia.pptAssistant.courseware.upload.LocalResourceFragment
import com.brasavia.pptAssistant.courseware.utils.HttpProxy
import com.brasavia.pptAssistant.courseware.viewmodel.CourseWareVM
import com.brasavia.pptAssistant.courseware.viewmodel.MineVM
import com.brasavia.pptAssistant.databinding.ViewResourceListBinding
import com.brasavia.pptAssistant.main.teach.TeachOpenHelper
import com.brasavia.pptAssistant.resource.model.FolderNavigation
import com.brasavia.pptAssistant.resourcelib.open_file.DocType
import com.brasavia.pptAssistant.resourcelib.open_file.ResourceOpenHelper
import com.brasavia.pptAssistant.resourcelib.share_select.school.bean.ShareSchoolCacheBean
import com.brasavia.pptAssistant.resourcelib.share_select.textbook.bean.ShareSchoolTextbookBean
import com.brasavia.pptAssistant.widget.CommonInputDialog
import com.drabelia.mkbase.coroutine.Coroutine
import com.drabelia.mkbase.ext.coroutineScope
import com.drabelia.mkbase.ext.dp2px
import com.drabelia.mkbase.ext.getResColor
import com.drabelia.mkbase.ext.getResDimen
import com.drabelia.mkbase.ext.getResDrawable
import com.drabelia.mkbase.ext.getResString
import com.drabelia.mkbase.ext.gone
import com.drabelia.mkbase.ext.isActive
import com.drabelia.mkbase.ext.isNotDisposed
import com.drabelia.mkbase.ext.launchCatching
import com.drabelia.mkbase.ext.parseColor
import com.drabelia.mkbase.ext.setVisibilityState
import com.drabelia.mkbase.ext.toJson
import com.drabelia.mkbase.ext.visible
import com.drabelia.mkbase.pointreport.model.PointNormal
import com.drabelia.mkbase.utils.FileExtHelper
import com.drabelia.mkbase.utils.FileUtils2
import com.drabelia.mkbase.utils.GsonUtil
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.RxTransformer
import com.drabelia.mkbase.utils.ToastUtil
import com.rxjava.rxlife.lifeOnMain
import com.weikaiyun.fragmentation.SupportActivity
import event.JoinBookEvent
import event.UploadSuccessEvent
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.Job
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import session2.UserInfo
import java.util.ArrayList
import java.util.LinkedList

class ResourceFileView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Each Disposable below belongs to one kind of server action and is checked with isNotDisposed
     * before a new one starts. moveDisposable is shared, so moveNetDisc and moveChapter also block
     * each other.
     */
    private var stateDisposable: Disposable? = null
    private var removeDisposable: Disposable? = null
    private var moveDisposable: Disposable? = null
    private var renameDisposable: Disposable? = null
    private var joinBookDisposable: Disposable? = null
    private var cancelShareDisposable: Disposable? = null
    private var previewDisposable: Disposable? = null
    private val tag = "ResourceFileView"
    /**
     * Every public entry point except setState assumes this is set. onRefresh, updateTopFunctions
     * and showNetError check isInitialized first; the other paths would throw if called before
     * setState.
     */
    internal lateinit var state: State
    /**
     * When true, getOrigin maps mine and school states to the whiteboard lists (7 and 8) instead
     * of reading typeMode.
     */
    private var isFromSelectBook = false

    /**
     * Next page to request. A refresh resets it to 1, and each successful response increments it,
     * so the first load-more after a refresh asks for page 2.
     */
    private var page = 1
    internal var fileAdapter = ResourceFileAdapter()
    private var keyword = ""
    /**
     * Set by setMode. A value of 1 shows the topic view instead of the file list and routes
     * updateDownloadStatus to it.
     */
    private var mode = 0
    private var courseWareVM: CourseWareVM? = null
    private var mineVM: MineVM? = null

    //年级
    private var grades: List<ShareSchoolTextbookBean> = ArrayList()

    //学科
    private var subjects: List<TopicBean.Subject> = ArrayList()
    private var gradeNames: MutableList<String> = ArrayList()
    private var selectedGrade: ShareSchoolTextbookBean? = null
    private var subjectNames: MutableList<String> = ArrayList()
    private var selectedSubject: TopicBean.Subject? = null
    private var gradePopup: SimplePopupMenu<String>? = null
    private var subjectPopup: SimplePopupMenu<String>? = null
    /**
     * The coroutine of the list request in flight. requestResourceList uses it to cancel or drop
     * overlapping requests.
     */
    private var requestJob: Job? = null

    /**
     * Breadcrumb stack from the root to the open folder. getNavTitle derives currentFolderId from
     * its last entry.
     */
    private val folderNavigation = LinkedList<FolderNavigation>()
    /**
     * createFolder refuses a new folder once folderNavigation holds this many levels.
     */
    private var maxFolderDepth: Int = 14
    /**
     * "0" stands for the root and is what getNavTitle sets when the stack is empty.
     */
    internal var currentFolderId = "0"  //当前节点ID

    internal val binding = ViewResourceListBinding.inflate(LayoutInflater.from(context), this)
    /**
     * The dialog and popup factories receive this view so that confirmed actions can call its
     * internal methods, such as renameFile, createFolder, removeSelected, moveNetDisc, moveChapter
     * and joinBook.
     */
    internal val removePromptDialog by lazy(RemovePromptDialogFactory(context, this))
    private val moreFuncPopup by lazy(MoreFuncPopupFactory(context, this))
    internal val dirSelectDialog by lazy(DirSelectDialogProvider(context, this))
    internal val renameDialog by lazy(RenameDialogFactory(context, this))
    private val newFolderDialog by lazy(NewFolderDialogFactory(context, this))
    private val bookSelectDialog by lazy(BookSelectDialogProvider(context)) // 资源库选教材
    internal val chapterSelectDialog by lazy(ChapterSelectDialogProvider(context, this))
    private val joinBookSelectDialog by lazy(JoinBookSelectDialogProvider(context, this))
    private val filterPopup by lazy(FilterPopupProvider(context, this))
    internal val isChapterState
        get() = state is StateChapter
    private val isOnlyFileState
        get() = state is StateOnlyFile

    init {
        binding.mSwipeRefreshLayout.setOnRefreshListener(this)
        binding.mSwipeRefreshLayout.setDistanceToTriggerSync(200)
        // The search view's first callback sets a new keyword and the second clears it. Either one
        // refreshes only if the keyword actually changed.
        binding.layoutTopFunc.searchView.setCallBack({
            setKeywordAndRefresh(it)
        }, {
            setKeywordAndRefresh()
        })

        binding.rvFile.adapter = fileAdapter
        // Scrolling to the end asks for the next page without cancelling a request that is already
        // running.
        fileAdapter.setOnLoadMoreListener({
            requestResourceList(false)
        }, binding.rvFile)
        binding.rvFile.layoutManager = LinearLayoutManager(context)
        // Row buttons are ignored in select mode and when DeviceUtils.isWithinInterval(500L)
        // reports a click too close to the last one. The tapped item is stored as currentFile
        // because the rename flow later reads it from the adapter.
        fileAdapter.setOnItemChildClickListener { _, view, position ->
            if (fileAdapter.selectMode) {
                return@setOnItemChildClickListener
            }
            if (DeviceUtils.isWithinInterval(500L)) return@setOnItemChildClickListener
            val item = fileAdapter.getItem(position) ?: return@setOnItemChildClickListener
            fileAdapter.currentFile = item
            when (view.id) {
                R.id.stv_share -> {
                    if (item.isFolder == 1) {
                        removePromptDialog.updateTips(isChapterState)
                    } else {
                        openShareFragment(item.id, getWhiteboardType(item))
                    }
                }
                R.id.stv_download -> {
                    if (item.isFolder == 1) {
                        if (isChapterState) {
                            chapterSelectDialog.showWithFiles()
                        } else {
                            dirSelectDialog.show()
                        }
                    } else {
                        // A file with no URL cannot be downloaded, so the toast is shown and
                        // nothing is queued.
                        if (item.fileUrl.isEmpty()) {
                            ToastUtil.showToast("文件不存在，请联系管理员后重试")
                            return@setOnItemChildClickListener
                        }
                        ResourceService.enqueueDownload(context, listOf(item), state)
                    }
                }
                R.id.stv_open -> {
                    // Precedence for opening: ggb files first, then class materials (appType 1),
                    // then a downloaded copy on disk.
                    if ("ggb" == item.fileExt) {
                        ResourceOpenHelper.openOtherGGBResource(context, item.fileUrl, item.title)
                    } else {
                        if (item.appType == 1) {
                            ResourceOpenHelper.openClassMaterialResource(context, item.id, item.title, item.fileExt)
                        } else {
                            // If the recorded local file is gone, the stale download record is
                            // deleted in the background, the item's downloadRes is cleared and its
                            // row is redrawn, so the user has to download it again.
                            if (FileUtils2.isFileExists(item.downloadRes?.local_path)) {
                                val localPath = item.downloadRes?.local_path ?: return@setOnItemChildClickListener
                                ResourceOpenHelper.openFileByPath(context, localPath, true)
                                // The history update runs asynchronously, so opening the file does
                                // not wait for it.
                                Coroutine.async {
                                    updateResourceHistory(item)
                                }
                                ClassRecordHelper.addRecord("0030", "${item.title}.${item.fileExt}", item.id)
                            } else {
                                val downloadRes = item.downloadRes
                                Coroutine.async {
                                    removeDownloadResource(item, downloadRes)
                                }
                                ToastUtil.showToast("文件不存在，请重新下载")
                                item.downloadRes = null
                                // The redrawn index is position + 1, unlike the item click
                                // listener, which redraws position itself.
                                fileAdapter.notifyItemChanged(position + 1)
                            }
                        }
                    }
                }
                R.id.stv_join_book -> {
                    if (item.isFolder == 1) {
                        renameDialog.showWithText(item.title)
                    } else {
                        joinBookSelectDialog.showWithFiles(listOf(item))
                    }
                }
                R.id.stv_cancel_share -> {
                    cancelShare(item, position)
                }
                R.id.iv_more -> {
                    showBottomDialog(item, position)
                }
            }
        }
        // Debounced like the child clicks. In select mode a click only toggles that row's selected
        // flag.
        fileAdapter.setOnItemClickListener { _, _, position ->
            if (DeviceUtils.isWithinInterval(500L)) return@setOnItemClickListener
            val item = fileAdapter.getItem(position) ?: return@setOnItemClickListener
            if (fileAdapter.selectMode) {
                item.selected = !item.selected
                fileAdapter.notifyItemChanged(position)
            } else {
                // Precedence outside select mode: folder navigation, web link (origin 2), class
                // material, ggb, downloaded copy, convertible file, file still converting (URL but
                // state not ok), and finally missing file. Only the opening branches fall through
                // to addPreviews.
                if (item.isFolder == 1) {
                    addFolderNavigation(item)
                    return@setOnItemClickListener
                } else if (item.origin == 2) {
                    TeachOpenHelper.openResourceWeb(context, item.thirdPartyLink, item.origin, true)
                } else if (item.appType == 1) {
                    ResourceOpenHelper.openClassMaterialResource(context, item.id, item.title, item.fileExt)
                } else if ("ggb" == item.fileExt) {
                    ResourceOpenHelper.openOtherGGBResource(context, item.fileUrl, item.title)
                } else if (item.isDownloaded) {
                    ResourceOpenHelper.openFileByPath(context, item.downloadRes?.local_path ?: return@setOnItemClickListener, true)
                } else if (item.isFileStateOk) {
                    // Uses the image preview when buildPreviewImages yields pages. If it yields
                    // none, the remote URL is opened as a file instead.
                    val imageModel = item.createLoadImageModel()
                    val multiplexImages = ResourceOpenHelper.buildPreviewImages(imageModel)
                    if (multiplexImages.isEmpty()) {
                        ResourceOpenHelper.openFileByPath(context, item.fileUrl, false)
                    } else {
                        ResourceOpenHelper.showImages(context, item.title, multiplexImages)
                    }
                } else if (item.fileUrl.isNotEmpty()) {
                    ToastUtil.showToast("文件正在转换，请稍后刷新页面查看")
                    return@setOnItemClickListener
                } else {
                    ToastUtil.showToast("文件不存在，请联系管理员后重试")
                    return@setOnItemClickListener
                }
                // Runs only after the branches that open or preview a file.
                addPreviews(item, position)
            }
        }

        binding.layoutEmptyNetError.root.setOnClickListener(this)
        binding.layoutTopFunc.stvEdit.setOnClickListener(this)
        binding.layoutTopFunc.stvUpload.setOnClickListener(this)
        binding.layoutTopFunc.stvAddFolder.setOnClickListener(this)
        binding.layoutTopFunc.stvCancel.setOnClickListener(this)
        binding.layoutTopFunc.stvMore.setOnClickListener(this)
        binding.layoutTopFunc.stvDownload.setOnClickListener(this)
        binding.layoutEmptySelectBook.stvBlueSelect.setOnClickListener(this)
        binding.layoutTopFunc.stvTypeFilter.setOnClickListener(this)
        binding.layoutTopFunc.stvJoinBook.setOnClickListener(this)
        binding.tvNavBack.setOnClickListener(this)

        binding.layoutTopFunc.stvResGrade.setOnClickListener(this)
        binding.layoutTopFunc.stvResSubject.setOnClickListener(this)
    }

    /**
     * Switches the view to a new source and restarts browsing from the root folder. Nothing
     * happens while stateDisposable still reports isNotDisposed.
     */
    fun setState(state: State, selectBook: Boolean = false) {
        if (stateDisposable.isNotDisposed()) return
        isFromSelectBook = selectBook
        this.state = state

        // The grade and subject filter group applies only to school file modules.
        if (state.isFromSchool() && state is StateOnlyFile) {
            binding.layoutTopFunc.groupFuncFilter.visible()
        } else {
            binding.layoutTopFunc.groupFuncFilter.gone()
        }

        binding.layoutEmptySelectBook.root.gone()
        binding.layoutEmptyNetError.root.gone()

        // resetFolderNavigation already starts a refresh, so the request at the end of setState
        // cancels that job and starts the refresh again.
        resetFolderNavigation()
        updateTopFunctions(false)
        // 非文件夹模块不允许新建文件夹
        if (state is StateOnlyFile && state.net.title != "文件夹") {
            binding.layoutTopFunc.stvAddFolder.gone()
        }
        requestResourceList(true)
    }

    /**
     * Clears the breadcrumb, and getNavTitle then hides the bar and resets currentFolderId to "0"
     * before the request.
     */
    private fun resetFolderNavigation() {
        folderNavigation.clear()
        currentFolderId = "0"
        getNavTitle()
        requestResourceList(true)
    }

    /**
     * Re-runs getNavTitle so currentFolderId matches the breadcrumb before the first page is
     * fetched again.
     */
    override fun onRefresh() {
        if (!this::state.isInitialized) return
        getNavTitle()
        requestResourceList(true)
    }

    /**
     * 列表数据请求
     */
    private fun requestResourceList(isRefresh: Boolean) {
        // Only one request runs at a time. A refresh cancels a request in flight and starts over;
        // a load-more that arrives while a request is in flight is dropped.
        if (isRefresh) requestJob?.cancel() else if (requestJob.isActive()) return
        // A refresh shows the spinner, suspends load-more until the response decides whether more
        // pages exist, and restarts at page 1.
        if (isRefresh) {
            binding.mSwipeRefreshLayout.isRefreshing = true
            fileAdapter.setEnableLoadMore(false)
            page = 1
        }

        requestJob = context.coroutineScope().launchCatching({
            // The origin code picks the endpoint and every parameter below. Codes 0 and 4 match no
            // branch and yield an empty list.
            val type = getOrigin()
            LogUtils.iTag(
                tag,
                type,
                currentFolderId,
                state is StateOnlyFile,
                state is StateChapter
            )
            // Codes 1, 3 and 6 cast state to StateChapter, so they require a chapter state; any
            // other state would fail the cast inside the coroutine.
            val bookCode = if (type == 1 || type == 3 || type == 6) (state as StateChapter).chapter.bookCode else ""
            val cataCode = if (type == 1 || type == 3 || type == 6) (state as StateChapter).chapter.cataCode else ""
            // appType is 2 for the user's chapter resources, the module's own appType for codes 2
            // and 5, and 1 or -1 for codes 3 and 6 depending on whether the filter is 课堂活动. Every
            // other code gets -1.
            val appType = if (type == 1) {
                2
            } else if (type == 2 || type == 5) {
                (state as StateOnlyFile).net.appType
            } else if (type == 3 || type == 6) {
                if (filterPopup.getSelectedType()?.title == "课堂活动") 1 else -1
            } else -1
            // isFolder flag. For code 2 in the 文件夹 module it is 1 at the root and -1 inside a
            // folder, for codes 1 and 3 it is -1, and otherwise it is 0.
            val isTypeParent2 = if (type == 1 || type == 3) {
                -1
            } else if (type == 2) {
                if ((state as StateOnlyFile).net.title == "文件夹") {
                    if (currentFolderId.isEmpty() || currentFolderId == "0") 1 else -1
                } else 0
            } else 0
            val ext = if (type == 1) {
                ""
            } else if (type == 2 || type == 5) {
                (state as StateOnlyFile).net.ext
            } else if (type == 3 || type == 6) {
                filterPopup.getSelectedType()?.ext.orEmpty()
            } else ""
            // Request tag: school drive for code 5 except 微课, school book resources for code 3,
            // and isFolder for the root of the personal 文件夹 module.
            val schoolList = if (type == 5 && (state as StateOnlyFile).net.title != "微课") {
                "schoolNetDisk"
            } else if (type == 3) {
                "schoolBookRes"
            } else if (type == 2 && (state as StateOnlyFile).net.title == "文件夹" && currentFolderId == "0") {
                "isFolder"
            } else ""
            val isVideo = if (type == 2) {
                if ((state as StateOnlyFile).net.title == "微课") "2" else ""
            } else ""
            // The root id "0" is sent as an empty parent only when isFolder is 0. For example,
            // code 5 at the root sends "", while code 2 in 文件夹 at the root (isFolder 1) sends "0".
            val requestFolderId = if (currentFolderId == "0" && isTypeParent2 == 0) "" else currentFolderId
            val response: List<ResourceFile> = when (type) {
                1, 2 -> HttpProxy.getResourceList(
                    page,
                    keyWord = keyword,
                    appType = appType,
                    parentId = requestFolderId,
                    isFolder = isTypeParent2,
                    bookCode = bookCode,
                    catalogCode = cataCode,
                    suffix = ext,
                    reqTag = schoolList,
                    fileType = if (type == 2) {
                        // 微课 (isVideo "2") asks for the drive's videos as fileType 2
                        if ((state as StateOnlyFile).net.typeLevel == 2) "video" else isVideo
                    } else ""
                )

                3, 5 -> {
                    // School scope: code 5 uses 2 for 微课 and 1 for other modules, and code 3 uses
                    // 0.
                    val schoolRange = when (type) {
                        5 -> if ((state as StateOnlyFile).net.title == "微课") 2 else 1
                        else -> 0
                    }
                    // Grade and subject codes are sent only for code 5. They stay empty until the
                    // user picks an entry, because creating a popup does not set selectedGrade or
                    // selectedSubject.
                    val subjectCode = if (type == 5) selectedSubject?.code ?: "" else ""
                    val gradeCode = if (type == 5) selectedGrade?.code ?: "" else ""

                    HttpProxy.getSchoolResourseList(
                        page,
                        keyWord = keyword,
                        type = schoolRange,
                        bookCode = bookCode,
                        catalogCode = cataCode,
                        suffix = ext,
                        appType = appType,
                        reqTag = schoolList,
                        isFolder = isTypeParent2,
                        parentId = requestFolderId,
                        subjectCode = subjectCode,
                        gradeCode = gradeCode
                    )
                }

                6 -> HttpProxy.getsyncPrepareList(
                    page,
                    bookCode = bookCode,
                    catalogCode = cataCode,
                    keyWord = keyword,
                    suffix = ext
                )

                7 -> {
                    HttpProxy.getWhiteboardListNew(page, keyWord = keyword)
                }

                8 -> {
                    HttpProxy.getSchoolWhiteboardListNew("all", page, keyWord = keyword)
                }

                else -> ArrayList()
            }
            // Incremented only after a successful response, so a failed page is asked for again on
            // the next load-more.
            page++

            fileAdapter.state = state
            // A refresh replaces the data and scrolls to the top. A load-more appends, and a page
            // of fewer than 10 items ends loading, so 7 items means no further requests.
            if (isRefresh) {
                binding.rvFile.scrollToPosition(0)
                fileAdapter.setNewData(response)
                fileAdapter.disableLoadMoreIfNotFullPage(binding.rvFile)
            } else {
                fileAdapter.addData(response)
                if (response.size < 10) {
                    fileAdapter.loadMoreEnd(true)
                } else {
                    fileAdapter.loadMoreComplete()
                }
            }
        }, {
            LogUtils.iTag(tag, "requestResourceList error", it.toJson())
            // Errors on both refresh and load-more mark load-more as failed. The finally block
            // still clears the spinner and updates the empty layout.
            fileAdapter.loadMoreFail()
        }, finallyBlock = {
            binding.mSwipeRefreshLayout.isRefreshing = false
            binding.layoutEmptyContent.root.setVisibilityState(fileAdapter.data.isEmpty())
            if (state.isFromResCenter()) {
                binding.layoutEmptyContent.root.setBackgroundColor(Color.TRANSPARENT) // 直接设置透明背景
            }
            if (state.isFromSync()) {
                binding.layoutEmptySelectBook.tvTitle1.text = "资源正在建设中" // 更新提示文本
            }
        })
    }

    /**
     * Pushes the folder, and getNavTitle then makes it the current folder before the refresh.
     */
    private fun addFolderNavigation(item: ResourceFile) {
        folderNavigation.add(FolderNavigation(item.id, item.title))
        getNavTitle()
        requestResourceList(true)
    }

    /**
     * Options depend on the item. Push needs a ppt and a live ConnectManager connection, and
     * preview needs a downloaded, WPS-openable file in an ok state. The list can be empty.
     */
    private fun showBottomDialog(item: ResourceFile, position: Int) {
        val options = mutableListOf<String>()
        if (item.docType == DocType.ppt && ConnectManager.getInstance().isConnected()) {
            options.add("推送到大屏播放")
        }
        if (item.isDownloaded && item.isWpsOpenDoc && item.isFileStateOk) {//仅支持wps预览状态
            options.add("预览")
        }
        context.showBottomSelect(options) { _, name ->
            if (name == "推送到大屏播放") {
                pushResource(item, item.isDownloaded)
            } else if (name == "预览") {
                val imgs = ResourceOpenHelper.buildPreviewImages(item.createLoadImageModel())
                if (imgs.isEmpty()) {
                    ResourceOpenHelper.openFileByPath(context, item.fileUrl, false)
                } else {
                    ResourceOpenHelper.showImages(context, item.title, imgs)
                }
                addPreviews(item, position)
            }
        }
    }

    /**
     * Called with no argument when the search is cleared. An unchanged keyword does not trigger a
     * request.
     */
    private fun setKeywordAndRefresh(text: String = "") {
        if (keyword != text) {
            keyword = text
            onRefresh()
        }
    }

    /**
     * Returns true when it consumed a back action by leaving select mode, and false when select
     * mode was not active.
     */
    fun exitSelectMode(): Boolean {
        if (fileAdapter.selectMode) {
            updateTopFunctions(false)
            return true
        }
        return false
    }

    internal fun openShareFragment(id: String, type: Int) {
        updateTopFunctions(false) // 确保退出选择模式
        (context as SupportActivity).start(ResourceShareFragment.newInstance(id, type))
    }

    fun applyTopStyle() {
        binding.layoutTopFunc.root.setBackgroundColor(getResColor(R.color.white_bg))
        binding.layoutTopFunc.searchView.background = getResDrawable(R.drawable.bg_edt_resource)
        binding.layoutTopFunc.stvTypeFilter.setStrokeWidth(dp2px(1f))
        binding.layoutTopFunc.stvTypeFilter.setStrokeColor(parseColor("#E8EAEC"))
        binding.layoutTopFunc.root.setPadding(getResDimen(R.dimen.dp_12), 0, getResDimen(R.dimen.dp_12), 0)
        //重置边距
        val root = binding.layoutTopFunc.root
        val params = root.layoutParams as ViewGroup.MarginLayoutParams
        params.leftMargin = 0
        params.rightMargin = 0
        root.layoutParams = params
    }

    /**
     * The topic view is bound only when bindViewModel or setViewModel has already supplied both
     * view models, so those must be called before setMode(1).
     */
    fun setMode(mode: Int) {
        this.mode = mode
        if (mode == 1) {
            binding.mTopicView.visible()
            if (mineVM != null && courseWareVM != null) {
                binding.mTopicView.bindViewModel(mineVM!!, courseWareVM!!)
            }
            binding.llResource.gone()
            binding.mTopicView.refreshTopics()
        } else {
            binding.mTopicView.gone()
            binding.llResource.visible()
        }
    }

    /**
     * Resets the keyword without refreshing, so the new value applies to the next request.
     */
    fun setSearchHint(isRecBook: Boolean) {
        binding.layoutTopFunc.searchView.setInputHint(
            if (isRecBook) {
                "请输入（搜索整本书）"
            } else {
                "请输入关键词搜索"
            }
        )
        binding.layoutTopFunc.searchView.clearInput()
        keyword = ""
    }

    /**
     * Observers rebuild the grade and subject names and refresh the popup data without opening the
     * popups. The grade and subject labels become visible once their first list arrives.
     */
    fun bindViewModel(mimeVM: MineVM, courseVM: CourseWareVM, mode: Int) {
        this.courseWareVM = courseVM
        this.mineVM = mimeVM
        setSearchHint(mode == 0)

        // 观察年级列表变化
        courseVM.gradeList.observe(getLifecycleOwner()) { gradeList ->
            grades = gradeList.orEmpty()
            gradeNames.clear()
            grades.forEach { grade ->
                gradeNames.add(grade.name)
            }
            binding.layoutTopFunc.stvResGrade.visible()
            initGradePop(false)
        }
        // 观察学科列表变化
        courseVM.subjectList.observe(getLifecycleOwner()) { subjectList ->
            subjects = subjectList.orEmpty()
            subjectNames.clear()
            subjects.forEach { subject ->
                subjectNames.add(subject.name)
            }
            binding.layoutTopFunc.stvResSubject.visible()
            initSubjectPop(false)
        }
    }

    fun setViewModel(mimeVM: MineVM, courseVM: CourseWareVM) {
        this.courseWareVM = courseVM
        this.mineVM = mimeVM
    }

    /**
     * Unwraps ContextWrapper layers until one is a LifecycleOwner. A base context that is neither
     * would fail the cast.
     */
    private fun getLifecycleOwner(): LifecycleOwner {
        var current: Context = context
        while (current !is LifecycleOwner) {
            current = (current as ContextWrapper).baseContext
        }
        return current as LifecycleOwner
    }

    // 根据当前状态计算资源来源类型
    private fun getOrigin(): Int {
        // In select-book mode: mine gives 7, school gives 8, anything else 0.
        if (isFromSelectBook) {
            return if (state.isFromMine()) {
                7
            } else if (state.isFromSchool()) {
                8
            } else {
                0
            }
        }
        // Otherwise typeMode selects the code. Mine 0→1 and 2→2; school 0→3, 1→4 and 2→5; sync
        // gives 6. For example, a school state with typeMode 1 yields 4, which requestResourceList
        // answers with an empty list.
        return if (state.isFromMine()) {
            when (mineVM?.typeMode?.value) {
                0 -> 1
                2 -> 2
                else -> 0
            }
        } else if (state.isFromSchool()) {
            when (mineVM?.typeMode?.value) {
                0 -> 3
                1 -> 4
                2 -> 5
                else -> 0
            }
        } else if (state.isFromSync()) {
            6
        } else {
            0
        }
    }

    /**
     * Whiteboard items give 3, extensions listed in FileExtHelper's map give 1, and everything
     * else gives 2.
     */
    internal fun getWhiteboardType(item: ResourceFile): Int {
        return if (item.whiteboardId.isNotEmpty()) 3
        else if (FileExtHelper.getExtMap().keys.contains(item.fileExt)) 1
        else 2
    }

    /**
     * Downloaded files are sent from their local path, which the !! requires to be present, and
     * other files are sent by URL and title. Both success and errors are ignored after the loading
     * indicator.
     */
    private fun pushResource(item: ResourceFile, isDownloaded: Boolean) {
        val file = if (isDownloaded) {
            NsUploadFile(item.downloadRes!!.local_path)
        } else {
            NsUploadFile(item.fileUrl, item.title)
        }
        NsUploadFile.upload(file).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).compose(RxTransformer.showLoading("推送中..."))
            .lifeOnMain(getLifecycleOwner()).subscribe({}, {})
    }

    /**
     * Before setState, every top control is hidden. Select mode is switched only for mine states,
     * where the selected flags are also cleared; chapter states just show the type filter.
     */
    private fun updateTopFunctions(show: Boolean) {
        if (!this::state.isInitialized) {
            binding.layoutTopFunc.groupFuncNormal.gone()
            binding.layoutTopFunc.groupFuncEdit.gone()
            binding.layoutTopFunc.stvTypeFilter.gone()
            binding.layoutTopFunc.stvJoinBook.gone()
            return
        }
        binding.layoutTopFunc.stvJoinBook.setVisibilityState(show && !isChapterState && state.isFromMine())
        if (state.isFromMine()) {
            binding.layoutTopFunc.groupFuncNormal.setVisibilityState(!show)
            binding.layoutTopFunc.groupFuncEdit.setVisibilityState(show)
            binding.layoutTopFunc.stvTypeFilter.gone()
            fileAdapter.data.forEach { it.selected = false }
            fileAdapter.selectMode = show
        } else if (isChapterState) {
            binding.layoutTopFunc.groupFuncNormal.gone()
            binding.layoutTopFunc.groupFuncEdit.gone()
            binding.layoutTopFunc.stvTypeFilter.visible()
        } else {
            binding.layoutTopFunc.groupFuncNormal.gone()
            binding.layoutTopFunc.groupFuncEdit.gone()
            binding.layoutTopFunc.stvTypeFilter.gone()
        }
    }

    /**
     * Folders can be created only in mine states, and among file-only modules only in 文件夹.
     */
    private fun showNewFolderDialog() {
        if (!state.isFromMine()) return
        if (state is StateOnlyFile) {
            if ((state as StateOnlyFile).net.title != "文件夹") {
                ToastUtil.showToast("请在文件夹模块新建")
                return
            }
        }
        newFolderDialog.showWithText(getResString(R.string.common_add_folder))
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.layout_empty_net_error -> {
                // Retries by writing the current user id into courseWareVM.userId. This does
                // nothing when no view model is bound.
                courseWareVM?.userId?.value = UserInfo.getUserId()
            }

            R.id.stv_edit -> {
                if (fileAdapter.data.isNotEmpty()) {
                    updateTopFunctions(true)
                } else {
                    ToastUtil.showToast("暂无资源，请先添加资源")
                }
            }

            R.id.stv_add_folder -> {
                showNewFolderDialog()
            }

            R.id.stv_cancel -> {
                updateTopFunctions(false)
            }

            R.id.stv_upload -> {
                // A state of any other subtype does nothing here.
                when (val state = this.state) {
                    is StateChapter -> {
                        (context as SupportActivity).start(LocalResourceFragment.newInstance(true))
                    }

                    is StateWithFolder -> {
                        (context as SupportActivity).start(LocalResourceFragment.newInstance(false, state.folder.id, state.folder.title))
                    }

                    is StateOnlyFile -> {
                        (context as SupportActivity).start(LocalResourceFragment.newInstance(false))
                    }
                }
            }

            R.id.stv_more -> {
                // The popup receives the count of selected files.
                moreFuncPopup.showAnchored(binding.layoutTopFunc.stvMore, fileAdapter.selectedFiles.size) // 传递选中数量
            }

            R.id.stv_download -> {
                // Rejects the batch if any selected item is a folder. Files with no URL are then
                // dropped silently, and select mode is left.
                if (isEmptyFolderPresent()) {
                    ToastUtil.showToast("暂不支持文件夹下载")
                    return
                }
                val items = fileAdapter.selectedFiles
                if (items.isEmpty()) {
                    ToastUtil.showToast("请先选择下载资源")
                    return
                }
                ResourceService.enqueueDownload(
                    context,
                    items.filter { it.fileUrl.isNotEmpty() },
                    state
                ) //文件路径为空，执行过略操作
                updateTopFunctions(false)
            }

            R.id.stv_blue_select -> {
                bookSelectDialog.showWithFiles() // 显示选书弹窗
            }

            R.id.stv_type_filter -> {
                filterPopup.showPopupWindow(binding.layoutTopFunc.stvTypeFilter)
            }

            R.id.stv_join_book -> {
                if (isEmptyFolderPresent()) {
                    ToastUtil.showToast("暂不支持添加文件夹")
                    return
                }
                val items = fileAdapter.selectedFiles
                if (items.isEmpty()) {
                    ToastUtil.showToast("请先选择资源")
                } else {
                    joinBookSelectDialog.showWithFiles(items)
                }
            }

            R.id.tv_nav_back -> {
                // Goes up one level. At the root this does nothing.
                if (folderNavigation.size != 0) {
                    folderNavigation.removeLast()
                    getNavTitle()
                    requestResourceList(true)
                }
            }

            R.id.stv_res_grade -> {
                initGradePop(true)
            }

            R.id.stv_res_subject -> {
                initSubjectPop(true)
            }
        }
    }

    /**
     * Delivered only while attached, since registration happens in onAttachedToWindow. onRefresh
     * ignores it before setState.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun subscribeUploadSuccessEvent(event: UploadSuccessEvent) {
        onRefresh()
    }

    /**
     * Besides building the "A > B" title, it sets currentFolderId as a side effect, so callers run
     * it before requesting. For example, a stack holding ids 12 then 34 gives currentFolderId
     * "34", and an empty stack gives "0".
     */
    private fun getNavTitle(): String {
        if (folderNavigation.size > 0) {
            binding.clNav.visible()
        } else {
            binding.clNav.gone()
        }
        val sb = StringBuilder()
        for (folderNavigation1 in folderNavigation) {
            if (sb.isEmpty()) sb.append(folderNavigation1.title)
            else sb.append(" > ").append(folderNavigation1.title)
        }
        binding.tvNavTitle.text = sb.toString()
        currentFolderId = if (folderNavigation.size == 0) {
            "0"
        } else {
            folderNavigation.last.id
        }
        return sb.toString()
    }

    fun showEmptySelectBook() {
        binding.layoutEmptyNetError.root.gone()
        binding.layoutEmptySelectBook.root.visible()
    }

    fun showNetError() {
        binding.layoutEmptySelectBook.root.gone()
        binding.layoutEmptyNetError.root.visible()
        if (this::state.isInitialized) {
            if (state.isFromResCenter()) {
                binding.layoutEmptyNetError.root.setBackgroundColor(Color.TRANSPARENT) // 直接设置透明背景
            }
        }
    }

    /**
     * True when any selected item is a folder (isFolder == 1).
     */
    internal fun isEmptyFolderPresent(): Boolean = fileAdapter.selectedFiles.any { it.isFolder == 1 }

    /**
     * associateBy keeps the last record when ids repeat. In list mode the data is copied through a
     * JSON round trip, so the adapter's current items stay unchanged while the copies receive the
     * download records handed to the diff.
     */
    fun updateDownloadStatus(data: List<DownloadResource>) {
        val downloadMap = data.associateBy { it.id }
        if (mode == 1) {
            if (!binding.mTopicView.mShowTopic) {
                binding.mTopicView.setResourceData(downloadMap)
            }
        } else {
            val oldData = fileAdapter.data.toJson()
            val newData = GsonUtil.jsonToList(oldData, ResourceFile::class.java)
            newData.forEach {
                if (downloadMap.containsKey(it.id)) {
                    it.downloadRes = downloadMap[it.id]
                }
            }
            fileAdapter.setNewDiffData(DiffResFileCallBack(newData))
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registered when attached and unregistered when detached from the window.
        EventBus.getDefault().register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.getDefault().unregister(this)
    }

    private fun onCancelShareSuccess(position: Int) {
        fileAdapter.remove(position)
        ToastUtil.showToast("取消分享成功")
    }

    /**
     * On success the row at the position captured when clicked is removed. Errors are ignored.
     */
    private fun cancelShare(item: ResourceFile, position: Int) {
        if (cancelShareDisposable.isNotDisposed()) return
        cancelShareDisposable =
            HttpProxy.cancelShareToSchool2(item.id).lifeOnMain(getLifecycleOwner())
                .subscribe({
                    onCancelShareSuccess(position)
                }, {
                })
    }

    /**
     * While an earlier preview request is still live, this returns before both the request and the
     * point record. The point code depends on the source: mine chapter 0178, other mine 0182,
     * school 0189, otherwise 0186.
     */
    private fun addPreviews(item: ResourceFile, position: Int) {
        if (previewDisposable.isNotDisposed()) return
        previewDisposable =
            HttpProxy.addDownloadOrPreview(item.id, false).lifeOnMain(getLifecycleOwner())
                .subscribe({
                    onPreviewSuccess(position)
                }, {
                })

        val code = if (state.isFromMine() && state is StateChapter) {
            "0178"
        } else if (state.isFromMine()) {
            "0182"
        } else if (state.isFromSchool()) {
            "0189"
        } else {
            "0186"
        }
        PointNormal.save(code, AddPreviewsSave(item))
    }

    private fun onPreviewSuccess(position: Int) {
        fileAdapter.notifyItemChanged(position + 1)
    }

    /**
     * Targets the adapter's currentFile, which the row buttons set. Nothing is sent when no file
     * was set.
     */
    internal fun renameFile(newName: String) {
        if (renameDisposable.isNotDisposed()) return
        val item = fileAdapter.currentFile ?: return
        renameDisposable = HttpProxy.renameResource(item.id, newName).lifeOnMain(getLifecycleOwner())
            .subscribe({
                onRenameSuccess(item, newName)
            }, {
            })
    }

    private fun onRenameSuccess(item: ResourceFile, newName: String) {
        item.title = newName
        updateTopFunctions(false)
        ToastUtil.showToast("重命名成功")
    }

    /**
     * An empty name or a depth of maxFolderDepth levels (14 by default) is rejected with a toast.
     * Otherwise addFolderTask runs with this view, and its errors are ignored.
     */
    internal fun createFolder(name: String) {
        when {
            name.isEmpty() -> {
                ToastUtil.showToast("名称不能为空")
                return
            }

            folderNavigation.size >= maxFolderDepth -> {
                ToastUtil.showToast("文件夹层级最多为${maxFolderDepth}级")
                return
            }
        }

        context.coroutineScope().launchCatching({
            addFolderTask(this@ResourceFileView, name)
        }, {
        })
    }

    /**
     * The popup is built once with index 0 marked. Later calls only reload the names and keep the
     * marked index, so the list must still hold at least that many entries.
     */
    private fun initGradePop(shouldShow: Boolean) {
        if (gradePopup == null) {
            gradePopup = SimplePopupMenu.create(context, false, getResDimen(R.dimen.dp_75)) { position, _ ->
                gradePopup?.let {
                    it.selectPosition(position)
                    // grades and gradeNames are filled together by the observer, so a position in
                    // the names list indexes the same grade.
                    selectedGrade = grades[position]
                    binding.layoutTopFunc.stvResGrade.text = selectedGrade?.name
                    requestResourceList(true)
                    it.setData(gradeNames, it.getSelectedPosition())
                    it.setPopupGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
                }
            }
            gradePopup?.selectPosition(0)
        }
        gradePopup?.let {
            it.setData(gradeNames, it.getSelectedPosition())
            it.setPopupGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
            if (shouldShow) it.showPopupWindow(binding.layoutTopFunc.stvResGrade)
        }
    }

    /**
     * Works like initGradePop for subjects, using a wider popup.
     */
    private fun initSubjectPop(shouldShow: Boolean) {
        if (subjectPopup == null) {
            subjectPopup = SimplePopupMenu.create(context, false, getResDimen(R.dimen.dp_100)) { position, _ ->
                subjectPopup?.let {
                    it.selectPosition(position)
                    //获取学科信息
                    selectedSubject = subjects[position]
                    //更新学科标签显示
                    binding.layoutTopFunc.stvResSubject.text = selectedSubject?.name
                    // 触发资源重新加载
                    requestResourceList(true)
                }
            }
            subjectPopup?.selectPosition(0)
        }
        subjectPopup?.let {
            it.setData(subjectNames, it.getSelectedPosition())
            it.setPopupGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
            if (shouldShow) it.showPopupWindow(binding.layoutTopFunc.stvResSubject)
        }
    }

    /**
     * Refreshes the list. Outside chapter state it also deletes the local download records of the
     * removed files in the background.
     */
    private fun onRemoveSuccess(items: List<ResourceFile>) {
        onRefresh()
        if (!isChapterState) {
            Coroutine.async {
                items.forEach { removeDownloadResource(it) }
            }
        }
    }

    /**
     * Sends the selected ids comma-joined. A chapter state only detaches them from the catalog,
     * while other states delete them.
     */
    internal fun removeSelected() {
        if (removeDisposable.isNotDisposed()) return
        val items = fileAdapter.selectedFiles // 获取选中项
        val observable = if (isChapterState) {
            HttpProxy.removeResourceCatalog(items.joinToString(",") { it.id })
        } else {
            HttpProxy.deleteResourcesByIds(items.joinToString(",") { it.id })
        }
        removeDisposable = observable.lifeOnMain(getLifecycleOwner())
            .subscribe({
                onRemoveSuccess(items)
            }, {
            })
    }

    /**
     * The indexed ids pair each selected row position with its id. The positions are reused on
     * success to remove rows.
     */
    internal fun moveNetDisc(folderId: String) {
        if (moveDisposable.isNotDisposed()) return
        val items = fileAdapter.seletedIndexedIds // 获取选中项
        val idList = items.joinToString(",") { it.second }
        moveDisposable = HttpProxy.moveResources(idList, folderId).lifeOnMain(getLifecycleOwner())
            .subscribe({
                onMoveNetDiscSuccess(items)
            }, {
            })
    }

    /**
     * Rows stay in place for file-only states. Elsewhere they are removed from the highest index
     * down; for example, with positions 2 and 5, removing 5 first keeps 2 pointing at the right
     * row.
     */
    private fun onMoveNetDiscSuccess(items: List<Pair<Int, String>>) {
        if (!isOnlyFileState) {
            // 倒序移除，避免位置错乱
            for (i in items.indices.reversed()) {
                fileAdapter.remove(items[i].first)
            }
        }
        updateTopFunctions(false)
        ToastUtil.showToast("移动成功")
    }

    /**
     * Requires a chapter state because of the cast. The current chapter's cataCode and the chosen
     * target are sent together with the ids.
     */
    internal fun moveChapter(info: ShareSchoolCacheBean) {
        if (moveDisposable.isNotDisposed()) return
        val items = fileAdapter.seletedIndexedIds // 获取选中项
        val idList = items.joinToString(",") { it.second }
        moveDisposable = HttpProxy.setResourceCatalog(idList, (state as StateChapter).chapter.cataCode, info).lifeOnMain(getLifecycleOwner())
            .subscribe({
                onMoveChapterSuccess(items)
            }, {
            })
    }

    /**
     * Rows are removed only when the current chapter has a cataCode. Either way select mode ends.
     */
    private fun onMoveChapterSuccess(items: List<Pair<Int, String>>) {
        if ((state as StateChapter).chapter.cataCode.isNotEmpty()) {
            // 倒序移除，避免位置错乱
            for (i in items.indices.reversed()) {
                fileAdapter.remove(items[i].first)
            }
        }
        updateTopFunctions(false)
        ToastUtil.showToast("移动成功")
    }

    /**
     * Sync states send 3 and all others send 4. Point records are saved for every file as soon as
     * the request starts, whatever its outcome, unless a join is already outstanding.
     */
    internal fun joinBook(items: List<ResourceFile>, info: ShareSchoolCacheBean) {
        if (joinBookDisposable.isNotDisposed()) return
        joinBookDisposable = HttpProxy.joinResources(if (state.isFromSync()) 3 else 4, items, info)
            .lifeOnMain(getLifecycleOwner()).subscribe(
            { onJoinBookSuccess(info) }, { })
        items.forEach { file ->
            val code = if (state.isFromMine()) {
                "0184"
            } else if (state.isFromSchool()) {
                "0191"
            } else {
                "0188"
            }
            PointNormal.save(code, JoinBookSave(file))
        }
    }

    /**
     * Posts the target book and catalog codes on EventBus so other screens can react to the join.
     */
    private fun onJoinBookSuccess(info: ShareSchoolCacheBean) {
        updateTopFunctions(false)
        EventBus.getDefault().post(JoinBookEvent(info.bookCode, info.cataCode))
        ToastUtil.showToast("加入课本成功")
    }
}
