/*
 * Shows one paged list of the user's cloud resources (teaching files, micro-lesson videos or
 * whiteboards), chosen by the "activityType" argument, and handles opening, sharing, renaming,
 * deleting, moving and pushing those items. initView builds the adapter and the listeners.
 * lazyInit runs the first load and then watches the shared ResourceViewModel search signal and the
 * MyResHelper messages. Every reload goes through reloadByType into loadCloudResource or
 * loadBlackBoard, and each loader keeps its own page counter and Disposable: a refresh resets the
 * counter, cancels the running request and replaces the rows, while load-more appends. EventBus
 * events trigger reloads or open BaseLocalResFragment, and the companion turns local database
 * records into ResourceModel rows, sometimes writing upload bookkeeping back to the database.
 */
package com.brasavia.pptAssistant.resource.myres

import android.content.res.Configuration
import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.resource.model.ActivityTypeInfo
import resource.ResourceAddEvent
import api.ApiUrls
import app.R
import com.brasavia.common.data.entities.ClassRecord
import com.brasavia.common.data.entities.PPTResource
import com.brasavia.common.utils.DatabaseHolder
import com.brasavia.common.view.ActionListDialog
import com.brasavia.common.view.CommonEmptyView
import com.brasavia.launcher.classRecord.ClassRecordHelper
import com.brasavia.pptAssistant.connect.ConnectManager
import com.brasavia.pptAssistant.connect.NsConnectHelper
import com.brasavia.pptAssistant.connect.model.NsUploadFile
import com.brasavia.pptAssistant.courseware.viewmodel.CourseWareVM
import com.brasavia.pptAssistant.databinding.FragmentBaseResBinding
import com.brasavia.pptAssistant.homework.create.custom.resource.HomeWorkResourceActivity
import com.brasavia.pptAssistant.main.haveclass.connect.model.DeviceFindModel
import com.brasavia.pptAssistant.resource.ResourceActivity
import com.brasavia.pptAssistant.resource.adapter.BaseResAdapter
import com.brasavia.pptAssistant.resource.http.MyResourceAPI
import com.brasavia.pptAssistant.resource.http.WhiteboardApi
import com.brasavia.pptAssistant.resource.model.BlackBoardResponse
import com.brasavia.pptAssistant.resource.model.ResFileModel
import com.brasavia.pptAssistant.resource.model.ResourceViewModel
import com.brasavia.pptAssistant.resource.model.ShareModel
import com.brasavia.pptAssistant.resource.utils.MyResHelper
import com.brasavia.pptAssistant.resourcelib.http.MicroAPI
import com.brasavia.pptAssistant.resourcelib.http.ResourceAPI
import com.brasavia.pptAssistant.resourcelib.model.ResourceModel
import com.brasavia.pptAssistant.resourcelib.open_file.DocType
import com.brasavia.pptAssistant.resourcelib.open_file.ResourceOpenHelper
import com.brasavia.pptAssistant.resourcelib.response.ResourceResponse
import com.brasavia.pptAssistant.resourcelib.share_select.ShareSelectActivity
import com.brasavia.pptAssistant.resourcelib.share_select.school.bean.ShareSchoolCacheBean
import com.brasavia.pptAssistant.resourcelib.upload.GlobalUploadHelper
import com.brasavia.pptAssistant.widget.RenameDialog
import com.brasavia.screenrecorder.util.RecorderEvent
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.getStringRes
import com.drabelia.mkbase.ext.isNotDisposed
import com.drabelia.mkbase.ext.logError
import com.drabelia.mkbase.ext.toJson
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.http.PageList
import com.drabelia.mkbase.pointreport.model.PointNormal
import com.drabelia.mkbase.utils.FileUtils2
import com.drabelia.mkbase.utils.GsonUtil
import com.drabelia.mkbase.utils.InputUtils
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.RxSchedulers
import com.drabelia.mkbase.utils.ToastUtils
import com.drabelia.mkbase.utils.UrlUtils
import com.drabelia.mkwebview.MKWebView
import com.drabelia.mkwebview.MKWebViewActivity
import com.drabelia.mkwebview.MKWebViewCallBack
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.Job
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.popup.showCommonPopupFromFragment
import app.evtedor.EvteDorDialog
import session2.UserInfo
import event.ResourceEvent
import ui.binding.FragmentViewBinding

/**
 * The list type must arrive through newInstance before initView runs, because the adapter, the
 * click branches and the load-more hookup are all fixed from sourceType at that point.
 */
