/*
 * Shows a multi-page whiteboard in a pager and keeps it in step with a remote side through
 * ConnectManager. Local strokes, undo, clear and page moves are applied to the current page and
 * also sent out, while EventBus subscribers apply the remote side's goto, draw, clear, undo, sync
 * and add messages to the same PageAdapter. Pen state comes from a ReaderModeProvider that is
 * either the FloatWindowConnection (pad mode) or the bottom pen toolbar (phone). initView must
 * choose that provider before it builds the adapter. Pages and the current index are written to
 * AppPrefs as JSON in onDestroyView and read back by the next initView.
 */
package com.brasavia.pptAssistant.func.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.fragment.app.activityViewModels
import app.popup.showCommonPopupFromFragment
import app.ppt.controller.PptController
import app.res3.LayoutIds
import app.res3.ResourceStrings
import app.res3.ViewIds
import com.brasavia.common.protocol.FloatWindowConnection
import com.brasavia.common.protocol.TeacherCallback
import com.brasavia.common.utils.AppPrefs
import com.brasavia.common.utils.ScreenConfig
import com.brasavia.common.view.graffiti2.DPath
import com.brasavia.common.view.graffiti2.PageModel
import com.brasavia.common.view.graffiti2.PenConstant
import com.brasavia.common.view.graffiti2.protocol.OnDrawListener
import com.brasavia.pptAssistant.connect.ConnectManager
import com.brasavia.pptAssistant.databinding.FragmentWhiteBoardBinding
import com.brasavia.pptAssistant.func.FuncActivity
import com.brasavia.pptAssistant.func.model.FuncStatus
import com.brasavia.pptAssistant.func.viewmodel.FuncStatusViewModel
import com.brasavia.pptAssistant.main.haveclass.function.QuickInputActivity
import com.brasavia.pptAssistant.resourcelib.connect_res.ConnectResourceActivity
import com.brasavia.pptAssistant.widget.pentool.WBPenToolBarView
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.setGone
import com.drabelia.mkbase.ext.setVisibilityState
import com.drabelia.mkbase.ext.toJson
import com.drabelia.mkbase.permission.showExternalResource
import com.drabelia.mkbase.pointreport.model.PointNormal
import com.drabelia.mkbase.utils.ClickUtils
import com.drabelia.mkbase.utils.LogUtils
import model.event.ExplainMsg
import event.VisibilityMsg
import model.status.AddPageMsg
import model.status.ClearMsg
import model.status.DrawMsg
import model.status.EraserClickMsg
import model.status.FuncSyncMsg
import model.status.GotoMsg
import model.status.GotoWbMsg
import model.status.PenClickMsg
import model.status.CursorClickMsg
import model.status.PenStatusMsg
import model.status.UndoMsg
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONArray
import ink.mode.ReaderModeProvider
import ui.adapter.PageAdapter
import ui.binding.FragmentViewBinding

/**
 * Implements View.OnClickListener only for the expand and pack-up buttons, which skip the
 * double-click guard; all other buttons go through clickListener and handleClick.
 */
class WhiteBoardFragment : BaseFragment(LayoutIds.fragment_white_board), View.OnClickListener {
    private val binding by FragmentViewBinding(FragmentWhiteBoardBinding::class.java, this)
    private val statusViewModel by activityViewModels<FuncStatusViewModel>()
    /**
     * Set in onVisible and read in onInvisible to work out how long the board was shown, in phone
     * mode only.
     */
    private var visibleStartTime: Long = 0
    /**
     * Assigned in initView before applyPenMode and before the PageAdapter is created, and both
     * rely on it, so reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var penToolBar: ReaderModeProvider
    /**
     * Set by subscribeCursorClickMsg and cleared by sendDrawPoint on the next point.
     */
    private var cursorClicked = false

    /**
     * Lazy, so in the shown code it is created only in pad mode, by initView or onDestroyView. Its
     * clear and undo callbacks act only on the local page and send nothing back.
     */
    private val connection by lazy {
        FloatWindowConnection(object : TeacherCallback.TeacherCallbackStub() {
            override fun showAnswer(type: String?, key: String?, value: String?) {}

            override fun clear() {
                adapter.getCurrentView()?.paintView?.clearCanvas()
            }

            override fun commit() {}

            override fun next() {}

            override fun undo() {
                adapter.getCurrentView()?.paintView?.undo()
            }
        }) {
            // The lambda gets the bind result and re-sends the pen state only when binding
            // succeeded.
            if (it) applyPenMode() // 绑定成功后同步当前画笔状态
        }
    }

