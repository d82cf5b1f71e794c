/*
 * Shows one list of teaching resources or micro-course videos. Two arguments choose the list:
 * fragmentType (1 for local database rows, 2 for paged cloud results) and activityType
 * (FROM_TEACH, FROM_CONNECT, FROM_HOME_WORK or FROM_MICRO). initView builds the RecyclerView and
 * adapter, wires the listeners and starts a coroutine scan of the app's resource folder; lazyInit
 * and pull-to-refresh call setData, which picks one of four RxJava loaders that fill the shared
 * adapter. Item taps open a file, return it to the homework picker or push it to the connected
 * screen, and the more-menu leads to rename, delete or cloud upload. EventBus events update upload
 * progress on a row, or store a search keyword in the arguments bundle and reload. Each loader
 * keeps its own Disposable and returns early while that Disposable is live, so callers that must
 * force a reload dispose it first.
 */
package com.brasavia.pptAssistant.resourcelib.base

import com.weikaiyun.fragmentation.SupportActivity
import com.brasavia.pptAssistant.resourcelib.teach_res.TeachResourceActivity
import android.Manifest
import android.content.res.Configuration
import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import api.ApiUrls
import com.chad.library.adapter.base.BaseQuickAdapter
import com.brasavia.common.data.entities.ClassRecord
import com.brasavia.common.data.entities.PPTResource
import com.brasavia.common.oss.UploadEvent
import com.brasavia.common.utils.DatabaseHolder
import com.brasavia.common.view.ActionListDialog
import com.brasavia.common.view.CommonEmptyView
import com.brasavia.common.view.pop.PopItemDecoration
import com.brasavia.launcher.classRecord.ClassRecordHelper
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.connect.ConnectManager
import com.brasavia.pptAssistant.connect.NsConnectHelper
import com.brasavia.pptAssistant.connect.model.NsUploadFile
import com.brasavia.pptAssistant.homework.create.custom.resource.HomeWorkResourceActivity
import com.brasavia.pptAssistant.resource.model.ShareModel
import com.brasavia.pptAssistant.resourcelib.classmaterial.response.ClassMaterialResponse
import com.brasavia.pptAssistant.resourcelib.http.MicroAPI
import com.brasavia.pptAssistant.resourcelib.http.ResourceAPI
import com.brasavia.pptAssistant.resourcelib.model.ResourceModel
import com.brasavia.pptAssistant.resourcelib.open_file.DocType
import com.brasavia.pptAssistant.resourcelib.open_file.ResourceOpenHelper
import com.brasavia.pptAssistant.resourcelib.response.MicroCourseResponse
import com.brasavia.pptAssistant.resourcelib.response.ResourceResponse
import com.brasavia.pptAssistant.resourcelib.share_select.ShareSelectActivity
import com.brasavia.pptAssistant.resourcelib.upload.GlobalUploadHelper
import com.brasavia.pptAssistant.resourcelib.upload.UploadEventHolder
import com.brasavia.pptAssistant.utils.PPTCache
import com.brasavia.pptAssistant.widget.RenameDialog
import com.brasavia.screenrecorder.util.RecorderEvent
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.coroutine.Coroutine
import com.drabelia.mkbase.ext.isJobActive
import com.drabelia.mkbase.ext.launchWithCatch
import com.drabelia.mkbase.ext.resDrawable
import com.drabelia.mkbase.ext.resString
import com.drabelia.mkbase.ext.showError
import com.drabelia.mkbase.ext.toJson
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.permission.PermissionUtils
import com.drabelia.mkbase.pointreport.model.PointNormal
import com.drabelia.mkbase.utils.ActivityHolder
import com.drabelia.mkbase.utils.FileUtils2
import com.drabelia.mkbase.utils.GsonUtil
import com.drabelia.mkbase.utils.InputUtils
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.NumberUtils
import com.drabelia.mkbase.utils.RxSchedulers
import com.drabelia.mkbase.utils.TimeUtils
import com.drabelia.mkbase.utils.ToastUtils
import com.drabelia.mkwebview.MKWebViewActivity
import app.popup.showCommonPopupFromFragment
import app.resource.model.ActivityTypeInfo
import app.resource.model.ResourceItem
import app.resource.model.SearchKeyword
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flowOn
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.evtedor.EvteDorDialog
import session2.UserInfo

/**
 * Implements OnRefreshListener so the SwipeRefreshLayout gesture calls onRefresh, which reloads
 * through setData in the same way lazyInit does.
 */
