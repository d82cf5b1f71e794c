/*
 * Lists local files in one of several modes chosen by the activityType string: courseware from the
 * PPT resource table (FROM_TEACH, FROM_CONNECT, FROM_HOME_WORK) or micro courses from the class
 * record table (FROM_MICRO). initView reads the arguments and builds mAdapter before anything else
 * uses it. lazyInit, swipe refresh, search and EventBus events all lead into setLocalDate, which
 * asks for storage permission and then runs loadLocalRes or loadLocalMicroCourse. Both loaders
 * drop rows whose file is gone, filter by searchKeyword and replace the adapter data, while
 * asyncSearchResource separately appends disk files not yet in the database. Taps open, return,
 * push or upload a file, and upload progress comes back as UploadEventHolder events matched to
 * rows by key.
 */
package com.brasavia.pptAssistant.resource.myres

import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.brasavia.common.oss.UploadEvent
import com.brasavia.common.utils.DatabaseHolder
import com.brasavia.common.view.ActionListDialog
import com.brasavia.common.view.CommonEmptyView
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.connect.ConnectManager
import com.brasavia.pptAssistant.connect.model.NsUploadFile
import com.brasavia.pptAssistant.courseware.viewmodel.CourseWareVM
import com.brasavia.pptAssistant.databinding.FragmentBaseLocalResBinding
import com.brasavia.pptAssistant.homework.create.custom.resource.HomeWorkResourceActivity
import com.brasavia.pptAssistant.homework.view.HomeWorkSearchView
import com.brasavia.pptAssistant.resource.adapter.BaseResAdapter
import com.brasavia.pptAssistant.resource.utils.MyResHelper
import com.brasavia.pptAssistant.resourcelib.http.MicroAPI
import com.brasavia.pptAssistant.resourcelib.http.ResourceAPI
import com.brasavia.pptAssistant.resourcelib.model.ResourceModel
import com.brasavia.pptAssistant.resourcelib.open_file.DocType
import com.brasavia.pptAssistant.resourcelib.open_file.ResourceOpenHelper
import com.brasavia.pptAssistant.resourcelib.share_select.school.bean.ShareSchoolCacheBean
import com.brasavia.pptAssistant.resourcelib.upload.GlobalUploadHelper
import com.brasavia.pptAssistant.resourcelib.upload.UploadEventHolder
import com.brasavia.pptAssistant.utils.PPTCache
import com.brasavia.pptAssistant.widget.RenameDialog
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.coroutine.Coroutine
import com.drabelia.mkbase.ext.getResString
import com.drabelia.mkbase.ext.isRunning
import com.drabelia.mkbase.ext.launchSafely
import com.drabelia.mkbase.ext.setGone
import com.drabelia.mkbase.permission.PermissionUtils
import com.drabelia.mkbase.pointreport.model.PointNormal
import com.drabelia.mkbase.utils.ActivityHolder
import com.drabelia.mkbase.utils.FileUtils2
import com.drabelia.mkbase.utils.GsonUtil
import com.drabelia.mkbase.utils.InputUtils
import com.drabelia.mkbase.utils.RxSchedulers
import com.drabelia.mkbase.utils.ToastUtils
import com.weikaiyun.fragmentation.SupportHelper
import ui.binding.FragmentViewBinding
import app.popup.showCommonPopupFromFragment
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flowOn
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.evtedor.EvteDorDialog
import resource.ResourceAddEvent
import session2.UserInfo
import tabswitch.TabSwitchEvent
import java.io.File
import java.util.Locale

