/*
 * Shows a teacher's student message list in one of two modes, chosen by the class index. Index 0
 * lists recent conversations across all classes and loads them page by page. Any other index lists
 * one class's students with a letter index and class-wide mute and blacklist controls. Every load
 * goes through getStudentInteractive, which fills MessageStudentAdapter and then recomputes the
 * class blacklist label. Long-press actions call the server and then update, remove or reload
 * rows. initView must run before any load because it creates the adapters, and its EventBus
 * registration is undone in onDestroyView.
 */
package com.brasavia.pptAssistant.interactive.message

import android.annotation.SuppressLint
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import api.ApiUrls
import com.chad.library.adapter.base.BaseQuickAdapter
import com.brasavia.common.view.CommonEmptyView
import com.brasavia.common.view.showBottomSelect
import com.brasavia.pptAssistant.databinding.FragmentInteractiveMessageListBinding
import com.brasavia.pptAssistant.interactive.message.adapter.MessageStudentAdapter
import com.brasavia.pptAssistant.interactive.message.model.ClassIsProhibitModel
import com.brasavia.pptAssistant.interactive.message.model.MessageStudentModel
import com.brasavia.pptAssistant.interactive.message.vm.MessageMainVm
import com.brasavia.pptAssistant.main.teach.TeachFragmentViewModel
import com.brasavia.pptAssistant.main.user.myclass.entity.ClassEntity
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.colorOf
import com.drabelia.mkbase.ext.dimenPx
import com.drabelia.mkbase.ext.launchWithCatch
import com.drabelia.mkbase.ext.logThrowable
import com.drabelia.mkbase.ext.showToast
import com.drabelia.mkbase.ext.visible
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.http.PageList
import com.drabelia.mkbase.http.awaitCall
import app.popup.showCommonPopup
import com.drabelia.mkbase.utils.ClickUtils
import com.drabelia.mkbase.utils.SpanUtils
import com.drabelia.mkbase.utils.ToastUtils
import com.drabelia.tchlogin.register.adapter.LetterAdapter
import com.drabelia.tchlogin.register.model.CLetterEntity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import model.message.SendRecord
import org.greenrobot.eventbus.ThreadMode
import res.ColorRes
import res.DimenRes
import app.res3.LayoutIds
import session2.UserInfo
import ui.binding.FragmentViewBinding
import java.util.Collections

/**
 * Implements the refresh and load-more listeners itself, so swipe-to-refresh and paging both end
 * up in getStudentInteractive.
 */
