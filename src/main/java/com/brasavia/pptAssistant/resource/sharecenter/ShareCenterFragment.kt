/*
 * Shows a paged list of shared resources, filtered by two popup menus: one for who the share
 * involves (student, teacher, school-based, shared with me) and one for the resource kind
 * (courseware, micro lesson, board writing). Each refresh reads shareObjectType to pick one of
 * four fetchers. Every fetcher passes each row through prepareShareBean before loading the page
 * into refreshRecycler. Tapping a row opens its study situation, and the row's more or delete
 * button leads to an action menu for preview, save to cloud, cancel share or delete. initView must
 * run before lazyInit, because the list setup in lazyInit uses the adapter that initView creates.
 */
package com.brasavia.pptAssistant.resource.sharecenter

import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import api.ApiUrls
import com.brasavia.common.utils.ClickUtils
import com.brasavia.common.view.ActionListDialog
import com.brasavia.common.view.pop.SimplePopupMenu
import com.brasavia.pptAssistant.courseware.CourseWareActivity
import com.brasavia.pptAssistant.databinding.FragmentShareCenterBinding
import com.brasavia.pptAssistant.homework.HomeWorkEntryChecker
import com.brasavia.pptAssistant.resource.model.ShareCenterBean
import com.brasavia.pptAssistant.resource.utils.MyResHelper
import com.brasavia.pptAssistant.resourcelib.open_file.DocType
import com.brasavia.pptAssistant.resourcelib.open_file.OpenFileInfo
import com.brasavia.pptAssistant.resourcelib.open_file.ResourceOpenHelper
import com.brasavia.pptAssistant.resourcelib.share_record.UnifiedShareActivity
import com.brasavia.pptAssistant.resourcelib.study_situation.StudySituationActivity
import com.brasavia.pptAssistant.widget.recyclerview.SpacesItemDecoration
import com.renmenex.mango.model.MultiplexImage
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.getDimenPx
import com.drabelia.mkbase.ext.gone
import com.drabelia.mkbase.ext.isActive
import com.drabelia.mkbase.ext.launchSafely
import com.drabelia.mkbase.ext.show
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.http.PageList
import com.drabelia.mkbase.http.toResponse
import com.drabelia.mkbase.pointreport.model.PointNormal
import com.drabelia.mkbase.utils.TimeUtils
import com.drabelia.mkbase.utils.ToastUtils
import com.rxjava.rxlife.life
import app.popup.showCommonPopupFromFragment
import kotlinx.coroutines.Job
import res.R
import session2.UserInfo
import ui.binding.FragmentViewBinding

class ShareCenterFragment : BaseFragment(R.layout.fragment_share_center), View.OnClickListener {
    private var mShareSourcePopup: SimplePopupMenu<String>? = null
    private var mResourcePopup: SimplePopupMenu<String>? = null
    /**
     * Indexes shareObjectArray, and also selects the fetcher in refreshShareList and the branches
     * in prepareShareBean, buildImgList, showItemMenu and showCancelShareDialog.
     */
    private var shareObjectType = 0 //0学生分享 1老师分享 2校本分享 3与我共享
    /**
     * Indexes resourceArray. getResourceType converts it to the server's type code, and
     * showItemMenu treats value 2 (board writing) specially.
     */
    internal var resourceType = 0 //0 课件 1 微课 2 板书
    private val shareObjectArray = listOf("分享学生", "分享老师", "分享校本", "与我共享")
    private val resourceArray = listOf("课件", "微课", "板书")

    /**
     * Assigned in initView and first used by initRefreshView in lazyInit, so that order is
     * required.
     */
    internal lateinit var mAdapter: ShareCenterAdapter
    /**
     * There is one Job per request kind, so a repeat call while that request is still active
     * returns early instead of starting a duplicate.
     */
    private var studentRequestJob: Job? = null
    private var teacherRequestJob: Job? = null
    private var schoolRequestJob: Job? = null
    private var shareTomeJob: Job? = null
    private var saveCloudJob: Job? = null
    private var whiteboardTypeJob: Job? = null