class BaseLocalResFragment : BaseFragment(R.layout.fragment_base_local_res), SwipeRefreshLayout.OnRefreshListener,
        View.OnClickListener, HomeWorkSearchView.SearchListener {

    companion object {
        /**
         * @param activityType 界面类型
         *                     常量：资源库类型 (FROM_TEACH,FROM_BLACK_BOARD, FROM_CONNECT, FROM_MICRO, FROM_HOME_WORK)
         * @param fromPaperPen 是否来自纸笔
         */
        fun newInstance(activityType: String?, fromPaperPen: Boolean = false): BaseLocalResFragment {
            val arguments = Bundle()
            val fragment = BaseLocalResFragment()
            // These two keys are the ones initView reads back; a missing or null activityType
            // falls back to FROM_TEACH there.
            arguments.putString("activityType", activityType)
            arguments.putBoolean("FROM_PAPER_PEN", fromPaperPen)
            fragment.arguments = arguments
            return fragment
        }
    }

    private val binding: FragmentBaseLocalResBinding by FragmentViewBinding(FragmentBaseLocalResBinding::class.java, this)

    /**
     * Created in initView from activityType and pageType; the loaders, listeners and event
     * handlers all go through it, so none of them may run before initView has assigned it.
     */
    internal lateinit var mAdapter: BaseResAdapter

    /**
     * Built on first use by getEmptyView and then reused; its text and image are reset on every
     * call.
     */
    private var emptyView: CommonEmptyView? = null
    /**
     * Kept so that asyncSearchResource starts no second scan while one is still running; onDestroy
     * cancels it.
     */
    private var asyncSearchJob: Job? = null

    /**
     * While this is set and not disposed, loadLocalMicroCourse returns at once; onStop and a
     * FROM_MICRO ResourceAddEvent dispose it so that a later load can start.
     */
    private var microLoadDisposable: Disposable? = null

    /**
     * The same guard for loadLocalRes, disposed in onStop and by a FROM_TEACH ResourceAddEvent.
     */
    private var localLoadDisposable: Disposable? = null

    private var actionDialog: ActionListDialog? = null

    /**
     * Created on the first rename and reused; showRenameDialog replaces its listener on each call
     * so that it acts on the row just chosen.
     */
    private var renameDialog: RenameDialog? = null
    /**
     * When true, the back button finishes the whole host activity instead of popping this
     * fragment.
     */
    private var fromPaperPen: Boolean = false

    /**
     * True when the PPT resource table holds at least one row for this path. Like
     * hasAdapterItemWithUrl and isSupportedType it is internal, so code that is handed this
     * fragment, as the flow stages in asyncSearchResource are, can call it.
     */
    internal fun isResourceCached(url: String?): Boolean {
        return DatabaseHolder.db.getPPTResourceDao().getByPath(url).isNotEmpty()
    }

    /**
     * Compares against the localUrl of every row now in the list; a null url matches rows whose
     * localUrl is null.
     */
    internal fun hasAdapterItemWithUrl(url: String?): Boolean {
        return mAdapter.data.any { it.localUrl == url }
    }

    /**
     * Shows a toast and returns false when ConnectManager reports no connection, so callers only
     * need to return.
     */
    private fun checkConnected(): Boolean {
        if (!ConnectManager.getInstance().isConnected) {
            ToastUtils.showToast(getResString(R.string.connect_not_connect_ns))
            return false
        }
        return true
    }

    // 课件
    private val courseWareViewModel: CourseWareVM by activityViewModels()

    // 默认是 FROM_TEACH
    internal var activityType = "FROM_TEACH"

    /**
     * Nothing here changes it, so it stays 1. It is passed to the adapter, and the scan and both
     * loaders return at once for any other value.
     */
    private var pageType = 1

    /**
     * Empty means no filter. onSearch sets it and onCancel clears it. The loaders use a
     * case-sensitive contains on the title, so "Math" does not match "math.pptx".
     */
    internal var searchKeyword = ""

    /**
     * The text depends only on whether a search is active: with a keyword it shows the no-results
     * message and search image, otherwise the add-resources prompt. For an activityType outside
     * the five listed, neither when branch matches and the view keeps whatever it showed last.
     */
    private fun getEmptyView(): CommonEmptyView {
        if (emptyView == null) {
            emptyView = CommonEmptyView(requireContext())
        }
        emptyView?.run {
            if (searchKeyword.isNotEmpty()) {
                when (activityType) {
                    "FROM_BLACK_BOARD" -> setTextAndImage("未搜索到相关资源", R.mipmap.default_search_nohomework)
                    "FROM_CONNECT" -> setTextAndImage("未搜索到相关资源", R.mipmap.default_search_nohomework)
                    "FROM_MICRO" -> setTextAndImage("未搜索到相关资源", R.mipmap.default_search_nohomework)
                    "FROM_TEACH" -> setTextAndImage("未搜索到相关资源", R.mipmap.default_search_nohomework)
                    "FROM_HOME_WORK" -> setTextAndImage("未搜索到相关资源", R.mipmap.default_search_nohomework)
                }
            } else {
                when (activityType) {
                    "FROM_BLACK_BOARD" -> setTextAndImage("暂无资源，请先添加哦！", R.mipmap.icon_empt_nodate)
                    "FROM_CONNECT" -> setTextAndImage("暂无资源，请先添加哦！", R.mipmap.icon_empt_nodate)
                    "FROM_MICRO" -> setTextAndImage("暂无资源，请先添加哦！", R.mipmap.icon_empt_nodate)
                    "FROM_TEACH" -> setTextAndImage("暂无资源，请先添加哦！", R.mipmap.icon_empt_nodate)
                    "FROM_HOME_WORK" -> setTextAndImage("暂无资源，请先添加哦！", R.mipmap.icon_empt_nodate)
                }
            }
        }
        // Not null here, because the check above creates the view when it is missing.
        return emptyView!!
    }

    /**
     * This is paired with the unregister in onDestroy, not with onStop, so events are still
     * handled while the fragment is stopped.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    /**
     * The arguments must be read first, because the title, adapter, search hint and header
     * visibility below all depend on activityType. mAdapter must exist before setLocalListener and
     * asyncSearchResource use it.
     */
    override fun initView() {
        if (arguments != null) {
            activityType = requireArguments().getString("activityType") ?: "FROM_TEACH"
            fromPaperPen = requireArguments().getBoolean("FROM_PAPER_PEN", false)
        }
        binding.localHead.setListener(this)
        if (activityType != "FROM_MICRO") {
            binding.localHead.setTitle("本地课件")
        } else {
            binding.localHead.setTitle("本地微课")
        }
        mAdapter = BaseResAdapter(activityType, pageType)
        binding.rvLocalRes.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.rvLocalRes.adapter = mAdapter
        // With change animations off, the notifyItemChanged call made for each upload progress
        // event redraws the row in place instead of cross-fading it.
        val animator: SimpleItemAnimator = DefaultItemAnimator()
        animator.supportsChangeAnimations = false
        binding.rvLocalRes.itemAnimator = animator
        binding.localSwipeRefreshLayout.setOnRefreshListener(this)
        setLocalListener()
        // The disk scan starts here without a permission request, while the database list is
        // loaded later from lazyInit.
        asyncSearchResource()
        binding.svSearchBar.setSearchListener(this)
        // The fragment starts with the search bar hidden and the header shown. The header is then
        // hidden for FROM_HOME_WORK and FROM_CONNECT, so in those modes neither is visible at
        // first.
        setSearchMode(false)
        updateSearchHint()
        if (activityType == "FROM_HOME_WORK" || activityType == "FROM_CONNECT") {
            binding.localHead.setGone()
        }
    }

    /**
     * The spinner is switched on before setLocalDate, and the doFinally of whichever loader runs
     * switches it off.
     */
    override fun lazyInit() {
        super.lazyInit()
        binding.localSwipeRefreshLayout.isRefreshing = true
        setLocalDate()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> {
                // When the fragment comes from the paper-pen flow, back closes the host activity;
                // otherwise only this fragment is popped.
                if (fromPaperPen) {
                    _mActivity.finish()
                } else {
                    pop()
                }
            }
            R.id.iv_right -> setSearchMode(true)
        }
    }

    override fun onPause() {
        super.onPause()
        SupportHelper.hideSoftInput(binding.svSearchBar)
    }

    /**
     * The scan is cancelled before unregistering. MyResHelper.postToast receives the string
     * refreshMicro on every destroy, whatever the mode.
     */
    override fun onDestroy() {
        asyncSearchJob?.cancel()
        EventBus.getDefault().unregister(this)
        MyResHelper.postToast("refreshMicro")
        super.onDestroy()
    }

    /**
     * A load cut short here is not resumed on its own. The next refresh, search or event starts a
     * fresh one, because the guards in the loaders test isDisposed.
     */
    override fun onStop() {
        super.onStop()
        microLoadDisposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
        localLoadDisposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
    }

    override fun onCancel() {
        // The keyword is cleared after the search bar closes, so the reload lists every file
        // again.
        setSearchMode(false)
        searchKeyword = ""
        setLocalDate()
    }

    override fun onSearch(search: String) {
        SupportHelper.hideSoftInput(binding.svSearchBar.edtInput)
        // An empty search string works like cancel for the list (everything is shown), but the
        // search bar stays open.
        searchKeyword = search
        setLocalDate()
    }

    private fun updateSearchHint() {
        val hintStr = when (activityType) {
            "FROM_MICRO" -> getString(R.string.micro_course_search)
            "FROM_TEACH" -> getString(R.string.ppt_resource_search)
            else -> ""
        }
        // Modes other than FROM_MICRO and FROM_TEACH get an empty hint.
        binding.svSearchBar.edtInput.hint = hintStr
    }

    private fun setLocalDate() {
        // Both loaders need READ_EXTERNAL_STORAGE and ask for it through the top activity, running
        // the load only from the granted callback. FROM_BLACK_BOARD and any other type load
        // nothing.
        if (activityType == "FROM_TEACH" || activityType == "FROM_CONNECT" || activityType == "FROM_HOME_WORK") {
            PermissionUtils.requestWithRationale(ActivityHolder.getTopActivity(), true, { loadLocalRes() },
                    permissions = *arrayOf("android.permission.READ_EXTERNAL_STORAGE"))
        } else if (activityType == "FROM_MICRO") {
            PermissionUtils.requestWithRationale(ActivityHolder.getTopActivity(), true, { loadLocalMicroCourse() },
                    permissions = *arrayOf("android.permission.READ_EXTERNAL_STORAGE"))
        }
    }

    /**
     * 扫描本地课件文件，将尚未入库且不在列表中的文件追加到列表
     */
    private fun asyncSearchResource() {
        if (pageType != 1) return
        if (activityType != "FROM_TEACH" && activityType != "FROM_CONNECT" && activityType != "FROM_HOME_WORK") {
            return
        }
        // These flags go to FilterDocTypeFlow, in the same way that isCostProject and
        // isFromHomework drive the type filter in loadLocalRes.
        val isOnlyPPT = activityType == "FROM_CONNECT"
        val isHomeWorkUse = TextUtils.equals(activityType, "FROM_HOME_WORK")
        val userId = UserInfo.getUserId()
        if (asyncSearchJob.isRunning()) return
        // launchSafely runs in the view lifecycle scope, so the scan stops with the view. The
        // trailing block clears the spinner, found by id and skipped when that view is absent.
        asyncSearchJob = viewLifecycleOwner.lifecycleScope.launchSafely({
            // Files that already have a database row come from loadLocalRes, and files already in
            // the list are skipped. Each new file is stored (with its size and md5) before it is
            // listed, so a file found again later in the walk is skipped as cached. The steps up to
            // flowOn run on IO, and addData runs in the collector.
            FilterDocTypeFlow(
                MapResourceToModelFlow(
                    FilterTitleFlow(
                        MapFileToResourceFlow(FilterFileFlow(PPTCache.listAppLocalResourceFiles(), this@BaseLocalResFragment)),
                        this@BaseLocalResFragment
                    ), userId
                ), isOnlyPPT, isHomeWorkUse, this@BaseLocalResFragment
            )
                    .flowOn(Dispatchers.IO)
                    .collect(AddResourceCollector(this@BaseLocalResFragment))
        }, AsyncSearchResourceErrorLogger) {
            (findViewById(R.id.mLocalSwipeRefreshLayout) as SwipeRefreshLayout?)?.isRefreshing = false
        }
    }

    private fun setLocalListener() {
        // In FROM_CONNECT a plain tap does nothing; rows there are pushed through the tv_PushState
        // child click.
        mAdapter.setOnItemClickListener { _, _, position ->
            val model = mAdapter.getItem(position)
            if (model == null) {
                return@setOnItemClickListener
            }
            if (activityType == "FROM_TEACH" || activityType == "FROM_HOME_WORK") {
                // A row whose file has gone since loading is removed from both the database and
                // the list instead of being opened.
                if (!FileUtils2.isFileExists(model.localUrl)) {
                    DatabaseHolder.db.getPPTResourceDao().deleteByPath(model.localUrl)
                    ToastUtils.showToast("该文件不存在")
                    mAdapter.remove(position)
                    return@setOnItemClickListener
                } else {
                    if (activityType == "FROM_HOME_WORK") {
                        // Only a null host ignores the tap; otherwise the row is handed to
                        // returnSelectedResource.
                        val activity = activity as HomeWorkResourceActivity? ?: return@setOnItemClickListener
                        activity.returnSelectedResource(model)
                    } else {
                        ResourceOpenHelper.openFile(requireContext(), model.localUrl, model.title, true)
                        // Event 0182 is recorded with the file name after the file is opened.
                        PointNormal.save("0182") {
                            putAll("fileName", model.title)
                        }
                    }
                }
            } else if (activityType == "FROM_MICRO") {
                if (model.localUrl == null) return@setOnItemClickListener
                if (!FileUtils2.isFileExists(model.localUrl)) {
                    // Micro rows are keyed by microId in the class record table, so a missing file
                    // deletes the record by that id rather than by path.
                    DatabaseHolder.db.getClassRecordDao().deleteById(model.microId)
                    ToastUtils.showToast("该文件不存在")
                    mAdapter.remove(position)
                } else {
                    ResourceOpenHelper.openFile(requireContext(), model.localUrl, model.title, true)
                }
            }
        }
        mAdapter.setOnItemLongClickListener { _, _, position ->
            val model = mAdapter.getItem(position)
            // The long press counts as handled only when the row exists and showModel returns
            // true.
            model != null && EvteDorDialog.showModel(requireContext(), model)
        }
        mAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.tv_PushState -> {
                    if (activityType == "FROM_CONNECT") {
                        pushResourceToScreen(position)
                    }
                }
                R.id.iv_more -> {
                    // The menu opens only in FROM_TEACH or FROM_MICRO, and only while the row is
                    // showing its more button.
                    if ((activityType == "FROM_TEACH" || activityType == "FROM_MICRO")
                            && view.findViewById<View>(R.id.iv_more).visibility == View.VISIBLE) {
                        showMoreMenu(position)
                    }
                }
            }
        }
    }

    private fun pushResourceToScreen(position: Int) {
        // The checks run in order: connection, row exists, no upload already running
        // (NsUploadFile.isDisposed is false while one is), file still on disk, file unchanged. A
        // missing or changed file removes both the database row and the list item.
        if (!checkConnected()) return
        val resourceModel = mAdapter.getItem(position)
        if (resourceModel == null) {
            return
        } else if (!NsUploadFile.isDisposed()) {
            ToastUtils.showToast("已有文件正在上传，请稍候")
            return
        }
        if (!File(resourceModel.localUrl).exists()) {
            DatabaseHolder.db.getPPTResourceDao().deleteByPath(resourceModel.localUrl)
            mAdapter.remove(position)
            ToastUtils.showToast("该文件不存在")
            return
        } else if (FileUtils2.getFileMD5ToString(resourceModel.localUrl).uppercase(Locale.ROOT) != resourceModel.md5.uppercase(Locale.ROOT)) {
            DatabaseHolder.db.getPPTResourceDao().deleteByPath(resourceModel.localUrl)
            mAdapter.remove(position)
            ToastUtils.showToast("该文件已被更改")
            return
        }
        GlobalUploadHelper.uploadNs(resourceModel.localUrl, resourceModel, 2)
        // Event 0015 is recorded with the title once the push has started.
        PointNormal.save("0015") {
            putAll("fileName", resourceModel.title)
        }
    }

    private fun showMoreMenu(position: Int) {
        val resourceModel = mAdapter.getItem(position) ?: return
        val items = ArrayList<ActionListDialog.ActionItem>()
        // Upload is offered while the row has neither a remoteUrl nor a qid. If either is set, a
        // row this user already uploaded gets an upload-complete item built with false, and any
        // other user may upload again. Rename and delete are always added after it.
        if (TextUtils.isEmpty(resourceModel.remoteUrl) && TextUtils.isEmpty(resourceModel.qid)) {
            items.add(ActionListDialog.ActionItem(R.string.micro_course_dialog_upload))
        } else {
            val userId = UserInfo.getUserId()
            if (resourceModel.uploadUserIds?.contains(userId) == true) {
                items.add(ActionListDialog.ActionItem(R.string.micro_course_dialog_upload_complete, false))
            } else {
                items.add(ActionListDialog.ActionItem(R.string.micro_course_dialog_upload))
            }
        }
        items.add(ActionListDialog.ActionItem(R.string.resource_rename))
        items.add(ActionListDialog.ActionItem(R.string.resource_delete))
        // A new dialog is built on every call, and its listener captures this row and its
        // position.
        actionDialog = ActionListDialog(requireContext(), ActionListDialog.ActionListener { _, name ->
            onMoreMenuClick(resourceModel, position, name)
        }, items)
        if (actionDialog!!.isShowing) {
            actionDialog!!.dismiss()
        }
        actionDialog!!.show()
    }

    private fun onMoreMenuClick(resourceModel: ResourceModel, position: Int, name: String) {
        // The chosen item is matched by its displayed string, so the upload-complete entry matches
        // no branch and does nothing.
        if (name == getString(R.string.resource_delete)) {
            showDeleteDialog(resourceModel, position)
        } else if (name == getString(R.string.resource_rename)) {
            showRenameDialog(position, resourceModel.localUrl)
        } else if (name == getString(R.string.micro_course_dialog_upload)) {
            // bookBean is stored as JSON; it is decoded here and passed on to the upload.
            val shareSchoolBean = GsonUtil.fromJson(resourceModel.bookBean, ShareSchoolCacheBean::class.java)
            pushToCloud(activityType, resourceModel, position, shareSchoolBean)
        }
    }

    private fun showDeleteDialog(resourceModel: ResourceModel, position: Int) {
        // After confirmation the row is deleted through the DAO, by microId for micro courses and
        // by path otherwise, and is then removed from the list.
        showCommonPopupFromFragment(content = "删除后将不可恢复，确定删除吗？") {
            if (activityType == "FROM_MICRO") {
                DatabaseHolder.db.getClassRecordDao().deleteById(resourceModel.microId)
            } else {
                DatabaseHolder.db.getPPTResourceDao().deleteByPath(resourceModel.localUrl)
            }
            mAdapter.remove(position)
        }
    }

    /**
     * localUrl supplies the extension for teach resources, while the prefilled text is the title
     * without its extension, so a title of lesson1.pptx shows as lesson1.
     */
    private fun showRenameDialog(position: Int, localUrl: String) {
        val resourceModel = mAdapter.getItem(position) ?: return
        val isTeach = activityType == "FROM_TEACH"
        if (renameDialog == null) {
            renameDialog = RenameDialog(requireContext())
        }
        renameDialog!!.show()
        // The filters block emoji and cap the name at 100 characters.
        renameDialog!!.setFilters(arrayOf<InputFilter>(InputUtils.EmojiInputFilter(), InputUtils.MaxLengthFilter(100)))
        val oldName = FileUtils2.getFileNameNoExtension(resourceModel.title)
        renameDialog!!.setText2(oldName)
        renameDialog!!.setListener(object : RenameDialog.RenameDialogListener {
            override fun onCancel() {
                renameDialog!!.dismiss()
            }

            override fun onConfirm() {
                // Characters up to and including the space are dropped from both ends, so " Unit 2
                // " becomes "Unit 2", and an all-blank entry is rejected.
                val newName = renameDialog!!.getText().toString().trim { it <= ' ' }
                if (TextUtils.isEmpty(newName)) {
                    ToastUtils.showToast("新名称不能为空")
                } else {
                    val extension = FileUtils2.getFileExtension(localUrl)
                    // Teach titles keep the file's extension: "Unit 2" on a path ending in .pptx
                    // becomes Unit 2.pptx, in both the first database row for that path and the
                    // model.
                    if (isTeach) {
                        val title = "$newName.$extension"
                        val resource = DatabaseHolder.db.getPPTResourceDao().getByPath(localUrl).first()
                        resource.title = title
                        DatabaseHolder.db.getPPTResourceDao().update(resource)
                        resourceModel.title = title
                    } else {
                        // Micro records store the bare name, while the list shows it with .mp4
                        // appended.
                        val record = DatabaseHolder.db.getClassRecordDao().findById(resourceModel.microId)!!
                        record.title = newName
                        DatabaseHolder.db.getClassRecordDao().updateAll(record)
                        resourceModel.title = "$newName.mp4"
                    }
                    mAdapter.notifyDataSetChanged()
                    ToastUtils.showToast("重命名成功")
                    renameDialog!!.dismiss()
                }
            }
        })
    }

    /**
     * The search bar and the header swap visibility. Leaving search mode also hides the keyboard
     * and empties the input, but clearing searchKeyword is left to the caller, as onCancel does.
     */
    private fun setSearchMode(searchMode: Boolean) {
        binding.svSearchBar.visibility = if (searchMode) View.VISIBLE else View.GONE
        binding.localHead.visibility = if (searchMode) View.GONE else View.VISIBLE
        if (searchMode) {
            SupportHelper.showSoftInput(binding.svSearchBar.edtInput)
        } else {
            SupportHelper.hideSoftInput(binding.svSearchBar.edtInput)
            binding.svSearchBar.edtInput.setText("")
        }
    }

    private fun loadLocalMicroCourse() {
        if (pageType != 1) return
        if ("FROM_MICRO" != activityType) return
        if (microLoadDisposable != null && !microLoadDisposable!!.isDisposed) {
            return
        }
        val userId = UserInfo.getUserId()
        microLoadDisposable = Observable.just(0)
                .map {
                    // Inside map, every class record whose path no longer exists is deleted, and
                    // the rest are kept when no keyword is set or when their title contains it.
                    // The keyword is read from the field as the step runs, unlike loadLocalRes,
                    // which copies it first.
                    DatabaseHolder.db.getClassRecordDao().getAll()
                            .filter { record ->
                                when {
                                    !FileUtils2.isFileExists(record.path) -> {
                                        DatabaseHolder.db.getClassRecordDao().deleteAll(record)
                                        return@filter false
                                    }
                                    !TextUtils.isEmpty(searchKeyword) -> {
                                        return@filter record.title.contains(searchKeyword)
                                    }
                                    else -> return@filter true
                                }
                            }
                            .map { BaseResFragment.fromClassRecord(it, userId) }
                }
                .compose(RxSchedulers.ioToMain())
                .doFinally {
                    // doFinally runs after success, error or disposal, so the spinner stops and
                    // the empty view is attached in every case.
                    binding.localSwipeRefreshLayout.isRefreshing = false
                    mAdapter.setEmptyView(getEmptyView())
                }
                .subscribe(
                        {
                            // The whole list is replaced on success; on error only the stack trace
                            // is printed and the current list stays as it was.
                            mAdapter.replaceData(it)
                        },
                        { it.printStackTrace() }
                )
    }

    private fun loadLocalRes() {
        if (pageType != 1) return
        if (activityType != "FROM_TEACH" && activityType != "FROM_CONNECT" && activityType != "FROM_HOME_WORK") {
            return
        }
        if (localLoadDisposable != null && !localLoadDisposable!!.isDisposed) {
            return
        }
        val isCostProject = activityType == "FROM_CONNECT"
        val isFromHomework = TextUtils.equals(activityType, "FROM_HOME_WORK")
        // The keyword is copied before the background step, so a search typed in the meantime does
        // not change this load.
        val keyword = searchKeyword
        val userId = UserInfo.getUserId()
        localLoadDisposable = Observable.just(0)
                .map {
                    // Rows whose file is missing are deleted by path and skipped; the rest pass
                    // when the keyword is empty or when their title contains it.
                    val resourceDao = DatabaseHolder.db.getPPTResourceDao()
                    resourceDao.getAll()
                            .filter { resource ->
                                if (!FileUtils2.isFileExists(resource.path)) {
                                    resourceDao.deleteByPath(resource.path)
                                    false
                                } else {
                                    TextUtils.isEmpty(keyword) || resource.title.contains(keyword)
                                }
                            }
                            .map { BaseResFragment.fromPptResource(it, userId) }
                            .filter { model ->
                                val docType = ResourceOpenHelper.resolveDocType(model.localUrl)
                                // After conversion, the mode filters by the resolved DocType:
                                // FROM_CONNECT keeps only ppt, FROM_HOME_WORK keeps what
                                // isSupportedType allows, and FROM_TEACH keeps everything. A pdf
                                // therefore shows in teach and homework but not in connect.
                                when {
                                    isCostProject -> docType == DocType.ppt
                                    isFromHomework -> isSupportedType(docType)
                                    else -> true
                                }
                            }
                }
                .compose(RxSchedulers.ioToMain())
                .doFinally {
                    // Like the micro loader, this stops the spinner and attaches the empty view
                    // however the stream ends.
                    binding.localSwipeRefreshLayout.isRefreshing = false
                    mAdapter.setEmptyView(getEmptyView())
                }
                .subscribe(
                        {
                            mAdapter.replaceData(it)
                        },
                        { it.printStackTrace() }
                )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun subscribeGlobalUploadEvent(globalUploadEvent: UploadEventHolder) {
        val event = globalUploadEvent.event
        val position = findItemPosition(globalUploadEvent.itemKeyType, globalUploadEvent.itemKey)
        if (position == -1) return
        val resourceModel = mAdapter.getItem(position)
                ?: return
        when (event.result) {
            UploadEvent.Result.PROGRESS -> {
                //上传中
                resourceModel.status = ResourceModel.UploadStatus.uploading
                resourceModel.progress = event.progress
            }
            UploadEvent.Result.SUCCESS -> {
                //上传成功
                resourceModel.status = ResourceModel.UploadStatus.complete
            }
            // A failure resets the row to initial with zero progress, which lets pushToCloud
            // accept it again. The toast shows the event's fileName.
            UploadEvent.Result.FAIL -> {
                //上传失败
                resourceModel.status = ResourceModel.UploadStatus.initial
                resourceModel.progress = 0f
                ToastUtils.showToast(event.fileName)
            }
            else -> {
            }
        }
        // Every matched event, including results not listed above, redraws just that row.
        mAdapter.notifyItemChanged(position)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun subscribeResourceAdd(event: ResourceAddEvent) {
        if (event.type == "FROM_TEACH") {
            // Disposing first gets past the in-flight guard, so the reload is not skipped because
            // an older load is still running. setLocalDate then loads by this fragment's own
            // activityType, not by the event's type.
            localLoadDisposable?.dispose()
            setLocalDate()
        } else if (event.type == "FROM_MICRO") {
            microLoadDisposable?.dispose()
            setLocalDate()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun subscribeSwitchEvent(event: TabSwitchEvent) {
        // The list reloads only when the tab switched to matches this fragment's mode.
        if (event.type == activityType) {
            setLocalDate()
        }
    }

    /**
     * A linear scan that returns the first row whose chosen field equals key: type 1 compares
     * microId, type 2 localUrl and type 3 qid. For example, type 2 with the localUrl of the row at
     * index 4 returns 4. An unknown key type returns -1 at the first non-null row, and a null key
     * matches a row whose field is null.
     */
    private fun findItemPosition(keyType: Int, key: String?): Int {
        for (position in 0 until mAdapter.itemCount) {
            val model = mAdapter.getItem(position) ?: continue
            val modelKey = when (keyType) {
                1 -> model.microId
                2 -> model.localUrl
                3 -> model.qid
                else -> return -1
            }
            if (modelKey == key) {
                return position
            }
        }
        return -1
    }

    internal fun isSupportedType(type: DocType): Boolean {
        // These are the six types that homework mode lists; anything else is filtered out there.
        return type == DocType.audio
                || type == DocType.image
                || type == DocType.ppt
                || type == DocType.excel
                || type == DocType.doc
                || type == DocType.pdf
    }

    override fun onRefresh() {
        // Pull-to-refresh reloads with the current keyword still applied.
        setLocalDate()
    }

    private fun pushToCloud(type: String, resourceModel: ResourceModel, position: Int, shareSchoolBean: ShareSchoolCacheBean?) {
        // Only rows in initial status are uploaded, so a row that is uploading or complete ignores
        // another tap until a FAIL event resets it.
        if (resourceModel.status != ResourceModel.UploadStatus.initial) return
        val file = File(resourceModel.localUrl)
        when (type) {
            "FROM_MICRO" -> {
                if (!file.exists()) {
                    // For micro courses the record deletion is handed to Coroutine.async, while
                    // the teach branch deletes directly in this call.
                    Coroutine.async {
                        DatabaseHolder.db.getClassRecordDao().deleteById(resourceModel.microId)
                    }
                    ToastUtils.showToast("微课文件不存在")
                    mAdapter.remove(position)
                    return
                }
                val uploadPath = MicroAPI.buildResourcePath(resourceModel)
                // The upload is started through Coroutine.async with the mode, a success message
                // and the decoded share bean.
                Coroutine.async {
                    GlobalUploadHelper.upload(uploadPath, 1, resourceModel, type, "微课上传成功", bookBean = shareSchoolBean)
                }
            }
            "FROM_TEACH" -> {
                if (!file.exists()) {
                    DatabaseHolder.db.getPPTResourceDao().deleteByPath(resourceModel.localUrl.toString())
                    ToastUtils.showToast("资源文件不存在")
                    mAdapter.remove(position)
                    return
                }
                val uploadPath = ResourceAPI.buildResourcePath(resourceModel)
                Coroutine.async {
                    // Teach uploads use ResourceAPI's path and their own success message; any
                    // other type, FROM_CONNECT included, does nothing.
                    GlobalUploadHelper.upload(uploadPath, 2, resourceModel, type, "资源上传成功", bookBean = shareSchoolBean)
                }
            }
            else -> {
            }
        }
    }
}