class MessageListFragment : BaseFragment(LayoutIds.fragment_interactive_message_list),
    SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Resolved lazily on first access, using the same key that newInstance stores in the arguments
     * bundle.
     */
    internal val classModel: ClassEntity by lazy(MessageListFragmentSpecialGetValueNonNullDefault1(this, "KEY_CLASS_MODEL", null))
    /**
     * Resolved lazily from the index key stored by newInstance; a value of 0 selects the
     * all-classes mode everywhere below.
     */
    private val classIndex: Int by lazy(MessageListFragmentSpecialGetValueNonNullDefault2(this, "KEY_CLASS_INDEX", null))
    private lateinit var mLetter: LetterAdapter
    internal lateinit var mAdapter: MessageStudentAdapter
    internal lateinit var mEmptyView: CommonEmptyView
    private lateinit var mLayoutManager: LinearLayoutManager
    /**
     * Holds the last page requested, not the last page that succeeded: getStudentInteractive
     * changes it before the request and steps it back only when a load-more fails.
     */
    internal var page = 1

    /**
     * Scoped to the parent fragment, so the class selection and classIdsLiveData are shared with
     * the parent rather than owned by this list.
     */
    private val _vm: MessageMainVm by lazy {
        ViewModelProvider(requireParentFragment())[MessageMainVm::class.java]
    }

    /**
     * Used both as the request size and as the threshold for enabling load-more; initView changes
     * it to -1 in single-class mode.
     */
    internal var pageSize = 10

    private val binding: FragmentInteractiveMessageListBinding by FragmentViewBinding(
        FragmentInteractiveMessageListBinding::class.java,
        this
    )

    /**
     * 如果本地已黑名单，则不允许操作
     */
    private fun MessageStudentModel.checkBlacklisted(): Boolean {
        // Returns the same flag it toasts on, so a caller can stop with one check; setStuProhibit
        // uses it to block muting a blacklisted student.
        if (isBlacklist == 1) {
            "请先解除黑名单".showToast()
        }
        return isBlacklist == 1
    }


    /**
     * Index 0 is the all-classes view; every mode branch in this fragment goes through this check
     * or compares classIndex with 0 directly.
     */
    internal fun isAllClasses() = classIndex == 0

    companion object {
        fun newInstance(entity: ClassEntity, index: Int) =
            MessageListFragment().apply {
                // The keys must match the ones the classModel and classIndex delegates read.
                arguments = bundleOf(
                    "KEY_CLASS_MODEL" to entity,
                    "KEY_CLASS_INDEX" to index
                )
            }
    }


    override fun initView() {
        // Registration is per view; onDestroyView unregisters it, since EventBus rejects a second
        // registration of the same subscriber when the view is recreated.
        EventBus.getDefault().register(this)
        binding.swipeRefreshLayout.setOnRefreshListener(this)
        // SwipeRefreshLayout takes this distance in pixels, so the pull needed to start a refresh
        // does not scale with screen density.
        binding.swipeRefreshLayout.setDistanceToTriggerSync(200)
        mLayoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
        // The adapter is told the mode up front, so its row layout can differ between all-classes
        // and single-class lists.
        mAdapter = MessageStudentAdapter(isAllClasses())
        // The default placeholder text covers the class roster; the all-classes list replaces it
        // right after with a no-messages text.
        mEmptyView = CommonEmptyView(requireContext(), "暂无学生")
        if (classIndex == 0) {
            mEmptyView.setTipText("暂无消息")
        }
        mAdapter.setOnItemClickListener { _, _, position ->
            val model = mAdapter.getItem(position) ?: return@setOnItemClickListener
            // Debounces by tag so a double tap does not push two chat screens.
            if (ClickUtils.isNotFastClick("MessageListFragment")) {
                // The chat screen takes the row's class name, falling back to this fragment's
                // class name when the row has none, and also takes the mute state and blacklist
                // flag.
                _mActivity.start(
                    MessageChatFragment.newInstance(
                        model.stuId,
                        model.stuName,
                        model.className.ifEmpty { classModel.fullName },
                        model.isProhibit,
                        model.isBlacklist == 1
                    )
                )
            }
        }
        mAdapter.setOnItemLongClickListener { _, _, position ->
            showBottomDialog(position)
            // Returning true consumes the long press, so a normal click is not also delivered.
            true
        }
        if (!isAllClasses()) {
            // The roster is fetched with page size -1, and no load-more listener is registered in
            // this branch, so only refreshes fetch data.
            pageSize = -1
            binding.rvLetter.visible()
            // Tapping a letter scrolls the list to the first student whose pinyin matches;
            // indexOfPinyin returns -1 when none does.
            mLetter = LetterAdapter { _, letter ->
                mLetter.scrollToLetter(
                    mLayoutManager,
                    binding.recyclerView,
                    indexOfPinyin(letter)
                )
            }
            binding.rvLetter.layoutManager = LinearLayoutManager(requireContext())
            binding.rvLetter.adapter = mLetter
            //联系人滚动监听
            binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Only syncs the letter bar while this fragment is the visible one.
                    if (supportDelegate.isSupportVisible) {
                        val firstVisibleItemPosition = mLayoutManager.findFirstCompletelyVisibleItemPosition()
                        // Takes the first non-null item from the first fully visible position,
                        // highlights its letter and breaks; for example, if row 5 starts with
                        // pinyin "C" and "C" is third in the letter bar, position 2 is selected.
                        for (i in firstVisibleItemPosition until mAdapter.data.size) {
                            val item = mAdapter.getItem(i) ?: continue
                            var position = mLetter.data.indexOfFirst {
                                it.letter == item.pinyin
                            }
                            // A pinyin that is not in the letter bar falls back to the first
                            // letter rather than passing -1 on.
                            position = if (position != -1) {
                                position
                            } else {
                                0
                            }
                            mLetter.setSelectedPosition(position)
                            break
                        }
                    }
                }
            })


        } else {
            // All-classes mode has no header bar above the list, so only this mode gets top
            // padding, and only this mode pages.
            binding.recyclerView.setPadding(0, dimenPx(DimenRes.dp_10), 0, 0)
            mAdapter.setOnLoadMoreListener(this, binding.recyclerView)
        }
        binding.recyclerView.adapter = mAdapter
        // Whenever the parent's selected class ids change, the class-wide blacklist button is
        // shown or hidden again.
        _vm.classIdsLiveData.observe(this) {
            updateBlacklistButton()
        }
        if (classIndex != 0) {
            binding.clForbidden.visibility = View.VISIBLE
            // Header shows the class's student count from the class entity, not the number of rows
            // loaded.
            SpanUtils.with(binding.tvStudentMember).append("学生").setFontSize(dimenPx(DimenRes.sp_15)).setBold()
                .setForegroundColor(colorOf(ColorRes.text_black_3))
                .append("  共${classModel.student_count}人").create()
            binding.stForbiddenWord.setOnClickListener {
                // The current label decides the action, so the label is the only record of the
                // class mute state here; any text other than the mute label is treated as an
                // unmute.
                when (binding.stForbiddenWord.text) {
                    "一键禁言" -> {
                        // Label and toast change at once, before the request finishes;
                        // setClassBatchProhibit then reloads the list.
                        setClassBatchProhibit(1)
                        binding.stForbiddenWord.text = "一键解禁"
                        ToastUtils.show("已禁止${classModel.gradename}${classModel.class_name}学生向您发消息。")
                    }
                    else -> {
                        setClassBatchProhibit(0)
                        binding.stForbiddenWord.text = "一键禁言"
                        ToastUtils.show("已允许${classModel.gradename}${classModel.class_name}学生向您发消息。")
                    }
                }
            }

            binding.stvBlackList.setOnClickListener {
                // The label is set by updateAllClassBlacklistButton after each load, so it
                // reflects whether every loaded row is blacklisted.
                when (binding.stvBlackList.text) {
                    "全班拉黑" -> {
                        setClassBlackList(true)
                        ToastUtils.show("已将${classModel.gradename}${classModel.class_name}学生加入黑名单。")
                    }
                    else -> {
                        setClassBlackList(false)
                        ToastUtils.show("已取消${classModel.gradename}${classModel.class_name}学生黑名单。")
                    }
                }
            }
        }
    }

    private fun updateBlacklistButton() {
        // Visible only in single-class mode, and only when the parent's selected classes include
        // this class.
        if (classIndex != 0 && _vm.hasOverlapWithSelected(listOf(classModel.id))) {
            binding.stvBlackList.visibility = View.VISIBLE
        } else {
            binding.stvBlackList.visibility = View.GONE
        }
    }

    fun refreshList() {
        getStudentInteractive(true)
    }

    override fun onVisible() {
        super.onVisible()
        // Starts the spinner by hand because this load is not triggered by a pull; the finally
        // block of getStudentInteractive stops it.
        binding.swipeRefreshLayout.isRefreshing = true
        getStudentInteractive(true)
    }

    override fun onRefresh() {
        getStudentInteractive(true)
    }

    /**
     * Reads the class mute state to set the bulk mute button label; nothing calls it in
     * all-classes mode.
     */
    private fun getClassIsProhibit() {
        viewLifecycleOwner.lifecycleScope.launchWithCatch({
            val isProhibit: Int
            MkHttp.get(ApiUrls.getClassIsProhibit())
                .checkParam("schoolId", UserInfo.getSchoolId())
                .checkParam("teaId", UserInfo.getTeaId())
                .checkParam("classIdList", classModel.id)
                .awaitCall<List<ClassIsProhibitModel>>()
                .execute().apply {
                    // Reads only the first entry, since one class id is sent; an empty response
                    // throws here and ends in the error handler, which logs it.
                    isProhibit = this[0].isProhibit
                }
            // Values other than 0 or 1 leave the label as it was.
            if (isProhibit == 0) {
                binding.stForbiddenWord.text = "一键禁言"

            } else if (isProhibit == 1) {
                binding.stForbiddenWord.text = "一键解禁"
            }
        }, { logThrowable(it) })
    }

    /**
     * isRefresh true restarts at page 1 and replaces the data; false asks for the next page and
     * appends to it.
     */
    internal fun getStudentInteractive(isRefresh: Boolean) {
        viewLifecycleOwner.lifecycleScope.launchWithCatch({
            if (isRefresh) {
                // Example: page is 3 and a load-more arrives, so page becomes 4; if that request
                // fails, the error block sets it back to 3.
                page = 1
            } else {
                page += 1
            }
            MkHttp.get(ApiUrls.getTeaStuInteractRecord())
                .checkParam("type", if (isAllClasses()) 2 else 1)
                .checkParam("schoolId", UserInfo.getSchoolId())
                .checkParam("teaId", UserInfo.getTeaId())
                .checkParam("teaName", UserInfo.getTeaName())
                .checkParam("classId", classModel.id)
                .checkParam("page", page)
                .checkParam("pageSize", pageSize)
                .awaitCall<PageList<MessageStudentModel>>()
                .execute().apply {
                    if (isRefresh) {
                        if (!isAllClasses()) {
                            // Only the roster has a letter bar, so only that branch rebuilds the
                            // letters after new data.
                            mAdapter.setNewData(rows)
                            updateLetters()
                        } else {
                            mAdapter.setNewData(rows)
                        }
                    } else {
                        mAdapter.addData(rows)
                    }
                    // A full page enables load-more: with pageSize 10, 10 rows leave it on and 7
                    // rows turn it off.
                    mAdapter.setEnableLoadMore(rows.size >= this@MessageListFragment.pageSize)
                    // Runs after every successful load, so the class blacklist label always
                    // matches the rows just shown.
                    updateAllClassBlacklistButton()
                }
        }, {
            if (!isRefresh) {
                page -= 1
            }
            mEmptyView.setThrowable(it)
            // Load-more is switched back on before it is marked failed, so the footer can show its
            // retry state.
            mAdapter.setEnableLoadMore(true)
            mAdapter.loadMoreFail()
            logThrowable(it)
        }, finallyBlock = {
            binding.swipeRefreshLayout.isRefreshing = false
            if (mAdapter.emptyView == null) {
                // The empty view is attached only after the first request finishes, so the
                // placeholder does not appear while the first load is still pending.
                mAdapter.setEmptyView(mEmptyView)
            }
        })
    }

    private fun isAllBlacklisted(): Boolean {
        if (isAllClasses()) {
            return false
        }
        // True only when every loaded row has a nonzero flag; an empty list also gives true, so
        // the label then shows the restore text.
        return mAdapter.data.all { it.isBlacklist != 0 }
    }

    internal fun updateAllClassBlacklistButton() {
        val isAllBlacklisted = isAllBlacklisted()
        binding.stvBlackList.text = if (isAllBlacklisted) "全班恢复" else "全班拉黑"
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun setClassBlackList(setBlack: Boolean) {
        viewLifecycleOwner.lifecycleScope.launchWithCatch({
            // Sends the class id with blank student fields, then reloads so the new per-row flags
            // set both the rows and the button label.
            MkHttp.get(ApiUrls.setStudentBlackList())
                .checkParam("teacherId", UserInfo.getTeaId())
                .checkParam("teacherName", UserInfo.getTeaName())
                .checkParam("studentId", "")
                .checkParam("studentName", "")
                .checkParam("classId", classModel.id)
                .checkParam("isBlacklist", if (setBlack) "1" else "0")
                .awaitCall<Any>()
                .execute()
            getStudentInteractive(true)
        }, { logThrowable(it) })
    }

    private fun setClassBatchProhibit(isProhibit: Int) {
        viewLifecycleOwner.lifecycleScope.launchWithCatch({
            MkHttp.get(ApiUrls.setClassBatchProhibit())
                .checkParam("schoolId", UserInfo.getSchoolId())
                .checkParam("teaId", UserInfo.getTeaId())
                .checkParam("teaName", UserInfo.getTeaName())
                .checkParam("classId", classModel.id)
                .checkParam("isProhibit", isProhibit)
                .awaitCall<Any>()
                .execute()
            // Reloads the rows after the class-wide change; the button label was already flipped
            // by the click handler.
            getStudentInteractive(true)
        }, { logThrowable(it) })
    }


    override fun onResume() {
        super.onResume()
        // Unread counts are refreshed on every resume, in both modes.
        TeachFragmentViewModel.refreshUnread()
        if (classIndex != 0) {
            // Runs on each resume so the bulk mute label follows changes made in other screens.
            getClassIsProhibit()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    override fun onLoadMoreRequested() {
        getStudentInteractive(false)
    }

    private fun indexOfStuId(stuId: String): Int {
        // Gives -1 when the student is not in the loaded rows.
        return mAdapter.data.indexOfFirst { it.stuId == stuId }
    }

    private fun indexOfPinyin(pinyin: String): Int {
        return mAdapter.data.indexOfFirst { it.pinyin == pinyin }
    }

    /**
     * Builds one letter entry per distinct pinyin, in list order, so the letter bar follows the
     * roster order; for example, pinyins A, A, B give A, B when equal entries compare equal.
     */
    internal fun updateLetters() {
        if (isAllClasses()) {
            return
        }
        val letters = arrayListOf<CLetterEntity>()
        mAdapter.data.forEach {
            val entity = CLetterEntity(it.pinyin)
            if (!letters.contains(entity)) {
                letters.add(entity)
            }
        }
        mLetter.replaceData(letters)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun subscribeInteractiveEvent(event: SendRecord) {
        // Only the all-classes list, and only while visible, reacts to a sent message; the roster
        // and hidden pages ignore it.
        if (!isAllClasses() || !supportDelegate.isSupportVisible) {
            return
        }
        getInteractiveByStuId(event.sendId)
    }

    private fun getInteractiveByStuId(stuId: String) {
        viewLifecycleOwner.lifecycleScope.launchWithCatch {
            // Students not on the loaded pages are skipped, so a message to such a student does
            // not add a row.
            val index = indexOfStuId(stuId)
            if (index == -1) {
                return@launchWithCatch
            }
            // Fetches just the latest single record for this student, and copies only its message
            // fields onto the existing row.
            val newModel = MkHttp.get(ApiUrls.getTeaStuInteractContent())
                .checkParam("teaId", UserInfo.getTeaId())
                .checkParam("stuId", stuId)
                .checkParam("role", "1")
                .checkParam("id", "0")
                .checkParam("limit", "1")
                .checkParam("type", "1")
                .checkParam("isRead", "0")
                .awaitCall<PageList<MessageStudentModel>>()
                .execute()
                .rows.firstOrNull()
                ?: return@launchWithCatch
            val item = mAdapter.getItem(index) ?: return@launchWithCatch
            item.apply {
                content = newModel.content
                id = newModel.id
                isRead = newModel.isRead
                type = newModel.type
                sendTime = newModel.sendTime
            }
            mAdapter.notifyItemChanged(index)
            if (isAllClasses()) {
                // Moves the row to the top with adjacent swaps: with index 3, swaps (3,2), (2,1),
                // (1,0) put it at 0 and shift rows 0 to 2 down by one, matching notifyItemMoved(3,
                // 0).
                for (i in index downTo 1) {
                    Collections.swap(mAdapter.data, i, i - 1)
                }
                mAdapter.notifyItemMoved(index, 0)
            }
        }
    }

    internal fun setStuProhibit(model: MessageStudentModel, position: Int) {
        if (model.checkBlacklisted()) {
            return
        }
        // Captures the state before the request, so the server gets the opposite value and the
        // local flag is flipped only after success.
        val isProhibit = model.isProhibit == 1
        viewLifecycleOwner.lifecycleScope.launchWithCatch({
            MkHttp.get(ApiUrls.setStuProhibit())
                .checkParam("schoolId", UserInfo.getSchoolId())
                .checkParam("teaId", UserInfo.getTeaId())
                .checkParam("teaName", UserInfo.getTeaName())
                .checkParam("stuId", model.stuId)
                .checkParam("isProhibit", if (isProhibit) 0 else 1)
                .awaitCall<Any>()
                .execute()
            if (isProhibit) {
                model.isProhibit = 0
            } else {
                model.isProhibit = 1
            }
            mAdapter.notifyItemChanged(position)
        }, { logThrowable(it) })
    }

    

    internal fun setStudentBlackList(model: MessageStudentModel, position: Int) {
        // Sends the row's class ids as they are stored, the same comma-separated value that
        // showBottomDialog splits.
        val isBlacklisted = model.isBlacklist == 1
        viewLifecycleOwner.lifecycleScope.launchWithCatch({
            MkHttp.get(ApiUrls.setStudentBlackList())
                .checkParam("teacherId", UserInfo.getTeaId())
                .checkParam("teacherName", UserInfo.getTeaName())
                .checkParam("studentId", model.stuId)
                .checkParam("studentName", model.stuName)
                .checkParam("classId", model.classIds)
                .checkParam("isBlacklist", if (isBlacklisted) "0" else "1")
                .awaitCall<Any>()
                .execute()
            if (isAllClasses()) {
                // In all-classes mode a blacklisted conversation leaves the list; in the roster
                // the student stays, with its flag flipped and the class label recomputed.
                mAdapter.remove(position)
            } else {
                if (isBlacklisted) {
                    model.isBlacklist = 0
                } else {
                    model.isBlacklist = 1
                }
                updateAllClassBlacklistButton()
                mAdapter.notifyItemChanged(position)
            }
        }, { logThrowable(it) })
    }

    /**
     * 设置学生置顶聊天
     */
    internal fun setTopChat(model: MessageStudentModel) {
        viewLifecycleOwner.lifecycleScope.launchWithCatch({
            // The top flag is toggled: 0 is sent as 1, and any other value is sent as 0.
            MkHttp.get(ApiUrls.setTopChat())
                .checkParam("teaId", UserInfo.getTeaId())
                .checkParam("stuId", model.stuId)
                .checkParam("top", if (model.top == 0) 1 else 0)
                .awaitCall<Any>()
                .execute()
            // Reloads from page 1 because pinning changes the server's row order.
            getStudentInteractive(true)
        }, { logThrowable(it) })
    }

    
    internal fun clearChattingRecords(model: MessageStudentModel, position: Int) {
        viewLifecycleOwner.lifecycleScope.launchWithCatch({
            MkHttp.get(ApiUrls.clearChattingRecords())
                .checkParam("teaId", UserInfo.getTeaId())
                .checkParam("stuId", model.stuId)
                .awaitCall<Any>()
                .execute()
            // All-classes rows are conversations, so they are removed; roster rows stay and only
            // lose their last message text.
            if (isAllClasses()) {
                mAdapter.remove(position)
            } else {
                mAdapter.getItem(position)?.content = ""
                mAdapter.notifyItemChanged(position)
            }
        }, { logThrowable(it) })
    }

   
    internal fun hideChattingRecords(model: MessageStudentModel, position: Int) {
        viewLifecycleOwner.lifecycleScope.launchWithCatch({
            MkHttp.get(ApiUrls.hideChattingRecords())
                .checkParam("teaId", UserInfo.getTeaId())
                .checkParam("stuId", model.stuId)
                .awaitCall<Any>()
                .execute()
            // Removal applies in both modes; updateLetters then drops a letter whose last student
            // was removed, and returns at once in all-classes mode.
            mAdapter.remove(position)
            updateLetters()
        }, { logThrowable(it) })
    }

    private fun showBottomDialog(position: Int) {
        val mStuItem = mAdapter.getItem(position) ?: return
        val isAllClasses = isAllClasses()
        val isOn = mStuItem.isProhibit == 1
        val isBlacklisted = mStuItem.isBlacklist == 1
        isAllBlacklisted()
        val isTopChatStr = when (mStuItem.top == 0) {
            true -> "置顶"
            else -> "取消置顶"
        }
        val forbiddenWord = when (isOn) {
            true -> "解禁"
            else -> "禁言"
        }
        val forbiddenWordTip = when (isOn) {
            true -> "解禁后，允许学生发消息给你"
            else -> "禁言后，学生无法发消息给你"
        }
        val batchBlacklistTip = when (isBlacklisted) {
            true -> "取消黑名单"
            else -> "加入黑名单"
        }
        val batchBlacklistTip2 = when (isBlacklisted) {
            true -> "恢复学生与所有老师的聊天记录\n允许向所有老师发送消息"
            else -> "学生无法查看与所有老师的聊天记录\n同时无法与所有老师发送消息"
        }
        val dataList = ArrayList<String>()
        // Pin and remove exist only for all-classes conversations; clear chat and mute or unmute
        // are always offered.
        if (isAllClasses) {
            dataList.add(isTopChatStr)
            dataList.add("移除")
        }
        dataList.add("清空该聊天")
        // The blacklist option appears only when one of the student's comma-separated class ids is
        // among the parent's selected classes.
        if (_vm.hasOverlapWithSelected(mStuItem.classIds.split(","))) {
            dataList.add(batchBlacklistTip)
        }
        dataList.add(forbiddenWord)

        requireContext().showBottomSelect(dataList,
            listener = { _, item ->
                when (item) {
                    isTopChatStr -> {
                        setTopChat(mStuItem)
                    }
                    "移除" -> {
                        hideChattingRecords(mStuItem, position)
                    }
                    "清空该聊天" -> {
                        clearChattingRecords(mStuItem, position)
                    }
                    batchBlacklistTip -> { //黑名单
                        // Blacklisting and muting both ask for confirmation first; the other
                        // options run as soon as they are tapped.
                        context?.showCommonPopup(batchBlacklistTip, batchBlacklistTip2, onConfirm = {
                            setStudentBlackList(mStuItem, position)
                        })
                    }
                    forbiddenWord -> {
                        context?.showCommonPopup(forbiddenWord, forbiddenWordTip, onConfirm = {
                            setStuProhibit(mStuItem, position)
                        })

                    }
                }
            })

    }

}