    /**
     * Read from arguments in initView. When true, the unified-report entry is hidden, resourceType
     * is preset from activityType, and shareBatchId and lessonLeaderShare=1 are sent.
     */
    internal var isFromUniReport: Boolean = false
    /**
     * Starts from the arguments, but every getResourceType call overwrites it. The unified-report
     * entry therefore opens for the currently selected resource kind.
     */
    private var activityType: String? = null
    /**
     * Holds the time of the last accepted unified-report click. It is compared against
     * LAST_CLICK_DELAY_TIME in milliseconds.
     */
    private var lastClickTime: Long = 0L
    private val LAST_CLICK_DELAY_TIME = 1000

    internal val binding by FragmentViewBinding(FragmentShareCenterBinding::class.java, this)

    companion object {
        // Packs both values into the arguments Bundle, so that initView can read them back when
        // the fragment is recreated.
        fun newInstance(activityType: String?, isFromUniReport: Boolean): ShareCenterFragment {
            val args = Bundle()
            val fragment = ShareCenterFragment()
            args.putString("activityType", activityType)
            args.putBoolean("KEY_IS_UNIFIED", isFromUniReport)
            fragment.arguments = args
            return fragment
        }
    }


    /**
     * Reads the arguments, wires the three filter and entry clicks to onClick, and builds the
     * adapter with its row and child click handlers.
     */
    override fun initView() {
        if (arguments != null) {
            activityType = requireArguments().getString("activityType")
            isFromUniReport = requireArguments().getBoolean("KEY_IS_UNIFIED")
        }
        // Captured once here and passed along to StudySituationActivity, so it reflects the
        // orientation at view creation.
        val isLand = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        binding.objectTypeLayout.setOnClickListener(this)
        binding.resourceTypeLayout.setOnClickListener(this)
        binding.unifiedReportLayout.setOnClickListener(this)
        mAdapter = ShareCenterAdapter().apply {
            setOnItemClickListener { _, _, position ->
                if (ClickUtils.isWithinInterval(500L)) {
                    return@setOnItemClickListener
                }
                // Only the student-share tab (shareObjectType 0) opens study situation. Taps on
                // rows in the other tabs do nothing.
                if (shareObjectType != 0) {
                    return@setOnItemClickListener
                }
                val item = mAdapter.getItem(position)
                // A row whose orginDelete or fileDelete flag is 1 is not opened.
                if (item != null && item.orginDelete != 1 && item.fileDelete != 1) {
                    val isCourseWare = _mActivity is CourseWareActivity
                    val color = R.color.myMainColor
                    // shareBatchId is passed only when the fragment came from the unified report;
                    // otherwise an empty string is passed.
                    StudySituationActivity.start(requireContext(), item.id, item.shareId,
                        if (isFromUniReport) item.shareBatchId else "", color, isLand)
                    PointNormal.save("0192") { item }
                }
            }
            // The more and delete buttons share one handler. Rows with a deleted file or origin
            // skip the menu and go straight to a delete confirmation with isDelete true.
            setOnItemChildClickListener { _, view, position ->
                val item = mAdapter.getItem(position)
                when (view.id) {
                    R.id.iv_more, R.id.iv_delete -> {
                        item?.apply {
                            if (fileDelete == 1 || orginDelete == 1) {
                                showCancelShareDialog(this, true, position)
                            } else {
                                showItemMenu(position)
                            }
                        }
                    }
                    else -> {

                    }
                }
            }
        }

        // In unified-report mode the entry and its divider are hidden. resourceType is derived
        // from activityType, which inverts getResourceType: for example, FROM_MICRO gives 1, and
        // getResourceType later maps that back to API type 2.
        if (isFromUniReport) {
            binding.unifiedReportLayout.visibility = View.GONE
            binding.topLine.visibility = View.GONE
            resourceType = when (activityType) {
                "FROM_BLACK_BOARD" -> {
                    2
                }
                "FROM_MICRO" -> {
                    1
                }
                else -> {
                    0
                }
            }
        }
    }