class BaseResourceFragment : BaseFragment(R.layout.fragment_resource),
    SwipeRefreshLayout.OnRefreshListener {
    /**
     * Created in initView; every listener, loader and event handler reads it, so none of them may
     * run before initView has built it.
     */
    internal lateinit var adapter: BaseResourceAdapter
    private var refreshLayout: SwipeRefreshLayout? = null
    private var emptyView: CommonEmptyView? = null
    private var recyclerView: RecyclerView? = null

    /**
     * Job of the folder scan in asyncSearchResource. The scan checks it so a second scan is not
     * started while one is active, and onDestroy cancels it.
     */
    private var coroutineJob: Job? = null

    /**
     * One Disposable per loader. A non-null value that is not yet disposed means that load is
     * still running, and the loader returns without starting another; onStop and the event
     * handlers dispose them.
     */
    private var cloudMicroDisposable: Disposable? = null
    private var localMicroDisposable: Disposable? = null
    private var localResourceDisposable: Disposable? = null

    private var cloudResourceDisposable: Disposable? = null
    private var actionDialog: ActionListDialog? = null
    private var renameDialog: RenameDialog? = null
    /**
     * Page sizes sent as the limit parameter; a page with fewer rows than this ends load-more.
     * Example: 7 rows against a size of 10 calls loadMoreEnd instead of loadMoreComplete.
     */
    private val resourcePageSize = 10
    private val microPageSize = 10
    /**
     * Next page to request. A refresh resets it to 1, and each page received from the server
     * increases it by one.
     */
    private var resourcePage = 1
    private var microPage = 1

    //1：本地资源，2：网盘资源
    internal var fragmentType = 1

    //当前fragment显示的类别
    internal var activityType = "FROM_TEACH"
    /**
     * Reads both arguments before building the adapter, because BaseResourceAdapter takes them in
     * its constructor; without arguments the defaults 1 and FROM_TEACH stay.
     */
    override fun initView() {
        if (arguments != null) {
            fragmentType = requireArguments().getInt("fragmentType")
            activityType = requireArguments().getString("activityType") ?: "FROM_TEACH"
        }
        recyclerView = findViewById(R.id.rlv_resource) as RecyclerView?
        adapter = BaseResourceAdapter(activityType, fragmentType)
        recyclerView!!.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        recyclerView!!.setAdapter(adapter)
        //分割线
        val decoration = PopItemDecoration(requireContext(), RecyclerView.VERTICAL)
        val drawable = R.drawable.common_list_divider.resDrawable()!!
        decoration.setDrawable(drawable)
        // Hides the divider below the last row, so only the gaps between rows get a line.
        decoration.setHideLastDivider(true)
        recyclerView!!.addItemDecoration(decoration)
        //去掉局部刷新的闪屏
        val animator: SimpleItemAnimator = DefaultItemAnimator()
        animator.setSupportsChangeAnimations(false)
        recyclerView!!.setItemAnimator(animator)
        refreshLayout = findViewById(R.id.mSwipeRefreshLayout) as SwipeRefreshLayout?
        refreshLayout!!.setOnRefreshListener(this)
        // Sets the pull distance, in pixels, that triggers a refresh.
        refreshLayout!!.setDistanceToTriggerSync(200)
        setListeners()
        // asyncSearchResource returns at once unless fragmentType is 1 and activityType is
        // FROM_TEACH, FROM_CONNECT or FROM_HOME_WORK.
        asyncSearchResource()
    }

    /**
     * Runs after initView, so refreshLayout is already set. It turns the spinner on before
     * setData, and the doFinally of each loader turns it off again.
     */
    override fun lazyInit() {
        super.lazyInit()
        refreshLayout!!.setRefreshing(true)
        setData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration spans onCreate to onDestroy, so the @Subscribe handlers receive events for
        // the whole life of the fragment, not only while it is visible.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        // Cancels the folder scan before unregistering from EventBus.
        coroutineJob?.cancel()
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onRefresh() {
        setData()
    }

    /**
     * Disposes every running load when the fragment stops. Because each loader skips while its
     * Disposable is live, this lets the next setData start a fresh request.
     */
    override fun onStop() {
        super.onStop()
        if (cloudResourceDisposable != null && !cloudResourceDisposable!!.isDisposed) {
            cloudResourceDisposable!!.dispose()
        }
        if (cloudMicroDisposable != null && !cloudMicroDisposable!!.isDisposed) {
            cloudMicroDisposable!!.dispose()
        }
        if (localMicroDisposable != null && !localMicroDisposable!!.isDisposed) {
            localMicroDisposable!!.dispose()
        }
        if (localResourceDisposable != null && !localResourceDisposable!!.isDisposed) {
            localResourceDisposable!!.dispose()
        }
    }

    /**
     * Chooses one loader from the two arguments. Local lists load inside the read-storage
     * permission callback, and cloud lists load their first page with isRefresh true. Example:
     * FROM_MICRO with fragmentType 2 calls loadCloudMicroCourse(true). Any other combination does
     * nothing.
     */
    private fun setData() {
        if ("FROM_TEACH" == activityType || "FROM_CONNECT" == activityType
            || "FROM_HOME_WORK" == activityType) {
            if (1 == fragmentType) {
                // loadLocalResource is passed as the callback of this request for
                // READ_EXTERNAL_STORAGE, made on the top activity.
                PermissionUtils.requestWithRationale(
                    ActivityHolder.getTopActivity(),
                    true,
                    { loadLocalResource() },
                    permissions = *arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
                )
            } else if (2 == fragmentType) {
                loadCloudResource(true)
            }
        } else if ("FROM_MICRO" == activityType) {
            if (1 == fragmentType) {
                PermissionUtils.requestWithRationale(
                    ActivityHolder.getTopActivity(),
                    true,
                    { loadLocalMicroCourse() },
                    permissions = *arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
                )
            } else if (2 == fragmentType) {
                loadCloudMicroCourse(true)
            }
        }
    }

    /**
     * Stores the keyword in the existing arguments bundle, keeping fragmentType and activityType
     * in it for a recreated fragment.
     */
    private fun setKeyword(keyWord: String?) {
        // When arguments is null, a new Bundle is assigned that holds only the keyword.
        val args = arguments ?: Bundle()
        args.putString("KEY_KEYWORD", keyWord)
        arguments = args
    }

    /**
     * All row interactions go through the adapter's click, long-click and child-click callbacks.
     * Each callback looks the row up by position and stops when the item is null.
     */
    private fun setListeners() {
        adapter.setOnItemClickListener { _, _, position ->
            val item: ResourceModel = adapter.getItem(position) ?: return@setOnItemClickListener
            if ("FROM_TEACH" == activityType || "FROM_HOME_WORK" == activityType) {
                if (1 == fragmentType) {
                    // A local row is checked on disk first. When the file is missing, its
                    // pptResource row is deleted by path and the list row is removed, so later
                    // clicks and loads no longer see it.
                    if (!FileUtils2.isFileExists(item.getLocalUrl())) {
                        DatabaseHolder.db.getPPTResourceDao().deleteByPath(item.getLocalUrl())
                        ToastUtils.showShort("该文件不存在")
                        adapter.remove(position)
                    } else {
                        if ("FROM_HOME_WORK" == activityType) {
                            // The nullable cast yields null only when no activity is attached, and
                            // that ends the click; the chosen item is handed to the host through
                            // returnSelectedResource.
                            val activity = activity as HomeWorkResourceActivity? ?: return@setOnItemClickListener
                            activity.returnSelectedResource(item)
                        } else {
                            ResourceOpenHelper.openFile(requireContext(), item.getLocalUrl(), item.getTitle(), true)
                            // Records a point event under code 0182 with the file name; isCloud is
                            // 0 for a local open and 1 in the cloud branch.
                            PointNormal.save("0182") {
                                putAll("fileName", item.getTitle())
                                putAll("isCloud", "0")
                            }
                        }
                    }
                } else if (2 == fragmentType) {
                    if ("FROM_HOME_WORK" == activityType) {
                        val activity = activity as HomeWorkResourceActivity? ?: return@setOnItemClickListener
                        activity.returnSelectedResource(item)
                    } else {
                        // Rows with app_type 1 open as a web page through
                        // openClassMaterialResource. Other rows open their preview images when
                        // there are any, then a downloaded copy, then the remote URL.
                        if (1 == item.getApp_type()) {
                            openClassMaterialResource(item)
                        } else {
                            if (item.getImgUrls().size > 0) {
                                ResourceOpenHelper.showImages(requireContext(), item.getTitle(), item.getImgUrls())
                            } else {
                                // Looks for a downloaded copy by qid first and by md5 second. The
                                // first match opens from its local path with the local flag true;
                                // with no match the remote URL opens with the flag false.
                                var pptDatabaseModelList: List<PPTResource> =
                                    DatabaseHolder.db.getPPTResourceDao().getByQid(item.getQid())
                                if (pptDatabaseModelList.isEmpty()) {
                                    pptDatabaseModelList = DatabaseHolder.db.getPPTResourceDao().getByMd5(item.getMd5())
                                }
                                if (pptDatabaseModelList.isNotEmpty()) {
                                    val pptDatabaseModel = pptDatabaseModelList[0]
                                    ResourceOpenHelper.openFile(requireContext(), pptDatabaseModel.path, item.getTitle(), true)
                                } else {
                                    ResourceOpenHelper.openFile(requireContext(), item.getRemoteUrl(), item.getTitle(), false)
                                }
                            }
                        }
                        // Recorded for every cloud open from a FROM_TEACH list, whichever branch
                        // above opened the row.
                        PointNormal.save("0182") {
                            putAll("fileName", item.getTitle())
                            putAll("isCloud", "1")
                        }
                    }
                }
            } else if ("FROM_MICRO" == activityType) {
                if (1 == fragmentType) {
                    // Local micro rows without a local URL ignore the click.
                    if (item.getLocalUrl() != null) {
                        if (!FileUtils2.isFileExists(item.getLocalUrl())) {
                            // A missing micro-course file is removed from the class record table
                            // by microId, not by path.
                            DatabaseHolder.db.getClassRecordDao().deleteById(item.getMicroId())
                            ToastUtils.showShort("该文件不存在")
                            adapter.remove(position)
                        } else {
                            ResourceOpenHelper.openFile(requireContext(), item.getLocalUrl(), item.getTitle(), true)
                        }
                    }
                } else if (2 == fragmentType) {
                    if (item.getRemoteUrl() != null) {
                        ResourceOpenHelper.openFile(requireContext(), item.getRemoteUrl(), item.getTitle(), false)
                        // Records the opened cloud micro course through ClassRecordHelper under
                        // code 0033, with its title and qid.
                        ClassRecordHelper.addRecord("0033", item.getTitle(), item.getQid())
                    }
                }
            } else if ("FROM_CONNECT" == activityType) {
                // In FROM_CONNECT lists a tap pushes the row to the screen, the same as tapping
                // its push-state view.
                pushResourceToScreen(position)
            }
        }
        // Long press opens EvteDorDialog for the row. The Boolean returned by showModel becomes
        // the long-click result.
        adapter.setOnItemLongClickListener { _, _, position ->
            //课件资源预览
            val item: ResourceModel = adapter.getItem(position) ?: return@setOnItemLongClickListener false
            EvteDorDialog.showModel(requireContext(), item)
        }
        adapter.setOnItemChildClickListener { _, view, position ->
            val item: ResourceModel = adapter.getItem(position) ?: return@setOnItemChildClickListener
            // The child views are told apart by id: the push-state view, the more icon and the
            // share icon.
            if (view.id == R.id.tv_PushState) {
                if ("FROM_CONNECT" == activityType) {
                    pushResourceToScreen(position)
                }
            } else if (view.id == R.id.iv_more) {
                if (("FROM_TEACH" == activityType || "FROM_MICRO" == activityType)) {
                    // Acts only while the more icon is visible. Local lists get showMicroMenu and
                    // cloud lists get showResourceMenu, for both FROM_TEACH and FROM_MICRO.
                    if (view.findViewById<View>(R.id.iv_more).visibility == View.VISIBLE) {
                        if (1 == fragmentType) {
                            showMicroMenu(position)
                        } else if (2 == fragmentType) {
                            showResourceMenu(position)
                        }
                    }
                }
            } else if (view.id == R.id.iv_share) {
                // Builds a one-element share list. resourceType is 2 for micro courses and 1
                // otherwise, and the list goes to ShareSelectActivity as JSON together with the
                // landscape flag.
                val isLand = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
                val currentList: MutableList<ShareModel> = ArrayList()
                val share = ShareModel()
                share.resourceId = item.getQid()
                share.resourceName = item.getTitle()
                share.resourceType = if ("FROM_MICRO" == activityType) 2 else 1
                currentList.add(share)
                if ("FROM_MICRO" == activityType) {
                    ShareSelectActivity.start(requireContext(), currentList.toJson(), isLand, false, false, false)
                } else if ("FROM_TEACH" == activityType) {
                    ShareSelectActivity.start(requireContext(), currentList.toJson(), isLand, false, false, false)
                }
            }
        }
        // Only cloud lists get load-more. The listener asks for the next page with isRefresh
        // false, so rows are appended and the page counter is kept.
        if (2 == fragmentType) {
            if ("FROM_TEACH" == activityType || "FROM_CONNECT" == activityType
                || "FROM_HOME_WORK" == activityType) {
                //上拉加载更多
                adapter.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
                    loadCloudResource(
                        false
                    )
                }, recyclerView)
            } else if ("FROM_MICRO" == activityType) {
                //上拉加载更多
                adapter.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
                    loadCloudMicroCourse(
                        false
                    )
                }, recyclerView)
            }
        }
    }

    /**
     * Menu for cloud rows, offering rename and delete. Actions are matched by comparing the
     * returned title with the text of the same string resources used to build the items.
     */
    private fun showResourceMenu(position: Int) {
        val item: ResourceModel = adapter.getItem(position) ?: return
        val items: MutableList<ActionListDialog.ActionItem> = ArrayList()
        items.add(ActionListDialog.ActionItem(R.string.resource_rename))
        items.add(ActionListDialog.ActionItem(R.string.resource_delete))
        actionDialog = ActionListDialog(
            requireContext(),
            ActionListDialog.ActionListener { _, actionTitle ->
                if (actionTitle == getString(R.string.resource_rename)) {
                    // showRenameDialog uses the path only for the extension and the pptResource
                    // lookup, and both happen only when fragmentType is 1.
                    showRenameDialog(position, item.getRemoteUrl())
                } else if (actionTitle == getString(R.string.resource_delete)) {
                    showDeleteDialog(item, position)
                }
            },
            items
        )
        if (actionDialog!!.isShowing) {
            actionDialog!!.dismiss()
        }
        actionDialog!!.show()
    }

    /**
     * Asks for confirmation, then deletes the database row and the list row, and only for
     * fragmentType 1. Micro rows are deleted by microId from class records and the rest by local
     * path from pptResource; the file on disk is not touched here.
     */
    private fun showDeleteDialog(itemModel: ResourceModel, position: Int) {
        showCommonPopupFromFragment(
            content = "删除后将不可恢复，确定删除吗？",
            onConfirm = {
                if (1 == fragmentType) {
                    if ("FROM_MICRO" == activityType) {
                        DatabaseHolder.db.getClassRecordDao().deleteById(itemModel.getMicroId())
                    } else {
                        DatabaseHolder.db.getPPTResourceDao().deleteByPath(itemModel.getLocalUrl())
                    }
                    adapter.remove(position)
                }
            }
        )
    }

    private fun showMicroMenu(position: Int) {
        val itemModel: ResourceModel = adapter.getItem(position) ?: return
        val items: MutableList<ActionListDialog.ActionItem> = ArrayList()
        // With neither a remote URL nor a qid, the item gets the plain upload entry. Otherwise it
        // gets the upload-complete entry, built with false, only when uploadUserIds contains the
        // current user.
        if (TextUtils.isEmpty(itemModel.getRemoteUrl()) && TextUtils.isEmpty(itemModel.getQid())) {
            items.add(ActionListDialog.ActionItem(R.string.micro_course_dialog_upload))
        } else {
            //当前用户是否已上传
            val userId = UserInfo.getUserId()
            if (itemModel.getUploadUserIds() != null && itemModel.getUploadUserIds()
                    .contains(userId)) {
                items.add(ActionListDialog.ActionItem(R.string.micro_course_dialog_upload_complete, false))
            } else {
                items.add(ActionListDialog.ActionItem(R.string.micro_course_dialog_upload))
            }
        }
        items.add(ActionListDialog.ActionItem(R.string.resource_rename))
        items.add(ActionListDialog.ActionItem(R.string.resource_delete))
        actionDialog = ActionListDialog(
            requireContext(),
            ActionListDialog.ActionListener { _, actionTitle ->
                if (actionTitle == getString(R.string.resource_delete)) {
                    showDeleteDialog(itemModel, position)
                } else if (actionTitle == getString(R.string.resource_rename)) {
                    showRenameDialog(position, itemModel.getLocalUrl())
                } else if (actionTitle == getString(R.string.micro_course_dialog_upload)) {
                    // The menu upload passes isAdd false, which picks the plain success message;
                    // subscribeToUploadResource passes true.
                    pushToCloud(activityType, itemModel, position, false)
                }
            },
            items
        )
        if (actionDialog!!.isShowing) {
            actionDialog!!.dismiss()
        }
        actionDialog!!.show()
    }

    /**
     * Reuses one RenameDialog. Input is limited to 50 characters with emoji filtered out, and it
     * starts as the title without its extension.
     */
    private fun showRenameDialog(position: Int, path: String) {
        val item: ResourceModel = adapter.getItem(position) ?: return
        val isMicro = 1 == fragmentType
        val isTeach = "FROM_TEACH" == activityType
        if (renameDialog == null) {
            renameDialog = RenameDialog(requireContext())
        }
        renameDialog!!.show()
        renameDialog!!.setFilters(arrayOf<InputFilter>(InputUtils.EmojiInputFilter(), InputUtils.MaxLengthFilter(50)))
        //去掉文件扩展名
        val name: String = FileUtils2.getFileNameNoExtension(item.getTitle())
        renameDialog!!.setText2(name)
        renameDialog!!.setListener(object : RenameDialog.RenameDialogListener {
            override fun onCancel() {
                renameDialog!!.dismiss()
            }

            override fun onConfirm() {
                // The trim removes every character up to and including a space, control characters
                // included; an empty result shows a toast and keeps the dialog open.
                val newName: String = renameDialog!!.getText().toString().trim { it <= ' ' }
                if (TextUtils.isEmpty(newName)) {
                    ToastUtils.showShort("新名称不能为空")
                    return
                }
                // The extension comes from the given path, not from the title.
                val ext: String = FileUtils2.getFileExtension(path)
                // When fragmentType is 1, only the database row and the in-memory item are
                // renamed. Otherwise the server is called, and on success the list reloads.
                if (isMicro) {
                    if (isTeach) {
                        // Example: newName lesson with a path ending in .pptx gives the title
                        // lesson.pptx, stored in pptResource and on the item.
                        val newTitle = "$newName.$ext"
                        //修改pptResource中的数据
                        val pptResource: PPTResource = DatabaseHolder.db.getPPTResourceDao().getByPath(path).first()
                        pptResource.title = newTitle
                        DatabaseHolder.db.getPPTResourceDao().update(pptResource)
                        item.setTitle(newTitle)
                    } else {
                        //修改微课
                        val record: ClassRecord = DatabaseHolder.db.getClassRecordDao().findById(item.getMicroId())!!
                        record.title = newName
                        DatabaseHolder.db.getClassRecordDao().updateAll(record)
                        item.setTitle("$newName.mp4")
                    }
                    // Redraws the whole list to show the one changed title.
                    adapter.notifyDataSetChanged()
                    ToastUtils.showShort("重命名成功")
                } else {
                    (if (isTeach) {
                        // Teach rows are renamed through ResourceAPI and the rest through
                        // MicroAPI, both by qid. The reload in setData starts only if the matching
                        // cloud Disposable is not live.
                        ResourceAPI.renameResource(item.getQid(), newName)
                    } else {
                        MicroAPI.editMicro(item.getQid(), newName)
                    }).subscribe({
                        ToastUtils.showShort("重命名成功")
                        setData()
                    }, { throwable ->
                        throwable.showError()
                    }).isDisposed
                }
                // Runs after both branches, but not after the empty-name return above, so the user
                // can type again.
                renameDialog!!.dismiss()
            }
        })
    }

    /**
     * Adds rows for files in the app's resource folder that are neither listed nor in pptResource.
     * The cheap list check runs before the database query. Each file found is stored in pptResource
     * with its size and md5 before its row is added.
     */
    private fun asyncSearchResource() {
        if (1 != fragmentType) return
        if ("FROM_TEACH" != activityType && "FROM_CONNECT" != activityType
            && "FROM_HOME_WORK" != activityType) {
            return
        }
        val isOnlyPPT = "FROM_CONNECT" == activityType
        val isHomeWorkUse = TextUtils.equals(activityType, "FROM_HOME_WORK")
        val userId: String = UserInfo.getUserId()
        // Skips when a scan is still running; isJobActive is called on the nullable job.
        if (coroutineJob.isJobActive()) {
            return
        }
        // The flow is built from the inside out: the app folder files, then FilterFileFlow,
        // MapFileFlow, FilterResourceFlow, a mapping stage given userId, and FilterModelFlow with
        // the PPT-only and homework flags. flowOn moves the upstream to Dispatchers.IO, while
        // AdapterAddCollector collects in the coroutine launched on the view lifecycleScope.
        // finallyBlock stops the spinner whether the scan completes, fails or is cancelled.
        coroutineJob = viewLifecycleOwner.lifecycleScope.launchWithCatch(
            block = {
                FilterModelFlow(
                    BaseResourceFragmentAsyncSearchResource1InlinedMap2(
                        FilterResourceFlow(
                            MapFileFlow(FilterFileFlow(PPTCache.listAppLocalResourceFiles(), this@BaseResourceFragment)),
                            this@BaseResourceFragment
                        ),
                        userId
                    ),
                    isOnlyPPT,
                    isHomeWorkUse,
                    this@BaseResourceFragment
                )
                    .flowOn(Dispatchers.IO)
                    .collect(AdapterAddCollector(this@BaseResourceFragment))
            },
            catchBlock = BaseResourceFragmentAsyncSearchResource2,
            finallyBlock = {
                refreshLayout?.setRefreshing(false)
            })
    }

    private fun loadLocalResource() {
        if (1 != fragmentType) return
        if ("FROM_TEACH" != activityType && "FROM_CONNECT" != activityType
            && "FROM_HOME_WORK" != activityType) {
            return
        }
        // Returns while an earlier local load is live; subscribeResourceAdd and subscribeSearch
        // dispose it first so that their reload goes through.
        if (localResourceDisposable != null) {
            if (!localResourceDisposable!!.isDisposed) {
                return
            }
        }
        val fromScreen = "FROM_CONNECT" == activityType
        val isHomeWork = TextUtils.equals(activityType, "FROM_HOME_WORK")
        // The keyword comes from the arguments bundle written by setKeyword; a missing key gives
        // empty text, and empty text passes every title.
        val keyword: String = if (arguments == null) "" else requireArguments().getString("KEY_KEYWORD", "")
        val userId: String = UserInfo.getUserId()
        localResourceDisposable = Observable.just(0)
            .map<List<ResourceModel>> {
                // Titles are filtered by a case-sensitive substring match and converted with
                // fromPptResource, which can also write to pptResource. The type filter then keeps
                // only ppt for FROM_CONNECT, only supported types for FROM_HOME_WORK, and
                // everything for FROM_TEACH.
                DatabaseHolder.db.getPPTResourceDao().getAll()
                    .filter { keyword.isEmpty() || it.title.contains(keyword) }
                    .map { fromPptResource(it, userId) }
                    .filter {
                        if (fromScreen) {
                            it.getDocType() == DocType.ppt
                        } else if (isHomeWork) {
                            isSupportedDocType(it.getDocType())
                        } else {
                            true
                        }
                    }
            }
            .compose(RxSchedulers.ioToMain())
            .doFinally {
                // doFinally runs after success, error or dispose, so the spinner and the
                // keyword-aware empty view are reset in each case.
                refreshLayout!!.setRefreshing(false)
                adapter.setEmptyView(createEmptyView(keyword))
            }
            .subscribe({ resourceModels ->
                adapter.replaceData(resourceModels)
            }, { throwable ->
                throwable.showError()
            })
    }

    /**
     * Fetches resType, resVersion and resultUrl by resId, then opens a web page built from them
     * under the CDN host, with /dev inserted in the test environment. Example: resType a,
     * resVersion 3 and resultUrl x give the CDN host followed by
     * /znbk/resources/oldresources/a/3/main.html?isplay=1&datapath=x.
     */
    private fun openClassMaterialResource(model: ResourceModel) {
        MkHttp.create(ApiUrls.getClassMaterialUrl())
            .checkParam("resId", model.getQid())
            .asResponse(ClassMaterialResponse.DataBean::class.java)
            .compose(RxSchedulers.handleResult())
            .compose(RxSchedulers.ioToMain())
            .subscribe({ data ->
                val url: String = String.format(
                    "%s/znbk%s/resources/oldresources/%s/%s/main.html?isplay=1&datapath=%s",
                    ApiUrls.getCdnUrl(),
                    if (ApiUrls.isTestEnv()) "/dev" else "",
                    data.resType,
                    data.resVersion,
                    data.resultUrl
                )
                LogUtils.iTag("BaseResourceFragment", "打开课堂活动资源" + url)
                MKWebViewActivity.launch(context, url) { config ->
                    config.title = model.getTitle()
                }
            }, { throwable ->
                throwable.showError()
            }).isDisposed
    }

    private fun pushResourceToScreen(position: Int) {
        // Stops with a toast when no screen is connected. Both branches below also refuse while
        // NsUploadFile reports an upload that is not disposed.
        if (!checkNsConnected()) return
        val resourceModel: ResourceModel = adapter.getItem(position) ?: return
        when (fragmentType) {
            1 -> {
                if (!NsUploadFile.isDisposed()) {
                    ToastUtils.showShort("已有文件正在上传，请稍候")
                    return
                }
                // A local push checks the file twice: it must exist, and its current md5 must
                // equal the stored one, compared in upper case with Locale.ROOT. On failure the
                // stale pptResource row and the list row are removed.
                if (!File(resourceModel.getLocalUrl()).exists()) {
                    DatabaseHolder.db.getPPTResourceDao().deleteByPath(resourceModel.getLocalUrl())
                    adapter.remove(position)
                    ToastUtils.showShort("该文件不存在")
                    return
                }

                val md5: String = FileUtils2.getFileMD5ToString(resourceModel.getLocalUrl())
                if (md5.uppercase(Locale.ROOT) != resourceModel.getMd5().uppercase(Locale.ROOT)) {
                    DatabaseHolder.db.getPPTResourceDao().deleteByPath(resourceModel.getLocalUrl())
                    adapter.remove(position)
                    ToastUtils.showShort("该文件已被更改")
                    return
                }
                // Local pushes pass 2 to uploadNs and cloud pushes pass 3; point code 0015 records
                // local pushes and 0016 cloud pushes.
                GlobalUploadHelper.uploadNs(resourceModel.getLocalUrl(), resourceModel, 2)
                PointNormal.save("0015") {
                    putAll("fileName", resourceModel.getTitle())
                    putAll("isCloud", "0")
                }
            }

            2 -> {
                if (!NsUploadFile.isDisposed()) {
                    ToastUtils.showShort("已有文件正在上传，请稍候")
                    return
                }
                // The cloud path is stripped of its base URL, encoded and resolved again, with
                // true only when the screen's version_android parses to an integer above 2.
                // Example: version 3 gives true, version 2 or empty gives false. A non-numeric
                // version makes parseInt throw, and the catch leaves the unchanged real path.
                var path = resourceModel.getRealPath()
                val info = NsConnectHelper.currentModel!!
                val version: String? = info.version_android
                try {
                    if (!TextUtils.isEmpty(version)) {
                        path = if (Integer.parseInt(version) > 2) {
                            ApiUrls.resolveUrl(
                                true,
                                NumberUtils.encode(ApiUrls.stripBaseUrls(path))
                            )
                        } else {
                            ApiUrls.resolveUrl(
                                false,
                                NumberUtils.encode(ApiUrls.stripBaseUrls(path))
                            )
                        }
                    } else {
                        path = ApiUrls.resolveUrl(
                            false,
                            NumberUtils.encode(ApiUrls.stripBaseUrls(path))
                        )
                    }
                } catch (ignored: Exception) {
                }
                GlobalUploadHelper.uploadNs(path, resourceModel, 3)
                PointNormal.save("0016") {
                    putAll("fileName", resourceModel.getTitle())
                    putAll("isCloud", "1")
                }
            }
        }
    }

    private fun checkNsConnected(): Boolean {
        val isConnect: Boolean = ConnectManager.getInstance().isConnected()
        if (!isConnect) {
            ToastUtils.showShort(R.string.connect_not_connect_ns.resString())
            return false
        }
        return true
    }

    /**
     * Internal so the flow stages in asyncSearchResource, which receive this fragment, can ask
     * whether a path already has a pptResource row.
     */
    internal fun isInDatabase(path: String): Boolean {
        return DatabaseHolder.db.getPPTResourceDao().getByPath(path).isNotEmpty()
    }

    /**
     * Compares local URLs by equality across the rows currently in the adapter.
     */
    internal fun isLocalUrlInList(localUrl: String): Boolean {
        for (item in adapter.getData()) {
            if (item.getLocalUrl() == localUrl) return true
        }
        return false
    }

    /**
     * Creates one CommonEmptyView lazily and reuses it. The text depends on whether a keyword is
     * set and on activityType; an activityType outside the four listed leaves the earlier text.
     */
    private fun createEmptyView(keyWord: String?): CommonEmptyView {
        if (emptyView == null) {
            emptyView = CommonEmptyView(requireContext())
        }
        val view = emptyView
        if (view != null) {
            if (keyWord.isNullOrEmpty()) {
                when (activityType) {
                    "FROM_TEACH" -> view.setTipText("暂无资源")
                    "FROM_CONNECT" -> view.setTipText("暂无资源")
                    "FROM_MICRO" -> view.setTipText("暂无微课")
                    "FROM_HOME_WORK" -> view.setTipText("暂无资源")
                }
            } else {
                when (activityType) {
                    "FROM_TEACH" -> view.setTextAndImage("未搜索到相关资源", R.mipmap.default_search_nohomework)
                    "FROM_CONNECT" -> view.setTextAndImage("未搜索到相关资源", R.mipmap.default_search_nohomework)
                    "FROM_MICRO" -> view.setTextAndImage("未搜索到相关微课", R.mipmap.default_search_nohomework)
                    "FROM_HOME_WORK" -> view.setTextAndImage("未搜索到相关资源", R.mipmap.default_search_nohomework)
                }
            }
        }
        return emptyView!!
    }

    /**
     * Suffix filter sent with cloud requests from homework lists.
     */
    private val supportedSuffixes: String
        get() = "ppt,word,image,music,pdf,excel"

    /**
     * 上传微课或资源
     *
     * @param activityType 资源类型
     * @param model        资源数据
     * @param position     列表位置
     * @param isAdd        是否添加到网盘
     */
    private fun pushToCloud(activityType: String?, model: ResourceModel, position: Int, isAdd: Boolean) {
        //存在非初始化的资源，不再上传
        if (model.getStatus() != ResourceModel.UploadStatus.initial) return
        // Only items in initial status upload. A missing file removes its database row and, when
        // position is not -1, its list row.
        val localFile = File(model.getLocalUrl())
        if ("FROM_MICRO" == activityType) {
            if (!localFile.exists()) {
                // The class record deletion runs through Coroutine.async, while the pptResource
                // deletion below runs on the calling thread.
                Coroutine.async {
                    DatabaseHolder.db.getClassRecordDao().deleteById(model.getMicroId())
                }
                ToastUtils.showShort("微课文件不存在")
                if (position >= 0) adapter.remove(position)
                return
            }
            //资源存在,可以正常上传
            val filePath: String = MicroAPI.buildResourcePath(model)
            val successMsg = if (isAdd) "微课添加成功，请到网盘微课进行查看" else "微课上传成功"
            Coroutine.async {
                GlobalUploadHelper.upload(filePath, 1, model, "FROM_MICRO", successMsg)
            }
        } else if ("FROM_TEACH" == activityType) {
            if (!localFile.exists()) {
                DatabaseHolder.db.getPPTResourceDao().deleteByPath(model.getLocalUrl().toString())
                ToastUtils.showShort("资源文件不存在")
                if (position >= 0) adapter.remove(position)
                return
            }
            val filePath: String = ResourceAPI.buildResourcePath(model)
            val successMsg = if (isAdd) "资源添加成功，请到网盘课件进行查看" else "资源上传成功"
            Coroutine.async {
                GlobalUploadHelper.upload(filePath, 2, model, "FROM_TEACH", successMsg)
            }
        }
    }

    /**
     * 寻找上传资源位置
     * @param uploadType 查找字段类型 1 microId 2 localUrl 3 qid
     * @param key 查找字段
     * @return 位置
     */
    private fun findItemPosition(uploadType: Int, key: String?): Int {
        // Returns the first row whose chosen field equals key; any other type, or no match, gives
        // -1. Null rows are skipped, and a null key matches the first row whose field is null.
        // Example: type 3 with a matching qid on row 4 returns 4.
        val dataSize: Int = adapter.getItemCount()
        for (i in 0 until dataSize) {
            val itemModel: ResourceModel = adapter.getItem(i) ?: continue
            val findKey: String? = when (uploadType) {
                1 -> itemModel.getMicroId()
                2 -> itemModel.getLocalUrl()
                3 -> itemModel.getQid()
                else -> return -1
            }
            if (findKey == key) {
                return i
            }
        }
        return -1
    }

    /**
     * Types accepted for homework: audio, image, ppt, excel, doc and pdf. A null type returns
     * false.
     */
    internal fun isSupportedDocType(type: DocType?): Boolean {
        val supportedType = listOf(DocType.audio, DocType.image, DocType.ppt, DocType.excel, DocType.doc, DocType.pdf)
        return supportedType.contains(type)
    }

    /**
     * 云盘加载微课资源
     *
     * @param isRefresh 是否是刷新状态
     */
    private fun loadCloudMicroCourse(isRefresh: Boolean) {
        if (2 != fragmentType) return
        if (activityType != "FROM_MICRO") return
        // A blank view hides the empty message while loading; doFinally puts the real empty view
        // back.
        adapter.setEmptyView(View(requireContext()))
        var keyword: String? = ""
        if (arguments != null) {
            keyword = requireArguments().getString("KEY_KEYWORD")
        }
        // A refresh disables load-more, restarts at page 1, and clears the rows at once only when
        // searching, so a plain refresh keeps the old rows until new ones arrive.
        if (isRefresh) {
            adapter.setEnableLoadMore(false)
            microPage = 1
            if (!keyword.isNullOrEmpty()) {
                adapter.replaceData(ArrayList())
            }
        }
        // The refresh state above is set before this check, so it applies even when a running load
        // makes the call return here.
        if (cloudMicroDisposable != null) {
            if (!cloudMicroDisposable!!.isDisposed) {
                return
            }
        }
        cloudMicroDisposable = MkHttp.create(ApiUrls.getMicroList())
            .checkParam("userid", UserInfo.getUserId())
            .checkParam("page", microPage.toString())
            .checkParam("limit", microPageSize.toString())
            .checkParam("wd", keyword)
            .asResponse(MicroCourseResponse.DataBean::class.java)
            .flatMap { microCourseResponse ->
                val items: MutableList<ResourceModel> = ArrayList()
                // Each row becomes a completed video item titled with .mp4 added. Rows with status
                // 1 play from path plus /video.mp4, and the rest from file1.
                for (item in microCourseResponse.rows) {
                    val model = ResourceModel()
                    model.setTitle(item.title + ".mp4")
                    model.setQid(item.id.toString())
                    model.setSize(item.file_size.toLong())
                    if (item.status == 1) {
                        model.setRemoteUrl(item.path + "/video.mp4")
                    } else {
                        model.setRemoteUrl(item.file1)
                    }
                    model.setDocType(DocType.video)
                    // created_at is parsed with the pattern yyyy-MM-dd HH:mm:ss and the CHINA
                    // locale.
                    model.setCreateTime(TimeUtils.string2Millis(item.created_at, SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)))
                    model.setTimeLong(item.time_long)
                    model.setStatus(ResourceModel.UploadStatus.complete)
                    items.add(model)
                }
                // The counter moves forward when a page arrives, before the rows reach the
                // adapter, so a later load-more asks for the page after it.
                microPage++
                Observable.just<List<ResourceModel>>(items)
            }
            .compose(RxSchedulers.ioToMain())
            .doFinally {
                refreshLayout!!.setRefreshing(false)
                adapter.setEmptyView(createEmptyView(keyword))
                adapter.setEnableLoadMore(true)
            }
            .subscribe(
                { resourceList ->
                    if (resourceList.size < microPageSize) {
                        adapter.loadMoreEnd(isRefresh)
                    } else {
                        adapter.loadMoreComplete()
                    }
                    if (isRefresh) {
                        adapter.setNewData(resourceList)
                    } else {
                        adapter.addData(resourceList)
                    }
                },
                { throwable ->
                    throwable.showError()
                    // On error the load-more footer is set to failed. The page counter is
                    // unchanged, so the next attempt asks for the same page.
                    adapter.loadMoreFail()
                    LogUtils.eTag("BaseResourceFragment", throwable.message)
                }
            )
    }

    /**
     * 云盘加载教学资源
     *
     * @param isRefresh 是否是刷新状态
     */
    private fun loadCloudResource(isRefresh: Boolean) {
        if (2 != fragmentType) return
        if ("FROM_TEACH" != activityType && "FROM_CONNECT" != activityType
            && "FROM_HOME_WORK" != activityType) {
            return
        }
        // Same pattern as loadCloudMicroCourse: a blank empty view while loading, and page and
        // load-more reset on refresh.
        adapter.setEmptyView(View(requireContext()))
        var keyword: String? = ""
        if (arguments != null) {
            keyword = requireArguments().getString("KEY_KEYWORD")
        }
        if (isRefresh) {
            adapter.setEnableLoadMore(false)
            resourcePage = 1
            if (!keyword.isNullOrEmpty()) {
                adapter.replaceData(ArrayList())
            }
        }
        if (cloudResourceDisposable != null) {
            if (!cloudResourceDisposable!!.isDisposed) {
                return
            }
        }
        val fromScreen = "FROM_CONNECT" == activityType
        val isHomeWork = TextUtils.equals(activityType, "FROM_HOME_WORK")
        cloudResourceDisposable = MkHttp.create(ApiUrls.getResourceList())
            .checkParam("userId", UserInfo.getUserId())
            .checkParam("suffix", if (fromScreen) "ppt" else if (isHomeWork) supportedSuffixes else "")
            .checkParam("page", resourcePage.toString())
            .checkParam("limit", resourcePageSize.toString())
            .checkParam("keyWord", keyword)
            .checkParam("sortType", 5)
            .asResponse(ResourceResponse.DataBean::class.java)
            .compose(RxSchedulers.ioToMain())
            .flatMap { resourceResponse ->
                val items: MutableList<ResourceModel> = ArrayList()
                for (item in resourceResponse.rows) {
                    val model = ResourceModel()
                    model.setCreateTime(
                        TimeUtils.string2Millis(
                            item.createTime,
                            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
                        )
                    )
                    // sortTime is parsed only when it is not empty; otherwise the model keeps its
                    // own value.
                    if (item.sortTime.length > 0) {
                        model.setSortTime(
                            TimeUtils.string2Millis(
                                item.sortTime,
                                SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
                            )
                        )
                    }
                    model.setTitle(item.title + "." + item.fileExt)
                    // Videos with convertState 1 play from resultUrl plus /video.mp4; everything
                    // else uses fileUrl directly.
                    if (item.convertState == 1 && DocType.video == ResourceOpenHelper.resolveDocType(item.fileUrl)) {
                        //使用转码后的播放地址
                        model.setRemoteUrl(item.resultUrl + "/video.mp4")
                    } else {
                        model.setRemoteUrl(item.fileUrl)
                    }
                    model.setSize(item.fileSize)
                    model.setQid(item.id)
                    // The doc type comes from fileUrl, not from fileExt.
                    model.setDocType(item.fileUrl)
                    model.setMd5(item.fileMd5)
                    // Preview images are built from the row; a non-empty list makes a tap open the
                    // images instead of the file.
                    model.setImgUrls(ResourceOpenHelper.buildPreviewImages(item.createLoadImageModel()))
                    model.setApp_type(item.appType)
                    model.setBk_type(item.bkType)
                    items.add(model)
                }
                resourcePage++
                Observable.just<List<ResourceModel>>(items)
            }
            .compose(RxSchedulers.ioToMain())
            .doFinally {
                refreshLayout!!.setRefreshing(false)
                adapter.setEmptyView(createEmptyView(keyword))
                adapter.setEnableLoadMore(true)
            }
            .subscribe(
                { resourceList ->
                    if (resourceList.size < resourcePageSize) {
                        adapter.loadMoreEnd(isRefresh)
                    } else {
                        adapter.loadMoreComplete()
                    }
                    if (isRefresh) {
                        adapter.setNewData(resourceList)
                    } else {
                        adapter.addData(resourceList)
                    }
                },
                { throwable ->
                    adapter.loadMoreFail()
                    throwable.showError()
                    LogUtils.eTag("BaseResourceFragment", throwable.message)
                }
            )
    }

    /**
     * 本地加载微课资源
     */
    private fun loadLocalMicroCourse() {
        if (1 != fragmentType) return
        if (activityType != "FROM_MICRO") return
        if (localMicroDisposable != null) {
            if (!localMicroDisposable!!.isDisposed) {
                return
            }
        }
        var keyword = ""
        if (arguments != null) {
            keyword = requireArguments().getString("KEY_KEYWORD", "")
        }
        val userId: String = UserInfo.getUserId()
        localMicroDisposable = Observable.just(0)
            .map<List<ResourceModel>> {
                // Only class records whose file exists on disk are listed, and missing ones stay
                // in the table. fromClassRecord can also write back to the table while mapping.
                DatabaseHolder.db.getClassRecordDao().getAll()
                    .filter { File(it.path).exists() }
                    .filter { keyword.isEmpty() || it.title.contains(keyword) }
                    .map { fromClassRecord(it, userId) }
            }
            .compose(RxSchedulers.ioToMain())
            .doFinally {
                refreshLayout!!.setRefreshing(false)
                adapter.setEmptyView(createEmptyView(keyword))
            }
            .subscribe({ resourceModel ->
                adapter.replaceData(resourceModel)
            }, { throwable ->
                throwable.showError()
            })
    }

    //订阅上传事件，刷新对应条目
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun subscribeGlobalUploadEvent(globalUploadEvent: UploadEventHolder) {
        val uploadEvent: UploadEvent = globalUploadEvent.event
        // The event carries a key type and a key, which findItemPosition turns into a row of this
        // list.
        val position = findItemPosition(globalUploadEvent.itemKeyType, globalUploadEvent.itemKey)
        if (position == -1) {
            // 该holder的item不是处于当前adapter
            return
        }
        val model: ResourceModel = adapter.getItem(position) ?: return
        // PROGRESS marks the row as uploading with the given progress, and SUCCESS marks it
        // complete. FAIL resets it to initial with progress 0 and shows the event's fileName in a
        // toast; other results only redraw the row.
        when (uploadEvent.result) {
            UploadEvent.Result.PROGRESS -> {
                model.setStatus(ResourceModel.UploadStatus.uploading)
                model.setProgress(uploadEvent.progress)
            }

            UploadEvent.Result.SUCCESS -> {
                model.setStatus(ResourceModel.UploadStatus.complete)
            }

            UploadEvent.Result.FAIL -> {
                model.setStatus(ResourceModel.UploadStatus.initial)
                model.setProgress(0f)
                ToastUtils.showShort(uploadEvent.fileName)
            }

            else -> {}
        }
        // Redraws only the matched row. Change animations are off, so progress updates do not make
        // it flash.
        adapter.notifyItemChanged(position)
    }

    //微课录制结束，刷新本地微课列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun subscribeRecorderFinish(recorderEvent: RecorderEvent) {
        // Message 2 with non-empty data updates the host's record state and reloads a local micro
        // list; message 5 only updates the record state.
        if (recorderEvent.message == 2 && !TextUtils.isEmpty(recorderEvent.data)) {
            val activity: SupportActivity? = _mActivity
            if (activity is TeachResourceActivity) {
                activity.updateRecordState()
            }
            if (1 == fragmentType && "FROM_MICRO" == activityType) {
                setData()
            }
        } else if (recorderEvent.message == 5) {
            val activity: SupportActivity? = _mActivity
            if (activity is TeachResourceActivity) {
                activity.updateRecordState()
            }
        }
    }

    //本地微课或本地资源添加成功，刷新列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun subscribeResourceAdd(event: ActivityTypeInfo) {
        // activityId 1 targets local lists and 2 cloud lists. event.activityType decides which
        // Disposable is disposed so that setData is not skipped, but setData reloads by this
        // fragment's own activityType.
        if (event.activityId == 1 && 1 == fragmentType) {
            //本地资源
            if ("FROM_TEACH" == event.activityType) {
                localResourceDisposable?.dispose()
                setData()
            } else if ("FROM_MICRO" == event.activityType) {
                //本地微课
                localMicroDisposable?.dispose()
                setData()
            }
        } else if (event.activityId == 2 && 2 == fragmentType) {
            //网盘资源
            if ("FROM_TEACH" == event.activityType) {
                cloudResourceDisposable?.dispose()
                setData()
            } else if ("FROM_MICRO" == event.activityType) {
                cloudMicroDisposable?.dispose()
                setData()
            }
        }
    }

    //搜索关键字变化，刷新列表
    @Subscribe
    fun subscribeSearch(searchEvent: SearchKeyword) {
        // Only teach, micro and homework lists react. sortOrder 2 reaches cloud lists and
        // sortOrder 1 local lists, and a reload happens only when the keyword differs from the
        // stored one. Example: stored empty text and a new null keyword differ, so the list
        // reloads.
        if ("FROM_TEACH" == activityType || "FROM_MICRO" == activityType
            || "FROM_HOME_WORK" == activityType) {
            val keyWord: String? = searchEvent.keyWord
            val oldWord: String = arguments?.getString("KEY_KEYWORD") ?: ""
            if (searchEvent.sortOrder == 2 && 2 == fragmentType) {
                //网盘资源
                if (oldWord != keyWord) {
                    setKeyword(keyWord)
                    setData()
                }
            } else if (searchEvent.sortOrder == 1 && 1 == fragmentType) {
                //本地资源
                if (oldWord != keyWord) {
                    setKeyword(keyWord)
                    // Both local Disposables are cleared, whichever local list this is, so the
                    // reload cannot be skipped by a running load.
                    localResourceDisposable?.dispose()
                    localMicroDisposable?.dispose()
                    setData()
                }
            }
        }
    }

    @Subscribe
    fun subscribeToUploadResource(event: ResourceItem) {
        // Uploads only from local lists. sortOrder serves as the key type for findItemPosition,
        // and isAdd true picks the add-to-cloud message; a position of -1 still uploads but
        // removes no row.
        if (1 == fragmentType) {
            val model: ResourceModel = event.resourceModel
            pushToCloud(event.activityType, model, findItemPosition(event.sortOrder, event.itemKey), true)
        }
    }

    companion object {
        /**
         * Factory that stores the two arguments initView reads back.
         */
        fun createFragment(fragmentType: Int, activityType: String?): BaseResourceFragment {
            val args = Bundle()
            val fragment = BaseResourceFragment()
            args.putInt("fragmentType", fragmentType)
            args.putString("activityType", activityType)
            fragment.setArguments(args)
            return fragment
        }

        /**
         * Turns a pptResource row into a list item. A row with a qid and uploadUserIds of
         * literally true has that field cleared and written back. Status becomes complete and the
         * qid is copied only when the current user is in the parsed list; otherwise the qid is not
         * copied.
         */
        fun fromPptResource(pptDatabaseModel: PPTResource, userId: String?): ResourceModel {
            val model = ResourceModel()
            model.setCreateTime(pptDatabaseModel.createTime)
            model.setTitle(pptDatabaseModel.title)
            model.setLocalUrl(pptDatabaseModel.path)
            model.setMd5(pptDatabaseModel.md5)
            model.setSize(pptDatabaseModel.size)
            model.setDocType(pptDatabaseModel.path)
            if (!TextUtils.isEmpty(pptDatabaseModel.qid) && "true" == pptDatabaseModel.uploadUserIds) {
                pptDatabaseModel.uploadUserIds = ""
                DatabaseHolder.db.getPPTResourceDao().update(pptDatabaseModel)
            }
            if (!TextUtils.isEmpty(pptDatabaseModel.uploadUserIds)) {
                model.setUploadUserIds(GsonUtil.jsonToList(pptDatabaseModel.uploadUserIds, String::class.java))
            }
            //已上传，设置状态为上传完成
            if (!TextUtils.isEmpty(pptDatabaseModel.qid)
                && model.getUploadUserIds() != null
                && model.getUploadUserIds()
                    .contains(userId)) {
                model.setStatus(ResourceModel.UploadStatus.complete)
                model.setQid(pptDatabaseModel.qid)
            }
            return model
        }

        fun fromClassRecord(classRecordModel: ClassRecord, userId: String?): ResourceModel {
            // A record with a qid but no uploadUserIds gets a list holding UserInfo.getUserId(),
            // not the userId parameter, saved through insertAll; a value of literally true is
            // cleared and saved through updateAll.
            if (!TextUtils.isEmpty(classRecordModel.qid) && TextUtils.isEmpty(classRecordModel.uploadUserIds)) {
                val userIds: MutableList<String> = ArrayList()
                val userId: String = UserInfo.getUserId()
                userIds.add(userId)
                classRecordModel.uploadUserIds = GsonUtil.toJson(userIds)
                DatabaseHolder.db.getClassRecordDao().insertAll(classRecordModel)
            }
            if (!TextUtils.isEmpty(classRecordModel.qid) && "true" == classRecordModel.uploadUserIds) {
                classRecordModel.uploadUserIds = ""
                DatabaseHolder.db.getClassRecordDao().updateAll(classRecordModel)
            }
            val model = ResourceModel()
            model.setTitle(classRecordModel.title + ".mp4")
            model.setLocalUrl(classRecordModel.path)
            model.setSize(classRecordModel.size)
            model.setCreateTime(classRecordModel.createTime.toLong())
            model.setDocType(DocType.video)
            model.setMd5(classRecordModel.md5)
            model.setTimeLong(classRecordModel.totalTime)
            // jsonToList receives the stored string as it is, which can be empty text after the
            // clearing above.
            model.setUploadUserIds(GsonUtil.jsonToList(classRecordModel.uploadUserIds, String::class.java))
            model.setMicroId(classRecordModel.id)

            //已上传，设置状态为上传完成
            if (!TextUtils.isEmpty(classRecordModel.qid)
                && model.getUploadUserIds() != null
                && model.getUploadUserIds()
                    .contains(userId)) {
                model.setStatus(ResourceModel.UploadStatus.complete)
                model.setQid(classRecordModel.qid)
            }
            return model
        }
    }
}
