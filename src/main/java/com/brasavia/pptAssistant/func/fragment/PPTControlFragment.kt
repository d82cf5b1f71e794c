/*
 * Shows a presentation being controlled from this device and keeps it in step with the other side:
 * page images in a swipeable pager, a thumbnail strip, a page counter, page notes and an animation
 * counter, plus a pen toolbar for marking pages. Outgoing actions (next, previous, goto, taps,
 * strokes, tool changes, close) go out through ConnectManager, and incoming state arrives as
 * EventBus messages handled by the @Subscribe methods. Those methods update the pager's
 * PageAdapter, the thumbnail adapter and the toolbar. Pad mode replaces the on-screen toolbars
 * with a FloatWindowConnection client, so several paths branch on ScreenConfig.isPadMode().
 * initView must run before any handler touches the lateinit adapters.
 */
package com.brasavia.pptAssistant.func.fragment

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.brasavia.common.protocol.FloatWindowConnection
import com.brasavia.common.protocol.TeacherCallback
import com.brasavia.common.utils.ScreenConfig
import com.brasavia.common.view.decoration.LinearSpaceItemDecoration
import com.brasavia.common.view.graffiti2.PenConstant
import com.brasavia.common.view.graffiti2.protocol.OnDrawListener
import com.brasavia.common.view.graffiti2.protocol.OnPageNavListener
import com.brasavia.common.view.graffiti2.protocol.OnViewClickListener
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.connect.ConnectManager
import com.brasavia.pptAssistant.connect.msg.UpdatePPTInfoMsg
import com.brasavia.pptAssistant.databinding.FragmentPptControlBinding
import com.brasavia.pptAssistant.func.FuncActivity
import com.brasavia.pptAssistant.func.adapter.PPTThumbnailAdapter
import com.brasavia.pptAssistant.main.haveclass.function.QuickInputActivity
import com.brasavia.pptAssistant.resourcelib.connect_res.ConnectResourceActivity
import com.brasavia.pptAssistant.widget.SlideSwitcher
import com.brasavia.pptAssistant.widget.pentool.WBPenToolBarView
import com.brasavia.pptAssistant.widget.recyclerview.AdvertiseLinearLayoutManager
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.dp2px
import com.drabelia.mkbase.ext.gone
import com.drabelia.mkbase.ext.setVisibilityState
import com.drabelia.mkbase.ext.toggleVisibility
import com.drabelia.mkbase.ext.visible
import com.drabelia.mkbase.permission.requestPermissions
import com.drabelia.mkbase.pointreport.model.PointNormal
import com.drabelia.mkbase.utils.ClickUtils
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.NumberUtils
import com.drabelia.mkbase.utils.ToastUtils
import event.ModeMsg
import event.VisibilityMsg
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import model.status.ClearMsg
import model.status.CursorClickMsg
import model.status.DrawMsg
import model.status.EraserClickMsg
import model.status.GotoMsg
import model.status.UndoMsg
import model.status.PenStatusMsg
import model.status.PenClickMsg
import ui.adapter.PageAdapter
import ink.mode.ReaderModeProvider
import app.popup.showCommonPopupFromFragment
import ppt.PenConfig
import app.ppt.controller.PptController
import ui.binding.FragmentViewBinding

/**
 * Acts as the click listener only for the two page indicators; every other button goes through
 * clickListener and onControlClick.
 */
class PPTControlFragment : BaseFragment(R.layout.fragment_ppt_control), View.OnClickListener {
    private val binding by FragmentViewBinding(FragmentPptControlBinding::class.java, this)

    /**
     * 屏幕长边长度
     */
    private val screenWidth: Int = ScreenConfig.longSide