    /**
     * Defers list setup and the first load to BaseFragment's lazy initialization.
     */
    override fun lazyInit() {
        super.lazyInit()
        initRefreshView()
    }

    /**
     * Object-type and resource-type taps open their popups. The unified-report tap is throttled.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.cl_object_type -> {
                showShareSourcePopup(true)
            }
            R.id.cl_resource_type -> {
                showResourcePopup(true)
            }
            R.id.rl_share_unified_report -> {
                val currentTime = System.currentTimeMillis()
                // Example: a click at t=0 opens the activity, a click at t=600 is dropped, and a
                // click at t=1200 opens it again.
                if (currentTime - lastClickTime >= LAST_CLICK_DELAY_TIME) {
                    UnifiedShareActivity.start(requireContext(), activityType, true)
                    lastClickTime = System.currentTimeMillis()
                }
            }
            else -> {}
        }
    }

    /**
     * Fetches the school-based tab. It uses the same endpoint and parameters as the student tab,
     * and differs only in that it stamps rows with type 3.
     */
    private fun getSchoolList() {
        if (schoolRequestJob.isActive()) {
            return
        }
        val resType = getResourceType()
        // On failure, the error is shown in the list. The onFinally block is empty.
        schoolRequestJob = viewLifecycleOwner.lifecycleScope.launchSafely({
            val list = MkHttp.get(ApiUrls.getShareList())
                .add("page", binding.refreshRecycler.page)
                .add("limit", binding.refreshRecycler.limit)
                .add("lessonLeaderShare", if (isFromUniReport) "1" else "-1")
                .add("userId", UserInfo.getUserId())
                .add("displayDeleteFile", 1)
                .add("toCamelKey", 1)
                .add("type", resType.toString())
                .toResponse<PageList<ShareCenterBean>>()
                .await()
                .rows
            // Each row is normalised, and tagged with type 3, before the list sees it.
            list.forEach {
                prepareShareBean(resType, it, 3)
            }
            binding.refreshRecycler.loadData(list)
        }, {
            binding.refreshRecycler.showError(it)
        }, onFinally = {
        })
    }


    /**
     * Fetches the student-share tab from the share-list endpoint, including deleted files
     * (displayDeleteFile=1), and tags rows with type 1.
     */
    private fun getMyStudentList() {
        if (studentRequestJob.isActive()) {
            return
        }
        val resType = getResourceType()
        studentRequestJob = viewLifecycleOwner.lifecycleScope.launchSafely({
            val list = MkHttp.get(ApiUrls.getShareList())
                .add("page", binding.refreshRecycler.page)
                .add("limit", binding.refreshRecycler.limit)
                .add("lessonLeaderShare", if (isFromUniReport) "1" else "-1")
                .add("userId", UserInfo.getUserId())
                .add("displayDeleteFile", 1)
                .add("toCamelKey", 1)
                .add("type", resType.toString())
                .toResponse<PageList<ShareCenterBean>>()
                .await()
                .rows
            list.forEach {
                prepareShareBean(resType, it, 1)
            }
            binding.refreshRecycler.loadData(list)
        }, {
            binding.refreshRecycler.showError(it)
        }, onFinally = {
        })
    }