class BaseResFragment : BaseFragment(R.layout.fragment_base_res),
    SwipeRefreshLayout.OnRefreshListener {
    private val binding by FragmentViewBinding(FragmentBaseResBinding::class.java, this)

    private lateinit var adapter: BaseResAdapter

    private var emptyView: CommonEmptyView? = null
    /**
     * Selects every behaviour branch below, and "FROM_TEACH" is used when no argument is given.
     * Only "FROM_BLACK_BOARD" loads whiteboards; "FROM_TEACH", "FROM_MICRO", "FROM_CONNECT" and
     * "FROM_HOME_WORK" share the cloud list request.
     */
    private var sourceType = "FROM_TEACH"
    private var job: Job? = null

    /**
     * Both loaders and the load-more hookup return early unless this is 2, and the value is also
     * handed to BaseResAdapter; nothing in this class changes it.
     */
    private var viewMode = 2
    /**
     * Serves as the request limit and as the end-of-list threshold: a page with fewer than 10 rows
     * ends load-more.
     */
    private val pageSize = 10
    private val defaultPageSize = 10
    private val blackBoardPageSize = 10

    /**
     * The next page to request for each loader. A refresh sets it to 1, and it rises by one only
     * after a response has been converted, so a failed request asks for the same page again.
     */
    private var resourcePage = 1
    private var cloudPage = 1
    private var blackBoardPage = 1

    /**
     * While a request is running and not disposed, a further load-more call returns at once, so at
     * most one request per list is in flight.
     */
    private var blackBoardDisposable: Disposable? = null
    private var microDisposable: Disposable? = null
    private var resourceDisposable: Disposable? = null

    private var moreDialog: ActionListDialog? = null
    private var renameDialog: RenameDialog? = null
    private var joinBookDisposable: Disposable? = null
    /**
     * Share taps within shareIntervalMs of this time are ignored. For example, a second tap 400 ms
     * after a launch opens nothing, while one 1000 ms later opens the picker again.
     */
    private var lastShareTime: Long = 0
    private val shareIntervalMs = 1000

    /**
     * Sent with every list request and set from the view model when a search arrives; it also
     * picks the empty view's text.
     */
    private var keyword = ""
    /**
     * Both view models are activity-scoped, so their values are shared with the other fragments
     * hosted by the same activity.
     */
    private val resourceViewModel by activityViewModels<ResourceViewModel>()
    private val courseWareVM: CourseWareVM by activityViewModels()


    override fun initView() {
        if (arguments != null) {
            // Missing arguments and a missing key both fall back to "FROM_TEACH".
            sourceType = requireArguments().getString("activityType") ?: "FROM_TEACH"
        }
        adapter = BaseResAdapter(sourceType, viewMode)
        binding.rvBaseRes.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.rvBaseRes.adapter = adapter
        val animator: SimpleItemAnimator = DefaultItemAnimator()
        // Without change animations, updating a row rebinds it in place instead of cross-fading
        // the old and new content.
        animator.supportsChangeAnimations = false
        binding.rvBaseRes.itemAnimator = animator
        binding.swipeRefreshLayout.setOnRefreshListener(this)
        // Listeners are attached only after the adapter exists, because setListeners also
        // registers load-more against this adapter and this RecyclerView.
        setListeners()
    }

    override fun lazyInit() {
        super.lazyInit()
        // The spinner is switched on by hand here; the loaders' doFinally switches it off again,
        // including on failure.
        binding.swipeRefreshLayout.isRefreshing = true
        reloadByType()
        // The LiveData is shared across the activity, so a hidden fragment ignores the signal and
        // leaves it for the visible one.
        resourceViewModel.searchPage.observe(this) {
            if (!isVisible) {
                return@observe
            }
            when (it) {
                "NetRes" -> {
                    keyword = resourceViewModel.searchKey
                    // Posting an empty value consumes the "NetRes" signal, so a later delivery of
                    // the same value does not trigger another reload.
                    resourceViewModel.searchPage.postValue("")
                    reloadByType()
                }

                else -> {
                }
            }
        }
        //资源移动
        MyResHelper.toastMessage.observe(this) {
            if (!isVisible) {
                return@observe
            }
            when (it) {
                "move", "refreshMicro" -> {
                    // The "move" signal, and the local files page's "refreshMicro" as it closes
                    // (its uploads finished while this list was hidden), are consumed once, by a
                    // visible fragment, by posting an empty message.
                    reloadByType()
                    MyResHelper.postToast("")
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering in onCreate and unregistering in onDestroy keeps the subscription alive
        // while the fragment is stopped or hidden, which is why the handlers check isVisible or
        // sourceType themselves.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        job?.cancel()
        EventBus.getDefault().unregister(this)
    }

    override fun onRefresh() {
        reloadByType()
    }

    override fun onStop() {
        super.onStop()
        // Disposing cancels a pending list or micro request. RxJava still runs doFinally on
        // disposal, so the spinner stops, and the disposed handle no longer blocks the next load.
        if (resourceDisposable?.isDisposed == false)
            resourceDisposable?.dispose()
        if (microDisposable?.isDisposed == false)
            microDisposable?.dispose()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun subscribeRecorderFinish(recorderEvent: RecorderEvent) {
        // Only the micro-lesson list reacts. A recorder event with message 2 and non-empty data
        // opens the local files page, and only when the host is a ResourceActivity.
        if (sourceType == "FROM_MICRO") {
            if (recorderEvent.message == 2 && !TextUtils.isEmpty(recorderEvent.data)) {
                (_mActivity as? ResourceActivity)?.start(
                    BaseLocalResFragment.newInstance(
                        "FROM_MICRO"
                    )
                )
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun subscribeResourceAdd(event: ActivityTypeInfo) {
        if (!isVisible) {
            return
        }
        // Both accepted types dispose the current request before reloading, so the in-flight guard
        // cannot skip the refresh. Any other activityType is ignored, and so is every event that
        // arrives while this fragment is hidden.
        if (event.activityType == "FROM_TEACH") {
            resourceDisposable?.dispose()
            reloadByType()
        } else if (event.activityType == "FROM_MICRO") {
            resourceDisposable?.dispose()
            reloadByType()
        }
    }

    /**
     * 页卡切换事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun subscribeSwitchEvent(event: ResourceEvent) {
        // Only the fragment whose type matches the event reacts. The local page is started only
        // when none is already on the fragment stack, so repeated switch events do not stack
        // duplicates.
        if (event.type == sourceType) {
            if (_mActivity.findFragment(BaseLocalResFragment::class.java) == null) {
                _mActivity.start(
                    BaseLocalResFragment.newInstance(
                        event.type
                    )
                )
            }
        }
    }

    private fun reloadByType() {
        // A sourceType outside the listed values loads nothing.
        when (sourceType) {
            "FROM_BLACK_BOARD" -> loadBlackBoard(true)
            "FROM_TEACH", "FROM_MICRO", "FROM_CONNECT", "FROM_HOME_WORK" -> loadCloudResource(true)
        }
    }

    private fun setListeners() {
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position) ?: return@setOnItemClickListener
            // Whiteboards open directly; other resources only once converted.
            val isWhiteboard = item.whiteboardid.isNotEmpty() && item.whiteboardType != 3
            // Rows with whiteboardType 3 are excluded from the bypass, so they must pass
            // checkConvertState like ordinary files before a tap does anything.
            if (!isWhiteboard && !MyResHelper.checkConvertState(item.convertStatus)) {
                return@setOnItemClickListener
            }

            if (sourceType == "FROM_TEACH" || sourceType == "FROM_HOME_WORK") {
                if (sourceType == "FROM_HOME_WORK") {
                    // Home-work selection hands the tapped item back to the hosting activity and
                    // closes no dialog here; with no activity attached, the tap is dropped.
                    val activity = activity as HomeWorkResourceActivity? ?: return@setOnItemClickListener
                    activity.returnSelectedResource(item)
                } else {
                    // In this branch sourceType is "FROM_TEACH", so the when falls through to else
                    // and resType is "1", the value recorded with event "0182".
                    var resType = when (sourceType) {
                        "FROM_MICRO" -> {
                            "2"
                        }

                        "FROM_BLACK_BOARD" -> {
                            "3"
                        }

                        else -> {
                            "1"
                        }
                    }
                    MyResHelper.openResource(item, requireContext())

                    PointNormal.save("0182") {
                        putAll("resourceId", item.qid)
                        putAll("resourceType", resType)
                    }

                }
                // For FROM_HOME_WORK this records only the resource id.
                if (sourceType == "FROM_HOME_WORK") PointNormal.save("0182") {
                    putAll("resourceId", item.qid)
                }
            } else if (sourceType == "FROM_MICRO") {
                // A micro item without a remoteUrl is ignored. Otherwise the file opens, and a
                // class record with code "0033" is added for its title and qid.
                item.remoteUrl?.let {
                    ResourceOpenHelper.openFile(
                        requireContext(),
                        it,
                        item.title,
                        false
                    )
                    ClassRecordHelper.addRecord("0033", item.title, item.qid)
                }
            } else if (sourceType == "FROM_CONNECT") {
                // In connect mode, tapping a row does the same as its push-state button.
                pushResourceToScreen(position)
            } else if (sourceType == "FROM_BLACK_BOARD") {
                // Type 3 whiteboards open in a web page addressed by qid, with a JsBridge
                // interface bound to this item. Other whiteboards show their image list, and
                // nothing happens when that list is empty.
                if (item.whiteboardType == 3) {
                    val url = ApiUrls.getWbCloudUrl() + "?id=" + item.qid
                    MKWebViewActivity.start(context, url, object : MKWebViewCallBack {
                        override fun onCallBack(view: MKWebView?) {
                            view?.addJSInterface(WebViewJs(item, view), "JsBridge")
                        }
                    })
                } else {
                    if (item.imgUrls.size > 0) {
                        ResourceOpenHelper.showImages(requireContext(), item.title, item.imgUrls)
                    }
                }
            }
        }
        adapter.setOnItemLongClickListener { _, _, position ->
            val item = adapter.getItem(position) ?: return@setOnItemLongClickListener false
            // The returned Boolean tells the adapter whether the long press was consumed.
            return@setOnItemLongClickListener EvteDorDialog.showModel(
                requireContext(),
                item
            )
        }
        adapter.setOnItemChildClickListener { _, view, position ->
            val item = adapter.getItem(position)
                ?: return@setOnItemChildClickListener
            when (view.id) {
                R.id.tv_PushState -> {
                    if (sourceType == "FROM_CONNECT") {
                        pushResourceToScreen(position)
                    }
                }

                // The more menu exists only for teaching, micro and whiteboard lists, and only
                // when its icon is visible in that row.
                R.id.iv_more -> {
                    if (sourceType == "FROM_TEACH" || sourceType == "FROM_MICRO" || sourceType == "FROM_BLACK_BOARD") {
                        if (view.findViewById<View>(R.id.iv_more).visibility == View.VISIBLE) {
                            showItemMenu(position)
                        }
                    }
                }

                R.id.iv_share -> {
                    val isWhiteboard = item.whiteboardid.isNotEmpty() && item.whiteboardType != 3
                    // Whiteboards can always be shared; other resources only in a shareable state.
                    if (!isWhiteboard && !MyResHelper.checkShareState(item.convertStatus)) {
                        return@setOnItemChildClickListener
                    }
                    val orientation =
                        resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
                    val shareList = mutableListOf<ShareModel>()
                    val shareModel = ShareModel().apply {
                        resourceId = item.qid
                        resourceName = item.title
                        // Uses the same numbering as the analytics resType: 2 for micro, 3 for
                        // whiteboard and 1 for every other list.
                        resourceType = when (sourceType) {
                            "FROM_MICRO" -> 2
                            "FROM_BLACK_BOARD" -> 3
                            else -> 1
                        }

                        if (sourceType == "FROM_BLACK_BOARD") {
                            // The first image, if any, becomes the share picture.
                            if (item.imgUrls.size > 0) sourcePicture = item.imgUrls[0].path
                            whiteboardType = item.whiteboardType
                        }
                    }
                    shareList.add(shareModel)
                    // GGB 或 bk_type 非空时允许描点
                    val isAllowDrawPoint = (("ggb" == item.fileExt || item.bk_type.isNotEmpty()))
                    // Each list opens the share picker with its own flags. Only the teaching list
                    // passes isAllowDrawPoint, and only the whiteboard list passes true as the
                    // sixth argument. Home-work and connect lists open nothing here.
                    if (sourceType == "FROM_MICRO") {
                        if (System.currentTimeMillis() - lastShareTime >= shareIntervalMs) {
                            ShareSelectActivity.start(
                                requireContext(),
                                shareList.toJson(),
                                orientation,
                                true,
                                false,
                                false
                            )
                            // The time is recorded only after the picker starts, so the interval
                            // counts from the last launch and not from the last tap.
                            lastShareTime = System.currentTimeMillis()
                        }
                    } else if (sourceType == "FROM_TEACH") {
                        if (System.currentTimeMillis() - lastShareTime >= shareIntervalMs) {
                            ShareSelectActivity.start(
                                requireContext(),
                                shareList.toJson(),
                                orientation,
                                true,
                                false,
                                false,
                                isAllowDrawPoint
                            )
                            lastShareTime = System.currentTimeMillis()
                        }

                    } else if (sourceType == "FROM_BLACK_BOARD") {
                        if (System.currentTimeMillis() - lastShareTime >= shareIntervalMs) {
                            ShareSelectActivity.start(
                                requireContext(),
                                shareList.toJson(),
                                orientation,
                                true,
                                false,
                                true
                            )
                            lastShareTime = System.currentTimeMillis()
                        }
                    }
                }
            }

        }

        // Load-more is wired only in view mode 2, and each list type gets the loader that matches
        // it.
        if (viewMode != 2) {
            return
        }
        if (sourceType == "FROM_TEACH"
            || sourceType == "FROM_CONNECT"
            || sourceType == "FROM_HOME_WORK"
        ) {
            adapter.setOnLoadMoreListener({ loadCloudResource(false) }, binding.rvBaseRes)
        } else if (sourceType == "FROM_MICRO") {
            adapter.setOnLoadMoreListener({ loadCloudResource(false) }, binding.rvBaseRes)
        } else if (sourceType == "FROM_BLACK_BOARD") {
            adapter.setOnLoadMoreListener({ loadBlackBoard(false) }, binding.rvBaseRes)
        }
    }

    /**
     * When no screen connection exists, shows a not-connected toast and returns false.
     */
    private fun checkConnected(): Boolean {
        val ismConnected = ConnectManager.getInstance().isConnected
        if (!ismConnected) {
            ToastUtils.showToast(R.string.connect_not_connect_ns.getStringRes())
            return false
        }
        return true
    }

    private fun pushResourceToScreen(position: Int) {
        if (!checkConnected()) {
            return
        }
        val item = adapter.getItem(position) ?: return
        // Only one upload to the screen may run at a time. While NsUploadFile reports a live
        // upload, the push is refused with a toast.
        if (!NsUploadFile.isDisposed()) {
            ToastUtils.showToast("已有文件正在上传，请稍候")
            return
        }
        val url = item.realPath
        val haveClassModel: DeviceFindModel = NsConnectHelper.currentModel!!
        val versionAndroid = haveClassModel.version_android
        var uploadUrl = url
        try {
            // The device's version_android picks the resolveUrl flag: "3" parses above 2 and gives
            // true, while "2" or an empty value give false. If the value is not an integer,
            // parseInt throws and uploadUrl stays the raw realPath.
            uploadUrl = if (!TextUtils.isEmpty(versionAndroid)) {
                if (Integer.parseInt(versionAndroid) > 2) {
                    ApiUrls.resolveUrl(true, UrlUtils.normalize(ApiUrls.getFileUrl(url)))
                } else {
                    ApiUrls.resolveUrl(false, UrlUtils.normalize(ApiUrls.getFileUrl(url)))
                }
            } else {
                ApiUrls.resolveUrl(false, UrlUtils.normalize(ApiUrls.getFileUrl(url)))
            }
        } catch (e: Exception) {
        }
        // Starts the upload with the resolved URL and then records event "0016" with the resource
        // id.
        GlobalUploadHelper.uploadNs(uploadUrl, item, 3)
        PointNormal.save("0016") {
            putAll("resourceId", item.qid)
        }
    }

    private fun showItemMenu(position: Int) {
        val item = adapter.getItem(position) ?: return
        val actionList = ArrayList<ActionListDialog.ActionItem>()
        actionList.add(ActionListDialog.ActionItem(R.string.resource_rename))
        // Whiteboard rows get only rename and delete; the other lists also get join lesson
        // preparation and move.
        if (sourceType != "FROM_BLACK_BOARD") {
            actionList.add(ActionListDialog.ActionItem(R.string.resource_join_lesson_preparation))
            actionList.add(ActionListDialog.ActionItem(R.string.resource_move_to))
        }
        actionList.add(ActionListDialog.ActionItem(R.string.resource_delete))
        // The callback matches on the label text, so each branch compares against the same string
        // resources used to build the action list.
        moreDialog = ActionListDialog(requireContext(), { _: Int, v: String ->
            when (v) {
                getString(R.string.resource_rename) -> {
                    showRenameDialog(position)
                }

                getString(R.string.resource_delete) -> {
                    showDeleteDialog(item, position)
                }
                getString(R.string.resource_move_to) -> {
                    _mActivity.start(
                        ResMoveFragment.newInstance(
                            item.qid,
                            item.coursePreId,
                            0
                        )
                    )
                }

                getString(R.string.resource_join_lesson_preparation) -> {
                    // Unconverted resources are skipped without a message. The textbook comes from
                    // the CourseWareVM cache, and only a non-empty bookCode lets the join go
                    // ahead; otherwise a toast asks the user to choose a textbook first.
                    if (!MyResHelper.checkConvertState(item.convertStatus)) {
                        return@ActionListDialog
                    }
                    val bookInfo = courseWareVM.bookCache.value
                    val array = ArrayList<ResFileModel>()
                    val fileModel = MyResHelper.resourceToResFileModel(item)
                    array.add(fileModel)
                    if (bookInfo!!.bookCode.isNotEmpty()) {
                        // item.origin is passed as the lesson id, and the list holds only this
                        // item, converted by MyResHelper.
                        joinBook(item.origin, array, bookInfo)
                        PointNormal.save("0184") {
                            putAll("resources", array.toJson())
                        }
                    } else {
                        ToastUtils.showToast("请先在我的备课选择教材")
                    }
                }
            }
        }, actionList)
        if (moreDialog!!.isShowing) {
            moreDialog!!.dismiss()
        }
        moreDialog!!.show()
    }

    /**
     * 显示删除文件对话框
     */
    private fun showDeleteDialog(model: ResourceModel, position: Int) {

        // After the user confirms, the delete request goes to the API that matches the list type,
        // with whiteboards taking the else branch. On success the row is removed and a
        // ResourceAddEvent is posted; on failure the error is only logged and the row stays.
        this.showCommonPopupFromFragment(content = "删除后将不可恢复，确定删除吗？") {
            if (sourceType == "FROM_TEACH") {
                ResourceAPI.deleteResource(model.qid).subscribe({
                    // The model itself is marked with coursePreId "0" before its row is dropped.
                    if (model.qid.isNotEmpty()) {
                        model.coursePreId = "0"
                    }
                    // The position was captured when the menu opened. If the list has since shrunk
                    // to that size or less, no row is removed; for example, position 5 with 5 rows
                    // left removes nothing.
                    if (adapter.itemCount > position) {
                        adapter.remove(position)
                    }
                    EventBus.getDefault().post(ResourceAddEvent(sourceType))
                }) { it.logError() }
            } else if (sourceType == "FROM_MICRO") {
                MicroAPI.deleteMicro(model.qid).subscribe({
                    if (model.qid.isNotEmpty()) {
                        model.coursePreId = "0"
                    }
                    if (adapter.itemCount > position) {
                        adapter.remove(position)
                    }
                    EventBus.getDefault().post(ResourceAddEvent(sourceType))
                }) { it.logError() }
            } else {
                WhiteboardApi.deleteWhiteboards(model.qid).subscribe({
                    if (model.qid.isNotEmpty()) {
                        model.coursePreId = "0"
                    }
                    if (adapter.itemCount > position) {
                        adapter.remove(position)
                    }
                    EventBus.getDefault().post(ResourceAddEvent(sourceType))
                }) { it.logError() }
            }
        }
    }

    private fun showRenameDialog(position: Int) {
        val file = adapter.getItem(position) ?: return
        // A single RenameDialog is reused across renames, and its listener is replaced on each
        // call so that confirm acts on the current item.
        if (renameDialog == null) {
            renameDialog = RenameDialog(requireContext())
        }
        renameDialog!!.show()
        // The input rejects emoji and is capped at 100 characters.
        renameDialog!!.setFilters(
            arrayOf<InputFilter>(
                InputUtils.EmojiInputFilter(),
                InputUtils.MaxLengthFilter(100)
            )
        )
        val name = FileUtils2.getDisplayName(file.title)
        renameDialog!!.setText2(name)
        renameDialog!!.setListener(object : RenameDialog.RenameDialogListener {
            override fun onConfirm() {
                // Trims every character at or below a space, so a name made only of spaces or
                // control characters counts as empty.
                val newName = renameDialog!!.text.toString().trim { it <= ' ' }
                if (TextUtils.isEmpty(newName)) {
                    ToastUtils.showToast("新名称不能为空")
                    return
                }
                // Teaching and micro lists use their own rename endpoints; any other type,
                // whiteboards included, goes to WhiteboardApi.
                val observable: Observable<*> = when {
                    sourceType == "FROM_TEACH" -> {
                        ResourceAPI.renameResource(file.qid, newName)
                    }

                    sourceType == "FROM_MICRO" -> {
                        MicroAPI.editMicro(file.qid, newName)
                    }

                    else -> {
                        WhiteboardApi.renameWhiteboard2(file.qid, newName)
                    }
                }
                // On success the whole list reloads from page 1; failures are only logged.
                observable.subscribe(
                    {
                        ToastUtils.showToast("重命名成功")
                        reloadByType()
                    }
                ) { it.logError() }.isDisposed
                // The dialog closes right after the request is sent, without waiting for its
                // result.
                renameDialog!!.dismiss()
            }

            override fun onCancel() {
                renameDialog!!.dismiss()
            }
        })
    }

    /**
     * This comma-separated list is sent as the suffix filter for the home-work list only.
     */
    private fun getFileTypes(): String {
        return "ppt,word,image,music,pdf,excel"
    }

    private fun loadCloudResource(isRefresh: Boolean) {
        if (viewMode != 2) {
            return
        }
        // Only the four cloud list types run this request; whiteboards use loadBlackBoard.
        if (sourceType != "FROM_TEACH" && sourceType != "FROM_CONNECT" && sourceType != "FROM_HOME_WORK"
            && sourceType != "FROM_MICRO"
        ) {
            return
        }
        // A refresh replaces any list request that is still running.
        if (isRefresh) resourceDisposable?.dispose()
        // A blank placeholder replaces the empty view while loading, so the empty message does not
        // flash before data arrives; doFinally puts the real one back.
        adapter.setEmptyView(View(requireContext()))
        if (isRefresh) {
            adapter.setEnableLoadMore(false)
            resourcePage = 1
            // During an active search, old rows are cleared at once, so results from an earlier
            // query are not shown next to the new ones.
            if (keyword.isNotEmpty()) {
                adapter.replaceData(ArrayList())
            }
        }
        // On load-more a running request makes this return. On refresh the handle was just
        // disposed, so isDisposed is true and loading goes on.
        if (resourceDisposable != null) {
            if (!resourceDisposable!!.isDisposed) {
                return
            }
        }
        val isFromWisdom = sourceType == "FROM_CONNECT"
        val isFromLessonPrepare = TextUtils.equals(sourceType, "FROM_HOME_WORK")
        val isFromMicro = sourceType == "FROM_MICRO"
        // Micro lists ask for appType 0 and fileType 2 and keep video. Other lists ask for appType
        // -1, send an empty fileType and exclude the video suffix.
        val request = MkHttp.get(ApiUrls.getResourceList()).checkParam("userId", UserInfo.getUserId())
            .checkParam("appType", if (isFromMicro) 0 else -1)
            .checkParam("fileType", if (isFromMicro) 2 else "")
            .checkParam("parentId", "")
            .checkParam("page", resourcePage.toString())
            .checkParam("limit", pageSize.toString())
            .checkParam("keyWord", keyword)
            .checkParam("sortType", 5)
            .checkParam("notContainSuffix", if (isFromMicro) "" else "video")
        // The suffix filter is sent only for non-micro lists: "ppt" for connect, the getFileTypes
        // list for home-work and an empty value for teaching.
        if (!isFromMicro) {
            request.checkParam(
                "suffix",
                if (isFromWisdom) "ppt" else if (isFromLessonPrepare) getFileTypes() else ""
            )
        }
        resourceDisposable = request
            .asPageList<ResourceResponse.DataBean.RowsBean>(ResourceResponse.DataBean.RowsBean::class.java)
            .compose(RxSchedulers.io())
            .flatMap { t: PageList<ResourceResponse.DataBean.RowsBean> ->
                val models: MutableList<ResourceModel> = ArrayList()
                val rows = t.rows
                for (bean in rows) {
                    models.add(bean.toResourceModel())
                }
                // The counter rises inside the stream, before the rows are delivered. For example,
                // once page 1 arrives, the next load-more asks for page 2.
                resourcePage++
                Observable.just(models)
            }
            .compose(RxSchedulers.io())
            .doFinally {
                // doFinally runs after success, error or disposal, so in all three cases the
                // spinner stops, the real empty view returns and load-more is enabled again.
                binding.swipeRefreshLayout.isRefreshing = false
                adapter.setEmptyView(getEmptyView())
                adapter.setEnableLoadMore(true)
            }
            .subscribe({ models: List<ResourceModel> ->
                val count = models.size
                val size = pageSize
                // With pageSize 10, a page of 10 rows keeps load-more open, while 7 rows, or 0,
                // ends it. The refresh flag is passed on to loadMoreEnd.
                if (count < size) {
                    adapter.loadMoreEnd(isRefresh)
                } else {
                    adapter.loadMoreComplete()
                }
                // A refresh replaces the adapter data; a load-more appends to it.
                if (isRefresh) {
                    adapter.setNewData(models)
                } else {
                    adapter.addData(models)
                }
            }) { throwable: Throwable ->
                adapter.loadMoreFail()
                throwable.logError()
                LogUtils.e("BaseResFragment", throwable.message)
            }
    }

    private fun getEmptyView(): CommonEmptyView {
        // Created once and reused, with its text and image set again on each call.
        if (emptyView == null) {
            emptyView = CommonEmptyView(requireContext())
        }
        if (emptyView != null) {
            // A non-empty keyword shows the no-search-result text and image; otherwise the generic
            // nothing-added message is shown. Every listed type uses the same pair.
            if (keyword.isNotEmpty()) {
                when (sourceType) {
                    "FROM_TEACH", "FROM_BLACK_BOARD", "FROM_CONNECT", "FROM_HOME_WORK", "FROM_MICRO" -> {
                        emptyView!!.setTextAndImage(
                            "未搜索到相关资源",
                            R.drawable.default_search_nohomework
                        )
                    }
                }
            } else {
                when (sourceType) {
                    "FROM_TEACH", "FROM_BLACK_BOARD", "FROM_CONNECT", "FROM_HOME_WORK", "FROM_MICRO" -> {
                        emptyView!!.setTextAndImage(
                            "暂无资源，请先添加哦！",
                            R.drawable.icon_empt_nodate
                        )
                    }
                }
            }
        }
        return emptyView!!
    }

    private fun loadBlackBoard(isRefresh: Boolean) {
        if (viewMode != 2) {
            return
        }
        if (sourceType != "FROM_BLACK_BOARD") {
            return
        }
        // Follows the same refresh, placeholder and in-flight rules as loadCloudResource, but with
        // its own page counter and Disposable.
        if (isRefresh) blackBoardDisposable?.dispose()
        adapter.setEmptyView(View(requireContext()))
        if (isRefresh) {
            adapter.setEnableLoadMore(false)
            blackBoardPage = 1
            if (keyword.isNotEmpty()) {
                adapter.replaceData(ArrayList())
            }
        }
        if (blackBoardDisposable != null) {
            if (!blackBoardDisposable!!.isDisposed) {
                return
            }
        }
        // The whiteboard request sends only the user id (as "userid"), the page, the limit and the
        // keyword.
        blackBoardDisposable =
            MkHttp.get(ApiUrls.getWhiteboardList()).checkParam("userid", UserInfo.getUserId())
                .checkParam("page", blackBoardPage.toString())
                .checkParam("limit", blackBoardPageSize.toString())
                .checkParam("keyWord", keyword)
                .asPageList<BlackBoardResponse.DataBean.RowsBean>(BlackBoardResponse.DataBean.RowsBean::class.java)
                .flatMap { blackBoardResponse ->
                    val models: MutableList<ResourceModel> = ArrayList()
                    val rows = blackBoardResponse.rows
                    for (bean in rows) {
                        val model = bean.toResourceModel()
                        models.add(model)
                    }
                    // Advances only after a response has been converted, as in the cloud loader.
                    blackBoardPage++
                    Observable.just(models)
                }
                .compose(RxSchedulers.io())
                .doFinally {
                    binding.swipeRefreshLayout.isRefreshing = false
                    adapter.setEmptyView(getEmptyView())
                    adapter.setEnableLoadMore(true)
                }
                .subscribe({ models: List<ResourceModel> ->
                    val count = models.size
                    val size = blackBoardPageSize
                    // With blackBoardPageSize 10, a page with fewer rows than that ends paging.
                    if (count < size) {
                        adapter.loadMoreEnd(isRefresh)
                    } else {
                        adapter.loadMoreComplete()
                    }
                    if (isRefresh) {
                        adapter.setNewData(models)
                    } else {
                        adapter.addData(models)
                    }
                }) { throwable: Throwable ->
                    throwable.logError()
                    adapter.loadMoreFail()
                    LogUtils.e("BaseResFragment", throwable.message)
                }
    }

    companion object {
        fun newInstance(type: String?): BaseResFragment {
            val bundle = Bundle()
            val fragment = BaseResFragment()
            // The type is stored under "activityType", the key initView reads. A null type makes
            // initView fall back to "FROM_TEACH".
            bundle.putString("activityType", type)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Builds a list row from a local PPTResource. If the record has a qid and its
         * uploadUserIds is the literal "true", that field is cleared and the record is updated in
         * the database, so the row is not marked uploaded. Otherwise a non-empty uploadUserIds is
         * parsed as a JSON string list. The row is marked complete and given the record's qid only
         * when that list contains defaultUserId. For example, qid "q1" with ["u1"] and
         * defaultUserId "u1" gives status complete.
         */
        fun fromPptResource(pptDatabaseModel: PPTResource, defaultUserId: String): ResourceModel {
            val temp = ResourceModel()
            temp.createTime = pptDatabaseModel.createTime

            temp.title = pptDatabaseModel.title
            temp.localUrl = pptDatabaseModel.path
            temp.md5 = pptDatabaseModel.md5
            temp.size = pptDatabaseModel.size
            // The document type is derived from the local file path alone.
            temp.docType = ResourceOpenHelper.resolveDocType(pptDatabaseModel.path)
            // 设置文件夹 路径
            temp.parentId = pptDatabaseModel.parentId
            temp.parentIdPath = pptDatabaseModel.parentPath
            temp.bookBean = pptDatabaseModel.bookBean
            temp.appType = pptDatabaseModel.appType
            if (!TextUtils.isEmpty(pptDatabaseModel.qid) && pptDatabaseModel.uploadUserIds == "true") {
                pptDatabaseModel.uploadUserIds = ""
                DatabaseHolder.db.getPPTResourceDao().update(pptDatabaseModel)
            }
            if (!TextUtils.isEmpty(pptDatabaseModel.uploadUserIds)) {
                temp.uploadUserIds = GsonUtil.jsonToList(pptDatabaseModel.uploadUserIds, String::class.java)
            }
            if (!TextUtils.isEmpty(pptDatabaseModel.qid) && temp.uploadUserIds != null && temp.uploadUserIds.contains(
                    defaultUserId
                )
            ) {
                temp.status = ResourceModel.UploadStatus.complete
                temp.qid = pptDatabaseModel.qid
            }
            return temp
        }

        /**
         * Builds a video row from a ClassRecord and may update the record first. A record with a
         * qid but no upload list gets a list holding the current user's id, written back with
         * insertAll; one holding the literal "true" is cleared and written back with updateAll.
         * The row is marked complete and given the qid only when the parsed list contains
         * uploadUsers. For example, a record with qid "q1" and empty uploadUserIds becomes
         * complete when uploadUsers is the current user's id.
         */
        fun fromClassRecord(classRecordModel: ClassRecord, uploadUsers: String): ResourceModel {
            if (!TextUtils.isEmpty(classRecordModel.qid) && TextUtils.isEmpty(classRecordModel.uploadUserIds)) {
                val uploadList: MutableList<String> = ArrayList()
                uploadList.add(UserInfo.getUserId())
                classRecordModel.uploadUserIds = GsonUtil.toJson(uploadList)
                DatabaseHolder.db.getClassRecordDao().insertAll(classRecordModel)
            }
            if (!TextUtils.isEmpty(classRecordModel.qid) && classRecordModel.uploadUserIds == "true") {
                classRecordModel.uploadUserIds = ""
                DatabaseHolder.db.getClassRecordDao().updateAll(classRecordModel)
            }

            val temp = ResourceModel()
            // The extension is appended to the stored title, so a record titled "Lesson" is listed
            // as "Lesson.mp4".
            temp.title = classRecordModel.title + ".mp4"
            temp.localUrl = classRecordModel.path
            temp.size = classRecordModel.size
            temp.createTime = classRecordModel.createTime.toLong()
            temp.docType = DocType.video
            temp.md5 = classRecordModel.md5
            temp.timeLong = classRecordModel.totalTime
            temp.uploadUserIds = GsonUtil.jsonToList(
                classRecordModel.uploadUserIds,
                String::class.java
            )
            // The row keeps the record's local id, and docType is always video for these rows.
            temp.microId = classRecordModel.id
            temp.parentId = classRecordModel.parentId
            temp.parentIdPath = classRecordModel.parentPath
            temp.bookBean = classRecordModel.bookBean
            temp.appType = classRecordModel.appType
            if (!TextUtils.isEmpty(classRecordModel.qid) && temp.uploadUserIds != null && temp.uploadUserIds.contains(
                    uploadUsers
                )
            ) {
                temp.status = ResourceModel.UploadStatus.complete
                temp.qid = classRecordModel.qid
            }
            return temp
        }
    }

    private fun joinBook(lessonCosId: Int, resourceList: List<ResFileModel>, book: ShareSchoolCacheBean) {
        // While an earlier join is still running, a new request is ignored until it finishes.
        if (isNotDisposed(joinBookDisposable)) {
            return
        }
        joinBookDisposable = MyResourceAPI.batchJoinResource2(lessonCosId, resourceList, book)
            .compose(RxSchedulers.io())
            .subscribe(
                {
                    // Only success is shown to the user; a failed join is only logged.
                    ToastUtils.showToast("加入备课成功!请在我的备课中查看!")
                }
            ) { it.logError() }
    }
}
