/*
 * Runs the micro-lesson recording screen: a paged whiteboard whose pages come from
 * MicroRecordActivity.pagesByGroup and can be drawn on by a smart pen or changed from a tool bar.
 * Pen dots from PenMicroVM.realTimeDotFlow are matched against the current paper's command regions
 * (start, pause, save, colors, undo, page turns), and all other dots are scaled onto whichever
 * TouchView or WebTouchView shows the current page. Page edits are applied both to the adapter and
 * to the static group list, so both must stay in step. Recorder state arrives over EventBus and
 * ends with resetting the activity's static state and finishing it.
 */
package com.brasavia.pptAssistant.microlesson.record.fragment

import android.app.Activity
import session2.UserInfo
import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.coorchice.library.SuperTextView
import com.brasavia.camera.PickerHelper
import com.brasavia.common.view.graffiti2.PageModel
import com.brasavia.common.view.graffiti2.TouchView
import com.brasavia.pptAssistant.databinding.FragmentMicroRecordBinding
import com.brasavia.pptAssistant.main.teach.TeachOpenHelper
import com.brasavia.pptAssistant.microlesson.record.MicroRecordActivity
import com.brasavia.pptAssistant.microlesson.record.adapter.MicroRecordAdapter
import com.brasavia.pptAssistant.paperpen.PaperPenActivity
import com.brasavia.pptAssistant.resource.ResourceActivity
import com.brasavia.pptAssistant.resourcelib.teach_res.TeachResourceActivity
import com.brasavia.pptAssistant.widget.graffiti2.WebTouchView
import com.brasavia.pptAssistant.widget.pentool.RecordPenToolBarView
import com.brasavia.screenrecorder.util.RecordCommandEvent
import com.brasavia.screenrecorder.util.RecorderEvent
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.drawable
import com.drabelia.mkbase.ext.launchWithCatch
import com.drabelia.mkbase.ext.reportThrowable
import com.drabelia.mkbase.ext.setVisibilityState
import com.drabelia.mkbase.utils.ActivityHolder
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.ToastUtils
import com.drabelia.paperpen.data.ConnectFailedState
import com.drabelia.paperpen.data.ConnectedState
import com.drabelia.paperpen.data.ConnectingState
import com.drabelia.paperpen.data.DisconnectedState
import com.drabelia.paperpen.data.FoundState
import com.drabelia.paperpen.data.NotFoundState
import com.drabelia.paperpen.data.PaperPenHelper
import com.drabelia.paperpen.data.inBlackRect
import com.drabelia.paperpen.data.inLastPageRect
import com.drabelia.paperpen.data.inNextPageRect
import com.drabelia.paperpen.data.inPauseRect
import com.drabelia.paperpen.data.inRedRect
import com.drabelia.paperpen.data.inRevokeRect
import com.drabelia.paperpen.data.inSaveRect
import com.drabelia.paperpen.data.inStartRect
import com.drabelia.paperpen.data.isPenDown
import com.drabelia.paperpen.data.pageKey
import com.drabelia.paperpen.viewmodel.PaperPenVM
import com.drabelia.paperpen.viewmodel.PenMicroVM
import com.tqltech.tqlpencomm.bean.Dot
import util.CoordinateRounder
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withTimeoutOrNull
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.popup.showCommonPopupFromFragment
import app.res3.DrawableIds
import app.res3.LayoutIds
import app.res3.ViewIds
import screenrecord.RecorderController
import ui.binding.FragmentViewBinding