    /**
     * Fetches the teacher-share tab from a separate record endpoint, sending only paging, user and
     * type, and tags rows with type 2.
     */
    private fun getMyTeacherList() {
        if (teacherRequestJob.isActive()) {
            return
        }
        val resType = getResourceType()
        teacherRequestJob = viewLifecycleOwner.lifecycleScope.launchSafely({
            val list = MkHttp.get(ApiUrls.getToTeacherRecord())
                .add("page", binding.refreshRecycler.page)
                .add("limit", binding.refreshRecycler.limit)
                .add("userId", UserInfo.getUserId())
                .add("type", resType.toString())
                .toResponse<PageList<ShareCenterBean>>()
                .await()
                .rows
            list.forEach {
                prepareShareBean(resType, it, 2)
            }
            binding.refreshRecycler.loadData(list)
        }, {
            binding.refreshRecycler.showError(it)
        }, onFinally = {
        })
    }


    /**
     * Fetches the shared-with-me tab. Only the type parameter is sent, and rows are tagged with
     * type 4.
     */
    private fun getShareToMeList() {
        if (shareTomeJob.isActive()) {
            return
        }
        val resType = getResourceType()
        shareTomeJob = viewLifecycleOwner.lifecycleScope.launchSafely({
            val realResult = MkHttp.get(ApiUrls.getShareList())
                .add("type", resType.toString())
                .toResponse<PageList<ShareCenterBean>>()
                .await()
                .rows
            realResult.forEach {
                prepareShareBean(resType, it, 4)
            }
            binding.refreshRecycler.loadData(realResult)
        }, {
            binding.refreshRecycler.showError(it)
        }, onFinally = {
        })
    }

    /**
     * Used to preview cloud-converted board writing: it fetches the conversion info for the board
     * id and shows its imgUrls as images. A second call made while one is pending is dropped.
     */
    private fun queryWhiteboardResourceTypeInfo(wid: String) {
        if (whiteboardTypeJob.isActive()) {
            return
        }
        whiteboardTypeJob = viewLifecycleOwner.lifecycleScope.launchSafely({
            val info = MkHttp.get(ApiUrls.getWhiteboardCloudConvertInfo())
                .add("whiteboardId", wid)
                .toResponse<ShareCenterBean>()
                .await()
            ResourceOpenHelper.showImages(requireContext(), info.title, info.imgUrls)
        }, onFinally = {
        })
    }

    /**
     * Mutates the bean in place for display. The position argument is the source tag stored in
     * type: 1 for student, 2 for teacher, 3 for school, 4 for shared with me.
     */
    internal fun prepareShareBean(resType: Int, it: ShareCenterBean, position: Int) {
        //添加缩略图
        if (resType == 1) {
            //如果是课件显示图片
            it.imgUrls = buildImgList(it)
        }
        // buildImgList runs above, before fileUrl is rewritten here, so it resolves the document
        // type from the original fileUrl. A converted video (convertState 1) plays path/video.mp4
        // on the shared-with-me tab and resultUrl/video.mp4 on the other tabs.
        if (ResourceOpenHelper.resolveDocType(it.fileUrl) == DocType.video
            && it.convertState == 1) {
            if (shareObjectType == 3) {
                //与我分享使用视频源文件
                it.fileUrl = "${it.path}/video.mp4"
            } else {
                it.fileUrl = "${it.resultUrl}/video.mp4"
            }
        } else {
            // Every other file URL goes through ApiUrls.addAliYunUrlIfNeed.
            it.fileUrl = ApiUrls.addAliYunUrlIfNeed(it.fileUrl)
        }
        // Board writing (API type 3) replaces imgUrls with previews built from sourcePicture,
        // thumbnail and imgCount. Micro lessons (type 2) keep whatever imgUrls the server
        // returned.
        if (resType == 3) {
            val list = ResourceOpenHelper.buildPreviewImages(OpenFileInfo(
                it.sourcePicture, it.thumbnail, it.imgCount,
                1, it.sourcePicture))
            it.imgUrls = list.toMutableList()
        }
        // The school-based and shared-with-me tabs date rows by createTime; the student and
        // teacher tabs use shareTime. Both are formatted as yyyy-MM-dd.
        if (shareObjectType == 2 || shareObjectType == 3) {
            it.shareDate = TimeUtils.string2String(it.createTime, "yyyy-MM-dd")
        } else {
            it.shareDate = TimeUtils.string2String(it.shareTime, "yyyy-MM-dd")
        }
        // Later read by showCancelShareDialog and onShareRemoteResult to tell the school and
        // shared-with-me rows (3 and above) from the rest.
        it.type = position
    }