    /**
     * penToolBar must be assigned before the PageAdapter is built, because the adapter receives
     * it. In pad mode the pen state is pushed only after the floating-window connection reports
     * connected (see client), not here.
     */
    override fun initView() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Pad mode hides both on-screen bars and uses the bound floating-window client as the pen
        // tool source; otherwise the bottom toolbar view is used and gets penToolBarListener.
        penToolBar = if (ScreenConfig.isPadMode()) {
            binding.pptControlToolBar.root.gone()
            binding.pptMarkBottomLayout.root.gone()
            client.bind(requireContext())
            client
        } else {
            binding.pptMarkBottomLayout.penToolBar.setPenToolBarListener(penToolBarListener)
            binding.pptMarkBottomLayout.penToolBar
        }
        if (!ScreenConfig.isPadMode()) {
            applyPenToolState()
        }
        binding.animationIndicator.gone()
        binding.assPageIndicator.setVisibilityState(!ScreenConfig.isPadMode())
        binding.assPageIndicator.setOnClickListener(this)
        // Only one page-navigation UI is visible at a time: the tappable ass page indicator
        // outside pad mode, the pre/next buttons in pad mode.
        binding.clC30PreNext.setVisibilityState(ScreenConfig.isPadMode())
        (binding.rvThumbnail.layoutParams as FrameLayout.LayoutParams).apply {
            // The thumbnail strip sits at the bottom in pad mode and at the top otherwise.
            gravity = if (ScreenConfig.isPadMode()) {
                Gravity.BOTTOM
            } else {
                Gravity.TOP
            }
            binding.rvThumbnail.layoutParams = this
        }
        // The same manager is captured by the page-change lambda so scrollThumbnailTo can query
        // which thumbnails are fully visible.
        val manager = AdvertiseLinearLayoutManager(requireContext())
        thumbnailAdapter = PPTThumbnailAdapter().apply {
            binding.rvThumbnail.layoutManager = manager
            binding.rvThumbnail.addItemDecoration(
                LinearSpaceItemDecoration().setSpacing(R.dimen.dp_8))
            binding.rvThumbnail.adapter = this
            setOnItemClickListener(::onThumbnailClick)
        }
        binding.leftLayout.setOnSizeChangedListener(::onSizeChanged)
        binding.viewPager.setPageChangeListener { centerItem, index ->
            onPageChanged(manager, centerItem, index)
        }
        // Pages come from the shared PptController list; subscribeUpdateStatusMsg later swaps in a
        // fresh list through replaceAll.
        adapter = PageAdapter(
            PptController.getInstance().pages,
            penToolBar,
            drawListener,
            viewClickListener,
            pageNavListener = pageNavListener
        )
        binding.viewPager.assistant = adapter
        bindClickListeners()
        binding.ivExpandToolBar.gone()
        binding.ivExpandToolBar.setOnTouchListener(PenConfig(binding.ivExpandToolBar, dp2px(18f) / 4))
    }

    /**
     * Toolbar buttons all funnel into onControlClick through clickListener, which applies one
     * shared debounce. The page indicator goes to onClick instead, and the shrink bar gets the
     * drag listener that resizes the panels.
     */
    private fun bindClickListeners() {
        binding.ivPre.setOnClickListener(clickListener)
        binding.ivNext.setOnClickListener(clickListener)
        binding.assPre.setOnClickListener(clickListener)
        binding.assNext.setOnClickListener(clickListener)
        binding.shrinkBar.setOnTouchListener(touchListener)
        binding.pptControlToolBar.close.setOnClickListener(clickListener)
        binding.pptMarkBottomLayout.back.setOnClickListener(clickListener)
        binding.pptControlToolBar.whiteBoard.setOnClickListener(clickListener)
        binding.pptControlToolBar.explain.setOnClickListener(clickListener)
        binding.pptControlToolBar.physicaPlatform.setOnClickListener(clickListener)
        binding.pptControlToolBar.resource.setOnClickListener(clickListener)
        binding.pptControlToolBar.mark.setOnClickListener(clickListener)
        binding.pptControlToolBar.pizhu.setOnClickListener(clickListener)
        binding.pptControlToolBar.input.setOnClickListener(clickListener)
        binding.pageIndicator.setOnClickListener(this)
        binding.pptControlToolBar.fold.setOnClickListener(clickListener)
        binding.ivExpandToolBar.setOnClickListener(clickListener)
    }

    /**
     * Tells the other side which tool is active. For "pen" it sends a pen click, then color and
     * width converted to protocol types by PenConstant. For "eraser" it sends only the eraser
     * click. Any other mode sends nothing.
     */
    private fun applyPenToolState() {
        when (penToolBar.getCurrentPenMode()) {
            "pen" -> {
                ConnectManager.getInstance().sendPenClick()
                ConnectManager.getInstance().sendPenStatus(
                    PenConstant.transColorStr2Type(
                        penToolBar.getCurrentColorMode()
                    ),
                    PenConstant.transWidth2SizeType(
                        penToolBar.getCurrentSizeMode()
                    )
                )
            }
            "eraser" -> ConnectManager.getInstance().sendEraserClick()
        }
    }

    /**
     * 滚动缩略图
     * @param manager LinearLayoutManager
     * @param rv RecyclerView
     * @param position Int
     */
    private fun scrollThumbnailTo(
        manager: LinearLayoutManager,
        rv: RecyclerView,
        position: Int,
    ) {
        // When no item is completely visible, both calls return RecyclerView.NO_POSITION (-1), so
        // any position counts as out of range and triggers a scroll.
        val firstItem = manager.findFirstCompletelyVisibleItemPosition()
        val lastItem = manager.findLastCompletelyVisibleItemPosition()
        // The selection always moves. Scrolling happens only when the target is outside the fully
        // visible range: with items 3..6 visible, position 8 scrolls and position 4 does not.
        thumbnailAdapter.setSelectedPosition(position)
        if (position < firstItem || position > lastItem) {
            rv.smoothScrollToPosition(position)
        }
    }

    /**
     * Asks before closing. On confirm it tells the other side to close the "ppt" session, marks
     * the controller not ready, refits the current page, and leaves through the host, which must
     * be a FuncActivity for the cast to succeed.
     */
    fun showCloseDialog() {
        showCommonPopupFromFragment(
            content = getString(R.string.tip_close_ppt),
            confirmText = getString(R.string.thanks),
            onConfirm = {
                ConnectManager.getInstance().sendClose("ppt")
                PptController.getInstance().setReady(false)
                refreshBoard()
                (_mActivity as FuncActivity).exitToMain()
            }
        )
    }

    /**
     * Back is always consumed; the screen is left only through the confirm action of the close
     * dialog.
     */
    override fun onBackPressedSupport(): Boolean {
        showCloseDialog()
        return true
    }

    override fun onClick(v: View) {
        // Toggles the thumbnail panel. Thumbnails are refreshed only when the panel opens, and the
        // indicator arrow turns 180 degrees while it is open.
        if (v.id == R.id.page_indicator || v.id == R.id.ass_page_indicator) {
            binding.flThumbnail.toggleVisibility()
            if (binding.flThumbnail.isVisible) {
                thumbnailAdapter.notifyDataSetChanged()
            }
            binding.assPageIndicator.setDrawableRotate(if (binding.flThumbnail.isVisible) 180f else 0f)
        }
    }

    fun refreshBoard() {
        // Does nothing when the pager has no current view.
        adapter.getCurrentView()?.resetToFit(true)
    }

    /**
     * 页面切换
     * @param previousPage Int
     * @param currentPage Int
     */
    fun onPageSelected(previousPage: Int, currentPage: Int) {
        // previousPage is read as 1-based: 3 moves the pager to index 2, and 0 or less does
        // nothing.
        if (previousPage > 0) {
            changePageTo(previousPage - 1)
        }
    }

    /**
     * 切换到指定页
     * @param index Int
     */
    private fun changePageTo(index: Int) {
        // Out-of-range indexes are ignored, so a 1-based page number converted with -1 lands in
        // 0..pageCount-1 or is dropped; with 10 pages, index 10 returns here.
        if (index < 0 || index >= PptController.getInstance().pageCount) return
        LogUtils.log("pageChangeTo = $index, ppt index = ${index + 1}")
        // The outgoing page is reset to fit before the pager moves, so a zoomed page is not left
        // zoomed.
        adapter.getCurrentView()?.resetToFit(true)
        binding.viewPager.setCurrentItem(index)
    }

    /**
     * 拖拽宽度
     * @param left View 左侧容器view
     * @param right View  右侧容器view
     * @param value Int  拖动偏移量
     * @param minWidth Int 左侧容器最小宽度
     * @param maxWidth Int 左侧容器最大宽度
     */
    private fun resizePanels(left: View, right: View, value: Int, minWidth: Int, maxWidth: Int) {
        // The right panel's width is adjusted first and the left panel is derived from it.
        // Dragging right (positive value) shrinks the right panel and widens the left.
        val layoutParams: ViewGroup.LayoutParams = right.layoutParams
        layoutParams.width -= value
        when {
            // Worked case with screenWidth 2000, minWidth 500: a right width of 1600 is clamped to
            // 1500, leaving the left panel at its 500 minimum.
            layoutParams.width > screenWidth - minWidth -> {
                //左侧最小宽度
                layoutParams.width = screenWidth - minWidth
            }
            // Keeps the left panel at or below maxWidth. When the right panel is already drawn
            // wider than that bound, its current drawn width is kept instead of the smaller bound.
            layoutParams.width < screenWidth - maxWidth -> {
                //右侧最小宽度
                layoutParams.width = if (screenWidth - maxWidth < right.width) {
                    right.width
                } else {
                    screenWidth - maxWidth
                }
            }
        }
        right.layoutParams = layoutParams
        val params: ViewGroup.LayoutParams = left.layoutParams
        // The left panel takes the rest of the screen, computed from the right panel's new layout
        // width.
        params.width = screenWidth - layoutParams.width
        left.layoutParams = params
    }

    /**
     * Raw X of the previous touch event. It is updated after every move, so each ACTION_MOVE
     * passes only the increment since the last event.
     */
    private var lastTouchX = 0

    /**
     * Animates the left panel's width and sets the right panel to the remainder on every frame, so
     * the two always sum to screenWidth; the default duration is 100 ms.
     */
    private fun animateWidth(
        left: View,
        right: View,
        currentWidth: Int,
        targetWidth: Int,
        duration: Int = 100,
    ) {
        val widthAnimator = ValueAnimator.ofInt(currentWidth, targetWidth)
        widthAnimator.duration = duration.toLong() // 设置动画持续时间
        widthAnimator.addUpdateListener { animation: ValueAnimator ->
            //回弹动画到中间位置
            left.layoutParams.run {
                width = animation.animatedValue as Int
                left.layoutParams = this
            }
            right.layoutParams.run {
                width = screenWidth - (animation.animatedValue as Int)
                right.layoutParams = this
            }
        }
        widthAnimator.start()
    }

    private fun showAnimIndicator(index: Int, max: Int) {
        // The text "动画i/max" is parsed back by pageNavListener.onNext, so its prefix and slash
        // must stay in this form.
        val sb = "动画$index/$max"
        ToastUtils.show("动画：$index")
        val spannableString = SpannableString(sb)
        // Colors only the current animation number white, from index 2 (after the two-character
        // prefix) up to the slash: in "动画3/5" only "3" is white.
        spannableString.setSpan(
            ForegroundColorSpan(Color.parseColor("#ffffff")),
            2,
            sb.indexOf("/"),
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        binding.animationIndicator.text = spannableString
        binding.animationIndicator.visible()
    }

    /**
     * Entering mark mode shows the bottom pen bar and the ass prev/next group and hides the
     * control toolbar; leaving does the reverse. In pad mode all three stay hidden, and only the
     * toolbar's mark flag changes.
     */
    private fun setMarkMode(isMark: Boolean) {
        binding.pptMarkBottomLayout.penToolBar.setMark(isMark)
        binding.pptMarkBottomLayout.root.setVisibilityState(isMark && !ScreenConfig.isPadMode())
        binding.assGpPreNext.setVisibilityState(isMark && !ScreenConfig.isPadMode())
        binding.pptControlToolBar.root.setVisibilityState(!isMark && !ScreenConfig.isPadMode())
    }

    private fun showPageNote(index: Int) {
        // A missing page leaves the note panel untouched.
        PptController.getInstance().getPage(index)?.let {
            val note: String = NumberUtils.nullToEmpty(it.pageNote)
            // An empty or null note shows the placeholder text and hides the right panel; a real
            // note shows it and opens the panel.
            binding.note.text = if (TextUtils.isEmpty(note)) {
                "暂无备注"
            } else {
                note
            }
            setRightLayoutVisible(!TextUtils.isEmpty(note))
        }
    }

    private fun showPageIndex(index: Int, total: Int) {
        // The 0-based index is shown 1-based with the current number in white: index 4 of 12 gives
        // "5/12" with only "5" colored.
        val spannableString = SpannableString("${index + 1}/$total")
        spannableString.setSpan(
            ForegroundColorSpan(
                Color.parseColor("#ffffff")
            ),
            0,
            "${index + 1}/$total".indexOf("/"),
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        binding.pageIndicator.text = spannableString
        binding.assPageIndicator.text = spannableString
    }

    @Subscribe
    fun subscribeDrawMsg(drawMsg: DrawMsg) {
        // Strokes, clears and undos apply only to messages tagged "ppt" and only to the page
        // currently shown; with no current view they are dropped.
        if (TextUtils.equals("ppt", drawMsg.tag)) {
            adapter.getCurrentView()?.getPaintView()?.setPaintPath(drawMsg)
        }
    }

    @Subscribe
    fun subscribeClearMsg(clearMsg: ClearMsg) {
        if (TextUtils.equals("ppt", clearMsg.tag)) {
            adapter.getCurrentView()?.getPaintView()?.clearCanvas()
        }
    }

    @Subscribe
    fun subscribeUndoMsg(undoMsg: UndoMsg) {
        if (TextUtils.equals("ppt", undoMsg.tag)) {
            adapter.getCurrentView()?.getPaintView()?.undo()
        }
    }

    @Subscribe
    fun subscribeGotoMsg(gotoMsg: GotoMsg?) {
    }

    @Subscribe
    fun subscribePenClickMsg(penClickMsg: PenClickMsg?) {
        // Tool-change messages take effect only while this fragment is visible to the user: pen
        // and eraser switch the bottom toolbar mode and enter mark mode, and a cursor click leaves
        // it.
        if (supportDelegate.isSupportVisible()) {
            binding.pptMarkBottomLayout.penToolBar.setCurrentPenMode("pen")
            setMarkMode(true)
        }
    }

    @Subscribe
    fun subscribeEraserClickMsg(eraserClickMsg: EraserClickMsg?) {
        if (supportDelegate.isSupportVisible()) {
            binding.pptMarkBottomLayout.penToolBar.setCurrentPenMode("eraser")
            setMarkMode(true)
        }
    }

    @Subscribe
    fun subscribeCursorClickMsg(cursorClickMsg: CursorClickMsg?) {
        if (supportDelegate.isSupportVisible()) {
            setMarkMode(false)
        }
    }

    @Subscribe
    fun subscribePenStatusMsg(penStatusMsg: PenStatusMsg) {
        // A non-empty colorValue is used as hex digits with "#" prepended; otherwise the numeric
        // color type is converted by PenConstant. The mode is always set to "pen".
        if (penStatusMsg.colorValue.isNotEmpty()) {
            binding.pptMarkBottomLayout.penToolBar.setCurrentPenMode(
                "pen",
                "#" + penStatusMsg.colorValue
            )
        } else {
            binding.pptMarkBottomLayout.penToolBar.setCurrentPenMode(
                "pen",
                PenConstant.transColorType2Str(penStatusMsg.color)
            )
        }
        binding.pptMarkBottomLayout.penToolBar.setCurrentSizeMode(
            PenConstant.transSizeType2Width(
                penStatusMsg.sizeType
            )
        )
    }

    @Subscribe
    fun subscribeUpdateStatusMsg(updateMsg: UpdatePPTInfoMsg) {
        // Page indexes in this message are 1-based and are shifted by -1 for the pager: index 3
        // targets pager item 2.
        if (updateMsg.type == UpdatePPTInfoMsg.TYPE.NOTE) {
            // The animation counter is hidden first and shown again only for pages with more than
            // one animation. Those messages also become lastPptInfo, which gates taps on the last
            // page.
            binding.animationIndicator.gone()
            if (updateMsg.animationCount > 1) {
                lastPptInfo = updateMsg
                showAnimIndicator(updateMsg.animationIndex, updateMsg.animationCount)
            }
            if (binding.viewPager.currentItem != updateMsg.index - 1) {
                changePageTo(updateMsg.index - 1)
            }
            showPageNote(updateMsg.index - 1)
        } else if (updateMsg.type == UpdatePPTInfoMsg.TYPE.IMG) {
            // A finished set (alldone == 1) or the first page's image reloads the whole page list;
            // other images update only the page on screen, if they belong to it.
            if (updateMsg.alldone == 1 || updateMsg.index - 1 == 0) {
                LogUtils.logTag("PPTControlFragment", "重置ppt")
                adapter.replaceAll(PptController.getInstance().pages)
            }
            if (updateMsg.index - 1 == binding.viewPager.currentItem) {
                PptController.getInstance().getPage(updateMsg.index - 1)?.let {
                    adapter.getCurrentView()?.setBoardOrPic(
                        it.pagePicPath,
                        it.rotate
                    )
                }
            }
            // Thumbnails are refreshed for every image message, whether or not the current page
            // changed.
            thumbnailAdapter.notifyDataSetChanged()
        }
    }

    /**
     * On becoming visible, this pushes the local tool state to the other side. Outside mark mode
     * that is just a cursor click. In mark mode it sends the mode's click (an unrecognized mode
     * counts as eraser) and then the pen color and size.
     */
    override fun onVisible() {
        super.onVisible()
        if (!penToolBar.isMark()) {
            ConnectManager.getInstance().sendCursorClick()
        } else {
            when (penToolBar.getCurrentPenMode()) {
                "none" -> {
                    ConnectManager.getInstance().sendCursorClick()
                }
                "pen" -> {
                    ConnectManager.getInstance().sendPenClick()
                }
                else -> {
                    ConnectManager.getInstance().sendEraserClick()
                }
            }
            ConnectManager.getInstance().sendPenStatus(
                PenConstant.transColorStr2Type(
                    penToolBar.getCurrentColorMode()
                ),
                PenConstant.transWidth2SizeType(
                    penToolBar.getCurrentSizeMode()
                )
            )
        }
        // A pending jump stored in PptController is used once: {index=4, anindex=2} sends goto(3,
        // 2, "ppt"), with defaults 1 and 0 for missing keys, and the map is then cleared. Without
        // one, a sync request is sent instead.
        if (PptController.getInstance().pageIndexMap.isNotEmpty()) {
            val indexMap = PptController.getInstance().pageIndexMap
            val index = indexMap["index"] ?: 1
            val animIndex = indexMap["anindex"] ?: 0
            ConnectManager.getInstance().sendGoto(index - 1, animIndex, "ppt")
            PptController.getInstance().pageIndexMap.clear()
        } else {
            ConnectManager.getInstance().sendSyncReq("ppt")
        }
        EventBus.getDefault().post(VisibilityMsg(false, true))
    }

    override fun onInvisible() {
        super.onInvisible()
        EventBus.getDefault().post(VisibilityMsg(false, false))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration is guarded here and in initView because EventBus throws when the same
        // subscriber registers twice. initView re-registers after onDestroyView unregisters, since
        // a recreated view does not rerun onCreate.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Mirrors the pad-mode bind in initView.
        if (ScreenConfig.isPadMode()) {
            client.unbind(requireContext())
        }
        EventBus.getDefault().unregister(this)
        LogUtils.logTag("PPTControlFragment", "onDestroy")
    }

    private lateinit var thumbnailAdapter: PPTThumbnailAdapter

    private lateinit var adapter: PageAdapter

    /**
     * Either the floating-window client (pad mode) or the bottom toolbar view; all pen mode, color
     * and size queries go through it.
     */
    private lateinit var penToolBar: ReaderModeProvider

    /**
     * Attached only outside pad mode. Each action is applied to the current page locally and then
     * sent to the other side.
     */
    private val penToolBarListener = object : WBPenToolBarView.PenToolBarListener {

        override fun onUndo() {
            adapter.getCurrentView()?.getPaintView()?.undo()
            ConnectManager.getInstance().sendUndo()
        }

        override fun onClearTrail() {
            adapter.getCurrentView()?.getPaintView()?.clearCanvas()
            ConnectManager.getInstance().sendClear()
        }

        override fun onColorSizeChanged(color: String, sizeType: Int) {
            // A color or size change also re-selects the pen on the other side before sending the
            // new status.
            ConnectManager.getInstance().sendPenClick()
            ConnectManager.getInstance().sendPenStatus(
                PenConstant.transColorStr2Type(color),
                PenConstant.transWidth2SizeType(sizeType)
            )
        }

        override fun onEraserSelected() {
            ConnectManager.getInstance().sendEraserClick()
        }
    }

    /**
     * Created on first use, which happens only in pad mode (initView and onDestroyView). Its undo
     * and clear act on the current page's paint view, and a successful connection pushes the
     * current pen tool state.
     */
    private val client: FloatWindowConnection by lazy {
        FloatWindowConnection(object : TeacherCallback.TeacherCallbackStub() {
            override fun showAnswer(file: String?, type: String?, answer: String?) {

            }

            override fun undo() {
                adapter.getCurrentView()?.getPaintView()?.undo()
            }

            override fun clear() {
                adapter.getCurrentView()?.getPaintView()?.clearCanvas()
            }

            override fun next() {}

            override fun commit() {}

        }) { connect: Boolean ->
            if (connect) {
                applyPenToolState()
            }
        }
    }

    /**
    拖动手势监听器
     */
    @SuppressLint("ClickableViewAccessibility")
    private val touchListener: View.OnTouchListener = View.OnTouchListener { _, event ->
        when (event.action) {
            MotionEvent.ACTION_DOWN ->                 // 手指按下时的初始化工作
                lastTouchX = event.rawX.toInt()
            MotionEvent.ACTION_MOVE -> {
                // 手指移动时处理拖拽操作
                val deltaX = event.rawX.toInt() - lastTouchX
                // The left panel is limited to between a quarter of screenWidth and screenWidth
                // minus dp_20.
                resizePanels(
                    binding.leftLayout,
                    binding.rightLayout,
                    deltaX,
                    screenWidth / 4,
                    screenWidth - resources.getDimensionPixelSize(R.dimen.dp_20)
                )
                lastTouchX = event.rawX.toInt()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL ->                 // 手指抬起或取消时处理结束操作
                if (event.rawX.toInt() < screenWidth / 2) {
                    animateWidth(
                        binding.leftLayout,
                        binding.rightLayout,
                        event.rawX.toInt(),
                        screenWidth / 2
                    )
                }
        }
        true
    }

    /**
     * 监听手动滚动PPT
     */
    private val pageNavListener = object : OnPageNavListener {
        override fun onPre() {
            if (!ClickUtils.isValidClick("pageNav")) return
            if (binding.pptMarkBottomLayout.penToolBar.isMark()) return
            ConnectManager.getInstance().sendPrevious("ppt")
        }

        override fun onNext() {
            if (!ClickUtils.isValidClick("pageNav")) return
            if (binding.pptMarkBottomLayout.penToolBar.isMark()) return
            // On the last page, "next" is still sent while animations remain. "动画2/3" splits to
            // ["2","3"] and sends next, while "动画3/3", or no visible counter, shows the last-page
            // toast instead.
            if (binding.viewPager.currentItem == adapter.size() - 1) {
                if (!binding.animationIndicator.isVisible) {
                    ToastUtils.show("当前已是最后一页")
                    return
                } else  {
                    val ansPageNo = binding.animationIndicator.text.toString().replace("动画", "").split("/")
                    if (TextUtils.equals(ansPageNo.getOrNull(0), ansPageNo.getOrNull(1))) {
                        ToastUtils.show("当前已是最后一页")
                        return
                    }
                }
            }
            ConnectManager.getInstance().sendNext("ppt")
        }
    }

    private val drawListener = OnDrawListener { state: Int, x: Float, y: Float ->
        call(
            state,
            x,
            y
        )
    }

    /**
     * Coordinates are sent as fractions of the scaled view size: x 250 in a 1000-wide view becomes
     * 0.25.
     */
    private fun call(state: Int, x: Float, y: Float) {
        val viewSize: ScreenConfig.Size2 = ScreenConfig.getScaledSize()
        ConnectManager.getInstance().sendDraw("ppt", state, x / viewSize.width, y / viewSize.height)
    }

    private val viewClickListener = OnViewClickListener { _, x, y ->
        if (ScreenConfig.isPadMode()) {
            // On the last page, taps are dropped when no multi-animation info exists yet or its
            // animations are finished. The comparison with false makes null block too.
            if (binding.viewPager.currentItem == PptController.getInstance().pageCount - 1 && lastPptInfo?.isAnimationFinished != false) return@OnViewClickListener
            ConnectManager.getInstance().sendDoClick(x / binding.viewPager.width, y / binding.viewPager.height)
            return@OnViewClickListener
        }

        // While marking, a tap only shows or hides the bottom pen bar and is not forwarded.
        if (binding.pptMarkBottomLayout.penToolBar.isMark()) {
            binding.pptMarkBottomLayout.root.toggleVisibility()
            return@OnViewClickListener
        }
        if (binding.viewPager.currentItem == PptController.getInstance().pageCount - 1 && lastPptInfo?.isAnimationFinished != false) return@OnViewClickListener
        // The tap is sent as a fraction of the pager size: x 540 in a 1080-wide pager becomes 0.5.
        ConnectManager.getInstance().sendDoClick(x / binding.viewPager.width, y / binding.viewPager.height)
    }

    /**
     * Last NOTE update that had more than one animation; null until one arrives.
     */
    private var lastPptInfo: UpdatePPTInfoMsg? = null

    private fun onControlClick(v: View) {
        // One "noDouble" debounce covers every toolbar button, so a rapid second tap on any of
        // them is dropped.
        if (!ClickUtils.isValidClick("noDouble")) {
            return
        }
        val id = v.id
        when (id) {
            R.id.close -> showCloseDialog()

            R.id.white_board -> ConnectManager.getInstance().sendGotoWb()

            R.id.explain -> EventBus.getDefault().post(ModeMsg(false, "1"))

            R.id.physica_platform -> EventBus.getDefault().post(ModeMsg(true, "1"))

            // The resource screen opens only after READ_EXTERNAL_STORAGE is granted.
            R.id.resource -> requestPermissions(
                onGranted = { ConnectResourceActivity.start(context) },
                permissions = *arrayOf("android.permission.READ_EXTERNAL_STORAGE")
            )

            R.id.mark -> {setRightLayoutVisible(binding.rightLayout.visibility != View.VISIBLE)
                // 点击记录点
                PointNormal.save("0007")
            }
            // Switches both sides to the pen and closes the note panel so marking has the full
            // width.
            R.id.pizhu -> {
                ConnectManager.getInstance().sendPenClick()
                binding.pptMarkBottomLayout.penToolBar.setCurrentPenMode("pen")
                binding.rightLayout.gone()
                setMarkMode(true)
                // 点击记录点
                PointNormal.save("0008")
            }
            // Leaving mark mode puts the other side back into cursor mode and refits the page.
            R.id.back -> {
                // 退出状态下默认的为鼠标模式
                ConnectManager.getInstance().sendCursorClick()
                setMarkMode(false)
                refreshBoard()
            }
            R.id.iv_pre, R.id.ass_pre -> ConnectManager.getInstance().sendPrevious("ppt")
            R.id.iv_next, R.id.ass_next -> ConnectManager.getInstance().sendNext("ppt")
            R.id.input -> QuickInputActivity.start(requireContext(), 2)
            // Fold and expand swap the control toolbar and the floating expand button, so exactly
            // one of them is visible.
            R.id.fold -> {
                binding.pptControlToolBar.root.gone()
                binding.ivExpandToolBar.visible()
            }
            R.id.iv_expand_tool_bar -> {
                binding.ivExpandToolBar.gone()
                binding.pptControlToolBar.root.visible()
            }
        }
    }

    /**
     * 监听界面可能的点击事件
     */
    private val clickListener = View.OnClickListener { v -> onControlClick(v) }

    /**
     * Keeps the mark button's selected state in step with the note panel's visibility.
     */
    private fun setRightLayoutVisible(visible: Boolean) {
        binding.rightLayout.setVisibilityState(visible)
        binding.pptControlToolBar.mark.isSelected = visible
    }

    /**
     * Fits the pager inside the new container at ScreenConfig.aspectRatio. With a 1600x1200
     * container and a 16:9 target, the wider target fills the width: 1600x900. With 2400x1000, the
     * height is filled: 1777x1000.
     */
    private fun applyLayoutSize(newWidth: Int, newHeight: Int) {
        val originalWidth = newWidth.toFloat()
        val originalHeight = newHeight.toFloat()
        val ratio = originalWidth / originalHeight
        val layoutParams: ViewGroup.LayoutParams? = binding.viewPager.layoutParams
        val targetRatio = ScreenConfig.aspectRatio
        if (targetRatio > ratio) {
            layoutParams?.width = newWidth
            layoutParams?.height = (originalWidth / targetRatio).toInt()
        } else {
            layoutParams?.width = (originalHeight * targetRatio).toInt()
            layoutParams?.height = newHeight
        }
        // 稍后再应用新的布局参数
        binding.viewPager.postDelayed({ applyParams(layoutParams) }, 10)
    }

    private fun applyParams(params: ViewGroup.LayoutParams?) {
        binding.viewPager.layoutParams = params
    }

    private fun onPanelsResized() {
    }

    /**
     * 监听容器尺寸变化
     * @param newWidth Int 新的宽度
     * @param newHeight Int 新的高度
     */
    private fun onSizeChanged(newWidth: Int, newHeight: Int, oldWidth: Int, oldHeight: Int) {
        // Runs whenever the left container changes size, including during panel drags, so the
        // pager is refit each time.
        applyLayoutSize(newWidth, newHeight)
    }

    /**
     * 监听页面切换
     * @param manager AdvertiseLinearLayoutManager
     * @param centerItem SlideSwitcher.SlideAdapter
     * @param index Int
     */
    private fun onPageChanged(manager: AdvertiseLinearLayoutManager, centerItem: SlideSwitcher.SlideAdapter<*>, index: Int) {
        //显示页码
        showPageIndex(index, PptController.getInstance().pageCount)
        onPanelsResized()
        //显示备注
        showPageNote(index)
        scrollThumbnailTo(manager, binding.rvThumbnail, index)
    }

    /**
     * 监听缩略图的点击
     * @param parent BaseQuickAdapter<*, *>
     * @param view View
     * @param pos Int
     */
    private fun onThumbnailClick(parent: BaseQuickAdapter<*, *>, view: View, pos: Int) {
        // Only sends a goto for the tapped page with animation 0; the local pager is not moved
        // here.
        ConnectManager.getInstance().sendGoto(pos, 0, "ppt")
    }

    companion object
}
