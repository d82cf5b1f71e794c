/*
 * Shows the conversation between the signed-in teacher and one student, and handles sending text
 * and voice, mute and blacklist toggles, and actions on selected messages. initView wires the
 * adapter, option popup and PanelSwitchHelper, registers this fragment with InteractiveDataManager
 * and then loads the history; onDestroyView drops the registration. New messages are appended to
 * the adapter before their request starts. The MessageListener callbacks then redraw a row by
 * looking up the same model in the adapter's data. The mute and blacklist flags start from the
 * arguments and change only after the server accepts a toggle.
 */
package com.brasavia.pptAssistant.interactive.message

import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.ApiUrls
import com.brasavia.common.audio.record.AudioRecordView
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.databinding.FragmentInteractiveMessageChatBinding
import com.brasavia.pptAssistant.interactive.message.adapter.MessageChatAdapter
import com.brasavia.pptAssistant.interactive.message.model.MessageItemModel
import com.brasavia.pptAssistant.interactive.message.popup.MessageOptionPopup
import com.brasavia.pptAssistant.interactive.utils.InteractiveDataManager
import com.brasavia.pptAssistant.main.user.myclass.response.ClassResponse
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.setGone
import com.drabelia.mkbase.ext.setVisible
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.utils.ToastUtils
import com.effective.android.panel.PanelSwitchHelper
import com.rxjava.rxlife.life
import session2.UserInfo
import ui.binding.FragmentViewBinding

/**
 * 与单个学生的聊天页: history, sending, mute and blacklist of the student, and the message options
 * (copy, forward to classes, multi-select, delete).
 */