    /**
     * Maps resourceType 0, 1 and 2 to API types 1, 2 and 3, and sets activityType to match as a
     * side effect. Any other value yields 1 and leaves activityType unchanged.
     */
    fun getResourceType(): Int {
        val type = when (resourceType) {
            0 -> {
                activityType = "FROM_TEACH"
                1
            }
            1 -> {
                activityType = "FROM_MICRO"
                2
            }
            2 -> {
                activityType = "FROM_BLACK_BOARD"
                3
            }
            else -> 1
        }
        return type
    }

    /**
     * Builds the thumbnail list used for courseware previews. An empty result makes the preview
     * fall back to opening fileUrl.
     */
    fun buildImgList(shareBean: ShareCenterBean): MutableList<MultiplexImage> {
        val list = arrayListOf<MultiplexImage>()
        // With a converted result and a page count, an image file gives one entry: its thumbnail
        // on the teacher tab, otherwise imgUrl.
        if (TextUtils.isEmpty(shareBean.resultUrl).not() && shareBean.imgCount > 0) {
            if (ResourceOpenHelper.resolveDocType(shareBean.fileUrl) == DocType.image) {
                //如果是图片展示
                if (shareObjectType == 1) {
                    //如果是老师分享 使用缩略图地址
                    list.add(MultiplexImage(ApiUrls.addAliYunUrlIfNeed(shareBean.thumbnail)))
                } else {
                    list.add(MultiplexImage(ApiUrls.addAliYunUrlIfNeed(shareBean.imgUrl)))
                }
            } else {
                // Non-image files list one PNG per page. For example, imgCount 3 yields
                // resultUrl/0.0.1.png, 0.0.2.png and 0.0.3.png.
                for (i in 1..shareBean.imgCount) {
                    list.add(MultiplexImage(
                        "${ApiUrls.addAliYunUrlIfNeed(shareBean.resultUrl)}/0.0.$i.png"))
                }
            }
        } else {
            // Without a converted result, only image files get an entry. Anything else returns an
            // empty list.
            if (ResourceOpenHelper.resolveDocType(shareBean.fileUrl) == DocType.image) {
                //如果是图片展示
                if (shareObjectType == 1) {
                    //如果是老师分享 使用缩略图地址
                    list.add(MultiplexImage(ApiUrls.addAliYunUrlIfNeed(shareBean.thumbnail)))
                } else {
                    list.add(MultiplexImage(ApiUrls.addAliYunUrlIfNeed(shareBean.imgUrl)))
                }
            }
        }

        return list
    }


    /**
     * Sets up the list with a vertical layout and 12dp spacing, routes every refresh through
     * refreshShareList, and then triggers the first refresh.
     */
    private fun initRefreshView() {
        binding.refreshRecycler.setLayoutManager(LinearLayoutManager(requireContext())).setAdapter(mAdapter).configureEmptyView {
        }.addItemDecoration(SpacesItemDecoration(getDimenPx(R.dimen.dp_12))).onRefresh {
            // The unified-report check runs only on a pull refresh of the student tab, before that
            // tab's list request.
            if (binding.refreshRecycler.isRefreshing && shareObjectType == 0) {
                requestUnifiedStatus()
            }
            refreshShareList()
        }.refresh()
    }