    /**
     * For "pen" it sends a click and then the status, with the colour and size turned into type
     * codes; for "eraser" it sends an eraser click; any other mode sends nothing. It runs on
     * successful bind, from initView in phone mode, and on GotoWbMsg.
     */
    private fun applyPenMode() {
        when (penToolBar.getCurrentPenMode()) {
            "pen" -> {
                ConnectManager.getInstance().sendPenClick()
                ConnectManager.getInstance().sendPenStatus(
                    PenConstant.transColorStr2Type(penToolBar.getCurrentColorMode()),
                    PenConstant.transWidth2SizeType(penToolBar.getCurrentSizeMode())
                )
            }
            "eraser" -> ConnectManager.getInstance().sendEraserClick()
        }
    }

    /**
     * Phone toolbar actions. Clear and undo change the local page first and then send the same
     * action, so both sides end with the same strokes.
     */
    private val penToolBarListener = object : WBPenToolBarView.PenToolBarListener {
        override fun onColorSizeChanged(colorMode: String, sizeMode: Int) {
            // The click goes before the status, in the same order applyPenMode uses.
            ConnectManager.getInstance().sendPenClick()
            ConnectManager.getInstance().sendPenStatus(
                PenConstant.transColorStr2Type(colorMode),
                PenConstant.transWidth2SizeType(sizeMode)
            )
        }

        override fun onClearTrail() {
            adapter.getCurrentView()?.paintView?.clearCanvas()
            ConnectManager.getInstance().sendClear()
        }

        override fun onEraserSelected() {
            ConnectManager.getInstance().sendEraserClick()
        }

        override fun onUndo() {
            adapter.getCurrentView()?.paintView?.undo()
            ConnectManager.getInstance().sendUndo()
        }
    }

    private val clickListener = View.OnClickListener {
        handleClick(it)
    }

    /**
     * Passed into PageAdapter, so every drawing event on a page reaches sendDrawPoint.
     */
    private val drawListener = OnDrawListener { event, x, y ->
        sendDrawPoint(event, x, y)
    }

    private fun sendDrawPoint(event: Int, x: Float, y: Float) {
        val size = ScreenConfig.getScaledSize()
        // After a CursorClickMsg (the PC's cursor click or a penConfig push), the current tool is
        // sent again once, before the next point, so the remote side draws in the right mode. The
        // flag is then cleared.
        if (cursorClicked) {
            if (penToolBar.getCurrentPenMode() == "pen") {
                ConnectManager.getInstance().sendPenClick()
            } else if (penToolBar.getCurrentPenMode() == "eraser") {
                ConnectManager.getInstance().sendEraserClick()
            }
            cursorClicked = false
        }
        // Coordinates are divided by twice the scaled size: for a width of 1000, x = 500 gives 500
        // / 2000 = 0.25.
        ConnectManager.getInstance().sendDraw("wb", event, x / (size.width * 2), y / (size.height * 2))
    }

    /**
     * The close is sent before any navigation. When the PPT controller is ready, a "ppt" status
     * goes to the activity-scoped view model; otherwise _mActivity is cast to FuncActivity, which
     * throws if the host is some other activity.
     */
    private fun closeBoard() {
        ConnectManager.getInstance().sendClose("wb")
        if (PptController.getInstance().isReady) {
            FuncActivity.isReturnMain = true
            statusViewModel.statusLiveData.value = FuncStatus("ppt", false, -1, -1)
        } else {
            (_mActivity as FuncActivity).exitToMain()
        }
    }

