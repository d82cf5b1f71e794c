/*
 * Shows one student's chat with one teacher. It loads pages of older messages from the server when
 * the list nears its top, and it pulls newer messages when an event bus post names this teacher.
 * Sending goes through InteractiveDataManager, whose callbacks come back here through
 * ItemListener. Those callbacks add rows, update upload progress and show or hide retry icons.
 * PanelSwitchHelper switches between the keyboard and the voice panel. The prohibited and
 * blacklisted flags decide the bottom tip and the empty-list text, and initView must run before
 * any callback that touches panelHelper or layoutManager.
 */
package com.brasavia.lib_schoolmessage.chat

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.ApiUrls
import com.chad.library.adapter.base.BaseQuickAdapter
import com.brasavia.common.audio.play.AudioPlayManager
import com.brasavia.common.audio.play.AudioSensorBinder
import com.brasavia.common.audio.record.AudioCoverDialog
import com.brasavia.common.audio.record.AudioRecordView
import com.brasavia.common.config.ConfigFlags
import com.brasavia.common.school.SchoolConfigHelper
import com.brasavia.common.user.stuuser.UserInfoHelper
import com.brasavia.common.utils.NetworkUtils
import com.brasavia.common.view.CircleProgressView
import com.brasavia.common.view.CommonEmptyView
import com.brasavia.common.view.pop.ContextPopup
import com.brasavia.lib_schoolmessage.chat.adapter.InteractiveChatAdapter
import com.brasavia.lib_schoolmessage.chat.model.InteractiveItemModel
import com.brasavia.lib_schoolmessage.chat.utils.InteractiveDataManager
import com.brasavia.lib_schoolmessage.databinding.FragmentInteractiveChatBinding
import com.brasavia.video.SimpleVideoPlayActivity
import com.effective.android.panel.PanelSwitchHelper
import com.renmenex.mango.ImageBrowseActivity
import com.renmenex.mango.model.MangoConfigModel
import com.renmenex.mango.model.MultiplexImage
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.camera.ImageRequest
import com.drabelia.mkbase.ext.configureSelection
import com.drabelia.mkbase.ext.isNotDisposed
import com.drabelia.mkbase.ext.setEnabledState
import com.drabelia.mkbase.ext.setGone
import com.drabelia.mkbase.ext.setVisible
import com.drabelia.mkbase.ext.setVisibilityState
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.permission.PermissionUtils
import com.drabelia.mkbase.pointreport.model.PointNormal
import com.drabelia.mkbase.utils.ClickUtils
import com.drabelia.mkbase.utils.FileUtils2
import com.drabelia.mkbase.utils.InputUtils
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.ToastUtils
import app.popup.PopupHelper.Companion.showDialog
import app.popup.PopupHelper.Companion.showDialogWithCancel
import app.holder.ChatStateEvent
import app.holder.StringHolder
import com.rxjava.rxlife.life
import io.reactivex.disposables.Disposable
import imagepicker.ImagePickerManager
import app.popup.model.NestedPopBean
import razerdp.basepopup.BasePopupWindow
import app.res2.LayoutIds
import app.res2.ViewIds
import app.config.AppPaths
import ui.binding.FragmentViewBinding

/**
 * Each callback from InteractiveDataManager finds its row by looking up the item in adapter.data,
 * so the model objects it passes back must be the same or equal to the ones in the list.
 */