    /**
     * 查询是否存在统一分享记录，有则显示统一报告入口
     */
    private fun requestUnifiedStatus() {
        // Skipped in unified-report mode, and when HomeWorkEntryChecker reports no lessons. It
        // asks for a single row with lessonLeaderShare=1 for the current type.
        if (isFromUniReport.not() && HomeWorkEntryChecker.lessonsAvailable) {
            val resType = getResourceType()
            MkHttp.get(ApiUrls.getShareList())
                .add("page", "1")
                .add("limit", "1")
                .add("lessonLeaderShare", "1")
                .add("userId", UserInfo.getUserId())
                .add("type", resType.toString())
                .asPageList(ShareCenterBean::class.java)
                .life(this)
                .subscribe({
                    // The entry is shown whenever the server reports at least one such record. A
                    // failed request hides it.
                    if (it.total_rows > 0) {
                        binding.unifiedReportLayout.show()
                    } else {
                        binding.unifiedReportLayout.gone()
                    }
                }, {
                    binding.unifiedReportLayout.gone()
                })
        }
    }

    /**
     * Dispatches by tab. Tabs 1 to 3 also save a PointNormal record with a fixed code on each
     * refresh.
     */
    private fun refreshShareList() {
        when (shareObjectType) {
            0 -> {
                getMyStudentList()
            }
            1 -> {
                getMyTeacherList()
                PointNormal.save("0137")
            }
            2 -> {
                getSchoolList()
                PointNormal.save("0138")
            }
            3 -> {
                getShareToMeList()
                PointNormal.save("0019")
            }
            else -> {
            }
        }
    }

    /**
     * The popup is created lazily. Its selection callback captures the show value from the call
     * that created it.
     */
    private fun showResourcePopup(show: Boolean) {

        if (mResourcePopup == null) {
            mResourcePopup = SimplePopupMenu.create(requireContext(), false, getDimenPx(R.dimen.dp_50)) { position, _ ->
                mResourcePopup?.apply {
                    selectPosition(position)
                    // Stores the new kind, relabels the filter, re-shows the popup on the resource
                    // text, and then reloads the list for the new kind.
                    resourceType = position
                    binding.resourceTypeText.text = resourceArray[resourceType]
                    this.setData(resourceArray, getSelectedPosition())
                    SimplePopupMenu.applyItemPadding(81)
                    if (show) {
                        showPopupWindow(binding.resourceTypeText)
                    }
                }
                binding.refreshRecycler.refresh()
            }
            // A new popup starts on the entry matching the current resourceType.
            mResourcePopup?.selectPosition(resourceType)
        }
        // Runs on every call, including the first, and refreshes the popup's data with the current
        // selection before showing it.
        mResourcePopup?.apply {
            this.setData(resourceArray, getSelectedPosition())
            SimplePopupMenu.applyItemPadding(81)
            if (show) {
                showPopupWindow(binding.resourceTypeLayout)
            }
        }
    }

    /**
     * Mirrors showResourcePopup for the share-object filter, except that the first selection is
     * fixed at 0, which matches the initial shareObjectType.
     */
    private fun showShareSourcePopup(show: Boolean) {
        if (mShareSourcePopup == null) {
            mShareSourcePopup = SimplePopupMenu.create(requireContext(), false, getDimenPx(R.dimen.dp_28)) { position, _ ->
                mShareSourcePopup?.apply {
                    selectPosition(position)
                    // Changing the tab changes which fetcher refreshShareList uses and how
                    // prepareShareBean treats the rows.
                    shareObjectType = position
                    binding.objectTypeText.text = shareObjectArray[shareObjectType]
                    this.setData(shareObjectArray, getSelectedPosition())
                    SimplePopupMenu.applyItemPadding(81)
                    if (show) {
                        showPopupWindow(binding.objectTypeText)
                    }

                    //只有学生分享显示统一报告入口
                    if (shareObjectType == 0) {
                        // The entry is shown for the student tab and hidden for all others. The
                        // refresh that follows may hide it again through requestUnifiedStatus.
                        binding.unifiedReportLayout.show()
                    } else {
                        binding.unifiedReportLayout.gone()
                    }
                    binding.refreshRecycler.refresh()
                }
            }
            mShareSourcePopup?.selectPosition(0)
        }
        mShareSourcePopup?.apply {
            this.setData(shareObjectArray, getSelectedPosition())
            SimplePopupMenu.applyItemPadding(81)
            if (show) {
                showPopupWindow(binding.objectTypeLayout)
            }
        }

    }