class MicroRecordFragment : BaseFragment(LayoutIds.fragment_micro_record),
    RecordPenToolBarView.ToolBarListener, View.OnClickListener {

    /**
     * Adapter for the ViewPager2; its data list mirrors the current group's list in
     * MicroRecordActivity.pagesByGroup, and every add or remove in this class updates both.
     */
    private lateinit var mAdapter: MicroRecordAdapter

    /**
     * View for the current page, cached by awaitTouchViewImageLoaded; at most one of this and
     * webTouchView is non-null after a lookup, and processEachDot draws on that one.
     */
    private var touchView: TouchView? = null

    private var webTouchView: WebTouchView? = null

    /**
     * Every drawable pen dot that reached processEachDot is appended here; dots on command regions
     * are not added.
     */
    private val dots: MutableList<Dot> by lazy {
        mutableListOf()
    }

    private val logTag = "MicroRecordFragment"

    private val binding by FragmentViewBinding(FragmentMicroRecordBinding::class.java, this)

    /**
     * Activity-scoped view models, so the host activity and its other fragments share the same
     * paper and dot state.
     */
    private val paperPenVmLazy by activityViewModels<PaperPenVM>()

    private fun getPaperPenVm(): PaperPenVM = paperPenVmLazy

    private val penMicroVmLazy by activityViewModels<PenMicroVM>()

    private fun getPenMicroVm(): PenMicroVM = penMicroVmLazy

    override fun initView() {
        // Paired with the unregister in onDestroy; the @Subscribe handler below only receives
        // events between the two.
        EventBus.getDefault().register(this)

        binding.ivBack.setOnClickListener(this)
        binding.vbPenToolBar.setToolBarListener(this)
        binding.ivPre.setOnClickListener(this)
        binding.ivNext.setOnClickListener(this)
        binding.imgRotate.setOnClickListener(this)
        // Group keys decide which tool bar buttons show: with a "NORMAL" group the arrow and
        // material buttons always show, otherwise one button per known question or answer group is
        // added.
        val coursePageGroups =
            MicroRecordActivity.pagesByGroup.keys
        binding.vbPenToolBar.showViewIds = (if ("NORMAL" in coursePageGroups) {
            mutableListOf(ViewIds.img_arrow, ViewIds.img_material).apply {
                if (MicroRecordActivity.paperPenRecord && PenMicroVM.recordMicroData.value == true) add(
                    ViewIds.img_paperpen_connect
                )
            }
        } else {
            // Here the pen-connect button needs both paperPenRecord and recordMicroData true, and
            // arrow and material also need isPaperPen; a group key outside the four known ones
            // adds 0 to the list.
            mutableListOf<Int>().apply {
                if (MicroRecordActivity.paperPenRecord) {
                    if (PenMicroVM.recordMicroData.value == true) {
                        if (PenMicroVM.isPaperPen) {
                            add(ViewIds.img_arrow)
                            add(ViewIds.img_material)
                        }
                        add(ViewIds.img_paperpen_connect)
                    }
                }
                coursePageGroups.forEach {
                    add(
                        when (it) {
                            "KEY_TIKU_QUESTION" -> {
                                ViewIds.img_tiku_question
                            }

                            "KEY_CUSTOM_QUESTION" -> {
                                ViewIds.img_cus_question
                            }

                            "KEY_STUDENT_ANSWER" -> {
                                ViewIds.img_stu_answer
                            }

                            "KEY_CUSTOM_ANSWER" -> {
                                ViewIds.img_cus_answer
                            }

                            else -> 0
                        }
                    )
                }
            }
        })
        // The callback runs when the adapter asks to delete a whiteboard page.
        mAdapter = MicroRecordAdapter(binding.vbPenToolBar) {
            deleteWb()
            //true代表已处理
            true
        }
        // Every page change, whether from buttons, pen regions or code, goes through here, so the
        // indicator text and the stored pageIndex follow the pager.
        binding.sbViewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                refreshPageIndicator(position)
            }
        })
        // Swiping is off, so pages change only through showPreviousPage, showNextPage, group
        // switches and inserts.
        binding.sbViewPager.setUserInputEnabled(false)

        binding.sbViewPager.adapter = mAdapter
        // Restores the group and page that were showing last time from the activity's static
        // fields; with no groups the pager stays empty.
        if (MicroRecordActivity.pagesByGroup.isNotEmpty()) {
            showRecordGroup(MicroRecordActivity.group, MicroRecordActivity.pageIndex)
            if (MicroRecordActivity.paperPenRecord) {
                binding.vbPenToolBar.mPenModeSelectorView.onModeAction(9)
            }
        }

        // 监听点数据流
        viewLifecycleOwner.lifecycleScope.launchWithCatch({
            // onEach returns early only for dots that are not pen-down, so those dots skip the
            // paper lookup but still reach collect and are drawn.
            PenMicroVM.realTimeDotFlow
                .onEach { dot ->
                    if (dot.isPenDown().not()) {
                        return@onEach
                    }
                    // Waits up to 600 ms for the current page's view; on a miss it only shows a
                    // toast and the paper lookup still runs.
                    if (awaitTouchViewImageLoaded() != true)
                        ToastUtils.show("没找到微课智能笔录制页面！")
                    val currentPaper =
                        getPaperPenVm().getOrPutPaper(dot.pageKey(), UserInfo.getUserId(), null, null) {
                            reportThrowable(it)
                        }
                    currentPaper?.let {
                        // currentPaper is replaced only when the code key changes, so repeated
                        // dots on the same sheet keep the same object.
                        if (getPenMicroVm().currentPaper?.codeKey != currentPaper.codeKey) {
                            getPenMicroVm().currentPaper = currentPaper
                        }
                    }
                }
                .catch {
                    // catch handles only upstream errors; after it runs the flow completes and no
                    // later dots are collected.
                    reportThrowable(it)
                    LogUtils.logThrowable(logTag, it)
                }
                .collect { dot ->
                    val currentPaper = getPenMicroVm().currentPaper
                    // Regions are tested in this order and the first match wins; a dot inside a
                    // command region only triggers its action on pen-down and is never drawn or
                    // stored.
                    if (dot.inStartRect(currentPaper)) {
                        if (dot.isPenDown())
                            EventBus.getDefault()
                                .post(RecordCommandEvent(1))
                    } else if (dot.inPauseRect(currentPaper)) {
                        if (dot.isPenDown())
                            EventBus.getDefault()
                                .post(RecordCommandEvent(2))
                    } else if (dot.inSaveRect(currentPaper)) {
                        if (dot.isPenDown())
                            EventBus.getDefault()
                                .post(RecordCommandEvent(3))
                    } else if (dot.inBlackRect(currentPaper)) {
                        if (dot.isPenDown()) {
                            // Both color regions send tool mode 16 first and then pick a selector
                            // mode, 4 for the black region and 5 for the red one.
                            binding.vbPenToolBar.handleToolMode(16)
                            binding.vbPenToolBar.mPenModeSelectorView.onModeAction(4)
                        }
                    } else if (dot.inRedRect(currentPaper)) {
                        if (dot.isPenDown()) {
                            binding.vbPenToolBar.handleToolMode(16)
                            binding.vbPenToolBar.mPenModeSelectorView.onModeAction(5)
                        }
                    } else if (dot.inRevokeRect(currentPaper)) {
                        if (dot.isPenDown()) {
                            binding.vbPenToolBar.handleToolMode(6)
                        }
                    } else if (dot.inLastPageRect(currentPaper)) {
                        if (dot.isPenDown())
                            showPreviousPage()
                    } else if (dot.inNextPageRect(currentPaper)) {
                        if (dot.isPenDown())
                            showNextPage()
                    } else {
                        // Only dots outside every command region are drawn and kept.
                        processEachDot(dot)
                        dots.add(dot)
                    }
                }
        })

        val connectView =
            binding.vbPenToolBar.findViewById<SuperTextView>(ViewIds.img_paperpen_connect)
        // Only ConnectedState shows the connected icon; every other state shows the disconnected
        // icon with its own label.
        PaperPenHelper.deviceStateLiveData.observe(viewLifecycleOwner) {
            when (it) {
                is ConnectingState -> {
                    connectView.setText("搜索中")
                    connectView.setDrawable(DrawableIds.icon_paperpen_disconnect.drawable())
                }

                is NotFoundState -> {
                    connectView.setText("离线")
                    connectView.setDrawable(DrawableIds.icon_paperpen_disconnect.drawable())
                }

                is ConnectedState -> {
                    connectView.setText("已连接")
                    connectView.setDrawable(DrawableIds.icon_paperpen_connect.drawable())
                }

                is FoundState -> {
                    connectView.setText("连接中")
                    connectView.setDrawable(DrawableIds.icon_paperpen_disconnect.drawable())
                }

                is ConnectFailedState, is DisconnectedState -> {
                    connectView.setText("未连接")
                    connectView.setDrawable(DrawableIds.icon_paperpen_disconnect.drawable())
                }
            }
        }
    }

    /**
     * Inserts one page per path right after the current page and jumps to the first new one; for
     * example, on page index 1 with two paths the pages land at 2 and 3 and the pager moves to 2.
     * A null or empty list does nothing.
     */
    private fun addImagesFromPaths(list: List<String>?) {
        if (list.isNullOrEmpty()) {
            return
        }
        val toIndex = binding.sbViewPager.currentItem + 1
        val addPages = list.map {
            PageModel().apply {
                pagePicPath = it
                if (MicroRecordActivity.paperPenRecord) {
                    pageType = 3
                    // Copies the page size from the last adapter page, so the adapter must not be
                    // empty here or last() throws.
                    pageSize = mAdapter.data.last().pageSize
                    group = "KEY_PAPERPEN_RECORD"
                    paperPenRecord = true
                }
            }
        }
        addPages(toIndex, addPages)
        binding.sbViewPager.setCurrentItem(toIndex, true)
    }

    override fun onAddWhiteboard() {
        // The size before appending equals the index the new page will get, e.g. 3 pages give
        // index 3.
        val toIndex = mAdapter.data.size
        addPage(-1, PageModel().apply {
            if (MicroRecordActivity.paperPenRecord) {
                pageType = 3
                pageSize = mAdapter.data.last().pageSize
                group = "KEY_PAPERPEN_RECORD"
            } else {
                pageType = 0
                whiteBroadColor = Color.parseColor("#ffffff")
            }
        })
        binding.sbViewPager.setCurrentItem(toIndex, true)
    }

    override fun onTikuQuestion() {
        showRecordGroup("KEY_TIKU_QUESTION", 0)
    }

    override fun onCusQuestion() {
        showRecordGroup("KEY_CUSTOM_QUESTION", 0)
    }

    override fun onStuAnswer() {
        showRecordGroup("KEY_STUDENT_ANSWER", 0)
    }

    override fun onCusAnswer() {
        showRecordGroup("KEY_CUSTOM_ANSWER", 0)
    }

    override fun onPenColorChanged(penColor: Int, colorMode: String) {

    }

    override fun onClearAll() {
        // The payload lets the adapter clear only the visible page instead of rebinding it.
        mAdapter.notifyItemChanged(binding.sbViewPager.currentItem, "MSG_CLEAR")
    }

    override fun onUndo() {
        mAdapter.notifyItemChanged(binding.sbViewPager.currentItem, "MSG_UNDO")
    }

    override fun onEraser() {
    }

    override fun onPhotoSelected() {
        PickerHelper.takePhoto {
            addImagesFromPaths(it)
        }
    }

    override fun onPptSelected() {
        // Request code 3 is matched in onFragmentResult, which reads the chosen images from
        // "KEY_IMAGE_LIST".
        startForResult(MicroRecordPPTFragment(), 3)
    }

    override fun onAlbumSelected() {
        PickerHelper.album(10) { addImagesFromPaths(it) }
    }

    override fun onPaperPenConnect() {
        getPaperPenVm().autoConnect()
    }

    /**
     * Returning true keeps the activity from also handling the back press.
     */
    override fun onBackPressedSupport(): Boolean {
        handleBackPressed()
        //不给外层activity处理
        return true
    }

    override fun onClick(v: View) {
        when (v.id) {
            ViewIds.iv_back -> {
                handleBackPressed()
            }

            ViewIds.iv_pre -> {
                showPreviousPage()
            }

            ViewIds.iv_next -> {
                showNextPage()
            }

            ViewIds.img_rotate -> {
                rotateCurrentPage()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // Stops web drawing in the adapter when the fragment is destroyed.
        mAdapter.stopWebTouch()
    }

    @SuppressLint("WrongConstant")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun subscribeRecordEvent(event: RecorderEvent) {
        // Only recorder messages 2 and 3 are handled here; any other message returns at once.
        if (event.message != 2 &&
            event.message != 3
        ) return
        if (event.message == 2) {
            // For message 2 in pen mode with no lesson, it goes back to TeachResourceActivity,
            // else ResourceActivity, else opens the overall resource screen, then posts
            // RecorderEvent(5); with a lesson it clears homework data, first finishing
            // PaperPenActivity unless isPaperPenWork is set.
            if (MicroRecordActivity.paperPenRecord) {
                if (PenMicroVM.lesson == null) {
                    if (ActivityHolder.isActivityExists(TeachResourceActivity::class.java)) {
                        ActivityHolder.finishToActivity(TeachResourceActivity::class.java, false)
                    } else if (ActivityHolder.isActivityExists(ResourceActivity::class.java)) {
                        ActivityHolder.finishToActivity(ResourceActivity::class.java, false)
                    } else {
                        TeachOpenHelper.openOverallResource(_mActivity, true)
                    }
                    EventBus.getDefault().post(RecorderEvent(5))
                } else {
                    if (PenMicroVM.isPaperPenWork) {
                        PenMicroVM.clearHomeWorkData()
                    } else {
                        ActivityHolder.finishActivity(PaperPenActivity::class.java)
                        PenMicroVM.clearHomeWorkData()
                    }
                }
            }

        }
        if (event.message == 2 || event.message == 3) {
            // Both messages end the same way: the static record state is reset, the activity is
            // finished, and paper info, dot data and the paper-pen-work flag are cleared.
            MicroRecordActivity.resetState()
            _mActivity.finish()
            getPenMicroVm().clearPaperInfo()
            PenMicroVM.clearDotData()
            PenMicroVM.isPaperPenWork = false
        }
    }

    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        super.onFragmentResult(requestCode, resultCode, data)
        // Any other result code is ignored.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            3 -> {
                addImagesFromPaths(data?.getStringArrayList("KEY_IMAGE_LIST"))
            }
        }
    }

    override fun onVisible() {
        super.onVisible()
        // Only while a recording is active, it asks for the standard float mode when this screen
        // becomes visible.
        if (RecorderController.isActive) {
            EventBus.getDefault().post(
                RecorderEvent(4, "FLOAT_MODE_STANDARD")
            )
        }
    }

    private fun handleBackPressed() {
        // In pen mode during a recording, back sends command 3, the same command as the save
        // region, instead of leaving directly.
        if (MicroRecordActivity.paperPenRecord && RecorderController.isActive) {
            EventBus.getDefault().post(
                RecordCommandEvent(3)
            )
        } else {
            exitRecord()
        }
    }

    /**
     * Clears pen paper and dot data before leaving. Without an active recording it posts
     * RecorderEvent(3), which this fragment's own subscriber receives while registered and uses to
     * reset state and finish the activity.
     */
    private fun exitRecord() {
        getPenMicroVm().clearPaperInfo()
        PenMicroVM.clearDotData()
        if (RecorderController.isActive) {
            _mActivity.finish()
            EventBus.getDefault().post(
                RecorderEvent(4, "FLOAT_MODE_WB_SHOW")
            )
        } else {
            EventBus.getDefault().post(
                RecorderEvent(3, "")
            )
        }
    }

    private fun showPreviousPage() {
        // At the first page it only shows a toast.
        if (binding.sbViewPager.currentItem > 0) {
            binding.sbViewPager.setCurrentItem(
                binding.sbViewPager.currentItem - 1,
                true
            )
        } else {
            ToastUtils.show("已经是第一页了")
        }
    }

    private fun showNextPage() {
        val currentItem = binding.sbViewPager.currentItem
        // On the last page a new blank page is appended before moving, so next never runs out;
        // e.g. with 3 pages on index 2, a fourth page is added and the pager moves to 3. In pen
        // mode the page copies the last page's size.
        if (currentItem == mAdapter.data.size - 1) {
            val page = PageModel().apply {
                if (MicroRecordActivity.paperPenRecord) {
                    pageType = 3
                    pageSize = mAdapter.data.last().pageSize
                    group = "KEY_PAPERPEN_RECORD"
                    paperPenRecord = true
                } else {
                    pageType = 0
                    whiteBroadColor = Color.parseColor("#ffffff")
                }
            }
            addPage(-1, page)
        }
        binding.sbViewPager.setCurrentItem(
            currentItem + 1,
            true
        )
    }

    private fun rotateCurrentPage() {
        // Each tap adds 90 degrees and the value keeps growing (270, 360, 450, ...). Pen-mode
        // pages (type 3) are redrawn directly on the cached touchView; other types are rotated by
        // the adapter through the "MSG_ROTATE" payload.
        val currentItem: PageModel = mAdapter.data.getOrNull(binding.sbViewPager.currentItem) ?: return
        currentItem.rotate = currentItem.rotate + 90f
        if (currentItem.pageType == 3) {
            touchView?.setImage(currentItem.pagePicPath, "", currentItem.rotate, true)
        } else {
            mAdapter.notifyItemChanged(binding.sbViewPager.currentItem, "MSG_ROTATE")
        }
    }

    private fun deleteWb() {
        // The last remaining page cannot be deleted. The size is checked again on confirm because
        // the pages may have changed while the popup was open.
        if (mAdapter.data.size > 1) {
            showCommonPopupFromFragment(content = "是否删除白板?", onConfirm = {
                if (mAdapter.data.size > 1) {
                    // The target index is taken before removal: deleting the last page moves the
                    // indicator one back, e.g. 3 pages on index 2 gives 1; otherwise the next page
                    // takes the same index.
                    val toIndex: Int =
                        if (binding.sbViewPager.currentItem == mAdapter.data.size - 1) {
                            binding.sbViewPager.currentItem - 1
                        } else {
                            binding.sbViewPager.currentItem
                        }
                    mAdapter.remove(binding.sbViewPager.currentItem)
                    MicroRecordActivity.pagesByGroup.getValue(MicroRecordActivity.group)
                        .removeAt(binding.sbViewPager.currentItem)
                    refreshPageIndicator(toIndex)
                }
            })
        }
    }

    /**
     * getValue throws if the group key is absent from pagesByGroup. The group is stored last, so
     * refreshPageIndicator still sees the new data and index.
     */
    private fun showRecordGroup(group: String, index: Int) {
        mAdapter.replaceData(MicroRecordActivity.pagesByGroup.getValue(group))
        binding.sbViewPager.setCurrentItem(index)
        refreshPageIndicator(index)
        MicroRecordActivity.group = group
    }

    private fun refreshPageIndicator(index: Int) {
        // Shows a 1-based position, e.g. index 0 of 4 pages gives "1/4", and stores the index so
        // the page can be restored later.
        binding.pageIndicator.text = "%s/%s".format(index + 1, mAdapter.data.size)
        MicroRecordActivity.pageIndex = index
        // && binds tighter than ||, so rotate shows for any type 1 page, or for a type 3 page
        // whose image path is non-empty and lacks the given path segment; an index with no page
        // hides it.
        binding.imgRotate.setVisibilityState(
            mAdapter.data.getOrNull(index)?.pageType == 1 ||
                    mAdapter.data.getOrNull(index)?.pageType == 3 &&
                    mAdapter.data.getOrNull(index)?.pagePicPath?.isNotEmpty() == true &&
                    mAdapter.data.getOrNull(index)?.pagePicPath?.contains("aliba/resources/evmerex") == false
        )
    }

    /**
     * An index of -1 appends; any other index inserts there. The same insert goes to the adapter
     * and to the current group's stored list so both keep the same order.
     */
    private fun addPage(index: Int, page: PageModel) {
        val currentGroupList = MicroRecordActivity.pagesByGroup.getValue(MicroRecordActivity.group)
        if (index != -1) {
            mAdapter.addData(index, page)
            currentGroupList.add(index, page)
        } else {
            mAdapter.addData(page)
            currentGroupList.add(page)
        }
    }

    /**
     * Batch form of addPage with the same -1 append rule and the same two-list update.
     */
    private fun addPages(index: Int, pages: List<PageModel>) {
        val currentGroupList = MicroRecordActivity.pagesByGroup.getValue(MicroRecordActivity.group)
        if (index != -1) {
            mAdapter.addData(index, pages)
            currentGroupList.addAll(index, pages)
        } else {
            mAdapter.addData(pages)
            currentGroupList.addAll(pages)
        }
    }

    /**
     * Drops dots when no page view was found, when force is negative, or when PageID or BookID is
     * negative, before mapping them onto the view.
     */
    private fun processEachDot(dot: Dot) {
        if (touchView == null && webTouchView == null) {
            ToastUtils.show("正在录制普通微课，请结束录制后重试！")
            return
        }
        if (dot.force < 0) {
            return
        }
        // 过滤非法笔记
        if (dot.PageID < 0 || dot.BookID < 0) {
            return
        }
        //该纸板按坐标区分小尺寸板和大尺寸板，其余坐标丢弃
        if (dot.SectionID == 2 && dot.OwnerID == 200) {
            // For this paper type only two coordinate boxes are kept, each shifted so its top-left
            // is the origin; e.g. a small-board dot at (500, 100) becomes (95, 80) and a
            // large-board dot at (100, 300) becomes (100, 100). Dots in neither box are dropped.
            when {
                (dot.x > 405 && dot.y > 20 && dot.x < 615 && dot.y < 175) -> {
                    //校准到左上角
                    LogUtils.writeTagged(logTag, "processEachDot: 小尺寸板")
                    dot.x -= 405
                    dot.y -= 20
                }

                (dot.x > 0 && dot.y > 200 && dot.x < 260 && dot.y < 390) -> {
                    LogUtils.printTagged(logTag, "processEachDot: 大尺寸板")
                    dot.x -= 0
                    dot.y -= 200
                }

                else -> return
            }
        }
        // Merges each axis with its fx or fy part before scaling.
        val x = CoordinateRounder.combine(dot.x, dot.fx)
        val y = CoordinateRounder.combine(dot.y, dot.fy)
        if (touchView != null) {
            touchView?.let {
                // Scales against the view's size and the current paper's size, using 2550.0 by
                // 3300.0 when no paper is set.
                val realDrawX = CoordinateRounder.toViewCoordinate(
                    x, (it.realWidth),
                    getPenMicroVm().currentPaper?.width
                        ?: 2550.0
                )
                val realDrawY =
                    CoordinateRounder.toViewCoordinate(
                        y,
                        (it.realHeight),
                        getPenMicroVm().currentPaper?.height
                            ?: 3300.0
                    )
                // Pen-down and move draw only with positive force, as actions 0 and 2; pen-up is
                // sent as action 1 only when force is 0. Other pairs, such as a down dot with zero
                // force, are ignored.
                if (dot.force > 0) {
                    if (dot.type == Dot.DotType.PEN_DOWN) {
                        it.paintView.processDot(0, realDrawX, realDrawY)
                    }
                    if (dot.type == Dot.DotType.PEN_MOVE) {
                        it.paintView.processDot(2, realDrawX, realDrawY)
                    }
                } else {
                    if (dot.type == Dot.DotType.PEN_UP) {
                        it.paintView.processDot(1, realDrawX, realDrawY)
                    }
                }
            }
        } else {
            webTouchView?.let {
                val realDrawX = CoordinateRounder.toViewCoordinate(
                    x, (it.realWidth),
                    getPenMicroVm().currentPaper?.width
                        ?: 2550.0
                )
                // The web view uses its screen height and adds realTop, so y lands in screen space
                // below the view's top offset.
                val realDrawY =
                    CoordinateRounder.toViewCoordinate(
                        y,
                        (it.realScreenHeight),
                        getPenMicroVm().currentPaper?.height
                            ?: 3300.0
                    ) + it.realTop
                if (dot.force > 0) {
                    if (dot.type == Dot.DotType.PEN_DOWN) {
                        it.paintView.processDot(0, realDrawX, realDrawY)
                    }
                    if (dot.type == Dot.DotType.PEN_MOVE) {
                        it.paintView.processDot(2, realDrawX, realDrawY)
                    }
                } else {
                    if (dot.type == Dot.DotType.PEN_UP) {
                        it.paintView.processDot(1, realDrawX, realDrawY)
                    }
                }
            }
        }
    }

    /**
     * Polls the adapter every 200 ms for the current page's TouchView, then its WebTouchView, and
     * caches the first found. It returns true on a hit, null when the 600 ms timeout expires
     * (after about three polls), and false only if the loop stops because the coroutine is no
     * longer active.
     */
    suspend fun awaitTouchViewImageLoaded(): Boolean? {
        return withTimeoutOrNull(600) {
            while (isActive) {
                mAdapter.touchViewAt(binding.sbViewPager.currentItem)?.let {
                    touchView = it
                    webTouchView = null
                    return@withTimeoutOrNull true
                }
                mAdapter.webTouchViewAt(binding.sbViewPager.currentItem)?.let {
                    webTouchView = it
                    touchView = null
                    return@withTimeoutOrNull true
                }
                delay(200)
            }
            false
        }
    }

}