class InteractiveChatFragment : BaseFragment(LayoutIds.fragment_interactive_chat),
    View.OnClickListener, InteractiveDataManager.ItemListener {
    private val binding by FragmentViewBinding(FragmentInteractiveChatBinding::class.java, this)
    /**
     * The four lazy argument reads use the keys written by newInstance, and each falls back to an
     * empty string or false when the key is missing or has another type.
     */
    private val teaId by lazy { arguments?.get("KEY_TEA_ID") as? String ?: "" }
    private val teaRealName by lazy { arguments?.get("KEY_TEA_REAL_NAME") as? String ?: "" }
    private val teaName by lazy { arguments?.get("KEY_TEA_NAME") as? String ?: "" }
    private val stuInBlack by lazy { arguments?.get("KEY_STU_IN_BLACK") as? Boolean ?: false }
    private val pageSize = 20
    /**
     * This flag is not lazy because refreshProhibitState overwrites it from the newest message
     * after each fetch of newer messages.
     */
    private var isProhibited = false
    private lateinit var audioSensorBinder: AudioSensorBinder
    private lateinit var layoutManager: LinearLayoutManager
    private var historyDisposable: Disposable? = null
    private var futureDisposable: Disposable? = null
    private var addPopup: ContextPopup? = null
    private lateinit var panelHelper: PanelSwitchHelper
    /**
     * This is the gap in pixels between the bottom of the last visible row and the list's inner
     * bottom edge, and the panel scroll measurer subtracts it.
     */
    private var scrollOffset = 0
    private var emptyView: CommonEmptyView? = null
    private var adapter = InteractiveChatAdapter(arrayListOf())
    private val audioCoverDialog: AudioCoverDialog by lazy {
        AudioCoverDialog(requireContext())
    }

    override fun initView() {
        // The prohibited flag starts from the arguments here, but later fetches can change it.
        isProhibited = arguments?.getBoolean("KEY_IS_PROHIBIT") ?: false
        binding.headerView.setListener(this)
        binding.headerView.setTitle(teaName)
        binding.headerView.setRightTitle("举报")
        if (SchoolConfigHelper.isCode080Enabled()) {
            binding.imgDetailsAdd.setVisible()
        } else {
            binding.imgDetailsAdd.setGone()
        }
        if (SchoolConfigHelper.isCode080Enabled()) {
            binding.edtDetailsInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    // The add button shows only while the input is empty, and the send button is
                    // enabled only while the input has text.
                    binding.imgDetailsAdd.setVisibilityState(s == null || s.isEmpty(), true)
                    binding.tvMsgSend.setEnabledState(s != null && !s.isEmpty())
                }
            })
        } else {
            binding.edtDetailsInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(p0: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    binding.tvMsgSend.setEnabledState(s != null && !s.isEmpty())
                }
            })
        }
        // The filters block emoji and cap the input at 500 characters.
        binding.edtDetailsInput.filters =
            arrayOf(InputUtils.EmojiInputFilter(), InputUtils.MaxLengthFilter(50 * 10))
        binding.edtDetailsInput.configureSelection(ConfigFlags.StudentFlags.inputConfig)
        binding.tvMsgSend.setOnClickListener(this)
        binding.imgDetailsAdd.setOnClickListener(this)
        initAudioRecord()
        initAddPopup()
        layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.layoutManager = layoutManager
        adapter.bindToRecyclerView(binding.recyclerView)
        // Row child clicks are routed by view id, and a position with no item ends the handler.
        adapter.setOnItemChildClickListener { _, view, position ->
            val item = adapter.getItem(position) ?: return@setOnItemChildClickListener
            when (view.id) {
                ViewIds.tv_audio -> {
                    // Repeated taps on the audio view are throttled under a key built from its id.
                    if (!ClickUtils.isClickAllowed(view.id.toString())) {
                        return@setOnItemChildClickListener
                    }
                    // The adapter's playback state is reset first, and then a second tap stops the
                    // shared player instead of starting a new clip.
                    adapter.stopPlayback()
                    val audioPlayManager = AudioPlayManager
                    if (audioPlayManager.isPlaying) {
                        audioPlayManager.stop()
                    } else {
                        if (TextUtils.isEmpty(item.audioPath)) {
                            ToastUtils.show("无法获取音频")
                        } else {
                            adapter.playAudio(item)
                        }
                    }
                }
                ViewIds.img_content -> {
                    // All image rows are gathered so the browser can page through them, and it
                    // opens at index 0 when no entry matches the tapped row's path.
                    val multiplexImages = getMultiplexImages()
                    var position = 0
                    multiplexImages.forEachIndexed { index, value ->
                        if (value.path == item.imagePath) {
                            position = index
                            return@forEachIndexed
                        }
                    }
                    val mConfig = MangoConfigModel(
                        multiplexImages,
                        position
                    )
                    context?.let {
                        ImageBrowseActivity.launch(it, mConfig, SchoolConfigHelper.isCode156Enabled())
                    }
                }
                ViewIds.img_video -> {
                    context?.let {
                        SimpleVideoPlayActivity.start(it, "", item.videoPath)
                    }
                }
                ViewIds.img_error -> {
                    // The error icon only appears after onFail, so tapping it offers to retry the
                    // failed step.
                    showReSendDialog(item)
                }
            }
        }
        binding.recyclerView.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            override fun onInterceptTouchEvent(
                rv: RecyclerView,
                e: MotionEvent
            ): Boolean {
                // A finger down on the list collapses the keyboard or panel, and returning false
                // lets scrolling and row clicks still go through.
                if (e.actionMasked == MotionEvent.ACTION_DOWN) {
                    panelHelper.resetState()
                }
                return false
            }

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
            }
        })
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (recyclerView.layoutManager is LinearLayoutManager) {
                    val childCount = recyclerView.childCount
                    if (childCount > 0) {
                        // For example, with a height of 1000, a bottom padding of 20 and a last
                        // child bottom at 700, the offset becomes 280.
                        val child: View = recyclerView.getChildAt(childCount - 1)
                        scrollOffset = binding.recyclerView.run {
                            height - paddingBottom
                        } - child.bottom
                    }
                }
            }
        })
        // Up-fetch loads older pages once the list binds a row near its top, meaning position 2 or
        // lower.
        adapter.setUpFetchEnable(true)
        adapter.setStartUpFetchPosition(2)
        adapter.setUpFetchListener { onLoadMoreRequested() }
        updateBottomTip()
        // 面板与键盘切换时同步语音按钮状态，并按最后一条消息的位置滚动列表
        panelHelper = PanelSwitchHelper.Builder(this@InteractiveChatFragment)
            .logTrack(false)
            .addPanelChangeListener {
                // The switch icon is selected only while the audio panel is the open panel.
                onKeyboard {
                    binding.switchIcon.isSelected = false
                }
                onPanel {
                    if (it is View) {
                        binding.switchIcon.isSelected = it.id == ViewIds.panel_audio
                    }
                }
                onNone {
                    binding.switchIcon.isSelected = false
                }
            }
            .addContentScrollMeasurer {
                // The list scrolls by the panel's height minus the empty space under the last row.
                // For example, a 600 px panel with a 280 px gap scrolls the list by 320 px, so
                // short conversations move less.
                getScrollDistance { distance -> distance - scrollOffset }
                getScrollViewId { ViewIds.mRecyclerView }
            }
            .contentScrollOutsideEnable(true)
            .build()
        audioSensorBinder = AudioSensorBinder()
        // The listener is cleared again in onDestroyView, and the first fetch replaces the list
        // and scrolls it to the bottom.
        InteractiveDataManager.listener = this
        fetchHistoryMessages(true)
    }

    private fun refreshProhibitState() {
        // The newest message carries the current prohibition state, and an empty list leaves the
        // flag as it was.
        val last = adapter.getItem(adapter.data.lastIndex)
        last?.let { item ->
            isProhibited = item.isProhibitMessage()
        }
        updateBottomTip()
    }

    private fun getErrorView(item: InteractiveItemModel): View? {
        // The lookup returns null when the item is not in the list or its row is not bound at the
        // moment.
        val indexOf = adapter.data.indexOf(item)
        return adapter.getViewByPosition(binding.recyclerView, indexOf, ViewIds.img_error)
    }

    private fun getProgressView(item: InteractiveItemModel): CircleProgressView? {
        // Only these four item types have a progress view, and any other type gets null.
        return if (item.itemType == 6
            || item.itemType == 2
            || item.itemType == 8
            || item.itemType == 4
        ) {
            adapter.data.indexOf(item).let {
                adapter.getViewByPosition(
                    binding.recyclerView,
                    it,
                    ViewIds.cp_loading
                ) as CircleProgressView?
            }
        } else {
            null
        }
    }

    /**
     * One empty view is reused, and its text is refreshed on every call. Blacklisting takes
     * priority over prohibition, and prohibition takes priority over the default text.
     */
    private fun getEmptyView(): CommonEmptyView {
        if (emptyView == null) {
            emptyView = CommonEmptyView(requireContext())
        }
        emptyView?.let {
            when {
                isStuInBlack() -> {
                    it.setTipText("你已被班主任加入黑名单")
                }
                isProhibited -> {
                    it.setTipText("你已被禁言")
                }
                else -> {
                    it.setTipText("当前暂无聊天消息")
                }
            }
        }
        return emptyView!!
    }

    /**
     * 获取更多数据
     */
    private fun fetchFutureMessages() {
        // A request still in flight makes this call do nothing, so event bursts do not stack
        // requests.
        if (futureDisposable.isNotDisposed()) {
            return
        }
        // The newest loaded id is the cursor, and 0 is used when the list is empty.
        val id = adapter.data.lastOrNull()?.id ?: 0L
        futureDisposable = (
            MkHttp.get(ApiUrls.getTeaStuInteractContent())
                .checkParam("teaId", teaId)
                .checkParam("stuId", UserInfoHelper.getUserId())
                .checkParam("role", "2")
                .checkParam("id", "${id}")
                .checkParam("limit", "-1")
                .checkParam("type", "1")
                .asPageList(InteractiveItemModel::class.java)
        ).life(this).subscribe({ pageData ->
            val hasNoScrolledToBottom =
                !binding.recyclerView.canScrollVertically(1)
            // Only ids above the cursor are appended, which drops rows that are already shown.
            adapter.addData(filterNewerMessages(id, pageData.rows.toList()))
            // Despite its name, this value is true when the list cannot scroll further down, so
            // the list follows new messages only if the user was already at the bottom.
            if (hasNoScrolledToBottom) {
                scrollToBottom()
            }
            refreshProhibitState()
        }, {
            LogUtils.error("InteractiveChatFragment", it)
        })
    }

    private fun fetchHistoryMessages(isRefresh: Boolean) {
        // This guard blocks a second page request while one is running.
        if (historyDisposable.isNotDisposed()) {
            return
        }
        if (isRefresh) {
            adapter.setUpFetchEnable(true)
        }
        adapter.setUpFetching(true)
        // Without stored user info the method returns right after setting the fetching flag.
        val userInfoBean = UserInfoHelper.getUserInfoBean(context) ?: return
        historyDisposable = (
            MkHttp.get(ApiUrls.getTeaStuInteractContent())
                .checkParam("teaId", teaId)
                .checkParam("stuId", userInfoBean.id)
                .checkParam("role", "2")
                .checkParam("id", if (adapter.data.isNotEmpty()) "${adapter.data.firstOrNull()?.id}" else "0")
                .checkParam("limit", "$pageSize")
                .checkParam("type", "2")
                .asPageList(InteractiveItemModel::class.java)
                .doFinally { onHistoryEmpty() }
        ).life(this).subscribe({ pageData ->
            adapter.setUpFetching(false)
            // A blacklisted student never gets rows added, so the list stays empty and shows the
            // empty view.
            if (isStuInBlack()) {
                return@subscribe
            }
            if (isRefresh) {
                adapter.replaceData(pageData.rows)
            } else {
                // Older pages go at index 0, above the current rows.
                adapter.addData(0, pageData.rows)
            }
            // A short page ends paging. For example, 13 rows against a page size of 20 disables
            // up-fetch.
            if (pageData.rows.size < pageSize) {
                adapter.setUpFetchEnable(false)
            }
            if (isRefresh) {
                scrollToBottom()
            }
        }, {
            LogUtils.error("InteractiveChatFragment", it)
        })
    }

    /**
     * This runs after every history request, whether it succeeded or failed, so the fetching flag
     * is always cleared. The adapter shows the empty view only when it has no data.
     */
    private fun onHistoryEmpty() {
        adapter.setUpFetching(false)
        adapter.emptyView = getEmptyView()
    }

    /**
     * The result keeps the server order. For example, with a cursor of 57 and incoming ids 55, 58
     * and 60, only 58 and 60 are kept.
     */
    private fun filterNewerMessages(
        id: Long,
        newItems: List<InteractiveItemModel>
    ): List<InteractiveItemModel> {
        val items = arrayListOf<InteractiveItemModel>()
        newItems.forEach {
            if (it.id > id) {
                items.add(it)
            }
        }
        return items
    }

    private fun initAudioRecord() {
        binding.audioPanel.findViewById<AudioRecordView>(ViewIds.mAudioRecordView)
            .setAudioFinishRecorderListener(object : AudioRecordView.AudioRecordListener {
                override fun onRecordStarted() {
                    audioCoverDialog.showPopupWindow(binding.panelContainer)
                }

                // A finished recording becomes a type 3 item that holds the local file and its
                // length. Its upload result arrives in onSuccess or onFail.
                override fun onRecordComplete(audioTime: Int, audioFileName: String) {
                    val it = InteractiveItemModel(3)
                    it.localPath = audioFileName
                    it.timeLength = audioTime
                    InteractiveDataManager.upload(it)
                    panelHelper.resetState()
                    audioCoverDialog.dismiss()
                }

                override fun onCancel() {
                    panelHelper.resetState()
                    audioCoverDialog.dismiss()
                }
            })
    }

    /**
     * Position 0 of the popup takes a photo, and position 1 opens the gallery.
     */
    private fun initAddPopup() {
        val arrayList = ArrayList<NestedPopBean>()
        arrayList.add(NestedPopBean("拍照"))
        arrayList.add(NestedPopBean("图库"))
        val pop = ContextPopup(context, arrayList)
        pop.setListener { position -> onAddPopupItemClick(pop, position) }
        // Returning true lets the popup show, and the onDismiss callback turns the button back.
        pop.setOnBeforeShowCallback { _, _, _ ->
            // 弹窗显示时旋转添加按钮
            binding.imgDetailsAdd.rotation = 45f
            true
        }
        pop.setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
            override fun onDismiss() {
                binding.imgDetailsAdd.rotation = 0f
            }
        })
        pop.linkTo(binding.imgDetailsAdd)
        addPopup = pop
    }

    private fun onAddPopupItemClick(pop: ContextPopup, pos: Int) {
        when (pos) {
            0 -> {
                // Taking a photo needs a network connection, and the gallery needs the storage
                // permissions.
                if (NetworkUtils.isNetworkAvailable(pop.context)) {
                    takePhotos()
                } else {
                    ToastUtils.show("请检查网络")
                }
            }
            1 -> {
                PermissionUtils.requestWithRationale(
                    activity, true, {
                        openAlbum()
                    }, {
                    }, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"
                )
            }
        }
    }

    private fun onLoadMoreRequested() {
        fetchHistoryMessages(false)
    }

    /**
     * Any post whose value equals this teacher's id triggers an incremental fetch, and posts for
     * other teachers are ignored.
     */
    @org.greenrobot.eventbus.Subscribe
    fun subscribeNewMessageEvent(event: StringHolder) {
        if (TextUtils.equals(teaId, event.value)) {
            fetchFutureMessages()
        }
    }

    @org.greenrobot.eventbus.Subscribe
    fun subscribeRefreshViewEvent(chatStateEvent: ChatStateEvent) {
        // Only an explicit true shows the button, and null or false hides it.
        if (chatStateEvent.showAddButton == true) {
            binding.imgDetailsAdd.setVisible()
        } else {
            binding.imgDetailsAdd.setGone()
        }
    }

    private fun isStuInBlack(): Boolean {
        return stuInBlack
    }

    private fun getMultiplexImages(): List<MultiplexImage> {
        return arrayListOf<MultiplexImage>().apply {
            adapter.data.forEach {
                // Only rows whose type field is 4 or 6 take part in image browsing.
                if (it.type == 4 || it.type == 6) {
                    add(
                        MultiplexImage(
                            it.imagePath,
                            teaName,
                            getImageType(it.imagePath)
                        )
                    )
                }
            }
        }
    }

    fun getImageType(path: String?): Int {
        val suffix = FileUtils2.getFileExtension(path)
        val isGif = suffix.contains("gif", true)
        return if (isGif) 1 else 1
    }

    private fun sendTextMessage() {
        val text = binding.edtDetailsInput.text.toString().trim()
        // Whitespace-only input is cleared and rejected. Other text is trimmed and saved as a type
        // 1 item.
        when {
            text.isEmpty() -> {
                binding.edtDetailsInput.setText("")
                ToastUtils.show("您不能发送空消息")
            }
            else -> {
                val it = InteractiveItemModel(1)
                it.content = text
                // Saving passes the item to the data manager, which reports back through onUpdate,
                // onSuccess and onFail.
                InteractiveDataManager.save(it, teaId, teaRealName)
                binding.edtDetailsInput.setText("")
                // The add button's visibility is restored after sending, because the cleared input
                // triggers the text watcher.
                if (SchoolConfigHelper.isCode080Enabled()) {
                    binding.imgDetailsAdd.setVisible()
                } else {
                    binding.imgDetailsAdd.setGone()
                }
            }
        }
    }

    private fun openAlbum() {
        val tempPath = AppPaths.getCacheDir2()
        val imageRequest =
            ImageRequest(tempPath, maxCount = 9)
        // Up to nine images can be picked, and an empty result sends nothing.
        ImagePickerManager.instance.imagePicker(requireActivity(), imageRequest, null) { list ->
            PointNormal.save("0027") {
                tea_id = this@InteractiveChatFragment.teaId
                operation_type = "chat"
            }
            if (list.isNotEmpty()) {
                sendImages(list)
            }
        }
    }

    /**
     * The tip follows the same order as the empty view: blacklisting first, then prohibition,
     * otherwise hidden.
     */
    private fun updateBottomTip() {
        when {
            isStuInBlack() -> {
                binding.tvBottomTip.setVisible()
                binding.tvBottomTip.text = "很遗憾，你已被班主任加入黑名单"
            }
            isProhibited -> {
                binding.tvBottomTip.setVisible()
                binding.tvBottomTip.text = "很遗憾，你已被禁言"
            }
            else -> {
                binding.tvBottomTip.setGone()
            }
        }
    }

    /**
     * Showing the page again hides the keyboard and stops any audio still playing.
     */
    override fun onVisible() {
        super.onVisible()
        hideSoftInput()
        AudioPlayManager.stop()
    }

    private fun scrollToBottom() {
        // Using Int.MIN_VALUE as the offset pins the last row's top far above the viewport, so the
        // list ends up scrolled to its very end.
        layoutManager.scrollToPositionWithOffset(adapter.data.size - 1, Int.MIN_VALUE)
    }

    override fun onClick(v: View) {
        when (v.id) {
            ViewIds.iv_back -> {
                _mActivity.onBackPressed()
            }
            ViewIds.tv_right -> {
                // Confirming a report only shows a toast message.
                context.showDialogWithCancel(
                    "确定要举报该用户吗？",
                    null, "确定", "取消", {
                        ToastUtils.show("举报提交成功! 感谢您的反馈，我们将尽快核实处理！")
                    }, {
                    })
            }
            ViewIds.tv_msg_send -> {
                sendTextMessage()
            }
            ViewIds.img_details_add -> {
                addPopup?.showPopupWindow(binding.imgDetailsAdd)
            }
        }
    }

    override fun onBackPressedSupport(): Boolean {
        // An open panel or keyboard uses up the first back press, and only then does the
        // fragment's default back handling run.
        if (panelHelper.hookSystemBackByPanelSwitcher()) {
            return true
        }
        return super.onBackPressedSupport()
    }

    private fun showReSendDialog(it: InteractiveItemModel) {
        context.showDialog("是否重新发送？") {
            // A failed file upload is uploaded again, and a failed save is saved again. Any other
            // state does nothing.
            if (it.state == InteractiveItemModel.State.file_fail) {
                InteractiveDataManager.upload(it)
            } else if (it.state == InteractiveItemModel.State.http_fail) {
                InteractiveDataManager.save(it, teaId, teaRealName)
            }
        }
    }

    private fun takePhotos() {
        ImagePickerManager.instance.takePhoto(
            requireActivity(),
            ImageRequest(AppPaths.getCacheDir2(), maxCount = 9),
            null
        ) { list ->
            if (NetworkUtils.isNetworkAvailable(context)) {
                PointNormal.save("0026") {
                    tea_id = this@InteractiveChatFragment.teaId
                    operation_type = "chat"
                }
                if (list.isNotEmpty()) {
                    sendImages(list)
                }
            }
        }
    }

    private fun sendImages(list: List<String>) {
        // All chosen paths go to the data manager in one call, starting at index 0.
        InteractiveDataManager.uploadPhotos(list, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The subscription lasts from onCreate to onDestroy, which is longer than the view. Event
        // handlers reach binding, so they depend on the view still existing.
        org.greenrobot.eventbus.EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        AudioPlayManager.stop()
        // Playback, the sensor binding and the data manager listener are all released together
        // with the view.
        audioSensorBinder.unbind()
        InteractiveDataManager.clearListener()
    }

    override fun onFail(item: InteractiveItemModel, tag: String, msg: String) {
        // The retry icon is shown for any failure, but only upload failures get the generic toast
        // message.
        getErrorView(item)?.setVisible()
        if (TextUtils.equals(tag, "TAG_UPLOAD")) {
            ToastUtils.show("上传失败，请重试")
        } else {
            ToastUtils.show(msg)
        }
    }

    override fun onProgress(item: InteractiveItemModel) {
        getProgressView(item)?.setProgress(item.progress)
    }

    /**
     * A finished file upload moves on to saving the message. A finished save hides any earlier
     * retry icon.
     */
    override fun onSuccess(item: InteractiveItemModel, tag: String) {
        if (TextUtils.equals(tag, "TAG_UPLOAD")) {
            getProgressView(item)?.setGone()
            InteractiveDataManager.save(item, teaId, teaRealName)
        } else {
            getErrorView(item)?.setGone()
        }
    }

    override fun onUpdate(item: InteractiveItemModel) {
        // Items the list already holds are ignored, so repeated updates for one message add a
        // single row.
        if (adapter.data.indexOf(item) == -1) {
            adapter.addData(item)
            layoutManager.scrollToPositionWithOffset(adapter.data.size - 1, Int.MIN_VALUE)
        }
    }

    companion object {
        fun newInstance(
            teaId: String,
            teaName: String,
            teaRealName: String,
            isProhibitMessage: Boolean,
            stuInBlack: Boolean
        ): InteractiveChatFragment {
            // These keys must match the ones read by the lazy fields and by initView.
            val bundle = Bundle()
            bundle.putString("KEY_TEA_ID", teaId)
            bundle.putString("KEY_TEA_NAME", teaName)
            bundle.putString("KEY_TEA_REAL_NAME", teaRealName)
            bundle.putBoolean("KEY_IS_PROHIBIT", isProhibitMessage)
            bundle.putBoolean("KEY_STU_IN_BLACK", stuInBlack)
            return InteractiveChatFragment().apply { arguments = bundle }
        }
    }
}