    /**
     * Builds the action list for a row. Preview comes first. The shared-with-me tab adds
     * save-to-cloud (except for board writing) and delete; the other tabs add cancel share.
     */
    private fun showItemMenu(pos: Int) {
        val item = mAdapter.getItem(pos) ?: return
        val itemList = arrayListOf<ActionListDialog.ActionItem>()
        itemList.add(ActionListDialog.ActionItem(R.string.share_preview))
        if (shareObjectType == 3) {
            //板书不能加入网盘
            if (resourceType != 2) {
                // Rows already saved (isSave 1) get the share_join_network label with false as its
                // second argument. Unsaved rows get the share_unJoin_network action.
                if (item.isSave == 1) {
                    //已保存到云盘
                    itemList.add(ActionListDialog.ActionItem(R.string.share_join_network, false))
                } else {
                    itemList.add(ActionListDialog.ActionItem(R.string.share_unJoin_network))
                }
            }
            itemList.add(ActionListDialog.ActionItem(R.string.share_delete))
        } else {
            itemList.add(ActionListDialog.ActionItem(R.string.share_cancle))
        }

        // Actions are told apart by comparing the tapped label with getString, so the labels must
        // stay distinct.
        val menu = ActionListDialog(requireContext(),
            ActionListDialog.ActionListener { _, itemStr ->
                if (itemStr == getString(R.string.share_cancle)) { //取消分享
                    showCancelShareDialog(item, false, pos)
                } else if (itemStr == getString(R.string.share_preview)) { //预览
                    if (resourceType == 2) {
                        //板书逻辑 根据不同的标签去加载不同的地址
                        val boardId = when (shareObjectType) {
                            // The board id comes from a different field on each tab: id,
                            // resourceId, whiteboardId, or objectId on shared-with-me.
                            0 -> item.id
                            1 -> item.resourceId
                            2 -> item.whiteboardId
                            else -> item.objectId
                        }
                        // Board writing of whiteboardType 3 is previewed from server conversion
                        // info. Other board writing uses imgUrls if present, otherwise the file.
                        if (item.whiteboardType == 3) {
                            //云端转换的板书先查询转换信息
                            queryWhiteboardResourceTypeInfo(boardId)
                        } else {
                            if (item.imgUrls.isNotEmpty()) {
                                ResourceOpenHelper.showImages(requireContext(), item.title, item.imgUrls)
                            } else {
                                ResourceOpenHelper.openFile(requireContext(), item.fileUrl, item.title, false)
                            }
                        }
                    } else {
                        // Items whose convertState does not pass MyResHelper.checkConvertState are
                        // not previewed.
                        if (!MyResHelper.checkConvertState(item.convertState)) {
                            return@ActionListener
                        }
                        // The preview path is chosen in order: ggb files, then items with a bkType
                        // (opened from resultUrl), then audio files (wma, aac and wav get a
                        // toast), and finally images or the plain file.
                        if ("ggb" == item.fileExt) {
                            ResourceOpenHelper.openOtherGGBResource(context, item.fileUrl, item.title)
                        } else if (item.bkType.length > 0) {
                            ResourceOpenHelper.openClassResource(context, item.bkType, item.resultUrl, item.title)
                        } else {
                            if ("wma" == item.fileExt || "aac" == item.fileExt || "wav" == item.fileExt) {
                                ToastUtils.showShort("此文件暂不支持在线预览")
                                return@ActionListener
                            }
                            //普通资源
                            if (item.imgUrls.isNotEmpty()) {
                                ResourceOpenHelper.showImages(requireContext(), item.title, item.imgUrls)
                            } else {
                                ResourceOpenHelper.openFile(requireContext(), item.fileUrl, item.title, false)
                            }
                        }
                    }
                    // The preview is recorded with PointNormal only in unified-report mode.
                    if (isFromUniReport) {
                        PointNormal.save("0192") {
                            item
                        }
                    }
                } else if (itemStr == getString(R.string.share_unJoin_network)) { //保存到我的文件
                    saveToCloud(item)
                } else if (itemStr == getString(R.string.share_delete)) { //删除
                    showCancelShareDialog(item, false, pos)
                }
            }, itemList)
        if (menu.isShowing) {
            menu.dismiss()
        }
        menu.show()
    }

