/*
 * Shows the school-shared synchronous resources for the textbook held in the activity-scoped
 * CourseWareVM and lets the user preview them, stop sharing their own items or add others to
 * lesson preparation. Observers in lazyInit update the folder filter and search key from
 * ResourceViewModel and then call rrvSyn.refresh(), whose onRefresh handler runs getResource.
 * getResource picks the whiteboard or general list API and hands each page to rrvSyn. Item taps
 * choose a preview path from file fields and then record the view, and the more-menu branches to
 * cancelShare or joinBook. Each network action keeps its own Job or Disposable field, so a repeat
 * is dropped while a previous one of the same kind is still running.
 */
package com.brasavia.pptAssistant.resource.schoolres

import android.graphics.Color
import android.os.Bundle
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.BaseQuickAdapter
import com.brasavia.common.utils.DeviceUtils
import com.brasavia.common.view.ActionListDialog
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.courseware.model.ResourceFile
import com.brasavia.pptAssistant.courseware.viewmodel.CourseWareVM
import com.brasavia.pptAssistant.databinding.FragmentSchoolSynchronousBinding
import com.brasavia.pptAssistant.resource.http.MyResourceAPI
import com.brasavia.pptAssistant.resource.http.ResCourseAPI
import com.brasavia.pptAssistant.resource.model.ConvertInfoModel
import com.brasavia.pptAssistant.resource.model.FolderNavigation
import com.brasavia.pptAssistant.resource.model.ResFileModel
import com.brasavia.pptAssistant.resource.model.ResourceViewModel
import com.brasavia.pptAssistant.resource.model.SchoolResAdapter
import com.brasavia.pptAssistant.resource.myres.SchoolTextbookAddFragment
import com.brasavia.pptAssistant.resource.utils.MyResHelper
import com.brasavia.pptAssistant.resourcelib.open_file.ResourceOpenHelper
import com.brasavia.pptAssistant.resourcelib.share_select.school.bean.ShareSchoolCacheBean
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.ResourceExt
import com.drabelia.mkbase.ext.handleError
import com.drabelia.mkbase.ext.isJobActive
import com.drabelia.mkbase.ext.isNotDisposed
import com.drabelia.mkbase.ext.launchWithCatch
import com.drabelia.mkbase.ext.setGone
import com.drabelia.mkbase.ext.setVisible
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.http.param.ResponseParserFactory
import com.drabelia.mkbase.http.wrapAwait
import com.drabelia.mkbase.utils.RxSchedulers
import com.drabelia.mkbase.utils.SpanUtils
import com.drabelia.mkbase.utils.ToastUtils
import com.drabelia.mkwebview.MKWebViewActivity
import com.rxjava.rxlife.life
import api.ApiUrls
import rxhttp.toAwait
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.Job
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import session2.UserInfo
import ui.binding.FragmentViewBinding

/**
 * 名称：校本同步资源
 */