class MessageChatFragment : BaseFragment(R.layout.fragment_interactive_message_chat),
    InteractiveDataManager.MessageListener {

    private val binding by FragmentViewBinding(FragmentInteractiveMessageChatBinding::class.java, this)

    /**
     * Each of these is read lazily through MessageChatFragmentSpecialValueNonNull1 with this
     * fragment, its key and an empty-string fallback, so the value is first resolved on first
     * access, after the arguments are set.
     */
    private val stuId: String by lazy(MessageChatFragmentSpecialValueNonNull1(this, KEY_STU_ID, ""))
    private val stuName: String by lazy(MessageChatFragmentSpecialValueNonNull1(this, KEY_STU_NAME, ""))
    private val className: String by lazy(MessageChatFragmentSpecialValueNonNull1(this, KEY_CLASS_NAME, ""))
    /**
     * 1 means the student is muted; refreshSwitches turns this into the label of the opposite
     * action.
     */
    private var isProhibit = 0
    private var isBlacklist = false

    lateinit var mAdapter: MessageChatAdapter
    // 列表已滚动的距离
    var mScrollOffset = 0
    private lateinit var optionPopup: MessageOptionPopup
    private lateinit var panelHelper: PanelSwitchHelper

    companion object {
        private const val KEY_STU_ID = "KEY_STU_ID"
        private const val KEY_STU_NAME = "KEY_STU_NAME"
        private const val KEY_CLASS_NAME = "KEY_CLASS_NAME"
        private const val KEY_PROHIBIT = "KEY_PROHIBIT"
        private const val KEY_BLACKLIST = "KEY_BLACKLIST"

        /**
         * All five values travel in the arguments bundle, so the fragment can be recreated from
         * them without a constructor.
         */
        fun newInstance(stuId: String, stuName: String, className: String, isProhibit: Int, isBlacklist: Boolean) =
            MessageChatFragment().apply {
                arguments = bundleOf(
                    KEY_STU_ID to stuId, KEY_STU_NAME to stuName, KEY_CLASS_NAME to className,
                    KEY_PROHIBIT to isProhibit, KEY_BLACKLIST to isBlacklist
                )
            }
    }

    fun requireBinding() = binding

    @JvmName("stuIdOf") fun getStuId() = stuId

    @JvmName("stuNameOf") fun getStuName() = stuName

    override fun initView() {
        // The flags are copied into fields because the toggles below change them locally; a
        // missing bundle falls back to not muted and not blacklisted.
        isProhibit = arguments?.getInt(KEY_PROHIBIT) ?: 0
        isBlacklist = arguments?.getBoolean(KEY_BLACKLIST) ?: false
        binding.tvStuName.text = stuName
        binding.tvClassName.text = className
        binding.ivBack.setOnClickListener { pop() }
        // The adapter starts empty, and loadMessages replaces its data once the history arrives.
        mAdapter = MessageChatAdapter(mutableListOf(), stuName)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        mAdapter.bindToRecyclerView(binding.recyclerView)
        // Every vertical scroll delta is summed into mScrollOffset, which is later handed to the
        // panel helper through MessageChatFragmentInitView10Offset.
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                mScrollOffset += dy
            }
        })
        optionPopup = MessageOptionPopup(requireContext(), MessageChatFragmentOptionPopupAction(this))
        // Returning true consumes the long press, so no plain click fires after the popup opens.
        mAdapter.setOnItemLongClickListener { _, view, position ->
            mAdapter.getItem(position)?.let { optionPopup.showAnchored(view, it) }
            true
        }
        mAdapter.setOnItemChildClickListener { _, view, position ->
            val model = mAdapter.getItem(position) ?: return@setOnItemChildClickListener
            // 发送失败的消息点击重发
            if (view.id == R.id.img_error) MessageChatFragmentShowReSend(model, this).invoke()
        }
        binding.tvMsgSend.setOnClickListener { sendText() }
        binding.tvProhibit.setOnClickListener { setStuProhibit() }
        binding.tvBlackList.setOnClickListener { setStudentBlackList() }
        binding.tvDeleteMessage.setOnClickListener {
            // The pairs are (adapter index, item): the ids go to the server as a comma-joined
            // string, and the indices are used to drop the rows once the server confirms.
            val selected = mAdapter.getSelectedItemsWithIndex()
            removeMessage(selected.joinToString(",") { it.second.id.toString() }, selected.map { it.first })
        }
        binding.tvForwardSend.setOnClickListener {
            getClassList(mAdapter.getSelectedItems().joinToString(",", transform = MessageChatFragmentClickIdLabel))
        }
        binding.panelAudio.findViewById<AudioRecordView>(R.id.mAudioRecordView)
            .setAudioFinishRecorderListener(object : AudioRecordView.AudioRecordListener {
                override fun onRecordStarted() {}

                override fun onCancel() = panelHelper.resetState()

                // The voice message is shown at once from its local file and duration, before the
                // upload starts, and the list jumps to it.
                override fun onRecordComplete(duration: Int, path: String) {
                    val model = MessageItemModel(3).apply { localPath = path; timeLength = duration }
                    mAdapter.addData(model)
                    binding.recyclerView.scrollToPosition(mAdapter.data.size - 1)
                    model.upload(stuId, stuName)
                    // Resetting the panel state closes the recording panel after the record is
                    // handed off.
                    panelHelper.resetState()
                }
            })
        // 面板与键盘切换时同步语音、表情按钮状态
        panelHelper = PanelSwitchHelper.Builder(this).addPanelChangeListener {
            onKeyboard(MessageChatFragmentInitView9Deselect(this@MessageChatFragment))
            onPanel(MessageChatFragmentInitView9Click(this@MessageChatFragment))
            onNone(MessageChatFragmentInitView9DeselectAgain(this@MessageChatFragment))
        }.addContentScrollMeasurer {
            getScrollDistance(MessageChatFragmentInitView10Offset(this@MessageChatFragment))
            getScrollViewId(MessageChatFragmentInitView10RecyclerId)
        }.build()
        // The registration is cleared in onDestroyView before the view goes away, so callbacks
        // never reach a destroyed binding.
        InteractiveDataManager.setListener(this)
        refreshSwitches()
        loadMessages()
    }

    override fun onDestroyView() {
        InteractiveDataManager.clearListener()
        super.onDestroyView()
    }

    private fun refreshSwitches() {
        binding.tvProhibit.text = if (isProhibit == 1) "解除禁言" else "禁言"
        binding.tvBlackList.text = if (isBlacklist) "移出黑名单" else "加入黑名单"
    }

    /**
     * Loads the stored conversation for this teacher and student, replaces the whole list with the
     * returned rows, and scrolls to the last one.
     */
    private fun loadMessages() {
        MkHttp.get(ApiUrls.getTeaStuInteractContent())
            .checkParam("teaId", UserInfo.getTeaId())
            .checkParam("stuId", stuId)
            .asPageList(MessageItemModel::class.java)
            .life(this)
            .subscribe({
                mAdapter.setNewData(it.rows.toMutableList())
                binding.recyclerView.scrollToPosition(mAdapter.data.size - 1)
            }, MessageChatFragmentHistoryMessageError)
    }

    /**
     * Input is trimmed first, so whitespace-only text is refused with a toast. Otherwise the
     * message is added to the list, the box is cleared, and only then is model.save called for
     * this student.
     */
    private fun sendText() {
        val text = binding.edtDetailsInput.text.toString().trim()
        if (text.isEmpty()) {
            ToastUtils.show("请输入内容")
            return
        }
        val model = MessageItemModel(1, text)
        mAdapter.addData(model)
        binding.recyclerView.scrollToPosition(mAdapter.data.size - 1)
        binding.edtDetailsInput.setText("")
        model.save(stuId, stuName)
    }

    /**
     * state_multiChoice shows the multi-select bar in place of the input bar; any other state
     * returns to input.
     */
    fun setInputState(state: String) {
        if (state == "state_multiChoice") {
            binding.clBottomInputBar.setGone()
            binding.clMultiOption.setVisible()
        } else {
            // Leaving multi-choice also turns off selection mode in the adapter, so the check
            // marks disappear along with the bar.
            mAdapter.setSelectMode(false)
            binding.clMultiOption.setGone()
            binding.clBottomInputBar.setVisible()
        }
    }

    fun findItemView(model: MessageItemModel): View? {
        // indexOf matches by equality, so a model that is no longer in the list yields null
        // instead of a view.
        val position = mAdapter.data.indexOf(model)
        return if (position < 0) null else mAdapter.getViewByPosition(position, R.id.img_error)
    }

    fun refreshEmotions() {
        mAdapter.notifyDataSetChanged()
    }

    /**
     * 转发: loads the teacher's classes, then relays the messages to the first one.
     */
    fun getClassList(msgIds: String) {
        // msgIds is the comma-joined id list built by the forward button. Two requests run in
        // sequence: the relay is only sent after the class list arrives, and an empty list ends
        // with a toast without relaying.
        MkHttp.get(ApiUrls.getTeacherClassList())
            .checkParam("userId", UserInfo.getUserId())
            .asResponse(ClassResponse::class.java)
            .map(MessageChatFragmentClassListMapper)
            .life(this)
            .subscribe({ classes ->
                val target = classes.firstOrNull() ?: return@subscribe ToastUtils.show("暂无班级")
                MkHttp.post(ApiUrls.relayInteractContent())
                    .checkParam("teaId", UserInfo.getTeaId())
                    .checkParam("ids", msgIds)
                    .checkParam("classId", target.id)
                    .asResponse(Any::class.java)
                    .life(this)
                    .subscribe({
                        // A successful relay also leaves multi-choice mode and restores the input
                        // bar.
                        setInputState("")
                        ToastUtils.show("已转发至${target.class_name}")
                    }, MessageChatFragmentForwardError)
            }, MessageChatFragmentClassListError)
    }

    fun removeMessage(ids: String, positions: List<Int>) {
        MkHttp.post(ApiUrls.removeChatMessage())
            .checkParam("teaId", UserInfo.getTeaId())
            .checkParam("ids", ids)
            .asResponse(Any::class.java)
            .life(this)
            .subscribe({
                // Negative indices are dropped. The rest are removed from the highest down, so an
                // earlier removal never shifts one still pending; for example, [2, 5] removes row
                // 5 first, then row 2.
                positions.filter { it >= 0 }.sortedDescending().forEach { mAdapter.remove(it) }
                setInputState("")
            }, MessageChatFragmentRemoveError)
    }

    private fun setStuProhibit() {
        // The request sends the flipped value, so tapping while muted sends 0 and tapping while
        // unmuted sends 1.
        val value = if (isProhibit == 1) 0 else 1
        MkHttp.get(ApiUrls.setStuProhibit())
            .checkParam("schoolId", UserInfo.getSchoolId())
            .checkParam("teaId", UserInfo.getTeaId())
            .checkParam("teaName", UserInfo.getTeaName())
            .checkParam("stuId", stuId)
            .checkParam("isProhibit", value)
            .asResponse(Any::class.java)
            .life(this)
            .subscribe({
                // Local state and the label change only on success; a failed request leaves both
                // as they were.
                isProhibit = value
                refreshSwitches()
            }, MessageChatFragmentSetStuProhibitError)
    }

    private fun setStudentBlackList() {
        // The server takes the new blacklist state as the strings "1" or "0", not as a boolean.
        val value = !isBlacklist
        MkHttp.get(ApiUrls.setStudentBlackList())
            .checkParam("teacherId", UserInfo.getTeaId())
            .checkParam("teacherName", UserInfo.getTeaName())
            .checkParam("studentId", stuId)
            .checkParam("studentName", stuName)
            .checkParam("isBlacklist", if (value) "1" else "0")
            .asResponse(Any::class.java)
            .life(this)
            .subscribe({
                isBlacklist = value
                refreshSwitches()
            }, MessageChatFragmentSetStuProhibitError)
    }

    /**
     * Each upload callback redraws only the row of the model it names, found by equality in the
     * adapter's data.
     */
    override fun onProgress(model: MessageItemModel) {
        mAdapter.notifyItemChanged(mAdapter.data.indexOf(model))
    }

    override fun onError(model: MessageItemModel, msg: String) {
        ToastUtils.show(msg)
        mAdapter.notifyItemChanged(mAdapter.data.indexOf(model))
    }

    override fun onStart(model: MessageItemModel) {
        mAdapter.notifyItemChanged(mAdapter.data.indexOf(model))
    }

    override fun onComplete(model: MessageItemModel, tag: String) {
        mAdapter.notifyItemChanged(mAdapter.data.indexOf(model))
    }
}