    /**
     * The isDelete flag and the tab together pick the confirmation text. Deleting, or any action
     * on the shared-with-me tab, warns that the record will be gone; the student tab warns that
     * students lose it too.
     */
    private fun showCancelShareDialog(item: ShareCenterBean, isDelete: Boolean, pos: Int) {

        val msg = if (isDelete) {
            "删除后，无法查看分享记录，\n是否继续？"
        } else {
            when (shareObjectType) {
                3 -> {
                    "删除后，无法查看分享记录，\n是否继续？"
                }
                0 -> {
                    "取消后，学生端将同步删除，且无法再被查看，是否继续？"
                }
                else -> {
                    "取消后，分享将被删除，且无法再被查看,是否继续？"
                }
            }
        }
        // Both branches show the same popup, and confirming it performs the remote action.
        if (item.type < 3) {
            showCommonPopupFromFragment(content = msg) {
                onShareRemoteResult(item, isDelete, pos)
            }
        } else {
            showCommonPopupFromFragment(content = msg) {
                onShareRemoteResult(item, isDelete, pos)
            }
        }

    }

    /**
     * Deletes or cancels the share on the server. If ResourceHelper returns null, nothing is
     * subscribed and the list stays unchanged.
     */
    private fun onShareRemoteResult(item: ShareCenterBean,
        isDelete: Boolean,
        pos: Int) {
        (if (isDelete) {
            ResourceHelper.deleteSingleRes(item, requireContext(), null)
        } else {
            ResourceHelper.cancelShareSingleRes(item, requireContext(), null)
        })?.subscribe({
            // After a delete, the row is removed from the adapter. Rows of type 3 or above are
            // removed at pos; other rows are looked up again by identity, since their position may
            // have shifted.
            if (isDelete) {
                if (item.type >= 3) {
                    mAdapter.remove(pos)
                } else {
                    mAdapter.remove(mAdapter.data.indexOf(item))
                }
            } else {
                // A cancelled share stays in the list, and only its row is redrawn.
                mAdapter.notifyItemChanged(pos)
            }
        }, {
            // On failure, a "failed, please retry" toast is shown. The completion callback is
            // empty.
            ToastUtils.showShort("操作失败，请重试")
        }, {

        })
    }

    /**
     * Saves a shared-with-me item to the user's cloud files, sending its file metadata and the
     * current API type.
     */
    private fun saveToCloud(item: ShareCenterBean) {
        if (saveCloudJob.isActive()) {
            return
        }
        val resType = getResourceType()
        // The error callback is empty, so on failure isSave stays unchanged.
        saveCloudJob = viewLifecycleOwner.lifecycleScope.launchSafely({
            MkHttp.get(ApiUrls.getSaveCloud())
                .add("userId", UserInfo.getUserId())
                .add("fileSize", item.fileSize)
                .add("fileUrl", item.fileUrl)
                .add("type", resType.toString())
                .add("imgCount", item.imgCount.toString())
                .add("imgUrl", item.imgUrl)
                .add("title", item.title)
                .add("fileExt", item.fileExt)
                .add("resTypeId", "")
                .toResponse<Any>()
                .await()
            // Marking the row as saved makes the next showItemMenu show the saved entry instead of
            // the save action.
            item.isSave = 1
        }, {
        })

    }
}