    private fun handleClick(view: View) {
        // Clicks that ClickUtils rejects under the "noDouble" key are dropped without any action.
        if (ClickUtils.isAllowed("noDouble")) {
            when (view.id) {
                ViewIds.iv_pre -> {
                    // Does nothing on the first page. The current page's offset is saved before
                    // leaving, the goto is sent with the new index, and only then does the pager
                    // move. From index 2 it sends goto 1.
                    if (binding.viewPager.currentItem > 0) {
                        saveTranslation()
                        ConnectManager.getInstance().sendGoto(binding.viewPager.currentItem - 1, 0, "wb")
                        binding.viewPager.setCurrentItem(binding.viewPager.currentItem - 1)
                        resetTranslation()
                    }
                }
                ViewIds.iv_next -> {
                    saveTranslation()
                    // On the last page while connected, it sends add and goto but adds no local
                    // page. Pages are added here only through subscribeAddMsg or
                    // subscribeFuncSyncMsg. When not connected, insertPage runs at the current
                    // index and the pager stays where it is.
                    if (isLastPage()) {
                        if (ConnectManager.getInstance().isConnected) {
                            ConnectManager.getInstance().sendAdd()
                            ConnectManager.getInstance().sendGoto(binding.viewPager.currentItem + 1, 0, "wb")
                        } else {
                            insertPage(binding.viewPager.currentItem)
                        }
                    } else {
                        ConnectManager.getInstance().sendGoto(binding.viewPager.currentItem + 1, 0, "wb")
                        binding.viewPager.setCurrentItem(binding.viewPager.currentItem + 1)
                        resetTranslation()
                    }
                }
                ViewIds.close -> {
                    closeBoard()
                }
                ViewIds.explain -> {
                    EventBus.getDefault().post(ExplainMsg(false, "2"))
                }
                ViewIds.physica_platform -> {
                    EventBus.getDefault().post(ExplainMsg(true, "2"))
                }
                ViewIds.resource -> {
                    // The lambda opens ConnectResourceActivity through showExternalResource, which
                    // is given the storage permission via the spread operator.
                    showExternalResource(
                        { ConnectResourceActivity.start(context) },
                        permissions = *arrayOf("android.permission.READ_EXTERNAL_STORAGE")
                    )
                }
                ViewIds.input -> {
                    QuickInputActivity.start(requireContext(), 1)
                }
            }
        }
    }

    /**
     * moveLayout carries one translation for the whole pager, so it is zeroed on every page
     * change; each page's own offset lives in its PageModel.
     */
    private fun resetTranslation() {
        binding.moveLayout.translationX = 0f
        binding.moveLayout.translationY = 0f
    }

    /**
     * The JSON written here is what restorePages parses, so PageModel's serialised field names
     * must match the keys read there.
     */
    private fun savePages() {
        val list = adapter.items
        AppPrefs.setWbPage(list.toJson())
        AppPrefs.setWbPageIndex(binding.viewPager.currentItem)
    }