class SchoolSynchronousFragment : BaseFragment(R.layout.fragment_school_synchronous) {
    companion object {
        /**
         * The arguments bundle is empty; in the shown code the fragment gets its state from the
         * activity-scoped view models, not from arguments.
         */
        fun newInstance(): SchoolSynchronousFragment {
            val args = Bundle()
            val fragment = SchoolSynchronousFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private val binding by FragmentViewBinding(FragmentSchoolSynchronousBinding::class.java, this)

    /**
     * Holds the running list request so that refreshes arriving during a load launch nothing new.
     */
    private var resourceJob: Job? = null

    /**
     * Rebuilt by showMoreMenu each time the menu opens.
     */
    private var dialog: ActionListDialog? = null

    /**
     * cancelDisposable and joinDisposable guard cancelShare and joinBook so that a second tap is
     * ignored while a request is still undisposed.
     */
    private var cancelDisposable: Disposable? = null
    private var joinDisposable: Disposable? = null
    private var convertJob: Job? = null

    private lateinit var mAdapter: SchoolResAdapter

    /**
     * Activity-scoped, so bookCache is the textbook selection shared with the other screens of
     * that activity.
     */
    private val courseWareViewModel: CourseWareVM by activityViewModels()

    private val resourceViewModel: ResourceViewModel by activityViewModels()

    /**
     * Changed only when searchPage emits "Syn", and sent unchanged to both list APIs.
     */
    private var searchKey = ""
    /**
     * Its id chooses the whiteboard API when it is "whiteboard" and sets appType for the general
     * API; the default id "all" maps to appType -1.
     */
    private var folderNavigation: FolderNavigation =
        FolderNavigation("all", "全部类型")

    override fun initView() {
        mAdapter = SchoolResAdapter()
        mAdapter.setOnItemClickListener { adapter, view, position ->
            onItemClick(adapter, view, position)
        }
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            onItemChildClick(adapter, view, position)
        }
        // The page size of 20 is sent as the limit to both list APIs.
        binding.rrvSyn.setLimit(20)
        // The onRefresh handler is the only caller of getResource, so every filter, search and
        // textbook change reaches the server through rrvSyn.refresh().
        binding.rrvSyn.setAdapter(mAdapter)
            .configureEmptyView {
                setTextAndImage(
                    "暂无资源，请先添加哦！",
                    R.drawable.icon_empt_nodate
                )
            }
            .onRefresh {
                //获取数据
                getResource()
            }
        // Sets up the clickable empty hint and hides it; getResource shows it only when the cached
        // textbook has no bookCode.
        initEmptyHint()
    }

    private var previewJob: Job? = null
    /**
     * Records a view of the resource, using the board endpoint with action code 2 for the
     * whiteboard filter and the general endpoint otherwise, and then refreshes the list.
     */
    private fun addResourcePreviews(resourceId: String) {
        // A call made while the previous record is still active is dropped, not queued.
        if (isJobActive(previewJob)) {
            return
        }
        // Runs in the view lifecycle scope, so the coroutine is cancelled when the view is
        // destroyed.
        previewJob =
            viewLifecycleOwner.lifecycleScope.launchWithCatch(block = {
                if (folderNavigation.id == "whiteboard") {
                    MyResourceAPI.recordBoardOperationAction2(resourceId, 2)
                } else {
                    MyResourceAPI.recordOperationAction2(resourceId)
                }
                binding.rrvSyn.refresh()
            })
    }

    private fun cancelShare(file: ResourceFile, position: Int) {
        if (isNotDisposed(cancelDisposable)) {
            return
        }
        // Whiteboard items are deleted by a direct request that carries id, userId and schoolId;
        // all other items go through ResCourseAPI.deleteSchoolResources.
        val observable = if ("whiteboard" == folderNavigation.id) {
            MkHttp.create(ApiUrls.deleteSchoolWhiteBoardCloud())
                .checkParam("id", file.id)
                .checkParam("userId", UserInfo.getUserId())
                .checkParam("schoolId", UserInfo.getSchoolId())
                .asResponse2(Any::class.java)
        } else {
            ResCourseAPI.deleteSchoolResources(file.id)
        }
        // life(this) binds the subscription to this fragment's lifecycle.
        cancelDisposable = observable.life(this)
            .subscribe({ onCancelShareSuccess(position, it) }, { handleError(it) })
    }

    private fun onCancelShareSuccess(position: Int, result: Any?) {
        // Only the local row is removed; the list is not reloaded from the server.
        mAdapter.remove(position)
        ToastUtils.showToast("取消分享成功")
    }

    //region------------------------------获取资源列表---------------------------------

    /**
     * 获取资源
     */
    private fun getResource() {
        if (isJobActive(resourceJob)) {
            return
        }
        // With no cached textbook, stops the refresh spinner and returns without touching the
        // empty hint.
        val bookBean = courseWareViewModel.bookCache.value ?: run {
            binding.rrvSyn.setRefreshing(false)
            return
        }
        if (bookBean.bookCode.isEmpty()) {//没有选中书本，不能请求数据
            binding.rrvSyn.setRefreshing(false)
            binding.clEmpty.setVisible()
            return
        }
        // A textbook is selected, so the hint is hidden before loading.
        if (binding.clEmpty.isVisible) {
            binding.clEmpty.setGone()
        }
        // Example: an id of "" gives 1 and "other" gives 0, while "all" or "whiteboard" give -1;
        // only the general list call uses this value.
        val appType = when (folderNavigation.id) {
            "" -> 1
            "other" -> 0
            else -> -1
        }

        // A failure is shown through ToastUtils.showError and does not call loadData.
        resourceJob = viewLifecycleOwner.lifecycleScope.launchWithCatch({

            // The whiteboard list takes neither the folder id nor appType, only the book,
            // catalogue, search key and paging values.
            val list = if (folderNavigation.id == "whiteboard") {
                ResCourseAPI.getSchoolWhiteboardList(
                    bookBean.bookCode, bookBean.cataCode,
                    searchKey, binding.rrvSyn.page, binding.rrvSyn.limit
                )
            } else {
                ResCourseAPI.getSchoolResourseList(
                    bookBean.bookCode, bookBean.cataCode,
                    folderNavigation.id, searchKey,
                    binding.rrvSyn.page, binding.rrvSyn.limit, appType = appType
                )
            }
            binding.rrvSyn.loadData(list)
        }, { ToastUtils.showError(it) })
    }

    //endregion

    //region---------------------------获取白板云转换信息并打开H5-----------------------------------

    /**
     * 获取白板云转换信息
     */
    @OptIn(ExperimentalStdlibApi::class)
    private fun getWhiteboardCloudConvertInfo(shareId: String) {
        if (isJobActive(convertJob)) {
            return
        }
        // Builds the request, takes the first parameter style that is available (no-body, then
        // form, then JSON), awaits the ConvertInfoModel, checks its state and then opens the web
        // page.
        convertJob = viewLifecycleOwner.lifecycleScope.launchWithCatch(block = {
            val http = MkHttp.create(ApiUrls.getWhiteboardCloudConvertInfo())
                .checkParam("id", shareId)
            val parser =
                ResponseParserFactory.wrapResponseParser<ConvertInfoModel>(typeOf<ConvertInfoModel>().javaType)
            // 按请求方式依次尝试，全部不可用时报错
            val await = http.noBodyParam()?.let { it.toAwait(parser) }?.let { wrapAwait(it) }
                ?: http.formParam()?.let { it.toAwait(parser) }?.let { wrapAwait(it) }
                ?: http.jsonParam()?.let { it.toAwait(parser) }?.let { wrapAwait(it) }
                ?: throw IllegalStateException("请先使用get或postForm")
            val convertInfoModel = await.await()
            if (!MyResHelper.checkConvertState(convertInfoModel.convertState)) {//检测文件状态
                // When checkConvertState rejects the state, the page is not opened.
                return@launchWithCatch
            }
            val sb = StringBuilder()
            sb.append(ApiUrls.getWbCloudUrl())
            sb.append("?id=")
            sb.append(shareId)
            MKWebViewActivity.launch(context, sb.toString()) { config ->
                config.showNav = true
                // The URL is getWbCloudUrl() followed by "?id=" and the share id; for example, an
                // id of 42 gives base?id=42.
                config.title = convertInfoModel.title
                config.showWebTitle = false
            }
        }, finallyBlock = {})
    }

    //endregion

    private fun initEmptyHint() {
        binding.clEmpty.setGone()

        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // The highlighted "选择教材版本" span opens SchoolTextbookAddFragment on the activity's
                // fragment stack.
                _mActivity.start(SchoolTextbookAddFragment.newInstance(true))
            }

            override fun updateDrawState(ds: TextPaint) {
                // Drops the default link underline, so only the colour marks the link.
                ds.isUnderlineText = false
            }
        }
        // A transparent highlight keeps a tap on the link from flashing a background.
        binding.tvEmpty.highlightColor = ResourceExt.colorOf(R.color.transparent)
        // The hint has three segments: grey text, a clickable part in the main colour, and grey
        // text again.
        SpanUtils.with(binding.tvEmpty).append("暂无资源，请先")
            .setForegroundColor(Color.parseColor("#636375"))
            .append("选择教材版本")
            .setForegroundColor(ResourceExt.colorOf(R.color.myMainColor))
            .setClickSpan(clickableSpan)
            .append("哦~")
            .setForegroundColor(Color.parseColor("#636375")).create()
    }

    //region-------------------------------预览操作-----------------------------------

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Returns when DeviceUtils.isWithinInterval(500) reports a recent click, which limits
        // rapid repeated opens.
        if (DeviceUtils.isWithinInterval(500)) {
            return
        }
        val file = mAdapter.getItem(position)
        if (file == null) {
            return
        }
        //资源状态判断
        if (file.whiteboardId.isEmpty()) {//非白板云资源
            if (!MyResHelper.checkFileConvertState(file)) {
                return
            }
        }
        // Checks run in this order: the ggb extension, then the audio types, then a non-empty
        // bkType, then whiteboardType 3, then the file state.
        if ("ggb" == file.fileExt) {
            ResourceOpenHelper.openOtherGGBResource(
                context, file.fileUrl, file
                    .title
            )
        } else if ("wma" == file.fileExt || "aac" == file.fileExt || "wav" == file.fileExt) {
            ToastUtils.showToast("此文件暂不支持在线预览")
            // Audio returns here, so no view is recorded for it.
            return
        } else if (file.bkType.isNotEmpty()) {
            ResourceOpenHelper.openClassResource(
                context, file.bkType, file.resultUrl, file
                    .title
            )
        } else {
            if (3 == file.whiteboardType) {
                // Passes whiteboardId, not id, to the cloud convert lookup.
                getWhiteboardCloudConvertInfo(file.whiteboardId)
            } else {
                if (!file.isFileStateOk) {
                    // A file that is not ready gets a "still converting" message when it has a URL
                    // and a "missing file" message when it has none.
                    if (file.fileUrl.isNotEmpty()) {
                        ToastUtils.showToast("文件正在转换，请稍后刷新页面查看")
                    } else {
                        ToastUtils.showToast("文件不存在，请联系管理员后重试")
                    }
                } else {
                    val images =
                        ResourceOpenHelper.buildPreviewImages(file.createLoadImageModel())
                    // With no preview images, the file URL is opened directly; otherwise the
                    // images are shown under the file title.
                    if (images.isEmpty()) {
                        ResourceOpenHelper.openFileByPath(requireContext(), file.fileUrl, false)
                    } else {
                        ResourceOpenHelper.showImages(
                            context,
                            file.title,
                            images
                        )
                    }
                }
            }
        }
        // Reached by every branch except audio, including files that are not ready and the async
        // whiteboard lookup, so the view is recorded without waiting for the preview to succeed.
        addResourcePreviews(file.id)
    }

    private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (DeviceUtils.isWithinInterval(500)) {
            return
        }
        if (mAdapter.getItem(position) == null) {
            return
        }
        // Only the iv_more child view reacts; other child clicks are ignored.
        if (view.id == R.id.iv_more) {
            showMoreMenu(position)
        }
    }

    //endregion

    //region-------------------------加入备课-----------------------------------

    private fun joinBook(list: List<ResFileModel>, shareInfoBean: ShareSchoolCacheBean) {
        if (isNotDisposed(joinDisposable)) {
            return
        }
        // Sends a single-item list with the textbook bean, moves the result to the main thread and
        // binds the subscription to the fragment lifecycle.
        joinDisposable =
            MyResourceAPI.batchJoinResource2(4, list, shareInfoBean)
                .compose(RxSchedulers.mainThread())
                .life(this)
                .subscribe({ showJoinSuccess(it) }, { handleError(it) })
    }

    private fun showJoinSuccess(result: Any?) {
        ToastUtils.showToast("加入备课成功!请在我的备课中查看!")
    }

    //endregion

    //region-----------------------------其他操作-----------------------------------

    private fun showMoreMenu(position: Int) {
        // Returns if the row no longer exists.
        val file = mAdapter.getItem(position) ?: return

        //本人分享的显示取消分享，否则显示加入备课
        val items = ArrayList<ActionListDialog.ActionItem>()
        // The owner of a share is offered only cancel, and everyone else is offered only join.
        if (UserInfo.getUserId() == file.userId) {
            items.add(ActionListDialog.ActionItem(R.string.resource_cancel_share))
        } else {
            items.add(ActionListDialog.ActionItem(R.string.resource_join_lesson_preparation))
        }
        // The listener gets the selected item's text, which onMoreMenuSelected compares against
        // the string resources.
        dialog = ActionListDialog(
            requireContext(),
            ActionListDialog.ActionListener { _, name ->
                onMoreMenuSelected(file, position, name)
            }, items
        )
        if (dialog!!.isShowing) {
            dialog!!.dismiss()
        }
        dialog!!.show()
    }

    private fun onMoreMenuSelected(
        file: ResourceFile,
        position: Int,
        name: String
    ) {
        // Matches the action by its displayed text, so the menu items and this check must use the
        // same string resources.
        if (name == getString(R.string.resource_cancel_share)) {
            cancelShare(file, position)
        } else if (name == getString(R.string.resource_join_lesson_preparation)) {
            //加入备课
            if (!MyResHelper.checkFileConvertState(file)) { //文件状态
                return
            }
            val shareInfoBean = courseWareViewModel.bookCache.value!!
            val list: MutableList<ResFileModel> = ArrayList()
            // Converts the single file into the ResFileModel form that batchJoinResource2 takes.
            list.add(MyResHelper.toResFileModel(file))
            // Joining needs a non-empty bookCode; otherwise the user is asked to pick a textbook
            // first.
            if (shareInfoBean.bookCode.isNotEmpty()) {
                joinBook(list, shareInfoBean)
            } else {
                ToastUtils.showToast("请先在我的备课中选择教材")
            }
        }
    }

    //endregion

    override fun lazyInit() {
        super.lazyInit()
        // All three observers ignore emissions while the fragment is not visible.
        courseWareViewModel.bookCache.observe(this) {
            if (!isVisible) {
                return@observe
            }
            if (courseWareViewModel.bookCache.value?.bookCode?.isEmpty() == true) {
                binding.rrvSyn.refresh()
            } else {
                binding.rrvSyn.refresh()
            }
        }
        resourceViewModel.searchPage.observe(this) {
            if (!isVisible) {
                return@observe
            }
            // "Syn" targets this tab; resetting searchPage to "" means the follow-up emission is
            // ignored and does not repeat the search.
            if (it == "Syn") {
                searchKey = resourceViewModel.searchKey
                resourceViewModel.searchPage.postValue("")
                binding.rrvSyn.refresh()
            }
        }
        resourceViewModel.filterType.observe(this) { type ->
            if (!isVisible) {
                return@observe
            }
            // A new filter also puts the adapter into board mode when the id is "whiteboard", and
            // then the list reloads.
            folderNavigation = type
            mAdapter.isBoard = "whiteboard" == type.id
            binding.rrvSyn.refresh()
        }
    }
}