    /**
     * Copies the current page view's translation into the model at the pager's index, which
     * assumes adapter positions equal pager positions.
     */
    private fun saveTranslation() {
        adapter.getCurrentView()?.let {
            adapter.items[binding.viewPager.currentItem].translationX = it.translationX
            adapter.items[binding.viewPager.currentItem].translationY = it.translationY
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updatePageIndicator(position: Int, size: Int) {
        // Position 2 of 10 gives "3/10"; the span runs from 0 to the index of "/", so only the "3"
        // gets the colour.
        val text = "${position + 1}/${size}"
        val spannableString = SpannableString(text)
        val color = Color.parseColor("#ffffff")
        spannableString.setSpan(ForegroundColorSpan(color), 0, text.indexOf("/"), Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        binding.pageIndicator.text = spannableString
    }

    private fun afterPageChange() {}

    /**
     * Fits the target aspect ratio inside the screen and doubles both sides. A NaN ratio falls
     * back to the screen ratio. With sides 2000×1000 the screen ratio is 2.0: a ratio of 1.778
     * gives width (1000 × 1.778).toInt() × 2 = 3554 and height 2000, while 2.5 gives width 4000
     * and height 800 × 2 = 1600.
     */
    private fun adjustLayoutSize() {
        val longSide = ScreenConfig.longSide
        val shortSide = ScreenConfig.shortSide
        val screenAspectRatio = longSide.toFloat() / shortSide.toFloat()
        val params = binding.viewPager.layoutParams
        var aspectRatio = ScreenConfig.aspectRatio
        if (aspectRatio.isNaN()) {
            aspectRatio = screenAspectRatio
        }
        if (aspectRatio > screenAspectRatio) {
            params.width = longSide * 2
            params.height = (longSide.toFloat() / aspectRatio).toInt() * 2
        } else {
            params.width = (shortSide.toFloat() * aspectRatio).toInt() * 2
            params.height = shortSide * 2
        }
        binding.viewPager.layoutParams = params
        val layoutParams = binding.moveLayout.layoutParams
        // moveLayout is given the pager's size so the two move and scale as one block.
        layoutParams.width = params.width
        layoutParams.height = params.height
        binding.moveLayout.layoutParams = layoutParams
    }

    private fun toggleBottomBar(isShown: Boolean) {
        // The function bar and the expand button are always shown one at a time.
        binding.boardBottomLayout.llFuncBar.setVisibilityState(isShown)
        binding.boardBottomLayout.llExpand.setVisibilityState(!isShown)
    }

    private fun addListeners() {
        binding.run {
            ivPre.setOnClickListener(clickListener)
            ivNext.setOnClickListener(clickListener)
            boardBottomLayout.close.setOnClickListener(clickListener)
            boardBottomLayout.explain.setOnClickListener(clickListener)
            boardBottomLayout.physicaPlatform.setOnClickListener(clickListener)
            boardBottomLayout.resource.setOnClickListener(clickListener)
            boardBottomLayout.input.setOnClickListener(clickListener)
            boardBottomLayout.llExpand.setOnClickListener(this@WhiteBoardFragment)
            boardBottomLayout.llPackUp.setOnClickListener(this@WhiteBoardFragment)
            // Delete is offered only with more than one page, so at least one page always remains.
            // The lambda returns true, which consumes the long press even when no popup appears.
            moveLayout.setLongClickListener {
                if (adapter.size() > 1) {
                    this@WhiteBoardFragment.showCommonPopupFromFragment(
                        getString(ResourceStrings.tip_delete_board),
                        "",
                        getString(ResourceStrings.i_want_to_delete),
                        getString(ResourceStrings.thanks)
                    ) {
                        // The index is read before removal. The delete is then sent with that
                        // index, and the goto with whatever page the pager shows after removal.
                        val index = binding.viewPager.currentItem
                        adapter.getCurrentView()?.paintView?.clearCanvas()
                        adapter.removeItem(index)
                        ConnectManager.getInstance()
                            .run {
                                sendDel(index)
                                sendGoto(binding.viewPager.currentItem, 0, "wb")
                            }
                    }
                }
                true
            }
        }
    }

    fun syncPages(index: Int, count: Int) {
        // This returns early when the index is negative or the count is zero or less.
        // Both must be in range for the method to run.
        if (index < 0 || count <= 0) return
        // Brings the local page count to the remote count. With 3 local pages, a count of 5
        // appends 2; a count of 1 removes indices 2 and 1; a count of 3 changes nothing.
        when {
            count > adapter.size() -> {
                appendPages(count - adapter.size())
                binding.viewPager.setCurrentItem(index)
            }
            count <= adapter.size() - 1 -> {
                for (i in adapter.size() - 1 downTo count) {
                    adapter.removeItem(i)
                }
            }
        }
        resetTranslation()
        binding.viewPager.setCurrentItem(index)
        syncedIndex = count
    }

    /**
     * Resets the shared offset and adds count blank pages in bgColor with one addAll call; a count
     * of 0 adds an empty list.
     */
    private fun appendPages(count: Int) {
        resetTranslation()
        val pages = mutableListOf<PageModel>()
        for (i in 0 until count) {
            pages.add(PageModel(bgColor))
        }
        adapter.addAll(pages)
    }

    private fun insertPage(index: Int) {
        // Accepts only an existing position from 0 to size − 1, so an index equal to the size is
        // logged and nothing is inserted.
        if (index <= adapter.size() - 1) {
            resetTranslation()
            adapter.insert(index, PageModel(bgColor))
        } else {
            LogUtils.errorTag("WhiteBoardFragment", "插入出错！index = $index,  size = ${adapter.size()}")
        }
    }

    private fun isLastPage(): Boolean {
        return binding.viewPager.currentItem == adapter.size() - 1
    }

    private fun restorePages() {
        val json = AppPrefs.getWbPage()
        // org.json throws JSONException for text that is not a JSON array and for any required key
        // that is missing.
        val jsonArray = JSONArray(json)
        val pages = mutableListOf<PageModel>()
        for (i in 0 until jsonArray.length()) {
            val pageModel = PageModel()
            val jsonObject = jsonArray.getJSONObject(i)
            pageModel.penColor = jsonObject.getString("penColor")
            pageModel.penMode = jsonObject.getString("penMode")
            pageModel.penWidth = jsonObject.getInt("penWidth").toFloat()
            pageModel.whiteBroadColor = jsonObject.getInt("whiteBroadColor")
            pageModel.pageType = jsonObject.getInt("pageType")
            // translationY is read only when translationX exists. getInt drops any fractional part
            // of a stored offset, while point coordinates use getDouble and keep it.
            if (jsonObject.has("translationX")) {
                pageModel.translationX = jsonObject.getInt("translationX").toFloat()
                pageModel.translationY = jsonObject.getInt("translationY").toFloat()
            }

            // DPathList:
            val jsonArray1 = jsonObject.getJSONArray("wBPath")
            val dPathList = pageModel.wBPath
            val paths = mutableListOf<DPath>()
            for (j in 0 until jsonArray1.length()) {
                val jsonObject1 = jsonArray1.getJSONObject(j)
                val path = DPath()
                path.color = jsonObject1.getInt("color")
                path.penWidth = jsonObject1.getInt("penWidth").toFloat()
                path.bShow = jsonObject1.getBoolean("bShow")
                path.bRemove = jsonObject1.getBoolean("bRemove")
                path.penMode = jsonObject1.getString("penMode")

                // mPoints
                val jsonArray2 = jsonObject1.getJSONArray("mPoints")
                for (k in 0 until jsonArray2.length()) {
                    val jsonObject2 = jsonArray2.getJSONObject(k)
                    // The third argument is true only for the last point of each path.
                    path.addPoint(
                        jsonObject2.getDouble("x").toFloat(),
                        jsonObject2.getDouble("y").toFloat(),
                        k == jsonArray2.length() - 1
                    )
                }
                paths.add(path)
            }
            dPathList.addAll(paths)
            pages.add(pageModel)
        }
        // An empty saved list keeps the single blank page from initView; otherwise the pages are
        // replaced and the saved index is selected.
        if (pages.isNotEmpty()) {
            resetTranslation()
            adapter.replaceAll(pages)
            binding.viewPager.setCurrentItem(AppPrefs.getWbPageIndex())
        }
    }

    override fun initView() {
        // In pad mode the bottom bar is hidden and the connection becomes the pen provider; its
        // pen state is sent from the bind callback, not from the applyPenMode call below, which
        // runs in phone mode only.
        if (ScreenConfig.isPadMode()) {
            binding.boardBottomLayout.root.setGone()
            penToolBar = connection
            connection.bind(requireContext())
        } else {
            val toolBar = binding.boardBottomLayout.penToolBar
            toolBar.setPenToolBarListener(penToolBarListener)
            toolBar.setMark(true)
            penToolBar = toolBar
        }
        if (!ScreenConfig.isPadMode()) {
            applyPenMode()
        }
        //页面切换监听
        binding.viewPager.setPageChangeListener { viewPager, position ->
            updatePageIndicator(position, viewPager.size())
            afterPageChange()
        }

        // The adapter gets the provider and drawListener, so penToolBar has to be assigned above
        // this line.
        adapter = PageAdapter(mutableListOf(), penToolBar, drawListener)
        binding.viewPager.setAssistant(adapter)

        // One blank page is added first so the board is never empty; restorePages replaces it if
        // saved pages exist.
        appendPages(1)
        adjustLayoutSize()
        view?.setBackgroundColor(bgColor)

        addListeners()

        restorePages()

        // onCreate also registers, so this check avoids a second registration. It re-registers
        // when the view is rebuilt after onDestroyView has unregistered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onBackPressedSupport(): Boolean {
        closeBoard()
        // Returning true consumes the back press, so closeBoard decides where the user goes.
        return true
    }

    override fun onClick(v: View) {
        when (v.id) {
            ViewIds.ll_expand -> {
                toggleBottomBar(true)
            }
            ViewIds.ll_pack_up -> {
                toggleBottomBar(false)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The translation is saved before the pages so the current page's offset is included in
        // the stored JSON.
        saveTranslation()
        savePages()
        LogUtils.infoTag("WhiteBoardFragment", "onDestroy")
        EventBus.getDefault().unregister(this)
        if (ScreenConfig.isPadMode()) {
            connection.unbind(requireContext())
        }
    }

    override fun onInvisible() {
        super.onInvisible()
        if (!ScreenConfig.isPadMode()) {
            // Only a stay of at least 1000 ms is recorded, under key "0009" with the measured
            // handle_time.
            val handleTime = System.currentTimeMillis() - visibleStartTime
            if (handleTime >= 1000) PointNormal.save("0009") { handle_time = handleTime }
        }
        EventBus.getDefault().post(VisibilityMsg(true, false))
    }

    override fun onVisible() {
        super.onVisible()
        // Re-sends the tool state the same way applyPenMode does, then asks the remote side to
        // sync the "wb" pages.
        if (penToolBar.getCurrentPenMode() == "pen") {
            ConnectManager.getInstance().sendPenClick()
            ConnectManager.getInstance().sendPenStatus(
                PenConstant.transColorStr2Type(penToolBar.getCurrentColorMode()),
                PenConstant.transWidth2SizeType(penToolBar.getCurrentSizeMode())
            )
        } else if (penToolBar.getCurrentPenMode() == "eraser") {
            ConnectManager.getInstance().sendEraserClick()
        }
        ConnectManager.getInstance().sendSyncReq("wb")
        if (!ScreenConfig.isPadMode()) visibleStartTime = System.currentTimeMillis()
        EventBus.getDefault().post(VisibilityMsg(true, true))
    }

    /**
     * Created in initView; subscribers and listeners use it through getCurrentView, which may
     * return null.
     */
    private lateinit var adapter: PageAdapter

    @Subscribe
    fun subscribeGotoMsg(msg: GotoMsg) {
        if (TextUtils.equals("wb", msg.tag)) {
            // An index at or beyond the page count is only logged and the pager does not move.
            if (msg.index < adapter.size()) {
                resetTranslation()
                binding.viewPager.setCurrentItem(msg.index)
            } else {
                LogUtils.errorTag("WhiteBoardFragment", "goto 指令错误，index = ${msg.index}size = ${adapter.size()}")
            }
        }
    }

    @Subscribe
    fun subscribeDrawMsg(msg: DrawMsg) {
        if (TextUtils.equals("wb", msg.tag)) {
            // Remote strokes are drawn only on the page that is shown.
            adapter.getCurrentView()?.paintView?.setPaintPath(msg)
        }
    }

    /**********************************************如果是手机版本设置画笔工具栏状态***********************************************/
    @Subscribe
    fun subscribePenClickMsg(msg: PenClickMsg) {
        // Updates the phone bottom toolbar directly, with no tag check.
        binding.boardBottomLayout.penToolBar.setCurrentPenMode("pen")
    }

    @Subscribe
    fun subscribeEraserClickMsg(msg: EraserClickMsg) {
        binding.boardBottomLayout.penToolBar.setCurrentPenMode("eraser")
    }

    @Subscribe
    fun subscribePenStatusMsg(msg: PenStatusMsg) {
        // A non-empty colorValue is used as hex with "#" added in front, so "ff0000" becomes
        // "#ff0000"; otherwise the colour type code is converted. The size type is always
        // converted to a width.
        if (msg.colorValue.isNotEmpty()) {
            binding.boardBottomLayout.penToolBar.setCurrentPenMode("pen", "#" + msg.colorValue)
        } else {
            binding.boardBottomLayout.penToolBar.setCurrentPenMode(
                "pen", PenConstant.transColorType2Str(msg.color)
            )
        }
        binding.boardBottomLayout.penToolBar.setCurrentSizeMode(PenConstant.transSizeType2Width(msg.sizeType))
    }

    @Subscribe
    fun subscribeClearMsg(msg: ClearMsg) {
        if (TextUtils.equals("wb", msg.tag)) {
            // Only "wb" messages clear the current page; other tags are ignored.
            adapter.getCurrentView()?.paintView?.clearCanvas()
        }
    }

    @Subscribe
    fun subscribeUndoMsg(msg: UndoMsg) {
        if (TextUtils.equals("wb", msg.tag)) {
            // Only "wb" messages undo on the current page.
            adapter.getCurrentView()?.paintView?.undo()
        }
    }

    @Subscribe
    fun subscribeCursorClickMsg(msg: CursorClickMsg) {
        // This only sets a flag; the pen state is re-sent before the next drawn point.
        cursorClicked = true
    }

    @Subscribe
    fun subscribeFuncSyncMsg(msg: FuncSyncMsg) {
        if (msg.tag == "wb") {
            // Only "wb" sync messages change the local page count.
            syncPages(msg.index, msg.count)
        }
    }

    @Subscribe
    fun subscribeGotoWBMsg(msg: GotoWbMsg) {
        applyPenMode()
    }

    @Subscribe
    fun subscribeAddMsg(msg: AddPageMsg) {
        // There is no tag check; insertPage logs and skips any index outside the existing pages.
        insertPage(msg.index)
    }

    companion object {
        private var syncedIndex = 0
        /**
         * Used as the colour of new pages and of the fragment background.
         */
        private val bgColor = Color.parseColor("#192d24")
    }
}
